/*
 * Shows one sub-action of the current inbox action as an editable form with a submit button; the
 * sub-action comes from the shared EssentialInboxData instance. onCreate builds the form view for
 * the sub-action's type through InboxUtil and labels it with the position and total from the
 * intent. Submit checks the input, sends a save request, and on success publishes the action as
 * archived and closes. The progress bar, handoff dialog, sub-action view and pending request list
 * are inherited fields shared with the base activity.
 */
package com.telnetec.components.inbox;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.ViewFinder;

public class InboxSubActionActivity extends InboxActionBaseActivity {

    /**
     * Intent extra keys read in onCreate; a missing key falls back to 0.
     */
    public static final String SUB_ACTION_INDEX = "sub_action_index";
    public static final String SUB_ACTION_TOTAL = "sub_action_total";
    private TextView submit;
    private LinearLayout subActionHolder;
    private InboxSubAction inboxSubAction;
    private TextView indexSubAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inbox_subaction);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.subtask));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The sub-action is read from shared state, not the intent, so it must be set before this
        // activity starts. With none set the screen closes at once and nothing below runs.
        inboxSubAction = EssentialInboxData.sharedInstance().getCurrentInboxSubAction();
        if (inboxSubAction == null) {
            finish();
            return;
        }
        int subActionIndex = getIntent().getIntExtra(SUB_ACTION_INDEX, 0);
        int subActionTotal = getIntent().getIntExtra(SUB_ACTION_TOTAL, 0);

        submit = ViewFinder.byId(this, R.id.submit);
        subActionHolder = ViewFinder.byId(this, R.id.sub_action_holder);
        indexSubAction = ViewFinder.byId(this, R.id.subaction_index);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);
        sessionHandoffDialog = new SessionHandoffDialog(this, mPendingRequests, this);

        // Update index for current SubAction.
        indexSubAction.setText(ResUtil.getString(R.string.index_task, subActionIndex, subActionTotal));

        subActionView = InboxUtil.createSubActionView(this, inboxSubAction);
        subActionHolder.addView(subActionView);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Lets the view check its input and write it into inboxSubAction. If the check
                // fails, nothing is sent and the button stays enabled.
                if(!subActionView.checkSubActionValidAndUpdate(inboxSubAction)) {
                    return;
                }
                // Disabling the button before the request blocks a second submit while one is in
                // flight. Only the error path turns it back on, because success closes the screen.
                view.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                // Adding the request to mPendingRequests puts it in the same list that was handed
                // to the session handoff dialog above.
                mPendingRequests.add(Dependencies.instance().requester().saveSubActionRequest(inboxSubAction, new Response.Listener<InboxAction>() {
                    @Override
                    public void onResponse(InboxAction inboxAction) {
                        // In demo mode the server reply is ignored; the locally held current
                        // action is flagged archived and published instead.
                        if(DemoUtil.isRunningDemo()) {
                            EssentialInboxData.sharedInstance().getCurrentInboxAction().setIsArchived(true);
                            EssentialInboxData.onNewInboxAction(EssentialInboxData.sharedInstance().getCurrentInboxAction(), "archived");
                        } else {
                            EssentialInboxData.onNewInboxAction(inboxAction, "archived");
                        }
                        progressBar.setVisibility(View.GONE);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressBar.setVisibility(View.GONE);
                        view.setEnabled(true);
                        AlertDialogUtil.displayNetworkErrorAlert(volleyError, view.getContext(), ResUtil.getString(R.string.task_failed));
                    }
                }));
            }
        });
        
        // Read-only sub-actions hide the button, so the listener set above never fires for them.
        submit.setVisibility(inboxSubAction.isReadOnly() ? View.GONE : View.VISIBLE);
    }
}
