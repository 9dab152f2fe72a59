/*
 * Lets the user explain why an inbox action can't be completed, then sends that reason to the
 * server. The action id comes from the current inbox action held by EssentialInboxData's shared
 * instance. An empty reason only shows an alert. Otherwise the button is disabled and
 * cannotCompleteRequest is sent. On success the action is reported through onNewInboxAction as
 * "archived" and the screen closes. In demo mode the held action is archived locally and analytics
 * are skipped. On error the button is enabled again and a network alert is shown.
 */
package com.telnetec.components.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class InboxCantCompleteActivity extends BaseActivity {

    /**
     * Set from the current inbox action in onCreate, and left null when there is none.
     */
    private String inboxActionId;

    private EditText cantCompleteReason;
    private Button submit;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_cant_complete);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.issue));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        InboxAction current = EssentialInboxData.sharedInstance().getCurrentInboxAction();
        // finish() only schedules closing, so the rest of onCreate still runs and binds the views.
        if (current == null) {
            FirebaseCrashlytics.getInstance().log("Current inbox action was null!");
            finish();
        } else {
            inboxActionId = current.getId();
        }

        cantCompleteReason = ViewFinder.byId(this, R.id.reason);
        submit = ViewFinder.byId(this, R.id.submit);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // Makes the reason field wrap over five lines instead of scrolling sideways.
        cantCompleteReason.setHorizontallyScrolling(false);
        cantCompleteReason.setLines(5);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String reason = cantCompleteReason.getText().toString();
                // Submit reason
                if (TextUtils.isEmpty(reason)) {
                    // Only an empty string is rejected, so a reason made only of spaces is still
                    // sent.
                    new AlertDialog.Builder(v.getContext())
                            .setMessage(ResUtil.getString(R.string.valid_cant_complete_error))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null)
                            .show();
                } else {
                    // Disabling the button blocks duplicate submissions while the request is
                    // pending.
                    v.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    mPendingRequests.add(Dependencies.instance().requester().cannotCompleteRequest(inboxActionId,
                            reason,
                            new Response.Listener<InboxAction>() {
                                @Override
                                public void onResponse(final InboxAction inboxAction) {
                                    // In demo mode the response is not used, and the action
                                    // already held in EssentialInboxData is flagged archived and
                                    // passed on instead.
                                    if (DemoUtil.isRunningDemo()) {
                                        EssentialInboxData.sharedInstance().getCurrentInboxAction().setIsArchived(true);
                                        EssentialInboxData.onNewInboxAction(EssentialInboxData.sharedInstance().getCurrentInboxAction(),
                                                "archived");
                                    } else {
                                        EssentialInboxData.onNewInboxAction(inboxAction, "archived");
                                        // num_tasks is read from the response, or 0 when the
                                        // returned action carries no sub-actions.
                                        Dependencies.instance().analytics()
                                                .track("inbox_action_cant_complete",
                                                        new Properties().putValue("id", inboxActionId)
                                                                .putValue("num_tasks", inboxAction.getSubActions() == null
                                                                        ? 0 : inboxAction.getSubActions().size()));
                                    }
                                    // The progress bar is hidden on both branches before the
                                    // screen closes.
                                    progressBar.setVisibility(View.GONE);
                                    finish();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                    progressBar.setVisibility(View.GONE);
                                    // Enabling the button again lets the user retry with the same
                                    // reason after the error alert.
                                    v.setEnabled(true);
                                    AlertDialogUtil.displayNetworkErrorAlert(error, v.getContext(),
                                            ResUtil.getString(R.string.task_failed));
                                }
                            }));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Go to previous screen instead of current screen
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
