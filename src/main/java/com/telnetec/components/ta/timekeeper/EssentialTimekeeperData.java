/*
 * Holds the timekeeper flow's shared data in a lazily created singleton. It keeps the user's State
 * with its cached reporting-method code, the TA and HR project code lists, the ReportTime being
 * assembled, and the labor field chosen for each group. Screens write notes, location, accuracy
 * and the skipped flag into the report through it. clearData drops the instance, so the next
 * sharedInstance call starts with an empty report. setState must come before any call that reads
 * the reporting method or the state.
 */
package com.telnetec.components.ta.timekeeper;

import android.location.Location;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.projectcodes.ProjectCodes;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.components.ta.timesheets.TimeSheetUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.TextUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssentialTimekeeperData {

    /**
     * Codes compared with the value from State.getReportingMethod(). isIpadTimekeeper compares
     * "TK" inline.
     */
    private static final String REPORTING_METHOD_SELF_REPORTING_HOURS = "SRH";
    private static final String REPORTING_METHOD_SELF_REPORTING_IN_OUT = "SR";
    private static final String REPORTING_METHOD_EMPLOYEE_CLOCK_IN_OUT = "ET";
    private static final String REPORTING_METHOD_NOT_REPORTING = "NR";



    /**
     * Created lazily by sharedInstance, with no synchronization.
     */
    static EssentialTimekeeperData instance;

    /** Key is the group_type_id and the value is the Labor Field ID **/
    private Map<Integer, Integer> laborFieldsSelectedMap = new HashMap<>();

    /**
     * Starts as an empty report; setReportTime replaces it.
     */
    private ReportTime reportTime = new ReportTime();

    private State state;

    private String reportingMethod;

    private ProjectCodes taProjectCodes;

    private ProjectCodes hrProjectCodes;

    public static EssentialTimekeeperData sharedInstance()
    {
        if (instance == null)
        {
            instance = new EssentialTimekeeperData();
        }

        return instance;
    }

    /**
     * Installs a new map, so all earlier choices are dropped. A map obtained earlier from
     * getLaborGroupFieldsSelectedMap keeps the old entries.
     */
    public void resetLaborGroupFieldsEdited()
    {
        this.laborFieldsSelectedMap = new HashMap<>();
    }

    /**
     * Only clears the static reference. Holders of this object can still use it, and the next
     * sharedInstance call creates a fresh one.
     */
    public void clearData()
    {
        instance = null;
    }

    public State getState() {
        return state;
    }

    /**
     * The reporting method is cached from the state here, so state must not be null.
     */
    public void setState(State state) {
        this.state = state;
        reportingMethod = state.getReportingMethod();
    }

    /**
     * True only for the SRH and SR codes, and it needs setState to have run first.
     */
    public boolean reportingMethodAllowsEditing()
    {
        return (reportingMethod.equals(REPORTING_METHOD_SELF_REPORTING_HOURS) || reportingMethod.equals(REPORTING_METHOD_SELF_REPORTING_IN_OUT));
    }

    public void setLastProjectCodeId(int projectCode)
    {
        if (getState() != null)
        {
            getState().setLastProjectCode_id(projectCode);
        }
    }

    /**
     * Null or empty notes are ignored, so an earlier note is kept.
     */
    public void setNote(String note)
    {
        if (!TextUtilities.isNullOrEmpty(note))
        {
            getReportTime().setNote(note);
        }
    }

    public String getNote()
    {
        return getReportTime().getNote();
    }

    /**
     * With labor fields, the lookup goes through TimeSheetUtil using the state's latest duration.
     * Otherwise the TA codes are scanned for the last id, and a match is stamped with its list
     * position. Example: codes with ids "4", "7" and "9" and a last id of 7 return the second code
     * with index 1. No match returns null, and a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public ProjectCode getLastProjectCodeData(boolean shouldUseLaborField){
        ProjectCode projectCode = null;
        if (shouldUseLaborField) {
            projectCode = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(getState().getLatestDuration(), shouldUseLaborField);
        } else {
            int id = getState().getLastProjectCode_id();
            List<ProjectCode> codes = getTaProjectCodes().getObjects();
            for (int i = 0; i < codes.size(); i++) {
                ProjectCode currentCode = codes.get(i);
                if (Integer.parseInt(currentCode.getId()) == id) {
                    currentCode.setIndex(i);
                    projectCode = currentCode;
                    break;
                }
            }
        }
        return projectCode;
    }

    public ReportTime getReportTime() {
        return reportTime;
    }

    public void setReportTime(ReportTime reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Coordinates are stored as Double.toString text, so 40.5 becomes "40.5". Nothing is written
     * when there is no report.
     */
    public void setLocation(Location location)
    {
        if (getReportTime() != null)
        {
            getReportTime().setLongitude(Double.toString(location.getLongitude()));
            getReportTime().setLatitude(Double.toString(location.getLatitude()));
        }
    }

    public void setAccuracy(float accuracy)
    {
        if (getReportTime() != null)
        {
            getReportTime().setAccuracy(accuracy);
        }
    }

    public void setGeolocationSkipped(boolean skipped)
    {
        if (getReportTime() != null)
        {
            getReportTime().setGeolocationSkipped(skipped);
        }
    }

    public void saveSelectedLaborFieldForGroup(Integer groupId, Integer laborFieldId)
    {
        laborFieldsSelectedMap.put(groupId, laborFieldId);
    }

    public Map<Integer, Integer> getLaborGroupFieldsSelectedMap()
    {
        return laborFieldsSelectedMap;
    }

    /**
     * Returns a copy of the values, in HashMap iteration order rather than selection order.
     */
    public List<Integer> getSelectedLaborFieldIds()
    {
       return new ArrayList<>(laborFieldsSelectedMap.values());
    }

    /**
     * Choices already in the map win, and the duration's fields fill only groups that are missing.
     * Example: a map of {1→10} with a duration holding group 1→11 and group 2→20 becomes {1→10,
     * 2→20} and returns [10, 20] in hash order. The map stays changed afterwards.
     */
    public List<Integer> getUpdatedLaborFieldIdsForTimeDuration(TimeDuration timeDuration)
    {
        for (LaborField laborField : timeDuration.getSelectedLaborFields())
        {
            Integer key = laborField.getGroupTypeId();
            Integer value = laborField.getId();
            if (!laborFieldsSelectedMap.containsKey(key))
            {
                laborFieldsSelectedMap.put(key, value);
            }
        }

        return new ArrayList<>(laborFieldsSelectedMap.values());
    }

    public boolean isHistoryReadOnly()
    {
        return isWebTimekeeper() || isIpadTimekeeper();
    }

    /**
     * True for SR, SRH, ET and TK. NR, null or any other code gives false.
     */
    public boolean isReporting()
    {
        return isSelfReportingRegular() || isSelfReportingHours() || isWebTimekeeper() || isIpadTimekeeper();
    }


    public boolean isSelfReportingRegular()
    {
        return REPORTING_METHOD_SELF_REPORTING_IN_OUT.equals(reportingMethod);
    }

    public boolean isSelfReportingHours()
    {
        return REPORTING_METHOD_SELF_REPORTING_HOURS.equals(reportingMethod);
    }

    public boolean isWebTimekeeper()
    {
        return REPORTING_METHOD_EMPLOYEE_CLOCK_IN_OUT.equals(reportingMethod);
    }

    public boolean isIpadTimekeeper()
    {
        return "TK".equals(reportingMethod);
    }

    /**
     * Maps an action button id to the State's flag for that action. An unknown id logs a
     * Crashlytics breadcrumb and returns false.
     */
    public boolean shouldReportLocation(Integer reportId)
    {
        // The demo always reports location
        if (DemoUtil.isRunningDemo())
        {
            return true;
        }

        switch (reportId) {
            case R.id.clock_in:
                return this.state.shouldReportLocationForClockIn();

            case R.id.on_break_clock_in:
                return this.state.shouldReportLocationForEndBreak();

            case R.id.clock_out:
                return this.state.shouldReportLocationForClockOut();

            case R.id.change_project_code:
                return this.state.shouldReportLocationForSwitchProjectCode();

            case R.id.take_a_break:
                return this.state.shouldReportLocationForStartBreak();

            default:
                FirebaseCrashlytics.getInstance().log("Invalid timekeeper action");
                return false;
        }
    }

    public ProjectCodes getTaProjectCodes()
    {
        return taProjectCodes;
    }

    public void setTaProjectCodes(ProjectCodes projectCodes)
    {
        this.taProjectCodes = projectCodes;
    }

    /**
     * True only when the list exists and holds at least one code.
     */
    public boolean hasTaProjectCodes() {
        return this.taProjectCodes != null && this.taProjectCodes.getObjects() != null && !this.taProjectCodes.getObjects().isEmpty();
    }

    public void setHrProjectCodes(ProjectCodes projectCodes)
    {
        this.hrProjectCodes = projectCodes;
    }

    public ProjectCodes getHrProjectCodes()
    {
        return hrProjectCodes;
    }

    public boolean hasHrProjectCodes()
    {
        return this.hrProjectCodes != null && this.hrProjectCodes.getObjects() != null && !this.hrProjectCodes.getObjects().isEmpty();
    }
}
