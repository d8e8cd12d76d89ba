package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * The rule of one option, found by its guid: whether it shows the image button, and the
 * questions it hides.
 */
public class OptionRule {
    private String guid;
    private boolean is_image_show;
    private ArrayList<QuesRef> ques_ref = new ArrayList<>();

    public String getGuid() {
        return guid;
    }

    public boolean isIs_image_show() {
        return is_image_show;
    }

    public ArrayList<QuesRef> getQues_ref() {
        return ques_ref;
    }
}
