package v1;

/**
 * Holds the time corrections of a lunar calculation; LunarCalculator applies none yet.
 */
public final class TimeCorrection {
}
