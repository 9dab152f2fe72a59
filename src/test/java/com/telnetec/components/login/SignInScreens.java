package com.telnetec.components.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ViewFlipper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Walks the sign-in screens as a user does, against the stand-in HR server: the welcome screen's
 * "Sign in", then each step's field and button, waiting for the server's answer in between.
 */
public final class SignInScreens {

    private SignInScreens() {
    }

    /** Starts the app and taps "Sign in"; returns LoginActivity showing the e-mail step. */
    static LoginActivity open() throws Exception {
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.sign_in_button).performClick();
        LoginActivity login = (LoginActivity) welcome;
        awaitStep(login, "LoginEmailCheckFragment");
        return login;
    }

    /** The step fragment on screen. */
    static Fragment step(FragmentActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    /** Runs the main thread, where the server's answers arrive, until the named step shows. */
    static Fragment awaitStep(FragmentActivity login, String fragmentName) throws Exception {
        await(() -> step(login) != null && step(login).getClass().getSimpleName().equals(fragmentName)
                && step(login).getView() != null);
        return step(login);
    }

    /** Types into the field with the given id of the step on screen and taps the button. */
    static void enter(FragmentActivity login, int field, String text, int button) {
        ((EditText) step(login).requireView().findViewById(field)).setText(text);
        step(login).requireView().findViewById(button).performClick();
    }

    /** Signs in up to the step after the password: e-mail, then password. */
    static LoginActivity passwordStep(String email, String password) throws Exception {
        LoginActivity login = open();
        enter(login, R.id.et_registered_email, email, R.id.tv_sign_in_next);
        awaitStep(login, "LoginPasswordFragment");
        enter(login, R.id.et_password, password, R.id.tv_sign_in);
        return login;
    }

    /** Taps the company tile with the given company name on the company choice step. */
    static void chooseCompany(FragmentActivity login, String companyName) {
        RecyclerView tiles = step(login).requireView().findViewById(R.id.mta_recycler_view);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.name);
            if (companyName.equals(name.getText().toString())) {
                tiles.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No company tile " + companyName);
    }

    /** Waits for the activity to start another one, and returns its intent. */
    static Intent awaitStarted(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for a dialog to show, and returns its message. */
    static String awaitDialogMessage() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        return message.getText().toString();
    }

    /**
     * Signs in as someone who has updated their info before (so the sign-in ends on the home
     * screen) and returns the home screen with its tabs loaded; a company name picks one on the
     * company choice step.
     */
    public static HomeActivity home(String email, String password, String companyName) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfoUpdateActivity.TAG, Context.MODE_PRIVATE)
                .edit().putBoolean(UserInfoUpdateActivity.USER_INFO_UPDATED, true).commit();
        LoginActivity login = passwordStep(email, password);
        if (companyName != null) {
            awaitStep(login, "MtaFragment");
            chooseCompany(login, companyName);
            step(login).requireView().findViewById(R.id.continue_button).performClick();
        }
        return awaitHome(login);
    }

    /** Follows the activity that the given one starts to the home screen, and waits for its tabs. */
    static HomeActivity awaitHome(Activity from) throws Exception {
        HomeActivity home = (HomeActivity) AppLauncher.launch(awaitStarted(from));
        await(() -> ((ViewFlipper) home.findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
        return home;
    }

    /**
     * Does what a browser does on the sign-in page that the web view was given: loads it, posts
     * its form with the e-mail and password, and hands the redirect it gets to the web view's client.
     */
    static void signInOnWebPage(WebView webView, String email, String password) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<form method=\"post\" action=\"/accounts/login\">"));
        Uri page = Uri.parse(url);
        HttpURLConnection post = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString())
                .openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        String form = "next=" + URLEncoder.encode(page.getQueryParameter("next"), "UTF-8")
                + "&email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String redirect = post.getHeaderField("Location");
        post.disconnect();
        assertNotNull("The page did not sign in", redirect);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
    }

    /** The page at the URL, as text. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        await(condition, ShadowLooper::idleMainLooper);
    }

    /** Takes the step (a run of the main thread) until the condition holds (at most 20 s). */
    public static void await(Callable<Boolean> condition, Runnable step) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            step.run();
            Thread.sleep(5);
        }
    }
}
