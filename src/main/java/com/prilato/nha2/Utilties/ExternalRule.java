package com.prilato.nha2.Utilties;

import java.util.ArrayList;

/**
 * A question's rule on other questions: each option rule names the questions that its option
 * hides while selected.
 */
public class ExternalRule {
    private ArrayList<OptionRule> option_rule = new ArrayList<>();

    public ArrayList<OptionRule> getOption_rule() {
        return option_rule;
    }
}
