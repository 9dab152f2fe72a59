package com.telnetec.components.pto;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;
import com.telnetec.models.Meta;

import java.util.List;

/**
 * One page of time-off requests; meta (with total_count) comes beside the objects array of the
 * response.
 */
public class Vacations extends JsonModel {
    public static final Parcelable.Creator<Vacations> CREATOR = new JsonParcelableCreator<>(Vacations.class);

    private Meta meta;
    private List<Vacation> objects;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Returns the list as stored, which is null when the response has none.
     */
    public List<Vacation> getVacations() {
        return objects;
    }

    public void setVacations(List<Vacation> objects) {
        this.objects = objects;
    }
}
