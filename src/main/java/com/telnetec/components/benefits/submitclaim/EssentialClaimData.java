/*
 * Lazily created holder shared by the steps of a claim flow, carrying the benefit account, the
 * claim under construction and the receipt bitmap between the pager's fragments. All access goes
 * through sharedInstance, which creates the instance on first use.
 */
package com.telnetec.components.benefits.submitclaim;

import android.graphics.Bitmap;

import com.telnetec.components.benefits.BenefitAccount;

public class EssentialClaimData {

    static EssentialClaimData instance;

    private BenefitAccount benefitAccount;
    private Claim claim;
    private Bitmap receipt;

    public static EssentialClaimData sharedInstance() {

        if(instance == null) {
            instance = new EssentialClaimData();
        }
        return instance;
    }

    /**
     * Drops the static reference, so the next sharedInstance call returns a fresh, empty holder;
     * callers that kept the old object still see its data.
     */
    public void clearData() {
        instance = null;
    }

    public BenefitAccount getBenefitAccount() {
        return benefitAccount;
    }

    public void setBenefitAccount(BenefitAccount benefitAccount) {
        this.benefitAccount = benefitAccount;
    }

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    public Bitmap getReceipt() {
        return receipt;
    }

    public void setReceipt(Bitmap receipt) {
        this.receipt = receipt;
    }
}
