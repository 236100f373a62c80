/*
 * An immutable term: phase plus frequency times time gives an angle in radians, and the amplitude
 * carries the unit of the series holding it.
 */
package astro;

/**
 * One term of a VSOP87 series: amplitude * cos(phase + frequency * t).
 */
public final class VsopTerm {
    public final double amplitude;
    public final double phase;
    public final double frequency;

    public VsopTerm(double amplitude, double phase, double frequency) {
        this.amplitude = amplitude;
        this.phase = phase;
        this.frequency = frequency;
    }
}
