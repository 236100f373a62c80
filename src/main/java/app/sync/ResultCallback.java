/*
 * A one-method callback; the result arrives as an Object, so the receiver casts it to the type it
 * expects.
 */
package app.sync;

/**
 * Receives the result of background work.
 */
public interface ResultCallback {
    void onResult(Object result);
}
