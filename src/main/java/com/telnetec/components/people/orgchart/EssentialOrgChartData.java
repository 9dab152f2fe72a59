/*
 * Holds the org chart's shared selection state in one lazily created instance: the id of the
 * employee the chart should show next. Another screen (a contact page, the employee picker) stores
 * the id here before it opens or notifies the org chart, which reads it and then sets it back to
 * null so that it is shown only once. clearData drops the static reference, so the next
 * sharedInstance() call builds a fresh object with no id.
 */
package com.telnetec.components.people.orgchart;

public class EssentialOrgChartData {

    /**
     * Package-visible static holder; null until the first sharedInstance() call and again after
     * clearData().
     */
    static EssentialOrgChartData instance;

    private String employeeId;

    /**
     * Creates the object on first use and returns that same object until clearData() clears the
     * static field.
     */
    public static EssentialOrgChartData sharedInstance() {
        if (instance == null) {
            instance = new EssentialOrgChartData();
        }
        return instance;
    }

    /**
     * Clears only the static reference; later sharedInstance() calls get a new, empty one.
     */
    public void clearData() {
        instance = null;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Posted on the shared event bus once an employee has been picked and their id stored here.
     * Has no fields; only its type carries meaning.
     */
    public static class EmployeeSelectedEvent { }
}
