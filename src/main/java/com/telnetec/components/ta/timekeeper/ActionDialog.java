/*
 * Shows a non-cancelable dialog built from one inflated layout that holds a progress panel and a
 * success panel, and switches between the two. The constructor builds the dialog. showDialog fills
 * both panels' texts from the report's time action, resets to the progress panel and shows it.
 * hideProgressView later swaps in the success panel, and dismiss closes the dialog. Showing and
 * dismissing are both skipped once the context's activity has finished.
 */
package com.telnetec.components.ta.timekeeper;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.telnetec.components.R;
import com.telnetec.components.ta.State;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.util.List;

/**
 * Non-cancelable processing modal shown while a time action is being registered,
 * switching to a success view once it has finished.
 */
public class ActionDialog {

    /**
     * Built by createDialog in the constructor; showDialog rebuilds it if it is ever null.
     */
    private AlertDialog dialog;

    private Context context;
    private TextView progressMessage;
    private TextView successTitle;
    private TextView successSubtitle;

    private LinearLayout progressView;
    private LinearLayout successView;

    private ActionCompleted actionCompleted;

    private List<Request> pendingRequests;

    public ActionDialog(Context context, List<Request> pendingRequests, ActionCompleted actionCompleted)
    {
        this.context = context;
        this.pendingRequests = pendingRequests;
        this.actionCompleted = actionCompleted;

        createDialog();
    }

    private void createDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The dialog supplies the parent, so no root is passed. The panels and texts below are
        // looked up in this inflated view, so they belong to this dialog only.
        View view = layoutInflater.inflate(R.layout.action_prompt, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        this.successView = ViewFinder.byId(view, R.id.success_view);
        this.successTitle = ViewFinder.byId(view, R.id.success_title);
        this.successSubtitle = ViewFinder.byId(view, R.id.success_subtitle);
        this.progressView = ViewFinder.byId(view, R.id.progress_view);
        this.progressMessage = ViewFinder.byId(view, R.id.progress_message);


        // Back presses and outside taps do not close it, so within this class it closes only
        // through dismiss().
        builder.setCancelable(false);
        this.dialog = builder.create();

    }

    public void showDialog(ReportTime reportTime) {
        if (dialog == null)
        {
            createDialog();
        }

        String timeAction = reportTime.getTimeAction();

        // All three texts are derived from the same time action and set before showing. The
        // success panel therefore already has its text when hideProgressView reveals it.
        progressMessage.setText(TimekeeperUtil.getLoadingMessage(timeAction));
        successTitle.setText(TimekeeperUtil.getLoadingFinishedTitleMessage(timeAction));
        successSubtitle.setText(TimekeeperUtil.getLoadingFinishedSubtitleMessage(timeAction));

        // Reset to the progress panel, because a previous showing may have left the success panel
        // visible.
        showProgressView();

        // Avoids opening a window on an activity that has already finished.
        if (!AlertDialogUtil.isActivityContextFinished(this.context))
        {
            dialog.show();
        }

    }

    private Handler handler = new Handler();

    /**
     * Does nothing if no dialog exists or the activity has finished.
     */
    public void dismiss() {
        if (dialog != null)
        {
            if (!AlertDialogUtil.isActivityContextFinished(this.context))
            {
                dialog.dismiss();
            }
        }
    }

    public void showProgressView()
    {
        progressView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
    }

    /**
     * The progress panel disappears at once, while the success panel is passed to
     * ViewUtil.setViewHiddenAnimated with false.
     */
    public void hideProgressView()
    {
        progressView.setVisibility(View.GONE);
        ViewUtil.setViewHiddenAnimated(successView, false);
    }

    /**
     * Callback that receives the resulting State when a time-action request succeeds.
     */
    public static interface ActionCompleted
    {
        public void handleSucceededTaRequest(State state);
    }

}
