/*
 * Holds one company pay period: its dates, the state string, total hours, the push time and
 * whether labor fields are enabled. laborFieldsEnabled has only a getter in this class. The two
 * predicates at the end derive approval and payroll status from the state string alone, so state
 * must be set before they are called.
 */
package com.telnetec.components.ta.timesheets;

import java.util.Date;

public class CompanyPayPeriod {
	
	private int id;
	private Date startDate;

    private Date endDate;
    private String submitEnd;

    private String state;

    private int totalPayPeriodHours;
    private Date pushedAt;
    private boolean laborFieldsEnabled;

    public boolean isLaborFieldsEnabled() {
        return laborFieldsEnabled;
    }

    public Date getPushedAt() {
        return pushedAt;
    }

    public void setPushedAt(Date pushedAt) {
        this.pushedAt = pushedAt;
    }

    public int getTotalPayPeriodHours() {
        return totalPayPeriodHours;
    }

    public void setTotalPayPeriodHours(int totalPayPeriodHours) {
        this.totalPayPeriodHours = totalPayPeriodHours;
    }

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

    public String getSubmitEnd() {
        return submitEnd;
    }

    public void setSubmitEnd(String submitEnd) {
        this.submitEnd = submitEnd;
    }

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}


    public boolean isApprovable() {
        // The state must be non-null; both "open" and "approval" count as approvable, and the
        // match is exact and case-sensitive.
        return state.equals("open") || state.equals("approval");
    }

    public boolean isSubmittedToPayroll() {
        // Only the exact state "pushed" counts as submitted to payroll.
        return state.equals("pushed");
    }
}
