/*
 * Callback interface that hands over one RealmEmployee chosen by the user.
 */
package com.telnetec.components.pto.overview.vacations;

import com.telnetec.realm.RealmEmployee;

public interface RealmEmployeeSelectedListener {
  void onRealmEmployeeSelected(RealmEmployee realmEmployee);
}
