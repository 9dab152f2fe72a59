/*
 * JSON-backed, parcelable inbox notification whose fields keep snake_case names, with accessors
 * that follow them; read and archived are the only flags with setters.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxNotification extends JsonModel {
    public static final Parcelable.Creator<InboxNotification> CREATOR = new JsonParcelableCreator<>(
            InboxNotification.class);
    private String type;
    /**
     * A numeric id, unlike InboxAction and InboxSubAction, whose ids are strings.
     */
    private int id;
    private String detail_html;
    private String subject;
    private String icon_url;
    private String to;
    private boolean is_read;
    private boolean is_archived;
    private String status;

    public String getDetail_html() {
        return detail_html;
    }

    public String getIcon_url() {
        return icon_url;
    }

    /**
     * Named after the field rather than isRead, so call sites use is_read().
     */
    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public boolean is_archived() {
        return is_archived;
    }

    public void setIs_archived(boolean is_archived) {
        this.is_archived = is_archived;
    }

    public int getId() { return id; }

    public String getSubject() {
        return subject;
    }
}
