/*
 * Binds the paystub_main_title layout, a LinearLayout root, to three TextViews: dollar, main_data
 * and main_title. Either inflate overload builds the tree and hands it to bind, which checks the
 * ids in that order. bind throws a NullPointerException naming the first id that is absent, so
 * every binding it returns holds all three views.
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

public final class PaystubMainTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dollar;

  @NonNull
  public final TextView mainData;

  @NonNull
  public final TextView mainTitle;

  /**
   * Private; instances exist only through bind, once all three views have been found.
   */
  private PaystubMainTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView dollar,
      @NonNull TextView mainData, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.dollar = dollar;
    this.mainData = mainData;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaystubMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaystubMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not forwarding attachToParent means inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.paystub_main_title, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaystubMainTitleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.dollar;
      TextView dollar = rootView.findViewById(id);
      if (dollar == null) {
        break missingId;
      }

      // If dollar is present but main_data and main_title are both missing, the break here fires
      // and only main_data is reported.
      id = R.id.main_data;
      TextView mainData = rootView.findViewById(id);
      if (mainData == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new PaystubMainTitleBinding((LinearLayout) rootView, dollar, mainData, mainTitle);
    }
    // Reached only through a break; converts the failed id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
