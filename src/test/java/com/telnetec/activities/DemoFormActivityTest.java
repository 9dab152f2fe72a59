/*
 * Drives the demo sign-up form under Robolectric. Each test reaches the form from the welcome
 * screen through openForm, fills its seven fields with fill, and taps launch. The accepted path
 * waits on the main looper for the next started activity, then checks the home screen's tabs, the
 * checkout link and that the welcome button now skips the form. The rejection path reads the
 * latest dialog's message for each bad value. FIELDS and GOOD are parallel arrays read with the
 * same index, so a case's field index picks both the view and the value it replaces.
 */
package com.telnetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.components.R;
import com.telnetec.network.Requester;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The demo form reached from the welcome screen's "Try demo": a filled form starts the demo (sent to
 * the stand-in HR server), and each validation rule stops it with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoFormActivityTest {

    /**
     * The order here matches GOOD and the indexes used in the rejection cases: 0 first name, 2
     * email, 3 phone, 4 zip, 5 company name, 6 employee count.
     */
    private static final int[] FIELDS = {R.id.first_name, R.id.last_name, R.id.email, R.id.phone_number,
            R.id.zip_code, R.id.company_name, R.id.demo_number_of_employees_in_company};
    private static final String[] GOOD = {"Ana", "Ruiz", "Ana.Ruiz@Example.com", "4155550100", "94105",
            "Acme Co.", "25"};

    /**
     * Runs once, after every test of the class has finished, so the server lives across both
     * tests.
     */
    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Test
    public void filledFormStartsTheDemoOnTheHomeScreenAndIsNotAskedAgain() throws Exception {
        // Resets the server before the one test here that actually sends the form; the other test
        // asserts that nothing is sent.
        HrServer.reset();
        Activity form = openForm();
        fill(form, GOOD);

        form.findViewById(R.id.launch_demo).performClick();

        // The form's answer arrives asynchronously, so the next activity only exists after the
        // main looper has run the response; asserting at once would see no started intent.
        Intent next = awaitStartedActivity(form);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents but does not create the activities, so the home
        // screen is launched from the intent and idled before its texts are read.
        HomeActivity home = (HomeActivity) AppLauncher.launch(next);
        DemoSession.idle(2000);
        List<String> texts = AppLauncher.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "See pricing", "Inbox", "Time Off", "People", "Time & Attendance", "More")));

        // "See pricing" opens the checkout on the app's server with what the form stored.
        home.findViewById(R.id.demo_see_pricing_label).performClick();
        // The checkout URL arrives as the "url" extra. Clearing the query leaves the base to
        // compare with YP3_OAUTH_SERVER_URL + "/to/checkout", and the query carries what the form
        // stored: the email lowercased and the zip "94105" unchanged.
        Uri checkout = Uri.parse(shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        assertEquals(Requester.YP3_OAUTH_SERVER_URL + "/to/checkout", checkout.buildUpon().clearQuery().build().toString());
        assertEquals("ana.ruiz@example.com", checkout.getQueryParameter("email"));
        assertEquals("94105", checkout.getQueryParameter("companyZip"));

        // A fresh launch plus the demo button must now start HomeActivity directly, which shows
        // that the form is not asked for again once a demo has started.
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.demo_button).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRuleShowsItsOwnErrorAndSendsNothing() throws Exception {
        // One form serves all cases. Each pass refills every field from GOOD first, so exactly one
        // field is bad at a time.
        Activity form = openForm();
        // {field index, bad value, the error it must show}
        Object[][] cases = {
                {0, "  ", R.string.demo_first_name_error_message},
                {1, "", R.string.demo_last_name_error_message},
                {2, "ana.ruiz@", R.string.demo_email_error_message},
                {3, "415555010", R.string.demo_phone_number_error_message},
                {3, "41555501001", R.string.demo_phone_number_error_message},
                {4, "9410", R.string.demo_zip_code_error_message},
                {4, "9410a", R.string.demo_zip_code_error_message},
                {5, "&&", R.string.demo_comapny_name_error_message},
                {6, "", R.string.demo_company_size_error_message},
        };
        // Example: {3, "415555010", ...} puts nine digits in the phone field and {3,
        // "41555501001", ...} puts eleven, so both a too-short and a too-long number must show the
        // phone error.
        for (Object[] c : cases) {
            fill(form, GOOD);
            ((EditText) form.findViewById(FIELDS[(int) c[0]])).setText((String) c[1]);

            form.findViewById(R.id.launch_demo).performClick();

            // The message is read from android.R.id.message of the latest dialog and compared with
            // the string resource. The assertion message quotes the bad value, which identifies
            // the failing case.
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("'" + c[1] + "'", form.getString((int) c[2]), message.getText().toString());
            // After dismissing, the progress bar must be hidden and no activity started: a
            // rejected form sends nothing.
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(android.view.View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
            // getNextStartedActivity also removes the intent it returns, so each case sees only
            // what its own click started.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    /**
     * From a fresh app launch, the welcome screen's demo button starts the form, and launch
     * creates it from the recorded intent.
     */
    static Activity openForm() throws ClassNotFoundException {
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.demo_button).performClick();
        return AppLauncher.launch(shadowOf(welcome).getNextStartedActivity());
    }

    /** Runs the main thread until the activity starts another, as the server's answer arrives. */
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // The deadline is 20 s. On timeout, started stays null and the assertNotNull below fails
        // with a message rather than hanging.
        long deadline = System.currentTimeMillis() + 20000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < deadline) {
            // Each pass runs whatever the response has posted to the main looper, then sleeps 5 ms
            // so the network thread can deliver more.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("The form was not accepted", started);
        return started;
    }

    /**
     * values needs at least FIELDS.length entries. setText replaces each field's whole content, so
     * a refill clears the previous case's bad value.
     */
    static void fill(Activity form, String[] values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }
}
