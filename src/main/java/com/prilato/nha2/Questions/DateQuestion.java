package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Date kind.
 */
public class DateQuestion extends BaseQuestion {
}
