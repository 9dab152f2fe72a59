/*
 * Bundles the PTO accounts and vacation types from one response into a single object that can
 * travel as a Parcelable through JsonParcelableCreator; the setters replace the list references
 * and the getters return them unchanged.
 */
package com.telnetec.components.pto.account;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class PtoAccountsAndVacationTypes extends JsonModel {
    public static final Parcelable.Creator<PtoAccountsAndVacationTypes> CREATOR =
            new JsonParcelableCreator<PtoAccountsAndVacationTypes>(PtoAccountsAndVacationTypes.class);

    private List<PtoAccount> ptoAccounts;
    private List<VacationType> vacationTypes;

    public List<PtoAccount> getPtoAccounts(){
        return ptoAccounts;
    }

    public void setPtoAccounts(List<PtoAccount> ptoAccounts){
        this.ptoAccounts = ptoAccounts;
    }

    public List<VacationType> getVacationTypes() { return vacationTypes; }

    public void setVacationTypes(List<VacationType> vacationTypes) { this.vacationTypes = vacationTypes; }
}
