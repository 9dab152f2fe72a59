/*
 * Displays an HTML description for a sub-action that takes no input: updateSubAction leaves the
 * model untouched and isValid always passes. The description is rendered, trimmed and linkified in
 * the title. A tap on the title hands the first URL found in the raw description to the hosting
 * activity.
 */
package com.telnetec.components.inbox.customviews;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.telnetec.components.R;
import com.telnetec.components.inbox.InboxActionBaseActivity;
import com.telnetec.components.inbox.InboxSubActionClickedListener;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class ConfirmationView extends SubActionView {

    private InboxSubActionConfirmation inboxSubActionConfirmation;
    private InboxSubActionClickedListener inboxSubActionClickedListener;

    public ConfirmationView(Context context) {
        super(context);
    }

    public ConfirmationView(InboxActionBaseActivity inboxActionBaseActivity, InboxSubActionConfirmation inboxSubActionConfirmation) {
        super(inboxActionBaseActivity);
        this.inboxSubActionConfirmation = inboxSubActionConfirmation;
        // The activity passed in also serves as the click listener, which ties this constructor to
        // InboxActionBaseActivity.
        inboxSubActionClickedListener = inboxActionBaseActivity;
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);

        title.setText(TextUtilities.trimText(Html.fromHtml(inboxSubActionConfirmation.getDescriptionWithNamesAndVariables())));
        TextUtilities.activateWebUrlsAndNumbers(title, true);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inboxSubActionClickedListener != null) {
                    // URLs are taken from the raw description, not the rendered text; only the
                    // first is opened, and with none found the tap does nothing.
                    List<String> urlsList = TextUtilities.extractUrls(inboxSubActionConfirmation.getDescriptionWithNamesAndVariables());
                    if (!urlsList.isEmpty()) inboxSubActionClickedListener.onWebLinkClicked(urlsList.get(0));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirmation_subaction;
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
