/*
 * Holds the signed-in user's account, company, access and trial fields, parsed as a JSON model and
 * passed between components as a Parcelable. Some fields are public while others are read through
 * getters, and two of the getters combine flags.
 */
package com.telnetec.components.people;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;

/**
 * <p>
 * Gets information about an employee, in this case the current logged in employee or "user"
 */

public class UserInfo extends JsonModel {

    /**
     * Parcelable requires this CREATOR to rebuild instances of this class.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new JsonParcelableCreator<>(UserInfo.class);

    public String userId;
    public boolean isEmployee;
    public boolean isAdmin;
    private boolean isTrialCompany;
    private Date trialToExpireAt;
    public  String companyId;
    public String employeeId;
    public Boolean accessEnabledV3;
    public String accessErrorMessageV3;
    public String employeeType;
    public String employeeStatus;
    private String userIntegrationHash;
    private Location location;
    public String email;
    private boolean isMta;
    private String companyName;
    private boolean companyTypeIsTrial;
    private boolean isTrialExpired;
    private EmployeeAddress employeeAddress;

    public Location getLocation() {
        return location;
    }

    public boolean isMta() {
        return isMta;
    }
    public String getCompanyId() {
        return companyId;
    }
    public String getCompanyName(){
        return companyName;
    }
    public boolean isTrialExpired() {
        return isTrialExpired;
    }

    /**
     * True only when both flags are set; isTrialCompany true with companyTypeIsTrial false gives
     * false.
     */
    public boolean isTrialCompany() {
        return isTrialCompany && companyTypeIsTrial;
    }
    public Date getTrialToExpireAt() {
        return trialToExpireAt;
    }

    public String getUserIntegrationHash() {
        return userIntegrationHash;
    }
    public EmployeeAddress getEmployeeAddress() {
        return employeeAddress;
    }
    /**
     * True for an admin who is not also an employee; isAdmin true with isEmployee true gives
     * false.
     */
    public boolean isAdminOnly() {
        return isAdmin && !isEmployee;
    }


    @Override
    public String toString() {
        // Prints identifiers, email and the access flag only; location, address and integration
        // hash are left out.
        return "userId: " + userId + ", employeeId: " + employeeId + ", email: " + email + ", companyId: " + companyId + ", accessEnabledV3: " + accessEnabledV3;
    }
}
