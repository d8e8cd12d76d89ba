package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its Text kind.
 */
public class TextQuestion extends BaseQuestion {
}
