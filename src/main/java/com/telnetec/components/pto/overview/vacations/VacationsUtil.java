/*
 * Maps a vacations list type string to its screen title and to the matching Vacations taken from
 * the shared EssentialPtoData instance.
 */
package com.telnetec.components.pto.overview.vacations;

import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.Vacations;
import com.telnetec.utils.ResUtil;

public class VacationsUtil {

    /**
     * "all" and "single_employee" share one title, while "ooo_today", "ooo_upcoming" and "pending"
     * each have their own.
     */
    public static String getTitle(String type) {
        int title = 0;
        switch (type) {
            case "all":
            case "single_employee":
                title = R.string.all_time_off;
                break;
            case "ooo_today":
                title = R.string.off_today;
                break;
            case "ooo_upcoming":
                title = R.string.off_within_a_week;
                break;
            case "pending":
                title = R.string.time_off_requests;
                break;
        }
        return ResUtil.getString(title);
    }

    /**
     * Each of the five known types reads its own getter of the shared data. Any other string gets
     * a newly constructed Vacations, so this method itself never returns null for an unknown type.
     */
    public static Vacations getVacations(String type) {
        EssentialPtoData data = EssentialPtoData.sharedInstance();
        Vacations vacations;
        switch (type) {
            case "all":
                vacations = data.getAllVacations();
                break;
            case "single_employee":
                vacations = data.getSingleEmployee();
                break;
            case "ooo_today":
                vacations = data.getOooTodayVacations();
                break;
            case "ooo_upcoming":
                vacations = data.getOooUpcomingVacations();
                break;
            case "pending":
                vacations = data.getPendingVacations();
                break;
            default:
                vacations = new Vacations();
                break;
        }
        return vacations;
    }

}
