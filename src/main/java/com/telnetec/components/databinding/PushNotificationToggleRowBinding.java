/*
 * Binds the push_notification_toggle_row layout, a RelativeLayout root holding a divider include,
 * a name and a description TextView, an inner RelativeLayout and a SwitchCompat, to typed fields.
 * Both inflate overloads inflate without attaching through the inflater and hand the root to bind.
 * bind checks each ID in turn and wraps the divider's view in its own DividerNoMarginBinding. It
 * throws with the resource name of the first ID that is not found.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PushNotificationToggleRowBinding implements ViewBinding {
  /**
   * Top view of the row; bind casts the given view to RelativeLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included divider rather than the raw view, so callers go
   * through DividerNoMarginBinding to reach its contents.
   */
  @NonNull
  public final DividerNoMarginBinding divider;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationName;

  /**
   * A RelativeLayout found by its own ID, kept as a separate field from rootView.
   */
  @NonNull
  public final RelativeLayout notificationToggleRow;

  @NonNull
  public final SwitchCompat notificationToggleSwitch;

  private PushNotificationToggleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull DividerNoMarginBinding divider, @NonNull TextView notificationDescription,
      @NonNull TextView notificationName, @NonNull RelativeLayout notificationToggleRow,
      @NonNull SwitchCompat notificationToggleSwitch) {
    this.rootView = rootView;
    this.divider = divider;
    this.notificationDescription = notificationDescription;
    this.notificationName = notificationName;
    this.notificationToggleRow = notificationToggleRow;
    this.notificationToggleSwitch = notificationToggleSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationToggleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the row's own view instead of the parent; with
    // it true, bind would be handed the parent.
    View root = inflater.inflate(R.layout.push_notification_toggle_row, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationToggleRowBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookup order is divider, notification_description, notification_name,
    // notification_toggle_row, notification_toggle_switch; a null at any step breaks out with id
    // naming that step.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing divider is reported here under
      // R.id.divider rather than passed on to the nested bind.
      DividerNoMarginBinding binding_divider = DividerNoMarginBinding.bind(divider);

      id = R.id.notification_description;
      TextView notificationDescription = rootView.findViewById(id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_name;
      TextView notificationName = rootView.findViewById(id);
      if (notificationName == null) {
        break missingId;
      }

      id = R.id.notification_toggle_row;
      RelativeLayout notificationToggleRow = rootView.findViewById(id);
      if (notificationToggleRow == null) {
        break missingId;
      }

      id = R.id.notification_toggle_switch;
      SwitchCompat notificationToggleSwitch = rootView.findViewById(id);
      if (notificationToggleSwitch == null) {
        break missingId;
      }

      return new PushNotificationToggleRowBinding((RelativeLayout) rootView, binding_divider,
          notificationDescription, notificationName, notificationToggleRow,
          notificationToggleSwitch);
    }
    // id is the last ID assigned before the break, so the message names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
