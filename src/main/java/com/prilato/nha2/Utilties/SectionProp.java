package com.prilato.nha2.Utilties;

/**
 * What the section list shows of one section: its id, name, question count and status.
 */
public class SectionProp {
    private int section_id;
    private String section_name;
    private int question_length;
    private int status;

    public SectionProp(int section_id, String section_name, int question_length, int status) {
        this.section_id = section_id;
        this.section_name = section_name;
        this.question_length = question_length;
        this.status = status;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public int getQuestion_length() {
        return question_length;
    }

    public int getStatus() {
        return status;
    }
}
