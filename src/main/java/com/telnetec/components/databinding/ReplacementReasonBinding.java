/*
 * Binds the replacement_reason layout, a LinearLayout root holding one ListView, to typed fields.
 * inflate builds the tree detached, adds it to the parent on request, and passes the root to bind.
 * bind finds the ListView by ID and builds the binding, or throws with that ID's resource name if
 * it is absent.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ReplacementReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same vacation_type_list ID that PtoRequestTypeBinding reads as a RecyclerView; here
   * it must be a ListView, or the generic findViewById assignment throws ClassCastException.
   */
  @NonNull
  public final ListView vacationTypeList;

  private ReplacementReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ListView vacationTypeList) {
    this.rootView = rootView;
    this.vacationTypeList = vacationTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplacementReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplacementReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's LinearLayout, the view bind searches and
    // casts.
    View root = inflater.inflate(R.layout.replacement_reason, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplacementReasonBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report its ID.
    int id;
    // With a single lookup, the only path to the throw is a null vacation_type_list.
    missingId: {
      id = R.id.vacation_type_list;
      ListView vacationTypeList = rootView.findViewById(id);
      if (vacationTypeList == null) {
        break missingId;
      }

      return new ReplacementReasonBinding((LinearLayout) rootView, vacationTypeList);
    }
    // The resource name is always that of vacation_type_list, the only ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
