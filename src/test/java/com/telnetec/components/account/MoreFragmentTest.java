package com.telnetec.components.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The More tab of a demo session: profile header, products, settings, and leaving the demo.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void moreTabShowsTheDemoUserAndLeaveDemoReturnsToTheWelcomeScreen() throws Exception {
        HomeActivity home = DemoSession.openHome();
        DemoSession.showTab(home, 4);

        List<String> texts = AppLauncher.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Jordan Avery", "View your profile", "Products", "Pay Stubs")));
        // Every product off the bar, and the three settings.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.products_recycler_view))
                .getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.more_settings_recycler_view))
                .getAdapter().getItemCount());
        assertEquals(home.getString(R.string.leave_demo), ((TextView) home.findViewById(R.id.demo_logout)).getText().toString());

        home.findViewById(R.id.demo_logout).performClick();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.leave_demo_prompt),
                ((TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(500);

        assertTrue(home.isFinishing());
        Activity screen = AppLauncher.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppLauncher.visibleTexts(screen).contains(screen.getString(R.string.welcome_try_demo)));
    }
}
