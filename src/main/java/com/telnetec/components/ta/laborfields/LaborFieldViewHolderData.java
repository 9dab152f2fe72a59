/*
 * Carries one row's labor field together with the list-wide selection, so the row can check itself
 * by comparing ids. The selection may be null when nothing has been chosen.
 */
package com.telnetec.components.ta.laborfields;

public class LaborFieldViewHolderData {
    private LaborField currentLaborField;
    private LaborField selectedLaborField;

    public LaborFieldViewHolderData(LaborField currentLaborField, LaborField selectedLaborField) {
        this.currentLaborField = currentLaborField;
        this.selectedLaborField = selectedLaborField;
    }

    public LaborField getCurrentLaborField() {
        return currentLaborField;
    }

    public LaborField getSelectedLaborField() {
        return selectedLaborField;
    }
}
