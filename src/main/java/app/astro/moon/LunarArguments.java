/*
 * A plain holder of one instant's lunar arguments; nothing here computes or checks them, so
 * whoever fills it keeps the units consistent.
 */
package app.astro.moon;

/**
 * The fundamental arguments of the moon for one instant, in radians, and that instant in Julian
 * centuries from J2000.0.
 */
public final class LunarArguments {
	public double meanLongitude;
	public double elongation;
	public double sunAnomaly;
	public double moonAnomaly;
	public double argLatitude;
	public double arg1;
	public double arg2;
	public double time;
}
