/*
 * Single-value sub-action view that accepts only input TextUtilities.isNumeric approves, with a
 * generic entry hint and a number error message.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;

public class SingleValueNumberView extends SingleValueView {

	public SingleValueNumberView(Context context, InboxSubActionSingleValue inboxSubActionSingleValue) {
		super(context);
		this.inboxSubActionSingleValue = inboxSubActionSingleValue;
		hint = ResUtil.getString(R.string.enter_here);
		errorMessageId = R.string.valid_number_error;
		initView();
	}

	@Override
	public boolean isValid() {
		// Stores the trimmed text in value before the check, so a later updateSubAction writes
		// exactly what was validated.
		value = data.getText().toString().trim();
		return TextUtilities.isNumeric(value);
	}
}
