/*
 * Zip-typed InboxSubActionSingleValue; its own creator makes parcels come back as this class.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionZipSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionZipSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionZipSingleValue.class);
}
