package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Phone kind.
 */
public class PhoneQuestion extends BaseQuestion {
}
