/*
 * Holds one timesheet activity as a JSON-backed model that can also be passed in a Parcel through
 * the CREATOR. Labor field details are split by group type: entries whose group type name is
 * "Project" stand for the project code, and all others are returned as the selected labor fields.
 * getProjectCodeId reads the shared EssentialTimekeeperData state to choose between a project code
 * taken from those labor fields and the plain projectCode_id field. Fields such as selectedDate
 * and projectCodeSet are filled in by screens rather than read for equality; the list adapter
 * stamps selectedDate before each item is bound.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;
import android.text.TextUtils;

import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.models.JsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All activities in a timesheet are gathered as objects of this class.
 */
public class TimeDuration extends JsonModel
{
    public static final String WORK = "WORK";
    public static final String LUNCH = "LUNCH";
    public static final String VALID = "valid";
    public static final String OVERLAPPING = "overlapping";
    public static final String DELETED = "deleted";
    public static final String OVERRIDDEN = "overridden";
    public static final String CORRECTION = "correction";
    public static final String DELETED_CORRECTION = "deleted_correction";
    public static final String OVERLAPPING_PREV_DAY = "overlapping_prev_day";
    public static final String OVERLAPPING_NEXT_DAY = "overlapping_next_day";
    public static final String EFFECTIVE = "effective";
    public static final String MISSING_CLOCK_IN = "missing_clock_in";
    public static final String MISSING_CLOCK_OUT = "missing_clock_out";
    public static final String EXCEEDS_MAX = "exceedsmax";
    /**
     * Exact, case-sensitive group type name that marks a labor field as the project code.
     * getSelectedLaborFields drops such entries, and getLaborFieldsSpecificProjectCode uses the
     * first one it finds.
     */
    public static final String PROJECT_CODE_LABOR_GROUP_TYPE = "Project";
    /**
     * Lets Android rebuild instances from a Parcel by delegating to JsonParcelableCreator for this
     * class.
     */
    public final static Parcelable.Creator<TimeDuration> CREATOR = new JsonParcelableCreator<>(TimeDuration.class);
    private int id;
    private String activity;
    private int employee_id;
    private String startTime;
    private String endTime;
    /**
     * Kept as text; the hours edit step stores whatever was typed into its field here.
     */
    private String hours;
    private boolean isNextDay;
    private String validStatus;
    private int matchingDuration_id;
    private String state;
    private int modifiedBy_id;
    private int timeApproved_id;
    private String geolocationSkippedIn;
    private String geolocationSkippedOut;
    private String longitudeIn;
    private String latitudeIn;
    private String longitudeOut;
    private String latitudeOut;
    private List<TimeDurationNote> notes;
    private List<LaborField> laborFieldsDetails;
    private List<Integer> laborFields;
    private int projectCode_id;

    /**
     * Date label of the day this entry is shown under. It is not part of equals, and both edit
     * fragments fall back to the pay period day when it is null.
     */
    private String selectedDate;

    private boolean projectCodeSet;

    public void setEmployeeId(int employeeId)
    {
        employee_id = employeeId;
    }

    /**
     * Never returns null: missing details give a new empty list. Otherwise it copies every entry
     * whose group type is not "Project", keeping order. For example, details [Project A,
     * Department B, Shift C] give [Department B, Shift C].
     */
    public List<LaborField> getSelectedLaborFields()
    {
        if (laborFieldsDetails == null)
        {
            return new ArrayList<>();
        }

        List<LaborField> onlyLaborProjectCode = new ArrayList<>();

        for (LaborField laborField : laborFieldsDetails)
        {
            if (!laborField.getGroupTypeName().equals(PROJECT_CODE_LABOR_GROUP_TYPE))
                onlyLaborProjectCode.add(laborField);
        }

        return onlyLaborProjectCode;
    }

    /**
     * Builds a ProjectCode from the first "Project" labor field, using its numeric id as a string,
     * the labor code from its domain data, and its name. Returns null when there are no details or
     * no such entry; later "Project" entries are ignored.
     */
    private ProjectCode getLaborFieldsSpecificProjectCode()
    {
        if (laborFieldsDetails == null)
        {
            return null;
        }

        for (LaborField laborField : laborFieldsDetails)
        {
            if (laborField.getGroupTypeName().equals(PROJECT_CODE_LABOR_GROUP_TYPE))
            {
                final String id = String.valueOf(laborField.getId());
                final String laborCode = laborField.getDomainData().getLaborCode();
                final String name = laborField.getName();
                return new ProjectCode(id, laborCode, name);
            }
        }

        return null;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public List<TimeDurationNote> getNotes()
    {
        return notes;
    }

    public void setNotes(List<TimeDurationNote> notes)
    {
        this.notes = notes;
    }

    public String getActivity()
    {
        return activity;
    }

    public void setActivity(String activity)
    {
        this.activity = activity;
    }

    public int getEmployeeId()
    {
        return employee_id;
    }

    /**
     * True whenever the modifier id differs from the employee id. Both are ints that default to 0,
     * so an entry where neither was set reads as not edited.
     */
    public boolean isAdminEdited()
    {
        return getModifiedById() != getEmployeeId();
    }

    public boolean hasStartTime()
    {
        return !TextUtils.isEmpty(startTime);
    }

    public boolean hasEndTime()
    {
        return !TextUtils.isEmpty(endTime);
    }

    public int getMatchingDurationId()
    {
        return matchingDuration_id;
    }

    public void setMatchingDurationId(int matchingDurationId)
    {
        matchingDuration_id = matchingDurationId;
    }

    /**
     * True if either the skipped-in or the skipped-out value is null or empty. It returns false
     * only when both are non-empty.
     */
    public boolean geoLocationSkipped()
    {
        return TextUtils.isEmpty(geolocationSkippedIn) || TextUtils.isEmpty(geolocationSkippedOut);
    }

    /**
     * Requires all four coordinate strings, for both clock in and clock out, to be non-empty.
     */
    public boolean hasGeolocationCoordinates()
    {
        return !TextUtils.isEmpty(latitudeIn) && !TextUtils.isEmpty(longitudeIn) && !TextUtils.isEmpty(latitudeOut)
                && !TextUtils.isEmpty(longitudeOut);
    }

    /**
     * Compares id, next-day flag, employee, activity, start, end, hours, the raw projectCode_id
     * field and notes. TextUtils.equals treats two nulls as equal. State, valid status, labor
     * fields, geolocation and selectedDate are not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof TimeDuration))
        {
            return false;
        }

        TimeDuration other = (TimeDuration) obj;

        return !(id != other.id || isNextDay != other.isNextDay || employee_id != other.employee_id || !TextUtils.equals(activity, other.activity))
                && TextUtils.equals(startTime, other.startTime)
                && TextUtils.equals(endTime, other.endTime)
                && TextUtils.equals(hours, other.hours)
                && projectCode_id == other.projectCode_id && Objects.equals(notes, other.notes);
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getHours()
    {
        return hours;
    }

    public void setHours(String hours)
    {
        this.hours = hours;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public boolean isNextDay()
    {
        return isNextDay;
    }

    public void setNextDay(boolean nextDay)
    {
        isNextDay = nextDay;
    }

    public int getModifiedById()
    {
        return modifiedBy_id;
    }

    public void setModifiedById(int id)
    {
        modifiedBy_id = id;
    }

    public int getTimeApprovedId()
    {
        return timeApproved_id;
    }

    /**
     * When the shared timekeeper state reports labor-field-specific project codes, the id comes
     * from the first "Project" labor field, or -1 if there is none. Its int id is turned into a
     * string and parsed back, so a field with id 42 gives "42" and then 42. Otherwise the stored
     * projectCode_id is returned unchanged.
     */
    public int getProjectCodeId()
    {
        EssentialTimekeeperData state = EssentialTimekeeperData.sharedInstance();
        if (state.getState().hasLaborFieldsSpecificProjectCodes())
        {
            ProjectCode projectCode = getLaborFieldsSpecificProjectCode();
            return projectCode == null ? -1 : Integer.parseInt(projectCode.getId());
        } else
        {
            return projectCode_id;
        }
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getValidStatus()
    {
        return validStatus;
    }

    public void setValidStatus(String validStatus)
    {
        this.validStatus = validStatus;
    }

    public String getSelectedDate()
    {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate)
    {
        this.selectedDate = selectedDate;
    }

    /**
     * Sets only the raw field, which getProjectCodeId ignores while labor-field-specific project
     * codes are enabled.
     */
    public void setProjectCode_id(int projectCode_id)
    {
        this.projectCode_id = projectCode_id;
    }

    public boolean isProjectCodeSet()
    {
        return projectCodeSet;
    }

    public void setProjectCodeSet(boolean projectCodeSet)
    {
        this.projectCodeSet = projectCodeSet;
    }
}
