/*
 * Wraps a custom-layout AlertDialog that shows a request result with a confirmation text, and
 * passes the user's confirmation to an OnRequestResult callback. The dialog is built once in the
 * constructor and reused; each show() call rebinds the message and the click listener for that
 * result.
 */
package com.telnetec.components.hiring.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;

public class HiringDialog {

    public interface OnRequestResult {
        void onSuccessfulRequest();
        void onErrorRequest();
    }

    /**
     * The caller's context, used to inflate the layout and build the dialog.
     */
    private Context context;
    private AlertDialog dialog;
    private TextView description;
    private TextView confirmationText;
    private View line;
    private OnRequestResult onRequestResult;

    public HiringDialog(Context context, OnRequestResult onRequestResult) {
        this.context = context;
        this.onRequestResult = onRequestResult;
        createDialog();
    }

    private void createDialog() {
        View customDialogView = LayoutInflater.from(context).inflate(R.layout.hiring_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(customDialogView);
        description = ViewFinder.byId(customDialogView, R.id.description);
        confirmationText = ViewFinder.byId(customDialogView, R.id.confirmation_text);
        line = ViewFinder.byId(customDialogView, R.id.line);
        // Cancelable: back or an outside tap closes the dialog without calling either callback.
        builder.setCancelable(true);
        dialog = builder.create();
    }

    public void show(String result, boolean isSuccessRequest) {
        if (dialog == null) {
            createDialog();
        }
        description.setText(result);
        line.setVisibility(View.VISIBLE);
        confirmationText.setVisibility(View.VISIBLE);
        // Replaces the previous listener on every show(), so the callback always matches the
        // latest isSuccessRequest.
        confirmationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the dialog stays shown and only the callback runs; on error it also
                // dismisses itself after notifying.
                if (isSuccessRequest) {
                    onRequestResult.onSuccessfulRequest();
                } else {
                    onRequestResult.onErrorRequest();
                    dismiss();
                }
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
