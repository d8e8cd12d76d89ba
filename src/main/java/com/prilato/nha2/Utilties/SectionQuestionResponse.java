/*
 * A request body that has setters but no getters. The Gson converter on the Retrofit client reads
 * the fields by reflection when saveOrUpdateAssessment sends the object, so the field names are
 * the JSON keys.
 */
package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * Body of a section sync: the assessment, form and section ids and the section's answered
 * questions.
 */
public class SectionQuestionResponse {
    private int hospital_id;
    private int form_id;
    private String form_guid;
    private int assessment_id;
    private int section_id;
    private String section_name;
    /**
     * If this is left null, Gson leaves it out of the JSON by default. Unset int ids are sent as
     * 0.
     */
    private ArrayList<Question> questions;

    public void setHospital_id(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setForm_guid(String form_guid) {
        this.form_guid = form_guid;
    }

    public void setAssessment_id(int assessment_id) {
        this.assessment_id = assessment_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }
}
