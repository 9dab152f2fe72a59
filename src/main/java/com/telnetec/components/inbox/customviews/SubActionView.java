/*
 * Base LinearLayout for inbox sub-action editors. A subclass constructor calls initView, which
 * inflates getLayoutId into rootView and then lets completeInitView bind the views. Later,
 * checkSubActionValidAndUpdate runs isValid and either writes into the model through
 * updateSubAction or shows an alert built from errorMessageId.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.utils.ResUtil;

public abstract class SubActionView extends LinearLayout {

    protected boolean isReadOnly;
    protected boolean isCompleted;
    protected int errorMessageId;

    protected TextView title;
    protected View rootView;

    public SubActionView(Context context) {
        super(context);
    }

    /**
     * Returns true only after the model has been updated; on failure the model is left untouched
     * and an OK-only dialog is shown.
     */
    public boolean checkSubActionValidAndUpdate(InboxSubAction inboxSubAction) {
        if (isValid()) {
            updateSubAction(inboxSubAction);
            return true;
        } else {
            new AlertDialog.Builder(rootView.getContext())
                    .setMessage(ResUtil.getString(errorMessageId))
                    .setPositiveButton(ResUtil.getString(R.string.ok), null)
                    .show();
        }
        return false;
    }

    protected void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rootView = inflate(getContext(), getLayoutId(), null);
        rootView.setLayoutParams(params);
        addView(rootView);
        // Comes last because subclasses look up their views in rootView, which has to be inflated
        // and attached first.
        completeInitView();
    }

    public abstract void completeInitView();

    public abstract boolean isValid();

    public abstract void updateSubAction(InboxSubAction inboxSubAction);

    public abstract int getLayoutId();
}
