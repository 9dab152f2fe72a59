/*
 * Collects typed references to the views of the pto_request_summary layout, which mixes text,
 * editable text, button, image and nested layout views under a FrameLayout root. Both inflate
 * overloads create the layout and delegate to bind, which resolves every required child by ID in
 * alphabetical order. bind builds the holder only when all of them are present. The first missing
 * ID aborts binding with an exception naming it, so no partly filled instance is ever returned,
 * and each field is final after construction.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is a required lookup, so removing a view from the layout without also removing its
 * field and lookup here makes bind throw on every call.
 */
public final class PtoRequestSummaryBinding implements ViewBinding {
  /**
   * The same view that bind searched, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView afterBalanceLabel;

  @NonNull
  public final LinearLayout approveDeny;

  @NonNull
  public final TextView approveOption;

  @NonNull
  public final LinearLayout balanceAfterLayout;

  @NonNull
  public final LinearLayout balanceBeforeLayout;

  @NonNull
  public final TextView beforeBalanceLabel;

  /**
   * Bound as Button, so the layout's cancel view must be a Button or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView datesLabel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView denyOption;

  @NonNull
  public final TextView department;

  /**
   * Declared as plain View, so a view of any class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout employeeSection;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * The one EditText among these fields; a plain TextView under the note ID would fail the cast in
   * bind.
   */
  @NonNull
  public final EditText note;

  @NonNull
  public final TextView numberDays;

  @NonNull
  public final TextView numberDaysLeftAfter;

  @NonNull
  public final TextView numberDaysLeftBefore;

  /**
   * TextView here, although the calendar binding uses EditText for number_hours; an EditText in
   * this layout would still pass, because EditText extends TextView.
   */
  @NonNull
  public final TextView numberHours;

  @NonNull
  public final TextView numberHoursLeftAfter;

  @NonNull
  public final TextView numberHoursLeftBefore;

  /**
   * The lookup casts to CircleImageView, so the layout must declare that class or a subclass under
   * profile_image.
   */
  @NonNull
  public final CircleImageView profileImage;

  /**
   * A FrameLayout like the root but a separate child; if the root itself carried the
   * profile_layout ID, findViewById would return the root.
   */
  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectBalanceTitle;

  @NonNull
  public final TextView reasonForDenial;

  @NonNull
  public final LinearLayout reasonForDenialLayout;

  /**
   * Must be a RelativeLayout in the layout; any other container class fails the cast in bind.
   */
  @NonNull
  public final RelativeLayout requestTimeLeft;

  @NonNull
  public final TextView revert;

  @NonNull
  public final TextView status;

  @NonNull
  public final ClickableTextView submitForApproval;

  @NonNull
  public final LinearLayout timeInfo;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeType;

  @NonNull
  public final TextView timeTypeLabel;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and many share the TextView type, so swapping two in the call from
   * bind would still compile but would bind fields to the wrong views.
   */
  private PtoRequestSummaryBinding(@NonNull FrameLayout rootView, @NonNull TextView afterBalanceLabel,
      @NonNull LinearLayout approveDeny, @NonNull TextView approveOption,
      @NonNull LinearLayout balanceAfterLayout, @NonNull LinearLayout balanceBeforeLayout,
      @NonNull TextView beforeBalanceLabel, @NonNull Button cancel,
      @NonNull TextView contingentWorkerText, @NonNull TextView dates, @NonNull TextView datesLabel,
      @NonNull TextView delete, @NonNull TextView denyOption, @NonNull TextView department,
      @NonNull View divider, @NonNull ImageView editIcon, @NonNull LinearLayout employeeSection,
      @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull EditText note,
      @NonNull TextView numberDays, @NonNull TextView numberDaysLeftAfter,
      @NonNull TextView numberDaysLeftBefore, @NonNull TextView numberHours,
      @NonNull TextView numberHoursLeftAfter, @NonNull TextView numberHoursLeftBefore,
      @NonNull CircleImageView profileImage, @NonNull FrameLayout profileLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView projectBalanceTitle,
      @NonNull TextView reasonForDenial, @NonNull LinearLayout reasonForDenialLayout,
      @NonNull RelativeLayout requestTimeLeft, @NonNull TextView revert, @NonNull TextView status,
      @NonNull ClickableTextView submitForApproval, @NonNull LinearLayout timeInfo,
      @NonNull TextView timeLabel, @NonNull TextView timeType, @NonNull TextView timeTypeLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.afterBalanceLabel = afterBalanceLabel;
    this.approveDeny = approveDeny;
    this.approveOption = approveOption;
    this.balanceAfterLayout = balanceAfterLayout;
    this.balanceBeforeLayout = balanceBeforeLayout;
    this.beforeBalanceLabel = beforeBalanceLabel;
    this.cancel = cancel;
    this.contingentWorkerText = contingentWorkerText;
    this.dates = dates;
    this.datesLabel = datesLabel;
    this.delete = delete;
    this.denyOption = denyOption;
    this.department = department;
    this.divider = divider;
    this.editIcon = editIcon;
    this.employeeSection = employeeSection;
    this.name = name;
    this.nameLayout = nameLayout;
    this.note = note;
    this.numberDays = numberDays;
    this.numberDaysLeftAfter = numberDaysLeftAfter;
    this.numberDaysLeftBefore = numberDaysLeftBefore;
    this.numberHours = numberHours;
    this.numberHoursLeftAfter = numberHoursLeftAfter;
    this.numberHoursLeftBefore = numberHoursLeftBefore;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.progressBar = progressBar;
    this.projectBalanceTitle = projectBalanceTitle;
    this.reasonForDenial = reasonForDenial;
    this.reasonForDenialLayout = reasonForDenialLayout;
    this.requestTimeLeft = requestTimeLeft;
    this.revert = revert;
    this.status = status;
    this.submitForApproval = submitForApproval;
    this.timeInfo = timeInfo;
    this.timeLabel = timeLabel;
    this.timeType = timeType;
    this.timeTypeLabel = timeTypeLabel;
    this.title = title;
  }

  /**
   * Returns the root as FrameLayout, the view a caller adds to a hierarchy; it is not one of the
   * fields looked up by ID.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: the returned root is detached, and its XML layout parameters are
   * not applied.
   */
  @NonNull
  public static PtoRequestSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static PtoRequestSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent,
    // which the FrameLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.pto_request_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if both note and title are absent, note comes first alphabetically, so the error
   * names note and title is never looked up.
   */
  @NonNull
  public static PtoRequestSummaryBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path below the labelled block knows which lookup
    // failed.
    int id;
    // Leaving this block by break is the only way to reach the exception; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.after_balance_label;
      TextView afterBalanceLabel = rootView.findViewById(id);
      if (afterBalanceLabel == null) {
        break missingId;
      }

      id = R.id.approve_deny;
      LinearLayout approveDeny = rootView.findViewById(id);
      if (approveDeny == null) {
        break missingId;
      }

      id = R.id.approve_option;
      TextView approveOption = rootView.findViewById(id);
      if (approveOption == null) {
        break missingId;
      }

      id = R.id.balance_after_layout;
      LinearLayout balanceAfterLayout = rootView.findViewById(id);
      if (balanceAfterLayout == null) {
        break missingId;
      }

      id = R.id.balance_before_layout;
      LinearLayout balanceBeforeLayout = rootView.findViewById(id);
      if (balanceBeforeLayout == null) {
        break missingId;
      }

      id = R.id.before_balance_label;
      TextView beforeBalanceLabel = rootView.findViewById(id);
      if (beforeBalanceLabel == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.dates_label;
      TextView datesLabel = rootView.findViewById(id);
      if (datesLabel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deny_option;
      TextView denyOption = rootView.findViewById(id);
      if (denyOption == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.divider;
      // Each lookup searches the whole tree from rootView; if two descendants share an ID, only
      // one of them is bound.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.employee_section;
      LinearLayout employeeSection = rootView.findViewById(id);
      if (employeeSection == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.number_days;
      TextView numberDays = rootView.findViewById(id);
      if (numberDays == null) {
        break missingId;
      }

      id = R.id.number_days_left_after;
      TextView numberDaysLeftAfter = rootView.findViewById(id);
      if (numberDaysLeftAfter == null) {
        break missingId;
      }

      id = R.id.number_days_left_before;
      TextView numberDaysLeftBefore = rootView.findViewById(id);
      if (numberDaysLeftBefore == null) {
        break missingId;
      }

      id = R.id.number_hours;
      TextView numberHours = rootView.findViewById(id);
      if (numberHours == null) {
        break missingId;
      }

      id = R.id.number_hours_left_after;
      TextView numberHoursLeftAfter = rootView.findViewById(id);
      if (numberHoursLeftAfter == null) {
        break missingId;
      }

      id = R.id.number_hours_left_before;
      TextView numberHoursLeftBefore = rootView.findViewById(id);
      if (numberHoursLeftBefore == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      FrameLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      // Uses the same progress_bar ID constant as the other bindings, but only views inside this
      // tree are searched.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.project_balance_title;
      TextView projectBalanceTitle = rootView.findViewById(id);
      if (projectBalanceTitle == null) {
        break missingId;
      }

      id = R.id.reason_for_denial;
      TextView reasonForDenial = rootView.findViewById(id);
      if (reasonForDenial == null) {
        break missingId;
      }

      id = R.id.reason_for_denial_layout;
      LinearLayout reasonForDenialLayout = rootView.findViewById(id);
      if (reasonForDenialLayout == null) {
        break missingId;
      }

      id = R.id.request_time_left;
      RelativeLayout requestTimeLeft = rootView.findViewById(id);
      if (requestTimeLeft == null) {
        break missingId;
      }

      id = R.id.revert;
      TextView revert = rootView.findViewById(id);
      if (revert == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.submit_for_approval;
      ClickableTextView submitForApproval = rootView.findViewById(id);
      if (submitForApproval == null) {
        break missingId;
      }

      id = R.id.time_info;
      LinearLayout timeInfo = rootView.findViewById(id);
      if (timeInfo == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.time_type;
      TextView timeType = rootView.findViewById(id);
      if (timeType == null) {
        break missingId;
      }

      id = R.id.time_type_label;
      TextView timeTypeLabel = rootView.findViewById(id);
      if (timeTypeLabel == null) {
        break missingId;
      }

      // Last check: passing it means every required view was found.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the FrameLayout cast throws
      // ClassCastException for a root of another class, even after all lookups succeed.
      return new PtoRequestSummaryBinding((FrameLayout) rootView, afterBalanceLabel, approveDeny,
          approveOption, balanceAfterLayout, balanceBeforeLayout, beforeBalanceLabel, cancel,
          contingentWorkerText, dates, datesLabel, delete, denyOption, department, divider,
          editIcon, employeeSection, name, nameLayout, note, numberDays, numberDaysLeftAfter,
          numberDaysLeftBefore, numberHours, numberHoursLeftAfter, numberHoursLeftBefore,
          profileImage, profileLayout, progressBar, projectBalanceTitle, reasonForDenial,
          reasonForDenialLayout, requestTimeLeft, revert, status, submitForApproval, timeInfo,
          timeLabel, timeType, timeTypeLabel, title);
    }
    // getResourceName turns the failing integer ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Later lookups are skipped, so one call reports at most one missing ID, thrown as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
