/*
 * Binds the dashboard_section_header_with_action layout. inflate builds the view tree, and bind
 * finds a RelativeLayout and two TextViews by id under a ConstraintLayout root and exposes them as
 * final fields. The lookups run in the order relativeLayout, subtitle, title. The first one
 * missing stops binding with a NullPointerException that names that id.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DashboardSectionHeaderWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DashboardSectionHeaderWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSectionHeaderWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSectionHeaderWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent without adding the root to it. addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dashboard_section_header_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSectionHeaderWithActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each id must exist somewhere in
      // the inflated tree, not only as a direct child.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a missing view is
      // reported before a wrong root type would throw ClassCastException.
      return new DashboardSectionHeaderWithActionBinding((ConstraintLayout) rootView,
          relativeLayout, subtitle, title);
    }
    // id still holds the value set just before the failed lookup, so if subtitle is absent the
    // message names the subtitle id, for example a name ending in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
