/*
 * Callback interface that hands over the VacationModel row a user tapped.
 */
package com.telnetec.components.pto.overview.vacations;

public interface VacationSelectedListener {
  void onVacationModelSelected(VacationModel vacationModel);
}
