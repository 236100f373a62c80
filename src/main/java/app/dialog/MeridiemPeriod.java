/*
 * Selects which radio button the date dialog checks for February 29.
 */
package app.dialog;

public enum MeridiemPeriod {
    AM,
    PM
}
