package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * Reads the sections of a stored form.
 */
public class Parser {

    /**
     * Returns the section of that name, or null when the form has none.
     */
    public Section getSectionQuestions(String sectionName, GetJsonQuestionData questionData) {
        for (Section section : questionData.getSections()) {
            if (section.getSection_name().equalsIgnoreCase(sectionName)) {
                return section;
            }
        }
        return null;
    }

    /**
     * The sections as the section list shows them.
     */
    public ArrayList<SectionProp> getSections(GetJsonQuestionData questionData) {
        ArrayList<SectionProp> sections = new ArrayList<>();
        for (Section section : questionData.getSections()) {
            sections.add(new SectionProp(section.getId(), section.getSection_name(), section.getQuestions().size(), section.getStatus()));
        }
        return sections;
    }
}
