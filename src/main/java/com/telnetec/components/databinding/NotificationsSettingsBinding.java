/*
 * Wraps the notification settings screen, whose root is a ViewFlipper, so callers reach its rows,
 * toggles, labels, progress bar and six divider includes as typed fields. inflate builds the tree
 * from R.layout.notifications_settings and passes it to bind. bind looks up twenty-one ids in a
 * fixed order, wraps each divider view in a DividerNoMarginBinding as soon as it is found, casts
 * the root and hands everything to the private constructor. A missing id aborts the whole bind
 * with a NullPointerException naming that id, so a partial binding is never returned.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * A view binding class for the {@code R.layout.notifications_settings} layout.
 */
@SuppressWarnings("unused")
public final class NotificationsSettingsBinding implements ViewBinding {
  /**
   * Same object as viewFlipper; both come from the single cast of the root in bind.
   */
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_inbox_notifications}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForInboxNotifications;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_inbox_tasks}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForInboxTasks;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_meal_breaks}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForMealBreaks;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_paystubs}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForPaystubs;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_people_hub}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForPeopleHub;

  /**
   * Bound view, identified by the id {@code R.id.divider_for_time_off}
   */
  @NonNull
  public final DividerNoMarginBinding dividerForTimeOff;

  /**
   * Bound view, identified by the id {@code R.id.enable_inbox_notifications_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enableInboxNotificationsNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.enable_inbox_tasks_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enableInboxTasksNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.enable_meal_breaks_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enableMealBreaksNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.enable_paystubs_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enablePaystubsNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.enable_people_hub_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enablePeopleHubNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.enable_time_off_notifications_toggle}
   */
  @NonNull
  public final SwitchCompat enableTimeOffNotificationsToggle;

  /**
   * Bound view, identified by the id {@code R.id.inbox_notifications_notification_row}
   */
  @NonNull
  public final RelativeLayout inboxNotificationsNotificationRow;

  /**
   * Bound view, identified by the id {@code R.id.inbox_tasks_notification_row}
   */
  @NonNull
  public final RelativeLayout inboxTasksNotificationRow;

  /**
   * Bound view, identified by the id {@code R.id.meal_breaks_notification_row}
   */
  @NonNull
  public final RelativeLayout mealBreaksNotificationRow;

  /**
   * Bound view, identified by the id {@code R.id.meal_breaks_notifications_description}
   */
  @NonNull
  public final TextView mealBreaksNotificationsDescription;

  /**
   * Bound view, identified by the id {@code R.id.meal_breaks_notifications_label}
   */
  @NonNull
  public final TextView mealBreaksNotificationsLabel;

  /**
   * Bound view, identified by the id {@code R.id.paystubs_notification_row}
   */
  @NonNull
  public final RelativeLayout paystubsNotificationRow;

  /**
   * Bound view, identified by the id {@code R.id.people_hub_notification_row}
   */
  @NonNull
  public final RelativeLayout peopleHubNotificationRow;

  /**
   * Bound view, identified by the id {@code R.id.progress_bar}
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound view, identified by the id {@code R.id.time_off_notification_row}
   */
  @NonNull
  public final RelativeLayout timeOffNotificationRow;

  /**
   * The layout's root view.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
   * null checks; the six divider parameters are wrapper bindings rather than raw views.
   */
  private NotificationsSettingsBinding(@NonNull ViewFlipper rootView,
      @NonNull DividerNoMarginBinding dividerForInboxNotifications,
      @NonNull DividerNoMarginBinding dividerForInboxTasks,
      @NonNull DividerNoMarginBinding dividerForMealBreaks,
      @NonNull DividerNoMarginBinding dividerForPaystubs,
      @NonNull DividerNoMarginBinding dividerForPeopleHub,
      @NonNull DividerNoMarginBinding dividerForTimeOff,
      @NonNull SwitchCompat enableInboxNotificationsNotificationsToggle,
      @NonNull SwitchCompat enableInboxTasksNotificationsToggle,
      @NonNull SwitchCompat enableMealBreaksNotificationsToggle,
      @NonNull SwitchCompat enablePaystubsNotificationsToggle,
      @NonNull SwitchCompat enablePeopleHubNotificationsToggle,
      @NonNull SwitchCompat enableTimeOffNotificationsToggle,
      @NonNull RelativeLayout inboxNotificationsNotificationRow,
      @NonNull RelativeLayout inboxTasksNotificationRow,
      @NonNull RelativeLayout mealBreaksNotificationRow,
      @NonNull TextView mealBreaksNotificationsDescription,
      @NonNull TextView mealBreaksNotificationsLabel,
      @NonNull RelativeLayout paystubsNotificationRow,
      @NonNull RelativeLayout peopleHubNotificationRow, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout timeOffNotificationRow, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    // The divider fields hold the objects returned by DividerNoMarginBinding.bind, so the divider
    // views are reached through those wrappers and not directly.
    this.dividerForInboxNotifications = dividerForInboxNotifications;
    this.dividerForInboxTasks = dividerForInboxTasks;
    this.dividerForMealBreaks = dividerForMealBreaks;
    this.dividerForPaystubs = dividerForPaystubs;
    this.dividerForPeopleHub = dividerForPeopleHub;
    this.dividerForTimeOff = dividerForTimeOff;
    // Toggles and rows are paired by name only; nothing in this class links a toggle to its row.
    this.enableInboxNotificationsNotificationsToggle = enableInboxNotificationsNotificationsToggle;
    this.enableInboxTasksNotificationsToggle = enableInboxTasksNotificationsToggle;
    this.enableMealBreaksNotificationsToggle = enableMealBreaksNotificationsToggle;
    this.enablePaystubsNotificationsToggle = enablePaystubsNotificationsToggle;
    this.enablePeopleHubNotificationsToggle = enablePeopleHubNotificationsToggle;
    this.enableTimeOffNotificationsToggle = enableTimeOffNotificationsToggle;
    this.inboxNotificationsNotificationRow = inboxNotificationsNotificationRow;
    this.inboxTasksNotificationRow = inboxTasksNotificationRow;
    this.mealBreaksNotificationRow = mealBreaksNotificationRow;
    this.mealBreaksNotificationsDescription = mealBreaksNotificationsDescription;
    this.mealBreaksNotificationsLabel = mealBreaksNotificationsLabel;
    this.paystubsNotificationRow = paystubsNotificationRow;
    this.peopleHubNotificationRow = peopleHubNotificationRow;
    this.progressBar = progressBar;
    this.timeOffNotificationRow = timeOffNotificationRow;
    // viewFlipper and rootView receive the same object, so switching children through either field
    // changes the one root.
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    // Returns the ViewFlipper itself, typed narrower than View, so callers can use its flipper
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachment, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.notifications_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception is thrown after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all twenty-one ids, including one inflated elsewhere;
   * findViewById searches the root and its descendants.
   */
  @NonNull
  public static NotificationsSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, reports its id.
    int id;
    // A break from any lookup jumps past the return at the end of this block to the error path,
    // with id left at the failing lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // the error names the earliest one in this sequence.
      id = R.id.divider_for_inbox_notifications;
      View dividerForInboxNotifications = rootView.findViewById(id);
      if (dividerForInboxNotifications == null) {
        break missingId;
      }
      // Each divider is wrapped right after its lookup, so DividerNoMarginBinding.bind runs on it
      // before any later id is checked; the wrappers made so far are dropped if a later lookup
      // fails.
      DividerNoMarginBinding binding_dividerForInboxNotifications = DividerNoMarginBinding.bind(dividerForInboxNotifications);

      id = R.id.divider_for_inbox_tasks;
      View dividerForInboxTasks = rootView.findViewById(id);
      if (dividerForInboxTasks == null) {
        break missingId;
      }
      DividerNoMarginBinding binding_dividerForInboxTasks = DividerNoMarginBinding.bind(dividerForInboxTasks);

      id = R.id.divider_for_meal_breaks;
      View dividerForMealBreaks = rootView.findViewById(id);
      if (dividerForMealBreaks == null) {
        break missingId;
      }
      DividerNoMarginBinding binding_dividerForMealBreaks = DividerNoMarginBinding.bind(dividerForMealBreaks);

      id = R.id.divider_for_paystubs;
      View dividerForPaystubs = rootView.findViewById(id);
      if (dividerForPaystubs == null) {
        break missingId;
      }
      DividerNoMarginBinding binding_dividerForPaystubs = DividerNoMarginBinding.bind(dividerForPaystubs);

      id = R.id.divider_for_people_hub;
      View dividerForPeopleHub = rootView.findViewById(id);
      if (dividerForPeopleHub == null) {
        break missingId;
      }
      DividerNoMarginBinding binding_dividerForPeopleHub = DividerNoMarginBinding.bind(dividerForPeopleHub);

      id = R.id.divider_for_time_off;
      View dividerForTimeOff = rootView.findViewById(id);
      if (dividerForTimeOff == null) {
        break missingId;
      }
      DividerNoMarginBinding binding_dividerForTimeOff = DividerNoMarginBinding.bind(dividerForTimeOff);

      // From here on every lookup result is stored directly, with no wrapping.
      id = R.id.enable_inbox_notifications_notifications_toggle;
      SwitchCompat enableInboxNotificationsNotificationsToggle = rootView.findViewById(id);
      if (enableInboxNotificationsNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.enable_inbox_tasks_notifications_toggle;
      SwitchCompat enableInboxTasksNotificationsToggle = rootView.findViewById(id);
      if (enableInboxTasksNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.enable_meal_breaks_notifications_toggle;
      SwitchCompat enableMealBreaksNotificationsToggle = rootView.findViewById(id);
      if (enableMealBreaksNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.enable_paystubs_notifications_toggle;
      SwitchCompat enablePaystubsNotificationsToggle = rootView.findViewById(id);
      if (enablePaystubsNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.enable_people_hub_notifications_toggle;
      SwitchCompat enablePeopleHubNotificationsToggle = rootView.findViewById(id);
      if (enablePeopleHubNotificationsToggle == null) {
        break missingId;
      }

      id = R.id.enable_time_off_notifications_toggle;
      SwitchCompat enableTimeOffNotificationsToggle = rootView.findViewById(id);
      if (enableTimeOffNotificationsToggle == null) {
        break missingId;
      }

      // The rows are checked after all six toggles, so a layout missing both a toggle and its row
      // reports the toggle.
      id = R.id.inbox_notifications_notification_row;
      RelativeLayout inboxNotificationsNotificationRow = rootView.findViewById(id);
      if (inboxNotificationsNotificationRow == null) {
        break missingId;
      }

      id = R.id.inbox_tasks_notification_row;
      RelativeLayout inboxTasksNotificationRow = rootView.findViewById(id);
      if (inboxTasksNotificationRow == null) {
        break missingId;
      }

      id = R.id.meal_breaks_notification_row;
      RelativeLayout mealBreaksNotificationRow = rootView.findViewById(id);
      if (mealBreaksNotificationRow == null) {
        break missingId;
      }

      // Only the meal breaks row has its label and description looked up; the other rows expose
      // just the row and its toggle.
      id = R.id.meal_breaks_notifications_description;
      TextView mealBreaksNotificationsDescription = rootView.findViewById(id);
      if (mealBreaksNotificationsDescription == null) {
        break missingId;
      }

      id = R.id.meal_breaks_notifications_label;
      TextView mealBreaksNotificationsLabel = rootView.findViewById(id);
      if (mealBreaksNotificationsLabel == null) {
        break missingId;
      }

      id = R.id.paystubs_notification_row;
      RelativeLayout paystubsNotificationRow = rootView.findViewById(id);
      if (paystubsNotificationRow == null) {
        break missingId;
      }

      id = R.id.people_hub_notification_row;
      RelativeLayout peopleHubNotificationRow = rootView.findViewById(id);
      if (peopleHubNotificationRow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_off_notification_row;
      RelativeLayout timeOffNotificationRow = rootView.findViewById(id);
      if (timeOffNotificationRow == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups pass; if it is not a ViewFlipper, the
      // cast throws ClassCastException instead of the missing-view error.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      // Passes the divider wrappers rather than the raw divider views, and passes the root twice,
      // once as rootView and once as viewFlipper.
      return new NotificationsSettingsBinding((ViewFlipper) rootView, binding_dividerForInboxNotifications, binding_dividerForInboxTasks, binding_dividerForMealBreaks, binding_dividerForPaystubs, binding_dividerForPeopleHub, binding_dividerForTimeOff, enableInboxNotificationsNotificationsToggle, enableInboxTasksNotificationsToggle, enableMealBreaksNotificationsToggle, enablePaystubsNotificationsToggle, enablePeopleHubNotificationsToggle, enableTimeOffNotificationsToggle, inboxNotificationsNotificationRow, inboxTasksNotificationRow, mealBreaksNotificationRow, mealBreaksNotificationsDescription, mealBreaksNotificationsLabel, paystubsNotificationRow, peopleHubNotificationRow, progressBar, timeOffNotificationRow, viewFlipper);
    }
    // Worked case: if divider_for_meal_breaks is absent, the first two dividers bind, the third
    // lookup breaks out, and getResourceName yields a package:type/entry name ending in
    // id/divider_for_meal_breaks.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name; being unchecked, the exception
    // propagates through inflate to its caller unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
