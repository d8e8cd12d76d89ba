/*
 * Describes one assessment entry as a mutable bean: ids, stage, dates, an assessor user, a form
 * id, a status and a list of Header1 items. The class has no logic, so each getter returns what
 * its setter last stored. Most numeric fields are Integer wrappers and stay null until set. The
 * one exception is status, a primitive int that defaults to 0.
 */
package com.prilato.nha2.Database.Model;

import java.util.List;

public class Row {
    /**
     * Because these are Integer objects, they stay null when never set. Assigning one to an int,
     * for example int id = row.getPkid(), throws NullPointerException in that case.
     */
    private Integer pkid;
    private Integer assessment_id;
    /**
     * The setter stores the caller's list reference and the getter hands that same reference back.
     * Changes made through either side are therefore seen by both.
     */
    private List<Header1> showitem ;

    private String stage ;
    private Integer stage_id ;

    /**
     * The getter sits above its field, which Java allows. status is a primitive int, so it reads
     * as 0 before setStatus rather than null.
     */
    public int getStatus() {
        return status;
    }

    private int status ;

    public List<Header1> getShowitem() {
        return showitem;
    }

    public void setShowitem(List<Header1> showitem) {
        this.showitem = showitem;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getPkid() {
        return pkid;
    }

    public void setPkid(Integer pkid) {
        this.pkid = pkid;
    }

    public Integer getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(Integer assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getAssessment_date() {
        return assessment_date;
    }

    public void setAssessment_date(String assessment_date) {
        this.assessment_date = assessment_date;
    }

    public String getAssessment_date_str() {
        return assessment_date_str;
    }

    public void setAssessment_date_str(String assessment_date_str) {
        this.assessment_date_str = assessment_date_str;
    }

    public Integer getOa_userid() {
        return oa_userid;
    }

    public void setOa_userid(Integer oa_userid) {
        this.oa_userid = oa_userid;
    }

    public String getOa_username() {
        return oa_username;
    }

    public void setOa_username(String oa_username) {
        this.oa_username = oa_username;
    }

    public Integer getStage_id() {
        return stage_id;
    }

    public void setStage_id(Integer stage_id) {
        this.stage_id = stage_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * assessment_date and assessment_date_str are set separately. Nothing derives one from the
     * other or checks that they agree.
     */
    private String assessment_date;
    private String assessment_date_str ;
    private Integer oa_userid ;
    private String oa_username ;

    public Integer getForm_id() {
        return form_id;
    }

    public void setForm_id(Integer form_id) {
        this.form_id = form_id;
    }

    private Integer form_id ;

    public String getAssessorType() {
        return assessorType;
    }

    public void setAssessorType(String assessorType) {
        this.assessorType = assessorType;
    }

    private String assessorType ;

    public String getIsmultipleAsr() {
        return ismultipleAsr;
    }

    public void setIsmultipleAsr(String ismultipleAsr) {
        this.ismultipleAsr = ismultipleAsr;
    }

    /**
     * ismultipleAsr is a String, not a boolean. Whatever text is stored comes back unchanged and
     * is not interpreted here.
     */
    private String ismultipleAsr ;

}
