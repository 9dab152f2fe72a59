/*
 * Wraps the paged JSON response of project codes; getObjects holds the codes that the selection
 * screens list.
 */
package com.telnetec.components.ta.projectcodes;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;
import com.telnetec.models.Meta;

import java.util.List;

public class ProjectCodes extends JsonModel {
    public static final Parcelable.Creator<ProjectCodes> CREATOR = new JsonParcelableCreator<>(ProjectCodes.class);

    /**
     * May be null if the JSON has no objects; the adapter then reports zero items.
     */
    private List<ProjectCode> objects;
    private Meta meta;

    public List<ProjectCode> getObjects() {
        return objects;
    }

    public void setObjects(List<ProjectCode> objects) {
        this.objects = objects;
    }
}
