package com.telnetec.models;

/**
 * One chosen filter value (a department or a work location) shown as a bubble on the time-off
 * filter screens. The id and name are those of the department or location, and the type says
 * which ("department" or "location"). A bubble that stands for every value ("All departments")
 * has no id, name or type, only a filter name to show.
 */
public class FilterDataBubble {

    private String id;
    private String name;
    private String type;
    private String filterName;
    private boolean selected;

    public FilterDataBubble(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Text shown instead of the name, set only on a bubble that stands for every value.
     */
    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
