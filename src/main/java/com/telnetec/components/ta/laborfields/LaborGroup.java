/*
 * Serializable model of a labor group, whose fields are stored in groupDetails and returned by
 * getLaborFields. The edit activity reads a list of these from its intent extras and matches them
 * by id.
 */
package com.telnetec.components.ta.laborfields;

import java.io.Serializable;
import java.util.List;

public class LaborGroup implements Serializable {

    private String description;
    private int companyId;
    private boolean enabled;
    private boolean isSystemType;
    private int id;
    private String memberType;
    private List<LaborField> groupDetails;
    private String name;

    /**
     * Scans the fields in order and returns the first one with the given id, or null when none has
     * it (for example, -1 from an absent extra). Throws if the group's field list is null; the
     * activity checks for that before calling.
     */
    public LaborField getSelectedLaborField(int laborFieldSelectedId){
        for (LaborField laborField : getLaborFields()) {
            if(laborField.getId() == laborFieldSelectedId)
                return laborField;
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public int getCompanyId() {
        return companyId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMemberType() {
        return memberType;
    }

    public List<LaborField> getLaborFields() {
        return groupDetails;
    }

    public boolean isSystemType() {
        return isSystemType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
