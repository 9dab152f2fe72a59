/*
 * Shows one employee's timesheet for a chosen pay period in one of two modes: an approver viewing
 * another employee (isTimeApproval true) or the signed-in employee viewing their own periods.
 * fetchData fills the pay period spinner. In approval mode it uses the shared company pay period
 * list; otherwise it uses a pay periods request. Selecting a spinner item calls
 * refreshEmployeePayPeriodData, which fetches the employee's pay period into
 * currentEmployeePayPeriod and binds the day list, error banner, add-duration button and bottom
 * summary sheet. Approve and unapprove post TimeClockEvent on success, and handleTimeDurationEvent
 * answers by reloading the selected period. Results are shared with other screens through the
 * EssentialTimesheetData singleton.
 */
package com.telnetec.components.ta.timesheets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.ta.EssentialTAData;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.network.BaseRequest;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class TimeSheetFragment extends BaseNetworkFragment {
  public final static String TAG = "TimeSheetFragment";
  private FloatingActionButton addTimeDurationFab;
  private RelativeLayout payPeriodDetail;
  private RecyclerView timesheetRecyclerView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private Spinner timesheetSpinner;
  /**
   * Only newEmployeeInstance sets this to true. It chooses between the approval and own-view paths
   * for the spinner source, the pay period request, the add-duration rule and the summary status
   * rules.
   */
  private boolean isTimeApproval;
  private Context context;
  /**
   * In approval mode, companyPayPeriodId first picks the spinner's starting position in fetchData,
   * then fetchEmployeeViewPayPeriodData overwrites it with the selected period's id. In own mode
   * it keeps its default of 0. employeeId is the employee whose pay periods are requested and for
   * whom new durations are created.
   */
  private int companyPayPeriodId, employeeId;
  /**
   * Null until the first pay period response arrives. The approve, unapprove and add-duration
   * handlers read it at click time, so they depend on a load having completed.
   */
  private PayPeriod currentEmployeePayPeriod;
  /**
   * Used in own mode only. Spinner positions index directly into its getPayPeriods list, because
   * the spinner labels are built from that list in the same order.
   */
  private PayPeriodsList payPeriodsListData;
  /**
   * In own mode, the spinner's current entry. Its state, not the fetched pay period's state,
   * decides whether durations can be added.
   */
  private PayPeriodsList.PayPeriodSmall currentPayPeriodSmall;
  private TimeApprovalEmployeeReportingDetail reportingDetail;
  private ArrayList<String> payPeriods;
  /**
   * Holds the approval-mode spinner labels. displayDatesList later replaces it with the day labels
   * for the date picker dialog.
   */
  private ArrayList<String> payPeriodDates;
  private LinearLayout statusContainer;
  private TextView statusMessage, summaryViewTotalHours, summaryViewToggleText, errorsContainer;
  private Button approveHoursButton, unapproveHoursButton;
  private ImageView statusImage;
  private String tabName;

  private RelativeLayout summaryViewToggle;
  private RecyclerView summaryViewHoursDetailRecyclerView;

  /**
   * Recomputed on every pay period fetch. It is true only when the timekeeper state has
   * labor-field-specific project codes and the selected period has labor fields enabled. It is
   * passed to the day adapter and to the create-duration activity.
   */
  private boolean shouldUseLaborField;

  /**
   * Approval-mode factory. It stores the employee, the starting company pay period, the reporting
   * detail and the tab name used as the analytics "scope".
   */
  public static TimeSheetFragment newEmployeeInstance(int employeeId, int companyPayPeriodId,
                                                      TimeApprovalEmployeeReportingDetail employeeReportingDetail,
                                                      String timeSheetsTabName) {
    TimeSheetFragment fragment = new TimeSheetFragment();
    fragment.employeeId = employeeId;
    fragment.companyPayPeriodId = companyPayPeriodId;
    fragment.isTimeApproval = true;
    fragment.tabName = timeSheetsTabName;
    fragment.reportingDetail = employeeReportingDetail;
    return fragment;
  }

  public static TimeSheetFragment newCurrentEmployeeInstance() {
    TimeSheetFragment fragment = new TimeSheetFragment();
    fragment.isTimeApproval = false;
    // Parses the stored employeeId, we need an employee id to make the
    // pay period requests.
    int parsedEmployeeIdentifier = Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId());
    // Integer.parseInt throws NumberFormatException if the stored id is not a decimal integer.
    // companyPayPeriodId stays 0 for this mode.
    fragment.employeeId = parsedEmployeeIdentifier;
    return fragment;
  }

  @Override
  public void initializeFragment() {
    // Binds the views and wires the listeners. No data is loaded here; loading starts from
    // fetchData and the spinner selection callback.
    swipeRefreshLayout = ViewFinder.byId(view, R.id.swipe_refresh_layout);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The swipe spinner is cleared at once because fetchData switches the flipper to
        // LOADING_VIEW, which shows progress instead.
        swipeRefreshLayout.setRefreshing(false);
        fetchData();
      }
    });
    timesheetRecyclerView = ViewFinder.byId(view, R.id.timesheet_recycler_view);
    // Replaced by a fresh layout manager each time bindPayPeriodData sets a new adapter.
    timesheetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    timesheetSpinner = ViewFinder.byId(view, R.id.timesheet_spinner);
    payPeriodDetail = ViewFinder.byId(view, R.id.pay_period_detail);
    errorsContainer = ViewFinder.byId(view, R.id.errors_container);
    statusContainer = ViewFinder.byId(view, R.id.status_container);
    statusImage = ViewFinder.byId(view, R.id.status_image);
    statusMessage = ViewFinder.byId(view, R.id.status_message);
    addTimeDurationFab = ViewFinder.byId(view, R.id.time_duration_fab);

    summaryViewTotalHours = ViewFinder.byId(view, R.id.tv_total_hours);
    summaryViewToggleText = ViewFinder.byId(view, R.id.tv_summary_view_toggle_text);
    summaryViewToggle = ViewFinder.byId(view, R.id.rl_summary_view_toggle);
    summaryViewHoursDetailRecyclerView = ViewFinder.byId(view, R.id.hours_detail_recycler_view);

    context = getContext();

    // Shows the options menu
    setHasOptionsMenu(true);
    setupWithEventBus();

    approveHoursButton = ViewFinder.byId(view, R.id.approve_all_hours_button);
    unapproveHoursButton = ViewFinder.byId(view, R.id.unapprove_all_hours_button);

    // Both listeners are attached once. They read currentEmployeePayPeriod only when clicked, so
    // they always act on the most recently loaded period.
    setupApproveHoursButtonListener();
    setupUnapproveHoursButtonListener();

    // The pay period itself is loaded from this callback. fetchData and
    // fetchYouViewPayPeriodsListData only fill the spinner and set its selection, and this
    // listener then fetches the period for that position.
    timesheetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(isTimeApproval) {
          Dependencies.instance().analytics().track(
                  "timeclock_approver_employeetimesheet_viewed",
                  new Properties().putValue("scope", tabName));

          // The position indexes companyPayPeriodList directly, because fetchData built the
          // spinner labels from that list in the same order. The reporting-method overview for the
          // newly chosen period is requested alongside the pay period.
          List<CompanyPayPeriod> companyPayPeriodList = EssentialTimesheetData.sharedInstance().getCompanyPayPeriodList();
          int companyPayPeriodId= companyPayPeriodList.get(position).getId();
          refreshEmployeeReportMethodData(companyPayPeriodId);
        } else {
          Dependencies.instance().analytics().track("pay_period_selection_pressed");
        }

        // Runs in both modes after the mode-specific step, reloading the period for the spinner's
        // current position.
        refreshEmployeePayPeriodData();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    // Tracks the initial screen view once at setup, in addition to the event sent on each spinner
    // selection.
    if(isTimeApproval) {
      Dependencies.instance().analytics().track(
              "timeclock_approver_employeetimesheet_viewed",
              new Properties().putValue("scope", tabName));
    }
  }

  /**
   * Requests the company pay period overview. On success it fills EssentialTAData's
   * employee-to-reporting-method map from it. On success nothing on screen changes; on failure the
   * retry empty view replaces the content.
   */
  private void refreshEmployeeReportMethodData(int payPeriodId) {

    final BaseRequest<TaPayPeriodOverview> employeeReportMethodsRequest = Dependencies.instance().requester().timeApprovalPayPeriodOverviewRequest(payPeriodId, new Response.Listener<TaPayPeriodOverview>() {
      @Override
      public void onResponse(TaPayPeriodOverview taPayPeriodOverview) {
        TimeApprovalPayPeriodOverview timeApprovalPayPeriodOverview = taPayPeriodOverview.getPayPeriod();
        EssentialTAData.sharedInstance().populateEmployeeToReportingMethodMap(timeApprovalPayPeriodOverview);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        EmptyStateView emptyStateView = NetworkUtil.getRetryViewWithError(error);
        setUpAndDisplayEmptyView(emptyStateView);
      }
    });

    mPendingRequests.add(employeeReportMethodsRequest);
    return;
  }

  /**
   * Builds the five summary rows in fixed order: regular, overtime, double overtime, holiday and
   * paid time off. Each row pairs a localized label with the pay period's total for that category.
   * setupBottomSummarySheet feeds the result to HoursDetailAdapter.
   */
  private List<TimeSheetHoursDetailActivity.Data> createHoursData(PayPeriod payPeriod) {
    List<TimeSheetHoursDetailActivity.Data> data = new ArrayList<>();

    data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.regular), payPeriod.getTotalRegularHours(), false));
    data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.overtime), payPeriod.getTotalOvertimeHours(), false));
    data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.double_overtime), payPeriod.getTotalDoubleOvertimeHours(), false));
    data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.holiday), payPeriod.getTotalHolidayHours(), false));
    data.add(new TimeSheetHoursDetailActivity.Data(ResUtil.getString(R.string.paid_time_off), payPeriod.getTotalPtoHours(), false));

    return data;
  }

  private void refreshEmployeePayPeriodData() {
    // A day saved by another screen is carried over, so the same day can be reselected after the
    // reload.
    PayPeriodDay savedDay = EssentialTimesheetData.sharedInstance().getPayPeriodDay();

    // If the user has not selected a day we send -1 to state that
    if (savedDay == null) {
      refreshEmployeePayPeriodData(-1);
    } else {
      // If we directly request a day we pass the selected day to detect it and post
      refreshEmployeePayPeriodData(Integer.parseInt(savedDay.getId()));
    }
  }

  private void refreshEmployeePayPeriodData(final int payPeriodDayId) {
    // Shows the loading view until a bind or an error view replaces it.
    viewFlipper.setDisplayedChild(LOADING_VIEW);

    int indexOfPayPeriod = timesheetSpinner.getSelectedItemPosition();

    // INVALID_POSITION means nothing is selected, for example when the spinner has no adapter yet.
    // In that case the first pay period is used.
    if (indexOfPayPeriod == AdapterView.INVALID_POSITION) {
      indexOfPayPeriod = 0;
    }

    if (isTimeApproval) {
      fetchEmployeeViewPayPeriodData(indexOfPayPeriod, payPeriodDayId);
    } else {
      fetchYouViewPayPeriodData(indexOfPayPeriod, payPeriodDayId);
    }
  }

  /**
   * Approval-mode load. The spinner index picks the company pay period from the shared list, so
   * that list must still be in the order the spinner was built from. The employee's pay period is
   * then requested for that company period and employee.
   */
  private void fetchEmployeeViewPayPeriodData(final int indexOfPayPeriod, final int payPeriodDayId) {
    List<CompanyPayPeriod> companyPayPeriodList = EssentialTimesheetData.sharedInstance().getCompanyPayPeriodList();
    companyPayPeriodId = companyPayPeriodList.get(indexOfPayPeriod).getId();
    // Example: if the timekeeper state has labor-field project codes but this company period has
    // labor fields disabled, the field is false.
    shouldUseLaborField = EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes() && companyPayPeriodList.get(indexOfPayPeriod).isLaborFieldsEnabled();

    BaseRequest payPeriodRequest = Dependencies.instance().requester().employeePayPeriodRequestWithEmployeeIdentifier(employeeId, companyPayPeriodId, new Response.Listener<PayPeriodsResponse>() {
      @Override
      public void onResponse(PayPeriodsResponse payPeriodResponse) {

        List<PayPeriod> payPeriodsList = payPeriodResponse.getPayPeriods();
        // An empty or null response shows a non-retryable "no pay periods" state instead of
        // binding the previous currentEmployeePayPeriod.
        if (payPeriodsList == null || payPeriodsList.isEmpty()) {
          hideAddTimeDurationFab();
          EmptyStateView emptyStateView = new EmptyStateView();
          emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
          emptyStateView.setRetryAvailable(false);
          emptyStateView.setImage("normal");
          emptyStateView.setMessage(ResUtil.getString(R.string.no_pay_periods));
          setUpAndDisplayEmptyView(emptyStateView);
          return;
        }
        // Only the first returned pay period is shown; any further entries are ignored.
        currentEmployeePayPeriod = payPeriodsList.get(0);

        // Map company pay period list as smaller version of pay period to unify between both views
        PayPeriodsList.PayPeriodSmall payPeriodSmall = new PayPeriodsList().new PayPeriodSmall();
        payPeriodSmall.setState(companyPayPeriodList.get(indexOfPayPeriod).getState());
        payPeriodSmall.setStartDate(companyPayPeriodList.get(indexOfPayPeriod).getStartDate());
        payPeriodSmall.setEndDate(companyPayPeriodList.get(indexOfPayPeriod).getEndDate());
        payPeriodSmall.setId(companyPayPeriodList.get(indexOfPayPeriod).getId());

        // Falls back to the current time when the stored submit end does not parse with the
        // pattern below. The parse error is recorded to Crashlytics instead of stopping the bind.
        Date submitEnd = new Date();

        try {
          submitEnd = DateUtil.getDateObjWithUtcTimeZone(companyPayPeriodList.get(indexOfPayPeriod).getSubmitEnd(), "yyyy-MM-dd'T'HH:mm:ss");
        } catch (ParseException e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
        payPeriodSmall.setSubmitEnd(submitEnd);

        // Stored before binding, so listeners of the shared data see the summary of the same
        // period that is about to be shown.
        EssentialTimesheetData.sharedInstance().setPayPeriodSmall(payPeriodSmall);

        // bindPayPeriodData runs first, then the day event is posted.
        // postPayPeriodDayUpdateDataEvent searches the days of currentEmployeePayPeriod, which was
        // just replaced.
        bindPayPeriodData();
        postPayPeriodDayUpdateDataEvent(payPeriodDayId);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        EmptyStateView emptyStateView = NetworkUtil.getRetryViewWithError(error);
        setUpAndDisplayEmptyView(emptyStateView);
      }
    });

    mPendingRequests.add(payPeriodRequest);
  }

  /**
   * Own-view load. Unlike the approval path, the selected PayPeriodSmall is stored in shared data
   * before the request is sent. The request uses the entry's employee pay period id rather than a
   * company period id.
   */
  private void fetchYouViewPayPeriodData(final int indexOfPayPeriod, final int payPeriodDayId) {
    currentPayPeriodSmall = payPeriodsListData.getPayPeriods().get(indexOfPayPeriod);
    EssentialTimesheetData.sharedInstance().setPayPeriodSmall(currentPayPeriodSmall);
    shouldUseLaborField = EssentialTimekeeperData.sharedInstance().getState().hasLaborFieldsSpecificProjectCodes() && currentPayPeriodSmall.isLaborFieldsEnabled();
    int employeePayPeriodId = currentPayPeriodSmall.getEmployeePayPeriodId();

    final BaseRequest yourTimesheetRequest = Dependencies.instance().requester().employeePayPeriodRequest(employeePayPeriodId, new Response.Listener<PayPeriod>() {
      @Override
      public void onResponse(PayPeriod payPeriod) {
        // The response replaces the previously bound period in full; there is no empty-list branch
        // here as in the approval path.
        currentEmployeePayPeriod = payPeriod;
        bindPayPeriodData();
        postPayPeriodDayUpdateDataEvent(payPeriodDayId);
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
      }
    });

    mPendingRequests.add(yourTimesheetRequest);
  }

  /**
   * Posts {@link EssentialTimesheetData.PayPeriodDayUdpateDataEvent}
   * so that a target payPeriodDay can be loaded
   * given its id.
   *
   * @param payPeriodDayId The identifier of the PayPeriodDay
   */
  private void postPayPeriodDayUpdateDataEvent(int payPeriodDayId) {
    // Parses each day id as an integer and compares it with payPeriodDayId. The first match is
    // stored as the shared day, and one update event is posted. Example: with id 42 and days "40",
    // "41", "42", the third day is stored and a single event is sent. With -1, or an id not in
    // this period, nothing is stored or posted.
    List<PayPeriodDay> payPeriodDayList = currentEmployeePayPeriod.getEmployeeTimeApproved();
    if (payPeriodDayList == null) {
      // If there's no payPeriodList we don't do anything here
      return;
    }
    for (PayPeriodDay payPeriodDay : payPeriodDayList) {
      int day = Integer.parseInt(payPeriodDay.getId());
      if (payPeriodDayId == day) {
        EssentialTimesheetData.sharedInstance().setPayPeriodDay(payPeriodDay);
        EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.PayPeriodDayUdpateDataEvent());
        break;
      }
    }
  }

  @Override
  public void fetchData() {
    // Approval mode builds the spinner here with no request, from the shared company pay period
    // list. Own mode first has to request the list of pay periods.
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    if(isTimeApproval){
      List<CompanyPayPeriod> companyPayPeriodList = EssentialTimesheetData.sharedInstance().getCompanyPayPeriodList();
      payPeriodDates = new ArrayList<>();

      // Stays at 0, the first period, when no entry's id equals companyPayPeriodId.
      int selectedIndex = 0;
      // Formats dates for the spinner array adapter
      for (CompanyPayPeriod cpp : companyPayPeriodList) {
        String dateStartConverted = DateUtil.getDate(cpp.getStartDate(), "MMM d");
        String dateEndConverted = DateUtil.getDate(cpp.getEndDate(), "MMM d, yyyy");
        // Each label joins a start formatted as month and day with an end that also includes the
        // year, using the dates_range string.
        payPeriodDates.add(ResUtil.getString(R.string.dates_range, dateStartConverted, dateEndConverted));

        int ppId = cpp.getId();
        if (ppId == companyPayPeriodId) {
          selectedIndex = companyPayPeriodList.indexOf(cpp);
        }
      }

      ArrayAdapter<String> payPeriodsAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_row, payPeriodDates);
      timesheetSpinner.setAdapter(payPeriodsAdapter);
      // Passing false sets the position without animation. The data load for that position then
      // happens in onItemSelected.
      timesheetSpinner.setSelection(selectedIndex, false);
    } else{
      fetchYouViewPayPeriodsListData();
    }
  }

  /**
   * Own-view list request. A non-empty list fills the spinner and selects a period; a null or
   * empty list shows a "no pay periods" state without retry. Errors use getEmptyStateViewForError
   * here, where the other loads use getRetryViewWithError.
   */
  private void fetchYouViewPayPeriodsListData() {
    BaseRequest payPeriodsListRequest = Dependencies.instance().requester().payPeriodsRequest(new Response.Listener<PayPeriodsList>() {
      @Override
      public void onResponse(PayPeriodsList payPeriods) {

        payPeriodsListData = payPeriods;

        if (payPeriodsListData != null && payPeriodsListData.getPayPeriods() != null && !payPeriodsListData.getPayPeriods().isEmpty()) {
          setupPayPeriodsSpinnerData();
          selectFirstOpenPayPeriod();
        } else {
          EmptyStateView emptyStateView = new EmptyStateView();
          emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
          emptyStateView.setRetryAvailable(false);
          emptyStateView.setImage("normal");
          emptyStateView.setMessage(ResUtil.getString(R.string.no_pay_periods));
          setUpAndDisplayEmptyView(emptyStateView);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        EmptyStateView emptyStateView = NetworkUtil.getEmptyStateViewForError(error);
        setUpAndDisplayEmptyView(emptyStateView);
      }
    });
    mPendingRequests.add(payPeriodsListRequest);
  }

  /**
   * Labels follow the order of payPeriodsListData.getPayPeriods(), so spinner position N is entry
   * N in that list.
   */
  private void setupPayPeriodsSpinnerData(){
    List<PayPeriodsList.PayPeriodSmall> payPeriodList = payPeriodsListData.getPayPeriods();
    payPeriods = new ArrayList<>();

    // Formats dates for the spinner array adapter
    for (PayPeriodsList.PayPeriodSmall pp : payPeriodList) {
      String dateStartConverted = DateUtil.getDate(pp.getStartDate(), "MMM d");
      String dateEndConverted = DateUtil.getDate(pp.getEndDate(), "MMM d, yyyy");
      payPeriods.add(ResUtil.getString(R.string.dates_range, dateStartConverted, dateEndConverted));
    }
    ArrayAdapter<String> payPeriodsAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_row, payPeriods);
    timesheetSpinner.setAdapter(payPeriodsAdapter);

  }

  /**
   * Counts entries until the first whose state equals "open", case-sensitive. Example: states
   * closed, closed, open select index 2. With no open period, the count reaches the list size and
   * the first entry is selected instead.
   */
  private void selectFirstOpenPayPeriod() {
    int openPayPeriodIndex = 0;
    List<PayPeriodsList.PayPeriodSmall> payPeriodsList = payPeriodsListData.getPayPeriods();

    for (PayPeriodsList.PayPeriodSmall pp : payPeriodsList) {
      if ("open".equals(pp.getState())) {
        break;
      }
      openPayPeriodIndex++;
    }

    if (openPayPeriodIndex < payPeriodsList.size()) {
      timesheetSpinner.setSelection(openPayPeriodIndex, false);
    } else {
      timesheetSpinner.setSelection(0, false);
    }
  }

  private void setupApproveHoursButtonListener() {
    approveHoursButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Read from the last loaded period at click time. With zero errors the approval is sent at
        // once; any other count needs confirmation first.
        int numberOfErrors = currentEmployeePayPeriod.getNumberOfErrors();

        if(numberOfErrors == 0){
          approveHours();
        }else {
          // The plural message gets the count both as the quantity and as the format argument.
          // Example: 3 errors selects the plural form for 3 and inserts "3".
          AlertDialog confirmApprovalDialog = AlertDialogUtil.makeDialog(getContext(), ResUtil.getString(R.string.approve_all), getResources().getQuantityString(R.plurals.approve_with_errors, numberOfErrors,
                  numberOfErrors));

          confirmApprovalDialog.setButton(DialogInterface.BUTTON_POSITIVE, ResUtil.getString(R.string.approve), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              approveHours();
            }
          });
          confirmApprovalDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              confirmApprovalDialog.dismiss();
            }
          });

          confirmApprovalDialog.show();
        }
      }
    });
  }

  /**
   * Sends an approval for a single-id list holding the current pay period, with true meaning
   * approve. The loading view stays up on success: the posted TimeClockEvent reaches
   * handleTimeDurationEvent, which reloads the period and rebinds. On failure the content comes
   * back and a network error alert is shown.
   */
  private void approveHours() {
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    Dependencies.instance().analytics().track(
            "timeclock_approver_employeetimesheet_approve_confirmed",
            new Properties().putValue("scope", tabName));

    List<String> payPeriodsIdList = new ArrayList<>();
    payPeriodsIdList.add(currentEmployeePayPeriod.getId());
    // Approve
    Dependencies.instance().requester().mutateEmployeePayPeriodsApproval(payPeriodsIdList, true, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.TimeClockEvent());
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        viewFlipper.setDisplayedChild(INFO_VIEW);
        AlertDialogUtil.displayNetworkErrorAlert(volleyError, getContext());
      }
    });
  }

  /**
   * Reloads the selected pay period so the new approval or duration state is fetched from the
   * server. The saved day id is reused, so its day event is posted again after the reload. Then a
   * CSAT prompt is attempted.
   */
  @Subscribe
  public void handleTimeDurationEvent(final EssentialTimesheetData.TimeClockEvent timeDurationEvent) {
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    // Recreate timesheet to force a server call
    refreshEmployeePayPeriodData();
    Dependencies.instance().csatManager().attemptToPresentCSAT(getContext());
  }

  /**
   * Unlike approve, unapprove has no confirmation dialog or error-count check. It sends the same
   * single-id mutation with false, then follows the same success and failure flow.
   */
  private void setupUnapproveHoursButtonListener() {
    unapproveHoursButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewFlipper.setDisplayedChild(LOADING_VIEW);

        Dependencies.instance().analytics().track(
                "timeclock_approver_employeetimesheet_unapprove_confirmed",
                new Properties().putValue("scope", tabName));

        List<String> payPeriodsIdList = new ArrayList<>();
        payPeriodsIdList.add(currentEmployeePayPeriod.getId());
        // Unapprove
        Dependencies.instance().requester().mutateEmployeePayPeriodsApproval(payPeriodsIdList, false, new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            EventBusUtil.getSharedInstance().post(new EssentialTimesheetData.TimeClockEvent());
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            viewFlipper.setDisplayedChild(INFO_VIEW);
            AlertDialogUtil.displayNetworkErrorAlert(volleyError, getContext());
          }
        });
      }
    });
  }

  private FloatingActionButton.Behavior getFabBehavior() {
    // The cast requires the button's layout params to be CoordinatorLayout.LayoutParams, so the
    // button must be a direct child of a CoordinatorLayout. The behavior returned may be null.
    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) addTimeDurationFab.getLayoutParams();
    return (FloatingActionButton.Behavior) layoutParams.getBehavior();
  }

  private void showAddTimeDurationFab() {
    FloatingActionButton.Behavior behavior = getFabBehavior();
    if (behavior != null) {
      // Auto-hide is turned back on before showing, so the coordinator behavior can again hide the
      // button when it is overlapped.
      behavior.setAutoHideEnabled(true);
    }
    addTimeDurationFab.show();
  }

  private void hideAddTimeDurationFab() {
    FloatingActionButton.Behavior behavior = getFabBehavior();
    if (behavior != null) {
      // Auto-hide is turned off so the coordinator behavior does not bring the button back on its
      // own while this period disallows adding durations.
      behavior.setAutoHideEnabled(false);
    }
    addTimeDurationFab.hide();
  }

  /**
   * Stores the period in the shared singleton and decides the add-duration button. It then shows
   * either the bare content or the full detail with errors, day list and summary sheet, and
   * finally switches to INFO_VIEW on both branches.
   */
  private void bindPayPeriodData() {
    // Stores the current pay period in the shared singleton
    EssentialTimesheetData.sharedInstance().setPayPeriod(currentEmployeePayPeriod);

    // Approval mode uses the fetched employee period's state; own mode uses the spinner entry set
    // in fetchYouViewPayPeriodData.
    String payPeriodState = isTimeApproval? currentEmployeePayPeriod.getState(): currentPayPeriodSmall.getState();

    if(TimeSheetUtil.selectedPayPeriodAllowsCreatingTimeDurations(isTimeApproval, reportingDetail, payPeriodState)) {
      // The click listener is replaced on every bind, so it always opens the dates of the period
      // bound last.
      addTimeDurationFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Dependencies.instance().csatManager().cancelShowAnytimeTimer();
          Dependencies.instance().analytics().track(
                  "add_duration_from_pay_period_pressed"
          );
          displayDatesList();
        }
      });

      showAddTimeDurationFab();
    } else {
      hideAddTimeDurationFab();
    }

    List<PayPeriodDay> payPeriodDayList = currentEmployeePayPeriod.getEmployeeTimeApproved();

    // With no days, the content is shown with the detail section hidden. The list and summary
    // sheet are not rebuilt.
    if (payPeriodDayList == null || payPeriodDayList.isEmpty()) {
      payPeriodDetail.setVisibility(View.GONE);
      viewFlipper.setDisplayedChild(INFO_VIEW);
    } else {
      payPeriodDetail.setVisibility(View.VISIBLE);

      int numberOfErrors = currentEmployeePayPeriod.getNumberOfErrors();

      // A count of 1 uses the singular string; larger counts use the numbered string. Zero or a
      // negative count hides the banner.
      if(numberOfErrors > 0) {
        errorsContainer.setVisibility(View.VISIBLE);
        if (numberOfErrors == 1) {
          errorsContainer.setText(ResUtil.getString(R.string.one_error_found_in_this_pay_period, numberOfErrors));
        } else {
          errorsContainer.setText(ResUtil.getString(R.string.number_errors_found_in_this_pay_period, numberOfErrors));
        }
      } else {
        errorsContainer.setVisibility(View.GONE);
      }

      // A new adapter is built on each bind, carrying the mode, reporting detail, company period,
      // tab and labor-field flag for the day rows.
      PayPeriodDayAdapter payPeriodDayAdapter = new PayPeriodDayAdapter(
              payPeriodDayList,
              isTimeApproval,
              reportingDetail,
              companyPayPeriodId,
              tabName,
              shouldUseLaborField);

      timesheetRecyclerView.setAdapter(payPeriodDayAdapter);
      timesheetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      setupBottomSummarySheet();

      viewFlipper.setDisplayedChild(INFO_VIEW);
    }
  }

  /**
   * Decides which of the approve button, unapprove button and status line to show, then fills the
   * summary text, totals and hour rows. In approval mode, an approvable company period shows
   * approve when not yet approved and unapprove when approved. Otherwise it shows submitted when
   * the period has gone to payroll, else approved or pending. Own mode only ever shows approved or
   * pending.
   */
  private void setupBottomSummarySheet() {
    if (currentEmployeePayPeriod == null) {
      return;
    }

    CompanyPayPeriod companyPayPeriod = EssentialTimesheetData.sharedInstance().getCompanyPayPeriodById(companyPayPeriodId);
    // False in own mode and whenever no company pay period with companyPayPeriodId is found.
    boolean isApprovable = isTimeApproval && companyPayPeriod != null && companyPayPeriod.isApprovable();

    boolean showApprove = false;
    boolean showUnapprove = false;
    boolean showApproved = false;
    boolean showPending = false;
    boolean showSubmitted = false;

    if (isTimeApproval) {
      showApprove = isApprovable && !currentEmployeePayPeriod.isApproved();
      showUnapprove = isApprovable && currentEmployeePayPeriod.isApproved();
      showApproved = !isApprovable && currentEmployeePayPeriod.isApproved() && companyPayPeriod != null && !companyPayPeriod.isSubmittedToPayroll();
      showPending = !isApprovable && !currentEmployeePayPeriod.isApproved() && companyPayPeriod != null && !companyPayPeriod.isSubmittedToPayroll();
      showSubmitted = !isApprovable && companyPayPeriod != null && companyPayPeriod.isSubmittedToPayroll();
    } else {
      showApproved = !isApprovable && currentEmployeePayPeriod.isApproved();
      showPending = !isApprovable && !currentEmployeePayPeriod.isApproved();
    }

    approveHoursButton.setVisibility(showApprove ? View.VISIBLE : View.GONE);
    unapproveHoursButton.setVisibility(showUnapprove ? View.VISIBLE : View.GONE);
    // The status line is hidden only while an approve or unapprove button is shown.
    statusContainer.setVisibility((showApprove || showUnapprove) ? View.GONE : View.VISIBLE);

    Date approvedAt =  currentEmployeePayPeriod.getApprovedAt();

    if (showApproved) {
      // The approval date is formatted with a month, day and year pattern into the
      // time_sheet_approved string.
      statusMessage.setText(ResUtil.getString(R.string.time_sheet_approved, DateUtil.getDate(approvedAt, "MMM d, yyyy")));
      statusMessage.setTextColor(ResUtil.getColor(R.color.lightGreen));
      statusImage.setBackground(ResUtil.getDrawable(R.drawable.check_mark));
    } else if (showPending) {
      statusMessage.setText(ResUtil.getString(R.string.time_sheet_pending));
      statusMessage.setTextColor(ResUtil.getColor(R.color.grey_66));
      statusImage.setBackground(ResUtil.getDrawable(R.drawable.pending));
      statusContainer.setVisibility(View.VISIBLE);
    } else if (showSubmitted) {
      statusMessage.setText(ResUtil.getString(R.string.time_sheet_submitted));
      statusMessage.setTextColor(ResUtil.getColor(R.color.lightGreen));
      statusImage.setBackground(ResUtil.getDrawable(R.drawable.check_mark));
    }

    TextView bottomSummaryInfo = ViewFinder.byId(view, R.id.tv_bottom_sheet_summary_info);
    String bottomSummaryText = null;

    // Payroll submission takes precedence over approval. The pushed date is included when known,
    // the approval date is used otherwise, and the line is hidden when neither applies.
    if (companyPayPeriod != null && companyPayPeriod.isSubmittedToPayroll()) {
      if (companyPayPeriod.getPushedAt() != null) {
        bottomSummaryText = ResUtil.getString(
                R.string.time_sheet_summary_submitted_to_payroll,
                DateUtil.getDate(companyPayPeriod.getPushedAt(), "MMM d, yyyy")
                );
      } else {
        bottomSummaryText = ResUtil.getString(R.string.time_sheet_summary_submitted);
      }
    } else if (currentEmployeePayPeriod.isApproved()) {
      bottomSummaryText = ResUtil.getString(
              R.string.approved_on_date,
              DateUtil.getDate(currentEmployeePayPeriod.getApprovedAt(), "MMM d, yyyy")
              );
    }

    if (bottomSummaryText != null) {
      bottomSummaryInfo.setVisibility(View.VISIBLE);
      bottomSummaryInfo.setText(bottomSummaryText);
    } else {
      bottomSummaryInfo.setVisibility(View.GONE);
    }

    summaryViewTotalHours.setText(currentEmployeePayPeriod.getTotalReportedHours());
    summaryViewToggleText.setText(ResUtil.getString(R.string.view_summary));

    // Summary rows come from createHoursData for the same period whose total is shown above.
    HoursDetailAdapter hoursDetailAdapter = new HoursDetailAdapter(createHoursData(currentEmployeePayPeriod), true);

    summaryViewHoursDetailRecyclerView.setAdapter(hoursDetailAdapter);
    summaryViewHoursDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


    LinearLayout bottomSheet = ViewFinder.byId(view, R.id.bottom_sheet);
    // BottomSheetBehavior.from throws IllegalArgumentException unless the view's parent is a
    // CoordinatorLayout and the view carries a BottomSheetBehavior. setBottomSheetCallback
    // replaces the callback set by any earlier bind.
    final BottomSheetBehavior bottomSummarySheetBehavior = BottomSheetBehavior.from(bottomSheet);
    bottomSummarySheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only fully collapsed and fully expanded states change the toggle label; dragging and
        // settling leave it as it was.
        switch (newState) {
          case BottomSheetBehavior.STATE_COLLAPSED: {
            summaryViewToggleText.setText(ResUtil.getString(R.string.view_summary));
            break;
          }
          case BottomSheetBehavior.STATE_EXPANDED: {
            summaryViewToggleText.setText(ResUtil.getString(R.string.hide_summary));
            break;
          }
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
          // Shrinks the add-duration button as the sheet opens. Example: offset 0 (collapsed)
          // gives scale 1, 0.5 gives half size, and 1 (expanded) gives 0. A zero duration applies
          // each step immediately.
          float scale = 1.0f - slideOffset;
          addTimeDurationFab
                  .animate()
                  .scaleX(scale)
                  .scaleY(scale)
                  .setDuration(0)
                  .start();
      }
    });

    summaryViewToggle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Any state other than expanded, including collapsed or mid-drag, opens the sheet and
        // tracks the mode-specific analytics event. An expanded sheet collapses without tracking.
        if (bottomSummarySheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
          bottomSummarySheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

          if (isTimeApproval) {
            Dependencies.instance().analytics().track(
                    "timeclock_approver_employeetimesheet_hourssummary_viewed",
                    new Properties().putValue("scope", tabName));

          } else {
            Dependencies.instance().analytics().track("pay_period_see_detail_pressed");
          }
        } else {
          bottomSummarySheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
      }
    });
  }

  /**
   * Lists the loaded period's days in a dialog; with a null day list it returns without showing
   * anything. Picking a day stores it and a new blank duration in shared data, then opens the
   * create-duration screen.
   */
  private void displayDatesList(){
    List<PayPeriodDay> payPeriodDays = currentEmployeePayPeriod.getEmployeeTimeApproved();
    if (payPeriodDays == null) {
      return;
    }
    payPeriodDates = new ArrayList<>();
    // The pattern holds only the weekday, an en space, the month and the day, so "today" is
    // matched by date and the time of day is ignored.
    String todayDate = DateUtil.getDate(new Date(), "EEEE\u2002MMM d");

    // Formats dates for the dialog list adapter
    for (PayPeriodDay dat : payPeriodDays) {
      String dateConverted = DateUtil.getDate(dat.getDate(), "EEEE\u2002MMM d");
      // Example: when a day formats to the same text as today, its label gets " (Today)" appended.
      payPeriodDates.add(todayDate.equals(dateConverted) ? dateConverted + " (Today)" : dateConverted);
    }

    ArrayAdapter<String> datesAdapter = new ArrayAdapter<>(getContext(), R.layout.time_entry_date_row, payPeriodDates);
    AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
    builderSingle.setTitle(ResUtil.getString(R.string.date_for_time_entry));
    builderSingle.setNegativeButton(ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });

    builderSingle.setAdapter(datesAdapter, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The dialog row index equals the index in payPeriodDays, because the labels were built
        // from that list in order.
        PayPeriodDay selectedPayPeriodDay = payPeriodDays.get(which);
        //Set payPeriodDay from pay period singleton if user ends up creating duration
        EssentialTimesheetData.sharedInstance().setPayPeriodDay(selectedPayPeriodDay);
        // The duration's date uses a longer pattern with the year, unlike the dialog labels.
        String dateConverted = DateUtil.getDate(selectedPayPeriodDay.getDate(), "EEEE MMM d, yyyy");
        TimeDuration newDuration = TimeSheetUtil.createNewTimeDuration(dateConverted, employeeId);
        EssentialTimesheetData.sharedInstance().setTimeDuration(newDuration);
        // Starts the activity for creating a time duration
        startActivity(IntentUtil.getCreateTimeDurationActivity(context, isTimeApproval, reportingDetail, shouldUseLaborField, tabName));
      }
    });
    builderSingle.show();
  }

  // Not used by this screen.
  @Override
  public void fetchEmptyState() {

  }

  /**
   * Returns 0 and is paired with shouldAutoRefresh returning false. Reloads come from the spinner,
   * pull-to-refresh and TimeClockEvent.
   */
  @Override
  public long getRefreshTime() {
    return 0;
  }

  @Override
  public boolean shouldAutoRefresh() {
    return false;
  }

  @Override
  public int getLayout() {
    // This layout must contain every id looked up in initializeFragment and
    // setupBottomSummarySheet, including the bottom sheet inside a CoordinatorLayout.
    return R.layout.time_sheet;
  }
}
