/*
 * Claim step that collects who was paid, what for, and how much. Commuter accounts get example
 * hints, continue checks the three fields in order and calls actionComplete only when all pass,
 * and saveData copies the text into the shared Claim from EssentialClaimData, parsing the amount
 * as a float.
 */
package com.telnetec.components.benefits.submitclaim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.components.benefits.BenefitsFragment;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

public class ClaimDetailsFragment extends StepsPagerFragment {

    private EditText companyPaid;
    private EditText description;
    private EditText amount;
    private Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_details, container, false);
        companyPaid = ViewFinder.byId(view, R.id.company_paid);
        description = ViewFinder.byId(view, R.id.description);
        amount = ViewFinder.byId(view, R.id.amount);
        continueButton = ViewFinder.byId(view, R.id.continue_button);
        int companyHintId = 0;
        int descriptionHintId = 0;
        // Transit and parking accounts get matching example hints for company and description; the
        // default branch picks no hint.
        switch (EssentialClaimData.sharedInstance().getBenefitAccount().getAccountType()) {
            case BenefitsFragment.COMMUTER_TRANSIT:
                companyHintId = R.string.bay_area_rapid_transit;
                descriptionHintId = R.string.description_transit;
                break;
            case BenefitsFragment.COMMUTER_PARKING:
                companyHintId = R.string.joes_parking_lot;
                descriptionHintId = R.string.description_parking;
                break;
            default:
                break;
        }
        companyPaid.setHint(ResUtil.getString(companyHintId));
        description.setHint(ResUtil.getString(descriptionHintId));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means valid. Checks run in field order and the first failure wins; for
                // example, an empty company and an empty amount show only the company message.
                int validationMessage = 0;
                if (TextUtils.isEmpty(companyPaid.getText())) {
                    validationMessage = R.string.enter_company_paid_copy;
                } else if (TextUtils.isEmpty(description.getText())) {
                    validationMessage = R.string.enter_description_copy;
                } else if (TextUtils.isEmpty(amount.getText())) {
                    validationMessage = R.string.enter_amount_copy;
                } else if (!TextUtilities.isNumeric(amount.getText().toString())) {
                    validationMessage = R.string.enter_valid_amount_copy;
                }
                if (validationMessage == 0) {
                    actionComplete();
                } else {
                    new AlertDialog.Builder(getContext()).setMessage(ResUtil.getString(validationMessage))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null).show();
                }
            }
        });
        return view;
    }

    @Override
    public void finishInitialization() {

    }

    @Override
    public void saveData() {
        // Writes into the same Claim instance that the calendar step fills, so both steps' values
        // end up together.
        Claim claim = EssentialClaimData.sharedInstance().getClaim();
        claim.setOrganizationName(companyPaid.getText().toString());
        claim.setServiceDescription(description.getText().toString());
        claim.setAmount(Float.parseFloat(amount.getText().toString()));
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.details);
    }

    @Override
    public String getFragmentTag() {
        return ClaimDetailsFragment.class.toString();
    }
}
