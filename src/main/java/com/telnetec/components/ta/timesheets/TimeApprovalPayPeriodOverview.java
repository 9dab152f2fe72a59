/*
 * Holds an overview for one pay period, made up of an id, an overall approved flag and the
 * per-employee overviews. filterTeamEmployeesOnly narrows that list to the current user's direct
 * reports by using the locally stored employee records.
 */
package com.telnetec.components.ta.timesheets;

import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.RealmUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeApprovalPayPeriodOverview {
    private String id;
    private boolean isApproved;
    private List<TimeApprovalEmployeeOverview> taPayPeriodEmployees;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    /**
     * Keeps an entry only when the employee is found in the local Realm store by its stringified
     * employee id, has a manager id, and that id equals the current user's employee id from
     * essentialDataLoader. Entries for employees missing locally are dropped. The list is replaced
     * with a new one instead of being edited, so any earlier reference to the old list keeps every
     * entry.
     */
    public void filterTeamEmployeesOnly() {
        List<TimeApprovalEmployeeOverview> timeApprovalEmployeeFilteredOverviews = new ArrayList<>();

        for (TimeApprovalEmployeeOverview timeApprovalEmployeeOverview : taPayPeriodEmployees) {
            int employeeId = timeApprovalEmployeeOverview.getEmployeeId();
            RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(employeeId));

            if (employee == null) {
                continue;
            }

            String managerId = employee.getManagerId();
            if (managerId == null) {
                continue;
            }

            if (managerId.equals(Dependencies.instance().essentialDataLoader().getEmployeeId())) {
                timeApprovalEmployeeFilteredOverviews.add(timeApprovalEmployeeOverview);
            }
        }

        setTimeApprovalPayPeriodOverviews(timeApprovalEmployeeFilteredOverviews);
    }

    public List<TimeApprovalEmployeeOverview> getTaPayPeriodOverviews() {
        return taPayPeriodEmployees;
    }

    public void setTimeApprovalPayPeriodOverviews(List<TimeApprovalEmployeeOverview> taPayPeriodEmployeeOverviews) {
        this.taPayPeriodEmployees = taPayPeriodEmployeeOverviews;
    }
}
