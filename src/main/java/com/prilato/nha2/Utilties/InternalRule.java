package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * A question's own rule: whether it asks for an image and for an NC reply ("true" or "false"),
 * and per option whether the image button shows. A form that leaves a flag out reads "false".
 */
public class InternalRule {
    private String is_image_capture = "false";
    private String is_nc_capture = "false";
    private ArrayList<OptionRule> option_rule = new ArrayList<>();

    public String getIs_image_capture() {
        return is_image_capture;
    }

    public String getIs_nc_capture() {
        return is_nc_capture;
    }

    public ArrayList<OptionRule> getOption_rule() {
        return option_rule;
    }
}
