/*
 * Shows one scrolling list of inbox tasks followed by inbox notifications, either current or
 * archived as chosen by the newInstance argument, and loads them page by page through Volley
 * requests. fetchData resets paging state and requests the first task page. When every task fits
 * in that page, it also requests the first notification page. The scroll listener then asks for
 * the next page of whichever kind ends the list, and moves from tasks to notifications once the
 * task offset reaches the task total. The held lists, offsets, totals and the okayToLoad flag are
 * shared by all these callbacks. Event bus items update the adapter when an item is read or
 * archived, and a click on an unsupported task opens its URL in a browser after a session handoff
 * dialog.
 */
package com.telnetec.components.inbox;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.eventbus.Subscribe;
import com.telnetec.components.R;
import com.telnetec.components.inbox.adapters.InboxDataAdapter;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxActionList;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.components.inbox.models.InboxNotificationList;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Passes itself to the adapter as the unsupported-action listener and to the handoff dialog as its
 * result callback.
 */
public class InboxFragment extends BaseNetworkFragment implements InboxUnsupportedActionClickedListener,
        SessionHandoffDialog.SessionHandoffFinished {

    /**
     * Page size sent with each follow-up page request, and the step by which both offsets advance
     * after any page arrives, whatever that page actually held.
     */
    public static final int DEFAULT_LIMIT = 10;
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Values stored in InboxItem's data type; the scroll listener reads the type of the last list
     * item to choose which kind to page next.
     */
    public static final int INBOX_TYPE_TASK = 0;
    public static final int INBOX_TYPE_NOTIFICATION = 1;
    private static final String DISPLAY_ARCHIVED = "display_archived";
    /**
     * Index of the empty-state child in viewFlipper, shown when nothing was loaded or the last
     * remaining item is archived.
     */
    public static final int CUSTOM_EMPTY_VIEW = 3;

    /**
     * Cleared by the scroll listener when it starts a page request and set again when a list is
     * shown or a page succeeds or fails, so fast scrolling near the end starts one request at a
     * time.
     */
    private boolean okayToLoad = true;

    private boolean displayArchived;

    private RecyclerView inboxRecyclerView;
    private ProgressBar moreLoadingProgressBar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Scratch values from the layout manager, refreshed on each downward scroll.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;

    private InboxDataAdapter inboxDataAdapter;

    /**
     * Every task and notification loaded since the last fetchData; null until the first page of
     * that kind arrives, which is how updateInboxDataList and isInboxItemListEmpty tell not
     * fetched from fetched but empty.
     */
    private InboxActionList inboxActionList;
    private InboxNotificationList inboxNotificationList;
    /**
     * Server totals from each list's meta; fetchData does not reset them, and only a first page of
     * each kind overwrites them.
     */
    private int inboxActionTotalCount;
    private int inboxNotificationTotalCount;

    /**
     * Offset of the next page of each kind, advanced by DEFAULT_LIMIT after every page, so after
     * task pages of 10 and 4 items it is 20, not 14.
     */
    private int currentActionOffset = DEFAULT_OFFSET;
    private int currentNotificationOffset = DEFAULT_OFFSET;

    private TextView customEmptyViewHeader;
    private ImageView customEmptyViewImage;
    private TextView customEmptyViewRefresh;

    private SessionHandoffDialog sessionHandoffDialog;
    /**
     * Redirect URL of the last unsupported action clicked, kept until the handoff dialog reports
     * back.
     */
    private String webUrl;

    private SwipeRefreshLayout inboxRefresh;

    /**
     * Pass true to display archived inbox items instead of the current ones.
     */
    public static InboxFragment newInstance(boolean displayArchived) {
        InboxFragment fragment = new InboxFragment();
        // The flag travels in the arguments bundle, which initializeFragment reads back.
        Bundle bundle = new Bundle();
        bundle.putBoolean(DISPLAY_ARCHIVED, displayArchived);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.inbox;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void fetchEmptyState() {
    }

    @Override
    public void initializeFragment() {
        displayArchived = getArguments().getBoolean(DISPLAY_ARCHIVED);
        // The archived view gets no options menu, so the archive menu entry appears only on the
        // current inbox.
        setHasOptionsMenu(!displayArchived);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inboxRecyclerView = ViewFinder.byId(view, R.id.inbox_recycler_view);
        inboxRecyclerView.setLayoutManager(linearLayoutManager);
        // In demo mode there is no paging on scroll; the list holds only what fetchData displays.
        if (!DemoUtil.isRunningDemo()) {
            inboxRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                        if (okayToLoad) {
                            // True once the last item is on screen: with 10 items, 5 children and
                            // the first visible at position 5, 5 + 5 >= 10 starts a load.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // Cleared before the request so further scroll events do nothing
                                // until the page arrives or fails.
                                okayToLoad = false;
                                List<InboxItem> inboxItemList = inboxDataAdapter.getDataList();
                                // Tasks always come before notifications in the list, so a
                                // notification at the end means task paging is already finished.
                                int dataType = inboxItemList.get(inboxItemList.size() - 1).getDataType();
                                if (dataType == INBOX_TYPE_NOTIFICATION) {
                                    fetchMoreInboxNotifications();
                                } else if (dataType == INBOX_TYPE_TASK) {
                                    fetchMoreInboxActions();
                                }
                            }
                        }
                    }
                }
            });
        }

        moreLoadingProgressBar = ViewFinder.byId(view, R.id.more_loading_progress_bar);
        configureCustomEmptyView();
        inboxRefresh = ViewFinder.byId(view, R.id.inbox_refresh);
        inboxRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dropped at once because fetchData shows the loading view itself;
                // in demo mode the pull does nothing else.
                inboxRefresh.setRefreshing(false);
                if (!DemoUtil.isRunningDemo()) {
                    fetchData();
                }
            }
        });
        if (DeviceUtil.isSmallScreen(getActivity())) {
            // Small screens use a pull distance of 600 before onRefresh fires.
            inboxRefresh.setDistanceToTriggerSync(600);
        }
        // The dialog is given mPendingRequests and this fragment, which receives
        // sessionHandoffSucceeded or sessionHandoffFailed.
        sessionHandoffDialog = new SessionHandoffDialog(getContext(), mPendingRequests, InboxFragment.this);
        setupWithEventBus();
    }

    @Override
    public void fetchData() {

        // The demo archive screen reads the shared in-memory archived lists, which handleInboxData
        // fills when items are archived in demo mode; no request or paging happens.
        if (DemoUtil.isRunningDemo() && displayArchived) {
            inboxActionList = EssentialInboxData.sharedInstance().getArchivedInboxActions();
            inboxActionTotalCount = inboxActionList.getMeta().getTotal_count();
            inboxNotificationList = EssentialInboxData.sharedInstance().getArchivedInboxNotifications();
            displayInboxDataList();
            return;
        }

        viewFlipper.setDisplayedChild(LOADING_VIEW);

        // Cancel any requests currently in progress before fetching again.
        for (Request request : mPendingRequests) {
            request.cancel();
        }
        // Null lists and zero offsets make this a fresh first load; later pages are appended by
        // updateInboxDataList.
        inboxActionList = null;
        inboxNotificationList = null;
        currentActionOffset = DEFAULT_OFFSET;
        currentNotificationOffset = DEFAULT_OFFSET;

        // The first task request carries no limit or offset, yet the task offset is advanced by
        // DEFAULT_LIMIT afterwards however many tasks came back.
        mPendingRequests.add(Dependencies.instance().requester().inboxActionsRequest(displayArchived, new Response.Listener<InboxActionList>() {
            @Override
            public void onResponse(InboxActionList response) {
                inboxActionList = response;
                inboxActionTotalCount = inboxActionList.getMeta().getTotal_count();

                // With more tasks than one page, notifications are not fetched yet. They load
                // later through fetchMoreInboxActions once the task offset reaches the total.
                // Otherwise all tasks fit on this page and the first notification page is fetched
                // to fill in below them.
                if (inboxActionTotalCount > DEFAULT_LIMIT) {
                    // Notifications are still null here, so isInboxItemListEmpty is false and the
                    // tasks show alone.
                    displayInboxDataList();
                    currentActionOffset += DEFAULT_LIMIT;
                    Dependencies.instance().analytics().track(displayArchived ? "inbox_archive_list_loaded" : "inbox_list_loaded");
                } else {
                    currentActionOffset += DEFAULT_LIMIT;
                    // Display waits for this answer so tasks and notifications go into one adapter
                    // together; for example, 4 tasks and 10 notifications give 14 items, with both
                    // offsets at 10.
                    mPendingRequests.add(Dependencies.instance().requester().inboxNotificationsRequest(displayArchived, new Response.Listener<InboxNotificationList>() {
                        @Override
                        public void onResponse(InboxNotificationList response) {
                            inboxNotificationList = response;
                            inboxNotificationTotalCount = inboxNotificationList.getMeta().getTotal_count();
                            displayInboxDataList();
                            currentNotificationOffset += DEFAULT_LIMIT;
                            Dependencies.instance().analytics().track(displayArchived ? "inbox_archive_list_loaded" : "inbox_list_loaded");
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failure of either request replaces the whole list with a retry
                            // view.
                            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                        }
                    }));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
            }
        }));
    }

    @Subscribe
    public void handleInboxData(EssentialInboxData.InboxItemEvent event) {
        // Events missing a result or an action are ignored.
        if (event == null || event.getResult() == null || event.getAction() == null) {
            return;
        }

        // Only "archived" removes an item; any other action string is treated as a read update for
        // the matching item.
        switch (event.getAction()) {
            case "archived":
                inboxDataAdapter.removeArchivedInboxItem(event.getResult());
                if (inboxDataAdapter.getItemCount() == 0) {
                    viewFlipper.setDisplayedChild(CUSTOM_EMPTY_VIEW);
                }
                // In demo mode the archived item is also added to the shared archived lists that
                // fetchData shows on the demo archive screen; a notification is flagged archived
                // first.
                if (DemoUtil.isRunningDemo()) {
                    int dataType = event.getResult().getDataType();
                    if (dataType == INBOX_TYPE_NOTIFICATION) {
                        InboxNotification notification = event.getResult().getInboxNotification();
                        notification.setIs_archived(true);
                        EssentialInboxData.sharedInstance().getArchivedInboxNotifications().getInboxNotificationList().add(notification);
                    } else if (dataType == INBOX_TYPE_TASK) {
                        EssentialInboxData.sharedInstance().getArchivedInboxActions().getInboxActionList().add(event.getResult().getInboxAction());
                    }
                }
                break;
            default:
                inboxDataAdapter.updateReadInboxItem(event.getResult());
                break;
        }
    }

    private void displayInboxDataList() {
        // Empty only when both kinds have been fetched and both came back empty.
        if (isInboxItemListEmpty()) {
            viewFlipper.setDisplayedChild(CUSTOM_EMPTY_VIEW);
            return;
        }
        // Rebuilds the adapter from all held items, tasks first, replacing any earlier adapter;
        // later pages are appended through updateInboxDataList instead.
        inboxDataAdapter = new InboxDataAdapter(createInboxDataList(inboxActionList, inboxNotificationList), this);
        inboxRecyclerView.setAdapter(inboxDataAdapter);
        viewFlipper.setDisplayedChild(INFO_VIEW);
        okayToLoad = true;
    }

    private void fetchMoreInboxActions() {
        // Past the end of the tasks, paging moves on to notifications. Because the offset jumps in
        // steps of 10, it equals the total after the last full page; that case also moves on.
        if (currentActionOffset >= inboxActionTotalCount) {
            fetchMoreInboxNotifications();
            return;
        }
        moreLoadingProgressBar.setVisibility(View.VISIBLE);

        // The id of the last held task goes with the offset; it is null when no task page is held.
        String lastActionId = inboxActionList == null ? null : inboxActionList.getInboxActionList().get(inboxActionList.getInboxActionList().size() - 1).getId();
        mPendingRequests.add(Dependencies.instance().requester().inboxActionsRequest(displayArchived, DEFAULT_LIMIT, currentActionOffset, lastActionId, new Response.Listener<InboxActionList>() {
            @Override
            public void onResponse(InboxActionList response) {
                updateInboxDataList(response, null);
                // The offset advances only on success, so a failed page is requested again at the
                // same offset on the next scroll.
                currentActionOffset += DEFAULT_LIMIT;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                moreLoadingProgressBar.setVisibility(View.GONE);
                okayToLoad = true;
                AlertDialogUtil.displayNetworkErrorAlert(error, view.getContext(), ResUtil.getString(R.string.task_fetch_failed));
            }
        }));
    }

    private void fetchMoreInboxNotifications() {
        // When task paging hands over before any notification page is held, offset and total are
        // both 0 unless left from an earlier load, so the first notification page is requested.
        if (currentNotificationOffset > inboxNotificationTotalCount) {
            return;
        }
        moreLoadingProgressBar.setVisibility(View.VISIBLE);

        // Sends 0 when no notification page is held yet.
        int lastNotificationId = inboxNotificationList == null ? 0 : inboxNotificationList.getInboxNotificationList().get(inboxNotificationList.getInboxNotificationList().size() - 1).getId();
        mPendingRequests.add(Dependencies.instance().requester().inboxNotificationsRequest(displayArchived, DEFAULT_LIMIT, currentNotificationOffset, lastNotificationId, new Response.Listener<InboxNotificationList>() {
            @Override
            public void onResponse(InboxNotificationList response) {
                updateInboxDataList(null, response);
                currentNotificationOffset += DEFAULT_LIMIT;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure hides the spinner and sets okayToLoad again so a later scroll retries.
                moreLoadingProgressBar.setVisibility(View.GONE);
                okayToLoad = true;
                AlertDialogUtil.displayNetworkErrorAlert(error, view.getContext(), ResUtil.getString(R.string.notification_fetch_failed));
            }
        }));
    }

    /*
        Appends a newly fetched page to the data already held and adds its items to the adapter.
     */
    private void updateInboxDataList(InboxActionList newInboxActionList, InboxNotificationList newInboxNotificationList) {
        if (newInboxActionList != null) {
            // The first page of a kind also sets that kind's total; later pages are appended to
            // the held list.
            if (inboxActionList == null) {
                inboxActionList = newInboxActionList;
                inboxActionTotalCount = newInboxActionList.getMeta().getTotal_count();
            } else {
                inboxActionList.getInboxActionList().addAll(newInboxActionList.getInboxActionList());
            }
        }

        if (newInboxNotificationList != null) {
            if (inboxNotificationList == null) {
                inboxNotificationList = newInboxNotificationList;
                inboxNotificationTotalCount = newInboxNotificationList.getMeta().getTotal_count();
            } else {
                inboxNotificationList.getInboxNotificationList().addAll(newInboxNotificationList.getInboxNotificationList());
            }
        }
        // Only the new page becomes adapter items, appended after the existing ones, so a
        // notification page lands below all tasks.
        List<InboxItem> inboxItems = createInboxDataList(newInboxActionList, newInboxNotificationList);
        inboxDataAdapter.addInboxItem(inboxItems);
        okayToLoad = true;
        moreLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Reached only for the current inbox, since initializeFragment turns the options menu off
        // in archive mode.
        inflater.inflate(R.menu.menu_archive, menu);
        menu.findItem(R.id.archive).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Dependencies.instance().analytics().track("inbox_archive_pressed");
                startActivity(IntentUtil.getInboxArchiveActivity(getContext()));
                return true;
            }
        });
    }


    @Override
    public long getRefreshTime() {
        // One hour in milliseconds, 3,600,000.
        return TimeUnit.SECONDS.toMillis(3600);
    }

    /**
     * Wraps every task, then every notification, in an InboxItem tagged with its type; a null list
     * or null inner list adds nothing, so two nulls give an empty list.
     */
    public List<InboxItem> createInboxDataList(InboxActionList inboxActionList, InboxNotificationList inboxNotificationList) {
        List<InboxItem> list = new ArrayList<>();
        InboxItem item;
        if (inboxActionList != null && inboxActionList.getInboxActionList() != null) {
            for (InboxAction inboxAction : inboxActionList.getInboxActionList()) {
                item = new InboxItem();
                item.setDataType(INBOX_TYPE_TASK);
                item.setInboxAction(inboxAction);
                list.add(item);
            }
        }

        if (inboxNotificationList != null && inboxNotificationList.getInboxNotificationList() != null) {
            for (InboxNotification inboxNotification : inboxNotificationList.getInboxNotificationList()) {
                item = new InboxItem();
                item.setDataType(INBOX_TYPE_NOTIFICATION);
                item.setInboxNotification(inboxNotification);
                list.add(item);
            }
        }
        return list;
    }

    private void configureCustomEmptyView() {
        customEmptyViewHeader = ViewFinder.byId(view, R.id.custom_header);
        // Archive mode uses the no_archive text and hides the refresh control; the current inbox
        // uses up_to_date, and its refresh calls fetchData.
        customEmptyViewHeader.setText(ResUtil.getString(displayArchived ? R.string.no_archive : R.string.up_to_date));
        customEmptyViewRefresh = ViewFinder.byId(view, R.id.refresh);
        customEmptyViewRefresh.setVisibility(displayArchived ? View.GONE : View.VISIBLE);
        customEmptyViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchData();
            }
        });
    }

    @Override
    public void sessionHandoffSucceeded(LoginStepData.Data data) {
        // Rebuilds the stored URL with the handoff token; on failure the plain URL is opened
        // instead.
        String urlString = SessionHandoffUtil.getUrlStringWithSessionToken(webUrl, data.getHandoffToken());
        IntentUtil.handleValidBrowserIntent(getContext(), urlString, false, true);
        sessionHandoffDialog.dismiss();
    }

    @Override
    public void sessionHandoffFailed(VolleyError error) {
        IntentUtil.handleValidBrowserIntent(getContext(), webUrl, false, true);
        sessionHandoffDialog.dismiss();
    }

    @Override
    public void unsupportedInboxActionClicked(String redirectUrl) {
        // Stored before the dialog is shown so either handoff callback can open it.
        webUrl = redirectUrl;
        sessionHandoffDialog.show();
    }

    private boolean isInboxItemListEmpty() {
        // A null list counts as not empty, so a kind that was never fetched never brings up the
        // empty view.
        return inboxActionList != null && inboxActionList.getInboxActionList().isEmpty() &&
                inboxNotificationList != null && inboxNotificationList.getInboxNotificationList().isEmpty();
    }
}
