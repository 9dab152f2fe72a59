/*
 * Wraps the time_duration_hours layout in a ViewBinding that exposes a LinearLayout root together
 * with a title, an hours EditText and a ClickableTextView continue button. The inflate overloads
 * inflate the layout and pass it to bind. bind checks the three ids in order and builds the
 * binding only when all three are present.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class TimeDurationHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableTextView continueButton;

  @NonNull
  public final EditText hoursRight;

  @NonNull
  public final TextView title;

  private TimeDurationHoursBinding(@NonNull LinearLayout rootView,
      @NonNull ClickableTextView continueButton, @NonNull EditText hoursRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.hoursRight = hoursRight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDurationHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned view as the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.time_duration_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDurationHoursBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // The first null lookup jumps past the constructor call to the throw. If continue_button and
    // hours_right exist but title does not, the message names title.
    missingId: {
      id = R.id.continue_button;
      ClickableTextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.hours_right;
      EditText hoursRight = rootView.findViewById(id);
      if (hoursRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new TimeDurationHoursBinding((LinearLayout) rootView, continueButton, hoursRight,
          title);
    }
    // id holds the missing view's id here; getResourceName gives its readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
