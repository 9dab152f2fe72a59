/*
 * Holds references to the line, list_amount and title children of the hiring_title_item layout
 * under its RelativeLayout root. The inflate methods build the tree and pass its root to bind,
 * which resolves the three children in that order and throws if one is missing. The resulting
 * object exposes the children as public fields and the root through getRoot.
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

public final class HiringTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView listAmount;

  @NonNull
  public final TextView title;

  private HiringTitleItemBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView listAmount, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.listAmount = listAmount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiringTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiringTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hiring_title_item, parent, false);
    // parent is used only when attachToParent is true, so that case needs a non-null parent; the
    // one-argument overload passes null with false and never reaches here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiringTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the id of
    // the first child found missing.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_amount;
      TextView listAmount = rootView.findViewById(id);
      if (listAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HiringTitleItemBinding((RelativeLayout) rootView, line, listAmount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
