/*
 * Binds the views of the hiring_fragment layout to typed, final fields, so callers reach them
 * without their own lookups. Callers either use an inflate overload, which inflates the layout and
 * hands its root to bind, or call bind directly on a view already inflated from that layout. bind
 * looks up each required child by id in a fixed order and builds the object only when all are
 * found; otherwise it throws, naming the first missing id. The root must be a ViewFlipper, and it
 * is exposed both through getRoot and through the viewFlipper field.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;

/**
 * Holds one reference per required view of the layout. Instances come only from bind, through the
 * private constructor, so no field is ever null and none can be reassigned.
 */
public final class HiringFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the view it receives to ViewFlipper,
   * so a root of any other type fails with a ClassCastException once all lookups have passed.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView allEmployeesOption;

  @NonNull
  public final TextView directReportsOption;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final TextView filterBubble;

  @NonNull
  public final LinearLayout filterOptions;

  @NonNull
  public final RecyclerView hiredTwoWeeks;

  @NonNull
  public final RelativeLayout hiredTwoWeeksLayout;

  @NonNull
  public final TextView hiredTwoWeeksNumber;

  @NonNull
  public final TextView hiredTwoWeeksTitle;

  @NonNull
  public final TextView hiredTwoWeeksViewList;

  @NonNull
  public final SwipeRefreshLayout hiringRefresh;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView myTeam;

  @NonNull
  public final TextView offerOnBoardingRegistrationEmptyMessage;

  @NonNull
  public final TextView offerSentEmptyMessage;

  @NonNull
  public final RecyclerView offerSentRecyclerView;

  @NonNull
  public final TextView offerToBeFinalizedEmptyMessage;

  @NonNull
  public final RecyclerView offerToBeFinalizedRecyclerView;

  @NonNull
  public final LinearLayout offersSection;

  @NonNull
  public final LinearLayout pendingEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView startedOnBoardingRecyclerView;

  @NonNull
  public final RecyclerView startingTwoWeeks;

  @NonNull
  public final RelativeLayout startingTwoWeeksLayout;

  @NonNull
  public final TextView startingTwoWeeksNumber;

  @NonNull
  public final TextView startingTwoWeeksTitle;

  @NonNull
  public final TextView startingTwoWeeksViewList;

  @NonNull
  public final TextView textView;

  /**
   * The same object as rootView: bind passes the root, cast to ViewFlipper, for both arguments, so
   * this field and getRoot always yield one instance.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so that only bind can create an instance, after it has checked every view. Each
   * argument is stored in the field of the same name with no checks of its own. Many parameters
   * share a type, so a swapped pair would still compile, and the call in bind must keep this exact
   * order.
   */
  private HiringFragmentBinding(@NonNull ViewFlipper rootView, @NonNull TextView allEmployeesOption,
      @NonNull TextView directReportsOption, @NonNull EmptyStateView emptyState,
      @NonNull TextView filterBubble, @NonNull LinearLayout filterOptions,
      @NonNull RecyclerView hiredTwoWeeks, @NonNull RelativeLayout hiredTwoWeeksLayout,
      @NonNull TextView hiredTwoWeeksNumber, @NonNull TextView hiredTwoWeeksTitle,
      @NonNull TextView hiredTwoWeeksViewList, @NonNull SwipeRefreshLayout hiringRefresh,
      @NonNull FrameLayout mainLayout, @NonNull TextView myTeam,
      @NonNull TextView offerOnBoardingRegistrationEmptyMessage,
      @NonNull TextView offerSentEmptyMessage, @NonNull RecyclerView offerSentRecyclerView,
      @NonNull TextView offerToBeFinalizedEmptyMessage,
      @NonNull RecyclerView offerToBeFinalizedRecyclerView, @NonNull LinearLayout offersSection,
      @NonNull LinearLayout pendingEmptyState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView startedOnBoardingRecyclerView, @NonNull RecyclerView startingTwoWeeks,
      @NonNull RelativeLayout startingTwoWeeksLayout, @NonNull TextView startingTwoWeeksNumber,
      @NonNull TextView startingTwoWeeksTitle, @NonNull TextView startingTwoWeeksViewList,
      @NonNull TextView textView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.allEmployeesOption = allEmployeesOption;
    this.directReportsOption = directReportsOption;
    this.emptyState = emptyState;
    this.filterBubble = filterBubble;
    this.filterOptions = filterOptions;
    this.hiredTwoWeeks = hiredTwoWeeks;
    this.hiredTwoWeeksLayout = hiredTwoWeeksLayout;
    this.hiredTwoWeeksNumber = hiredTwoWeeksNumber;
    this.hiredTwoWeeksTitle = hiredTwoWeeksTitle;
    this.hiredTwoWeeksViewList = hiredTwoWeeksViewList;
    this.hiringRefresh = hiringRefresh;
    this.mainLayout = mainLayout;
    this.myTeam = myTeam;
    this.offerOnBoardingRegistrationEmptyMessage = offerOnBoardingRegistrationEmptyMessage;
    this.offerSentEmptyMessage = offerSentEmptyMessage;
    this.offerSentRecyclerView = offerSentRecyclerView;
    this.offerToBeFinalizedEmptyMessage = offerToBeFinalizedEmptyMessage;
    this.offerToBeFinalizedRecyclerView = offerToBeFinalizedRecyclerView;
    this.offersSection = offersSection;
    this.pendingEmptyState = pendingEmptyState;
    this.progressBar = progressBar;
    this.startedOnBoardingRecyclerView = startedOnBoardingRecyclerView;
    this.startingTwoWeeks = startingTwoWeeks;
    this.startingTwoWeeksLayout = startingTwoWeeksLayout;
    this.startingTwoWeeksNumber = startingTwoWeeksNumber;
    this.startingTwoWeeksTitle = startingTwoWeeksTitle;
    this.startingTwoWeeksViewList = startingTwoWeeksViewList;
    this.textView = textView;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is also what viewFlipper holds.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes are not
   * resolved against any container; use the three-argument overload when the parent is known.
   */
  @NonNull
  public static HiringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. With false, parent may be null and is only used by the inflater for the root's layout
   * parameters.
   */
  @NonNull
  public static HiringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // rather than the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.hiring_fragment, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's own root view while
      // still adding it to parent when asked.
      parent.addView(root);
    }
    // Any missing child makes this throw, so a layout edit that drops or renames one of the ids
    // shows up on the first inflation.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from hiring_fragment and checks the 28 required child ids in
   * their listed order before touching the root's type.
   */
  @NonNull
  public static HiringFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in "id".
    int id;
    // The labeled block gives every lookup one shared failure path: a break skips the return and
    // falls through to the exception below, using whichever id was stored last.
    missingId: {
      id = R.id.all_employees_option;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view with this id but another class throws ClassCastException instead of being treated as
      // missing.
      TextView allEmployeesOption = rootView.findViewById(id);
      if (allEmployeesOption == null) {
        break missingId;
      }

      id = R.id.direct_reports_option;
      TextView directReportsOption = rootView.findViewById(id);
      if (directReportsOption == null) {
        break missingId;
      }

      id = R.id.empty_state;
      EmptyStateView emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filter_bubble;
      TextView filterBubble = rootView.findViewById(id);
      if (filterBubble == null) {
        break missingId;
      }

      id = R.id.filter_options;
      LinearLayout filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.hired_two_weeks;
      RecyclerView hiredTwoWeeks = rootView.findViewById(id);
      if (hiredTwoWeeks == null) {
        break missingId;
      }

      id = R.id.hired_two_weeks_layout;
      RelativeLayout hiredTwoWeeksLayout = rootView.findViewById(id);
      if (hiredTwoWeeksLayout == null) {
        break missingId;
      }

      id = R.id.hired_two_weeks_number;
      TextView hiredTwoWeeksNumber = rootView.findViewById(id);
      if (hiredTwoWeeksNumber == null) {
        break missingId;
      }

      id = R.id.hired_two_weeks_title;
      TextView hiredTwoWeeksTitle = rootView.findViewById(id);
      if (hiredTwoWeeksTitle == null) {
        break missingId;
      }

      id = R.id.hired_two_weeks_view_list;
      TextView hiredTwoWeeksViewList = rootView.findViewById(id);
      if (hiredTwoWeeksViewList == null) {
        break missingId;
      }

      id = R.id.hiring_refresh;
      SwipeRefreshLayout hiringRefresh = rootView.findViewById(id);
      if (hiringRefresh == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.my_team;
      TextView myTeam = rootView.findViewById(id);
      if (myTeam == null) {
        break missingId;
      }

      id = R.id.offer_on_boarding_registration_empty_message;
      TextView offerOnBoardingRegistrationEmptyMessage = rootView.findViewById(id);
      if (offerOnBoardingRegistrationEmptyMessage == null) {
        break missingId;
      }

      id = R.id.offer_sent_empty_message;
      TextView offerSentEmptyMessage = rootView.findViewById(id);
      if (offerSentEmptyMessage == null) {
        break missingId;
      }

      id = R.id.offer_sent_recycler_view;
      RecyclerView offerSentRecyclerView = rootView.findViewById(id);
      if (offerSentRecyclerView == null) {
        break missingId;
      }

      id = R.id.offer_to_be_finalized_empty_message;
      TextView offerToBeFinalizedEmptyMessage = rootView.findViewById(id);
      if (offerToBeFinalizedEmptyMessage == null) {
        break missingId;
      }

      id = R.id.offer_to_be_finalized_recycler_view;
      RecyclerView offerToBeFinalizedRecyclerView = rootView.findViewById(id);
      if (offerToBeFinalizedRecyclerView == null) {
        break missingId;
      }

      id = R.id.offers_section;
      LinearLayout offersSection = rootView.findViewById(id);
      if (offersSection == null) {
        break missingId;
      }

      id = R.id.pending_empty_state;
      LinearLayout pendingEmptyState = rootView.findViewById(id);
      if (pendingEmptyState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.started_on_boarding_recycler_view;
      RecyclerView startedOnBoardingRecyclerView = rootView.findViewById(id);
      if (startedOnBoardingRecyclerView == null) {
        break missingId;
      }

      id = R.id.starting_two_weeks;
      RecyclerView startingTwoWeeks = rootView.findViewById(id);
      if (startingTwoWeeks == null) {
        break missingId;
      }

      id = R.id.starting_two_weeks_layout;
      RelativeLayout startingTwoWeeksLayout = rootView.findViewById(id);
      if (startingTwoWeeksLayout == null) {
        break missingId;
      }

      id = R.id.starting_two_weeks_number;
      TextView startingTwoWeeksNumber = rootView.findViewById(id);
      if (startingTwoWeeksNumber == null) {
        break missingId;
      }

      id = R.id.starting_two_weeks_title;
      TextView startingTwoWeeksTitle = rootView.findViewById(id);
      if (startingTwoWeeksTitle == null) {
        break missingId;
      }

      id = R.id.starting_two_weeks_view_list;
      TextView startingTwoWeeksViewList = rootView.findViewById(id);
      if (startingTwoWeeksViewList == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a ViewFlipper throws
      // ClassCastException here, not the NullPointerException used for missing ids.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new HiringFragmentBinding((ViewFlipper) rootView, allEmployeesOption,
          directReportsOption, emptyState, filterBubble, filterOptions, hiredTwoWeeks,
          hiredTwoWeeksLayout, hiredTwoWeeksNumber, hiredTwoWeeksTitle, hiredTwoWeeksViewList,
          hiringRefresh, mainLayout, myTeam, offerOnBoardingRegistrationEmptyMessage,
          offerSentEmptyMessage, offerSentRecyclerView, offerToBeFinalizedEmptyMessage,
          offerToBeFinalizedRecyclerView, offersSection, pendingEmptyState, progressBar,
          startedOnBoardingRecyclerView, startingTwoWeeks, startingTwoWeeksLayout,
          startingTwoWeeksNumber, startingTwoWeeksTitle, startingTwoWeeksViewList, textView,
          viewFlipper);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry. For
    // example, if filter_bubble were the first view not found, the block would stop at that check
    // and the message would end in :id/filter_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers that handle
    // missing views must catch this type. The message names only one id even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
