/*
 * Shows one category of hiring candidates as a full list and lets the user narrow it to all
 * employees, their team or direct reports. onCreate reads the rows and the category number from
 * the shared EssentialHiringData singleton, sets the matching heading and builds the list. Filter
 * taps only change the shared global filter type and post a HiringFilterAction;
 * handleHiringFilterResult reads that type back and rebuilds the adapter from the unfiltered
 * employees field. When the team cannot be worked out, a session handoff dialog opens an org chart
 * page in the browser instead.
 */
package com.telnetec.components.hiring.overview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.hiring.HiringFilterUtil;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class HiringEmployeesActivity extends BaseActivity implements RealmEmployeeSelectedListener,
        SessionHandoffDialog.SessionHandoffFinished {

    private RecyclerView employeeRecyclerView;
    private TextView listAmount;
    private TextView title;
    /**
     * Full unfiltered list from EssentialHiringData; every filter starts from this, never from an
     * earlier filtered result.
     */
    private List<HiringEmployeeModel> employees;
    private EssentialHiringData essentialHiringData;
    private TextView filter;
    private LinearLayout filterOptions;
    private TextView allEmployeesOption;
    private TextView myTeamOption;
    private TextView directReportsOption;
    private SessionHandoffDialog sessionHandoffDialog;
    /**
     * List category, 0 to 4, which picks the heading and is passed to every adapter as its holder
     * type; it is unrelated to the filter type codes.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiring_employes_list);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.landing_tab_hiring));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        title = ViewFinder.byId(this, R.id.title);
        listAmount = ViewFinder.byId(this, R.id.number_of);
        employeeRecyclerView = ViewFinder.byId(this, R.id.recycler_view);
        filter = ViewFinder.byId(this, R.id.filter_bubble);
        filterOptions = ViewFinder.byId(this, R.id.filter_options);
        allEmployeesOption = ViewFinder.byId(this, R.id.all_employees_option);
        myTeamOption = ViewFinder.byId(this, R.id.my_team);
        directReportsOption = ViewFinder.byId(this, R.id.direct_reports_option);

        // Rows and category come from the shared singleton, so it must be filled before this
        // activity starts; a null row list leaves the RecyclerView without an adapter because
        // setUpRecyclerViews returns early.
        essentialHiringData = EssentialHiringData.sharedInstance();
        employees = essentialHiringData.getHiringEmployeeModels();
        type = essentialHiringData.getViewHolderType();
        // Stays empty for a category outside 0 to 4, leaving the heading blank.
        String titleText = "";
        switch (type){
            case HiringOverviewFragment.TO_BE_FINALIZED:
                titleText = ResUtil.getString(R.string.offer_to_be_finalized);
                break;
            case HiringOverviewFragment.OFFER_SENT:
                titleText = ResUtil.getString(R.string.offer_sent);
                break;
            case HiringOverviewFragment.STARTED_ON_BOARDING:
                titleText = ResUtil.getString(R.string.started_on_boarding);
                break;
            case HiringOverviewFragment.STARTING_FUTURE:
                titleText = ResUtil.getString(R.string.starting_in_two_weeks);
                break;
            case HiringOverviewFragment.STARTED_PAST:
                titleText = ResUtil.getString(R.string.hired_in_past_two_weeks);
                break;
        }
        title.setText(titleText);
        setUpRecyclerViews(employees);
        setupWithEventBus();
        // Built before the first HiringFilterAction is posted below, because handling that event
        // can show this dialog.
        sessionHandoffDialog = new SessionHandoffDialog(
                this, mPendingRequests, this,
                R.string.org_chart_errors_dialog);

        boolean isAdminOnly = Dependencies.instance().essentialDataLoader()
                .getCurrentUserInfo().isAdminOnly();
        // Admin-only users get no filter controls and no filter event, so their list stays the
        // unfiltered one set up above.
        if (isAdminOnly) {
            filter.setVisibility(View.GONE);
            filterOptions.setVisibility(View.GONE);
        } else {
            setUpFilterOptions();
            // Posted after setupWithEventBus so this activity's own handler can apply the filter
            // type already stored in the singleton when the screen opens.
            EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
        }
    }

    // Filter types: 0 = all employees, 1 = my team, 2 = direct reports
    private void setUpFilterOptions() {
        // Each option posts an event only when its type differs from the current one, so tapping
        // the active option does not rebuild the list.
        allEmployeesOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = EssentialHiringData.sharedInstance().getGlobalFilterType();
                if (type != EssentialHiringData.ALL_EMPLOYEES) {
                    EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.ALL_EMPLOYEES);
                    EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
                }
                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, type);
            }
        });
        myTeamOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = EssentialHiringData.sharedInstance().getGlobalFilterType();
                // With no Realm root the team cannot be found, so the handoff dialog opens and the
                // filter type stays as it was.
                if (RealmUtil.getRealmSingleton().getRoot() == null) {
                    sessionHandoffDialog.show();
                } else {
                    if (type != EssentialHiringData.MY_TEAM) {
                        EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.MY_TEAM);
                        EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
                    }
                }
                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, type);
            }
        });
        directReportsOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = EssentialHiringData.sharedInstance().getGlobalFilterType();
                if (type != EssentialHiringData.DIRECT_REPORTS) {
                    EssentialHiringData.sharedInstance().setGlobalFilterType(EssentialHiringData.DIRECT_REPORTS);
                    EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringFilterAction());
                }
                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, true, type);
            }
        });
        // Tapping the bubble itself passes false instead of true and never changes the filter
        // type.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = EssentialHiringData.sharedInstance().getGlobalFilterType();
                HiringFilterUtil.displayMainFilter(filterOptions, filter, allEmployeesOption,
                        myTeamOption, directReportsOption, false, type);
            }
        });
    }

    /**
     * Creates a fresh adapter on every call instead of updating the current one. Returns false
     * only for a null list, which the team filter treats as a reason to show the handoff dialog.
     */
    private boolean setUpRecyclerViews(List<HiringEmployeeModel> filteredList) {
        if (filteredList == null) {
            return false;
        }
        int size = filteredList.size();
        // Counts above 10 are capped in the label: 10 rows show "10", 11 rows show "10+".
        listAmount.setText(size < 11 ? Integer.toString(size) : "10+");
        // An empty list hides the RecyclerView but still sets the count to 0 and attaches an
        // adapter.
        employeeRecyclerView.setVisibility(filteredList.isEmpty() ? View.GONE : View.VISIBLE);
        // This activity is both the context and the selection listener, so a row tap arrives in
        // onRealmEmployeeSelected.
        HiringAdapter hiringAdapter = new HiringAdapter(filteredList, this,this, type);
        employeeRecyclerView.setAdapter(hiringAdapter);
        employeeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_employee_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.search) {
            Intent intent = IntentUtil.getSelectEmployeeActivity(HiringEmployeesActivity.this,
                    "hiring_overview");
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRealmEmployeeSelected(RealmEmployee hiringEmployee) {
        // The chosen employee is handed over through the shared EssentialHiringData rather than
        // the intent, so it has to be stored before the overview activity starts.
        EssentialHiringData.sharedInstance().setCurrentRealmEmployee(hiringEmployee);
        Intent intent = IntentUtil.getHiringOverviewActivity(this);
        startActivity(intent);
    }

    @Override
    public void sessionHandoffSucceeded(LoginStepData.Data loginStepData) {
        sessionHandoffDialog.dismiss();
        // On success the handoff token is added to the org chart address before it opens in the
        // browser; on failure below the same page opens without a token.
        String url = "https://secure.hr-portal.example/dashboard/#/employeeorgchart";
        String cookie = loginStepData.getHandoffToken();
        String urlStrWithToken = SessionHandoffUtil.getUrlStringWithSessionToken(url, cookie);
        IntentUtil.handleValidBrowserIntent(this, urlStrWithToken, false, true);
    }

    @Override
    public void sessionHandoffFailed(VolleyError sessionHandoffFailed) {
        sessionHandoffDialog.dismiss();
        IntentUtil.handleValidBrowserIntent(this, "https://secure.hr-portal.example/dashboard/#/employeeorgchart", false, true);
    }

    @Subscribe
    public void handleHiringActionResult(EssentialHiringData.HiringActionEvent event) {
        // Any HiringActionEvent closes this list, whatever the event carries.
        finish();
    }

    @Subscribe
    public void handleHiringFilterResult(EssentialHiringData.HiringFilterAction event) {
        // Reads the shared filter type rather than anything on the event, so the event only
        // signals that the type changed.
        int type = EssentialHiringData.sharedInstance().getGlobalFilterType();
        switch (type) {
            case EssentialHiringData.ALL_EMPLOYEES:
                HiringFilterUtil.changeFilterText(filter, R.string.all_employees);
                setUpRecyclerViews(employees);
                break;
            case EssentialHiringData.MY_TEAM:
                // If this team list is null, setUpRecyclerViews returns false, the label keeps its
                // previous text and the handoff dialog opens.
                List<HiringEmployeeModel> teamList = HiringFilterUtil.filterMyTeam(employees);
                boolean success = setUpRecyclerViews(teamList);
                if (success) {
                    HiringFilterUtil.changeFilterText(filter, R.string.my_team);
                } else {
                    sessionHandoffDialog.show();
                }
                break;
            case EssentialHiringData.DIRECT_REPORTS:
                // Unlike the team case, the label changes before filtering, whatever the filter
                // returns.
                HiringFilterUtil.changeFilterText(filter, R.string.direct_reports);
                List<HiringEmployeeModel> directReportsList = HiringFilterUtil.filterDirectReports(employees);
                setUpRecyclerViews(directReportsList);
                break;
            default:
                // Unknown filter types only add a crash log entry; the list and label stay as they
                // were.
                FirebaseCrashlytics.getInstance().log("invalid filter type chosen");
        }
    }
}
