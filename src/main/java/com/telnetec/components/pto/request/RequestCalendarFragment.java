/*
 * Calendar step of the PTO request pager: the user picks a date range, or a single day plus a
 * number of hours, and the choice is kept in datesList. On continue, the fragment sends a dry-run
 * vacation submission built from the first and last entries of datesList. On success it stores the
 * reply and calls actionComplete. finishInitialization reads the current vacation from the shared
 * EssentialPtoData to choose range or single mode and restore an earlier selection. saveData
 * writes the start date, end date and dry-run result back to that shared state. Requests still in
 * flight are cancelled in onDestroy.
 */
package com.telnetec.components.pto.request;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.Vacation;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequestCalendarFragment extends StepsPagerFragment {
    private TextView timeOffAsk, startDay, endDay, startDayTitle;
    private LinearLayout endDayLayout, numberHoursLayout;
    private ClickableTextView continueToSummary;
    private MaterialCalendarView calendarView;
    private ProgressBar progressBar;
    private EditText numberHours;
    /**
     * Filled in finishInitialization from the current vacation model; employeeId may stay empty
     * there and is then filled at submit time.
     */
    private String vacationTypeId, employeeId, vacationId;

    /**
     * Reply from the last successful dry run; it stays null until onResponse runs, and saveData
     * copies whatever it holds into the shared PTO data.
     */
    private HoursAndAvailabilityData hoursAndAvailabilityData;

    /**
     * Defaults to true until finishInitialization reads vacation.isRange(). It drives the
     * selection mode, which layouts are shown, the title and the range flag sent with the dry run.
     */
    private boolean isRange = true;
    /**
     * Selected days; every reader treats the first element as the start day and the last as the
     * end day, and an empty list means nothing is chosen.
     */
    private List<CalendarDay> datesList = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel each request that is still running.
     */
    private List<Request> mPendingRequests = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pto_request_calendar, container, false);

        timeOffAsk = ViewFinder.byId(v, R.id.time_off_ask);
        calendarView = ViewFinder.byId(v, R.id.request_calendar);
        startDayTitle = ViewFinder.byId(v, R.id.start_day_title);
        startDay = ViewFinder.byId(v, R.id.start_day);
        endDay = ViewFinder.byId(v, R.id.end_day);
        endDayLayout = ViewFinder.byId(v, R.id.end_day_layout);
        continueToSummary = ViewFinder.byId(v, R.id.continue_to_summary);
        numberHours = ViewFinder.byId(v, R.id.number_hours);
        numberHoursLayout = ViewFinder.byId(v, R.id.number_hours_layout);
        progressBar = ViewFinder.byId(v, R.id.progress_bar);

        calendarView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
                // The library passes every day in the chosen range. The first and last become the
                // start and end labels, and the library's list replaces datesList.
                startDay.setText(createDateString(dates.get(0).getDate().toString(), true));
                endDay.setText(createDateString(dates.get(dates.size() - 1).getDate().toString(), true));
                datesList = dates;
            }
        });

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Tapping a day inside an existing multi-day selection is treated as deselecting
                // it. The labels reset to a dash, datesList empties and the continue button hides.
                if (datesList.size() > 1 && datesList.contains(date)) {
                    datesList.clear();
                    startDay.setText("—");
                    endDay.setText("—");

                    ViewUtil.setViewHiddenAnimated(continueToSummary, true);

                } else {
                    // Any other tap makes the tapped day both start and end, and datesList becomes
                    // that single day.
                    startDay.setText(createDateString(date.getDate().toString(), true));
                    endDay.setText(createDateString(date.getDate().toString(), true));
                    datesList.clear();
                    datesList.add(date);

                    // Show the keyboard if we need to
                    if (isRange || !TextUtils.isEmpty(numberHours.getText().toString())) {
                        KeyboardUtil.hideSoftKeyboard(RequestCalendarFragment.this.getContext(), numberHours);
                    } else {
                        KeyboardUtil.showSoftKeyboard(RequestCalendarFragment.this.getContext(), numberHours);
                    }


                    if (!datesList.isEmpty()) {
                        ViewUtil.setViewHiddenAnimated(continueToSummary, false);
                    }
                }


            }
        });

        continueToSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or unparsable hours entry is sent as 0 rather than blocking the request.
                double numberHoursDouble = 0;
                try {
                    numberHoursDouble = Double.parseDouble(numberHours.getText().toString());
                } catch (NumberFormatException e) {
                }

                // Checked before the progress bar is shown, so an empty selection only shows the
                // prompt and leaves no spinner visible.
                if (datesList.isEmpty()) {
                    displayChooseDatePrompt();
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);

                Dependencies.instance().analytics().track("pto_dry_run_submitted");

                // Falls back to the logged-in employee when the vacation has no employee attached.
                if (TextUtils.isEmpty(employeeId)) {
                    employeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
                }

                // Sends the dry run with status "requested" and the inverted range flag. Start and
                // end come from the first and last days, converted to the
                // "yyyy-MM-dd'T'HH:mm:ss'Z'" pattern. The request is kept so it can be cancelled
                // later.
                mPendingRequests.add(Dependencies.instance().requester().dryrunSubmitVacationRequest(vacationId, "requested", vacationTypeId, employeeId, !isRange,
                        createComplexDateString(datesList.get(0).getDate().toString()), createComplexDateString(datesList.get(datesList.size() - 1).getDate().toString()), numberHoursDouble,
                        new Response.Listener<HoursAndAvailabilityData>() {
                            @Override
                            public void onResponse(HoursAndAvailabilityData response) {
                                // Stored for saveData before actionComplete runs, so the next step
                                // reads this reply.
                                hoursAndAvailabilityData = response;
                                progressBar.setVisibility(View.GONE);
                                continueToSummary.setClickPossible(true);
                                Dependencies.instance().analytics().track("pto_dry_run_success");
                                actionComplete();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressBar.setVisibility(View.GONE);
                                continueToSummary.setClickPossible(true);
                                // A response with status 499 shows the invalid_request message.
                                // Any other status, or no network response at all, shows
                                // failed_to_load_summary.
                                AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(
                                        (error.networkResponse != null && error.networkResponse.statusCode == 499)
                                                ? R.string.invalid_request
                                                : R.string.failed_to_load_summary));
                            }
                        }));
            }
        });

        return v;
    }

    @Override
    public void saveData() {
        // Requires at least one selected day, because get(0) throws on an empty list.
        Vacation vacation = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacation();
        vacation.setStartDate(datesList.get(0).getDate());
        vacation.setEndDate(datesList.get(datesList.size() - 1).getDate());

        // Stores null if no dry run has succeeded yet.
        EssentialPtoData.sharedInstance().setCurrentHoursAndAvailabilityData(hoursAndAvailabilityData);
    }

    @Override
    public String getTitle() {
        // Before finishInitialization runs, isRange is still true, so the title reads as plural.
        return ResUtil.getString(isRange ? R.string.days : R.string.day);
    }

    @Override
    public void finishInitialization() {
        Vacation vacation = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacation();

        // The numeric type id is turned into a String because the request call takes it that way.
        vacationTypeId = Integer.toString(vacation.getVacationType_id());
        vacationId = vacation.getId();

        RealmEmployee realmEmployee = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee();
        if (realmEmployee != null) {
            employeeId = realmEmployee.getId();
        }

        isRange = vacation.isRange();

        // A vacation with no employee is the user's own request; one with an employee uses the
        // admin wording.
        if (EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee() == null) {
            timeOffAsk.setText(ResUtil.getString(R.string.which_dates));
        } else {
            timeOffAsk.setText(ResUtil.getString(isRange ? R.string.which_days_admin : R.string.which_day_admin));
        }

        // Range mode shows the end-day row and hides the hours field, and single mode does the
        // reverse.
        endDayLayout.setVisibility(isRange ? View.VISIBLE : View.GONE);

        numberHoursLayout.setVisibility(isRange ? View.GONE : View.VISIBLE);

        calendarView.setSelectionMode(isRange ? MaterialCalendarView.SELECTION_MODE_RANGE : MaterialCalendarView.SELECTION_MODE_SINGLE);
        // The widget and datesList are cleared before restoring, so a selection left from another
        // vacation does not carry over.
        calendarView.clearSelection();

        datesList.clear();

        Date startDate = vacation.getStartDate();
        Date endDate = vacation.getEndDate();
        String numHours = vacation.getHours();

        if (isRange) {
            startDayTitle.setText(ResUtil.getString(R.string.start_date));

            // When restoring a range, only the start and end are added to datesList, so it holds
            // at most two entries. That is enough, because readers use only the first and last.
            if (vacation.getStartDate() != null) {
                startDay.setText(DateUtil.getDate(startDate, "MMM d, yyyy"));
                calendarView.setDateSelected(startDate, true);
                calendarView.setCurrentDate(startDate);

                datesList.add(CalendarDay.from(startDate));
            }

            if (vacation.getEndDate() != null) {
                endDay.setText(DateUtil.getDate(endDate, "MMM d, yyyy"));
                calendarView.setDateSelected(endDate, true);

                datesList.add(CalendarDay.from(endDate));
            }

            // Marks the days between start and end in the widget, so the visible selection matches
            // the stored range.
            if (startDate != null && endDate != null) {
                List<Date> datesToSelect = DateUtil.getDaysBetweenDates(vacation.getStartDate(), vacation.getEndDate());

                for (Date date : datesToSelect) {
                    calendarView.setDateSelected(date, true);
                }
            }

        } else {
            startDayTitle.setText(ResUtil.getString(R.string.day));

            // A single day is restored only when both its date and its hours are stored. The
            // continue button is then shown directly, without animation.
            if (vacation.getStartDate() != null && !TextUtils.isEmpty(numHours)) {
                startDay.setText(DateUtil.getDate(startDate, "MMM d, yyyy"));
                calendarView.setDateSelected(startDate, true);
                calendarView.setCurrentDate(startDate);

                datesList.add(CalendarDay.from(startDate));
                numberHours.setText(numHours);
                continueToSummary.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only informs the user; the dialog changes no state and just dismisses itself.
     */
    private void displayChooseDatePrompt() {
        new AlertDialog.Builder(getActivity())
                .setTitle(ResUtil.getString(R.string.no_date_chosen))
                .setMessage(ResUtil.getString(R.string.no_date_chosen_copy))
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Parses the text of Date.toString() with "E MMM dd HH:mm:ss Z yyyy" and reformats it as "MMM
     * d, yyyy", or as "MMM d" when hasYear is false. A parse failure is reported to Crashlytics
     * and yields an empty string.
     */
    public static String createDateString(String date, boolean hasYear) {
        String dateString;

        try {
            dateString = DateUtil.getDate(date, "E MMM dd HH:mm:ss Z yyyy", hasYear ? "MMM d, yyyy" : "MMM d");
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            dateString = "";
        }
        return dateString;
    }

    /**
     * Same parsing as createDateString, but the output uses the request pattern with a literal T
     * and Z. On failure it returns an empty string, which is then sent as the date.
     */
    public static String createComplexDateString(String date) {
        String comlexDateString;
        try {
            comlexDateString = DateUtil.getDate(date, "E MMM dd HH:mm:ss Z yyyy", "yyyy-MM-dd'T'HH:mm:ss'Z'");
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            comlexDateString = "";
        }
        return comlexDateString;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops Volley from delivering callbacks that would touch this fragment's views
        // after it is destroyed.
        for (Request pendingRequest : mPendingRequests) {
            pendingRequest.cancel();
        }
    }

    @Override
    public String getFragmentTag() {
        // Class.toString() adds the prefix "class " to the fully qualified name.
        return RequestCalendarFragment.class.toString();
    }
}
