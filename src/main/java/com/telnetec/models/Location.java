/*
 * Location record of id, name, two street lines, city, state, country and zip, each a string
 * matched by field name in JSON and carried through Parcels as JSON.
 */
package com.telnetec.models;

import android.os.Parcelable;

public class Location extends JsonModel {
    public static final Parcelable.Creator<Location> CREATOR = new JsonParcelableCreator<>(Location.class);

    public String id;
    public String name;
    public String street1;
    public String street2;
    public String city;
    public String state;
    public String country;
    public String zip;

}
