package com.telnetec.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.telnetec.AppLauncher;
import com.telnetec.components.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start job: the launcher's SplashActivity forwards to LoginActivity, which shows the welcome
 * screen with its branding pages, "Sign in" and "Try demo".
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchingTheAppEndsOnTheWelcomeScreen() throws Exception {
        Activity screen = AppLauncher.launchApp();

        assertEquals(LoginActivity.class, screen.getClass());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.demo_button).getVisibility());
        List<String> texts = AppLauncher.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.welcome_sign_in)));
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.welcome_try_demo)));
    }
}
