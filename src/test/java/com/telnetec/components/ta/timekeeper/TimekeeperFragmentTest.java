package com.telnetec.components.ta.timekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.TaScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimekeeperFragmentTest {

    private HomeActivity home;
    private View clock;

    @Before
    public void openTheTimeClock() throws Exception {
        home = TaScreen.open();
        clock = TaScreen.page(home, 0).getView();
    }

    /** Taps the button, picks the project code at the position and goes on without a location. */
    private void act(int buttonId, int projectCode) throws Exception {
        clock.findViewById(buttonId).performClick();
        if (projectCode >= 0) {
            Activity codes = TaScreen.launchForResult(home);
            TaScreen.tapRow(codes.getWindow().getDecorView(), R.id.project_codes_recycler_view, projectCode);
            TaScreen.returnResult(home, codes);
        }
        Activity location = TaScreen.launchForResult(home);
        location.findViewById(R.id.continue_without_location_services).performClick();
        TaScreen.returnResult(home, location);
    }

    private boolean shown(int id) {
        return clock.findViewById(id).isShown();
    }

    @Test
    public void clockInBreakSwitchProjectCodeAndClockOut() throws Exception {
        assertEquals(Arrays.asList("24.00"), TaScreen.texts(clock, R.id.pay_period_hours));

        act(R.id.clock_in, 1);
        assertTrue(shown(R.id.clock_out));
        assertEquals(Arrays.asList("OPS-200 – Customer deliveries"), TaScreen.texts(clock, R.id.project_code_description));

        act(R.id.change_project_code, 2);
        assertEquals(Arrays.asList("ADM-010 – Administration"), TaScreen.texts(clock, R.id.project_code_description));

        act(R.id.take_a_break, -1);
        assertTrue(shown(R.id.on_break_clock_in));
        DemoSession.idle(30 * 60 * 1000);
        act(R.id.on_break_clock_in, 0);
        assertEquals(Arrays.asList("OPS-100 – Warehouse operations"), TaScreen.texts(clock, R.id.project_code_description));

        ((EditText) clock.findViewById(R.id.note_clocked_in_edit_text)).setText("Counted the stock");
        act(R.id.clock_out, -1);
        assertTrue(shown(R.id.clock_in));
    }

    /**
     * The demo company gives a 30-minute unpaid meal break that may not end early: the end-break
     * button stays off while the banner counts down in minutes, then seconds, and both change
     * when the break is over.
     */
    @Test
    public void aMealBreakMayNotEndEarly() throws Exception {
        act(R.id.clock_in, 0);
        act(R.id.take_a_break, -1);
        View endBreak = clock.findViewById(R.id.on_break_clock_in);
        assertEquals(Arrays.asList("Your meal break ends in 29 minutes. You can clock back in then."),
                TaScreen.texts(clock, R.id.meal_break_clock_in_banner));
        assertFalse(endBreak.isEnabled());

        DemoSession.idle(29 * 60 * 1000 + 30 * 1000);
        List<String> banner = TaScreen.texts(clock, R.id.meal_break_clock_in_banner);
        assertTrue(banner.toString(), banner.get(0).matches("Your meal break ends in [0-9]+ seconds\\. You can clock back in then\\."));
        assertFalse(endBreak.isEnabled());

        DemoSession.idle(60 * 1000);
        assertEquals(Collections.emptyList(), TaScreen.texts(clock, R.id.meal_break_clock_in_banner));
        assertTrue(endBreak.isEnabled());
    }

    /** A location the device gives, accurate enough, is confirmed on a map and sent with the clock-in. */
    @Test
    public void theConfirmedLocationGoesWithTheClockIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.7749);
        here.setLongitude(-122.4194);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);

        clock.findViewById(R.id.clock_in).performClick();
        Activity codes = TaScreen.launchForResult(home);
        TaScreen.tapRow(codes.getWindow().getDecorView(), R.id.project_codes_recycler_view, 0);
        TaScreen.returnResult(home, codes);
        Activity confirm = TaScreen.launchForResult(home);
        assertTrue(confirm.findViewById(R.id.map_view).isShown());
        assertFalse(confirm.findViewById(R.id.location_inaccurate_text).isShown());
        confirm.findViewById(R.id.confirm_location).performClick();
        com.telnetec.AppLauncher.returnResult(home, confirm);

        ReportTime sent = EssentialTimekeeperData.sharedInstance().getReportTime();
        assertEquals("CLOCK_IN", sent.getTimeAction());
        assertEquals("37.7749", sent.getLatitude());
        assertEquals("-122.4194", sent.getLongitude());
        DemoSession.idle(3000);
        assertTrue(shown(R.id.clock_out));
    }
}
