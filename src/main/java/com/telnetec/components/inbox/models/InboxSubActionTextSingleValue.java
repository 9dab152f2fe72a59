/*
 * Text-typed single-value sub-action; its own creator keeps this type when a parcel is read back.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionTextSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionTextSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionTextSingleValue.class);
}
