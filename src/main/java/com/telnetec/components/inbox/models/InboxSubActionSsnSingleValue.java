/*
 * Subclass of InboxSubActionSingleValue whose only member is a creator that rebuilds this type
 * from a parcel.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionSsnSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionSsnSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionSsnSingleValue.class);
}
