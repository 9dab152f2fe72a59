package com.telnetec;

import android.app.Activity;
import com.telnetec.activities.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void demo() throws Exception {
        HomeActivity home = DemoSession.openHome();
        for (int i = 0; i < 5; i++) {
            DemoSession.showTab(home, i);
            System.out.println("TAB " + i + " " + AppLauncher.visibleTexts(home));
        }
        Activity p = DemoSession.openProduct(home, "payStubs");
        System.out.println("PRODUCT " + p.getClass().getSimpleName() + " " + AppLauncher.visibleTexts(p));
    }
}
