/*
 * Narrows a list of hiring models to the current user's direct reports or to their whole reporting
 * tree, using ids from the realm singleton, and styles the filter bar and its three options.
 * filterDirectReports matches Integer ids against a subordinate list. filterMyTeam matches String
 * ids against a tree rooted at the logged-in employee. displayMainFilter switches between the
 * collapsed label and the expanded option list, and updateOption tints the selected option
 * faintCyan and the others white.
 */
package com.telnetec.components.hiring;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.hiring.overview.HiringEmployeeModel;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class HiringFilterUtil {

    /**
     * Keeps the input order and drops models that have no realm employee. A non-numeric employee
     * id makes Integer.valueOf throw NumberFormatException.
     */
    public static List<HiringEmployeeModel> filterDirectReports(List<HiringEmployeeModel> hiringEmployeeModels) {
        // A raw List, so contains() relies on Integer equality: id "42" becomes Integer 42 and
        // matches an entry 42, but it would not match a String "42".
        List realmSubordinateIds = RealmUtil.getRealmSingleton().getSubordinatesIds();
        List<HiringEmployeeModel> filteredDirectReportsList = new ArrayList<>();
        for (HiringEmployeeModel hiringEmployeeModel : hiringEmployeeModels) {
            if (hiringEmployeeModel.getRealmEmployee() != null) {
                Integer id = Integer.valueOf(hiringEmployeeModel.getRealmEmployee().getId());
                if (realmSubordinateIds.contains(id)) {
                    filteredDirectReportsList.add(hiringEmployeeModel);
                }
            }
        }
        return filteredDirectReportsList;
    }

    /**
     * Returns null rather than an empty list when the tree lookup gives null, so callers must
     * handle both cases. The tree is built from the logged-in employee's own id, so that
     * employee's model is kept when present.
     */
    public static List<HiringEmployeeModel> filterMyTeam(List<HiringEmployeeModel> hiringEmployeeModels) {
        String employeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
        List<String> employees = RealmUtil.getRealmSingleton().getSelfAndSubordinateTree(employeeId);
        if (employees == null) {
            return null;
        }

        List<HiringEmployeeModel> teamEmployeeList = new ArrayList<>();
        for (HiringEmployeeModel hiringEmployeeModel : hiringEmployeeModels) {
            if (hiringEmployeeModel.getRealmEmployee() != null) {
                String id = hiringEmployeeModel.getRealmEmployee().getId();
                // Plain String comparison here, unlike the Integer match in filterDirectReports.
                if (employees.contains(id)) {
                    teamEmployeeList.add(hiringEmployeeModel);
                }
            }
        }

        return teamEmployeeList;
    }

    /**
     * Shows the chosen filter's label in grey_66 on the white bubble drawable.
     */
    public static void changeFilterText(TextView filterTextView, int filterStringId) {
        filterTextView.setText(ResUtil.getString(filterStringId));
        filterTextView.setTextColor(ResUtil.getColor(R.color.grey_66));
        filterTextView.setBackground(ResUtil.getDrawable(R.drawable.white_bubble));
    }

    /**
     * When hasMainFilter is true, the collapsed label shows and the option list is hidden with its
     * colours left as they were. When it is false, the options show with filterType highlighted.
     * For example, MY_TEAM makes the top and bottom options white with grey_aa text and the middle
     * one faintCyan with black_44 text.
     */
    public static void displayMainFilter(LinearLayout filterOptionsLayout, TextView filterTextView, TextView allEmployeesText, TextView myTeamText, TextView myDirectReportsText, boolean hasMainFilter, int filterType) {
        if (!hasMainFilter) {
            updateOption(allEmployeesText, (EssentialHiringData.ALL_EMPLOYEES == filterType), R.color.black_44, R.drawable.top_rounded_background);
            updateOption(myDirectReportsText, (EssentialHiringData.DIRECT_REPORTS == filterType), R.color.black_44, R.drawable.bottom_rounded_background);
            // The middle option gets a flat background colour, unlike the top and bottom options,
            // which use colour-masked shaped drawables through updateOption.
            myTeamText.setBackgroundColor(ResUtil.getColor((EssentialHiringData.MY_TEAM == filterType) ? R.color.faintCyan : R.color.white));
            myTeamText.setTextColor(ResUtil.getColor((EssentialHiringData.MY_TEAM == filterType) ? R.color.black_44 : R.color.grey_aa));
        }
        filterOptionsLayout.setVisibility(hasMainFilter ? View.GONE : View.VISIBLE);
        filterTextView.setVisibility(hasMainFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * Masks the given background drawable with faintCyan when chosen and white otherwise; the text
     * takes blackTextColor when chosen and grey_aa otherwise.
     */
    public static void updateOption(TextView filterView, boolean isThisTheChoosenFilter, int blackTextColor, int backgroundResourceId) {
        filterView.setBackground(ResUtil.getDrawableWithColorMask(backgroundResourceId, ResUtil.getColor(isThisTheChoosenFilter ? R.color.faintCyan : R.color.white)));
        filterView.setTextColor(ResUtil.getColor(isThisTheChoosenFilter ? blackTextColor : R.color.grey_aa));
    }

}
