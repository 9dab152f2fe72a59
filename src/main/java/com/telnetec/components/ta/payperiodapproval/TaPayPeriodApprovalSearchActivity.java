/*
 * Shows a searchable list of the employees in one pay period's time-approval overview.
 * initializeActivity reads the pay period id, team flag and tab name from the launching intent and
 * prepares the list view. fetchData requests the overview and shows the loading child of the
 * flipper. On success, bindData builds the adapter from the overview's employees and wires the
 * search box. Each keystroke then narrows that full list by asking the Realm singleton which
 * employee ids match the typed name.
 */
package com.telnetec.components.ta.payperiodapproval;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.timesheets.TaApprovalListAdapter;
import com.telnetec.components.ta.timesheets.TaPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalPayPeriodOverview;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaPayPeriodApprovalSearchActivity extends BaseNetworkActivity {

    /**
     * Intent extra keys the launcher uses; the tab name is read under the literal key "tab_name"
     * instead of a constant.
     */
    public static final String CURRENT_PAY_PERIOD_ID = "CURRENT_PAY_PERIOD_ID";
    public static final String IS_TEAM_TAB = "IS_TEAM_TAB";
    private EditText searchEditText;
    private RecyclerView resultRecyclerView;
    private TimeApprovalPayPeriodOverview currentTimeApprovalPayPeriodOverview;
    private TaApprovalListAdapter approvalAdapter;
    /**
     * Holds the full, unfiltered employee list once bindData has run. Every search filters from
     * this list rather than from the last result, so deleting characters widens the results again.
     */
    private List<TimeApprovalEmployeeOverview> approvalEmployeeOverviews = new ArrayList<>();
    private int currentPayPeriodId;
    private boolean isTeamTab;
    private String tabName;

    @Override
    public int getLayout() {
        return R.layout.activity_ta_team_and_company_view_search;
    }

    @Override
    public void initializeActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(ResUtil.getString(R.string.search_employees));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        searchEditText = ViewFinder.byId(this, R.id.et_search);
        resultRecyclerView = ViewFinder.byId(this, R.id.rv_result);
        viewFlipper = ViewFinder.byId(this, R.id.view_flipper);

        // A missing extra yields 0, and fetchData then requests that id.
        currentPayPeriodId = getIntent().getIntExtra(CURRENT_PAY_PERIOD_ID, 0);
        isTeamTab = getIntent().getBooleanExtra(IS_TEAM_TAB, false);
        tabName = getIntent().getStringExtra("tab_name");
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fetchData() {
        // Child 0 is the loading view
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        // Registering the request in mPendingRequests ties it to the activity's request
        // bookkeeping. Only the success callback reaches bindData, so the adapter and search
        // listener exist only after a successful response.
        mPendingRequests.add(Dependencies.instance()
                .requester()
                .timeApprovalPayPeriodOverviewRequest(currentPayPeriodId, new Response.Listener<TaPayPeriodOverview>() {
                    @Override
                    public void onResponse(TaPayPeriodOverview response) {
                        // The overview is stored before bindData runs because bindData reads it
                        // through this field.
                        currentTimeApprovalPayPeriodOverview = response.getPayPeriod();
                        bindData();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure the content child is never shown; the empty view is chosen
                        // from the error instead.
                        setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                    }
                }));
    }

    @Override
    public void fetchEmptyState() {

    }

    private void bindData() {

        // Team filtering changes the overview itself before its employee list is read, so searches
        // on the team tab only see team employees.
        if (isTeamTab) {
            currentTimeApprovalPayPeriodOverview.filterTeamEmployeesOnly();
        }

        approvalEmployeeOverviews = currentTimeApprovalPayPeriodOverview.getTaPayPeriodOverviews();

        // The adapter starts with the full list; the tab name and the pay period id set below are
        // passed through to the adapter unchanged.
        approvalAdapter = new TaApprovalListAdapter(approvalEmployeeOverviews, tabName);

        approvalAdapter.setCurrentCompanyPayPeriodId(currentPayPeriodId);

        resultRecyclerView.setAdapter(approvalAdapter);

        // The watcher is only attached after data has arrived, so typing during loading does
        // nothing.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<TimeApprovalEmployeeOverview> filteredList;
                // Empty text restores the complete list instead of querying Realm.
                if (TextUtils.isEmpty(s)) {
                    filteredList = approvalEmployeeOverviews;
                } else {
                    filteredList = filterApprovalOverviewByName(approvalEmployeeOverviews, s);
                }
                approvalAdapter.setTimeApprovalEmployeeOverviews(filteredList);
                approvalAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Child 1 is the content view
        viewFlipper.setDisplayedChild(INFO_VIEW);

        // Show the keyboard on the search field
        searchEditText.requestFocus();
        KeyboardUtil.showSoftKeyboard(this, searchEditText);
    }

    /**
     * Returns the entries whose employee id Realm reports as matching the name, in the input
     * order. For example, with inputs for ids 7, 3 and 9, if Realm returns "9" and "7", the result
     * holds the 7 entry and then the 9 entry. A null or empty input returns a new empty list
     * without querying Realm.
     */
    private List<TimeApprovalEmployeeOverview> filterApprovalOverviewByName(List<TimeApprovalEmployeeOverview> approvalEmployeeOverviews,
                                                                            CharSequence searchTerm) {
        List<TimeApprovalEmployeeOverview> descendingList = new ArrayList<>();
        if (approvalEmployeeOverviews == null || approvalEmployeeOverviews.size() == 0) {
            return descendingList;
        }
        // Ids are turned into strings because the Realm query takes and returns string ids.
        List<String> listOfIdsTobeFiltered = new ArrayList<>();
        for (TimeApprovalEmployeeOverview approvalOverview : approvalEmployeeOverviews) {
            listOfIdsTobeFiltered.add(String.valueOf(approvalOverview.getEmployeeId()));
        }

        List<String> filteredEmployeeIds = RealmUtil.getRealmSingleton()
                .filterEmployeeOnIdsByName(listOfIdsTobeFiltered, searchTerm.toString());

        // A set makes each membership check constant time, and repeated ids in the Realm result
        // collapse into one.
        Set<String> idsSet = new HashSet<>(filteredEmployeeIds);

        // Walking the original list, not the Realm result, keeps the adapter's order stable as the
        // query changes.
        for (TimeApprovalEmployeeOverview overview : approvalEmployeeOverviews) {
            if (idsSet.contains(String.valueOf(overview.getEmployeeId()))) {
                descendingList.add(overview);
            }
        }
        return descendingList;
    }
}
