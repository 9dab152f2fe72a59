/*
 * Holds one day of a pay period as a JSON-backed model: its date, state, hour figures kept as
 * strings, and the TimeDuration entries recorded for that day. The day screen reads the date to
 * build its title, the hour getters to fill its breakdown rows, and the duration list both to draw
 * entries and to count the entries that are not valid. Instances can be written to and rebuilt
 * from a Parcel through the creator.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

public class PayPeriodDay extends JsonModel {

    /**
     * Parcelable creator that is given this class so it can construct PayPeriodDay instances when
     * unparcelling.
     */
    public static final Parcelable.Creator<PayPeriodDay> CREATOR = new JsonModel.JsonParcelableCreator<>(PayPeriodDay.class);

    public static final int INVALID_PAY_PERIOD_DAY_ID = -1;

    private String id;
    private String state;
    private int resource_uri;
    private Date date;
    private List<String> timeReported;
    private boolean locked;
    private String numberOfHolidayHours;
    private String numberOfHours;
    private String numberOfDoubleOvertimeHours;
    private String numberOfTotalHours;
    private String numberOfOvertimeHours;
    private int modifiedBy_id;
    private int employee_id;
    private String taEmployee_id;
    private boolean hasPtoToday;
    private int payPeriodEmployee_id;
    private String previousNumberOfHours;
    private Date lastModified;
    private String missingAction;
    private boolean submitted;
    private String getDayOfWeekAsNumber;
    private String calculateWorkedHoursForDay;
    private String calculateHoursForDay;
    private String approvedPtoForDay;
    private boolean hasIssueToday;
    private String cardinalPayPeriodWeekNumber;
    /**
     * May be null; the day screen closes or shows its empty view when this is null or empty.
     */
    private List<TimeDuration> timeDurations;
    private String approvedPtoVacationHours;
    private String approvedPtoSickHours;
    private String approvedPtoPersonalHours;
    private int missedMealBreaksCount;
    private String _numberOfHolidayHours;
    private String employeeTimezone;
    private String numberOfPenaltyHours;

    public void setId(String id) {
        this.id = id;
    }

    public int getEmployeeId() {
        return employee_id;
    }

    /**
     * The day screen shows this string as the paid-time-off row without parsing it.
     */
    public String getApprovedPtoForDay() {
        return approvedPtoForDay;
    }

    /**
     * The day screen formats this for its title and closes if the first day it opens has no date.
     */
    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getNumberOfDoubleOvertimeHours() {
        return numberOfDoubleOvertimeHours;
    }

    public String getNumberOfHolidayHours() {
        return numberOfHolidayHours;
    }

    public String getNumberOfHours() {
        return numberOfHours;
    }

    public String getNumberOfOvertimeHours() {
        return numberOfOvertimeHours;
    }

    public String getNumberOfTotalHours() {
        return numberOfTotalHours;
    }

    /**
     * Returns the stored list itself, so an adapter showing it sees any later changes made to that
     * same list.
     */
    public List<TimeDuration> getTimeDurations() {
        return timeDurations;
    }

    public void setDate(Date date) {
        this.date = date;
    }


    public String getState() {
        return state;
    }

    public void setNumberOfTotalHours(String numberOfTotalHours) {
        this.numberOfTotalHours = numberOfTotalHours;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setTimeDurations(List<TimeDuration> timeDurations) {

        this.timeDurations = timeDurations;
    }
}
