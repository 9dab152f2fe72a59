package com.telnetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;

import java.time.Duration;

/**
 * Enters demo mode as a user does: starts the app, taps "Try demo", skips the demo form, and waits
 * for the home screen to load the demo data.
 */
public final class DemoSession {

    private DemoSession() {
    }

    /** Lets the main thread run what is due within the given time, e.g. the demo data's delays. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The home screen of a demo session, with its tabs built. */
    public static HomeActivity openHome() throws ClassNotFoundException {
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.demo_button).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity screen = AppLauncher.launch(next);
        if (!(screen instanceof HomeActivity)) {
            screen.findViewById(R.id.skip_for_now_link).performClick();
            screen = AppLauncher.launch(shadowOf(screen).getNextStartedActivity());
        }
        idle(2000);
        return (HomeActivity) screen;
    }
}
