/*
 * Maps sub-action type strings to their view classes and reports whether one type, or every type
 * in a list, is handled natively. createSubActionView builds the view for one sub-action by
 * switching on its type. SUPPORTED_TYPES holds the same thirteen type strings for the membership
 * checks. The two must stay in step: a type in the list but missing from the switch would pass the
 * checks yet produce no view.
 */
package com.telnetec.components.inbox;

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
import com.telnetec.components.inbox.customviews.SubActionView;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionAddress;
import com.telnetec.components.inbox.models.InboxSubActionBank;
import com.telnetec.components.inbox.models.InboxSubActionChoices;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.components.inbox.models.InboxSubActionDate;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.components.inbox.models.InboxSubActionSignature;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InboxUtil {
    public static final String TYPE_CONFIRMATION = "confirmation";
    public static final String TYPE_SIGNATURE = "signature";
    public static final String TYPE_CHOICES = "choices";
    public static final String TYPE_ADDRESS = "address";
    public static final String TYPE_INTEGER = "integer";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_BANK = "bank";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_SSN = "ssn";
    public static final String TYPE_ZIP = "zip";
    /**
     * Filled by the static block below. Static initializers run in order at class load, so this
     * empty list is replaced before any use.
     */
    public static ArrayList<String> SUPPORTED_TYPES = new ArrayList<>();

    static {
        // Copying into a new ArrayList gives a list that can grow, unlike the fixed-size list
        // returned by Arrays.asList.
        SUPPORTED_TYPES = new ArrayList<>(Arrays.asList(TYPE_CONFIRMATION, TYPE_SIGNATURE,
                TYPE_CHOICES, TYPE_ADDRESS, TYPE_INTEGER, TYPE_EMAIL, TYPE_FLOAT, TYPE_TEXT,
                TYPE_FILE, TYPE_BANK, TYPE_DATE, TYPE_SSN, TYPE_ZIP));
    }

    public static SubActionView createSubActionView(InboxActionBaseActivity activity, InboxSubAction subAction) {
        // A string switch compares with equals, so matching is exact and case-sensitive; a null
        // type makes the switch throw NullPointerException.
        switch (subAction.getSubActionType()) {
            case TYPE_CONFIRMATION:
                // Each cast assumes the model object's class matches its type string; a mismatched
                // pair throws ClassCastException.
                return new ConfirmationView(activity, (InboxSubActionConfirmation) subAction);
            case TYPE_SIGNATURE:
                return new SignatureView(activity, (InboxSubActionSignature) subAction);
            case TYPE_CHOICES:
                return new ChoicesView(activity, (InboxSubActionChoices) subAction);
            case TYPE_ADDRESS:
                return new AddressView(activity, (InboxSubActionAddress) subAction);
            // Integer and float share one number view.
            case TYPE_INTEGER:
            case TYPE_FLOAT:
                return new SingleValueNumberView(activity, (InboxSubActionSingleValue) subAction);
            case TYPE_EMAIL:
                return new SingleValueEmailView(activity, (InboxSubActionSingleValue) subAction);
            case TYPE_TEXT:
                return new SingleValueTextView(activity, (InboxSubActionSingleValue) subAction);
            case TYPE_FILE:
                return new FileView(activity, (InboxSubActionFile) subAction);
            case TYPE_BANK:
                return new BankView(activity, (InboxSubActionBank) subAction);
            case TYPE_DATE:
                return new DateView(activity, (InboxSubActionDate) subAction);
            case TYPE_SSN:
                return new SingleValueSsnView(activity, (InboxSubActionSingleValue) subAction);
            case TYPE_ZIP:
                return new SingleValueZipView(activity, (InboxSubActionSingleValue) subAction);
            // Any type not listed here yields null. isSubActionTypeNativelySupported reports the
            // same case before a view is built.
            default:
                //Unsupported type
                return null;
        }
    }

    public static boolean isSubActionTypeNativelySupported(String subActionType) {
        // Exact match against the list; a null type gives false because the list holds no null
        // entry.
        return SUPPORTED_TYPES.contains(subActionType);
    }

    public static boolean areAllSubActionsNativelySupported(List<InboxSubAction> inboxSubActions) {
        // Stops at the first unsupported type. For types ["text", "video"] it returns false on the
        // second entry; an empty list returns true.
        for (InboxSubAction inboxSubAction : inboxSubActions) {
            if (!isSubActionTypeNativelySupported(inboxSubAction.getSubActionType())) {
                return false;
            }
        }
        return true;
    }
}
