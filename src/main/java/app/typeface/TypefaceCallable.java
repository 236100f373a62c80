/*
 * Wraps a TypefaceLoader.requestTypeface call as a Callable. Kind 0 lets exceptions escape, while
 * any other kind turns every Throwable into TypefaceResult(-3).
 */
package app.typeface;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public final class TypefaceCallable implements Callable {

    public final int kind;

    public final String id;

    public final Context context;

    public final int style;

    public final FontRequest request;

    public TypefaceCallable(final String id, final Context context, final FontRequest request, final int style, final int kind) {
        this.kind = kind;

        this.id = id;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    public final TypefaceResult loadTypeface() {
        switch (this.kind) {
            case 0:
                return TypefaceLoader.requestTypeface(this.id, this.context, this.request, this.style);
            default:
                // Catching Throwable rather than Exception also converts errors, so for these
                // kinds call() always returns a result and never throws.
                try {
                    return TypefaceLoader.requestTypeface(this.id, this.context, this.request, this.style);
                } catch (final Throwable ignored) {
                    return new TypefaceResult(-3);
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return loadTypeface();
            default:
                return loadTypeface();
        }
    }
}
