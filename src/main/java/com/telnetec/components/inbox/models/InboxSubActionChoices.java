/*
 * Sub-action model that offers a list of value/label choices and keeps the chosen value as a
 * string, its only field with a setter.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class InboxSubActionChoices extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionChoices> CREATOR = new JsonParcelableCreator<>(
            InboxSubActionChoices.class);
    private String name;
    private List<InboxSubActionChoice> choices;
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<InboxSubActionChoice> getChoices() {
        return choices;
    }

    /**
     * Each choice pairs a stored value with a display label; as a non-static inner class, it is
     * bound to an enclosing InboxSubActionChoices.
     */
    public class InboxSubActionChoice {
        String value;
        String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
