/*
 * Carries everything one TaEmployeeViewHolder bind needs: an employee overview plus the pay period
 * id and tab name that the adapter held when that row was bound.
 */
package com.telnetec.components.ta.timesheets;

public class TaEmployeeViewHolderData {
    /**
     * The fields are set only in the constructor and have no setters, so each bind creates a new
     * instance.
     */
    private TimeApprovalEmployeeOverview timeApprovalEmployeeOverview;
    private int currentCompanyPayPeriodId;
    private String tabName;

    public TaEmployeeViewHolderData(TimeApprovalEmployeeOverview timeApprovalEmployeeOverview, int currentCompanyPayPeriodId, String tabName) {
        this.timeApprovalEmployeeOverview = timeApprovalEmployeeOverview;
        this.currentCompanyPayPeriodId = currentCompanyPayPeriodId;
        this.tabName = tabName;
    }

    public TimeApprovalEmployeeOverview getTimeApprovalEmployeeOverview() {
        return timeApprovalEmployeeOverview;
    }

    public String getTabName() {
        return tabName;
    }
    public int getCurrentCompanyPayPeriodId() {
        return currentCompanyPayPeriodId;
    }
}
