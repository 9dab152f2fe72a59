/*
 * Tears down the signed-in session when the user logs out, switches company, or an AuthErrorEvent
 * reaches the shared event bus, which the constructor subscribes this instance to. Both public
 * paths deregister push notifications first and then act only when a token exists or the demo is
 * running. Logout also resets user identity, OAuth and new-feature state, records an analytics
 * event and relaunches the main launcher, while a company switch only cancels pending OAuth tasks.
 * Both then clear employee data through the same helper.
 */
package com.telnetec.components.logout;

import android.app.Application;

import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.PeopleApplication;
import com.telnetec.components.benefits.submitclaim.EssentialClaimData;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.inbox.EssentialInboxData;
import com.telnetec.components.people.orgchart.EssentialOrgChartData;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.components.ta.timesheets.EssentialTimesheetData;
import com.telnetec.components.webanchor.WebAnchorDatabase;
import com.telnetec.components.webanchor.WebAnchorSharedPreferenceData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.PushNotificationManager;
import com.telnetec.network.AuthErrorEvent;
import com.telnetec.network.OAuthManager;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;

public class LogoutManager {

    public LogoutManager() {
        // Each instance registers itself, so every constructed LogoutManager runs logout once for
        // each AuthErrorEvent posted to the shared bus.
        EventBusUtil.getSharedInstance().register(this);
    }

    public void switchAccountCompanies() {

        // Runs before the guard, so deregistration happens even when there is no token and no
        // demo.
        PushNotificationManager.sharedInstance().deregisterWithNotificationService();

        if (OAuthManager.instance().hasToken() || DemoUtil.isRunningDemo()) {
            OAuthManager.instance().cancelPendingTasks();
            resetEmployeeData();
        }
    }

    private void resetUserData() {
        // Identity-level state is cleared only on logout; switchAccountCompanies never calls this
        // helper.
        FirebaseCrashlytics.getInstance().setUserId("");
        OAuthManager.instance().reset();
        Dependencies.instance().newFeatureManager().reset();
    }

    public void logout() {

        PushNotificationManager.sharedInstance().deregisterWithNotificationService();

        if (OAuthManager.instance().hasToken() || DemoUtil.isRunningDemo()) {
            resetUserData();
            resetEmployeeData();

            // Demo mode is checked again here to pick the event name: user_leave_demo while the
            // demo runs, otherwise user_log_out.
            Dependencies.instance().analytics()
                    .track(DemoUtil.isRunningDemo() ? "user_leave_demo" : "user_log_out");

            Application context = PeopleApplication.getPeopleApplication();
            context.startActivity(IntentUtil.getMainLauncherIntent(context));
        }
    }

    private void resetEmployeeData() {

        // Clears in-memory loaders and the request cache first, then each feature's data
        // singleton, then stored data in Realm, the web anchor database and its shared
        // preferences.
        Dependencies.instance().essentialDataLoader().clearData();
        Dependencies.instance().requester().clearCache();

        EssentialHiringData.sharedInstance().clearData();
        EssentialInboxData.sharedInstance().clearData();
        EssentialPtoData.sharedInstance().clearData();
        EssentialClaimData.sharedInstance().clearData();
        EssentialOrgChartData.sharedInstance().clearData();
        EssentialTimekeeperData.sharedInstance().clearData();
        EssentialTimesheetData.sharedInstance().clearData();

        RealmSingleton.sharedInstance().clearData();
        WebAnchorDatabase.Companion.getDatabase(PeopleApplication.getPeopleApplication()).clearData();
        WebAnchorSharedPreferenceData.Companion.clearData();
    }

    /**
     * The event's content is ignored; any authentication error leads to the same full logout.
     */
    @Subscribe
    public void handleAuthError(AuthErrorEvent event) {
        logout();
    }
}
