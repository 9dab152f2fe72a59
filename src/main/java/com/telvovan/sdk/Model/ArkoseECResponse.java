package com.telvovan.sdk.Model;

import org.json.JSONObject;

/**
 * Response of an Enforcement Challenge event: the JSON object the challenge page sent with it,
 * for example {"token": "..."} on completion. It is null when the page sent nothing readable.
 */
public class ArkoseECResponse {

    private final JSONObject response;

    public ArkoseECResponse(JSONObject response) {
        this.response = response;
    }

    /**
     * Get the JSON object the challenge page sent
     *
     * @return response JSON, or null
     */
    public JSONObject getResponse() {
        return response;
    }
}
