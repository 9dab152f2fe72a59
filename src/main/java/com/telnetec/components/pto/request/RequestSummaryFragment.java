/*
 * Shows the last step of a time-off request: the vacation's type, dates, day and hour counts, an
 * optional balance before and after, the employee it belongs to, and the action buttons that fit
 * its status and viewer. onCreateView binds the views and listeners. finishInitialization fills
 * them from the current VacationModel and HoursAndAvailabilityData held by the shared
 * EssentialPtoData singleton, and it runs at the end of onCreateView only when that singleton's
 * display-summary flag is set. Each network action sends one Volley request through the requester
 * and records it in mPendingRequests so onDestroy can cancel it. On success it posts a
 * data-changed event, first patching the shared in-memory lists in demo mode, and then ends the
 * step through actionComplete.
 */
package com.telnetec.components.pto.request;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.segment.analytics.Properties;
import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.account.PtoAccount;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.components.pto.overview.DenialDialog;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmDepartment;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Implements DenialDialog.EmployeeAuthenticated so the denial dialog can hand control back through
 * employeeHasBeenAuthenticated, which sends the deny request.
 */
public class RequestSummaryFragment extends StepsPagerFragment
        implements DenialDialog.EmployeeAuthenticated {

    private ImageView editIcon;
    private TextView status;
    private TextView timeType;
    private TextView datesRange;
    private TextView numberDays;
    private TextView numberHours;
    private RelativeLayout requestTimeLeft;
    private LinearLayout requestBeforeBalanceLayout;
    private TextView startRequestDate;
    private TextView endRequestDate;
    private TextView numberDaysLeftBefore;
    private TextView numberHoursLeftBefore;
    private TextView numberDaysLeftAfter;
    private TextView numberHoursLeftAfter;
    private ClickableTextView submit;
    private TextView reasonForDenial;
    private LinearLayout reasonForDenialLayout;
    private TextView delete;
    private TextView revert;
    private Button cancel;
    private EditText note;
    private LinearLayout approveDeny;
    private TextView approveOption;
    private TextView denyOption;
    private View view;
    /**
     * Employee id sent with a submit. finishInitialization sets it from vacationEmployee, and if
     * it is still empty at submit time the signed-in employee's id from essentialDataLoader is
     * used.
     */
    String employeeId;
    private ProgressBar progressBar;
    private RealmEmployee vacationEmployee;
    private LinearLayout employeeProfileView;
    private ImageView employeeImage;
    private TextView employeeName;
    private TextView employeeTitle;
    private TextView employeeDepartment;
    private TextView contingentWorkerText;
    private Vacation vacation;
    /**
     * Date.toString() text of the vacation's start and end. The demo submit path parses this text
     * back with the pattern "E MMM dd HH:mm:ss Z yyyy" in Locale.US.
     */
    String startDate;
    String endDate;
    /**
     * Requested hours, taken from the current HoursAndAvailabilityData when it is present and
     * otherwise parsed from the vacation's own hours string.
     */
    double hours;

    /**
     * Available hours before the start and after the end. They are filled only for a
     * not-yet-submitted request against a limited account.
     */
    double hoursLeftBefore;
    double hoursLeftAfter;
    String vacationId;
    String vacationTypeId;
    /**
     * True for a full-day range. Submit sends its negation as the partial-day flag, and analytics
     * logs that negation as is_partial_day.
     */
    boolean isRange = true;
    /**
     * Account type that the chosen vacation type counts against. It stays as it was when no
     * vacation type id matches, and while empty it makes isRequestForLimitedAccount return false.
     */
    String countsAs;
    private List<PtoAccount> ptoAccounts;
    private List<VacationType> vacationTypes;
    private DenialDialog denialDialog;
    /**
     * Copied from the host StepsPagerActivity. Submit sends a request only when both flags are
     * true, and hasBeenEdited also swaps approve/deny or plain viewing for a submit button on
     * another employee's vacation.
     */
    private boolean isEditable;
    private boolean hasBeenEdited;
    String vacationTypeName;
    /**
     * Every request this fragment starts is added here and never removed, so onDestroy cancels
     * each one, whether or not it has finished.
     */
    private List<Request> mPendingRequests = new ArrayList<>();

    /**
     * Inflates the summary layout, binds every view, loads PTO accounts and vacation types from
     * EssentialPtoData, and wires the button listeners. Filling the views is left to
     * finishInitialization.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pto_request_summary, container, false);

        editIcon = ViewFinder.byId(view, R.id.edit_icon);
        status = ViewFinder.byId(view, R.id.status);
        timeType = ViewFinder.byId(view, R.id.time_type);
        datesRange = ViewFinder.byId(view, R.id.dates);
        numberDays = ViewFinder.byId(view, R.id.number_days);
        numberHours = ViewFinder.byId(view, R.id.number_hours);
        requestTimeLeft = ViewFinder.byId(view, R.id.request_time_left);
        requestBeforeBalanceLayout = ViewFinder.byId(view, R.id.balance_before_layout);
        startRequestDate = ViewFinder.byId(view, R.id.before_balance_label);
        numberDaysLeftAfter = ViewFinder.byId(view, R.id.number_days_left_after);
        numberHoursLeftAfter = ViewFinder.byId(view, R.id.number_hours_left_after);
        endRequestDate = ViewFinder.byId(view, R.id.after_balance_label);
        numberDaysLeftBefore = ViewFinder.byId(view, R.id.number_days_left_before);
        numberHoursLeftBefore = ViewFinder.byId(view, R.id.number_hours_left_before);
        submit = ViewFinder.byId(view, R.id.submit_for_approval);
        note = ViewFinder.byId(view, R.id.note);
        approveDeny = ViewFinder.byId(view, R.id.approve_deny);
        approveOption = ViewFinder.byId(view, R.id.approve_option);
        denyOption = ViewFinder.byId(view, R.id.deny_option);
        reasonForDenialLayout = ViewFinder.byId(view, R.id.reason_for_denial_layout);
        reasonForDenial = ViewFinder.byId(view, R.id.reason_for_denial);
        delete = ViewFinder.byId(view, R.id.delete);
        revert = ViewFinder.byId(view, R.id.revert);
        cancel = ViewFinder.byId(view, R.id.cancel);
        progressBar = ViewFinder.byId(view, R.id.progress_bar);
        employeeProfileView = ViewFinder.byId(view, R.id.employee_section);
        employeeImage = ViewFinder.byId(view, R.id.profile_image);
        employeeName = ViewFinder.byId(view, R.id.name);
        employeeTitle = ViewFinder.byId(view, R.id.title);
        employeeDepartment = ViewFinder.byId(view, R.id.department);
        contingentWorkerText = ViewFinder.byId(view, R.id.contingent_worker_text);

        // The dialog calls employeeHasBeenAuthenticated on this fragment, which closes the dialog
        // and sends the deny request.
        denialDialog = new DenialDialog(getContext(), this);

        // lookup data
        ptoAccounts = EssentialPtoData.sharedInstance().getPtoAccounts();
        // Either list may be null. getWorkdayHoursForRequest and the countsAs lookup check for
        // that before looping.
        vacationTypes = EssentialPtoData.sharedInstance().getVacationTypes();

        // Lets the note wrap over three visible lines instead of scrolling sideways.
        note.setHorizontallyScrolling(false);
        note.setLines(3);

        // Read here so the submit listener has values even before finishInitialization, which
        // reads them again. If the host is not a StepsPagerActivity the cast throws and both flags
        // keep their earlier values (false on a new fragment).
        try {
            isEditable = ((StepsPagerActivity) getActivity()).isEditable();
            hasBeenEdited = ((StepsPagerActivity) getActivity()).isHasBeenEdited();
        } catch (ClassCastException e) {
        }

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only an editable and edited request is sent. Otherwise the button just ends the
                // flow through actionComplete, so an unchanged summary never creates a request.
                if (isEditable && hasBeenEdited) {
                    progressBar.setVisibility(View.VISIBLE);
                    Dependencies.instance().analytics().track("vacation_request_submitted", createRequestSummaryProperties());

                    // Without a vacationEmployee no employeeId was set in finishInitialization, so
                    // the signed-in employee's id is used.
                    if (TextUtils.isEmpty(employeeId))
                        employeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();

                    // The status sent is "approved" when a vacationEmployee is set and "requested"
                    // otherwise. !isRange goes as the partial-day flag, and both dates are rebuilt
                    // from their Date.toString text by RequestCalendarFragment.
                    mPendingRequests.add(Dependencies.instance().requester()
                            .submitVacationRequest(vacationId,
                                    vacationEmployee==null?"requested":"approved", // on behalf of
                                    vacationTypeId, employeeId, !isRange,
                                    RequestCalendarFragment.createComplexDateString(startDate),
                                    RequestCalendarFragment.createComplexDateString(endDate), hours,
                                    note.getText().toString(), new Response.Listener<HoursAndAvailabilityData>() {
                                        @Override
                                        public void onResponse(HoursAndAvailabilityData data) {
                                            // Both callbacks hide the progress bar and call
                                            // setClickPossible(true) on the button, so success and
                                            // failure leave it in the same state.
                                            progressBar.setVisibility(View.GONE);
                                            submit.setClickPossible(true);

                                            Dependencies.instance().analytics().track("pto_request_submitted");

                                            // Demo mode has no server state. A Vacation is
                                            // therefore built locally from the submitted values,
                                            // appended to the shared all and pending lists, and
                                            // announced with DemoPtoDataChangedEvent. Outside demo
                                            // mode only PtoDataChangedEvent is posted.
                                            if (DemoUtil.isRunningDemo()) {
                                                Vacation vacation = new Vacation();
                                                vacation.setStatus("requested");
                                                // End date is parsed before start date. A
                                                // ParseException is swallowed, so any date not yet
                                                // set when it throws stays unset on the demo
                                                // vacation.
                                                try {
                                                    vacation.setEndDate(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US).parse(endDate));
                                                    vacation.setStartDate(new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US).parse(startDate));
                                                } catch (ParseException e) {
                                                }
                                                // Integer.parseInt throws NumberFormatException if
                                                // either id is not numeric text.
                                                vacation.setEmployee_id(Integer.parseInt(employeeId));
                                                vacation.setVacationType_id(Integer.parseInt(vacationTypeId));
                                                vacation.setHours(Double.toString(hours));
                                                vacation.setReason(note.getText().toString());
                                                // nextInt(10000) yields 0 to 9999, so the demo id is
                                                // a number from 1 to 10000, stored as text.
                                                vacation.setId(Integer.toString(new Random().nextInt(10000) + 1));
                                                vacation.setRange(isRange);
                                                EssentialPtoData.sharedInstance().getAllVacations().getVacations().add(vacation);
                                                EssentialPtoData.sharedInstance().getPendingVacations().getVacations().add(vacation);
                                                EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                                            }
                                            else
                                                EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());

                                            // The success dialog's dismiss listener calls
                                            // actionComplete, so the flow ends only once the user
                                            // closes the dialog.
                                            displayVacationSubmitSuccess();
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            progressBar.setVisibility(View.GONE);
                                            submit.setClickPossible(true);

                                            // On failure the step stays open and an alert shows
                                            // the network error with the submit-failure message.
                                            AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_submit_request));
                                        }
                                    }));
                }
                else {
                    actionComplete();
                }
            }
        });

        // Cancel asks for confirmation first. Only a confirmed cancel reaches cancelVacation.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Dependencies.instance().analytics().track("pto_request_summary_cancel_pressed");
                displayCancelConfirmation();
            }
        });

        // Approve sends its request at once, without a confirmation dialog.
        approveOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_request_summary_approve_pressed");
                approveVacation();
            }
        });

        denyOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_request_summary_deny_pressed");
                // Deny only opens the dialog. The request is sent later from
                // employeeHasBeenAuthenticated, using the text typed into the dialog.
                denialDialog.show();
            }
        });

        // Delete and revert each go through a confirmation dialog before sending their request.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_request_summary_delete_pressed");
                displayDeleteConfirmation();
            }
        });

        revert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_request_summary_revert_pressed");
                displayRestoreConfirmation();
            }
        });

        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_request_summary_edit_pressed");
                // Goes back to the vacation-type step by its tag, which is the class's toString(),
                // the same form getFragmentTag returns for this class.
                returnToStep(RequestVacationTypeFragment.class.toString());
            }
        });

        // When the display-summary flag is off, the views stay unfilled here until
        // finishInitialization is invoked from elsewhere.
        if (EssentialPtoData.sharedInstance().isDisplaySummary()) finishInitialization();

        return view;
    }

    /**
     * Left empty. The note is read straight from its view at submit time, so this step has nothing
     * to store.
     */
    @Override
    public void saveData() {

    }

    /**
     * Fills every view from EssentialPtoData's current vacation and hours data, then chooses the
     * buttons from the vacation's earlier status and from whether the signed-in user owns it. An
     * empty status means a request that has not been submitted yet.
     */
    @Override
    public void finishInitialization() {
        Dependencies.instance().analytics().track("pto_request_summary");

        try {
            isEditable = ((StepsPagerActivity) getActivity()).isEditable();
            hasBeenEdited = ((StepsPagerActivity) getActivity()).isHasBeenEdited();
        } catch (ClassCastException e) {
        }

        // The current VacationModel and its vacation must be non-null. The vacation's start date,
        // end date and id are used below without checks.
        VacationModel currentVacationModel = EssentialPtoData.sharedInstance().getCurrentVacationModel();
        vacation = currentVacationModel.getVacation();
        vacationEmployee = currentVacationModel.getVacationEmployee();
        // Status before any action on this screen. It is empty for a new request, and that drives
        // the balance section and the button choice below.
        String previousStatus = vacation.getStatus();

        HoursAndAvailabilityData responseFromFragment = EssentialPtoData.sharedInstance().getCurrentHoursAndAvailabilityData();
        HoursAndAvailabilityData.HoursAndAvailability hoursAndAvailability = responseFromFragment == null ?
            null : responseFromFragment.getHoursAndAvailability();

        // Fresh data wins: if it reports 16 hours, hours is 16. Without it a vacation hours string
        // "7.5" gives 7.5, and a null or non-numeric string throws.
        hours = hoursAndAvailability != null ? hoursAndAvailability.getHours() : Double.parseDouble(vacation.getHours());

        startDate = vacation.getStartDate().toString();
        endDate = vacation.getEndDate().toString();
        if (vacationEmployee != null)
            employeeId = vacationEmployee.getId();
        vacationId = vacation.getId();
        // Kept as text so it can be compared with VacationType ids and sent with a submit.
        vacationTypeId = Integer.toString(vacation.getVacationType_id());
        vacationTypeName = vacation.getVacationTypeName();
        isRange = vacation.isRange();
        reasonForDenialLayout.setVisibility(View.GONE);

        // Must run after vacationTypeId is set, because it finds the vacation type by that id.
        float workdayHoursForRequest = getWorkdayHoursForRequest();

        // determine countsAs
        if (vacationTypes != null) {
            // The loop does not stop at a match, so with duplicate ids the last matching type
            // decides countsAs.
            for (VacationType vt : vacationTypes) {
                if (vacationTypeId.equals(vt.getId()))
                    countsAs = vt.getCountsAs();

            }
        }
        this.timeType.setText(vacationTypeName);
        // Shows one date when the start and end text match; otherwise it shows both, joined by the
        // dates_range string.
        datesRange.setText( startDate.equals(endDate) ? RequestCalendarFragment.createDateString(startDate, true)
            : ResUtil.getString(R.string.dates_range, RequestCalendarFragment.createDateString(startDate, false),
                RequestCalendarFragment.createDateString(endDate, true)));

        // Full-day ranges show whole days by truncation, and partial days show one decimal. For
        // example, 20 hours over an 8-hour day shows 2 days when isRange is true and 2.5 when it
        // is false. The hours line drops trailing zeros, so 20.0 reads 20.
        numberDays.setText(ResUtil.getString(R.string.number_days,
                isRange ? Integer.toString((int)(hours / workdayHoursForRequest)) :
                    String.format("%.1f", hours / workdayHoursForRequest)));
        numberHours.setText(ResUtil.getString(R.string.number_hours_paren,
                TextUtilities.formatDoubleToTwoDecimalsWithoutTrailingZero(hours)));

        // The contingent-worker note follows the realm's answer for vacationEmployee.
        if (RealmUtil.getRealmSingleton().isContingentWorker(vacationEmployee))
            contingentWorkerText.setVisibility(View.VISIBLE);
        else
            contingentWorkerText.setVisibility(View.GONE);

        // The before/after balance shows only for a new request that draws on a limited account.
        // It reads hoursAndAvailability's start and end available hours, so that data must be
        // present in this case.
        if (isRequestForLimitedAccount() && TextUtils.isEmpty(previousStatus)) {
            hoursLeftBefore = hoursAndAvailability.getStartAvailable();
            hoursLeftAfter = hoursAndAvailability.getEndAvailable();
            requestTimeLeft.setVisibility(View.VISIBLE);
            // Balances show as days (hours divided by workday length) and as hours, both with one
            // decimal and no trailing zero. For example, 36 hours over an 8-hour day reads 4.5
            // days, and 32 hours reads 4.
            numberDaysLeftBefore.setText(ResUtil
                    .getString(R.string.number_days,
                            TextUtilities.formatDoubleToOneDecimalWithoutTrailingZero(hoursLeftBefore / workdayHoursForRequest)));
            numberHoursLeftBefore
                    .setText(ResUtil.getString(R.string.number_hours_paren,
                            TextUtilities.formatDoubleToOneDecimalWithoutTrailingZero(hoursLeftBefore)));
            numberDaysLeftAfter
                    .setText(ResUtil.getString(R.string.number_days,
                            TextUtilities.formatDoubleToOneDecimalWithoutTrailingZero(hoursLeftAfter / workdayHoursForRequest)));
            numberHoursLeftAfter.setText(ResUtil
                    .getString(R.string.number_hours_paren,
                            TextUtilities.formatDoubleToOneDecimalWithoutTrailingZero(hoursLeftAfter)));

            // Labels tie the two balances to the request's start and end dates.
            startRequestDate.setText(ResUtil.getString(R.string.request_summary_on_date, RequestCalendarFragment.createDateString(startDate, true)));
            endRequestDate.setText(ResUtil.getString(R.string.request_summary_after_date, RequestCalendarFragment.createDateString(endDate, true)));
            startRequestDate.setVisibility(View.VISIBLE);
            requestBeforeBalanceLayout.setVisibility(View.VISIBLE);
        } else {
            // Existing requests and unlimited accounts get no balance section.
            requestTimeLeft.setVisibility(View.GONE);
        }

        // When a vacationEmployee is set, their photo, name, title and department are shown, the
        // card opens the vacations overview, and the note is locked.
        if (vacationEmployee != null) {
            String photoUrl = vacationEmployee.getPhotoUrl();
            RealmDepartment department = vacationEmployee.getDepartment();

            // With no photo URL the bundled face drawable is used; otherwise Glide loads the image
            // into the view.
            if (TextUtils.isEmpty(photoUrl))
                employeeImage.setImageResource(R.drawable.face);
            else
                Glide.with(getContext()).load(photoUrl).into(employeeImage);

            employeeName.setText(vacationEmployee.getFullName());
            // Title and department are set only when present, so otherwise the views keep the text
            // they already hold.
            if (!TextUtils.isEmpty(vacationEmployee.getTitle()))
                employeeTitle.setText(vacationEmployee.getTitle());
            if (department != null && !TextUtils.isEmpty(department.getName()))
                employeeDepartment.setText(department.getName());
            employeeProfileView.setVisibility(View.VISIBLE);
            employeeProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dependencies.instance().analytics().track("pto_request_summary_profile_pressed");
                    startActivity(IntentUtil.getVacationsEmployeeOverviewActivity(getContext()));
                }
            });

            note.setEnabled(false);
        } else {
            employeeProfileView.setVisibility(View.GONE);
        }

        // Existing vacation: its status is shown with matching colour and icon, its saved reason
        // fills the note, and the balance section is hidden whatever the branch above set.
        if (!TextUtils.isEmpty(previousStatus)) {
            status.setText(PtoUtil.getVacationStatusTitle(previousStatus));
            status.setTextColor(PtoUtil.getVacationColor(previousStatus));
            status.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(PtoUtil.getVacationStatusDrawableId(previousStatus)), null, null, null);
            status.setCompoundDrawablePadding(ViewUtil.getPxSizeFromDpSize(10));

            if (!TextUtils.isEmpty(vacation.getReason()))
                note.setText(vacation.getReason());

            requestTimeLeft.setVisibility(View.GONE);

            // The signed-in employee's own vacation offers only cancel, and only while it is
            // requested, or approved and upcoming. For example, approved and upcoming shows
            // cancel, approved and past hides it, and denied hides it.
            if (Dependencies.instance().essentialDataLoader().getEmployeeIdRaw() == vacation.getEmployee_id()) {
                submit.setVisibility(View.GONE);
                revert.setVisibility(View.GONE);
                approveDeny.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                cancel.setVisibility("requested".equals(previousStatus) ||
                        ("approved".equals(previousStatus) && vacation.isUpcoming())
                                ? View.VISIBLE : View.GONE);
                note.setEnabled(false);
            }
            else {
                cancel.setVisibility(View.GONE);
                // Another employee's vacation: buttons follow its status. A status not listed here
                // leaves submit, approve/deny, delete and revert as the layout or an earlier call
                // left them.
                switch (previousStatus) {
                    case "cancelled":
                        approveDeny.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        revert.setVisibility(View.GONE);
                        break;
                    // Approve and deny are offered by default. After edits they give way to a
                    // submit button labelled approve-with-changes, which sends the edited request.
                    case "requested":
                        approveDeny.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        revert.setVisibility(View.GONE);
                        if (hasBeenEdited) {
                            approveDeny.setVisibility(View.GONE);
                            submit.setText(ResUtil.getString(R.string.approve_with_changes));
                            submit.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Read-only. The denial reason section appears only when a reason was
                    // recorded.
                    case "denied":
                        approveDeny.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        revert.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(vacation.getDenyReason())) {
                            reasonForDenialLayout.setVisibility(View.VISIBLE);
                            reasonForDenial.setText(vacation.getDenyReason());
                        }
                        break;
                    // Delete is offered. After edits, submit reappears labelled save.
                    case "approved":
                        delete.setVisibility(View.VISIBLE);
                        approveDeny.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        revert.setVisibility(View.GONE);
                        if (hasBeenEdited) {
                            submit.setText(ResUtil.getString(R.string.save));
                            submit.setVisibility(View.VISIBLE);
                        }
                        break;
                    // A deleted vacation can only be restored through revert.
                    case "deleted":
                        revert.setVisibility(View.VISIBLE);
                        approveDeny.setVisibility(View.GONE);
                        submit.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            submit.setVisibility(View.VISIBLE);
            revert.setVisibility(View.GONE);
            approveDeny.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            if (vacationEmployee != null)
                submit.setText(ResUtil.getString(R.string.add_time_off));
        }

        // The edit icon follows EssentialPtoData's editable flag, not this fragment's isEditable
        // field.
        editIcon.setVisibility(EssentialPtoData.sharedInstance().isEditable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.summary);
    }

    /**
     * Cancels outstanding submit, cancel, approve, deny, delete and revert requests so their
     * callbacks do not touch views after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Request request : mPendingRequests) {
            request.cancel();
        }
    }

    /**
     * actionComplete runs from the dismiss listener, so it fires the same way whether the dialog
     * closes through OK or any other dismissal.
     */
    private void displayVacationSubmitSuccess() {
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.request_submitted))
                .setMessage(ResUtil.getString(R.string.request_submitted_copy))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        actionComplete();
                    } })
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .show();
    }

    /**
     * Returns whether the company account of the first PTO account whose type equals countsAs is
     * limited. Empty countsAs, a null account list or no match gives false.
     */
    private boolean isRequestForLimitedAccount() {
        if (!TextUtils.isEmpty(countsAs) && ptoAccounts != null) {
            for (PtoAccount ptoAccount: ptoAccounts) {
                if (countsAs.equals(ptoAccount.getType())) {
                    return ptoAccount.getCompanyAccount().isLimited();
                }
            }
        }
        return false;
    }

    /**
     * Workday length used for day conversions: the workdayHours of the account the vacation type
     * counts against, or 8 when the types, the type or the account cannot be found. For example,
     * an account with workdayHours "7.5" gives 7.5, and an unknown type gives 8.
     */
    private float getWorkdayHoursForRequest() {

        float hours = 8.0F;
        if (vacationTypes == null)
            return hours;

        VacationType vacationType = null;
        // The last type with a matching id is used. Float.parseFloat below throws if the account's
        // workdayHours is not numeric text.
        for (VacationType vt: vacationTypes) {
            if (vacationTypeId.equals(vt.getId()))
                vacationType = vt;
        }

        if (vacationType != null && ptoAccounts != null) {
            for (PtoAccount ptoAccount : ptoAccounts) {
                if (vacationType.getCountsAs().equals(ptoAccount.getType())) {
                    return Float.parseFloat(ptoAccount.getWorkdayHours());
                }
            }
        }
        return hours;
    }

    /**
     * Analytics payload for a submit, built from fields that finishInitialization sets, so it
     * reflects the shown request.
     */
    private Properties createRequestSummaryProperties() {
        return new Properties()
                    .putValue("is_partial_day", !isRange)
                    .putValue("hours", hours)
                    .putValue("counts_as", countsAs)
                    .putValue("type", vacationTypeName);
    }

    @Override
    public String getFragmentTag() {
        // Tag is the class's toString(), i.e. "class " followed by the full class name, the same
        // form used when returning to RequestVacationTypeFragment.
        return RequestSummaryFragment.class.toString();
    }

    /**
     * The dialog is closed before denyVacation reads the reason still held in its userInput field.
     */
    @Override
    public void employeeHasBeenAuthenticated() {
        denialDialog.dismiss();
        denyVacation();
    }

    /**
     * Only Yes sends the cancel request; No just closes the dialog.
     */
    private void displayCancelConfirmation() {
        new AlertDialog.Builder(getContext())
                .setMessage(ResUtil.getString(R.string.confirm_cancel_vacation_copy))
                .setPositiveButton(ResUtil.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Dependencies.instance().analytics().track("pto_cancel_request_confirmed");
                        cancelVacation();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResUtil.getText(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On success, demo mode drops the vacation by id from the today, upcoming and pending lists,
     * marks it cancelled in the all list and posts the demo event. On error, an alert shows and
     * the step stays open.
     */
    private void cancelVacation() {
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().cancelVacationRequest(vacation, new Response.Listener<Vacation>() {
            @Override
            public void onResponse(Vacation response) {
                progressBar.setVisibility(View.GONE);
                if (DemoUtil.isRunningDemo()) {
                    // excludeVacation returns new lists, and each one replaces the old list
                    // through its setter rather than being edited in place.
                    EssentialPtoData.sharedInstance().getOooTodayVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooTodayVacations().getVacations(), vacation.getId()));
                    EssentialPtoData.sharedInstance().getOooUpcomingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooUpcomingVacations().getVacations(), vacation.getId()));
                    EssentialPtoData.sharedInstance().getPendingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getPendingVacations().getVacations(), vacation.getId()));
                    vacation.setStatus("cancelled");
                    changeDemoVacationStatusById(vacation.getStatus(), vacation.getId());
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                } else {
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
                }
                actionComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_cancel_request));
            }
        }));
    }

    /**
     * Approve sends the request at once. On success demo mode files the vacation by date and
     * removes it from pending, and the step then ends through a success dialog.
     */
    private void approveVacation() {
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().approveVacationRequest(vacation, new Response.Listener<Vacation>() {
                @Override
                public void onResponse(Vacation response) {
                    progressBar.setVisibility(View.GONE);
                    if (DemoUtil.isRunningDemo()) {
                        Date today = new Date(Dependencies.instance().wallClock().currentTimeMillis());
                        // The upcoming window ends at the injected wall clock's time plus
                        // 302400000 ms.
                        Date weekFromNow = new Date(Dependencies.instance().wallClock().currentTimeMillis() + 302400000);
                        // Same day is tested by comparing "MMM d, yyyy" text, so the time of day
                        // is ignored and a vacation starting later today counts as today. A
                        // vacation already under way also goes to today's list.
                        if (DateUtil.getDate(vacation.getStartDate(), "MMM d, yyyy").equals(DateUtil.getDate(today, "MMM d, yyyy")) || (vacation.getStartDate().before(today) && vacation.getEndDate().after(today)))
                            EssentialPtoData.sharedInstance().getOooTodayVacations().getVacations().add(vacation);
                        else if (vacation.getStartDate().after(today) && vacation.getStartDate().before(weekFromNow))
                            EssentialPtoData.sharedInstance().getOooUpcomingVacations().getVacations().add(vacation);
                        EssentialPtoData.sharedInstance().getPendingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getPendingVacations().getVacations(), vacation.getId()));
                        changeDemoVacationStatusById(vacation.getStatus(), vacation.getId());
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                    }
                    else
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
                    // Unlike deny, cancel and delete, approve ends with a dialog whose dismissal
                    // calls actionComplete.
                    displayApproveSuccess();
                }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_approve_request));
            }
        }));
    }

    /**
     * The message uses the employee's first name, so vacationEmployee must be non-null when this
     * runs.
     */
    private void displayApproveSuccess() {
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.request_approved))
                .setMessage(ResUtil.getString(R.string.request_approved_copy, vacationEmployee.getFirstName()))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        actionComplete();
                    } })
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .show();
    }

    /**
     * Sends the deny with the reason typed in the denial dialog. On success demo mode drops the
     * vacation from the three lists, marks it denied and posts the demo event.
     */
    private void denyVacation() {
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().denyVacationRequest(vacation, denialDialog.userInput.getText().toString(),
            new Response.Listener<Vacation>() {
                @Override
                public void onResponse(Vacation response) {
                    progressBar.setVisibility(View.GONE);
                    if (DemoUtil.isRunningDemo()) {
                        EssentialPtoData.sharedInstance().getOooTodayVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooTodayVacations().getVacations(), vacation.getId()));
                        EssentialPtoData.sharedInstance().getOooUpcomingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooUpcomingVacations().getVacations(), vacation.getId()));
                        EssentialPtoData.sharedInstance().getPendingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getPendingVacations().getVacations(), vacation.getId()));
                        vacation.setStatus("denied");
                        changeDemoVacationStatusById(vacation.getStatus(), vacation.getId());
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                    }
                    else
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
                    actionComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_deny_request));
                }
            }));

    }

    /**
     * The message uses vacationEmployee's first name, so it must be non-null when delete is
     * pressed.
     */
    private void displayDeleteConfirmation() {
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.delete_time_off_ask))
                .setMessage(ResUtil.getString(R.string.request_delete_copy, vacationEmployee.getFirstName()))
                .setPositiveButton(ResUtil.getString(R.string.delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Dependencies.instance().analytics().track("pto_request_summary_delete_confirmed");
                        deleteVacation();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResUtil.getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On success demo mode drops the vacation from the today, upcoming and pending lists, marks it
     * deleted in the all list and posts the demo event before the step ends.
     */
    private void deleteVacation() {
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().deleteVacationRequest(vacation, new Response.Listener<Vacation>() {
                @Override
                public void onResponse(Vacation response) {
                    progressBar.setVisibility(View.GONE);
                    if (DemoUtil.isRunningDemo()) {
                        EssentialPtoData.sharedInstance().getOooTodayVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooTodayVacations().getVacations(), vacation.getId()));
                        EssentialPtoData.sharedInstance().getOooUpcomingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getOooUpcomingVacations().getVacations(), vacation.getId()));
                        EssentialPtoData.sharedInstance().getPendingVacations().setVacations(excludeVacation(EssentialPtoData.sharedInstance().getPendingVacations().getVacations(), vacation.getId()));
                        vacation.setStatus("deleted");
                        changeDemoVacationStatusById(vacation.getStatus(), vacation.getId());
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                    }
                    else
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
                    actionComplete();
        }}, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_delete_request));
            } }));
    }


    /**
     * The restore prompt likewise needs vacationEmployee for its first name.
     */
    private void displayRestoreConfirmation() {
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.restore_time_off_ask))
                .setMessage(ResUtil.getString(R.string.request_restore_copy, vacationEmployee.getFirstName()))
                .setPositiveButton(ResUtil.getString(R.string.restore), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Dependencies.instance().analytics().track("pto_request_summary_revert_confirmed");
                        restoreVacation();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResUtil.getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Reverts a deleted vacation. Demo mode re-adds it to today's or the upcoming list by the same
     * date rules as approve, leaves the pending list alone and passes the vacation's current
     * status to the all list.
     */
    private void restoreVacation() {
        progressBar.setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester().revertVacationRequest(vacation, new Response.Listener<Vacation>() {
                @Override
                public void onResponse(Vacation response) {
                    progressBar.setVisibility(View.GONE);
                    if (DemoUtil.isRunningDemo()) {
                        Date today = new Date(Dependencies.instance().wallClock().currentTimeMillis());
                        Date weekFromNow = new Date(Dependencies.instance().wallClock().currentTimeMillis() + 302400000);
                        if (DateUtil.getDate(vacation.getStartDate(), "MMM d, yyyy").equals(DateUtil.getDate(today, "MMM d, yyyy")) || (vacation.getStartDate().before(today) && vacation.getEndDate().after(today)))
                            EssentialPtoData.sharedInstance().getOooTodayVacations().getVacations().add(vacation);
                        else if (vacation.getStartDate().after(today) && vacation.getStartDate().before(weekFromNow))
                            EssentialPtoData.sharedInstance().getOooUpcomingVacations().getVacations().add(vacation);
                        changeDemoVacationStatusById(vacation.getStatus(), vacation.getId());
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.DemoPtoDataChangedEvent());
                    }
                    else
                        EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
                    actionComplete();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_revert_request));
            }
        }));
    }



    /**
     * Sets the status on the first vacation in the shared all list with the given id, in place,
     * then stores that same list back. With no match nothing changes.
     */
    private void changeDemoVacationStatusById (String status, String id) {
        List<Vacation> vacations = EssentialPtoData.sharedInstance().getAllVacations().getVacations();
        for (int i = 0; i < vacations.size(); i++) {
            if (vacations.get(i).getId().equals(id)) {
                vacations.get(i).setStatus(status);
                break;
            }
        }
        EssentialPtoData.sharedInstance().getAllVacations().setVacations(vacations);
    }

    /**
     * Returns a new list holding every vacation whose id differs from the given one, leaving the
     * input untouched. For example, ids 3, 7, 3 without "3" give a list with only 7.
     */
    private List<Vacation> excludeVacation(List<Vacation> vacations, String id) {
        List<Vacation> newList = new ArrayList<>();
        for (Vacation v: vacations){
            if (!v.getId().equals(id)) {
                newList.add(v);
            }
        }
        return newList;
    }


}
