/*
 * Holds one inbox list row: a type tag plus the task or notification it wraps; InboxFragment sets
 * the tag to INBOX_TYPE_TASK or INBOX_TYPE_NOTIFICATION and fills only the matching field.
 */
package com.telnetec.components.inbox;

import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxNotification;

public class InboxItem {

    /**
     * Read to decide which of the two fields is set.
     */
    private int dataType;
    private InboxAction inboxAction;
    private InboxNotification inboxNotification;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public InboxAction getInboxAction() {
        return inboxAction;
    }

    public void setInboxAction(InboxAction inboxAction) {
        this.inboxAction = inboxAction;
    }

    public InboxNotification getInboxNotification() {
        return inboxNotification;
    }

    public void setInboxNotification(InboxNotification inboxNotification) {
        this.inboxNotification = inboxNotification;
    }
}
