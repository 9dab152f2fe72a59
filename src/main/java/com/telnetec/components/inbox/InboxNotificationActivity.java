/*
 * Shows one inbox notification's HTML body with an archive button. The notification comes either
 * from EssentialInboxData's current notification or, when the intent carries a notification id,
 * from a request by that id. The fetched path stores the result as the current notification and
 * then runs the same setup as the direct path, which reads it back from that shared state. Setup
 * marks an unread notification read, both locally and with a server request whose result is
 * ignored. Archiving reports the change through EssentialInboxData and then closes the screen.
 */
package com.telnetec.components.inbox;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

public class InboxNotificationActivity extends BaseActivity {

    private WebView webView;
    private InboxNotification inboxNotification;
    private TextView archive;
    private ProgressBar progressBar;
    private String inboxNotificationId;

    /**
     * Intent extra key holding the notification id as a decimal string; Integer.parseInt throws
     * NumberFormatException for any other text.
     */
    public static final String PUSH_NOTIFICATION_INBOX_NOTIFICATION_ID = "INBOX_NOTIFICATION_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inbox_notification);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.notification));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        inboxNotificationId = getIntent().getStringExtra(PUSH_NOTIFICATION_INBOX_NOTIFICATION_ID);
        // A non-empty id means the notification must be fetched first; otherwise the shared
        // current notification is used.
        if (!TextUtilities.isNullOrEmpty(inboxNotificationId)) {
            fetchDataForPushAndInitialize();
        } else {
            initializeActivity();
        }
    }

    private void initializeActivity() {
        inboxNotification = EssentialInboxData.sharedInstance().getCurrentInboxNotification();
        // With no notification there is nothing to show, so the screen logs and closes.
        if (inboxNotification == null) {
            FirebaseCrashlytics.getInstance().log("Current inbox notification was null!");
            finish();
            return;
        } else {
            if (!inboxNotification.is_read()) {
                // The local "read" update goes out before the request, and the empty listeners
                // mean a failed mark-read is neither retried nor shown.
                EssentialInboxData.onNewInboxNotification(inboxNotification, "read");
                mPendingRequests.add(Dependencies.instance()
                        .requester()
                        .inboxNotificationMarkReadRequest(inboxNotification.getId(),
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }));
            }
        }

        webView = ViewFinder.byId(this, R.id.html);
        archive = ViewFinder.byId(this, R.id.archive);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // With a null base URL the body is loaded straight from the string as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, inboxNotification.getDetail_html(), "text/html", "UTF-8", null);
        archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled during the request so repeated taps cannot send a second archive
                // request; it is enabled again only on failure.
                view.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                mPendingRequests.add(Dependencies.instance()
                        .requester()
                        .inboxNotificationArchiveRequest(inboxNotification.getId(), new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                progressBar.setVisibility(View.GONE);
                                // Uses the same "archived" action string that
                                // InboxFragment.handleInboxData handles.
                                EssentialInboxData.onNewInboxNotification(inboxNotification, "archived");
                                Dependencies.instance().analytics().track("inbox_notification_archived", new Properties().putValue("id", inboxNotification.getId()));
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressBar.setVisibility(View.GONE);
                                view.setEnabled(true);
                                AlertDialogUtil.displayNetworkErrorAlert(error, view.getContext(), ResUtil.getString(R.string.archive_failed));
                            }
                        }));
            }
        });
        // A notification that is already archived shows no archive button.
        archive.setVisibility(inboxNotification.is_archived() ? View.GONE : View.VISIBLE);
        Dependencies.instance().analytics().track("inbox_notification_viewed", new Properties().putValue("id", inboxNotification.getId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen rather than navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchDataForPushAndInitialize() {
        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.VISIBLE);
        mPendingRequests.add(Dependencies.instance().requester()
                .inboxNotificationRequestWithId(Integer.parseInt(inboxNotificationId),
                        new Response.Listener<InboxNotification>() {
                            @Override
                            public void onResponse(InboxNotification response) {
                                bindInboxNotification(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // If the notification cannot be fetched, the screen closes without
                                // showing anything.
                                finish();
                            }
                        }));
    }

    private void bindInboxNotification(InboxNotification response) {
        // Stored in shared state before initializeActivity runs, because that method reads the
        // notification from there; in the reverse order it would find the previous notification or
        // none.
        EssentialInboxData.sharedInstance().setCurrentInboxNotification(response);
        inboxNotification = response;
        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.GONE);
        initializeActivity();
    }
}
