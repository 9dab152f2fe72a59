/*
 * Builds the hiring overview screen from two server calls and local Realm employee records, then
 * renders it under the user's chosen filter. fetchData clears state, shows the loading view and
 * starts an overview request and a status request in parallel. maybeBindHiringData waits until the
 * overview response, a status reply without an empty state, and a synced employee table are all
 * present, whichever comes last; it then turns response entries into HiringEmployeeModel lists and
 * posts a HiringFilterAction. The @Subscribe handler for that event draws every section through
 * setUpRecyclerViews, using the filter stored in the shared EssentialHiringData singleton. Filter
 * clicks post the same event, so all rendering goes through that one handler.
 */
package com.telnetec.components.hiring.overview;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.hiring.HiringFilterUtil;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the employee-selected listener for its adapters, which open the per-employee hiring
 * screen. It also receives session handoff results, which open the org chart in a browser.
 */
public class HiringOverviewFragment extends BaseNetworkFragment implements RealmEmployeeSelectedListener , SessionHandoffDialog.SessionHandoffFinished{

    /**
     * Last overview response. It is null until the overview request succeeds and is cleared on
     * every fetch, and it is one of the gates checked in maybeBindHiringData.
     */
    private HiringOverviewModel responseData;
    private LinearLayout filterOptions, emptyStateLayout, offersSection;
    private RecyclerView offerToBeFinalizedRecyclerView, startingNextTwoWeeksRecycylerView,
            startedOnBoardingRecyclerView, hiredInPastRecycylerView, sentRecyclerView;
    private TextView offerToBeFinalizedEmptyMessage, offerSentEmptyMessage,
            startedOnBoardingEmptyMessage, startingNextTwoWeeksAmount, startingNextTwoWeeksViewAll,
            hiredInPastAmount, hiredInPastViewAll, filter, allEmployeesOption, myTeamOption,
            directReportsOption;
    /**
     * Gates for binding. employeeTableHasData comes from the Realm sync state or the sync-complete
     * event. bindedDataToViews stops a second bind of the same response from appending duplicates.
     * isRefreshing is true only during a bind. statusHasReturned is set only when the status reply
     * carries no empty state.
     */
    private boolean employeeTableHasData, bindedDataToViews, isRefreshing, statusHasReturned;
    /**
     * Unfiltered per-section lists filled by bindResponseData. Every filter derives its sublists
     * from these, and these full lists are what the "see all" rows and links hand to the expanded
     * list screen.
     */
    private List<HiringEmployeeModel> offerToBeFinalized, offerSentHires, startedOnboardingHires,
            nextTwoWeeksHires, lastTwoWeeksHires;
    private int numberHiresInPastTwoWeeks;

    // Types of sections
    public static final int OFFER_SENT = 1;
    public static final int TO_BE_FINALIZED = 0;
    public static final int STARTED_ON_BOARDING = 2;
    public static final int STARTING_FUTURE = 3;
    public static final int STARTED_PAST = 4;

    // view types for the hiring adapters
    public static final int DATA_TYPE_EMPLOYEE_HOLDER = 0;
    /**
     * Row kinds inside the vertical section adapters: one title row first, then employee rows, and
     * optionally a see-all row last.
     */
    public static final int DATA_TYPE_TITLE_HOLDER = 1;
    public static final int DATA_TYPE_SEE_ALL_HOLDER = 2;

    /**
     * Created only for users who get the filter UI. The My Team paths show it when the team tree
     * or team data is unavailable.
     */
    private SessionHandoffDialog sessionHandoffDialog;

    private SwipeRefreshLayout refreshLayout;

    public static HiringOverviewFragment newInstance() {
        HiringOverviewFragment fragment = new HiringOverviewFragment();
        return fragment;
    }

    @Override
    public void initializeFragment() {
        setHasOptionsMenu(true);

        // All views are looked up from the inflated fragment view, which must exist before this
        // method runs.
        refreshLayout = ViewFinder.byId(view, R.id.hiring_refresh);

        offerToBeFinalizedRecyclerView = ViewFinder.byId(view, R.id.offer_to_be_finalized_recycler_view);
        offerToBeFinalizedEmptyMessage = ViewFinder.byId(view, R.id.offer_to_be_finalized_empty_message);
        sentRecyclerView = ViewFinder.byId(view, R.id.offer_sent_recycler_view);
        offerSentEmptyMessage = ViewFinder.byId(view, R.id.offer_sent_empty_message);
        startedOnBoardingRecyclerView = ViewFinder.byId(view, R.id.started_on_boarding_recycler_view);
        startedOnBoardingEmptyMessage = ViewFinder.byId(view, R.id.offer_on_boarding_registration_empty_message);
        startingNextTwoWeeksAmount = ViewFinder.byId(view, R.id.starting_two_weeks_number);
        startingNextTwoWeeksViewAll = ViewFinder.byId(view, R.id.starting_two_weeks_view_list);
        startingNextTwoWeeksRecycylerView = ViewFinder.byId(view, R.id.starting_two_weeks);
        hiredInPastAmount = ViewFinder.byId(view, R.id.hired_two_weeks_number);
        hiredInPastViewAll = ViewFinder.byId(view, R.id.hired_two_weeks_view_list);
        hiredInPastRecycylerView = ViewFinder.byId(view, R.id.hired_two_weeks);
        emptyStateLayout = ViewFinder.byId(view, R.id.pending_empty_state);
        offersSection = ViewFinder.byId(view, R.id.offers_section);

        filter = ViewFinder.byId(view, R.id.filter_bubble);
        filterOptions = ViewFinder.byId(view, R.id.filter_options);
        allEmployeesOption = ViewFinder.byId(view, R.id.all_employees_option);
        myTeamOption = ViewFinder.byId(view, R.id.my_team);
        directReportsOption = ViewFinder.byId(view, R.id.direct_reports_option);

        // Builds the employee tree in the Realm singleton. The My Team option later checks the
        // singleton's root and shows the handoff dialog instead of filtering when the root is
        // null.
        RealmUtil.getRealmSingleton().constructEmployeeTree();

        // Admin-only users get no filter bubble or options and no handoff dialog, so only the
        // all-employees rendering applies to them.
        if (Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isAdminOnly()) {
            filter.setVisibility(View.GONE);
            filterOptions.setVisibility(View.GONE);
        } else {
            setUpFilterOptions();
            sessionHandoffDialog = new SessionHandoffDialog(getContext(), mPendingRequests, this, R.string.org_chart_errors_dialog);

        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because fetchData switches the flipper to
                // its loading view, which serves as the progress indicator.
                refreshLayout.setRefreshing(false);
                fetchData();
            }
        });

        if(DeviceUtil.isSmallScreen(getContext())) {
            // On small screens the pull distance needed to trigger a refresh is raised to 600
            // pixels.
            refreshLayout.setDistanceToTriggerSync(600);
        }

        // State is reset before the event bus is set up, so any handler that runs finds freshly
        // created lists and cleared flags.
        resetData();
        setupWithEventBus();
    }

    /**
     * Clears every list and flag so that maybeBindHiringData must wait for fresh responses again.
     * It also forces the global filter back to all employees. employeeTableHasData is re-read
     * here, so an already synced table does not need a new sync event.
     */
    private void resetData() {
        offerToBeFinalizedEmptyMessage.setVisibility(View.GONE);
        offerSentEmptyMessage.setVisibility(View.GONE);
        startedOnBoardingEmptyMessage.setVisibility(View.GONE);
        offerToBeFinalized = new ArrayList<>();
        offerSentHires = new ArrayList<>();
        startedOnboardingHires = new ArrayList<>();
        nextTwoWeeksHires = new ArrayList<>();
        lastTwoWeeksHires = new ArrayList<>();
        responseData = null;
        bindedDataToViews = false;
        isRefreshing = false;
        statusHasReturned = false;
        // 0 = all employees
        EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.ALL_EMPLOYEES);

        employeeTableHasData = RealmUtil.getRealmSingleton().isEmployeeTableEverSynced();
    }

    /**
     * Each option posts a HiringFilterAction only when the filter type actually changes, which
     * avoids re-rendering for the same choice. Each option then passes the previous type to
     * HiringFilterUtil.displayMainFilter with true, while the bubble itself passes false.
     */
    private void setUpFilterOptions() {
        allEmployeesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int previousFilterType = EssentialHiringData.sharedInstance().getGlobalFilterType();

                if (previousFilterType != EssentialHiringData.ALL_EMPLOYEES) {
                    EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.ALL_EMPLOYEES);
                    EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
                }

                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, previousFilterType);
            }
        });

        myTeamOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int previousFilterType = EssentialHiringData.sharedInstance().getGlobalFilterType();
                // Without a root in the employee tree the filter type stays unchanged and the
                // handoff dialog is shown instead.
                if(RealmUtil.getRealmSingleton().getRoot() == null) {
                    sessionHandoffDialog.show();

                } else if (previousFilterType != EssentialHiringData.MY_TEAM) {
                    EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.MY_TEAM);
                    EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());

                }
                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, previousFilterType);
            }
        });

        directReportsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int previousFilterType = EssentialHiringData.sharedInstance().getGlobalFilterType();

                if (previousFilterType != EssentialHiringData.DIRECT_REPORTS) {
                    EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.DIRECT_REPORTS);
                    EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
                }

                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, previousFilterType);
            }
        });

        // The initial label matches the ALL_EMPLOYEES type that resetData sets.
        filter.setText(ResUtil.getString(R.string.all_employees));

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int previousFilterType = EssentialHiringData.sharedInstance().getGlobalFilterType();

                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption, myTeamOption,
                        directReportsOption, false, previousFilterType);
            }
        });
    }

    /**
     * Shows the "view all" link only for more than six hires: with 7 it is visible, with 6 it is
     * hidden. A click tracks analytics for STARTING_FUTURE and TO_BE_FINALIZED only. It stores the
     * full list and section type in the singleton before starting the activity, because the intent
     * is built from the context alone and carries no data.
     */
    private void viewAllVisibilityLogic(TextView viewAllText, final List<HiringEmployeeModel> employees,
                                        final List<HiringEmployeeModel> allEmployees,
                                        final int type) {
        if (employees.size() > 6) {
            viewAllText.setVisibility(View.VISIBLE);
            viewAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (type) {
                        case STARTING_FUTURE:
                            Dependencies.instance().analytics().track(
                                    "hiring_overview_see_all_section_type_starting_in_next_two_weeks_pressed");
                            break;
                        case TO_BE_FINALIZED:
                            Dependencies.instance().analytics().track(
                                    "hiring_overview_see_all_section_type_offer_in_progress_pressed");
                            break;
                        default: //Don't track anything for other types of events, such as OFFER_SENT or STARTED_ON_BOARDING
                            break;
                    }
                    EssentialHiringData.sharedInstance().setHiringEmployeeModels(allEmployees);
                    EssentialHiringData.sharedInstance().setViewHolderType(type);
                    startActivity(IntentUtil.getHiringExpandedListActivity(getContext()));
                }
            });
        } else {
            viewAllText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the rows for one offer section. With more than three hires it shows a title, the
     * first three and a see-all row; for example 5 hires give 5 rows: title(5), three employees
     * and see-all. With none it shows only the title and makes the empty message visible. With one
     * to three it shows the title followed by all of them. The title count is the size of the
     * possibly filtered list.
     */
    private void hiringAdapterSetUp(RecyclerView recyclerView, TextView emptyMessage, String title,
                                       List<HiringEmployeeModel> employees, List<HiringEmployeeModel> allEmployees, int type) {
        HiringAdapter adapter;
        emptyMessage.setVisibility(employees.isEmpty() ? View.VISIBLE : View.GONE);
        if (employees.size() > 3) {
            List<HiringEmployeeModel> threeEmployees = new ArrayList<>();
            // The sublist is copied into a new list before the title is inserted at index 0 and
            // the see-all row is appended at the end.
            threeEmployees.addAll(employees.subList(0, 3));
            threeEmployees.add(0, generateTitleModel(title, employees.size()));
            threeEmployees.add(generateSeeAllModel(allEmployees, type));
            adapter = new HiringAdapter(threeEmployees, getContext(), this, type);
        } else if (employees.isEmpty()) {
            List<HiringEmployeeModel> listWithTitle = new ArrayList<>();
            listWithTitle.add(generateTitleModel(title, employees.size()));
            adapter = new HiringAdapter(listWithTitle, getContext(), this, type);
        } else {
            List<HiringEmployeeModel> threeEmployees = new ArrayList<>();
            threeEmployees.add(generateTitleModel(title, employees.size()));
            threeEmployees.addAll(employees);
            adapter = new HiringAdapter(threeEmployees, getContext(), this, type);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Title row carrying the section heading and its hire count.
     */
    private HiringEmployeeModel generateTitleModel(String title, int listAmount) {
        HiringEmployeeModel model = new HiringEmployeeModel();

        model.setRecyclerviewTitle(title);
        model.setListAmount(listAmount);
        model.setDataType(DATA_TYPE_TITLE_HOLDER);

        return model;
    }

    /**
     * Employee row pairing the local Realm record with the start date and new-hire id from the
     * response.
     */
    private HiringEmployeeModel generateEmployeeModel(RealmEmployee realmEmployee,
                                                      Date startsOnDate, int newHireId) {
        HiringEmployeeModel model = new HiringEmployeeModel();

        model.setRealmEmployee(realmEmployee);
        model.setStartsOnDate(startsOnDate);
        model.setNewHireId(newHireId);
        model.setDataType(DATA_TYPE_EMPLOYEE_HOLDER);

        return model;
    }

    /**
     * The see-all row receives the full section list. Its click tracks analytics only for
     * OFFER_SENT, STARTED_ON_BOARDING and STARTED_PAST, then hands the list and type to the
     * expanded list screen through the singleton.
     */
    private HiringEmployeeModel generateSeeAllModel(final List<HiringEmployeeModel> employees, final int type) {
        HiringEmployeeModel model = new HiringEmployeeModel();

        model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (type) {
                    case OFFER_SENT:
                        Dependencies.instance().analytics().track(
                                "hiring_overview_see_all_section_type_offer_completed_pressed");
                        break;
                    case STARTED_ON_BOARDING:
                        Dependencies.instance().analytics().track(
                                "hiring_overview_see_all_section_type_onboarding_pressed");
                        break;
                    case STARTED_PAST:
                        Dependencies.instance().analytics().track(
                                "hiring_overview_see_all_section_type_hired_in_last_two_weeks_pressed");
                        break;
                }

                EssentialHiringData.sharedInstance().setHiringEmployeeModels(employees);
                EssentialHiringData.sharedInstance().setViewHolderType(type);
                startActivity(IntentUtil.getHiringExpandedListActivity(getContext()));
            }
        });
        model.setDataType(DATA_TYPE_SEE_ALL_HOLDER);

        return model;
    }

    /**
     * The two-week sections use a horizontal list with their own adapter instead of the titled
     * vertical layout.
     */
    private void bindEmployees(List<HiringEmployeeModel> employees, RecyclerView recyclerView,
                               boolean viewAll, int type) {
        recyclerView.setAdapter(new HiringTwoWeeksAdapter(employees, this, viewAll, type));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Called from both responses, the sync event and fetchEmptyState, so it binds exactly once, on
     * whichever arrival completes the set. For example, if the overview arrives first it returns
     * because statusHasReturned is false, and the status reply then calls it again and binds.
     */
    private void maybeBindHiringData() {
        if (!employeeTableHasData ||
                bindedDataToViews ||
                isRefreshing ||
                !statusHasReturned ||
                responseData == null) {
            return;
        }

        isRefreshing = true;
        // Appends to the field lists. They start empty because resetData recreated them at the
        // start of this fetch.
        bindResponseData(offerToBeFinalized, responseData.getOffersToBeFinalized());
        bindResponseData(offerSentHires, responseData.getOffersSent());
        bindResponseData(startedOnboardingHires, responseData.getOnboardingInProgress());
        bindResponseData(nextTwoWeeksHires, responseData.getStartingSoon());
        bindResponseData(lastTwoWeeksHires, responseData.getRecentlyHired());
        bindedDataToViews = true;
        isRefreshing = false;
        // Posting the filter event makes handleHiringFilterResult draw the sections under whatever
        // filter is currently selected.
        EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
        // show content
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Resolves each entry by its employee id against the Realm table. Entries with no local record
     * are skipped, so a section can count fewer hires than the server returned.
     */
    private void bindResponseData(List<HiringEmployeeModel> employeeModelList,
                                  List<HiringOverviewModel.BasicEmployeeInfo> responseData) {
        for (HiringOverviewModel.BasicEmployeeInfo info : responseData) {
            RealmEmployee employee = RealmUtil.getRealmSingleton().getEmployee(Integer.toString(info.employeeId));
            if (employee == null) {
                continue;
            }
            employeeModelList.add(generateEmployeeModel(employee,
                    info.startDate,
                    info.newhireId));
        }
    }

    /**
     * Returns false without touching any view if any list is null. The My Team path relies on this
     * result to decide between updating the label and showing the handoff dialog.
     */
    private boolean setUpRecyclerViews(List<HiringEmployeeModel> offersToBeFinalizedList,
                                       List<HiringEmployeeModel> offerSentHiresList,
                                       List<HiringEmployeeModel> startedOnboardingHiresList,
                                       List<HiringEmployeeModel> nextTwoWeeksHiresList,
                                       List<HiringEmployeeModel> lastTwoWeeksHiresList) {

        boolean success = !(offersToBeFinalizedList == null ||
                offerSentHiresList == null ||
                startedOnboardingHiresList == null ||
                nextTwoWeeksHiresList == null ||
                lastTwoWeeksHiresList == null);

        if (!success) {
            return success;
        }

        // Only the three offer sections decide between the offers area and the empty state. The
        // two-week rows below are bound either way.
        if (offersToBeFinalizedList.isEmpty() &&
                offerSentHiresList.isEmpty() &&
                startedOnboardingHiresList.isEmpty()) {
            offersSection.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
                offersSection.setVisibility(View.VISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
                hiringAdapterSetUp(offerToBeFinalizedRecyclerView,
                        offerToBeFinalizedEmptyMessage,
                        ResUtil.getString(R.string.offer_to_be_finalized),
                        offersToBeFinalizedList,
                        offerToBeFinalized,
                        TO_BE_FINALIZED);
                hiringAdapterSetUp(sentRecyclerView,
                        offerSentEmptyMessage,
                        ResUtil.getString(R.string.offer_sent),
                        offerSentHiresList,
                        offerSentHires,
                        OFFER_SENT);
                hiringAdapterSetUp(startedOnBoardingRecyclerView,
                        startedOnBoardingEmptyMessage,
                        ResUtil.getString(R.string.started_on_boarding),
                        startedOnboardingHiresList,
                        startedOnboardingHires,
                        STARTED_ON_BOARDING);
        }

        int nextTwoWeekSize = nextTwoWeeksHiresList.size();
        // Counts from 0 to 10 are shown as numbers, and 11 or more as "10+". For example, 12 gives
        // "10+" and 10 gives "10".
        startingNextTwoWeeksAmount.setText(nextTwoWeekSize < 11 ? Integer.toString(nextTwoWeekSize) : "10+");
        viewAllVisibilityLogic(startingNextTwoWeeksViewAll,
                nextTwoWeeksHiresList,
                nextTwoWeeksHires,
                STARTING_FUTURE);
        bindEmployees(nextTwoWeeksHiresList, startingNextTwoWeeksRecycylerView, true, STARTING_FUTURE);

        numberHiresInPastTwoWeeks = lastTwoWeeksHiresList.size();
        hiredInPastAmount.setText(numberHiresInPastTwoWeeks < 11 ?
                Integer.toString(numberHiresInPastTwoWeeks) : "10+");
        viewAllVisibilityLogic(hiredInPastViewAll,
                lastTwoWeeksHiresList,
                lastTwoWeeksHires,
                STARTED_PAST);

        bindEmployees(lastTwoWeeksHiresList, hiredInPastRecycylerView, true, STARTED_PAST);
        return success;
    }

    @Override
    public void fetchData() {
        resetData();
        // show loading
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        for (Request request : mPendingRequests) {
            request.cancel();
        }

        mPendingRequests.add(Dependencies.instance().requester().hiringOverviewRequest(
                new Response.Listener<HiringOverviewModel>() {
                    @Override
                    public void onResponse(HiringOverviewModel response) {
                        // The response is stored first so that the bind check can see it. Binding
                        // still waits for the status reply and the employee table.
                        responseData = response;
                        maybeBindHiringData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed overview request replaces the screen with a retry view built
                        // from the error.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));

        mPendingRequests.add(Dependencies.instance().requester().hiringStatusRequest(
                new Response.Listener<EmptyStateView>() {
                    @Override
                    public void onResponse(EmptyStateView response) {
                        // This is set only when there is no empty state, so an empty-state
                        // response never leads to binding; only the empty view is shown.
                        if (response != null && response.getEmptyStateViewModel() != null) {
                            setUpAndDisplayEmptyView(response);
                        } else {
                           statusHasReturned = true;
                           maybeBindHiringData();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed status request does not count as returned, so a later overview
                        // response cannot replace the retry view with content.
                        statusHasReturned = false;
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
    }

    @Override
    public void fetchEmptyState() {
        maybeBindHiringData();
    }

    @Override
    public int getLayout() {
        return R.layout.hiring_fragment;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public long getRefreshTime() {
        // Auto-refresh interval of 30 minutes, which is 1,800,000 milliseconds.
        return TimeUnit.SECONDS.toMillis(30 * 60);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item opens employee selection, tagged with this screen as its source, and
        // records the press.
        inflater.inflate(R.menu.menu_employee_search, menu);

        final MenuItem item = menu.findItem(R.id.search);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                startActivity(IntentUtil.getSelectEmployeeActivity(getContext(), "hiring_overview"));
                Dependencies.instance().analytics().track("hiring_overview_search_pressed");
                return true;
            }
        });
    }

    @Override
    public void onRealmEmployeeSelected(RealmEmployee hiringEmployee) {
        EssentialHiringData.sharedInstance().setCurrentRealmEmployee(hiringEmployee);
        startActivity(IntentUtil.getHiringOverviewActivity(getContext()));
    }

    @Override
    public void sessionHandoffSucceeded(LoginStepData.Data data) {
        sessionHandoffDialog.dismiss();
        final String baseUrl = "https://secure.hrportal.example/dashboard/#/employeeorgchart";
        final String urlWithSessionToken = SessionHandoffUtil.getUrlStringWithSessionToken(baseUrl,
                data.getHandoffToken());
        IntentUtil.handleValidBrowserIntent(getContext(), urlWithSessionToken, false, true);
    }

    @Override
    public void sessionHandoffFailed(VolleyError error) {
        // On failure the same org chart address is opened without a session token.
        sessionHandoffDialog.dismiss();
        final String baseUrl = "https://secure.hrportal.example/dashboard/#/employeeorgchart";
        IntentUtil.handleValidBrowserIntent(getContext(), baseUrl, false, true);

    }

    @Subscribe
    public void handleMobileEmployeeSyncCompleteEvent(RealmSingleton.MobileEmployeeSyncCompleteEvent e) {
        if (employeeTableHasData) {
            return;
        }

        employeeTableHasData = true;
        maybeBindHiringData();
    }

    @Subscribe
    public void handleHiringFilterResult(EssentialHiringData.HiringFilterAction e) {
        switch (EssentialHiringData.sharedInstance().getGlobalFilterType()) {
            case EssentialHiringData.ALL_EMPLOYEES:
                HiringFilterUtil.changeFilterText(filter, R.string.all_employees);

                setUpRecyclerViews(offerToBeFinalized,
                        offerSentHires,
                        startedOnboardingHires,
                        nextTwoWeeksHires,
                        lastTwoWeeksHires);
                break;

            case EssentialHiringData.MY_TEAM:
                 boolean myTeamResults = setUpRecyclerViews(HiringFilterUtil.filterMyTeam(offerToBeFinalized),
                         HiringFilterUtil.filterMyTeam(offerSentHires),
                         HiringFilterUtil.filterMyTeam(startedOnboardingHires),
                         HiringFilterUtil.filterMyTeam(nextTwoWeeksHires),
                         HiringFilterUtil.filterMyTeam(lastTwoWeeksHires));
                 if(myTeamResults) {
                     HiringFilterUtil.changeFilterText(filter, R.string.my_team);
                 }
                 else {
                     sessionHandoffDialog.show();
                 }
                break;

            case EssentialHiringData.DIRECT_REPORTS:
                HiringFilterUtil.changeFilterText(filter, R.string.direct_reports);

                setUpRecyclerViews(HiringFilterUtil.filterDirectReports(offerToBeFinalized),
                        HiringFilterUtil.filterDirectReports(offerSentHires),
                        HiringFilterUtil.filterDirectReports(startedOnboardingHires),
                        HiringFilterUtil.filterDirectReports(nextTwoWeeksHires),
                        HiringFilterUtil.filterDirectReports(lastTwoWeeksHires));
                break;
            default:
                FirebaseCrashlytics.getInstance().log(
                        "invalid filter type chosen");
        }
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    @Subscribe
    public void handleHiringActionResult(EssentialHiringData.HiringActionEvent e) {
        // A completed hiring action reloads everything from the server.
        fetchData();
    }

    @Subscribe
    public void handleHiringRefreshAction(EssentialHiringData.HiringRefreshAction e) {
        // An explicit refresh request from elsewhere also triggers a full refetch.
        fetchData();
    }
}
