/*
 * A mutable holder for longitude, latitude and distance; each field starts at -1, which
 * LunarCalculator reads as not yet computed.
 */
package app.astro.moon;

public final class MoonPosition {
	public double longitude = -1.0D;
	public double latitude = -1.0D;
	public double distance = -1.0D;

	public MoonPosition() {
	}

	/**
	 * The arguments run latitude, longitude, distance, which differs from the field order.
	 */
	public MoonPosition(double parLatitude, double parLongitude,
			double parDistance) {
		this.latitude = parLatitude;
		this.longitude = parLongitude;
		this.distance = parDistance;
	}
}
