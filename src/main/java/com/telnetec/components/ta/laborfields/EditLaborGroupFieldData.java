/*
 * Pairs a labor group with the field shown as selected in its edit row. The field is settable so
 * the adapter can replace the placeholder once it finds a matching selection.
 */
package com.telnetec.components.ta.laborfields;

public class EditLaborGroupFieldData {
    LaborGroup laborGroup;
    LaborField selectedField;


    public EditLaborGroupFieldData(LaborGroup laborGroup, LaborField selectedField) {
        this.laborGroup = laborGroup;
        this.selectedField = selectedField;
    }

    public LaborGroup getLaborGroup() {
        return laborGroup;
    }

    public LaborField getSelectedField() {
        return selectedField;
    }

    public void setSelectedField(LaborField selectedField) {
        this.selectedField = selectedField;
    }
}
