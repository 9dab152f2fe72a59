package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Date sub-action; value holds the chosen day as a "yyyy-MM-dd'T'HH:mm:ss'Z'" timestamp string.
 */
public class InboxSubActionDate extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionDate> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionDate.class);
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
