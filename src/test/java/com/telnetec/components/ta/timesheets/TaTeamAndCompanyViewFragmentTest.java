/*
 * Robolectric tests of the demo timekeeping pages inside the home activity: page 2 lists the whole
 * company and page 1 the manager's team, each with approved and unapproved employee lists and
 * error totals. Each test opens the home screen again through TaScreen.open, reads the shown
 * texts, and then approves or unapproves hours in bulk or for one employee. It confirms the
 * dialogs with their positive button and checks the counts again. An approval made early in a test
 * stays in effect for the checks that follow it in the same test, so the order of steps matters.
 */
package com.telnetec.components.ta.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.TaScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Every test in the class runs on a screen whose height qualifier is set to 1000dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TaTeamAndCompanyViewFragmentTest {

    /** Each employee's hours and issues; everyone approved and unapproved at once, after confirming. */
    @Test
    public void approveAndUnapproveAllHours() throws Exception {
        HomeActivity home = TaScreen.open();
        View company = TaScreen.page(home, 2).getView();
        // There is one hours row per employee, so four employees. Only two rows show an error
        // count, and 3 + 1 gives the 4 in the errors banner.
        assertEquals(Arrays.asList("16.00 hours", "16.00 hours", "34.00 hours", "16.00 hours"), TaScreen.texts(company, R.id.hours));
        assertEquals(Arrays.asList("3 errors", "1 error"), TaScreen.texts(company, R.id.number_of_errors));
        assertEquals(Arrays.asList("4 errors found"), TaScreen.texts(company, R.id.errors_text));

        company.findViewById(R.id.approve_all_hours_button).performClick();
        // The dialog texts come in order: title, message, negative button, positive button. The
        // message repeats the banner's total of 4.
        assertEquals(Arrays.asList("Approve all", "There are 4 errors in these hours. Approve them anyway?", "Cancel", "Approve"),
                TaScreen.dialogTexts());
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Approving everyone moves all four employees to the approved list. The unapproved title
        // is no longer shown, so it reads as an empty list.
        assertEquals(Arrays.asList("Approved (4)"), TaScreen.texts(company, R.id.approved_title_text));
        assertEquals(Collections.emptyList(), TaScreen.texts(company, R.id.unapproved_title_text));

        // The unapprove dialog names no error count. Confirming it moves all four back.
        company.findViewById(R.id.unapprove_all_hours_button).performClick();
        assertEquals(Arrays.asList("Unapprove all", "Unapprove the hours of everyone in this pay period?", "Cancel", "Unapprove"),
                TaScreen.dialogTexts());
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Unapproved (4)"), TaScreen.texts(company, R.id.unapproved_title_text));

        // Search is reached through the options menu action and opens its own activity. The 100 ms
        // idle lets the typed filter apply before the names are read.
        shadowOf(home).getOptionsMenu().performIdentifierAction(R.id.search, 0);
        Activity search = TaScreen.launch(home);
        ((EditText) search.findViewById(R.id.et_search)).setText("dana");
        DemoSession.idle(100);
        assertEquals(Arrays.asList("Dana Whitfield"), TaScreen.texts(search, R.id.employee_name));
    }

    /** One employee's timesheet is approved, with its errors confirmed, and unapproved again. */
    @Test
    public void approveAndUnapproveOneTimesheet() throws Exception {
        HomeActivity home = TaScreen.open();
        View team = TaScreen.page(home, 1).getView();
        // Row 1 of the team's unapproved list opens that employee's timesheet as a newly started
        // activity.
        TaScreen.tapRow(team, R.id.unapproved_employees_recycler_view, 1);
        Activity sam = TaScreen.launch(home);
        assertTrue(TaScreen.texts(sam).contains("Sam's timesheet"));

        // This timesheet holds 3 errors, the same 3 that make up the team's banner in
        // approvalCounting.
        sam.findViewById(R.id.approve_all_hours_button).performClick();
        assertEquals(Arrays.asList("Approve all", "There are 3 errors in these hours. Approve them anyway?", "Cancel", "Approve"),
                TaScreen.dialogTexts());
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(sam.findViewById(R.id.unapprove_all_hours_button).isShown());
        assertTrue(TaScreen.texts(sam, R.id.tv_bottom_sheet_summary_info).get(0).startsWith("Approved on "));

        // No dialog is confirmed on the way back. After 2000 ms the approve button is back and the
        // approval summary is hidden.
        sam.findViewById(R.id.unapprove_all_hours_button).performClick();
        DemoSession.idle(2000);
        assertTrue(sam.findViewById(R.id.approve_all_hours_button).isShown());
        assertFalse(sam.findViewById(R.id.tv_bottom_sheet_summary_info).isShown());
    }

    /**
     * The counts: errors are counted over the employees not yet approved, the titles count each
     * list, and once everyone is approved one by one the list offers to unapprove all.
     */
    @Test
    public void approvalCounting() throws Exception {
        HomeActivity home = TaScreen.open();
        View team = TaScreen.page(home, 1).getView();
        assertEquals(Arrays.asList("3 errors found"), TaScreen.texts(team, R.id.errors_text));
        assertEquals(Arrays.asList("Unapproved (2)"), TaScreen.texts(team, R.id.unapproved_title_text));
        assertEquals(Arrays.asList("Approved (1)"), TaScreen.texts(team, R.id.approved_title_text));

        // Row 1 holds all 3 of the team's errors, so once it is approved the errors banner goes
        // away. The counts shift from 2 unapproved and 1 approved to 1 and 2.
        TaScreen.tapRow(team, R.id.unapproved_employees_recycler_view, 1);
        TaScreen.launch(home).findViewById(R.id.approve_all_hours_button).performClick();
        TaScreen.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), TaScreen.texts(team, R.id.errors_text));
        assertEquals(Arrays.asList("Unapproved (1)"), TaScreen.texts(team, R.id.unapproved_title_text));
        assertEquals(Arrays.asList("Approved (2)"), TaScreen.texts(team, R.id.approved_title_text));
        // One employee is still unapproved, so approve-all stays offered.
        assertTrue(team.findViewById(R.id.approve_all_hours_button).isShown());

        // With row 1 gone, the remaining unapproved employee is now at row 0. No dialog is
        // confirmed for this approval.
        TaScreen.tapRow(team, R.id.unapproved_employees_recycler_view, 0);
        TaScreen.launch(home).findViewById(R.id.approve_all_hours_button).performClick();
        DemoSession.idle(2000);
        assertEquals(Arrays.asList("Approved (3)"), TaScreen.texts(team, R.id.approved_title_text));
        // With all 3 approved, the list swaps its approve-all button for unapprove-all.
        assertFalse(team.findViewById(R.id.approve_all_hours_button).isShown());
        assertTrue(team.findViewById(R.id.unapprove_all_hours_button).isShown());
    }
}
