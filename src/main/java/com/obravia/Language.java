/*
 * Lists the app's languages, each paired with a language code, and answers whether a given code is
 * one of them.
 */
package com.obravia;

public enum Language {
    EN("en"),
    VI("vi"),
    CN("zh"),
    KO("ko"),
    JAP("ja"),
    INDIA("hi"),
    FRANCE("fr"),
    GERMANY("de"),
    SPAIN("es"),
    RU("ru"),
    AR("ar"),
    PORTUGAL("pt"),
    INDO("in"),
    UR("ur"),
    SW("sw"),
    TR("tr"),
    PA("pa"),
    MALAY("ms"),
    IT("it"),
    THAI("th");
    public String code;

    Language(String code) {
        this.code = code;
    }

    /**
     * Matching is exact and case-sensitive, so "EN" and "en-US" give false, and so does a null
     * code.
     */
    public static boolean containsLanguage(String code) {
        for (Language language : values()) {
            String message = "containLanguage: " + language.code;
            if (language.code.equals(code)) return true;
        }
        return false;
    }
}
