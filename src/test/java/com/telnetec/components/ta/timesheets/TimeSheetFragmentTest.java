/*
 * Drives the time clock's History screen end to end in a demo session. It opens the timesheet from
 * the home screen's options menu, checks the pay period list, day rows and totals, then opens a
 * day and steps between days. It builds the hours detail screen on its own, then switches pay
 * period. The checks run in order on shared screens, so the day and hours checks read the period
 * selected on entry, before the switch at the end.
 */
package com.telnetec.components.ta.timesheets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.Spinner;

import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.TaScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimeSheetFragmentTest {

    /**
     * The time clock's History opens the user's own timesheet on the open pay period; another
     * period can be picked, a day opens with its entries and steps to the days around it, and the
     * hours detail sums the period.
     */
    @Test
    public void ownTimesheetPayPeriodsDaysAndHours() throws Exception {
        HomeActivity home = TaScreen.open();
        TaScreen.page(home, 0);
        Menu menu = shadowOf(home).getOptionsMenu();
        menu.performIdentifierAction(R.id.history, 0);
        Activity sheet = TaScreen.launch(home);

        Spinner periods = sheet.findViewById(R.id.timesheet_spinner);
        // Two pay periods are offered, and the open one is selected on entry.
        assertEquals(2, periods.getCount());
        assertEquals("Dec 7 – Dec 20, 2026", periods.getSelectedItem());
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday"), TaScreen.texts(sheet, R.id.day_name));
        // The period total; Monday's two entries, checked below, come to 4 + 4 = 8 of these hours.
        assertEquals(Arrays.asList("24.00"), TaScreen.texts(sheet, R.id.tv_total_hours));
        assertEquals(Arrays.asList("Pending approval"), TaScreen.texts(sheet, R.id.status_message));

        // Tapping the first row opens that day, Monday, in its own screen.
        TaScreen.tapRow(sheet.getWindow().getDecorView(), R.id.timesheet_recycler_view, 0);
        Activity day = TaScreen.launch(sheet);
        assertEquals(Arrays.asList("Monday Dec 14, 2026"), TaScreen.texts(day, R.id.date_top));
        assertEquals(Arrays.asList("9:00 am – 1:00 pm", "1:30 pm – 5:30 pm"), TaScreen.texts(day, R.id.times));
        day.findViewById(R.id.next_day).performClick();
        // Runs pending main-thread work so the date label has moved on before it is read.
        DemoSession.idle(100);
        assertEquals(Arrays.asList("Tuesday Dec 15, 2026"), TaScreen.texts(day, R.id.date_top));
        day.findViewById(R.id.previous_day).performClick();
        DemoSession.idle(100);
        assertEquals(Arrays.asList("Monday Dec 14, 2026"), TaScreen.texts(day, R.id.date_top));

        // Built directly rather than from a tap, it still shows the selected period; its regular
        // hours equal the 24.00 total because every other kind is 0.00.
        Activity hours = Robolectric.buildActivity(TimeSheetHoursDetailActivity.class).setup().get();
        assertEquals(Arrays.asList("Dec 7 – Dec 20, 2026", "24.00", "Regular", "24.00", "Overtime", "0.00",
                "Double overtime", "0.00", "Holiday", "0.00", "Paid time off", "0.00"),
                TaScreen.texts(hours.findViewById(android.R.id.content)));

        periods.setSelection(1);
        // Gives the newly selected period time to load before its rows are read.
        DemoSession.idle(2000);
        assertEquals(Arrays.asList("Monday", "Tuesday"), TaScreen.texts(sheet, R.id.day_name));
        assertEquals(Arrays.asList("Approved on Dec 7, 2026"), TaScreen.texts(sheet, R.id.status_message));
    }
}
