/*
 * Checks, against the bundled demo inbox, that each sub-action type string maps to one model class
 * when Gson parses it and to one view class when InboxUtil builds its view. A table of the
 * thirteen expected kinds is built first, and a task screen is opened to host the views. Every
 * sub-action of every demo action is then checked against the table while the types met are
 * collected. The collected set must equal the table's keys, so the demo holds each kind and no
 * other. A final part checks that an unknown type parses into the unsupported model, gets no view,
 * and makes a list fail the all-supported check.
 */
package com.telnetec.components.inbox;

import static com.telnetec.components.inbox.InboxScreens.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnetec.DemoSession;
import com.telnetec.components.R;
import com.telnetec.components.inbox.customviews.AddressView;
import com.telnetec.components.inbox.customviews.BankView;
import com.telnetec.components.inbox.customviews.ChoicesView;
import com.telnetec.components.inbox.customviews.ConfirmationView;
import com.telnetec.components.inbox.customviews.DateView;
import com.telnetec.components.inbox.customviews.FileView;
import com.telnetec.components.inbox.customviews.SignatureView;
import com.telnetec.components.inbox.customviews.SingleValueEmailView;
import com.telnetec.components.inbox.customviews.SingleValueNumberView;
import com.telnetec.components.inbox.customviews.SingleValueSsnView;
import com.telnetec.components.inbox.customviews.SingleValueTextView;
import com.telnetec.components.inbox.customviews.SingleValueZipView;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxActionList;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionAddress;
import com.telnetec.components.inbox.models.InboxSubActionBank;
import com.telnetec.components.inbox.models.InboxSubActionChoices;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.components.inbox.models.InboxSubActionDate;
import com.telnetec.components.inbox.models.InboxSubActionEmailSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.components.inbox.models.InboxSubActionFloatSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionNumberSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.components.inbox.models.InboxSubActionSsnSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionTextSingleValue;
import com.telnetec.components.inbox.models.InboxSubActionUnsupported;
import com.telnetec.components.inbox.models.InboxSubActionZipSingleValue;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The subActionType of a sub-action decides the model Gson builds and the view the task screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxUtilTest {

    @Test
    public void subActionTypeGivesItsModelAndItsView() throws Exception {
        // Maps each type string to a pair: index 0 is the model class Gson must produce, and index
        // 1 is the view class createSubActionView must return. Integer and float share
        // SingleValueNumberView but keep different models.
        Map<String, Class<?>[]> kinds = new HashMap<>();
        kinds.put("confirmation", new Class<?>[]{InboxSubActionConfirmation.class, ConfirmationView.class});
        kinds.put("signature", new Class<?>[]{InboxSubActionSignature.class, SignatureView.class});
        kinds.put("choices", new Class<?>[]{InboxSubActionChoices.class, ChoicesView.class});
        kinds.put("address", new Class<?>[]{InboxSubActionAddress.class, AddressView.class});
        kinds.put("integer", new Class<?>[]{InboxSubActionNumberSingleValue.class, SingleValueNumberView.class});
        kinds.put("float", new Class<?>[]{InboxSubActionFloatSingleValue.class, SingleValueNumberView.class});
        kinds.put("email", new Class<?>[]{InboxSubActionEmailSingleValue.class, SingleValueEmailView.class});
        kinds.put("text", new Class<?>[]{InboxSubActionTextSingleValue.class, SingleValueTextView.class});
        kinds.put("file", new Class<?>[]{InboxSubActionFile.class, FileView.class});
        kinds.put("bank", new Class<?>[]{InboxSubActionBank.class, BankView.class});
        kinds.put("date", new Class<?>[]{InboxSubActionDate.class, DateView.class});
        kinds.put("ssn", new Class<?>[]{InboxSubActionSsnSingleValue.class, SingleValueSsnView.class});
        kinds.put("zip", new Class<?>[]{InboxSubActionZipSingleValue.class, SingleValueZipView.class});
        // The view factory takes an InboxActionBaseActivity, so a task screen opened from the demo
        // home screen by its row title hosts every view built here.
        InboxActionBaseActivity task = (InboxActionBaseActivity) openRow(DemoSession.openHome(), "Update your personal details");

        // Every kind is among the demo tasks; each is parsed into its model and gets its view.
        InboxActionList demo = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee), InboxActionList.class);
        // Collects each type met so the final comparison can prove coverage; a set makes a kind
        // that repeats across actions count once.
        Set<String> seen = new HashSet<>();
        for (InboxAction action : demo.getInboxActionList()) {
            for (InboxSubAction subAction : action.getSubActions()) {
                String type = subAction.getSubActionType();
                // A type missing from the table makes kinds.get return null and the index throws,
                // so the demo may hold no kind outside the table. The type is the assertion
                // message, so a failure names its kind.
                assertEquals(type, kinds.get(type)[0], subAction.getClass());
                assertEquals(type, kinds.get(type)[1], InboxUtil.createSubActionView(task, subAction).getClass());
                // Every kind in the demo must also count as natively supported, in line with the
                // view it was just given.
                assertTrue(InboxUtil.isSubActionTypeNativelySupported(type));
                seen.add(type);
            }
        }
        // Equality, not containment: dropping a kind from the demo, or adding an untested one to
        // the table, fails here.
        assertEquals(kinds.keySet(), seen);

        // A kind without a view of its own has no native view, so its task is opened on the web.
        InboxSubAction unsupported = GsonUtil.getGson().fromJson("{\"subActionType\": \"unsupported\"}", InboxSubAction.class);
        // A type string with no model of its own is parsed into InboxSubActionUnsupported rather
        // than failing the parse.
        assertEquals(InboxSubActionUnsupported.class, unsupported.getClass());
        assertNull(InboxUtil.createSubActionView(task, unsupported));
        // One supported sub-action, the first of the first demo action, paired with the
        // unsupported one is enough to fail the whole list, so the check needs every element
        // supported, not just some.
        assertFalse(InboxUtil.areAllSubActionsNativelySupported(
                Arrays.asList(demo.getInboxActionList().get(0).getSubActions().get(0), unsupported)));
    }
}
