package com.telnetec;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app under Robolectric from its launcher activity, with
 * the manifest's application class, and prints the texts its screen shows. Not a test; surefire's
 * default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppLauncher.launchApp();
        for (String text : AppLauncher.visibleTexts(screen)) {
            System.out.println(text);
        }
    }
}
