/*
 * Gives typed references to the views of the time_entry_card_item layout, so callers can fill in
 * the card's header, times, details, geolocation, error and notification parts without looking
 * views up again. Either inflate overload builds the view tree from the layout and passes it to
 * bind. Bind finds each of thirty-one IDs under the root, then builds the instance through the
 * private constructor. If any of those views is absent, bind stops at the first one and throws an
 * exception that names its resource, so a binding object never exists with a partly filled set of
 * fields. The root must be a RelativeLayout, and getRoot returns it.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the card's root
 * through getRoot.
 */
public final class TimeEntryCardItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Every public field below refers to a view found
   * by ID within this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding always points at the
   * same views. To bind a different view tree, call bind again and use the new instance.
   */
  @NonNull
  public final CardView cardViewDetails;

  @NonNull
  public final CardView cardViewErrors;

  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final CardView cardViewNotifications;

  @NonNull
  public final ImageView deleteIconImage;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerForDetails;

  @NonNull
  public final View dividerForHeader;

  @NonNull
  public final ImageView editIconImage;

  @NonNull
  public final ImageView entryTypeImage;

  @NonNull
  public final RelativeLayout errorListRow;

  @NonNull
  public final RelativeLayout errorsAndNotificationsContainer;

  @NonNull
  public final ListView errorsList;

  @NonNull
  public final RelativeLayout geolocationRow;

  @NonNull
  public final TextView geolocationText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hoursRight;

  @NonNull
  public final TextView laborFieldsSelected;

  @NonNull
  public final TextView notes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout singleErrorRow;

  @NonNull
  public final TextView singleErrorText;

  @NonNull
  public final RelativeLayout singleNotificationRow;

  @NonNull
  public final TextView singleNotificationText;

  @NonNull
  public final RelativeLayout text;

  @NonNull
  public final RelativeLayout timeEntryCard;

  @NonNull
  public final ImageView timeEntryErrorImage;

  @NonNull
  public final ImageView timeEntryNotificationImage;

  @NonNull
  public final ImageView timeEntryOvernightImage;

  @NonNull
  public final TextView times;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all of
   * bind's null checks. Many parameters share a type (four CardViews, several TextViews,
   * ImageViews and RelativeLayouts). A swapped argument in bind's call would still compile but
   * would leave a field pointing at the wrong view, so the argument order must match this
   * parameter list.
   */
  private TimeEntryCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDetails, @NonNull CardView cardViewErrors,
      @NonNull CardView cardViewHeader, @NonNull CardView cardViewNotifications,
      @NonNull ImageView deleteIconImage, @NonNull LinearLayout details,
      @NonNull View dividerEnd, @NonNull View dividerForDetails, @NonNull View dividerForHeader,
      @NonNull ImageView editIconImage, @NonNull ImageView entryTypeImage,
      @NonNull RelativeLayout errorListRow, @NonNull RelativeLayout errorsAndNotificationsContainer,
      @NonNull ListView errorsList, @NonNull RelativeLayout geolocationRow,
      @NonNull TextView geolocationText, @NonNull TextView header, @NonNull TextView hoursRight,
      @NonNull TextView laborFieldsSelected, @NonNull TextView notes,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout singleErrorRow,
      @NonNull TextView singleErrorText, @NonNull RelativeLayout singleNotificationRow,
      @NonNull TextView singleNotificationText, @NonNull RelativeLayout text,
      @NonNull RelativeLayout timeEntryCard, @NonNull ImageView timeEntryErrorImage,
      @NonNull ImageView timeEntryNotificationImage, @NonNull ImageView timeEntryOvernightImage,
      @NonNull TextView times) {
    this.rootView = rootView;
    this.cardViewDetails = cardViewDetails;
    this.cardViewErrors = cardViewErrors;
    this.cardViewHeader = cardViewHeader;
    this.cardViewNotifications = cardViewNotifications;
    this.deleteIconImage = deleteIconImage;
    this.details = details;
    this.dividerEnd = dividerEnd;
    this.dividerForDetails = dividerForDetails;
    this.dividerForHeader = dividerForHeader;
    this.editIconImage = editIconImage;
    this.entryTypeImage = entryTypeImage;
    this.errorListRow = errorListRow;
    this.errorsAndNotificationsContainer = errorsAndNotificationsContainer;
    this.errorsList = errorsList;
    this.geolocationRow = geolocationRow;
    this.geolocationText = geolocationText;
    this.header = header;
    this.hoursRight = hoursRight;
    this.laborFieldsSelected = laborFieldsSelected;
    this.notes = notes;
    this.progressBar = progressBar;
    this.singleErrorRow = singleErrorRow;
    this.singleErrorText = singleErrorText;
    this.singleNotificationRow = singleNotificationRow;
    this.singleNotificationText = singleNotificationText;
    this.text = text;
    this.timeEntryCard = timeEntryCard;
    this.timeEntryErrorImage = timeEntryErrorImage;
    this.timeEntryNotificationImage = timeEntryNotificationImage;
    this.timeEntryOvernightImage = timeEntryOvernightImage;
    this.times = times;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the layout_
   * attributes on the layout's root element are not applied. Use the three-argument form when the
   * card goes into a known container.
   */
  @NonNull
  public static TimeEntryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEntryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false even when attachToParent is true. The
    // parent only supplies matching layout parameters. This keeps the returned view as the
    // layout's own root, which bind needs; attaching through the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.time_entry_card_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these IDs, not only on one made by inflate here.
   */
  @NonNull
  public static TimeEntryCardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message then reports.
    int id;
    // Every failed check breaks out of this block past the return and lands on the throw below.
    // The only way to leave the block normally is the successful return.
    missingId: {
      // Each ID is stored before its lookup, and the lookups run in this fixed order. When several
      // views are missing, the message names the first one reached, starting with
      // card_view_details.
      id = R.id.card_view_details;
      // findViewById searches the root and its descendants. Assigning the result to a CardView
      // casts it, so a view with this ID but another type throws ClassCastException instead of
      // reaching the missing-ID path.
      CardView cardViewDetails = rootView.findViewById(id);
      if (cardViewDetails == null) {
        break missingId;
      }

      id = R.id.card_view_errors;
      CardView cardViewErrors = rootView.findViewById(id);
      if (cardViewErrors == null) {
        break missingId;
      }

      id = R.id.card_view_header;
      CardView cardViewHeader = rootView.findViewById(id);
      if (cardViewHeader == null) {
        break missingId;
      }

      id = R.id.card_view_notifications;
      CardView cardViewNotifications = rootView.findViewById(id);
      if (cardViewNotifications == null) {
        break missingId;
      }

      id = R.id.delete_icon_image;
      ImageView deleteIconImage = rootView.findViewById(id);
      if (deleteIconImage == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider_end;
      View dividerEnd = rootView.findViewById(id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_for_details;
      View dividerForDetails = rootView.findViewById(id);
      if (dividerForDetails == null) {
        break missingId;
      }

      id = R.id.divider_for_header;
      View dividerForHeader = rootView.findViewById(id);
      if (dividerForHeader == null) {
        break missingId;
      }

      id = R.id.edit_icon_image;
      ImageView editIconImage = rootView.findViewById(id);
      if (editIconImage == null) {
        break missingId;
      }

      id = R.id.entry_type_image;
      ImageView entryTypeImage = rootView.findViewById(id);
      if (entryTypeImage == null) {
        break missingId;
      }

      id = R.id.error_list_row;
      RelativeLayout errorListRow = rootView.findViewById(id);
      if (errorListRow == null) {
        break missingId;
      }

      id = R.id.errors_and_notifications_container;
      RelativeLayout errorsAndNotificationsContainer = rootView.findViewById(id);
      if (errorsAndNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.errors_list;
      // The ListView is only located here. Its adapter and rows must be supplied by the caller.
      ListView errorsList = rootView.findViewById(id);
      if (errorsList == null) {
        break missingId;
      }

      id = R.id.geolocation_row;
      RelativeLayout geolocationRow = rootView.findViewById(id);
      if (geolocationRow == null) {
        break missingId;
      }

      id = R.id.geolocation_text;
      TextView geolocationText = rootView.findViewById(id);
      if (geolocationText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hours_right;
      TextView hoursRight = rootView.findViewById(id);
      if (hoursRight == null) {
        break missingId;
      }

      id = R.id.labor_fields_selected;
      TextView laborFieldsSelected = rootView.findViewById(id);
      if (laborFieldsSelected == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.single_error_row;
      RelativeLayout singleErrorRow = rootView.findViewById(id);
      if (singleErrorRow == null) {
        break missingId;
      }

      id = R.id.single_error_text;
      TextView singleErrorText = rootView.findViewById(id);
      if (singleErrorText == null) {
        break missingId;
      }

      id = R.id.single_notification_row;
      RelativeLayout singleNotificationRow = rootView.findViewById(id);
      if (singleNotificationRow == null) {
        break missingId;
      }

      id = R.id.single_notification_text;
      TextView singleNotificationText = rootView.findViewById(id);
      if (singleNotificationText == null) {
        break missingId;
      }

      id = R.id.text;
      RelativeLayout text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time_entry_card;
      RelativeLayout timeEntryCard = rootView.findViewById(id);
      if (timeEntryCard == null) {
        break missingId;
      }

      id = R.id.time_entry_error_image;
      ImageView timeEntryErrorImage = rootView.findViewById(id);
      if (timeEntryErrorImage == null) {
        break missingId;
      }

      id = R.id.time_entry_notification_image;
      ImageView timeEntryNotificationImage = rootView.findViewById(id);
      if (timeEntryNotificationImage == null) {
        break missingId;
      }

      id = R.id.time_entry_overnight_image;
      ImageView timeEntryOvernightImage = rootView.findViewById(id);
      if (timeEntryOvernightImage == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = rootView.findViewById(id);
      if (times == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all thirty-one lookups succeed. A root of
      // another type that still contains every ID fails here with ClassCastException.
      return new TimeEntryCardItemBinding((RelativeLayout) rootView, cardViewDetails, cardViewErrors,
          cardViewHeader, cardViewNotifications, deleteIconImage, details, dividerEnd,
          dividerForDetails, dividerForHeader, editIconImage, entryTypeImage, errorListRow,
          errorsAndNotificationsContainer, errorsList, geolocationRow, geolocationText, header,
          hoursRight, laborFieldsSelected, notes, progressBar, singleErrorRow, singleErrorText,
          singleNotificationRow, singleNotificationText, text, timeEntryCard, timeEntryErrorImage,
          timeEntryNotificationImage, timeEntryOvernightImage, times);
    }
    // getResourceName turns the numeric ID into a readable "package:id/entry" string, so a missing
    // notes view is reported with an entry of notes rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, so a caller catching only other
    // exception types will not intercept this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
