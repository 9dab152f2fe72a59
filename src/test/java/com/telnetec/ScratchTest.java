package com.telnetec;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void demo() throws Exception {
        Activity home = DemoSession.openHome();
        System.out.println("SCREEN " + home.getClass().getSimpleName() + " " + AppLauncher.visibleTexts(home));
    }
}
