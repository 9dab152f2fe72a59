package com.telnetec.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted work location of an employee, stored inside {@link RealmEmployee} from the
 * "location" object of the employee JSON.
 */
public class RealmLocation extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
