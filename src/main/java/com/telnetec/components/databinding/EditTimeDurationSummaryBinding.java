/*
 * Holds typed references to the thirty child views of the time-duration summary layout, whose root
 * is a NestedScrollView. The children cover the date and start and end times, the work-or-break
 * and project code rows, an overnight shift switch, self-reported hours, notes, notifications,
 * errors, a labor fields list, a delete action, an edit button and a progress bar. inflate creates
 * the layout and hands its root to bind. bind looks up every child by id in alphabetical order of
 * the field names and either returns a fully populated binding or throws NullPointerException for
 * the first id it cannot find.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class EditTimeDurationSummaryBinding implements ViewBinding {
  /**
   * The root is kept private and typed as the root layout's class, so getRoot returns it with that
   * narrower type instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup in bind that passed
   * its null check, so none of them is null on a constructed instance.
   */
  @NonNull
  public final FrameLayout activityFullLayout;

  @NonNull
  public final TextView allNotes;

  @NonNull
  public final ImageView arrowImgBetweenStartEndTime;

  @NonNull
  public final TextView dateText;

  /**
   * ClickableTextView is a custom view class. The layout must declare this type or a subclass
   * under delete_time_entry, otherwise the assignment in bind fails with ClassCastException rather
   * than the missing-view NullPointerException.
   */
  @NonNull
  public final ClickableTextView deleteTimeEntry;

  @NonNull
  public final Button editTimeButton;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView errorText;

  /**
   * errorsRow and errorText are separate lookups. A layout that drops the row but keeps the text
   * still fails, on errors_row, which is checked right after error_text.
   */
  @NonNull
  public final RelativeLayout errorsRow;

  @NonNull
  public final TextView hoursSubHeading;

  /**
   * Only the RecyclerView itself is bound, and this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView laborFieldsList;

  @NonNull
  public final TextView notesMainTitle;

  @NonNull
  public final RelativeLayout notesRow;

  @NonNull
  public final ImageView notificationsIcon;

  @NonNull
  public final RelativeLayout notificationsRow;

  @NonNull
  public final TextView notificationsText;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final ImageView overnightIcon;

  @NonNull
  public final RelativeLayout overnightShiftRow;

  /**
   * This is the framework android.widget.Switch, so the view under overnight_shift_switch must be
   * that class or a subclass of it.
   */
  @NonNull
  public final Switch overnightShiftSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectCodeSelected;

  @NonNull
  public final RelativeLayout projectCodesRow;

  /**
   * selfReportingHoursLayout and selfReportingRegularLayout have different container types,
   * RelativeLayout and LinearLayout. Changing either one in the layout requires changing the field
   * type here too.
   */
  @NonNull
  public final RelativeLayout selfReportingHoursLayout;

  /**
   * This is the one editable field of the summary. It is bound like the others, and this class
   * attaches no listener or input filter to it.
   */
  @NonNull
  public final EditText selfReportingHoursText;

  @NonNull
  public final LinearLayout selfReportingRegularLayout;

  /**
   * startTime and endTime are plain TextViews, and this binding neither parses nor compares the
   * two times.
   */
  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout timesRangeLayout;

  @NonNull
  public final TextView workOrBreakSelected;

  @NonNull
  public final RelativeLayout workOrMealBreakRow;

  /**
   * The constructor is private so that instances come only from bind, which supplies every
   * argument after its null check. The arguments follow alphabetical field order, the same order
   * as the lookups.
   */
  private EditTimeDurationSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout activityFullLayout, @NonNull TextView allNotes,
      @NonNull ImageView arrowImgBetweenStartEndTime, @NonNull TextView dateText,
      @NonNull ClickableTextView deleteTimeEntry, @NonNull Button editTimeButton,
      @NonNull TextView endTime, @NonNull TextView errorText, @NonNull RelativeLayout errorsRow,
      @NonNull TextView hoursSubHeading, @NonNull RecyclerView laborFieldsList,
      @NonNull TextView notesMainTitle, @NonNull RelativeLayout notesRow,
      @NonNull ImageView notificationsIcon, @NonNull RelativeLayout notificationsRow,
      @NonNull TextView notificationsText, @NonNull TextView notificationsTitle,
      @NonNull ImageView overnightIcon, @NonNull RelativeLayout overnightShiftRow,
      @NonNull Switch overnightShiftSwitch, @NonNull ProgressBar progressBar,
      @NonNull TextView projectCodeSelected, @NonNull RelativeLayout projectCodesRow,
      @NonNull RelativeLayout selfReportingHoursLayout, @NonNull EditText selfReportingHoursText,
      @NonNull LinearLayout selfReportingRegularLayout, @NonNull TextView startTime,
      @NonNull RelativeLayout timesRangeLayout, @NonNull TextView workOrBreakSelected,
      @NonNull RelativeLayout workOrMealBreakRow) {
    this.rootView = rootView;
    this.activityFullLayout = activityFullLayout;
    this.allNotes = allNotes;
    this.arrowImgBetweenStartEndTime = arrowImgBetweenStartEndTime;
    this.dateText = dateText;
    this.deleteTimeEntry = deleteTimeEntry;
    this.editTimeButton = editTimeButton;
    this.endTime = endTime;
    this.errorText = errorText;
    this.errorsRow = errorsRow;
    this.hoursSubHeading = hoursSubHeading;
    this.laborFieldsList = laborFieldsList;
    this.notesMainTitle = notesMainTitle;
    this.notesRow = notesRow;
    this.notificationsIcon = notificationsIcon;
    this.notificationsRow = notificationsRow;
    this.notificationsText = notificationsText;
    this.notificationsTitle = notificationsTitle;
    this.overnightIcon = overnightIcon;
    this.overnightShiftRow = overnightShiftRow;
    this.overnightShiftSwitch = overnightShiftSwitch;
    this.progressBar = progressBar;
    this.projectCodeSelected = projectCodeSelected;
    this.projectCodesRow = projectCodesRow;
    this.selfReportingHoursLayout = selfReportingHoursLayout;
    this.selfReportingHoursText = selfReportingHoursText;
    this.selfReportingRegularLayout = selfReportingRegularLayout;
    this.startTime = startTime;
    this.timesRangeLayout = timesRangeLayout;
    this.workOrBreakSelected = workOrBreakSelected;
    this.workOrMealBreakRow = workOrMealBreakRow;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind. When inflate ran without attaching,
   * adding it to a hierarchy is the caller's job.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTimeDurationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTimeDurationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, and the parent then only supplies layout
    // params. Attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_time_duration_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTimeDurationSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      // Checks start at activity_full_layout. A failing check at any step skips the remaining
      // lookups and jumps past the block.
      id = R.id.activity_full_layout;
      FrameLayout activityFullLayout = rootView.findViewById(id);
      if (activityFullLayout == null) {
        break missingId;
      }

      id = R.id.all_notes;
      TextView allNotes = rootView.findViewById(id);
      if (allNotes == null) {
        break missingId;
      }

      id = R.id.arrow_img_between_start_end_time;
      ImageView arrowImgBetweenStartEndTime = rootView.findViewById(id);
      if (arrowImgBetweenStartEndTime == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.delete_time_entry;
      ClickableTextView deleteTimeEntry = rootView.findViewById(id);
      if (deleteTimeEntry == null) {
        break missingId;
      }

      id = R.id.edit_time_button;
      Button editTimeButton = rootView.findViewById(id);
      if (editTimeButton == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errors_row;
      RelativeLayout errorsRow = rootView.findViewById(id);
      if (errorsRow == null) {
        break missingId;
      }

      id = R.id.hours_sub_heading;
      TextView hoursSubHeading = rootView.findViewById(id);
      if (hoursSubHeading == null) {
        break missingId;
      }

      id = R.id.labor_fields_list;
      RecyclerView laborFieldsList = rootView.findViewById(id);
      if (laborFieldsList == null) {
        break missingId;
      }

      id = R.id.notes_main_title;
      TextView notesMainTitle = rootView.findViewById(id);
      if (notesMainTitle == null) {
        break missingId;
      }

      id = R.id.notes_row;
      RelativeLayout notesRow = rootView.findViewById(id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.notifications_icon;
      ImageView notificationsIcon = rootView.findViewById(id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.notifications_row;
      RelativeLayout notificationsRow = rootView.findViewById(id);
      if (notificationsRow == null) {
        break missingId;
      }

      id = R.id.notifications_text;
      TextView notificationsText = rootView.findViewById(id);
      if (notificationsText == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = rootView.findViewById(id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.overnight_icon;
      ImageView overnightIcon = rootView.findViewById(id);
      if (overnightIcon == null) {
        break missingId;
      }

      id = R.id.overnight_shift_row;
      RelativeLayout overnightShiftRow = rootView.findViewById(id);
      if (overnightShiftRow == null) {
        break missingId;
      }

      id = R.id.overnight_shift_switch;
      Switch overnightShiftSwitch = rootView.findViewById(id);
      if (overnightShiftSwitch == null) {
        break missingId;
      }

      // DocumentsBinding uses the same progress_bar id, but the lookup is scoped to rootView, so
      // only the bar inside this summary is found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.project_code_selected;
      TextView projectCodeSelected = rootView.findViewById(id);
      if (projectCodeSelected == null) {
        break missingId;
      }

      id = R.id.project_codes_row;
      RelativeLayout projectCodesRow = rootView.findViewById(id);
      if (projectCodesRow == null) {
        break missingId;
      }

      id = R.id.self_reporting_hours_layout;
      RelativeLayout selfReportingHoursLayout = rootView.findViewById(id);
      if (selfReportingHoursLayout == null) {
        break missingId;
      }

      // Example: if self_reporting_hours_text is absent but every earlier id exists, id is left at
      // R.id.self_reporting_hours_text and the exception message ends with that id's resource
      // name. Later views such as start_time are never searched.
      id = R.id.self_reporting_hours_text;
      EditText selfReportingHoursText = rootView.findViewById(id);
      if (selfReportingHoursText == null) {
        break missingId;
      }

      id = R.id.self_reporting_regular_layout;
      LinearLayout selfReportingRegularLayout = rootView.findViewById(id);
      if (selfReportingRegularLayout == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.times_range_layout;
      RelativeLayout timesRangeLayout = rootView.findViewById(id);
      if (timesRangeLayout == null) {
        break missingId;
      }

      id = R.id.work_or_break_selected;
      TextView workOrBreakSelected = rootView.findViewById(id);
      if (workOrBreakSelected == null) {
        break missingId;
      }

      id = R.id.work_or_meal_break_row;
      RelativeLayout workOrMealBreakRow = rootView.findViewById(id);
      if (workOrMealBreakRow == null) {
        break missingId;
      }

      // This is reached only when all thirty lookups succeeded. The root cast throws
      // ClassCastException if the given view is not a NestedScrollView.
      return new EditTimeDurationSummaryBinding((NestedScrollView) rootView, activityFullLayout,
          allNotes, arrowImgBetweenStartEndTime, dateText, deleteTimeEntry, editTimeButton, endTime,
          errorText, errorsRow, hoursSubHeading, laborFieldsList, notesMainTitle, notesRow,
          notificationsIcon, notificationsRow, notificationsText, notificationsTitle, overnightIcon,
          overnightShiftRow, overnightShiftSwitch, progressBar, projectCodeSelected,
          projectCodesRow, selfReportingHoursLayout, selfReportingHoursText,
          selfReportingRegularLayout, startTime, timesRangeLayout, workOrBreakSelected,
          workOrMealBreakRow);
    }
    // This runs only after a break. getResourceName turns the numeric id into a package:type/entry
    // name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
