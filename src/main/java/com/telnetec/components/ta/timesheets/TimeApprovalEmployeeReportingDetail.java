/*
 * Serializable holder for an employee's reporting status, a flag and a method string, each with a
 * getter and setter.
 */
package com.telnetec.components.ta.timesheets;

import java.io.Serializable;

public class TimeApprovalEmployeeReportingDetail implements Serializable{
    private boolean isReporting;
    private String reportingMethod;

    public boolean isReporting() {
        return isReporting;
    }

    public void setReporting(boolean reporting) {
        isReporting = reporting;
    }

    public String getReportingMethod() {
        return reportingMethod;
    }

    public void setReportingMethod(String reportingMethod) {
        this.reportingMethod = reportingMethod;
    }
}
