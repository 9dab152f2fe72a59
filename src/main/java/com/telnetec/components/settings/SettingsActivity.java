/*
 * Shows the push notification settings screen: it loads the saved settings from the server, shows
 * or hides one row per PushNotificationType, and saves each switch change as its own request.
 * Loading runs showOrHidePushNotificationRow and then
 * matchSwitchStateWithPushNotificationAndResetListener for every visible type. That second method
 * sets the switch with no listener attached and then calls setupOnCheckedChangeListener, so a
 * switch reports only user taps made after its saved state is applied. A tap goes to
 * togglePushNotification, which records an analytics event, cancels any earlier save for that type
 * held in requestsMap, and on failure puts the switch back through the same silent path.
 */
package com.telnetec.components.settings;

import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.settings.PushNotificationSettings.PushNotificationType;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.Settings;
import com.telnetec.network.BaseRequest;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ViewFinder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsActivity extends BaseNetworkActivity {

    /**
     * Each of the six types has a row, a switch and a divider, and these three groups are matched
     * by type in the switch statements below, so adding a type needs one of each plus a case in
     * all three switches.
     */
    private RelativeLayout inboxTasksRow;
    private RelativeLayout inboxNotificationsRow;
    private RelativeLayout mealBreakRow;
    private RelativeLayout payStubsRow;
    private RelativeLayout timeOffRow;
    private RelativeLayout peopleHubRow;

    private SwitchCompat inboxTasksSwitch;
    private SwitchCompat inboxNotificationsSwitch;
    private SwitchCompat mealBreaksSwitch;
    private SwitchCompat payStubsSwitch;
    private SwitchCompat timeOffSwitch;
    private SwitchCompat peopleHubSwitch;

    private View inboxTasksDivider;
    private View inboxNotificationsDivider;
    private View mealBreakDivider;
    private View payStubsDivider;
    private View timeOffDivider;
    private View peopleHubDivider;


    /**
     * Holds the latest save request per type so that a newer toggle can cancel the older one;
     * entries are replaced but never removed, so a finished request stays here until that type is
     * toggled again.
     */
    Map<PushNotificationType, Request> requestsMap = new HashMap<>();

    @Override
    public int getLayout() {
        return R.layout.notifications_settings;
    }

    @Override
    public void initializeActivity() {
        // Views are looked up once and kept in fields; the later methods use them without null
        // checks, so every id must exist in the layout.
        inboxTasksSwitch = ViewFinder.byId(this, R.id.enable_inbox_tasks_notifications_toggle);
        inboxNotificationsSwitch = ViewFinder.byId(this, R.id.enable_inbox_notifications_notifications_toggle);
        mealBreaksSwitch = ViewFinder.byId(this, R.id.enable_meal_breaks_notifications_toggle);
        payStubsSwitch = ViewFinder.byId(this, R.id.enable_paystubs_notifications_toggle);
        timeOffSwitch = ViewFinder.byId(this, R.id.enable_time_off_notifications_toggle);
        peopleHubSwitch = ViewFinder.byId(this, R.id.enable_people_hub_notifications_toggle);

        inboxTasksRow = ViewFinder.byId(this, R.id.inbox_tasks_notification_row);
        inboxNotificationsRow = ViewFinder.byId(this, R.id.inbox_notifications_notification_row);
        mealBreakRow = ViewFinder.byId(this, R.id.meal_breaks_notification_row);
        payStubsRow = ViewFinder.byId(this, R.id.paystubs_notification_row);
        timeOffRow = ViewFinder.byId(this, R.id.time_off_notification_row);
        peopleHubRow = ViewFinder.byId(this, R.id.people_hub_notification_row);

        inboxTasksDivider = ViewFinder.byId(this, R.id.divider_for_inbox_tasks);
        inboxNotificationsDivider = ViewFinder.byId(this, R.id.divider_for_inbox_notifications);
        mealBreakDivider = ViewFinder.byId(this, R.id.divider_for_meal_breaks);
        payStubsDivider = ViewFinder.byId(this, R.id.divider_for_paystubs);
        timeOffDivider = ViewFinder.byId(this, R.id.divider_for_time_off);
        peopleHubDivider = ViewFinder.byId(this, R.id.divider_for_people_hub);

        // The up arrow enabled here is handled in onOptionsItemSelected; getSupportActionBar is
        // used without a null check, so the screen must have an action bar.
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void fetchData() {
        // Child 0 is shown while the request runs and child 1 only after every row is set, so
        // switches never appear before their saved state is applied.
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        mPendingRequests.add(
                Dependencies.instance().requester().getPushNotificationsSetting(new Response.Listener<Settings>() {
                    @Override
                    public void onResponse(Settings settingsResponse) {
                        PushNotificationSettings savedPushNotificationSettings = settingsResponse.getPushNotificationSettings();
                        // Example: a hidden TIME_OFF gets its row and divider set to GONE, and its
                        // switch is left alone with no listener; a visible, enabled PAY_STUBS gets
                        // its row shown, its switch checked silently and its listener attached.
                        for (PushNotificationType pushNotificationSetting : PushNotificationType.values()) {
                            final boolean visible = savedPushNotificationSettings.isPushNotificationToggleVisible(pushNotificationSetting);
                            showOrHidePushNotificationRow(pushNotificationSetting, visible);
                            if (visible) {
                                boolean enabled = savedPushNotificationSettings.isPushNotificationEnabled(pushNotificationSetting);
                                matchSwitchStateWithPushNotificationAndResetListener(pushNotificationSetting, enabled);
                            }
                        }
                        viewFlipper.setDisplayedChild(INFO_VIEW);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError volleyError ) {
                        FirebaseCrashlytics.getInstance().log("Push Notification Setting Retrieval Failed");
                        // On failure no rows are touched and no listeners are attached, so no
                        // switch can send a save; the retry view built from the error is shown
                        // instead.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(volleyError));
                    }
                })
        );
    }

    /**
     * The row and its divider change together so that a hidden setting leaves no stray divider;
     * GONE rather than INVISIBLE means the hidden row takes no space.
     */
    private void showOrHidePushNotificationRow(final PushNotificationType pushNotificationSetting, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        switch (pushNotificationSetting) {
            case INBOX_TASKS:
                inboxTasksRow.setVisibility(visibility);
                inboxTasksDivider.setVisibility(visibility);
                break;
            case INBOX_NOTIFICATIONS:
                inboxNotificationsRow.setVisibility(visibility);
                inboxNotificationsDivider.setVisibility(visibility);
                break;
            case MEAL_BREAKS:
                mealBreakRow.setVisibility(visibility);
                mealBreakDivider.setVisibility(visibility);
                break;
            case PAY_STUBS:
                payStubsRow.setVisibility(visibility);
                payStubsDivider.setVisibility(visibility);
                break;
            case TIME_OFF:
                timeOffRow.setVisibility(visibility);
                timeOffDivider.setVisibility(visibility);
                break;
            case PEOPLE_HUB:
                peopleHubRow.setVisibility(visibility);
                peopleHubDivider.setVisibility(visibility);
                break;
        }
    }

    /**
     * Each call replaces the switch's previous listener, so repeated calls do not stack listeners;
     * it is reached only through matchSwitchStateWithPushNotificationAndResetListener.
     */
    private void setupOnCheckedChangeListener(final PushNotificationType pushNotificationType) {
        switch (pushNotificationType) {
            case INBOX_TASKS:
                inboxTasksSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.INBOX_TASKS, isChecked);
                    }
                });
                break;
            case INBOX_NOTIFICATIONS:
                inboxNotificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.INBOX_NOTIFICATIONS, isChecked);
                    }
                });
                break;
            case MEAL_BREAKS:
                mealBreaksSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.MEAL_BREAKS, isChecked);
                    }
                });
                break;
            case PAY_STUBS:
                payStubsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.PAY_STUBS, isChecked);
                    }
                });
                break;
            case TIME_OFF:
                timeOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.TIME_OFF, isChecked);
                    }
                });
                break;
            case PEOPLE_HUB:
                peopleHubSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                        togglePushNotification(PushNotificationType.PEOPLE_HUB, isChecked);
                    }
                });
                break;
        }

    }

    /**
     * Runs from a switch listener after the user flips a toggle, so the switch already shows the
     * new value; enabled must not be null because it is unboxed for the analytics event.
     */
    public void togglePushNotification( final PushNotificationType pushNotificationType, final Boolean enabled ) {
        // The event is tracked before the save is sent, so it records the tap whether or not the
        // save later succeeds.
        Dependencies.instance().analytics().track(PushNotificationSettings.getTrackerForPushNotification(pushNotificationType, enabled.booleanValue()));
        Request request = requestsMap.get(pushNotificationType);
        // Only the latest choice per type stays in flight, and Volley calls no listener for a
        // cancelled request, so that request cannot revert the switch. Example: turning
        // MEAL_BREAKS off and then quickly on cancels the "off" save, and only the "on" save
        // reports back.
        if (request != null) {
            request.cancel();
        }

        BaseRequest<JSONObject> baseRequest = Dependencies.instance().requester().savePushNotificationSetting(enabled, pushNotificationType.getKey(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse( JSONObject jsonObject ) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError ) {
                // !enabled is the state before the tap; it is applied through the silent path so
                // the revert does not send another save.
                matchSwitchStateWithPushNotificationAndResetListener(pushNotificationType, !enabled);
                Toast.makeText(getApplicationContext(), "Failed to save changes. Please try again.", Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().log("Push Notification Toggle Failed");
            }
        });

        // The request is kept in both collections: mPendingRequests with the activity's other
        // requests, and requestsMap by type so the next toggle can cancel it.
        mPendingRequests.add(baseRequest);
        requestsMap.put(pushNotificationType, baseRequest);
    }

    /*
        we do not want an infinite loop to exist on setChecked, so we set the listener for the switch to null and reset the listener
    */
    private void matchSwitchStateWithPushNotificationAndResetListener(PushNotificationType pushNotificationType, boolean enabled) {
        // This is the only place listeners are attached, so it serves both the first load and the
        // revert after a failed save; setupOnCheckedChangeListener must stay after setChecked, or
        // the change would reach togglePushNotification.
        switch (pushNotificationType) {
            case INBOX_TASKS:
                inboxTasksSwitch.setOnCheckedChangeListener(null);
                inboxTasksSwitch.setChecked(enabled);
                break;
            case INBOX_NOTIFICATIONS:
                inboxNotificationsSwitch.setOnCheckedChangeListener(null);
                inboxNotificationsSwitch.setChecked(enabled);
                break;
            case MEAL_BREAKS:
                mealBreaksSwitch.setOnCheckedChangeListener(null);
                mealBreaksSwitch.setChecked(enabled);
                break;
            case PAY_STUBS:
                payStubsSwitch.setOnCheckedChangeListener(null);
                payStubsSwitch.setChecked(enabled);
                break;
            case TIME_OFF:
                timeOffSwitch.setOnCheckedChangeListener(null);
                timeOffSwitch.setChecked(enabled);
                break;
            case PEOPLE_HUB:
                peopleHubSwitch.setOnCheckedChangeListener(null);
                peopleHubSwitch.setChecked(enabled);
                break;
        }
        setupOnCheckedChangeListener(pushNotificationType);
    }

    @Override
    public void fetchEmptyState() {
        setUpAndDisplayEmptyView( NetworkUtil.getEmptyStateViewWithRetry());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen; every other item goes to the parent class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
