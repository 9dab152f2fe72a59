/*
 * Wraps a LinearLayout-rooted tree from R.layout.vacation_overview_cta and exposes its single
 * required cta TextView; inflate builds the tree and defers to bind, which checks that the view
 * exists before creating the holder.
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

public final class VacationOverviewCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cta;

  private VacationOverviewCtaBinding(@NonNull LinearLayout rootView, @NonNull TextView cta) {
    this.rootView = rootView;
    this.cta = cta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationOverviewCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationOverviewCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attaching with attachToParent true happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.vacation_overview_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationOverviewCtaBinding bind(@NonNull View rootView) {
    // If cta is absent, the message carries its resource name; if the root is not a LinearLayout,
    // the cast below throws ClassCastException instead.
    TextView cta = rootView.findViewById(R.id.cta);
    if (cta == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cta);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VacationOverviewCtaBinding((LinearLayout) rootView, cta);
  }
}
