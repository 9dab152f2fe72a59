/*
 * Adds nothing to InboxSubActionSingleValue but a creator, so parcels come back as this
 * float-typed class.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionFloatSingleValue extends InboxSubActionSingleValue {
    public static final Parcelable.Creator<InboxSubActionFloatSingleValue> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionFloatSingleValue.class);
}
