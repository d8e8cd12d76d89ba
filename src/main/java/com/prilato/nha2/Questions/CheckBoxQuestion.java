package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its CheckBox kind.
 */
public class CheckBoxQuestion extends BaseQuestion {
}
