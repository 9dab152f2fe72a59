package com.telnetec.utils;

import android.net.Uri;

/**
 * Web address helpers.
 */
public class WebUtil {

    /**
     * Online document viewer that shows a PDF as a web page, for devices that cannot show PDFs
     * themselves.
     */
    private static final String DOCUMENT_VIEWER_URL = "https://docs.google.com/viewer";

    /**
     * An address that shows the document at the given address in a browser: the document viewer
     * with the address as its url parameter.
     */
    public static String createDisplayInBrowserUrl(String url) {
        return Uri.parse(DOCUMENT_VIEWER_URL).buildUpon()
                .appendQueryParameter("url", url)
                .build()
                .toString();
    }
}
