/*
 * Binds the enrollee layout, whose root is a LinearLayout, to four TextView fields. Callers
 * inflate through either overload, or pass an existing view to bind. Bind checks basic_coverage,
 * header, name and voluntary_coverage in that order. It returns a binding only when every lookup
 * finds a view, and otherwise throws with the name of the first one missing.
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

public final class EnrolleeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that was inflated or passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basicCoverage;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView voluntaryCoverage;

  private EnrolleeBinding(@NonNull LinearLayout rootView, @NonNull TextView basicCoverage,
      @NonNull TextView header, @NonNull TextView name, @NonNull TextView voluntaryCoverage) {
    this.rootView = rootView;
    this.basicCoverage = basicCoverage;
    this.header = header;
    this.name = name;
    this.voluntaryCoverage = voluntaryCoverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrolleeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrolleeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is attached below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.enrollee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrolleeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // findViewById also matches the root itself and its descendants. The first id that finds
    // nothing stays in id when the block breaks.
    missingId: {
      id = R.id.basic_coverage;
      TextView basicCoverage = rootView.findViewById(id);
      if (basicCoverage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.voluntary_coverage;
      TextView voluntaryCoverage = rootView.findViewById(id);
      if (voluntaryCoverage == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field passed to the constructor is non-null.
      return new EnrolleeBinding((LinearLayout) rootView, basicCoverage, header, name,
          voluntaryCoverage);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
