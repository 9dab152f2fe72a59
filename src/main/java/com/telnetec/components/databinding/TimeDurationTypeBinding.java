/*
 * Wraps the time_duration_type layout in a ViewBinding that exposes a LinearLayout root, a date
 * text and two row containers, meal_break and work_hour, each with an image and a text. Both
 * inflate overloads inflate the layout and delegate to bind. bind looks up the seven children by
 * id and builds the binding only when all of them are found; a missing one aborts with its
 * resource name.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimeDurationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView breakImage;

  @NonNull
  public final TextView breakText;

  @NonNull
  public final TextView date;

  /**
   * A LinearLayout container distinct from breakImage and breakText, so each of the three needs
   * its own id in the layout.
   */
  @NonNull
  public final LinearLayout mealBreak;

  @NonNull
  public final LinearLayout workHour;

  @NonNull
  public final ImageView workImage;

  @NonNull
  public final TextView workText;

  private TimeDurationTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView breakImage,
      @NonNull TextView breakText, @NonNull TextView date, @NonNull LinearLayout mealBreak,
      @NonNull LinearLayout workHour, @NonNull ImageView workImage, @NonNull TextView workText) {
    this.rootView = rootView;
    this.breakImage = breakImage;
    this.breakText = breakText;
    this.date = date;
    this.mealBreak = mealBreak;
    this.workHour = workHour;
    this.workImage = workImage;
    this.workText = workText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDurationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView keeps the return value as the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.time_duration_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDurationTypeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching, so after a break id names the view that failed. If
    // break_image, break_text and date resolve but meal_break does not, the exception names
    // meal_break and the remaining three are skipped.
    missingId: {
      id = R.id.break_image;
      ImageView breakImage = rootView.findViewById(id);
      if (breakImage == null) {
        break missingId;
      }

      id = R.id.break_text;
      TextView breakText = rootView.findViewById(id);
      if (breakText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.meal_break;
      LinearLayout mealBreak = rootView.findViewById(id);
      if (mealBreak == null) {
        break missingId;
      }

      id = R.id.work_hour;
      LinearLayout workHour = rootView.findViewById(id);
      if (workHour == null) {
        break missingId;
      }

      id = R.id.work_image;
      ImageView workImage = rootView.findViewById(id);
      if (workImage == null) {
        break missingId;
      }

      id = R.id.work_text;
      TextView workText = rootView.findViewById(id);
      if (workText == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; other root types throw ClassCastException.
      return new TimeDurationTypeBinding((LinearLayout) rootView, breakImage, breakText, date,
          mealBreak, workHour, workImage, workText);
    }
    // Reached only through a break out of the labeled block; getResourceName converts the stored
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
