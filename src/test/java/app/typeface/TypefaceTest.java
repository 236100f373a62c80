/*
 * Checks font loading through a stub font provider that the setup registers in Robolectric's
 * package manager under a signed package. One test runs a TypefaceTask on TypefaceLoader.executor
 * and waits for the result to reach a FontRequestCallback through a main-looper Handler, then
 * finds the same Typeface in TypefaceLoader.typefaceCache. The others check the failure codes of
 * TypefaceLoader.requestTypeface and TypefaceCallable, the failure path of TypefaceResultCallback,
 * and how that callback drains TypefaceLoader.pendingCallbacks. The cache is static, so the setup
 * evicts it before every test.
 */
package app.typeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.sync.ResultCallback;
import fontprovider.FontProviderStub;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import provider.FontRequestHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceTest {
    private static final String AUTHORITY = "org.example.fonts";
    /**
     * Installed as the package's only signature and passed as the certificate of matching
     * requests; a request with any other bytes fails with -2.
     */
    private static final byte[] CERTIFICATE = {1, 2, 3};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installFontProvider() {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = "org.example.fontapp";
        provider.name = FontProviderStub.class.getName();
        PackageInfo app = new PackageInfo();
        app.packageName = provider.packageName;
        app.providers = new ProviderInfo[] {provider};
        app.signatures = new Signature[] {new Signature(CERTIFICATE)};
        shadowOf(context.getPackageManager()).installPackage(app);
        Robolectric.buildContentProvider(FontProviderStub.class).create(provider);
        // A cache hit returns without asking the provider, so fonts left by an earlier test would
        // hide the codes checked below.
        TypefaceLoader.typefaceCache.evictAll();
    }

    /**
     * Uses the installed package name and a single certificate set holding one certificate; only
     * the authority, the query and the certificate vary per test.
     */
    private static FontRequest request(String authority, String query, byte[] certificate) {
        return new FontRequest(authority, "org.example.fontapp", query,
                Collections.singletonList(Collections.singletonList(certificate)));
    }

    @Test
    public void loadsAFontFromTheProviderOnTheWorkerAndCachesIt() throws Exception {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        Typeface[] retrieved = new Typeface[1];
        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                retrieved[0] = typeface;
            }
        };
        Handler main = new Handler(Looper.getMainLooper());
        TypefaceCallable load = new TypefaceCallable("dejavu", context, request(AUTHORITY, "DejaVu Sans", CERTIFICATE), Typeface.NORMAL, 0);
        TypefaceLoader.executor.execute(new TypefaceTask(main, load,
                new TypefaceResultCallback(0, new FontRequestHolder(callback, main)), 2));
        // The load runs on the executor's thread and its callback is posted to the main looper, so
        // this polls up to 500 times at 10 ms, about five seconds, idling the looper each time.
        for (int i = 0; i < 500 && retrieved[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(retrieved[0]);
        // The cache key is the callable's first argument, not the query.
        assertSame(retrieved[0], TypefaceLoader.typefaceCache.get("dejavu"));
        // a cache hit needs no provider
        assertSame(retrieved[0], TypefaceLoader.requestTypeface("dejavu", context, request("none", "", CERTIFICATE), 0).typeface);
    }

    @Test
    public void failuresGiveTheirCodes() {
        // Authority "none" has no installed provider and gives -1; a certificate that does not
        // match the package signature gives -2.
        assertEquals(-1, TypefaceLoader.requestTypeface("a", context, request("none", "DejaVu Sans", CERTIFICATE), 0).code);
        assertEquals(-2, TypefaceLoader.requestTypeface("b", context, request(AUTHORITY, "DejaVu Sans", new byte[] {9}), 0).code);
        // the provider's own code for a font it does not have passes through
        TypefaceResult notFound = TypefaceLoader.requestTypeface("c", context, request(AUTHORITY, "No Such Font", CERTIFICATE), 0);
        assertEquals(1, notFound.code);
        assertNull(notFound.typeface);
        // any other failure, here a missing context, is -3 when the callable catches it
        assertEquals(-3, ((TypefaceResult) new TypefaceCallable("d", null, null, 0, 1).call()).code);
    }

    @Test
    public void failureReachesTheFontRequestCallback() {
        int[] reason = {0};
        FontRequestHolder holder = new FontRequestHolder(new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRequestFailed(int code) {
                reason[0] = code;
            }
        }, new Handler(Looper.getMainLooper()));
        // A null result counts as a failure and is reported as -3; the holder posts it to its
        // handler, hence the idle before the check.
        new TypefaceResultCallback(0, holder).onResult(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-3, reason[0]);
    }

    @Test
    public void waitingCallbacksAreNotifiedOnce() {
        List<Object> received = new ArrayList<>();
        ArrayList<ResultCallback> waiting = new ArrayList<>();
        waiting.add(received::add);
        waiting.add(received::add);
        TypefaceLoader.pendingCallbacks.put("font", waiting);
        TypefaceResult result = new TypefaceResult(Typeface.DEFAULT);
        // Both waiting callbacks get the result on the first call; the second call finds nothing
        // left under "font", so the count stays at two.
        new TypefaceResultCallback(1, "font").onResult(result);
        new TypefaceResultCallback(1, "font").onResult(result);
        assertEquals(2, received.size());
        assertSame(result, received.get(1));
    }
}
