/*
 * Serves an in-memory employee directory read from a bundled JSON resource, standing in for the
 * persisted store: saving does nothing and the employee table always counts as synced.
 * sharedInstance creates the singleton on first use. It loads allEmployees from the demo resource
 * or the test-company resource, depending on DemoUtil.isRunningDemo, and picks a fixed managerId
 * the same way. Call it before any other method, since allEmployees and managerId are only set
 * there. The query methods scan that shared static list, and the org-chart methods derive roots
 * and subordinates from manager ids and visibility so constructEmployeeTree can fill the inherited
 * employeeTree map.
 */
package com.telnetec.realm;

import android.text.TextUtils;

import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.MobileEmployees;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class FakeRealmSingleton extends RealmSingleton {

    public static final  int    DEMO_EMPLOYEES          = R.raw.all_demo_employees;
    /**
     * Manager id copied into managerId in demo mode, so direct-report queries return this
     * manager's subordinates in the demo data.
     */
    public static final  String DEMO_MANAGER            = "995024";
    private static final int    JON_ALTOMY_TEST_COMPANY_DATA = R.raw.jon_altomy_test_company_data;

    /**
     * All three are static and only assigned inside sharedInstance; nothing in this class resets
     * them to null, so the JSON is parsed at most once and later calls reuse the same list.
     */
    private static String                  managerId;
    private static FakeRealmSingleton      instance;
    private static ArrayList<RealmEmployee> allEmployees;


    public static FakeRealmSingleton sharedInstance() {
        if (instance == null) {
            instance = new FakeRealmSingleton();
        }

        // Loading is guarded separately from instance creation, so it runs once and is skipped on
        // every later call.
        if (allEmployees == null) {

            MobileEmployees mobileEmployeesData;

            // The same demo check also picks managerId below, so the manager id always matches the
            // data set that was loaded.
            if (DemoUtil.isRunningDemo()) {
            mobileEmployeesData = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(DEMO_EMPLOYEES), MobileEmployees.class);
        } else {
            mobileEmployeesData = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(JON_ALTOMY_TEST_COMPANY_DATA), MobileEmployees.class);
        }

            allEmployees = new ArrayList<>();
            allEmployees.addAll(mobileEmployeesData.getEmployees());
        }
        // Only filled when null or empty, so once set the value is kept.
        if (TextUtils.isEmpty(managerId)) {
            managerId = DemoUtil.isRunningDemo() ? DEMO_MANAGER : "1359455";
        }
        return instance;
    }


    @Override
    public void saveEmployees(final MobileEmployees mobileEmployees) {
        // Nothing is persisted in fake mode.
    }

    @Override
    public ArrayList<RealmEmployee> getAllEmployees() {
        // Returns the shared list itself, not a copy, so a caller that changes it changes what
        // every later query sees.
        return allEmployees;
    }

    // The 'Del' status is the 'real' delete data representing being deleted in the employee table.
    @Override
    public ArrayList<RealmEmployee> getAllUndeletedEmployees(final boolean directReportsOnly) {
        // With directReportsOnly, only employees whose manager id equals the static managerId are
        // kept; otherwise every entry whose status is not "Del" is returned, whatever its type.
        ArrayList<RealmEmployee> employees = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            if (directReportsOnly) {
                if (!("Del".equals(e.getStatus()))) {
                    if (managerId.equals(e.getManagerId())) {
                        employees.add(e);
                    }
                }
            } else {
                if (!("Del".equals(e.getStatus()))) {
                    employees.add(e);
                }
            }
        }
        return employees;
    }

    @Override
    public ArrayList<RealmEmployee> getAllActiveVisibleEmployees() {
        ArrayList<RealmEmployee> employees = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            // Both tests must pass: status exactly "Act" and type exactly "RE", so a non-active
            // entry or one of another type is dropped.
            if (e.getStatus().equals("Act") && (e.getType().equals("RE"))) {
                employees.add(e);
            }
        }
        return employees;
    }

    // The 'Del' status is the 'real' delete data representing being deleted in the employee table.
    private ArrayList<RealmEmployee> getAllEmployeesIncludeTerminated() {
        // Keeps every status except "Del" and does not check the type, so this is the wider base
        // set used when non-active employees are wanted.
        ArrayList<RealmEmployee> employees = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            if (!(e.getStatus().equals("Del"))) {
                employees.add(e);
            }
        }
        return employees;
    }


    /**
     * The parameters shadow the static fields, so this filters the list it is given, not the full
     * directory.
     */
    private ArrayList<RealmEmployee> getAllDirectReportEmployees(ArrayList<RealmEmployee> allEmployees, String managerId) {
        ArrayList<RealmEmployee> directReportEmployees = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            // Employees without a manager id are skipped, so root employees never match.
            if (e.getManagerId() != null && e.getManagerId().equals(managerId)) {
                directReportEmployees.add(e);
            }
        }
        return directReportEmployees;
    }


    /**
     * Ids are parsed as ints; an id that is not a decimal integer makes parseInt throw
     * NumberFormatException.
     */
    @Override public ArrayList<Integer> getSubordinatesIds() {
        ArrayList<Integer> result = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            if (managerId.equals(e.getManagerId())) {
                result.add(Integer.parseInt(e.getId()));
            }
        }
        return result;
    }

    @Override
    public ArrayList<RealmEmployee> filterAllEmployees(String search, final boolean directReportsOnly, final boolean includeNonActiveEmployees) {
        // Upper-casing here and on the names makes matching case-insensitive, e.g. " ann lee "
        // becomes "ANN LEE".
        search = search.toUpperCase().trim();
        // This local manager id comes from the essential data loader and shadows the static
        // managerId used by the other direct-report queries.
        String managerId = Dependencies.instance().essentialDataLoader().getEmployeeId();

        ArrayList<RealmEmployee> allEmployees;
        // Picks the base set first; the direct-report filter then narrows that set rather than the
        // full list.
        if (includeNonActiveEmployees) {
            allEmployees = getAllEmployeesIncludeTerminated();
        } else {
            allEmployees = getAllActiveVisibleEmployees();
        }
        if (directReportsOnly) {
            allEmployees = getAllDirectReportEmployees(allEmployees, managerId);
        }
        ArrayList<RealmEmployee> filteredEmployees = new ArrayList<>();
        if (search.contains(" ")) {
            // Runs of spaces count as one, so "ANN  LEE" gives two parts.
            String[] twoNames = search.split(" +");
            if (twoNames.length != 2) {
                // a query of more than two words only matches entries with the "invalidStatus" status
                for (RealmEmployee e : allEmployees) {
                    if ("invalidStatus".equals(e.getStatus())) {
                        filteredEmployees.add(e);
                    }
                }
                return filteredEmployees;
            }
            // Both words must be prefixes of their own field, e.g. "ANN LE" matches first name
            // "Annette" with last name "Leeds" but not "Lee Ann".
            String firstName = twoNames[0];
            String lastName = twoNames[1];
            for (RealmEmployee e : allEmployees) {
                if (e.getFirstName().toUpperCase().startsWith(firstName) && e.getLastName().toUpperCase().startsWith(lastName)) {
                    filteredEmployees.add(e);
                }
            }
        } else {
                // A single word matches a prefix of either name, so "LEE" finds first name "Leena"
                // as well as last name "Lee".
                for (RealmEmployee e : allEmployees) {
                if (e.getFirstName().toUpperCase().startsWith(search) || e.getLastName().toUpperCase().startsWith(search)) {
                    filteredEmployees.add(e);
                }
            }
         }

        return filteredEmployees;
    }

    // Returns the ids of the employees matching the given manager, department and location filters.
    @Override
    public ArrayList<String> getEmployeeIds(final boolean useDepartments, final boolean useLocations, final String[] departmentIds, final String[] locationIds, final boolean directReportsOnly) {

        ArrayList<String> result = new ArrayList<>();

        final List<String> departmentIdsAsList = Arrays.asList(departmentIds);
        final List<String> locationIdsAsList = Arrays.asList(locationIds);
        for (RealmEmployee e : allEmployees) {
            // Each flag switched off skips its test; e.g. useDepartments true with departmentIds
            // {"7"} keeps only employees whose department id is "7", while direct reports are
            // judged against the static managerId.
            if((!directReportsOnly || managerId.equals(e.getManagerId()))
                    && (!useDepartments || departmentIdsAsList.contains(e.getDepartment().getId()))
                    && (!useLocations || locationIdsAsList.contains(e.getLocation().getId()))) {
                result.add(e.getId());
            }
        }
        return result;
    }

    @Override
    public RealmEmployee getEmployee(String id) {
        // A null or empty id returns null without scanning.
        if(TextUtils.isEmpty(id)) {
            return null;
        }
        // Linear scan; the first employee with an equal id is returned.
        for (RealmEmployee e : allEmployees) {
            if(id.equals(e.getId())) {
                return e;
            }
        }
        return null;
    }


    @Override
    public int getNumberActiveSubordinates(final String managerId) {
        int numActiveSubordinates = 0;
        for(RealmEmployee e: allEmployees) {
            // Uses the managerId parameter, not the static field, and counts only status "Act".
            if(managerId.equals(e.getManagerId()) && "Act".equals(e.getStatus())) {
                numActiveSubordinates++;
            }
        }
        return numActiveSubordinates;
    }

    @Override
    public ArrayList<RealmEmployee> getEmployees(List<Integer> employeeIds) {
        ArrayList<RealmEmployee> results = new ArrayList<>();
        for(RealmEmployee e : allEmployees) {
            // contains compares boxed Integers by value, and each check scans employeeIds, so the
            // cost grows with both list sizes.
            if(employeeIds.contains(Integer.parseInt(e.getId()))) {
                results.add(e);
            }
        }
        return results;
    }

    // An employee tree has multiple roots if the employee's manager marks him as invisible in org chart.
    @Override
    public RealmEmployee getRoot() {
        // Only visible employees with no manager id count here; employees whose manager is hidden
        // are not roots for this method, unlike getAllRootsInOrgChart.
        ArrayList<RealmEmployee> roots = new ArrayList<>();
        for(RealmEmployee e : allEmployees) {
            if(e.isVisibleInOrgChart() && TextUtils.isEmpty(e.getManagerId())) {
                roots.add(e);
            }
        }
        if(roots.isEmpty()) {
            return null;
        }
        // for a small company, return the first root
        if(isSmallCompany()) {
            return roots.get(0);
        }

        // otherwise return the root that comes first in the employee list
        for(RealmEmployee e : allEmployees) {
            for(RealmEmployee r : roots) {
                if(r.getId().equals(e.getId())) {
                    return r;
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<RealmEmployee> getAllRootsInOrgChart() {
        // Hidden ids are gathered first so the second pass can treat their direct reports as
        // roots; in the example tree below, hiding 2 makes 5, 6 and 7 roots alongside 1.
        ArrayList<String> invisibleEmployeeIds = new ArrayList<>();
        for(RealmEmployee e : allEmployees) {
            if(!e.isVisibleInOrgChart()) {
                invisibleEmployeeIds.add(e.getId());
            }
        }
        ArrayList<RealmEmployee> roots = new ArrayList<>();
        for(RealmEmployee e : allEmployees) {
            String manager = e.getManagerId();
            // A visible employee is a root if its manager id is null or empty or belongs to a
            // hidden employee; a manager id that matches no loaded employee does not make a root.
            if(e.isVisibleInOrgChart() && (TextUtils.isEmpty(manager) || invisibleEmployeeIds.contains(manager))) {
                roots.add(e);
            }
        }
        return roots;
    }

    @Override
    public ArrayList<RealmEmployee> getSubordinatesInOrgChart(String id) {
        ArrayList<RealmEmployee> result = new ArrayList<>();
        for(RealmEmployee e : allEmployees) {
            // Hidden subordinates are left out, so their visible reports appear only as roots from
            // getAllRootsInOrgChart, never under the hidden manager.
            if(e.getManagerId() != null && e.getManagerId().equals(id) && e.isVisibleInOrgChart()) {
                result.add(e);
            }
        }
        return result;
    }

    /*
    We store the hierarchy information of the employee tree in a hash table stored in memory.
    Key is employee id, and Value is a list of ids of the subordinates of the key.
    No employee ids will be stored in a hash table if they don't have subordinates.

    For example,                                1
                                         /       |       \
                                        2        3        4
                                      / | \           /   \
                                     5  6  7         8    9
                                   /            /   \      \
                                  10            11   12     13

    We'll store a hash table:
    {
        "1": {2, 3, 4},
        "2": {5, 6, 7},
        "4": {8, 9},
        "5": {10},
        "8": {11, 12},
        "9": {13}
    }
     */
    // create a table of id to list of ids, the list of ids are the subordinates of the key
    @Override
    public void constructEmployeeTree() {
        // A fresh table replaces the old one on each call, so the tree is always rebuilt from the
        // current list.
        employeeTree = new Hashtable<>();
        List<RealmEmployee> roots = getAllRootsInOrgChart();
        if(roots != null && !roots.isEmpty()) {
            for(RealmEmployee e : roots) {
                constructEmployeeTreeHelper(e);
            }
        }
    }

    @Override
    protected void constructEmployeeTreeHelper(RealmEmployee e) {
        // A leaf returns before any put, which is why employees without subordinates get no entry.
        ArrayList<RealmEmployee> subs = getSubordinatesInOrgChart(e.getId());
        if(subs.isEmpty()) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        for(RealmEmployee sub : subs) {
                // Recursing before adding means deeper entries are stored before their parent's;
                // the id list keeps the order of allEmployees.
                constructEmployeeTreeHelper(sub);
            ids.add(sub.getId());
        }
        employeeTree.put(e.getId(), ids);
    }


    @Override
    public List<String> filterEmployeeOnIdsByName(List<String> employeeIds, String name) {

        // The set gives fast lookups and drops duplicate ids; results follow the order of
        // allEmployees, not of employeeIds.
        Set<String> idSet = new HashSet<>(employeeIds);

        ArrayList<RealmEmployee> filteredEmployees = new ArrayList<>();
        for (RealmEmployee e : allEmployees) {
            if(idSet.contains(e.getId())) {
                filteredEmployees.add(e);
            }
        }

        // Unlike filterAllEmployees, this matches substrings rather than prefixes, so "NN" finds
        // "Ann".
        name = name.toUpperCase().trim();
        ArrayList<RealmEmployee> result = new ArrayList<>();
        if(name.contains(" ")) {
            String[] twoNames = name.split(" +");
            // More than two words gives an empty list here, not entries with a special status.
            if(twoNames.length != 2) {
                return new ArrayList<>();
            }
            String firstName = twoNames[0];
            String lastName = twoNames[1];
            for(RealmEmployee e : filteredEmployees) {
                if(e.getFirstName().toUpperCase().contains(firstName) && e.getLastName().toUpperCase().contains(lastName)) {
                    result.add(e);
                }
            }
        } else {
            for(RealmEmployee e : filteredEmployees) {
                if(e.getFirstName().toUpperCase().contains(name) || e.getLastName().toUpperCase().contains(name)) {
                    result.add(e);
                }
            }
        }

        // Only ids are returned, in the same order as the matched employees.
        List<String> resultAsIds = new ArrayList<>();
        for(RealmEmployee e : result) {
            resultAsIds.add(e.getId());
        }
        return resultAsIds;
    }

    @Override
    public boolean isEmployeeTableEverSynced() {
        // Don't have to synchronize the employees list in fake mode.
        return true;
    }

}
