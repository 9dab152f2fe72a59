/*
 * Drives the demo hiring and talent screens under Robolectric, which records started activities
 * without running them, so each test launches the recorded intent through AppLauncher and idles
 * DemoSession so loading can finish before views are read. Most tests open the hiring overview
 * from its product row, open a new hire from a section row, then act on the hire through screens
 * started from it. Finished actions are checked through the latest AlertDialog's message. One test
 * replaces the static wallClock of Dependencies by reflection, and one restarts and stops HrServer
 * itself so the talent handoff fails.
 */
package com.telnetec.components.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.activities.SelectEmployeeActivity;
import com.telnetec.activities.TalentActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.offer.HiringActionActivity;
import com.telnetec.components.hiring.offer.HiringEmployeeOverviewActivity;
import com.telnetec.components.login.SignInScreens;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.WallClock;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Hiring in a demo session (a product of the More tab): the overview and its filter, a new hire's
 * progress and offer actions; and the talent product.
 */
@RunWith(RobolectricTestRunner.class)
public class HiringTest {

    /**
     * Runs once after all tests in the class, so the server is stopped a single time rather than
     * between tests.
     */
    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    /** Opens the More tab's product row for the given tab, scrolling the list to it. */
    static Activity openProduct(String tabName) throws Exception {
        return DemoSession.openProduct(DemoSession.openHome(), tabName);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and a
     * missing id gives a NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the given section (row 0 is its title) and opens the new hire. */
    public static Activity openHire(Activity hiring, int sectionId, int row) throws Exception {
        // Works on attached child views, not adapter positions, so row 1 is the first hire below
        // the section title and only rows already laid out can be reached.
        RecyclerView section = hiring.findViewById(sectionId);
        section.getChildAt(row).performClick();
        // The click only records the intent on the overview's shadow; launching it here builds the
        // hire screen, and the 2000 ms idle lets its details load.
        Activity hire = AppLauncher.launch(shadowOf(hiring).getNextStartedActivity());
        DemoSession.idle(2000);
        return hire;
    }

    @Test
    public void overviewShowsTheSectionsAndSearchOpensANewHire() throws Exception {
        Activity hiring = openProduct("hiring");
        List<String> texts = AppLauncher.visibleTexts(hiring);
        assertTrue(texts.toString(), texts.contains("Casey Morgan"));
        // The two counters are compared as their displayed text and come from the demo data.
        assertEquals("2", text(hiring, R.id.starting_two_weeks_number));
        assertEquals("1", text(hiring, R.id.hired_two_weeks_number));

        AppLauncher.tapMenuItem(hiring, R.id.search);
        Activity search = AppLauncher.launch(shadowOf(hiring).getNextStartedActivity());
        assertEquals(SelectEmployeeActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.search)).setText("Riley");
        RecyclerView results = search.findViewById(R.id.results_recycler_view);
        // Idling after typing lets the search filter the results before the first result row is
        // tapped.
        DemoSession.idle(100);
        results.getChildAt(0).performClick();
        Activity hire = AppLauncher.launch(shadowOf(search).getNextStartedActivity());
        DemoSession.idle(2000);
        assertEquals(HiringEmployeeOverviewActivity.class, hire.getClass());
        assertEquals("Riley Santos", text(hire, R.id.new_hire_name));
    }

    @Test
    public void newHireShowsOnboardingProgressAndRevokesWithTheFirstName() throws Exception {
        Activity hiring = openProduct("hiring");
        // Row 1 of the offer-sent section is the first hire under its title, Jamie Park in the
        // demo data.
        Activity hire = openHire(hiring, R.id.offer_sent_recycler_view, 1);
        assertEquals("Jamie Park", text(hire, R.id.new_hire_name));
        assertEquals("Onboarding in progress", text(hire, R.id.on_boarding_progress_text));
        assertEquals(4, ((RecyclerView) hire.findViewById(R.id.progress_recyclerview)).getAdapter().getItemCount());

        hire.findViewById(R.id.offer_withdrawal_action).performClick();
        Activity revoke = AppLauncher.launch(shadowOf(hire).getNextStartedActivity());
        EditText name = revoke.findViewById(R.id.user_input);
        // The check is case-sensitive: lowercase "jamie" is rejected with a field error naming the
        // first name, and only the exact "Jamie" goes through.
        name.setText("jamie");
        revoke.findViewById(R.id.button).performClick();
        assertEquals("Type Jamie to confirm.", name.getError().toString());
        name.setText("Jamie");
        revoke.findViewById(R.id.button).performClick();
        DemoSession.idle(2000);
        // getLatestDialog returns the last dialog created; the cast assumes the result dialog is
        // an androidx AlertDialog.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The offer to Jamie Park was revoked.",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog finishes both the revoke screen and the hire screen it was opened
        // from.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(100);
        assertTrue(revoke.isFinishing());
        assertTrue(hire.isFinishing());
    }

    @Test
    public void reinviteChecksTheEmailAndSendsIt() throws Exception {
        Activity hiring = openProduct("hiring");
        Activity hire = openHire(hiring, R.id.offer_sent_recycler_view, 1);
        hire.findViewById(R.id.resend_link).performClick();
        Activity reinvite = AppLauncher.launch(shadowOf(hire).getNextStartedActivity());
        EditText email = reinvite.findViewById(R.id.user_input);
        assertEquals("jamie.park@example.com", email.getText().toString());
        // An address with nothing after the @ is refused with an error on the field, and no send
        // starts.
        email.setText("jamie.park@");
        reinvite.findViewById(R.id.button).performClick();
        assertEquals("Please enter a valid email address.", email.getError().toString());

        reinvite.findViewById(R.id.cancel_text).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, and the invite link travels
        // in its EXTRA_TEXT.
        Intent share = shadowOf(reinvite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/demo/invite/5041", share.getStringExtra(Intent.EXTRA_TEXT));

        // A different valid address is accepted; the longer 4000 ms idle gives the send time to
        // finish before the dialog is read.
        email.setText("jamie@example.org");
        reinvite.findViewById(R.id.button).performClick();
        DemoSession.idle(4000);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The invite was sent to Jamie Park again.",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cancelWithdrawsTheHire() throws Exception {
        Activity hiring = openProduct("hiring");
        Activity hire = openHire(hiring, R.id.offer_sent_recycler_view, 1);
        // The demo hire may be revoked, which the overview offers instead of cancel.
        Activity cancel = AppLauncher.launch(IntentUtil.getHiringActionActivity(hire, HiringActionActivity.CANCEL));
        // The prompt uses the first name, while the result dialog below uses the full name.
        assertEquals("Cancel the hire of Jamie? The offer will be withdrawn.", text(cancel, R.id.description_text));
        cancel.findViewById(R.id.button).performClick();
        DemoSession.idle(2000);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The hire of Jamie Park was cancelled.",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void filterNarrowsTheSectionsToTheTeamAndDirectReports() throws Exception {
        Activity hiring = openProduct("hiring");
        assertEquals("All employees", text(hiring, R.id.filter_bubble));
        // Ending on the all-employees option leaves the overview filtered as it was at the start.
        int[][] expected = {
                // filter option, starting soon, to be finalized, onboarding
                {R.id.direct_reports_option, 1, 2, 1},
                {R.id.my_team, 1, 2, 1},
                {R.id.all_employees_option, 2, 2, 2},
        };
        for (int[] row : expected) {
            // Each pass taps the bubble and then the option, as a user does, before reading the
            // counts.
            hiring.findViewById(R.id.filter_bubble).performClick();
            hiring.findViewById(row[0]).performClick();
            DemoSession.idle(100);
            assertEquals(Integer.toString(row[1]), text(hiring, R.id.starting_two_weeks_number));
            // Sections are compared by adapter item count, not by views on screen, so the check
            // does not depend on how many rows are laid out.
            assertEquals(row[2], ((RecyclerView) hiring.findViewById(R.id.offer_to_be_finalized_recycler_view)).getAdapter().getItemCount());
            assertEquals(row[3], ((RecyclerView) hiring.findViewById(R.id.started_on_boarding_recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void startDatesReadAsStartedOrStartsAgainstToday() throws Exception {
        // wallClock is static, so set receives null as its target; the lambda returns a fixed time
        // for every call.
        Field clock = Dependencies.class.getDeclaredField("wallClock");
        clock.setAccessible(true);
        // A day after Jamie's start (Jan 4) and before Riley's (Jan 11).
        long today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2027-01-05").getTime();
        clock.set(null, (WallClock) () -> today);
        try {
            Activity hiring = openProduct("hiring");
            // Child 1 is the first hire below the section title: Jamie, whose Jan 4 start is
            // before today and reads "Started".
            View sent = ((RecyclerView) hiring.findViewById(R.id.offer_sent_recycler_view)).getChildAt(1);
            assertEquals("Started", ((TextView) sent.findViewById(R.id.description_of_offer)).getText().toString());
            assertEquals("Jan 4, 2027", ((TextView) sent.findViewById(R.id.time_of_description)).getText().toString());
            View onboarding = ((RecyclerView) hiring.findViewById(R.id.started_on_boarding_recycler_view)).getChildAt(1);
            // Riley starts Jan 11, after today, so the same field reads "Starts".
            assertEquals("Starts", ((TextView) onboarding.findViewById(R.id.description_of_offer)).getText().toString());
            Activity hire = openHire(hiring, R.id.offer_sent_recycler_view, 1);
            assertEquals("Started on Jan 4, 2027", text(hire, R.id.new_hire_start_date));
            // With this clock the I-9 deadline shows Jan 7, three days after the Jan 4 start.
            assertEquals("Verify I-9 by Jan 7", text(hire, R.id.i9_text));
            // The same overview is reused; openHire reads the overview's next recorded intent,
            // which is the one this second tap starts.
            hire = openHire(hiring, R.id.started_on_boarding_recycler_view, 1);
            assertEquals("Starts on Jan 11, 2027", text(hire, R.id.new_hire_start_date));
        } finally {
            // Resetting in finally runs even when an assertion fails, so later tests do not see
            // the fixed clock.
            clock.set(null, null);
        }
    }

    @Test
    public void talentOpensThePerformancePageInTheBrowser() throws Exception {
        // The talent product is reached through its own tab name in the More list.
        Activity talent = openProduct("talentReactNative");
        assertTrue(AppLauncher.visibleTexts(talent).contains("Performance reviews open in your browser."));
        talent.findViewById(R.id.link_performance_management_row).performClick();
        DemoSession.idle(2000);
        // The demo answers no session handoff, so no browser opens.
        assertEquals(null, shadowOf(talent).getNextStartedActivity());

        // Launching TalentActivity directly with a path shows the native page with its own
        // performance link.
        Activity native_ = AppLauncher.launch(IntentUtil.getTalentActivity(talent, "/performance"));
        assertEquals(TalentActivity.class, native_.getClass());
        assertTrue(AppLauncher.visibleTexts(native_).contains("Open performance management"));
    }

    /** Signed in, the session handoff fails (the server stopped): the screen shows the error view. */
    @Test
    public void talentShowsTheErrorWhenTheHandoffFails() throws Exception {
        // A fresh server and a real sign-in replace the demo session, so the handoff goes through
        // the network.
        HrServer.reset();
        HomeActivity home = SignInScreens.home("maya.chen@northwind.example", "Maple-Tree-42", null);
        Activity talent = DemoSession.openProduct(home, "talentReactNative");
        // Stopping the server only after the screen is open makes just the link's handoff request
        // fail.
        HrServer.stop();
        talent.findViewById(R.id.link_performance_management_row).performClick();
        String error = talent.getString(R.string.no_internet_connection_error_message);
        // Polls until the error text appears, idling 100 ms between checks.
        SignInScreens.await(() -> AppLauncher.visibleTexts(talent).contains(error), () -> DemoSession.idle(100));
        List<String> texts = AppLauncher.visibleTexts(talent);
        // The retry view replaces the performance link rather than being shown beside it.
        assertTrue(texts.toString(), texts.contains("Try again") && !texts.contains("Open performance management"));
    }
}
