/*
 * Shows one day of a timesheet: its date, its time entries and an hours breakdown, with arrows
 * that step to the previous or next day of the pay period. The day, pay period and period summary
 * come from the EssentialTimesheetData singleton. Navigating writes the chosen day back there, and
 * updatePayPeriodDayData rereads it to rebuild the screen. Tapping an entry or the add button
 * stores a TimeDuration in the same singleton and opens an editor for a result. Intent extras
 * choose between time approval mode and the employee's own timesheet, which changes whether the
 * add button appears and what is passed to the editor.
 */
package com.telnetec.components.ta.timesheets;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.eventbus.Subscribe;
import com.segment.analytics.Properties;
import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class PayPeriodDayActivity extends StepsPagerActivity implements TimeDurationSelected {

    /**
     * Request codes for the editor; onActivityResult accepts a successful result for either one.
     */
    public static final int CREATE_TIME_DURATION = 2;
    public static final int EDIT_TIME_DURATION = 1;

    /**
     * Child indexes in the ViewFlipper, so the child order in the layout must match these.
     */
    private static final int DATA_VIEW = 0;
    private static final int EMPTY_VIEW = 1;

    /**
     * Static, so it is shared by every instance. It is set in onStart and onResume and cleared in onPause,
     * which means a paused screen ignores the home button.
     */
    private static boolean active = false;

    private PayPeriodsList.PayPeriodSmall payPeriodSmall;

    private PayPeriodDay payPeriodDay;
    /**
     * Snapshot taken in onCreate and used only for the last-day check; the arrow handlers reread
     * the list from the singleton instead.
     */
    private List<PayPeriodDay> allPayPeriodDays;
    private TextView dateText;
    private RecyclerView timeDurationRecyclerView;
    private RecyclerView hoursDetailRecyclerView;
    private ImageView previousDay;
    private ImageView nextDay;
    private List<TimeDuration> timeDurationList;
    private TimeDurationAdapter timeDurationAdapter;
    private HoursDetailAdapter hoursDetailAdapter;
    /**
     * Formatted date of the shown day, passed to the entry adapter and used for new entries from
     * the add button.
     */
    private String selectedDate;
    private FloatingActionButton addTimeEntryFloatingButton;
    private TextView errorContainer;
    private RelativeLayout errorsRow;
    private View errorsPadding;
    private ViewFlipper viewFlipper;
    /**
     * Set to this activity in onCreate and handed to the entry adapter as its tap callback.
     */
    private TimeDurationSelected timeDurationSelected;
    private LinearLayout noTimeEntryView;
    private String tabName;
    private TimeApprovalEmployeeReportingDetail reportingDetail;
    /**
     * From the intent; also read a second time in onCreate with the same key and default.
     */
    private boolean isTimeApproval;
    private int employeeId;
    private ScrollView scrollViewForTimeEntries;
    private int companyPayPeriodId;
    private boolean shouldUseLaborField;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_period_day);

        getSupportActionBar().setTitle(R.string.timesheet);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Retrieve necessary data
        payPeriodSmall = EssentialTimesheetData.sharedInstance().getPayPeriodSmall();
        payPeriodDay = EssentialTimesheetData.sharedInstance().getPayPeriodDay();
        if (EssentialTimesheetData.sharedInstance().getPayPeriod() != null) {
            allPayPeriodDays = EssentialTimesheetData.sharedInstance().getPayPeriod()
                    .getEmployeeTimeApproved();
        }
        // Absent extras fall back to false, null and false.
        shouldUseLaborField = getIntent().getBooleanExtra("should_use_labor_field", false);
        tabName = getIntent().getStringExtra("tab_name");
        isTimeApproval = getIntent().getBooleanExtra("is_time_approval", false);
        // finish() does not stop onCreate, so setup is left right after it; otherwise
        // setupAddTimeDurationButton would dereference the null payPeriodSmall.
        if (!isTimeApproval && payPeriodSmall == null) {
            finish();
            return;
        }

        // A missing day, date or entry list closes the screen without running the view setup
        // below.
        if (payPeriodDay == null || payPeriodDay.getDate() == null || payPeriodDay.getTimeDurations() == null) {
            finish();
            return;
        } else {
            timeDurationList = payPeriodDay.getTimeDurations();
        }
        if (isTimeApproval) {
            // reportingDetail is read only in time approval mode; otherwise it stays null and is
            // passed on as null.
            reportingDetail = (TimeApprovalEmployeeReportingDetail) getIntent().getExtras().getSerializable("reporting_detail");
        }
        dateText = ViewFinder.byId(this, R.id.date_top);
        errorsRow = ViewFinder.byId(this, R.id.errors_row);
        errorsPadding = ViewFinder.byId(this, R.id.errors_padding);
        errorContainer = ViewFinder.byId(this, R.id.error_container_text);
        timeDurationRecyclerView = ViewFinder.byId(this, R.id.time_duration_recycler_view);
        hoursDetailRecyclerView = ViewFinder.byId(this, R.id.hours_detail_recycler_view);
        // Nested scrolling is turned off so both lists scroll with the enclosing ScrollView
        // instead of separately.
        timeDurationRecyclerView.setNestedScrollingEnabled(false);
        hoursDetailRecyclerView.setNestedScrollingEnabled(false);
        addTimeEntryFloatingButton = ViewFinder.byId(this, R.id.time_duration_fab);
        viewFlipper = ViewFinder.byId(this, R.id.view_flipper);
        previousDay = ViewFinder.byId(this, R.id.previous_day);
        nextDay = ViewFinder.byId(this, R.id.next_day);
        scrollViewForTimeEntries = ViewFinder.byId(this, R.id.scroll_view_timesheets_day_content);
        timeDurationSelected = this;
        noTimeEntryView = ViewFinder.byId(this, R.id.no_time_entry_view);

        isTimeApproval = getIntent().getBooleanExtra("is_time_approval", false);
        // Both ids default to 0 when the extra is absent.
        companyPayPeriodId = getIntent().getIntExtra("company_pay_period_id", 0);
        employeeId = getIntent().getIntExtra("employee_id", 0);

        // companyPayPeriodId and the views must be set before this call, because the adapter and
        // buttons built inside it use them.
        updatePayPeriodDayData();
        setupNavigationButtons();
        setupWithEventBus();
    }

    private void setupNavigationButtons() {
        // Analytics
        final Properties dayNavigationButtonPressProperties = new Properties().putValue("pressed", true)
                .putValue("swiped", false);

        previousDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EssentialTimesheetData.sharedInstance().getPayPeriod() == null) {
                    return;
                }
                // Position of the current day in the pay period's day list; index 0, or any
                // negative result, leaves the day unchanged.
                int dayData = TimeSheetUtil.indexOfPayPeriodDay(payPeriodDay);

                if (dayData > 0) {
                    // log that
                    Dependencies.instance().analytics().track("navigate_timesheets_previous_day",
                            dayNavigationButtonPressProperties);
                    List<PayPeriodDay> payPeriodDayList = EssentialTimesheetData.sharedInstance().getPayPeriod().getEmployeeTimeApproved();
                    dayData = dayData - 1;
                    // This local PayPeriodDay hides the ImageView field of the same name inside
                    // this block.
                    PayPeriodDay previousDay = payPeriodDayList.get(dayData);
                    // The singleton must be updated first because updatePayPeriodDayData reloads
                    // payPeriodDay from it.
                    EssentialTimesheetData.sharedInstance().setPayPeriodDay(previousDay);
                    payPeriodDay = previousDay;
                    updatePayPeriodDayData();
                }
            }
        });

        nextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EssentialTimesheetData.sharedInstance().getPayPeriod() == null) {
                    return;
                }
                int dayData = TimeSheetUtil.indexOfPayPeriodDay(payPeriodDay);
                // For a 7-day list, index 3 becomes 4, which is below 7, so the view moves on;
                // index 6 becomes 7, which is not below 7, so nothing happens.
                dayData += 1;
                if (dayData < EssentialTimesheetData.sharedInstance().getPayPeriod()
                        .getEmployeeTimeApproved()
                        .size()) {
                    // log that
                    Dependencies.instance().analytics().track("navigate_timesheets_next_day",
                            dayNavigationButtonPressProperties);
                    PayPeriodDay nextDay = EssentialTimesheetData.sharedInstance().getPayPeriod().getEmployeeTimeApproved().get(dayData);
                    EssentialTimesheetData.sharedInstance().setPayPeriodDay(nextDay);
                    payPeriodDay = nextDay;
                    updatePayPeriodDayData();
                }
            }
        });
    }

    private void setupAddTimeDurationButton() {

        // payPeriodSmall can be null in time approval mode because onCreate does not finish then;
        // the state is null in that case.
        final String payPeriodSmallState = payPeriodSmall != null ? payPeriodSmall.getState() : null;

        // Called on every day change, so the visibility and the click listener are decided again
        // for each day shown.
        if (TimeSheetUtil.selectedPayPeriodAllowsCreatingTimeDurations(isTimeApproval, reportingDetail, payPeriodSmallState)) {
            addTimeEntryFloatingButton.setVisibility(View.VISIBLE);
            addTimeEntryFloatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dependencies.instance().analytics().track("add_duration_from_day_timesheet_pressed");
                    // The new entry is stored in EssentialTimesheetData, dated from selectedDate
                    // and tied to employeeId, before the editor starts.
                    EssentialTimesheetData.sharedInstance().setTimeDuration(TimeSheetUtil.createNewTimeDuration(selectedDate, employeeId));
                    startActivityForResult(IntentUtil.getCreateTimeDurationActivity(v.getContext(), isTimeApproval, reportingDetail,
                            shouldUseLaborField, tabName), CREATE_TIME_DURATION);
                }
            });

        } else {
            addTimeEntryFloatingButton.setVisibility(View.GONE);
        }

    }

    /**
     * Disables and dims the arrow at either end of the period: index 0 disables previous, and the
     * last index of allPayPeriodDays disables next. In a one-day list, index 0 disables both
     * arrows. The index is returned unchanged.
     */
    private int updateDayNavigationButtons(int dayData) {
        if (dayData == 0) {
            previousDay.setEnabled(false);
            // DST_IN keeps the arrow's destination pixels scaled by the filter's alpha, which dims
            // the arrow while it is disabled.
            previousDay.setColorFilter(R.color.lightWhite, PorterDuff.Mode.DST_IN);
        } else {
            previousDay.setEnabled(true);
            previousDay.clearColorFilter();
        }

        // When allPayPeriodDays is null, next stays enabled on every day.
        if (allPayPeriodDays != null && dayData == (allPayPeriodDays.size() - 1)) {
            nextDay.setEnabled(false);
            nextDay.setColorFilter(R.color.lightWhite, PorterDuff.Mode.DST_IN);
        } else {
            nextDay.setEnabled(true);
            nextDay.clearColorFilter();
        }

        return dayData;
    }

    /**
     * Rebuilds the whole screen from the day held in EssentialTimesheetData, so callers must store
     * the new day there first; it runs from onCreate, the arrows and the update event.
     */
    public void updatePayPeriodDayData() {
        viewFlipper.setDisplayedChild(DATA_VIEW);
        payPeriodDay = EssentialTimesheetData.sharedInstance().getPayPeriodDay();

        // No day at all: shows the empty view and hides both lists.
        if (payPeriodDay == null) {
            noTimeEntryView.setVisibility(View.VISIBLE);
            viewFlipper.setDisplayedChild(EMPTY_VIEW);
            timeDurationRecyclerView.setVisibility(View.GONE);
            hoursDetailRecyclerView.setVisibility(View.GONE);
            return;
        }

        // Full weekday name, short month, day of month and four-digit year; the day's date must be
        // non-null here.
        selectedDate = DateUtil.getDate(payPeriodDay.getDate(), "EEEE MMM d, yyyy");
        dateText.setText(selectedDate);

        timeDurationList = payPeriodDay.getTimeDurations();

        // The arrows are updated before the empty check, so a day with no entries can still be
        // left.
        int dayData = TimeSheetUtil.indexOfPayPeriodDay(payPeriodDay);
        updateDayNavigationButtons(dayData);

        // This also runs before the empty check, so a day with no entries can still offer adding
        // one.
        setupAddTimeDurationButton();

        // Check if empty data
        if (timeDurationList == null || timeDurationList.isEmpty()) {
            // The RecyclerViews are hidden rather than given an empty adapter.
            timeDurationAdapter = null;
            timeDurationRecyclerView.setVisibility(View.GONE);
            hoursDetailRecyclerView.setVisibility(View.GONE);
            noTimeEntryView.setVisibility(View.VISIBLE);
            viewFlipper.setDisplayedChild(EMPTY_VIEW);
            return;
        }

        noTimeEntryView.setVisibility(View.GONE);
        timeDurationRecyclerView.setVisibility(View.VISIBLE);
        hoursDetailRecyclerView.setVisibility(View.VISIBLE);

        // Error count is computed only for days that have entries.
        setupErrorsContainer();
        // The adapter shows the day's own list, the same reference returned by getTimeDurations.
        timeDurationAdapter = new TimeDurationAdapter(timeDurationList, selectedDate, timeDurationSelected,
                isTimeApproval, reportingDetail, companyPayPeriodId, shouldUseLaborField, tabName);
        timeDurationRecyclerView.setAdapter(timeDurationAdapter);
        timeDurationRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        timeDurationAdapter.notifyDataSetChanged();

        // The hours breakdown is rebuilt from the day's strings on every call.
        hoursDetailAdapter = new HoursDetailAdapter(createHoursData(payPeriodDay), false);
        hoursDetailRecyclerView.setAdapter(hoursDetailAdapter);
        hoursDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        hoursDetailAdapter.notifyDataSetChanged();

        // scroll back to the top of the time entries
        scrollViewForTimeEntries.fullScroll(ScrollView.FOCUS_UP);

        viewFlipper.setDisplayedChild(DATA_VIEW);
    }

    /**
     * Shows the error row with a plural message when any entry is not valid, and shows the padding
     * otherwise, so one of the two always fills that spot. Each status must be non-null here
     * because equals is called on it; 1 error picks the singular text and 3 the plural.
     */
    private void setupErrorsContainer() {
        int errorCount = 0;
        for (TimeDuration timeDuration : payPeriodDay.getTimeDurations()) {
            if(!timeDuration.getValidStatus().equals("valid")) {
                errorCount++;
            }
        }
        if (errorCount > 0) {
            errorsPadding.setVisibility(View.GONE);
            errorsRow.setVisibility(View.VISIBLE);
            String errorCountText = getResources().getQuantityString(R.plurals.errors_with_timesheet, errorCount, errorCount);
            errorContainer.setText(errorCountText);
        } else {
            errorsPadding.setVisibility(View.VISIBLE);
            errorsRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Left empty: this screen takes its data from EssentialTimesheetData and loads nothing itself.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful edit or create only brings the data child back to the front and does not
        // rebuild the list here.
        if (resultCode == RESULT_OK
                && (requestCode == EDIT_TIME_DURATION
                || requestCode == CREATE_TIME_DURATION)) {
            viewFlipper.setDisplayedChild(DATA_VIEW);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While paused, the home press returns false without reaching finish or the superclass.
        if (!active && item.getItemId() == android.R.id.home) {
            return false;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the screen from whatever day the singleton now holds.
     */
    @Subscribe
    public void handlePayPeriodDayUpdateDataEvent(final EssentialTimesheetData.PayPeriodDayUdpateDataEvent event) {
        updatePayPeriodDayData();
    }

    /**
     * Six rows in a fixed order (total, regular, overtime, double overtime, holiday, paid time
     * off), and only the total row is built with true. Values are the day's strings as-is, so a
     * null field passes through.
     */
    private List<TimeSheetHoursDetailActivity.Data> createHoursData(final PayPeriodDay dataDay) {
         List<TimeSheetHoursDetailActivity.Data>  data = new ArrayList<>();
         data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.total_hours), dataDay.getNumberOfTotalHours(), true));
        data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.regular), dataDay.getNumberOfHours(), false));
        data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.overtime), dataDay.getNumberOfOvertimeHours(), false));
        data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.double_overtime), dataDay.getNumberOfDoubleOvertimeHours(), false));
        data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.holiday), dataDay.getNumberOfHolidayHours(), false));
        data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.paid_time_off), dataDay.getApprovedPtoForDay(), false));
        return data;
    }

    /**
     * Tap callback from the entry adapter: stores the tapped entry in the singleton and opens the
     * editor with the edit request code.
     */
    @Override
    public void onTimeDurationSelected(TimeDuration timeDuration) {
        EssentialTimesheetData.sharedInstance().setTimeDuration(timeDuration);
        startActivityForResult(IntentUtil.getCreateTimeDurationActivity(this, isTimeApproval,
                reportingDetail, shouldUseLaborField, tabName), EDIT_TIME_DURATION);
    }
}
