/*
 * Holds the values for saving one time duration: start and end times, hours and activity as
 * strings, plus employee, modifier, matching duration, approval and project code ids, group ids
 * and a next-day flag. Values go in through setters only. Group ids and employee id are the only
 * fields that can be read back.
 */
package com.telnetec.components.ta.timesheets;

import java.util.List;

/**
 * Data access object for saving Time Duration information.
 */
public class TimeDurationRequestData {

    private String startTime;
    private String endTime;
    private String hours;
    private int matchingDuration_id;
    private int modifiedBy_id;
    private int employee_id;
    private String activity;
    private int timeApproved_id;
    /**
     * Boxed Integer, unlike the other ids, so the project code id can be left null.
     */
    private Integer projectCode_id;
    /**
     * The list reference is stored and returned as given.
     */
    private List<Integer> groupIds;
    /**
     * Set through setNextDay and never read inside this class.
     */
    private boolean isNextDay;


    public void setMatchingDurationId(int matchingDurationId) {
        this.matchingDuration_id = matchingDurationId;
    }

    public void setModifiedById(int modifiedById) {
        this.modifiedBy_id = modifiedById;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNextDay(boolean nextDay) {
        isNextDay = nextDay;
    }

    public void setEmployeeId(int employeeId) {
        this.employee_id = employeeId;
    }

    public int getEmployeeId() {
        return this.employee_id;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setTimeApproved_id(int timeApproved_id) {
        this.timeApproved_id = timeApproved_id;
    }

    public void setProjectCode_id(Integer projectCode_id) {
        this.projectCode_id = projectCode_id;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

}
