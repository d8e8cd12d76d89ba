/*
 * Holds one question's definition (type, number, text, help, mandatory flag, group, options)
 * together with the assessor's answer, remarks, non-conformity flag, image URL, captured images
 * and rules. Every accessor reads or writes its field directly, with no checks or copies. Only
 * some fields start with a value: text fields, lists and the internal rule are preset, while ids,
 * type, number and text stay 0 or null until set.
 */
package com.prilato.nha2.Utilties;

import com.prilato.nha2.Questions.CapturedImages;

import java.util.ArrayList;

/**
 * One question of a form section as the server publishes it and as a sync sends it back.
 * ques_source_id is the question's GUI id, the id that external rules name. Text fields that a
 * fresh form leaves out read as empty, and a missing internal rule as one that asks for nothing.
 */
public class Question {
    private int ques_id;
    private String ques_source_id;
    private String ques_type;
    private String ques_no;
    private String ques_text;
    private String ques_help_text = "";
    /**
     * A plain int flag rather than a boolean, and this class puts no limit on its value.
     */
    private int is_mandatory;
    private int ques_group_id;
    /**
     * Starts as an empty list, so a fresh question can be iterated at once; setOption(null)
     * replaces it with null, and getOption then returns null.
     */
    private ArrayList<Option> option = new ArrayList<>();
    private String ques_ans = "";
    private String ques_remark = "";
    private String remark = "";
    private String ques_nc_remark = "";
    /**
     * A boxed Boolean with no default, so getIsnc returns null until setIsnc runs, and unboxing
     * that null into a boolean throws NullPointerException.
     */
    private Boolean isnc;
    private String ques_image_url = "";
    /**
     * Also starts empty. setImageList stores the caller's list itself, so later changes to that
     * list show through getImageList.
     */
    private ArrayList<CapturedImages> imageList = new ArrayList<>();
    /**
     * setInternal_rule(null) overrides this default, so callers cannot count on a non-null rule
     * after a setter call.
     */
    private InternalRule internal_rule = new InternalRule();
    /**
     * Unlike internal_rule, this field has no default, so getExternal_rule returns null unless a
     * rule has been set.
     */
    private ExternalRule external_rule;

    public int getQues_id() {
        return ques_id;
    }

    public void setQues_id(int ques_id) {
        this.ques_id = ques_id;
    }

    public String getQues_source_id() {
        return ques_source_id;
    }

    public void setQues_source_id(String ques_source_id) {
        this.ques_source_id = ques_source_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_no() {
        return ques_no;
    }

    public String getQues_text() {
        return ques_text;
    }

    public String getQues_help_text() {
        return ques_help_text;
    }

    public int getIs_mandatory() {
        return is_mandatory;
    }

    public int getQues_group_id() {
        return ques_group_id;
    }

    public ArrayList<Option> getOption() {
        return option;
    }

    public void setOption(ArrayList<Option> option) {
        this.option = option;
    }

    public String getQues_ans() {
        return ques_ans;
    }

    public void setQues_ans(String ques_ans) {
        this.ques_ans = ques_ans;
    }

    public String getQues_remark() {
        return ques_remark;
    }

    public void setQues_remark(String ques_remark) {
        this.ques_remark = ques_remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQues_nc_remark() {
        return ques_nc_remark;
    }

    public void setQues_nc_remark(String ques_nc_remark) {
        this.ques_nc_remark = ques_nc_remark;
    }

    public Boolean getIsnc() {
        return isnc;
    }

    public void setIsnc(Boolean isnc) {
        this.isnc = isnc;
    }

    public String getQues_image_url() {
        return ques_image_url;
    }

    public void setQues_image_url(String ques_image_url) {
        this.ques_image_url = ques_image_url;
    }

    public ArrayList<CapturedImages> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<CapturedImages> imageList) {
        this.imageList = imageList;
    }

    public InternalRule getInternal_rule() {
        return internal_rule;
    }

    public void setInternal_rule(InternalRule internal_rule) {
        this.internal_rule = internal_rule;
    }

    public ExternalRule getExternal_rule() {
        return external_rule;
    }

    public void setExternal_rule(ExternalRule external_rule) {
        this.external_rule = external_rule;
    }
}
