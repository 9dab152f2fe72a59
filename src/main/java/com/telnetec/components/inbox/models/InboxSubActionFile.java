package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * File upload sub-action; value holds the URL of the uploaded file.
 */
public class InboxSubActionFile extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionFile> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionFile.class);
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
