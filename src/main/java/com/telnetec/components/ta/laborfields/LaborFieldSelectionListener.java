/*
 * Callback through which a tapped row hands its labor field to the selection screen.
 */
package com.telnetec.components.ta.laborfields;

public interface LaborFieldSelectionListener {
    void onLaborFieldSelected(LaborField selectedLaborField);
}
