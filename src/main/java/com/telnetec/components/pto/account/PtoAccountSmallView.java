/*
 * A LinearLayout that fills itself from pto_account_small_view whichever constructor creates it,
 * from code or from XML with attributes and a style; each constructor calls initView, which
 * inflates that layout into this view as its parent.
 */
package com.telnetec.components.pto.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telnetec.components.R;

public class PtoAccountSmallView extends LinearLayout{
    public PtoAccountSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PtoAccountSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtoAccountSmallView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.pto_account_small_view, this);
    }
}
