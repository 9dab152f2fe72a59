/*
 * Wraps a list of benefit accounts, held in a field named objects but exposed as the benefit
 * account list, and parcelable like BenefitAccount.
 */
package com.telnetec.components.benefits;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class BenefitPages extends JsonModel {

    public static final Parcelable.Creator<BenefitPages> CREATOR = new JsonParcelableCreator<BenefitPages>
            (BenefitPages.class);

    private List<BenefitAccount> objects;

    public List<BenefitAccount> getBenefitAccountList() {
        return objects;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setBenefitAccountList(List<BenefitAccount> benefitAccountList) {
        this.objects = benefitAccountList;
    }
    
}
