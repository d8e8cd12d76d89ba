package com.prilato.nha2.Utilties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatConversionHelper {

    /**
     * Rewrites a date from inPattern to outPattern; a date that does not parse is returned as given.
     */
    public static String getFormatedDateTime(String date, String inPattern, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
