/*
 * Drives the time off tab through Robolectric by tapping real views and launching each started
 * activity by hand, then checks both the screen texts and the shared EssentialPtoData singleton
 * that the screens read and write. Most tests begin with open(), which clears that singleton so
 * the counts and statuses they assert start from the same data. The manager tests look requests up
 * by id, such as 802, 804, 806 and 807, through statusOf. The helpers at the bottom select a tab
 * page, run the request flow of type, days and summary, and tap calendar days by their text. One
 * test signs in against HrServer instead of the demo and watches the shared Volley queue.
 */
package com.telnetec.components.pto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.SignInScreens;
import com.telnetec.components.people.PeopleScreens;
import com.telnetec.components.pto.account.PtoAccountActivity;
import com.telnetec.components.pto.employee.holiday.CompanyHolidaysActivity;
import com.telnetec.components.pto.employee.vacations.VacationsHistoryActivity;
import com.telnetec.components.pto.overview.PtoMetricsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsActivity;
import com.telnetec.components.pto.request.RequestPtoActivity;
import com.telnetec.components.ta.TaScreen;
import com.telnetec.network.Requester;
import com.telnetec.utils.DateUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The time off tab of the demo ("ptoV2", second on the bar): the demo user's own page ("You") and
 * the manager's overview ("Company"), requests and what a manager does with them; one test signs in
 * on the stand-in HR server instead, which is stopped after the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PtoTest {

    /**
     * Stops HrServer once, after every test in the class has run; only the signed-in approval test
     * uses it, and that test resets it rather than each test doing so.
     */
    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Test
    public void ownPageShowsBalancesAndUpcomingAndOpensAccountHolidaysAndHistory() throws Exception {
        HomeActivity home = open();
        View you = page(home, 0);
        // TaScreen.texts returns a list, and List.toString joins its items with ", ", so each
        // contains check below asserts consecutive text views in screen order, e.g. a "Vacation"
        // label followed by its "7 days" and "56 hours" values.
        String texts = TaScreen.texts(you).toString();
        assertTrue(texts, texts.contains("Vacation, 7 days, 56 hours, Sick Leave, 3 days, 24 hours, Personal, Flexible"));
        assertTrue(texts, texts.contains("Upcoming requests, 2"));

        ((ViewGroup) you.findViewById(R.id.pto_accounts_holder)).getChildAt(0).performClick();
        // The tap only records a started intent; TaScreen.launch builds and sets up the activity
        // the home screen started last, then idles so its data is shown.
        Activity account = TaScreen.launch(home);
        assertTrue(account instanceof PtoAccountActivity);
        String accountTexts = TaScreen.texts(account).toString();
        assertTrue(accountTexts, accountTexts.contains("Blackout dates"));
        assertTrue(accountTexts, accountTexts.contains("160 HOURS"));

        you.findViewById(R.id.holiday_calendar).performClick();
        Activity holidays = TaScreen.launch(home);
        assertTrue(holidays instanceof CompanyHolidaysActivity);
        assertTrue(TaScreen.texts(holidays).contains("Thanksgiving"));

        // History is a menu item of the home screen, not a view on the page, so it is tapped
        // through AppLauncher.tapMenuItem.
        AppLauncher.tapMenuItem(home, R.id.history);
        Activity history = TaScreen.launch(home);
        assertTrue(history instanceof VacationsHistoryActivity);
        assertTrue(TaScreen.texts(history).toString().contains("Sick"));
    }

    @Test
    public void requestGoesFromTypeToDaysToSummaryAndIsSubmitted() throws Exception {
        HomeActivity home = open();
        View you = page(home, 0);
        you.findViewById(R.id.request_pto).performClick();
        Activity request = TaScreen.launch(home);
        // Picks the first type (position 0) and the days 28 and 29 of the month the calendar
        // shows, then continues to the summary.
        chooseTypeAndDays(request, 0, "28", "29");
        // Reads every text in the window that holds the submit button, so the summary is checked
        // without knowing the ids of its fields.
        String summary = TaScreen.texts(request.findViewById(R.id.submit_for_approval).getRootView()).toString();
        assertTrue(summary, summary.contains("Vacation"));
        request.findViewById(R.id.submit_for_approval).performClick();
        // Gives the submission time to be answered and its dialog to show; dialogTexts returns an
        // empty list when no dialog is showing, and get(0) would then throw.
        DemoSession.idle(2000);
        assertEquals("Request submitted", TaScreen.dialogTexts().get(0));
        // After open() cleared the data, the list holds seven requests (the company page shows
        // "All time off, 7"), so one submission gives 8.
        assertEquals(8, EssentialPtoData.sharedInstance().getAllVacations().getVacations().size());
    }

    @Test
    public void ownerCancelsAPendingRequest() throws Exception {
        HomeActivity home = open();
        View you = page(home, 0);
        // The "Personal" row is the pending request with id 804, which the last check finds by
        // that id.
        PeopleScreens.row(you.findViewById(R.id.vacations_recycler_view), "Personal").performClick();
        Activity summary = TaScreen.launch(home);
        summary.findViewById(R.id.cancel).performClick();
        DemoSession.idle(500);
        // Cancelling asks for confirmation first; confirming finishes the summary screen and
        // stores the request as cancelled.
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(summary.isFinishing());
        assertEquals("cancelled", statusOf("804"));
    }

    @Test
    public void overviewShowsPendingOutTodayUpcomingAndOpensListsAndMetrics() throws Exception {
        HomeActivity home = open();
        View company = page(home, 1);
        String texts = TaScreen.texts(company).toString();
        // Each string joins a section's title, its count and the texts of its first row, e.g. a
        // person out today shown as initials followed by a first name.
        assertTrue(texts, texts.contains("Time off requests, 3, Jordan Avery"));
        assertTrue(texts, texts.contains("Off today, 1, View list, SO, Sam"));
        assertTrue(texts, texts.contains("Off within a week, 1, View list, PN, Priya"));

        company.findViewById(R.id.see_all_time_off).performClick();
        Activity all = TaScreen.launch(home);
        assertTrue(all instanceof VacationsActivity);
        assertTrue(TaScreen.texts(all).toString().contains("All time off, 7"));

        company.findViewById(R.id.metrics).performClick();
        Activity metrics = TaScreen.launch(home);
        assertTrue(metrics instanceof PtoMetricsActivity);
        assertTrue(TaScreen.texts(metrics).contains("412 hours"));
    }

    @Test
    public void overviewOpensInTheDirectReportsView() throws Exception {
        // The display type is set right after clearing, and open() is not used because it would
        // call clearData again; the finally block clears once more, so the direct reports view
        // does not carry into later tests even when an assertion fails.
        EssentialPtoData.sharedInstance().clearData();
        EssentialPtoData.sharedInstance().setDisplayType(EssentialPtoData.DIRECT_REPORTS);
        try {
            // Index 1 is the same bar item that open() shows.
            HomeActivity home = DemoSession.showTab(DemoSession.openHome(), 1);
            String texts = TaScreen.texts(page(home, 1)).toString();
            assertTrue(texts, texts.contains("Direct reports"));
            assertTrue(texts, texts.contains("Time off requests"));
        } finally {
            EssentialPtoData.sharedInstance().clearData();
        }
    }

    @Test
    public void managerApprovesOneRequestAndDeniesAnotherWithAReason() throws Exception {
        HomeActivity home = open();
        View company = page(home, 1);
        // Approving sends at once, with no confirmation; both the dialog text and the stored
        // status of request 806 show the result.
        PeopleScreens.row(company.findViewById(R.id.pending_recycler_view), "Lee Chen").performClick();
        Activity approve = TaScreen.launch(home);
        approve.findViewById(R.id.approve_option).performClick();
        DemoSession.idle(2000);
        assertEquals("Request approved", TaScreen.dialogTexts().get(0));
        assertEquals("approved", statusOf("806"));

        PeopleScreens.row(company.findViewById(R.id.pending_recycler_view), "Dana Whitfield").performClick();
        Activity deny = TaScreen.launch(home);
        // Denying asks for a reason in a prompt dialog; the text is typed into its prompt_input
        // field before confirming, and request 807 is then stored as denied.
        deny.findViewById(R.id.deny_option).performClick();
        DemoSession.idle(500);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.prompt_input)).setText("Busy week");
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("denied", statusOf("807"));
    }

    @Test
    public void routeOpensTheRequest() throws Exception {
        HomeActivity home = open();
        // A "route" extra on a HomeActivity intent opens request 804 directly; AppLauncher.launch
        // follows the starts that home makes, so the returned activity is the request screen.
        Activity screen = AppLauncher.launch(new Intent(home, HomeActivity.class).putExtra("route", "/pto/vacation_request/804"));
        DemoSession.idle(2000);
        assertTrue(screen instanceof RequestPtoActivity);
        assertTrue(TaScreen.texts(screen).toString().contains("Personal"));
    }

    @Test
    public void aStatusFilterGivesFilteredResultsAndSearchOpensAnEmployeesOverview() throws Exception {
        HomeActivity home = open();
        page(home, 1).findViewById(R.id.see_all_time_off).performClick();
        Activity all = TaScreen.launch(home);
        all.findViewById(R.id.filter_detail).performClick();
        Activity filter = TaScreen.launch(all);
        filter.findViewById(R.id.approved).performClick();
        // Leaving the filter reloads the list, and its header changes to "Filtered results" with
        // the count shown.
        filter.onBackPressed();
        DemoSession.idle(500);
        assertTrue(TaScreen.texts(all).toString(), TaScreen.texts(all).toString().contains("Filtered results, 7"));

        // Search is a menu item of the list screen, so it is tapped through
        // AppLauncher.tapMenuItem.
        AppLauncher.tapMenuItem(all, R.id.search);
        Activity search = TaScreen.launch(all);
        PeopleScreens.row(search.findViewById(R.id.results_recycler_view), "Sam").performClick();
        Activity overview = TaScreen.launch(search);
        // The employee overview is identified by its class's simple name.
        assertTrue(overview.getClass().getSimpleName(), overview.getClass().getSimpleName().equals("VacationsEmployeeOverviewActivity"));
        assertTrue(TaScreen.texts(overview).toString().contains("Sam"));
    }

    @Test
    public void managerDeletesAnApprovedRequestThenRestoresIt() throws Exception {
        HomeActivity home = open();
        View company = page(home, 1);
        // Priya's request in the full list is approved, and an approved request offers delete.
        Activity approved = openFromAllTimeOff(home, company, "Priya");
        assertTrue(approved.findViewById(R.id.delete).isShown());
        approved.findViewById(R.id.delete).performClick();
        DemoSession.idle(500);
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("deleted", statusOf("802"));

        Activity deleted = openFromAllTimeOff(home, company, "Priya");
        // Once deleted, the same request (802) offers revert instead; reverting finishes the
        // screen and sets the status back to approved.
        assertTrue(deleted.findViewById(R.id.revert).isShown());
        deleted.findViewById(R.id.revert).performClick();
        DemoSession.idle(500);
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(deleted.isFinishing());
        assertEquals("approved", statusOf("802"));
    }

    @Test
    public void managerApprovesARequestWithChangesAndAddsTimeOffForAnEmployee() throws Exception {
        HomeActivity home = open();
        View company = page(home, 1);
        PeopleScreens.row(company.findViewById(R.id.pending_recycler_view), "Lee Chen").performClick();
        Activity edit = TaScreen.launch(home);
        // The edit icon reopens the request flow for a manager on a pending request.
        edit.findViewById(R.id.edit_icon).performClick();
        DemoSession.idle(1000);
        // Type at position 1, and no days are passed, so the days already chosen are kept.
        chooseTypeAndDays(edit, 1);
        assertSubmits(edit, "Approve with changes");

        // The off-today row opens that employee's overview, which has add_time_off.
        PeopleScreens.row(company.findViewById(R.id.off_today_recycler_view), "Sam").performClick();
        Activity overview = TaScreen.launch(home);
        overview.findViewById(R.id.add_time_off).performClick();
        Activity onBehalf = TaScreen.launch(overview);
        chooseTypeAndDays(onBehalf, 0, "28", "29");
        assertSubmits(onBehalf, "Add time off");
        List<Vacation> all = EssentialPtoData.sharedInstance().getAllVacations().getVacations();
        // Each of the two submissions adds an entry: the seven from cleared data plus two gives 9,
        // and the newest sits at index 8.
        assertEquals(9, all.size());
        // The last entry is the one added on the employee's behalf, and its employee id is
        // checked.
        assertEquals(995034, all.get(8).getEmployee_id());
    }

    /**
     * A department chosen on the filter and then removed by tapping its bubble: leaving the filter
     * reloads the list, which is no longer filtered.
     */
    @Test
    public void removingADepartmentBubbleReloadsTheListUnfiltered() throws Exception {
        HomeActivity home = open();
        page(home, 1).findViewById(R.id.see_all_time_off).performClick();
        Activity all = TaScreen.launch(home);
        all.findViewById(R.id.filter_detail).performClick();
        Activity filter = TaScreen.launch(all);
        filter.findViewById(R.id.employee_dept_edit).performClick();
        Activity departments = TaScreen.launch(filter);
        departments.findViewById(R.id.select_all).performClick();
        PeopleScreens.row(departments.findViewById(R.id.filter_data_bubbles_recycler_view), "Engineering").performClick();
        // Backs out of the departments screen and then out of the filter; the idle lets the list
        // reload before its header is read.
        departments.onBackPressed();
        filter.onBackPressed();
        DemoSession.idle(500);
        assertTrue(TaScreen.texts(all).toString(), TaScreen.texts(all).toString().contains("Filtered results, 7"));

        all.findViewById(R.id.filter_detail).performClick();
        Activity again = TaScreen.launch(all);
        // Tapping the Engineering bubble on the filter screen removes that department, so after
        // leaving, the header reads "All time off" again.
        PeopleScreens.row(again.findViewById(R.id.employee_dept_bubbles_list), "Engineering").performClick();
        again.onBackPressed();
        DemoSession.idle(500);
        assertTrue(TaScreen.texts(all).toString(), TaScreen.texts(all).toString().contains("All time off, 7"));
    }

    /** On a device in German, a submitted request is stored with the days that were chosen. */
    @Test
    @Config(qualifiers = "de-h1000dp")
    public void aRequestSubmittedInAnotherLanguageKeepsItsDates() throws Exception {
        // open() clears the data, so with the German qualifiers the new request is the eighth
        // entry, at index 7.
        HomeActivity home = open();
        page(home, 0).findViewById(R.id.request_pto).performClick();
        Activity request = TaScreen.launch(home);
        chooseTypeAndDays(request, 0, "28", "29");
        assertSubmits(request, "Submit for approval");
        Vacation added = EssentialPtoData.sharedInstance().getAllVacations().getVacations().get(7);
        assertNotNull("The request's first day", added.getStartDate());
        assertNotNull("The request's last day", added.getEndDate());
        // The stored dates are formatted with the pattern "d" and compared with the tapped day
        // texts, so localized month names play no part.
        assertEquals("28", DateUtil.getDate(added.getStartDate(), "d"));
        assertEquals("29", DateUtil.getDate(added.getEndDate(), "d"));
    }

    /**
     * Signed in, a manager approves a request and closes its screen before the server answers:
     * the late answer is dropped, where it reached the closed screen and crashed.
     */
    @Test
    public void anApprovalAnsweredAfterItsScreenClosedIsDropped() throws Exception {
        // Resets HrServer and clears the shared data, so the signed-in home loads the server's
        // requests and not data left by a demo test.
        HrServer.reset();
        EssentialPtoData.sharedInstance().clearData();
        HomeActivity home = DemoSession.showTab(SignInScreens.home("maya.chen@northwind.example", "Maple-Tree-42", null), 1);
        View company = page(home, 1);
        // Once signed in, the pending list fills only when the server answers, so the test waits
        // for the name before tapping its row.
        TaScreen.await(() -> TaScreen.texts(company).toString().contains("Sam Patel"));
        PeopleScreens.row(company.findViewById(R.id.pending_recycler_view), "Sam Patel").performClick();
        // Built by hand instead of through TaScreen.launch, so the test keeps the
        // ActivityController and can drive the screen through pause, stop and destroy.
        ActivityController<RequestPtoActivity> summary =
                Robolectric.buildActivity(RequestPtoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        DemoSession.idle(1000);
        // A CopyOnWriteArrayList, because Volley can report request events from its dispatcher
        // threads while the test reads the list on the main thread.
        List<Request<?>> answered = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener approvals = (request, event) -> {
            // Only finished requests whose URL ends in "/approve" are kept, so other calls on the
            // shared queue cannot satisfy the wait.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith("/approve")) {
                answered.add(request);
            }
        };
        // The queue comes from Requester and is shared, so the listener is removed in finally,
        // even when an assertion fails.
        Requester.getRequestQueue().addRequestEventListener(approvals);
        try {
            summary.get().findViewById(R.id.approve_option).performClick();
            // The screen is destroyed right after the tap, before the server has answered.
            summary.pause().stop().destroy();
            TaScreen.await(() -> !answered.isEmpty());
            DemoSession.idle(2000);
            // A Volley request that finished as canceled does not deliver its response, so the
            // destroyed screen never receives it.
            assertTrue(answered.get(0).isCanceled());
        } finally {
            Requester.getRequestQueue().removeRequestEventListener(approvals);
        }
    }

    /**
     * Clears the shared time off data and then shows bar item 1, so each test that calls it starts
     * from the same requests and counts.
     */
    private static HomeActivity open() throws Exception {
        EssentialPtoData.sharedInstance().clearData();
        return DemoSession.showTab(DemoSession.openHome(), 1);
    }

    /** The page of the tab at the position (You, Company), after tapping its tab. */
    public static View page(HomeActivity home, int position) {
        // Searches the home screen's fragments for the PtoFragment; its tabs and pages are that
        // fragment's own child fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PtoFragment) {
                com.google.android.material.tabs.TabLayout tabs = fragment.getView().findViewById(R.id.tabs);
                tabs.getTabAt(position).select();
                DemoSession.idle(1000);
                // Reads the child fragment at the same index as the tab, so the pages must be
                // listed in tab order; the idle gives the selected page time to load.
                return fragment.getChildFragmentManager().getFragments().get(position).getView();
            }
        }
        throw new AssertionError("No time off tab");
    }

    /** Opens the employee's request from the company page's "All time off" list. */
    private static Activity openFromAllTimeOff(HomeActivity home, View company, String name) throws Exception {
        // The row's screen is started by the list activity, not by home, so it is launched from
        // the list activity.
        company.findViewById(R.id.see_all_time_off).performClick();
        Activity all = TaScreen.launch(home);
        PeopleScreens.row(all.findViewById(R.id.vacations_recycler_view), name).performClick();
        return TaScreen.launch(all);
    }

    /** Picks the type at the position, "one or more days", and the days (none: keeps those shown). */
    private static void chooseTypeAndDays(Activity request, int type, String... days) {
        // getChildAt counts only the rows the RecyclerView has laid out, so the position refers to
        // a row on screen.
        TaScreen.tapRow(request.getWindow().getDecorView(), R.id.vacation_type_list, type);
        DemoSession.idle(1000);
        // one_more_days chooses a request of several days, so more than one day can be tapped.
        request.findViewById(R.id.one_more_days).performClick();
        DemoSession.idle(1000);
        for (String day : days) {
            tapDay(request, day);
        }
        // Moves on to the summary and idles, so callers find the submit button in place.
        request.findViewById(R.id.continue_to_summary).performClick();
        DemoSession.idle(2000);
    }

    /** The summary's submit button shows the label, and submitting it succeeds. */
    private static void assertSubmits(Activity request, String label) {
        // Requires the button to be shown with the exact label before it is tapped, so a wrong
        // mode fails on the label rather than later.
        TextView submit = request.findViewById(R.id.submit_for_approval);
        assertTrue(submit.isShown());
        assertEquals(label, submit.getText().toString());
        submit.performClick();
        DemoSession.idle(2000);
        assertEquals("Request submitted", TaScreen.dialogTexts().get(0));
    }

    /** Taps the day of the month that the request's calendar shows. */
    public static void tapDay(Activity activity, String day) {
        // Draws a frame before searching, because tap accepts only views whose global visible rect
        // is non-empty.
        DemoSession.drawFrame(activity);
        // When no shown, enabled day has that text, the search throws at once and names the day.
        if (!tap(activity.findViewById(R.id.request_calendar), day)) {
            throw new AssertionError("No day " + day);
        }
        DemoSession.idle(500);
    }

    private static boolean tap(View view, String day) {
        // The search is depth-first and the first match wins; a day number can appear more than
        // once, so the view must also be shown, enabled and at least partly on screen, e.g. a
        // disabled "28" is passed over in favor of an enabled one.
        if (view instanceof CheckedTextView && view.isShown() && view.isEnabled()
                && day.equals(((CheckedTextView) view).getText().toString()) && view.getGlobalVisibleRect(new Rect())) {
            view.performClick();
            return true;
        }
        // The search stops as soon as a child reports a tap, so each call clicks at most one view.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String statusOf(String id) {
        // Reads the shared data rather than the screen, so the check sees what the action stored.
        List<Vacation> all = EssentialPtoData.sharedInstance().getAllVacations().getVacations();
        for (Vacation vacation : all) {
            if (id.equals(vacation.getId())) {
                return vacation.getStatus();
            }
        }
        // Returns null when no request has that id, so the assertEquals that called it reports
        // null.
        return null;
    }
}
