/*
 * Holds one employee's pay period as a JSON-backed model: a state string, approval data, hour
 * totals kept as strings, and the list of PayPeriodDay entries for the period. Two instances count
 * as the same pay period when both id and employee_id match, and equals and hashCode are both
 * built on that pair. getNumberOfErrors walks every day's TimeDuration list and counts the entries
 * not marked valid. The Parcelable creator lets instances be written to and rebuilt from a Parcel.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

public class PayPeriod extends JsonModel {

    /**
     * Parcelable creator that is given this class so it can construct PayPeriod instances when
     * unparcelling.
     */
    public static final Parcelable.Creator<PayPeriod> CREATOR = new JsonModel.JsonParcelableCreator<>(PayPeriod.class);

    /**
     * Candidate values for the state field; setState accepts any string, so nothing here limits
     * state to these.
     */
    public final static String OPEN = "open";
    public final static String APPROVAL = "approval";
    public final static String CLOSED = "closed";
    public final static String PUSHABLE = "pushable";
    public final static String PUSHING = "pushing";
    public final static String PUSHED = "pushed";
    public final static String EXPIRED = "expired";
    public final static String FAILED = "failed";

    private String id;
    private int payPeriod;
    private int resource_uri;
    private boolean deleted;
    private String state;
    private String approvedBy;
    private String approvedBy_id;
    /**
     * Hour totals are kept as strings and are never parsed or summed in this class.
     */
    private String totalReportedHours;
    private boolean isSelfReportingHourly;
    private boolean isApproved;
    private Date approvedAt;
    private int payPeriod_id;
    private int employee_id;
    private int taEmployee_id;
    private String totalPtoHours;
    /**
     * The days of this pay period; getNumberOfErrors and the day screen's navigation both walk
     * this list by index.
     */
    private List<PayPeriodDay> employeeTimeApproved;
    private int durationIssuesCount;
    private boolean isSelfReportingInOut;
    private boolean isReportingTkOrEt;
    private Date getStartOfSecondWeekDate;
    private boolean isReporting;
    private boolean hasForgotClockOut;
    private String totalDoubleOvertimeHours;
    private String totalHolidayHours;
    private String totalOvertimeHours;
    private String totalPtoVacationHours;
    private String totalPtoSickHours;
    private String totalPtoPersonalHours;
    private String _totalRegularHours;
    private String _totalDoubleOvertimeHours;
    private String _totalHolidayHours;
    private String _totalOvertimeHours;
    private String _totalPtoHours;
    private String _totalReportedHours;
    private int missedMealBreaksCount;
    private String totalPenaltyHours;
    private String totalRegularHours;
    private String employeeTimezone;
    private boolean isSubmitted;
    private boolean isDirty;

    @Override
    public int hashCode() {
        // Parses id as a decimal integer and adds employee_id, so id must be a non-null numeric
        // string or this throws; for example, id "12" with employee_id 5 hashes to 17. Equal
        // objects share both values, so they always hash alike.
        return Integer.valueOf(id) + employee_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PayPeriod)) {
            return false;
        }

        // Compares id by value plus employee_id and ignores every other field, so two copies with
        // different state or hours are still equal; id must be set on this instance.
        return id.equals(((PayPeriod) obj).getId()) &&
                employee_id == ((PayPeriod) obj).getEmployee_id();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public void setPayPeriod_id(int payPeriod_id) {
        this.payPeriod_id = payPeriod_id;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public int getPayPeriod_id() {
        return payPeriod_id;
    }

    public Date getApprovedAt() {
        return approvedAt;
    }

    public String getState() {
        return state;
    }

    public String getTotalDoubleOvertimeHours() {
        return totalDoubleOvertimeHours;
    }

    public String getTotalHolidayHours() {
        return totalHolidayHours;
    }

    public String getTotalOvertimeHours() {
        return totalOvertimeHours;
    }

    public String getTotalPtoHours() {
        return totalPtoHours;
    }

    public String getTotalRegularHours() {
        return totalRegularHours;
    }

    public String getTotalReportedHours() {
        return totalReportedHours;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public List<PayPeriodDay> getEmployeeTimeApproved() {
        return employeeTimeApproved;
    }

    public void setEmployeeTimeApproved(final List<PayPeriodDay> employeeTimeApproved) {
        this.employeeTimeApproved = employeeTimeApproved;
    }

    /**
     * Counts entries across all days, not days with issues: one day with three bad entries adds 3.
     * It requires a non-null day list and a non-null duration list on each day.
     */
    public int getNumberOfErrors() {
        int numberOfErrors = 0;

        for (final PayPeriodDay payPeriodDay : getEmployeeTimeApproved()) {
            for (final TimeDuration timeDuration : payPeriodDay.getTimeDurations()) {
                // Constant-first comparison, so an entry whose status is null also counts as an
                // error; e.g. statuses valid, invalid and null give 2.
                if (!"valid".equals(timeDuration.getValidStatus())) {
                    numberOfErrors++;
                }
            }
        }

        return numberOfErrors;
    }

    public void setTotalReportedHours(final String totalReportedHours) {
        this.totalReportedHours = totalReportedHours;
    }

    /**
     * Only this setter writes the flag; setting approvedAt does not change it.
     */
    public void setApproved(final boolean isApproved) {
        this.isApproved = isApproved;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApprovedAt(Date approvedAt) {
        this.approvedAt = approvedAt;
    }

}
