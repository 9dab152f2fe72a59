/*
 * Central lookup for feature tabs keyed by feature name strings: it creates a tab's fragment,
 * returns its icon and label resource ids, and builds analytics event names. Its name and
 * visibility constants are the values RouteUtil compares against TabAvailability data, and
 * SUPPORTED_FEATURES filters which available tabs routing considers. The fragment, icon and label
 * lookups throw a RuntimeException for any name they do not list, while the analytics helpers
 * accept any name.
 */
package com.telnetec.utils;

import androidx.fragment.app.Fragment;

import com.telnetec.components.R;
import com.telnetec.components.account.MoreFragment;
import com.telnetec.components.benefits.BenefitsFragment;
import com.telnetec.components.dashboard.DashboardFragment;
import com.telnetec.components.documents.DocumentsFragment;
import com.telnetec.components.hiring.overview.HiringOverviewFragment;
import com.telnetec.components.inbox.InboxFragment;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.people.PeopleFragment;
import com.telnetec.components.plans.PlansFragment;
import com.telnetec.components.pto.PtoFragment;
import com.telnetec.components.ta.TaFragment;
import com.telnetec.components.talent.TalentDisabledFragment;

import java.util.ArrayList;

public class TabUtil {
    /**
     * Several feature names carry a version suffix (ptoV2, timekeeperV2, talentV2), and every
     * lookup below matches these exact strings.
     */
    public static final String PTO = "ptoV2";
    public static final String BENEFITS = "benefits";
    public static final String COMPANY_DIRECTORY = "companyDirectory";
    public static final String INSURANCE_CARDS = "insuranceCards";
    public static final String DASHBOARD = "dashboard";
    public static final String TIMEKEEPER = "timekeeperV2";
    public static final String HIRING = "hiring";
    public static final String TALENT = "talentV2";
    public static final String TALENT_REACT_NATIVE = "talentReactNative";
    public static final String PAY_STUBS = "payStubs";
    public static final String INBOX = "inbox";
    public static final String DOCUMENTS = "documents";
    public static final String MORE = "more";
    public static final String TAB_NAME = "tab_name";
    public static final String TAB_TITLE = "tab_title";
    public static final String TOP_TAB_NAME = "top_tab_name";
    /**
     * The topTabName value that makes createFragment build the team-or-company PTO fragment.
     */
    public static final String TOP_TEAM_OR_COMPANY_TAB = "top_tab_team_or_company";

    /**
     * Visibility strings compared against each tab's getVisibility() in
     * RouteUtil.navigateToTheFeatureTab.
     */
    public static final String INACTIVE = "inactive";
    public static final String OFF_TAB_BAR = "offTabBar";
    public static final String ON_TAB_BAR = "onTabBar";

    // Features that can be opened as a tab from a route
    public static final ArrayList<String> SUPPORTED_FEATURES = new ArrayList<>();
    static {
        // HIRING and both talent names are included although no route segment in RouteUtil maps to
        // them; DASHBOARD and MORE are left out, so routing never treats them as available tabs.
        SUPPORTED_FEATURES.add(TabUtil.COMPANY_DIRECTORY);
        SUPPORTED_FEATURES.add(TabUtil.PTO);
        SUPPORTED_FEATURES.add(TabUtil.INSURANCE_CARDS);
        SUPPORTED_FEATURES.add(TabUtil.BENEFITS);
        SUPPORTED_FEATURES.add(TabUtil.PAY_STUBS);
        SUPPORTED_FEATURES.add(TabUtil.TIMEKEEPER);
        SUPPORTED_FEATURES.add(TabUtil.INBOX);
        SUPPORTED_FEATURES.add(TabUtil.DOCUMENTS);
        SUPPORTED_FEATURES.add(TabUtil.HIRING);
        SUPPORTED_FEATURES.add(TabUtil.TALENT);
        SUPPORTED_FEATURES.add(TabUtil.TALENT_REACT_NATIVE);
    }

    /**
     * Throws for unknown features. TALENT shares the TALENT_REACT_NATIVE case here, as in the
     * other lookups.
     */
    public static Fragment createFragment(String featureName, String topTabName) {
        // A null featureName makes the string switch throw NullPointerException before any case is
        // tried.
        switch (featureName) {
            case TabUtil.PTO:
                // Only PTO has a second variant; a null or any other topTabName gives the plain
                // instance.
                if (topTabName != null && topTabName.equals(TOP_TEAM_OR_COMPANY_TAB)){
                    return PtoFragment.newTeamOrCompanyTabInstance();
                } else {
                    return PtoFragment.newInstance();
                }
            case TabUtil.BENEFITS:
                return BenefitsFragment.newInstance();
            case TabUtil.COMPANY_DIRECTORY:
                return PeopleFragment.newInstance();
            case TabUtil.INSURANCE_CARDS:
                return PlansFragment.newInstance();
            case TabUtil.DASHBOARD:
                return DashboardFragment.Companion.newInstance();
            case TabUtil.HIRING:
                return HiringOverviewFragment.newInstance();
            case TabUtil.TALENT:
            case TabUtil.TALENT_REACT_NATIVE:
                return TalentDisabledFragment.newInstance();
            case TabUtil.TIMEKEEPER:
                return TaFragment.newInstance();
            case TabUtil.PAY_STUBS:
                return PaystubsFragment.newInstance();
            case TabUtil.INBOX:
                return InboxFragment.newInstance(false);
            case TabUtil.DOCUMENTS:
                return DocumentsFragment.newInstance();
            case TabUtil.MORE:
                return MoreFragment.newInstance();
            default:
                throw new RuntimeException("Feature not supported");
        }
    }

    /**
     * Covers the same names as createFragment; DASHBOARD reuses the people icon, and both talent
     * names share one icon.
     */
    public static int getDrawableId(String featureName) {
        switch (featureName) {
            case TabUtil.PTO:
                return R.drawable.pto;
            case TabUtil.BENEFITS:
                return R.drawable.flexible_account;
            case TabUtil.COMPANY_DIRECTORY:
                return R.drawable.people;
            case TabUtil.INSURANCE_CARDS:
                return R.drawable.insurance;
            case TabUtil.DASHBOARD:
                return R.drawable.people;
            case TabUtil.HIRING:
                return R.drawable.hiring;
            case TabUtil.TALENT:
                return R.drawable.talent;
            case TabUtil.TALENT_REACT_NATIVE:
                return R.drawable.talent;
            case TabUtil.TIMEKEEPER:
                return R.drawable.timekeeper;
            case TabUtil.PAY_STUBS:
                return R.drawable.pay_stubs;
            case TabUtil.INBOX:
                return R.drawable.inbox;
            case TabUtil.DOCUMENTS:
                return R.drawable.document;
            case TabUtil.MORE:
                return R.drawable.more;
            default:
                throw new RuntimeException("Feature not supported");
        }
    }

    /**
     * Returns a string resource id, not the text; MORE uses R.string.more rather than a
     * landing_tab string.
     */
    public static int getProductNameById(String featureName) {
        switch (featureName) {
            case TabUtil.PTO:
                return R.string.landing_tab_pto;
            case TabUtil.BENEFITS:
                return R.string.landing_tab_benefits;
            case TabUtil.COMPANY_DIRECTORY:
                return R.string.landing_tab_people;
            case TabUtil.INSURANCE_CARDS:
                return R.string.landing_tab_insurance;
            case TabUtil.DASHBOARD:
                return R.string.landing_tab_dashboard;
            case TabUtil.HIRING:
                return R.string.landing_tab_hiring;
            case TabUtil.TALENT:
                return R.string.landing_tab_talent;
            case TabUtil.TALENT_REACT_NATIVE:
                return R.string.landing_tab_talent;
            case TabUtil.TIMEKEEPER:
                return R.string.landing_tab_timekeeper;
            case TabUtil.PAY_STUBS:
                return R.string.landing_tab_paystubs;
            case TabUtil.INBOX:
                return R.string.landing_tab_inbox;
            case TabUtil.DOCUMENTS:
                return R.string.landing_tab_documents;
            case TabUtil.MORE:
                return R.string.more;
            default:
                throw new RuntimeException("Feature not supported");
        }
    }

    /**
     * Given a feature name, map it to a tab name for event tracking, null if no feature name.
     */
    private static String getAnalyticsTabEventPrefix(String featureName) {
        // Checked first because switching on a null string would throw; an empty name also returns
        // null here.
        if (TextUtilities.isNullOrEmpty(featureName)) {
            return null;
        }

        // Both talent names log under the same "performance_tab" prefix.
        switch (featureName) {
            case TabUtil.PTO:
                return "time_off_tab";
            case TabUtil.BENEFITS:
                return "flex_accounts_tab";
            case TabUtil.COMPANY_DIRECTORY:
                return "people_tab";
            case TabUtil.INSURANCE_CARDS:
                return "insurance_tab";
            case TabUtil.DASHBOARD:
                return "dashboard_tab";
            case TabUtil.HIRING:
                return "hiring_tab";
            case TabUtil.TALENT:
            case TabUtil.TALENT_REACT_NATIVE:
                return "performance_tab";
            case TabUtil.TIMEKEEPER:
                return "time_clock_tab";
            case TabUtil.PAY_STUBS:
                return "pay_stubs_tab";
            case TabUtil.INBOX:
                return "inbox_tab";
            case TabUtil.DOCUMENTS:
                return "documents_tab";
            case TabUtil.MORE:
                return "more_tab";
            default:
                // Other tabs are logged using their feature name
                return featureName;
        }
    }

    /**
     * Appends the suffix to the prefix: PTO ("ptoV2") gives "time_off_tab_pressed", and an
     * unlisted name such as "hiringX" gives "hiringX_pressed".
     */
    public static String getAnalyticsTabPressedEvent(String featureName) {
        String prefix = getAnalyticsTabEventPrefix(featureName);
        if (prefix == null) {
            return null;
        }
        return prefix + "_pressed";
    }

    /**
     * Same rule with "_viewing": INBOX gives "inbox_tab_viewing", and a null or empty name gives
     * null.
     */
    public static String getAnalyticsTabViewingEvent(String featureName) {
        String prefix = getAnalyticsTabEventPrefix(featureName);
        if (prefix == null) {
            return null;
        }
        return prefix + "_viewing";
    }
}
