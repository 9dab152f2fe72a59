/*
 * Binds the simple_list_item layout, a RelativeLayout holding three TextViews and a divider view,
 * and exposes them as fields. inflate creates the tree and delegates to bind, which checks the
 * four ids in alphabetical order of field name and throws on the first one not found under the
 * root. Every field is final and set once in the private constructor, so a binding always holds
 * all four views.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalData;

  /**
   * Typed as plain View because only its presence is required; a view of any class with this id
   * satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView key;

  @NonNull
  public final TextView value;

  private SimpleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalData, @NonNull View bottomDivider, @NonNull TextView key,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.additionalData = additionalData;
    this.bottomDivider = bottomDivider;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView below attaches when asked, so inflate's
    // return value stays the RelativeLayout root.
    View root = inflater.inflate(R.layout.simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.additional_data;
      TextView additionalData = rootView.findViewById(id);
      if (additionalData == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      // A missing divider fails the bind just like a missing text view; no child of this layout is
      // optional.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new SimpleListItemBinding((RelativeLayout) rootView, additionalData, bottomDivider,
          key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
