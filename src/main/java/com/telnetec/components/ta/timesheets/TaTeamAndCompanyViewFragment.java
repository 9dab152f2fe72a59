/*
 * Shows one pay period's time-approval state for either the team tab or the company tab, and lets
 * the user approve or unapprove hours in bulk. fetchData loads the company pay periods into the
 * spinner. The spinner's selection callback sets currentCompanyPayPeriod and requests that
 * period's overview, which bindPayPeriodData splits into the approved and unapproved lists shared
 * with the two adapters. Bulk approve and unapprove send a mutation request and, on success, post
 * a TimeClockEvent whose handler reloads the overview. The isTeamTab flag picks the analytics
 * scope and decides whether the overview is narrowed to the current user's direct reports.
 */
package com.telnetec.components.ta.timesheets;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.databinding.TaTeamAndCompanyTabViewBinding;
import com.telnetec.components.ta.OptionsMenuProvider;
import com.telnetec.components.ta.payperiodapproval.TaPayPeriodApprovalSearchActivity;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class TaTeamAndCompanyViewFragment extends BaseNetworkFragment implements OptionsMenuProvider {
    /**
     * These two lists are the same instances handed to the adapters in initializeFragment, so
     * bindPayPeriodData clears and refills them in place rather than assigning new lists.
     */
    private List<TimeApprovalEmployeeOverview> approvedEmployees = new ArrayList<>();
    private List<TimeApprovalEmployeeOverview> unapprovedEmployees = new ArrayList<>();
    /**
     * Filled by fetchData, in the same order as the spinner rows, so a spinner position indexes
     * straight into this list.
     */
    private List<CompanyPayPeriod> companyPayPeriods;
    private CompanyPayPeriod currentCompanyPayPeriod;
    private boolean isTeamTab;

    private TextView approvedListTitle, submittedToPayrollFooter, unapprovedListTitle, errorsTextTop;
    private Button approveAllHoursButton, unapproveAllHoursButton;
    private Spinner payPeriodSelector;
    private ArrayList<String> payPeriodDates;
    /**
     * Latest overview for currentCompanyPayPeriod; on the team tab it already holds only the
     * filtered employees, and unapproveAllHours sends every id in it.
     */
    private TimeApprovalPayPeriodOverview currentTimeApprovalPayPeriodOverview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView approvedRecyclerView, unapprovedRecyclerView;
    private TaApprovalListAdapter approvedListAdapter, unapprovedListAdapter;
    private RelativeLayout errorsContainer;

    private TaTeamAndCompanyTabViewBinding binding;

    /**
     * The flag is set on the field directly; team instances filter the overview by manager and
     * report the scope "team".
     */
    public static TaTeamAndCompanyViewFragment newTeamInstance() {
        TaTeamAndCompanyViewFragment teamFragment = new TaTeamAndCompanyViewFragment();
        teamFragment.isTeamTab = true;
        return teamFragment;
    }

    public static TaTeamAndCompanyViewFragment newCompanyInstance() {
        TaTeamAndCompanyViewFragment companyFragment = new TaTeamAndCompanyViewFragment();
        companyFragment.isTeamTab = false;
        return companyFragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container) {
        binding = TaTeamAndCompanyTabViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected ViewFlipper getViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public int getLayout() {
        return R.layout.ta_team_and_company_tab_view;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public long getRefreshTime() {
        return 0;
    }

    /**
     * Binds views and listeners once; the overview itself is loaded from the spinner callback, not
     * from here.
     */
    @Override
    public void initializeFragment() {
        swipeRefreshLayout = binding.swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, because fetchData shows its own progress through
                // the view flipper's LOADING_VIEW.
                swipeRefreshLayout.setRefreshing(false);
                fetchData();
            }
        });

        errorsContainer = binding.errorsContainer;
        errorsTextTop = binding.errorsText;
        payPeriodSelector = binding.payPeriodSelector;
        payPeriodSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                Dependencies.instance().analytics().track("timeclock_approver_dropdown_pressed", new Properties().putValue("scope", getTabName()));
                // Replaces the current period with whichever row is selected, so any period kept
                // from an earlier fetch gives way to the spinner's choice.
                currentCompanyPayPeriod = companyPayPeriods.get(i);
                refreshTimeApprovalOverviewData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        unapprovedRecyclerView = binding.unapprovedEmployeesRecyclerView;
        // Both adapters get the lowercase tab name, the same value used as the analytics scope.
        unapprovedListAdapter = new TaApprovalListAdapter(unapprovedEmployees, getTabName());
        unapprovedRecyclerView.setAdapter(unapprovedListAdapter);
        unapprovedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        unapprovedRecyclerView.setNestedScrollingEnabled(false);

        approvedRecyclerView = binding.approvedEmployeesRecyclerView;
        approvedListAdapter = new TaApprovalListAdapter(approvedEmployees, getTabName());
        approvedRecyclerView.setAdapter(approvedListAdapter);
        approvedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        approvedRecyclerView.setNestedScrollingEnabled(false);

        approvedListTitle = binding.approvedTitleText;
        unapprovedListTitle = binding.unapprovedTitleText;
        approveAllHoursButton = binding.approveAllHoursButton;
        unapproveAllHoursButton = binding.unapproveAllHoursButton;
        submittedToPayrollFooter = binding.submittedToPayrollBottomText;

        setupApproveAllButtonListener();
        setupUnapproveAllButtonListener();

        setupWithEventBus();
    }

    @Override
    public void fetchEmptyState() {

    }

    @Override
    public void setupOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(getContext(), TaPayPeriodApprovalSearchActivity.class);
                intent.putExtra("tab_name", getTabName());
                intent.putExtra("IS_TEAM_TAB", isTeamTab);
                // 0 is sent when no pay period has been chosen yet, for example when search is
                // tapped before the first fetch returns.
                intent.putExtra("CURRENT_PAY_PERIOD_ID", currentCompanyPayPeriod == null ? 0 : currentCompanyPayPeriod.getId());
                startActivity(intent);

                return true;
            }
        });
    }

    private void setupApproveAllButtonListener() {
        approveAllHoursButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors are summed over unapproved employees only, since only they are approved
                // by this action; with issue counts 2, 0 and 1 the dialog uses the plural text for
                // 3.
                final int errorCount = getNumberOfErrorsInCurrentPayPeriod();
                AlertDialog approvalAlertDialog;
                if (errorCount > 0) {
                    approvalAlertDialog = AlertDialogUtil.makeDialog(getContext(), ResUtil.getString(R.string.approve_all),
                            getResources().getQuantityString(R.plurals.approve_with_errors, errorCount, errorCount));
                } else {
                    approvalAlertDialog = AlertDialogUtil.makeDialog(getContext(), ResUtil.getString(R.string.approve_all),
                            ResUtil.getString(R.string.approve_all_hours_confirm));
                }

                approvalAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, ResUtil.getString(R.string.approve), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        approveAllUnapprovedHours();
                    }
                });

                // A final copy is needed so the anonymous cancel listener can refer to the dialog.
                final AlertDialog confirmApprovalDialog = approvalAlertDialog;
                approvalAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmApprovalDialog.dismiss();
                    }
                });

                approvalAlertDialog.show();
            }
        });
    }

    private void setupUnapproveAllButtonListener() {
        unapproveAllHoursButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog confirmUnapprovalDialog = AlertDialogUtil.makeDialog(getContext(), ResUtil.getString(R.string.unapprove_all_hours),
                        ResUtil.getString(R.string.unapprove_all_hours_confirm));
                confirmUnapprovalDialog.setButton(AlertDialog.BUTTON_POSITIVE, ResUtil.getString(R.string.unapprove), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        unapproveAllHours();
                    }
                });
                confirmUnapprovalDialog.setButton(AlertDialog.BUTTON_NEGATIVE, ResUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        confirmUnapprovalDialog.dismiss();
                    }
                });
                confirmUnapprovalDialog.show();
            }
        });
    }

    /**
     * Sends approved=false for every employee in the current overview, not only the approved list.
     * On success no view is changed here; the loading view stays until the posted TimeClockEvent
     * leads to a reload and bindPayPeriodData shows INFO_VIEW. On failure the info view is
     * restored and a network error dialog is shown.
     */
    private void unapproveAllHours() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        Dependencies.instance().analytics().track("timeclock_approver_unapprove_confirmed", new Properties().putValue("scope", getTabName()));
        List<String> approvedEmployeeIds = getIdsOfEmployeeOverviews(currentTimeApprovalPayPeriodOverview.getTaPayPeriodOverviews());
        Dependencies.instance().requester().mutateEmployeePayPeriodsApproval(approvedEmployeeIds, false, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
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
     * Sends approved=true for the ids in unapprovedEmployees only, so employees already approved
     * are not sent again. Success and failure are handled the same way as in unapproveAllHours.
     */
    private void approveAllUnapprovedHours() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        Dependencies.instance().analytics().track("timeclock_approver_approve_confirmed", new Properties().putValue("scope", getTabName()));
        List<String> unapprovedEmployeeIds = getIdsOfEmployeeOverviews(unapprovedEmployees);
        Dependencies.instance().requester().mutateEmployeePayPeriodsApproval(unapprovedEmployeeIds, true, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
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
     * Returns "team" or "company"; this string is the analytics scope, the adapters' tab name and
     * the search screen's "tab_name" extra.
     */
    private String getTabName() {
        if (isTeamTab) {
            return "Team".toLowerCase();
        }
        return "Company".toLowerCase();
    }

    private List<String> getIdsOfEmployeeOverviews(List<TimeApprovalEmployeeOverview> taEmployeeOverviews) {
        List<String> output = new ArrayList<>();
        for (TimeApprovalEmployeeOverview employeeOverview : taEmployeeOverviews) {
            output.add(employeeOverview.getId());
        }
        return output;
    }

    private int getNumberOfErrorsInCurrentPayPeriod() {
        int runningSum = 0;

        for (TimeApprovalEmployeeOverview overview : unapprovedEmployees) {
            runningSum += overview.getErrors();
        }

        return runningSum;
    }

    /**
     * Needs currentCompanyPayPeriod to be set first; the spinner callback and the TimeClockEvent
     * handler are the callers here. The request is added to mPendingRequests, a collection kept by
     * the base fragment.
     */
    private void refreshTimeApprovalOverviewData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        this.mPendingRequests.add(Dependencies.instance().requester().timeApprovalPayPeriodOverviewRequest(currentCompanyPayPeriod.getId(),
                new Response.Listener<TaPayPeriodOverview>() {
                    @Override
                    public void onResponse(TaPayPeriodOverview response) {
                        currentTimeApprovalPayPeriodOverview = response.getPayPeriod();
                        if (isTeamTab) {
                            // Filtering happens before binding, so counts, titles and the error
                            // total on the team tab cover only the user's direct reports.
                            currentTimeApprovalPayPeriodOverview.filterTeamEmployeesOnly();
                        }
                        bindPayPeriodData();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                    }
                }));
    }

    /**
     * Rebuilds every view from currentTimeApprovalPayPeriodOverview and currentCompanyPayPeriod.
     * It returns early with no view change if no overview has arrived yet.
     */
    private void bindPayPeriodData() {
        if (currentTimeApprovalPayPeriodOverview == null) {
            return;
        }

        unapprovedEmployees.clear();
        approvedEmployees.clear();

        boolean areHoursApproved = currentTimeApprovalPayPeriodOverview.isApproved();
        boolean isPayPeriodApprovable = currentCompanyPayPeriod.isApprovable();
        boolean isPayPeriodSubmittedToPayroll = currentCompanyPayPeriod.isSubmittedToPayroll();

        // With the period approvable, exactly one of the two buttons is shown, picked by the
        // overview's approved flag; when the period is not approvable, both are hidden here.
        boolean shouldShowApproveAll = isPayPeriodApprovable && !areHoursApproved;
        boolean shouldShowUnapproveAll = isPayPeriodApprovable && areHoursApproved;

        approveAllHoursButton.setVisibility(shouldShowApproveAll ? View.VISIBLE : View.GONE);
        unapproveAllHoursButton.setVisibility(shouldShowUnapproveAll ? View.VISIBLE : View.GONE);
        submittedToPayrollFooter.setVisibility(isPayPeriodSubmittedToPayroll ? View.VISIBLE : View.GONE);
        // The footer shows only when the period was submitted and has a push date. The format
        // gives a 12-hour time with an AM/PM marker.
        if (isPayPeriodSubmittedToPayroll) {
            Date payrollDate = currentCompanyPayPeriod.getPushedAt();
            if (payrollDate != null) {
                final String formattedPayrollDate = DateUtil.getDate(payrollDate, "MMM dd hh:mm aaa");
                submittedToPayrollFooter.setText(ResUtil.getString(R.string.submitted_to_payroll_on_date, formattedPayrollDate));
            } else {
                submittedToPayrollFooter.setVisibility(View.GONE);
            }
        }

        for (TimeApprovalEmployeeOverview employeeOverview : currentTimeApprovalPayPeriodOverview.getTaPayPeriodOverviews()) {
            TimeApprovalEmployeeReportingDetail employeeReportingDetail = employeeOverview.getTimeApprovalEmployeeReportingDetail();
            if (employeeOverview.isApproved()) {
                approvedEmployees.add(employeeOverview);
            } else {
                unapprovedEmployees.add(employeeOverview);
            }
        }

        // Titles carry the list sizes, and each is hidden when its list is empty.
        if (unapprovedEmployees.size() > 0) {
            unapprovedListTitle.setVisibility(View.VISIBLE);
            unapprovedListTitle.setText(ResUtil.getString(R.string.unapproved_num, unapprovedEmployees.size()));
        } else {
            unapprovedListTitle.setVisibility(View.GONE);
        }

        if (approvedEmployees.size() > 0) {
            approvedListTitle.setVisibility(View.VISIBLE);
            approvedListTitle.setText(ResUtil.getString(R.string.approved_num, approvedEmployees.size()));
        } else {
            approvedListTitle.setVisibility(View.GONE);
        }

        int errorsCount = getNumberOfErrorsInCurrentPayPeriod();
        if (errorsCount > 0) {
            errorsContainer.setVisibility(View.VISIBLE);

            errorsTextTop.setText(getResources().getQuantityString(R.plurals.num_errors_found, errorsCount, errorsCount));
        } else {
            errorsContainer.setVisibility(View.GONE);
        }

        // Overrides the earlier button choice: if every employee is approved but the overview is
        // not flagged approved, unapprove replaces approve. For 2 approved, 0 unapproved and
        // isApproved false, approve is hidden and unapprove shown, even when the period is not
        // approvable.
        if (!approvedEmployees.isEmpty() && unapprovedEmployees.isEmpty() && !areHoursApproved) {
            approveAllHoursButton.setVisibility(View.GONE);
            unapproveAllHoursButton.setVisibility(View.VISIBLE);
        }


        if (unapprovedEmployees.isEmpty() && approvedEmployees.isEmpty()) {
            setUpAndDisplayEmptyView(NetworkUtil.getViewWithRetryAndMessage(false, R.string.no_employees_found_for_pay_period));
        }

        // The pay period id is passed to the adapters before notifyDataSetChanged, so rebound rows
        // see the current period.
        approvedListAdapter.setCurrentCompanyPayPeriodId(currentCompanyPayPeriod.getId());
        unapprovedListAdapter.setCurrentCompanyPayPeriodId(currentCompanyPayPeriod.getId());
        approvedListAdapter.notifyDataSetChanged();
        unapprovedListAdapter.notifyDataSetChanged();

        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Builds one label per period from its start date ("MMM d") and end date ("MMM d, yyyy") using
     * the dates_range string, then selects row 0 without animation. Row order matches
     * companyPayPeriods, which the selection listener depends on.
     */
    private void setupTaPayPeriod() {
        payPeriodDates = new ArrayList<>();
        for (CompanyPayPeriod companyPayPeriod : companyPayPeriods) {
            String startDate = DateUtil.getDate(companyPayPeriod.getStartDate(), "MMM d");
            String endDate = DateUtil.getDate(companyPayPeriod.getEndDate(), "MMM d, yyyy");
            String endDateString = ResUtil.getString(R.string.dates_range, startDate, endDate);
            payPeriodDates.add(endDateString);
        }
        ArrayAdapter<String> payPeriodSpinnerAdapter = new ArrayAdapter(getContext(), R.layout.spinner_row, payPeriodDates);
        payPeriodSelector.setAdapter(payPeriodSpinnerAdapter);
        payPeriodSelector.setSelection(0, false);
    }

    /**
     * Loads the list of pay periods. A null or empty list shows a retryable empty state with the
     * no_pay_periods message. Otherwise the list is stored in EssentialTimesheetData's shared
     * instance, the first period becomes current if none was set, and the spinner is filled.
     */
    @Override
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        this.mPendingRequests.add(Dependencies.instance().requester().companyPayPeriodsRequest(new Response.Listener<CompanyPayPeriodResponse>() {
            @Override
            public void onResponse(CompanyPayPeriodResponse response) {
                companyPayPeriods = response.getObjects();
                if (companyPayPeriods == null || companyPayPeriods.isEmpty()) {
                    EmptyStateView emptyStateView = new EmptyStateView();
                    emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
                    emptyStateView.setRetryAvailable(true);
                    emptyStateView.setImage("normal");
                    emptyStateView.setMessage(ResUtil.getString(R.string.no_pay_periods));
                    setUpAndDisplayEmptyView(emptyStateView);
                } else {
                    EssentialTimesheetData.sharedInstance().setCompanyPayPeriodList(companyPayPeriods);
                    if (currentCompanyPayPeriod == null) {
                        currentCompanyPayPeriod = companyPayPeriods.get(0);
                    }
                    setupTaPayPeriod();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
            }
        }));
    }

    /**
     * Guava calls this for each TimeClockEvent posted on a bus this fragment is registered with;
     * the bulk approve and unapprove success callbacks post such events to the shared bus, so a
     * confirmed change ends with the overview for the current period being reloaded.
     */
    @Subscribe
    public void handleUpdateTimeApprovalPayPeriodEvent(EssentialTimesheetData.TimeClockEvent e) {
        refreshTimeApprovalOverviewData();
    }
}
