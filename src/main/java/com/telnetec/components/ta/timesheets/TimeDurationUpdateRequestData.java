package com.telnetec.components.ta.timesheets;

/**
 * Data access object for updating an existing Time Duration: the values of
 * {@link TimeDurationRequestData} plus the id of the duration being changed.
 */
public class TimeDurationUpdateRequestData extends TimeDurationRequestData {

    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
