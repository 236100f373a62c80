package callbacks;

/**
 * Marks the activity whose date the date picker dialog sets.
 */
public interface MainActivityCallback {
}
