/*
 * Renders one sub-action of an inbox action as a row whose title is parsed from HTML and whose
 * icon shows whether the sub-action is completed. A tap stores the sub-action in the shared
 * EssentialInboxData singleton and starts the sub-action screen with this row's position and the
 * total count. Those two numbers come from setIndexAndTotal, not from onBind.
 */
package com.telnetec.components.inbox.viewholders;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.EssentialInboxData;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class InboxSubActionViewHolder extends BaseViewHolder<InboxSubAction> {
    private ImageView image;
    private Drawable defaultImage;
    private TextView title;
    /**
     * Both stay 0 until setIndexAndTotal is called.
     */
    private int index, total;

    public InboxSubActionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_sub_action_list_item, parent, false));
        image = ViewFinder.byId(itemView, R.id.image);
        // Captured before any bind replaces the icon, so completed rows can later restore the
        // layout's original image.
        defaultImage = image.getDrawable();
        title = ViewFinder.byId(itemView, R.id.title);
    }

    /**
     * The click listener reads these fields when tapped rather than when bound, so the latest call
     * before a tap wins.
     */
    public void setIndexAndTotal(int index, int total) {
        this.index = index;
        this.total = total;
    }

    @Override
    public void onBind(final InboxSubAction data) {
        // The description is rendered through Html.fromHtml, so markup in it becomes styled text
        // instead of showing literally.
        this.title.setText(Html.fromHtml(data.getDescriptionWithNamesAndVariables()));
        // Incomplete sub-actions show a grey check; completed ones show the image the row was
        // inflated with.
        if (!data.isCompleted()) image.setImageDrawable(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.grey_f1)));
        else image.setImageDrawable(defaultImage);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssentialInboxData.sharedInstance().setCurrentInboxSubAction(data);
                // Passes index and total as they stand at click time.
                itemView.getContext().startActivity(IntentUtil.getInboxSubActionActivity(itemView.getContext(), index, total));
            }
        });
    }
}
