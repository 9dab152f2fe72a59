/*
 * Wraps the time duration summary layout, whose root is a ScrollView, by finding its nineteen
 * child views once and keeping them in final fields. The inflate overloads build the view tree and
 * pass it to bind. bind looks up each view by id in a fixed order and creates the holder only when
 * every lookup succeeds. The first id that finds no view ends the lookup, and bind throws a
 * NullPointerException naming that id's resource.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

/**
 * This class provides viewBinding to access views of the corresponding layout.
*/
@SuppressWarnings("ALL")
public final class CreateTimeDurationSummaryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it is given to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activityDetail;

  @NonNull
  public final RelativeLayout activityDetailLayout;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final TextView endNextDay;

  /**
   * Editable note field, the only EditText among the bound views.
   */
  @NonNull
  public final EditText noteSelfReportedHoursRegular;

  @NonNull
  public final TextView numberHours;

  @NonNull
  public final ImageView overnight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout selfReportingHoursLayout;

  @NonNull
  public final LinearLayout selfReportingRegularLayout;

  @NonNull
  public final TextView srhHours;

  @NonNull
  public final TextView startNextDay;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusMessage;

  /**
   * Typed as the app's own ClickableTextView, so the view at submit_hours must be of that class or
   * the lookup fails with a ClassCastException.
   */
  @NonNull
  public final ClickableTextView submitHours;

  @NonNull
  public final TextView timesRange;

  @NonNull
  public final RelativeLayout timesRangeLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private CreateTimeDurationSummaryBinding(@NonNull ScrollView rootView,
      @NonNull TextView activityDetail, @NonNull RelativeLayout activityDetailLayout,
      @NonNull ImageView activityIcon, @NonNull TextView endNextDay,
      @NonNull EditText noteSelfReportedHoursRegular, @NonNull TextView numberHours,
      @NonNull ImageView overnight, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout selfReportingHoursLayout,
      @NonNull LinearLayout selfReportingRegularLayout, @NonNull TextView srhHours,
      @NonNull TextView startNextDay, @NonNull LinearLayout statusContainer,
      @NonNull ImageView statusImage, @NonNull TextView statusMessage,
      @NonNull ClickableTextView submitHours, @NonNull TextView timesRange,
      @NonNull RelativeLayout timesRangeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityDetail = activityDetail;
    this.activityDetailLayout = activityDetailLayout;
    this.activityIcon = activityIcon;
    this.endNextDay = endNextDay;
    this.noteSelfReportedHoursRegular = noteSelfReportedHoursRegular;
    this.numberHours = numberHours;
    this.overnight = overnight;
    this.progressBar = progressBar;
    this.selfReportingHoursLayout = selfReportingHoursLayout;
    this.selfReportingRegularLayout = selfReportingRegularLayout;
    this.srhHours = srhHours;
    this.startNextDay = startNextDay;
    this.statusContainer = statusContainer;
    this.statusImage = statusImage;
    this.statusMessage = statusMessage;
    this.submitHours = submitHours;
    this.timesRange = timesRange;
    this.timesRangeLayout = timesRangeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTimeDurationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTimeDurationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_time_duration_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTimeDurationSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path with id still holding the
    // id that found nothing; because lookups run in the fixed order below, only the first absent
    // view is reported.
    missingId: {
      id = R.id.activity_detail;
      TextView activityDetail = rootView.findViewById(id);
      if (activityDetail == null) {
        break missingId;
      }

      id = R.id.activity_detail_layout;
      RelativeLayout activityDetailLayout = rootView.findViewById(id);
      if (activityDetailLayout == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      ImageView activityIcon = rootView.findViewById(id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.end_next_day;
      TextView endNextDay = rootView.findViewById(id);
      if (endNextDay == null) {
        break missingId;
      }

      id = R.id.note_self_reported_hours_regular;
      EditText noteSelfReportedHoursRegular = rootView.findViewById(id);
      if (noteSelfReportedHoursRegular == null) {
        break missingId;
      }

      id = R.id.number_hours;
      TextView numberHours = rootView.findViewById(id);
      if (numberHours == null) {
        break missingId;
      }

      id = R.id.overnight;
      ImageView overnight = rootView.findViewById(id);
      if (overnight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.self_reporting_hours_layout;
      RelativeLayout selfReportingHoursLayout = rootView.findViewById(id);
      if (selfReportingHoursLayout == null) {
        break missingId;
      }

      id = R.id.self_reporting_regular_layout;
      LinearLayout selfReportingRegularLayout = rootView.findViewById(id);
      if (selfReportingRegularLayout == null) {
        break missingId;
      }

      id = R.id.srh_hours;
      TextView srhHours = rootView.findViewById(id);
      if (srhHours == null) {
        break missingId;
      }

      id = R.id.start_next_day;
      TextView startNextDay = rootView.findViewById(id);
      if (startNextDay == null) {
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

      id = R.id.submit_hours;
      ClickableTextView submitHours = rootView.findViewById(id);
      if (submitHours == null) {
        break missingId;
      }

      id = R.id.times_range;
      TextView timesRange = rootView.findViewById(id);
      if (timesRange == null) {
        break missingId;
      }

      id = R.id.times_range_layout;
      RelativeLayout timesRangeLayout = rootView.findViewById(id);
      if (timesRangeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws a
      // ClassCastException here.
      return new CreateTimeDurationSummaryBinding((ScrollView) rootView, activityDetail,
          activityDetailLayout, activityIcon, endNextDay, noteSelfReportedHoursRegular,
          numberHours, overnight, progressBar, selfReportingHoursLayout, selfReportingRegularLayout,
          srhHours, startNextDay, statusContainer, statusImage, statusMessage, submitHours,
          timesRange, timesRangeLayout, title);
    }
    // Converts the numeric id to its resource name so the message is readable; for example, a
    // missing progress bar yields a name ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
