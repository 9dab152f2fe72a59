/*
 * Specialises the single-value input for email addresses: the constructor presets the hint and the
 * error message, and isValid trims the entered text into value before checking it as an email.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;

public class SingleValueEmailView extends SingleValueView {

    public SingleValueEmailView(Context context, InboxSubActionSingleValue inboxSubActionSingleValue) {
        super(context);
        this.inboxSubActionSingleValue = inboxSubActionSingleValue;
        hint = ResUtil.getString(R.string.enter_email);
        errorMessageId = R.string.valid_email_error;
        initView();
    }

    @Override
    public boolean isValid() {
        // Because of the trim, surrounding spaces do not fail the check.
        value = data.getText().toString().trim();
        return TextUtilities.isValidEmail(value);
    }
}
