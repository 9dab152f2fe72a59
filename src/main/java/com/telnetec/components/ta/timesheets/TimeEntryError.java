package com.telnetec.components.ta.timesheets;

/**
 * One problem found on a time entry, as listed by TimeEntryErrorAdapter: the message shown to the
 * user and the kind of problem (a validStatus value such as "missing_clock_out").
 */
public class TimeEntryError {

    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
