/*
 * Final step of a time-entry wizard: it shows the TimeDuration held in EssentialTimesheetData and,
 * on submit, sends it to the server followed by any typed note. onCreateView binds the views,
 * decides whether the employee self-reports hours, wires the submit button and then calls
 * finishInitialization. finishInitialization fills the summary and caches startTime, endTime,
 * hours, activityType and isOvernightShift. updateTimeDurationRequestData later builds the request
 * from those cached fields, so finishInitialization must run before any submit. A successful save
 * chains to the note request, and the step finishes only when both succeed.
 */
package com.telnetec.components.ta.timesheets;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.components.ta.projectcodes.ProjectCodes;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateTimeDurationSummaryFragment extends StepsPagerFragment {
    /**
     * Collects the save and note requests as they are queued.
     */
    private List<Request> mPendingRequests = new ArrayList<>();

    private LinearLayout selfReportingRegularLayout, statusContainer;
    private RelativeLayout selfReportingHoursLayout;
    private TextView statusMessage, title, timesRange, activityDetail, numberHours, srhHours, endNextDayDate;
    private ImageView statusImage, activityIcon, overnight;
    private EditText note;
    private ClickableTextView submitHours;
    private ProgressBar progressBar;
    private boolean isPreviouslySaved;
    private TimeDuration timeDuration;
    /**
     * isTimeApproval and shouldUseLaborField come from newInstance. isSelfReportingHours is set in
     * onCreateView, and isOvernightShift is set in finishInitialization.
     */
    private boolean isTimeApproval, isOvernightShift, shouldUseLaborField, isSelfReportingHours;
    /**
     * startTime, endTime, hours and activityType are cached by finishInitialization and later
     * copied into the request, so they stay null until it has run.
     */
    private String selectedDate, activityType, tabName, startTime, endTime, hours;

    private TimeDurationRequestData timeDurationRequestData;

    /**
     * isTimeApproval turns on the admin banner, the approver analytics event and modifiedById.
     * shouldUseLaborField picks HR rather than TA project codes. tabName is only sent as the
     * analytics scope.
     */
    public static CreateTimeDurationSummaryFragment newInstance(boolean isTimeApproval, boolean shouldUseLaborField,
                                                                String tabName) {
        CreateTimeDurationSummaryFragment fragment = new CreateTimeDurationSummaryFragment();
        fragment.isTimeApproval = isTimeApproval;
        fragment.shouldUseLaborField = shouldUseLaborField;
        fragment.tabName = tabName;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_time_duration_summary, container, false);

        //Views
        selfReportingRegularLayout = ViewFinder.byId(rootView, R.id.self_reporting_regular_layout);
        selfReportingHoursLayout = ViewFinder.byId(rootView, R.id.self_reporting_hours_layout);
        overnight = ViewFinder.byId(rootView, R.id.overnight);
        statusImage = ViewFinder.byId(rootView, R.id.status_image);
        title = ViewFinder.byId(rootView, R.id.title);
        note = ViewFinder.byId(rootView, R.id.note_self_reported_hours_regular);
        timesRange = ViewFinder.byId(rootView, R.id.times_range);
        endNextDayDate = ViewFinder.byId(rootView, R.id.end_next_day);
        numberHours = ViewFinder.byId(rootView, R.id.number_hours);
        srhHours = ViewFinder.byId(rootView, R.id.srh_hours);
        activityIcon = ViewFinder.byId(rootView, R.id.activity_icon);
        activityDetail = ViewFinder.byId(rootView, R.id.activity_detail);
        statusMessage = ViewFinder.byId(rootView, R.id.status_message);
        submitHours = ViewFinder.byId(rootView, R.id.submit_hours);
        statusContainer = ViewFinder.byId(rootView, R.id.status_container);
        progressBar = ViewFinder.byId(rootView, R.id.progress_bar);

        // With horizontal scrolling off, the note wraps inside a fixed four-line box.
        note.setHorizontallyScrolling(false);
        note.setLines(4);

        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        // This must be decided before finishInitialization runs, because it branches on it. In
        // this mode only the hours value is shown and sent; otherwise the start and end times are.
        isSelfReportingHours = TimeSheetUtil.isEmployeeReportingMethodSRH(EssentialTimesheetData.sharedInstance().
                getTimeDuration().getEmployeeId(), isTimeApproval);
        isPreviouslySaved = false;

        selfReportingRegularLayout.setVisibility(isSelfReportingHours ? View.GONE : View.VISIBLE);
        selfReportingHoursLayout.setVisibility(isSelfReportingHours ? View.VISIBLE : View.GONE);

        // On submit, the progress bar appears, the request data is rebuilt from the cached fields
        // and the save request is queued. Its listeners either chain to the note save or hide the
        // progress bar and show an alert.
        submitHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                Dependencies.instance().analytics().track("activity_edit_submit_time_entry_pressed");
                timeDurationRequestData = new TimeDurationRequestData();
                updateTimeDurationRequestData(timeDurationRequestData);
                if (isTimeApproval) {
                    Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_added",
                            new Properties().putValue("scope", tabName));
                }

                mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationRequest(timeDurationRequestData,
                        new Response.Listener<TimeDuration>() {
                            @Override
                            public void onResponse(TimeDuration response) {
                                handleSuccessfulTimeEntrySaveEvent(response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleFailedToSubmitRequestEvent(error);
                            }
                        }));
            }
        });
        // Runs only after every view is bound, because it writes into them.
        finishInitialization();
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar Up arrow acts like the back button.
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the progress bar and re-enables the button so the user can retry, then shows the
     * network error with the failed-to-submit message.
     */
    private void handleFailedToSubmitRequestEvent(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        submitHours.setClickPossible(true);
        AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_submit_request));
    }

    /**
     * An empty note skips the second request. Otherwise the note is linked to the saved entry by
     * its id, with the logged-in employee (id string parsed to int) as author. If the note fails,
     * the user stays on this step with a hint to save the note on the website, although the time
     * entry itself was already saved.
     */
    private void handleSuccessfulTimeEntrySaveEvent(final TimeDuration savedTimeDuration) {
        if (TextUtils.isEmpty(note.getText().toString())) {
            handleSuccessfulNoteSaveEvent(savedTimeDuration.getTimeApprovedId());
        } else {
            TimeDurationNote timeDurationNote = new TimeDurationNote();
            timeDurationNote.setContent(note.getText().toString());
            timeDurationNote.setAuthorId(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId()));
            timeDurationNote.setTaEmployeeTimeDuration_id(savedTimeDuration.getId());

            mPendingRequests.add(Dependencies.instance().requester().employeeTimeDurationAddNoteRequest(timeDurationNote, new Response.Listener<TimeDurationNote>() {
                        @Override
                        public void onResponse(TimeDurationNote response) {
                            handleSuccessfulNoteSaveEvent(savedTimeDuration.getTimeApprovedId());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            submitHours.setClickPossible(true);
                            AlertDialogUtil.displayNetworkErrorAlert(getContext(), ResUtil.getString(R.string.failed_to_submit_note),
                                    ResUtil.getString(R.string.failed_to_save_note_goto_website_hint));
                        }
                    }
            ));

        }
    }

    /**
     * Shared finish for both paths. It posts TimeClockEvent on the event bus, returns RESULT_OK to
     * the calling activity and tells the pager the step is done.
     */
    private void handleSuccessfulNoteSaveEvent(int durationTimeApprovedId) {
        progressBar.setVisibility(View.GONE);
        submitHours.setClickPossible(true);
        EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.TimeClockEvent());
        getActivity().setResult(Activity.RESULT_OK);
        actionComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the button label every time the fragment resumes.
        submitHours.setText(ResUtil.getString(R.string.submit_hours));
    }

    @Override
    public void onDestroy() {
        for (Request request : mPendingRequests) {
            request.cancel();
        }
        mPendingRequests.clear();
        super.onDestroy();
    }

    @Override
    public void saveData() {
        //No op
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.summary);
    }

    @Override
    public String getFragmentTag() {
        // The tag is the class's toString, which is "class " followed by the full class name.
        return CreateTimeDurationSummaryFragment.class.toString();
    }

    @Override
    public void finishInitialization() {
        // Rereads the shared TimeDuration on every call, so the summary reflects the entry built
        // by earlier steps. An id of 0 marks an entry that has not been saved yet.
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        isPreviouslySaved = timeDuration.getId() != 0;

        //if previously saved and has error (==invalid), show error
        String statusErrorSummary = timeDuration.getValidStatus();
        // Because the literal is compared against the status, a null status also counts as not
        // valid for a saved entry.
        if (isPreviouslySaved && !"valid".equals(statusErrorSummary)) {
            statusMessage.setText(TimeSheetUtil.getStatusErrorMessageForTimeDuration(statusErrorSummary));
            statusMessage.setTextColor(ResUtil.getColor(R.color.error_red));
            statusImage.setBackground(ResUtil.getDrawable(R.drawable.error));
            statusContainer.setVisibility(View.VISIBLE);
        }

        //if time approval, show "entered by admin"
        if (isTimeApproval) {
            // This runs after the error block, so in approval mode the admin banner replaces any
            // error icon and message.
            statusImage.setBackground(ResUtil.getDrawable(R.drawable.information));
            statusMessage.setText(ResUtil.getString(R.string.entered_by_admin));
            statusMessage.setTextColor(ResUtil.getColor(R.color.grey_66));
            statusContainer.setVisibility(View.VISIBLE);
        }

        isOvernightShift = timeDuration.isNextDay();
        overnight.setVisibility(isOvernightShift ? View.VISIBLE : View.GONE);

        selectedDate = timeDuration.getSelectedDate();
        // When the entry has no date, the pay period day's date is formatted into the same EEEE
        // MMM d, yyyy pattern, so the parsing below only ever sees one format.
        if (selectedDate == null) {
            PayPeriodDay payPeriodDay = EssentialTimesheetData.sharedInstance().getPayPeriodDay();
            selectedDate = DateUtil.getDate(payPeriodDay.getDate(), "EEEE MMM d, yyyy");
        }
        //Set title date
        try {
            // Reformats the date to drop the year, with an en space after the weekday. If the date
            // cannot be parsed, the title is hidden.
            title.setText(DateUtil.getDate(selectedDate, "EEEE MMM d, yyyy", "EEEE\u2002MMM d"));
        } catch (ParseException e) {
            title.setVisibility(View.GONE);
        }
        //Set date, times, number hours under times
        if (isSelfReportingHours) {
            // Self-reported hours are shown to two decimals, and numberHours is reused as the
            // lowercase unit label.
            hours = timeDuration.getHours();
            srhHours.setText(TextUtilities.formatToTwoDecimals(hours));
            numberHours.setText(ResUtil.getString(R.string.hours_lowercase));
            numberHours.setVisibility(View.VISIBLE);
        } else {
            startTime = timeDuration.getStartTime();
            endTime = timeDuration.getEndTime();
            // Both times are HH:mm:ss strings, and the range text shows them in AM/PM form.
            timesRange.setText(ResUtil.getString(R.string.dates_range, DateUtil.getAmPmTime(startTime, true), DateUtil.getAmPmTime(endTime, true)));

            try {
                Date start = DateUtil.getDateObj(startTime, "HH:mm:ss");
                Date end = DateUtil.getDateObj(endTime, "HH:mm:ss");
                // Both times are parsed onto the same day, so an overnight entry needs a shift
                // before subtracting. If TimeSheetUtil reports the pair as overnight, only the end
                // moves a day ahead: 22:00:00 to 06:00:00 becomes 22:00 to 06:00 the next day. The
                // end label then shows the day after the selected date.
                if (isOvernightShift) {
                    if (TimeSheetUtil.isOvernightShift(startTime, endTime, "HH:mm:ss", "HH:mm:ss")) {
                        end.setTime(end.getTime() + DateUtils.DAY_IN_MILLIS);
                        Date endDate = DateUtil.getDateObj(selectedDate, "EEEE MMM d, yyyy");
                        endDate.setTime(endDate.getTime() + DateUtils.DAY_IN_MILLIS);

                        endNextDayDate.setText(ResUtil.getString(R.string.paren, DateUtil.getDate(endDate, "MMM d")));
                        endNextDayDate.setVisibility(View.VISIBLE);
                    } else {
                        //start = start + next day to match real start time
                        start.setTime(start.getTime() + DateUtils.DAY_IN_MILLIS);
                        end.setTime(end.getTime() + DateUtils.DAY_IN_MILLIS);

                        Date endDate = DateUtil.getDateObj(selectedDate, "EEEE MMM d, yyyy");
                        endDate.setTime(endDate.getTime() + DateUtils.DAY_IN_MILLIS);

                        endNextDayDate.setVisibility(View.GONE);
                    }
                }
                // This is a local String, separate from the hours field, which stays unset on this
                // branch.
                String hours = DateUtil.getHoursBetweenDates(start, end);
                numberHours.setText(ResUtil.getString(R.string.number_hours_caps, hours));
                numberHours.setVisibility(View.VISIBLE);
            } catch (ParseException | NullPointerException e1) {
                // Missing or malformed times hide the hours line instead of breaking the screen.
                numberHours.setVisibility(View.GONE);
            }
        }

        //Set icon and project code name
        activityType = timeDuration.getActivity();
        // Only the exact string WORK gets the work icon and label. Any other value, null included,
        // is shown as a meal break.
        boolean activityWork = "WORK".equals(activityType);
        int activityIconDrawableId = activityWork ? R.drawable.work_hours : R.drawable.meal_break;
        activityIcon.setBackground(ResUtil.getDrawableWithColorMask(activityIconDrawableId, ResUtil.getColor(R.color.cyan)));

        ProjectCodes projectCodes;
        // The same flag chooses the code list in updateTimeDurationRequestData, so the label and
        // the request draw on one source.
        if (shouldUseLaborField) {
            projectCodes = EssentialTimekeeperData.sharedInstance().getHrProjectCodes();
        } else {
            projectCodes = EssentialTimekeeperData.sharedInstance().getTaProjectCodes();
        }

        // With no codes available, the label falls back to the activity name.
        if (projectCodes == null || projectCodes.getObjects() == null || projectCodes.getObjects().isEmpty()) {
            activityDetail.setText(ResUtil.getString(activityWork ? R.string.work_hours : R.string.meal_break));
        } else {
            // A code matches when the report's project code equals the code id parsed as int. If
            // nothing matches, the label keeps whatever text it already had.
            int selectedProjectCodeId = EssentialTimekeeperData.sharedInstance().getReportTime().getProjectCode();
            for (ProjectCode code : projectCodes.getObjects()) {
                if (selectedProjectCodeId == Integer.parseInt(code.getId())) {
                    activityDetail.setText(code.getDisplayCode());
                }
            }
        }
    }

    private void updateTimeDurationRequestData(TimeDurationRequestData timeDurationRequestData) {
        // Starts from the timekeeper's selected labor field ids, and this same list object is sent
        // as groupIds.
        List<Integer> selectedGroupId = EssentialTimekeeperData.sharedInstance().getSelectedLaborFieldIds();
        boolean shouldIncludeProjectCode;

        if (shouldUseLaborField) {
            shouldIncludeProjectCode = EssentialTimekeeperData.sharedInstance().hasHrProjectCodes();
        } else {
            shouldIncludeProjectCode = EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();
        }

        ProjectCode projectCodeReportedFor = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(timeDuration, shouldUseLaborField);
        // A project code is included only when the chosen list has codes and one is found for the
        // entry. If labor fields carry their own project codes and labor fields are in use, its id
        // joins the group ids; otherwise it is sent as projectCode_id.
        if (shouldIncludeProjectCode && projectCodeReportedFor != null) {
            if (EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes() && shouldUseLaborField) {
                selectedGroupId.add(Integer.parseInt(projectCodeReportedFor.getId()));
            } else {
                timeDurationRequestData.setProjectCode_id(Integer.parseInt(projectCodeReportedFor.getId()));
            }
        }

        if (isTimeApproval) {
            // In approval mode the logged-in approver is recorded as modifier, while employeeId
            // below stays the entry's own employee.
            timeDurationRequestData.setModifiedById(Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId()));
        }

        // Mirrors the display: self-reporting sends hours, and everything else sends start and end
        // times.
        if (isSelfReportingHours) {
            timeDurationRequestData.setHours(hours);
        } else {
            timeDurationRequestData.setStartTime(startTime);
            timeDurationRequestData.setEndTime(endTime);
        }


        timeDurationRequestData.setGroupIds(selectedGroupId);
        timeDurationRequestData.setNextDay(isOvernightShift);
        timeDurationRequestData.setEmployeeId(timeDuration.getEmployeeId());
        timeDurationRequestData.setActivity(activityType);
        // The pay period day's id, parsed to int, is sent as timeApproved_id.
        timeDurationRequestData.setTimeApproved_id(Integer.parseInt(EssentialTimesheetData.sharedInstance().getPayPeriodDay().getId()));
    }
}
