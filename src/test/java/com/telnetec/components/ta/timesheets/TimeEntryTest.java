/*
 * Robolectric tests of the screens a manager uses to add, change, delete and check time entries on
 * an employee's timesheet over demo data. The helpers chain together. timesheetOf opens an
 * employee from the company page. day opens one day of that timesheet. newEntry and editWithNote
 * then drive the entry screens, which are started for a result and answered through TaScreen's
 * launch and return helpers. Most tests run on the demo session. One signs in against HrServer and
 * stops it partway, and one swaps the requester held by Dependencies through reflection to record
 * the note requests it sends.
 */
package com.telnetec.components.ta.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.SignInScreens;
import com.telnetec.components.ta.TaScreen;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.DemoRequester;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Time entries of an employee's timesheet, as the approving manager adds and changes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimeEntryTest {

    /**
     * This runs once after all tests. The signed-in test resets and stops HrServer itself.
     */
    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    /** The Company list's employee at the position: 0 Priya (SR), 1 Sam (SR), 2 Dana (SRH). */
    private static Activity timesheetOf(HomeActivity home, int employee) throws Exception {
        // Rows are positions in the company page's unapproved list, the page at index 2.
        View company = TaScreen.page(home, 2).getView();
        TaScreen.tapRow(company, R.id.unapproved_employees_recycler_view, employee);
        return TaScreen.launch(home);
    }

    private static Activity day(Activity timesheet, int position) throws Exception {
        // The day screen is started from the timesheet activity, so it is launched from there
        // rather than from home.
        TaScreen.tapRow(timesheet.getWindow().getDecorView(), R.id.timesheet_recycler_view, position);
        return TaScreen.launch(timesheet);
    }

    /** Adds an entry: picks its kind and project code, then goes on to the next step. */
    private static Activity newEntry(Activity day, int kindId) throws Exception {
        // Three screens follow in turn. The fab starts the entry screen, the kind button starts
        // the project code picker, and row 2 is picked. The submit summary later shows that row as
        // ADM-010.
        day.findViewById(R.id.time_duration_fab).performClick();
        Activity entry = TaScreen.launchForResult(day);
        entry.findViewById(kindId).performClick();
        Activity codes = TaScreen.launchForResult(entry);
        TaScreen.tapRow(codes.getWindow().getDecorView(), R.id.project_codes_recycler_view, 2);
        TaScreen.returnResult(entry, codes);
        return entry;
    }

    private static void pickTime(Activity screen, int fieldId, int hour, int minute) {
        screen.findViewById(fieldId).performClick();
        // The picker is the latest dialog shown. Hours are given on a 24-hour scale, so 22, 0 is
        // 10:00 pm.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the day's first entry for editing and gives it the note. */
    private static Activity editWithNote(Activity day, String text) throws Exception {
        // findViewById returns the first matching icon in the day's tree. The note is saved on its
        // own screen and handed back to the edit screen, but the edit itself is left unsaved for
        // the caller.
        day.findViewById(R.id.edit_icon_image).performClick();
        Activity edit = TaScreen.launchForResult(day);
        edit.findViewById(R.id.notes_row).performClick();
        Activity note = TaScreen.launchForResult(edit);
        ((EditText) note.findViewById(R.id.note_edit_text)).setText(text);
        shadowOf(note).clickMenuItem(R.id.save);
        TaScreen.returnResult(edit, note);
        return edit;
    }

    private static int step(Activity entry) {
        // The current pager page is the entry's step. A rejected input leaves it at 1, and an
        // accepted one moves it to 2.
        return ((ViewPager) entry.findViewById(R.id.fragment_holder)).getCurrentItem();
    }

    @Test
    public void addEditAndDeleteATimeEntry() throws Exception {
        HomeActivity home = TaScreen.open();
        Activity day = day(timesheetOf(home, 0), 0);

        Activity entry = newEntry(day, R.id.work_hour);
        pickTime(entry, R.id.start_time, 22, 0);
        // The shift crosses midnight: 2 hours before it plus 6.5 after gives the 8.50 hours shown
        // in the summary.
        pickTime(entry, R.id.end_time, 6, 30);
        entry.findViewById(R.id.continue_button).performClick();
        DemoSession.idle(100);
        View summary = entry.findViewById(R.id.submit_hours).getRootView();
        assertEquals(Arrays.asList("10:00 pm – 6:30 am"), TaScreen.texts(summary, R.id.times_range));
        assertEquals(Arrays.asList("8.50 HOURS"), TaScreen.texts(summary, R.id.number_hours));
        assertEquals(Arrays.asList("ADM-010 – Administration"), TaScreen.texts(summary, R.id.activity_detail));
        // A successful submit finishes the entry screen with RESULT_OK once 1000 ms have passed.
        entry.findViewById(R.id.submit_hours).performClick();
        DemoSession.idle(1000);
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());

        Activity edit = editWithNote(day, "Covered the late shift");
        // This switches the entry from work to a meal break through the kind screen, before the
        // edit is saved.
        edit.findViewById(R.id.work_or_meal_break_row).performClick();
        Activity kind = TaScreen.launchForResult(edit);
        kind.findViewById(R.id.break_type_row).performClick();
        TaScreen.returnResult(edit, kind);
        assertEquals(Arrays.asList("Meal break"), TaScreen.texts(edit, R.id.work_or_break_selected));
        // The note is shown prefixed with its author's name from the demo data.
        assertEquals(Arrays.asList("Jordan Avery: Covered the late shift"), TaScreen.texts(edit, R.id.all_notes));
        shadowOf(edit).clickMenuItem(R.id.save);
        DemoSession.idle(2000);
        assertTrue(edit.isFinishing());

        day.findViewById(R.id.delete_icon_image).performClick();
        assertEquals(Arrays.asList("Are you sure you want to delete this time entry?", "Cancel", "Delete"),
                TaScreen.dialogTexts());
        // The row's progress bar is captured before the delete is confirmed. It shows 100 ms after
        // confirming and is hidden again 1000 ms later, once the delete has finished.
        View deleting = ((RecyclerView) day.findViewById(R.id.time_duration_recycler_view)).getChildAt(0)
                .findViewById(R.id.progress_bar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(100);
        assertTrue(deleting.isShown());
        DemoSession.idle(1000);
        assertFalse(deleting.isShown());
    }

    /** An overnight entry on Monday Feb 28, 2028 ends on the leap day. */
    @Test
    public void anOvernightEntryOnFebruary28OfALeapYearEndsOnFebruary29() throws Exception {
        HomeActivity home = TaScreen.open();
        Activity timesheet = timesheetOf(home, 0);
        TaScreen.tapRow(timesheet.getWindow().getDecorView(), R.id.timesheet_recycler_view, 0);
        // The date is set after the row tap but before the day screen is launched, so the new
        // screen reads the changed pay period day from the shared instance.
        EssentialTimesheetData.sharedInstance().getPayPeriodDay()
                .setDate(new GregorianCalendar(2028, Calendar.FEBRUARY, 28).getTime());
        Activity entry = newEntry(TaScreen.launch(timesheet), R.id.work_hour);
        // The title separates weekday and date with an en space, U+2002.
        assertTrue(TaScreen.texts(entry, R.id.title).contains("Monday\u2002Feb 28"));

        pickTime(entry, R.id.start_time, 22, 0);
        // An end of 6:00, earlier than the 22:00 start, marks the entry as overnight. 2028 is a
        // leap year, so the next day is Feb 29 and not Mar 1.
        pickTime(entry, R.id.end_time, 6, 0);
        DemoSession.idle(1000);
        assertTrue(((CheckBox) entry.findViewById(R.id.overnight_checkbox)).isChecked());
        assertEquals(Arrays.asList("(Feb 29)"), TaScreen.texts(entry, R.id.end_next_day));
    }

    /** Each entry the server found at fault says why: overlap, missing clock-in or clock-out, over 24 hours. */
    @Test
    public void entryErrorsShowOnTheirEntries() throws Exception {
        HomeActivity home = TaScreen.open();
        Activity sam = timesheetOf(home, 1);
        // This employee's 3 errors fall one per day over the first three days. next_day moves the
        // open day screen forward without starting a new one.
        assertEquals(Arrays.asList("3 errors found in this pay period"), TaScreen.texts(sam, R.id.errors_container));
        Activity day = day(sam, 0);
        assertEquals(Arrays.asList("1 error on this day"), TaScreen.texts(day, R.id.error_container_text));
        assertEquals(Arrays.asList("Overlaps another time entry"), TaScreen.texts(day, R.id.single_error_text));
        day.findViewById(R.id.next_day).performClick();
        DemoSession.idle(100);
        assertEquals(Arrays.asList("Missing clock-out time"), TaScreen.texts(day, R.id.single_error_text));
        day.findViewById(R.id.next_day).performClick();
        DemoSession.idle(100);
        assertEquals(Arrays.asList("Missing clock-in time"), TaScreen.texts(day, R.id.single_error_text));

        // Row 1 of the third employee's timesheet holds the entry longer than 24 hours.
        Activity dana = day(timesheetOf(home, 2), 1);
        assertEquals(Arrays.asList("This time entry is longer than 24 hours."), TaScreen.texts(dana, R.id.single_error_text));
    }

    /**
     * A start and end entry needs a start time; an hours entry needs a number of hours up to 24,
     * both when added and when edited.
     */
    @Test
    public void timeEntryValidation() throws Exception {
        HomeActivity home = TaScreen.open();
        Activity entry = newEntry(day(timesheetOf(home, 0), 0), R.id.work_hour);
        // Continuing with no start time shows a dialog and leaves the entry on step 1.
        entry.findViewById(R.id.continue_button).performClick();
        assertEquals(Arrays.asList("Enter a start time.", "Ok"), TaScreen.dialogTexts());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, step(entry));

        Activity day = day(timesheetOf(home, 2), 1);
        Activity hoursEntry = newEntry(day, R.id.meal_break);
        EditText hours = hoursEntry.findViewById(R.id.hours_right);
        // Each pair holds an input and the message it gets: empty, not a number, and over the
        // limit.
        String[][] cases = {{"", "Enter the hours you worked."}, {"8 h", "Enter the hours as a number, e.g. 7.5."},
                {"24.5", "Enter 24 hours or less."}};
        for (String[] rejected : cases) {
            hours.setText(rejected[0]);
            hoursEntry.findViewById(R.id.continue_button).performClick();
            assertEquals(Arrays.asList(rejected[1], "Ok"), TaScreen.dialogTexts());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(1, step(hoursEntry));
        }
        // 24 is accepted and the entry moves to step 2, so the limit includes 24.
        hours.setText("24");
        hoursEntry.findViewById(R.id.continue_button).performClick();
        assertEquals(2, step(hoursEntry));

        // On the edit screen the same limit is checked when the hours field takes the IME done
        // action, so 30 is rejected.
        day.findViewById(R.id.edit_icon_image).performClick();
        Activity edit = TaScreen.launchForResult(day);
        EditText editedHours = edit.findViewById(R.id.self_reporting_hours_text);
        editedHours.setText("30");
        editedHours.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("Enter 24 hours or less.", "Ok"), TaScreen.dialogTexts());
    }

    /**
     * Signed in, a manager adds an entry to Sam Patel's timesheet, and his labor fields can't be
     * read (the server stopped): the entry's screen shows the error view.
     */
    @Test
    public void newEntryShowsTheErrorWhenTheLaborFieldsCantBeRead() throws Exception {
        // The test resets HrServer and signs in through it, then waits first for the timekeeping
        // pages and then for the team list to load. Row 0 there is the employee named in the list
        // check.
        HrServer.reset();
        HomeActivity home = SignInScreens.home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showTab(home, 3);
        TaScreen.await(() -> TaScreen.taFragment(home).getChildFragmentManager().getFragments().size() > 1);
        View team = TaScreen.page(home, 1).getView();
        TaScreen.await(() -> TaScreen.texts(team).contains("Sam Patel"));
        TaScreen.tapRow(team, R.id.unapproved_employees_recycler_view, 0);
        Activity timesheet = TaScreen.launch(home);
        TaScreen.await(() -> ((RecyclerView) timesheet.findViewById(R.id.timesheet_recycler_view)).getChildCount() > 0);
        Activity day = day(timesheet, 0);
        // The server is stopped only after the day screen has loaded, so only the new entry's read
        // of labor fields fails. The failure shows as the no-connection message with a retry
        // button.
        HrServer.stop();
        day.findViewById(R.id.time_duration_fab).performClick();
        Activity entry = TaScreen.launchForResult(day);
        String error = entry.getString(R.string.no_internet_connection_error_message);
        TaScreen.await(() -> TaScreen.texts(entry).contains(error));
        assertTrue(TaScreen.texts(entry).contains("Try again"));
    }

    /**
     * The manager's note on an employee's entry goes with her changed copy, which is saved as a
     * new entry (the demo gives it the id 123): the note is sent once, for the new entry.
     */
    @Test
    public void aNoteOnAnEditedEntryIsSentOnceForTheNewEntry() throws Exception {
        HomeActivity home = TaScreen.open();
        Activity day = day(timesheetOf(home, 0), 0);
        List<String> sent = new ArrayList<>();
        // This swaps the static requester in Dependencies for a DemoRequester that records each
        // add-note request as its entry id and content from the Gson form. It then calls super, so
        // the demo still answers each request.
        Field requester = Dependencies.class.getDeclaredField("requester");
        requester.setAccessible(true);
        requester.set(null, new DemoRequester() {
            @Override
            public BaseRequest<TimeDurationNote> employeeTimeDurationAddNoteRequest(TimeDurationNote note,
                    Response.Listener<TimeDurationNote> listener, Response.ErrorListener errorListener) {
                sent.add(GsonUtil.getGson().toJsonTree(note).getAsJsonObject().get("taEmployeeTimeDuration_id")
                        + ": " + note.getContent());
                return super.employeeTimeDurationAddNoteRequest(note, listener, errorListener);
            }
        });

        Activity edit = editWithNote(day, "Covered the late shift");
        shadowOf(edit).clickMenuItem(R.id.save);
        DemoSession.idle(2000);
        assertTrue(edit.isFinishing());
        // Exactly one note request is recorded, and it carries 123, the id the demo gives the
        // saved copy.
        assertEquals(Arrays.asList("123: Covered the late shift"), sent);
    }
}
