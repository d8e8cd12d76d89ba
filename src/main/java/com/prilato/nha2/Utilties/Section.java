package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * One section of a form. status is 0 before any save, 1 when saved locally and 3 when synced.
 */
public class Section {
    private int id;
    private String section_name;
    private int status;
    private ArrayList<Question> questions = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getSection_name() {
        return section_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
