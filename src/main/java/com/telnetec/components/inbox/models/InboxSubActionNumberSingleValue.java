/*
 * Number-typed InboxSubActionSingleValue whose own creator makes unparcelling return this class,
 * not the base.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionNumberSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionNumberSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionNumberSingleValue.class);
}
