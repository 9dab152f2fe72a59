/*
 * Checks the time off helpers directly, without opening screens: status and account icons and
 * titles, who may edit a request, the shared vacation filter and its defaults, list titles, and
 * the date strings of the request calendar. Robolectric supplies the resources behind the titles
 * and messages.
 */
package com.telnetec.components.pto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnetec.components.R;
import com.telnetec.components.pto.overview.vacations.VacationsFilter;
import com.telnetec.components.pto.overview.vacations.VacationsUtil;
import com.telnetec.components.pto.request.RequestCalendarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The rules the time off screens rest on: statuses, editing, filters, list titles and request dates. */
@RunWith(RobolectricTestRunner.class)
public class PtoUtilTest {

    @Test
    public void statusesGiveTheirIconTitleAndWhoMayEdit() {
        assertEquals(R.drawable.check_mark, PtoUtil.getVacationStatusDrawableId("approved"));
        // An unrecognized status falls back to the pending icon.
        assertEquals(R.drawable.pending_vacation, PtoUtil.getVacationStatusDrawableId("unknown"));
        assertEquals("Request denied", PtoUtil.getVacationStatusTitle("denied"));
        // Account names match case-sensitively: "SICK" gives the sick icon, while "sick" gets the
        // vacation icon.
        assertEquals(R.drawable.sick_day, PtoUtil.getAccountDrawableId("SICK"));
        assertEquals(R.drawable.vacation, PtoUtil.getAccountDrawableId("sick"));

        // An approved request is editable even with the flag false, a requested one only with the
        // flag true, and a denied one not even with the flag true.
        assertTrue(PtoUtil.isEditable("approved", false));
        assertTrue(PtoUtil.isEditable("requested", true));
        assertFalse(PtoUtil.isEditable("requested", false));
        assertFalse(PtoUtil.isEditable("denied", true));
    }

    @Test
    public void filterIsDefaultWithThreeStatusesAndNoDatesOrSubsets() {
        EssentialPtoData.sharedInstance().clearData();
        assertTrue(PtoUtil.isCurrentVacationFilterDefault());
        // This is the shared filter object itself, so removing "denied" from its statuses below
        // makes the filter non-default without any save.
        VacationsFilter filter = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();
        PtoUtil.saveFilters(PtoUtil.DEPARTMENT, new HashSet<>(Arrays.asList("1")));
        assertEquals(new HashSet<>(Arrays.asList("1")), PtoUtil.getCurrentlySelectedIds(PtoUtil.DEPARTMENT));
        filter.getStatuses().remove("denied");
        assertFalse(PtoUtil.isCurrentVacationFilterDefault());
        assertEquals("Please select at least one location.", PtoUtil.getErrorMessageForFilterType(PtoUtil.LOCATION));
    }

    @Test
    public void listTypesGiveTheirTitleAndDataAndRequestDatesTheirFormats() {
        EssentialPtoData.sharedInstance().clearData();
        assertEquals("All time off", VacationsUtil.getTitle("single_employee"));
        assertEquals("Off within a week", VacationsUtil.getTitle("ooo_upcoming"));
        // An unknown list type still yields a list, not null.
        assertTrue(VacationsUtil.getVacations("other") != null);

        String day = "Mon Mar 04 00:00:00 GMT 2024";
        assertEquals("Mar 4, 2024", RequestCalendarFragment.createDateString(day, true));
        assertEquals("Mar 4", RequestCalendarFragment.createDateString(day, false));
        // The parser expects Date.toString text like the string above; an ISO date such as
        // "2024-03-04" gives an empty string.
        assertEquals("", RequestCalendarFragment.createDateString("2024-03-04", true));
    }
}
