/*
 * Resource names are built from the kind: drawables are "glyph" or "tone" followed by index + 1,
 * and texts go through a ResourceText whose prefix is set here.
 */
package lookup;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The images and texts of the seals (kind 0: glyph1 to glyph20) or the tones (kind 1: tone1 to
 * tone13), by zero-based index.
 */
public final class GlyphDrawables {
    public final Context context;
    public final String name;
    public final ResourceText texts;

    public GlyphDrawables(Context context, int kind) {
        this.context = context;
        this.name = kind == 0 ? "glyph" : "tone";
        this.texts = new ResourceText(context, kind);
        this.texts.prefix = name + "_";
    }

    /**
     * A BitmapDrawable, as the widget needs it.
     */
    public Drawable getDrawable(int index) {
        // Index 3 looks up glyph4; a name with no resource gives id 0, and getDrawable then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name + (index + 1), "drawable", context.getPackageName());
        return context.getResources().getDrawable(id, context.getTheme());
    }
}
