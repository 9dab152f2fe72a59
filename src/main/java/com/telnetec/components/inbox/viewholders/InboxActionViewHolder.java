/*
 * Binds one inbox action to a list row, showing its icon, its title styled by whether it is
 * unread, and an optional due date. Tapping the row stores the action in the shared
 * EssentialInboxData singleton and tracks an "inbox_action_opened" event. It then either starts
 * the native action screen or, when some sub-action is not natively supported, passes a web
 * dashboard URL to the optional listener. The action is stored before the screen is started.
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
import com.telnetec.components.inbox.InboxUnsupportedActionClickedListener;
import com.telnetec.components.inbox.InboxUtil;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.Date;

public class InboxActionViewHolder extends BaseViewHolder<InboxItem> {
    private ImageView image;
    private TextView subheader;
    private TextView dueDate;
    /**
     * May be null; unsupported actions are then silently ignored on click.
     */
    private InboxUnsupportedActionClickedListener inboxUnsupportedActionClickedListener;

    public InboxActionViewHolder(ViewGroup parent, InboxUnsupportedActionClickedListener inboxUnsupportedActionClickedListener) {
        // The row is inflated with attachToRoot false so the parent adds it itself; child views
        // are looked up once here rather than on every bind.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_action_list_item, parent, false));
        image = ViewFinder.byId(itemView, R.id.image);
        subheader = ViewFinder.byId(itemView, R.id.subheader);
        dueDate = ViewFinder.byId(itemView, R.id.due_date);
        this.inboxUnsupportedActionClickedListener = inboxUnsupportedActionClickedListener;
    }

    @Override
    public void onBind(InboxItem data) {
        final InboxAction inboxAction = data.getInboxAction();
        String iconUrl = inboxAction.getIconUrl();

        // TextUtils.isEmpty treats null and "" alike, so a missing URL falls back to the bundled
        // face drawable.
        if (TextUtils.isEmpty(iconUrl)) {
            this.image.setImageResource(R.drawable.face);
        }
        else {
            Glide.with(itemView.getContext()).load(iconUrl).into(this.image);
        }

        // Unread needs both conditions: an archived action with zero views, or a live one viewed
        // once, both get read styling.
        boolean unread = !inboxAction.isArchived() && inboxAction.getViewCount() == 0;
        this.subheader.setTextColor(ResUtil.getColor(unread ? R.color.black_44 : R.color.grey_88));
        this.subheader.setTypeface(Typeface.create(unread ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
        this.subheader.setText(inboxAction.getTitleWithNamesAndVariables());

        // Both branches below set visibility, so a holder bound again never keeps the previous
        // item's due date on screen.
        Date date = inboxAction.getDueDate();

        if (date == null) {
            this.dueDate.setVisibility(View.GONE);
        }
        else {
            this.dueDate.setText(ResUtil.getString(R.string.due_on, DateUtil.getDate(date, "MMM d, yyyy")));
            this.dueDate.setVisibility(View.VISIBLE);
            // An overdue date is red whatever the read state; otherwise an unread item gets
            // grey_66 and a read one grey_88.
            this.dueDate.setTextColor(ResUtil.getColor(DateUtil.isInPast(date) ? R.color.red : (unread ? R.color.grey_66 : R.color.grey_88)));
        }

        // The listener is replaced on every bind and captures this bind's action, so clicks always
        // act on the item currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EssentialInboxData.sharedInstance().setCurrentInboxAction(inboxAction);
                // The same flag chooses the branch below and is sent as the "native" analytics
                // property, so tracked events match the path taken.
                final boolean opensNatively = InboxUtil.areAllSubActionsNativelySupported(inboxAction.getSubActions());
                Dependencies.instance().analytics().track("inbox_action_opened", new Properties().putValue("id", inboxAction.getId()).putValue("native", opensNatively));

                if (opensNatively) {
                    itemView.getContext().startActivity(IntentUtil.getInboxActionActivity(itemView.getContext()));
                }
                else {
                    // Actions with unsupported sub-actions are handed off as a web dashboard URL
                    final String pagePath = "/dashboard/#/inbox/" + inboxAction.getId() + "/";
                    // For an action with id 42 this gives YP3_OAUTH_SERVER_URL followed by
                    // "/dashboard/#/inbox/42/".
                    final String url = Requester.YP3_OAUTH_SERVER_URL + pagePath;

                    if (inboxUnsupportedActionClickedListener != null) {
                        inboxUnsupportedActionClickedListener.unsupportedInboxActionClicked(url);
                    }
                }
            }
        });
    }
}
