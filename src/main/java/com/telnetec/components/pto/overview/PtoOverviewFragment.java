/*
 * Loads the time-off overview data and binds it into three sections: pending requests, employees
 * off today and upcoming time off. fetchData cancels earlier requests, clears the cached lists and
 * fires five network requests. Each success handler stores its result in the shared
 * EssentialPtoData store and calls maybeBindVacationsData. That method renders only once every
 * list, the vacation types, the synced employee table and the admin status are all present. The
 * all-employees or direct-reports mode is flipped through GlobalFilterUpdateEvent on the shared
 * event bus, and each flip re-renders from the data already held, without refetching.
 */
package com.telnetec.components.pto.overview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.components.pto.overview.vacations.VacationSelectedListener;
import com.telnetec.components.pto.overview.vacations.VacationsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsAdapter;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.GsonUtil;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* Display the PTO landing page.
* Displays employees grouped by who is off today, upcoming days off, and pending vacation requests.
* Employees can toggle between the all employees and direct reports view.
* Metrics are shown to PTO admins; the All Employees/Direct Reports toggle is shown to PTO admins of employee type RE.
* Navigation for viewing all time off and corresponding data for vacations displayed is also accessible.
* */
public class PtoOverviewFragment extends BaseNetworkFragment implements VacationSelectedListener, RealmEmployeeSelectedListener {

    /**
     * Data type given to the header row of the pending list, so the adapter can draw it
     * differently from the vacation rows and the view-all row.
     */
    private static final int PTO_OVERVIEW = 0;
    private TextView filter;
    private SwipeRefreshLayout ptoRefresh;
    private LinearLayout filterOptions;
    private LinearLayout pendingEmptyState;

    private RecyclerView pendingRecyclerView;
    private TextView oooTodayViewList;
    private TextView oooUpcomingViewList;

    private TextView oooTodayNumber;
    private TextView oooUpcomingNumber;

    private RecyclerView oooTodayRecyclerView;
    private RecyclerView oooUpcomingRecyclerView;

    private TextView seeAllTimeOff;
    private TextView metrics;
    private View metricsDivider;
    private TextView allEmployeesOption;
    private TextView directReportsOption;

    /**
     * True while only the current user's subordinates are shown. It is read from the shared store
     * at setup and flipped by handleGlobalFilterUpdateEvent.
     */
    private boolean displayOnlyDirectReports = false;
    /**
     * One of the gates in maybeBindVacationsData, since rows are built from locally stored
     * employees. It is set at setup if the employee table was ever synced, otherwise by the first
     * sync-complete event.
     */
    boolean employeeTableHasData;
    /**
     * Reset to false by every fetchData and set only when the admin-status call returns no
     * empty-state model, so stale status never lets a new fetch render.
     */
    boolean statusHasReturned;

    /**
     * Null while a fetch is in flight. In direct-reports mode it may hold a filtered copy rather
     * than the list kept in the shared store.
     */
    private Vacations pendingVacations;
    private Vacations oooTodayVacations;
    private Vacations oooUpcomingVacations;

    /**
     * Ids of the current user's subordinates. It is reloaded whenever direct-reports mode is
     * entered, and every direct-reports filter in this class checks against it.
     */
    private ArrayList<Integer> realmSubordinateEmployeesIds = new ArrayList<Integer>();
    /**
     * Holds at most 11 distinct ids. The eleventh only signals that there are more than ten, which
     * makes the label show "10+".
     */
    private ArrayList<Integer> oooTodayEmployeeIdsToDisplay;
    private ArrayList<Integer> oooUpcomingEmployeeIds;

    /**
     * These counts are capped at 11 by the collection loops, so they do not give the full number
     * of employees.
     */
    private int oooTodayNumberEmployees;
    private int oooUpcomingNumberEmployees;

    /**
     * Set just before the requests are sent and passed to performance tracking once everything has
     * bound, so the tracked span covers all five requests.
     */
    private Date startTimeDate;

    /**
     * A fragment that displays the PTO overview.
     *
     * @return A new instance of PtoOverviewFragment.
     */
    public static PtoOverviewFragment newInstance() {
        return new PtoOverviewFragment();
    }

    @Override
    public int getLayout(){
        return R.layout.pto_overview;
    }

    /**
     * Runs once the view is inflated. It looks up the views, reads the saved filter mode and
     * employee-sync state, and wires all listeners before choosing the initial pending list.
     */
    @Override
    public void initializeFragment() {
        ptoRefresh = ViewFinder.byId(view, R.id.pto_refresh);
        filterOptions = ViewFinder.byId(view, R.id.filter_options);
        pendingEmptyState = ViewFinder.byId(view, R.id.pending_empty_state);
        pendingRecyclerView = ViewFinder.byId(view, R.id.pending_recycler_view);
        oooTodayRecyclerView = ViewFinder.byId(view, R.id.off_today_recycler_view);
        oooUpcomingRecyclerView = ViewFinder.byId(view, R.id.upcoming_recycler_view);
        oooTodayViewList = ViewFinder.byId(view, R.id.off_today_view_list);
        oooUpcomingViewList = ViewFinder.byId(view, R.id.upcoming_view_list);
        oooTodayNumber = ViewFinder.byId(view, R.id.off_today_number);
        oooUpcomingNumber = ViewFinder.byId(view, R.id.upcoming_number);
        seeAllTimeOff = ViewFinder.byId(view, R.id.see_all_time_off);
        metrics = ViewFinder.byId(view, R.id.metrics);
        filter = ViewFinder.byId(view, R.id.filter_bubble);
        allEmployeesOption = ViewFinder.byId(view, R.id.all_employees_option);
        directReportsOption = ViewFinder.byId(view, R.id.direct_reports_option);
        metricsDivider = ViewFinder.byId(view, R.id.metrics_divider);
        // The mode is read from the shared store, so it survives leaving and returning to this
        // screen.
        displayOnlyDirectReports = EssentialPtoData.sharedInstance().isDirectReports();
        employeeTableHasData = RealmUtil.getRealmSingleton().isEmployeeTableEverSynced();

        setupWithEventBus();

        ptoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once, because fetchData shows progress by
                // switching the flipper to its loading view. In demo mode a swipe does not fetch,
                // so the demo data is kept.
                ptoRefresh.setRefreshing(false);
                if (!DemoUtil.isRunningDemo()) {
                    fetchData();
                }
            }
        });

        // On small screens a longer pull is needed to refresh, which makes accidental refreshes
        // while scrolling less likely.
        if (DeviceUtil.isSmallScreen(getActivity())) {
            ptoRefresh.setDistanceToTriggerSync(600);
        }

        // Each "view list" link opens the vacations screen with a list key ("ooo_today",
        // "ooo_upcoming" or "all"), which is the same key given to bindEmployees for the matching
        // section.
        oooTodayViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_company_overview_off_today_view_list_pressed");
                startActivity(IntentUtil.getVacationsActivity(getContext(), "ooo_today"));
            }
        });

        oooUpcomingViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_company_overview_off_upcoming_view_list_pressed");
                startActivity(IntentUtil.getVacationsActivity(getContext(), "ooo_upcoming"));
            }
        });

        seeAllTimeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_company_overview_see_all_time_off_pressed");
                startActivity(IntentUtil.getVacationsActivity(getContext(), "all"));
            }
        });

        metrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("pto_company_overview_metrics_pressed");
                startActivity(IntentUtil.getPtoMetricsActivity(getContext()));
            }
        });

        // An event is posted only when the choice differs from the current mode, so tapping the
        // active option just collapses the options back into the bubble.
        allEmployeesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(displayOnlyDirectReports) {
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.GlobalFilterUpdateEvent());
                    displayMainFilter();
                } else {
                    displayMainFilter();
                }

            }
        });

        directReportsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!displayOnlyDirectReports) {
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.GlobalFilterUpdateEvent());
                    displayMainFilter();
                } else {
                    displayMainFilter();
                }
            }
        });

        filter.setText(displayOnlyDirectReports ? ResUtil.getString(R.string.direct_reports) : ResUtil.getString(R.string.all_employees));

        // Expands the two options, with the active mode highlighted. Picking one of them collapses
        // the list again through displayMainFilter.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayOptions(displayOnlyDirectReports ? "direct_reports" : "all_employees");
            }
        });

        // In direct-reports mode the shared pending list, when present, is filtered; the filtered
        // copy replaces pendingVacations rather than changing the shared pending
        // list.
        updateMetricsAndFilterVisibility();
        if (displayOnlyDirectReports){
            filter.setText(ResUtil.getString(R.string.direct_reports));
            filter.setTextColor(ResUtil.getColor(R.color.grey_66));
            filter.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            // Subordinate ids must be loaded here because the filter below and every later render
            // in direct-reports mode check against them. If no pending list was cached yet,
            // pendingVacations stays null and waits for fetchData.
            realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
            Vacations filteredVacations = new Vacations();
            ArrayList<Vacation> filteredVacationsList = new ArrayList<>();
            pendingVacations = EssentialPtoData.sharedInstance().getPendingVacations();
            if (pendingVacations != null) {
                for (Vacation vacation : pendingVacations.getVacations()) {
                    if (realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())){
                        filteredVacationsList.add(vacation);
                    }
                }
                filteredVacations.setVacations(filteredVacationsList);
                pendingVacations = filteredVacations;
            }
        } else {
            filter.setText(ResUtil.getString(R.string.all_employees));
            filter.setTextColor(ResUtil.getColor(R.color.grey_66));
            filter.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            // In all-employees mode the shared list is used as is. It may be null before the first
            // fetch, which keeps maybeBindVacationsData from rendering.
            pendingVacations = EssentialPtoData.sharedInstance().getPendingVacations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dependencies.instance().analytics().track("pto_company_overview");
    }

    /**
     * Any earlier render stays hidden behind the loading view until all five responses have
     * arrived. Each handler may fire in any order, and only the last one to complete passes the
     * gate in maybeBindVacationsData.
     */
    @Override
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);

        // Cancelling in-flight requests keeps a slow response from an earlier fetch from filling a
        // field after it was cleared below.
        for (Request request : mPendingRequests) {
            request.cancel();
        }

        // Clearing the lists and the status flag closes the render gate until fresh responses
        // arrive. Without this, cached data from the last fetch could render mixed with new data.
        pendingVacations = null;
        oooTodayVacations = null;
        oooUpcomingVacations = null;
        statusHasReturned = false;

        // The pending request asks only for vacations whose status list holds "requested". The put
        // uses fixed values, so the JSONException path is not expected in practice.
        JSONArray statusJsonArray = new JSONArray(Arrays.asList(new String[]{"requested"}));
        JSONObject pendingParams = new JSONObject();

        try {
            pendingParams.put("status", statusJsonArray);
        } catch (JSONException e) {
        }

        startTimeDate = new Date();

        // The pending response is stored unfiltered in the shared store, even in direct-reports
        // mode. Filtering happens later, while rows are built.
        mPendingRequests.add(Dependencies.instance().requester().vacationsRequest(pendingParams,
                new Response.Listener<Vacations>() {
                    @Override
                    public void onResponse(Vacations response) {
                        pendingVacations = response;
                        EssentialPtoData.sharedInstance().setPendingVacations(pendingVacations);
                        maybeBindVacationsData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));

        mPendingRequests.add(Dependencies.instance().requester().oooTodayRequest(
                new Response.Listener<Vacations>() {
                    @Override
                    public void onResponse(Vacations response) {
                        oooTodayVacations = response;
                        // set the status of each vacation to approved
                        for (Vacation vacation : oooTodayVacations.getVacations()){
                            vacation.setStatus("approved");
                        }
                        // The approved statuses are set before the list is stored, so other
                        // screens reading the shared list see them too.
                        EssentialPtoData.sharedInstance().setOooTodayVacations(oooTodayVacations);
                        maybeBindVacationsData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
        mPendingRequests.add(Dependencies.instance().requester().oooUpcomingRequest(
                new Response.Listener<Vacations>() {
                    @Override
                    public void onResponse(Vacations response) {
                        oooUpcomingVacations = response;
                        EssentialPtoData.sharedInstance().setOooUpcomingVacations(oooUpcomingVacations);
                        maybeBindVacationsData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
        // The response supplies the vacation types that maybeBindVacationsData waits for and that
        // bindPendingVacations uses to name each request's type.
        mPendingRequests.add(Dependencies.instance().requester().ptoAccountsAndVacationTypesRequest( null,
                new Response.Listener<PtoAccountsAndVacationTypes>() {
                    @Override
                    public void onResponse(PtoAccountsAndVacationTypes response) {
                        EssentialPtoData.sharedInstance().setPtoAccountsAndVacationTypes(response);
                        maybeBindVacationsData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
        // The admin-status call either clears the way for rendering or replaces the whole overview
        // with the empty-state view it returns.
        mPendingRequests.add(Dependencies.instance().requester().ptoAdminStatusRequest(
                new Response.Listener<EmptyStateView>() {
                    @Override
                    public void onResponse(EmptyStateView emptyStateView) {
                        // The status flag is set only when the status call returned no empty-state
                        // model, so maybeBindVacationsData can proceed; when a model is present,
                        // that empty view is shown instead of the overview.
                        if (emptyStateView == null || emptyStateView.getEmptyStateViewModel() == null) {
                            statusHasReturned = true;
                            maybeBindVacationsData();
                        } else {
                            setUpAndDisplayEmptyView(emptyStateView);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed status request does not count as returned, so a later response
                        // cannot replace the retry view with content.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));

        // Demo data is written into the shared store while the requests above are still in flight.
        // It does not set any of this fragment's fields directly.
        if(DemoUtil.isRunningDemo()) {
            setDemoData();
        }

    }

    /**
     * Collapses the expanded options back into the single filter bubble. This is the reverse of
     * displayOptions.
     */
    private void displayMainFilter() {
        filterOptions.setVisibility(View.GONE);
        filter.setVisibility(View.VISIBLE);
    }

    /**
     * Both options are always restyled, so the one matching filterSelected is highlighted and the
     * other is reset. The top and bottom drawables give the two stacked options their rounded
     * corners.
     */
    private void displayOptions(String filterSelected) {
        updateOption(allEmployeesOption, "all_employees".equals(filterSelected), R.color.black_44, R.drawable.top_rounded_background);
        updateOption(directReportsOption, "direct_reports".equals(filterSelected), R.color.black_44, R.drawable.bottom_rounded_background);
        filterOptions.setVisibility(View.VISIBLE);
        filter.setVisibility(View.GONE);
    }

    /**
     * A selected option gets a faint cyan fill and the given text color. An unselected one gets
     * white and grey_aa. The shape comes from radiusDrawable tinted with that fill.
     */
    private void updateOption(TextView option, boolean isSelected, int selectedFontColorId, int radiusDrawable) {
        Drawable drawable = ResUtil.getDrawableWithColorMask(radiusDrawable, ResUtil.getColor(isSelected ? R.color.faintCyan : R.color.white));
        option.setBackground(drawable);
        option.setTextColor(ResUtil.getColor(isSelected ? selectedFontColorId : R.color.grey_aa));
    }

    /**
     * This is the single render path, reached from every response handler and event handler. It
     * returns silently until all six inputs are present, so early callers are harmless no-ops.
     */
    private void maybeBindVacationsData() {
        if (!employeeTableHasData || !statusHasReturned || pendingVacations == null || oooTodayVacations == null || oooUpcomingVacations == null ||
                EssentialPtoData.sharedInstance().getVacationTypes() == null) {
            return;
        }

        // The performance event is tracked on every full render, including re-renders caused by
        // filter toggles and sync events, and always measured from the last fetch start.
        Dependencies.instance().analytics().trackPerformanceWithEvent("timeoff_performanceTracking", startTimeDate);
        bindPendingVacations();

        oooTodayEmployeeIdsToDisplay = new ArrayList<Integer>();
        Hashtable<Integer, Vacation> oooTodayHash = new Hashtable<>();

        // keep the first vacation of each employee
        for (Vacation vacation : oooTodayVacations.getVacations()){
            int employeeId = vacation.getEmployee_id();
            if (!oooTodayHash.containsKey(employeeId)){
                oooTodayHash.put(employeeId, vacation);
            }
        }
        // The shared store gets the one-vacation-per-employee table for all employees, before any
        // direct-reports filtering.
        EssentialPtoData.sharedInstance().setOooTodayDataSet(oooTodayHash);

        // Ids come in Hashtable key order, not response order, so which employees make the first
        // 11 is not tied to the response order. In direct-reports mode, ids that are not
        // subordinates are skipped without counting.
        for (int employeeId : oooTodayHash.keySet()){
            // display 11 employees if truncating a list that has more than 10 employees
            // otherwise, display all employees
            if (oooTodayEmployeeIdsToDisplay.size() < 11) {
                if (displayOnlyDirectReports && realmSubordinateEmployeesIds.contains(employeeId)) {
                    oooTodayEmployeeIdsToDisplay.add(employeeId);
                } else if (!displayOnlyDirectReports) {
                    oooTodayEmployeeIdsToDisplay.add(employeeId);
                }
            } else {
                // Once 11 ids are collected, the next key reaches this branch and ends the loop.
                if (oooTodayEmployeeIdsToDisplay.size() == 11){
                    break;
                }
            }
        }

        // set value for off today employees section
        oooTodayNumberEmployees = oooTodayEmployeeIdsToDisplay.size();
        // Example: with 15 distinct employees off today, 11 ids are collected, the label reads
        // "10+" and the list is truncated. With 7 employees, the label reads "7" and nothing is
        // truncated.
        oooTodayNumber.setText(oooTodayNumberEmployees < 11 ? Integer.toString(oooTodayNumberEmployees) : "10+");
        oooTodayViewList.setVisibility(oooTodayEmployeeIdsToDisplay.isEmpty() ? View.GONE : View.VISIBLE);
        bindEmployees(oooTodayEmployeeIdsToDisplay, oooTodayRecyclerView, oooTodayNumberEmployees > 10, "ooo_today");

        // set value for off upcoming employees section

        oooUpcomingEmployeeIds = new ArrayList<Integer>();

        // Unlike the off-today section, duplicates are removed with a list lookup, so the response
        // order is kept and the first 11 distinct employees are taken.
        for (Vacation vacation : oooUpcomingVacations.getVacations()){
            int employeeId = vacation.getEmployee_id();
            // display 11 employees if truncating a list that has more than 10 employees
            // otherwise, display all employees
            if (oooUpcomingEmployeeIds.size() < 11 && !oooUpcomingEmployeeIds.contains(employeeId)) {
                if (displayOnlyDirectReports && realmSubordinateEmployeesIds.contains(employeeId)) {
                    oooUpcomingEmployeeIds.add(employeeId);
                } else if (!displayOnlyDirectReports) {
                    oooUpcomingEmployeeIds.add(employeeId);
                }
            } else {
                if (oooUpcomingEmployeeIds.size() == 11){
                    break;
                }
            }
        }

        // The same cap as the off-today section applies: 11 ids mean more than ten, which gives
        // the "10+" label and the truncated list.
        oooUpcomingNumberEmployees = oooUpcomingEmployeeIds.size();
        oooUpcomingNumber.setText(oooUpcomingNumberEmployees < 11 ? Integer.toString(oooUpcomingNumberEmployees) : "10+");
        oooUpcomingViewList.setVisibility(oooUpcomingEmployeeIds.isEmpty() ? View.GONE : View.VISIBLE);
        bindEmployees(oooUpcomingEmployeeIds, oooUpcomingRecyclerView, oooUpcomingNumberEmployees > 10, "ooo_upcoming");

        // The info view is shown only after both horizontal lists and the pending list are bound.
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    @Override
    public long getRefreshTime() {
        // Reports an auto-refresh interval of 1,800,000 milliseconds to the base class.
        return TimeUnit.SECONDS.toMillis(1800); // 30 minutes
    }

    /**
     * Metrics need the "admin" scope. The mode bubble also needs the current user's employee type
     * to be "RE". The expanded options always start hidden.
     */
    private void updateMetricsAndFilterVisibility() {
        List<String> scopes = PtoUtil.getPtoScopes();
        // if user has PTO admin role scope enabled, we display the METRICS option, and for REs also the COMPANY/DIRECT REPORTS options
        boolean userIsAdmin = scopes != null && scopes.contains("admin");

        boolean showMetrics = userIsAdmin;
        metrics.setVisibility(showMetrics ? View.VISIBLE : View.GONE);
        metricsDivider.setVisibility(showMetrics ? View.VISIBLE : View.GONE);
        filterOptions.setVisibility(View.GONE);

        // The user info is checked for null before its employeeType is read, so a missing user
        // simply hides the bubble.
        boolean shouldShowFilter = userIsAdmin &&
                (Dependencies.instance().essentialDataLoader().getCurrentUserInfo() != null) &&
                ("RE".equals(Dependencies.instance().essentialDataLoader().getCurrentUserInfo().employeeType));
        filter.setVisibility(shouldShowFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the pending list as a header, then up to three request rows, then an optional
     * view-all row. The header count and the view-all row depend on the filtered pending count,
     * not on the rows actually built.
     */
    private void bindPendingVacations() {

        ArrayList<VacationModel> vacationModelArray = new ArrayList<>();

        VacationModel header = new VacationModel();
        header.setDataType(PTO_OVERVIEW);
        header.setTitle(ResUtil.getString(R.string.time_off_requests));
        // The header count is the number of pending requests in the current filter mode, even
        // though at most three rows are shown.
        int pendingCount = 0;
        for (Vacation vacation : pendingVacations.getVacations()) {
            if (!displayOnlyDirectReports || realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())) {
                pendingCount++;
            }
        }
        header.setNumber(pendingCount);

        vacationModelArray.add(header);

        List<VacationType> vacationTypes = EssentialPtoData.sharedInstance().getVacationTypes();

        // A request whose employee is not in the local table is skipped and does not use up one of
        // the three slots. In direct-reports mode, requests from anyone who is not a subordinate
        // fall through both branches.
        for (Vacation vacation : pendingVacations.getVacations()) {
            if (displayOnlyDirectReports && realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())) {
                RealmEmployee vacationEmployee = RealmUtil.getRealmSingleton().getEmployee(Integer.toString(vacation.getEmployee_id()));
                if (vacationEmployee != null) {
                    VacationModel vacationEmployeeModel = new VacationModel();
                    vacationEmployeeModel.setDataType(VacationsActivity.DATA_TYPE_VACATION);
                    vacationEmployeeModel.setVacationEmployee(vacationEmployee);
                    for (VacationType type : vacationTypes) {
                        // The type id is turned into a string to match VacationType ids. When no
                        // type matches, the vacation keeps whatever type name it already had.
                        if (Integer.toString(vacation.getVacationType_id()).equals(type.getId())) {
                            vacation.setVacationTypeName(type.getName());
                        }
                    }
                    vacationEmployeeModel.setVacation(vacation);
                    vacationModelArray.add(vacationEmployeeModel);
                }
            } else if (!displayOnlyDirectReports) {
                RealmEmployee vacationEmployee = RealmUtil.getRealmSingleton().getEmployee(Integer.toString(vacation.getEmployee_id()));
                if (vacationEmployee != null) {
                    VacationModel vacationEmployeeModel = new VacationModel();
                    vacationEmployeeModel.setDataType(VacationsActivity.DATA_TYPE_VACATION);
                    vacationEmployeeModel.setVacationEmployee(vacationEmployee);
                    for (VacationType type : vacationTypes) {
                        if (Integer.toString(vacation.getVacationType_id()).equals(type.getId())) {
                            vacation.setVacationTypeName(type.getName());
                        }
                    }
                    vacationEmployeeModel.setVacation(vacation);
                    vacationModelArray.add(vacationEmployeeModel);
                }
            }

            // The size is checked after each request, so the loop stops at the header plus three
            // rows. Example: with 5 pending, the header shows 5, three rows are built, and the
            // view-all row is added below.
            if (vacationModelArray.size() == 4) {
                break;
            }
        }

        // The view-all row is based on the pending count for the current mode, not on how many rows
        // were actually added.
        if (pendingCount > 3) {
            VacationModel viewAllModel = new VacationModel();
            viewAllModel.setDataType(VacationsActivity.DATA_TYPE_SEE_ALL);
            viewAllModel.setTitle(ResUtil.getString(R.string.view_all_requests));
            viewAllModel.setInfo("pending");
            vacationModelArray.add(viewAllModel);
        }

        VacationsAdapter vacationsAdapter = new VacationsAdapter(vacationModelArray, this);
        pendingRecyclerView.setAdapter(vacationsAdapter);
        pendingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The empty-state view depends on the filtered count. The header row is still bound above
        // it even when the count is zero.
        pendingEmptyState.setVisibility(pendingCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The ids are resolved to locally stored employees and shown in a horizontal list. The
     * truncate flag and list key are passed to the adapter, so it can mark a cut-off list and link
     * to the matching vacations screen.
     */
    private void bindEmployees(List<Integer> employeeIds, RecyclerView recyclerView, boolean shouldVisuallyTruncateList, String listType) {
        List<RealmEmployee> realmEmployees = RealmUtil.getRealmSingleton().getEmployees(employeeIds);
        PtoEmployeesAdapter adapter = new PtoEmployeesAdapter(realmEmployees, this, shouldVisuallyTruncateList, listType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    private void setDemoData() {
        Vacations demoVacations = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(R.raw.vacations), Vacations.class);
        List<Vacation> vacations = demoVacations.getVacations();

        // The offset moves the first demo vacation's start to the current wall-clock time. The
        // asset must hold at least one vacation, because get(0) is read.
        long startTimeDifferenceFromNow = Dependencies.instance().wallClock().currentTimeMillis() - vacations.get(0).getStartDate().getTime();

        // The same offset is added to every start and end, so the spacing between demo vacations
        // stays the same. Example: if the first one started 10 days ago, every date moves 10 days
        // later.
        for (int i = 0; i < vacations.size(); i++) {
            Date demoStartTime = new Date(vacations.get(i).getStartDate().getTime() + startTimeDifferenceFromNow);
            vacations.get(i).setStartDate(demoStartTime);
            Date demoEndTime = new Date(vacations.get(i).getEndDate().getTime() + startTimeDifferenceFromNow);
            vacations.get(i).setEndDate(demoEndTime);
        }

        demoVacations.setVacations(vacations);
        // Only the shared store's all-vacations list is filled here. The overview's own lists
        // still come from the requests or from the demo data-changed event.
        EssentialPtoData.sharedInstance().setAllVacations(demoVacations);
    }

    /**
     * Empty, because the empty state comes only from the admin-status response or a request error
     * in fetchData.
     */
    @Override
    public void fetchEmptyState() {}

    /**
     * Always true, so the base class may refresh on the interval from getRefreshTime.
     */
    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    /**
     * The chosen model is passed to the request screen through the shared store rather than as
     * intent extras.
     */
    @Override
    public void onVacationModelSelected(VacationModel vacationModel) {
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        startActivity(IntentUtil.getRequestPtoActivity(getContext()));
    }

    /**
     * The model built here carries only the employee and no vacation, and it is handed over
     * through the shared store before the overview activity starts.
     */
    @Override
    public void onRealmEmployeeSelected(RealmEmployee vacationEmployee) {
        VacationModel vacationModel = new VacationModel();
        vacationModel.setVacationEmployee(vacationEmployee);
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        startActivity(IntentUtil.getVacationsEmployeeOverviewActivity(getContext()));
    }

    @Subscribe
    public void handleGlobalFilterUpdateEvent(EssentialPtoData.GlobalFilterUpdateEvent event) {
        // The mode is flipped and saved to the shared store, and the bubble text is updated to
        // match. Leaving direct-reports mode restores the unfiltered shared list instead of
        // undoing the filter.
        if(displayOnlyDirectReports) {
            EssentialPtoData.sharedInstance().setDisplayType("all_employees");
            filter.setText(ResUtil.getString(R.string.all_employees));
            filter.setTextColor(ResUtil.getColor(R.color.grey_66));
            filter.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            displayOnlyDirectReports = false;
            pendingVacations = EssentialPtoData.sharedInstance().getPendingVacations();

        } else {
            EssentialPtoData.sharedInstance().setDisplayType("direct_reports");
            filter.setText(ResUtil.getString(R.string.direct_reports));
            filter.setTextColor(ResUtil.getColor(R.color.grey_66));
            filter.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            displayOnlyDirectReports = true;
            // Subordinate ids are reloaded on every switch to direct-reports mode, so changes from
            // a later employee sync are picked up. The current pendingVacations is filtered in
            // place of the shared copy.
            realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
            Vacations filteredVacations = new Vacations();
            ArrayList<Vacation> filteredVacationsList = new ArrayList<>();
            if (pendingVacations != null) {
                for (Vacation vacation : pendingVacations.getVacations()) {
                    if (realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())){
                        filteredVacationsList.add(vacation);
                    }
                }
                filteredVacations.setVacations(filteredVacationsList);
                pendingVacations = filteredVacations;
            }
        }
        // Re-renders from data already in memory. If a fetch is still in flight, the gate stays
        // closed and the next response renders in the new mode.
        maybeBindVacationsData();
    }

    @Subscribe
    public void handleMobileEmployeeSyncCompleteEvent(RealmSingleton.MobileEmployeeSyncCompleteEvent event) {
        // Only the first completed sync matters. Once the table has data, the gate is open and
        // later syncs change nothing here.
        if (employeeTableHasData) {
            return;
        }
        employeeTableHasData = true;
        maybeBindVacationsData();
    }

    @Subscribe
    public void handlePtoDataChangedEvent(EssentialPtoData.PtoDataChangedEvent event) {
        fetchData();
    }

    @Subscribe
    public void handleDemoPtoDataChangedEvent(EssentialPtoData.DemoPtoDataChangedEvent event) {
        // Reloads all three lists from the shared store without any network request. Rendering
        // still needs the status and employee-table gates to be open already.
        pendingVacations = EssentialPtoData.sharedInstance().getPendingVacations();
        oooTodayVacations = EssentialPtoData.sharedInstance().getOooTodayVacations();
        oooUpcomingVacations = EssentialPtoData.sharedInstance().getOooUpcomingVacations();
        maybeBindVacationsData();
    }
}
