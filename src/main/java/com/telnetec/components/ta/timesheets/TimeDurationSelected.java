package com.telnetec.components.ta.timesheets;

/**
 * Interface to handle Time duration selections and communicate them to the caller.
 */
public interface TimeDurationSelected {
    /**
     * Called by the timesheet fragment to tell us a time has been selected.
     * @param timeDuration the time duration that has been selected.
     */
    void onTimeDurationSelected(TimeDuration timeDuration);
}
