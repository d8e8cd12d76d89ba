/*
 * Declares storage operations for AssessmentQuestionsData: batch insert, response update by
 * assessment id, delete-all, and lookup by assessment id.
 */
package com.prilato.nha2.Database.Dao;

import com.prilato.nha2.Database.Model.AssessmentQuestionsData;

public interface AssessmentQuestionDao {
    public void insertAssessmentQuestionData(AssessmentQuestionsData... assessmentQuestionsData);

    void updateAssessmentResponse(int assessmentId,String questionData,int status);

    void deleteAssessment();

    AssessmentQuestionsData getSavedAssessmentDataByAssessmentId(int assessmentId);
}
