/*
 * Builds a step pager for creating or editing the time duration held in EssentialTimesheetData. In
 * approval mode it first fetches the employee's labor groups from the server and builds the pages
 * only when the response arrives; otherwise it builds them at once from the current employee's
 * timekeeper state. An existing entry with a non-zero id gets a single summary page, while a new
 * entry gets a type page, optional labor field pages, an hours or range page and a summary page.
 * Once the pager is attached, existing entries have their editability recomputed.
 */
package com.telnetec.components.ta.timesheets;

import android.view.MenuItem;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.laborfields.LaborFieldSelectionFragment;
import com.telnetec.components.ta.laborfields.LaborFieldsDetailResponse;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.NetworkUtil;

import java.util.List;

public class CreateOrEditTimeDurationActivity extends StepsPagerActivity implements StepsPagerFragment.StepCompleteListener {

    /**
     * A null duration or an id of 0 is treated as a new entry.
     */
    private TimeDuration timeDuration;
    private boolean isEditEntry;
    private boolean isTimeApproval;
    private boolean shouldUseLaborField;
    private String tabName;
    /**
     * Filled only by the approval-mode request; outside approval mode it stays null and is never
     * read.
     */
    private List<LaborGroup> employeeLaborGroups;

    @Override
    protected void fetchData() {
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        isTimeApproval = getIntent().getBooleanExtra("is_time_approval", false);
        shouldUseLaborField = getIntent().getBooleanExtra("should_use_labor_field", false);
        if (isTimeApproval) {
            tabName = getIntent().getStringExtra("tab_name");
            // On success the spinner is hidden in onResponse; on error the retry view from
            // setUpAndDisplayEmptyView takes over the screen.
            progressBar.setVisibility(View.VISIBLE);
            // The request is kept in mPendingRequests together with the activity's other
            // outstanding requests.
            mPendingRequests.add(Dependencies.instance().requester().employeeLaborFieldsDetails(
                    String.valueOf(timeDuration.getEmployeeId()),
                    new Response.Listener<LaborFieldsDetailResponse>() {
                        @Override
                        public void onResponse(LaborFieldsDetailResponse response) {
                            progressBar.setVisibility(View.GONE);
                            employeeLaborGroups = response.getObjects();
                            // This runs only after employeeLaborGroups is set, because the
                            // approver summary and the labor field pages read it.
                            finishInitialization();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                        }
                    }
            ));
        } else {
            finishInitialization();
        }
    }

    private void finishInitialization() {
        isEditEntry = timeDuration != null && timeDuration.getId() != 0;

        if (isEditEntry) {
            EditTimeDurationSummaryFragment fragment;
            if (isTimeApproval) {
                List<LaborGroup> appLaborGroups = employeeLaborGroups;
                fragment = EditTimeDurationSummaryFragment.newApproverViewInstance(timeDuration, appLaborGroups, shouldUseLaborField, tabName);
            } else {
                List<LaborGroup> appLaborGroups = EssentialTimekeeperData.sharedInstance().getState().getLaborGroups();
                fragment = EditTimeDurationSummaryFragment.newCurrentEmployeeViewInstance(timeDuration, appLaborGroups, shouldUseLaborField);
            }
            fragments.add(fragment);
        } else {
            TimeDurationTypeFragment durationTypeFrag = TimeDurationTypeFragment.newInstance(shouldUseLaborField);
            // This selects the hours-only page or the start/end range page. The employee id is
            // read again from the shared timesheet data, so getTimeDuration must be non-null even
            // for a new entry.
            boolean isSrhEmployee = TimeSheetUtil.isEmployeeReportingMethodSRH(EssentialTimesheetData.sharedInstance().getTimeDuration().getEmployeeId(), isTimeApproval);

            // Page order is fixed: type first, then any labor field pages, then hours or range,
            // and the summary last.
            fragments.add(durationTypeFrag);
            addLaborFieldFragments();
            fragments.add(isSrhEmployee ? new TimeDurationHoursFragment() : new TimeDurationRangeFragment());
            CreateTimeDurationSummaryFragment fragment = CreateTimeDurationSummaryFragment.newInstance(isTimeApproval, shouldUseLaborField, tabName);
            fragments.add(fragment);
        }

        // set properties
        isEditable = true;
        hasBeenEdited = false;
        // set up the adapter to begin displaying fields
        fragmentPagerAdapter = new StepsPagerActivity.PagerAdapter(fragments);
        pager.setAdapter(fragmentPagerAdapter);
        pager.setCurrentItem(0);
        // As in the other step pagers, every page is kept alive so entered values survive
        // scrolling between steps.
        pager.setOffscreenPageLimit(fragments.size());
        // update the toolbar
        setTitle(fragments.get(0).getTitle());
        // update everything with the time duration app state
        if (timeDuration != null && timeDuration.getId() != 0) {
            initializeWithTimeDuration();
        }
    }

    private void addLaborFieldFragments() {
        // When labor fields are off, no selection pages are added and the type page leads straight
        // to the hours or range page.
        if (!shouldUseLaborField) return;

        // Approval mode uses the groups fetched for the employee under review, not the current
        // user's own groups.
        List<LaborGroup> appLaborGroups = (isTimeApproval) ? employeeLaborGroups : EssentialTimekeeperData.sharedInstance().getState().getLaborGroups();
        for (LaborGroup laborGroup : appLaborGroups) {
            if (laborGroup.getName().equals("Project")) continue;
            List<LaborField> laborFields = laborGroup.getLaborFields();
            if (laborGroup.isEnabled() && laborFields != null && !laborFields.isEmpty()) {
                fragments.add(LaborFieldSelectionFragment.newInstance(laborGroup));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initializeWithTimeDuration() {
        // An approver editing an entry may always edit it, and the employee-side checks below are
        // skipped.
        if (isTimeApproval && isEditEntry) {
            isEditable = true;
            return;
        }

        // check whether the time duration was modified by someone other than the employee
        boolean modifiedByOtherUser = timeDuration.getModifiedById() != timeDuration.getEmployeeId();
        // check to see if the pay period is open
        boolean payPeriodIsOpen = "open".equals(EssentialTimesheetData.sharedInstance().getPayPeriodSmall().getState());
        // edit enabled if pay period is open, not modified by another user and history is not read-only
        isEditable = !modifiedByOtherUser && payPeriodIsOpen && !EssentialTimekeeperData.sharedInstance().isHistoryReadOnly();
    }

}
