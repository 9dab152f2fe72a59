/*
 * Robolectric tests that reach employee profiles the way a user does, by tapping a directory row
 * through PeopleScreens. They check what a profile shows and which intents its taps start.
 * installAppFor registers a fake activity in Robolectric's package manager so an action can
 * resolve; before that, a tap that needs such an app starts nothing. The @Before method clears the
 * demo's web anchors and stops HrServer. Only the web-anchor test starts the server, and it clears
 * and stops it again in finally.
 */
package com.telnetec.components.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.people.orgchart.OrgChartActivity;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;
import com.telnetec.components.webanchor.WebAnchorDemoEssentialData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PeopleContactActivityTest {

    /**
     * Joins every text in the whole content view with ", ", so one string captures a profile's
     * layout order.
     */
    private static String shown(PeopleContactActivity profile) {
        return PeopleScreens.text(profile.findViewById(android.R.id.content));
    }

    /** Installs an app that handles the action, as a phone's dialer, messages or mail app does. */
    private static void installAppFor(String action, String scheme) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The action is appended to the class name so each action gets its own fake activity;
        // addActivityIfNotPresent makes a second call with the same action harmless.
        ComponentName app = new ComponentName("com.example.apps", "com.example.apps." + action);
        packageManager.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With no scheme, the filter matches intents that carry no data, as the chooser intent
        // below does.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // Without this filter the activity exists but resolves no intent, so taps would still
        // start nothing.
        packageManager.addIntentFilterForActivity(app, filter);
    }

    /** As in a new process: no demo web anchors fetched yet, and no server unless a test starts it. */
    @Before
    public void noDemoWebAnchorsFetchedYet() {
        // The demo keeps its web anchors in a shared instance, so an earlier test's fetch would
        // otherwise show up in this one.
        WebAnchorDemoEssentialData.INSTANCE.setWebAnchors(null);
        HrServer.stop();
    }

    @Test
    public void profileShowsDepartmentLocationTimeOffManagerAndReports() throws Exception {
        HomeActivity home = DemoSession.openHome();

        PeopleContactActivity sam = PeopleScreens.openProfile(home, "Sam Ortega");
        assertEquals("Logistics Specialist, Operations, Brightside Demo Co., Austin Office, Out of office, "
                + "Work phone, (415) 555-0234 ext. 34, Email, sam.ortega@example.com, See in org chart, Manager, "
                + "JA, Jordan Avery, Operations Manager", shown(sam));

        PeopleContactActivity jordan = PeopleScreens.openProfile(home, "Jordan Avery");
        RecyclerView reports = jordan.findViewById(R.id.reports_list_view);
        assertEquals(View.VISIBLE, jordan.findViewById(R.id.reports_label).getVisibility());
        // All six direct reports are listed as rows, including reports that the directory itself
        // does not list.
        assertEquals(6, PeopleScreens.rows(reports).size());
        PeopleScreens.row(reports, "Lee Chen").performClick();
        // getNextStartedActivity removes and returns the intent the click recorded, so each call
        // sees only the latest start.
        Intent lee = shadowOf(jordan).getNextStartedActivity();
        assertEquals("995026", ((Employee) lee.getParcelableExtra(PeopleContactActivity.EMPLOYEE_EXTRA)).id);
        assertTrue(shown(jordan).contains("Manager, MR, Morgan Reyes, Chief Executive Officer"));
    }

    @Test
    public void callTextAndEmailHandTheContactToThePhonesApps() throws Exception {
        PeopleContactActivity jordan = PeopleScreens.openProfile(DemoSession.openHome(), "Jordan Avery");

        // Without an app for it, a tap starts nothing.
        jordan.findViewById(R.id.work_phone_row).performClick();
        // No dialer is installed yet, so the tap must not start anything rather than start an
        // intent nobody handles.
        assertNull(shadowOf(jordan).getNextStartedActivity());

        installAppFor(Intent.ACTION_DIAL, "tel");
        installAppFor(Intent.ACTION_SENDTO, "smsto");
        // The email row wraps its intent in a chooser, so the chooser action needs a handler as
        // well, with no scheme.
        installAppFor(Intent.ACTION_CHOOSER, null);
        jordan.findViewById(R.id.work_phone_row).performClick();
        Intent call = shadowOf(jordan).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+14155550224", call.getDataString());

        // The work number has an extension, so only the personal number offers a text.
        assertEquals(View.GONE, jordan.findViewById(R.id.work_sms_layout).getVisibility());
        jordan.findViewById(R.id.personal_sms_button).performClick();
        Intent text = shadowOf(jordan).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:+14155550124", text.getDataString());

        jordan.findViewById(R.id.email_row).performClick();
        // The chooser's EXTRA_INTENT holds the real mail intent, whose data is a bare "mailto:"
        // while the address travels in EXTRA_EMAIL.
        Intent mail = shadowOf(jordan).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("jordan.avery@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void seeInOrgChartCentresTheChartOnTheEmployee() throws Exception {
        PeopleContactActivity lee = PeopleScreens.openProfile(DemoSession.openHome(), "Lee Chen");

        lee.findViewById(R.id.see_in_org_chart).performClick();
        // Launching the recorded intent gives the actual chart activity, so its centred name can
        // be read.
        OrgChartActivity chart = (OrgChartActivity) AppLauncher.launch(shadowOf(lee).getNextStartedActivity());

        assertEquals("Lee Chen", PeopleScreens.text(chart.findViewById(R.id.employee_name)));
    }

    @Test
    public void onlyTheOwnProfileOffersUpdateMyInfo() throws Exception {
        HomeActivity home = DemoSession.openHome();

        // A colleague's profile has no update item at all, not a hidden or disabled one.
        assertNull(AppLauncher.menuItem(PeopleScreens.openProfile(home, "Lee Chen"), R.id.update_my_info));

        PeopleContactActivity jordan = PeopleScreens.openProfile(home, "Jordan Avery");
        AppLauncher.tapMenuItem(jordan, R.id.update_my_info);
        Intent update = shadowOf(jordan).getNextStartedActivity();
        assertEquals(UserInfoUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The default passed is true, so the check fails if the extra is missing; it passes only
        // when the profile sets it to false.
        assertFalse(update.getBooleanExtra(UserInfoUpdateActivity.IS_FIRST_TRY, true));
    }

    @Test
    public void aColleaguesProfileListsTheDemosProfileWebAnchors() throws Exception {
        // reset starts the server here, unlike @Before, which leaves it stopped.
        HrServer.reset();
        try {
            PeopleContactActivity lee = PeopleScreens.openProfile(DemoSession.openHome(), "Lee Chen");
            RecyclerView anchors = lee.findViewById(R.id.web_anchors);
            // Polls at most 400 times, about 8 seconds. The real sleep gives the server's answer
            // time to arrive, and idle runs whatever that answer posts to the screen.
            for (int i = 0; i < 400 && PeopleScreens.rows(anchors).isEmpty(); i++) {
                DemoSession.idle(10);
                Thread.sleep(10);
            }

            // Only the anchors for employee profiles, not the marketplace's "Perks".
            assertEquals("Reviews", PeopleScreens.text(anchors));
        } finally {
            // Runs even when an assertion fails, so later tests never see these anchors or a
            // running server.
            WebAnchorDemoEssentialData.INSTANCE.setWebAnchors(null);
            HrServer.stop();
        }
    }
}
