/*
 * Checks the employee search screen in a demo session. openSearchFromDirectory opens the home
 * screen, switches to the People directory, taps its search menu item and launches the recorded
 * intent. search types a query into the box and reads back the result rows' names in display
 * order. The tests depend on the demo's fixed employee list: its stored order, which employees are
 * active and who reports to whom.
 */
package com.telnetec.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.PeopleContactActivity;
import com.telnetec.components.people.PeopleScreens;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.utils.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectEmployeeActivityTest {

    private SelectEmployeeActivity openSearchFromDirectory() throws Exception {
        HomeActivity home = DemoSession.openHome();
        PeopleScreens.directory(home);
        AppLauncher.tapMenuItem(home, R.id.search);
        return (SelectEmployeeActivity) AppLauncher.launch(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The rows are read straight after setText, with no idling, so the filter must already have
     * been applied when the text changed.
     */
    private static List<String> search(SelectEmployeeActivity screen, String query) {
        ((EditText) screen.findViewById(R.id.search)).setText(query);
        List<String> names = new ArrayList<>();
        for (View row : PeopleScreens.rows(screen.findViewById(R.id.results_recycler_view))) {
            names.add(PeopleScreens.text(row.findViewById(R.id.name)));
        }
        return names;
    }

    @Test
    public void searchFromTheDirectoryOpensTheChosenProfile() throws Exception {
        SelectEmployeeActivity screen = openSearchFromDirectory();

        search(screen, "jor");
        RecyclerView results = screen.findViewById(R.id.results_recycler_view);
        // row finds the result row by its displayed name; clicking it starts the profile screen.
        PeopleScreens.row(results, "Jordan Avery").performClick();

        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PeopleContactActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the chosen Employee as a parcelable extra, and the id
        // "995024" ties the tapped row to Jordan Avery's record.
        assertEquals("995024", ((Employee) profile.getParcelableExtra(PeopleContactActivity.EMPLOYEE_EXTRA)).id);
    }

    @Test
    public void searchMatchesNamePrefixesOfActiveEmployees() throws Exception {
        SelectEmployeeActivity screen = openSearchFromDirectory();

        // An empty box lists every active employee, in stored order.
        assertEquals(List.of("Morgan Reyes", "Jordan Avery", "Priya Nair", "Lee Chen", "Sam Ortega", "Robin Hale",
                "Dana Whitfield"), search(screen, ""));
        // One word: the start of the first or of the last name, in any case.
        assertEquals(List.of("Jordan Avery"), search(screen, "JO"));
        assertEquals(List.of("Lee Chen"), search(screen, "ch"));
        // "r" matches Morgan Reyes by last name and Robin Hale by first name, and they are listed
        // in stored order.
        assertEquals(List.of("Morgan Reyes", "Robin Hale"), search(screen, "r"));
        // Two words: first name, then last name.
        assertEquals(List.of("Jordan Avery"), search(screen, "jordan av"));
        // The word order matters: "avery" is tried against the first name only, so the reversed
        // query finds nobody.
        assertEquals(List.of(), search(screen, "avery jordan"));
        // Three words match nobody.
        assertEquals(List.of(), search(screen, "jordan a b"));
        // Employees who are not active (Casey Morgan, Jamie Park) are not found.
        assertEquals(List.of(), search(screen, "casey"));
        // "morgan" finds Morgan Reyes but not Casey Morgan, whose last name also starts with it
        // but who is inactive.
        assertEquals(List.of("Morgan Reyes"), search(screen, "morgan"));
    }

    @Test
    public void aManagersTimeOffSearchFindsOnlyTheirDirectReports() throws Exception {
        HomeActivity home = DemoSession.openHome();
        // Removing "admin" from the list getPtoScopes returns changes that list in place, which
        // makes the search run with a manager's scope. The finally block adds it back for later
        // tests.
        List<String> scopes = PtoUtil.getPtoScopes();
        scopes.remove("admin");
        try {
            SelectEmployeeActivity screen = (SelectEmployeeActivity) AppLauncher.launch(
                    IntentUtil.getSelectEmployeeActivity(home, SelectEmployeeActivity.PTO_OVERVIEW));

            // Jordan's reports, including those not active; not Riley Santos, who reports to Dana.
            assertEquals(List.of("Priya Nair", "Jamie Park"), search(screen, "p"));
            // Only direct reports are searched, so "s" finds Sam Ortega alone.
            assertEquals(List.of("Sam Ortega"), search(screen, "s"));
        } finally {
            scopes.add("admin");
        }
    }
}
