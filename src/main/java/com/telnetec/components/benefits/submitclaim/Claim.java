/*
 * Holds the fields of one expense claim as the claim steps fill it in. ClaimDetailsFragment writes
 * the organization, description and amount, and ClaimCalendarFragment writes the date and account
 * type, both on the instance returned by EssentialClaimData.getClaim().
 */
package com.telnetec.components.benefits.submitclaim;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class Claim extends JsonModel {
    /**
     * Parcelable creator built by JsonParcelableCreator for the Claim class.
     */
    public static final Parcelable.Creator<Claim> CREATOR = new JsonParcelableCreator<>(Claim.class);

    private float amount;
    private String organizationName;
    private String serviceDescription;
    private String receiptImageURL;
    /**
     * Stored as text; ClaimCalendarFragment writes it in the yyyy-MM-dd'T'HH:mm:ss'Z' UTC pattern.
     */
    private String date;
    private String accountType;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setReceiptImageURL(String receiptImageURL) {
        this.receiptImageURL = receiptImageURL;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
