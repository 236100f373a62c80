/*
 * Holds two independent parts: kin arithmetic that reduces a kin from 1 to 260 to its zero-based
 * tone and seal, and the constant VSOP87 tables of the Earth's longitude. The tables are six
 * SeriesTable entries, L0 to L5, each wrapping a VsopTerm array whose count equals its length: 64,
 * 34, 20, 7, 3 and 1. In the VSOP87 form, series Ln sums amplitude × cos(phase + frequency × τ)
 * over its terms and is weighted by τ to the n-th power, and the total divided by 1e8 is radians.
 * L0's first term gives 1.75347046 radians at τ = 0.
 */
package util;

import astro.VsopTerm;
import common.SeriesTable;

/**
 * The Dreamspell position of a kin, and the series the moon phase page computes the sun with.
 */
public class CalendarMath {

    /**
     * The Earth's heliocentric longitude, VSOP87 series L0 to L5 (truncated as Meeus tabulates
     * them): amplitudes in 1e-8 radians, phases in radians, frequencies in radians a Julian
     * millennium from J2000.0.
     */
    public static final SeriesTable[] earthLongitudeSeries = {
            // L0
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(175347046, 0, 0),
                    new VsopTerm(3341656, 4.6692568, 6283.07585),
                    new VsopTerm(34894, 4.6261, 12566.1517),
                    new VsopTerm(3497, 2.7441, 5753.3849),
                    new VsopTerm(3418, 2.8289, 3.5231),
                    new VsopTerm(3136, 3.6277, 77713.7715),
                    new VsopTerm(2676, 4.4181, 7860.4194),
                    new VsopTerm(2343, 6.1352, 3930.2097),
                    new VsopTerm(1324, 0.7425, 11506.7698),
                    new VsopTerm(1273, 2.0371, 529.691),
                    new VsopTerm(1199, 1.1096, 1577.3435),
                    new VsopTerm(990, 5.233, 5884.927),
                    new VsopTerm(902, 2.045, 26.298),
                    new VsopTerm(857, 3.508, 398.149),
                    new VsopTerm(780, 1.179, 5223.694),
                    new VsopTerm(753, 2.533, 5507.553),
                    new VsopTerm(505, 4.583, 18849.228),
                    new VsopTerm(492, 4.205, 775.523),
                    new VsopTerm(357, 2.92, 0.067),
                    new VsopTerm(317, 5.849, 11790.629),
                    new VsopTerm(284, 1.899, 796.298),
                    new VsopTerm(271, 0.315, 10977.079),
                    new VsopTerm(243, 0.345, 5486.778),
                    new VsopTerm(206, 4.806, 2544.314),
                    new VsopTerm(205, 1.869, 5573.143),
                    new VsopTerm(202, 2.458, 6069.777),
                    new VsopTerm(156, 0.833, 213.299),
                    new VsopTerm(132, 3.411, 2942.463),
                    new VsopTerm(126, 1.083, 20.775),
                    new VsopTerm(115, 0.645, 0.98),
                    new VsopTerm(103, 0.636, 4694.003),
                    new VsopTerm(102, 0.976, 15720.839),
                    new VsopTerm(102, 4.267, 7.114),
                    new VsopTerm(99, 6.21, 2146.17),
                    new VsopTerm(98, 0.68, 155.42),
                    new VsopTerm(86, 5.98, 161000.69),
                    new VsopTerm(85, 1.3, 6275.96),
                    new VsopTerm(85, 3.67, 71430.7),
                    new VsopTerm(80, 1.81, 17260.15),
                    new VsopTerm(79, 3.04, 12036.46),
                    new VsopTerm(75, 1.76, 5088.63),
                    new VsopTerm(74, 3.5, 3154.69),
                    new VsopTerm(74, 4.68, 801.82),
                    new VsopTerm(70, 0.83, 9437.76),
                    new VsopTerm(62, 3.98, 8827.39),
                    new VsopTerm(61, 1.82, 7084.9),
                    new VsopTerm(57, 2.78, 6286.6),
                    new VsopTerm(56, 4.39, 14143.5),
                    new VsopTerm(56, 3.47, 6279.55),
                    new VsopTerm(52, 0.19, 12139.55),
                    new VsopTerm(52, 1.33, 1748.02),
                    new VsopTerm(51, 0.28, 5856.48),
                    new VsopTerm(49, 0.49, 1194.45),
                    new VsopTerm(41, 5.37, 8429.24),
                    new VsopTerm(41, 2.4, 19651.05),
                    new VsopTerm(39, 6.17, 10447.39),
                    new VsopTerm(37, 6.04, 10213.29),
                    new VsopTerm(37, 2.57, 1059.38),
                    new VsopTerm(36, 1.71, 2352.87),
                    new VsopTerm(36, 1.78, 6812.77),
                    new VsopTerm(33, 0.59, 17789.85),
                    new VsopTerm(30, 0.44, 83996.85),
                    new VsopTerm(30, 2.74, 1349.87),
                    new VsopTerm(25, 3.16, 4690.48)
            }, 64),
            // L1
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(628331966747.0, 0, 0),
                    new VsopTerm(206059, 2.678235, 6283.07585),
                    new VsopTerm(4303, 2.6351, 12566.1517),
                    new VsopTerm(425, 1.59, 3.523),
                    new VsopTerm(119, 5.796, 26.298),
                    new VsopTerm(109, 2.966, 1577.344),
                    new VsopTerm(93, 2.59, 18849.23),
                    new VsopTerm(72, 1.14, 529.69),
                    new VsopTerm(68, 1.87, 398.15),
                    new VsopTerm(67, 4.41, 5507.55),
                    new VsopTerm(59, 2.89, 5223.69),
                    new VsopTerm(56, 2.17, 155.42),
                    new VsopTerm(45, 0.4, 796.3),
                    new VsopTerm(36, 0.47, 775.52),
                    new VsopTerm(29, 2.65, 7.11),
                    new VsopTerm(21, 5.34, 0.98),
                    new VsopTerm(19, 1.85, 5486.78),
                    new VsopTerm(19, 4.97, 213.3),
                    new VsopTerm(17, 2.99, 6275.96),
                    new VsopTerm(16, 0.03, 2544.31),
                    new VsopTerm(16, 1.43, 2146.17),
                    new VsopTerm(15, 1.21, 10977.08),
                    new VsopTerm(12, 2.83, 1748.02),
                    new VsopTerm(12, 3.26, 5088.63),
                    new VsopTerm(12, 5.27, 1194.45),
                    new VsopTerm(12, 2.08, 4694),
                    new VsopTerm(11, 0.77, 553.57),
                    new VsopTerm(10, 1.3, 6286.6),
                    new VsopTerm(10, 4.24, 1349.87),
                    new VsopTerm(9, 2.7, 242.73),
                    new VsopTerm(9, 5.64, 951.72),
                    new VsopTerm(8, 5.3, 2352.87),
                    new VsopTerm(6, 2.65, 9437.76),
                    new VsopTerm(6, 4.67, 4690.48)
            }, 34),
            // L2
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(52919, 0, 0),
                    new VsopTerm(8720, 1.0721, 6283.0758),
                    new VsopTerm(309, 0.867, 12566.152),
                    new VsopTerm(27, 0.05, 3.52),
                    new VsopTerm(16, 5.19, 26.3),
                    new VsopTerm(16, 3.68, 155.42),
                    new VsopTerm(10, 0.76, 18849.23),
                    new VsopTerm(9, 2.06, 77713.77),
                    new VsopTerm(7, 0.83, 775.52),
                    new VsopTerm(5, 4.66, 1577.34),
                    new VsopTerm(4, 1.03, 7.11),
                    new VsopTerm(4, 3.44, 5573.14),
                    new VsopTerm(3, 5.14, 796.3),
                    new VsopTerm(3, 6.05, 5507.55),
                    new VsopTerm(3, 1.19, 242.73),
                    new VsopTerm(3, 6.12, 529.69),
                    new VsopTerm(3, 0.31, 398.15),
                    new VsopTerm(3, 2.28, 553.57),
                    new VsopTerm(2, 4.38, 5223.69),
                    new VsopTerm(2, 3.75, 0.98)
            }, 20),
            // L3
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(289, 5.844, 6283.076),
                    new VsopTerm(35, 0, 0),
                    new VsopTerm(17, 5.49, 12566.15),
                    new VsopTerm(3, 5.2, 155.42),
                    new VsopTerm(1, 4.72, 3.52),
                    new VsopTerm(1, 5.3, 18849.23),
                    new VsopTerm(1, 5.97, 242.73)
            }, 7),
            // L4
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(114, 3.142, 0),
                    new VsopTerm(8, 4.13, 6283.08),
                    new VsopTerm(1, 3.84, 12566.15)
            }, 3),
            // L5
            new SeriesTable(new VsopTerm[] {
                    new VsopTerm(1, 3.14, 0)
            }, 1)
    };

    /**
     * For the support classes built on this one; the number is not read.
     */
    public CalendarMath(int kind) {
    }

    /**
     * The tone of a kin, 0 (Magnetic) to 12 (Cosmic); also the kin's position in its wavespell.
     */
    public static int getTone(int kin) {
        // This is the zero-based kin taken modulo 13: kin 1 gives 0, kin 13 gives 12, kin 14
        // starts again at 0, and kin 164 gives 163 mod 13 = 7, Galactic. Tones and kins both move
        // on by one each day, so the result is also the kin's place in its 13-day wavespell, and
        // kin minus tone is the wavespell's first kin (164 − 7 = 157). Java's remainder keeps the
        // sign of the dividend, so kin 0 gives −1; the result is a valid tone only for kins from 1
        // up.
        return (kin - 1) % 13;
    }

    /**
     * The seal of a kin, 0 (Red Dragon) to 19 (Yellow Sun).
     */
    public static int getGlyph(int kin) {
        // This is the zero-based kin taken modulo 20, so the seal repeats every 20 kins. Kin 1 and
        // kin 21 both give 0, kin 164 gives 163 mod 20 = 3, Yellow Seed, and kin 260 gives 19.
        // Because 13 and 20 share no factor, a tone and a seal together pick out exactly one of
        // the 260 kins. The glyph drawables are named by seal + 1, and kin 0 gives −1 here.
        return (kin - 1) % 20;
    }
}
