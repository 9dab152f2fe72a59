/*
 * Binds one inbox notification to a list row, showing its icon and its subject in a style that
 * depends on the read flag. A tap stores the notification in the shared EssentialInboxData
 * singleton, tracks an "inbox_notification_opened" event with its id, and starts the notification
 * screen. Storing happens before the screen is started.
 */
package com.telnetec.components.inbox.viewholders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.inbox.EssentialInboxData;
import com.telnetec.components.inbox.InboxItem;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class InboxNotificationViewHolder extends BaseViewHolder<InboxItem> {
    public ImageView image;
    public TextView header;

    public InboxNotificationViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_notification_list_item, parent, false));
        this.image = ViewFinder.byId(itemView, R.id.image);
        this.header = ViewFinder.byId(itemView, R.id.header);
    }

    @Override
    public void onBind(InboxItem data) {
        final InboxNotification inboxNotification = data.getInboxNotification();
        String iconUrl = inboxNotification.getIcon_url();
        // Read rows get grey_88 text in regular sans-serif; unread rows get black_44 in
        // sans-serif-medium, the same look the action rows use for unread items.
        final boolean isRead = inboxNotification.is_read();
        this.header.setTextColor(ResUtil.getColor(isRead ? R.color.grey_88 : R.color.black_44));
        this.header.setTypeface(Typeface.create(isRead ? "sans-serif" : "sans-serif-medium", Typeface.NORMAL));

        // A null or empty icon URL shows the bundled face drawable instead of loading through
        // Glide.
        if (TextUtils.isEmpty(iconUrl)) {
            this.image.setImageResource(R.drawable.face);
        }
        else {
            Glide.with(itemView.getContext()).load(iconUrl).into(this.image);
        }

        this.header.setText(inboxNotification.getSubject());

        // The listener is set again on every bind and captures the final notification local, so
        // each click opens the notification currently bound to this row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EssentialInboxData.sharedInstance().setCurrentInboxNotification(inboxNotification);
                Dependencies.instance().analytics().track("inbox_notification_opened", new Properties().putValue("id", inboxNotification.getId()));
                itemView.getContext().startActivity(IntentUtil.getInboxNotificationActivity(itemView.getContext()));
            }
        });
    }
}
