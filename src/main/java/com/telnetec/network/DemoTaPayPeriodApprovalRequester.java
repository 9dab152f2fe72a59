/*
 * Serves demo pay-period approval data from two raw JSON resources through one lazily created
 * instance. The overview is parsed once and cached. mutateEmployeePayPeriodsApproval changes that
 * cached copy in place and records approvals in a map from PayPeriod to approval time; it does
 * nothing until getTaPayPeriodOverview has loaded the data. The employee lookup parses its
 * resource again on each call and overlays approvals from that map.
 */
package com.telnetec.network;

import com.telnetec.components.R;
import com.telnetec.components.ta.timesheets.EmployeePayPeriods;
import com.telnetec.components.ta.timesheets.PayPeriod;
import com.telnetec.components.ta.timesheets.TaPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeOverview;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.ResUtil;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Single entry point to provide demo ta pay period approval related data
 */
public class DemoTaPayPeriodApprovalRequester {
    private static final int TA_APPROVAL_EMPLOYEE_PAY_PERIOD = R.raw.ta_pay_period_approval_overview;
    private static final int TEAM_COMPANY_EMPLOYEE_PAY_PERIOD = R.raw.team_company_employee_pay_period;

    private static DemoTaPayPeriodApprovalRequester requesterInstance;


    private TaPayPeriodOverview taPayPeriodOverviewData = null;

    /**
     * Keys are PayPeriods built from overview rows, but lookups use PayPeriods parsed from the
     * resource, so a hit depends on PayPeriod's equals and hashCode.
     */
    private final HashMap<PayPeriod, Date> approvePayPeriodSet = new HashMap<>();

    private DemoTaPayPeriodApprovalRequester() {
    }

    public static DemoTaPayPeriodApprovalRequester getDemoTARequesterInstance() {
        if (requesterInstance == null) {
            requesterInstance = new DemoTaPayPeriodApprovalRequester();
        }
        return requesterInstance;
    }

    /**
     * payPeriodId is not used; every id returns the one cached overview, which reflects earlier
     * approval changes.
     */
    public TaPayPeriodOverview getTaPayPeriodOverview(int payPeriodId) {
        if (taPayPeriodOverviewData != null) {
            return taPayPeriodOverviewData;
        }

        taPayPeriodOverviewData = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(TA_APPROVAL_EMPLOYEE_PAY_PERIOD), TaPayPeriodOverview.class);

        return taPayPeriodOverviewData;
    }

    public void mutateEmployeePayPeriodsApproval(List<String> employeeIds, boolean action) {
        if (taPayPeriodOverviewData == null) {
            return;
        }

        // Ids are matched against each overview's getId, not its employee id; duplicates collapse
        // in the set, and ids with no matching row are ignored.
        HashSet<String> approvedEmployeesIds = new HashSet<>(employeeIds);
        List<TimeApprovalEmployeeOverview> employeeOverviews = taPayPeriodOverviewData.getPayPeriod().getTaPayPeriodOverviews();
        for (TimeApprovalEmployeeOverview overview : employeeOverviews) {
            if (approvedEmployeesIds.contains(overview.getId())) {
                overview.setApproved(action);
                PayPeriod p = new PayPeriod();
                p.setEmployee_id(overview.getEmployeeId());
                p.setId(overview.getId());
                p.setApproved(action);
                // Approving stamps the row and the map with the same time; unapproving clears the
                // row's time and drops the map entry.
                if (action) {
                    Date now = new Date();
                    overview.setApprovedAt(now);
                    approvePayPeriodSet.put(p, now);
                } else {
                    overview.setApprovedAt(null);
                    approvePayPeriodSet.remove(p);
                }
            }
        }
    }

    public List<PayPeriod> getEmployeePayPeriodRequestWithEmployeeIdentifier(int employeeId, int payPeriodId) {
        // Parsed afresh on every call, so the returned objects carry only the resource values plus
        // any approval laid over them below.
        EmployeePayPeriods employeePayPeriodsResponse = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(TEAM_COMPANY_EMPLOYEE_PAY_PERIOD), EmployeePayPeriods.class);
        List<PayPeriod> payPeriodList = employeePayPeriodsResponse.getObjects();

        // mock FIND_BY_PRIMARY_KEY
        PayPeriod result = null;
        for (PayPeriod pp : payPeriodList) {
            if (pp.getEmployee_id() == employeeId && pp.getPayPeriod_id() == payPeriodId) {
                result = pp;
                break;
            }
        }

        // If the resource list is empty, the fallback throws IndexOutOfBoundsException.
        if (result == null) {
            // fall back to the first pay period so the approval state can still be applied
            result = payPeriodList.get(0);
        }

        // Only an approval is laid over the parsed value; once an entry is removed by unapproving,
        // the resource's own approved value shows.
        if (approvePayPeriodSet.containsKey(result)) {
            result.setApproved(true);
            result.setApprovedAt(approvePayPeriodSet.get(result));
        }

        return Collections.singletonList(result);
    }
}
