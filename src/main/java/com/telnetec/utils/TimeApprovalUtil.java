package com.telnetec.utils;

import com.telnetec.components.account.TabAvailability;
import com.telnetec.loaders.Dependencies;

import java.util.List;

/**
 * Helpers for time approval in the timekeeper tab.
 */
public class TimeApprovalUtil {

    /**
     * Returns the navigation scopes of the timekeeper tab, such as "employee". Returns null when tab
     * availability has not loaded or that tab is absent.
     */
    public static List<String> getNavigationScopeForTimekeeper() {
        TabAvailability tabAvailability = Dependencies.instance().essentialDataLoader().getTabAvailability();
        if (tabAvailability == null || tabAvailability.getTabs() == null) {
            return null;
        }

        for (TabAvailability.Tab tab : tabAvailability.getTabs()) {
            if (TabUtil.TIMEKEEPER.equals(tab.getName())) {
                return tab.getNavigationScope();
            }
        }

        return null;
    }
}
