/*
 * Builds the question objects for one section of a stored form. Parser finds the section by name,
 * each question's ques_type picks one of nine BaseQuestion subclasses, and the parsed question's
 * fields are copied onto it. One shared instance is handed out by getRepository, created on first
 * use under the class lock. It keeps no state between calls, so each call returns a new list.
 */
package com.prilato.nha2.Repository;

import com.prilato.nha2.Questions.BaseQuestion;
import com.prilato.nha2.Questions.CheckBoxQuestion;
import com.prilato.nha2.Questions.DateQuestion;
import com.prilato.nha2.Questions.EmailQuestion;
import com.prilato.nha2.Questions.LocationQuestion;
import com.prilato.nha2.Questions.NumberQuestion;
import com.prilato.nha2.Questions.PhoneQuestion;
import com.prilato.nha2.Questions.PhotographQuestion;
import com.prilato.nha2.Questions.RadioButtonQuestion;
import com.prilato.nha2.Questions.TextQuestion;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.Parser;
import com.prilato.nha2.Utilties.Question;
import com.prilato.nha2.Utilties.Section;

import java.util.ArrayList;

/**
 * Turns a form section's questions into the BaseQuestion kinds that QuestionViewHolder draws.
 */
public class Repository {
    private static Repository mRepository;

    /**
     * synchronized keeps two threads calling at once from creating two instances.
     */
    public static synchronized Repository getRepository() {
        if (mRepository == null) {
            mRepository = new Repository();
        }
        return mRepository;
    }

    /**
     * One BaseQuestion per question of the named section, of the kind its ques_type names; an
     * empty list when the form has no such section. A question of another type is left out.
     */
    public ArrayList<BaseQuestion> getQuestionListForSectionLive(GetJsonQuestionData questionData, String sectionName) {
        ArrayList<BaseQuestion> questionList = new ArrayList<>();
        // Parser matches the name ignoring case, so "general" finds a section named "General".
        Section section = new Parser().getSectionQuestions(sectionName, questionData);
        if (section == null) {
            return questionList;
        }
        for (Question question : section.getQuestions()) {
            // An unknown type gives null and the question is skipped, so the list can be shorter
            // than the section and list positions need not match question numbers.
            BaseQuestion baseQuestion = newQuestion(question.getQues_type());
            if (baseQuestion == null) {
                continue;
            }
            baseQuestion.setmQuestionId(question.getQues_id());
            // The gui id is also taken from ques_source_id, so it and the source id hold the same
            // value here.
            baseQuestion.setmQuestionGuiID(question.getQues_source_id());
            baseQuestion.setmQuestionSourceId(question.getQues_source_id());
            baseQuestion.setmQuestionType(question.getQues_type());
            baseQuestion.setmQuestionNo(question.getQues_no());
            baseQuestion.setmQuestionText(question.getQues_text());
            baseQuestion.setmQuestionHelpText(question.getQues_help_text());
            baseQuestion.setmIsMandatory(question.getIs_mandatory());
            baseQuestion.setQues_group_id(question.getQues_group_id());
            baseQuestion.setmOptionList(question.getOption());
            // Answer, remarks, NC flag and images come from the stored JSON, so a reopened section
            // shows what was saved into it.
            baseQuestion.setmQuestionAnswer(question.getQues_ans());
            baseQuestion.setmQuestionRemark(question.getQues_remark());
            baseQuestion.setmQuestionNcRemark(question.getQues_nc_remark());
            baseQuestion.setIsnc(question.getIsnc());
            baseQuestion.setmQuestionImageUrl(question.getQues_image_url());
            baseQuestion.setImageList(question.getImageList());
            baseQuestion.setmInternalRule(question.getInternal_rule());
            baseQuestion.setmExternalRule(question.getExternal_rule());
            questionList.add(baseQuestion);
        }
        return questionList;
    }

    private BaseQuestion newQuestion(String type) {
        // A String switch matches exactly and by case, so "single choice" falls to default and is
        // dropped; a null type throws NullPointerException.
        switch (type) {
            case "Single Choice":
                return new RadioButtonQuestion();
            case "Multiple Choice":
                return new CheckBoxQuestion();
            case "Text":
                return new TextQuestion();
            case "Number":
                return new NumberQuestion();
            case "Phone":
                return new PhoneQuestion();
            case "Email":
                return new EmailQuestion();
            case "Date":
                return new DateQuestion();
            case "Photograph":
                return new PhotographQuestion();
            case "Location":
                return new LocationQuestion();
            default:
                return null;
        }
    }
}
