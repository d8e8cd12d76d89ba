package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Location kind.
 */
public class LocationQuestion extends BaseQuestion {
}
