/*
 * Single-value sub-action view that accepts a trimmed entry of exactly five characters and uses
 * the zip hint and the zip error message.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ResUtil;

public class SingleValueZipView extends SingleValueView {

	public SingleValueZipView(Context context, InboxSubActionSingleValue inboxSubActionSingleValue) {
		super(context);
		this.inboxSubActionSingleValue = inboxSubActionSingleValue;
		hint = ResUtil.getString(R.string.enter_zip);
		errorMessageId = R.string.valid_zip_error;
		initView();
	}

	@Override
	public boolean isValid() {
		value = data.getText().toString().trim();
		// Only length is checked: "12345" passes, while "12345-6789", at ten characters, fails.
		return (value.length() == 5);
	}

}
