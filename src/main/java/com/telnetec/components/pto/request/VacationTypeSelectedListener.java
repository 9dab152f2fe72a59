/*
 * Callback through which a tapped vacation-type row reports its data to the fragment.
 */
package com.telnetec.components.pto.request;

public interface VacationTypeSelectedListener {
    void onVacationTypeSelected(RequestVacationTypeFragment.VacationTypeData vacationTypeData);
}
