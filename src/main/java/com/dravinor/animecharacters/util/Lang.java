/*
 * Chooses between Spanish and English text through one static language setting shared by every
 * caller.
 */
package com.dravinor.animecharacters.util;

public class Lang {
    // 0 para Español, 1 para Inglés
    public static int CURRENT_LANGUAGE = 0;

    public static String get(String es, String en) {
        if (CURRENT_LANGUAGE == 0) return es;
        // Any id other than 0, not only 1, falls through to English.
        return en;
    }

    public static void setLanguage(int idLang) {
        CURRENT_LANGUAGE = idLang;
    }

    public static boolean isSpanish() {
        return CURRENT_LANGUAGE == 0;
    }
}
