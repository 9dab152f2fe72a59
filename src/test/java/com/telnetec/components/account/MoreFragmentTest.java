/*
 * Exercises the More tab of a demo session and the screens it opens. Each test opens the home
 * screen through DemoSession, switches to tab index 4 where needed, and drives rows, dialogs and
 * started intents. Robolectric only records started activities, so each one is created from its
 * intent with AppLauncher.launch before its class or texts are checked. Shared data a test
 * replaces, such as the loaded tab list, is cleared again in a finally block. HrServer is stopped
 * once, after the class.
 */
package com.telnetec.components.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.activities.ProductActivity;
import com.telnetec.components.about.AboutActivity;
import com.telnetec.components.about.LicensesActivity;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.talent.TalentDisabledFragment;
import com.telnetec.components.webanchor.WebAnchorDemoEssentialData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.webview.WebViewBaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // Index 4 is the fifth bar item, More, which follows Inbox, Time Off, People and Time &
        // Attendance.
        DemoSession.showTab(home, 4);

        List<String> texts = AppLauncher.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Jordan Avery", "View your profile", "Products", "Pay Stubs")));
        // Every product off the bar, the inactive one (Hiring) last and greyed; the three settings.
        RecyclerView products = home.findViewById(R.id.products_recycler_view);
        // Six products sit off the bar. Scrolling to position 5 and idling binds the last row,
        // because findViewHolderForAdapterPosition returns null for a row that has not been laid
        // out.
        assertEquals(6, products.getAdapter().getItemCount());
        products.scrollToPosition(5);
        DemoSession.idle(100);
        TextView inactive = products.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tab_title);
        assertEquals("Hiring", inactive.getText().toString());
        // "Greyed" is checked by colour: the inactive row uses grey_cc, and the first row must
        // not.
        assertEquals(home.getColor(R.color.grey_cc), inactive.getCurrentTextColor());
        assertNotEquals(home.getColor(R.color.grey_cc),
                ((TextView) products.getChildAt(0).findViewById(R.id.tab_title)).getCurrentTextColor());
        // There are three settings rows, and About is at position 2, the row the about test taps.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.more_settings_recycler_view))
                .getAdapter().getItemCount());
        assertEquals(home.getString(R.string.leave_demo), ((TextView) home.findViewById(R.id.demo_logout)).getText().toString());

        // Leaving the demo first shows a confirmation. Only the positive button goes on.
        home.findViewById(R.id.demo_logout).performClick();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.leave_demo_prompt),
                ((TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the logout finish the home screen and start the login screen.
        DemoSession.idle(500);

        assertTrue(home.isFinishing());
        // The login screen is started through the application context, not through home, so its
        // intent is taken from the application's shadow.
        Activity screen = AppLauncher.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppLauncher.visibleTexts(screen).contains(screen.getString(R.string.welcome_try_demo)));
    }

    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Test
    public void aProductOffTheBarOpensOnItsOwnScreenWithItsTitle() throws Exception {
        HomeActivity home = DemoSession.openHome();
        // openProduct opens a product that is off the bar. Its screen is a ProductActivity titled
        // with the product name, with the product's fragment in fragment_container.
        AppCompatActivity product = (AppCompatActivity) DemoSession.openProduct(home, "payStubs");

        assertEquals(ProductActivity.class, product.getClass());
        assertEquals("Pay Stubs", product.getSupportActionBar().getTitle().toString());
        assertTrue(product.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaystubsFragment);
    }

    @Test
    public void theTalentProductOffTheBarOpensTheTalentDisabledPage() throws Exception {
        DemoSession.openHome();
        // Replaces the loaded tab list so that talentV2 is off the bar. clearData in the finally
        // block makes the next demo session read the list again.
        TabAvailability tabList = Dependencies.instance().essentialDataLoader().getTabAvailability();
        tabList.setTabs(Arrays.asList(
                tabList.new Tab("inbox", "onTabBar", null),
                tabList.new Tab("talentV2", "offTabBar", null)));
        try {
            // A new home screen is built because the one from openHome was set up from the earlier
            // tab list.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            AppCompatActivity product = (AppCompatActivity) DemoSession.openProduct(home, "talentV2");

            assertTrue(product.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TalentDisabledFragment);
            assertTrue(AppLauncher.visibleTexts(product).contains(product.getString(R.string.open_performance_management)));
        } finally {
            Dependencies.instance().essentialDataLoader().clearData();
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicyAndTheLicences() throws Exception {
        HomeActivity home = DemoSession.openHome();
        DemoSession.showTab(home, 4);
        // Position 2 of the settings list is About; tapSetting launches it and idles for its data.
        Activity about = tapSetting(home, 2);

        assertEquals(AboutActivity.class, about.getClass());
        List<String> texts = AppLauncher.visibleTexts(about);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Version 1.0", "Privacy policy", "Terms of service", "Licenses")));

        about.findViewById(R.id.privacy_policy).performClick();
        Activity page = AppLauncher.launch(shadowOf(about).getNextStartedActivity());
        DemoSession.idle(500);
        assertEquals(WebViewBaseActivity.class, page.getClass());
        // The privacy page is a web view, and its shadow records the last URL it loaded, which is
        // built on YP3_OAUTH_SERVER_URL.
        assertEquals(Requester.YP3_OAUTH_SERVER_URL + "/privacy",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        about.findViewById(R.id.licenses).performClick();
        Activity licences = AppLauncher.launch(shadowOf(about).getNextStartedActivity());
        assertEquals(LicensesActivity.class, licences.getClass());
        assertTrue(AppLauncher.visibleTexts(licences).toString().contains("Open source and third-party software"));
    }

    @Test
    public void theDemosWebAnchorsComeFromTheServerAndOpenTheirPage() throws Exception {
        // Resets the server so the anchors come from a fresh request.
        HrServer.reset();
        WebAnchorDemoEssentialData.INSTANCE.setWebAnchors(null); // a new process holds none yet
        HomeActivity home = DemoSession.openHome();
        DemoSession.showTab(home, 4);
        RecyclerView anchors = home.findViewById(R.id.web_anchors_recycler_view);
        // The anchors arrive asynchronously. The loop makes up to 400 passes of idling plus a 10
        // ms sleep, stopping once the first row exists. If none arrives, the loop just ends and
        // the item-count assertion fails. drawFrame then lays the rows out.
        for (int i = 0; i < 400 && anchors.getChildCount() == 0; i++) {
            DemoSession.idle(10);
            Thread.sleep(10);
        }
        DemoSession.drawFrame(home);

        // Only the marketplace's anchors are listed in the More tab.
        assertEquals(1, anchors.getAdapter().getItemCount());
        // getChildAt(0) is the single row, since the item count was just asserted as 1.
        TextView title = anchors.getChildAt(0).findViewById(R.id.tab_title);
        assertEquals("Perks", title.getText().toString());

        anchors.getChildAt(0).performClick();
        Activity page = AppLauncher.launch(shadowOf(home).getNextStartedActivity());
        DemoSession.idle(500);
        assertEquals("Perks", ((AppCompatActivity) page).getSupportActionBar().getTitle().toString());
        // Clicking the row starts a page titled with the anchor's name, loading the server base
        // plus "/app/perks/".
        assertEquals(Requester.YP3_OAUTH_SERVER_URL + "/app/perks/",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Taps the More tab's setting row at the given position and returns the screen it opens. */
    static Activity tapSetting(HomeActivity home, int position) throws ClassNotFoundException {
        // getChildAt counts laid-out children, so position is the adapter position only while
        // every row is on screen. The new screen is idled for 2000 before it is returned.
        RecyclerView settings = home.findViewById(R.id.more_settings_recycler_view);
        settings.getChildAt(position).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity screen = AppLauncher.launch(next);
        DemoSession.idle(2000);
        return screen;
    }
}
