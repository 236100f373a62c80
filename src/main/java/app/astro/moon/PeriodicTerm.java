/*
 * An immutable row of the periodic-term table. The four multipliers combine the fundamental
 * arguments into the term's angle, and the two coefficients scale the sine of that angle for
 * longitude and its cosine for distance.
 */
package app.astro.moon;

/**
 * One periodic term of the moon's longitude and distance: the multipliers of the elongation, the
 * sun's and the moon's anomaly and the argument of latitude, and the sine (longitude, 1e-6 degree)
 * and cosine (distance, 1e-3 km) coefficients.
 */
public final class PeriodicTerm {
	public final int elongationMult;
	public final int sunAnomalyMult;
	public final int moonAnomalyMult;
	public final int argLatMult;
	public final long sinCoeff;
	public final long cosCoeff;

	public PeriodicTerm(int elongationMult, int sunAnomalyMult, int moonAnomalyMult, int argLatMult,
			long sinCoeff, long cosCoeff) {
		this.elongationMult = elongationMult;
		this.sunAnomalyMult = sunAnomalyMult;
		this.moonAnomalyMult = moonAnomalyMult;
		this.argLatMult = argLatMult;
		this.sinCoeff = sinCoeff;
		this.cosCoeff = cosCoeff;
	}
}
