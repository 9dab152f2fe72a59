package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * Binds dashboard_primary_card, the empty card of the dashboard carousel; its only field is its
 * own root RelativeLayout, which the header, content and footer views are added to.
 */
public final class DashboardPrimaryCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dashboardPrimaryCard;

  private DashboardPrimaryCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dashboardPrimaryCard) {
    this.rootView = rootView;
    this.dashboardPrimaryCard = dashboardPrimaryCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPrimaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPrimaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_primary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPrimaryCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dashboardPrimaryCard is the root itself; the root must be a RelativeLayout.
    RelativeLayout dashboardPrimaryCard = (RelativeLayout) rootView;

    return new DashboardPrimaryCardBinding((RelativeLayout) rootView, dashboardPrimaryCard);
  }
}
