package com.telnetec.components.login;

import static com.telnetec.components.login.SignInScreens.awaitDialogMessage;
import static com.telnetec.components.login.SignInScreens.awaitStarted;
import static com.telnetec.components.login.SignInScreens.awaitStep;
import static com.telnetec.components.login.SignInScreens.chooseCompany;
import static com.telnetec.components.login.SignInScreens.enter;
import static com.telnetec.components.login.SignInScreens.passwordStep;
import static com.telnetec.components.login.SignInScreens.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telnetec.HrServer;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-in steps against the stand-in HR server (its seed accounts are in the README): e-mail,
 * password, two-factor code, company choice, and where a finished sign-in leads.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void freshServer() {
        HrServer.reset();
    }

    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Test
    public void firstSignInStoresTheTokenAndOpensUpdateMyInfo() throws Exception {
        LoginActivity login = passwordStep("maya.chen@northwind.example", "Maple-Tree-42");

        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(OAuthManager.instance().hasToken());
        assertEquals("Northwind Outfitters",
                Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName());
    }

    @Test
    public void twoFactorCodeCanBeResentAndAWrongOneIsRefused() throws Exception {
        LoginActivity login = passwordStep("sam.patel@northwind.example", "Quiet-River-5");
        awaitStep(login, "TwoFactorFragment");
        assertEquals(login.getString(R.string.enter_code_text),
                ((TextView) step(login).requireView().findViewById(R.id.enter_code)).getText().toString());

        step(login).requireView().findViewById(R.id.resend_code).performClick();
        assertEquals(login.getString(R.string.verification_code_sent), awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        awaitStep(login, "TwoFactorFragment");
        enter(login, R.id.verification_code, "111111", R.id.continue_button);
        assertEquals("That code is incorrect.", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        awaitStep(login, "TwoFactorFragment");
        enter(login, R.id.verification_code, "246810", R.id.continue_button);
        Intent next = awaitStarted(login);
        assertEquals(UserInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPersonWithTwoCompaniesChoosesOne() throws Exception {
        LoginActivity login = passwordStep("jordan.lee@northwind.example", "Blue-Harbor-7");
        awaitStep(login, "MtaFragment");
        assertEquals(login.getString(R.string.hi_name, "Jordan"),
                ((TextView) step(login).requireView().findViewById(R.id.name)).getText().toString());

        chooseCompany(login, "Harbor Street Bakery");
        step(login).requireView().findViewById(R.id.continue_button).performClick();

        awaitStarted(login);
        assertEquals("Harbor Street Bakery",
                Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName());
    }
}
