package app.typeface;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import provider.FontRequestHolder;

import androidx.core.provider.FontsContractCompat;

import app.sync.ResultCallback;

import views.ViewCallback;

import frame.FrameCallback;

import java.util.concurrent.Callable;

/**
 * Runnable whose work is chosen by {@code kind}: 0 hands a typeface to a font request's callback,
 * 1 delivers a result to a {@link ResultCallback}, 2 runs a {@link Callable} and posts its result
 * back through a {@link Handler}, 3 checks a view, anything else attaches a view to a frame.
 */
public final class TypefaceTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The roles of first, second and third depend on kind, and run() casts them without checks, so
     * a mismatched argument fails with ClassCastException when the task runs.
     */
    public TypefaceTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores first and reads the callback from the holder in second.
                FontRequestHolder holder = (FontRequestHolder) this.second;
                Typeface tf = (Typeface) this.third;
                FontsContractCompat.FontRequestCallback callBack = holder.callback;
                // With no callback on the holder, the typeface is dropped.
                if (callBack != null) {
                    callBack.onTypefaceRetrieved(tf);
                }
                break;
            case 1:
                ((ResultCallback)(this.second)).onResult(this.third);
                break;
            case 2:
                // If the callable throws, null is posted as the result, so the callback still
                // fires. The reply runs as a kind-1 task on the handler's thread.
                Object result = null;
                try {
                    result = ((Callable)(this.second)).call();
                } catch (final Exception ignored) {
                }
                ((Handler)(this.first)).post(new TypefaceTask(this, (ResultCallback)(this.third), result, 1));
                break;
            case 3:
                final View view = (View)(this.third);
                if (view != null)  {
                    ((ViewCallback)this.first).getClass();
                }
                break;
            // Any kind not listed above ends up here.
            default:
                ((FrameCallback)(this.first)).attach((View)(this.second), (FrameLayout)(this.third));
                break;
        }
    }

}
