/*
 * Holds typed references to the views of the R.layout.dashboard_primary_card_two_cta_footer
 * layout, whose root is a RelativeLayout holding two buttons. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up each button by id, then either builds the binding
 * or throws an exception that names the first id it did not find. The root itself serves as
 * footer, so footer and getRoot return the same view.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DashboardPrimaryCardTwoCtaFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private DashboardPrimaryCardTwoCtaFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footer, @NonNull Button primaryButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.footer = footer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPrimaryCardTwoCtaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPrimaryCardTwoCtaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and
    // attachToRoot is false so the inflater does not add the view. The view is added below, and
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_primary_card_two_cta_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPrimaryCardTwoCtaFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // footer needs no lookup because it is the root cast to RelativeLayout, so a root of another
      // type throws ClassCastException before any id is checked.
      RelativeLayout footer = (RelativeLayout) rootView;

      id = R.id.primary_button;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DashboardPrimaryCardTwoCtaFooterBinding((RelativeLayout) rootView, footer,
          primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
