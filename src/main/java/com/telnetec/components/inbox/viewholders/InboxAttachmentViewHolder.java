/*
 * Shows one attachment of an inbox action as a row with a cyan-tinted file icon and its filename.
 * Tapping the row hands the attachment URL to IntentUtil to open in a browser.
 */
package com.telnetec.components.inbox.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class InboxAttachmentViewHolder extends BaseViewHolder<InboxAction.Attachment> {
    private ImageView fileImage;
    private TextView fileName;

    public InboxAttachmentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_attachment_list_item, parent, false));
        this.fileImage = ViewFinder.byId(itemView, R.id.file_image);
        this.fileName = ViewFinder.byId(itemView, R.id.file_name);
    }

    @Override
    public void onBind(final InboxAction.Attachment data) {
        // The tinted drawable is rebuilt on every bind, even though it never depends on the
        // attachment.
        this.fileImage.setImageDrawable(ResUtil.getDrawableWithColorMask(R.drawable.uploaded_file, ResUtil.getColor(R.color.cyan)));
        this.fileName.setText(data.getFilename());

        // The listener captures this bind's attachment, so a reused row opens the URL of the item
        // it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.handleValidBrowserIntent(view.getContext(), data.getUrl(), true, true);
            }
        });
    }
}
