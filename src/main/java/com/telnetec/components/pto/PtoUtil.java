/*
 * Maps PTO status strings, vacation type names and filter types to drawables, colours and strings,
 * and reads or writes the vacation filter held in EssentialPtoData. Filter choices for locations
 * and departments are built from the model stores, and the default check compares the current
 * filter with the one EssentialPtoData creates lazily. It also looks up whether an employee is off
 * today and finds the PTO scopes in the loaded tab availability.
 */
package com.telnetec.components.pto;

import com.telnetec.components.R;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.people.Department;
import com.telnetec.components.people.Filter;
import com.telnetec.components.people.Location;
import com.telnetec.components.pto.overview.vacations.VacationsFilter;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class PtoUtil {
    /**
     * Status values as strings: PENDING's value is "requested" and CANCELED's is "cancelled", so
     * compare against these constants rather than their names.
     */
    public static final String APPROVED = "approved";
    public static final String CANCELED = "cancelled";
    public static final String PENDING = "requested";
    public static final String DENIED = "denied";
    public static final String DELETED = "deleted";
    /**
     * Key strings used as they stand: START_DATE and END_DATE are camel case while EMPLOYEE_ID
     * uses an underscore.
     */
    public static final String OFFSET = "offset";
    public static final String LIMIT = "limit";
    public static final String EMPLOYEE_ID = "employee_id";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String STATUS = "status";
    public static final String DEPARTMENT = "department";
    public static final String LOCATION = "location";

    public static int getAccountDrawableId(String vacationName) {
        // The match is exact and case sensitive: "SICK" and "PERSONAL" get their own icons, and
        // every other name, "Sick" included, gets the vacation icon.
        if (vacationName.equals("SICK")) {
            return R.drawable.sick_day;
        } else if (vacationName.equals("PERSONAL")) {
            return R.drawable.personal_day;
        } else {
            return R.drawable.vacation;
        }
    }

    public static int getVacationStatusDrawableId(String status) {
        switch (status) {
            case APPROVED:
                return R.drawable.check_mark;
            case DENIED:
                return R.drawable.declined;
            case PENDING:
                return R.drawable.pending_vacation;
            case CANCELED:
                return R.drawable.canceled;
            case DELETED:
                return R.drawable.deleted;
            // Unknown statuses share the pending icon.
            default:
                return R.drawable.pending_vacation;
        }
    }

    public static int getVacationColor(String status) {
        int color;
        switch (status) {
            case APPROVED:
                color = R.color.lightGreen;
                break;
            case DENIED:
                color = R.color.red;
                break;
            // Pending, cancelled and deleted requests share one grey, while approved is green and
            // denied red.
            case PENDING:
            case CANCELED:
            case DELETED:
                color = R.color.grey_66;
                break;
            default:
                color = 0;
                break;
        }
        return ResUtil.getColor(color);
    }

    public static String getVacationStatusTitle(String status) {
        int title;
        switch (status) {
            case APPROVED:
                title = R.string.request_approved;
                break;
            case DENIED:
                title = R.string.request_denied;
                break;
            case PENDING:
                title = R.string.request_pending;
                break;
            case CANCELED:
                title = R.string.request_canceled;
                break;
            case DELETED:
                title = R.string.request_deleted;
                break;
            default:
                title = 0;
                break;
        }
        return ResUtil.getString(title);
    }

    public static boolean isEditable(String status, boolean isAdmin) {
        // An approved request is editable for everyone, a requested one only for admins. For
        // example ("requested", false) gives false and ("denied", true) gives false.
        return (isAdmin && PENDING.equals(status)) || PtoUtil.APPROVED.equals(status);
    }

    public static String getTitleForFilterType(String type) {
        int title;
        switch (type) {
            case LOCATION:
                title = R.string.work_locations;
                break;
            case DEPARTMENT:
                title = R.string.departments;
                break;
            default:
                title = 0;
                break;
        }

        return ResUtil.getString(title);
    }

    public static String getErrorMessageForFilterType(String type) {
        int title;
        switch (type) {
            case LOCATION:
                title = R.string.please_selected_at_least_one_location;
                break;
            case DEPARTMENT:
                title = R.string.please_selected_at_least_one_department;
                break;
            default:
                title = 0;
                break;
        }

        return ResUtil.getString(title);
    }

    public static ArrayList<Filter> getFiltersList(String type) {
        ArrayList<Filter> filters = new ArrayList<>();
        // A type other than location or department leaves the list empty.
        switch (type) {
            case LOCATION:
                List<Location> locationList = Dependencies.instance().getModelStore(Location.class).getModelsList();
                for (Location location : locationList) {
                    // Each filter pairs the model's id with its display name, in the store's list
                    // order.
                    filters.add(new Filter(location.getId(), location.getName()));
                }
                break;
            case DEPARTMENT:
                List<Department> departmentList = Dependencies.instance().getModelStore(Department.class).getModelsList();
                for (Department department : departmentList) {
                    filters.add(new Filter(department.getId(), department.getName()));
                }
                break;
        }

        return filters;
    }

    public static HashSet<String> getCurrentlySelectedIds(String type) {
        // Goes through getCurrentVacationsFilter, so a filter with default statuses is created if
        // none exists yet. Unknown types get a new empty set.
        VacationsFilter currentFilters = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();
        switch (type) {
            case LOCATION:
                return currentFilters.getLocationIds();
            case DEPARTMENT:
                return currentFilters.getDepartmentIds();
            default:
                return new HashSet<>();
        }
    }

    public static void saveFilters(String type, HashSet<String> filtersSelected) {
        VacationsFilter currentFilters = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();
        switch (type) {
            case LOCATION:
                currentFilters.setLocationIds(filtersSelected);
                // Returning here keeps location from reaching the department case; department is
                // the last case, so other types change nothing.
                return;
            case DEPARTMENT:
                currentFilters.setDepartmentIds(filtersSelected);
        }
    }

    /**
     * Checks if the current set of filters is the same as default
     *
     * @return true if all the filters are in the default state, false otherwise
     */
    public static boolean isCurrentVacationFilterDefault() {
        VacationsFilter currentFilters = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();
        // The model counts let a filter that selects every department or location count as
        // default, the same as selecting none.
        int numberOfDepartments = Dependencies.instance().getModelStore(Department.class).getModelsList().size();
        int numberOfLocations = Dependencies.instance().getModelStore(Location.class).getModelsList().size();
        // For example, with 5 departments, 0 or 5 selected ids pass and 3 fail; the statuses must
        // be exactly approved, requested and denied, and both dates unset.
        return currentFilters.getStartDate() == null && currentFilters.getEndDate() == null &&
                (currentFilters.getDepartmentIds().isEmpty() || currentFilters.getDepartmentIds().size() == numberOfDepartments) &&
                (currentFilters.getLocationIds().isEmpty() || currentFilters.getLocationIds().size() == numberOfLocations) &&
                currentFilters.getStatuses().size() == 3 &&
                currentFilters.getStatuses().contains(APPROVED) &&
                currentFilters.getStatuses().contains(PENDING) &&
                currentFilters.getStatuses().contains(DENIED);
    }

    public static boolean isEmployeeOoo(RealmEmployee realmEmployee) {
        Hashtable<Integer, Vacation> oooHash = EssentialPtoData.sharedInstance().getOooTodayDataSet();
        // The employee's string id is parsed to an int to match the table keys, so a non-numeric
        // id throws NumberFormatException.
        return oooHash.containsKey(Integer.parseInt(realmEmployee.getId()));
    }

    public static List<String> getPtoScopes() {
        TabAvailability tabAvailability = Dependencies.instance().essentialDataLoader().getTabAvailability();
        if (tabAvailability == null) {
            return null;
        }

        // Returns the scope of the first tab named "ptoV2"; the result is null when availability
        // is not loaded or no such tab exists, which PtoFragment treats as employee only.
        for (TabAvailability.Tab tab : tabAvailability.getTabs()) {
            if ("ptoV2".equals(tab.getName())) {
                return tab.getNavigationScope();
            }
        }

        return null;
    }
}
