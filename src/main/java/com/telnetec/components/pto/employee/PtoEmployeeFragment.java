/*
 * Shows the signed-in employee's PTO accounts and their upcoming time-off requests. fetchData
 * sends two parallel requests, one for the employee's vacations and one for accounts and vacation
 * types. Each response is stored in a field and in the shared EssentialPtoData. The upcoming list
 * is built only once both fields are set, so either callback may finish first. Event-bus
 * subscriptions rerun this flow after PTO data changes. In demo mode they instead recompute the
 * upcoming list locally from the current wall-clock time.
 */
package com.telnetec.components.pto.employee;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.account.PtoAccount;
import com.telnetec.components.pto.account.PtoAccountSmallView;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.components.pto.overview.vacations.VacationSelectedListener;
import com.telnetec.components.pto.overview.vacations.VacationsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsAdapter;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PtoEmployeeFragment extends BaseNetworkFragment implements VacationSelectedListener {

  private LinearLayout ptoAccountsHolder;
  private LinearLayout noUpcomingVacations;
  private RecyclerView upcomingVacationsRecyclerView;
  // Set by the accounts response; maybeBindUpcomingTimeOff also needs its vacation types to name
  // each vacation.
  private PtoAccountsAndVacationTypes ptoAccountsAndVacationTypes;
  // Set by the vacations response, and in demo mode replaced by handleDemoPtoDataChangedEvent.
  private Vacations vacations;
  private SwipeRefreshLayout ptoRefresh;

  public static PtoEmployeeFragment newInstance() {
    return new PtoEmployeeFragment();
  }

  @Override
  public void initializeFragment() {
    ptoAccountsHolder = ViewFinder.byId(view, R.id.pto_accounts_holder);
    ptoRefresh = ViewFinder.byId(view, R.id.pto_refresh);
    upcomingVacationsRecyclerView = ViewFinder.byId(view, R.id.vacations_recycler_view);
    noUpcomingVacations = ViewFinder.byId(view, R.id.no_upcoming_requests);

    setupWithEventBus();

    // Both stay hidden until maybeBindUpcomingTimeOff has data from both requests and chooses
    // which to show.
    upcomingVacationsRecyclerView.setVisibility(View.GONE);
    noUpcomingVacations.setVisibility(View.GONE);

    ptoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Remove the spinner
        ptoRefresh.setRefreshing(false);
        if (!DemoUtil.isRunningDemo()) {
          fetchData();
        }
      }
    });

    if (DeviceUtil.isSmallScreen(getContext())) {
      // Increase distance required for pull to refresh on small screens
      ptoRefresh.setDistanceToTriggerSync(600);
    }

    ViewFinder.byId(view, R.id.request_pto).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset current object
        Dependencies.instance().analytics().track("pto_request_button_pressed");
        // A blank model is stored as the current one so the request screen starts a new request;
        // onVacationModelSelected opens the same screen with an existing model instead.
        VacationModel vacationModel = new VacationModel();
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        // Cancel the pending survey timer before opening the request screen
        Dependencies.instance().csatManager().cancelShowAnytimeTimer();
        startActivity(IntentUtil.getRequestPtoActivity(getContext()));
      }
    });

    ViewFinder.byId(view, R.id.holiday_calendar).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Dependencies.instance().analytics().track("holiday_calendar_pressed");
        startActivity(IntentUtil.getCompanyHolidaysActivity(getContext()));
      }
    });
  }

  @Override
  public int getLayout() {
    return R.layout.pto_employee;
  }

  @Override
  public void fetchData() {
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    // The options menu stays hidden until the vacations response arrives.
    setHasOptionsMenu(false);
    // Cancelling earlier requests keeps a slow response from a previous load from binding over
    // this one.
    for (Request request : mPendingRequests) {
      request.cancel();
    }

    // The server filters by arrays, so the single employee id is wrapped in a one-element array,
    // e.g. {"employee_id":[id],"status":["requested","approved","denied"]}.
    JSONArray employeeIds = new JSONArray(Collections.singletonList(Dependencies.instance().essentialDataLoader().getEmployeeId()));
    JSONArray statuses = new JSONArray(Arrays.asList("requested", "approved", "denied"));
    JSONObject vacationsBody = new JSONObject();
    try {
      vacationsBody.put("employee_id", employeeIds);
      vacationsBody.put("status", statuses);
    } catch (JSONException ignored) {
    }

    mPendingRequests.add(Dependencies.instance().requester().vacationsRequest(vacationsBody,
      new Response.Listener<Vacations>() {
        @Override
        public void onResponse(Vacations response) {
          vacations = response;
          EssentialPtoData.sharedInstance().setVacations(vacations);
          setHasOptionsMenu(true);
          maybeBindUpcomingTimeOff();
        }
      },
      new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // A vacations failure cancels every pending request, including the accounts request, so
          // only this retry view is shown.
          for (Request request : mPendingRequests) {
            request.cancel();
          }
          setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
        }
      }));

    // No body for this request.
    mPendingRequests.add(Dependencies.instance().requester().ptoAccountsAndVacationTypesRequest(null,
      new Response.Listener<PtoAccountsAndVacationTypes>() {
        @Override
        public void onResponse(PtoAccountsAndVacationTypes response) {
          ptoAccountsAndVacationTypes = response;
          EssentialPtoData.sharedInstance().setPtoAccountsAndVacationTypes(ptoAccountsAndVacationTypes);
          // Only a non-empty account list leads to the normal screen; a null response, null list
          // or zero accounts falls back to the server-provided empty state.
          if (ptoAccountsAndVacationTypes != null && ptoAccountsAndVacationTypes.getPtoAccounts() != null && ptoAccountsAndVacationTypes.getPtoAccounts().size() > 0) {
            bindPtoAccounts();
            maybeBindUpcomingTimeOff();
          } else {
            // Accounts missing: fetch the server-provided empty-state view instead of binding
            // anything.
            fetchEmptyState();
          }
        }
      },
      new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          // Unlike the vacations error path, this one leaves the other pending request running.
          setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
        }
      }));
  }

  @Override
  public void fetchEmptyState() {
    // Asks the server which empty state to show; a failure shows the same retry view as the other
    // requests.
    mPendingRequests.add(Dependencies.instance().requester().ptoStatusRequest(
      new Response.Listener<EmptyStateView>() {
        @Override
        public void onResponse(EmptyStateView response) {
          setUpAndDisplayEmptyView(response);
        }
      },
      new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
        }
      }));
  }

  // Runs after either response but binds only when both have arrived; the first caller returns
  // without doing anything.
  private void maybeBindUpcomingTimeOff() {
    if (ptoAccountsAndVacationTypes != null && ptoAccountsAndVacationTypes.getVacationTypes() != null && vacations != null) {
      ArrayList<Vacation> upcomingVacations = new ArrayList<>();
      // In demo mode, recompute the upcoming state from the current date
      if (DemoUtil.isRunningDemo()) {
        Date currentDate = new Date(Dependencies.instance().wallClock().currentTimeMillis());

        for (Vacation vacation : vacations.getVacations()) {
          // A vacation counts as upcoming if it starts on today's calendar day (compared as
          // formatted date strings), starts later, or ends later. Example: at 10:00 on Mar 5, a
          // vacation from Mar 5 00:00 to Mar 5 00:00 is neither later nor ending later, yet still
          // matches by day.
          vacation.setUpcoming((DateUtil.getDate(vacation.getStartDate(), "MMM d, yyyy").equals(DateUtil.getDate(currentDate, "MMM d, yyyy")))
                  || vacation.getStartDate().after(currentDate) || vacation.getEndDate().after(currentDate));
          if (vacation.isUpcoming()) {
            upcomingVacations.add(vacation);
          }
        }

      } else {
        // Outside demo mode the upcoming flag from the server is used as is.
        for (Vacation vacation : vacations.getVacations()) {
          if (vacation.isUpcoming()) {
            upcomingVacations.add(vacation);
          }
        }
      }

      ArrayList<VacationModel> vacationModels = new ArrayList<>();
      // The first row is always a header carrying the count of upcoming vacations.
      VacationModel header = new VacationModel();
      header.setDataType(VacationsActivity.DATA_TYPE_HEADER);
      header.setTitle(ResUtil.getString(R.string.upcoming_requests));
      header.setNumber(upcomingVacations.size());
      vacationModels.add(header);

      List<VacationType> vacationTypes = ptoAccountsAndVacationTypes.getVacationTypes();
      for (Vacation vacation : upcomingVacations) {
        VacationModel vacationModel = new VacationModel();
        vacationModel.setDataType(VacationsActivity.DATA_TYPE_VACATION);
        for (VacationType vacationType : vacationTypes) {
          // Type ids are strings while a vacation holds an int, so the int is turned into text to
          // compare, e.g. 3 matches "3". With no match the vacation keeps whatever name it had.
          if (Integer.toString(vacation.getVacationType_id()).equals(vacationType.getId())) {
            vacation.setVacationTypeName(vacationType.getName());
          }
        }
        vacationModel.setVacation(vacation);
        vacationModels.add(vacationModel);
      }
      VacationsAdapter adapter = new VacationsAdapter(vacationModels, this);
      upcomingVacationsRecyclerView.setAdapter(adapter);
      upcomingVacationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      upcomingVacationsRecyclerView.setVisibility(View.VISIBLE);
      // A size of 1 means only the header row, so the "no upcoming requests" label appears under a
      // header showing 0.
      noUpcomingVacations.setVisibility(vacationModels.size() == 1 ? View.VISIBLE : View.GONE);
    }
  }

  private void bindPtoAccounts() {
    // Clearing first keeps a refresh from stacking duplicate account views.
    ptoAccountsHolder.removeAllViews();
    try {
      for (int i = 0; i < ptoAccountsAndVacationTypes.getPtoAccounts().size(); i++) {
        // Only the last account is flagged, so it alone loses its right divider.
        ptoAccountsHolder.addView(createPtoAccountSmallView(ptoAccountsAndVacationTypes.getPtoAccounts().get(i), i == ptoAccountsAndVacationTypes.getPtoAccounts().size() - 1));
      }
    } catch (NullPointerException e) {
      // A null account or company account is recorded and the remaining ones are skipped, but the
      // info view is still shown below.
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    // This is where the loading view ends; the vacations response alone never switches the
    // flipper.
    viewFlipper.setDisplayedChild(INFO_VIEW);
  }

  private PtoAccountSmallView createPtoAccountSmallView(final PtoAccount ptoAccount, boolean lastSubview) {
    PtoAccountSmallView ptoAccountView = new PtoAccountSmallView(getContext());

    PtoAccount.CompanyAccount companyAccount = ptoAccount.getCompanyAccount();
    TextView accountName = ViewFinder.byId(ptoAccountView, R.id.account_name);
    ImageView imageView = ViewFinder.byId(ptoAccountView, R.id.account_image);

    int imageDrawableResId = PtoUtil.getAccountDrawableId(ptoAccount.getType());

    accountName.setText(ptoAccount.getCompanyAccount().getName());
    imageView.setImageDrawable(ResUtil.getDrawable(imageDrawableResId));

    TextView numberDays = ViewFinder.byId(ptoAccountView, R.id.number_days);
    TextView numberHours = ViewFinder.byId(ptoAccountView, R.id.number_hours);

    DecimalFormat dfDays = new DecimalFormat();
    // With no minimum fraction digits, 12.0 days shows as "12" and 7.5 as "7.5"; hours keep up to
    // two decimals.
    dfDays.setMaximumFractionDigits(1);

    DecimalFormat dfHours = new DecimalFormat();
    dfHours.setMaximumFractionDigits(2);

    // Limited accounts show usable days and hours; other accounts show the flexible label and hide
    // the hours line.
    if (companyAccount.isLimited()) {
      numberDays.setText(ResUtil.getString(R.string.number_days, dfDays.format(ptoAccount.getUseableDays())));
      numberHours.setText(ResUtil.getString(R.string.number_hours, dfHours.format(ptoAccount.getUseableHours())));
    } else {
      numberDays.setText(ResUtil.getString(R.string.flexible));
      numberHours.setVisibility(View.GONE);
    }

    if (lastSubview) {
      ViewFinder.byId(ptoAccountView, R.id.right_divider).setVisibility(View.GONE);
    }

    ptoAccountView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Dependencies.instance().analytics().track("pto_policy_button_pressed");
        startActivity(IntentUtil.getPtoAccountActivity(getContext(), ptoAccount));
      }
    });

    // Zero width with weight 1 makes all account views share the row's width equally.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.weight = 1.0f;
    params.gravity = Gravity.CENTER_HORIZONTAL;

    ptoAccountView.setLayoutParams(params);
    ptoAccountView.setGravity(Gravity.CENTER_HORIZONTAL);

    return ptoAccountView;
  }

  public LinearLayout getPtoAccountsHolder() {
    return ptoAccountsHolder;
  }

  @Override
  public void onVacationModelSelected(VacationModel vacationModel) {
    Dependencies.instance().analytics().track("pto_upcoming_request_pressed");
    EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
    startActivity(IntentUtil.getRequestPtoActivity(getContext()));
  }

  @Subscribe
  public void handlePtoDataChangedEvent(EssentialPtoData.PtoDataChangedEvent e) {
    // A full reload is followed by a chance to show the satisfaction survey.
    fetchData();
    Dependencies.instance().csatManager().attemptToPresentCSAT(getContext());
  }

  @Subscribe
  public void handleDemoPtoDataChangedEvent(EssentialPtoData.DemoPtoDataChangedEvent e) {
    // Nothing to rebuild until the first vacations response has arrived.
    if (vacations == null) {
      return;
    }
    List<Vacation> upcomingVacations = new ArrayList<>();
    List<Vacation> allVacations = EssentialPtoData.sharedInstance().getAllVacations().getVacations();
    Date currentDate = new Date(Dependencies.instance().wallClock().currentTimeMillis());

    for (Vacation vacation : allVacations) {
      // Only the signed-in employee's vacations are kept, using the same day-or-later rule as demo
      // binding and dropping deleted ones.
      if (vacation.getEmployee_id() == Dependencies.instance().essentialDataLoader().getEmployeeIdRaw().intValue()) {
        boolean isUpcoming = (DateUtil.getDate(vacation.getStartDate(), "MMM d, yyyy").equals(DateUtil.getDate(currentDate, "MMM d, yyyy")))
                || vacation.getStartDate().after(currentDate) || vacation.getEndDate().after(currentDate);
        if (isUpcoming && !"deleted".equals(vacation.getStatus())) {
          vacation.setUpcoming(true);
          upcomingVacations.add(vacation);
        }
      }
    }

    // The filtered list replaces the stored vacations, and the accounts and upcoming list are
    // rebound from memory without a network call.
    vacations.setVacations(upcomingVacations);
    bindPtoAccounts();
    maybeBindUpcomingTimeOff();
  }

  @Override
  public long getRefreshTime() {
    // Returning zero together with shouldAutoRefresh being false leaves reloads to pull-to-refresh
    // and the PTO change events.
    return 0L;
  }

  @Override
  public boolean shouldAutoRefresh() {
    return false;
  }
}
