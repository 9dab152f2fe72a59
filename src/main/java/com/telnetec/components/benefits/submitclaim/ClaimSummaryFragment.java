/*
 * Final step of the claim flow: it titles the page by account type, lists the claim's fields and
 * shows the receipt thumbnail, which can be zoomed. The rows and the receipt are filled in
 * finishInitialization, from the Claim and bitmap that earlier steps stored in EssentialClaimData.
 * Submit posts the claim only when the hosting StepsPagerActivity is both editable and edited;
 * otherwise it just completes the step. A successful submit completes the step only after its
 * dialog is dismissed.
 */
package com.telnetec.components.benefits.submitclaim;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ClaimSummaryFragment extends StepsPagerFragment {
    /**
     * Holds the submit request so onDestroy can cancel it.
     */
    private List<Request> mPendingRequests = new ArrayList<>();

    private RecyclerView entriesRecyclerView;
    private ProgressBar progressBar;
    private ClickableTextView submit;
    private ArrayList<ClaimEntry> claimEntries;
    private RelativeLayout receiptLayout;
    private ImageView receiptThumbnail;
    private ImageView largeImage;
    private FrameLayout containerLayout;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_summary, container, false);
        title = ViewFinder.byId(view, R.id.title);
        entriesRecyclerView = ViewFinder.byId(view, R.id.entries_recycler_view);
        submit = ViewFinder.byId(view, R.id.submit_for_approval);
        progressBar = ViewFinder.byId(view, R.id.progress_bar);
        receiptLayout = ViewFinder.byId(view, R.id.receipt_layout);
        receiptThumbnail = ViewFinder.byId(view, R.id.receipt_thumbnail);
        largeImage = ViewFinder.byId(view, R.id.large_image);
        containerLayout = ViewFinder.byId(view, R.id.container);

        // set title based on account type
        String accountType = EssentialClaimData.sharedInstance().getBenefitAccount().getAccountType();
        // Account types other than the two listed leave titleResId at 0, and that value is still
        // passed to ResUtil.getString.
        int titleResId =  0;
        switch (accountType) {
            case "commuterParking":
                titleResId = R.string.commuter_parking;
                break;
            case "commuterTransit":
                titleResId = R.string.commuter_transit;
                break;
            default:
                break;
        }
        title.setText(ResUtil.getString(titleResId));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the host to StepsPagerActivity to read its editable and edited flags.
                boolean shouldSubmitClaim =
                        ((StepsPagerActivity) getActivity()).isEditable() && ((StepsPagerActivity) getActivity()).isHasBeenEdited();

                if(shouldSubmitClaim) {
                    progressBar.setVisibility(View.VISIBLE);
                    mPendingRequests.add(Dependencies.instance().requester().claimRequest(
                            EssentialClaimData.sharedInstance().getClaim(),
                            new Response.Listener<Claim>() {
                                @Override
                                public void onResponse(Claim response) {
                                    progressBar.setVisibility(View.GONE);
                                    // Submit is re-enabled on both success and failure.
                                    submit.setClickPossible(true);
                                    displayClaimSubmitSuccess();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    progressBar.setVisibility(View.GONE);
                                    submit.setClickPossible(true);
                                    AlertDialogUtil.displayNetworkErrorAlert(error, getContext(), ResUtil.getString(R.string.failed_to_submit_request));
                                }
                            }));
                } else {
                    // A claim that is not editable, or has not been edited, simply advances
                    // without a request.
                    actionComplete();
                }
            }
        });


        return view;
    }

    @Override
    public void finishInitialization() {
        Claim claim = EssentialClaimData.sharedInstance().getClaim();
        Bitmap receipt = EssentialClaimData.sharedInstance().getReceipt();

        claimEntries = new ArrayList<>();
        // If the date cannot be parsed, the purchase-date row is left out, so the list can have
        // three rows instead of four.
        try {
            claimEntries.add(new ClaimEntry(ResUtil.getString(R.string.purchase_date), DateUtil.getDate(claim.getDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM d, yyyy")));
        } catch (ParseException e) { }

        claimEntries.add(new ClaimEntry(ResUtil.getString(R.string.company_paid), claim.getOrganizationName()));
        claimEntries.add(new ClaimEntry(ResUtil.getString(R.string.description), claim.getServiceDescription()));
        // The amount goes through String.valueOf and formatToTwoDecimals, and is prefixed with
        // "$".
        claimEntries.add(new ClaimEntry(ResUtil.getString(R.string.amount), "$" + TextUtilities.formatToTwoDecimals(String.valueOf(claim.getAmount()))));

        entriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        entriesRecyclerView.setAdapter(new ClaimEntriesAdapter(claimEntries));

        // With no stored receipt, the whole receipt section is hidden.
        if(receipt == null) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptThumbnail.setImageBitmap(receipt);
            largeImage.setImageBitmap(receipt);
            receiptLayout.setVisibility(View.VISIBLE);
            receiptLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expands the thumbnail into largeImage inside the container, passing 200.
                    ViewUtil.zoomImageFromThumb(receiptThumbnail, largeImage, containerLayout, 200);
                }
            });

        }
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.summary);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (Request request : mPendingRequests) {
            request.cancel();
        }
    }

    private void displayClaimSubmitSuccess() {
        // Tapping OK dismisses the dialog, and the dismiss listener calls actionComplete once.
        new AlertDialog.Builder(getContext())
                .setTitle(ResUtil.getString(R.string.claim_submitted))
                .setMessage(ResUtil.getString(R.string.claim_submitted_body))
                .setPositiveButton(ResUtil.getString(R.string.ok), null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        actionComplete();
                    }
                })
                .show();
    }

    @Override
    public String getFragmentTag() {
        return ClaimSummaryFragment.class.toString();
    }

    /**
     * The summary step has nothing of its own to store.
     */
    @Override
    public void saveData() {

    }


    /**
     * Title and value pair for one summary row, rendered by ClaimEntriesAdapter.
     */
    public static class ClaimEntry {
        private String title;
        private String info;

        public ClaimEntry(String title, String info) {
            this.title = title;
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }


}
