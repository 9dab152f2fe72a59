/*
 * Binds the pto_overview_metrics layout's views to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by ID and constructs the holder only if every lookup succeeds;
 * otherwise it throws, naming the first missing ID. The root is itself a ViewFlipper, exposed both
 * by getRoot and by the viewFlipper field, and all fields are final once constructed.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoOverviewMetricsBinding implements ViewBinding {
  /**
   * Holds the same object as viewFlipper, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView dollar;

  @NonNull
  public final TextView liabilityInfo;

  @NonNull
  public final LinearLayout liabilitySection;

  @NonNull
  public final TextView liabilityTitle;

  @NonNull
  public final TextView monthInfo;

  @NonNull
  public final LinearLayout monthSection;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by ID: bind casts the root into this field, so the layout needs no view_flipper
   * child.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView yearInfo;

  @NonNull
  public final LinearLayout yearSection;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been checked non-null.
   */
  private PtoOverviewMetricsBinding(@NonNull ViewFlipper rootView, @NonNull TextView dollar,
      @NonNull TextView liabilityInfo, @NonNull LinearLayout liabilitySection,
      @NonNull TextView liabilityTitle, @NonNull TextView monthInfo,
      @NonNull LinearLayout monthSection, @NonNull TextView monthTitle,
      @NonNull ProgressBar progressBar, @NonNull ViewFlipper viewFlipper,
      @NonNull TextView yearInfo, @NonNull LinearLayout yearSection, @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.dollar = dollar;
    this.liabilityInfo = liabilityInfo;
    this.liabilitySection = liabilitySection;
    this.liabilityTitle = liabilityTitle;
    this.monthInfo = monthInfo;
    this.monthSection = monthSection;
    this.monthTitle = monthTitle;
    this.progressBar = progressBar;
    this.viewFlipper = viewFlipper;
    this.yearInfo = yearInfo;
    this.yearSection = yearSection;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoOverviewMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lets the inflater derive layout parameters for the root; attaching happens
   * separately below, and with attachToParent true a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static PtoOverviewMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make inflate return parent, and bind
    // would then search and cast the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.pto_overview_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoOverviewMetricsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path with id
    // still holding the lookup that failed. Lookups run in alphabetical ID order, so if
    // month_title and year_info are both absent, the message names month_title.
    missingId: {
      id = R.id.dollar;
      TextView dollar = rootView.findViewById(id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.liability_info;
      TextView liabilityInfo = rootView.findViewById(id);
      if (liabilityInfo == null) {
        break missingId;
      }

      id = R.id.liability_section;
      LinearLayout liabilitySection = rootView.findViewById(id);
      if (liabilitySection == null) {
        break missingId;
      }

      id = R.id.liability_title;
      TextView liabilityTitle = rootView.findViewById(id);
      if (liabilityTitle == null) {
        break missingId;
      }

      id = R.id.month_info;
      TextView monthInfo = rootView.findViewById(id);
      if (monthInfo == null) {
        break missingId;
      }

      id = R.id.month_section;
      LinearLayout monthSection = rootView.findViewById(id);
      if (monthSection == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = rootView.findViewById(id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a root of another class throws ClassCastException here,
      // before the year lookups run.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      id = R.id.year_info;
      TextView yearInfo = rootView.findViewById(id);
      if (yearInfo == null) {
        break missingId;
      }

      id = R.id.year_section;
      LinearLayout yearSection = rootView.findViewById(id);
      if (yearSection == null) {
        break missingId;
      }

      id = R.id.year_title;
      TextView yearTitle = rootView.findViewById(id);
      if (yearTitle == null) {
        break missingId;
      }

      return new PtoOverviewMetricsBinding((ViewFlipper) rootView, dollar, liabilityInfo,
          liabilitySection, liabilityTitle, monthInfo, monthSection, monthTitle, progressBar,
          viewFlipper, yearInfo, yearSection, yearTitle);
    }
    // getResourceName gives the full package:id/name form, so a missing dollar view yields a
    // message ending in id/dollar; later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
