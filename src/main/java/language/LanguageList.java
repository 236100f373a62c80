/*
 * Builds one LanguageItem per code, keeping the order of the codes and any duplicates; an empty
 * code stands for the system language.
 */
package language;

import java.util.ArrayList;

/**
 * The languages of the language dialog, in the order of their codes.
 */
public final class LanguageList {
    public final ArrayList<LanguageItem> languages = new ArrayList<>();

    public LanguageList(String[] codes) {
        for (String code : codes) {
            languages.add(new LanguageItem(code));
        }
    }
}
