package callbacks;

/**
 * Marks the activity that the language dialog restarts in the picked language.
 */
public interface OrakelHost {
}
