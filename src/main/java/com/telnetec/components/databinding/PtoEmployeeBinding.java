/*
 * Wraps the view tree of R.layout.pto_employee, whose root is a ViewFlipper, in one object that
 * holds typed references to eight of its views. A caller either lets inflate build the tree, which
 * inflate then hands to bind, or passes a tree it already has straight to bind. bind resolves
 * every reference once, so the fields can then be used without further findViewById calls. A tree
 * that lacks any required id throws instead of producing a partial object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

@SuppressWarnings("AndroidInconsistentNullness")
public final class PtoEmployeeBinding implements ViewBinding {
  /**
   * Same object as viewFlipper; getRoot returns this one to meet the ViewBinding contract.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView holidayCalendar;

  @NonNull
  public final LinearLayout noUpcomingRequests;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ptoAccountsHolder;

  @NonNull
  public final SwipeRefreshLayout ptoRefresh;

  @NonNull
  public final TextView requestPto;

  @NonNull
  public final RecyclerView vacationsRecyclerView;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * one instance.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  private PtoEmployeeBinding(@NonNull ViewFlipper rootView, @NonNull TextView holidayCalendar,
      @NonNull LinearLayout noUpcomingRequests, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout ptoAccountsHolder, @NonNull SwipeRefreshLayout ptoRefresh,
      @NonNull TextView requestPto, @NonNull RecyclerView vacationsRecyclerView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.holidayCalendar = holidayCalendar;
    this.noUpcomingRequests = noUpcomingRequests;
    this.progressBar = progressBar;
    this.ptoAccountsHolder = ptoAccountsHolder;
    this.ptoRefresh = ptoRefresh;
    this.requestPto = requestPto;
    this.vacationsRecyclerView = vacationsRecyclerView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies the layout params for the root;
    // addView does the attaching. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.pto_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoEmployeeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.holiday_calendar;
      TextView holidayCalendar = rootView.findViewById(id);
      if (holidayCalendar == null) {
        break missingId;
      }

      id = R.id.no_upcoming_requests;
      LinearLayout noUpcomingRequests = rootView.findViewById(id);
      if (noUpcomingRequests == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pto_accounts_holder;
      LinearLayout ptoAccountsHolder = rootView.findViewById(id);
      if (ptoAccountsHolder == null) {
        break missingId;
      }

      id = R.id.pto_refresh;
      SwipeRefreshLayout ptoRefresh = rootView.findViewById(id);
      if (ptoRefresh == null) {
        break missingId;
      }

      id = R.id.request_pto;
      TextView requestPto = rootView.findViewById(id);
      if (requestPto == null) {
        break missingId;
      }

      id = R.id.vacations_recycler_view;
      RecyclerView vacationsRecyclerView = rootView.findViewById(id);
      if (vacationsRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree passed to bind has a root other than a ViewFlipper;
      // the root field below repeats the same cast.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new PtoEmployeeBinding((ViewFlipper) rootView, holidayCalendar, noUpcomingRequests,
          progressBar, ptoAccountsHolder, ptoRefresh, requestPto, vacationsRecyclerView,
          viewFlipper);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup came back null. Example: if progress_bar and request_pto are both absent, the
    // progress_bar check breaks first, and only progress_bar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
