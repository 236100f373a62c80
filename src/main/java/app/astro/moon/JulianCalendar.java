/*
 * Holds a Julian day and a month-length table, both filled by the caller; construction leaves
 * julianDay at 0 and the table at common-year lengths.
 */
package app.astro.moon;

/**
 * The Julian day a year starts from and the lengths of its months.
 */
public final class JulianCalendar {
	public long julianDay;
	/**
	 * Twelve months and a thirteenth entry, 0, that closes the table.
	 */
	public final int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 0 };

	/**
	 * February's 28 days stand for every year; the caller sets 29 in a leap year.
	 */
	public JulianCalendar(int year) {
	}
}
