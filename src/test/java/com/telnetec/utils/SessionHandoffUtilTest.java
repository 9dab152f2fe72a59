package com.telnetec.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The handoff path goes right after the server's host and port, for a full URL and for a path,
 * whose slashes stay.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHandoffUtilTest {

    @Test
    public void theHandoffPathFollowsTheHostAndPortOfAFullUrlOrOfTheServer() {
        assertEquals("http://localhost:8080/accounts/web_session_handoff/t1/app/help",
                SessionHandoffUtil.getUrlStringWithSessionToken("http://localhost:8080/app/help", "t1"));
        assertEquals("http://localhost:8080/accounts/web_session_handoff/t1/contact",
                SessionHandoffUtil.getUrlStringWithSessionToken("contact", "t1"));
        // A document's path keeps its slashes.
        assertEquals("http://localhost:8080/accounts/web_session_handoff/t1/documents/offer-1002.pdf",
                SessionHandoffUtil.getUrlStringWithSessionToken("/documents/offer-1002.pdf", "t1"));
    }
}
