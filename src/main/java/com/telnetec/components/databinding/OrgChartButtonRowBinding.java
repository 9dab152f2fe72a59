/*
 * Binds the org_chart_button_row layout, a RelativeLayout holding a divider, an image and a text
 * view, into one holder of typed references. inflate passes the inflated root to bind, which
 * checks each child id in order and throws a NullPointerException naming the first one absent.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class OrgChartButtonRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final View viewOrgChartButtonDivider;

  @NonNull
  public final ImageView viewOrgChartImage;

  @NonNull
  public final TextView viewOrgChartTextView;

  private OrgChartButtonRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemView, @NonNull View viewOrgChartButtonDivider,
      @NonNull ImageView viewOrgChartImage, @NonNull TextView viewOrgChartTextView) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.viewOrgChartButtonDivider = viewOrgChartButtonDivider;
    this.viewOrgChartImage = viewOrgChartImage;
    this.viewOrgChartTextView = viewOrgChartTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgChartButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgChartButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and addView is called separately, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.org_chart_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgChartButtonRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing, unlike bindings that cast only
      // when constructing.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.view_org_chart_button_divider;
      View viewOrgChartButtonDivider = rootView.findViewById(id);
      if (viewOrgChartButtonDivider == null) {
        break missingId;
      }

      id = R.id.view_org_chart_image;
      ImageView viewOrgChartImage = rootView.findViewById(id);
      if (viewOrgChartImage == null) {
        break missingId;
      }

      id = R.id.view_org_chart_textView;
      TextView viewOrgChartTextView = rootView.findViewById(id);
      if (viewOrgChartTextView == null) {
        break missingId;
      }

      return new OrgChartButtonRowBinding((RelativeLayout) rootView, itemView,
          viewOrgChartButtonDivider, viewOrgChartImage, viewOrgChartTextView);
    }
    // For example, a row without view_org_chart_image fails with a message ending in
    // id/view_org_chart_image, after the divider lookup has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
