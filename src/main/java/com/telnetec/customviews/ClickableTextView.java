/*
 * A text view that sets itself as its own click listener and passes only the first click on to the
 * listener set from outside. After that click it ignores further clicks until
 * setClickPossible(true) is called, so a quick double tap runs the action once.
 */
package com.telnetec.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ClickableTextView extends TextView implements View.OnClickListener {

  private OnClickListener onClickListener;
  private boolean clickPossible = true;

  public ClickableTextView(Context context) {
    super(context);
    super.setOnClickListener(this);
  }

  public ClickableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnClickListener(this);
  }

  public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    super.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (onClickListener != null && isClickPossible()) {
      setClickPossible(false);
      onClickListener.onClick(view);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }

  public boolean isClickPossible() {
    return clickPossible;
  }

  public void setClickPossible(boolean clickPossible) {
    this.clickPossible = clickPossible;
  }
}
