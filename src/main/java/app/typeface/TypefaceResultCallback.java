/*
 * Delivers a TypefaceResult chosen by kind. Kind 0 passes it straight to a FontRequestHolder
 * target. Any other kind treats target as a font id and fans the result out to every
 * ResultCallback waiting on that id in TypefaceLoader.pendingCallbacks.
 */
package app.typeface;

import provider.FontRequestHolder;

import app.sync.ResultCallback;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class TypefaceResultCallback implements ResultCallback {

    public final int kind;

    public final Object target;

    public TypefaceResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatchResult(final TypefaceResult result) {

        switch (this.kind) {
            case 0:
                // Null is replaced with TypefaceResult(-3) only here; the fan-out path passes null
                // through unchanged.
                final TypefaceResult nonNullResult = result == null ? new TypefaceResult(-3) : result;
                ((FontRequestHolder)(this.target)).onTypefaceResult(nonNullResult);
                return;
        }

        final ArrayList<ResultCallback> callbacks;
        synchronized (TypefaceLoader.lock) {
            final SimpleArrayMap pendingReplies = TypefaceLoader.pendingCallbacks;
            callbacks = (ArrayList<ResultCallback>)pendingReplies.getOrDefault((String)this.target, null);
            if (callbacks == null) {
                return;
            }
            // Removing the list under the lock means a second dispatch for the same id finds
            // nothing. The callbacks themselves run after the lock is released.
            pendingReplies.remove((String)this.target);
        }
        for (int i = 0; i < callbacks.size(); ++i) {
            callbacks.get(i).onResult(result);
        }
    }

    @Override
    public final void onResult(final Object result) {
        switch (this.kind) {
            case 0:
                this.dispatchResult((TypefaceResult) result);
                return;
        }
        this.dispatchResult((TypefaceResult) result);
    }

}
