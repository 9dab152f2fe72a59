/*
 * Holds typed references to every view of the org_chart layout, whose root is a ViewFlipper, so
 * callers reach the manager, employee, peer and subordinate views without doing their own lookups.
 * Either inflate overload inflates the layout and hands the root to bind. bind finds each child by
 * id in a fixed order and builds the holder through the private constructor. The first id that is
 * not found ends the search and becomes a NullPointerException naming that id, so a partly bound
 * object is never returned. Callers keep the returned binding and use getRoot to place or show the
 * whole tree.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor; each is a descendant of the root found by
 * bind, except viewFlipper, which is the root itself.
 */
public final class OrgChartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to viewFlipper, so both fields
   * hold one object.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView currentEmployeeContingentWorkerLabel;

  /**
   * findViewById returns a generic View type that is implicitly cast on assignment in bind, so the
   * layout must declare a CircleImageView at this id or binding fails with ClassCastException; the
   * same holds for every typed field here.
   */
  @NonNull
  public final CircleImageView employee;

  @NonNull
  public final TextView employeeDept;

  @NonNull
  public final TextView employeeInitials;

  @NonNull
  public final LinearLayout employeeLayout;

  @NonNull
  public final TextView employeeLocation;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView employeeTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final CircleImageView leftPeer;

  @NonNull
  public final TextView leftPeerContingentWorkerLabel;

  @NonNull
  public final TextView leftPeerInitials;

  @NonNull
  public final View leftPeerLine;

  @NonNull
  public final CircleImageView manager;

  @NonNull
  public final TextView managerContingentWorkerLabel;

  @NonNull
  public final TextView managerInitials;

  @NonNull
  public final LinearLayout managerLayout;

  @NonNull
  public final TextView numberManagerReports;

  @NonNull
  public final TextView numberSubordinates;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircleImageView rightPeer;

  @NonNull
  public final TextView rightPeerContingentWorkerLabel;

  @NonNull
  public final TextView rightPeerInitials;

  @NonNull
  public final View rightPeerLine;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets its adapter or layout
   * manager, so the caller must attach them before any subordinate rows appear.
   */
  @NonNull
  public final RecyclerView subordinates;

  @NonNull
  public final View subordinatesBottomDivider;

  @NonNull
  public final LinearLayout subordinatesLayout;

  @NonNull
  public final View subordinatesTopDivider;

  @NonNull
  public final TextView totalReports;

  /**
   * Not a child lookup: bind casts the root view to ViewFlipper and stores it here too, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so that instances come only from bind, which passes an argument only after confirming
   * it is non-null; the constructor just stores the references.
   */
  private OrgChartBinding(@NonNull ViewFlipper rootView,
      @NonNull TextView currentEmployeeContingentWorkerLabel, @NonNull CircleImageView employee,
      @NonNull TextView employeeDept, @NonNull TextView employeeInitials,
      @NonNull LinearLayout employeeLayout, @NonNull TextView employeeLocation,
      @NonNull TextView employeeName, @NonNull TextView employeeTitle,
      @NonNull TextView errorMessage, @NonNull CircleImageView leftPeer,
      @NonNull TextView leftPeerContingentWorkerLabel, @NonNull TextView leftPeerInitials,
      @NonNull View leftPeerLine, @NonNull CircleImageView manager,
      @NonNull TextView managerContingentWorkerLabel, @NonNull TextView managerInitials,
      @NonNull LinearLayout managerLayout, @NonNull TextView numberManagerReports,
      @NonNull TextView numberSubordinates, @NonNull ProgressBar progressBar,
      @NonNull CircleImageView rightPeer, @NonNull TextView rightPeerContingentWorkerLabel,
      @NonNull TextView rightPeerInitials, @NonNull View rightPeerLine,
      @NonNull RecyclerView subordinates, @NonNull View subordinatesBottomDivider,
      @NonNull LinearLayout subordinatesLayout, @NonNull View subordinatesTopDivider,
      @NonNull TextView totalReports, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.currentEmployeeContingentWorkerLabel = currentEmployeeContingentWorkerLabel;
    this.employee = employee;
    this.employeeDept = employeeDept;
    this.employeeInitials = employeeInitials;
    this.employeeLayout = employeeLayout;
    this.employeeLocation = employeeLocation;
    this.employeeName = employeeName;
    this.employeeTitle = employeeTitle;
    this.errorMessage = errorMessage;
    this.leftPeer = leftPeer;
    this.leftPeerContingentWorkerLabel = leftPeerContingentWorkerLabel;
    this.leftPeerInitials = leftPeerInitials;
    this.leftPeerLine = leftPeerLine;
    this.manager = manager;
    this.managerContingentWorkerLabel = managerContingentWorkerLabel;
    this.managerInitials = managerInitials;
    this.managerLayout = managerLayout;
    this.numberManagerReports = numberManagerReports;
    this.numberSubordinates = numberSubordinates;
    this.progressBar = progressBar;
    this.rightPeer = rightPeer;
    this.rightPeerContingentWorkerLabel = rightPeerContingentWorkerLabel;
    this.rightPeerInitials = rightPeerInitials;
    this.rightPeerLine = rightPeerLine;
    this.subordinates = subordinates;
    this.subordinatesBottomDivider = subordinatesBottomDivider;
    this.subordinatesLayout = subordinatesLayout;
    this.subordinatesTopDivider = subordinatesTopDivider;
    this.totalReports = totalReports;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Narrows the ViewBinding return type to ViewFlipper, so callers can use flipper methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container; the caller sets them when
    // adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater.inflate with
    // attach true returns the parent rather than the new root, which bind needs; passing parent
    // still lets the root's layout attributes become layout params for that parent.
    View root = inflater.inflate(R.layout.org_chart, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants, so any view whose subtree holds
   * these ids can be bound regardless of nesting; the lookup order decides which id is reported
   * when several are absent.
   */
  @NonNull
  public static OrgChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if the layout lacks employee_dept, the first two lookups succeed, id is set to
    // R.id.employee_dept, that lookup returns null and the break jumps straight to the throw with
    // that id still in place.
    missingId: {
      id = R.id.current_employee_contingent_worker_label;
      TextView currentEmployeeContingentWorkerLabel = rootView.findViewById(id);
      if (currentEmployeeContingentWorkerLabel == null) {
        break missingId;
      }

      id = R.id.employee;
      CircleImageView employee = rootView.findViewById(id);
      if (employee == null) {
        break missingId;
      }

      id = R.id.employee_dept;
      TextView employeeDept = rootView.findViewById(id);
      if (employeeDept == null) {
        break missingId;
      }

      id = R.id.employee_initials;
      TextView employeeInitials = rootView.findViewById(id);
      if (employeeInitials == null) {
        break missingId;
      }

      id = R.id.employee_layout;
      LinearLayout employeeLayout = rootView.findViewById(id);
      if (employeeLayout == null) {
        break missingId;
      }

      id = R.id.employee_location;
      TextView employeeLocation = rootView.findViewById(id);
      if (employeeLocation == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = rootView.findViewById(id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.employee_title;
      TextView employeeTitle = rootView.findViewById(id);
      if (employeeTitle == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.left_peer;
      CircleImageView leftPeer = rootView.findViewById(id);
      if (leftPeer == null) {
        break missingId;
      }

      id = R.id.left_peer_contingent_worker_label;
      TextView leftPeerContingentWorkerLabel = rootView.findViewById(id);
      if (leftPeerContingentWorkerLabel == null) {
        break missingId;
      }

      id = R.id.left_peer_initials;
      TextView leftPeerInitials = rootView.findViewById(id);
      if (leftPeerInitials == null) {
        break missingId;
      }

      id = R.id.left_peer_line;
      View leftPeerLine = rootView.findViewById(id);
      if (leftPeerLine == null) {
        break missingId;
      }

      id = R.id.manager;
      CircleImageView manager = rootView.findViewById(id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.manager_contingent_worker_label;
      TextView managerContingentWorkerLabel = rootView.findViewById(id);
      if (managerContingentWorkerLabel == null) {
        break missingId;
      }

      id = R.id.manager_initials;
      TextView managerInitials = rootView.findViewById(id);
      if (managerInitials == null) {
        break missingId;
      }

      id = R.id.manager_layout;
      LinearLayout managerLayout = rootView.findViewById(id);
      if (managerLayout == null) {
        break missingId;
      }

      id = R.id.number_manager_reports;
      TextView numberManagerReports = rootView.findViewById(id);
      if (numberManagerReports == null) {
        break missingId;
      }

      id = R.id.number_subordinates;
      TextView numberSubordinates = rootView.findViewById(id);
      if (numberSubordinates == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_peer;
      CircleImageView rightPeer = rootView.findViewById(id);
      if (rightPeer == null) {
        break missingId;
      }

      id = R.id.right_peer_contingent_worker_label;
      TextView rightPeerContingentWorkerLabel = rootView.findViewById(id);
      if (rightPeerContingentWorkerLabel == null) {
        break missingId;
      }

      id = R.id.right_peer_initials;
      TextView rightPeerInitials = rootView.findViewById(id);
      if (rightPeerInitials == null) {
        break missingId;
      }

      id = R.id.right_peer_line;
      View rightPeerLine = rootView.findViewById(id);
      if (rightPeerLine == null) {
        break missingId;
      }

      id = R.id.subordinates;
      RecyclerView subordinates = rootView.findViewById(id);
      if (subordinates == null) {
        break missingId;
      }

      id = R.id.subordinates_bottom_divider;
      View subordinatesBottomDivider = rootView.findViewById(id);
      if (subordinatesBottomDivider == null) {
        break missingId;
      }

      id = R.id.subordinates_layout;
      LinearLayout subordinatesLayout = rootView.findViewById(id);
      if (subordinatesLayout == null) {
        break missingId;
      }

      id = R.id.subordinates_top_divider;
      View subordinatesTopDivider = rootView.findViewById(id);
      if (subordinatesTopDivider == null) {
        break missingId;
      }

      id = R.id.total_reports;
      TextView totalReports = rootView.findViewById(id);
      if (totalReports == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type, which would throw ClassCastException here instead.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      // The root is cast again for the rootView parameter; both root arguments are the same
      // object.
      return new OrgChartBinding((ViewFlipper) rootView, currentEmployeeContingentWorkerLabel,
          employee, employeeDept, employeeInitials, employeeLayout, employeeLocation, employeeName,
          employeeTitle, errorMessage, leftPeer, leftPeerContingentWorkerLabel, leftPeerInitials,
          leftPeerLine, manager, managerContingentWorkerLabel, managerInitials, managerLayout,
          numberManagerReports, numberSubordinates, progressBar, rightPeer,
          rightPeerContingentWorkerLabel, rightPeerInitials, rightPeerLine, subordinates,
          subordinatesBottomDivider, subordinatesLayout, subordinatesTopDivider, totalReports,
          viewFlipper);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // for the example above ends in id/employee_dept instead of a raw number. This String shares
    // its name with the block label, which is allowed because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
