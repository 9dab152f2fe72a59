/*
 * Resolves strings, text, colors and drawables through the application's resources, tints
 * drawables with a color filter, and reads raw resources as text.
 */
package com.telnetec.utils;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.telnetec.PeopleApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Convenience methods for dealing with resources.
 */
public class ResUtil {

  public static Resources getResources() {
    return PeopleApplication.getPeopleApplication().getResources();
  }

  public static String getString(int resId) {
    // An id of 0 (no text chosen) gives null instead of throwing, as getDrawable does.
    return resId == 0 ? null : getResources().getString(resId);
  }

  /**
   * Format arguments fill the string's placeholders, as the employee name does in
   * enter_password_prompt; unlike getString(int), an id of 0 is passed on to Resources.
   */
  public static String getString(int resId, Object... formatArgs) {
    return getResources().getString(resId, formatArgs);
  }

  public static CharSequence getText(int resId) {
    return getResources().getText(resId);
  }

  public static int getColor(int colorRes) {
    return ContextCompat.getColor(PeopleApplication.getPeopleApplication(), colorRes);
  }

  /**
   * Any id of 0 or below returns null without a lookup.
   */
  public static Drawable getDrawable(int resId) {
    return resId > 0
           ? ContextCompat.getDrawable(PeopleApplication.getPeopleApplication(), resId)
           : null;
  }

  /**
   * Returns null when the id gives no drawable.
   */
  public static Drawable getDrawableWithColorMask(int resId, int desiredColor) {
    return applyColorFilter(getDrawable(resId), desiredColor);
  }

  private static Drawable applyColorFilter(Drawable drawable, int desiredColor) {
    if (drawable == null) {
      return null;
    }
    // Create a copy.
    Drawable mutatedDrawable = drawable.mutate();
    // mutate keeps the filter from reaching other drawables loaded from the same resource; SRC_IN
    // keeps the drawable's alpha shape and paints it in desiredColor.
    mutatedDrawable.setColorFilter(desiredColor, PorterDuff.Mode.SRC_IN);
    return mutatedDrawable;
  }

  /**
   * Reads the raw resource with the given id as UTF-8 text, sizing the buffer from available() and
   * reading once; an IOException gives null.
   */
  public static String loadJSONFromAsset(int id) {
    InputStream is;
    String json = null;
    try {
      is = PeopleApplication.getPeopleApplication().getResources().openRawResource(id);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;
  }
}
