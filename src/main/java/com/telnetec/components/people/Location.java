/*
 * An address record read from JSON and made parcelable through its JSON creator. Only country,
 * name and id have getters, and Employee uses getCountry as the region code when formatting phone
 * numbers.
 */
package com.telnetec.components.people;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class Location extends JsonModel {
    public static final Parcelable.Creator<Location> CREATOR = new JsonModel.JsonParcelableCreator<Location>(Location.class);

    public String state;
    public String street1;
    public String city;
    public String zip;
    public String country;
    public String street2;
    public String name;
    public String id;

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
