/*
 * An immutable outcome in which code 0 means success, so a failure needs a nonzero code or it
 * reads as a success with a null typeface.
 */
package app.typeface;

import android.graphics.Typeface;

/**
 * The outcome of a font request: a typeface with code 0, or no typeface and the failure's code.
 */
public final class TypefaceResult {

    public final Typeface typeface;

    public final int code;

    public TypefaceResult(final Typeface typeface) {
        this.typeface = typeface;
        this.code = 0;
    }

    public TypefaceResult(final int code) {
        this.typeface = null;
        this.code = code;
    }
}
