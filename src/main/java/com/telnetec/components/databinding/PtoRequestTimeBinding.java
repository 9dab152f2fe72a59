/*
 * Gives typed access to the pto_request_time layout's two LinearLayout sections and its prompt
 * TextView. Both inflate overloads build the tree and pass its root to bind. bind can also be
 * called directly on a tree inflated elsewhere, and it finds each child by ID and stores it with
 * the root. Whichever way it is entered, a layout lacking any of the three IDs fails in bind with
 * the same NullPointerException.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoRequestTimeBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; bind casts the passed view to LinearLayout, so
   * a layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessOneDay;

  @NonNull
  public final LinearLayout oneMoreDays;

  @NonNull
  public final TextView timeOffAsk;

  private PtoRequestTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lessOneDay, @NonNull LinearLayout oneMoreDays,
      @NonNull TextView timeOffAsk) {
    this.rootView = rootView;
    this.lessOneDay = lessOneDay;
    this.oneMoreDays = oneMoreDays;
    this.timeOffAsk = timeOffAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout params from a container
   * until it is added somewhere.
   */
  @NonNull
  public static PtoRequestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoRequestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which is what bind must receive; a non-null parent still supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pto_request_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoRequestTimeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was just
    // searched for. This skips the return and lands on the throw. For example, if less_one_day is
    // found but one_more_days is not, the message names one_more_days and time_off_ask is never
    // looked up.
    missingId: {
      id = R.id.less_one_day;
      LinearLayout lessOneDay = rootView.findViewById(id);
      if (lessOneDay == null) {
        break missingId;
      }

      id = R.id.one_more_days;
      LinearLayout oneMoreDays = rootView.findViewById(id);
      if (oneMoreDays == null) {
        break missingId;
      }

      id = R.id.time_off_ask;
      TextView timeOffAsk = rootView.findViewById(id);
      if (timeOffAsk == null) {
        break missingId;
      }

      return new PtoRequestTimeBinding((LinearLayout) rootView, lessOneDay, oneMoreDays,
          timeOffAsk);
    }
    // Turns the integer ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
