/*
 * Static helpers that decide what a time-sheet screen may show and allow for a time duration:
 * whether creating or editing is permitted, which project code applies, how notes render into a
 * TextView, and which status or notification text to display. Most of them read shared state from
 * singletons (EssentialTimesheetData, EssentialTimekeeperData, EssentialTAData, the Realm
 * singleton and the essential data loader) instead of parameters, so that state must be loaded
 * before they are called. A boolean isTa or isTimeApproval flag chooses between time-approval
 * rules, driven by a reporting detail and a pay-period state string, and timekeeper rules, driven
 * by the timekeeper singleton. No state is held here.
 */
package com.telnetec.components.ta.timesheets;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.ta.EssentialTAData;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class TimeSheetUtil {

    /**
     * Converts each note's numeric author id to a string and compares it with the loader's
     * employee id string, returning the first match, or null when the current employee wrote no
     * note; unlike the formatter below, a null notes list is not guarded and would throw.
     */
    public static TimeDurationNote getCurrentEmployeeNoteForTimeDuration(TimeDuration timeDuration) {
        List<TimeDurationNote> timeDurationNotes = timeDuration.getNotes();
        String employeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
        for(TimeDurationNote note: timeDurationNotes){
            if(String.valueOf(note.getAuthorId()).equals(employeeId)){
                return note;
            }
        }
        return null;
    }

    /**
     * The period counts as completed once it has an approval date or its state string is
     * "approval". In time-approval mode creation also needs a reporting employee whose method is
     * not "NR": state "open", no approval date, method "SRH" and reporting true give true.
     * Otherwise the only extra condition is that timekeeper history is not read-only, and
     * employeeReportDetail is never read.
     */
    public static boolean selectedPayPeriodAllowsCreatingTimeDurations(boolean isTa, TimeApprovalEmployeeReportingDetail employeeReportDetail, String payPeriodState) {

        Date payPeriodApprovedAt = EssentialTimesheetData.sharedInstance().getPayPeriod().getApprovedAt();

        Boolean isCompleted = (payPeriodApprovedAt != null) || "approval".equals(payPeriodState);

        if (isTa) {
            return !isCompleted && !employeeReportDetail.getReportingMethod().equals("NR") && employeeReportDetail.isReporting();
        } else {
            Boolean isHistoryReadOnly = EssentialTimekeeperData.sharedInstance().isHistoryReadOnly();
            return (!isCompleted) && (!isHistoryReadOnly);
        }

    }

    /**
     * Clears the view, then appends one bold "Author: " prefix followed by the note text for each
     * non-empty note, HTML-escaping both so markup inside names or notes shows as plain text.
     * Authors are looked up in Realm by id, and a missing record or an empty name falls back to
     * "User". The same view that was passed in is returned.
     */
    public static TextView getFormattedNotesTextViewForTimeDuration(TimeDuration timeDuration, TextView textView) {
        List<TimeDurationNote> timeDurationNotes = timeDuration.getNotes();
        textView.setText("");
        // With no notes the placeholder goes in as a hint; further down, when every note is blank,
        // it goes in as real text instead.
        if (timeDurationNotes == null || timeDurationNotes.size() == 0) {
            textView.setHint(R.string.no_notes_entered);
            return textView;
        }


        boolean notesEntered = false;

        for (int i = 0; i < timeDurationNotes.size(); i++) {
            TimeDurationNote timeDurationNote = timeDurationNotes.get(i);
            String noteContent = timeDurationNote.getContent();

            if (TextUtils.isEmpty(noteContent)) {
                continue;
            }

            notesEntered = true;

            int authorId = timeDurationNote.getAuthorId();
            RealmEmployee author = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(authorId));

            String authorName = author != null ? author.getFullName() : null;
            if (TextUtils.isEmpty(authorName)) {
                authorName = "User";
            }

            String bulletString = "<b>" + TextUtils.htmlEncode(authorName) + ":" + " </b>" + TextUtils.htmlEncode(noteContent);
            // A line break follows every note except the one at the last index, so printed notes
            // appear one per line.
            if (i < (timeDurationNotes.size() - 1)) {
                bulletString = bulletString + "<br/>";
            }

            textView.append(Html.fromHtml(bulletString));
        }

        // notesEntered stays false only when every note had empty content; the text is still the
        // empty string set at the top, so the placeholder replaces it.
        if (!notesEntered) {
            textView.setText(R.string.no_notes_entered);
        }

        return textView;
    }

    /**
     * Maps a server status string to a localized message; null, or any status not listed here such
     * as "foo", keeps the generic error id.
     */
    public static String getStatusErrorMessageForTimeDuration(String status) {
        int id = R.string.time_duration_generic_error;

        if (status != null) {
            switch (status) {
                case "missing_clock_in":
                    id = R.string.time_duration_missing_clock_in;
                    break;

                case "missing_clock_out":
                    id = R.string.time_duration_missing_clock_out;
                    break;

                case "overlapping":
                    id = R.string.time_duration_overlapping;
                    break;

                case "overlapping_prev_day":
                    id = R.string.time_duration_overlapping_prev;
                    break;

                case "overlapping_next_day":
                    id = R.string.time_duration_overlapping_next;
                    break;

                case "exceedsmax":
                    id = R.string.time_duration_exceeds_max;
                    break;

                default:
                    break;
            }
        }

        return ResUtil.getString(id);
    }

    /**
     * Uses the HR project-code list when useProdCodesLabor is true and the TA list otherwise, then
     * returns the entry whose id, parsed as an int, equals the chosen id, or null when none
     * matches. When isProjectCodeSet() is true the id is taken from the timekeeper's report time,
     * not from the duration itself. Integer.parseInt throws NumberFormatException on a non-numeric
     * id.
     */
    public static ProjectCode getTaOrHrProjectCodeForTimeDuration(TimeDuration timeDuration, boolean useProdCodesLabor) {
        if (timeDuration == null) {
            return null; // no project code
        }

        List<ProjectCode> projectCodes = useProdCodesLabor
                ? EssentialTimekeeperData.sharedInstance().getHrProjectCodes().getObjects()
                : EssentialTimekeeperData.sharedInstance().getTaProjectCodes().getObjects();

        int duratioProjectCodeID = timeDuration.isProjectCodeSet() ?
                EssentialTimekeeperData.sharedInstance().getReportTime().getProjectCode() :
                timeDuration.getProjectCodeId();

        for (ProjectCode projectCode : projectCodes) {
            int id = Integer.parseInt(projectCode.getId());
            if (duratioProjectCodeID == id) return projectCode;
        }

        return null;
    }

    /**
     * Any state other than "effective", including null, greys the entry out.
     */
    public static boolean shouldGreyOutEntry(TimeDuration timeDuration) {
        String state = timeDuration.getState();
        return !"effective".equals(state);
    }

    /**
     * Scans the current pay-period day's durations for one whose matching-duration id equals the
     * given id and returns the name of whoever last modified that one; returns the empty string
     * when none matches, which the caller replaces with the admin label.
     */
    private static String getMatchingAuthorNameForTimeDuration(int timeDurationId) {
        List<TimeDuration> tds = EssentialTimesheetData.sharedInstance().getPayPeriodDay().getTimeDurations();

        for (TimeDuration duration : tds) {
            if (duration.getMatchingDurationId() == timeDurationId) {
                return modifiedByFullNameForTimeDuration(duration);
            }
        }

        return "";
    }

    /**
     * Falls back to the unknown-user string when the employee is not in Realm or has an empty
     * name.
     */
    private static String modifiedByFullNameForTimeDuration(TimeDuration timeDuration) {
        int modifiedById = timeDuration.getModifiedById();
        RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(modifiedById));
        String name = employee != null ? employee.getFullName() : null;

        if (TextUtils.isEmpty(name)) {
            name = ResUtil.getString(R.string.unknown_user);
        }

        return name;
    }

    /**
     * Uses the modifier's name when someone other than the owner last changed the entry and the
     * owner's own name otherwise; both paths fall back to the admin label when the name is empty.
     */
    private static String getAuthorNameForTimeEntry(TimeDuration timeDuration) {
        String authorName = null;
        if (timeDuration.getEmployeeId() != timeDuration.getModifiedById()) {
            RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(timeDuration.getModifiedById()));
            authorName = employee != null ? employee.getFullName() : null;
        } else {
            RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(String.valueOf(timeDuration.getEmployeeId()));
            authorName = employee != null ? employee.getFullName() : null;
        }

        if (TextUtils.isEmpty(authorName)) {
            authorName = ResUtil.getString(R.string.admin);
        }

        return authorName;
    }

    /**
     * Builds the status line shown for an entry. For overridden, corrected and deleted states the
     * name comes from the duration matching this one, defaulting to the admin label. An
     * "effective" entry gives null when its owner last modified it and "added by" with the author
     * otherwise, while a null or unlisted state gives the empty string. The matching-name lookup
     * runs before the null-state check.
     */
    public static String getNotificationMessageForTimeDuration(TimeDuration timeDuration) {
        String state = timeDuration.getState();
        String matchingAuthorName = getMatchingAuthorNameForTimeDuration(timeDuration.getId());
        if (TextUtils.isEmpty(matchingAuthorName)) {
            matchingAuthorName = ResUtil.getString(R.string.admin);
        }

        if (state == null) {
            return "";
        }

        switch (state) {
            case "overridden":
                return ResUtil.getString(R.string.overridden_by, matchingAuthorName);
            case "correction":
                return ResUtil.getString(R.string.corrected_by, matchingAuthorName);
            case "deleted_correction":
                return ResUtil.getString(R.string.deleted_by_as_correction, matchingAuthorName);
            case "deleted":
                return ResUtil.getString(R.string.deleted_by, matchingAuthorName);
            case "effective":
                if (timeDuration.getModifiedById() != timeDuration.getEmployeeId()) {
                    return ResUtil.getString(R.string.added_by, getAuthorNameForTimeEntry(timeDuration));
                }
                return null;
            default:
                return "";
        }
    }

    /**
     * In time-approval mode an "open" state is enough, and "approval" also qualifies only for a
     * reporting employee whose method is not "NR". In timekeeper mode the state must be "open" and
     * the entry "effective", not admin-edited, with a reporting method that allows editing;
     * getState() must return non-null in that branch.
     */
    public static boolean isDurationEditable(TimeDuration timeDuration, boolean isTa, TimeApprovalEmployeeReportingDetail employeeReportingDetail, String state) {
        boolean isOpen = "open".equals(state);
        if (isTa) {
            return isOpen ||
                    ("approval".equals(state) && employeeReportingDetail.isReporting() &&
                            !employeeReportingDetail.getReportingMethod().equals("NR"));
        } else {

            if (!timeDuration.getState().equals("effective")) return false;

            if (timeDuration.isAdminEdited()) return false;

            if (!EssentialTimekeeperData.sharedInstance().reportingMethodAllowsEditing()) return false;

            return isOpen;

        }
    }

    /**
     * Ids are compared with equals on the passed-in day's id, so that id must not be null; returns
     * -1 when the day is not in the period's list.
     */
    public static int indexOfPayPeriodDay(PayPeriodDay payPeriodDay) {
        List<PayPeriodDay> days = EssentialTimesheetData.sharedInstance().getPayPeriod().getEmployeeTimeApproved();
        for (int i = 0; i < days.size(); i++) {
            if (payPeriodDay.getId().equals(days.get(i).getId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * An entry with neither a start nor an end time is never eligible; otherwise it is eligible
     * when location capture was skipped or coordinates are already present.
     */
    public static boolean isEligibleForProvidingGeolocation(TimeDuration timeDuration) {

        if (!timeDuration.hasStartTime() && !timeDuration.hasEndTime()) {
            return false;
        }

        if (timeDuration.geoLocationSkipped()) {
            return true;
        }

        return timeDuration.geoLocationSkipped() || timeDuration.hasGeolocationCoordinates();
    }

    /**
     * TextUtils.isEmpty treats null and empty strings alike, so either one counts as a missing
     * time.
     */
    public static boolean hasStartOrEndTime(TimeDuration timeDuration) {
            return !TextUtils.isEmpty(timeDuration.getStartTime()) || !TextUtils.isEmpty(timeDuration.getEndTime());
    }

    /**
     * Reformats both times from inPattern to outPattern through DateUtil and parses the results;
     * an end earlier than the start marks a shift that crosses midnight, so if outPattern keeps
     * only the time of day, a 22:00 start with a 06:00 end gives true. Any parse failure counts as
     * not overnight.
     */
    public static boolean isOvernightShift(String startTime, String endTime, String inPattern, String outPattern) {
        try {
            String startDateString = DateUtil.getDate(startTime, inPattern, outPattern);
            Date startDateObj = DateUtil.getDateObj(startDateString, outPattern);
            String endDateString = DateUtil.getDate(endTime, inPattern, outPattern);
            Date endDateObj = DateUtil.getDateObj(endDateString, outPattern);
            return endDateObj.before(startDateObj);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Only the selected date and employee id are set; every other field keeps the TimeDuration
     * defaults.
     */
    public static TimeDuration createNewTimeDuration(String selectedDate, int employeeId) {
        TimeDuration timeDuration = new TimeDuration();
        timeDuration.setSelectedDate(selectedDate);
        timeDuration.setEmployeeId(employeeId);
        return timeDuration;
    }

    /**
     * Time-approval mode reads the given employee's method from EssentialTAData, while timekeeper
     * mode reads the timekeeper state's method and ignores employeeId; a null method would throw
     * on equals.
     */
    static boolean isEmployeeReportingMethodSRH(int employeeId, boolean isTimeApproval) {
        String reportingMethod;
        if (isTimeApproval) {
            reportingMethod = EssentialTAData.sharedInstance().getEmployeeReportMethod(employeeId);
        } else {
            reportingMethod = EssentialTimekeeperData.sharedInstance().getState().getReportingMethod();
        }

        return reportingMethod.equals("SRH");
    }
}
