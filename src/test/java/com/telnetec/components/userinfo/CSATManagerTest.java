/*
 * Checks when CSATManager shows its rating dialog and what each answer opens. The manager keeps
 * its counts in the CSATManager shared preferences and keeps a static flag for whether it has
 * shown in this process. newProcess clears that flag and the recorded dialogs, so each call
 * behaves as in a fresh start while the counts carry over. Dialogs are read back through
 * Robolectric's ShadowDialog.
 */
package com.telnetec.components.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import com.telnetec.components.R;
import com.telnetec.utils.DemoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * When the rating prompt shows (sessions, cancels, demo) and where its answers lead.
 */
@RunWith(RobolectricTestRunner.class)
public class CSATManagerTest {

    private Activity screen;
    /**
     * The manager's counters, seeded and read directly by key.
     */
    private SharedPreferences counts;

    @Before
    public void newProcess() throws Exception {
        // The flag is static, so it outlives the test instance; it is cleared by reflection to
        // mimic a new process.
        Field shown = CSATManager.class.getDeclaredField("presentedCsatInCurrentSession");
        shown.setAccessible(true);
        shown.set(null, false);
        ShadowDialog.reset();
        DemoUtil.setIsRunningDemo(false);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        counts = RuntimeEnvironment.getApplication().getSharedPreferences("CSATManager", Context.MODE_PRIVATE);
    }

    @Test
    public void itShowsAfterFifteenSessionsUntilCancelledTwiceAndNeverInTheDemo() throws Exception {
        CSATManager csat = new CSATManager();
        // With 14 sessions counted, the prompt is not yet due.
        counts.edit().putInt("number_of_sessions", 14).commit();
        csat.attemptToPresentCSAT(screen);
        assertNull(ShadowDialog.getLatestDialog());

        // A session counts once the app has run for 20 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        // The 20 seconds raised the count from 14 to 15, enough for the prompt, but demo mode
        // still suppresses it.
        assertEquals(15, counts.getInt("number_of_sessions", 0));
        DemoUtil.setIsRunningDemo(true);
        csat.attemptToPresentCSAT(screen);
        assertNull(ShadowDialog.getLatestDialog());
        DemoUtil.setIsRunningDemo(false);

        // Each round starts as a new process, clearing the in-session flag and the dialog record.
        for (int cancel = 0; cancel < 2; cancel++) {
            newProcess();
            csat.attemptToPresentCSAT(screen);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            // Submit stays disabled until a rating is given.
            assertFalse(prompt.findViewById(R.id.submit_button).isEnabled());
            prompt.findViewById(R.id.cancel_button).performClick();
            assertFalse(prompt.isShowing());
            ShadowDialog.reset();
        }
        // Two cancels are recorded, and after that even a new process no longer shows the prompt.
        assertEquals(2, counts.getInt("user_cancelled_csat_counter", 0));
        newProcess();
        csat.attemptToPresentCSAT(screen);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fiveStarsLeadToTheStoreAndFewerToTheFeedbackBox() throws Exception {
        // At 15 sessions the prompt is due straight away.
        counts.edit().putInt("number_of_sessions", 15).commit();
        CSATManager csat = new CSATManager();

        rate(csat, 5);
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The thanks dialog's rate button opens the store's market link for this package.
        thanks.findViewById(R.id.rate_this_app).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        // Rated: no more prompts.
        newProcess();
        csat.attemptToPresentCSAT(screen);
        assertNull(ShadowDialog.getLatestDialog());

        // Clears the rated mark so the prompt can show again for the lower rating.
        counts.edit().putBoolean("user_has_rated_app", false).commit();
        newProcess();
        rate(csat, 3);
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback.findViewById(R.id.feedback_edit_text) != null);
        // Under five stars a feedback box appears, and submit waits for some text.
        assertFalse(feedback.findViewById(R.id.submit_button).isEnabled());
        ((android.widget.EditText) feedback.findViewById(R.id.feedback_edit_text)).setText("More reports");
        assertTrue(feedback.findViewById(R.id.submit_button).isEnabled());
    }

    /**
     * Clears the dialog record first so the latest dialog is this prompt, then rates and submits;
     * the answer dialog that submit opens becomes the latest afterwards.
     */
    private void rate(CSATManager csat, int stars) {
        ShadowDialog.reset();
        csat.attemptToPresentCSAT(screen);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.rating_bar)).setRating(stars);
        prompt.findViewById(R.id.submit_button).performClick();
        assertFalse(prompt.isShowing());
    }
}
