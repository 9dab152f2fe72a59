/*
 * Checks how UpdateAppManager turns the server's version requirements into a prompt or into
 * nothing, with the installed version at 1.0 on a release build. A nested Requester subclass
 * replaces the app's static requester and answers each update check at once from a JSON string.
 * The test sets that string before every call, so each checkForUpdates or checkForForceUpdatesOnly
 * call sees the requirements set just above it. Whether a prompt was started is read from the
 * launching activity's queue of started intents, and each read takes one intent off that queue.
 */
package com.telnetec.components.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telnetec.AppLauncher;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.Requester;
import com.telnetec.utils.DemoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * What the version requirements decide on a release build (installed version 1.0): nothing, a
 * prompt that can be skipped (once only, if the server says so), or a forced update.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppManagerTest {

    /** Answers the update check with the given requirements, as the server would. */
    private static class Answer extends Requester {
        /**
         * Requirements in Gson's lenient JSON form, read again on every check; tests change it
         * between calls.
         */
        String json;

        /**
         * Calls the success listener before returning, so the check is complete when
         * checkForUpdates returns; no request object is made, hence null.
         */
        @Override
        public BaseRequest<AppVersionRequirements> checkForAppUpdates(Response.Listener<AppVersionRequirements> ok,
                                                                      Response.ErrorListener failed) {
            ok.onResponse(new Gson().fromJson(json, AppVersionRequirements.class));
            return null;
        }
    }

    private final Answer server = new Answer();
    {
        // Until a test sets its own requirements, checks are told there is nothing to show.
        server.json = "{show: false}";
    }
    private Activity screen;

    @Before
    public void releaseBuild() throws Exception {
        // commit writes synchronously, so the release configuration is in place before the app
        // launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperSettingsUtil", 0).edit()
                .putString("CONFIGURATION", "Release").commit();
        DemoUtil.setIsRunningDemo(false);
        screen = AppLauncher.launchApp();
        // The requester field is static, so it is set by reflection with a null target; every
        // later check in the test then reaches this server.
        Field requester = Dependencies.class.getDeclaredField("requester");
        requester.setAccessible(true);
        requester.set(null, server);
    }

    @Test
    public void theRequirementsDecideNothingAPromptOrAForcedUpdate() throws Exception {
        UpdateAppManager updates = new UpdateAppManager();
        server.json = "{show: false, minimumVersion: '2.0.0', showOnceOnly: false, forceUpdate: true}";
        updates.checkForUpdates(screen);
        // Shown, but its minimum equals the installed 1.0, so no update is needed; together with
        // the show-false case above, no screen may have been started.
        server.json = "{show: true, minimumVersion: '1.0', showOnceOnly: false, forceUpdate: true}";
        updates.checkForUpdates(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // 1.1.0 is above 1.0 and not forced, so the prompt offers a skip.
        server.json = "{show: true, minimumVersion: '1.1.0', showOnceOnly: true, forceUpdate: false}";
        updates.checkForUpdates(screen);
        Activity prompt = AppLauncher.launch(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.skip_update).getVisibility());
        prompt.findViewById(R.id.skip_update).performClick();
        assertTrue(prompt.isFinishing());
        // Shown once only for each minimum: not again for the same one, but again for a newer one.
        updates.checkForUpdates(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
        server.json = "{show: true, minimumVersion: '2.0.0', showOnceOnly: true, forceUpdate: true}";
        updates.checkForUpdates(screen);
        // This intent is taken off the queue without launching it, so the next read starts empty.
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        server.json = "{show: true, minimumVersion: '2.0.0', showOnceOnly: false, forceUpdate: true}";
        updates.checkForUpdates(screen);
        prompt = AppLauncher.launch(shadowOf(screen).getNextStartedActivity());
        // Forced: the skip button is hidden and only updating is left.
        assertEquals(View.GONE, prompt.findViewById(R.id.skip_update).getVisibility());
        prompt.findViewById(R.id.update_app_button).performClick();
        assertTrue(prompt.isFinishing());
        Intent store = shadowOf(prompt).getNextStartedActivity();
        // The store intent's data string names the app's own package.
        assertTrue(store.getDataString(), store.getDataString().contains(screen.getPackageName()));

        // At sign-in only a forced update is acted on.
        server.json = "{show: true, minimumVersion: '1.1.0', showOnceOnly: false, forceUpdate: false}";
        updates.checkForForceUpdatesOnly(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
        server.json = "{show: false, minimumVersion: '1.1.0', showOnceOnly: false, forceUpdate: true}";
        // Not marked to show, yet forced, and still acted on; the started intent carries the force
        // flag set to true.
        updates.checkForForceUpdatesOnly(screen);
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra(UpdateAppActivity.FORCE_UPDATE_APP, false));
    }
}
