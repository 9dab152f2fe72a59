/*
 * Caches employee records in the default Realm database and answers org-chart and directory
 * queries on them. Each query opens its own Realm instance, copies results out with copyFromRealm
 * so they stay usable after the instance is closed, then closes it in a finally block.
 * maybeSyncEmployeeData fetches employees over the network at most once per update interval,
 * tracked by a timestamp in shared preferences. saveEmployees upserts the response asynchronously
 * and posts a sync-complete event. constructEmployeeTree fills a static manager-to-reports map,
 * which getNumberTotalReports and getSelfAndSubordinateTree read and which stays empty until it
 * has run.
 */
package com.telnetec.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.PeopleApplication;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.MobileEmployees;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.OAuthManager;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.TextUtilities;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Meant to be reached through sharedInstance, which keeps one lazily created instance for the
 * process.
 */
public class RealmSingleton {

    /**
     * Field paths passed to Realm queries; the dotted ones query a field of a linked object.
     */
    public static final String EMPLOYEE_DEPARTMENT_ID = "department.id";
    public static final String EMPLOYEE_LOCATION_ID = "location.id";
    public static final String EMPLOYEE_IS_VISIBLE_IN_ORG_CHART = "isVisibleInOrgChart";
    public static final String EMPLOYEE_MANAGER_ID = "manager";
    public static final String EMPLOYEE_STATUS = "status";
    public static final String INVALID_STATUS = "invalidStatus";
    public static final String EMPLOYEE_TYPE = "type";
    public static final String EMPLOYEE_FIRST_NAME = "firstName";
    public static final String EMPLOYEE_LAST_NAME = "lastName";
    /**
     * Compared with the employment type's code in isContingentWorker.
     */
    public static final String EMPLOYEE_CONTRACTOR_TYPE = "CO";
    /**
     * Status codes stored in the status field; queries below match them exactly.
     */
    public static final String EMPLOYEE_STATUS_ACTIVE = "Act";
    public static final String EMPLOYEE_STATUS_DELETED = "Del";
    public static final String EMPLOYEE_STATUS_TERMINATED = "Ter";

    private static final String TAG = "RealmSingleton";

    /**
     * isLargeCompany uses >=, so a company of exactly 300 employees counts as large.
     */
    private static final int LARGE_COMPANY_SIZE = 300;
    // At or below this size, getRoot takes the first root without checking for reports.
    private static final int SMALL_COMPANY_SIZE = 5;

    /**
     * In seconds, compared with secondsSinceLastUpdate using a strict >, so exactly 10800 seconds
     * since the last sync does not yet trigger another.
     */
    private static final long UPDATE_INTERVAL = 3 * 3600; // 3 hours

    private static RealmSingleton instance;

    // maps manager to their subordinates
    protected static Hashtable<String, List<String>> employeeTree = new Hashtable<>();

    /**
     * Null until maybeSyncEmployeeData or clearData assigns it; secondsSinceLastUpdate reads it
     * without a check, so one of those must run first.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Preference key holding the wall-clock time, in milliseconds, at which the last sync was
     * started.
     */
    private static final String LAST_UPDATE = "last_update";
    /**
     * Requests started by maybeSyncEmployeeData; they are cancelled and the list emptied before
     * each new sync and in clearData.
     */
    private List<BaseRequest> mPendingRequests = new ArrayList<>();

    // "STATIC-LIKE" METHODS
    public static RealmSingleton sharedInstance() {
        if (RealmSingleton.instance == null) {
            RealmSingleton.instance = new RealmSingleton();
        }
        return RealmSingleton.instance;
    }

    /**
     * Copies every employee out of Realm just to count them; getRoot reaches this cost through
     * isSmallCompany.
     */
    public boolean isLargeCompany() {
        List<RealmEmployee> allEmployees = getAllEmployees();
        return (allEmployees.size() >= LARGE_COMPANY_SIZE);
    }

    public boolean isSmallCompany() {
        List<RealmEmployee> allEmployees = getAllEmployees();
        return (allEmployees.size() <= SMALL_COMPANY_SIZE);
    }

    /**
     * Reports whether any employee row exists, whatever its status or visibility.
     */
    public boolean isEmployeeTableEverSynced() {
        boolean result = true;

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmEmployee firstEmployee = realm.where(RealmEmployee.class).findFirst();
            if (firstEmployee == null) {
                result = false;
            }

        } finally {
            realm.close();
        }

        return result;
    }

    public List<RealmEmployee> getAllEmployees() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The copies are detached, so callers can use them after the instance is closed below.
            return realm.copyFromRealm(realm.where(RealmEmployee.class).findAll());
        } finally {
            realm.close();
        }
    }

    public List<RealmEmployee> getAllActiveVisibleEmployees() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realm.where(RealmEmployee.class).equalTo(EMPLOYEE_STATUS,
                EMPLOYEE_STATUS_ACTIVE).equalTo(EMPLOYEE_IS_VISIBLE_IN_ORG_CHART, true)
                .findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Deleted employees are left out but terminated ones stay; directReportsOnly narrows to those
     * whose manager is the logged-in employee.
     */
    public List<RealmEmployee> getAllUndeletedEmployees(boolean directReportsOnly) {
        Realm realm = Realm.getDefaultInstance();
        try {

            RealmQuery<RealmEmployee> query = realm.where(RealmEmployee.class)
                .notEqualTo(EMPLOYEE_STATUS, EMPLOYEE_STATUS_DELETED);

            if (directReportsOnly) {
                String loggedInId = Dependencies.instance().essentialDataLoader().getEmployeeId();
                query.equalTo(EMPLOYEE_MANAGER_ID, loggedInId);
            }

            return realm.copyFromRealm(query.findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Unlike most queries here, this ignores status and visibility. Integer.parseInt throws
     * NumberFormatException for a non-numeric id.
     */
    public ArrayList<Integer> getSubordinatesIds() {
        ArrayList<Integer> listIds = new ArrayList<>();

        String loggedInId = Dependencies.instance().essentialDataLoader().getEmployeeId();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmEmployee> directReportList =
                realm.where(RealmEmployee.class).equalTo(EMPLOYEE_MANAGER_ID, loggedInId).findAll();

            for (RealmEmployee employee : directReportList) {
                listIds.add(Integer.parseInt(employee.getId()));
            }

        } finally {
            realm.close();
        }

        return listIds;
    }

    /**
     * Name search for the directory. Example: "jo   sm" is passed through
     * TextUtilities.capitalizeAll, trimmed, then split on runs of spaces into two words, so it
     * matches a first name starting with the first word and a last name starting with the second,
     * ignoring case. A single word matches either name's start. With includeTerminatedEmployees,
     * any non-deleted employee of type "RE" qualifies; otherwise only active ones. Hidden
     * org-chart entries are always excluded.
     */
    public List<RealmEmployee> filterAllEmployees(String filter, boolean directReportsOnly, boolean includeTerminatedEmployees) {
        Realm realm = Realm.getDefaultInstance();
        try {
            String capFilter = TextUtilities.capitalizeAll(filter).trim();

            String managerId = Dependencies.instance().essentialDataLoader().getEmployeeId();
            String[] nameArray;
            RealmQuery<RealmEmployee> query;

            if (includeTerminatedEmployees) {
                query = realm.where(RealmEmployee.class)
                    .notEqualTo(EMPLOYEE_STATUS, EMPLOYEE_STATUS_DELETED)
                    .equalTo(EMPLOYEE_TYPE, "RE");
            } else {
                query = realm.where(RealmEmployee.class)
                    .equalTo(EMPLOYEE_STATUS, EMPLOYEE_STATUS_ACTIVE);
            }

            query.equalTo(EMPLOYEE_IS_VISIBLE_IN_ORG_CHART, true);

            // Checked after trimming, so only an inner space selects the two-word branch.
            if (capFilter.contains(" ")) {
                nameArray = capFilter.split(" +");
                if (nameArray.length != 2) {
                    // No stored status starts with this marker, so a filter of three or more
                    // words matches nothing.
                    query.beginsWith(EMPLOYEE_STATUS, INVALID_STATUS);
                } else {
                    query.beginsWith(EMPLOYEE_FIRST_NAME, nameArray[0], Case.INSENSITIVE)
                        .beginsWith(EMPLOYEE_LAST_NAME, nameArray[1], Case.INSENSITIVE);

                    if (directReportsOnly) {
                        query.equalTo(EMPLOYEE_MANAGER_ID, managerId);
                    }

                }
            } else {
                if (directReportsOnly) {
                    // The manager condition is repeated inside each arm because the group is an
                    // OR; putting it once in one arm would let the other arm match anyone's
                    // reports.
                    query.beginGroup()
                        .beginsWith(EMPLOYEE_FIRST_NAME, capFilter, Case.INSENSITIVE)
                        .equalTo(EMPLOYEE_MANAGER_ID, managerId)
                        .or()
                        .beginsWith(EMPLOYEE_LAST_NAME, capFilter, Case.INSENSITIVE)
                        .equalTo(EMPLOYEE_MANAGER_ID, managerId)
                        .endGroup();
                } else {
                    query.beginGroup()
                        .beginsWith(EMPLOYEE_FIRST_NAME, capFilter, Case.INSENSITIVE)
                        .or()
                        .beginsWith(EMPLOYEE_LAST_NAME, capFilter, Case.INSENSITIVE)
                        .endGroup();
                }
            }

            return realm.copyFromRealm(query.findAll());
        } catch (Exception ex) {
            // Any failure while building or running the query is recorded, then answered with a
            // query on the marker status prefix, which matches nothing as in the three-word case.
            FirebaseCrashlytics.getInstance().recordException(ex);

            RealmResults<RealmEmployee> firstEmployee = realm.where(RealmEmployee.class)
                .notEqualTo(EMPLOYEE_STATUS, EMPLOYEE_STATUS_DELETED)
                .beginsWith(EMPLOYEE_STATUS, INVALID_STATUS)
                .findAll();
            return realm.copyFromRealm(firstEmployee);

        } finally {
            realm.close();
        }

    }

    /**
     * Returns ids, not objects, so nothing is copied out of Realm. The department and location
     * filters combine with AND, and each array is used only when its flag is set.
     */
    public ArrayList<String> getEmployeeIds(boolean filterByDepartment, boolean filterByLocation,
        String[] departmentIds, String[] locationIds, boolean directReportsOnly) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmEmployee> results;
            RealmQuery<RealmEmployee> query = realm.where(RealmEmployee.class);
            if (directReportsOnly) {
                String managerId = Dependencies.instance().essentialDataLoader().getEmployeeId();
                query.equalTo(EMPLOYEE_MANAGER_ID, managerId);
            }
            if (filterByDepartment) {
                query.in(EMPLOYEE_DEPARTMENT_ID, departmentIds);
            }
            if (filterByLocation) {
                query.in(EMPLOYEE_LOCATION_ID, locationIds);
            }
            results = query.findAll();
            ArrayList<String> ids = new ArrayList<>();
            for (RealmEmployee result : results) {
                ids.add(result.getId());
            }
            return ids;

        } finally {
            realm.close();
        }
    }

    /**
     * Picks a single top-level employee: one with no manager who is visible in the org chart. For
     * a company of five or fewer, the first such candidate wins. Otherwise it returns the first
     * candidate who manages at least one employee of any status or visibility. Returns null when
     * no candidate qualifies, including when the candidate list is empty.
     */
    public RealmEmployee getRoot() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmEmployee> result = realm.where(RealmEmployee.class)
                .isNull(EMPLOYEE_MANAGER_ID)
                .equalTo(EMPLOYEE_IS_VISIBLE_IN_ORG_CHART, true).findAll();
            RealmEmployee root;

            // if this is a small company, just return the first result
            if (isSmallCompany() && !result.isEmpty()) {
                root = result.first();
                return (root == null) ? null : realm.copyFromRealm(root);
            } else {
                // otherwise, as a heuristic, pick employees that also have reports
                for (RealmEmployee employee : result) {
                    String id = employee.getId();
                    if (realm.where(RealmEmployee.class).equalTo(EMPLOYEE_MANAGER_ID, id)
                        .findFirst() != null) {
                        // found an employee that also has reports, use this
                        return (employee == null) ? null : realm.copyFromRealm(employee);
                    }
                }
            }
            return null;
        } finally {
            realm.close();
        }
    }

    // returns all the roots in the org chart
    public List<RealmEmployee> getAllRootsInOrgChart() {
        // Counts come from the static tree, so they reflect the last constructEmployeeTree run;
        // while the tree is empty each count is -1.
        Realm realm = Realm.getDefaultInstance();
        List<RealmEmployee> employeesFromDb;
        List<RealmEmployee> sortedEmployees;
        HashMap<String, Integer> hitMap;
        try {
            employeesFromDb =
                realm.copyFromRealm(realm.where(RealmEmployee.class)
                    .equalTo(EMPLOYEE_IS_VISIBLE_IN_ORG_CHART, true)
                    .findAll());

            // create a set of all the IDs
            Set<String> employeeIdSet = new HashSet<>();
            for (RealmEmployee employee : employeesFromDb) {
                employeeIdSet.add(employee.getId());
            }

            // find all the root nodes in the org chart
            sortedEmployees = new ArrayList<>();
            // A manager id pointing at a hidden employee also makes the employee a root, because
            // the id set holds only visible employees.
            for (RealmEmployee employee : employeesFromDb) {
                // is this a root?
                // isRoot is defined to be those employees who satisfy one of the following
                // conditions:
                // 1. don't have a managerId
                // 2. manager does not exist in the DB
                // 3. manages himself
                boolean isRoot = ((employee.getManagerId() == null) ||
                    (!employeeIdSet.contains(employee.getManagerId())) ||
                    (employee.getManagerId().equals(employee.getId())));

                if (isRoot) {
                    sortedEmployees.add(employee);
                }
            }

            // construct a map from the employee id to the employee's report count
            hitMap = new HashMap<>();
            for (RealmEmployee employee : sortedEmployees) {
                hitMap.put(employee.getId(), getNumberTotalReports(employee));
            }

            // sort the roots by the number of total reports in descending order
            Collections.sort(sortedEmployees, new Comparator<RealmEmployee>() {
                @Override
                public int compare(RealmEmployee lhs, RealmEmployee rhs) {
                    Integer lhsSubTotal = hitMap.get(lhs.getId());
                    Integer rhsSubTotal = hitMap.get(rhs.getId());
                    // Every root has a map entry from the loop above, so neither value is null
                    // here.
                    return rhsSubTotal.compareTo(lhsSubTotal);
                }
            });
        } finally {
            realm.close();
        }

        return sortedEmployees;
    }

    /**
     * Looks up by the id field as a string; returns a detached copy, or null when no row matches.
     */
    public RealmEmployee getEmployee(String id) {

        RealmEmployee employee;
        Realm realm = Realm.getDefaultInstance();
        try {
            employee = realm.where(RealmEmployee.class)
                .equalTo("id", id).findFirst();

            return (employee == null) ? null : realm.copyFromRealm(employee);
        } finally {
            realm.close();
        }
    }

    /**
     * Returns visible direct reports of any status.
     */
    public List<RealmEmployee> getSubordinatesInOrgChart(String managerId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realm.where(RealmEmployee.class)
                .equalTo(EMPLOYEE_MANAGER_ID, managerId)
                .equalTo(EMPLOYEE_IS_VISIBLE_IN_ORG_CHART, true)
                .findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Counts active direct reports, whether or not they are visible in the org chart.
     */
    public int getNumberActiveSubordinates(String employeeId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmEmployee> subordinates = realm.where(RealmEmployee.class)
                .equalTo(EMPLOYEE_STATUS, EMPLOYEE_STATUS_ACTIVE)
                .equalTo(EMPLOYEE_MANAGER_ID, employeeId)
                .findAll();
            return subordinates.size();
        } finally {
            realm.close();
        }
    }


    /**
     * Ids with no stored employee are skipped; each id opens and closes its own Realm instance
     * through getEmployee.
     */
    public ArrayList<RealmEmployee> getEmployees(List<Integer> ids) {
        ArrayList<RealmEmployee> employees = new ArrayList<>();

        for (int employeeId : ids) {
            RealmEmployee employee = getEmployee(Integer.toString(employeeId));
            if (employee != null) {
                employees.add(employee);
            }
        }

        return employees;
    }

    /**
     * The employees are serialized to JSON on the calling thread, then written in an async Realm
     * transaction. createOrUpdateAllFromJson upserts by primary key, so stored employees absent
     * from the response are not removed. Success posts MobileEmployeeSyncCompleteEvent; failure is
     * only recorded.
     */
    public void saveEmployees(MobileEmployees mobileEmployees) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            final String employeesJsonString = GsonUtil.getGson().toJson(mobileEmployees.getEmployees());
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.createOrUpdateAllFromJson(RealmEmployee.class, employeesJsonString);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    EventBusUtil.getSharedInstance().post(new MobileEmployeeSyncCompleteEvent());
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            });

        } finally {
            realm.close();
        }
    }

    /**
     * Replaces the static map with a new empty one, then walks down from every root so each
     * manager with visible reports gets an entry.
     */
    public void constructEmployeeTree() {
        employeeTree = new Hashtable<>();

        List<RealmEmployee> roots = getAllRootsInOrgChart();
        if ((roots != null) && !roots.isEmpty()) {
            for (RealmEmployee root : roots) {
                constructEmployeeTreeHelper(root);
            }
        }
    }

    /**
     * Depth-first: a manager with no visible reports gets no entry, and an employee listed as its
     * own report is skipped so self-management does not recurse.
     */
    protected void constructEmployeeTreeHelper(RealmEmployee root) {
        List<RealmEmployee> subordinates = getSubordinatesInOrgChart(root.getId());
        if (subordinates.isEmpty()) {
            return;
        }

        ArrayList<String> subordinateIds = new ArrayList<>();
        for (RealmEmployee employee : subordinates) {
            if (employee.getId().equals(root.getId())) {
                continue;
            }
            // Recurses before recording this node, so a manager's entry is put only after all of
            // its subtree is built; a reporting cycle of two or more employees recurses without
            // bound.
            constructEmployeeTreeHelper(employee);
            subordinateIds.add(employee.getId());
        }
        employeeTree.put(root.getId(), subordinateIds);
    }

    /**
     * Breadth-first count of all indirect reports through the static map. It returns -1 when the
     * tree has not been built and 0 when the manager has no entry. Each pass of the outer loop
     * consumes one level. Example: with A to [B, C] and B to [D], the first pass counts B and C
     * and queues D, the second counts D, giving 3.
     */
    public int getNumberTotalReports(RealmEmployee manager) {
        if ((employeeTree == null) || (employeeTree.isEmpty())) {
            return -1;
        }

        List<String> employeesToSearch = new ArrayList<>();
        List<String> directReports = employeeTree.get(manager.getId());

        if (directReports == null || directReports.isEmpty()) {
            return 0;
        }

        employeesToSearch.addAll(directReports);

        int total = 0;
        while (!employeesToSearch.isEmpty()) {
            int size = employeesToSearch.size();

            for (int i = 0; i < size; i++) {
                total++;
                List<String> subordinates = employeeTree.get(employeesToSearch.get(0));
                if ((subordinates != null) && !subordinates.isEmpty()) {
                    employeesToSearch.addAll(subordinates);
                }
                employeesToSearch.remove(0);
            }
        }

        return total;
    }

    /**
     * Breadth-first list starting with the employee itself. Example: with A to [B, C] and B to
     * [D], the call for A returns [A, B, C, D]. Returns an empty list when the tree has not been
     * built, and null when an id is reached twice.
     */
    public List<String> getSelfAndSubordinateTree(String employeeId) {
        // This local list shadows the static map, which is why the static field is named with its
        // class below.
        List<String> employeeTree = new ArrayList<>();

        if (RealmSingleton.employeeTree == null || RealmSingleton.employeeTree.isEmpty()) {
            return employeeTree;
        }

        List<String> employeesToSearch = new ArrayList<>();
        Set<String> employeesSearched = new HashSet<>();
        employeesSearched.add(employeeId);
        employeesToSearch.add(employeeId);

        while (!employeesToSearch.isEmpty()) {
            String currentEmployeeId = employeesToSearch.get(0);
            employeesToSearch.remove(0);

            // just for the return value
            employeeTree.add(currentEmployeeId);

            List<String> subordinates = RealmSingleton.employeeTree.get(currentEmployeeId);

            if ((subordinates != null) && !subordinates.isEmpty()) {
                for (String subordinateId : subordinates) {
                    // an id reached twice means the tree has a cycle
                    if (!employeesSearched.add(subordinateId)) {
                        return null;
                    }
                    employeesToSearch.add(subordinateId);
                }
            }
        }

        return employeeTree;
    }

    /**
     * Cancel first, then clear, so every tracked request is told to stop before its reference is
     * dropped.
     */
    private void cancelPendingRequests() {
        for (BaseRequest request : mPendingRequests) {
            request.cancel();
        }

        mPendingRequests.clear();
    }

    /**
     * Syncs only when the interval has passed and an OAuth token exists. The preferences are
     * fetched again on every call, which also satisfies the precondition of
     * secondsSinceLastUpdate.
     */
    public void maybeSyncEmployeeData() {

        mSharedPreferences = PeopleApplication.getPeopleApplication()
            .getSharedPreferences(TAG, Context.MODE_PRIVATE);

        long duration = secondsSinceLastUpdate();
        boolean shouldUpdate = (duration > UPDATE_INTERVAL)
            && OAuthManager.instance().hasToken();

        if (!shouldUpdate) {
            return;
        }

        // The timestamp is stored before the request is sent, so a request that fails is not
        // retried until the interval passes again.
        long currentTime = Dependencies.instance().wallClock().currentTimeMillis();
        mSharedPreferences.edit()
            .putLong(LAST_UPDATE, currentTime)
            .apply();

        cancelPendingRequests();

        // The listener hands the response to saveEmployees; errors are only recorded.
        mPendingRequests.add(Dependencies.instance().requester()
            .mobileEmployeesRequest(new Response.Listener<MobileEmployees>() {
                @Override
                public void onResponse(MobileEmployees response) {
                    saveEmployees(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            }));
    }

    /**
     * Needs mSharedPreferences set. A never-stored timestamp reads as 0, giving a huge duration
     * that forces a sync. Example: last update at 1,000,000 ms and now 11,800,000 ms gives 10,800
     * seconds, which is not above the interval, so no sync runs.
     */
    public long secondsSinceLastUpdate() {
        long lastUpdate = mSharedPreferences.getLong(LAST_UPDATE, 0);
        long currentTime = Dependencies.instance().wallClock().currentTimeMillis();
        if (lastUpdate > currentTime) {
            // last update lies in the future;
            // default to an extremely long duration to force an update
            return TimeUnit.DAYS.toSeconds(365);
        }

        // Integer division truncates, so 10,800,999 ms counts as 10,800 seconds.
        long duration = currentTime - lastUpdate;
        duration = duration / 1000;
        return duration;
    }

    /**
     * Cancels in-flight syncs first, so a late response does not write data back after the wipe.
     * deleteAll empties every table in the default Realm, not only employees.
     */
    public void clearData() {
        cancelPendingRequests();

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
            if (mSharedPreferences == null) {
                mSharedPreferences = PeopleApplication.getPeopleApplication()
                    .getSharedPreferences(TAG, Context.MODE_PRIVATE);
            }
            // Clearing the preferences removes the last-update time, so the next
            // maybeSyncEmployeeData syncs at once if a token exists.
            mSharedPreferences.edit().clear().apply();
        } finally {
            realm.close();
        }
    }

    /**
     * True only when the employment type code is exactly "CO"; a null employee or type gives
     * false.
     */
    public boolean isContingentWorker(RealmEmployee employee) {
        return (employee != null) && (employee.getEmploymentType() != null)
            && !TextUtils.isEmpty(employee.getEmploymentType().getType())
            && EMPLOYEE_CONTRACTOR_TYPE.equals(employee.getEmploymentType().getType());
    }

    /**
     * Keeps only the ids from the given list whose employee names match the filter; returns an
     * empty list, never null, when nothing matches.
     */
    public List<String> filterEmployeeOnIdsByName(List<String> employeeIds, String filter) {
        List<RealmEmployee> employees = filterEmployeeOnIdsByNameHelper(employeeIds, filter);
        List<String> filteredIds = new ArrayList<>();
        if (employees != null && !employees.isEmpty()) {
            for (RealmEmployee employee : employees) {
                filteredIds.add(employee.getId());
            }
        }
        return filteredIds;
    }

    /**
     * Unlike filterAllEmployees, this matches anywhere in a name with contains, does not
     * capitalize the input, and applies no status or visibility filter. The in() query is run and
     * then wrapped again with where(), so the name conditions apply only to that subset. Example:
     * "ann lee" matches first names containing "ann" and last names containing "lee".
     */
    private List<RealmEmployee> filterEmployeeOnIdsByNameHelper(List<String> employeeIds,
        String name) {
        Realm realm = Realm.getDefaultInstance();
        try {
            String[] idGroup = employeeIds.toArray(new String[employeeIds.size()]);

            RealmQuery<RealmEmployee> query = realm.where(RealmEmployee.class).in("id", idGroup)
                .findAll().where();

            // Trimmed here, as in filterAllEmployees.
            name = name.trim();
            if (name.contains(" ")) {
                String[] nameArr = name.split(" +");
                if (nameArr.length == 2) {
                    query.contains(EMPLOYEE_FIRST_NAME, nameArr[0], Case.INSENSITIVE)
                        .contains(EMPLOYEE_LAST_NAME, nameArr[1], Case.INSENSITIVE);
                } else {
                    // Three or more words return an empty list directly, without querying.
                    return new ArrayList<>();
                }
            } else {
                query.beginGroup()
                    .contains(EMPLOYEE_FIRST_NAME, name, Case.INSENSITIVE)
                    .or()
                    .contains(EMPLOYEE_LAST_NAME, name, Case.INSENSITIVE)
                    .endGroup();
            }

            return realm.copyFromRealm(query.findAll());
        } finally {
            realm.close();
        }
    }

    public static class MobileEmployeeSyncCompleteEvent {
    }

}
