package com.vallelia.veryfitpro.util;

import java.util.Locale;

/**
 * The phone language as the app's language code (the number in the bundled pages' names);
 * languages without a code count as English (2).
 */
public class LanguageUtil {
    public static final int ENGLISH = 2;
    private static final String[] LANGUAGES = {
            null, "zh", "en", "fr", "de", "it", "es", "ja", "pl", "cs", "ro", "lt", "nl", "sl",
            "hu", "ru", "uk", "sk", "da", "hr", "in", "ko", "hi", "pt", "tr"};

    public static int getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if ("id".equals(language)) {
            language = "in";
        }
        for (int code = 1; code < LANGUAGES.length; code++) {
            if (LANGUAGES[code].equals(language)) {
                return code;
            }
        }
        return ENGLISH;
    }

    public static boolean isZh() {
        return getLanguageCode() == 1;
    }

    public static boolean isDe() {
        return getLanguageCode() == 4;
    }
}
