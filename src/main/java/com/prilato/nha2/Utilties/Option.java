package com.prilato.nha2.Utilties;

/**
 * One option of a choice question. A group_id other than 0 shows the questions of that group
 * while the option is selected.
 */
public class Option {
    private String value;
    private String guid;
    private boolean is_selected;
    private int group_id;

    public String getValue() {
        return value;
    }

    public String getGuid() {
        return guid;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public int getGroup_id() {
        return group_id;
    }
}
