/*
 * A checked exception that getLongitude throws while the calculated flag is false.
 */
package app.astro.moon;

public final class LunarNotReadyException extends Exception {
	public LunarNotReadyException() {
		super("Call Lunar.calcFundamentals() first.");
	}
}
