/*
 * Shows one time duration for editing and saves it. The duration is either a start/end clock pair
 * or self-reported hours, together with its work or meal-break type, project code, note and labor
 * fields. onCreateView takes the shared duration from EssentialTimesheetData and keeps a copy as
 * the unedited baseline. finishInitialization refills the views from the shared duration on every
 * resume and after a child screen returns, while pickers, the switch and the text watcher write
 * changes back into that shared object. The save menu compares against the baseline and sends
 * either a create or an update request, then adds or updates the note, and finally posts
 * TimeClockEvent and leaves the screen. Labor-field edits live in the EssentialTimekeeperData
 * singleton, and every request made here is queued so onDestroy can cancel it.
 */
package com.telnetec.components.ta.timesheets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.ta.laborfields.EditLaborFieldItemListAdapter;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.components.ta.projectcodes.EditProjectCodeActivity;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.ObjectsUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class EditTimeDurationSummaryFragment extends StepsPagerFragment {

    /**
     * Set only by the two factories. When true, create requests carry a matching duration id and
     * modifier id, and approver analytics events are tracked.
     */
    private boolean isApprover;
    /**
     * The working duration. The factories set it, but onCreateView and finishInitialization
     * replace it with the EssentialTimesheetData instance, so every edit made here changes that
     * shared object.
     */
    private TimeDuration timeDuration;
    /**
     * Snapshot copied in onCreateView before any listener can change the duration. Edit detection
     * compares against it, the previous note is looked up from it, and discarding restores it into
     * the shared data.
     */
    private TimeDuration originalTimeDuration;
    /**
     * Read from the duration in finishInitialization and sent with both create and update
     * requests. "WORK" shows the work-hours label; any other value, null included, shows meal
     * break.
     */
    private String activityType;
    /**
     * Fixed once in onCreateView. It picks the hours layout or the clock layout, which set of
     * listeners is installed, and whether requests carry hours or start/end times.
     */
    private boolean isSelfReportingHours;
    /**
     * The clock fields hold the hour of day (0-23) and minute of the current start and end. They
     * are the initial values of the two time pickers and stay 0 until finishInitialization parses
     * stored times or a picker sets them.
     */
    private int clockInMinute;
    private int clockInHour;
    private int clockOutMinute;
    private int clockOutHour;
    /**
     * Military-time strings built by DateUtil.getMilitaryTime. Requests send these, not the AM/PM
     * text shown on screen; they stay null in hours mode and until a time is parsed or picked.
     */
    private String formattedStartTime;
    private String formattedEndTime;

    private TextView dateText;
    private TextView startTimeText;
    private TextView endTimeText;
    private EditText hoursSelfReporting;
    private TextView hoursSubHeading;
    private TextView notesText;
    private ImageView overnightIcon;
    private Switch overnightShiftSwitch;
    private Button editTimeButton;
    private ProgressBar progressBar;

    private RelativeLayout selfReportingHoursLayout;
    private LinearLayout selfReportingRegularLayout;

    private TextView workTypeSelected;
    private RelativeLayout workOrMealBreakRow;
    private RelativeLayout projectCodesRow;
    private RelativeLayout notesRow;
    private RelativeLayout errorsRow;
    private RelativeLayout notificationsRow;
    private TextView projectCodeSelected;
    private TextView errorsText;
    private TextView notificationsText;
    private RecyclerView editLaborGroupFieldsList;
    private boolean shouldUseLaborField;

    /**
     * Parsed with the "HH:mm:ss" pattern in finishInitialization from the stored start and end
     * strings.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Seeded from the duration's next-day flag and changed through the switch listener, including
     * when updateOvernightSwitch calls setChecked. It is sent as the request's next-day value and
     * decides the 24-hour shifts in finishInitialization.
     */
    private boolean isOvernightShift;
    private String startTime;
    private String endTime;
    /**
     * hours holds the raw stored value shown in hours mode; hoursEntered holds the text captured
     * when the keyboard's Done action is pressed, for validation.
     */
    private String hours;
    private String hoursEntered;
    /**
     * May be null; setupLaborFieldsData then shows no labor groups at all.
     */
    private List<LaborGroup> employeeLaborGroups;
    /**
     * Each network request is appended here and never removed; onDestroy cancels every entry so no
     * callback runs against a destroyed fragment.
     */
    private List<Request> mPendingRequests = new ArrayList<>();
    /**
     * Only the approver factory sets it, so it is null in the employee view. It is sent as the
     * "scope" analytics property and passed to the labor field adapter.
     */
    private String tabName;
    /**
     * True when the duration already has a non-zero id, i.e. an existing entry rather than a new
     * one.
     */
    boolean isEditEntryView;

    /**
     * Factory method used to create new instances of this fragment.
     * Intended to be used within the individual employee view of Time Entry.
     *
     * @param timeDuration The {@link TimeDuration} to display and edit
     * @param employeeLaborGroups The {@link List} of {@link LaborGroup} set up for the current employee
     * @return A new fragment instance.
     */

    public static EditTimeDurationSummaryFragment newCurrentEmployeeViewInstance(TimeDuration timeDuration,
                                                                                 List<LaborGroup> employeeLaborGroups, boolean shouldUseLaborField) {
        // Employee-view variant: the approver flag is forced to false and tabName is left null.
        EditTimeDurationSummaryFragment fragment = new EditTimeDurationSummaryFragment();
        fragment.timeDuration = timeDuration;
        // An id of 0 marks a duration that has not been saved yet; any other id marks an edit of
        // an existing entry.
        fragment.isEditEntryView = (timeDuration.getId() != 0) ? true : false;
        fragment.isApprover = false;
        fragment.employeeLaborGroups = employeeLaborGroups;
        fragment.shouldUseLaborField = shouldUseLaborField;
        return fragment;
    }

    /**
     * Factory method used to create new instances of this fragment.
     * For use within Time Entry approver view.
     *
     * @param timeDuration The individual time duration we are creating or editing
     * @param employeeLaborGroups The {@link List} of {@link LaborGroup} set up for the current employee
     * @return A new fragment instance.
     */

    public static EditTimeDurationSummaryFragment newApproverViewInstance(TimeDuration timeDuration,
                                                                          List<LaborGroup> employeeLaborGroups,
                                                                          boolean shouldUseLaborField,
                                                                          String tabName) {
        // Approver-view variant: same setup as the employee factory, plus the approver flag and
        // the tab name used for analytics scope.
        EditTimeDurationSummaryFragment fragment = new EditTimeDurationSummaryFragment();
        fragment.timeDuration = timeDuration;
        fragment.isEditEntryView = (timeDuration.getId() != 0) ? true : false;
        fragment.isApprover = true;
        fragment.employeeLaborGroups = employeeLaborGroups;
        fragment.shouldUseLaborField = shouldUseLaborField;
        fragment.tabName = tabName;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with the event bus through the base class and declares an options menu, so
        // onCreateOptionsMenu adds the save item.
        super.onCreate(savedInstanceState);
        setupWithEventBus();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.edit_time_duration_summary, container, false);

        // The shared duration replaces the factory-supplied one. The copy on the next line must be
        // taken before any listener edits it, because equality against that copy is how changes
        // are detected.
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        originalTimeDuration = ObjectsUtil.copy(timeDuration, TimeDuration.class); // make a new copy of edited time duration object

        progressBar = ViewFinder.byId(v, R.id.progress_bar);

        // connect to corresponding xml IDs
        selfReportingRegularLayout = ViewFinder.byId(v, R.id.self_reporting_regular_layout);
        selfReportingHoursLayout = ViewFinder.byId(v, R.id.self_reporting_hours_layout);
        workOrMealBreakRow = ViewFinder.byId(v, R.id.work_or_meal_break_row);
        workTypeSelected = ViewFinder.byId(v, R.id.work_or_break_selected);
        projectCodesRow = ViewFinder.byId(v, R.id.project_codes_row);
        projectCodeSelected = ViewFinder.byId(v, R.id.project_code_selected);
        notesRow = ViewFinder.byId(v, R.id.notes_row);
        notesText = ViewFinder.byId(v, R.id.all_notes);
        overnightShiftSwitch = ViewFinder.byId(v, R.id.overnight_shift_switch);

        errorsRow  = ViewFinder.byId(v, R.id.errors_row);
        notificationsRow = ViewFinder.byId(v, R.id.notifications_row);
        errorsText  = ViewFinder.byId(v, R.id.error_text);
        notificationsText = ViewFinder.byId(v, R.id.notifications_text);

        hoursSelfReporting = ViewFinder.byId(v, R.id.self_reporting_hours_text);
        hoursSubHeading = ViewFinder.byId(v, R.id.hours_sub_heading);
        dateText = ViewFinder.byId(v, R.id.date_text);
        startTimeText = ViewFinder.byId(v, R.id.start_time);
        endTimeText = ViewFinder.byId(v, R.id.end_time);
        overnightIcon = ViewFinder.byId(v, R.id.overnight_icon);
        editTimeButton = ViewFinder.byId(v, R.id.edit_time_button);
        //For labor fields
        editLaborGroupFieldsList = ViewFinder.byId(v,R.id.labor_fields_list);
        // Nested scrolling is disabled so the labor field list scrolls with its parent; the
        // adapter is attached later in setupLaborFieldsData.
        editLaborGroupFieldsList.setNestedScrollingEnabled(false);
        editLaborGroupFieldsList.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL, false));

        // setup onClick listeners for notes, work or meal break row, project codes selection rows, and more
        notesRow.setOnClickListener(view -> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            Intent intent = new Intent(getContext(), EditNoteActivity.class);
            startActivityForResult(intent, 7);
        });

        // Request code 8 for choosing work or meal break. A RESULT_OK return refreshes the views,
        // including the activity type that will be sent.
        workOrMealBreakRow.setOnClickListener(view -> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            Dependencies.instance().analytics().track("activity_work_or_meal_break_pressed");
            Intent intent = new Intent(getContext(), WorkTypeSelectionActivity.class);
            startActivityForResult(intent, 8);
        });

        // Request code 1 opens the project code picker in switch mode. The labor-field flag
        // decides whether HR or TA project codes apply there, matching the hasProjectCodes checks
        // here.
        projectCodesRow.setOnClickListener(view -> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            Dependencies.instance().analytics().track("activity_edit_detail_project_code_pressed");
            Intent intent = new Intent(getContext(), EditProjectCodeActivity.class);
            intent.putExtra("is_switching_project_code", true); // this lets intent know not to create time duration data
            intent.putExtra("should_use_labor_field", shouldUseLaborField);
            startActivityForResult(intent, 1);
        });

        // finish setting up view
        isSelfReportingHours = !isTimeDurationCreatedWithSR(timeDuration); // if time is regular clock in / out, hide hours section

        // Exactly one of the two layouts is visible, matching which listener set is installed
        // below.
        selfReportingRegularLayout.setVisibility(isSelfReportingHours ? View.GONE : View.VISIBLE); // hide or show regular clock time / SR clock hours layouts
        selfReportingHoursLayout.setVisibility(isSelfReportingHours ? View.VISIBLE : View.GONE);

        // Must run before finishInitialization, which first runs from onResume and reads
        // isOvernightShift to decide the 24-hour shifts.
        setupOvernightShiftSwitchAndIcon();

        // Both branches assign editTimeButton's click listener, so the button either toggles hours
        // entry or opens the start time picker, depending on the mode.
        if (isSelfReportingHours) {
            setupHoursActionListener(); // set up edit hours self reporting networking
        } else {
            setupStartAndEndTimeActionListeners(); // set up edit time listeners
        }

        if (isApprover) {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_viewed", new Properties().putValue("scope", tabName));
        }

        //Reset selected labor groups field
        EssentialTimekeeperData.sharedInstance().resetLaborGroupFieldsEdited();
        setHasOptionsMenu(true); // tell activity fragment manager that you have options menu
        return v;
    }

    /**
     * Returns true for a new duration (id 0) when the organisation is self reporting regular. For
     * an existing one it returns false only when both start and end times are null or empty. For
     * example, start "08:00:00" with a null end returns true, so the caller sets
     * isSelfReportingHours to false and shows the clock layout.
     */
    private boolean isTimeDurationCreatedWithSR(TimeDuration timeDuration) {
        // If the time duration is just being created now, check if we are on a org that uses
        // self reporting regular
        if (timeDuration.getId() == 0) {
            return EssentialTimekeeperData.sharedInstance().isSelfReportingRegular();
        } else {
            //If we have already started the duration, check what time ranges we have for it to find out if this was created with SRR or not
            return TextUtilities.isNullOrEmpty(timeDuration.getStartTime()) && TextUtilities.isNullOrEmpty(timeDuration.getEndTime()) ? false : true;
        }
    }

    /**
     * When moving in and out of the app, record whether the time entry has been edited
     */
    @Override
    public void onPause() {
        ((CreateOrEditTimeDurationActivity) getActivity()).setHasBeenEdited(timeDurationHasBeenEdited());
        super.onPause();
    }

    /**
     * Check which network calls (if any) need to be applied to update the backend with the new
     * time duration changes that have been made, based on the method of editing the original entry
     * and the role of the current user
     */
    private void updateTimeDurationOnBackend() {
        if (timeDurationHasBeenEdited()) {
            progressBar.setVisibility(View.VISIBLE); //start spinner
            Dependencies.instance().analytics().track("activity_edit_save_time_entry_pressed");
            // Check if the time duration is a matching duration
            boolean isMatchingDuration = timeDuration.getMatchingDurationId() != 0;
            if (isApprover) {
                Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_edited", new Properties().putValue("scope", tabName));
            }
            String currentEmployeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
            // check is current edited time duration is a matching duration
            if (isMatchingDuration) {
                updateExistingTimeDuration();
            } else {
                if (!TextUtilities.isNullOrEmpty(currentEmployeeId) && timeDuration.getModifiedById() == Integer.parseInt(currentEmployeeId)) {
                    // current employee recently edited this duration, update
                    updateExistingTimeDuration();
                } else {
                    // create new time duration
                    createNewTimeDuration();
                }
            }
        } else { // nothing has been edited, just return to previous scene
            // With nothing changed, no request is made and the screen simply closes.
            actionComplete();
        }
    }

    // creates new time duration for employee
    private void createNewTimeDuration() {
        // On success the server's duration is passed on, because a new note must be attached to
        // the newly returned id. On error the spinner stops and the alert is shown only while the
        // fragment is still attached to a context.
        Dependencies.instance().analytics().track("activity_edit_submit_time_entry_pressed");

        TimeDurationRequestData data = new TimeDurationRequestData();
        updateCreateEntryRequestData(data);

        mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationRequest(
                data,
                new Response.Listener<TimeDuration>(){
                    @Override
                    public void onResponse(TimeDuration response) {
                        handleSuccessfulCreateTimeEntryEvent(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE); //stop spinner and display error

                        if (isAdded()) {
                            AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_submit_request));
                        }
                    }
                }
                )
        );
    }

    // updates an existing time duration
    private void updateExistingTimeDuration() {
        // The response body is ignored; success moves on to comparing and saving the note.
        TimeDurationUpdateRequestData timeDurationUpdateRequestData = new TimeDurationUpdateRequestData();
        updateModifyEntryRequestData(timeDurationUpdateRequestData);

        mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationUpdateRequest(
                timeDurationUpdateRequestData,
                new Response.Listener<JSONObject>(){
                    @Override
                    public void onResponse(JSONObject response) {
                        handleSuccessfulTimeEntryUpdateEvent();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE); //stop spinner and display error

                        if (isAdded()) {
                            AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_submit_request));
                        }
                    }
                }
                )
        );
    }

    /**
     * Prepare and send a request to add a {@link TimeDurationNote} to the newly created
     * time duration
     */
    private void handleSuccessfulCreateTimeEntryEvent(final TimeDuration savedTimeDuration) {
        // Decides from the visible notes text: if it is empty, saving ends without a note request.
        // Otherwise the content comes from the current employee's note on the edited duration and
        // stays unset if there is none.
        if(TextUtils.isEmpty(notesText.getText().toString())) {
            handleFinishedSavingEntireTimeEntryEvent();
            return;
        }
        // The note is attached to the id returned for the newly saved duration.
        TimeDurationNote note = new TimeDurationNote(); // 1. create note for the newly saved time duration
        TimeDurationNote currentEmployeeNoteForTimeDuration = TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration); // 2. check if edited note is current employee note
        if (currentEmployeeNoteForTimeDuration != null && !TextUtils.isEmpty(currentEmployeeNoteForTimeDuration.getContent())) {
            note.setContent(currentEmployeeNoteForTimeDuration.getContent());
        }
        note.setAuthorId(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId())); // current employee
        // Uses the id of the saved duration returned by the server, not the local duration's id.
        note.setTaEmployeeTimeDuration_id(savedTimeDuration.getId()); // specifies this id in the request url
        mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationAddNoteRequest(
                note,
                new Response.Listener<TimeDurationNote>(){
                    @Override
                    public void onResponse(TimeDurationNote response) {
                        handleFinishedSavingEntireTimeEntryEvent();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE); //stop spinner and show error

                        if (isAdded()) {
                            AlertDialogUtil.displayNetworkErrorAlert(getContext(), ResUtil.getString(R.string.failed_to_submit_note), ResUtil.getString(R.string.failed_to_save_note_goto_website_hint));
                        }
                    }
                }
                )
        );
    }

    /**
     * HR or TA project codes are checked according to shouldUseLaborField. When the state has
     * labor-field-specific project codes and labor fields are in use, the code id is appended to
     * the group id list; otherwise it goes into projectCode_id. An approver's create request
     * splits the original, so the matching id is the original's id and the modifier is the current
     * employee. Hours mode sends the EditText text in two-decimal form; clock mode sends the two
     * formatted times.
     */
    private void updateCreateEntryRequestData(TimeDurationRequestData timeDurationRequestData) {
        boolean hasProjectCodes = shouldUseLaborField ?
                EssentialTimekeeperData.sharedInstance().hasHrProjectCodes() :
                EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();

        ProjectCode projectCode = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(timeDuration, shouldUseLaborField);
        List<Integer> laborFieldIds =  EssentialTimekeeperData.sharedInstance().getUpdatedLaborFieldIdsForTimeDuration(timeDuration);

        //Add ProjectCode id, either as a labor field id or as the project code
        if(hasProjectCodes && projectCode != null) {
            if(EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes() && shouldUseLaborField)
                laborFieldIds.add(Integer.parseInt(projectCode.getId()));
            else
                timeDurationRequestData.setProjectCode_id(Integer.parseInt(projectCode.getId()));
        }

        if(isApprover) {
            String currentEmployeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
            timeDurationRequestData.setMatchingDurationId(timeDuration.getId()); // splitting an existing time duration, so set matching duration to current id
            timeDurationRequestData.setModifiedById(Integer.parseInt(currentEmployeeId));
        }

        if (isSelfReportingHours) {
            timeDurationRequestData.setHours(TextUtilities.formatToTwoDecimals(hoursSelfReporting.getText().toString()));
        } else {
            timeDurationRequestData.setStartTime(formattedStartTime);
            timeDurationRequestData.setEndTime(formattedEndTime);
        }

        timeDurationRequestData.setGroupIds(laborFieldIds);
        timeDurationRequestData.setNextDay(isOvernightShift);
        timeDurationRequestData.setEmployeeId(timeDuration.getEmployeeId());
        timeDurationRequestData.setActivity(activityType);
        timeDurationRequestData.setTimeApproved_id(timeDuration.getTimeApprovedId());
    }

    /**
     * Same project code placement rule as the create path. Unlike create, it always carries the
     * existing id and matching id and always sets the current employee as modifier, whatever the
     * role.
     */
    private void updateModifyEntryRequestData(TimeDurationUpdateRequestData timeDurationUpdateRequestData) {
        List<Integer> laborFieldIds =  EssentialTimekeeperData.sharedInstance().getUpdatedLaborFieldIdsForTimeDuration(timeDuration);
        boolean hasProjectCodes = shouldUseLaborField ?
                EssentialTimekeeperData.sharedInstance().hasHrProjectCodes() :
                EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();

        ProjectCode projectCode = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(timeDuration, shouldUseLaborField);

        //Add ProjectCode id, either as a labor field id or as the project code
        if(hasProjectCodes && projectCode != null) {
            if(EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes() && shouldUseLaborField)
                laborFieldIds.add(Integer.parseInt(projectCode.getId()));
            else
                timeDurationUpdateRequestData.setProjectCode_id(Integer.parseInt(projectCode.getId()));
        }

        timeDurationUpdateRequestData.setId(timeDuration.getId());
        timeDurationUpdateRequestData.setGroupIds(laborFieldIds);
        timeDurationUpdateRequestData.setMatchingDurationId(timeDuration.getMatchingDurationId());
        timeDurationUpdateRequestData.setNextDay(isOvernightShift);
        timeDurationUpdateRequestData.setEmployeeId(timeDuration.getEmployeeId());
        timeDurationUpdateRequestData.setActivity(activityType);
        timeDurationUpdateRequestData.setTimeApproved_id(timeDuration.getTimeApprovedId());

        if (isSelfReportingHours) {
            timeDurationUpdateRequestData.setHours(TextUtilities.formatToTwoDecimals(hoursSelfReporting.getText().toString()));
        } else {
            timeDurationUpdateRequestData.setStartTime(formattedStartTime);
            timeDurationUpdateRequestData.setEndTime(formattedEndTime);
        }

        timeDurationUpdateRequestData.setModifiedById(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId()));
    }

    /**
     * Compare to previous note for the time entry and try to update that note on the backend. If
     * there is no previous note, instead just create a new one via {@link #sendRequestToAddNoteToTimeDuration()}
     */
    private void handleSuccessfulTimeEntryUpdateEvent() {
        // The previous note comes from the unedited snapshot. With no previous note, an empty
        // notes text finishes the save and non-empty text adds a new note. With a previous note,
        // equal content finishes the save and different content sends an update.
        TimeDurationNote previousNote = TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(originalTimeDuration);
        if (previousNote == null) {
            if(TextUtils.isEmpty(notesText.getText().toString())) {
                handleFinishedSavingEntireTimeEntryEvent();
            }else {
                sendRequestToAddNoteToTimeDuration();
            }
            return;
        }

        TimeDurationNote editedNote = TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration);
        String startingNoteText = previousNote.getContent();
        String currentNoteText = TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration).getContent();

        // A plain string comparison, so whitespace-only edits also count as a change and trigger
        // the update request.
        if (startingNoteText.equals(currentNoteText)) {
            handleFinishedSavingEntireTimeEntryEvent();
        } else {
            editedNote.setContent(currentNoteText);
            sendRequestForUpdatingNote(editedNote);
        }
    }

    /**
     * Relies on TimeDuration.equals against the snapshot. It also reports an edit whenever any
     * labor field id is selected, so changing only a labor field with the duration itself
     * unchanged still counts as edited.
     */
    private boolean timeDurationHasBeenEdited() {
        List<Integer> laborGroupFieldSelections = EssentialTimekeeperData.sharedInstance().getSelectedLaborFieldIds();
        return !timeDuration.equals(originalTimeDuration) || !laborGroupFieldSelections.isEmpty();
    }

    private void sendRequestForUpdatingNote(TimeDurationNote note) {
        // Success ends the save; failure stops the spinner and shows the note-specific error with
        // the website hint, again only while attached.
        mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationUpdateNoteRequest(
                note,
                new Response.Listener<TimeDurationNote>(){
                    @Override
                    public void onResponse(TimeDurationNote response) {
                        handleFinishedSavingEntireTimeEntryEvent();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE); //stop spinner and show error dialog

                        if (isAdded()) {
                            AlertDialogUtil.displayNetworkErrorAlert(getContext(), ResUtil.getString(R.string.failed_to_submit_note), ResUtil.getString(R.string.failed_to_save_note_goto_website_hint));
                        }
                    }
                }
                )
        );
    }

    /**
     * Used after an update when the entry had no earlier note from this employee. The note
     * attaches to the existing duration id, and content stays unset if the edited duration has no
     * note from the current employee.
     */
    private void sendRequestToAddNoteToTimeDuration() {
        TimeDurationNote note = new TimeDurationNote();
        if (TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration) != null) {
            note.setContent(TimeSheetUtil.getCurrentEmployeeNoteForTimeDuration(timeDuration).getContent());
        }
        note.setAuthorId(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId()));
        note.setTaEmployeeTimeDuration_id(timeDuration.getId());

        mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationAddNoteRequest(
                note,
                new Response.Listener<TimeDurationNote>(){
                    @Override
                    public void onResponse(TimeDurationNote response) {
                        handleFinishedSavingEntireTimeEntryEvent();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE); //stop spinner and show error dialog

                        if (isAdded()) {
                            AlertDialogUtil.displayNetworkErrorAlert(getContext(), ResUtil.getString(R.string.failed_to_submit_note), ResUtil.getString(R.string.failed_to_save_note_goto_website_hint));
                        }
                    }
                }
                )
        );
    }

    //when updating of entire time entry is finished, tell fragment manager we are finished by sending the bus event, and implement in other activity
    private void handleFinishedSavingEntireTimeEntryEvent() {
        // Every successful save path ends here. The TimeClockEvent lets other subscribers reload
        // before this screen closes.
        EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.TimeClockEvent());
        actionComplete(); // exit to previous screen
    }

    /**
     * Asks TimeSheetUtil whether the displayed start and end times form an overnight shift,
     * passing "h:mm a" and "HH:mm:ss" as the patterns. If they do, the switch is forced on and
     * disabled so it cannot be turned off; otherwise it is turned off and enabled. setChecked
     * fires the switch listener only when the state actually changes, which keeps isOvernightShift
     * in step.
     */
    private void updateOvernightSwitch() {
        String startTimeText = this.startTimeText.getText().toString();
        String endTimeText = this.endTimeText.getText().toString();
        boolean nextDay = TimeSheetUtil.isOvernightShift(startTimeText, endTimeText, "h:mm a", "HH:mm:ss");
        if (nextDay) {
            overnightIcon.setVisibility(View.VISIBLE);
            overnightShiftSwitch.setChecked(true);
            overnightShiftSwitch.setEnabled(false);
            timeDuration.setNextDay(true);
        } else {
            overnightIcon.setVisibility(View.GONE);
            overnightShiftSwitch.setChecked(false);
            overnightShiftSwitch.setEnabled(true);
            timeDuration.setNextDay(false);
        }
    }

    private void setupOvernightShiftSwitchAndIcon() {
        // The initial checked state is applied before the listener is attached, so opening the
        // screen neither tracks analytics nor re-writes the flag.
        boolean nextDay = timeDuration.isNextDay();
        isOvernightShift = nextDay;
        int visibility = nextDay ? View.VISIBLE : View.GONE;
        overnightIcon.setVisibility(visibility);
        overnightShiftSwitch.setChecked(nextDay);

        // Each user toggle updates both the local flag sent in requests and the duration's
        // next-day value used for edit detection.
        overnightShiftSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            isOvernightShift = isChecked;
            timeDuration.setNextDay(isChecked);
            overnightIcon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Left empty; saving happens only through the save menu item.
     */
    @Override
    public void saveData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 8, 7 and 1 match the work-type, note and project code screens launched in
        // onCreateView. A cancelled result leaves the views as they were.
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 8
                        || requestCode == 7
                        || requestCode == 1)) {
            finishInitialization();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so changes written to the shared duration by other screens are
        // shown.
        finishInitialization();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request ever queued, including ones already finished, since the list is
        // never pruned.
        for (Request req: mPendingRequests) {
            req.cancel();
        }
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.summary);
    }

    @Override
    public String getFragmentTag() {
        // Class.toString yields "class " followed by the full class name, used as the tag.
        return EditTimeDurationSummaryFragment.class.toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The home button goes through the discard check instead of closing directly.
        if (itemId == android.R.id.home) {
            checkDiscardChanges();
            return true;
        } else if (itemId == R.id.save) {
            updateTimeDurationOnBackend();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only prompts when something changed. Discard puts the snapshot back into
     * EssentialTimesheetData, undoing edits made directly on the shared duration, then closes;
     * Cancel only dismisses the dialog.
     */
    private void checkDiscardChanges() {
        if (timeDurationHasBeenEdited()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.discard_changes);
            AlertDialog alertDialogTest = builder.create();
            alertDialogTest.setButton(AlertDialog.BUTTON_POSITIVE, ResUtil.getString(R.string.discard), (dialog, which) -> {
                EssentialTimesheetData.sharedInstance().setTimeDuration(originalTimeDuration);
                dialog.dismiss();
                actionComplete();
            });
            alertDialogTest.setButton(AlertDialog.BUTTON_NEGATIVE, ResUtil.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            alertDialogTest.show();
        }else {
            actionComplete();
        }

    }

    /**
     * A group is offered only if it is enabled, has labor fields, and matches the group type id of
     * one of the duration's selected fields. It is added once per such matching field. It reads
     * the duration held before finishInitialization re-reads it on the following line.
     */
    private void setupLaborFieldsData() {
        List<LaborGroup> availableGroups = new ArrayList<>();
        List<LaborField> selectedLaborFields = timeDuration.getSelectedLaborFields();
        // add all groups to employee groups available to edit here
        if(employeeLaborGroups == null){
            return;
        }
        for(LaborGroup group : employeeLaborGroups){
            List<LaborField> groupFields = group.getLaborFields();

            if(group.isEnabled() && groupFields!= null && !groupFields.isEmpty()){
                for(LaborField field: selectedLaborFields){
                    if(field.getGroupTypeId() == group.getId())
                        availableGroups.add(group);
                }
            }
        }
        // When any group selection was edited on this screen, fields are rebuilt from those edits;
        // otherwise the duration's own selected fields are shown.
        List<LaborField> laborFieldsToShow = !EssentialTimekeeperData.sharedInstance().getLaborGroupFieldsSelectedMap().isEmpty() ?
                                              getUpdatedLaborFields(availableGroups) :
                                              selectedLaborFields;
        // update recycler view with the groups available
        editLaborGroupFieldsList.setAdapter(new EditLaborFieldItemListAdapter(availableGroups, laborFieldsToShow, tabName));
    }

    /**
     * For each offered group, an edited selection in the shared map wins and is resolved through
     * group.getSelectedLaborField with the mapped value. Groups without an edit fall back to the
     * duration's selected fields of that group.
     */
    private List<LaborField> getUpdatedLaborFields(List<LaborGroup> laborGroupsAvailable) {
        Map<Integer, Integer> laborGroupFieldsSelectedMap = EssentialTimekeeperData.sharedInstance().getLaborGroupFieldsSelectedMap();
        //Get currently set labor fields for time duration
        List<LaborField> laborFields = new ArrayList<>();
        for (LaborGroup group : laborGroupsAvailable) {
            Integer groupId = group.getId();
            if(laborGroupFieldsSelectedMap.containsKey(groupId)){
                laborFields.add(group.getSelectedLaborField(laborGroupFieldsSelectedMap.get(groupId)));
            }else{
                for(LaborField field: timeDuration.getSelectedLaborFields()){
                    if(field.getGroupTypeId() == groupId)
                        laborFields.add(field);
                }
            }
        }
        return laborFields;
    }

    @Override
    public void finishInitialization() {
        // Labor fields are set up before the duration is re-read, then all remaining views are
        // filled from the shared duration.
        setupLaborFieldsData();
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        String dateFormat = "EEEE MMM d, yyyy";
        String date = timeDuration.getSelectedDate();
        // A new duration may have no selected date, so the pay period day is formatted with the
        // same pattern to give the parse below a value.
        if (date == null) {
            date = DateUtil.getDate(EssentialTimesheetData.sharedInstance().getPayPeriodDay().getDate(), dateFormat);
        }
        try {
            dateText.setText(DateUtil.getDate(date, dateFormat, "EEEE\u2002MMM d"));
        } catch (ParseException e) {
            // if an error occurs, hide subheading so empty one isn't displayed
            dateText.setVisibility(View.GONE);
        }

        if (isSelfReportingHours) {
            hours = timeDuration.getHours();
            hoursSelfReporting.setText(TextUtilities.formatToTwoDecimals(hours));
            hoursSubHeading.setText(ResUtil.getString(R.string.hours));
        } else {
            // Each stored time is parsed with "HH:mm:ss" into hour and minute fields. For example
            // "22:30:00" gives clockInHour 22 and clockInMinute 30, which the picker then opens at
            // and which getMilitaryTime rebuilds into the string sent later.
            startTime = timeDuration.getStartTime();
            endTime = timeDuration.getEndTime();
            Calendar cal = Calendar.getInstance();
            try {
                if (startTime != null) {
                    startDate = DateUtil.getDateObj(startTime, "HH:mm:ss");
                    cal.setTime(startDate);
                    clockInHour = cal.get(Calendar.HOUR_OF_DAY);
                    clockInMinute = cal.get(Calendar.MINUTE);
                    formattedStartTime = DateUtil.getMilitaryTime(clockInHour, clockInMinute);
                }

                if (endTime != null) {
                    endDate = DateUtil.getDateObj(endTime, "HH:mm:ss");
                    cal.setTime(endDate);
                    clockOutHour = cal.get(Calendar.HOUR_OF_DAY);
                    clockOutMinute = cal.get(Calendar.MINUTE);
                    formattedEndTime = DateUtil.getMilitaryTime(clockOutHour, clockOutMinute);
                }

                startTimeText.setText(DateUtil.getAmPmTime(startTime, true));
                endTimeText.setText(DateUtil.getAmPmTime(endTime, true));
                Date startTimeDate = DateUtil.getDateObj(startTime, "HH:mm:ss");
                Date endTimeDate = DateUtil.getDateObj(endTime, "HH:mm:ss");

                // If TimeSheetUtil reports the stored times as overnight, the switch is locked and
                // only the end moves a day later, e.g. 22:00:00 to 06:00:00 becomes 8 hours
                // instead of negative. Otherwise both times move a day, so the whole shift sits on
                // the next day and the span is unchanged.
                if (isOvernightShift) {
                    overnightIcon.setVisibility(View.VISIBLE);
                    if (TimeSheetUtil.isOvernightShift(startTime, endTime, "HH:mm:ss", "HH:mm:ss")) {
                        overnightShiftSwitch.setEnabled(false);
                        endTimeDate.setTime(endTimeDate.getTime() + (24 * 60 * 60 * 1000));
                    } else {
                        startTimeDate.setTime(startTimeDate.getTime() + (24 * 60 * 60 * 1000));
                        endTimeDate.setTime(endTimeDate.getTime() + (24 * 60 * 60 * 1000));
                    }
                } else {
                    overnightIcon.setVisibility(View.GONE);
                }

                hoursSubHeading.setText(ResUtil.getString(R.string.number_hours_caps, DateUtil.getHoursBetweenDates(startTimeDate, endTimeDate)));
            } catch (ParseException|NullPointerException e) {
                // if an error occurs, hide subheading so empty one isn't displayed
                hoursSubHeading.setVisibility(View.GONE);
            }
        }

        activityType = timeDuration.getActivity();
        boolean isWorkActivity = "WORK".equals(activityType);

        workTypeSelected.setText(ResUtil.getString(isWorkActivity ? R.string.work_hours : R.string.meal_break));

        // check if project code is selected
        boolean hasProjectCodes = shouldUseLaborField ?
                EssentialTimekeeperData.sharedInstance().hasHrProjectCodes() :
                EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();

        ProjectCode projectCode = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(timeDuration, shouldUseLaborField);

        // When there are no project codes or the duration has none, the row is hidden; nothing in
        // this class shows it again.
        if(hasProjectCodes && projectCode != null){
            projectCodeSelected.setText(projectCode.getDescription());
        }else
            projectCodesRow.setVisibility(View.GONE); //if no codes or code isn't created yet, hide layout for selection

        // The returned view replaces the field, and handleSuccessfulCreateTimeEntryEvent and
        // handleSuccessfulTimeEntryUpdateEvent later read their text from it.
        notesText  = TimeSheetUtil.getFormattedNotesTextViewForTimeDuration(timeDuration, notesText);

        String statusValidation = timeDuration.getValidStatus();
        // TextUtils.equals is null-safe, so a null status also shows the errors row.
        if(! TextUtils.equals(statusValidation, "valid")) {
            errorsRow.setVisibility(View.VISIBLE);
            errorsText.setText(TimeSheetUtil.getStatusErrorMessageForTimeDuration(statusValidation));
        }else {
            errorsRow.setVisibility(View.GONE);
        }

        String timeState = timeDuration.getState();
        // Any state other than "effective" shows TimeSheetUtil's notification message; admin edits
        // are reported only for effective entries.
        if(!TextUtils.equals(timeState, "effective")){
            notificationsRow.setVisibility(View.VISIBLE);
            notificationsText.setText(TimeSheetUtil.getNotificationMessageForTimeDuration(timeDuration));
        }else if(timeDuration.isAdminEdited()){
            notificationsRow.setVisibility(View.VISIBLE);
            notificationsText.setText(ResUtil.getString(R.string.edited_by_admin));
        }else {
            notificationsRow.setVisibility(View.GONE);
        }
    }

    public void setupHoursActionListener(){
        // Each change writes the raw text into the duration, so edit detection sees typing
        // immediately, before any validation.
        hoursSelfReporting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                timeDuration.setHours(hoursSelfReporting.getText().toString());
            }
        });

        // The button's colour doubles as its state: focus animates it to primary_a with the
        // enter-hours label, and losing focus resets it.
        hoursSelfReporting.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) { // edit hours subheading was pressed, so change button to allow submittable
                Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
                setEditTimeButtonActive();
            } else {
                resetEditTimeButton(); // user clicked elsewhere on dialog, so reset button to "edit time" state
            }
        });

        // Only the Done action is validated, in order: empty, non-numeric, over 24. For example
        // "25" reaches the third dialog, while "24" passes because only values greater than 24 are
        // rejected. Returning false keeps the default editor action handling.
        hoursSelfReporting.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) { // on enter submission
                hoursEntered = hoursSelfReporting.getText().toString();
                // user submitted screen with no hours entered, throw error
                if (TextUtils.isEmpty(hoursEntered)) {
                    new androidx.appcompat.app.AlertDialog.Builder(getContext())
                            .setMessage(ResUtil.getString(R.string.enter_hours_error))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null)
                            .show();
                }
                // hours entered aren't a valid number
                else if (!TextUtilities.isNumeric(hoursEntered)) {
                    new androidx.appcompat.app.AlertDialog.Builder(getContext())
                            .setMessage(ResUtil.getString(R.string.enter_valid_hours))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null)
                            .show();
                }
                else if (Float.parseFloat(hoursEntered) > 24.0F) {
                    new androidx.appcompat.app.AlertDialog.Builder(getContext())
                            .setMessage(ResUtil.getString(R.string.enter_below_twenty_four_hours))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null)
                            .show();
                }
                // user hit submit, so hide keyboard before submitting data
                else {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(hoursSelfReporting.getWindowToken(), 0);
                    // hide cursor
                    hoursSelfReporting.setFocusableInTouchMode(false);
                    hoursSelfReporting.setFocusable(false);
                    hoursSelfReporting.setFocusableInTouchMode(true);
                    hoursSelfReporting.setFocusable(true);
                }
            }
            return false;
        });

        // Monitor "enter hours" button perform actions
        editTimeButton.setOnClickListener(view -> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            // Submission button - if it's in an "enabled" state, user hit "submit" so hide the keyboard
            if (((ColorDrawable) editTimeButton.getBackground()).getColor() != ResUtil.getColor(R.color.primary_a)) {
                hoursSelfReporting.requestFocus(); // bring back up keyboard if user escaped after clicking subheading or pressing "submit"
                hoursSelfReporting.selectAll();
                KeyboardUtil.showSoftKeyboard(getContext(), hoursSelfReporting);
            } else {
                // user hit submit, so hide keyboard before submitting data and remove highlight around text
                hoursSelfReporting.clearFocus();
                KeyboardUtil.hideSoftKeyboard(getContext(), hoursSelfReporting);
            }
        });
    }

    public void setupStartAndEndTimeActionListeners() {
        // Picking a start time stores the hour and minute, formats the military string, shows it
        // as AM/PM and recomputes hours against the current end. Hours here get no one-day
        // adjustment; the end picker opened next recomputes them. Parse errors only hide the hours
        // line, while any other exception is also reported to Crashlytics with both time strings.
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View startTimeView) {
                Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
                Dependencies.instance().analytics().track("edit_activity_start_time_pressed");
                // The final false opens the picker in 12-hour mode at the stored start hour and
                // minute.
                TimePickerDialog pickerDialog = new TimePickerDialog(getContext(),
                        R.style.TimePickerDialogThemeCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                clockInHour = selectedHour;
                                clockInMinute = selectedMinute;

                                formattedStartTime = DateUtil.getMilitaryTime(selectedHour, selectedMinute);
                                startTimeText.setText(DateUtil.getAmPmTime(formattedStartTime, true)); // set new text for start time
                                try {
                                    Date startTimeDate = DateUtil.getDateObj(formattedStartTime, "HH:mm:ss");
                                    Date endTimeDate = DateUtil.getDateObj(formattedEndTime, "HH:mm:ss");
                                    hoursSubHeading.setText(ResUtil.getString(R.string.number_hours_caps, DateUtil.getHoursBetweenDates(startTimeDate, endTimeDate))); // set new number of hours
                                } catch (ParseException e) {
                                    // if an error occurs, hide subheading so empty one isn't displayed
                                    hoursSubHeading.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(new Exception("Setup start time exception - formattedStartTime: " + formattedStartTime + ", formattedEndTime: " + formattedEndTime));
                                    // if an error occurs, hide subheading so empty one isn't displayed
                                    hoursSubHeading.setVisibility(View.GONE);
                                }

                                // The duration is updated before the overnight check, then the end
                                // picker is opened so start and end are always picked as a pair.
                                timeDuration.setStartTime(formattedStartTime);
                                updateOvernightSwitch();
                                endTimeText.callOnClick();
                            }
                        }, clockInHour, clockInMinute, false);

                pickerDialog.setTitle(ResUtil.getString(R.string.select_start_time));
                pickerDialog.show();
            }
        });

        // Picking an end time stores its parts and recomputes the hours. When the end falls before
        // the start, a day is added: start 22:00 with end 06:00 gives a negative span, so the end
        // moves to the next day and the line reads 8 hours.
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
                Dependencies.instance().analytics().track("edit_activity_end_time_pressed");
                TimePickerDialog pickerDialog = new TimePickerDialog(getContext(),
                        R.style.TimePickerDialogThemeCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                clockOutHour = selectedHour;
                                clockOutMinute = selectedMinute;

                                formattedEndTime = DateUtil.getMilitaryTime(selectedHour, selectedMinute);
                                endTimeText.setText(DateUtil.getAmPmTime(formattedEndTime, true)); // set new text for end time

                                try {
                                    Date startTimeDate = DateUtil.getDateObj(formattedStartTime, "HH:mm:ss");
                                    Date endTimeDate = DateUtil.getDateObj(formattedEndTime, "HH:mm:ss");
                                    long timeBetweenDates = DateUtil.getTimeBetweenDates(startTimeDate, endTimeDate);
                                    if(timeBetweenDates < 0){
                                        endTimeDate.setTime(endTimeDate.getTime() + TimeUnit.DAYS.toMillis(1));
                                    }
                                    hoursSubHeading.setText(ResUtil.getString(R.string.number_hours_caps, DateUtil.getHoursBetweenDates(startTimeDate, endTimeDate))); // set new number of hours
                                } catch (ParseException e) {
                                    // if an error occurs, hide subheading so empty one isn't displayed
                                    hoursSubHeading.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(new Exception("Setup end time exception - formattedStartTime: " + formattedStartTime + ", formattedEndTime: " + formattedEndTime));
                                    // if an error occurs, hide subheading so empty one isn't displayed
                                    hoursSubHeading.setVisibility(View.GONE);
                                }

                                // The end time is written to the duration before
                                // updateOvernightSwitch reads the displayed times to lock or free
                                // the switch.
                                timeDuration.setEndTime(formattedEndTime);
                                updateOvernightSwitch();
                            }
                        }, clockOutHour, clockOutMinute, false);

                pickerDialog.setTitle(ResUtil.getString(R.string.select_end_time));
                pickerDialog.show();
            }
        });

        // "edit time" button opens the start time picker
        editTimeButton.setOnClickListener(view -> startTimeText.callOnClick());
    }

    private void resetEditTimeButton() {
        // Animates over 500 ms to light blue; since this is not primary_a, the hours-mode click
        // listener treats the button as inactive.
        ViewUtil.animateButtonColor(editTimeButton, ResUtil.getColor(R.color.light_blue), 500);
        editTimeButton.setText(ResUtil.getString(R.string.edit_time));
        editTimeButton.setTextColor(ResUtil.getColor(R.color.grayscaleC));
    }

    private void setEditTimeButtonActive() {
        // Animates to primary_a, the exact colour the hours-mode click listener tests to decide
        // that the user is submitting.
        ViewUtil.animateButtonColor(editTimeButton, ResUtil.getColor(R.color.primary_a), 500);
        editTimeButton.setText(ResUtil.getString(R.string.enter_hours));
        editTimeButton.setTextColor(ResUtil.getColor(R.color.white));
    }
}
