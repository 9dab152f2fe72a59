/*
 * Binds the paystub_simple_list layout, a LinearLayout root, to a divider, an empty-state text, a
 * RecyclerView and a title. The inflate overloads pass the new tree to bind, which looks up
 * bottom_divider, empty_text, simple_list and title in that order. bind throws a
 * NullPointerException naming the first id not found, so a returned binding never has an unset
 * field.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PaystubSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so only its generic properties, such as visibility, are available through this
   * binding.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView simpleList;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after all four lookups have succeeded.
   */
  private PaystubSimpleListBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView emptyText, @NonNull RecyclerView simpleList, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.emptyText = emptyText;
    this.simpleList = simpleList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaystubSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaystubSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the list layout's root rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.paystub_simple_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaystubSimpleListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.simple_list;
      RecyclerView simpleList = rootView.findViewById(id);
      if (simpleList == null) {
        break missingId;
      }

      // title is checked last: if it is the only id missing, the three earlier lookups succeed
      // before the break here.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PaystubSimpleListBinding((LinearLayout) rootView, bottomDivider, emptyText,
          simpleList, title);
    }
    // Reached only after a break. For example, a missing simple_list gives a message ending in
    // "id/simple_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
