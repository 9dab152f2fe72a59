/*
 * Builds the PTO screen from the user's PTO navigation scopes: a manager or admin who is also an
 * employee gets two tabs, personal and team or company, while the other cases get a single child
 * fragment placed straight into a container. The current tab position and the hasBoth flag then
 * decide which options menu is inflated, history for the personal view and employee search for the
 * overview. Selecting a tab records its position, moves the pager and invalidates the options
 * menu, so onCreateOptionsMenu runs again for the new page.
 */
package com.telnetec.components.pto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;
import com.telnetec.components.pto.employee.PtoEmployeeFragment;
import com.telnetec.components.pto.overview.PtoOverviewFragment;
import com.telnetec.customviews.NonSwipeableViewPager;
import com.telnetec.interfaces.TabChangeable;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class PtoFragment extends Fragment implements TabChangeable {

    private PtoOverviewFragment ptoOverviewFragment;
    private PtoEmployeeFragment ptoEmployeeFragment;
    private LinearLayout tabsLayout;
    private FrameLayout basicLayout;
    private TabLayout tabs;
    PtoTypesPagerAdapter ptoTypesPagerAdapter;
    private NonSwipeableViewPager pager;
    /**
     * Index of the selected tab: 0 is the personal page and 1 the overview, matching the adapter's
     * getItem.
     */
    private int position;
    /**
     * Set only by newTeamOrCompanyTabInstance; prepareTabs reads it to open on the second tab.
     */
    private boolean showTeamOrCompanyTab;
    /**
     * True only when the scopes hold manager or admin together with employee, which is when the
     * tab layout is in use.
     */
    private boolean hasBoth;

    public static PtoFragment newInstance() {
        return new PtoFragment();
    }

    public static PtoFragment newTeamOrCompanyTabInstance() {
        PtoFragment ptoFragment = new PtoFragment();
        ptoFragment.showTeamOrCompanyTab = true;
        return ptoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pto, container, false);
        basicLayout = ViewFinder.byId(view, R.id.pto_container);
        tabsLayout = ViewFinder.byId(view, R.id.tabs_layout);
        tabs = ViewFinder.byId(view, R.id.tabs);
        pager = ViewFinder.byId(view, R.id.fragment_holder);

        // For example, scopes [manager, employee] give tabs titled You and Team, [admin] gives
        // only the overview, and [employee] gives only the personal page.
        List<String> ptoScopes = PtoUtil.getPtoScopes();
        FragmentTransaction transaction;
        // Null or empty scopes, or scopes without manager or admin, fall to the
        // employee-only branch below.
        if (ptoScopes != null && !ptoScopes.isEmpty() && (ptoScopes.contains("manager") || ptoScopes.contains("admin"))) {
            // Here manager or admin is present, so tabs are shown only when "employee" is
            // present as well.
            if (ptoScopes.contains("employee")) {
                //Manager or Admin and Employee role
                hasBoth = true;
                // Passing whether admin is present picks the second tab's title: Company for
                // admins, Team otherwise.
                prepareTabs(ptoScopes.contains("admin"));
            } else {
                //Manager or Admin but not a Emp
                tabsLayout.setVisibility(View.GONE);
                basicLayout.setVisibility(View.VISIBLE);
                ptoOverviewFragment = PtoOverviewFragment.newInstance();
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.pto_container, ptoOverviewFragment);
                transaction.addToBackStack(null);
                // Committing while allowing state loss lets the child be placed even if the
                // activity's state was already saved; the back stack entry records the replace.
                transaction.commitAllowingStateLoss();
            }
        } else {
            //Employee only but not a M or A
            tabsLayout.setVisibility(View.GONE);
            basicLayout.setVisibility(View.VISIBLE);
            ptoEmployeeFragment = PtoEmployeeFragment.newInstance();
            transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.pto_container, ptoEmployeeFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        // Needed so onCreateOptionsMenu is called for this fragment at all.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // History belongs to the personal page: tab 0 in the two-tab layout, or the lone employee
        // fragment otherwise. In the manager-or-admin-only case ptoEmployeeFragment stays null, so
        // the search branch applies instead.
        if ((hasBoth && position == 0) || (ptoEmployeeFragment != null && !hasBoth)) {
            inflater.inflate(R.menu.menu_history, menu);

            MenuItem history = menu.findItem(R.id.history);
            history.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Dependencies.instance().analytics().track("pto_history_pressed");

                    // Null vacations mean the history data has not loaded yet, so a loading notice
                    // replaces the navigation.
                    if (EssentialPtoData.sharedInstance().getVacations() != null) {
                        startActivity(IntentUtil.getVacationsHistoryActivity(getContext()));
                    } else {
                        AlertDialogUtil.displayDataLoading(getContext());
                    }

                    return true;
                }
            });
        } else if ((hasBoth && position == 1) || (ptoOverviewFragment != null && !hasBoth)) {
            // Search belongs to the overview: tab 1 in the two-tab layout, or the lone overview
            // fragment.
            inflater.inflate(R.menu.menu_employee_search, menu);

            MenuItem search = menu.findItem(R.id.search);
            search.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Dependencies.instance().analytics().track("pto_company_overview_search_pressed");
                    startActivity(IntentUtil.getSelectEmployeeActivity(getContext(), "pto_overview"));
                    return true;
                }
            });
        }
    }

    private void prepareTabs(boolean isAdmin) {
        ptoTypesPagerAdapter = new PtoFragment.PtoTypesPagerAdapter();
        pager.setAdapter(ptoTypesPagerAdapter);
        // Order matters: index 0 holds the personal title and index 1 the team or company title,
        // matching getItem and changeToTab.
        String[] tabTitles = new String[]{ResUtil.getString(R.string.you), ResUtil.getString(isAdmin ? R.string.company : R.string.team)};
        for (String title : tabTitles) {
            View tab = getActivity().getLayoutInflater().inflate(R.layout.custom_tabview, tabs, false);
            TextView tabText = ViewFinder.byId(tab, R.id.tab_bar_words);
            tabText.setText(title);
            tabs.addTab(tabs.newTab().setCustomView(tab));
        }

        // The listener is set before changeToTab below, so selecting the second tab there also
        // updates position, the pager and the menu.
        tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tabTitles) {
                super.onTabSelected(tabTitles);
                position = tabTitles.getPosition();
                pager.setCurrentItem(position);
                getActivity().invalidateOptionsMenu();
            }
        });
        if (showTeamOrCompanyTab) {
            changeToTab("top_tab_team_or_company");
        }
        tabsLayout.setVisibility(View.VISIBLE);
        // The tab layout takes the place of the basic container, the reverse of the
        // single-fragment branches.
        basicLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeToTab(String tabName) {
        // Only the exact name "top_tab_team_or_company" selects the second tab; any other name,
        // null included, selects the first.
        TabLayout.Tab tab = "top_tab_team_or_company".equals(tabName)
                ? tabs.getTabAt(1)
                : tabs.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Uses the child fragment manager because its pages live inside this fragment; getCount fixes
     * it at two pages.
     */
    private class PtoTypesPagerAdapter extends FragmentStatePagerAdapter {
        public PtoTypesPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment on each call; the state adapter calls this only when it has
            // to build a page.
            if (position == 0) {
                return PtoEmployeeFragment.newInstance();
            } else {
                return PtoOverviewFragment.newInstance();
            }
        }
    }
}
