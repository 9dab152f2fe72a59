/*
 * Subclass of InboxSubActionSingleValue that only adds its own creator, so unparcelling rebuilds
 * this email type.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionEmailSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionEmailSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionEmailSingleValue.class);
}
