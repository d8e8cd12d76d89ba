package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Photograph kind.
 */
public class PhotographQuestion extends BaseQuestion {
}
