/*
 * Holds an authentication flag and a short error message, and gives a Parcelable creator that
 * rebuilds an instance by parsing a JSON string read from a Parcel, matching fields by their
 * declared names.
 */
package com.telnetec.models;

import android.os.Parcelable;

public class Authenticated {
    public static final Parcelable.Creator<Authenticated> CREATOR = new JsonModel.JsonParcelableCreator<>(Authenticated.class);

    private boolean authenticated;

    private String shortErrorMessage;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getShortErrorMessage() {
        return shortErrorMessage;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setShortErrorMessage(String shortErrorMessage) {
        this.shortErrorMessage = shortErrorMessage;
    }
}
