/*
 * Shows the company's employee directory as a list sorted by name, or an empty state when the
 * directory feature is turned off. On start it takes one of three paths: a disabled message, a
 * list built from the locally stored employee table, or a loading view while employees are
 * requested from the server. The server response is only saved to storage; the list is built
 * later, when a sync-complete event reaches the event bus handler. The search menu item opens a
 * separate employee selection screen instead of filtering this list.
 */
package com.telnetec.components.people;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.databinding.SimpleRecyclerviewLayoutBinding;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.MobileEmployees;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * People Director Fragment used to look EMPLOYEES in a company.
 * Subclass of BaseNetworkFragment.
 */
public class PeopleFragment extends BaseNetworkFragment {


    private SimpleRecyclerviewLayoutBinding binding;
    private RecyclerView companyRecyclerView;
    private List<RealmEmployee> realmEmployeeList;
    /**
     * Set once in initializeFragment; it also hides the search item and keeps the fragment off the
     * event bus.
     */
    private boolean directoryDisabled;
    /**
     * True when the employee table has been synced before; the first sync-complete event sets it,
     * so later events do not rebuild the list.
     */
    private boolean employeeTableHasData;

    public static PeopleFragment newInstance() {
        return new PeopleFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container) {
        binding = SimpleRecyclerviewLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected ViewFlipper getViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public void fetchEmptyState() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initializeFragment() {
        setHasOptionsMenu(true);
        companyRecyclerView = binding.recyclerView;

        // Both flags are read before branching, because the disabled check takes priority over the
        // cached data.
        employeeTableHasData = RealmUtil.getRealmSingleton().isEmployeeTableEverSynced();
        directoryDisabled =  !Dependencies.instance().essentialDataLoader().isDirectoryEnabled();
        if (directoryDisabled) {
            EmptyStateView emptyStateView = new EmptyStateView();
            emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
            emptyStateView.setMessage(ResUtil.getString(R.string.directory_disabled_copy));
            emptyStateView.setRetryAvailable(false);
            emptyStateView.setImage("robot");
            setUpAndDisplayEmptyView(emptyStateView);
            // Only the empty state is shown here; no request is sent and no handler is registered
            // in this branch.
            viewFlipper.setDisplayedChild(EMPTY_VIEW);
        } else if (employeeTableHasData) { //Cache Case
            refreshDirectory();
        } else { //Server Case
            // The loading view stays until the sync-complete handler or the error listener
            // replaces it.
            viewFlipper.setDisplayedChild(LOADING_VIEW);
            syncEmployeeData();
        }

        // Registers the handlers below, which rebuild and show the list; not while the directory
        // is disabled, so the disabled state stays.
        if (!directoryDisabled) {
            setupWithEventBus();
        }
    }

    public void syncEmployeeData(){
        // The success path only writes to storage and leaves the views alone; the list appears
        // through handleMobileEmployeeSyncCompleteEvent. The request is kept in mPendingRequests
        // with the fragment's other requests.
        mPendingRequests.add(Dependencies.instance().requester().mobileEmployeesRequest(new Response.Listener<MobileEmployees>() {
            @Override
            public void onResponse(MobileEmployees response) {
                RealmUtil.getRealmSingleton().saveEmployees(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is reported to Crashlytics, and the loading view is
                // replaced by an empty state built from the error.
                FirebaseCrashlytics.getInstance().recordException(error);
                EmptyStateView network_error = NetworkUtil.getEmptyStateViewForError(error);
                setUpAndDisplayEmptyView(network_error);
            }
        }));
    }

    /**
     * Reloads active visible employees from storage, sorts them and sets a new adapter on each
     * call, so a repeated call replaces the list rather than adding to it. The loading view covers
     * only this synchronous work.
     */
    private void refreshDirectory() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        realmEmployeeList = RealmUtil.getRealmSingleton().getAllActiveVisibleEmployees();
        // Sort by last name, then by first name
        Collections.sort(realmEmployeeList, new Comparator<RealmEmployee>() {
            @Override
            public int compare(RealmEmployee realmEmployeeOne, RealmEmployee realmEmployeeTwo) {
                // Example: "smith, Ann" and "Smith, Bob" have equal last names when case is
                // ignored, so the first names decide and Ann comes first.
                int compare = realmEmployeeOne.getLastName().compareToIgnoreCase(realmEmployeeTwo.getLastName());
                return compare == 0 ? realmEmployeeOne.getFirstName().compareToIgnoreCase(realmEmployeeTwo.getFirstName()) : compare;
            }
        });
        final PeopleAdapter peopleAdapter = new PeopleAdapter(realmEmployeeList, true);
        companyRecyclerView.setAdapter(peopleAdapter);
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // The search item is hidden while the directory is disabled.
        menu.findItem(R.id.search).setVisible(!directoryDisabled);
        menu.findItem(R.id.search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                // Opens the employee selection screen and records an analytics event; returning
                // true marks the click as handled.
                startActivity(IntentUtil.getSelectEmployeeActivity(getContext(),"people_tab"));
                Dependencies.instance().analytics().track("people_fragment_search_pressed");
                return true;
            }
        });
    }

    @Override
    public long getRefreshTime() {
        // A zero refresh time and no auto refresh leave updates to the event handlers below.
        return 0;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.simple_recyclerview_layout;
    }

    /**
     * Refreshes the directory when the current employee info is updated.
     */
    @Subscribe
    public void handleUserInfoUpdate(final EssentialDataLoader.EmployeeInfoHasBeenUpdatedEvent event) {
        refreshDirectory();
    }

    @Subscribe
    public void handleMobileEmployeeSyncCompleteEvent(RealmSingleton.MobileEmployeeSyncCompleteEvent event) {
        // Only the first sync on the server path builds the list; when cached data was already
        // shown at start, later syncs are ignored here.
        if (employeeTableHasData) {
            // Directory was already loaded from the cached table
        } else { //Enter Synched data
            employeeTableHasData = true;
            refreshDirectory();
        }
    }


}
