/*
 * Shows a list of time-off requests of one kind (today, upcoming, pending, all, or one
 * employee's), chosen by the TYPE intent extra, with a filter that can narrow it to the current
 * user's direct reports. onCreate reads the type, loads data through updateVacations, and
 * bindVacations turns it into header and row models for VacationsAdapter. For ALL, the list comes
 * from the server in pages of DEFAULT_LIMIT: updateVacations resets and calls fetchMoreVacations,
 * each response appends and rebinds, and a scroll listener asks for the next page. Other types use
 * data from VacationsUtil and are filtered locally. Filter choices come back as event-bus events
 * that flip the mode and reload, and the EssentialPtoData singleton holds the current filter,
 * display type and selected request.
 */
package com.telnetec.components.pto.overview.vacations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.Meta;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacationsActivity extends BaseActivity implements VacationSelectedListener {

    /**
     * Intent extra key whose value is one of the five type strings below; it decides both the data
     * source and which filters are shown.
     */
    public static final String TYPE = "type";

    public static final String SINGLE_EMPLOYEE = "single_employee";
    public static final String OOO_UPCOMING = "ooo_upcoming";
    public static final String OOO_TODAY = "ooo_today";
    public static final String PENDING = "pending";
    public static final String ALL = "all";

    /**
     * Row kinds stored on each VacationModel: one header row first, then one row per request.
     */
    public static final int DATA_TYPE_HEADER = 0;
    public static final int DATA_TYPE_VACATION = 1;
    public static final int DATA_TYPE_SEE_ALL = 2;

    /**
     * Page size sent as "limit" on each server request, and the step added to
     * currentVacationsOffset after each successful page.
     */
    public static final int DEFAULT_LIMIT = 100;
    public static final int DEFAULT_OFFSET = 0;

    private TextView filterGlobal;

    private LinearLayout filterOptions;
    private TextView allEmployeesOption;
    private TextView directReportsOption;

    private TextView filterDetail;

    /**
     * Subordinate ids read from Realm at each filtering step and compared with each request's
     * employee id, so a direct-reports view always uses the current Realm data.
     */
    private RealmResults<RealmEmployee> realmSubordinateEmployees;

    private Vacations vacations;

    private VacationsAdapter vacationsAdapter;
    private RecyclerView vacationsRecyclerView;
    private LinearLayout emptyState;

    private String type;
    private boolean displayOnlyDirectReports = false;
    private boolean isForSingleEmployee = false;
    private boolean isAllRequests = false;

    private String trackingTitle;

    private LinearLayoutManager linearLayoutManager;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    /**
     * Server-reported total for the current query; fetchMoreVacations compares the offset against
     * it to stop paging. It starts at 0, and 0 is not greater than 0, so the first fetch always
     * runs.
     */
    private int vacationsTotalCount;
    /**
     * Set to false while a page request is in flight and back to true on success or error, so fast
     * scrolling cannot start a second request for the same offset.
     */
    private boolean okayToLoad = true;
    private int currentVacationsOffset = DEFAULT_OFFSET;
    private ArrayList<Integer> realmSubordinateEmployeesIds = new ArrayList<>();
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overview_vacations);

        // A missing extra leaves type null, which matches none of the flags below, so the screen
        // behaves like a local, non-paged list.
        type = getIntent().getStringExtra(TYPE);
        isForSingleEmployee = SINGLE_EMPLOYEE.equals(type);
        isAllRequests = ALL.equals(type);
        // Every analytics event from this screen is this prefix plus a suffix, so each list type
        // is tracked separately.
        trackingTitle = "pto_requests_list_" + type;

        if (isForSingleEmployee) {
            // Single-employee mode reads its title from the model that onVacationModelSelected, or
            // the screen that opened this one, stored in EssentialPtoData.
            getSupportActionBar().setTitle(EssentialPtoData
                    .sharedInstance()
                    .getCurrentVacationModel()
                    .getVacationEmployee()
                    .getFullName());
        } else {
            getSupportActionBar().setTitle(ResUtil.getString(R.string.time_off));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        vacationsRecyclerView = ViewFinder.byId(this, R.id.vacations_recycler_view);
        filterOptions = ViewFinder.byId(this, R.id.filter_options);
        emptyState = ViewFinder.byId(this, R.id.empty_state);
        filterGlobal = ViewFinder.byId(this, R.id.filter_global);
        allEmployeesOption = ViewFinder.byId(this, R.id.all_employees_option);
        directReportsOption = ViewFinder.byId(this, R.id.direct_reports_option);
        filterDetail = ViewFinder.byId(this, R.id.filter_detail);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // The direct-reports choice is kept in the shared singleton, so the mode chosen on an
        // earlier screen carries over here.
        displayOnlyDirectReports = EssentialPtoData.sharedInstance().isDirectReports();

        //Calling updateVacations as we want to display vacations/pending requests right when page is open
        if (!isAllRequests) {
            updateVacations();
        }
        setupWithEventBus();


        if (displayOnlyDirectReports) {
            filterGlobal.setText(ResUtil.getString(R.string.direct_reports));
            filterGlobal.setTextColor(ResUtil.getColor(R.color.grey_66));
            filterGlobal.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));

            // For ALL, handleTimeDurationEvent below starts the async fetch and binding happens in
            // its response, which is why updateVacations, local filtering and bindVacations are
            // skipped here when isAllRequests is set.
            if (!isAllRequests) {
                updateVacations();
            }
            if (!isAllRequests) {
                EssentialPtoData.sharedInstance().setDisplayType("direct_reports");
                // Local types hold every employee's requests, so the list is narrowed here to ids
                // of subordinates. If the list is null or empty it is left as it is and
                // bindVacations shows the empty state.
                realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();

                Vacations filteredVacations = new Vacations();
                ArrayList<Vacation> filteredVacationsList = new ArrayList<>();

                if (vacations != null && vacations.getVacations() != null && !vacations.getVacations().isEmpty()) {
                    for (Vacation vacation : vacations.getVacations()) {
                        if (realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())) {
                            filteredVacationsList.add(vacation);
                        }
                    }
                    filteredVacations.setVacations(filteredVacationsList);
                    vacations = filteredVacations;
                }
                bindVacations();
            }
        } else {
            filterGlobal.setText(ResUtil.getString(R.string.all_employees));
            filterGlobal.setTextColor(ResUtil.getColor(R.color.grey_66));
            filterGlobal.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            if (!isAllRequests) {
                updateVacations();
            }
            if (!isAllRequests) {
                bindVacations();
            }
        }

        // Restates the label chosen in the branch above so the button text always matches
        // displayOnlyDirectReports.
        filterGlobal.setText(ResUtil.getString(displayOnlyDirectReports ? R.string.direct_reports : R.string.all_employees));
        filterGlobal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track(trackingTitle + "_company_filter_pressed");
                // Passing the current mode makes displayOptions highlight the option already in
                // use.
                displayOptions(displayOnlyDirectReports ? "direct_reports" : "all_employees");
            }
        });

        allEmployeesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An event is posted only when the tapped option differs from the current mode,
                // because handleGlobalFilterUpdateEvent toggles the mode rather than setting it;
                // tapping the active option just collapses the menu.
                if (displayOnlyDirectReports) {
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.GlobalFilterUpdateEvent());
                    displayMainFilter();
                } else {
                    displayMainFilter();
                }
            }
        });

        directReportsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!displayOnlyDirectReports) {
                    EventBusUtil.getSharedInstance().post(new EssentialPtoData.GlobalFilterUpdateEvent());
                    displayMainFilter();
                } else {
                    displayMainFilter();
                }
            }
        });

        if (isForSingleEmployee) {
            // Single-employee lists have no filter controls at all.
            filterGlobal.setVisibility(View.GONE);
            filterOptions.setVisibility(View.GONE);
            filterDetail.setVisibility(View.GONE);
        } else {
            if (isAllRequests) {
                displayMainFilter();

                filterDetail.setVisibility(View.VISIBLE);
                filterDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dependencies.instance().analytics().track(trackingTitle + "_detail_filter_pressed");
                        // The detail filter screen receives the type; its changes come back as
                        // FilterUpdateEvent to handleTimeDurationEvent.
                        startActivity(IntentUtil.getVacationsFilterActivity(v.getContext(), type));
                    }
                });

                // Called directly to style the detail button for the current filter state; the
                // event argument is unused. It also runs updateVacations, which for ALL resets to
                // offset 0 and fetches page one.
                handleTimeDurationEvent(null);
            } else {
                displayMainFilter();

                filterDetail.setVisibility(View.GONE);
            }
        }

        // Runs after displayMainFilter so the role check can hide filterGlobal even though
        // displayMainFilter just made it visible.
        updateFilterVisibility();

        //update variables required for the pagination
        if (isAllRequests) {
            currentVacationsOffset = DEFAULT_OFFSET;
            // Only the paged ALL list gets a scroll listener; other types load everything at once.
            includePagination();
        }
        Dependencies.instance().analytics().track(trackingTitle);
    }

    private void updateFilterVisibility() {

        //If it is for single employee, we would like to hide all the filters

        if (isForSingleEmployee) {
            filterGlobal.setVisibility(View.GONE);
            return;
        }

        // The global filter is only shown to admins whose employee type is "RE"
        List<String> allPtoScopes = PtoUtil.getPtoScopes();
        // A null scope list counts as not admin.
        boolean isHr = allPtoScopes != null && allPtoScopes.contains("admin");
        boolean shouldFiltersBeDisplayedNow = true;

        if (!isHr || Dependencies.instance().essentialDataLoader().getCurrentUserInfo() == null ||
                !"RE".equals(Dependencies.instance().essentialDataLoader().getCurrentUserInfo().employeeType)) {
            shouldFiltersBeDisplayedNow = false;
        }

        filterGlobal.setVisibility(shouldFiltersBeDisplayedNow ? View.VISIBLE : View.GONE);
        // When the global filter is hidden, the detail button shows the word "Filter" with 5dp
        // padding next to its icon; when both are shown it is icon only with no padding.
        filterDetail.setText(shouldFiltersBeDisplayedNow ? "" : ResUtil.getString(R.string.filter));
        filterDetail.setCompoundDrawablePadding(ViewUtil.getPxSizeFromDpSize(shouldFiltersBeDisplayedNow ? 0 : 5));
    }

    private void displayMainFilter() {
        // Collapses the two-option menu back to the single global filter button.
        filterOptions.setVisibility(View.GONE);
        filterGlobal.setVisibility(View.VISIBLE);
    }

    private void displayOptions(String displayType) {
        // Each option gets its rounded shape (top for the first, bottom for the second) tinted
        // cyan when selected, white otherwise, with matching text color.
        updateOption(allEmployeesOption, "all_employees".equals(displayType), R.color.black_44, R.drawable.top_rounded_background);
        updateOption(directReportsOption, "direct_reports".equals(displayType), R.color.black_44, R.drawable.bottom_rounded_background);
        filterOptions.setVisibility(View.VISIBLE);
        filterGlobal.setVisibility(View.GONE);
    }

    private void updateOption(TextView option, boolean isSelected, int textColorId, int backgroundId) {
        option.setBackground(ResUtil.getDrawableWithColorMask(backgroundId, ResUtil.getColor(isSelected ? R.color.faintCyan : R.color.white)));
        option.setTextColor(ResUtil.getColor(isSelected ? textColorId : R.color.grey_aa));
    }

    @Subscribe
    public void handleGlobalFilterUpdateEvent(EssentialPtoData.GlobalFilterUpdateEvent event) {
        if (isForSingleEmployee) {
            return;
        }

        if (displayOnlyDirectReports) {
            // Switching to all employees needs no local filtering: updateVacations reloads the
            // full list (or refetches for ALL) and bindVacations shows it.
            EssentialPtoData.sharedInstance().setDisplayType("all_employees");
            filterGlobal.setText(ResUtil.getString(R.string.all_employees));
            filterGlobal.setTextColor(ResUtil.getColor(R.color.grey_66));
            filterGlobal.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
            displayOnlyDirectReports = false;

            updateVacations();
            if (!isAllRequests) {
                bindVacations();
            }

        } else {
            // The flag is set before updateVacations so that, for ALL, fetchMoreVacations builds
            // its request from the subordinate ids.
            displayOnlyDirectReports = true;

            filterGlobal.setText(ResUtil.getString(R.string.direct_reports));
            filterGlobal.setTextColor(ResUtil.getColor(R.color.grey_66));
            filterGlobal.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));

            updateVacations();
            if (!isAllRequests) {
                EssentialPtoData.sharedInstance().setDisplayType("direct_reports");

                realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();

                Vacations filteredVacations = new Vacations();
                ArrayList<Vacation> filteredVacationsList = new ArrayList<>();

                // The same local subordinate filter as in onCreate, applied to the list just
                // reloaded by updateVacations.
                if (vacations != null && vacations.getVacations() != null && !vacations.getVacations().isEmpty()) {
                    for (Vacation vacation : vacations.getVacations()) {
                        if (realmSubordinateEmployeesIds.contains(vacation.getEmployee_id())) {
                            filteredVacationsList.add(vacation);
                        }
                    }
                    filteredVacations.setVacations(filteredVacationsList);
                    vacations = filteredVacations;
                }

                bindVacations();
            }

        }
    }

    /**
     * Rebuilds the whole row list from the current vacations on every call; the list stays the
     * single source of what is displayed.
     */
    private void bindVacations() {
        ArrayList<VacationModel> vacationModels = new ArrayList();

        VacationModel headerModel = new VacationModel();
        headerModel.setDataType(DATA_TYPE_HEADER);
        headerModel.setDisplayFullNumber(true);
        // For ALL with a non-default filter the header says filtered results, otherwise it uses
        // the title for this type.
        headerModel.setTitle(isAllRequests && !PtoUtil.isCurrentVacationFilterDefault() ?
                ResUtil.getString(R.string.filtered_results) : VacationsUtil.getTitle(type));

        if(isAllRequests){
            // The paged list's header shows the server's total, not the rows loaded so far; for
            // example 230 matches with 100 loaded shows 230.
            headerModel.setNumber(vacations != null && vacations.getMeta() != null ? vacations.getMeta().getTotal_count() : 0);
        } else {
            headerModel.setNumber(vacations != null && vacations.getVacations() != null ? vacations.getVacations().size() : 0);
        }

        vacationModels.add(headerModel);

        //get vacation types to display their names accordingly

        List<VacationType> vacationTypeList = EssentialPtoData.sharedInstance().getVacationTypes();

        // An empty or null list hides the recycler and shows the empty state; the header row alone
        // is never shown.
        if (vacations != null && vacations.getVacations() != null && vacations.getVacations().size() > 0) {

            vacationsRecyclerView.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);

            for (Vacation vacation : vacations.getVacations()) {
                if (isForSingleEmployee) {
                    // Requests whose employee is not in Realm are dropped, so the header count can
                    // be larger than the number of rows.
                    RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(Integer.toString(vacation.getEmployee_id()));
                    if (employee != null) {
                        VacationModel vacationModel = new VacationModel();
                        vacationModel.setDataType(DATA_TYPE_VACATION);
                        vacationModel.setVacationEmployee(employee);
                        // Rows for one employee hide that employee's info, since the title bar
                        // already names them.
                        vacationModel.setHideEmployeeInfo(true);

                        // Matches the request's numeric type id, as a string, against each known
                        // type and copies its name onto the request; if several types match, the
                        // last one wins.
                        for (VacationType type : vacationTypeList) {
                            if (Integer.toString(vacation.getVacationType_id()).equals(type.getId())) {
                                vacation.setVacationTypeName(type.getName());
                            }
                        }

                        vacationModel.setVacation(vacation);
                        vacationModels.add(vacationModel);
                    }
                } else {
                    RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(Integer.toString(vacation.getEmployee_id()));

                    if (employee != null) {

                        VacationModel vacationModel = new VacationModel();
                        vacationModel.setDataType(DATA_TYPE_VACATION);
                        vacationModel.setVacationEmployee(employee);

                        for (VacationType type : vacationTypeList) {
                            if (Integer.toString(vacation.getVacationType_id()).equals(type.getId())) {
                                vacation.setVacationTypeName(type.getName());
                            }
                        }

                        vacationModel.setVacation(vacation);

                        // The list may already be filtered, but this check applies the
                        // direct-reports rule again on the Realm employee id. That covers the
                        // paged ALL list, which is not filtered locally.
                        if (displayOnlyDirectReports && realmSubordinateEmployeesIds.contains(Integer.parseInt(employee.getId()))) {
                            vacationModels.add(vacationModel);
                        } else if(!displayOnlyDirectReports){
                            vacationModels.add(vacationModel);
                        }
                    }
                }
            }

            // Only the paged list reuses its adapter between binds. Every other bind creates a new
            // adapter and a new layout manager, and the scroll listener reads the
            // linearLayoutManager field on each scroll, so it follows the latest one.
            if (isAllRequests && vacationsAdapter != null) {
                vacationsAdapter.setDataList(vacationModels);
            } else {
                vacationsAdapter = new VacationsAdapter(vacationModels, this);
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                vacationsRecyclerView.setAdapter(vacationsAdapter);
                vacationsRecyclerView.setLayoutManager(linearLayoutManager);
            }

        } else {
            vacationsRecyclerView.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
        }
    }

    private void includePagination() {

        // Requests the next page when scrolling down reaches the last item. For example, 8 visible
        // children, first visible at position 93 and 101 items (header plus 100 rows) gives 101 >=
        // 101, which triggers a fetch.
        vacationsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (okayToLoad) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            okayToLoad = false;
                            fetchMoreVacations();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the data for the current type and mode. In demo mode it binds right away; for ALL it
     * clears the list and fetches the first page; otherwise it takes the local list and leaves
     * binding to the caller.
     */
    private void updateVacations() {

        if (DemoUtil.isRunningDemo()) {

            // Demo data is held in EssentialPtoData for each type; the single-employee case
            // filters the full demo list by the selected employee's id.
            switch (type) {
                case OOO_TODAY:
                    vacations = EssentialPtoData.sharedInstance().getOooTodayVacations();
                    break;
                case OOO_UPCOMING:
                    vacations = EssentialPtoData.sharedInstance().getOooUpcomingVacations();
                    break;
                case PENDING:
                    vacations = EssentialPtoData.sharedInstance().getPendingVacations();
                    break;
                case ALL:
                    vacations = EssentialPtoData.sharedInstance().getAllVacations();
                    break;
                case SINGLE_EMPLOYEE:
                    List<Vacation> vacationList = new ArrayList<>();
                    List<Vacation> allVacationsList = EssentialPtoData.sharedInstance().getAllVacations().getVacations();

                    //as it is demo, we can refer to "Integer#parseInt" method
                    int employeeId = Integer.parseInt(EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee().getId());
                    for (Vacation vacation : allVacationsList) {
                        if (vacation.getEmployee_id() == employeeId) {
                            vacationList.add(vacation);
                        }
                    }

                    vacations = new Vacations();
                    Meta meta = new Meta(0, 0, 0, vacationList.size());

                    vacations.setMeta(meta);
                    vacations.setVacations(vacationList);

                    break;
            }

            vacations.getMeta().setTotal_count(vacations.getVacations().size());
            vacationsTotalCount = vacations.getVacations().size();
            // Demo mode is treated as a complete ALL list: isAllRequests makes the header read the
            // meta total, and okayToLoad stays false so the scroll listener never calls the
            // server.
            okayToLoad = false;
            isAllRequests = true;

            bindVacations();
            currentVacationsOffset = DEFAULT_OFFSET;
        } else {

            if (isAllRequests) {
                // Clearing vacations makes the next response replace the list rather than append
                // to results from an earlier filter.
                this.vacations = null;
                currentVacationsOffset = DEFAULT_OFFSET;
                fetchMoreVacations();
            } else {
                vacations = VacationsUtil.getVacations(type);
            }
        }
    }

    /**
     * Builds one page request from the shared VacationsFilter and the direct-reports mode, then
     * adds the result to vacations and rebinds.
     */
    private void fetchMoreVacations() {
        //No need to make API call if already fetched all the results
        if (currentVacationsOffset > vacationsTotalCount) {
            // Paging stops once the offset passes the reported total. With 230 results, offsets 0,
            // 100 and 200 are fetched; after that the offset is 300 and no more calls are made.
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        VacationsFilter vacationsFilter = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();

        JSONArray statusArray = new JSONArray(Arrays.asList(vacationsFilter.getStatuses()));
        Date startDate = vacationsFilter.getStartDate();
        Date endDate = vacationsFilter.getEndDate();
        String[] departmentIds = vacationsFilter.getDepartmentIds().toArray(new String[vacationsFilter.getDepartmentIds().size()]);
        String[] locationIds = vacationsFilter.getLocationIds().toArray(new String[vacationsFilter.getLocationIds().size()]);
        List<String> employeeIds = new ArrayList<>();
        boolean isDepartmentFilterActive = departmentIds.length != 0;
        boolean isLocationFilterActive = locationIds.length != 0;
        boolean isDepartmentOrLocationFilterActive = isDepartmentFilterActive || isLocationFilterActive;

        // Direct reports alone become an explicit list of subordinate ids. With a department or
        // location filter, Realm builds the id list and applies the direct-reports rule itself.
        // With neither, no employee_id is sent.
        if (displayOnlyDirectReports && !isDepartmentOrLocationFilterActive) {
            //Just filter based on direct reports

            employeeIds.clear();
            realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
            for (Integer id : realmSubordinateEmployeesIds) {
                employeeIds.add(id.toString());
            }

        } else if (isDepartmentOrLocationFilterActive) {
            //Filtering based on Department or Location - all employees/direct reports will be handled in this method
            realmSubordinateEmployeesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
            employeeIds = RealmUtil.getRealmSingleton().getEmployeeIds(isDepartmentFilterActive, isLocationFilterActive,
                    departmentIds, locationIds, displayOnlyDirectReports);
        }

        JSONObject jsonRequest = new JSONObject();
        try {
            // When a department or location filter matches nobody, a one-element placeholder list
            // is sent rather than leaving employee_id out of the request.
            if (!employeeIds.isEmpty()) {
                jsonRequest.put("employee_id", new JSONArray(Arrays.asList(employeeIds)));
            } else if (employeeIds.isEmpty() && isDepartmentOrLocationFilterActive) {

                //If there are no results, we need to pass a random and ignorable employee id
                employeeIds.add("000");
                jsonRequest.put("employee_id", new JSONArray(Arrays.asList(employeeIds)));
            }

            jsonRequest.put("status", statusArray);
            if (startDate != null) {
                // Dates are sent as yyyy-MM-dd strings and left out when the filter has no bound.
                jsonRequest.put("startDate", DateUtil.getDate(startDate, "yyyy-MM-dd"));
            }
            if (endDate != null) {
                jsonRequest.put("endDate", DateUtil.getDate(endDate, "yyyy-MM-dd"));
            }

            //Offset and limit will always be in numbers - no need to wrap them in JSON string
            jsonRequest.put("limit", DEFAULT_LIMIT);
            jsonRequest.put("offset", currentVacationsOffset);

        } catch (JSONException e) {
            //ignore
        }

        mPendingRequests.add(Dependencies.instance().requester().vacationsRequest(jsonRequest, new Response.Listener<Vacations>() {
            @Override
            public void onResponse(Vacations response) {
                // vacations is null only for the first page after updateVacations reset it, so
                // that page replaces the list and later pages append to it.
                if (vacations == null) {
                    vacations = response;
                } else {
                    vacations.getVacations().addAll(response.getVacations());
                }

                // The total is taken from each response, so a change on the server moves the
                // paging stop point.
                vacationsTotalCount = response.getMeta().getTotal_count();
                currentVacationsOffset += DEFAULT_LIMIT;
                bindVacations();

                progressBar.setVisibility(View.GONE);
                okayToLoad = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                okayToLoad = true;
            }
        }));
    }

    @Override
    public void onVacationModelSelected(VacationModel vacationModel) {
        Dependencies.instance().analytics().track(trackingTitle + "_individual_request_pressed");
        // The chosen request is passed through the shared EssentialPtoData rather than the intent;
        // onCreate reads it from the same place for a single-employee title.
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        startActivity(IntentUtil.getRequestPtoActivity(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so the single-employee list has no search action.
        if (isForSingleEmployee) {
            return false;
        }

        getMenuInflater().inflate(R.menu.menu_employee_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow closes this screen rather than navigating to a parent.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.search) {
            startActivity(IntentUtil.getSelectEmployeeActivity(this, "pto_overview"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void handleTimeDurationEvent(EssentialPtoData.FilterUpdateEvent event) {
        // The detail button is plain when the filter is in its default state and tinted cyan
        // otherwise; then the data is reloaded with the new filter.
        boolean isDefaultState = PtoUtil.isCurrentVacationFilterDefault();
        filterDetail.setCompoundDrawablesWithIntrinsicBounds(isDefaultState ?
                ResUtil.getDrawable(R.drawable.filter) :
                ResUtil.getDrawableWithColorMask(R.drawable.filter, ResUtil.getColor(R.color.cyan)), null, null, null);
        filterDetail.setBackground(ResUtil.getDrawable(isDefaultState ? R.drawable.white_bubble : R.drawable.white_bubble_highlighted));
        filterDetail.setTextColor(ResUtil.getColor(isDefaultState ? R.color.grey_66 : R.color.cyan));

        updateVacations();
    }

    @Subscribe
    public void handlePtoDataChangedEvent(EssentialPtoData.PtoDataChangedEvent event) {
        // Any change to PTO data closes the screen, so it cannot keep showing a list built from
        // older data.
        finish();
    }

    @Subscribe
    public void handleDemoPtoDataChangedEvent(EssentialPtoData.DemoPtoDataChangedEvent event) {
        finish();
    }
}
