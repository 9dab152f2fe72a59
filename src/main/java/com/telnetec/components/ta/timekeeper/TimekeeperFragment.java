/*
 * Runs the time-and-attendance screen: it loads the user's state from the server, shows one of the
 * clocked-out, clocked-in, on-break or forgot-clock-out views, and sends clock-in, clock-out,
 * break and project-code-switch reports. A button press goes through performClickLogic and then
 * through optional sub-activities (project code picker, labor field selection, location
 * confirmation). Their results come back through onActivityResult, and the stored currentActionId
 * tells it which action to resume. showActionDialogAndSendRequest and sendRequest then build and
 * send a ReportTime. Data for the flow is shared through the EssentialTimekeeperData singleton.
 * After a successful report the action dialog stays up for two seconds before resolveNextStep
 * redraws the screen, and two Handler-driven runnables tick the elapsed-time displays once per
 * second.
 */
package com.telnetec.components.ta.timekeeper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.ta.OptionsMenuProvider;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.components.ta.projectcodes.ProjectCode;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.LocationManager;
import com.telnetec.managers.PermissionManager;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * The fragment is its own click listener for every action button. It also receives ActionDialog
 * callbacks and builds the options menu through OptionsMenuProvider.
 */
public class TimekeeperFragment extends BaseNetworkFragment implements ActionDialog.ActionCompleted, View.OnClickListener,
        OptionsMenuProvider {

    public static final String TAG = "TimekeeperFragment";

    // Different TA Request Actions
    public static final String CLOCK_IN = "CLOCK_IN";
    public static final String CLOCK_OUT = "CLOCK_OUT";
    /**
     * The constant names say break, but the values say lunch. The values are what is stored with
     * ReportTime.setTimeAction and compared with equals in sendRequest and createSimpleReportTime.
     */
    public static final String START_BREAK = "START_LUNCH";
    public static final String END_BREAK = "END_LUNCH";
    public static final String SWITCH_PROJECT_CODE = "SWITCH_PROJECT_CODE";

    // Different views to display depending on state
    public static final int CLOCKED_OUT_VIEW = 3;
    /**
     * These are child indexes passed to viewFlipper.setDisplayedChild, so they must match the
     * child order in the timekeeper layout.
     */
    public static final int CLOCKED_IN_VIEW = 4;
    public static final int ON_BREAK_VIEW = 5;
    public static final int FORGOT_CLOCKOUT_VIEW = 6;

    // Used to define different types of time reports
    public static final String NOT_ENROLLED = "NOT_ENROLLED";
    public static final String TK = "TK";
    public static final String SR = "SR";
    public static final String NR = "NR";
    public static final String SRH = "SRH";
    public static final String ET = "ET";

    // Used to define the state of the timekeeper
    public static final String CLOCKED_IN = "CLOCKED_IN";
    /**
     * These values are matched against state.getInOutStatus() in resolveNextStep and
     * shouldAutoRefresh. ON_BREAK carries the value "ON_LUNCH", and NEVER_USED is rendered like
     * CLOCKED_OUT.
     */
    public static final String CLOCKED_OUT = "CLOCKED_OUT";
    public static final String ON_BREAK = "ON_LUNCH";
    public static final String NEVER_USED = "NEVER_USED";

    // startActivityForResult Request Codes
    public static final int CHOOSE_PROJECT_CODE = 1;
    /**
     * These request codes identify which sub-activity returned. onActivityResult branches on
     * CHOOSE_PROJECT_CODE, CONFIRM_LOCATION and LABOR_FIELDS_SELECTION.
     */
    public static final int CONFIRM_LOCATION = 2;
    public static final int LABOR_FIELDS_SELECTION = 3;
    public static final int CHOOSE_ACTIVITY_TYPE = 8;
    public static final int EDIT_NOTE = 7;

    private ActionDialog actionDialog;
    /**
     * performClickLogic sets this flag on every button press. It is cleared when a report request
     * answers or fails, or when a project-code switch ends without sending. While it is true,
     * shouldAutoRefresh returns false so a refresh cannot replace the screen mid-flow.
     */
    private boolean isTimeKeeperWorkFlowInProgress = false;
    /**
     * This flag is recomputed by setupProjectCode from HR or TA codes. When true, clock-in and
     * end-break open the project code picker first instead of going straight to labor fields and
     * location.
     */
    private boolean hasProjectCodes = false;
    /**
     * The "oops" button sets this flag. The next createSimpleReportTime copies it into
     * confirmedForgotClockOut and then clears it, so only one report carries the confirmation.
     */
    private boolean hasForgotClockOut = false;
    /**
     * This flag is true only when the state has labor-field-specific project codes and the current
     * pay period enables labor fields. A null pay period makes it false.
     */
    private boolean shouldUseLaborField;
    /**
     * onActivityResult sets this flag after the project code picker returns. When true, clock-in
     * and end-break send the shared ReportTime filled by the picker instead of a fresh one; those
     * two cases reset the flag once they use it.
     */
    private boolean shouldResetReportTime = false;
    /**
     * onActivityResult sets this flag after the picker or the location confirmation returns OK.
     * handleTaRequestFlowCompletion reads it and clears it, so a completed flow tries to show the
     * survey at most once.
     */
    private boolean attemptToPresentCSAT = false;
    // Views and text for Clocked In ViewFlipper
    private TextView hours;
    private TextView minutes;
    private TextView colon;
    @SuppressWarnings("FieldCanBeLocal")
    private TextView clockInDate;

    // Views and text for On Break ViewFlipper
    private TextView onBreakHours;
    private TextView onBreakMinutes;
    private TextView coffeeHours;
    private TextView coffeeMinutes;
    private TextView coffeeColon;
    private TextView onBreakDate;
    private LinearLayout projectCodeLayout;

    // Views and text for Clocked Out ViewFlipper
    private TextView payPeriodDates;
    private TextView payPeriodHours;

    private TextView clockInAction;
    private TextView clockOutAction;
    private TextView onBreakClockInAction;
    private TextView onBreakAction;
    private TextView changeProjectCodeAction;
    private EditText clockedInNote;
    private EditText onBreakNote;

    private TextView onMealBreakBannerTextView;
    private LinearLayout onMealBreakBannerLayout;
    // Views and text for forgot clockout viewflipper index
    private TextView oopsAction;
    private TextView beenWorkingAction;
    private TextView projectCodeDescription;
    private ImageView projectCodeImage;
    private Handler onBreakHandler;
    private Runnable onBreakRunnable;

    private Handler clockedInHandler;
    private Runnable clockedInRunnable;
    private Unregistrar keyboardUnregistrar;

    private State state;
    private Integer currentActionId;

    /**
     * Each timer runnable re-posts itself every second while its flag is false.
     * deactiveClockRunnable sets both flags after a display error, and fetchData clears them
     * again.
     */
    private boolean isClockedInTimerStopped = false;
    private boolean isOnBreakTimerStopped = false;

    // Statuses during which the screen is not auto-refreshed
    private static final Set<String> NON_REFRESHABLE_STATUS_SET = new HashSet<>(Arrays.asList(
            CLOCKED_IN,
            ON_BREAK
    ));

    /**
     * This returns a new fragment with no arguments; all data is loaded later by fetchData.
     */
    public static TimekeeperFragment newInstance() {
        return new TimekeeperFragment();
    }

    public int getLayout() {
        return R.layout.timekeeper;
    }

    @Override
    public void initializeFragment() {
        // The dialog shares mPendingRequests with this fragment and calls back into it as its
        // ActionCompleted listener.
        actionDialog = new ActionDialog(getContext(), mPendingRequests, this);

        clockedInHandler = new Handler();
        // Each run redraws the clocked-in time and then schedules itself 1000 ms later. It keeps
        // ticking until the stop flag is set or the handler's callbacks are removed.
        clockedInRunnable = new Runnable() {
            @Override
            public void run() {
                updateOnClockedInTime();
                if (!isClockedInTimerStopped) {
                    clockedInHandler.postDelayed(this, 1000);
                }
            }
        };

        onBreakHandler = new Handler();
        // This runnable is the on-break counterpart of clockedInRunnable, with the same one-second
        // self-rescheduling. It is stopped by isOnBreakTimerStopped or by removing
        // onBreakHandler's callbacks.
        onBreakRunnable = new Runnable() {
            @Override
            public void run() {
                updateOnBreakTime();
                if (!isOnBreakTimerStopped) {
                    onBreakHandler.postDelayed(this, 1000);
                }
            }
        };

        // Every view the display methods and timers touch is looked up here, so initializeFragment
        // must run before fetchData draws any state.
        projectCodeDescription = ViewFinder.byId(view, R.id.project_code_description);
        clockOutAction = ViewFinder.byId(view, R.id.clock_out);
        clockedInNote = ViewFinder.byId(view, R.id.note_clocked_in_edit_text);
        // Turning off horizontal scrolling with a fixed four lines makes the note field wrap text
        // instead of scrolling it sideways.
        clockedInNote.setHorizontallyScrolling(false);
        clockedInNote.setLines(4);
        onBreakNote = ViewFinder.byId(view, R.id.note_clocked_in_on_break_edit_text);
        onBreakNote.setHorizontallyScrolling(false);
        onBreakNote.setLines(4);

        changeProjectCodeAction = ViewFinder.byId(view, R.id.change_project_code);
        onBreakAction = ViewFinder.byId(view, R.id.take_a_break);
        projectCodeImage = ViewFinder.byId(view, R.id.project_code_image);
        projectCodeLayout = ViewFinder.byId(view, R.id.project_code_layout);
        minutes = ViewFinder.byId(view, R.id.minutes);
        hours = ViewFinder.byId(view, R.id.hours_right);
        colon = ViewFinder.byId(view, R.id.colon);
        onBreakClockInAction = ViewFinder.byId(view, R.id.on_break_clock_in);
        onBreakHours = ViewFinder.byId(view, R.id.on_break_hours);
        onBreakMinutes = ViewFinder.byId(view, R.id.on_break_minutes);
        onBreakDate = ViewFinder.byId(view, R.id.on_break_date);
        coffeeHours = ViewFinder.byId(view, R.id.coffee_hours);
        coffeeMinutes = ViewFinder.byId(view, R.id.coffee_minutes);
        coffeeColon = ViewFinder.byId(view, R.id.coffee_colon);
        onMealBreakBannerLayout = ViewFinder.byId(view, R.id.meal_break_clock_in_banner_layout);
        onMealBreakBannerTextView = ViewFinder.byId(view, R.id.meal_break_clock_in_banner);
        payPeriodDates = ViewFinder.byId(view, R.id.pay_period_dates);
        payPeriodHours = ViewFinder.byId(view, R.id.pay_period_hours);
        clockInAction = ViewFinder.byId(view, R.id.clock_in);
        clockInDate = ViewFinder.byId(view, R.id.clock_in_date);
        oopsAction = ViewFinder.byId(view, R.id.oops);
        beenWorkingAction = ViewFinder.byId(view, R.id.been_working);

        // The work-hours drawable is tinted grey before being set as the project code icon's
        // background.
        projectCodeImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.work_hours,
                ResUtil.getColor(R.color.grey_aa)));

        clockInAction.setOnClickListener(this);
        clockOutAction.setOnClickListener(this);
        onBreakClockInAction.setOnClickListener(this);
        onBreakAction.setOnClickListener(this);
        changeProjectCodeAction.setOnClickListener(this);
        oopsAction.setOnClickListener(this);
        beenWorkingAction.setOnClickListener(this);
        // The activity's bottom navigation is hidden while the soft keyboard is open and shown
        // again when it closes, so the note fields are not covered. onDestroyView unregisters this
        // listener.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
                } else {
                    getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void setupOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_timesheets, menu);
        // The history item opens the timesheet activity and returns true to consume the click.
        menu.findItem(R.id.history).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                startActivity(IntentUtil.getTimeSheetActivity(getContext()));
                return true;
            }
        });
    }

    /**
     * Handle button clicks for all timekeeper actions
     */
    @Override
    public void onClick(View view) {
        // The id is kept in a field because the project code, labor field and location activities
        // return through onActivityResult, which needs to know which action to continue.
        currentActionId = view.getId();
        performClickLogic(view.getId());
    }

    /**
     * This is the last step of every flow: it picks or builds the ReportTime for the action, shows
     * the action dialog with it, and sends the request.
     */
    private void showActionDialogAndSendRequest(Integer actionId) {
        switch (actionId) {
            case R.id.clock_in:
                ReportTime reportTime;
                // If the picker returned a new code, the shared ReportTime already holds it along
                // with the time action set in performClickLogic. Otherwise a fresh report is built
                // with project code 0.
                if (hasProjectCodes && shouldResetReportTime) {
                    shouldResetReportTime = false;
                    reportTime = EssentialTimekeeperData.sharedInstance().getReportTime();
                } else {
                    reportTime = createSimpleReportTime(TimekeeperFragment.CLOCK_IN);
                }
                actionDialog.showDialog(reportTime);
                sendRequest(reportTime);
                break;
            case R.id.clock_out:
                // Clock-out always builds a fresh report; createSimpleReportTime attaches the
                // saved note and the last known location to it.
                reportTime = createSimpleReportTime(TimekeeperFragment.CLOCK_OUT);
                actionDialog.showDialog(reportTime);
                sendRequest(reportTime);
                break;
            case R.id.take_a_break:
                if (hasProjectCodes) {
                    // Starting a break keeps the state's last project code so the break is
                    // recorded against the current code.
                    reportTime = createSimpleReportTime(START_BREAK,
                            EssentialTimekeeperData.sharedInstance().getState().getLastProjectCode_id());
                } else {
                    reportTime = createSimpleReportTime(START_BREAK);
                }
                actionDialog.showDialog(reportTime);
                sendRequest(reportTime);
                break;
            case R.id.on_break_clock_in:
                // Ending a break mirrors clock-in: a picker result is sent as is, and otherwise a
                // fresh END_BREAK report is built.
                if (hasProjectCodes && shouldResetReportTime) {
                    shouldResetReportTime = false;
                    reportTime = EssentialTimekeeperData.sharedInstance().getReportTime();
                } else {
                    reportTime = createSimpleReportTime(END_BREAK);
                }
                actionDialog.showDialog(reportTime);
                sendRequest(reportTime);
                break;
            case R.id.change_project_code:
                // Only a changed selection is sent. Choosing the same code while on the clocked-in
                // view leaves the flag false, so the flow ends here without a request and only
                // clears the in-progress flag.
                if (shouldResetReportTime) {
                    if (EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes())
                    {
                        // When the state has labor-field-specific codes, the shared report is
                        // marked as switching labor fields before it is sent.
                        EssentialTimekeeperData.sharedInstance().getReportTime().setSwitchingLaborFields(true);
                    }
                    reportTime = EssentialTimekeeperData.sharedInstance().getReportTime();
                    actionDialog.showDialog(reportTime);
                    sendRequest(reportTime);
                } else {
                    isTimeKeeperWorkFlowInProgress = false;
                }
                break;
        }
    }

    private void sendRequest(final ReportTime reportTime) {
        // The labor field ids selected in the labor field activity travel with every report.
        List<Integer> selectedLaborFieldIds = EssentialTimekeeperData.sharedInstance().getSelectedLaborFieldIds();
        boolean hasLaborFieldsSpecificProjectCodes = EssentialTimekeeperData.sharedInstance().getState()
                .hasLaborFieldsSpecificProjectCodes();

        // In labor-field mode with HR codes present, the report's project code is added to the id
        // list, unless it is 0, which is what createSimpleReportTime sets. The list is the one
        // returned by getSelectedLaborFieldIds.
        if (shouldUseLaborField && hasLaborFieldsSpecificProjectCodes) {
            boolean hasHrProjectCodes = EssentialTimekeeperData.sharedInstance().hasHrProjectCodes();
            int reportTimeProjectCode = reportTime.getProjectCode();
            if (hasHrProjectCodes && reportTimeProjectCode != 0) {
                selectedLaborFieldIds.add(reportTimeProjectCode);
            }
        }

        mPendingRequests.add(
                Dependencies.instance().requester().taReportTimeRequest(
                        reportTime,
                        selectedLaborFieldIds,
                        new Response.Listener<State>() {
                            @Override
                            public void onResponse(final State response) {
                                // Ending a break stops the break timer as soon as the server
                                // answers, before the view changes.
                                if (reportTime.getTimeAction().equals(END_BREAK)) {
                                    onBreakHandler.removeCallbacksAndMessages(null);
                                }

                                state = response;

                                // A null state is treated as an error: the dialog closes, the case
                                // is logged, and an error view replaces the screen.
                                if (response == null) {
                                    actionDialog.dismiss();
                                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("taReportTimeRequest - State should never be null"));
                                    setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(new VolleyError()));
                                } else {
                                    state = response;
                                    actionDialog.hideProgressView();

                                    // The new state is stored right away, while the dialog is
                                    // shown without its progress view. The redraw waits for the
                                    // delayed completion below.
                                    handleSucceededTaRequest(state);
                                    // Keep the action dialog on screen for a moment before the view is updated
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //after the time expires, the Action dialog will dismiss and the viewFlipper will display the current state
                                            // and csat will present if needed
                                            handleTaRequestFlowCompletion();
                                        }
                                    }, 2 * 1000);
                                }
                                // The flag is cleared as soon as a response arrives, before the
                                // delayed completion runs; the error path clears it as well.
                                isTimeKeeperWorkFlowInProgress = false;
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the flow is released, the dialog closed, and an error
                                // view built from the Volley error is shown.
                                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("taReportTimeRequest - request failed"));
                                isTimeKeeperWorkFlowInProgress = false;
                                actionDialog.dismiss();
                                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                            }
                        }));
        // This runs right after the request is queued, before any response. The clocked-in timer
        // therefore stops even if the clock-out later fails; displayClockedIn restarts it.
        if (reportTime.getTimeAction().equals(CLOCK_OUT)) {
            // Once the clock-out request is sent, we stop the timer
            // User can resume the timer by clocking in again
            clockedInHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * This is the first step for every button. Clock-in and end-break go to the project code
     * picker when codes exist, and to labor field selection otherwise. Clock-out and start-break
     * go to the location check. "been_working" and "oops" only change the view and send nothing,
     * so the in-progress flag set here stays true until a later request clears it.
     */
    private void performClickLogic(Integer actionId) {
        isTimeKeeperWorkFlowInProgress = true;

        switch (actionId) {
            case R.id.been_working:
                Dependencies.instance().analytics().track("timekeeper_been_working_pressed");
                displayClockedIn();
                break;
            case R.id.change_project_code:
                Dependencies.instance().analytics().track("timekeeper_switch_project_code_pressed");
                // A code switch is recorded as a CLOCK_IN with a new code. The clocked-in note is
                // saved to the singleton first so it survives while the picker activity is open.
                EssentialTimekeeperData.sharedInstance().getReportTime().setTimeAction(CLOCK_IN);
                EssentialTimekeeperData.sharedInstance().setNote(clockedInNote.getText().toString());
                startActivityForResult(IntentUtil.getProjectCodesActivity(getContext(),
                        true,
                        false,
                        true,
                        shouldUseLaborField), CHOOSE_PROJECT_CODE);
                break;
            case R.id.clock_in:
                // Any pending scheduled survey prompt is cancelled when a clock-in starts.
                Dependencies.instance().csatManager().cancelShowAnytimeTimer();
                Dependencies.instance().analytics().track("timekeeper_clock_in_pressed");
                if (hasProjectCodes) {
                    EssentialTimekeeperData.sharedInstance().getReportTime().setTimeAction(CLOCK_IN);
                    startActivityForResult(IntentUtil.getProjectCodesActivity(getContext(),
                            false,
                            false,
                            false,
                            shouldUseLaborField), CHOOSE_PROJECT_CODE);
                } else {
                    performPossibleLaborFieldSelection(actionId);
                }
                break;
            case R.id.clock_out:
                Dependencies.instance().analytics().track("timekeeper_clock_out_pressed");
                // The note is saved before the location check because the check may open another
                // activity. createSimpleReportTime reads the saved note, not the text field.
                EssentialTimekeeperData.sharedInstance().setNote(clockedInNote.getText().toString());
                performFinalGeolocationCheck(actionId);
                break;
            case R.id.oops:
                Dependencies.instance().analytics().track("timekeeper_forgot_clock_out_pressed");
                displayClockedOut();
                displayReportRealHours();
                // The flag is set after the view changes, so the next report built, normally a
                // clock-in, confirms the forgotten clock-out.
                hasForgotClockOut = true;
                break;
            case R.id.take_a_break:
                Dependencies.instance().analytics().track("timekeeper_start_break_pressed");
                EssentialTimekeeperData.sharedInstance().setNote(clockedInNote.getText().toString());
                performFinalGeolocationCheck(actionId);
                break;
            case R.id.on_break_clock_in:
                Dependencies.instance().analytics().track("timekeeper_end_break_pressed");
                EssentialTimekeeperData.sharedInstance().setNote(onBreakNote.getText().toString());
                if (hasProjectCodes) {
                    EssentialTimekeeperData.sharedInstance().getReportTime().setTimeAction(END_BREAK);
                    startActivityForResult(IntentUtil.getProjectCodesActivity(getContext(),
                            false,
                            false,
                            false,
                            shouldUseLaborField), CHOOSE_PROJECT_CODE);
                } else {
                    performPossibleLaborFieldSelection(actionId);
                }
                break;
        }
    }

    /**
     * Setting the flags only stops re-posting: a tick already queued still runs once, then does
     * not schedule another.
     */
    private void deactiveClockRunnable() {
        isClockedInTimerStopped = true;
        isOnBreakTimerStopped = true;
    }

    private void activeClockRunnable() {
        isClockedInTimerStopped = false;
        isOnBreakTimerStopped = false;
    }

    /**
     * This shows the loading view, re-enables the timers and fetches the state. On success it
     * stores the state, syncs the clock, recomputes the project code flags, then draws the view.
     * setupProjectCode must come before resolveNextStep because the display methods read
     * shouldUseLaborField.
     */
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        activeClockRunnable();
        mPendingRequests.add(
                Dependencies.instance().requester().taStateRequest(
                        new Response.Listener<State>() {
                            @Override
                            public void onResponse(State response) {
                                if (response == null) {
                                    setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewWithRetry());
                                } else {
                                    state = response;
                                    // When location may be needed, fetchLocation(null) is started
                                    // on a separate thread, and its result is not used here.
                                    if (shouldPrefetchLocation()) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LocationManager.sharedInstance().fetchLocation(null);
                                            }
                                        }).start();
                                    }

                                    EssentialTimekeeperData.sharedInstance().setState(state);
                                    // Syncing with the server's current time lets the timers
                                    // measure elapsed time from the server-reported times rather
                                    // than the device clock alone.
                                    TimekeeperClock.sharedInstance().updateClockWithRemoteServerTime(state.getCurrentTime());
                                    setupProjectCode();
                                    resolveNextStep();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                            }
                        }));
    }

    /**
     * The check returns false when no action reports location, and false when location services
     * are off. Below API 23 (Marshmallow) it returns true because runtime permissions don't exist
     * there. Otherwise it returns the location permission result.
     */
    private boolean shouldPrefetchLocation() {
        if (!state.shouldReportLocationForClockIn()
                && !state.shouldReportLocationForClockOut()
                && !state.shouldReportLocationForEndBreak()
                && !state.shouldReportLocationForStartBreak()
                && !state.shouldReportLocationForSwitchProjectCode()) {
            return false;
        }

        PermissionManager sharedInstance = PermissionManager.sharedInstance();
        if (!sharedInstance.isLocationServicesEnabled()) {
            return false; // there is no point in pre-fetching location as user can't return location
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // for pre-Marshmallow no permissions necessary
        }

        return sharedInstance.isPermissionEnabled(getContext(), PermissionManager.PermissionReq.ACCESS_LOCATION);
    }

    /**
     * HR project codes are used in labor-field mode and TA project codes otherwise. Which set has
     * codes decides hasProjectCodes.
     */
    private void setupProjectCode() {
        State.CurrentPayPeriod currentPayPeriod = state.getCurrentPayPeriod();
        boolean hasLaborFieldsSpecificProjectCodes = state.hasLaborFieldsSpecificProjectCodes();
        boolean laborFieldsEnabled = false;
        if (currentPayPeriod != null) {
            laborFieldsEnabled = currentPayPeriod.isLaborFieldsEnabled();
        }
        shouldUseLaborField = hasLaborFieldsSpecificProjectCodes && laborFieldsEnabled;
        if (shouldUseLaborField) {
            hasProjectCodes = EssentialTimekeeperData.sharedInstance().hasHrProjectCodes();
        } else {
            hasProjectCodes = EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();
        }
    }

    /**
     * A forgotten clock-out takes precedence over the in/out status. An unrecognised status leaves
     * whatever view is currently shown, such as the loading view.
     */
    private void resolveNextStep() {
        if (state.hasForgotClockOut()) {
            displayForgot();
            return;
        }
        switch (state.getInOutStatus()) {
            case NEVER_USED:
            case CLOCKED_OUT:
                displayClockedOut();
                break;
            case CLOCKED_IN:
                displayClockedIn();
                break;
            case ON_BREAK:
                displayOnBreak();
                break;
            default:
                break;
        }
    }

    private void displayClockedIn() {
        boolean hasProjectCode;
        if (shouldUseLaborField) {
            hasProjectCode = EssentialTimekeeperData.sharedInstance().hasHrProjectCodes();
        } else {
            hasProjectCode = EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();
        }

        if (hasProjectCode) {
            displayProjectCode();
        } else {
            hideProjectCode();
        }

        clockInDate.setText(DateUtil.getDate(new Date(), "EEEE\u2002MMM d"));
        onBreakHandler.removeCallbacksAndMessages(null);
        clockedInHandler.removeCallbacksAndMessages(null);
        clockedInHandler.post(clockedInRunnable);
        viewFlipper.setDisplayedChild(CLOCKED_IN_VIEW);
    }

    /**
     * Dates are shown only when both ends of the pay period exist, formatted "MMM d" and "MMM d,
     * yyyy". Hours text is set only when present, so a missing field keeps its previous text.
     */
    private void displayClockedOut() {
        State.CurrentPayPeriod currentPayPeriod = state.getCurrentPayPeriod();

        if (currentPayPeriod != null) {
            if (currentPayPeriod.getStartDate() != null && currentPayPeriod.getEndDate() != null) {
                payPeriodDates.setText(ResUtil.getString(R.string.dates_range,
                        DateUtil.getDate(currentPayPeriod.getStartDate(), "MMM d"),
                        DateUtil.getDate(currentPayPeriod.getEndDate(), "MMM d, yyyy")));
            }

            if (currentPayPeriod.getTotalPayPeriodHours() != null) {
                payPeriodHours.setText(currentPayPeriod.getTotalPayPeriodHours());
            }
        }

        viewFlipper.setDisplayedChild(CLOCKED_OUT_VIEW);
    }

    /**
     * The total clocked-in time is drawn once and does not tick; only the break timer ticks. For
     * example, 5,430,000 ms gives 5430000/3600000 = 1 hour, shown as "01", and (5430000/60000)%60
     * = 30 minutes, shown as "30".
     */
    private void displayOnBreak() {
        long millis = state.getTotalClockedInTime();
        DecimalFormat twoPlaces = new DecimalFormat("00");
        onBreakHours.setText(twoPlaces.format(millis / (1000 * 60 * 60)));
        onBreakMinutes.setText(twoPlaces.format((millis / (1000 * 60)) % 60));
        onBreakDate.setText(DateUtil.getDate(new Date(), "EEEE\u2002MMM d"));
        clockedInHandler.removeCallbacksAndMessages(null);
        onBreakHandler.removeCallbacksAndMessages(null);
        onBreakHandler.post(onBreakRunnable);
        viewFlipper.setDisplayedChild(ON_BREAK_VIEW);
    }

    private void displayForgot() {
        viewFlipper.setDisplayedChild(FORGOT_CLOCKOUT_VIEW);
    }

    /**
     * The method returns early when there is no code or its description is empty, leaving the
     * layout's visibility unchanged even though the text shown is the display code.
     */
    private void displayProjectCode() {
        ProjectCode projectCode = EssentialTimekeeperData.sharedInstance().getLastProjectCodeData(shouldUseLaborField);
        if (projectCode == null || TextUtils.isEmpty(projectCode.getDescription())) {
            return;
        }

        projectCodeDescription.setText(projectCode.getDisplayCode());
        projectCodeLayout.setVisibility(View.VISIBLE);
    }

    private void hideProjectCode() {
        projectCodeLayout.setVisibility(View.GONE);
    }

    /**
     * This builds a new report with project code 0, not switching. The note is attached for
     * clock-out, start-break and end-break but never for clock-in. Latitude, longitude and
     * accuracy are copied from the shared ReportTime, with accuracy -1 when there is none. The
     * forgot-clock-out flag is used up here.
     */
    private ReportTime createSimpleReportTime(String action) {
        ReportTime reportTime = new ReportTime();
        ReportTime lastReportTime = EssentialTimekeeperData.sharedInstance().getReportTime();

        reportTime.setConfirmedForgotClockOut(hasForgotClockOut);
        reportTime.setSwitchingProjectCode(false);

        reportTime.setProjectCode(0);
        reportTime.setTimeAction(action);

        if (action.equals(CLOCK_OUT) || action.equals(START_BREAK) || action.equals(END_BREAK)) {
            reportTime.setNote(EssentialTimekeeperData.sharedInstance().getNote());
        }
        reportTime.setLatitude(lastReportTime != null ? lastReportTime.getLatitude() : null);
        reportTime.setLongitude(lastReportTime != null ? lastReportTime.getLongitude() : null);
        reportTime.setAccuracy(lastReportTime != null ? lastReportTime.getAccuracy() : -1);

        hasForgotClockOut = false;

        return reportTime;
    }

    /**
     * This variant carries an explicit project code and attaches the note only for START_BREAK.
     * Location and forgot-clock-out handling match the single-argument version.
     */
    private ReportTime createSimpleReportTime(String action, int projectCode) {
        ReportTime reportTime = new ReportTime();
        ReportTime lastReportTime = EssentialTimekeeperData.sharedInstance().getReportTime();

        reportTime.setConfirmedForgotClockOut(hasForgotClockOut);
        reportTime.setSwitchingProjectCode(false);
        reportTime.setProjectCode(projectCode);
        reportTime.setTimeAction(action);

        if (action.equals(START_BREAK)) {
            reportTime.setNote(EssentialTimekeeperData.sharedInstance().getNote());
        }
        reportTime.setLatitude(lastReportTime != null ? lastReportTime.getLatitude() : null);
        reportTime.setLongitude(lastReportTime != null ? lastReportTime.getLongitude() : null);
        reportTime.setAccuracy(lastReportTime != null ? lastReportTime.getAccuracy() : -1);

        hasForgotClockOut = false;

        return reportTime;
    }

    /**
     * This is the notice shown after "oops". Its single button only dismisses it, and the fragment
     * keeps no reference to it.
     */
    private void displayReportRealHours() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.please_report_real_hours))
                .setMessage(ResUtil.getString(R.string.real_hours_body))
                .create();

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, ResUtil.getString(R.string.got_it_dialog),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Elapsed time is the interval since the state's last reported time, measured on the
     * server-synced clock, plus the stored total clocked-in time, clamped at 0. For example,
     * 1,200,000 + 7,500,000 = 8,700,000 ms shows "02:25". Toggling the colon each tick makes it
     * blink once per second.
     */
    private void updateOnClockedInTime() {
        try {
            long remoteServerInterval = TimekeeperClock.sharedInstance().intervalSinceRemoteServerTime(state.getLastTimeReported());
            long millis = Math.max(0, remoteServerInterval + state.getTotalClockedInTime());

            DecimalFormat twoPlaces = new DecimalFormat("00");
            hours.setText(twoPlaces.format(millis / (1000 * 60 * 60)));
            minutes.setText(twoPlaces.format((millis / (1000 * 60)) % 60));
            colon.setVisibility(colon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            deactiveClockRunnable();
            if(state!=null ){
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Clocked In Timer - State: "+ state.toString()+", Error msg: "+ e.getMessage()));
            }else{
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Clocked In Timer - Error msg: "+ e.getMessage()+", State is null" ));
            }
            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(new VolleyError()));
        }
    }

    /**
     * The break display counts only from the state's last reported time, clamped at 0, and
     * refreshes the meal-break banner when the state has meal breaks.
     */
    private void updateOnBreakTime() {
        try {
            long remoteServerInterval = TimekeeperClock.sharedInstance().intervalSinceRemoteServerTime(state.getLastTimeReported());
            long millis = Math.max(0, remoteServerInterval);

            DecimalFormat twoPlaces = new DecimalFormat("00");
            coffeeHours.setText(twoPlaces.format(millis / (1000 * 60 * 60)));
            coffeeMinutes.setText(twoPlaces.format((millis / (1000 * 60)) % 60));
            coffeeColon.setVisibility(coffeeColon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            if (state.hasMealBreaks()) {
                updateMealBreakEarlyClockInBanner(millis);
            }
        } catch (Exception e) {
            deactiveClockRunnable();
            if(state!=null ){
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Break Timer - State: "+ state.toString()+", Error msg: "+ e.getMessage()));
            }else{
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Break Timer - Error msg: "+ e.getMessage()+", State is null" ));
            }
            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(new VolleyError()));
        }
    }


    /**
     * The remaining time is unpaid meal minutes × 60 minus whole seconds on break. For example, 30
     * minutes and 620 seconds on break leave 1180 s, so the message gets 19 minutes by integer
     * division. Under 60 s the seconds variant is used. At 0 or below the banner hides. The
     * end-break button is disabled only while time remains and early clock-in is not allowed.
     */
    private void updateMealBreakEarlyClockInBanner(long millis) {
        long secondsOnBreak = millis / 1000L;
        long timeTillClockInSeconds = state.getUnpaidMealBreakMinutes() * 60 - secondsOnBreak;
        if (state.allowEarlyClockIn()) {
            if (timeTillClockInSeconds >= 60) {
                int intMinutes = (int) timeTillClockInSeconds / 60;
                onMealBreakBannerTextView.setText(getResources().getQuantityString(R.plurals.meal_break_early_clock_in_enabled_message, intMinutes, intMinutes));
            } else {
                int timeTillClockInSecondsInt = (int) timeTillClockInSeconds;
                onMealBreakBannerTextView.setText(getResources().getQuantityString(R.plurals.meal_break_early_clock_in_enabled_less_a_minute_message, timeTillClockInSecondsInt, timeTillClockInSecondsInt));
            }
        } else {
            if (timeTillClockInSeconds >= 60) {
                int intMinutes = (int) timeTillClockInSeconds / 60;
                onMealBreakBannerTextView.setText(getResources().getQuantityString(R.plurals.meal_break_early_clock_in_disabled_message, intMinutes, intMinutes));
            } else {
                int timeTillClockInSecondsInt = (int) timeTillClockInSeconds;
                onMealBreakBannerTextView.setText(getResources().getQuantityString(R.plurals.meal_break_early_clock_in_disabled_less_a_minute_message, timeTillClockInSecondsInt, timeTillClockInSecondsInt));
            }
        }
        if (!state.allowEarlyClockIn() && timeTillClockInSeconds > 0) {
            onBreakClockInAction.setEnabled(false);
        } else {
            onBreakClockInAction.setEnabled(true);
        }
        if (timeTillClockInSeconds <= 0) {
            onMealBreakBannerLayout.setVisibility(View.GONE);
        } else {
            onMealBreakBannerLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * When the state says this action reports location, the confirm-location activity is opened
     * with the state's desired accuracy and mandatory flag. Its OK result sends the report from
     * onActivityResult. Otherwise the report is sent right away.
     */
    private void performFinalGeolocationCheck(Integer actionId) {
        if (EssentialTimekeeperData.sharedInstance().shouldReportLocation(actionId)) {

            // Without a loaded state the accuracy and mandatory flag can't be read, so an error
            // view is shown and the flow stops.
            if (state == null) {
                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(new VolleyError()));
                return;
            }
            final float desiredAccuracyInMeters = state.getDesiredLocationAccuracyInMeters();
            final boolean locationIsMandatory = state.isLocationRequired();
            startActivityForResult(
                    IntentUtil.getConfirmLocationActivity(view.getContext(), desiredAccuracyInMeters, locationIsMandatory),
                    CONFIRM_LOCATION);
        } else {
            showActionDialogAndSendRequest(actionId);
        }
    }

    /**
     * This function is to redirect users to labor fields activity to select prior to clocking in
     * E.g., Activity Fields, Activity Type, etc..
     * If no labor field other than the project code needs a selection, it goes on to the location check.
     */
    private void performPossibleLaborFieldSelection(Integer viewId) {
        if (!shouldUseLaborField) {
            performFinalGeolocationCheck(viewId);
            return;
        }

        // The labor field activity is opened only in labor-field mode with at least one group
        // still needing a choice. Its OK result continues at the location check.
        boolean hasNonProjectCodeLaborFieldSelectionRequired = hasNonProjectCodeLaborFieldSelectionRequired();
        if (shouldUseLaborField && hasNonProjectCodeLaborFieldSelectionRequired) {
            startActivityForResult(IntentUtil.getSelectLaborFieldsActivity(view.getContext()), LABOR_FIELDS_SELECTION);
        } else {
            performFinalGeolocationCheck(viewId);
        }

    }

    /**
     * This returns true at the first group that is not named exactly "Project", is enabled and has
     * at least one field. A null or empty group list means nothing is required.
     */
    private boolean hasNonProjectCodeLaborFieldSelectionRequired() {
        List<LaborGroup> laborGroups = state.getLaborGroups();
        if (laborGroups == null || laborGroups.isEmpty()) {
            return false;
        }

        for (LaborGroup group : laborGroups) {
            if (group.getName().equals("Project")) {
                continue;
            }
            if (!group.isEnabled()) {
                continue;
            }
            List<LaborField> laborFields = group.getLaborFields();
            if (laborFields == null || laborFields.isEmpty()) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Besides storing the new state and syncing the clock, this replaces the shared ReportTime so
     * the next flow does not reuse a picked code or location. It also clears both note fields.
     */
    @Override
    public void handleSucceededTaRequest(State newState) {
        EssentialTimekeeperData.sharedInstance().setState(newState);
        EssentialTimekeeperData.sharedInstance().setReportTime(new ReportTime());
        clockedInNote.getText().clear();
        onBreakNote.getText().clear();
        TimekeeperClock.sharedInstance().updateClockWithRemoteServerTime(newState.getCurrentTime());
    }

    /**
     * This runs two seconds after a successful response: the dialog closes, the survey is
     * attempted if a sub-activity was used, and the view is redrawn from the new state.
     */
    private void handleTaRequestFlowCompletion() {
        actionDialog.dismiss();
        if (attemptToPresentCSAT) {
            Dependencies.instance().csatManager().attemptToPresentCSAT(getContext());
            attemptToPresentCSAT = false;   //only attempt once
        }

        resolveNextStep();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sub-activity does nothing, so the flow stops and no report is sent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_PROJECT_CODE) {
                boolean sameProjectCodeChosen = data != null && data.getBooleanExtra("same_code_chosen", false);
                // Picking the same code while the clocked-in view is showing gives false, so a
                // switch is skipped. The same pick from the on-break view gives true because the
                // displayed child is ON_BREAK_VIEW, so end-break still uses the picker's report.
                shouldResetReportTime = !sameProjectCodeChosen || viewFlipper.getDisplayedChild() != CLOCKED_IN_VIEW;
                performPossibleLaborFieldSelection(currentActionId);
                attemptToPresentCSAT = true;
            } else if (requestCode == CONFIRM_LOCATION) {
                showActionDialogAndSendRequest(currentActionId);
                attemptToPresentCSAT = true;
            } else if (requestCode == LABOR_FIELDS_SELECTION) {
                // After labor fields are chosen the flow continues at the location check, which
                // may open one more activity.
                performFinalGeolocationCheck(currentActionId);
            }
        }
    }

    /**
     * Refresh is skipped during a flow, when no status is loaded, and while clocked in or on
     * break. Those two states keep their own per-second timers.
     */
    @Override
    public boolean shouldAutoRefresh() {
        if (isTimeKeeperWorkFlowInProgress) {
            return false;
        }
        if (state == null || state.getInOutStatus() == null || state.getInOutStatus().isEmpty()) {
            return false;
        }
        return !NON_REFRESHABLE_STATUS_SET.contains(state.getInOutStatus());
    }

    @Override
    public long getRefreshTime() {
        // The refresh interval is 300 seconds, which is 300,000 ms.
        return TimeUnit.SECONDS.toMillis(300);
    }

    /**
     * Pending ticks are removed so the runnables don't update views after they are destroyed, and
     * the keyboard listener is released before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (clockedInHandler != null) {
            clockedInHandler.removeCallbacksAndMessages(null);
        }
        if (onBreakHandler != null) {
            onBreakHandler.removeCallbacksAndMessages(null);
        }
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
            keyboardUnregistrar = null;
        }
        super.onDestroyView();
    }

    /**
     * This fragment does nothing extra when an empty state is requested; the error views are set
     * up where each failure is handled.
     */
    @Override
    public void fetchEmptyState() {}
}
