/*
 * Opens the settings screen from the More tab and checks that the toggles start from their saved
 * values. It then flips two toggles, checks that each flip records its own request, and checks
 * that neither toggle changes back once the requests finish.
 */
package com.telnetec.components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.settings.PushNotificationSettings.PushNotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The push notification settings of a demo session, opened from the More tab's Settings row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theTogglesShowTheSavedSettingsAndEachChangeIsSaved() throws Exception {
        // Index 4 of the home bar is the More tab, and the Settings row is the first child of its
        // list.
        HomeActivity home = DemoSession.showTab(DemoSession.openHome(), 4);
        ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.more_settings_recycler_view))
                .getChildAt(0).performClick();
        SettingsActivity settings = (SettingsActivity) AppLauncher.launch(shadowOf(home).getNextStartedActivity());
        // Lets the saved settings load before the toggles are read.
        DemoSession.idle(2000);

        java.util.List<String> texts = AppLauncher.visibleTexts(settings);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Inbox tasks", "Inbox notifications", "Meal breaks")));
        CompoundButton mealBreaks = settings.findViewById(R.id.enable_meal_breaks_notifications_toggle);
        CompoundButton peopleHub = settings.findViewById(R.id.enable_people_hub_notifications_toggle);
        // These starting states are the saved values: meal breaks on, people hub off.
        assertTrue(mealBreaks.isChecked());
        assertFalse(peopleHub.isChecked());

        peopleHub.performClick();
        mealBreaks.performClick();
        // Each flip stores a request in requestsMap under its notification type, so two different
        // types give a size of 2.
        assertNotNull(settings.requestsMap.get(PushNotificationType.PEOPLE_HUB));
        assertNotNull(settings.requestsMap.get(PushNotificationType.MEAL_BREAKS));
        assertEquals(2, settings.requestsMap.size());
        // Lets both requests finish before the toggles are read again.
        DemoSession.idle(2000);
        // Saved: nothing is turned back.
        assertTrue(peopleHub.isChecked());
        assertFalse(mealBreaks.isChecked());
    }
}
