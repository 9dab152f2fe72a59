/*
 * Fetches the signed-in user's core data and caches it in a private SharedPreferences file. The
 * data covers user info, the user's employee record, departments, locations, directory status, tab
 * availability and two feature switches. loadData starts the Volley requests, and each success
 * callback parks its result in a pending field and calls maybeApplyPendingData. That method writes
 * everything in one edit only once the required pieces are present and no tracked request is still
 * running, then posts an EssentialDataLoadCompleteEvent with no error. Any failure goes through
 * handleError, which cancels the rest and posts the event carrying the error; getters read the
 * cached JSON back, and clearData wipes it and drops the shared instance.
 */
package com.telnetec.loaders;

import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnetec.PeopleApplication;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.people.Department;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.Location;
import com.telnetec.components.people.UserInfo;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.PaginatedList;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.OAuthManager;
import com.telnetec.network.ZSwitch;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ModelStore;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.TextUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Single shared loader reached through sharedInstance; both network results and cached reads go
 * through the one preferences file opened in the constructor.
 */
public class EssentialDataLoader {
    /**
     * Posted on the shared event bus when a load ends: a null error means maybeApplyPendingData
     * committed the data, otherwise it carries the failure passed to handleError.
     */
    public static class EssentialDataLoadCompleteEvent {
        private VolleyError mError;
        public EssentialDataLoadCompleteEvent(VolleyError error) { mError = error; }
        public VolleyError getError() { return mError; }
    }
    public static class EmployeeInfoHasBeenUpdatedEvent {
    }

    final static String TAG = "EssentialDataLoader";
    /**
     * Four hours is 14400 seconds, compared in the constructor against secondsSinceLastUpdate to
     * decide whether to reload.
     */
    final static long   UPDATE_INTERVAL = TimeUnit.HOURS.toSeconds(4); // in seconds
    /**
     * Keys in the loader's preferences file; hasLoadedInitialData checks six of them and leaves
     * out the two boolean switch keys.
     */
    final static String LAST_UPDATE = "LAST_UPDATE";
    final static String EMPLOYEE_ID = "EMPLOYEE_ID";
    final static String FULL_PROFILE_AVAILABLE = "FULL_PROFILE_AVAILABILITY";
    final static String DOCUMENT_V2_AVAILABLE = "DOCUMENT_V2_AVAILABLE";
    final static String CURRENT_EMPLOYEE = "CURRENT_EMPLOYEE";
    final static String CURRENT_USER_INFO = "CURRENT_USER_INFO";
    final static String DIRECTORY_STATUS = "DIRECTORY_STATUS";
    final static String TAB_AVAILABILITY = "TAB_AVAILABILITY";

    /**
     * Kept in the same file, so clearData resets it and the next successful commit tracks "log_in"
     * again.
     */
    final static String HAS_TRACKED_LOG_IN = "HAS_TRACKED_LOG_IN";

    /**
     * Set to null by clearData so that the next sharedInstance call builds a new loader.
     */
    public static EssentialDataLoader instance;

    SharedPreferences mSharedPreferences;

    /**
     * Pending fields hold responses until maybeApplyPendingData writes them; nothing here resets
     * them, so values from an earlier run stay until a new response overwrites them.
     */
    private Employee mPendingEmployee;
    private UserInfo mPendingUserInfo;
    private PaginatedList<Department> mPendingDepartments;
    private PaginatedList<Location> mPendingLocations;
    private EmptyStateView directoryStatus;
    private TabAvailability tabAvailability;
    private boolean isFullProfileAvailable;
    private boolean isDocumentV2Enabled;
    /**
     * Set true at the start of loadData and cleared by either switch callback, so the commit waits
     * until both switch flags are known.
     */
    private boolean switchRequestInProgress;

    /**
     * Non-empty while a load is running; the employee request joins the list only after user info
     * arrives, so the list holds six requests when loadData returns and seven later.
     */
    private List<BaseRequest> mPendingRequests = new ArrayList<BaseRequest>();

    /**
     * Creates the loader on first use; after clearData a new one is built, and its constructor may
     * start a load straight away.
     */
    static EssentialDataLoader sharedInstance() {
        if(instance == null) {
            instance = new EssentialDataLoader();
        }
        return instance;
    }

    /**
     * Mode 0 is the private mode. On first run LAST_UPDATE is missing and defaults to 0, so the
     * elapsed time is far above four hours and data is loaded as long as a token exists.
     */
    protected EssentialDataLoader() {
        mSharedPreferences = PeopleApplication.getPeopleApplication()
            .getSharedPreferences(TAG, 0);

        if(secondsSinceLastUpdate() > UPDATE_INTERVAL
                && OAuthManager.instance().hasToken()) {
            loadData();
        }
    }

    /**
     * Example: last update at T and now at T plus 5 hours gives 18000000 ms / 1000 = 18000
     * seconds, which exceeds 14400 and triggers a reload.
     */
    public long secondsSinceLastUpdate() {
        long lastUpdate = mSharedPreferences.getLong(LAST_UPDATE, 0);
        long currentTime = Dependencies.instance().wallClock().currentTimeMillis();

        // 365 days is 31536000 seconds, well past UPDATE_INTERVAL, so a clock set earlier than the
        // stored time forces a reload.
        if(lastUpdate > currentTime) {
            // Clock must have moved backwards! Assume it's been a long time next time!
            return TimeUnit.DAYS.toSeconds(365);
        }

        return (currentTime - lastUpdate) / 1000;
    }

    /**
     * True only when all six keys exist, which a full commit in maybeApplyPendingData guarantees;
     * the individual setters can also write some of these keys.
     */
    public boolean hasLoadedInitialData() {
        return mSharedPreferences.contains(LAST_UPDATE)
                && mSharedPreferences.contains(CURRENT_USER_INFO)
                && mSharedPreferences.contains(CURRENT_EMPLOYEE)
                && mSharedPreferences.contains(EMPLOYEE_ID)
                && mSharedPreferences.contains(TAB_AVAILABILITY)
                && mSharedPreferences.contains(DIRECTORY_STATUS);
    }

    /**
     * Goes false again when maybeApplyPendingData commits or cancelPendingRequests runs, since
     * both clear the list.
     */
    public boolean isLoadingData() {
        return !mPendingRequests.isEmpty();
    }

    /**
     * Cancelling stops Volley from delivering those requests' callbacks, and clearing the list
     * makes isLoadingData report false.
     */
    private void cancelPendingRequests() {
        for (Request request : mPendingRequests) {
            request.cancel();
        }

        mPendingRequests.clear();
    }

    /**
     * Cancels any earlier run first so its callbacks cannot mix old results into this run's
     * pending fields.
     */
    public void loadData() {
        cancelPendingRequests();
        switchRequestInProgress = true;

        mPendingRequests.add(Dependencies.instance().requester().userInfoRequest(new Response.Listener<UserInfo>(){
            @Override
            public void onResponse(UserInfo response) {
                mPendingUserInfo = response;

                // Chained because the employee ID only comes from the user info response; it is
                // added to the list inside this callback, so the in-progress check in
                // maybeApplyPendingData sees it.
                mPendingRequests.add(Dependencies.instance().requester().employeeRequestWithID(mPendingUserInfo.employeeId, new Response.Listener<Employee>() {
                    @Override
                    public void onResponse(Employee response) {
                        mPendingEmployee = response;
                        maybeApplyPendingData();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error);
                    }
                }));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
            }
        }));

        // Departments, locations and directory status are not in the null check of
        // maybeApplyPendingData; the commit waits for them only through the isInProgress loop.
        mPendingRequests.add(Dependencies.instance().requester().departmentsRequest(new Response.Listener<PaginatedList<Department>>() {
            @Override
            public void onResponse(PaginatedList<Department> response) {
                mPendingDepartments = response;
                maybeApplyPendingData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
            }
        }));

        mPendingRequests.add(Dependencies.instance().requester().locationsRequest(new Response.Listener<PaginatedList<Location>>() {
            @Override
            public void onResponse(PaginatedList<Location> response) {
                mPendingLocations = response;
                maybeApplyPendingData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
            }
        }));

        mPendingRequests.add(Dependencies.instance().requester().directoryStatusRequest(new Response.Listener<EmptyStateView>() {
            @Override
            public void onResponse(EmptyStateView response) {
                directoryStatus = response;
                maybeApplyPendingData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
            }
        }));

        mPendingRequests.add(Dependencies.instance().requester().tabAvailabilityRequest(new Response.Listener<TabAvailability>() {
            @Override
            public void onResponse(TabAvailability response) {
                tabAvailability = response;
                maybeApplyPendingData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleError(error);
            }
        }));

        // Both switch names go in one request, and the same list is used to pick the values out of
        // the response.
        final List<String> switches = new ArrayList<>();
        switches.add(ZSwitch.MOBILE_EEEP_WEB_ANDROID.getSwitchName());
        switches.add(ZSwitch.WORKER_DOCUMENT_V2_ENABLED.getSwitchName());
        mPendingRequests.add(Dependencies.instance().requester().zswitchRequest(switches, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {

                try {
                    // A switch missing from the map counts as false; any exception while parsing
                    // sets both flags false and is recorded, and the load still goes on to commit.
                    Map<String, Boolean> returnedMap = ZSwitch.getSwitchValue(response, switches);
                    Boolean result = returnedMap.get(ZSwitch.MOBILE_EEEP_WEB_ANDROID.getSwitchName());
                    isFullProfileAvailable = result == null ? false : result;
                    result = returnedMap.get(ZSwitch.WORKER_DOCUMENT_V2_ENABLED.getSwitchName());
                    isDocumentV2Enabled = result == null ? false : result;

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    isFullProfileAvailable = false;
                    isDocumentV2Enabled = false;
                }
                // Cleared before the call below so the gate in maybeApplyPendingData can open on
                // this response.
                switchRequestInProgress = false;
                maybeApplyPendingData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared on failure too, though handleError cancels the rest of the load anyway.
                switchRequestInProgress = false;
                handleError(error);
            }
        }));
    }

    /**
     * Runs after every successful response and returns early until employee, user info and tab
     * availability are set, the switch request is done, and no tracked request is still in
     * progress.
     */
    private void maybeApplyPendingData() {
        if(mPendingEmployee == null || mPendingUserInfo == null || tabAvailability == null || switchRequestInProgress) {
            return;
        }

        for(BaseRequest request : mPendingRequests) {
            if(request.isInProgress()) {
                return;
            }
        }

        // Clearing before the writes makes isLoadingData false and stops a late call from
        // committing twice.
        mPendingRequests.clear();

        // Locations and departments go to their model stores rather than the preferences file;
        // clearData removes these stores.
        Dependencies.instance().getModelStore(Location.class).storeModels(mPendingLocations);
        Dependencies.instance().getModelStore(Department.class).storeModels(mPendingDepartments);

        // Serialized once and reused both for the check below and as the CURRENT_USER_INFO value.
        String userInfoJson = null;
        Gson gson = GsonUtil.getGson();
        userInfoJson = gson.toJson(mPendingUserInfo);
        // The check only reports a null or empty result to Crashlytics; any exception it raises,
        // such as from toString, is swallowed so the commit still happens.
        try {
            if (TextUtilities.isNullOrEmpty(userInfoJson)) {
                if (userInfoJson == null){
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userInfoJson is null ! User Info: " + mPendingUserInfo.toString()));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userInfoJson is Empty! User Info: " + mPendingUserInfo.toString()));
                }
            }
        } catch (Exception e) {
            //no big deal
        }

        // All values go in one editor so they land together; apply updates memory at once and
        // writes to disk later. LAST_UPDATE takes the wall clock so secondsSinceLastUpdate counts
        // from this commit.
        mSharedPreferences.edit()
                .putLong(LAST_UPDATE, Dependencies.instance().wallClock().currentTimeMillis())
                .putString(EMPLOYEE_ID, mPendingUserInfo.employeeId)
                .putString(CURRENT_EMPLOYEE, gson.toJson(mPendingEmployee))
                .putString(CURRENT_USER_INFO, userInfoJson)
                .putString(DIRECTORY_STATUS, gson.toJson(directoryStatus))
                .putString(TAB_AVAILABILITY, gson.toJson(tabAvailability))
                .putBoolean(FULL_PROFILE_AVAILABLE, isFullProfileAvailable)
                .putBoolean(DOCUMENT_V2_AVAILABLE, isDocumentV2Enabled)
                .apply();

        // The flag keeps "log_in" to one event for each lifetime of the preferences file.
        if (!mSharedPreferences.getBoolean(HAS_TRACKED_LOG_IN, false)) {
            mSharedPreferences.edit().putBoolean(HAS_TRACKED_LOG_IN, true).apply();
            Dependencies.instance().analytics().track("log_in");
        }

        // register to monitor all new features immediately after logging in
        Dependencies.instance().newFeatureManager().registerAllNewFeatures();

        EventBusUtil.getSharedInstance().post(new EssentialDataLoadCompleteEvent(null));
    }

    /**
     * Cancelling the remaining requests stops their callbacks, so a failed load normally posts one
     * error event, not one per request.
     */
    private void handleError(VolleyError error) {
        cancelPendingRequests();

        // Internal server errors leave a Crashlytics log line before the error event is posted.
        if (NetworkUtil.isInternalServerError(error)) {
            FirebaseCrashlytics.getInstance().log("Internal server error encountered during EssentialDataLoader#loadData");
        }

        EssentialDataLoadCompleteEvent event = new EssentialDataLoadCompleteEvent(error);
        EventBusUtil.getSharedInstance().post(event);
    }

    public String getEmployeeId() {
        return mSharedPreferences.getString(EMPLOYEE_ID, null);
    }
    
    public void setEmployeeId(String employeeId){
        mSharedPreferences.edit().putString(EMPLOYEE_ID, employeeId).apply();
    }

    /**
     * Integer.parseInt throws NumberFormatException when no ID is stored (null) or the ID is not
     * numeric.
     */
    public Integer getEmployeeIdRaw() {
        String employeeID = mSharedPreferences.getString(EMPLOYEE_ID, null);
        return Integer.parseInt(employeeID);
    }

    /**
     * Never returns null: a missing entry or two failed parses (app Gson, then a plain Gson) is
     * recorded and gives an empty Employee.
     */
    public Employee getCurrentEmployee() {
        String json = mSharedPreferences.getString(CURRENT_EMPLOYEE, null);
        if (json == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Employee should not be null!"));
            return new Employee();
        }
        try {
            Gson gson = GsonUtil.getGson();
            return gson.fromJson(json, Employee.class);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userId: " + getEmployeeId() + ", json: " + json +", exc message: " + e.getMessage()));
            try {
                return new Gson().fromJson(json, Employee.class);
            } catch (Exception e2){
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userId: " + getEmployeeId() + ", json: " + json +", exc message: " + e2.getMessage()));
                return new Employee();
            }
        }
    }

    public void setCurrentEmployee(Employee employee) {
        Gson gson = GsonUtil.getGson();
        String json = gson.toJson(employee);
        mSharedPreferences.edit().putString(CURRENT_EMPLOYEE, json).apply();
    }

    /**
     * Returns null when nothing is stored; if both the app Gson and a plain Gson fail, the second
     * exception is recorded and rethrown, while the first is dropped.
     */
    public UserInfo getCurrentUserInfo() {
        String json = mSharedPreferences.getString(CURRENT_USER_INFO, null);
        if (json == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Current user info is null. Employee id is: [" + getEmployeeId() + "]"));
            return null;
        }
        UserInfo currentUserInfo = null;
        try {

            Gson gson = GsonUtil.getGson();

            currentUserInfo = gson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            try {
                currentUserInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e2){
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userId: " + getEmployeeId() + ", json: " + json +", exc message: " + e2.getMessage()));
                throw e2;
            }
        }
        return currentUserInfo;
    }

    /**
     * Same null-or-empty reporting as the commit path, with failures in the reporting ignored; the
     * JSON is stored whatever the check finds.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        Gson gson = GsonUtil.getGson();
        String json = gson.toJson(userInfo);
        try {
            if (TextUtilities.isNullOrEmpty(json)) {
                if (json == null){
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userInfoJson is null ! User Info: " + userInfo.toString()));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userInfoJson is Empty! User Info: " + userInfo.toString()));
                }
            }
        } catch (Exception e) {
            //no big deal
        }
        mSharedPreferences.edit().putString(CURRENT_USER_INFO, json).apply();
    }

    /**
     * Null when nothing is stored; otherwise parses with the app Gson, falls back to a plain Gson,
     * and records and rethrows if both fail.
     */
    public EmptyStateView getDirectoryStatus() {
        String json = mSharedPreferences.getString(DIRECTORY_STATUS, null);
        if (json == null) {
            return null;
        }
        EmptyStateView directoryStatus;
        try {
            Gson gson = GsonUtil.getGson();
            directoryStatus = gson.fromJson(json, EmptyStateView.class);
        } catch (Exception e) {
            try {
                directoryStatus = new Gson().fromJson(json, EmptyStateView.class);
            } catch (Exception ex2) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userId: " + getEmployeeId() + ", json: " + json +", exc message: " + ex2.getMessage()));
                throw ex2;
            }
        }
        return directoryStatus;
    }

    /**
     * False when no status has been cached, as well as when the cached status is disabled.
     */
    public boolean isDirectoryEnabled() {
        EmptyStateView directoryStatus = getDirectoryStatus();
        return directoryStatus != null && directoryStatus.isEnabled();
    }

    /**
     * Same parse, fallback and rethrow pattern as getDirectoryStatus, returning null when nothing
     * is stored.
     */
    public TabAvailability getTabAvailability() {
        String json = mSharedPreferences.getString(TAB_AVAILABILITY, null);
        if (json == null) {
            return null;
        }
        TabAvailability tabAvailability;
        try {
            Gson gson = GsonUtil.getGson();
            tabAvailability = gson.fromJson(json, TabAvailability.class);
        } catch (Exception e){

            try {
                tabAvailability = new Gson().fromJson(json, TabAvailability.class);
            } catch (Exception ex2) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("userId: " + getEmployeeId() + ", json: " + json +", exc message: " + ex2.getMessage()));
                throw ex2;
            }
        }
        return tabAvailability;
    }

    /**
     * False until a commit stores the switch value, and also when the switch request had a parse
     * error.
     */
    public boolean getFullProfileAvailability() {
        return mSharedPreferences.getBoolean(EssentialDataLoader.FULL_PROFILE_AVAILABLE, false);
    }

    public boolean getDocumentV2Availability() {
        return mSharedPreferences.getBoolean(EssentialDataLoader.DOCUMENT_V2_AVAILABLE, false);
    }

    public void setTabAvailability(TabAvailability tabAvailability) {
        Gson gson = GsonUtil.getGson();
        String json = gson.toJson(tabAvailability);
        mSharedPreferences.edit().putString(EssentialDataLoader.TAB_AVAILABILITY, json).apply();
    }

    public void setDocumentV2Availability(boolean isDocumentV2Enabled) {
        mSharedPreferences.edit().putBoolean(EssentialDataLoader.DOCUMENT_V2_AVAILABLE, isDocumentV2Enabled).apply();
    }

    /**
     * commit writes synchronously, unlike apply elsewhere, so the file is empty before the
     * instance is dropped. Callers still holding the old loader keep using it against the now
     * empty file.
     */
    public void clearData() {
        cancelPendingRequests();

        ModelStore.removeModelStore(Location.class);
        ModelStore.removeModelStore(Department.class);

        mSharedPreferences.edit().clear().commit();

        EssentialDataLoader.instance = null; // Blow away existing loader
    }

}
