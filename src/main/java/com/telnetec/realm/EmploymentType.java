package com.telnetec.realm;

import io.realm.RealmObject;

/**
 * Realm-persisted employment type of an employee, from the "employmentType" object of the
 * employee JSON; a type of "CO" marks a contingent worker.
 */
public class EmploymentType extends RealmObject {

    private String type;

    public String getType() {
        return type;
    }
}
