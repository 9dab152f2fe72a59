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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.SignInScreens;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.TaScreen;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.projectcodes.ProjectCodesActivity;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimekeeperFragmentTest {

    @Rule
    public final TestRule server = HrServer.eachTest();

    private HomeActivity home;
    private View clock;

    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    private void openTheDemoClock() throws Exception {
        home = TaScreen.open();
        clock = TaScreen.page(home, 0).getView();
    }

    /**
     * Maya Chen's clock, signed in on the stand-in server: her company has labor fields, and her
     * clock asks for the location at clock-in.
     */
    private void openMayasClock() throws Exception {
        home = SignInScreens.home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showTab(home, 3);
        TaScreen.await(() -> AppLauncher.visibleTexts(home).contains("Clock in"));
        clock = TaScreen.page(home, 0).getView();
    }

    /**
     * Taps the button and goes through the screens that it opens: picks the project code at the
     * position, the first value of each labor field, and the device's location if it has one, else
     * goes on without.
     */
    private void act(int buttonId, int projectCode) throws Exception {
        clock.findViewById(buttonId).performClick();
        // The screens the clock starts for a result, the last first (plain starts are listed as -1).
        for (ShadowActivity.IntentForResult next; (next = shadowOf(home).peekNextStartedActivityForResult()) != null
                && next.requestCode >= 0; ) {
            Activity screen = TaScreen.launchForResult(home);
            if (screen instanceof ProjectCodesActivity) {
                TaScreen.tapRow(screen.getWindow().getDecorView(), R.id.project_codes_recycler_view, projectCode);
            } else if (screen instanceof SelectLaborFieldsActivity) {
                ViewPager pages = screen.findViewById(R.id.fragment_holder);
                while (!screen.isFinishing()) {
                    Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().getFragments()
                            .get(pages.getCurrentItem());
                    TaScreen.tapRow(page.getView(), R.id.rv_items, 0);
                }
            } else {
                View confirm = screen.findViewById(R.id.confirm_location);
                (confirm.isShown() ? confirm : screen.findViewById(R.id.continue_without_location_services)).performClick();
            }
            TaScreen.returnResult(home, screen);
        }
    }

    private boolean shown(int id) {
        return clock.findViewById(id).isShown();
    }

    /** The device gives its location, accurate enough. */
    private static void giveTheDeviceALocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.7749);
        here.setLongitude(-122.4194);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
    }

    /** The employee's latest time entry, as the server gives it on a new read of the clock's state. */
    private static TimeDuration latestEntry() throws Exception {
        State[] read = new State[1];
        Dependencies.instance().requester().taStateRequest(state -> read[0] = state, null);
        TaScreen.await(() -> read[0] != null);
        return read[0].getLatestDuration();
    }

    @Test
    public void clockInBreakSwitchProjectCodeAndClockOut() throws Exception {
        openTheDemoClock();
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
        openTheDemoClock();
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
        openTheDemoClock();
        giveTheDeviceALocation();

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

    /** Signed in, a new code while clocked in is a switch: the server ends the entry and goes on with the new code. */
    @Test
    public void aSwitchWhileClockedInReachesTheServerWithTheNewCode() throws Exception {
        openMayasClock();
        act(R.id.clock_in, 0);
        TaScreen.await(() -> TaScreen.texts(clock, R.id.project_code_description).equals(Arrays.asList("OPS – Warehouse operations")));

        act(R.id.change_project_code, 1);
        TaScreen.await(() -> TaScreen.texts(clock, R.id.project_code_description).equals(Arrays.asList("SUP – Customer support")));
        assertTrue(shown(R.id.clock_out));
        assertEquals(42, EssentialTimekeeperData.sharedInstance().getState().getLastProjectCode_id());
    }

    @Test
    public void aClockInThatAsksForTheLocationSendsTheDevicesLocation() throws Exception {
        openMayasClock();
        giveTheDeviceALocation();
        act(R.id.clock_in, 0);
        TaScreen.await(() -> shown(R.id.clock_out));

        String entry = GsonUtil.getGson().toJson(latestEntry());
        assertTrue(entry, entry.contains("\"latitudeIn\":\"37.7749\"") && entry.contains("\"longitudeIn\":\"-122.4194\""));
    }

    @Test
    public void theLaborFieldsChosenAtClockInAreKept() throws Exception {
        openMayasClock();
        act(R.id.clock_in, 0);
        TaScreen.await(() -> shown(R.id.clock_out));

        List<String> kept = new ArrayList<>();
        for (LaborField field : latestEntry().getSelectedLaborFields()) {
            kept.add(field.getName());
        }
        assertEquals(Arrays.asList("Receiving", "Picking"), kept);
    }

    /**
     * A break is taken on the code worked before it: the demo answers the break with the project
     * code that it carried (OPS-200's id is 12), as the state's current code.
     */
    @Test
    public void aBreakCarriesTheProjectCodeWorkedOn() throws Exception {
        openTheDemoClock();
        act(R.id.clock_in, 1);
        assertEquals(Arrays.asList("OPS-200 – Customer deliveries"), TaScreen.texts(clock, R.id.project_code_description));

        act(R.id.take_a_break, -1);
        assertTrue(shown(R.id.on_break_clock_in));
        assertEquals(12, EssentialTimekeeperData.sharedInstance().getState().getLastProjectCode_id());
    }

    /**
     * The labor field screen of a clock-in, created again by the system (as when the device is
     * turned), still lists its group's fields.
     */
    @Test
    public void theLaborFieldScreenCreatedAgainListsItsFields() throws Exception {
        openMayasClock();
        clock.findViewById(R.id.clock_in).performClick();
        Activity codes = TaScreen.launchForResult(home);
        TaScreen.tapRow(codes.getWindow().getDecorView(), R.id.project_codes_recycler_view, 0);
        TaScreen.returnResult(home, codes);

        ActivityController<SelectLaborFieldsActivity> fields = Robolectric.buildActivity(
                SelectLaborFieldsActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
        fields.recreate();
        DemoSession.idle(1000);
        Fragment page = fields.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("Receiving", "Shipping", "Returns"), TaScreen.texts(page.getView(), R.id.description));
    }
}
