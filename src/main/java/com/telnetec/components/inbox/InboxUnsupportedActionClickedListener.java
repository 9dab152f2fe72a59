/*
 * Callback invoked with the type string of an unsupported inbox action.
 */
package com.telnetec.components.inbox;

public interface InboxUnsupportedActionClickedListener {
    void unsupportedInboxActionClicked(String actionType);
}
