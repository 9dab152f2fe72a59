/*
 * Runs the app's sign-in flow end to end under Robolectric against a local HR server that a JUnit
 * rule prepares for each test, typing, tapping and waiting through the SignInScreens helpers. Each
 * test signs in with a seeded account whose server-side setup takes it down one path: plain
 * password, two-factor code, two companies, a bot check, single sign-on, the web login page, or
 * refused access. It then checks where the flow lands: the activity started next, the step
 * fragment shown, the dialog message, and the token and user info the app now holds. The last test
 * reads the step-name-to-fragment table directly and does not use the server.
 */
package com.telnetec.components.login;

import static com.telnetec.components.login.SignInScreens.awaitDialogMessage;
import static com.telnetec.components.login.SignInScreens.awaitStarted;
import static com.telnetec.components.login.SignInScreens.awaitStep;
import static com.telnetec.components.login.SignInScreens.chooseCompany;
import static com.telnetec.components.login.SignInScreens.enter;
import static com.telnetec.components.login.SignInScreens.passwordStep;
import static com.telnetec.components.login.SignInScreens.await;
import static com.telnetec.components.login.SignInScreens.fetch;
import static com.telnetec.components.login.SignInScreens.home;
import static com.telnetec.components.login.SignInScreens.open;
import static com.telnetec.components.login.SignInScreens.signInOnWebPage;
import static com.telnetec.components.login.SignInScreens.step;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telnetec.AppLauncher;
import com.telnetec.HrServer;
import com.telnetec.components.login.loginweb.WebLoginActivity;
import com.telnetec.components.login.ui.LoginEmailCheckFragment;
import com.telnetec.components.login.ui.OktaSsoFragment;
import com.telnetec.network.Requester;
import com.telnetec.utils.IntentUtil;
import com.telvovan.sdk.Interface.ArkoseJavaScriptInterface;
import com.telvovan.sdk.TelvoVanEnforcementChallenge;
import com.telnetec.components.R;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in steps against the stand-in HR server (its seed accounts are in the README): e-mail,
 * password, two-factor code, company choice, and where a finished sign-in leads.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Prepares the HR server around each test; the server is stopped only once, after the whole
     * class has run.
     */
    @Rule
    public final TestRule server = HrServer.eachTest();

    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Test
    public void firstSignInStoresTheTokenAndOpensUpdateMyInfo() throws Exception {
        // This account has no two-factor or company step, so the password alone finishes the
        // sign-in. Because the info-updated flag is not set here, the next screen is
        // UserInfoUpdateActivity.
        LoginActivity login = passwordStep("maya.chen@northwind.example", "Maple-Tree-42");

        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        // Both the token and the user's company are in place once the next screen starts, so the
        // sign-in stores them as it finishes.
        assertTrue(OAuthManager.instance().hasToken());
        assertEquals("Northwind Outfitters",
                Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName());
    }

    @Test
    public void signingInRegistersThisDevicesPushTokenWithTheServer() throws Exception {
        // home sets the info-updated flag so the flow ends on the home screen, and null skips the
        // company step.
        home("maya.chen@northwind.example", "Maple-Tree-42", null);
        // The device's Firebase token, which the server must have received during sign-in.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();

        // Registration can reach the server after home is shown, so the test waits until the
        // server's list includes the token.
        await(() -> HrServer.installations().contains(token));
        JSONArray installations = new JSONArray(HrServer.installations());
        // Exactly one entry is allowed, so registering the same device more than once would fail
        // here.
        assertEquals(1, installations.length());
        JSONObject installation = installations.getJSONObject(0);
        assertEquals(token, installation.getString("fcmToken"));
        // The server stores the signed-in employee's id next to the token.
        assertEquals("1002", installation.getString("employee_id"));
    }

    @Test
    public void twoFactorCodeCanBeResentAndAWrongOneIsRefused() throws Exception {
        LoginActivity login = passwordStep("sam.patel@northwind.example", "Quiet-River-5");
        // After its password, this account stops at the two-factor step, which shows its prompt
        // text.
        awaitStep(login, "TwoFactorFragment");
        assertEquals(login.getString(R.string.enter_code_text),
                ((TextView) step(login).requireView().findViewById(R.id.enter_code)).getText().toString());

        // Resending shows a confirmation dialog, and it must be dismissed before the step takes
        // input again.
        step(login).requireView().findViewById(R.id.resend_code).performClick();
        assertEquals(login.getString(R.string.verification_code_sent), awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // Waits until the step is on screen with a view before typing into it again.
        awaitStep(login, "TwoFactorFragment");
        enter(login, R.id.verification_code, "111111", R.id.continue_button);
        // A refused code shows the server's message and leaves the user on the same step; the
        // accepted code below differs only in its value.
        assertEquals("That code is incorrect.", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        awaitStep(login, "TwoFactorFragment");
        enter(login, R.id.verification_code, "246810", R.id.continue_button);
        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPersonWithTwoCompaniesChoosesOne() throws Exception {
        // This account belongs to two companies, so the password leads to the company choice step,
        // which greets the user by first name.
        LoginActivity login = passwordStep("jordan.lee@northwind.example", "Blue-Harbor-7");
        awaitStep(login, "MtaFragment");
        assertEquals(login.getString(R.string.hi_name, "Jordan"),
                ((TextView) step(login).requireView().findViewById(R.id.name)).getText().toString());

        chooseCompany(login, "Harbor Street Bakery");
        step(login).requireView().findViewById(R.id.continue_button).performClick();

        // The tile tapped decides which company's user info is loaded, as the company name read
        // after the next screen starts shows.
        awaitStarted(login);
        assertEquals("Harbor Street Bakery",
                Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName());
    }

    @Test
    public void wrongPasswordExpiredSignInNoAccessAndNoServerGetTheirDialogs() throws Exception {
        // A wrong password: the server's message, and the password step again.
        LoginActivity login = passwordStep("maya.chen@northwind.example", "maple");
        // A wrong password shows the server's own text, returns to the password step and stores no
        // token.
        assertEquals("The email or password is incorrect.", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        awaitStep(login, "LoginPasswordFragment");
        assertFalse(OAuthManager.instance().hasToken());

        // A sign-in the server no longer knows (it restarted): back to the start.
        HrServer.reset();
        enter(login, R.id.et_password, "Maple-Tree-42", R.id.tv_sign_in);
        assertEquals(login.getString(R.string.encountered_error_try_again), awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        awaitStep(login, "LoginEmailCheckFragment");

        // An account without access: its message, no token, and the start again.
        login = passwordStep("noah.kim@northwind.example", "Paper-Kite-3");
        // An account whose company gives no app access gets through the password, then sees the
        // server's message and returns to the e-mail step with no token.
        assertEquals("Your company has not given you access to the app.", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        awaitStep(login, "LoginEmailCheckFragment");
        assertFalse(OAuthManager.instance().hasToken());

        // No server: the general error, and no step moves on.
        HrServer.stop();
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.sign_in_button).performClick();
        assertEquals(welcome.getString(R.string.encountered_error_try_again), awaitDialogMessage());
        assertEquals("WelcomeFragment", step((LoginActivity) welcome).getClass().getSimpleName());
    }

    @Test
    public void theBotCheckPageAnswersAndTheSignInGoesOn() throws Exception {
        // This account's password submission triggers the bot check, which the app shows as a
        // dialog fragment found by its tag.
        LoginActivity login = passwordStep("elena.garcia@northwind.example", "Stone-Bridge-9");

        await(() -> login.getSupportFragmentManager().findFragmentByTag(TelvoVanEnforcementChallenge.TAG) != null);
        DialogFragment check = (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(TelvoVanEnforcementChallenge.TAG);
        WebView page = (WebView) check.requireView();
        String url = shadowOf(page).getLastLoadedUrl();
        // The check page is loaded from the OAuth server's enforcement-challenge path with a query
        // string.
        assertTrue(url, url.startsWith(Requester.YP3_OAUTH_SERVER_URL + "/enforcement-challenge?"));

        // The page's button hands its token to the app through the JavaScript interface.
        Matcher token = Pattern.compile("token: '([^']+)'").matcher(fetch(url));
        // The token is pulled from the page's script with a regex and passed to onCompleted in the
        // JSON shape the interface reads, just as the page's button would pass it.
        assertTrue(token.find());
        ((ArkoseJavaScriptInterface) shadowOf(page).getJavascriptInterface("EnforcementChallenge"))
                .onCompleted("{\"token\": \"" + token.group(1) + "\"}");

        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        // Once the token is used, the check dialog is gone and the sign-in goes on to the
        // update-my-info screen.
        assertNull(login.getSupportFragmentManager().findFragmentByTag(TelvoVanEnforcementChallenge.TAG));
    }

    @Test
    public void singleSignOnPageSignsInAndItsCodeBecomesAToken() throws Exception {
        LoginActivity login = open();
        // The e-mail alone routes this account to the single sign-on step; the password is entered
        // only on the web page.
        enter(login, R.id.et_registered_email, "alex.rivera@northwind.example", R.id.tv_sign_in_next);
        OktaSsoFragment sso = (OktaSsoFragment) awaitStep(login, "OktaSsoFragment");

        // signInOnWebPage posts the page's form and hands the redirect to the web view's client,
        // whose handling turns the code into a token.
        signInOnWebPage(sso.requireView().findViewById(R.id.sso_web_view), "alex.rivera@northwind.example",
                "North-Star-1");

        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(OAuthManager.instance().hasToken());
        // The employee id read back shows the token was issued for the account signed in on the
        // page.
        assertEquals("1001", Dependencies.instance().essentialDataLoader().getCurrentUserInfo().employeeId);
    }

    @Test
    public void aBotCheckThatCannotShowLetsTheSignInGoOnWithoutItsToken() throws Exception {
        LoginActivity login = open();
        enter(login, R.id.et_registered_email, "elena.garcia@northwind.example", R.id.tv_sign_in_next);
        awaitStep(login, "LoginPasswordFragment");
        // The tap is handled after the app has gone to the background, where no dialog can be added.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(login);
        // With the activity stopped, the check dialog cannot be added, so the password goes out
        // without a check token.
        enter(login, R.id.et_password, "Stone-Bridge-9", R.id.tv_sign_in);

        // The password is sent without a check's token, and the server asks for the check.
        assertEquals("Please complete the check that you are a person.", awaitDialogMessage());
        // No check fragment is left behind, and the user stays on the password step to try again.
        assertNull(login.getSupportFragmentManager().findFragmentByTag(TelvoVanEnforcementChallenge.TAG));
        awaitStep(login, "LoginPasswordFragment");
    }

    @Test
    public void aSingleSignOnPageThatFailsToLoadIsRetriedOnceThenTheNetworkErrorShows() throws Exception {
        LoginActivity login = open();
        enter(login, R.id.et_registered_email, "alex.rivera@northwind.example", R.id.tv_sign_in_next);
        OktaSsoFragment sso = (OktaSsoFragment) awaitStep(login, "OktaSsoFragment");
        WebView page = sso.requireView().findViewById(R.id.sso_web_view);
        String url = shadowOf(page).getLastLoadedUrl();

        // The page can't be reached: the first failure loads it again without a word.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // The first load error is handled quietly by reloading the page; after the looper runs, no
        // dialog has appeared.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        // The second failure shows the network error.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // The second error is not retried: an alert shows the network message under the login
        // error title.
        assertEquals(login.getString(R.string.login_error_network), awaitDialogMessage());
        assertEquals(login.getString(R.string.login_error_dialog_title),
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void webLoginPageSignsInAndItsCodeBecomesAToken() throws Exception {
        // The app starts first: a screen that a process opens without the splash sends it there.
        Activity welcome = AppLauncher.launchApp();
        // The intent carries the e-mail, and the activity built from it must be WebLoginActivity.
        Activity web = AppLauncher.launch(IntentUtil.getWebLoginIntent(welcome, "maya.chen@northwind.example"));
        assertEquals(WebLoginActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.web_view);

        // The same web-form helper as single sign-on, here driving the web login activity's own
        // page.
        signInOnWebPage(page, "maya.chen@northwind.example", "Maple-Tree-42");

        Intent next = awaitStarted(web);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        // A token is stored and the update-my-info screen follows, as in the password sign-in.
        assertTrue(OAuthManager.instance().hasToken());
    }

    @Test
    public void eachStepNameHasItsScreen() {
        // Each pair is a server step name and the fragment class shown for it; both password
        // variants share LoginPasswordFragment.
        String[][] routes = {{"begin", "WelcomeFragment"}, {"signInMethodCheck", "LoginEmailCheckFragment"},
                {"usernamePassword", "LoginPasswordFragment"}, {"mtaUsernamePassword", "LoginPasswordFragment"},
                {"2fa", "TwoFactorFragment"}, {"mta", "MtaFragment"}, {"singleSignOn", "OktaSsoFragment"}};
        for (String[] route : routes) {
            assertEquals(route[0], route[1], LoginUtil.getLoginFragmentForStep(route[0]).getClass().getSimpleName());
        }
        // The finish step has no fragment, so getLoginFragmentForStep returns null for it.
        assertNull(LoginUtil.getLoginFragmentForStep("finish"));
    }
}
