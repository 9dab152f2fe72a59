/*
 * Base for fragments whose layout holds a ViewFlipper that switches between loading, content and
 * empty-state children at indices 0, 1 and 2. onCreateView inflates the subclass layout and finds
 * the flipper. It then calls initializeFragment before fetchData, so the subclass's views exist
 * before data is requested. onResume fetches again when auto-refresh is on and a new refresh
 * period has begun. onDestroy cancels the requests kept in mPendingRequests and leaves the event
 * bus if setupWithEventBus was called.
 */
package com.telnetec.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.telnetec.components.R;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNetworkFragment extends Fragment {
  /**
   * The layout must order the flipper's children loading, info, empty to match these indices.
   */
  public static final int LOADING_VIEW = 0;
  public static final int INFO_VIEW = 1;
  public static final int EMPTY_VIEW = 2;
  public static final String NETWORK_EMPTY_STATE = "network";
  public static final String NORMAL_EMPTY_STATE = "normal";
  public static final String ROBOT_EMPTY_STATE = "robot";

  protected View view;
  protected ViewFlipper viewFlipper;
  protected List<Request> mPendingRequests = new ArrayList<>();
  /**
   * Index of the next refresh boundary, counted in periods of getRefreshTime() milliseconds of
   * elapsedRealtime.
   */
  protected int refreshCount;
  private boolean eventBusRegistered;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = getView(inflater, container);
    viewFlipper = getViewFlipper();
    initializeFragment();
    fetchData();
    hideContentInMultitaskingView();
    refreshCount = 1;
    return view;
  }

  /**
   * Hides the fragment's content in the multitasking view.
   */
  protected void hideContentInMultitaskingView() {
    if (!shouldHideContentInMultitaskingView()) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity != null && activity.getWindow() != null) {
      // FLAG_SECURE covers the whole window, blocking screenshots as well as the recents
      // thumbnail, and nothing here clears it when the fragment goes away.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  protected boolean shouldHideContentInMultitaskingView() {
    return true; //override to provide false
  }

  public abstract int getLayout();

  public abstract void fetchData();

  public abstract void initializeFragment();

  public abstract boolean shouldAutoRefresh();

  public abstract long getRefreshTime();

  public abstract void fetchEmptyState();

  @Override
  public void onResume() {
    super.onResume();
    long elapsedTime = SystemClock.elapsedRealtime();
    // Periods count from device boot, not from when the fragment was created. With a refresh time
    // of 60000 and an elapsed time of 185000, refreshCount 1 gives 185000 > 60000, so data is
    // fetched. The loop then raises refreshCount to 4, and the next refresh waits until 240000.
    if (shouldAutoRefresh() && elapsedTime > refreshCount * getRefreshTime()) {
      fetchData();
      while (elapsedTime > refreshCount * getRefreshTime()) {
        refreshCount++;
      }
    }
  }

  protected void setUpAndDisplayEmptyView(EmptyStateView emptyState) {
    // The empty child's views are looked up on each call, and the retry listener is replaced each
    // time rather than added.
    TextView emptyText = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text);
    ImageView emptyImageView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_image);
    TextView retryView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_retry);

    emptyText.setText(emptyState.getMessage());
    if (emptyState.isRetryAvailable()) {
      retryView.setVisibility(View.VISIBLE);
    } else {
      retryView.setVisibility(View.GONE);
    }

    // Retry only reruns fetchData; this method does not switch the flipper away from the empty
    // view.
    retryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fetchData();
      }
    });
    viewFlipper.setDisplayedChild(EMPTY_VIEW);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    for (Request pendingRequest : mPendingRequests) {
      pendingRequest.cancel();
    }
    if (eventBusRegistered) {
      EventBusUtil.getSharedInstance().unregister(this);
    }
  }

  protected void setupWithEventBus() {
    EventBusUtil.getSharedInstance().register(this);
    eventBusRegistered = true;
  }

  /**
   * The default inflates getLayout() without attaching it to the container, which the fragment
   * manager does itself.
   */
  protected View getView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(getLayout(), container, false);
  }

  protected ViewFlipper getViewFlipper() {
    return ViewFinder.byId(view, R.id.view_flipper);
  }
}
