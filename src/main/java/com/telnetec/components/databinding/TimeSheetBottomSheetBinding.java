/*
 * Binds the time_sheet_bottom_sheet layout, a LinearLayout root holding approve and unapprove
 * buttons, an hours RecyclerView, a summary toggle, status views and summary and total-hours
 * texts. Either inflate overload builds the tree and passes it to bind. Bind looks up eleven IDs
 * in order and fails on the first one absent with a NullPointerException naming it. The
 * bottomSheet field needs no lookup: it is the root cast to LinearLayout, so bottomSheet and
 * getRoot return the same object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimeSheetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button approveAllHoursButton;

  @NonNull
  public final RelativeLayout approveBottomComponent;

  /**
   * Same object as the root. Setting its visibility or layout parameters affects the whole sheet.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView hoursDetailRecyclerView;

  @NonNull
  public final RelativeLayout rlSummaryViewToggle;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView tvBottomSheetSummaryInfo;

  @NonNull
  public final TextView tvSummaryViewToggleText;

  @NonNull
  public final TextView tvTotalHours;

  @NonNull
  public final Button unapproveAllHoursButton;

  /**
   * Several parameters share a type: two Buttons, two RelativeLayouts, two LinearLayouts and four
   * TextViews. Bind's call must follow this order exactly, or a field will silently refer to the
   * wrong view.
   */
  private TimeSheetBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button approveAllHoursButton, @NonNull RelativeLayout approveBottomComponent,
      @NonNull LinearLayout bottomSheet, @NonNull RecyclerView hoursDetailRecyclerView,
      @NonNull RelativeLayout rlSummaryViewToggle, @NonNull LinearLayout statusContainer,
      @NonNull ImageView statusImage, @NonNull TextView statusMessage,
      @NonNull TextView tvBottomSheetSummaryInfo, @NonNull TextView tvSummaryViewToggleText,
      @NonNull TextView tvTotalHours, @NonNull Button unapproveAllHoursButton) {
    this.rootView = rootView;
    this.approveAllHoursButton = approveAllHoursButton;
    this.approveBottomComponent = approveBottomComponent;
    this.bottomSheet = bottomSheet;
    this.hoursDetailRecyclerView = hoursDetailRecyclerView;
    this.rlSummaryViewToggle = rlSummaryViewToggle;
    this.statusContainer = statusContainer;
    this.statusImage = statusImage;
    this.statusMessage = statusMessage;
    this.tvBottomSheetSummaryInfo = tvBottomSheetSummaryInfo;
    this.tvSummaryViewToggleText = tvSummaryViewToggleText;
    this.tvTotalHours = tvTotalHours;
    this.unapproveAllHoursButton = unapproveAllHoursButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSheetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSheetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the LinearLayout root itself. The
    // parent only provides layout parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.time_sheet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSheetBottomSheetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that could not be found.
    int id;
    // A failed check skips the return and falls through to the throw. The constructor runs only
    // when every lookup succeeds.
    missingId: {
      id = R.id.approve_all_hours_button;
      Button approveAllHoursButton = rootView.findViewById(id);
      if (approveAllHoursButton == null) {
        break missingId;
      }

      id = R.id.approve_bottom_component;
      RelativeLayout approveBottomComponent = rootView.findViewById(id);
      if (approveBottomComponent == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id. A root that is not a LinearLayout
      // therefore throws ClassCastException here, before the remaining nine lookups, whereas a
      // missing approve button or approve_bottom_component is reported first.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.hours_detail_recycler_view;
      RecyclerView hoursDetailRecyclerView = rootView.findViewById(id);
      if (hoursDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_summary_view_toggle;
      RelativeLayout rlSummaryViewToggle = rootView.findViewById(id);
      if (rlSummaryViewToggle == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_summary_info;
      TextView tvBottomSheetSummaryInfo = rootView.findViewById(id);
      if (tvBottomSheetSummaryInfo == null) {
        break missingId;
      }

      id = R.id.tv_summary_view_toggle_text;
      TextView tvSummaryViewToggleText = rootView.findViewById(id);
      if (tvSummaryViewToggleText == null) {
        break missingId;
      }

      // A view with this ID that is not a TextView fails with ClassCastException rather than the
      // missing-view message.
      id = R.id.tv_total_hours;
      TextView tvTotalHours = rootView.findViewById(id);
      if (tvTotalHours == null) {
        break missingId;
      }

      id = R.id.unapprove_all_hours_button;
      Button unapproveAllHoursButton = rootView.findViewById(id);
      if (unapproveAllHoursButton == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView, the same object already held in
      // bottomSheet, so the two constructor arguments always refer to one view.
      return new TimeSheetBottomSheetBinding((LinearLayout) rootView, approveAllHoursButton,
          approveBottomComponent, bottomSheet, hoursDetailRecyclerView, rlSummaryViewToggle,
          statusContainer, statusImage, statusMessage, tvBottomSheetSummaryInfo,
          tvSummaryViewToggleText, tvTotalHours, unapproveAllHoursButton);
    }
    // Turns the failing numeric ID into its "package:id/entry" name, so a missing tv_total_hours
    // is reported by that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended. A caller
    // that catches a narrower exception type will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
