/*
 * Holds the tab list parsed from JSON and reports which supported features are web products. Each
 * Tab carries a name, type and visibility. MoreFragment and getWebProductIdentifiers both filter
 * tabs by TabUtil.SUPPORTED_FEATURES and by the web type.
 */
package com.telnetec.components.account;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;
import com.telnetec.utils.TabUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Model that represents the different features available in the app
 */
public class TabAvailability extends JsonModel {

    /**
     * Tab type value that marks a web product. MoreFragment keeps such tabs out of its products
     * list.
     */
    public static final String WEB_PRODUCT = "web";

    public static final Parcelable.Creator<TabAvailability> CREATOR =
            new JsonParcelableCreator<TabAvailability>(TabAvailability.class);

    private List<Tab> objects;

    /**
     * Returns, in list order, the names of tabs that are both supported and typed web. A tab with
     * a null type is skipped.
     */
    public List<String> getWebProductIdentifiers() {
        List<String> webProducts = new ArrayList<>();

        for (Tab tab : getTabs()) {
            if (TabUtil.SUPPORTED_FEATURES.contains(tab.getName())
                    && tab.getType() != null
                    && tab.getType().equals(WEB_PRODUCT))
            {
                webProducts.add(tab.getName());
            }
        }

        return webProducts;
    }

    public List<Tab> getTabs() {
        return objects;
    }

    public void setTabs(List<Tab> tabs) {
        this.objects = tabs;
    }

    /**
     * Tab is an inner, non-static class, so constructing one requires an enclosing TabAvailability
     * instance.
     */
    public class Tab {

        private String name;
        private String title;
        private String type;
        private String visibility;
        private List<String> navigationScope;
        private String reactAppPath;

        public String getType() {
            return type;
        }

        public String getName() {
            // A null name becomes an empty string, so callers can safely pass it to contains or
            // equals.
            return name == null ? "" : name;
        }

        public String getTitle() {
            return title;
        }

        public String getVisibility() {
            // Talent tabs are always placed off the tab bar
            if (getName().equals("talentReactNative") || getName().equals("talentV2")) {
                return "offTabBar";
            }
            return visibility;
        }

        public List<String> getNavigationScope() {
            return navigationScope;
        }

        public Tab(String name, String visibility, List<String> navigationScope) {
            this.name = name;
            this.visibility = visibility;
            this.navigationScope = navigationScope;
        }

        public String getReactAppPath() {
            return reactAppPath;
        }
    }
}
