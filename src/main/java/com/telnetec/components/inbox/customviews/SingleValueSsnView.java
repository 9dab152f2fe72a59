/*
 * Single-value sub-action view whose only check is that the trimmed input is exactly nine
 * characters long.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ResUtil;

public class SingleValueSsnView extends SingleValueView {

	public SingleValueSsnView(Context context, InboxSubActionSingleValue inboxSubActionSingleValue) {
		super(context);
		this.inboxSubActionSingleValue = inboxSubActionSingleValue;
		hint = ResUtil.getString(R.string.enter_ssn);
		errorMessageId = R.string.valid_ssn_error;
		initView();
	}

	@Override
	public boolean isValid() {
		value = data.getText().toString().trim();
		// Only length counts: surrounding spaces are trimmed first, so " 123456789 " passes while
		// any ten-character entry fails.
		return (value.length() == 9);
	}
}
