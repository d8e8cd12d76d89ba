package com.prilato.nha2.Questions;

/**
 * A question that QuestionViewHolder draws as its RadioButton kind.
 */
public class RadioButtonQuestion extends BaseQuestion {
}
