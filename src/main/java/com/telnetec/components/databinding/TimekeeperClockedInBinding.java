/*
 * Gives typed access to the timekeeper_clocked_in layout: a LinearLayout root with clock-in date,
 * clock-out, take-a-break and change-project-code texts. It also holds hour and minute texts with
 * a colon, three divider views, a note EditText, and a project-code layout, image and description.
 * inflate builds the tree, and bind resolves all fifteen children in a fixed order before the
 * private constructor runs. The first missing child ends binding with a NullPointerException that
 * names it.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class TimekeeperClockedInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeProjectCode;

  @NonNull
  public final TextView clockInDate;

  @NonNull
  public final TextView clockOut;

  @NonNull
  public final TextView colon;

  /**
   * divider, hoursAndNotesDivider and midPointDivider are held as plain View, so only View methods
   * such as setVisibility apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View hoursAndNotesDivider;

  @NonNull
  public final TextView hoursRight;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final View midPointDivider;

  @NonNull
  public final TextView minutes;

  /**
   * The one editable child; typed note text is read from it, for example through getText.
   */
  @NonNull
  public final EditText noteClockedInEditText;

  @NonNull
  public final TextView projectCodeDescription;

  @NonNull
  public final ImageView projectCodeImage;

  /**
   * A LinearLayout, so it can be shown or hidden as one block together with all its children.
   */
  @NonNull
  public final LinearLayout projectCodeLayout;

  @NonNull
  public final TextView takeABreak;

  /**
   * Arguments follow the lookup order in bind; most are TextViews or Views, so a swapped pair
   * would compile and bind the wrong view.
   */
  private TimekeeperClockedInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeProjectCode, @NonNull TextView clockInDate,
      @NonNull TextView clockOut, @NonNull TextView colon, @NonNull View divider,
      @NonNull View hoursAndNotesDivider, @NonNull TextView hoursRight, @NonNull TextView hoursText,
      @NonNull View midPointDivider, @NonNull TextView minutes,
      @NonNull EditText noteClockedInEditText, @NonNull TextView projectCodeDescription,
      @NonNull ImageView projectCodeImage, @NonNull LinearLayout projectCodeLayout,
      @NonNull TextView takeABreak) {
    this.rootView = rootView;
    this.changeProjectCode = changeProjectCode;
    this.clockInDate = clockInDate;
    this.clockOut = clockOut;
    this.colon = colon;
    this.divider = divider;
    this.hoursAndNotesDivider = hoursAndNotesDivider;
    this.hoursRight = hoursRight;
    this.hoursText = hoursText;
    this.midPointDivider = midPointDivider;
    this.minutes = minutes;
    this.noteClockedInEditText = noteClockedInEditText;
    this.projectCodeDescription = projectCodeDescription;
    this.projectCodeImage = projectCodeImage;
    this.projectCodeLayout = projectCodeLayout;
    this.takeABreak = takeABreak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimekeeperClockedInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes have no container to build params from and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimekeeperClockedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the layout root is returned, not the parent; addView then attaches
    // it, which needs parent non-null.
    View root = inflater.inflate(R.layout.timekeeper_clocked_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimekeeperClockedInBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the first missing ID in the
    // order change_project_code through take_a_break. For example, with colon missing, id is
    // R.id.colon and the message names colon even if divider is missing too.
    int id;
    missingId: {
      id = R.id.change_project_code;
      TextView changeProjectCode = rootView.findViewById(R.id.change_project_code);
      if (changeProjectCode == null) {
        break missingId;
      }

      id = R.id.clock_in_date;
      TextView clockInDate = rootView.findViewById(R.id.clock_in_date);
      if (clockInDate == null) {
        break missingId;
      }

      id = R.id.clock_out;
      TextView clockOut = rootView.findViewById(R.id.clock_out);
      if (clockOut == null) {
        break missingId;
      }

      // findViewById returns the first view carrying this ID in the tree, so a repeated ID in the
      // layout binds only one of them.
      id = R.id.colon;
      TextView colon = rootView.findViewById(R.id.colon);
      if (colon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // Same resource ID as in the on-break binding; the search is scoped to this root, so both
      // bindings can coexist.
      id = R.id.hours_and_notes_divider;
      View hoursAndNotesDivider = rootView.findViewById(R.id.hours_and_notes_divider);
      if (hoursAndNotesDivider == null) {
        break missingId;
      }

      id = R.id.hours_right;
      TextView hoursRight = rootView.findViewById(R.id.hours_right);
      if (hoursRight == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = rootView.findViewById(R.id.hours_text);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.mid_point_divider;
      View midPointDivider = rootView.findViewById(R.id.mid_point_divider);
      if (midPointDivider == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = rootView.findViewById(R.id.minutes);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.note_clocked_in_edit_text;
      EditText noteClockedInEditText = rootView.findViewById(R.id.note_clocked_in_edit_text);
      if (noteClockedInEditText == null) {
        break missingId;
      }

      id = R.id.project_code_description;
      TextView projectCodeDescription = rootView.findViewById(R.id.project_code_description);
      if (projectCodeDescription == null) {
        break missingId;
      }

      id = R.id.project_code_image;
      ImageView projectCodeImage = rootView.findViewById(R.id.project_code_image);
      if (projectCodeImage == null) {
        break missingId;
      }

      id = R.id.project_code_layout;
      LinearLayout projectCodeLayout = rootView.findViewById(R.id.project_code_layout);
      if (projectCodeLayout == null) {
        break missingId;
      }

      id = R.id.take_a_break;
      TextView takeABreak = rootView.findViewById(R.id.take_a_break);
      if (takeABreak == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new TimekeeperClockedInBinding((LinearLayout) rootView, changeProjectCode,
          clockInDate, clockOut, colon, divider, hoursAndNotesDivider, hoursRight, hoursText,
          midPointDivider, minutes, noteClockedInEditText, projectCodeDescription, projectCodeImage,
          projectCodeLayout, takeABreak);
    }
    // The message uses the full package:type/entry resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
