/*
 * Turns a route string into navigation. A non-empty web anchor payload opens an embedded web page
 * when an OAuth token exists. Otherwise the first path segment picks a feature tab and any further
 * segments pick an item screen. handleRoute is the only entry point: it first calls
 * navigateToTheFeatureTab, which either starts a product activity or posts a DisplayTabEvent. For
 * routes deeper than one segment, deepLinkToTheFeatureTab then starts the item activity with the
 * id as an extra. Several routing failures are logged to Crashlytics instead of being thrown.
 */
package com.telnetec.utils;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;
import com.telnetec.webview.WebViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business logic to handle a route - deeplink to URL or to product
 */
public class RouteUtil {

    public static final String ROUTE = "route";
    public static final String WEB_ANCHOR_PUSH_NOTIFICATION_PAYLOAD = "webAnchorPayload";
    /**
     * Keys read from the web anchor payload map in redirectToEmbeddedWebProduct.
     */
    public static final String APP_TITLE = "appTitle";
    public static final String DEEP_LINK_URL = "deepLinkURL";
    public static final String WEB_ANCHOR_UNIQUE_ID = "webAnchorUniqueId";

    // Route segments associated with feature tabs
    private static final String PTO = "pto";
    private static final String BENEFITS = "benefits";
    private static final String PEOPLE = "people";
    private static final String INSURANCE = "insurance";
    private static final String TIMEKEEPER = "timekeeper";
    private static final String PAYSTUBS = "paystubs";
    private static final String INBOX = "inbox";
    private static final String DOCUMENTS = "documents";
    // Maps the first route segment to the feature tab name
    private static final Map<String, String> routesToFeaturesMap = new HashMap<String, String>() {{
        put(PTO, TabUtil.PTO);
        put(BENEFITS, TabUtil.BENEFITS);
        // Route segments map onto TabUtil's exact feature names, so "people" becomes
        // "companyDirectory" and "pto" becomes "ptoV2".
        put(PEOPLE, TabUtil.COMPANY_DIRECTORY);
        put(INSURANCE, TabUtil.INSURANCE_CARDS);
        put(TIMEKEEPER, TabUtil.TIMEKEEPER);
        put(PAYSTUBS, TabUtil.PAY_STUBS);
        put(INBOX, TabUtil.INBOX);
        put(DOCUMENTS, TabUtil.DOCUMENTS);
    }};


    public static void handleRoute(Context context, String route, Map<String, String> webAnchorPayload, String topTabName) {
        // An empty route stops here even when a web anchor payload was given, so payload handling
        // needs a non-empty route.
        if (TextUtilities.isNullOrEmpty(route)) {
            //nothing to do, no route is present
            return;
        }

        // A non-empty payload takes precedence, and the route's own segments are then not parsed
        // at all.
        if (webAnchorPayload != null && !webAnchorPayload.isEmpty()){
            redirectToEmbeddedWebProduct(context, webAnchorPayload);
            return;
        }

        // Segments are read from index 1, as a leading slash leaves an empty element at index 0:
        // "/inbox/notification/42" becomes ["", "inbox", "notification", "42"].
        String[] routeComponents = route.split("/");
        // Length 2 means only a feature segment, as in "/pto".
        boolean directChildrenTab = routeComponents.length == 2;
        // An unknown segment yields null, which skips tab navigation but still lets a deeper route
        // reach deepLinkToTheFeatureTab.
        String tabName = routesToFeaturesMap.get(routeComponents[1]);

        // Open the feature tab the route belongs to
        if (!TextUtilities.isNullOrEmpty(tabName)) {
            navigateToTheFeatureTab(context, tabName, topTabName);
        }

        // If it's a direct child of the tab
        if (directChildrenTab) {
            //none supported so do nothing
            return;
        }

        String itemName = routeComponents[2];
        // The id is optional: "/pto/vacation_request" passes null, and segments after the fourth
        // are ignored.
        String id = routeComponents.length >= 4 ? routeComponents[3] : null;
        deepLinkToTheFeatureTab(context, itemName, id);
    }

    /**
     * Requires a signed-in session; without an OAuth token the payload is dropped silently. Keys
     * absent from the map give null values, which are passed on as they are to the web view intent
     * along with the URL built by WebViewUtil with an empty tab name.
     */
    private static void redirectToEmbeddedWebProduct(Context context, Map<String, String> webAnchorPayload) {
        //if we have a deep link url pushed
        if(!OAuthManager.instance().hasToken()) {
            return;
        }

        if (webAnchorPayload != null && !webAnchorPayload.isEmpty()) {
            String deepLinkUrl = webAnchorPayload.get(DEEP_LINK_URL);

            String appTitle = webAnchorPayload.get(APP_TITLE);
            String uniqueId = webAnchorPayload.get(WEB_ANCHOR_UNIQUE_ID);

            Intent intent = IntentUtil.getSessionHandOffWebViewActivity(context, WebViewUtil.getUrlForTabName("", deepLinkUrl), appTitle, true, uniqueId);
            context.startActivity(intent);
        }
    }

    private static void navigateToTheFeatureTab(Context context, String featureName, String topTabName) {
        // Availability is whatever the essential data loader last saved; without it no tab is
        // opened and no event is posted.
        TabAvailability savedAvailableTabs = Dependencies.instance().essentialDataLoader().getTabAvailability();

        if (savedAvailableTabs == null) {
            FirebaseCrashlytics.getInstance().log("Route not handled - TabAvailability was null");
            return;
        }

        // Builds a map from feature name to title for supported tabs that open as a product
        // activity: inactive and off-tab-bar tabs, plus on-tab-bar tabs after the first four. With
        // six supported on-tab-bar tabs, the fifth and sixth go into the map.
        int onTabBarCounter = 0;
        List<TabAvailability.Tab> tabs = savedAvailableTabs.getTabs();
        Map<String, String> tabBarMap = new HashMap<>();
        for (TabAvailability.Tab tab : tabs) {
            if(TabUtil.SUPPORTED_FEATURES.contains(tab.getName())) {
                String visibility = tab.getVisibility();
                switch (visibility) {
                    case TabUtil.ON_TAB_BAR:
                        // Only supported tabs reach this counter, so unsupported tabs never use up
                        // one of the four slots.
                        if (onTabBarCounter < 4) {
                            onTabBarCounter++;
                        } else {
                            tabBarMap.put(tab.getName(), tab.getTitle());
                        }
                        break;
                    case TabUtil.INACTIVE:
                    case TabUtil.OFF_TAB_BAR:
                        tabBarMap.put(tab.getName(), tab.getTitle());
                        break;
                    default:
                        break;
                }
            }
        }

        // The title stored for the tab becomes the product activity's display name.
        if (tabBarMap.containsKey(featureName)) {
            String displayName = tabBarMap.get(featureName);
            Intent intent = IntentUtil.getProductActivity(context, displayName, featureName, topTabName);
            context.startActivity(intent);
        } else {
            // Else, we will just display the tab given by event
            EventBusUtil.getSharedInstance().post(new DisplayTabEvent(featureName, topTabName));
        }
    }

    /**
     * This method should only be called if already in the feature tab
     */

    private static void deepLinkToTheFeatureTab(Context context, String itemName, String id) {

        // itemName must match an enum value exactly, case included; a null or unknown name logs
        // and returns before the analytics event is tracked.
        DeepLinkSubRouteType deepLinkSubRouteType = DeepLinkSubRouteType.getKey(itemName);

        if (deepLinkSubRouteType == null) {
            FirebaseCrashlytics.getInstance().log("Route not handled - data not supported");
            return;
        }

        // A missing id is only logged; the activity below still starts, with a null id extra.
        if (TextUtilities.isNullOrEmpty(id)) {
            FirebaseCrashlytics.getInstance().log("Route not handled - data needs id");
        }

        // Record push notification opened analytics event with or without id
        Dependencies.instance().analytics().track("push_notification_opened");

        // Each case starts its own activity and puts the id under that screen's own extra key.
        switch (deepLinkSubRouteType) {
            case VACATION_REQUEST:
                Intent intent = IntentUtil.getRequestPtoActivity(context);

                intent.putExtra("PTO_ID", id);

                context.startActivity(intent);
                break;
            case NOTIFICATION:
                Intent notificationIntent = IntentUtil.getInboxNotificationActivity(context);

                notificationIntent.putExtra("INBOX_NOTIFICATION_ID", id);

                context.startActivity(notificationIntent);
                break;

            case ACTION:
                Intent inboxActionIntent = IntentUtil.getInboxActionActivity(context);

                inboxActionIntent.putExtra("INBOX_ACTION_ID", id);

                context.startActivity(inboxActionIntent);
                break;
            default:
                FirebaseCrashlytics.getInstance().log("Route not handled - data not supported");
                break;
        }
    }


    /**
     * Item segments that deepLinkToTheFeatureTab can open, each holding the exact route text it
     * matches.
     */
    enum DeepLinkSubRouteType {
        VACATION_REQUEST("vacation_request"),
        NOTIFICATION("notification"),
        ACTION("action");

        public final String value;

        public String getValue() {
            return value;
        }

        DeepLinkSubRouteType(String value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants; returns null for an unmatched or null value, since
         * equals(null) is false.
         */
        public static DeepLinkSubRouteType getKey(String value) {
            for (DeepLinkSubRouteType key : DeepLinkSubRouteType.values()) {
                if (key.getValue().equals(value)) return key;
            }
            return null;
        }
    }

    /**
     * Event posted on the shared event bus when the target tab is not opened as a product
     * activity, carrying the feature name and the caller's top tab name.
     */
    public static class DisplayTabEvent {
        private String tabName;
        private String topTabName;

        public DisplayTabEvent(String tabName, String topTabName) {
            this.tabName = tabName;
            this.topTabName = topTabName;
        }

        public String getTopTabName() {
            return topTabName;
        }

        public String getTabName() {
            return tabName;
        }
    }
}
