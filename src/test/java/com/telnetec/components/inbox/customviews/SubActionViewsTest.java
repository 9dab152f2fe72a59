/*
 * Drives each sub-action view the way a user would, by typing into or tapping its widgets, then
 * runs the same validation its submit runs and compares the dialog message it shows. Models come
 * from JSON built by subAction, so Gson picks the concrete class from the type. Views come from
 * InboxUtil, hosted by a task screen opened before each test. The check helper ties the boolean
 * result to whether a dialog appeared. A null message means valid, after which the test reads the
 * model to confirm the input was copied in.
 */
package com.telnetec.components.inbox.customviews;

import static com.telnetec.components.inbox.InboxScreens.dialogMessage;
import static com.telnetec.components.inbox.InboxScreens.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;

import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.inbox.InboxActionBaseActivity;
import com.telnetec.components.inbox.InboxUtil;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionAddress;
import com.telnetec.components.inbox.models.InboxSubActionBank;
import com.telnetec.components.inbox.models.InboxSubActionChoices;
import com.telnetec.components.inbox.models.InboxSubActionDate;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.models.GsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each sub-action kind accepts only what its rules allow, tells the user which rule failed, and
 * copies the accepted input into its model.
 */
@RunWith(RobolectricTestRunner.class)
public class SubActionViewsTest {

    /**
     * Host activity for every view built in a test; assigned by openTask before each test runs.
     */
    private InboxActionBaseActivity task;

    @Before
    public void openTask() throws Exception {
        task = (InboxActionBaseActivity) openRow(DemoSession.openHome(), "Update your personal details");
    }

    @Test
    public void singleValuesFollowTheirKind() {
        // Each row is type, typed text and expected message, and a null message means the input
        // must pass and be stored trimmed. Rows come in refused/accepted pairs per kind: for
        // example an ssn of 8 digits is refused while 9 pass, a zip of 4 digits is refused while 5
        // pass, and a float with a comma decimal is refused while one with a dot passes.
        String[][] cases = {
                {"text", "   ", "Please enter a value."},
                {"text", " Sam Lee ", null},
                {"email", "jordan.avery@", "Please enter a valid email address."},
                {"email", " jordan.avery@example.com ", null},
                {"integer", "3 kids", "Please enter a valid number."},
                {"integer", "3", null},
                {"float", "2,5", "Please enter a valid number."},
                {"float", "2.5", null},
                {"ssn", "12345678", "Please enter a valid social security number."},
                {"ssn", "123456789", null},
                {"zip", "9410", "Please enter a 5-digit zip code."},
                {"zip", "94105", null},
        };
        for (String[] c : cases) {
            // A fresh model and view for each row, so an earlier row's accepted value cannot
            // satisfy a later one. The empty extra-fields string gives the JSON only the type and
            // description.
            InboxSubActionSingleValue model = (InboxSubActionSingleValue) subAction(c[0], "");
            SubActionView view = InboxUtil.createSubActionView(task, model);
            ((EditText) view.findViewById(R.id.data)).setText(c[1]);
            // The message joins type and input so a failing row can be told apart from the others.
            assertEquals(c[0] + " '" + c[1] + "'", c[2], check(view, model));
            if (c[2] == null) {
                // Accepted rows prove outer whitespace is removed before storing; for example the
                // text row with a leading and trailing space is stored without either.
                assertEquals(c[1].trim(), model.getValue());
            }
        }
    }

    @Test
    public void addressAndBankCheckTheirFieldsInOrder() {
        InboxSubActionAddress address = (InboxSubActionAddress) subAction("address", "");
        SubActionView addressView = InboxUtil.createSubActionView(task, address);
        // The address view reports the first unfilled field in the order street, city, state, zip.
        // Each step below fills one field so the next message appears, which proves that order.
        assertEquals("Please enter a street address.", check(addressView, address));
        ((EditText) addressView.findViewById(R.id.street)).setText("12 Market St");
        assertEquals("Please enter a city.", check(addressView, address));
        ((EditText) addressView.findViewById(R.id.city)).setText("San Francisco");
        assertEquals("Please select a state.", check(addressView, address));
        ((Spinner) addressView.findViewById(R.id.states_spinner)).setSelection(5);
        // Spinner position 5 must hold the state code read back in the final assertion, so
        // reordering the states list breaks this test.
        assertEquals("Please enter a 5-digit zip code.", check(addressView, address));
        ((EditText) addressView.findViewById(R.id.zip_code)).setText("94105");
        assertEquals(null, check(addressView, address));
        // Street2 is never set, yet it reads as an empty string rather than null after the last
        // pipe.
        assertEquals("12 Market St|San Francisco|CA|94105|",
                address.getStreet1() + "|" + address.getCity() + "|" + address.getState() + "|" + address.getZip() + "|" + address.getStreet2());

        InboxSubActionBank bank = (InboxSubActionBank) subAction("bank", "");
        SubActionView bankView = InboxUtil.createSubActionView(task, bank);
        ((EditText) bankView.findViewById(R.id.routing_number)).setText("121000358");
        // The account type is checked before the routing number: with a routing number typed but
        // no type chosen, the type message comes first.
        assertEquals("Please choose checking or savings.", check(bankView, bank));
        bankView.findViewById(R.id.savings).performClick();
        ((EditText) bankView.findViewById(R.id.routing_number)).setText("");
        // Once savings is chosen, clearing the routing number brings its own message, showing the
        // type check now passes and the routing check follows it.
        assertEquals("Please enter a routing number.", check(bankView, bank));
        ((EditText) bankView.findViewById(R.id.routing_number)).setText("121000358");
        assertEquals("Please enter an account number.", check(bankView, bank));
        ((EditText) bankView.findViewById(R.id.account_number)).setText("000123456789");
        assertEquals(null, check(bankView, bank));
        // Leading zeros in the account number survive, so the model keeps it as text and not as a
        // number.
        assertEquals("savings|121000358|000123456789",
                bank.getBankAccountType() + "|" + bank.getBankRoutingNumber() + "|" + bank.getBankAccountNumber());
    }

    @Test
    public void choiceDateFileAndSignatureNeedTheirInput() {
        // The first choice has an empty value and serves as a prompt; leaving it selected is
        // refused as if nothing were chosen.
        InboxSubActionChoices choices = (InboxSubActionChoices) subAction("choices",
                ", \"choices\": [{\"value\": \"\", \"label\": \"Choose a size\"}, {\"value\": \"M\", \"label\": \"Medium\"}]");
        SubActionView choicesView = InboxUtil.createSubActionView(task, choices);
        assertEquals("Please choose an option.", check(choicesView, choices));
        ((Spinner) choicesView.findViewById(R.id.choices_spinner)).setSelection(1);
        assertEquals(null, check(choicesView, choices));
        // The model stores the chosen entry's value, not its label.
        assertEquals("M", choices.getValue());

        InboxSubActionDate date = (InboxSubActionDate) subAction("date", "");
        SubActionView dateView = InboxUtil.createSubActionView(task, date);
        assertEquals("Please select a date.", check(dateView, date));
        // Tapping the date field opens a DatePickerDialog, which the test sets and confirms the
        // way a user would.
        dateView.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 here shows up as 01 in the stored string
        // checked below.
        picker.updateDate(2027, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-thread work, such as the picker's result, run before the view is
        // checked.
        DemoSession.idle(100);
        assertEquals(null, check(dateView, date));
        // Only the date part and the T separator are compared; whatever follows is not asserted.
        assertTrue(date.getValue(), date.getValue().startsWith("2027-01-20T"));

        InboxSubActionFile file = (InboxSubActionFile) subAction("file", "");
        FileView fileView = (FileView) InboxUtil.createSubActionView(task, file);
        assertEquals("Please upload a file.", check(fileView, file));
        // setFileUploaded records a finished upload without going through a picker, and the URL it
        // gets becomes the model's value.
        fileView.setFileUploaded("https://files.example/id.png");
        assertEquals(null, check(fileView, file));
        assertEquals("https://files.example/id.png", file.getValue());

        InboxSubActionSignature signature = (InboxSubActionSignature) subAction("signature", "");
        SignatureView signatureView = (SignatureView) InboxUtil.createSubActionView(task, signature);
        // The signature view checks the typed name before it checks the drawing.
        assertEquals("Please enter your name.", check(signatureView, signature));
        ((EditText) signatureView.findViewById(R.id.name)).setText("Jordan Avery");
        assertEquals("Please add your signature.", check(signatureView, signature));
        // Any bitmap counts as a drawn signature, and the model then holds it as a PNG data URL.
        signatureView.setEmployeeSignature(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        assertEquals(null, check(signatureView, signature));
        assertTrue(signature.getSignature().startsWith("data:image/png;base64,"));
    }

    /** A sub-action of the kind, as the server sends it, with the given extra fields. */
    private static InboxSubAction subAction(String type, String fields) {
        // Builds raw JSON by concatenation: the description reuses the type string, and fields
        // must be empty or start with a comma, as in the choices test. Quotes inside type or
        // fields are not escaped.
        return GsonUtil.getGson().fromJson("{\"subActionType\": \"" + type + "\", "
                + "\"descriptionWithNamesAndVariables\": \"" + type + "\"" + fields + "}", InboxSubAction.class);
    }

    /** Checks the view's input as its submit button does; the message shown, or null when valid. */
    private static String check(SubActionView view, InboxSubAction model) {
        // Runs the view's validation, which also copies the input into the model when it passes.
        boolean valid = view.checkSubActionValidAndUpdate(model);
        String message = dialogMessage();
        // Ties the result to the dialog: true must come with no dialog and false with one. A view
        // that fails without a message, or shows one while passing, breaks here.
        assertEquals(valid, message == null);
        return message;
    }
}
