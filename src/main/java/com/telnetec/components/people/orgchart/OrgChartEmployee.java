/*
 * Pairs an employee record with a count of that person's reports, so each subordinate tile can
 * show its badge without querying again.
 */
package com.telnetec.components.people.orgchart;

import com.telnetec.realm.RealmEmployee;

public class OrgChartEmployee {

  private RealmEmployee realmEmployee;
  /**
   * Drives the tile's badge: zero hides it, and any other value is shown as a number.
   */
  private int numberReports;

  public OrgChartEmployee(RealmEmployee realmEmployee, int numberReports) {
    this.realmEmployee = realmEmployee;
    this.numberReports = numberReports;
  }

  public RealmEmployee getRealmEmployee() {
    return realmEmployee;
  }

  public void setRealmEmployee(RealmEmployee realmEmployee) {
    this.realmEmployee = realmEmployee;
  }

  public int getNumberReports() {
    return numberReports;
  }

  public void setNumberReports(int numberReports) {
    this.numberReports = numberReports;
  }
}
