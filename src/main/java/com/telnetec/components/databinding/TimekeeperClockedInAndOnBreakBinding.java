/*
 * Gives typed access to the timekeeper_clocked_in_and_on_break layout: a LinearLayout root with a
 * note EditText, a meal-break banner and its layout, coffee and on-break hour, minute and colon
 * texts, divider views and a RelativeLayout timer. inflate builds the tree, and bind resolves all
 * sixteen children in a fixed order, so the object exists only if every one was found. A missing
 * one stops binding with a NullPointerException naming it. The fields are public and final, so
 * callers read and change the views directly but cannot reassign them.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimekeeperClockedInAndOnBreakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout coffeeBreakImage;

  @NonNull
  public final TextView coffeeColon;

  @NonNull
  public final TextView coffeeHours;

  @NonNull
  public final TextView coffeeMinutes;

  /**
   * Held as a plain View; the clocked-in binding looks up the same R.id.hours_and_notes_divider,
   * but each search is limited to its own root, so the two never clash.
   */
  @NonNull
  public final View hoursAndNotesDivider;

  @NonNull
  public final TextView mealBreakClockInBanner;

  @NonNull
  public final LinearLayout mealBreakClockInBannerLayout;

  /**
   * The one EditText in this layout, so typed note text is read from here, for example through
   * getText.
   */
  @NonNull
  public final EditText noteClockedInOnBreakEditText;

  @NonNull
  public final TextView onBreakClockIn;

  @NonNull
  public final TextView onBreakColon;

  @NonNull
  public final TextView onBreakDate;

  @NonNull
  public final TextView onBreakHours;

  @NonNull
  public final TextView onBreakHoursText;

  @NonNull
  public final View onBreakMidPointDivider;

  @NonNull
  public final TextView onBreakMinutes;

  @NonNull
  public final RelativeLayout onBreakTimer;

  /**
   * Argument order must match the constructor call at the end of bind exactly; several neighbours
   * share a type, so a swap would still compile.
   */
  private TimekeeperClockedInAndOnBreakBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coffeeBreakImage, @NonNull TextView coffeeColon,
      @NonNull TextView coffeeHours, @NonNull TextView coffeeMinutes,
      @NonNull View hoursAndNotesDivider, @NonNull TextView mealBreakClockInBanner,
      @NonNull LinearLayout mealBreakClockInBannerLayout,
      @NonNull EditText noteClockedInOnBreakEditText, @NonNull TextView onBreakClockIn,
      @NonNull TextView onBreakColon, @NonNull TextView onBreakDate, @NonNull TextView onBreakHours,
      @NonNull TextView onBreakHoursText, @NonNull View onBreakMidPointDivider,
      @NonNull TextView onBreakMinutes, @NonNull RelativeLayout onBreakTimer) {
    this.rootView = rootView;
    this.coffeeBreakImage = coffeeBreakImage;
    this.coffeeColon = coffeeColon;
    this.coffeeHours = coffeeHours;
    this.coffeeMinutes = coffeeMinutes;
    this.hoursAndNotesDivider = hoursAndNotesDivider;
    this.mealBreakClockInBanner = mealBreakClockInBanner;
    this.mealBreakClockInBannerLayout = mealBreakClockInBannerLayout;
    this.noteClockedInOnBreakEditText = noteClockedInOnBreakEditText;
    this.onBreakClockIn = onBreakClockIn;
    this.onBreakColon = onBreakColon;
    this.onBreakDate = onBreakDate;
    this.onBreakHours = onBreakHours;
    this.onBreakHoursText = onBreakHoursText;
    this.onBreakMidPointDivider = onBreakMidPointDivider;
    this.onBreakMinutes = onBreakMinutes;
    this.onBreakTimer = onBreakTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimekeeperClockedInAndOnBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimekeeperClockedInAndOnBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.timekeeper_clocked_in_and_on_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimekeeperClockedInAndOnBreakBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the sixteen lookups, so on a break it names the first
    // missing child. For example, with every coffee view present but hours_and_notes_divider
    // absent, the message names hours_and_notes_divider even if later views are also absent.
    int id;
    missingId: {
      id = R.id.coffee_break_image;
      // findViewById searches the root and all its descendants, so nesting depth in the layout
      // does not matter here.
      LinearLayout coffeeBreakImage = rootView.findViewById(R.id.coffee_break_image);
      if (coffeeBreakImage == null) {
        break missingId;
      }

      id = R.id.coffee_colon;
      TextView coffeeColon = rootView.findViewById(R.id.coffee_colon);
      if (coffeeColon == null) {
        break missingId;
      }

      id = R.id.coffee_hours;
      TextView coffeeHours = rootView.findViewById(R.id.coffee_hours);
      if (coffeeHours == null) {
        break missingId;
      }

      id = R.id.coffee_minutes;
      TextView coffeeMinutes = rootView.findViewById(R.id.coffee_minutes);
      if (coffeeMinutes == null) {
        break missingId;
      }

      id = R.id.hours_and_notes_divider;
      View hoursAndNotesDivider = rootView.findViewById(R.id.hours_and_notes_divider);
      if (hoursAndNotesDivider == null) {
        break missingId;
      }

      id = R.id.meal_break_clock_in_banner;
      TextView mealBreakClockInBanner = rootView.findViewById(R.id.meal_break_clock_in_banner);
      if (mealBreakClockInBanner == null) {
        break missingId;
      }

      id = R.id.meal_break_clock_in_banner_layout;
      // If the layout reuses an ID, findViewById returns only the first match in its traversal, so
      // later duplicates stay unbound.
      LinearLayout mealBreakClockInBannerLayout = rootView.findViewById(R.id.meal_break_clock_in_banner_layout);
      if (mealBreakClockInBannerLayout == null) {
        break missingId;
      }

      id = R.id.note_clocked_in_on_break_edit_text;
      EditText noteClockedInOnBreakEditText = rootView.findViewById(R.id.note_clocked_in_on_break_edit_text);
      if (noteClockedInOnBreakEditText == null) {
        break missingId;
      }

      id = R.id.on_break_clock_in;
      TextView onBreakClockIn = rootView.findViewById(R.id.on_break_clock_in);
      if (onBreakClockIn == null) {
        break missingId;
      }

      id = R.id.on_break_colon;
      TextView onBreakColon = rootView.findViewById(R.id.on_break_colon);
      if (onBreakColon == null) {
        break missingId;
      }

      id = R.id.on_break_date;
      TextView onBreakDate = rootView.findViewById(R.id.on_break_date);
      if (onBreakDate == null) {
        break missingId;
      }

      id = R.id.on_break_hours;
      TextView onBreakHours = rootView.findViewById(R.id.on_break_hours);
      if (onBreakHours == null) {
        break missingId;
      }

      id = R.id.on_break_hours_text;
      TextView onBreakHoursText = rootView.findViewById(R.id.on_break_hours_text);
      if (onBreakHoursText == null) {
        break missingId;
      }

      id = R.id.on_break_mid_point_divider;
      View onBreakMidPointDivider = rootView.findViewById(R.id.on_break_mid_point_divider);
      if (onBreakMidPointDivider == null) {
        break missingId;
      }

      id = R.id.on_break_minutes;
      TextView onBreakMinutes = rootView.findViewById(R.id.on_break_minutes);
      if (onBreakMinutes == null) {
        break missingId;
      }

      id = R.id.on_break_timer;
      // The last lookup; reaching the return below means all sixteen were found.
      RelativeLayout onBreakTimer = rootView.findViewById(R.id.on_break_timer);
      if (onBreakTimer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new TimekeeperClockedInAndOnBreakBinding((LinearLayout) rootView, coffeeBreakImage,
          coffeeColon, coffeeHours, coffeeMinutes, hoursAndNotesDivider, mealBreakClockInBanner,
          mealBreakClockInBannerLayout, noteClockedInOnBreakEditText, onBreakClockIn, onBreakColon,
          onBreakDate, onBreakHours, onBreakHoursText, onBreakMidPointDivider, onBreakMinutes,
          onBreakTimer);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // :id/on_break_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
