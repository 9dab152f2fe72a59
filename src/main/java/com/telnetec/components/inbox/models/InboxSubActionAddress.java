package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Postal address sub-action. The fields are named as in the address JSON of locations: street1,
 * street2 (apartment or suite, optional), city, state (two-letter code) and zip.
 */
public class InboxSubActionAddress extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionAddress> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionAddress.class);
    private String street1;
    private String street2;
    private String city;
    private String state;
    private String zip;

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
