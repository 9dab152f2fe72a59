/*
 * Shows one inbox task and handles the user's answers to it. The task comes from the shared
 * EssentialInboxData holder. When the launching intent carries an id, the task is first fetched
 * over the network and stored in that holder. initializeActivity then reads the task back, bumps
 * its view count, binds title, dates, attachments and subactions, and subscribes to the event bus.
 * A single subaction gets up to three CTA buttons whose taps either route elsewhere or validate
 * and save the subaction, report the task as archived and close the screen; several subactions are
 * listed instead, and every request is queued in mPendingRequests.
 */
package com.telnetec.components.inbox;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.inbox.adapters.InboxAttachmentAdapter;
import com.telnetec.components.inbox.adapters.InboxSubActionAdapter;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionConfirmation;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.RouteUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class InboxActionActivity extends InboxActionBaseActivity {

    /**
     * Intent extra key for the task id. When present and non-empty, the task is fetched by this id
     * instead of being read from the shared holder, and the value must parse as an integer or
     * Integer.parseInt throws NumberFormatException.
     */
    public static final String PUSH_NOTIFICATION_INBOX_ACTION_ID = "INBOX_ACTION_ID";

    /**
     * Unique ids compared exactly against a confirmation subaction's getUniqueId() to choose a CTA
     * route: the first three send the user to a reviews web view, and the last routes to "/pto".
     */
    private static final String REVIEW_REVIEWER_INVITE_TALENT_INBOX_ITEM_UNIQUE_ID = "965::review_reviewer_invite";
    private static final String LEGACY_REVIEW_INVITE_TALENT_INBOX_ITEM_UNIQUE_ID = "811::review_invite";
    private static final String LEGACY_REVIEW_SUMMARY_TALENT_INBOX_ITEM_UNIQUE_ID = "818::review_summary";
    private static final String REVIEW_VACATION_REQUESTS_INBOX_ITEM_UNIQUE_ID = "432::vacation_request";

    /**
     * Id taken from the launch intent; null or empty means the task is expected to be in
     * EssentialInboxData already.
     */
    private String inboxActionId;
    /**
     * Reassigned from the shared holder in initializeActivity, so the holder, not the fetch
     * callback's argument, decides which task is shown.
     */
    private InboxAction inboxAction;

    private ImageView image;
    private TextView dueDate;
    private TextView title;
    private TextView primaryCta;
    private TextView secondaryCta;
    private TextView tertiaryCta;
    private TextView cantComplete;
    private TextView description;
    private TextView archiveTitle;
    private TextView archiveSubtitle;
    private LinearLayout subActionHolder;
    private LinearLayout archiveBadge;
    private TextView numberSubActions;
    private RecyclerView attachmentsRecyclerView;
    private RecyclerView subActionsRecyclerView;
    private LinearLayout singleSubActionLayout;
    private LinearLayout multipleSubActionsLayout;
    private LinearLayout inboxActionLayout;
    /**
     * Set only in setupSingleSubAction; the archive listener validates this object through
     * subActionView and sends it in the save request.
     */
    private InboxSubAction inboxSubAction; // the only subaction when there's only 1

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout is set before the action bar and view lookups, because both loading paths
        // below find views by id.
        super.onCreate(savedInstanceState);

        // inflate layout and init members
        setContentView(R.layout.inbox_action);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.task));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // check if this is launched from push and if id is provided
        inboxActionId = getIntent().getStringExtra(PUSH_NOTIFICATION_INBOX_ACTION_ID);
        // A non-empty id means the task must be fetched before anything is bound; otherwise
        // binding starts at once from the holder.
        if (!TextUtilities.isNullOrEmpty(inboxActionId)) {
            fetchDataForPushAndInitialize();
        } else {
            initializeActivity();
        }
    }

    private void fetchDataForPushAndInitialize() {
        // Content is hidden and the spinner shown until the fetch finishes. On success
        // bindInboxAction fills the screen; on any error the activity just closes.
        ViewFinder.byId(this, R.id.inbox_action_layout).setVisibility(View.INVISIBLE);
        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.VISIBLE);

        mPendingRequests.add(
            Dependencies.instance().requester().inboxActionRequestWithId(
                Integer.parseInt(inboxActionId),
                new Response.Listener<InboxAction>() {
                    @Override
                    public void onResponse(InboxAction response) {
                        bindInboxAction(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error, navigate back
                        finish();
                    }
                }
            )
        );
    }

    private void bindInboxAction(InboxAction inboxAction) {
        // The task must be stored in the holder before initializeActivity runs, because that
        // method reads it back from the holder; without this step it would find no task and
        // finish.
        EssentialInboxData.sharedInstance().setCurrentInboxAction(inboxAction);
        this.inboxAction = inboxAction;
        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.GONE);
        ViewFinder.byId(this, R.id.inbox_action_layout).setVisibility(View.VISIBLE);
        initializeActivity();
    }

    private void initializeActivity() {
        // get the Inbox Action from static view models on the data class
        this.inboxAction = EssentialInboxData.sharedInstance().getCurrentInboxAction();
        // With no task in the holder there is nothing to bind, so the screen logs to Crashlytics
        // and closes before any view is touched.
        if (inboxAction == null) {
            FirebaseCrashlytics.getInstance().log("Current inbox action was null!");
            finish();
            return;
        }

        // update view count optimistically and make update request
        int updatedViewCount = inboxAction.getViewCount() + 1;
        inboxAction.setViewCount(updatedViewCount);

        // Only the first view, when the count goes from 0 to 1, reports the task as "read"; later
        // opens skip this.
        if (updatedViewCount == 1) {
            EssentialInboxData.onNewInboxAction(inboxAction, "read");
        }

        mPendingRequests.add(
            Dependencies.instance().requester().incrementViewCountRequest(
                Integer.parseInt(inboxAction.getId()),
                    updatedViewCount,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // currently not doing anything
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // currently not doing anything
                    }
                }
            )
        );

        // get barebones view references
        image = ViewFinder.byId(this, R.id.image);
        dueDate = ViewFinder.byId(this, R.id.due_date);
        title = ViewFinder.byId(this, R.id.title);
        primaryCta = ViewFinder.byId(this, R.id.primary_subaction_cta);
        secondaryCta = ViewFinder.byId(this, R.id.secondary_subaction_textview);
        tertiaryCta = ViewFinder.byId(this, R.id.tertiary_subaction_textview);
        cantComplete = ViewFinder.byId(this, R.id.cant_complete);

        description = ViewFinder.byId(this, R.id.description);
        archiveTitle = ViewFinder.byId(this, R.id.archive_title);
        archiveSubtitle = ViewFinder.byId(this, R.id.archive_subtitle);
        subActionHolder = ViewFinder.byId(this, R.id.sub_action_holder);
        archiveBadge = ViewFinder.byId(this, R.id.archive_badge);
        numberSubActions = ViewFinder.byId(this, R.id.number_subactions);
        // Hidden by default; only setupMultipleSubActions makes the count visible.
        numberSubActions.setVisibility(View.GONE);

        // recyclerviews
        attachmentsRecyclerView = ViewFinder.byId(this,
                R.id.attachments_recycler_view);
        subActionsRecyclerView = ViewFinder.byId(this,
                R.id.subactions_recycler_view);

        // linear layouts containing one or more subactions
        singleSubActionLayout = ViewFinder.byId(this,
                R.id.single_subaction);
        multipleSubActionsLayout = ViewFinder.byId(this,
                R.id.multiple_subactions);

        // layouts
        inboxActionLayout = ViewFinder.byId(this, R.id.inbox_action_layout);
        // progressBar and sessionHandoffDialog are inherited fields; progressBar must be set here
        // because the archive click handlers show and hide it.
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // Create a new Session Handoff Dialog instance
        sessionHandoffDialog = new SessionHandoffDialog(this, mPendingRequests, this);

        // boolean for checking if it's been archived
        boolean isArchived = inboxAction.isArchived();

        // bind InboxAction data to views
        setupTaskTitleAndDescription();
        setupTaskAttachments();
        setupSubActions(inboxAction.getSubActions());

        // Set CantComplete click listener
        cantComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentUtil.getInboxCantCompleteActivity(view.getContext()));
            }
        });

        // show archived badge and hide CTAs if it's already archived
        archiveBadge.setVisibility((isArchived) ? View.VISIBLE : View.GONE);
        primaryCta.setVisibility((isArchived) ? View.GONE : View.VISIBLE);
        if (isArchived) {
            secondaryCta.setVisibility(View.GONE);
            tertiaryCta.setVisibility(View.GONE);
        }
        // "Can't complete" shows only for open tasks that do not ask to hide it.
        cantComplete.setVisibility(
            (isArchived || inboxAction.isHideCannotComplete())
            ? View.GONE
            : View.VISIBLE
        );

        Dependencies.instance().analytics().track(
            "inbox_action_viewed",
            new Properties().putValue("id", inboxAction.getId())
        );

        // subscribe to the event bus after all the views are displayed
        setupWithEventBus();
    }

    private void setupTaskTitleAndDescription() {
        // Extract properties from the inbox action into variables then bind to view elements
        String iconUrl = inboxAction.getIconUrl();
        boolean isArchived = inboxAction.isArchived();
        Date dueDateValue = inboxAction.getDueDate();

        // An empty or null icon URL falls back to a bundled drawable; otherwise Glide loads the
        // URL into the image view.
        if (TextUtils.isEmpty(iconUrl)) {
            image.setImageResource(R.drawable.face);
        } else {
            Glide.with(this).load(iconUrl).into(image);
        }

        // Archive texts are set only for archived tasks: an incomplete message when the task could
        // not be completed, otherwise a "completed on" text when a completion date exists, or a
        // plain completed text.
        if (isArchived) {
            if (inboxAction.isCannotComplete()) {
                archiveTitle.setText(ResUtil.getString(R.string.incomplete_task));
                archiveSubtitle.setText(ResUtil.getString(R.string.archived_task_not_completed));
            } else {
                if (inboxAction.getCompletionDate() != null) {
                    // The pattern "MMM d, yyyy" gives an abbreviated month, an unpadded day and a
                    // four-digit year.
                    archiveTitle.setText(ResUtil.getString(R.string.completed_on, DateUtil.getDate(
                        inboxAction.getCompletionDate(),
                        "MMM d, yyyy"
                    )));
                } else {
                    archiveTitle.setText(ResUtil.getString(R.string.completed_task));
                }
                archiveSubtitle.setText(ResUtil.getString(R.string.youre_all_set));
            }
        }

        // The due date shows only for open tasks that have one; past dates turn red, and others
        // stay grey.
        if (dueDateValue != null && !isArchived) {
            dueDate.setText(ResUtil.getString(
                R.string.due_on,
                DateUtil.getDate(dueDateValue, "MMM d, yyyy")
            ));
            dueDate.setTextColor(ResUtil.getColor(
                DateUtil.isInPast(dueDateValue) ? R.color.red : R.color.grey_66
            ));
            dueDate.setVisibility(View.VISIBLE);
        } else {
            dueDate.setVisibility(View.GONE);
        }

        // Title and description are parsed as HTML, so tags in them become styling rather than
        // literal text.
        title.setText(
                Html.fromHtml(inboxAction.getTitleWithNamesAndVariables())
        );
        description.setText(
                Html.fromHtml(inboxAction.getDescriptionWithNamesAndVariables())
        );
    }

    private void setupTaskAttachments() {
        List<InboxAction.Attachment> attachments = inboxAction.getAttachments();
        // An empty list hides the attachments list, and a non-empty one gets a vertical adapter. A
        // null list leaves the view as the layout inflated it.
        if (attachments != null && attachments.isEmpty()) {
            attachmentsRecyclerView.setVisibility(View.GONE);
        } else if (attachments != null) {
            attachmentsRecyclerView.setVisibility(View.VISIBLE);
            InboxAttachmentAdapter adapter = new InboxAttachmentAdapter(attachments);
            attachmentsRecyclerView.setAdapter(adapter);
            attachmentsRecyclerView.setLayoutManager(new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            ));
        }
    }

    private void setupSubActions(final List<InboxSubAction> subActions) {
        // Dispatches on count: exactly one subaction gets the single layout with CTA buttons, and
        // more than one gets the numbered list. Zero or null changes neither layout.
        if (subActions == null) {
            return;
        }

        if (subActions.size() == 1) {
            setupSingleSubAction(subActions.get(0));
        } else if (subActions.size() > 1) {
            setupMultipleSubActions(subActions);
        }
    }

    private void setupSingleSubAction(InboxSubAction subAction) {
        // Shows the single layout and builds the subaction view, storing it and the subaction in
        // fields that the archive listener reads later. That listener is only ever attached from
        // this path, after both fields are set.
        if (subAction == null) {
            return;
        }

        // display single subaction layout
        displaySingleSubAction(true);
        numberSubActions.setVisibility(View.GONE);

        // set the first and only SubActionView
        inboxSubAction = inboxAction.getSubActions().get(0);
        subActionView = InboxUtil.createSubActionView(
            this,
            inboxSubAction
        );

        // add the SubActionView to the layout
        subActionHolder.addView(subActionView);

        // if not a confirmation subAction it should display data collection form, so the primary CTA button
            // will just submit and archive
        if (!subAction.getSubActionType().equals("confirmation")) {
            primaryCta.setText(R.string.submit);
            setupArchiveActionOnlySubAction(primaryCta);

            // otherwise this display goes in the confirmation subAction, we need to read the json
        } else {
            // The cast requires any subaction of type "confirmation" to be an
            // InboxSubActionConfirmation instance, or a ClassCastException is thrown.
            setupConfirmationCta((InboxSubActionConfirmation) subAction);
        }
    }

    private void setupConfirmationCta(final InboxSubActionConfirmation inboxSubActionConfirmation) {
        InboxSubActionConfirmation.CtaInfo ctaInfo = inboxSubActionConfirmation.getCtaInfo();

        // With no CTA info none of the three buttons is configured, so each keeps its layout
        // defaults.
        if (ctaInfo == null) {
            return;
        }

        InboxSubActionConfirmation.CtaInfo.CtaInfoDetails primary = ctaInfo.getPrimary();
        InboxSubActionConfirmation.CtaInfo.CtaInfoDetails secondary = ctaInfo.getSecondary();
        InboxSubActionConfirmation.CtaInfo.CtaInfoDetails tertiary = ctaInfo.getTertiary();

        // Each of the three buttons is set up independently from its own details, so any mix of
        // shown and hidden buttons is possible.
        setupRegularCtaForSubAction(primaryCta, inboxSubActionConfirmation, primary);
        setupRegularCtaForSubAction(secondaryCta, inboxSubActionConfirmation, secondary);
        setupRegularCtaForSubAction(tertiaryCta, inboxSubActionConfirmation, tertiary);
    }

    private void setupRegularCtaForSubAction(
            TextView cta,
            final InboxSubActionConfirmation inboxSubActionConfirmation,
            final InboxSubActionConfirmation.CtaInfo.CtaInfoDetails ctaInfoDetails
    ) {
        // Missing details, or details that say not to display, hide the button and give it no
        // listener.
        if (ctaInfoDetails == null || !ctaInfoDetails.isShouldDisplay()) {
            cta.setVisibility(View.GONE);
            return;
        }

        cta.setVisibility(View.VISIBLE);

        // use the button's default text if none is provided

        String buttonText = ctaInfoDetails.getButtonText();

        // A blank button text falls back to a "begin" label for redirecting CTAs, or a "submit"
        // label otherwise.
        if (TextUtilities.isNullOrEmpty(buttonText)) {
            cta.setText(ResUtil.getString(
                ctaInfoDetails.shouldRedirect()
                ? R.string.inbox_task_button_text_begin
                : R.string.inbox_task_button_text_submit
            ));
        } else {
            cta.setText(buttonText);
        }

        // if it should simply archive the InboxAction and close the Activity...
        if (ctaInfoDetails.isShouldCloseAction()) {
            setupArchiveActionOnlySubAction(cta);
            // otherwise if it should redirect, behave accordingly...
        } else {
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Routes are checked in priority order: time-off, then talent review, then a
                    // generic redirect, then saving. An id matching both sets is therefore treated
                    // as time-off.
                    boolean isTalent = isTalentSubAction(
                        inboxSubActionConfirmation
                    );
                    boolean isTimeOff = isTimeOffSubAction(
                        inboxSubActionConfirmation
                    );
                    boolean shouldRedirect = ctaInfoDetails.shouldRedirect();
                    String redirectUrl = ctaInfoDetails.getRedirectUrl();

                    //  first check if it's a TimeOff inbox action, then route to PTO
                    if (isTimeOff) {
                        // Opens the time-off section through the app router and closes this screen
                        // without saving the subaction.
                        RouteUtil.handleRoute(
                            InboxActionActivity.this,
                                "/pto",
                                null,
                                "top_tab_team_or_company"
                        );
                        finish();
                        //  otherwise if it's a Talent inbox item, open the reviews page
                    } else if (isTalent) {
                        // Talent review CTAs open the redirect URL in a session-handoff web view
                        // titled for reviews, without checking shouldRedirect or whether the URL
                        // is empty.
                        startActivity(IntentUtil.getSessionHandOffWebViewActivity(
                            getApplicationContext(),
                            ctaInfoDetails.getRedirectUrl(),
                            ResUtil.getString(R.string.reviews_inbox_task_title)
                        ));
                        //  otherwise if it should redirect as specified...
                    } else if (shouldRedirect && !TextUtilities.isNullOrEmpty(redirectUrl)) {
                        startActivity(IntentUtil.getSessionHandOffWebViewActivity(
                            getApplicationContext(),
                            ctaInfoDetails.getRedirectUrl(),
                            "inbox"
                        ));
                        //  otherwise, do the default behavior if we got here: use this SubAction to archive
                    } else {
                        // Wires the archive listener onto this view and runs it for this tap, so
                        // a fallback CTA sends the save request right away.
                        setupArchiveActionOnlySubAction(view);
                        view.performClick();
                    }
                }
            });
        }
    }

    private boolean isTimeOffSubAction(
            final InboxSubActionConfirmation inboxSubActionConfirmation
    ) {
        // Calling equals on the constant makes a null unique id return false instead of throwing.
        return REVIEW_VACATION_REQUESTS_INBOX_ITEM_UNIQUE_ID.equals(
            inboxSubActionConfirmation.getUniqueId()
        );
    }

    /**
     * Method for checking if the current InboxSubAction is a TalentInboxAction.
     *
     * @param inboxSubActionConfirmation a {@link InboxSubActionConfirmation} object to examine
     * @return - true if its a InboxSubAction with a recognized talent inbox item unique id.
     */
    private boolean isTalentSubAction(
            InboxSubActionConfirmation inboxSubActionConfirmation
    ) {
        String uniqueId = inboxSubActionConfirmation.getUniqueId();
        // Null or empty ids are rejected first; other ids must match one of the three constants
        // exactly, including case.
        if (TextUtilities.isNullOrEmpty(uniqueId)) {
            return false;
        }

        return uniqueId.equals(REVIEW_REVIEWER_INVITE_TALENT_INBOX_ITEM_UNIQUE_ID)
                || uniqueId.equals(LEGACY_REVIEW_INVITE_TALENT_INBOX_ITEM_UNIQUE_ID)
                || uniqueId.equals(LEGACY_REVIEW_SUMMARY_TALENT_INBOX_ITEM_UNIQUE_ID);
    }

    private void setupArchiveActionOnlySubAction(View cta) {
        // Replaces any earlier listener on the view. Each tap validates, disables the button,
        // shows progress and sends the save request. Success reports the task as archived and
        // closes the screen; failure restores the button and shows a network error alert.
        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Checked on each tap, so the entered values are validated and copied into the
                // subaction before it is sent.
                if (!subActionView.checkSubActionValidAndUpdate(inboxSubAction)) {
                    return;
                }
                // Disabled before sending so repeated taps cannot queue duplicate saves. It is
                // re-enabled only on error, because success closes the screen.
                view.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                mPendingRequests.add(
                    Dependencies.instance().requester().saveSubActionRequest(
                        inboxSubAction,
                        new Response.Listener<InboxAction>() {
                            @Override
                            public void onResponse(InboxAction response) {
                                // set the InboxAction as archived, update the model, and close Activity
                                if (DemoUtil.isRunningDemo()) {
                                    EssentialInboxData.sharedInstance().getCurrentInboxAction()
                                            .setIsArchived(true);
                                    EssentialInboxData.onNewInboxAction(
                                        EssentialInboxData.sharedInstance()
                                            .getCurrentInboxAction(),
                                        "archived"
                                    );
                                } else {
                                    EssentialInboxData.onNewInboxAction(
                                        response,
                                        "archived"
                                    );
                                    // num_tasks counts the subactions on the server reply, or 0
                                    // when it has none.
                                    Dependencies.instance().analytics().track(
                                        "inbox_action_completed",
                                        new Properties().putValue("id", response.getId())
                                        .putValue(
                                            "num_tasks",
                                            response.getSubActions() == null
                                                ? 0 : response.getSubActions().size()
                                        )
                                    );
                                }
                                progressBar.setVisibility(View.GONE);
                                finish();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressBar.setVisibility(View.GONE);
                                view.setEnabled(true);
                                AlertDialogUtil.displayNetworkErrorAlert(
                                    error,
                                    getApplicationContext(),
                                    ResUtil.getString(R.string.task_failed)
                                );
                            }
                        }
                    )
                );
            }
        });
    }

    private void setupMultipleSubActions(final List<InboxSubAction> subActions) {
        // This repeats the null guard of setupSubActions so the method can stand alone.
        if (subActions == null) {
            return;
        }

        displaySingleSubAction(false);
        numberSubActions.setVisibility(View.VISIBLE);
        // For example, three subactions format the number_tasks string with 3, giving the header
        // over the list.
        numberSubActions.setText(
            ResUtil.getString(R.string.number_tasks, subActions.size()));

        InboxSubActionAdapter adapter = new InboxSubActionAdapter(subActions);
        subActionsRecyclerView.setAdapter(adapter);
        subActionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));
    }

    @Subscribe
    public void handleInboxData(EssentialInboxData.InboxItemEvent event) {
        if (event != null && event.getResult() != null) {
            InboxAction inboxAction = event.getResult().getInboxAction();
            if (inboxAction.isArchived()) {
                Dependencies.instance().analytics().track(
                    inboxAction.isCannotComplete()
                    ? "inbox_action_could_not_be_completed"
                    : "inbox_action_completed",
                    new Properties().putValue("id", inboxAction.getId())
                    .putValue("num_tasks", inboxAction.getSubActions() == null
                        ? 0 : inboxAction.getSubActions().size())
                );

                // finish() does not leave the method, so the adapter refresh below still runs for
                // an archived task.
                finish();
            }

            List<InboxSubAction> subActions = inboxAction.getSubActions();
            // A non-null subaction list replaces the list adapter with a fresh one. The layout
            // manager set earlier is kept.
            if (subActions != null) {
                InboxSubActionAdapter adapter = new InboxSubActionAdapter(subActions);
                subActionsRecyclerView.setAdapter(adapter);
            }
        }
    }

    private void displaySingleSubAction(boolean isVisible) {
        // Exactly one of the two subaction layouts is visible at a time. Focusable-in-touch-mode
        // on the root is enabled only when the multiple-subaction list is shown.
        singleSubActionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        multipleSubActionsLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        inboxActionLayout.setFocusableInTouchMode(!isVisible);
    }
}
