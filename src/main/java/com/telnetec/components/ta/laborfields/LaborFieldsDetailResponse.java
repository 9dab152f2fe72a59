/*
 * Holds the labor groups returned in a labor fields detail response.
 */
package com.telnetec.components.ta.laborfields;

import java.util.List;

public class LaborFieldsDetailResponse {
    private List<LaborGroup> objects;

    public List<LaborGroup> getObjects() {
        return objects;
    }
}
