/*
 * Names feature switches by their server keys, and reads their boolean values from the response to
 * a switch query.
 */
package com.telnetec.network;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ZSwitch {
    MOBILE_EEEP_WEB_ANDROID("mobile_eeep_web_android"),
    WORKER_DOCUMENT_V2_ENABLED("worker_document_v2_enabled");

    private String switchName;

    ZSwitch(String s) {
        switchName = s;
    }

    public String getSwitchName() {
        return switchName;
    }

    /**
     * Expects the shape data.dashboard.switches, with a boolean for each requested name. If a name
     * is absent from the response, get returns null and the call throws.
     */
    public static Map<String, Boolean> getSwitchValue(JsonObject jsonObject, List<String> switches) {
        Map<String, Boolean> aSwitches = new HashMap<>();

        JsonObject dataObject = jsonObject.getAsJsonObject("data");
        JsonObject dashboardObject = dataObject.getAsJsonObject("dashboard");
        JsonObject switchesObject = dashboardObject.getAsJsonObject("switches");

        for (String s : switches) {
            aSwitches.put(s, switchesObject.get(s).getAsBoolean());
        }

        return aSwitches;
    }
}
