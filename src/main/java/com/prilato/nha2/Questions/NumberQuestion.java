package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Number kind.
 */
public class NumberQuestion extends BaseQuestion {
}
