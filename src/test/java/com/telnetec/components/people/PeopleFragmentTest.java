/*
 * Robolectric tests of the People tab's directory list: the row order, each row's texts and the
 * screen each tap starts. They also cover a directory the company has turned off. That test flips
 * the private enabled flag of the loaded EmptyStateView by reflection, launches a fresh home
 * screen so it reads the flag, and sets the flag back in finally.
 */
package com.telnetec.components.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.people.orgchart.OrgChartActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeopleFragmentTest {

    @Test
    public void directoryListsActiveEmployeesByLastNameBelowTheOrgChartRow() throws Exception {
        HomeActivity home = DemoSession.openHome();
        RecyclerView list = PeopleScreens.directory(home).getView().findViewById(R.id.recycler_view);

        List<View> rows = PeopleScreens.rows(list);
        String[] names = {"Jordan Avery", "Lee Chen", "Robin Hale", "Priya Nair", "Sam Ortega", "Morgan Reyes", "Dana Whitfield"};
        // One extra row because the org chart row sits at index 0 above the seven names; employee
        // rows are offset by one.
        assertEquals(names.length + 1, rows.size());
        assertEquals("View org chart", PeopleScreens.text(rows.get(0)));
        for (int i = 0; i < names.length; i++) {
            assertTrue(PeopleScreens.text(rows.get(i + 1)), PeopleScreens.text(rows.get(i + 1)).contains(names[i]));
        }
        // Index 5 is the fifth name. Its texts show the initials and the out-of-office flag before
        // the name.
        assertEquals("SO, Out of office, Sam Ortega, Logistics Specialist", PeopleScreens.text(rows.get(5)));
        assertEquals("RH, Robin Hale, Contract Designer, Contingent worker", PeopleScreens.text(rows.get(3)));

        // Index 2 is the second employee row, so the profile it starts carries that employee's id.
        rows.get(2).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PeopleContactActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("995026", ((Employee) profile.getParcelableExtra(PeopleContactActivity.EMPLOYEE_EXTRA)).id);

        rows.get(0).performClick();
        assertEquals(OrgChartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledDirectoryShowsItsMessageWithoutSearchAndKeepsIt() throws Exception {
        DemoSession.openHome();
        // The company turns the directory off, and the app is opened again.
        EmptyStateView status = Dependencies.instance().essentialDataLoader().getDirectoryStatus();
        Field enabled = EmptyStateView.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The status is changed in place on the already loaded object, so no reload is needed
        // before the next home screen reads it.
        enabled.setBoolean(status, false);
        try {
            HomeActivity home = (HomeActivity) AppLauncher.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

            ViewFlipper flipper = PeopleScreens.directory(home).getView().findViewById(R.id.view_flipper);
            // Child 2 is the flipper's message page, where a turned-off directory shows its text
            // instead of the list.
            assertEquals(2, flipper.getDisplayedChild());
            assertTrue(PeopleScreens.text(flipper).contains("The company directory is turned off for your company."));
            assertNull(AppLauncher.menuItem(home, R.id.search));

            // A data refresh is posted on the shared event bus; the flipper staying on child 2
            // shows that a refresh does not bring the list back.
            EventBusUtil.getSharedInstance().post(new EssentialDataLoader.EmployeeInfoHasBeenUpdatedEvent());
            assertEquals(2, flipper.getDisplayedChild());
        } finally {
            // The loaded status outlives this test; later tests start with the directory on.
            enabled.setBoolean(status, true);
        }
    }
}
