/*
 * A relative layout that inflates the welcome layout, whichever constructor is used, and adds it
 * as one child that fills the parent.
 */
package com.telnetec.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnetec.components.R;

public class WelcomeView extends RelativeLayout {

  public WelcomeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  public WelcomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public WelcomeView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    View mainView = inflate(getContext(), R.layout.welcome, null);
    // RelativeLayout params are used because this class is the parent; the view inflated without a
    // root has no params of its own.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    mainView.setLayoutParams(layoutParams);
    addView(mainView);
  }
}
