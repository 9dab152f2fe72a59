/*
 * Holds a project code parsed from JSON and made parcelable through JsonParcelableCreator. Its id
 * is a numeric string that the selection screens parse into an int. getDisplayCode builds the row
 * label from the code and the description.
 */
package com.telnetec.components.ta.projectcodes;

import android.os.Parcelable;
import android.text.TextUtils;

import com.telnetec.components.R;
import com.telnetec.models.JsonModel;
import com.telnetec.utils.ResUtil;

public class ProjectCode extends JsonModel {
    /**
     * Parcel creator that lets instances travel in intents and bundles.
     */
    public static final Parcelable.Creator<ProjectCode> CREATOR = new JsonParcelableCreator<>(ProjectCode.class);

    private int                             resource_uri;
    private String                          id;
    private String                          code;
    private int                             taCompany;
    private int                             taCompany_id;
    private String                          description;
    private String                          state;
    private int index;

    /**
     * Only id, code and description are set; the other fields keep Java defaults (0 or null).
     */
    public ProjectCode(String projectCodeId, String projectCode, String projectCodeDescription) {
        this.code = projectCode;
        this.description = projectCodeDescription;
        this.id = projectCodeId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * If either part is empty, it returns the one that is not empty; for example, code "A1" with
     * no description gives "A1". If both are empty, it returns the description. If both are
     * present, they are combined through the dates_range string resource.
     */
    public String getDisplayCode() {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(description)) {
            return TextUtils.isEmpty(code) ? description : code;
        } else {
            return ResUtil.getString(R.string.dates_range, code, description);
        }
    }
}
