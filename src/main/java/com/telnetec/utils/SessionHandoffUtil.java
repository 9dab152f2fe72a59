package com.telnetec.utils;

import android.net.Uri;

import com.telnetec.network.Requester;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Utility to convert a regular URL into the session handoff url.
 */
public class SessionHandoffUtil {

    private static final String SECURE_HOST = "secure.hrportal.example";

    public static String getUrlStringWithSessionToken(String urlString, String token) {
        // Do nothing if we don't have a url
        if (TextUtilities.isNullOrEmpty(urlString)) {
            return urlString;
        }
        String host;
        try {
            // Normal case - we have full url
            URL url = new URL(urlString);
            host = url.getAuthority();
        } catch (MalformedURLException e) {
            //the passed in url contains only the path, use the base url
            host = Requester.getYp3ServerUrlHostName();
            urlString = new Uri.Builder().scheme(Uri.parse(Requester.YP3_OAUTH_SERVER_URL).getScheme()).encodedAuthority(host).encodedPath(urlString).toString();
        }

        // Insert the handoff path right after the host
        int pathStart = urlString.indexOf(host) + host.length();
        String path = urlString.substring(pathStart);

        return urlString.substring(0, pathStart) + "/accounts/web_session_handoff/" + token + path;
    }

    /**
     * Only URLs on the secure host need handoff. The public pages listed below are excluded so
     * they load without a session.
     */
    public static boolean needsSessionHandoff(String urlString) {
        return SECURE_HOST.equalsIgnoreCase(Uri.parse(urlString).getHost()) &&
                (!urlString.contains(Requester.YP3_OAUTH_SERVER_URL + "/tos")
                        && !urlString.contains(Requester.YP3_OAUTH_SERVER_URL + "/privacy")
                        && !urlString.contains(Requester.YP3_OAUTH_SERVER_URL + "/pto-request-action")
                        && !urlString.contains(Requester.YP3_OAUTH_SERVER_URL + "/public/#/contact-us/login-issues"));
    }
}
