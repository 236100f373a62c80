package views;

/**
 * Told about a view by a kind 3 TypefaceTask.
 */
public interface ViewCallback {
}
