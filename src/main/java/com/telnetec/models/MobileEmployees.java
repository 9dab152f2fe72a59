/*
 * Paged employee list: meta carries the counts and the JSON key objects carries the RealmEmployee
 * entries, which getEmployees and setEmployees expose.
 */
package com.telnetec.models;

import android.os.Parcelable;

import com.telnetec.realm.RealmEmployee;

import java.util.List;

public class MobileEmployees extends JsonModel {
    public static final Parcelable.Creator<MobileEmployees> CREATOR = new JsonModel.JsonParcelableCreator<>(MobileEmployees.class);

    private Meta meta;
    /**
     * Must stay named objects, since Gson matches the JSON key by field name.
     */
    private List<RealmEmployee> objects;

    public MobileEmployees() {
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<RealmEmployee> getEmployees() {
        return objects;
    }

    public void setEmployees(List<RealmEmployee> objects) {
        this.objects = objects;
    }

}
