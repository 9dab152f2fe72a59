/*
 * Holds one employee's approval state within a pay period: an id string, a numeric employee id
 * used for team filtering, the approved flag and time, a duration-issue count and reported hours.
 */
package com.telnetec.components.ta.timesheets;

import java.util.Date;

public class TimeApprovalEmployeeOverview {
    public String getId() {
        return id;
    }

    private String id;
    private int employee_id;
    private boolean isApproved;
    private Date approvedAt;
    /**
     * Exposed as getErrors and setErrors; the fragment sums these counts across unapproved
     * employees to get its error total.
     */
    private int durationIssuesCount;
    private String totalReportedHours;

    private TimeApprovalEmployeeReportingDetail taEmployee;

    /**
     * getHours and getTotalReportedHours read the same field, and either setter overwrites it.
     */
    public String getHours() {
        return totalReportedHours;
    }

    public void setHours(String hours) {
        this.totalReportedHours = hours;
    }

    public int getEmployeeId() {
        return employee_id;
    }

    public void setEmployeeId(int employeeId) {
        this.employee_id = employeeId;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public Date getApprovedAt() {
        return approvedAt;
    }

    public void setApprovedAt(Date approvedAt) {
        this.approvedAt = approvedAt;
    }

    public int getErrors() {
        return durationIssuesCount;
    }

    public void setErrors(int errors) {
        this.durationIssuesCount = errors;
    }

    public String getTotalReportedHours() {
        return totalReportedHours;
    }

    public void setTotalReportedHours(String totalReportedHours) {
        this.totalReportedHours = totalReportedHours;
    }

    public TimeApprovalEmployeeReportingDetail getTimeApprovalEmployeeReportingDetail() {
        return taEmployee;
    }

    public void setTimeApprovalEmployeeReportingDetail(TimeApprovalEmployeeReportingDetail taEmployee) {
        this.taEmployee = taEmployee;
    }
}
