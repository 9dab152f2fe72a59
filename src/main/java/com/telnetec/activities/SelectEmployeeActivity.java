/*
 * Lets the user search employees and sends the chosen one to a screen picked by the DESTINATION
 * extra. onCreate loads a base list from the Realm store according to the destination and the
 * user's PTO scopes, shows it in the adapter, and refilters on every text change. Selections come
 * back through onRealmEmployeeSelected. It either updates org-chart state and finishes, or opens
 * the people, vacation or hiring screen.
 */
package com.telnetec.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.adapters.EmployeeSearchAdapter;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.people.orgchart.EssentialOrgChartData;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class SelectEmployeeActivity extends BaseActivity implements RealmEmployeeSelectedListener {

    /**
     * Intent extra key. Its value is expected to be one of the four constants below, which decide
     * both which list is loaded and what a selection does.
     */
    public static final String DESTINATION = "destination";
    public static final String ORG_CHART = "org_chart";
    public static final String PEOPLE_TAB = "people_tab";
    public static final String PTO_OVERVIEW = "pto_overview";
    public static final String HIRING_OVERVIEW = "hiring_overview";

    private String destination;

    private EditText search;
    private RecyclerView resultsRecyclerView;

    private EmployeeSearchAdapter employeeSearchAdapter;
    private List<RealmEmployee> resultsDataList;
    private List<RealmEmployee> allDataList;

    /**
     * True for the org chart and people tab, which list only active, visible employees.
     */
    private boolean activeEmployeesOnly;
    /**
     * True when the PTO scopes include "manager" but not "admin"; a null scope list gives false.
     */
    private boolean directReportsOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_employee);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.search_employees));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        search = ViewFinder.byId(this, R.id.search);
        resultsRecyclerView = ViewFinder.byId(this, R.id.results_recycler_view);

        destination = getIntent().getStringExtra(DESTINATION);

        activeEmployeesOnly = destination.equals(ORG_CHART) || destination.equals(PEOPLE_TAB);

        List<String> scopes = PtoUtil.getPtoScopes();
        directReportsOnly = scopes != null && scopes.contains("manager") && !scopes.contains("admin");

        // In the non-active branch the flag expression reduces to directReportsOnly. The same
        // query runs twice, so the full list and the displayed list are separate results; an empty
        // search box restores the full one.
        allDataList = activeEmployeesOnly ?
                RealmUtil.getRealmSingleton().getAllActiveVisibleEmployees() :
                RealmUtil.getRealmSingleton().getAllUndeletedEmployees(directReportsOnly && !activeEmployeesOnly);

        resultsDataList = activeEmployeesOnly ?
                RealmUtil.getRealmSingleton().getAllActiveVisibleEmployees() :
                RealmUtil.getRealmSingleton().getAllUndeletedEmployees(directReportsOnly && !activeEmployeesOnly);


        employeeSearchAdapter = new EmployeeSearchAdapter(resultsDataList, this);
        resultsRecyclerView.setAdapter(employeeSearchAdapter);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Each change refilters the Realm store with the whole current text; empty text skips
            // the query and reuses allDataList. The third argument is true only for the PTO and
            // hiring destinations.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    resultsDataList = allDataList;
                } else {
                    resultsDataList = RealmUtil.getRealmSingleton().filterAllEmployees(charSequence.toString(), directReportsOnly && !activeEmployeesOnly, !activeEmployeesOnly);
                }
                employeeSearchAdapter.setDataList(resultsDataList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The up arrow enabled in onCreate just finishes, returning to the caller.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the org-chart case finishes this screen. The others start a new activity and leave this
     * one in the back stack, and an unknown destination is only logged to Crashlytics.
     */
    @Override
    public void onRealmEmployeeSelected(RealmEmployee selectedEmployee) {
        switch (destination) {
            case ORG_CHART:

                // disable non active selects
                if (!"Act".equals(selectedEmployee.getStatus())) {
                    // Employees whose status is not "Act" get a dialog, and the screen stays open
                    // for another choice.
                    displaySelectActiveEmployee();
                    break;
                }

                // The employee id is stored before the event is posted, so subscribers read the
                // new selection.
                EssentialOrgChartData.sharedInstance().setEmployeeId(selectedEmployee.getId());
                EventBusUtil.getSharedInstance().post(new EssentialOrgChartData.EmployeeSelectedEvent());
                finish();
                break;
            case PEOPLE_TAB:
                startActivity(IntentUtil.getPeopleContactActivity(this, selectedEmployee, "SelectEmployeeActivity"));
                break;
            case PTO_OVERVIEW:
                // The intent factory takes no employee, so the selection is stored in shared PTO
                // state before the screen starts.
                VacationModel vacationModel = new VacationModel();
                vacationModel.setVacationEmployee(selectedEmployee);
                EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
                startActivity(IntentUtil.getVacationsEmployeeOverviewActivity(this));
                break;
            case HIRING_OVERVIEW:
                Dependencies.instance().analytics().track(
                    "hiring_search_employee_pressed",
                        new Properties().putValue("id", selectedEmployee.getId())
                );
                // As with PTO, the hiring screen's intent carries no employee, so the selection
                // goes into shared hiring state first.
                EssentialHiringData.sharedInstance().setCurrentRealmEmployee(selectedEmployee);
                startActivity(IntentUtil.getHiringOverviewActivity(this));
                break;
            default:
                FirebaseCrashlytics.getInstance().log("SelectEmployeeActivity - destination not supported");
                break;
        }
    }

    /**
     * Informational dialog whose OK button only dismisses it.
     */
    private void displaySelectActiveEmployee() {
        new AlertDialog.Builder(this)
                .setMessage(ResUtil.getString(R.string.please_select_active_ee))
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
