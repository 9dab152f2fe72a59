/*
 * Shows or hides the soft keyboard through the system InputMethodManager, doing nothing when the
 * context is null or the service is unavailable.
 */
package com.telnetec.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardUtil {

    /**
     * Hides software keyboard from screen.
     * @param childView - any view on screen
     */
    public static void hideSoftKeyboard (Context context, View childView) {

        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(childView.getWindowToken(), 0);
        }
    }

    /**
     * TextView variant of the method above; Java selects this more specific overload when the
     * argument is a TextView.
     */
    public static void hideSoftKeyboard(Context context, TextView editText) {

        if (context == null) {
            return;
        }

        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        //hide if possible
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, TextView editText) {

        if (context == null) {
            return;
        }

        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        //show if possible
        if (inputManager != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline to show the keyboard.
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


}
