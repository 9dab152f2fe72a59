/*
 * Supplies the essential app data by reading JSON bundled as raw resources, so the app can run
 * against fixed data. loadData parses each resource with the shared Gson and keeps the tab
 * availability, user info, directory status and employee in fields. It also pushes the location
 * and department lists into their model stores. Completion is signalled one second later from a
 * Handler callback, which flips hasLoadedInitialData to true and posts
 * EssentialDataLoadCompleteEvent on the shared event bus. The getters only return what loadData or
 * the setters stored, so they yield null until loadData has run.
 */
package com.telnetec.loaders;

import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.telnetec.components.R;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.people.Department;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.Location;
import com.telnetec.components.people.UserInfo;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.PaginatedList;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ResUtil;

import java.util.concurrent.TimeUnit;

public class DemoEssentialDataLoader extends EssentialDataLoader {
    /**
     * One day expressed in seconds: TimeUnit.DAYS.toSeconds(1) gives 86400.
     */
    static final long UPDATE_INTERVAL = TimeUnit.DAYS.toSeconds(1);
    private static final int DEPARTMENTS = R.raw.department_model_store;
    private static final int LOCATION = R.raw.location_model_store;
    private static final int EMPLOYEE_JSON = R.raw.employee;
    private static final int USER_INFO_JSON = R.raw.user_info;
    private static final int DIRECTORY_STATUS_JSON = R.raw.directory_status;
    private static final int TAB_AVAILABILITIES_JSON = R.raw.tab_availabilities;

    public static DemoEssentialDataLoader instance;

    private UserInfo userInfo;
    private Employee employee;
    private EmptyStateView directoryStatus;
    private TabAvailability tabAvailability;
    private boolean hasLoadedData = false;

    /**
     * Lazily creates the single loader on first call; after clearData nulls instance, the next
     * call builds a fresh loader that has not loaded anything.
     */
    static DemoEssentialDataLoader sharedInstance() {
        if (DemoEssentialDataLoader.instance == null) {
            DemoEssentialDataLoader.instance = new DemoEssentialDataLoader();
        }
        return DemoEssentialDataLoader.instance;
    }

    protected DemoEssentialDataLoader() {
    }

    @Override
    public boolean hasLoadedInitialData() {
        return hasLoadedData;
    }

    @Override
    public void loadData() {
        tabAvailability = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(TAB_AVAILABILITIES_JSON), TabAvailability.class);
        userInfo = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(USER_INFO_JSON), UserInfo.class);
        directoryStatus = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(DIRECTORY_STATUS_JSON), EmptyStateView.class);
        employee = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(EMPLOYEE_JSON), Employee.class);
        TypeToken<PaginatedList<Location>> locationToken = new TypeToken<PaginatedList<Location>>(){};
        PaginatedList<Location> locations = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(LOCATION), locationToken.getType());
        TypeToken<PaginatedList<Department>> departmentToken = new TypeToken<PaginatedList<Department>>(){};
        PaginatedList<Department> departments = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(DEPARTMENTS), departmentToken.getType());
        Dependencies.instance().getModelStore(Location.class).storeModels(locations);
        Dependencies.instance().getModelStore(Department.class).storeModels(departments);

        // new Handler() binds to the calling thread's Looper, so loadData must run on a thread
        // that has one; because of the one-second delay, listeners learn of completion from the
        // event, not from loadData returning.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DemoEssentialDataLoader.this.hasLoadedData = true;
                EventBusUtil.getSharedInstance().post(new EssentialDataLoadCompleteEvent(null));
            }
        }, 1000);
    }

    @Override
    public boolean getDocumentV2Availability() {
        return true;
    }

    @Override
    public boolean isLoadingData() {
        // Always false, even during the one-second window before completion is posted.
        return false;
    }

    @Override
    public String getEmployeeId() {
        return userInfo.employeeId;
    }

    @Override
    public Integer getEmployeeIdRaw() {
        // Throws NumberFormatException when employeeId is not a decimal integer; for example
        // "0042" parses to 42.
        return Integer.parseInt(userInfo.employeeId);
    }

    @Override
    public Employee getCurrentEmployee() {
        return employee;
    }

    @Override
    public void setCurrentEmployee(final Employee employee) {
        this.employee = employee;
    }

    @Override
    public UserInfo getCurrentUserInfo() {
        return userInfo;
    }

    @Override
    public void setCurrentUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public EmptyStateView getDirectoryStatus() {
        return directoryStatus;
    }

    @Override
    public TabAvailability getTabAvailability() {
        return tabAvailability;
    }

    @Override
    public void clearData() {
       // Only drops the static reference; this object's fields are untouched, and anyone still
       // holding it keeps seeing the old data.
       DemoEssentialDataLoader.instance = null;
    }
}
