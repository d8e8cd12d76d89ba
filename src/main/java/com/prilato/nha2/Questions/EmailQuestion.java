package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Email kind.
 */
public class EmailQuestion extends BaseQuestion {
}
