package com.telnetec.activities;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.loaders.Dependencies;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's bottom bar: which tabs of the tab list prepareTabs puts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void dropChangedTabList() {
        // As leaving the demo does, so the next demo session reads the tab list again.
        Dependencies.instance().essentialDataLoader().clearData();
    }

    @Test
    public void barHoldsAtMostFourSupportedOnTabBarTabsThenMore() throws Exception {
        DemoSession.openHome();
        TabAvailability tabList = Dependencies.instance().essentialDataLoader().getTabAvailability();

        // Unsupported (dashboard, unknown), off the bar, inactive, talent (always off the bar),
        // and a fifth supported onTabBar tab are left out; titles fall back to the product names.
        tabList.setTabs(Arrays.asList(
                tabList.new Tab("dashboard", "onTabBar", null),
                tabList.new Tab("inbox", "onTabBar", null),
                tabList.new Tab("talentReactNative", "onTabBar", null),
                tabList.new Tab("payStubs", "onTabBar", null),
                tabList.new Tab("hiring", "offTabBar", null),
                tabList.new Tab("benefits", "inactive", null),
                tabList.new Tab("somethingNew", "onTabBar", null),
                tabList.new Tab("ptoV2", "onTabBar", null),
                tabList.new Tab("companyDirectory", "onTabBar", null),
                tabList.new Tab("documents", "onTabBar", null)));
        assertEquals(Arrays.asList("Inbox", "Pay Stubs", "Time Off", "People", "More"), barTitles());

        // A tab without a name is left out.
        tabList.setTabs(Arrays.asList(
                tabList.new Tab("insuranceCards", "offTabBar", null),
                tabList.new Tab(null, "onTabBar", null),
                tabList.new Tab("inbox", "onTabBar", null)));
        assertEquals(Arrays.asList("Inbox", "More"), barTitles());

        tabList.setTabs(new ArrayList<TabAvailability.Tab>());
        assertEquals(Arrays.asList("More"), barTitles());
    }

    /** The bar titles of a home screen built from the loaded tab list. */
    private static List<String> barTitles() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }
}
