/*
 * Shows either an upload prompt or an uploaded-file row for a file sub-action, with fileUrl as its
 * only state. setFileUploaded stores a URL and swaps to the uploaded row; a completed model calls
 * it during init with its stored value. The hosting activity, which also serves as the click
 * listener, receives upload requests from the prompt and from the row's menu. isValid passes once
 * fileUrl is non-empty, and updateSubAction copies it into the model.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.components.inbox.InboxActionBaseActivity;
import com.telnetec.components.inbox.InboxSubActionClickedListener;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionFile;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

@SuppressWarnings("ConstantConditions")
public class FileView extends SubActionView {

    private InboxSubActionFile inboxSubActionFile;
    private InboxSubActionClickedListener inboxSubActionClickedListener;

    private TextView file, optionsArrow;
    private FrameLayout fileUploaded;
    /**
     * Written only by setFileUploaded; null until then.
     */
    private String fileUrl;

    public FileView(Context context) {
        super(context);
    }

    public FileView(InboxActionBaseActivity inboxActionBaseActivity, InboxSubActionFile inboxSubActionFile) {
        super(inboxActionBaseActivity);
        this.inboxSubActionFile = inboxSubActionFile;
        inboxSubActionClickedListener = inboxActionBaseActivity;
        isCompleted = inboxSubActionFile.isCompleted();
        isReadOnly = inboxSubActionFile.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        file = ViewFinder.byId(rootView, R.id.file);
        optionsArrow = ViewFinder.byId(rootView, R.id.options_arrow);
        fileUploaded = ViewFinder.byId(rootView, R.id.file_uploaded);

        title.setText(inboxSubActionFile.getDescriptionWithNamesAndVariables());

        file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read-only is checked here as well as through setEnabled below.
                if (inboxSubActionClickedListener != null && !isReadOnly)
                    inboxSubActionClickedListener.onUploadFileClicked();
            }
        });

        fileUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editable views offer View and Re-upload, read-only completed ones only View, and
                // read-only open ones an empty list; the arrow is hidden in that last case.
                CharSequence[] options = {};
                final Context context = view.getContext();
                if (!isReadOnly) {
                    options = new CharSequence[]{ResUtil.getString(R.string.view),
                            ResUtil.getString(R.string.re_upload)};
                } else if (isCompleted) {
                    options = new CharSequence[]{ResUtil.getString(R.string.view)};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items map by index: 0 is View in every non-empty list, so any other
                        // index means Re-upload.
                        if (which == 0) {
                            // Opens the current URL: a completed row's stored value until a newer
                            // upload replaces it.
                            IntentUtil.handleValidBrowserIntent(context, fileUrl, true, true);
                        } else {
                            if (inboxSubActionClickedListener != null)
                                inboxSubActionClickedListener.onUploadFileClicked();
                        }
                    }
                });
                builder.show();
            }
        });

        if (isCompleted) {
            // A completed model starts on the uploaded row with its stored URL, which also lets
            // isValid pass without a new upload.
            setFileUploaded(inboxSubActionFile.getValue());
        } else {
            setFileUpload();
        }

        file.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_subaction;
    }

    /**
     * Records the URL and swaps the rows; the arrow is hidden only for read-only views that are
     * not completed, which matches their empty menu.
     */
    public void setFileUploaded(String fileUrl) {
        this.fileUrl = fileUrl;
        file.setVisibility(View.GONE);
        fileUploaded.setVisibility(View.VISIBLE);
        optionsArrow.setVisibility(isReadOnly && !isCompleted ? View.GONE : View.VISIBLE);
    }

    /**
     * Only visibility changes here; fileUrl keeps any value it already had.
     */
    public void setFileUpload() {
        file.setVisibility(View.VISIBLE);
        fileUploaded.setVisibility(View.GONE);
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        ((InboxSubActionFile) inboxSubAction).setValue(fileUrl);
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(fileUrl)) {
            errorMessageId = R.string.valid_file_error;
            return false;
        }

        return true;
    }
}
