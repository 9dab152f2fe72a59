package com.telnetec.components.pto.overview.vacations;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Filters of the time-off lists chosen on VacationsFilterActivity: department and location ids,
 * an optional date range and the request statuses. The id sets start empty, meaning no filter;
 * null dates mean an open range. The collections are handed out as held, so callers change them
 * in place.
 */
public class VacationsFilter {

    private HashSet<String> departmentIds = new HashSet<>();
    private HashSet<String> locationIds = new HashSet<>();
    private Date startDate;
    private Date endDate;
    private ArrayList<String> statuses = new ArrayList<>();

    public HashSet<String> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(HashSet<String> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public HashSet<String> getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(HashSet<String> locationIds) {
        this.locationIds = locationIds;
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

    public ArrayList<String> getStatuses() {
        return statuses;
    }

    public void setStatuses(ArrayList<String> statuses) {
        this.statuses = statuses;
    }
}
