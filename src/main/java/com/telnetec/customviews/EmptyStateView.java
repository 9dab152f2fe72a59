/*
 * A linear layout that inflates the empty_state_view layout, whichever constructor is used, and
 * adds it as one child that fills the parent in both directions.
 */
package com.telnetec.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnetec.components.R;

public class EmptyStateView extends LinearLayout {

  public EmptyStateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  public EmptyStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public EmptyStateView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    // Inflating with a null root gives back the layout's root view, detached and without layout
    // params, so params are set here before addView.
    View mainView = inflate(getContext(), R.layout.empty_state_view, null);
    mainView.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(mainView);
  }
}
