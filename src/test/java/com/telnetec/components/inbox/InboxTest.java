/*
 * Exercises the demo inbox under Robolectric through InboxScreens helpers, which find a row by its
 * text, launch the screen a tap records, and read then dismiss the latest dialog. Most tests open
 * home through DemoSession, open a task or notification, first submit empty or malformed input to
 * check the validation message, then submit valid input. They then check that the screen finishes,
 * the item leaves the inbox list and appears in a newly opened archive. Saved values are read back
 * from the EssentialInboxData singleton's current action or sub-action. Screens started for a
 * result, the signature pad and the file chooser, are answered by hand with receiveResult.
 */
package com.telnetec.components.inbox;

import static com.telnetec.components.inbox.InboxScreens.dialogMessage;
import static com.telnetec.components.inbox.InboxScreens.openArchive;
import static com.telnetec.components.inbox.InboxScreens.openRow;
import static com.telnetec.components.inbox.InboxScreens.row;
import static com.telnetec.components.inbox.InboxScreens.rows;
import static com.telnetec.components.inbox.InboxScreens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.activities.SignatureActivity;
import com.telnetec.components.R;
import com.telnetec.components.inbox.adapters.InboxDataAdapter;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The inbox tab of the demo: its list, completing tasks, "can't complete", notifications and the
 * routes that open them.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void listShowsTasksThenNotificationsAndOpensThemAndTheArchive() throws Exception {
        HomeActivity home = DemoSession.openHome();
        List<String> rows = rows(home.findViewById(R.id.inbox_recycler_view));
        // Index 6 holds the last task and index 7 the first notification, so the ten rows split
        // into seven tasks followed by three notifications.
        assertEquals(10, rows.size());
        assertTrue(rows.get(0).contains("Review a time off request from Lee Chen"));
        assertTrue(rows.get(6).contains("Upload a photo ID"));
        assertTrue(rows.get(7).contains("Your time off request was approved"));

        // Both rows are opened from the same home screen; each openRow reads only the intent its
        // own tap records.
        assertTrue(openRow(home, "Choose your team shirt size") instanceof InboxActionActivity);
        assertTrue(openRow(home, "Office closed for the holidays") instanceof InboxNotificationActivity);

        // Each archiveRows call launches a new archive screen, so it reflects the state at that
        // moment; the handbook task starts outside the archive.
        assertTrue(archiveRows(home).contains("Set up direct deposit"));
        assertFalse(archiveRows(home).contains("Read the employee handbook"));
    }

    @Test
    public void singleSubActionIsFilledInlineAndTheTaskMovesToTheArchive() throws Exception {
        HomeActivity home = DemoSession.openHome();
        Activity task = openRow(home, "Add an emergency contact");
        View submit = task.findViewById(R.id.primary_subaction_cta);

        // An empty value is refused with a dialog rather than a field error.
        submit.performClick();
        assertEquals("Please enter a value.", dialogMessage());
        ((EditText) task.findViewById(R.id.data)).setText(" Sam Lee 555-0100 ");
        submit.performClick();
        DemoSession.idle(1000);

        assertTrue(task.isFinishing());
        InboxSubActionSingleValue saved = (InboxSubActionSingleValue)
                EssentialInboxData.sharedInstance().getCurrentInboxAction().getSubActions().get(0);
        assertEquals("Sam Lee 555-0100", saved.getValue());
        assertFalse(rows(home.findViewById(R.id.inbox_recycler_view)).toString().contains("Add an emergency contact"));
        assertTrue(archiveRows(home).contains("Add an emergency contact"));
    }

    @Test
    public void confirmationButtonThatOnlySubmitsArchivesTheTaskOnTheFirstTap() throws Exception {
        HomeActivity home = DemoSession.openHome();
        RecyclerView list = home.findViewById(R.id.inbox_recycler_view);
        // The tap makes this task the singleton's current action before its screen exists;
        // changing its primary button before launching the recorded intent means the built screen
        // sees shouldCloseAction false.
        row(list, "Read the employee handbook").performClick();
        InboxSubActionConfirmation confirmation = (InboxSubActionConfirmation)
                EssentialInboxData.sharedInstance().getCurrentInboxAction().getSubActions().get(0);
        confirmation.getCtaInfo().getPrimary().setShouldCloseAction(false);
        Activity task = AppLauncher.launch(shadowOf(home).getNextStartedActivity());
        DemoSession.idle(1000);

        task.findViewById(R.id.primary_subaction_cta).performClick();
        DemoSession.idle(1000);

        // Even with shouldCloseAction false, the first tap finishes the screen and moves the task
        // to the archive.
        assertTrue(task.isFinishing());
        assertFalse(rows(list).toString().contains("Read the employee handbook"));
        assertTrue(archiveRows(home).contains("Read the employee handbook"));
    }

    @Test
    public void severalSubActionsAreListedAndEachOpensItsOwnScreen() throws Exception {
        HomeActivity home = DemoSession.openHome();
        Activity task = openRow(home, "Update your personal details");
        assertTrue(AppLauncher.visibleTexts(task).contains("8 tasks"));

        RecyclerView subActions = task.findViewById(R.id.subactions_recycler_view);
        Activity email = tapAndOpen(task, row(subActions, "Personal email address"));
        // "Task 2 of 8" shows the email field is the second of the eight sub-actions listed.
        assertTrue(AppLauncher.visibleTexts(email).contains("Task 2 of 8"));
        View submit = email.findViewById(R.id.submit);
        ((EditText) email.findViewById(R.id.data)).setText("jordan.avery@");
        submit.performClick();
        assertEquals("Please enter a valid email address.", dialogMessage());
        ((EditText) email.findViewById(R.id.data)).setText("jordan.avery@example.com");
        submit.performClick();
        DemoSession.idle(1000);

        // Submitting the sub-action finishes both its own screen and the parent task screen.
        assertTrue(email.isFinishing());
        assertTrue(task.isFinishing());
        assertEquals("jordan.avery@example.com",
                ((InboxSubActionSingleValue) EssentialInboxData.sharedInstance().getCurrentInboxSubAction()).getValue());
        assertFalse(rows(home.findViewById(R.id.inbox_recycler_view)).toString().contains("Update your personal details"));
    }

    @Test
    public void signatureIsDrawnOnTheSignaturePad() throws Exception {
        HomeActivity home = DemoSession.openHome();
        Activity task = openRow(home, "Sign the confidentiality agreement");
        View submit = task.findViewById(R.id.primary_subaction_cta);
        ((EditText) task.findViewById(R.id.name)).setText("Jordan Avery");
        submit.performClick();
        assertEquals("Please add your signature.", dialogMessage());

        task.findViewById(R.id.signature_card).performClick();
        // The signature screen is started for a result; it is built by hand from the recorded
        // intent, and setup() takes it through create, start and resume.
        ShadowActivity.IntentForResult request = shadowOf(task).getNextStartedActivityForResult();
        Activity pad = Robolectric.buildActivity(SignatureActivity.class, request.intent).setup().get();
        draw(pad.findViewById(R.id.signature_pad));
        pad.findViewById(R.id.save).performClick();
        assertTrue(pad.isFinishing());
        // Passing the pad's result code and data back to the task is what makes the signature
        // image appear.
        shadowOf(task).receiveResult(request.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        assertEquals(View.VISIBLE, task.findViewById(R.id.signature_image).getVisibility());
        submit.performClick();
        DemoSession.idle(1000);
        assertTrue(task.isFinishing());
        InboxSubActionSignature saved = (InboxSubActionSignature)
                EssentialInboxData.sharedInstance().getCurrentInboxAction().getSubActions().get(0);
        assertEquals("Jordan Avery", saved.getName());
        // The signature is stored as a PNG data URI, not as a file path.
        assertTrue(saved.getSignature().startsWith("data:image/png;base64,"));
    }

    @Test
    public void fileFromTheGalleryIsUploaded() throws Exception {
        HomeActivity home = DemoSession.openHome();
        Activity task = openRow(home, "Upload a photo ID");
        View submit = task.findViewById(R.id.primary_subaction_cta);
        submit.performClick();
        assertEquals("Please upload a file.", dialogMessage());

        task.findViewById(R.id.file).performClick();
        // The file tap starts a chooser for a result rather than a plain screen.
        ShadowActivity.IntentForResult chooser = shadowOf(task).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri picked = Uri.parse("content://com.example.gallery/photos/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 600×400 bitmap encoded as PNG supplies real image bytes; PNG ignores the quality value
        // of 100.
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RoboCursor gallery = new RoboCursor();
        gallery.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        gallery.setResults(new Object[][]{{"/storage/emulated/0/DCIM/id.png"}});
        // The shadow resolver answers a query on the picked Uri with a cursor holding one DATA
        // path, and opening the Uri with the PNG bytes.
        shadowOf(task.getContentResolver()).setCursor(picked, gallery);
        shadowOf(task.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the picked Uri as data is what the task reads as the chosen file.
        shadowOf(task).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        DemoSession.idle(1000);

        assertEquals(View.VISIBLE, task.findViewById(R.id.file_uploaded).getVisibility());
        submit.performClick();
        DemoSession.idle(1000);
        assertTrue(task.isFinishing());
        InboxSubActionFile saved = (InboxSubActionFile)
                EssentialInboxData.sharedInstance().getCurrentInboxAction().getSubActions().get(0);
        // The stored value is this host string, not the local path the cursor gave.
        assertEquals("www.demo-files.example", saved.getValue());
    }

    @Test
    public void cantCompleteNeedsAReasonAndArchivesTheTask() throws Exception {
        HomeActivity home = DemoSession.openHome();
        Activity task = openRow(home, "Choose your team shirt size");
        // "Can't complete" opens its own screen, which owns the reason field and the submit
        // button.
        Activity cantComplete = tapAndOpen(task, task.findViewById(R.id.cant_complete));
        View submit = cantComplete.findViewById(R.id.submit);

        submit.performClick();
        assertEquals("Please tell us why this task can't be completed.", dialogMessage());
        ((EditText) cantComplete.findViewById(R.id.reason)).setText("We have no team event this year.");
        submit.performClick();
        DemoSession.idle(1000);

        assertTrue(cantComplete.isFinishing());
        assertTrue(task.isFinishing());
        assertFalse(rows(home.findViewById(R.id.inbox_recycler_view)).toString().contains("Choose your team shirt size"));
        assertTrue(archiveRows(home).contains("Choose your team shirt size"));
    }

    @Test
    public void notificationShowsItsHtmlIsMarkedReadAndIsArchived() throws Exception {
        HomeActivity home = DemoSession.openHome();
        RecyclerView list = home.findViewById(R.id.inbox_recycler_view);
        Activity notification = openRow(home, "Office closed for the holidays");
        WebView html = notification.findViewById(R.id.html);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("offices are closed on Dec 25"));
        // Index 9 is the tenth and last row, the holiday notification; opening it has marked the
        // adapter's item as read.
        InboxItem item = ((InboxDataAdapter) list.getAdapter()).getDataList().get(9);
        assertTrue(item.getInboxNotification().is_read());

        notification.findViewById(R.id.archive).performClick();
        DemoSession.idle(1000);
        assertTrue(notification.isFinishing());
        assertFalse(rows(list).toString().contains("Office closed for the holidays"));
        assertTrue(archiveRows(home).contains("Office closed for the holidays"));
    }

    @Test
    public void routesOpenTheTaskAndTheNotification() throws Exception {
        HomeActivity home = DemoSession.openHome();
        // Ids 1006 and 5002 in the routes pick the personal-details task and the pay-stub
        // notification.
        Activity task = openRoute(home, "/inbox/action/1006");
        assertTrue(task instanceof InboxActionActivity);
        assertTrue(AppLauncher.visibleTexts(task).contains("Update your personal details"));

        Activity notification = openRoute(home, "/inbox/notification/5002");
        assertTrue(notification instanceof InboxNotificationActivity);
        assertTrue(shadowOf((WebView) notification.findViewById(R.id.html)).getLastLoadDataWithBaseURL().data
                .contains("Your pay stub for Dec 11, 2026 is ready"));
    }

    /** The rows of the archive screen, opened from the inbox's menu. */
    private static String archiveRows(Activity home) throws ClassNotFoundException {
        Activity archive = openArchive(home);
        assertTrue(archive instanceof InboxArchiveActivity);
        // Reads all archive rows joined into one string, so callers test with contains.
        return rows(archive.findViewById(R.id.inbox_recycler_view)).toString();
    }

    /** Opens the home screen with a route, as a push notification does, and the screen it opens. */
    private static Activity openRoute(Activity home, String route) throws ClassNotFoundException {
        // A second HomeActivity is launched with a "route" extra; the screen it returns is then
        // checked for its type.
        Activity screen = AppLauncher.launch(new Intent(home, HomeActivity.class).putExtra("route", route));
        DemoSession.idle(1000);
        return screen;
    }

    /** A stroke across the pad, as a finger draws it. */
    private static void draw(SignaturePad pad) {
        // Every event shares the same down time; the stroke goes down at (10,10), moves ten times
        // 10 ms apart by 20 px right and 8 px down each, reaching (210,90) at 100 ms.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 20, 10 + i * 8, 0));
        }
        // Lifting at the last move's point at 120 ms ends the stroke, so the pad holds a drawn
        // line before Save is tapped.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 210, 90, 0));
    }
}
