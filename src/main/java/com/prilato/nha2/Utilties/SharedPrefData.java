package com.prilato.nha2.Utilties;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session store, a preferences file of its own apart from "com.Hospital.prefs".
 */
public class SharedPrefData {
    private static final String PREFS_NAME = "com.prilato.nha2.session";

    /**
     * Stores the string value, or the int value when the string is null.
     */
    public static void saveIntoPrefs(Context context, String key, String value, int intValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.putInt(key, intValue);
        }
        editor.commit();
    }

    /**
     * Returns "" when the key is unset.
     */
    public static String getFromStringPrefs(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns 0 when the key is unset.
     */
    public static int getFromIntPrefs(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
