/*
 * Paging counters from a list response; Gson fills all four fields by name, including the
 * snake_case total_count, the only one with accessors.
 */
package com.telnetec.models;

import android.os.Parcelable;

public class Meta extends JsonModel {
    public static final Parcelable.Creator<Meta> CREATOR = new JsonModel.JsonParcelableCreator<>(Meta.class);

    private int count;
    private int limit;
    private int offset;
    private int total_count;

    /**
     * Arguments go in the order count, limit, offset, total_count.
     */
    public Meta(int count, int limit, int offset, int total_count) {
        this.count = count;
        this.limit = limit;
        this.offset = offset;
        this.total_count = total_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
