/*
 * Runs a two-page flow for requesting a replacement of the first card in a ZfbCards intent extra:
 * a list of reasons, then a summary with the masked card number and the mailing address. onCreate
 * copies the card and address values into fields before it builds either page, because
 * createReplacementSummaryView reads them while building. Both pages sit in a
 * NonSwipeableViewPager, and displayReasonPage and displaySummaryPage set the page index (0 or 1)
 * and the action bar title together. Picking a reason stores it in reason, which submit later
 * sends with lastFourDigits; on success a dialog closes the activity.
 */
package com.telnetec.components.benefits.zfb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.adapters.CustomViewsAdapter;
import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.customviews.NonSwipeableViewPager;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ReplacementActivity extends BaseActivity {
    private ProgressBar progressBar;
    private ClickableTextView submit;
    private NonSwipeableViewPager pager;

    private ArrayList<View> customViews;
    private CustomViewsAdapter customViewsAdapter;

    /**
     * Kept as a field so the reason list's click handler can write the chosen reason into this
     * page's reason_to_replace view.
     */
    private ReplacementSummaryView replacementSummaryView;
    private String lastFourDigits;
    private String cityStateZip;
    private String addressLineOne;
    private String addressLineTwo;
    /**
     * Null until a reason is picked; displaySummaryPage is called only from the reason click
     * handler, which also sets this field.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_replacement);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getFirstCard returns null when the card list is null or empty, so the extra must hold at
        // least one card and an address at this point.
        ZfbCards zfbCards = getIntent().getParcelableExtra(ZfbActivity.ZFB_CARDS);
        lastFourDigits = zfbCards.getFirstCard().getCardNumberLastFour();
        cityStateZip = zfbCards.getEmployeeAddress().getEmployeeCityStateZip();
        addressLineOne = zfbCards.getEmployeeAddress().getEmployeeAddressLineOne();
        addressLineTwo = zfbCards.getEmployeeAddress().getEmployeeAddressLineTwo();

        pager = ViewFinder.byId(this, R.id.view_holder);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // Order matters: index 0 is the reason page and index 1 is the summary page, matching the
        // indices used by displayReasonPage, displaySummaryPage and the back handling. The reason
        // page's listener uses replacementSummaryView, which the second call assigns; the listener
        // runs only on a click, after both pages exist.
        customViews = new ArrayList<>();
        customViews.add(createReplacementReasonView());
        customViews.add(createReplacementSummaryView());

        customViewsAdapter = new CustomViewsAdapter(customViews);
        pager.setAdapter(customViewsAdapter);

        // Starts on page 0 with its matching title.
        displayReasonPage();
    }

    private ReplacementReasonView createReplacementReasonView() {
        ReplacementReasonView replacementReasonView = new ReplacementReasonView(this);

        // Row position i maps straight to reasons[i], and the localized string itself, not the
        // index, becomes reason for the request and analytics.
        final String[] reasons = {ResUtil.getString(R.string.stolen),
            ResUtil.getString(R.string.lost),
            ResUtil.getString(R.string.never_received)};
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.reason_row_basic, reasons);

        ListView list = ViewFinder.byId(replacementReasonView, R.id.vacation_type_list);
        list.setAdapter(adapter);

        ViewFinder.<ListView>byId(replacementReasonView, R.id.vacation_type_list).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The summary page is shown first, and reason is set later in the same call,
                // before any submit click can run.
                displaySummaryPage();
                reason = reasons[i];

                Properties properties = new Properties().putValue("reason", reason);
                Dependencies.instance().analytics().track("zfb_card_replacement_reason_selected", properties);

                TextView reasonToReplaceTextView = ViewFinder.byId(replacementSummaryView,R.id.reason_to_replace);
                reasonToReplaceTextView.setText(reason);
            }
        });

        return replacementReasonView;
    }

    private ReplacementSummaryView createReplacementSummaryView() {
        replacementSummaryView = new ReplacementSummaryView(this);

        // Null or empty parts are dropped so the address has no blank lines: parts "A", "" and "C"
        // join to "A\nC".
        List<String> addressLines = new ArrayList<String>();
        if (!TextUtils.isEmpty(addressLineOne)) {
            addressLines.add(addressLineOne);
        }

        if (!TextUtils.isEmpty(addressLineTwo)) {
            addressLines.add(addressLineTwo);
        }

        if (!TextUtils.isEmpty(cityStateZip)) {
            addressLines.add(cityStateZip);
        }

        String completeAddress = TextUtils.join("\n",addressLines);

        TextView cardNumberTextView = ViewFinder.byId(replacementSummaryView,R.id.card_number);
        // Only the last four digits are known here, so the other twelve are shown as fixed
        // asterisks.
        cardNumberTextView.setText("**** **** **** " + lastFourDigits);

        TextView mailingAddress = ViewFinder.byId(replacementSummaryView,R.id.mailing_address);
        mailingAddress.setText(completeAddress);

        submit = ViewFinder.byId(replacementSummaryView, R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dependencies.instance().analytics().track("replace_zfb_card_request_submitted");
                // Both response callbacks in submit hide the spinner again.
                progressBar.setVisibility(View.VISIBLE);
                submit();
            }
        });

        ViewFinder.byId(replacementSummaryView,R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the activity without sending any request.
                finish();
            }
        });

        return replacementSummaryView;
    }

        /**
         * Sends lastFourDigits and the chosen reason, and adds the request to the inherited
         * mPendingRequests. Both callbacks hide the spinner and call setClickPossible(true) on the
         * submit view before they show the result.
         */
        private void submit() {
        mPendingRequests.add(
            Dependencies.instance().requester().zfbReplacementCardRequest(lastFourDigits, reason, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                progressBar.setVisibility(View.GONE);
                submit.setClickPossible(true);
                displaySuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                submit.setClickPossible(true);
                displayError(error);
            }
        }));
    }

    /**
     * Tapping OK closes this activity, ending the flow after a successful request.
     */
    private void displaySuccess() {
        new AlertDialog.Builder(this)
            .setTitle(ResUtil.getString(R.string.replacement_card_requested))
            .setMessage(ResUtil.getString(R.string.replacement_card_requested_copy))
            .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            })
            .show();
    }

    /**
     * Shows a network error alert with a failure message specific to card replacement; the
     * activity stays on the summary page.
     */
    private void displayError(VolleyError error) {
        AlertDialogUtil.displayNetworkErrorAlert(error,this,ResUtil.getString(R.string.failed_to_request_replacement_card));
    }

    /**
     * From page 1, back returns to the reason page instead of leaving; from page 0 the default
     * behaviour applies.
     */
    @Override
    public void onBackPressed(){
        if(pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            displayReasonPage();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // Up mirrors back: from page 1 it returns to page 0, and from page 0 it finishes.
            case android.R.id.home:
                if(pager.getCurrentItem() == 0) {
                    finish();
                } else {
                    displayReasonPage();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void displayReasonPage() {
        getSupportActionBar().setTitle(ResUtil.getString(R.string.reason));
        pager.setCurrentItem(0);
    }

    private void displaySummaryPage() {
        getSupportActionBar().setTitle(ResUtil.getString(R.string.summary));
        pager.setCurrentItem(1);
    }

    /**
     * Returns the same list that backs the pager adapter, not a copy.
     */
    public ArrayList<View> getCustomViews() {
        return customViews;
    }
}
