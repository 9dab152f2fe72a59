package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Base of the one-line kinds (text, email, integer, float, ssn, zip); value holds the entered text
 * as sent and received in JSON.
 */
public class InboxSubActionSingleValue extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionSingleValue.class);
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
