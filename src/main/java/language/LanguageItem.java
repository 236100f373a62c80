/*
 * Each item resolves its locale once, in the constructor, and keeps only the code and the
 * language's name written in that language.
 */
package language;

import android.content.res.Resources;

import java.util.Locale;

/**
 * A language the app can be shown in: its code ("en", "zh-CN", ...) and its name in itself.
 */
public final class LanguageItem {
    public final String code;
    public final String name;

    public LanguageItem(String code) {
        this.code = code;
        Locale locale = forCode(code);
        this.name = locale.getDisplayName(locale);
    }

    /**
     * The locale of a code; the empty code gives the system's language.
     */
    public static Locale forCode(String code) {
        if (code.isEmpty()) {
            // Takes the first of the system's preferred locales, so the empty code's name follows
            // the device setting.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(code);
    }

    /**
     * The code of a locale: its language, and for Chinese also its country.
     */
    public static String codeOf(Locale locale) {
        String language = locale.getLanguage();
        // zh_CN gives "zh-CN" but en_US gives just "en"; a Chinese locale with no country gives
        // "zh-".
        return "zh".equals(language) ? language + "-" + locale.getCountry() : language;
    }
}
