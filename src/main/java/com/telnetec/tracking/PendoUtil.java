/*
 * Builds the account and visitor ids for a user by prefixing the company id and the integration
 * hash with a tag. The tag is chosen by matching the server host against a table of regex
 * patterns. Any failure yields an empty map instead of an exception.
 */
package com.telnetec.tracking;

import com.telnetec.components.people.UserInfo;
import com.telnetec.network.Requester;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PendoUtil {
    private static final String ACCOUNT_ID = "accountId";
    private static final String VISITOR_ID = "visitorId";

    // Host patterns mapped to the prefix used for Pendo ids
    public static final Map<String, String> ID_PREFIXES = new HashMap<>();

    static {
        ID_PREFIXES.put("console.acme.example", "");
        ID_PREFIXES.put("secure.acme.example", "");
        ID_PREFIXES.put("alpha.acme.example", "alpha:");
        ID_PREFIXES.put(".*\\.dev\\.cloudhost\\.example", "spoof:");
    }

    public static Map<String, String> getPendoIds(final UserInfo userInfo) {
        try {
            // Only the host part of the configured server URL is matched. A malformed URL or a
            // null user lands in the catch and returns the empty map below.
            final String host = new URL(Requester.YP3_SERVER_URL).getHost();
            return new HashMap<String, String>() {{
                put(ACCOUNT_ID, getId(userInfo.companyId, host));
                put(VISITOR_ID, getId(userInfo.getUserIntegrationHash(), host));
            }};
        } catch (Exception e) {
            // NO-OP
        }
        return new HashMap<>();
    }

    private static String getId(String id, String host) {
        String idPrefix = null;
        // Each key is compiled as a regex and must match the whole host, and the first match wins.
        // HashMap iteration order is unspecified.
        for (Map.Entry<String, String> entry : ID_PREFIXES.entrySet()) {
            Pattern p = Pattern.compile(entry.getKey());
            Matcher m = p.matcher(host);
            if (m.matches()) {
                idPrefix = entry.getValue();
                break;
            }
        }
        // A host that matches no pattern falls back to "dev:", so id 42 on an unlisted host
        // becomes "dev:42".
        if (idPrefix == null) {
            idPrefix = "dev:";
        }
        return idPrefix + id;
    }
}
