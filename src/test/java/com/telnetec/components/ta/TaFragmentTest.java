package com.telnetec.components.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.timekeeper.TimekeeperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TaFragmentTest {

    /**
     * The demo user clocks in and out (reporting method ET) and approves time: "You" is the time
     * clock, "Team" lists the direct reports among the employees of the first pay period and
     * "Company" all of them.
     */
    @Test
    public void theTabsFollowTheStatePayPeriodAndSubordinates() throws Exception {
        HomeActivity home = TaScreen.open();

        TabLayout tabs = TaScreen.taFragment(home).getView().findViewById(R.id.tabs);
        assertEquals(Arrays.asList("You", "Team", "Company"), TaScreen.texts(tabs));
        TimeSheetYouViewFragment you = (TimeSheetYouViewFragment) TaScreen.page(home, 0);
        assertTrue(you.getChildFragmentManager().getFragments().get(0) instanceof TimekeeperFragment);
        assertEquals(Arrays.asList("Clock in"), TaScreen.texts(you.getView(), R.id.clock_in));
        assertEquals(Arrays.asList("Priya Nair", "Sam Ortega", "Lee Chen"),
                TaScreen.texts(TaScreen.page(home, 1).getView(), R.id.employee_name));
        assertEquals(Arrays.asList("Priya Nair", "Sam Ortega", "Dana Whitfield", "Lee Chen"),
                TaScreen.texts(TaScreen.page(home, 2).getView(), R.id.employee_name));
    }
}
