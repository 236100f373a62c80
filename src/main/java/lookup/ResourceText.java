/*
 * Each call looks the array up by name at run time, putting the prefix first.
 */
package lookup;

import android.content.Context;

/**
 * The app's texts, kept as string arrays: getString(key, index) is item index of the array that
 * the key names, after the prefix.
 */
public final class ResourceText {
    public final Context context;
    public final int kind;
    /**
     * Put before every key: empty for the day's texts, "glyph_" or "tone_" in GlyphDrawables.
     */
    public String prefix = "";

    public ResourceText(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public String getString(String key, int index) {
        int id = context.getResources().getIdentifier(prefix + key, "array", context.getPackageName());
        // A missing array gives id 0, so getStringArray throws Resources.NotFoundException; an
        // index past the array's end throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(id)[index];
    }
}
