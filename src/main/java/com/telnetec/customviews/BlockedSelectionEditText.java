package com.telnetec.customviews;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose cursor always stays after the last character: no text can be selected and the
 * cursor cannot be moved into the text. The phone number fields use it because they format the
 * number again on every change by setting the whole text, which would otherwise put the cursor
 * back at the start while the user types.
 */
public class BlockedSelectionEditText extends EditText {

  public BlockedSelectionEditText(Context context) {
    super(context);
  }

  public BlockedSelectionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BlockedSelectionEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    Editable text = getText();
    // Also called while the view is being built, before it holds any text.
    if (text != null && (selStart != text.length() || selEnd != text.length())) {
      // Moving the cursor calls this method again, with the end as both bounds.
      setSelection(text.length());
      return;
    }
    super.onSelectionChanged(selStart, selEnd);
  }
}
