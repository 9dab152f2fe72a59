/*
 * Static API base URL, script file name and two key strings; only the two keys are non-final.
 */
package com.telnetec.network;

public class AkoseConfig {
    public static final String API_URL_BASE = "https://api.telvovan.com/v2";

    public static final String API_FILE = "api.js";
    public static String TEST_API_KEY = "11111111-1111-1111-1111-111111111111";
    public static String API_KEY = "YOUR_ARKOSE_API_KEY";

}
