/*
 * Builds the time-approval screen. fetchData resets the per-load fields and sends two requests at
 * once, one for the user's state and one for project codes; each sets a completion flag and calls
 * maybeBindTaData. For approvers, the state response starts more requests: first the company pay
 * periods, then the overview of the first pay period. That overview sets the Team and Company
 * flags before the state flag is marked done. maybeBindTaData proceeds only when both flags are
 * set, picks the You, Team and Company views, and shows either one embedded child fragment or a
 * tabbed pager.
 */
package com.telnetec.components.ta;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.databinding.CustomTabviewBinding;
import com.telnetec.components.databinding.TaWithTimeApprovalBinding;
import com.telnetec.components.ta.projectcodes.ProjectCodes;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.components.ta.timesheets.CompanyPayPeriod;
import com.telnetec.components.ta.timesheets.CompanyPayPeriodResponse;
import com.telnetec.components.ta.timesheets.EssentialTimesheetData;
import com.telnetec.components.ta.timesheets.TaPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TaTeamAndCompanyViewFragment;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalPayPeriodOverview;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TimeApprovalUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaFragment extends BaseNetworkFragment {

    /**
     * Index into viewsToShow of the selected tab. It is reset to 0 on each load and updated by
     * both the pager and tab listeners; onCreateOptionsMenu uses it to pick the child fragment.
     */
    private int position = 0;
    /**
     * These labels serve both as tab text and as the keys in the switch statements that pick each
     * child fragment, so renaming one changes both.
     */
    public static final String TEAM_VIEW = "Team";
    public static final String COMPANY_VIEW = "Company";
    public static final String YOU_VIEW = "You";
    private FrameLayout basicLayout;
    private LinearLayout tabsLayout;
    private TabLayout tabLayout;
    private ViewPager pager;
    /**
     * Views chosen by maybeBindTaData, always in the order You, Team, Company, each added only
     * when its condition holds.
     */
    private List<String> viewsToShow;
    private TaWithTimeApprovalBinding binding;
    private State state;
    private ProjectCodes projectCodes;
    private TimeApprovalPayPeriodOverview currentTimeApprovalPayPeriodOverview;
    /**
     * Set when at least one employee in the first pay period's overview is a direct subordinate;
     * this adds the Team view.
     */
    private boolean isApprovingSubordinates = false;
    /**
     * Set when at least one employee in that overview is not a direct subordinate; this adds the
     * Company view.
     */
    private boolean isApprovingNonSubordinates = false;
    /**
     * Completion flags for the two parallel loads. For approvers the state flag is set only after
     * the whole pay-period chain finishes.
     */
    boolean isTaStateRequestCompleted = false;
    boolean isProjectCodesRequestCompleted = false;
    /**
     * Pay periods from the approver chain; only the entry at index 0 is used here, to request its
     * overview.
     */
    private List<CompanyPayPeriod> companyPayPeriods;
    private TimeSheetsLevelPagerAdapter timeSheetsLevelPagerAdapter;
    /**
     * Time fetchData started, passed to the performance events once data is bound.
     */
    private Date startTimeDate;

    public static TaFragment newInstance() {
        return new TaFragment();
    }

    @Override
    protected View getView(final LayoutInflater inflater, final ViewGroup container) {
        this.binding = TaWithTimeApprovalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getLayout() {
        return R.layout.ta_with_time_approval;
    }

    @Override
    public void initializeFragment() {
        // The options menu is enabled because onCreateOptionsMenu forwards it to the current child
        // page.
        setHasOptionsMenu(true);
        basicLayout = binding.taContainer;
        tabsLayout = binding.tabsLayout;
        tabLayout = binding.tabs;
        pager = binding.fragmentHolder;

        // Syncs the tab strip when the user swipes the pager. The selected position is stored
        // here, and the tab selection made by super triggers the tab listener below.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(final int positionTabLayout) {
                position = positionTabLayout;

                super.onPageSelected(position);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // Runs for taps on a tab and for the tab selection made on a swipe. It records the
        // position, tracks the event and rebuilds the options menu once per change.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                position = tab.getPosition();

                String tabName = getTabName();
                if (tabName != null &&
                        (tabName.equals(TEAM_VIEW) || tabName.equals(COMPANY_VIEW))) {
                    Dependencies.instance().analytics().track("timeclock_approver_viewed",
                            new Properties().putValue("scope", tabName.toLowerCase()));
                }
                super.onTabSelected(tab);
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    /**
     * Returns the label at the current position, or null when no view has been chosen, for example
     * right after fetchData empties the list.
     */
    private String getTabName() {
        String tabName = null;
        if (viewsToShow.size() > 0) {
            tabName = viewsToShow.get(position);
        }
        return tabName;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The child fragment at the same index as the selected tab supplies the menu if it
        // implements OptionsMenuProvider. With no child fragments yet, the menu is left as it is.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() == 0) {
            return;
        }

        Fragment currentFragment = fragments.get(position);
        if (currentFragment instanceof OptionsMenuProvider) {
            OptionsMenuProvider taMenuFragment = (OptionsMenuProvider) currentFragment;
            taMenuFragment.setupOptionsMenu(menu, inflater);
        }
    }

    @Override
    protected ViewFlipper getViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public long getRefreshTime() {
        return 0;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public void fetchData() {
        // The loading child is shown first, and every per-load field is then reset, so a reload
        // starts from scratch.
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        startTimeDate = new Date();


        // The flags and the list must be cleared so that values from an earlier load cannot let
        // maybeBindTaData run early or leave extra tabs in viewsToShow.
        isTaStateRequestCompleted = false;
        isProjectCodesRequestCompleted = false;
        isApprovingSubordinates = false;
        isApprovingNonSubordinates = false;
        position = 0;
        projectCodes = null;
        viewsToShow = new ArrayList<>();

        // The state and project-code requests run in parallel; whichever finishes second is the
        // one that actually binds.
        mPendingRequests.add(
                Dependencies.instance().requester().taStateRequest(
                        new Response.Listener<State>() {
                            @Override
                            public void onResponse(final State response) {
                                // A null state shows a retry view and leaves
                                // isTaStateRequestCompleted false, so binding does not run for
                                // this load.
                                if (response == null) {
                                    setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewWithRetry());
                                    return;
                                }
                                state = response;
                                // The state is kept in the shared holder so child fragments such
                                // as TimeSheetYouViewFragment can read it without their own
                                // request.
                                EssentialTimekeeperData.sharedInstance().setState(state);
                                // Approvers need pay-period data before the state counts as
                                // complete; other users are complete now.
                                if (state.isApprover()) {
                                    handleApproverPermissions();
                                } else {
                                    isTaStateRequestCompleted = true;
                                    maybeBindTaData();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                            }
                        }));

        mPendingRequests.add(
                Dependencies.instance().requester().projectCodesRequest(
                        new Response.Listener<ProjectCodes>() {
                            @Override
                            public void onResponse(final ProjectCodes response) {
                                // Stored even when null. maybeBindTaData may later replace it with
                                // labor-field codes taken from the state.
                                projectCodes = response;
                                EssentialTimekeeperData.sharedInstance().setTaProjectCodes(projectCodes);
                                isProjectCodesRequestCompleted = true;
                                maybeBindTaData();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                            }
                        }));
    }

    /**
     * Chains two requests: the company pay periods, then the overview of the first pay period.
     * isTaStateRequestCompleted is set only after the overview arrives, or when the first entry is
     * null, so maybeBindTaData waits for the whole chain.
     */
    private void handleApproverPermissions() {
        mPendingRequests.add(
                Dependencies.instance().requester().companyPayPeriodsRequest(
                        new Response.Listener<CompanyPayPeriodResponse>() {
                            @Override
                            public void onResponse(final CompanyPayPeriodResponse response) {
                                // A null or empty pay-period list shows the generic empty state,
                                // and the state flag stays false.
                                if (response == null || response.getObjects() == null || response.getObjects().isEmpty()) {
                                    fetchEmptyState();
                                } else {
                                    companyPayPeriods = response.getObjects();
                                    // Shared so that other time-approval screens can use the same
                                    // pay-period list.
                                    EssentialTimesheetData.sharedInstance().setCompanyPayPeriodList(companyPayPeriods);

                                    if (companyPayPeriods.get(0) != null) {
                                        mPendingRequests.add(
                                                Dependencies.instance().requester().timeApprovalPayPeriodOverviewRequest(
                                                        companyPayPeriods.get(0).getId(),
                                                        new Response.Listener<TaPayPeriodOverview>() {
                                                            @Override
                                                            public void onResponse(final TaPayPeriodOverview response) {
                                                                if (response == null || response.getPayPeriod() == null) {
                                                                    fetchEmptyState();
                                                                } else {
                                                                    currentTimeApprovalPayPeriodOverview = response.getPayPeriod();
                                                                    List<Integer> subordinatesIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
                                                                    // Decide which approver tabs apply by checking whether each employee is a direct subordinate
                                                                    for (TimeApprovalEmployeeOverview employeeOverview : currentTimeApprovalPayPeriodOverview.getTaPayPeriodOverviews()) {
                                                                        // The flags only move from false to true. Example:
                                                                        // with subordinates {3, 7} and employees 3 and 9 in
                                                                        // the overview, employee 3 sets the Team flag and
                                                                        // employee 9 sets the Company flag, so both tabs
                                                                        // appear.
                                                                        isApprovingSubordinates = isApprovingSubordinates || subordinatesIds.contains(employeeOverview.getEmployeeId());
                                                                        isApprovingNonSubordinates = isApprovingNonSubordinates || !subordinatesIds.contains(employeeOverview.getEmployeeId());
                                                                    }
                                                                    isTaStateRequestCompleted = true;
                                                                    maybeBindTaData();
                                                                }
                                                            }
                                                        },
                                                        new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(final VolleyError error) {
                                                                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                                                            }
                                                        }));
                                    } else {
                                        // A null first entry skips the overview request. Both
                                        // approver flags stay false, so only the You view can be
                                        // added later.
                                        isTaStateRequestCompleted = true;
                                        maybeBindTaData();
                                    }

                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewForError(error));
                            }
                        }));
    }

    /**
     * Asks the server for the empty-state content shown when time approval cannot be used. On
     * error it falls back to a retry view built from the error.
     */
    public void displayTaUnavailableView() {
        mPendingRequests.add(Dependencies.instance().requester().taStatusRequest(
                new Response.Listener<EmptyStateView>() {
                    @Override
                    public void onResponse(final EmptyStateView response) {
                        setUpAndDisplayEmptyView(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
    }

    /**
     * Called from every completion path. It returns early until both flags are true, so the order
     * in which the responses arrive does not matter.
     */
    private void maybeBindTaData() {
        if (!isTaStateRequestCompleted
                || !isProjectCodesRequestCompleted) {
            return;
        }

        // When canUseTaNowV3 is false, nothing below runs and the server-provided unavailable view
        // is shown instead.
        if (!state.canUseTaNowV3()) {
            displayTaUnavailableView();
            return;
        }

        if (state.isApprover()) {
            // An approver also needs the pay-period list and, unless its first entry is null, the
            // overview of that entry before binding continues.
            if (companyPayPeriods == null
                    || (companyPayPeriods.get(0) != null
                    && currentTimeApprovalPayPeriodOverview == null)) {
                return;
            } else {
                // Load time is measured from startTimeDate, with separate event names for
                // approvers and non-approvers.
                Dependencies.instance().analytics().trackPerformanceWithEvent(
                        "timekeeper_performanceTracking_approver",
                        startTimeDate);
            }
        } else {
            Dependencies.instance().analytics().trackPerformanceWithEvent(
                    "timekeeper_performanceTracking_nonApprover",
                    startTimeDate);
        }
        // Labor-field-specific codes from the state replace the requested project codes here and
        // are stored in the shared holder as the HR codes.
        if (state.hasLaborFieldsSpecificProjectCodes()) {
            projectCodes = new ProjectCodes();
            projectCodes.setObjects(state.getLaborFieldsSpecificProjectCodes());
            EssentialTimekeeperData.sharedInstance().setHrProjectCodes(projectCodes);
        }

        // A missing or empty navigation scope means no view is allowed, so the unavailable view is
        // shown.
        List<String> navigationScope = TimeApprovalUtil.getNavigationScopeForTimekeeper();
        if (navigationScope == null || navigationScope.isEmpty()) {
            displayTaUnavailableView();
            return;
        }

        boolean isCurrentUserAnEmployee = EssentialTimekeeperData.sharedInstance().isReporting();

        // The You view needs both the employee scope and a user who reports time.
        if (navigationScope.contains("employee") && isCurrentUserAnEmployee) {
            viewsToShow.add(YOU_VIEW);
        }

        if (isApprovingSubordinates) {
            viewsToShow.add(TEAM_VIEW);
        }

        if (isApprovingNonSubordinates) {
            viewsToShow.add(COMPANY_VIEW);
        }

        // Example: a reporting employee who approves only subordinates gets [You, Team] and the
        // tabbed pager. An approver who does not report time and approves only non-subordinates
        // gets [Company] and a single embedded fragment.
        if (viewsToShow.isEmpty()) {
            fetchEmptyState();
        } else if (viewsToShow.size() == 1) {
            setupSingleView(viewsToShow.get(0));
        } else {
            setupTabsView(viewsToShow);
        }

        // The menu is rebuilt so that it can use the newly added child fragments.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Hides the single-view container, builds one tab per label, then attaches a new adapter. The
     * offscreen limit equals the tab count, so every page stays created while switching.
     */
    private void setupTabsView(List<String> viewsToShow) {
        basicLayout.setVisibility(View.GONE);
        tabsLayout.setVisibility(View.VISIBLE);
        enableTabs(viewsToShow);
        pager.setOffscreenPageLimit(viewsToShow.size());
        timeSheetsLevelPagerAdapter = new TimeSheetsLevelPagerAdapter(viewsToShow);
        pager.setAdapter(timeSheetsLevelPagerAdapter);
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Embeds the chosen fragment directly in ta_container, with no tabs. The transaction goes on
     * the back stack and is committed allowing state loss, so it can still be committed after the
     * fragment's state has been saved.
     */
    private void setupSingleView(final String tabId) {
        basicLayout.setVisibility(View.VISIBLE);
        tabsLayout.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        switch (tabId) {
            case COMPANY_VIEW:
                fragmentTransaction.add(R.id.ta_container, TaTeamAndCompanyViewFragment.newCompanyInstance());
                break;
            case TEAM_VIEW:
                fragmentTransaction.add(R.id.ta_container, TaTeamAndCompanyViewFragment.newTeamInstance());
                break;
            case YOU_VIEW:
                fragmentTransaction.add(R.id.ta_container, TimeSheetYouViewFragment.newInstance());
                break;
            default:
                setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewWithRetry());
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Existing tabs are cleared before one custom tab view is inflated per label, so tab order and
     * text match viewsToShow exactly.
     */
    private void enableTabs(List<String> viewsToShow) {
        if (viewsToShow == null || viewsToShow.isEmpty()) {
            setUpAndDisplayEmptyView(NetworkUtil.getEmptyStateViewWithRetry());
            return;
        }
        tabLayout.removeAllTabs();
        for (String tabId : viewsToShow) {
            CustomTabviewBinding customTabviewBinding = CustomTabviewBinding.inflate(this.getLayoutInflater(), this.tabLayout, false);
            customTabviewBinding.tabBarWords.setText(tabId);
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabviewBinding.getRoot()));
        }
    }

    /**
     * Builds a retryable empty state locally from the processing-error message, without a request,
     * unlike displayTaUnavailableView.
     */
    @Override
    public void fetchEmptyState() {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel emptyStateViewModel = emptyStateView.new EmptyStateViewModel();
        emptyStateView.setEmptyStateViewModel(emptyStateViewModel);
        emptyStateView.setRetryAvailable(true);
        emptyStateView.setImage("normal");
        emptyStateView.setMessage(ResUtil.getString(R.string.response_process_error));
        setUpAndDisplayEmptyView(emptyStateView);
    }

    /**
     * Supplies the pager's pages from the label list through the child fragment manager; getItem
     * creates each page fragment when the pager asks for it.
     */
    private class TimeSheetsLevelPagerAdapter extends FragmentStatePagerAdapter {

        private List<String> tabs;

        public TimeSheetsLevelPagerAdapter(final List<String> tabs) {
            super(getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(final int position) {
            // Out-of-range positions and unknown labels yield null instead of a fragment.
            if (position >= tabs.size()) {
                return null;
            }
            String tab = tabs.get(position);

            switch (tab) {
                case TEAM_VIEW:
                    return TaTeamAndCompanyViewFragment.newTeamInstance();
                case COMPANY_VIEW:
                    return TaTeamAndCompanyViewFragment.newCompanyInstance();
                case YOU_VIEW:
                    return TimeSheetYouViewFragment.newInstance();
                default:
                    return null;
            }
        }
    }
}
