/*
 * Robolectric tests of the org chart, opened from the directory's "View org chart" row. shown
 * reports a view's joined texts, or "hidden" when it is not visible, so one comparison checks both
 * visibility and content. The first test moves the chart's centre by tapping a report's card, a
 * peer's initials and the manager's initials, and checks the manager, peers and report counts at
 * each step. The second picks a person through the search screen and checks that the same chart
 * recentres on them.
 */
package com.telnetec.components.people.orgchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.activities.SelectEmployeeActivity;
import com.telnetec.components.R;
import com.telnetec.components.people.PeopleScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrgChartActivityTest {

    private static OrgChartActivity openOrgChart() throws Exception {
        HomeActivity home = DemoSession.openHome();
        RecyclerView directory = PeopleScreens.directory(home).getView().findViewById(R.id.recycler_view);
        PeopleScreens.row(directory, "View org chart").performClick();
        return (OrgChartActivity) AppLauncher.launch(shadowOf(home).getNextStartedActivity());
    }

    private static String shown(OrgChartActivity chart, int id) {
        View view = chart.findViewById(id);
        // Anything but VISIBLE, whether INVISIBLE or GONE, collapses to "hidden".
        return view.getVisibility() == View.VISIBLE ? PeopleScreens.text(view) : "hidden";
    }

    private static RecyclerView reports(OrgChartActivity chart) {
        return chart.findViewById(R.id.subordinates);
    }

    @Test
    public void tappingAPersonCentresTheChartOnThemWithTheirManagerPeersAndReports() throws Exception {
        OrgChartActivity chart = openOrgChart();
        assertEquals("Morgan Reyes", shown(chart, R.id.employee_name));

        // The top of the chart: no manager, no other top-level peer, all nine below counted.
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.manager_layout).getVisibility());
        assertEquals("hidden", shown(chart, R.id.left_peer_initials));
        assertEquals("hidden", shown(chart, R.id.right_peer_initials));
        // The top person has two direct reports, and the total of 9 is 2 + 6 + 1: the two direct
        // reports and the six and one reports under each of them.
        assertEquals("Direct reports: 2", shown(chart, R.id.number_subordinates));
        assertEquals("Total reports: 9", shown(chart, R.id.total_reports));
        // A report's card counts that person's active reports only.
        assertEquals("JA, 4, Jordan, Avery", PeopleScreens.text(PeopleScreens.row(reports(chart), "Jordan")));
        assertEquals("DW, Dana, Whitfield", PeopleScreens.text(PeopleScreens.row(reports(chart), "Dana")));

        // First of two peers: only a right neighbour; six reports wrap onto two rows.
        PeopleScreens.row(reports(chart), "Jordan").performClick();
        assertEquals("Jordan Avery", shown(chart, R.id.employee_name));
        assertEquals("MR", shown(chart, R.id.manager_initials));
        assertEquals("2", shown(chart, R.id.number_manager_reports));
        assertEquals("hidden", shown(chart, R.id.left_peer_initials));
        assertEquals("DW", shown(chart, R.id.right_peer_initials));
        assertEquals("Direct reports: 6", shown(chart, R.id.number_subordinates));
        // Below the top the total line is hidden, and only the direct count shows.
        assertEquals("hidden", shown(chart, R.id.total_reports));
        assertEquals(6, PeopleScreens.rows(reports(chart)).size());
        // Six reports lay out two to a row, while the single report on the next page uses one
        // column.
        assertEquals(2, ((GridLayoutManager) reports(chart).getLayoutManager()).getSpanCount());
        assertTrue(PeopleScreens.text(PeopleScreens.row(reports(chart), "Robin")).contains("Contingent worker"));

        // Last of two peers: only a left neighbour.
        chart.findViewById(R.id.right_peer_initials).performClick();
        assertEquals("Dana Whitfield", shown(chart, R.id.employee_name));
        assertEquals("JA", shown(chart, R.id.left_peer_initials));
        assertEquals("hidden", shown(chart, R.id.right_peer_initials));
        assertEquals("Direct reports: 1", shown(chart, R.id.number_subordinates));
        assertEquals(1, ((GridLayoutManager) reports(chart).getLayoutManager()).getSpanCount());

        // Tapping the manager's initials goes back up one level, here to the top of the chart.
        chart.findViewById(R.id.manager_initials).performClick();
        assertEquals("Morgan Reyes", shown(chart, R.id.employee_name));
    }

    @Test
    public void searchCentresTheChartOnTheChosenPerson() throws Exception {
        OrgChartActivity chart = openOrgChart();

        AppLauncher.tapMenuItem(chart, R.id.search);
        // The search menu item starts the employee picker; launching its recorded intent gives the
        // real picker to type into.
        SelectEmployeeActivity search = (SelectEmployeeActivity) AppLauncher.launch(shadowOf(chart).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.search)).setText("pri");
        PeopleScreens.row(search.findViewById(R.id.results_recycler_view), "Priya Nair").performClick();

        // Picking a result finishes the picker, and the same chart instance now shows the chosen
        // person's name, title, department and location.
        assertTrue(search.isFinishing());
        assertEquals("Priya Nair", shown(chart, R.id.employee_name));
        assertEquals("Operations Analyst", shown(chart, R.id.employee_title));
        assertEquals("Operations", shown(chart, R.id.employee_dept));
        assertEquals("San Francisco HQ", shown(chart, R.id.employee_location));
    }
}
