package com.prilato.nha2.Utilties;

/**
 * A reference to another question by its GUI id.
 */
public class QuesRef {
    private String ques_ref_id;

    public String getQues_ref_id() {
        return ques_ref_id;
    }
}
