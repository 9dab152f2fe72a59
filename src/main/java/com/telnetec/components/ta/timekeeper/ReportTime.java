/*
 * Holds the data of one time-action request. Notes, the action, coordinates, accuracy, a project
 * code id and several flags are set field by field during the flow. It extends JsonModel, and
 * CREATOR lets it travel as a Parcelable through JsonModel's creator.
 */
package com.telnetec.components.ta.timekeeper;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class ReportTime extends JsonModel {
    /**
     * Parcelable needs this static creator to rebuild instances; it is delegated to JsonModel's
     * creator for this class.
     */
    public static final Parcelable.Creator<ReportTime> CREATOR = new JsonModel.JsonParcelableCreator<>(ReportTime.class);

    private String noteContent;
    private String timeAction;
    /**
     * Coordinates are kept as text, as produced by EssentialTimekeeperData.setLocation.
     */
    private String longitude;
    private String latitude;
    /**
     * Fix accuracy in metres, as reported by Location; 0 until set.
     */
    private float accuracy;
    /**
     * Stores the id passed to setProjectCode.
     */
    private int projectCode;
    /**
     * Set to true when the user skips location confirmation.
     */
    private boolean geolocationSkipped;
    /**
     * These three flags have setters only, with no getters in this class.
     */
    private boolean confirmedForgotClockOut;
    private boolean isSwitchingProjectCode;
    private boolean isSwitchingLaborFields;

    public String getNote() {
        return noteContent;
    }

    public void setNote(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getTimeAction() {
        return timeAction;
    }

    public int getProjectCode() {
        return projectCode;
    }

    public void setConfirmedForgotClockOut(boolean confirmedForgotClockOut) { this.confirmedForgotClockOut = confirmedForgotClockOut; }

    public void setSwitchingProjectCode(boolean isSwitchingProjectCode) {
        this.isSwitchingProjectCode = isSwitchingProjectCode;
    }

    public void setSwitchingLaborFields(boolean isSwitchingLaborFields) {
        this.isSwitchingLaborFields = isSwitchingLaborFields;
    }

    public void setTimeAction(String timeAction)
    {
        this.timeAction = timeAction;
    }

    public void setProjectCode(int projectCodeId)
    {
        this.projectCode = projectCodeId;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public void setAccuracy(float accuracy)
    {
        this.accuracy = accuracy;
    }

    public void setGeolocationSkipped(boolean isSkipped)
    {
        this.geolocationSkipped = isSkipped;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public float getAccuracy()
    {
        return accuracy;
    }
}
