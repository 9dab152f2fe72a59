/*
 * Holds the account type, routing number and account number of a bank sub-action as strings, with
 * plain accessors, and is rebuilt from a parcel through the JsonModel creator.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

/**
 * Bank account sub-action. bankAccountType is "checking" or "savings"; the routing and account
 * numbers are kept as text.
 */
public class InboxSubActionBank extends InboxSubAction {
    /**
     * Android finds the parcel creator by this exact field name, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<InboxSubActionBank> CREATOR = new JsonModel.JsonParcelableCreator<>(
            InboxSubActionBank.class);
    private String bankAccountType;
    /**
     * A String keeps leading zeros that a numeric type would drop.
     */
    private String bankRoutingNumber;
    private String bankAccountNumber;

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getBankRoutingNumber() {
        return bankRoutingNumber;
    }

    public void setBankRoutingNumber(String bankRoutingNumber) {
        this.bankRoutingNumber = bankRoutingNumber;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}
