/*
 * Reads the values for a fixed key list through GlobalDataReader, then returns that object with
 * its "md" entry replaced by the MetadataFormatter result.
 */
package com.ironsource.environment.globaldata

import com.ironsource.environment.metadata.MetadataFormatter
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

internal class TokenDataProvider {
    private val tokenKeys = TokenKeyList.keys
    private val globalDataReader = GlobalDataReader()

    @Throws(JSONException::class)
    fun getTokenData(): JSONObject {
        val tokenData = globalDataReader.getDataByKeys(tokenKeys)
        return withMetadata(tokenData)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun withMetadata(tokenData: JSONObject): JSONObject {
            // The passed object is changed in place; if the formatter returns null, the existing
            // "md" entry is left as it is.
            MetadataFormatter.format(tokenData.optJSONObject("md"))?.let { metadata ->
                tokenData.put("md", metadata)
            }
            return tokenData
        }
    }
}
