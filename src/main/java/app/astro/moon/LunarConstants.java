/*
 * Holds the constant data LunarCalculator reads: five polynomial coefficient arrays that
 * evaluatePolynomial turns into angles, and a table of periodic terms that getLongitude sums. All
 * fields are static and final, and nothing here computes anything.
 */
package app.astro.moon;

/**
 * Abstract with only static fields, so it is reached through its fields rather than instantiated
 * directly.
 */
public abstract class LunarConstants {
	/**
	 * Each array lists degrees for powers 0 to 4 of time in that order, matching
	 * evaluatePolynomial, which reads exactly these five entries; at time 1 this one gives about
	 * 166.196 degrees after wrapping.
	 */
	public static final double[] meanLongitudeCoeffs = new double[] { 218.3164477,
			481267.88123421, -0.0015786, 1.85583502E-6, -1.53388349E-8 };

	/**
	 * The linear term alone is about 1236.85 turns per unit of time, so the wrap to [0, 360)
	 * discards most of the value.
	 */
	public static final double[] elongationCoeffs = new double[] { 297.8501921,
			445267.1114034, -0.0018819, 1.83194472E-6, -8.84447E-9 };

	/**
	 * The quartic coefficient is 0, so this angle is in effect a cubic in time.
	 */
	public static final double[] sunAnomalyCoeffs = new double[] { 357.5291092,
			35999.0502909, -1.536E-4, 4.08329931E-8, 0.0D };

	/**
	 * At time 0 the constant 134.9633964 is the whole result, returned as its radian equivalent.
	 */
	public static final double[] moonAnomalyCoeffs = new double[] { 134.9633964,
			477198.8675055, 0.0087414, 1.43474081E-5, -6.79717238E-8 };

	/**
	 * Like the other four arrays, it is read only through evaluatePolynomial in the
	 * LunarCalculator constructor.
	 */
	public static final double[] argLatitudeCoeffs = new double[] { 93.272095,
			483202.0175233, -0.0036539, -2.83607487E-7, 1.15833247E-9 };

	/**
	 * 60 rows, each with four small integer multipliers and two long coefficients. getLongitude's
	 * loop is fixed at 60 iterations, so a row added past the end is ignored and removing a row
	 * makes the loop throw. A 0L coefficient, as in many rows, makes that row add nothing to the
	 * matching sum.
	 */
	public static final app.astro.moon.PeriodicTerm[] periodicTerms = new app.astro.moon.PeriodicTerm[] {
			new app.astro.moon.PeriodicTerm(0, 0, 1, 0, 6288774L, -20905335L),
			new app.astro.moon.PeriodicTerm(2, 0, -1, 0, 1274027L, -3699111L),
			new app.astro.moon.PeriodicTerm(2, 0, 0, 0, 658314L, -2955968L),
			new app.astro.moon.PeriodicTerm(0, 0, 2, 0, 213618L, -569925L),
			new app.astro.moon.PeriodicTerm(0, 1, 0, 0, -185116L, 48888L),
			new app.astro.moon.PeriodicTerm(0, 0, 0, 2, -114332L, -3149L),
			new app.astro.moon.PeriodicTerm(2, 0, -2, 0, 58793L, 246158L),
			new app.astro.moon.PeriodicTerm(2, -1, -1, 0, 57066L, -152138L),
			new app.astro.moon.PeriodicTerm(2, 0, 1, 0, 53322L, -170733L),
			new app.astro.moon.PeriodicTerm(2, -1, 0, 0, 45758L, -204586L),
			new app.astro.moon.PeriodicTerm(0, 1, -1, 0, -40923L, -129620L),
			new app.astro.moon.PeriodicTerm(1, 0, 0, 0, -34720L, 108743L),
			new app.astro.moon.PeriodicTerm(0, 1, 1, 0, -30383L, 104755L),
			new app.astro.moon.PeriodicTerm(2, 0, 0, -2, 15327L, 10321L),
			new app.astro.moon.PeriodicTerm(0, 0, 1, 2, -12528L, 0L),
			new app.astro.moon.PeriodicTerm(0, 0, 1, -2, 10980L, 79661L),
			new app.astro.moon.PeriodicTerm(4, 0, -1, 0, 10675L, -34782L),
			new app.astro.moon.PeriodicTerm(0, 0, 3, 0, 10034L, -23210L),
			new app.astro.moon.PeriodicTerm(4, 0, -2, 0, 8548L, -21636L),
			new app.astro.moon.PeriodicTerm(2, 1, -1, 0, -7888L, 24208L),
			new app.astro.moon.PeriodicTerm(2, 1, 0, 0, -6766L, 30824L),
			new app.astro.moon.PeriodicTerm(1, 0, -1, 0, -5163L, -8379L),
			new app.astro.moon.PeriodicTerm(1, 1, 0, 0, 4987L, -16675L),
			new app.astro.moon.PeriodicTerm(2, -1, 1, 0, 4036L, -12831L),
			new app.astro.moon.PeriodicTerm(2, 0, 2, 0, 3994L, -10445L),
			new app.astro.moon.PeriodicTerm(4, 0, 0, 0, 3861L, -11650L),
			new app.astro.moon.PeriodicTerm(2, 0, -3, 0, 3665L, 14403L),
			new app.astro.moon.PeriodicTerm(0, 1, -2, 0, -2689L, -7003L),
			new app.astro.moon.PeriodicTerm(2, 0, -1, 2, -2602L, 0L),
			new app.astro.moon.PeriodicTerm(2, -1, -2, 0, 2390L, 10056L),
			new app.astro.moon.PeriodicTerm(1, 0, 1, 0, -2348L, 6322L),
			new app.astro.moon.PeriodicTerm(2, -2, 0, 0, 2236L, -9884L),
			new app.astro.moon.PeriodicTerm(0, 1, 2, 0, -2120L, 5751L),
			new app.astro.moon.PeriodicTerm(0, 2, 0, 0, -2069L, 0L),
			new app.astro.moon.PeriodicTerm(2, -2, -1, 0, 2048L, -4950L),
			new app.astro.moon.PeriodicTerm(2, 0, 1, -2, -1773L, 4130L),
			new app.astro.moon.PeriodicTerm(2, 0, 0, 2, -1595L, 0L),
			new app.astro.moon.PeriodicTerm(4, -1, -1, 0, 1215L, -3958L),
			new app.astro.moon.PeriodicTerm(0, 0, 2, 2, -1110L, 0L),
			new app.astro.moon.PeriodicTerm(3, 0, -1, 0, -892L, 3258L),
			new app.astro.moon.PeriodicTerm(2, 1, 1, 0, -810L, 2616L),
			new app.astro.moon.PeriodicTerm(4, -1, -2, 0, 759L, -1897L),
			new app.astro.moon.PeriodicTerm(0, 2, -1, 0, -713L, -2117L),
			new app.astro.moon.PeriodicTerm(2, 2, -1, 0, -700L, 2354L),
			new app.astro.moon.PeriodicTerm(2, 1, -2, 0, 691L, 0L),
			new app.astro.moon.PeriodicTerm(2, -1, 0, -2, 596L, 0L),
			new app.astro.moon.PeriodicTerm(4, 0, 1, 0, 549L, -1423L),
			new app.astro.moon.PeriodicTerm(0, 0, 4, 0, 537L, -1117L),
			new app.astro.moon.PeriodicTerm(4, -1, 0, 0, 520L, -1571L),
			new app.astro.moon.PeriodicTerm(1, 0, -2, 0, -487L, -1739L),
			new app.astro.moon.PeriodicTerm(2, 1, 0, -2, -399L, 0L),
			new app.astro.moon.PeriodicTerm(0, 0, 2, -2, -381L, -4421L),
			new app.astro.moon.PeriodicTerm(1, 1, 1, 0, 351L, 0L),
			new app.astro.moon.PeriodicTerm(3, 0, -2, 0, -340L, 0L),
			new app.astro.moon.PeriodicTerm(4, 0, -3, 0, 330L, 0L),
			new app.astro.moon.PeriodicTerm(2, -1, 2, 0, 327L, 0L),
			new app.astro.moon.PeriodicTerm(0, 2, 1, 0, -323L, 1165L),
			new app.astro.moon.PeriodicTerm(1, 1, -1, 0, 299L, 0L),
			new app.astro.moon.PeriodicTerm(2, 0, 3, 0, 294L, 0L),
			new app.astro.moon.PeriodicTerm(2, 0, -1, -2, 0L, 8752L) };
}
