/*
 * Template for screens that load remote data into a ViewFlipper whose children are, by position, a
 * loading view, an info view and an empty-state view. onCreate sets the subclass layout, finds the
 * flipper, then calls initializeActivity and fetchData in that order. When there is nothing to
 * show, setUpAndDisplayEmptyView fills the empty child with a message and an optional retry link
 * that runs fetchData again.
 */
package com.telnetec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnetec.components.R;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.ViewFinder;

public abstract class BaseNetworkActivity extends BaseActivity {

    /**
     * These are child positions, so the children of view_flipper in every layout returned by
     * getLayout must follow this order.
     */
    protected static final int LOADING_VIEW = 0;
    protected static final int INFO_VIEW = 1;
    protected static final int EMPTY_VIEW = 2;

    protected ViewFlipper viewFlipper;

    public static final String NORMAL_EMPTY_STATE = "normal";
    public static final String ROBOT_EMPTY_STATE = "robot";
    public static final String NETWORK_EMPTY_STATE = "network";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a view with id view_flipper, because it is looked up right after
        // this call.
        setContentView(this.getLayout());

        this.viewFlipper = ViewFinder.byId(this, R.id.view_flipper);

        // initializeActivity runs before fetchData, so views are set up before any loading starts.
        this.initializeActivity();
        this.fetchData();
    }

    public abstract int getLayout();

    public abstract void initializeActivity();

    public abstract void fetchData();

    public abstract void fetchEmptyState();

    protected void setUpAndDisplayEmptyView(final EmptyStateView emptyStateView) {
        // Each lookup is scoped to the flipper child at index 2, so these ids must exist inside
        // that child.
        TextView emptyTextView = ViewFinder.byId(this.viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text);
        ImageView emptyViewImageView = ViewFinder.byId(this.viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_image);
        TextView emptyViewRetryTextView = ViewFinder.byId(this.viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_retry);

        emptyTextView.setText(emptyStateView.getMessage());
        // The retry link is visible only when the state allows a retry; the listener is attached
        // in either case.
        emptyViewRetryTextView.setVisibility(emptyStateView.isRetryAvailable() ? View.VISIBLE : View.GONE);
        emptyViewRetryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking retries the call
                BaseNetworkActivity.this.fetchData();
            }
        });
        // The empty child is shown only after its text and retry link are set.
        this.viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }
}
