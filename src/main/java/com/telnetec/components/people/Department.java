package com.telnetec.components.people;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Department record parsed from JSON, kept in the department ModelStore (keyed by id) and offered
 * as a filter. It holds the same fields as the older com.telnetec.models.Department, which nothing
 * uses, plus the getters its users need, as Location does beside it.
 */
public class Department extends JsonModel {
    public static final Parcelable.Creator<Department> CREATOR = new JsonModel.JsonParcelableCreator<Department>(Department.class);

    public String id;
    public String company;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
