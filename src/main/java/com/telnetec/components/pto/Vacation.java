/*
 * Holds one time-off request as a JsonModel, with a Parcelable creator so instances can travel in
 * bundles and intents. Status, dates, type, reason, hours and ids are read and written through
 * plain accessors; several flags and strings are held as fields with no accessors here.
 */
package com.telnetec.components.pto;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;

public class Vacation extends JsonModel {
    /**
     * Android looks up the public static field named exactly CREATOR when unparcelling; this one
     * is built for Vacation.class.
     */
    public static final Parcelable.Creator<Vacation> CREATOR = new JsonParcelableCreator<>(Vacation.class);

    /**
     * PtoUtil's status helpers expect values such as "approved" or "requested"; other strings fall
     * to their default cases.
     */
    private String status;

    private Date startDate;
    private Date endDate;

    private String vacationTypeName;
    private String reason;

    private int vacationType_id;

    /**
     * The request id is a String, while employee_id is an int, the type of the keys
     * PtoUtil.isEmployeeOoo checks.
     */
    private String id;

    private String denyReason;
    private String createdDate;
    /**
     * Hours are kept as text, not as a number.
     */
    private String hours;
    private String availableAsOf;

    private boolean isUpcoming;
    private boolean isHalfDay;
    private boolean isPartialDay;
    private boolean isRange;


    private boolean isManagerRecorded;
    private boolean isPostedOrPast;

    private int resource_uri;
    private int creator_id;
    private int employee_id;

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getVacationTypeName() {
        return this.vacationTypeName;
    }

    public void setVacationTypeName(String vacationTypeName) {
        this.vacationTypeName = vacationTypeName;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getVacationType_id() {
        return this.vacationType_id;
    }

    public void setVacationType_id(int vacationType_id) {
        this.vacationType_id = vacationType_id;
    }

    public boolean isUpcoming() {
        return this.isUpcoming;
    }

    public void setUpcoming(boolean upcoming) {
        this.isUpcoming = upcoming;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResource_uri() {
        return this.resource_uri;
    }

    public void setResource_uri(int resource_uri) {
        this.resource_uri = resource_uri;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public boolean isRange() {
        return isRange;
    }

    public void setRange(boolean range) {
        isRange = range;
    }

    public int getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(int employee_id) {
        this.employee_id = employee_id;
    }

    public String getDenyReason() {
        return denyReason;
    }

    public void setDenyReason(String denyReason) {
        this.denyReason = denyReason;
    }
}
