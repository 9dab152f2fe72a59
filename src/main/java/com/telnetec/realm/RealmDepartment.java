package com.telnetec.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted department an employee belongs to, stored inside {@link RealmEmployee} from
 * the "department" object of the employee JSON.
 */
public class RealmDepartment extends RealmObject {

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
