/*
 * Serializable model of one labor field within a group. Only the name has a setter, so every other
 * value keeps its Java default (0, false or null) unless populated some other way. A field is tied
 * to its group through groupTypeId.
 */
package com.telnetec.components.ta.laborfields;

import java.io.Serializable;
import java.util.List;

public class LaborField implements Serializable {

    private int id;
    private String name;
    private int createdById;
    private int companyId;
    /**
     * Compared with LaborGroup.getId() to place a selected field in its group's edit row.
     */
    private int groupTypeId;
    private String groupTypeName;
    private boolean isActive;
    private boolean isSystemGenerated;
    private List<Integer> memberIds;
    private LaborFieldDomainData domainData;


    public LaborFieldDomainData getDomainData() {
        return domainData;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public boolean isSystemGenerated() {
        return isSystemGenerated;
    }

    public List<Integer> getMemberIds() {
        return memberIds;
    }

    public int getGroupTypeId() {
        return groupTypeId;
    }

    public int getId() {
        return id;
    }

    public int getCreatedById() {
        return createdById;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * LaborField, and serializing it serializes that LaborField too.
     */
    public class LaborFieldDomainData implements Serializable{
        private String laborCode;

        public String getLaborCode() {
            return laborCode;
        }
    }

}
