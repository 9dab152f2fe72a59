/*
 * Base for sub-action views with one text field. A subclass sets the model, hint and error id,
 * then calls initView, which inflates the shared layout and calls completeInitView to fill it.
 * Each subclass's isValid reads the field into value, and updateSubAction copies that value into
 * the model.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionSingleValue;
import com.telnetec.utils.ViewFinder;

public abstract class SingleValueView extends SubActionView {

	protected EditText data;
	protected String hint;
	protected String value;
	protected InboxSubActionSingleValue inboxSubActionSingleValue;

	public SingleValueView(Context context) {
		super(context);
	}

	@Override
	public void completeInitView() {
		isCompleted = inboxSubActionSingleValue.isCompleted();
		isReadOnly = inboxSubActionSingleValue.isReadOnly();
		value = inboxSubActionSingleValue.getValue();

		title = ViewFinder.byId(rootView, R.id.title);
		data = ViewFinder.byId(rootView, R.id.data);

		title.setText(inboxSubActionSingleValue.getDescriptionWithNamesAndVariables());

		data.setHint(hint);
		// The stored value is shown only for completed sub-actions, so an unfinished one starts
		// with an empty field even if its model holds text.
		data.setText((isCompleted && !TextUtils.isEmpty(value)) ? value : "");
		data.setEnabled(!isReadOnly);
	}

	/**
	 * The cast throws ClassCastException unless the model passed in is an
	 * InboxSubActionSingleValue.
	 */
	@Override
	public void updateSubAction(InboxSubAction inboxSubAction) {
		((InboxSubActionSingleValue) inboxSubAction).setValue(value);
	}

	@Override
	public int getLayoutId() {
		return R.layout.single_value_subaction;
	}
}
