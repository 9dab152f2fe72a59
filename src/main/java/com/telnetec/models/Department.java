/*
 * Department record whose id, company and name map to same-named JSON keys and pass through
 * Parcels as JSON.
 */
package com.telnetec.models;

import android.os.Parcelable;

public class Department extends JsonModel {
    public static final Parcelable.Creator<Department> CREATOR = new JsonParcelableCreator<>(Department.class);

    public String id;
    public String company;
    public String name;
}
