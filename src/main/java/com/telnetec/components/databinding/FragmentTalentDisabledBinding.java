/*
 * Binds the layout shown when the talent feature is disabled: a message and a
 * performance-management link, both inside a RelativeLayout root. inflate creates the view tree
 * and passes it to bind. bind checks three ids in order and builds the binding only when all three
 * resolve, so its fields are never null.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FragmentTalentDisabledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView linkPerformanceManagement;

  @NonNull
  public final LinearLayout linkPerformanceManagementRow;

  @NonNull
  public final TextView message;

  private FragmentTalentDisabledBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView linkPerformanceManagement,
      @NonNull LinearLayout linkPerformanceManagementRow, @NonNull TextView message) {
    this.rootView = rootView;
    this.linkPerformanceManagement = linkPerformanceManagement;
    this.linkPerformanceManagementRow = linkPerformanceManagementRow;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalentDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalentDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root, which bind needs. A true attachToParent must
    // come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_talent_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalentDisabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.link_performance_management;
      TextView linkPerformanceManagement = rootView.findViewById(id);
      if (linkPerformanceManagement == null) {
        break missingId;
      }

      // The row container is looked up separately from the link text inside it, so a caller can
      // hide or show the whole row.
      id = R.id.link_performance_management_row;
      LinearLayout linkPerformanceManagementRow = rootView.findViewById(id);
      if (linkPerformanceManagementRow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new FragmentTalentDisabledBinding((RelativeLayout) rootView,
          linkPerformanceManagement, linkPerformanceManagementRow, message);
    }
    // id names whichever lookup broke out. For example, a missing message view leaves id at
    // R.id.message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
