/*
 * Fetches downloadable fonts through FontsContractCompat and turns the outcome into a
 * TypefaceResult, caching successful typefaces by id. requestTypeface runs synchronously on the
 * caller's thread. The class also holds a single-worker executor and a map of pending callbacks
 * that TypefaceResultCallback drains by id under lock.
 */
package app.typeface;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;


import androidx.collection.LruCache;

import androidx.collection.SimpleArrayMap;

import androidx.core.graphics.TypefaceCompat;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {

    /**
     * Holds at most 16 typefaces keyed by request id. Failures are never stored, so they are
     * fetched again on the next request.
     */
    public static final LruCache typefaceCache = new LruCache(16);

    public static final ThreadPoolExecutor executor;

    public static final Object lock = new Object();

    /**
     * Maps a font id to a list of ResultCallbacks; TypefaceResultCallback reads and removes
     * entries inside synchronized(lock).
     */
    public static final SimpleArrayMap pendingCallbacks = new SimpleArrayMap();

    public static TypefaceResult requestTypeface(final String id, final Context context, final FontRequest request, final int style) {
        final LruCache typefaceCache = TypefaceLoader.typefaceCache;
        final Typeface result = (Typeface) typefaceCache.get(id);
        final int resultCode;
        final FontInfo[] fontFamily;
        // A cache hit skips the font provider entirely.
        if (result != null) {
            return new TypefaceResult(result);
        }
        FontFamilyResult fontFamilyResult;
        try {
            fontFamilyResult = FontsContractCompat.fetchFonts(context, null, request);
        } catch (final PackageManager.NameNotFoundException unused) {
            // NameNotFoundException gives -1. Below, wrong certificates give -2 and any other
            // non-OK status gives -3.
            return new TypefaceResult(-1);
        }
        if (fontFamilyResult.getStatusCode() != FontFamilyResult.STATUS_OK) {
            if (fontFamilyResult.getStatusCode() == FontFamilyResult.STATUS_WRONG_CERTIFICATES) {
                resultCode = -2;
            } else {
                resultCode = -3;
            }
        } else {
            fontFamily = fontFamilyResult.getFonts();
            if (fontFamily == null || fontFamily.length == 0) {
                // A successful fetch with no fonts yields 1.
                resultCode = 1;
            } else {
                // The first font with a non-zero result decides: errors map to -3, other codes pass through
                int code = 0;
                int length = fontFamily.length;
                int i = 0;
                // Skips fonts whose code is OK and stops at the first that is not. For example,
                // codes [OK, 2, -5] give 2, [OK, -5, 2] give -3, and all OK leaves 0.
                while (true) {
                    if (i < length) {
                        final FontInfo fontFileInfo = fontFamily[i];
                        if (fontFileInfo.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                            if (fontFileInfo.getResultCode() < 0)
                                code = -3;
                            else
                                code = fontFileInfo.getResultCode();
                        } else {
                            i++;
                            continue;
                        }
                    }
                    break;
                }
                resultCode = code;
            }
        }
        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }

        final FontInfo[] fontFamily1 = fontFamilyResult.getFonts();


        // Builds one typeface from all fetched fonts in the requested style; a null result becomes
        // -3 and is not cached.
        final Typeface derivedTypeface = TypefaceCompat.createFromFontInfo(context, null, fontFamily1, style);

        if (derivedTypeface != null) {
            typefaceCache.put(id, derivedTypeface);
            return new TypefaceResult(derivedTypeface);
        }
        return new TypefaceResult(-3);
    }

    static {
        // Allows at most one worker thread with an unbounded queue, so tasks run one at a time.
        // With no core threads, the worker exits after 10 seconds idle.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new AppThreadFactory());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

}
