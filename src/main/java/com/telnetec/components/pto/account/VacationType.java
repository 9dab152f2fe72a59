/*
 * Plain data model for one vacation type, parsed from JSON by its JsonModel parent. The request
 * screens read its string id and name to label vacations, and the CREATOR lets instances be passed
 * as Parcelables.
 */
package com.telnetec.components.pto.account;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class VacationType extends JsonModel {

  private String id;
  private String countsAs;
  private String isAvailable;
  private String name;
  private String status;
  private boolean isLocked;
  private boolean isNameUnlocked;
  private int resource_uri;
  private int order;
  private int pto_id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCountsAs() {
    return countsAs;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  // Built from the class object, so the creator can make VacationType instances when a Parcel is
  // read back.
  public static final Parcelable.Creator<VacationType> CREATOR = new JsonParcelableCreator<>(VacationType.class);

}
