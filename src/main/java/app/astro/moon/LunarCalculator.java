/*
 * Turns a time argument into the Moon's longitude and distance. The constructor fills a
 * LunarArguments with five polynomial angles and two linear ones, resets the shared MoonPosition
 * to -1 and sets calculated. getLongitude then sums the periodic-term table once, caches the
 * results in position and returns radians. It throws LunarNotReadyException whenever the public
 * calculated flag is false.
 */
package app.astro.moon;

import v1.TimeCorrection;

public final class LunarCalculator {
	public boolean calculated = false;
	public LunarArguments fundamentals = null;
	/**
	 * Shared result cache; -1 in a field marks it as not yet computed, since computed longitudes
	 * lie in [0, 360).
	 */
	public final MoonPosition position = new app.astro.moon.MoonPosition();
	public TimeCorrection corrections = null;

	public LunarCalculator(double tdCentury) {
		if (this.fundamentals == null) {
			this.fundamentals = new app.astro.moon.LunarArguments();
		}

		this.fundamentals.meanLongitude = evaluatePolynomial(
				app.astro.moon.LunarConstants.meanLongitudeCoeffs, tdCentury);

		this.fundamentals.elongation = evaluatePolynomial(
				app.astro.moon.LunarConstants.elongationCoeffs, tdCentury);

		this.fundamentals.sunAnomaly = evaluatePolynomial(
				app.astro.moon.LunarConstants.sunAnomalyCoeffs, tdCentury);

		this.fundamentals.moonAnomaly = evaluatePolynomial(
				app.astro.moon.LunarConstants.moonAnomalyCoeffs, tdCentury);

		this.fundamentals.argLatitude = evaluatePolynomial(
				app.astro.moon.LunarConstants.argLatitudeCoeffs, tdCentury);

		// additional arguments used by the longitude corrections
		var temp_lunar = this.fundamentals;
		// Same wrap as evaluatePolynomial but linear: at time 0 this is 119.75 degrees, and a
		// value of -10 becomes -10 - 360*floor(-10/360) = 350.
		var temp_degrees = 131.849D * tdCentury + 119.75;
		temp_degrees -= 360.0D * Math.floor(temp_degrees / 360.0D);
		if (temp_degrees < 0.0D) {
			temp_degrees += 360.0D;
		}

		var temp_radians = Math.toRadians(temp_degrees);
		temp_lunar.arg1 = temp_radians;

		temp_lunar = this.fundamentals;
		temp_degrees = 479264.29D * tdCentury + 53.09;
		temp_degrees -= 360.0D * Math.floor(temp_degrees / 360.0D);
		if (temp_degrees < 0.0D) {
			temp_degrees += 360.0D;
		}

		temp_radians = Math.toRadians(temp_degrees);
		temp_lunar.arg2 = temp_radians;

		temp_lunar = this.fundamentals;
		temp_degrees = 481266.484D * tdCentury + 313.45;
		temp_degrees -= 360.0D * Math.floor(temp_degrees / 360.0D);
		if (temp_degrees < 0.0D) {
			temp_degrees += 360.0D;
		}

		temp_radians = Math.toRadians(temp_degrees);
		this.fundamentals.time = tdCentury;

		if (this.corrections == null) {
			this.corrections = new TimeCorrection();
		}

		// Clears cached results so the first getLongitude call recomputes them from the new
		// arguments.
		this.position.distance = -1.0D;
		this.position.longitude = -1.0D;
		this.position.latitude = -1.0D;
		this.calculated = true;
	}

	// Evaluates a degree-4 polynomial in time, reduced to [0, 360) degrees and returned in radians.
	public static double evaluatePolynomial(double[] parList, double parTime) {
		var temp_value = parList[0];
		var temp_i = parTime;
		// temp_i holds parTime to the power temp_j, so exactly entries 0 to 4 are read and shorter
		// arrays throw; at time 0 the result is just parList[0].
		for (var temp_j = 1; temp_j < 5; ++temp_j) {
			temp_value += parList[temp_j] * temp_i;
			temp_i *= parTime;
		}

		// Wrap to [0, 360): the mean longitude at time 1 is about 481486.196 degrees, and
		// subtracting 1337*360 leaves about 166.196.
		temp_value -= 360.0D * Math.floor(temp_value / 360.0D);
		if (temp_value < 0.0D) {
			temp_value += 360.0D;
		}

		return Math.toRadians(temp_value);
	}

	public final double getLongitude() throws app.astro.moon.LunarNotReadyException {
		if (!this.calculated) {
			throw new app.astro.moon.LunarNotReadyException();
		}

		// A negative longitude means nothing is cached yet; once it is computed, later calls go
		// straight to the return.
		if (this.position.longitude < 0.0D) {
			if (!this.calculated) {
				this.position.longitude = -1.0D;
				this.position.distance = -1.0D;
				throw new app.astro.moon.LunarNotReadyException();
			}

			var temp_terms = app.astro.moon.LunarConstants.periodicTerms;
			var temp_time = this.fundamentals.time;
			// Earth orbit eccentricity factor applied once per unit of the sun anomaly multiplier
			var temp_eccentricity = 1.0D - 0.002516D * temp_time - 7.4E-6D * temp_time * temp_time;
			var temp_distanceSum = 0.0D;
			var temp_longitudeSum = 0.0D;

			// Each of the 60 table rows forms an integer combination of the four angles; its sine
			// part feeds longitude and its cosine part feeds distance.
			for (var temp_i = 0; temp_i < 60; ++temp_i) {
				var temp_term = temp_terms[temp_i];
				var temp_argument = temp_term.elongationMult * this.fundamentals.elongation;
				temp_argument += temp_term.sunAnomalyMult * this.fundamentals.sunAnomaly;
				temp_argument += temp_term.moonAnomalyMult * this.fundamentals.moonAnomaly;
				temp_argument += temp_term.argLatMult * this.fundamentals.argLatitude;

				var temp_sinTerm = Math.sin(temp_argument) * temp_term.sinCoeff;
				// Multiplies by the factor |sunAnomalyMult| times, so multipliers of ±2 get it
				// squared and 0 leaves the term unchanged.
				for (var temp_abs = Math.abs(temp_term.sunAnomalyMult); temp_abs != 0; --temp_abs) {
					temp_sinTerm *= temp_eccentricity;
				}
				temp_longitudeSum += temp_sinTerm;

				var temp_cosTerm = Math.cos(temp_argument) * temp_term.cosCoeff;
				for (var temp_abs = Math.abs(temp_term.sunAnomalyMult); temp_abs != 0; --temp_abs) {
					temp_cosTerm *= temp_eccentricity;
				}
				temp_distanceSum += temp_cosTerm;
			}

			// Three extra longitude terms, in the same 1e-6 degree units as the table sums.
			var temp_longitude = Math.sin(this.fundamentals.arg1) * 3958.0D;
			temp_longitude += Math.sin(this.fundamentals.meanLongitude - this.fundamentals.argLatitude) * 1962.0D;
			temp_longitude = Math.sin(this.fundamentals.arg2) * 318.0D + temp_longitude + temp_longitudeSum;
			// Scales the sums to degrees and adds the mean longitude converted from radians; the
			// longitude stays cached in degrees until the final return.
			temp_longitude = temp_longitude * 1.0E-6D
					+ this.fundamentals.meanLongitude * 180.0D / 3.141592653589793D;
			temp_longitude -= 360.0D * Math.floor(temp_longitude / 360.0D);
			if (temp_longitude < 0.0D) {
				temp_longitude += 360.0D;
			}

			this.position.longitude = temp_longitude;
			// Distance is the cosine sum divided by 1000, added to a fixed 385000.56.
			this.position.distance = temp_distanceSum / 1000.0D + 385000.56D;
		}

		return Math.toRadians(this.position.longitude);
	}
}
