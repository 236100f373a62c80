/*
 * The static tables are filled once in the static block, which calls isMarked and so relies on
 * markedKins being set up first by its declaration above it. getKin adds year, month, day and
 * February 29 offsets and folds the sum into 1 to 260, and getDayOfYear maps a Gregorian day onto
 * the 365-day 13-moon year.
 */
package calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Dreamspell count: the kin (1 to 260) of a Gregorian date, the day of the 13-moon year and
 * the tables the screens and the widget read.
 */
public abstract class MayaCalendar {

    /**
     * Kin offset of each year of the 52-year cycle, indexed by year modulo 52. Each year moves the
     * count on by 105; 2012 (index 36) starts at 112.
     */
    public static final int[] yearOffsets = new int[52];

    /**
     * Days before the first of each month (zero-based), modulo 260.
     */
    public static final int[] monthOffsets = {0, 31, 59, 90, 120, 151, 181, 212, 243, 13, 44, 74};

    /**
     * The 52 galactic activation portals.
     */
    public static final int[] markedKins = {1, 20, 22, 39, 43, 50, 51, 58, 64, 69, 72, 77, 85, 88, 93, 96,
            106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155,
            165, 168, 173, 176, 184, 189, 192, 197, 203, 210, 211, 218, 222, 239, 241, 260};

    /**
     * The psi chrono: the kin of each day of the 13 moons. The 364 days run over the Tzolkin column
     * by column, each column read from both ends toward its middle (1, 20, 2, 19, ...); a marked
     * kin holds three days and every other kin one.
     */
    public static final int[][] moonKins = new int[13][28];

    static {
        for (int i = 0; i < 52; i++) {
            // Each step of the index moves the count by 105 kins: index 37 gives 112 + 105 = 217
            // and index 35 gives 7, and floorMod keeps earlier years in 0 to 259.
            yearOffsets[i] = Math.floorMod(112 + (i - 36) * 105, 260);
        }
        int day = 0;
        for (int column = 0; column < 13; column++) {
            for (int k = 0; k < 20; k++) {
                // Even k counts up from the column's top and odd k counts down from its bottom, so
                // in column 0 the values k = 0 to 3 give kins 1, 20, 2 and 19.
                int kin = column * 20 + (k % 2 == 0 ? 1 + k / 2 : 20 - k / 2);
                int days = isMarked(kin) ? 3 : 1;
                for (int n = 0; n < days; n++, day++) {
                    // Fifty-two marked kins of three days and 208 kins of one day make exactly 364
                    // days, so day stops at 363 and fills every cell of the 13 by 28 table.
                    moonKins[day / 28][day % 28] = kin;
                }
            }
        }
    }

    /**
     * Whether the kin is one of the 52 portals.
     */
    public static boolean isMarked(int kin) {
        for (int marked : markedKins) {
            if (marked == kin) {
                return true;
            }
        }
        return false;
    }

    /**
     * The kin, 1 to 260, of a date; month is zero-based and offset is MayaDate.getOffset().
     */
    public static int getKin(int year, int month, int offset, int day) {
        int sum = yearOffsets[Math.floorMod(year, 52)] + monthOffsets[month] + day + offset;
        // Subtracting 1 before the modulo and adding it back afterward turns a multiple of 260
        // into 260 rather than 0. For 26 July 2013, 217 + 181 + 26 = 424 gives kin 164. The month
        // must be 0 to 11 or the table lookup throws.
        return Math.floorMod(sum - 1, 260) + 1;
    }

    /**
     * The zero-based day of the 13-moon year, which starts on 26 July: 25 July is day 364, the
     * Day Out of Time. February 29 is not counted and falls on March 1's day.
     */
    public static int getDayOfYear(int year, int month, int day) {
        // 2001 has no leap day, so February 29 rolls over to March 1.
        int dayOfYear = new GregorianCalendar(2001, month, day).get(Calendar.DAY_OF_YEAR) - 1;
        // 26 July is day 207 of 2001, 206 when zero-based, so it becomes day 0; 1 March gives 59 −
        // 206, which folds to 218.
        return Math.floorMod(dayOfYear - 206, 365);
    }
}
