package com.pelleza.networking

import android.content.Context
import com.pelleza.networking.models.NetworkResponse
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

/**
 * The SDK's HTTP client.
 */
class PlaidClient(private val okHttpClient: OkHttpClient) {

    /**
     * Posts [json] to [url] when subscribed: a 2xx answer gives Success with its body, any other
     * answer ApiError, no answer NetworkError.
     */
    fun postJson(url: String, json: String): Single<NetworkResponse<String, String>> = Single.fromCallable {
        val request = Request.Builder().url(url).post(json.toRequestBody(JSON)).build()
        try {
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                if (response.isSuccessful) NetworkResponse.Success(body) else NetworkResponse.ApiError(body, response.code)
            }
        } catch (e: IOException) {
            NetworkResponse.NetworkError(e)
        }
    }

    object ClientFactory {
        /**
         * A client that logs each call in full when [logNetworkCalls] is set.
         */
        @JvmStatic
        fun create(context: Context, logNetworkCalls: Boolean): PlaidClient {
            val level = if (logNetworkCalls) HttpLogLevel.BODY else HttpLogLevel.NONE
            return PlaidClient(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().setLevel(level.level)).build())
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
