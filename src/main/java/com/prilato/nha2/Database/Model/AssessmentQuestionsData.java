/*
 * Plain holder of one stored assessment's form: keys to the assessment, hospital and form, the
 * form guid and the form JSON. AllocationActivity fills it from an allocation row and the fetched
 * form. MainActivity reads it back by assessment id.
 */
package com.prilato.nha2.Database.Model;

/**
 * The stored published form of one assessment: questionData holds the form JSON with the answers
 * and section statuses saved so far. Kept in table assessmentQuestionsData by
 * AssessmentQuestionDao_Impl.
 */
public class AssessmentQuestionsData {
    private int id;
    /**
     * Taken from the allocation row's pkid.
     */
    private int hospitalId;
    private int assessmentId;
    /**
     * Gson JSON of a GetJsonQuestionData; MainActivity parses it back to list the sections.
     */
    private String questionData;
    private int formId;
    /**
     * Taken from the fetched form's form_guid and saved as FORM_GU_ID when the assessment opens.
     */
    private String formGuId;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public String getQuestionData() {
        return questionData;
    }

    public void setQuestionData(String questionData) {
        this.questionData = questionData;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public String getFormGuId() {
        return formGuId;
    }

    public void setFormGuId(String formGuId) {
        this.formGuId = formGuId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
