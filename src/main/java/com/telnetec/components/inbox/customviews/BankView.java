/*
 * Collects a bank account type, routing number and account number for one inbox sub-action and
 * writes them back into a model. The two option labels work as a pair of toggles: a tap highlights
 * one, greys the other and records a fixed string in accountType. A completed model pre-fills the
 * text fields and the highlight, and a read-only one disables every input. isValid reports the
 * first missing value through errorMessageId, and updateSubAction copies accountType and the raw
 * field text into whatever model it is given.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionBank;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class BankView extends SubActionView {

    /**
     * These are the values written to the model, and a completed model's type is compared against
     * CHECKING.
     */
    private static final String CHECKING = "checking";
    private static final String SAVINGS = "savings";

    /**
     * Source of the title and any completed values; updateSubAction writes to its argument
     * instead, so this reference is only read.
     */
    private InboxSubActionBank inboxSubActionBank;

    private TextView checking, savings;
    private EditText routingNumber, accountNumber;
    /**
     * Null until a tap or a completed model sets it; isValid treats null and empty alike.
     */
    private String accountType;

    public BankView(Context context) {
        super(context);
    }

    /**
     * The model and both flags are stored before initView() is called; completeInitView reads all
     * three.
     */
    public BankView(Context context, InboxSubActionBank inboxSubActionBank) {
        super(context);
        this.inboxSubActionBank = inboxSubActionBank;
        isCompleted = inboxSubActionBank.isCompleted();
        isReadOnly = inboxSubActionBank.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        checking = ViewFinder.byId(rootView, R.id.checking);
        savings = ViewFinder.byId(rootView, R.id.savings);
        routingNumber = ViewFinder.byId(rootView, R.id.routing_number);
        accountNumber = ViewFinder.byId(rootView, R.id.account_number);

        // Both options start with the grey check, so nothing looks chosen before a tap or the
        // completed branch below.
        checking.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.grey_f1)), null, null, null);
        savings.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.grey_f1)), null, null, null);

        title.setText(inboxSubActionBank.getDescriptionWithNamesAndVariables());

        checking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlighting one and greying the other leaves exactly one option marked after
                // any tap.
                checking.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.lightCyan)), null, null, null);
                checking.setTextColor(ResUtil.getColor(R.color.black_58));
                savings.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.grey_f1)), null, null, null);
                savings.setTextColor(ResUtil.getColor(R.color.grey_cc));
                // accountType is set by these taps or from a completed value, so validation fails
                // until one option has been chosen.
                accountType = CHECKING;
            }
        });

        savings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checking.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.grey_f1)), null, null, null);
                checking.setTextColor(ResUtil.getColor(R.color.grey_cc));
                savings.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.lightCyan)), null, null, null);
                savings.setTextColor(ResUtil.getColor(R.color.black_58));
                accountType = SAVINGS;
            }
        });

        // For a completed action the stored type is highlighted and copied into accountType, so
        // updateSubAction keeps it unless another option is tapped.
        if (isCompleted) {
            routingNumber.setText(inboxSubActionBank.getBankRoutingNumber());
            accountNumber.setText(inboxSubActionBank.getBankAccountNumber());
            accountType = inboxSubActionBank.getBankAccountType();
            // Any stored type other than "checking" highlights the savings option; only the chosen
            // option is recoloured, since both already start grey.
            if (inboxSubActionBank.getBankAccountType().equals(CHECKING)) {
                checking.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.lightCyan)), null, null, null);
                checking.setTextColor(ResUtil.getColor(R.color.black_58));
            } else {
                savings.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.lightCyan)), null, null, null);
                savings.setTextColor(ResUtil.getColor(R.color.black_58));
            }
        }

        // Disabled labels do not fire their click listeners, so a read-only view keeps whatever
        // accountType the completed branch set.
        checking.setEnabled(!isReadOnly);
        savings.setEnabled(!isReadOnly);
        routingNumber.setEnabled(!isReadOnly);
        accountNumber.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_subaction;
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        // The local cast shadows the field, so values go into the passed model; text is copied
        // untrimmed, and accountType is null if nothing was chosen.
        InboxSubActionBank inboxSubActionBank = (InboxSubActionBank) inboxSubAction;
        inboxSubActionBank.setBankAccountType(accountType);
        inboxSubActionBank.setBankRoutingNumber(routingNumber.getText().toString());
        inboxSubActionBank.setBankAccountNumber(accountNumber.getText().toString());
    }

    @Override
    public boolean isValid() {
        // The checks run in a fixed order (type, routing, account) and stop at the first failure,
        // so a blank routing number and a blank account number together yield only the routing
        // error.
        if (TextUtils.isEmpty(accountType)) {
            errorMessageId = R.string.valid_account_type_error;
            return false;
        }

        if (TextUtils.isEmpty(routingNumber.getText().toString())) {
            errorMessageId = R.string.valid_routing_error;
            return false;
        }

        if (TextUtils.isEmpty(accountNumber.getText().toString())) {
            errorMessageId = R.string.valid_account_error;
            return false;
        }

        return true;
    }
}
