/*
 * Walks the Benefits product of a demo session: the account pages, the claim wizard, and the
 * benefit card's PIN and replacement. openBenefits opens the product from the home screen and
 * draws a frame. page reads one account's view from BenefitsFragment, next and openClaim launch
 * what a tap started, and step finds a claim step's view by fragment type. recordRequests puts a
 * RecordingRequester into the static requester field of Dependencies, so each overridden call is
 * appended to calls, in order, before it is answered. restoreClockAndSession puts back the static
 * state a test changed after every test.
 */
package com.telnetec.components.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.google.android.material.tabs.TabLayout;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.benefits.submitclaim.Claim;
import com.telnetec.components.benefits.submitclaim.ClaimCalendarFragment;
import com.telnetec.components.benefits.submitclaim.ClaimDetailsFragment;
import com.telnetec.components.benefits.submitclaim.ClaimReceiptFragment;
import com.telnetec.components.benefits.submitclaim.ClaimSummaryFragment;
import com.telnetec.components.benefits.submitclaim.SecureFile;
import com.telnetec.components.benefits.zfb.ZfbActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.DemoRequester;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.WallClock;

import org.json.JSONObject;
import com.telnetec.Gallery;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * h1500dp gives a 1500 dp tall screen, so more of each screen is laid out on it at once. find only
 * accepts calendar cells that have a visible area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BenefitsTest {

    /** What the app asked of the demo requester: each call's name and arguments. */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * The time returned by the swapped wall clock. The clock lambda reads this field on every
     * call, so adding to it moves the app's time forward.
     */
    private long now = System.currentTimeMillis();
    /**
     * Holds the real clock for restoring. It stays null when a test never swapped the clock, and
     * then the restore step skips it.
     */
    private WallClock systemClock;

    @After
    public void restoreClockAndSession() throws Exception {
        // The session manager outlives the test's app with this test's authentication in it.
        setStatic(UserSessionManager.class, "instance", null);
        // Only the PIN-window test sets systemClock, so only it gets the real clock put back.
        if (systemClock != null) {
            setStatic(Dependencies.class, "wallClock", systemClock);
        }
    }

    @Test
    public void eachAccountShowsItsBalanceAndEndDateAndLeadsToItsScreens() throws Exception {
        Activity product = openBenefits();
        TabLayout tabs = product.findViewById(R.id.tabs);
        // There are three accounts, and tab 2 is Transit, the account used later for the transit
        // claim.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Transit", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_bar_words)).getText());
        View fsa = page(product, 0);
        // AppLauncher.texts lists the page's texts in view order, with the balance split into "$"
        // and its number.
        assertEquals(Arrays.asList("$", "1250.40", "Ends Dec 31, 2026", "Contribution", "Eligible expenses",
                "Submit claim"), AppLauncher.texts(fsa));
        assertEquals(Arrays.asList("$", "3420.75", "Contribution", "Eligible expenses"), AppLauncher.texts(page(product, 1)));
        assertTrue(AppLauncher.texts(page(product, 2)).contains("Submit transit claim"));

        // The FSA ends in under 30 days (or has ended): its end date is highlighted and explains.
        TextView endDate = fsa.findViewById(R.id.end_date);
        // The highlight is checked as the cyan text colour.
        assertEquals(product.getColor(R.color.cyan), endDate.getCurrentTextColor());
        // Clicking the end date starts an explanation screen, which next launches and idles.
        endDate.performClick();
        assertTrue(AppLauncher.visibleTexts(next(product)).containsAll(Arrays.asList("Medical FSA",
                "Your Medical FSA ends on Dec 31, 2026.",
                "Submit claims for this plan year before the account ends, or the remaining balance is lost.")));

        fsa.findViewById(R.id.contribution).performClick();
        // "Yearly" here and "Monthly" for the second account: the label follows each account's
        // contribution frequency.
        assertEquals(Arrays.asList("Yearly contribution", "$2000.00", "You", "$500.00", "Company",
                "Your yearly election is spread across your paychecks.", "Contribution"),
                AppLauncher.visibleTexts(next(product)));
        page(product, 1).findViewById(R.id.contribution).performClick();
        assertTrue(AppLauncher.visibleTexts(next(product)).contains("Monthly contribution"));

        fsa.findViewById(R.id.eligible_expenses).performClick();
        assertEquals(Arrays.asList("Doctor visit copays", "Prescription medication", "Eyeglasses and contact lenses",
                "Dental cleanings", "Eligible expenses"), AppLauncher.visibleTexts(next(product)));
    }

    @Test
    public void anAccountWithoutAContributionFrequencyShowsTheMonthlyContribution() throws Exception {
        // Builds the account with the app's Gson from JSON that has no contribution frequency, so
        // the screen shows its fallback wording.
        BenefitAccount account = GsonUtil.getGson().fromJson("{\"name\": \"Dependent Care FSA\", "
                + "\"employeeContribution\": \"100.00\", \"companyContribution\": \"50.00\", "
                + "\"contributionCopy\": \"Your election is spread across your paychecks.\"}", BenefitAccount.class);
        // The account is passed as the "benefit_account" extra, the same way the product screen
        // would hand it over.
        Activity contribution = AppLauncher.launch(new Intent(RuntimeEnvironment.getApplication(),
                BenefitContributionActivity.class).putExtra("benefit_account", account));
        assertEquals(Arrays.asList("Monthly contribution", "$100.00", "You", "$50.00", "Company",
                "Your election is spread across your paychecks.", "Contribution"),
                AppLauncher.visibleTexts(contribution));
    }

    @Test
    public void aClaimGoesFromTheCalendarThroughTheSecureUploadToItsConfirmation() throws Exception {
        Activity product = openBenefits();
        // Recording starts after the product is open, so calls made while opening it are not in
        // calls.
        recordRequests();
        FragmentActivity claim = openClaim(product, 0);

        // Today's day of the month, on the calendar's shown month.
        tapDay(claim, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        step(claim, ClaimCalendarFragment.class).findViewById(R.id.continue_button).performClick();
        fillDetails(claim, "City Pharmacy", "Prescription", "12.5");

        View receipt = step(claim, ClaimReceiptFragment.class);
        // A blank 1200 x 900 JPEG is written to the cache directory and set as Gallery.picture.
        // setupContentProvider registers Gallery under the "media" authority, the same authority
        // as the content URI handed back below.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", Gallery.picture);
        Robolectric.setupContentProvider(Gallery.class, "media");
        receipt.findViewById(R.id.receipt_card).performClick();
        // Tapping the card starts a chooser for result. receiveResult answers it as if that image
        // had been picked.
        Intent chooser = shadowOf(claim).getNextStartedActivityForResult().intent;
        shadowOf(claim).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        // Idles long enough for the three chained upload requests to be answered.
        DemoSession.idle(3000);

        // Provision with the JPEG's size and MD5, upload the same bytes to the URL it gave, then done.
        assertEquals(Arrays.asList("provision", "upload", "done"), names());
        // calls[1][1] is the uploaded byte array. Its MD5, Base64-encoded, must equal what
        // provision was sent, which shows that the app hashed exactly the bytes it uploaded.
        byte[] bytes = (byte[]) calls.get(1)[1];
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        assertEquals(Arrays.asList("provision", bytes.length, "jpg", "zfb_claims_document", md5),
                Arrays.asList(calls.get(0)));
        assertEquals(Arrays.asList("www.demo-files.example", md5), Arrays.asList(calls.get(1)).subList(2, 4));
        // done is called with the key "1234567890" as its only argument.
        assertEquals("1234567890", calls.get(2)[1]);
        // Once a receipt is uploaded, the receipt button reads "Replace".
        assertEquals("Replace", ((TextView) receipt.findViewById(R.id.receipt)).getText().toString());
        receipt.findViewById(R.id.continue_button).performClick();

        View summary = step(claim, ClaimSummaryFragment.class);
        // The purchase date is formatted with the default locale from today, the day tapped in the
        // calendar step.
        assertEquals(Arrays.asList("Purchase date", new SimpleDateFormat("MMM d, yyyy").format(new Date()),
                "Company paid", "City Pharmacy", "Description", "Prescription", "Amount", "$12.50", "Receipt",
                "Submit"), AppLauncher.texts(summary));
        summary.findViewById(R.id.submit_for_approval).performClick();
        DemoSession.idle(3000);
        // calls.get(3) is the claim call, recorded after provision, upload and done. Serialising
        // it with the app's Gson checks the JSON fields: the receipt URL, fsaMedical for account 0
        // and the amount 12.5 as a number.
        String sent = GsonUtil.getGson().toJson(calls.get(3)[1]);
        assertTrue(sent, sent.contains("\"receiptImageURL\":\"www.demo-files.example\"")
                && sent.contains("\"accountType\":\"fsaMedical\"") && sent.contains("\"amount\":12.5"));
        assertEquals(Arrays.asList("Claim submitted",
                "Your claim was sent for review. We'll let you know once it's processed.", "Ok"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(100);
        // OK closes the wizard with RESULT_OK, the result the product screen receives.
        assertTrue(claim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
    }

    @Test
    public void theClaimStepsStopOnMissingOrBadValuesWithTheirMessages() throws Exception {
        Activity product = openBenefits();
        FragmentActivity claim = openClaim(product, 0);
        View calendar = step(claim, ClaimCalendarFragment.class);
        assertTrue(AppLauncher.texts(calendar).contains("When did you make the purchase?"));
        // Continuing with no day selected shows the date prompt in a dialog.
        calendar.findViewById(R.id.continue_button).performClick();
        assertEquals("Select the date of the purchase.", dialogTexts().get(0));
        // Day 1 exists in every month, so this tap never depends on today's date.
        tapDay(claim, 1);
        calendar.findViewById(R.id.continue_button).performClick();

        // Each row holds company, description, amount and the expected message. The first empty
        // field in the order company, description, amount is reported, and "12,50" is refused
        // because the comma does not parse as a number.
        String[][] cases = {
                {"", "", "", "Enter the company you paid."},
                {"City Pharmacy", "", "3", "Enter a description of the purchase."},
                {"City Pharmacy", "Prescription", "", "Enter the amount you paid."},
                {"City Pharmacy", "Prescription", "12,50", "Enter the amount as a number, e.g. 12.50."},
        };
        for (String[] values : cases) {
            // fillDetails taps continue. The dialog is read and dismissed before the next row
            // refills the fields.
            fillDetails(claim, values[0], values[1], values[2]);
            assertEquals(values[3], dialogTexts().get(0));
            ShadowDialog.getLatestDialog().dismiss();
        }
        fillDetails(claim, "City Pharmacy", "Prescription", "12.50");
        // This account needs a receipt: continuing without one is refused.
        View receipt = step(claim, ClaimReceiptFragment.class);
        // The continue-anyway option is hidden for this account, so the receipt is required.
        assertEquals(View.GONE, receipt.findViewById(R.id.continue_anyway_layout).getVisibility());
        receipt.findViewById(R.id.continue_button).performClick();
        assertEquals("Add a photo of the receipt to continue.", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(Arrays.asList("Add receipt", "Continue"), AppLauncher.texts(receipt));

        // A transit claim asks in commuter words, and may go on without a receipt.
        claim = openClaim(product, 2);
        // The transit account's steps are reached with step alone, without continuing through
        // them, so the freshly opened wizard must already hold every step fragment.
        assertTrue(AppLauncher.texts(step(claim, ClaimCalendarFragment.class)).contains("When did you buy your transit pass?"));
        assertEquals("e.g. Bay Area Rapid Transit",
                ((EditText) step(claim, ClaimDetailsFragment.class).findViewById(R.id.company_paid)).getHint());
        // Unlike the FSA, the transit receipt step offers to continue without a receipt.
        assertEquals(Arrays.asList("Add receipt", "Continue without a receipt"),
                AppLauncher.texts(step(claim, ClaimReceiptFragment.class)));
        assertTrue(AppLauncher.texts(step(claim, ClaimSummaryFragment.class)).contains("Commuter transit"));
    }

    @Test
    public void theCardShowsItsPinAfterThePasswordAndOrdersAReplacement() throws Exception {
        Activity product = openBenefits();
        recordRequests();
        AppLauncher.tapMenuItem(product, R.id.card);
        ZfbActivity card = (ZfbActivity) next(product);
        // The card number is masked down to its last four digits, 4821, the value later sent with
        // the PIN and replacement requests.
        assertEquals(Arrays.asList("****  ****  ****  4821", "Jordan Avery", "12/2028", "View PIN",
                "Request a replacement card", "Benefit card"), AppLauncher.visibleTexts(card));

        // No earlier authentication and no biometric enrolled: the password is asked for.
        noBiometrics(card);
        card.findViewById(R.id.pin).performClick();
        DemoSession.idle(100);
        assertEquals("Enter the password for Jordan Avery to continue.", dialogTexts().get(0));
        // enterPassword types "secret" and confirms; the PIN dialog is shown afterwards.
        enterPassword();
        assertEquals(Arrays.asList("PIN", "Your card's PIN is 1234", "Ok"), dialogTexts());
        // The PIN request is the first recorded call, sent with the card's last four digits.
        assertEquals("4821", calls.get(0)[1]);

        card.findViewById(R.id.request_replacement).performClick();
        Activity replacement = next(card);
        assertEquals(Arrays.asList("Why do you need a new card?", "Stolen", "Lost", "Never received", "Reason"),
                AppLauncher.visibleTexts(replacement));
        ListView reasons = replacement.findViewById(R.id.vacation_type_list);
        // Position 1 is "Lost", the second reason after "Stolen".
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        DemoSession.idle(1000);
        // Draws a frame so that the summary, which replaces the reason list, is laid out before
        // its texts are read.
        DemoSession.drawFrame(replacement);
        assertEquals(Arrays.asList("Reason", "Lost", "Benefit card", "**** **** **** 4821", "Mailing address",
                "200 Sample Avenue\nApt 5\nSan Francisco, CA 94110", "Submit", "Cancel", "Summary"),
                AppLauncher.visibleTexts(replacement));
        replacement.findViewById(R.id.submit).performClick();
        DemoSession.idle(3000);
        // calls[1] is the replacement request, sent with the last four digits and the reason's
        // text.
        assertEquals(Arrays.asList("replacement", "4821", "Lost"), Arrays.asList(calls.get(1)));
        assertEquals(Arrays.asList("Replacement card requested",
                "Your new card will be mailed to your address on file.", "Ok"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(100);
        assertTrue(replacement.isFinishing());
    }

    @Test
    public void aPinIsShownWithoutAskingForFifteenMinutesAfterTheLastAuthentication() throws Exception {
        // Keeps the real clock for restoring, then swaps in a lambda that returns now, so the test
        // sets the time the session manager sees.
        systemClock = Dependencies.instance().wallClock();
        setStatic(Dependencies.class, "wallClock", (WallClock) () -> now);
        Activity product = openBenefits();
        AppLauncher.tapMenuItem(product, R.id.card);
        ZfbActivity card = (ZfbActivity) next(product);
        // Records now as the last authentication time, the start of the window.
        UserSessionManager.sharedInstance().setLastAuthTime();

        // Exactly 15 minutes later the window is still open. The PIN loads without a prompt: the
        // card layout is hidden while it loads and shown again once it arrives.
        now += 15 * 60 * 1000;
        card.findViewById(R.id.pin).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.zfb_linear_layout).getVisibility());
        DemoSession.idle(3000);
        assertEquals(View.VISIBLE, card.findViewById(R.id.zfb_linear_layout).getVisibility());
        // Index 1 of the dialog's texts is its message; index 0 is the title.
        assertEquals("Your card's PIN is 1234", dialogTexts().get(1));
        ShadowDialog.getLatestDialog().dismiss();

        // A minute later it has expired: an enrolled biometric is asked for, else the password.
        now += 1;
        card.findViewById(R.id.pin).performClick();
        DemoSession.idle(100);
        // With biometrics left enabled, no dialog appears; instead the first fragment comes from
        // androidx.biometric.
        assertTrue(dialogTexts().isEmpty());
        assertTrue(card.getSupportFragmentManager().getFragments().get(0).getClass().getName()
                .startsWith("androidx.biometric."));
        noBiometrics(card);
        // After noBiometrics, the same tap falls back to the password dialog.
        card.findViewById(R.id.pin).performClick();
        DemoSession.idle(100);
        assertEquals("Enter the password for Jordan Avery to continue.", dialogTexts().get(0));
        enterPassword();
        // The password renews the window.
        ShadowDialog.getLatestDialog().dismiss();
        // The clock is now 15 min + 1 ms + 60 s after the first authentication. That would have
        // expired, so the check passes only if the password set a new last-authentication time.
        now += 60 * 1000;
        assertFalse(UserSessionManager.sharedInstance().isLastAuthTimeExpired());
    }


    /** The demo requester, noting the upload, claim, PIN and replacement calls before answering. */
    private class RecordingRequester extends DemoRequester {
        @Override
        public BaseRequest<SecureFile> provisionSecureFileUploadRequest(int dataSize, String extension,
                String category, String contentMD5, Response.Listener<SecureFile> listener,
                Response.ErrorListener errorListener) {
            // Each entry is the call's name followed by its arguments in parameter order, with the
            // listeners left out. The tests read them by position, for example [provision, size,
            // extension, category, md5].
            calls.add(new Object[] {"provision", dataSize, extension, category, contentMD5});
            return super.provisionSecureFileUploadRequest(dataSize, extension, category, contentMD5, listener,
                    errorListener);
        }

        @Override
        public BaseRequest<JSONObject> uploadSecureFileToS3Request(byte[] data, String uploadUrl, String contentMD5,
                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // The byte array is stored as passed, so the MD5 check reads the same array the
            // request got.
            calls.add(new Object[] {"upload", data, uploadUrl, contentMD5});
            return super.uploadSecureFileToS3Request(data, uploadUrl, contentMD5, listener, errorListener);
        }

        @Override
        public BaseRequest<String> doneSecureFileUploadRequest(String randomKey, Response.Listener<String> listener,
                Response.ErrorListener errorListener) {
            // Records the key done is called with; the claim test checks it at calls[2][1].
            calls.add(new Object[] {"done", randomKey});
            return super.doneSecureFileUploadRequest(randomKey, listener, errorListener);
        }

        @Override
        public BaseRequest<Claim> claimRequest(Claim newClaim, Response.Listener<Claim> listener,
                Response.ErrorListener errorListener) {
            // The Claim object is stored as passed, and the claim test serialises it to JSON.
            calls.add(new Object[] {"claim", newClaim});
            return super.claimRequest(newClaim, listener, errorListener);
        }

        @Override
        public BaseRequest<com.telnetec.components.benefits.zfb.Pin> pinRequest(String cardLastFour,
                Response.Listener<com.telnetec.components.benefits.zfb.Pin> listener,
                Response.ErrorListener errorListener) {
            // The PIN test checks this entry first, at calls[0].
            calls.add(new Object[] {"pin", cardLastFour});
            return super.pinRequest(cardLastFour, listener, errorListener);
        }

        @Override
        public BaseRequest zfbReplacementCardRequest(String lastFourDigits, String reason, Response.Listener listener,
                Response.ErrorListener errorListener) {
            // The replacement test compares this whole entry with the last four digits and the
            // reason.
            calls.add(new Object[] {"replacement", lastFourDigits, reason});
            return super.zfbReplacementCardRequest(lastFourDigits, reason, listener, errorListener);
        }
    }

    /**
     * Replaces the private static requester of Dependencies by reflection. Requests made after
     * this call go through the recorder.
     */
    private void recordRequests() throws Exception {
        setStatic(Dependencies.class, "requester", new RecordingRequester());
    }

    /**
     * The call names in recording order, such as provision, upload, done.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] call : calls) {
            names.add((String) call[0]);
        }
        return names;
    }

    /**
     * A static field takes a null receiver. setAccessible allows private fields to be written.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * drawFrame lays out the account pages before their views are read.
     */
    private static Activity openBenefits() throws Exception {
        Activity product = DemoSession.openProduct(DemoSession.openHome(), "benefits");
        DemoSession.drawFrame(product);
        return product;
    }

    /**
     * The index into getCustomViews is the tab position: 0 FSA, 1 the second account, 2 Transit.
     */
    private static View page(Activity product, int position) {
        Fragment fragment = ((FragmentActivity) product).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        return ((BenefitsFragment) fragment).getCustomViews().get(position);
    }

    /** Launches the activity the starter started last, and waits for its data. */
    private static Activity next(Activity starter) throws ClassNotFoundException {
        // Builds the activity named in the recorded intent, passing the intent so its extras reach
        // it. It then idles 3000 so the screen's data arrives.
        Intent started = shadowOf(starter).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        DemoSession.idle(3000);
        return activity;
    }

    /**
     * submit_claim is tapped on the given account's page. The claim is started for result, so it
     * is taken from the for-result record, and its result code is checked later.
     */
    private static FragmentActivity openClaim(Activity product, int account) throws Exception {
        page(product, account).findViewById(R.id.submit_claim).performClick();
        FragmentActivity claim = (FragmentActivity) AppLauncher.launchStartedForResult(product);
        DemoSession.drawFrame(claim);
        return claim;
    }

    /**
     * Idles first so pending fragment transactions have run. Returns the view of the first
     * fragment of the type, or fails with the step's name.
     */
    private static View step(FragmentActivity claim, Class<? extends Fragment> type) {
        DemoSession.idle(100);
        for (Fragment fragment : claim.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No step " + type.getSimpleName());
    }

    /** Taps the day of the shown month on the claim's calendar. */
    private static void tapDay(FragmentActivity claim, int day) {
        // find returns the first matching cell; a missing day fails with the day in the message.
        View dayView = find(step(claim, ClaimCalendarFragment.class), String.valueOf(day));
        assertNotNull("No day " + day, dayView);
        dayView.performClick();
    }

    /**
     * Depth-first search. A cell matches only if it is a shown, enabled CheckedTextView with a
     * visible area whose text equals dayText, so hidden, disabled or off-screen cells with the
     * same number are passed over.
     */
    private static View find(View view, String dayText) {
        if (view instanceof CheckedTextView && view.isShown() && view.isEnabled()
                && view.getGlobalVisibleRect(new android.graphics.Rect())
                && dayText.equals(((CheckedTextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), dayText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * All three fields are replaced, then continue is tapped. drawFrame lays out whatever follows,
     * the next step or an error dialog.
     */
    private static void fillDetails(FragmentActivity claim, String company, String description, String amount) {
        View details = step(claim, ClaimDetailsFragment.class);
        ((EditText) details.findViewById(R.id.company_paid)).setText(company);
        ((EditText) details.findViewById(R.id.description)).setText(description);
        ((EditText) details.findViewById(R.id.amount)).setText(amount);
        details.findViewById(R.id.continue_button).performClick();
        DemoSession.drawFrame(claim);
    }

    /**
     * Makes the shadowed platform BiometricManager report that it cannot authenticate.
     */
    private static void noBiometrics(Activity activity) {
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(false);
    }

    /**
     * Fills the dialog's prompt_input and confirms, then idles 3000 so the answer and the next
     * dialog arrive.
     */
    private static void enterPassword() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.prompt_input)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DemoSession.idle(3000);
    }

    /**
     * Returns an empty list when no dialog has been shown or the latest one is no longer showing,
     * so a test can assert isEmpty. Otherwise the texts come in view order: title, message, then
     * buttons.
     */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppLauncher.texts(dialog.getWindow().getDecorView())
                : new ArrayList<String>();
    }


}
