/*
 * Callbacks for a sub-action's web link, sign and file upload controls.
 */
package com.telnetec.components.inbox;

public interface InboxSubActionClickedListener {

    void onWebLinkClicked(String targetUrl);

    void onSignClicked();

    void onUploadFileClicked();
}
