/*
 * Success and failure are both delivered by posting to the handler, so the callback runs later on
 * the handler's thread and never inside onTypefaceResult.
 */
package provider;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

import app.typeface.TypefaceResult;
import app.typeface.TypefaceTask;

/**
 * Hands a font request's result to its callback on the handler's thread: a typeface to
 * onTypefaceRetrieved (through a kind 0 TypefaceTask), a failure's code to onTypefaceRequestFailed.
 */
public final class FontRequestHolder {

    public final FontsContractCompat.FontRequestCallback callback;

    public final Handler handler;

    public FontRequestHolder(final FontsContractCompat.FontRequestCallback callback, final Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void onTypefaceResult(final TypefaceResult result) {
        if (result.code == 0) {
            this.handler.post(new TypefaceTask(null, this, result.typeface, 0));
        } else if (this.callback != null) {
            this.handler.post(() -> this.callback.onTypefaceRequestFailed(result.code));
        }
    }
}
