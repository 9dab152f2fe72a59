/*
 * Runs the signed-in app end to end under Robolectric against the local HR server, one scenario
 * per test: the home screen's data, switching company, the expired-trial dialog, signing out, a
 * token the server no longer knows, Contact Us and web anchors opened through a web session
 * handoff, push notifications, token refresh, blackout dates, the company's time off, a re-invite
 * and each tab and product. Most tests begin by signing in through SignInScreens.home and then
 * drive views, dialogs and started intents, waiting with await or DemoSession.idle for network
 * answers. A listener on Volley's shared request queue counts push deregistrations in every test,
 * so tests that sign out can assert there was exactly one.
 */
package com.telnetec.components.login;

import static com.telnetec.components.login.SignInScreens.await;
import static com.telnetec.components.login.SignInScreens.awaitHome;
import static com.telnetec.components.login.SignInScreens.awaitStep;
import static com.telnetec.components.login.SignInScreens.chooseCompany;
import static com.telnetec.components.login.SignInScreens.home;
import static com.telnetec.components.login.SignInScreens.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.firebase.messaging.RemoteMessage;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.HiringTest;
import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.settings.SettingsActivity;
import com.telnetec.components.pto.PtoTest;
import com.telnetec.components.pto.account.BlackoutDateRanges;
import com.telnetec.components.ta.TaScreen;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telnetec.firebase.ZenefitsFirebaseMessagingService;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.OAuthManager;
import com.telnetec.network.Requester;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.webview.WebViewBaseActivity;
import com.telnetec.webview.WebViewFragment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in app on the stand-in HR server: the home screen's data, switching company, signing
 * out, Contact Us and a web anchor through a web session handoff (and a page's own when its session
 * timer fires), push notifications, when the token is refreshed, the company's time off and a
 * hire's re-invite.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInTest {

    /**
     * The server rule is applied to every test, while stopServer shuts the server down once after
     * the whole class has run.
     */
    @Rule
    public final TestRule server = HrServer.eachTest();

    /** The push deregistrations that the app sends during the test. */
    private final List<String> deregistrations = new ArrayList<>();
    /**
     * Counts a deregistration when a DELETE to a push installation URL is queued, not when it
     * finishes, so a request cancelled later is still counted.
     */
    private final RequestQueue.RequestEventListener deregistration = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getMethod() == Request.Method.DELETE
                && request.getUrl().contains("/push-notifications/installations/")) {
            deregistrations.add(request.getUrl());
        }
    };

    @Before
    public void listenForDeregistrations() {
        // The request queue is shared and static, so the listener is added before each test and
        // removed after it; otherwise listeners from earlier tests would keep adding to their own
        // lists.
        Requester.getRequestQueue().addRequestEventListener(deregistration);
    }

    @After
    public void stopListening() {
        Requester.getRequestQueue().removeRequestEventListener(deregistration);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, after each test's rule has finished.
        HrServer.stop();
    }

    @Test
    public void aLaterSignInOpensHomeWithTheServersData() throws Exception {
        // The third argument names the company to choose while signing in; null is passed where no
        // company is chosen.
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);

        List<String> texts = AppLauncher.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("More"));
        assertTrue(texts.toString(), texts.contains("People"));
        // The employee id comes from the essential data the server returned for this account.
        assertEquals("1002", Dependencies.instance().essentialDataLoader().getEmployeeId());
        // The directory is synced into Realm, where the people screens read it.
        await(() -> RealmSingleton.sharedInstance().getAllEmployees().size() > 5);
    }

    @Test
    public void switchingCompanyChoosesAgainWithTheCurrentTokenAndReloads() throws Exception {
        // This account is signed in with a company named, so the company step has more than one
        // choice.
        HomeActivity home = home("jordan.lee@northwind.example", "Blue-Harbor-7", "Northwind Outfitters");
        String token = OAuthManager.instance().getToken();
        DemoSession.showMoreTab(home);

        home.findViewById(R.id.switch_company_row).performClick();
        // The switch row starts LoginActivity from the home screen; the test builds that activity
        // from the very intent home started.
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Switching goes straight to the company step instead of the credentials step.
        awaitStep(login, "MtaFragment");
        chooseCompany(login, "Harbor Street Bakery");
        step(login).requireView().findViewById(R.id.continue_button).performClick();

        HomeActivity reloaded = awaitHome(login);
        // The token is unchanged: choosing again reuses the current session instead of signing in
        // anew.
        assertEquals(token, OAuthManager.instance().getToken());
        assertEquals("Harbor Street Bakery",
                Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName());
        // The employee id changes with the company, which shows the essential data was reloaded
        // for the chosen one.
        assertEquals("2002", Dependencies.instance().essentialDataLoader().getEmployeeId());
        // The bakery is on a trial: its banner shows.
        assertTrue(reloaded.findViewById(R.id.trial_see_pricing_layout).isShown());
    }

    @Test
    public void anExpiredTrialIsHeldAtItsDialogUntilSignOut() throws Exception {
        HomeActivity home = home("rosa.mendez@cedarlane.example", "Lily-Pond-6", null);

        assertTrue(home.findViewById(R.id.trial_see_pricing_layout).isShown());
        // The expired-trial dialog is a framework AlertDialog, so its message is read from
        // android.R.id.message.
        android.app.AlertDialog expired = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.growth_trial_expired_message),
                ((android.widget.TextView) expired.findViewById(android.R.id.message)).getText().toString());
        // Neither back nor "See pricing", which opens the checkout page, takes it away.
        expired.onBackPressed();
        // The positive button starts the checkout page, and the dialog stays up; the assertion
        // below reads that started activity from home.
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(expired.isShowing());
        assertEquals(WebViewBaseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Only the negative button signs out; after idling, the token is gone and the app's next
        // start is the login screen.
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DemoSession.idle(100);
        assertFalse(OAuthManager.instance().hasToken());
        // The login screen is started from the application rather than from home, so it is read
        // from the application's shadow.
        assertEquals(LoginActivity.class, AppLauncher.launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getClass());
    }

    @Test
    public void signingOutClearsTheSessionDeregistersOnceAndALaterSignInOpensHome() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        // Waits until the server has recorded a push installation, so signing out has one to
        // deregister.
        await(() -> !HrServer.installations().equals("[]"));
        DemoSession.showMoreTab(home);
        // The home screen's requests still on their way are dropped: sent after signing out removes
        // the token, each would get a 401, which signs out (and deregisters) again.
        Requester.getRequestQueue().cancelAll(request -> true);

        // Opens the sign-out confirmation; nothing is cleared until its positive button is
        // pressed.
        home.findViewById(R.id.production_logout).performClick();
        android.app.AlertDialog confirmation = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.sign_out_confirmation),
                ((android.widget.TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper for 100 ms so the sign-out's posted work runs before the checks.
        DemoSession.idle(100);

        assertFalse(OAuthManager.instance().hasToken());
        // Signing out also empties the employees synced into Realm.
        assertTrue(RealmSingleton.sharedInstance().getAllEmployees().isEmpty());
        Activity start = AppLauncher.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class, start.getClass());
        assertTrue(start.findViewById(R.id.sign_in_button).isShown());
        // One deregistration, which removes the installation from the server, and none after it.
        await(() -> HrServer.installations().equals("[]"));
        // After the installation is gone, two more seconds of idling give any second
        // deregistration time to be queued before the count is checked.
        DemoSession.idle(2000);
        assertEquals(1, deregistrations.size());

        // Signing in again after sign-out must succeed and store a token once more.
        home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.idle(2000);
        assertTrue(OAuthManager.instance().hasToken());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsOutOnce() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showMoreTab(home);
        // The anchors list filling shows the More tab's requests have answered before they are
        // cancelled.
        RecyclerView anchors = home.findViewById(R.id.web_anchors_recycler_view);
        await(() -> anchors.getChildCount() > 0);
        // Nothing else is still on its way, so that only the settings' request gets a 401.
        await(() -> !HrServer.installations().equals("[]"));
        Requester.getRequestQueue().cancelAll(request -> true);

        // The server forgets the session, as when the token has expired; the settings' request gets a 401.
        HrServer.reset();
        ((RecyclerView) home.findViewById(R.id.more_settings_recycler_view)).getChildAt(0).performClick();
        // Building SettingsActivity sends its request with the token the reset server no longer
        // knows, and that 401 signs out.
        Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        await(() -> !OAuthManager.instance().hasToken());
        // Two more seconds let any further 401 or deregistration show up before the count.
        DemoSession.idle(2000);

        assertEquals(1, deregistrations.size());
        assertEquals(LoginActivity.class, AppLauncher.launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getClass());
        // Only one activity was started from the application, so a second sign-out would have left
        // another login intent here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void contactUsAsksThePasswordAndOpensTheContactPageThroughAHandoff() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showMoreTab(home);
        // The contact page opens in the phone's browser.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // The password goes with the state of the handoff's begin step, whose answer comes while the user types.
        boolean[] begun = new boolean[1];
        RequestQueue.RequestEventListener listener = (request, event) ->
                begun[0] |= event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith("/login");
        Requester.getRequestQueue().addRequestEventListener(listener);

        ((RecyclerView) home.findViewById(R.id.more_settings_recycler_view)).getChildAt(1).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt names the signed-in user, taken from the account's data.
        assertEquals("Enter the password for Maya Chen to continue.",
                ((TextView) prompt.findViewById(R.id.prompt_info)).getText().toString());
        // The password is only checked once the handoff's begin step has answered, so the test
        // waits for that before typing.
        await(() -> begun[0]);
        Requester.getRequestQueue().removeRequestEventListener(listener);
        EditText password = prompt.findViewById(R.id.prompt_input);
        // A wrong password is entered first; the dialog must stay open and show an error instead
        // of opening the page.
        password.setText("Maple-Tree-4");
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The error is set when the server's answer comes back, so it is awaited rather than read
        // at once.
        await(() -> password.getError() != null);
        assertEquals("Incorrect password", password.getError().toString());

        password.setText("Maple-Tree-42");
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected URL is the handoff path quoted literally, then a token made of word
        // characters and dashes, then the public contact-us route.
        assertTrue(opened.getDataString(), opened.getDataString().matches(
                java.util.regex.Pattern.quote(Requester.YP3_OAUTH_SERVER_URL + "/accounts/web_session_handoff/")
                        + "[\\w-]+/public/#/contact-us"));
        // The prompt closes once the right password opens the page.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aWebAnchorOpensInTheWebViewThroughASessionHandoff() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showMoreTab(home);
        RecyclerView anchors = home.findViewById(R.id.web_anchors_recycler_view);
        await(() -> anchors.getChildCount() > 0);
        // The first anchor the server returns is titled Learning, and it is the one opened below.
        assertEquals("Learning", ((TextView) anchors.getChildAt(0).findViewById(R.id.tab_title)).getText().toString());

        anchors.getChildAt(0).performClick();
        Activity page = AppLauncher.launch(shadowOf(home).getNextStartedActivity());
        // The WebView is created, and its URL loaded, only after the page activity has set up, so
        // both are awaited.
        await(() -> page.findViewById(R.id.webview) != null
                && shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The WebView loads the handoff URL with its token and the anchor's path, not the anchor's
        // path directly.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(Requester.YP3_OAUTH_SERVER_URL
                + "/accounts/web_session_handoff/") + "[\\w-]+/app/learning/"));
    }

    @Test
    public void aWebPagesSessionTimerHandsTheSessionOffWithThePagesUrl() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        DemoSession.showMoreTab(home);
        RecyclerView anchors = home.findViewById(R.id.web_anchors_recycler_view);
        await(() -> anchors.getChildCount() > 0);
        anchors.getChildAt(0).performClick();
        Activity page = AppLauncher.launch(shadowOf(home).getNextStartedActivity());
        await(() -> page.findViewById(R.id.webview) != null
                && shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        WebView webView = page.findViewById(R.id.webview);

        // The page's session timer fires and calls the app through its JavaScript interface.
        ((WebViewFragment.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).refreshToken();
        // The interface call posts its work to the main looper, so it is idled before the
        // evaluated script is read.
        ShadowLooper.idleMainLooper();

        // The app answers with the handoff call, whose one argument is a script string of the page's URL.
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String call = ".sessionTimer.callWebSessionHandoff(";
        assertTrue(script, script != null && script.contains(call) && script.endsWith(")"));
        // Wrapping the argument in brackets and parsing it as a JSON array unescapes it like a
        // script string, so the comparison is with the plain loaded URL.
        String argument = script.substring(script.indexOf(call) + call.length(), script.length() - 1);
        assertTrue(script, argument.startsWith("\""));
        assertEquals(shadowOf(webView).getLastLoadedUrl(), new JSONArray("[" + argument + "]").getString(0));
    }

    @Test
    public void twoWaitingPushNotificationsEachOpenTheAppAtTheirOwnRoute() throws Exception {
        home("maya.chen@northwind.example", "Maple-Tree-42", null);
        // Sets up the messaging service, so onMessageReceived is called on a service created and
        // attached as Android would.
        ZenefitsFirebaseMessagingService service = Robolectric.setupService(ZenefitsFirebaseMessagingService.class);
        // Each pair is a push id and the route it carries; the notification is looked up below by
        // the same number, so the app must use the push id as the notification id.
        String[][] pushes = {{"621", "/inbox"}, {"622", "/pto"}};
        // Both messages arrive before either notification is opened, so the second must not
        // replace the first.
        for (String[] push : pushes) {
            service.onMessageReceived(new RemoteMessage.Builder("people@fcm")
                    .addData("push_notification_id", push[0]).addData("route", push[1]).build());
        }

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (String[] push : pushes) {
            Notification notification = shadowOf(notifications).getNotification(Integer.parseInt(push[0]));
            // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which
            // is what a tap would launch.
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(push[0], opened.getStringExtra(ZenefitsFirebaseMessagingService.PUSH_NOTIFICATION_ID));
            // Each notification's intent opens HomeActivity with its own route extra, 621 with
            // /inbox and 622 with /pto.
            HomeActivity home = (HomeActivity) AppLauncher.launch(opened);
            assertEquals(push[1], home.getIntent().getStringExtra("route"));
        }
    }

    @Test
    public void theTokenIsRefreshedOnlyWithinTwoWeeksOfExpiryAndARefusedRefreshKeepsIt() throws Exception {
        home("maya.chen@northwind.example", "Maple-Tree-42", null);
        OAuthManager oauth = OAuthManager.instance();
        // Reads the same preferences file OAuthManager writes, named by its TAG, to reuse the
        // stored refresh token.
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences(OAuthManager.TAG, 0);
        String token = oauth.getToken();
        // The home screen's answers still on their way are dropped: a refresh ends the token they
        // were sent with, and the 401 they would then get signs out.
        Requester.getRequestQueue().cancelAll(request -> true);

        // 30 days left: no refresh.
        assertFalse(oauth.maybeRefreshToken());

        // 10 days left: the refresh token buys a new token for another 30 days.
        save(token, stored.getString(OAuthManager.REFRESH_TOKEN, null), 10);
        // True means a refresh was started; its answer comes on the network, so the pending flag
        // is awaited.
        assertTrue(oauth.maybeRefreshToken());
        await(() -> !oauth.accessTokenRequestIsPending());
        assertNotEquals(token, oauth.getToken());
        // More than 29 days remain after refresh, that is over 2,505,600,000 ms; the L suffix
        // keeps the product in long, since it is larger than an int holds.
        assertTrue(oauth.getExpiration() - System.currentTimeMillis() > 29L * 24 * 3600 * 1000);

        // A refresh token the server refuses leaves the stored token as it was.
        String refreshed = oauth.getToken();
        // A refresh token the server never issued makes the refresh fail.
        save(refreshed, "never-issued", 10);
        assertTrue(oauth.maybeRefreshToken());
        await(() -> !oauth.accessTokenRequestIsPending());
        // The refused refresh leaves the token it started with in place.
        assertEquals(refreshed, oauth.getToken());

        // A refresh still running when the session is reset stores nothing.
        save(refreshed, "never-issued", 10);
        // refreshToken starts the request at once, and reset runs before its answer can be stored.
        oauth.refreshToken();
        oauth.reset();
        DemoSession.idle(2000);
        // The real sleep gives the refresh's answer time to arrive off the main thread, and the
        // second idle then delivers it; even so, no token may come back.
        Thread.sleep(500);
        DemoSession.idle(2000);
        assertFalse(oauth.hasToken());
    }

    @Test
    public void aRequestOverBlackoutDatesGetsTheServersRefusalAsAnInvalidRequest() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        List<BlackoutDateRanges.BlackoutDateRange> blackouts = new ArrayList<>();
        // Asks the server for blackout ranges for the given account list and keeps them; no error
        // listener is passed.
        Dependencies.instance().requester().ptoAccountsBlackoutDateRangeRequest(Arrays.asList(1),
                ranges -> blackouts.addAll(ranges.getBlackoutDateRanges()), null);
        await(() -> !blackouts.isEmpty());
        // The first range's start date is the day the request below begins on.
        Date start = blackouts.get(0).getStartDate();

        // Tab index 1 holds time off, where the request button lives.
        DemoSession.showTab(home, 1);
        // The vacation types are loaded into EssentialPtoData, and the request screen lists them,
        // so they are awaited first.
        await(() -> EssentialPtoData.sharedInstance().getVacationTypes() != null);
        home.findViewById(R.id.request_pto).performClick();
        Activity request = TaScreen.launch(home);
        await(() -> ((android.view.ViewGroup) request.findViewById(R.id.vacation_type_list)).getChildCount() > 0);
        // Picks the first vacation type, then the option for more than one day.
        TaScreen.tapRow(request.getWindow().getDecorView(), R.id.vacation_type_list, 0);
        DemoSession.idle(1000);
        request.findViewById(R.id.one_more_days).performClick();
        DemoSession.idle(1000);
        ((MaterialCalendarView) request.findViewById(R.id.request_calendar)).setCurrentDate(start);
        DemoSession.idle(1000);
        PtoTest.tapDay(request, DateUtil.getDate(start, "d"));
        // Taps the start day and the day 86,400,000 ms later, one day on, so the request spans two
        // days inside the blackout.
        PtoTest.tapDay(request, DateUtil.getDate(new Date(start.getTime() + 24 * 3600 * 1000), "d"));
        request.findViewById(R.id.continue_to_summary).performClick();

        // The server refuses the request, and the app shows its message in a dialog whose title is
        // the invalid-request string.
        String message = SignInScreens.awaitDialogMessage();
        assertTrue(message, message.startsWith("Time off can not be taken between"));
        assertEquals(home.getString(R.string.invalid_request), TaScreen.dialogTexts().get(0));
    }

    @Test
    public void theCompanysTimeOffShowsItsListsWhenItsStatusAnswersLast() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        // The status's answer is handed on only once every other answer has come.
        List<Runnable> heldStatus = new ArrayList<>();
        // Dependencies keeps its Requester in a static field, so reflection swaps in a subclass
        // whose status answers are held back instead of delivered.
        Field requester = Dependencies.class.getDeclaredField("requester");
        requester.setAccessible(true);
        requester.set(null, new Requester() {
            @Override
            public BaseRequest<EmptyStateView> ptoAdminStatusRequest(Response.Listener<EmptyStateView> listener,
                    Response.ErrorListener errorListener) {
                // The status's listener is wrapped: the answer is stored as a Runnable in
                // heldStatus and only reaches the page when the test runs it.
                return super.ptoAdminStatusRequest(status -> heldStatus.add(() -> listener.onResponse(status)), errorListener);
            }
        });
        // Tracks every queued request until it finishes, in a concurrent set so that changes made
        // from more than one thread don't clash.
        Set<Request<?>> open = ConcurrentHashMap.newKeySet();
        RequestQueue.RequestEventListener inFlight = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                open.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                open.remove(request);
            }
        };
        Requester.getRequestQueue().addRequestEventListener(inFlight);
        try {
            DemoSession.showTab(home, 1);
            View company = PtoTest.page(home, 1);
            // The page loads anew, as it does after a change to time off.
            EventBusUtil.getSharedInstance().post(new EssentialPtoData.PtoDataChangedEvent());
            // Waits until the status is held and no other request is open, so running it now makes
            // the status the last answer the page gets.
            await(() -> !heldStatus.isEmpty() && open.isEmpty());
            heldStatus.get(0).run();

            String texts = TaScreen.texts(company).toString();
            // The page's texts show the off-today count and its list link once the held status is
            // finally delivered.
            assertTrue(texts, texts.contains("Off today, 1, View list"));
        } finally {
            Requester.getRequestQueue().removeRequestEventListener(inFlight);
            // Clears the static field and removes the listener even when an assertion fails, so
            // the override and the listener don't outlast this test.
            requester.set(null, null);
        }
    }

    @Test
    public void aReinviteToTheAddressOnFileIsSentAndItsLinkIsOnTheServer() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        Activity hiring = DemoSession.openProduct(home, "hiring");
        await(() -> AppLauncher.visibleTexts(hiring).contains("Lucas Moreau"));
        // Opens the hire at position 1 of the started-onboarding list, the one with a resend link.
        Activity hire = HiringTest.openHire(hiring, R.id.started_on_boarding_recycler_view, 1);
        await(() -> hire.findViewById(R.id.resend_link).isShown());
        hire.findViewById(R.id.resend_link).performClick();
        Activity reinvite = AppLauncher.launch(shadowOf(hire).getNextStartedActivity());
        // The re-invite screen is filled in with the hire's address on file.
        assertEquals("priya.shah@northwind.example", ((EditText) reinvite.findViewById(R.id.user_input)).getText().toString());
        reinvite.findViewById(R.id.cancel_text).performClick();
        // The cancel text starts a chooser; the shared intent inside it carries the invite's link
        // as its text.
        Intent share = shadowOf(reinvite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Requester.YP3_OAUTH_SERVER_URL + "/app/onboarding/#/invite/91", share.getStringExtra(Intent.EXTRA_TEXT));

        // The address is left as it is on file, so the app sends none.
        reinvite.findViewById(R.id.button).performClick();
        // With the address unchanged, the server still sends the invite and the app confirms it in
        // a dialog.
        assertEquals("The invite was sent to Priya Shah again.", SignInScreens.awaitDialogMessage());
    }

    @Test
    public void eachTabAndProductLoadsTheServersData() throws Exception {
        HomeActivity home = home("maya.chen@northwind.example", "Maple-Tree-42", null);
        // Each string is a text that must appear once tab i has loaded, in tab order 0 to 3.
        String[] tabs = {"Review a time off request from Sam Patel", "Request time off", "Elena Garcia", "Clock in"};
        for (int i = 0; i < tabs.length; i++) {
            DemoSession.showTab(home, i);
            // Copies the text into a local that is not reassigned, because the lambda below cannot
            // use the changing loop counter.
            String tab = tabs[i];
            await(() -> AppLauncher.visibleTexts(home).contains(tab));
        }
        // Each pair is a product key passed to DemoSession.openProduct and a text its screen shows
        // once it has loaded.
        String[][] products = {{"benefits", "Medical FSA"}, {"insuranceCards", "GRP-55120"},
                {"documents", "Employee Handbook"}, {"hiring", "Lucas Moreau"},
                {"payStubs", "For your security, confirm it's you to see your pay stubs. Tap here to continue."}};
        for (String[] product : products) {
            Activity screen = DemoSession.openProduct(home, product[0]);
            // Some screens show their answer after a delay on the main thread's clock.
            for (int wait = 0; !AppLauncher.visibleTexts(screen).contains(product[1]); wait++) {
                assertTrue(product[0] + ": " + AppLauncher.visibleTexts(screen), wait < 200);
                DemoSession.idle(100);
                Thread.sleep(50);
            }
        }
    }

    /**
     * Stores a token result as if the server had answered, to set how long the token has left
     * before expiry.
     */
    private static void save(String token, String refreshToken, long days) {
        AccessTokenTask.AccessTokenResult result = new AccessTokenTask.AccessTokenResult();
        result.token = token;
        result.refreshToken = refreshToken;
        // The expiry is given in seconds, so 10 days is 10 × 86,400 = 864,000.
        result.expires = days * 24 * 3600;
        OAuthManager.instance().saveValidAccessTokenResult(result);
    }
}
