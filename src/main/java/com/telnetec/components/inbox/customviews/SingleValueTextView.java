/*
 * Free-text single-value sub-action view that accepts any input that is still non-empty after
 * trimming.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.TextUtils;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ResUtil;

public class SingleValueTextView extends SingleValueView {

	public SingleValueTextView(Context context, InboxSubActionSingleValue inboxSubActionSingleValue) {
		super(context);
		this.inboxSubActionSingleValue = inboxSubActionSingleValue;
		hint = ResUtil.getString(R.string.enter_here);
		errorMessageId = R.string.valid_value_error;
		initView();
	}

	@Override
	public boolean isValid() {
		value = data.getText().toString().trim();
		// Because of the trim, input made only of spaces becomes empty and fails, which makes
		// SubActionView show the valid-value error.
		return !TextUtils.isEmpty(value);
	}
}
