/*
 * Holds one employee's time-and-attendance state as a JSON-backed model that can also be passed as
 * a Parcelable through CREATOR. Most fields are only read here; setters exist only for values
 * changed after loading: reporting method, last time reported, current time, last project code id,
 * clock status, clocked-in time and the V3 flag. Project codes can be derived from the labor field
 * groups, and pay period details are held in the nested CurrentPayPeriod.
 */
package com.telnetec.components.ta;

import android.os.Parcelable;

import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.models.JsonModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class State extends JsonModel {


    private boolean isApprover;
    private int employee_id;
    private boolean shouldReportLocationForClockIn;
    private boolean shouldReportLocationForClockOut;
    private boolean shouldReportLocationForStartBreak;
    private boolean shouldReportLocationForEndBreak;
    private boolean shouldReportLocationForSwitchProjectCode;
    private boolean isLocationRequired;
    private float locationWaitTimeout;
    private float desiredLocationWaitTimeout;
    private float desiredLocationAccuracyInMeters;
    private float requiredLocationAccuracyInMeters;
    private boolean canUseTaNowV3;
    private String reportingMethod;
    private TimeDuration latestDuration;
    private CurrentPayPeriod currentPayPeriod;
    private List<LaborGroup> employeeLaborFieldsDetails;
    private boolean hasForgotClockOut;
    private Date lastTimeReported;
    private Date currentTime;
    private String inOutStatus;
    private int lastProjectCode_id;
    /**
     * Stored in seconds as received; getTotalClockedInTime scales the value to milliseconds.
     */
    private long totalClockedInTime;
    private int unpaidMealBreakMinutes;
    private boolean hasMealBreaks;
    private boolean allowEarlyClockIn;

    private Date startDate;
    private Date endDate;

    private String totalHours;

    // This is needed to use Parcelable
    public static final Parcelable.Creator<State> CREATOR = new JsonParcelableCreator<State>(State.class);

    // For Labor Field MultiProjects
    public boolean hasLaborFieldsSpecificProjectCodes() {
        // True whenever the group list exists, even if it is empty or has no Project group, so
        // getLaborFieldsSpecificProjectCodes can still return an empty list.
        return employeeLaborFieldsDetails != null ? true : false;
    }

    public boolean isApprover() {
        return isApprover;
    }

    public TimeDuration getLatestDuration() {
        return latestDuration;
    }

    public List<ProjectCode> getLaborFieldsSpecificProjectCodes() {
        // Needs getLaborGroups to be non-null, because the loop does not check it. Only the first
        // group that is enabled, of system type and named exactly "Project" is used, and the break
        // ends the search there. Example: groups [Project disabled, Department, Project enabled
        // system] yield only the third group's fields; if no group matches, the list is empty.
        List<ProjectCode> projectCodes = new ArrayList<>();

        for (LaborGroup laborGroup : getLaborGroups()) {
            if (laborGroup.isEnabled() && laborGroup.isSystemType() && laborGroup.getName().equals("Project")) {
                for (LaborField laborField : laborGroup.getLaborFields()) {

                    // Each labor field becomes a ProjectCode made from its numeric id as a string,
                    // the labor code from its domain data, and its name as the description.
                    String projectCode_id = String.valueOf(laborField.getId());
                    String projectCode = laborField.getDomainData().getLaborCode();
                    String discription = laborField.getName();
                    ProjectCode aProjectCode = new ProjectCode(projectCode_id, projectCode, discription);
                    projectCodes.add(aProjectCode);
                }
                break;
            }
        }

        return projectCodes;
    }

    public Date getLastTimeReported() {
        return lastTimeReported;
    }
    public List<LaborGroup> getLaborGroups() {
        return employeeLaborFieldsDetails;
    }

    public void setLastTimeReported(Date _lastTimeReported) {
        lastTimeReported = _lastTimeReported;
    }

    public String getReportingMethod() {
        return reportingMethod;
    }

    public void setReportingMethod(String _reportingMethod) {
        this.reportingMethod = _reportingMethod;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date _currentTime) {
        currentTime = _currentTime;
    }

    public boolean hasForgotClockOut() {
        return hasForgotClockOut;
    }
    public int getLastProjectCode_id() {
        return lastProjectCode_id;
    }
    public void setLastProjectCode_id(int _lastProjectCode_id) {
        lastProjectCode_id = _lastProjectCode_id;
    }
    public String getInOutStatus() {
        return inOutStatus;
    }
    public void setInOutStatus(String _clockedInStatus) {
        inOutStatus = _clockedInStatus;
    }

    // Time is given in seconds, convert to millis.
    public long getTotalClockedInTime() {
        // Example: a stored 90 becomes 90000; the setter expects seconds, so this result must not
        // be passed back to it.
        return totalClockedInTime * 1000;
    }
    /**
     * Takes seconds, the same unit as the stored field.
     */
    public void setTotalClockedInTime(long _totalClockedInTime) {
        totalClockedInTime = _totalClockedInTime;
    }

    public boolean canUseTaNowV3() {
        return canUseTaNowV3;
    }

    public void setCanUseTaNowV3(boolean _canUseTaNowV3) {
        canUseTaNowV3 = _canUseTaNowV3;
    }

    public CurrentPayPeriod getCurrentPayPeriod() {
        return currentPayPeriod;
    }

    public boolean shouldReportLocationForClockIn() {
        return shouldReportLocationForClockIn;
    }

    public boolean shouldReportLocationForClockOut() {
        return shouldReportLocationForClockOut;
    }

    public boolean shouldReportLocationForStartBreak() {
        return shouldReportLocationForStartBreak;
    }

    public boolean shouldReportLocationForEndBreak() {
        return shouldReportLocationForEndBreak;
    }

    public boolean shouldReportLocationForSwitchProjectCode() {
        return shouldReportLocationForSwitchProjectCode;
    }

    public boolean isLocationRequired() {
        return isLocationRequired;
    }

    public float getLocationWaitTimeout() {
        return locationWaitTimeout;
    }

    public float getDesiredLocationWaitTimeout() {
        return desiredLocationWaitTimeout;
    }

    public float getDesiredLocationAccuracyInMeters() {
        return desiredLocationAccuracyInMeters;
    }

    public float getRequiredLocationAccuracyInMeters() {
        return requiredLocationAccuracyInMeters;
    }

    public int getUnpaidMealBreakMinutes() {
        return unpaidMealBreakMinutes;
    }

    public boolean hasMealBreaks() {
        return hasMealBreaks;
    }

    public boolean allowEarlyClockIn() {
        return allowEarlyClockIn;
    }

    public String toString() {

        // Prints only the identity and clock status fields, leaving out location, pay period and
        // labor data.
        return  "employee_id: "+ employee_id +
                ", reportingMethod: "+ reportingMethod +
                ", hasForgotClockOut: "+ hasForgotClockOut +
                ", inOutStatus: "+ inOutStatus +
                ", lastTimeReported: "+ lastTimeReported+
                ", currentTime: "+ currentTime;
    }

    /**
     * Holds the pay period dates, its total hours as text, and whether labor fields are enabled;
     * it has getters only, so its values are set from outside this class's own code.
     */
    public class CurrentPayPeriod {
        private Date startDate;
        private Date endDate;
        private String totalPayPeriodHours;
        private boolean laborFieldsEnabled;

        public String getTotalPayPeriodHours() {
            return totalPayPeriodHours;
        }

        public boolean isLaborFieldsEnabled() {
            return laborFieldsEnabled;
        }

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }
    }
}
