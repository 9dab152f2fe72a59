/*
 * Builds a lookup from employee id to reporting method out of a pay period overview and answers
 * queries against it, with "NR" as the fallback. Each populate call clears the map first, so it
 * reflects only the most recent overview.
 */
package com.telnetec.components.ta;

import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeReportingDetail;
import com.telnetec.components.ta.timesheets.TimeApprovalPayPeriodOverview;
import com.telnetec.utils.TextUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    Singleton that keeps each employee's reporting method from the pay period overview for re-use
 */
public class EssentialTAData {

    /**
     * Created lazily by the first sharedInstance call and reused for the life of the process.
     */
    private static EssentialTAData instance;
    private Map<Integer, String> employeeToReportMethodMap = new HashMap<>();

    public static EssentialTAData sharedInstance() {
        if(instance == null) {
            instance = new EssentialTAData();
        }

        return instance;
    }

    public void populateEmployeeToReportingMethodMap(TimeApprovalPayPeriodOverview timeApprovalPayPeriodOverview) {
        // Clearing happens before the null checks, so a null overview or a missing list leaves the
        // map empty; null entries and entries with no reporting detail are skipped, and a repeated
        // employee id keeps the last value.
        employeeToReportMethodMap.clear();
        if(timeApprovalPayPeriodOverview != null && timeApprovalPayPeriodOverview.getTaPayPeriodOverviews() != null) {
            List<TimeApprovalEmployeeOverview> overviews  = timeApprovalPayPeriodOverview.getTaPayPeriodOverviews();
            for(TimeApprovalEmployeeOverview employeeOverview: overviews) {
                if(employeeOverview != null) {
                    TimeApprovalEmployeeReportingDetail timeApprovalEmployeeReportingDetail = employeeOverview.getTimeApprovalEmployeeReportingDetail();
                    if(timeApprovalEmployeeReportingDetail != null) {
                        employeeToReportMethodMap.put(employeeOverview.getEmployeeId(), timeApprovalEmployeeReportingDetail.getReportingMethod());
                    }
                }
            }
        }
    }

    public String getEmployeeReportMethod(int employee_id) {
        // "NR" is returned for an id with no entry, a stored null or a stored empty string; for
        // example, an id missing from the last overview gives "NR".
        if(!employeeToReportMethodMap.containsKey(employee_id)) {
            return "NR";
        }

        String reportMethod = employeeToReportMethodMap.get(employee_id);
        return TextUtilities.isNullOrEmpty(reportMethod) ? "NR" : reportMethod;
    }
}
