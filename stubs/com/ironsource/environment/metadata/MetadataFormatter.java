/*
 * Stand-in for an internal of the IronSource mediation SDK: formats the metadata ("md") of a
 * token. Absent metadata gives null; present metadata is copied as it is.
 */
package com.ironsource.environment.metadata;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataFormatter {
    public static JSONObject format(JSONObject metadata) throws JSONException {
        return metadata == null ? null : new JSONObject(metadata.toString());
    }
}
