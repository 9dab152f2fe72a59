/*
 * Robolectric tests that drive the demo's pay stubs product from a signed-in home screen and check
 * which ViewFlipper child shows and what texts appear. signedInMinutesAgo sets the session's last
 * authentication a chosen number of minutes before a fixed now. It does this by swapping the
 * private static wallClock in Dependencies through setStatic, then opens the product. The first
 * test goes from the biometric warning to the password dialog, then checks the pay dates and the
 * newest pay stub's sections. The second swaps the static requester for one that answers with a
 * hand-built pay stub, to show how totals and empty sections render.
 */
package com.telnetec.components.paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.models.GsonUtil;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.DemoRequester;
import com.telnetec.utils.WallClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pay stubs from the demo's start (a tall screen, so that a whole pay stub shows): the
 * re-authentication after 15 minutes, the pay dates and a pay stub's sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h6000dp")
public class PaystubsFragmentTest {

    /**
     * A fixed clock reading in milliseconds; every test measures its minutes back from it, so
     * staleness never depends on the real time.
     */
    private static final long NOW = 1_797_000_000_000L;

    /**
     * Runs after each test so a swapped clock or requester does not carry into the next one; both
     * statics go back to null.
     */
    @After
    public void restore() throws Exception {
        setStatic("wallClock", null);
        setStatic("requester", null);
    }

    @Test
    public void staleAuthenticationAsksForThePasswordThenPayDatesPickAPayStub() throws Exception {
        // Sixteen minutes is one past the fifteen-minute limit, so the product must open on the
        // warning page, not the pay stub.
        HomeActivity home = signedInMinutesAgo(16);
        Activity screen = DemoSession.openProduct(home, "payStubs");
        ViewFlipper flipper = screen.findViewById(R.id.view_flipper);
        assertEquals(PaystubsFragment.BIOMETRIC_AUTHENTICATION_WARNING_VIEW, flipper.getDisplayedChild());

        // No biometrics on this device: the warning leads to the password dialog.
        ((ShadowBiometricManager) Shadow.extract(screen.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // The shadow's answer has to be set before this tap, because the tap is what decides
        // between the biometric prompt and the password dialog.
        screen.findViewById(R.id.biometric_authentication).performClick();
        // Running the posted work is what puts the dialog on screen; getLatestDialog then returns
        // the one most recently shown.
        DemoSession.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.prompt_input)).setText("secret");
        // The positive button submits the typed password; the longer idle gives the demo's delayed
        // answers time to arrive before the flipper is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(2000);
        assertFalse(dialog.isShowing());
        assertEquals(PaystubsFragment.INFO_VIEW, flipper.getDisplayedChild());

        Spinner payDates = screen.findViewById(R.id.paystubs_spinner);
        // Three pay dates are offered, and the spinner starts on the first, which is the pay stub
        // whose sections are listed below.
        assertEquals(3, payDates.getCount());
        assertEquals("Dec 11, 2026", payDates.getSelectedItem());
        List<String> texts = AppLauncher.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Net Pay", "$", "2,518.22", "Current",
                "Earnings", "Regular", "80 hrs @ $48.08", "$3,846.15", "Reimbursements", "Phone stipend", "$50.00",
                "Deductions", "Medical (pre-tax)", "$307.69", "Taxes withheld", "Federal Income Tax", "$1,070.24",
                "Employer contributions", "$496.92", "Employer taxes withheld", "$294.23", "Year to date", "$62,955.50",
                "Notes", "PTO Balance", "56.00 hours", "Your employer", "Brightside Demo Co.", "San Francisco, CA 94105",
                "Your information", "SSN: XXX-XX-6789", "Payroll ID: PR-995024")));

        // Index 2 is the last of the three dates; choosing it loads that pay stub, and its own
        // year-to-date figure replaces the one shown before.
        payDates.setSelection(2);
        DemoSession.idle(2000);
        assertEquals("Nov 13, 2026", payDates.getSelectedItem());
        assertEquals(PaystubsFragment.INFO_VIEW, flipper.getDisplayedChild());
        assertTrue(AppLauncher.visibleTexts(screen).contains("$88,461.45"));
    }

    /**
     * Only the requester changes here, so the texts come from the JSON below, while the pay dates
     * still come from the demo.
     */
    @Test
    public void payStubShowsTotalsOfTheRowsItListsAndEachEmptySectionsText() throws Exception {
        // Exactly 15 minutes since the last authentication is not yet stale.
        HomeActivity home = signedInMinutesAgo(15);
        // Overrides only the detail request; every other request still goes through the demo
        // requester's own answers.
        setStatic("requester", new DemoRequester() {
            @Override
            public BaseRequest<PaystubDetails> paystubDetailsRequest(String paystubId,
                    Response.Listener<PaystubDetails> listener, Response.ErrorListener errorListener) {
                // Single quotes parse because Gson's fromJson reads leniently. Bonus has only a
                // year-to-date amount, the Dental and Medicare employee amounts are zero, and the
                // only summary is Gross Pay, with no Net Pay.
                String json = "{'earnings': [{'description': 'Regular', 'amount': '3846.15', 'amountYtd': '96153.75'},"
                        + " {'description': 'Bonus', 'amountYtd': '500.00'}],"
                        + " 'deductions': [{'name': 'Dental', 'description': 'Dental plan', 'employeeAmount': '0.00',"
                        + " 'employeeAmountYtd': '0', 'companyAmount': '20.00', 'companyAmountYtd': '240.00'}],"
                        + " 'taxes': [{'name': 'Medicare', 'employeeAmount': '0.00', 'employeeAmountYtd': '0.00',"
                        + " 'companyAmount': '0', 'companyAmountYtd': '0'}],"
                        + " 'summaries': [{'description': 'Gross Pay', 'amount': '3846.15'}]}";
                // The request is built with empty strings and a null argument because it is never
                // sent; delayedResponse hands the parsed details to the listener as the answer.
                return DemoRequester.delayedResponse(new BaseRequest<PaystubDetails>(PaystubDetails.class, "", "", null,
                        listener, errorListener), GsonUtil.getGson().fromJson(json, PaystubDetails.class));
            }
        });
        // Fifteen minutes is not yet stale, so the product opens straight on the pay stub with no
        // warning.
        Activity screen = DemoSession.openProduct(home, "payStubs");
        assertEquals(PaystubsFragment.INFO_VIEW, ((ViewFlipper) screen.findViewById(R.id.view_flipper)).getDisplayedChild());

        // Joining with "|" keeps the texts in screen order, so each check below proves that texts
        // sit next to each other, not just that they appear somewhere.
        String texts = String.join("|", AppLauncher.visibleTexts(screen));
        // No "Net Pay" summary: the headline says so and no net pay sections follow.
        assertTrue(texts, texts.startsWith("Dec 11, 2026|Net Pay|$|Not available|Current|"));
        // A row for each amount the pay stub has, then the pay stub's own total for the section.
        assertTrue(texts, texts.contains("|Earnings|Regular|$3,846.15|Total|$3,846.15|"));
        // The rows add up to 96,153.75 + 500.00 = 96,653.75, yet the Total shows 96,153.75; the
        // section total is the pay stub's own figure, not a sum of its rows.
        assertTrue(texts, texts.contains("|Earnings|Regular|$96,153.75|Bonus|$500.00|Total|$96,153.75|"));
        // Zero amounts are left out; a section left empty says so instead of a total.
        assertTrue(texts, texts.contains("|Reimbursements|There are no reimbursements|Deductions|There are no deductions"
                + "|Taxes withheld|There are no taxes|Employer contributions|Dental|$20.00|Total|$496.92"
                + "|Employer taxes withheld|There are no employer taxes|Year to date|"));
        // The year to date's employer contributions name a deduction by its description.
        assertTrue(texts, texts.contains("|Employer contributions|Dental plan|$240.00|Total|$12,423.00|"));
        // Nothing in the hand-built pay stub fills a Notes section, and none is shown.
        assertFalse(texts, texts.contains("Notes"));
    }

    /** Opens the demo with the last authentication the given minutes before a fixed now. */
    private static HomeActivity signedInMinutesAgo(int minutes) throws Exception {
        // Opening home comes first so that the session exists before its last authentication time
        // is stamped.
        HomeActivity home = DemoSession.openHome();
        // setLastAuthTime stamps whatever the clock reads at that moment, so the clock is moved
        // back just for that call and then set to NOW. This makes the elapsed time exactly the
        // given minutes; for 16, NOW minus 960,000 ms.
        setStatic("wallClock", (WallClock) () -> NOW - TimeUnit.MINUTES.toMillis(minutes));
        UserSessionManager.sharedInstance().setLastAuthTime();
        setStatic("wallClock", (WallClock) () -> NOW);
        return home;
    }

    /**
     * Writes a private static field of Dependencies by name; passing null as the target works only
     * because the field is static, and a misspelt name throws NoSuchFieldException.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = Dependencies.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
