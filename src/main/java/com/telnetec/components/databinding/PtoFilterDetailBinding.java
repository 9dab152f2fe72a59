/*
 * Binds the view tree of R.layout.pto_filter_detail, rooted at a ScrollView, to one object with a
 * final typed field for each of its 23 required child views. inflate builds the tree and passes it
 * to bind, and bind can also be called on a tree obtained elsewhere. The lookups run in a fixed
 * order and stop at the first absent id, so construction either fills every field or throws a
 * NullPointerException naming that id. The fields cover five status checkboxes, department and
 * location sections with a bubble list, edit and title view each, and start and end date views.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

@SuppressWarnings("AndroidInconsistentNullness")
public final class PtoFilterDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not found by id but is the view handed to
   * bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * approved, canceled, deleted, denied and pending are the five CheckBox fields, and bind
   * requires every one of them.
   */
  @NonNull
  public final CheckBox approved;

  @NonNull
  public final CheckBox canceled;

  @NonNull
  public final TextView datesTitle;

  @NonNull
  public final CheckBox deleted;

  @NonNull
  public final CheckBox denied;

  /**
   * Held as a plain View, so callers get no type-specific API for it; the same holds for
   * endDateEmpty and startDateEmpty.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout employeeDept;

  /**
   * One of two RecyclerView fields, paired with employeeLocationBubblesList below; both must exist
   * under the root.
   */
  @NonNull
  public final RecyclerView employeeDeptBubblesList;

  @NonNull
  public final TextView employeeDeptEdit;

  @NonNull
  public final TextView employeeDeptTitle;

  @NonNull
  public final RelativeLayout employeeLocation;

  @NonNull
  public final RecyclerView employeeLocationBubblesList;

  @NonNull
  public final TextView employeeLocationEdit;

  @NonNull
  public final TextView employeeLocationTitle;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final View endDateEmpty;

  @NonNull
  public final LinearLayout fromDate;

  @NonNull
  public final CheckBox pending;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final View startDateEmpty;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final LinearLayout toDate;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order.
   * Swapping two arguments of the same type would silently put a view in the wrong field.
   */
  private PtoFilterDetailBinding(@NonNull ScrollView rootView, @NonNull CheckBox approved,
      @NonNull CheckBox canceled, @NonNull TextView datesTitle, @NonNull CheckBox deleted,
      @NonNull CheckBox denied, @NonNull View divider, @NonNull RelativeLayout employeeDept,
      @NonNull RecyclerView employeeDeptBubblesList, @NonNull TextView employeeDeptEdit,
      @NonNull TextView employeeDeptTitle, @NonNull RelativeLayout employeeLocation,
      @NonNull RecyclerView employeeLocationBubblesList, @NonNull TextView employeeLocationEdit,
      @NonNull TextView employeeLocationTitle, @NonNull TextView endDate,
      @NonNull View endDateEmpty, @NonNull LinearLayout fromDate, @NonNull CheckBox pending,
      @NonNull TextView reset, @NonNull TextView startDate, @NonNull View startDateEmpty,
      @NonNull TextView statusTitle, @NonNull LinearLayout toDate) {
    this.rootView = rootView;
    this.approved = approved;
    this.canceled = canceled;
    this.datesTitle = datesTitle;
    this.deleted = deleted;
    this.denied = denied;
    this.divider = divider;
    this.employeeDept = employeeDept;
    this.employeeDeptBubblesList = employeeDeptBubblesList;
    this.employeeDeptEdit = employeeDeptEdit;
    this.employeeDeptTitle = employeeDeptTitle;
    this.employeeLocation = employeeLocation;
    this.employeeLocationBubblesList = employeeLocationBubblesList;
    this.employeeLocationEdit = employeeLocationEdit;
    this.employeeLocationTitle = employeeLocationTitle;
    this.endDate = endDate;
    this.endDateEmpty = endDateEmpty;
    this.fromDate = fromDate;
    this.pending = pending;
    this.reset = reset;
    this.startDate = startDate;
    this.startDateEmpty = startDateEmpty;
    this.statusTitle = statusTitle;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pto_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoFilterDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.approved;
      // findViewById returns its generic type, so this assignment casts implicitly. An id that
      // exists but names a view of another class throws ClassCastException here rather than
      // reaching the missing-id path.
      CheckBox approved = rootView.findViewById(id);
      if (approved == null) {
        break missingId;
      }

      id = R.id.canceled;
      CheckBox canceled = rootView.findViewById(id);
      if (canceled == null) {
        break missingId;
      }

      id = R.id.dates_title;
      TextView datesTitle = rootView.findViewById(id);
      if (datesTitle == null) {
        break missingId;
      }

      id = R.id.deleted;
      CheckBox deleted = rootView.findViewById(id);
      if (deleted == null) {
        break missingId;
      }

      id = R.id.denied;
      CheckBox denied = rootView.findViewById(id);
      if (denied == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.employee_dept;
      RelativeLayout employeeDept = rootView.findViewById(id);
      if (employeeDept == null) {
        break missingId;
      }

      id = R.id.employee_dept_bubbles_list;
      RecyclerView employeeDeptBubblesList = rootView.findViewById(id);
      if (employeeDeptBubblesList == null) {
        break missingId;
      }

      id = R.id.employee_dept_edit;
      TextView employeeDeptEdit = rootView.findViewById(id);
      if (employeeDeptEdit == null) {
        break missingId;
      }

      id = R.id.employee_dept_title;
      TextView employeeDeptTitle = rootView.findViewById(id);
      if (employeeDeptTitle == null) {
        break missingId;
      }

      id = R.id.employee_location;
      RelativeLayout employeeLocation = rootView.findViewById(id);
      if (employeeLocation == null) {
        break missingId;
      }

      id = R.id.employee_location_bubbles_list;
      RecyclerView employeeLocationBubblesList = rootView.findViewById(id);
      if (employeeLocationBubblesList == null) {
        break missingId;
      }

      id = R.id.employee_location_edit;
      TextView employeeLocationEdit = rootView.findViewById(id);
      if (employeeLocationEdit == null) {
        break missingId;
      }

      id = R.id.employee_location_title;
      TextView employeeLocationTitle = rootView.findViewById(id);
      if (employeeLocationTitle == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_empty;
      View endDateEmpty = rootView.findViewById(id);
      if (endDateEmpty == null) {
        break missingId;
      }

      id = R.id.from_date;
      LinearLayout fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.pending;
      CheckBox pending = rootView.findViewById(id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_empty;
      View startDateEmpty = rootView.findViewById(id);
      if (startDateEmpty == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only if it succeeds, so no instance ever
      // holds a null field.
      id = R.id.to_date;
      LinearLayout toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, after all 23 lookups
      // have already passed.
      return new PtoFilterDetailBinding((ScrollView) rootView, approved, canceled, datesTitle,
          deleted, denied, divider, employeeDept, employeeDeptBubblesList, employeeDeptEdit,
          employeeDeptTitle, employeeLocation, employeeLocationBubblesList, employeeLocationEdit,
          employeeLocationTitle, endDate, endDateEmpty, fromDate, pending, reset, startDate,
          startDateEmpty, statusTitle, toDate);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id rather than an integer. For example, a layout lacking reset breaks out while id
    // equals R.id.reset, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
