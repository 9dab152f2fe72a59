/*
 * Carries the typed name and the drawn signature image of a signature sub-action as two strings,
 * rebuilt from a parcel through the JsonModel creator.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Signature sub-action: the typed name and the drawn signature as a "data:image/png;base64," URI.
 */
public class InboxSubActionSignature extends InboxSubAction {
    /**
     * Android finds this creator by the field name CREATOR when it rebuilds the object from a
     * parcel.
     */
    public static final Parcelable.Creator<InboxSubActionSignature> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionSignature.class);
    private String name;
    private String signature;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
