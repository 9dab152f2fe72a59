/*
 * A LinearLayout that inflates the benefit_account layout into itself as one full-size child,
 * whichever of its three constructors is used.
 */
package com.telnetec.components.benefits;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telnetec.components.R;

public class BenefitAccountView extends LinearLayout {

	public BenefitAccountView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public BenefitAccountView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BenefitAccountView(final Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Inflated with a null parent, so the layout's root params are dropped and replaced below
		// with MATCH_PARENT in both directions.
		View view = View.inflate(getContext(), R.layout.benefit_account, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
		addView(view);
	}
}
