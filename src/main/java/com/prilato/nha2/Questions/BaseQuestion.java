/*
 * Mutable holder for one question's data: its text, type, answer, remarks, options, rule objects,
 * dependency ids, display flags, order and grouping values. It has no logic of its own. Every
 * getter returns the stored reference and every setter replaces it, so a list handed out can be
 * changed in place by whoever holds it. Only help text, imageList and questionToBeHide get
 * starting values; every other object field starts null and primitives start at 0 or false.
 */
package com.prilato.nha2.Questions;

import com.prilato.nha2.Utilties.ExternalRule;
import com.prilato.nha2.Utilties.InternalRule;
import com.prilato.nha2.Utilties.Option;

import java.util.ArrayList;
import java.util.List;

public class BaseQuestion {
    private String mQuestionText;
    /**
     * Starts as an empty string, so a question whose help text is never set still returns a
     * non-null value; the setter may still store null.
     */
    private String mQuestionHelpText = "";
    private String mQuestionType;
    private String mQuestionGuiID;
    private String mQuestionAnswer;
    /**
     * A boxed Boolean with three states: null until set, then true or false. Unboxing getIsnc()
     * into a boolean while it is still null throws NullPointerException.
     */
    private Boolean isnc;
    private String mQuestionNcRemark;
    private String mQuestionRemark;
    private String mQuestionImageUrl;
    private String mQuestionNo;
    /**
     * mQuestionId is a primitive and reads 0 until set, while mQuestionOrder is a boxed Long that
     * stays null, so comparing orders needs a null check first.
     */
    private int mQuestionId;
    private Long mQuestionOrder;
    /**
     * An int rather than a boolean, stored as given with no range check.
     */
    private int mIsMandatory;
    private boolean mIsDependent;
    /**
     * Starts null, unlike imageList, so a list must be set before anything is added to it.
     */
    private ArrayList<Integer> mDependentIds;
    /**
     * Both flags start false, so ismIsVisible() and ismIsEnabled() return false on a new object
     * until their setters run.
     */
    private boolean mIsVisible;
    private boolean mIsEnabled;
    private String mQuestionSourceId;
    private String mQuestionDate;
    private ArrayList<Option> mOptionList;
    /**
     * The only list that starts non-null, so getImageList can be added to at once. setImageList
     * may still replace it with null, after which the getter returns null.
     */
    private ArrayList<CapturedImages> imageList = new ArrayList<>();
    private InternalRule mInternalRule;
    private ExternalRule mExternalRule;
    private int ques_group_id;
    private String ques_serial_tag_no;

    /**
     * Package-private with no accessor here, so only code in com.prilato.nha2.Questions can reach
     * this list directly.
     */
    List<String> questionToBeHide = new ArrayList<String>();

    public Boolean getIsnc() {
        return isnc;
    }

    public void setIsnc(Boolean isnc) {
        this.isnc = isnc;
    }

    public String getmQuestionDate() {
        return mQuestionDate;
    }

    public void setmQuestionDate(String mQuestionDate) {
        this.mQuestionDate = mQuestionDate;
    }

    public String getmQuestionNo() {
        return mQuestionNo;
    }

    public void setmQuestionNo(String mQuestionNo) {
        this.mQuestionNo = mQuestionNo;
    }

    public String getmQuestionType() {
        return mQuestionType;
    }

    public void setmQuestionType(String mQuestionType) {
        this.mQuestionType = mQuestionType;
    }

    public String getmQuestionGuiID() {
        return mQuestionGuiID;
    }

    public void setmQuestionGuiID(String mQuestionGuiID) {
        this.mQuestionGuiID = mQuestionGuiID;
    }

    public String getmQuestionAnswer() {
        return mQuestionAnswer;
    }

    public void setmQuestionAnswer(String mQuestionAnswer) {
        this.mQuestionAnswer = mQuestionAnswer;
    }

    public String getmQuestionNcRemark() {
        return mQuestionNcRemark;
    }

    public void setmQuestionNcRemark(String mQuestionNcRemark) {
        this.mQuestionNcRemark = mQuestionNcRemark;
    }

    public String getmQuestionRemark() {
        return mQuestionRemark;
    }

    public void setmQuestionRemark(String mQuestionRemark) {
        this.mQuestionRemark = mQuestionRemark;
    }

    public String getmQuestionImageUrl() {
        return mQuestionImageUrl;
    }

    public void setmQuestionImageUrl(String mQuestionImageUrl) {
        this.mQuestionImageUrl = mQuestionImageUrl;
    }

    public ArrayList<Option> getmOptionList() {
        return mOptionList;
    }

    public void setmOptionList(ArrayList<Option> mOptionList) {
        this.mOptionList = mOptionList;
    }

    public String getmQuestionSourceId() {
        return mQuestionSourceId;
    }

    public void setmQuestionSourceId(String mQuestionSourceId) {
        this.mQuestionSourceId = mQuestionSourceId;
    }

    public ExternalRule getmExternalRule() {
        return mExternalRule;
    }

    public void setmExternalRule(ExternalRule mExternalRule) {
        this.mExternalRule = mExternalRule;
    }

    public InternalRule getmInternalRule() {
        return mInternalRule;
    }

    public void setmInternalRule(InternalRule mInternalRule) {
        this.mInternalRule = mInternalRule;
    }

    public int getmQuestionId() {
        return mQuestionId;
    }

    public void setmQuestionId(int mQuestionId) {
        this.mQuestionId = mQuestionId;
    }

    public Long getmQuestionOrder() {
        return mQuestionOrder;
    }

    public void setmQuestionOrder(Long mQuestionOrder) {
        this.mQuestionOrder = mQuestionOrder;
    }

    public int getmIsMandatory() {
        return mIsMandatory;
    }

    public void setmIsMandatory(int mIsMandatory) {
        this.mIsMandatory = mIsMandatory;
    }

    public boolean ismIsDependent() {
        return mIsDependent;
    }

    public void setmIsDependent(boolean mIsDependent) {
        this.mIsDependent = mIsDependent;
    }

    /**
     * Returns the live list rather than a copy, so edits by a caller change this question's
     * dependency ids.
     */
    public ArrayList<Integer> getmDependentIds() {
        return mDependentIds;
    }

    public void setmDependentIds(ArrayList<Integer> mDependentIds) {
        this.mDependentIds = mDependentIds;
    }

    public boolean ismIsVisible() {
        return mIsVisible;
    }

    public void setmIsVisible(boolean mIsVisible) {
        this.mIsVisible = mIsVisible;
    }

    public boolean ismIsEnabled() {
        return mIsEnabled;
    }

    public void setmIsEnabled(boolean mIsEnabled) {
        this.mIsEnabled = mIsEnabled;
    }

    public String getmQuestionText() {
        return mQuestionText;
    }

    public void setmQuestionText(String mQuestionText) {
        this.mQuestionText = mQuestionText;
    }

    public String getmQuestionHelpText() {
        return mQuestionHelpText;
    }

    /**
     * Passing null here discards the empty-string default, and getmQuestionHelpText then returns
     * null.
     */
    public void setmQuestionHelpText(String mQuestionHelpText) {
        this.mQuestionHelpText = mQuestionHelpText;
    }

    public ArrayList<CapturedImages> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<CapturedImages> imageList) {
        this.imageList = imageList;
    }

    public int getQues_group_id() {
        return ques_group_id;
    }

    public void setQues_group_id(int ques_group_id) {
        this.ques_group_id = ques_group_id;
    }

    public String getQues_serial_tag_no() {
        return ques_serial_tag_no;
    }

    public void setQues_serial_tag_no(String ques_serial_tag_no) {
        this.ques_serial_tag_no = ques_serial_tag_no;
    }
}
