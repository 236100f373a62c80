/*
 * Checks MayaCalendar against reference dates: kin numbers across a year's end and the 260-day
 * wrap, the rule that splits 29 February at noon, the day count of the year starting 26 July, and
 * how often each kin appears in the moonKins table.
 */
package calendar;

import static org.junit.Assert.assertEquals;

import model.MayaDate;

import org.junit.Test;

public class MayaCalendarTest {

    /**
     * Months are zero-based as in java.util.Calendar, so 11 is December; the date goes through
     * MayaDate so that getOffset reflects the hour.
     */
    private static int kin(int year, int month, int day, int hour) {
        MayaDate date = new MayaDate(year, month, day, hour, 0, 0);
        return MayaCalendar.getKin(date.getYear(), date.getMonth(), date.getOffset(), date.getDay());
    }

    @Test
    public void kinOfKnownDates() {
        assertEquals(207, kin(2012, 11, 21, 12));
        // 164 is the base of the wrapped case below: 164 + 152 = 316, less 260 gives 56.
        assertEquals(164, kin(2013, 6, 26, 12));
        assertEquals(34, kin(1987, 6, 26, 12));
        // eleven days after 21 December 2012, across the year's end
        assertEquals(218, kin(2013, 0, 1, 12));
        // 152 days after 26 July 2013, wrapped past 260
        assertEquals(56, kin(2013, 11, 25, 12));
    }

    @Test
    public void february29HasFebruary28sKinInTheMorningAndMarch1sInTheAfternoon() {
        assertEquals(kin(2016, 1, 28, 12), kin(2016, 1, 29, 11));
        assertEquals(kin(2016, 2, 1, 12), kin(2016, 1, 29, 12));
        assertEquals(kin(2016, 1, 28, 12) + 1, kin(2016, 2, 1, 12));
    }

    @Test
    public void dayOfTheThirteenMoonYearStartsOn26July() {
        assertEquals(0, MayaCalendar.getDayOfYear(2013, 6, 26));
        // 25 July 2014 is the last day before the next 26 July, so the count runs from 0 to 364.
        assertEquals(364, MayaCalendar.getDayOfYear(2014, 6, 25));
        // 1 January: 6 days of July, then August to December
        assertEquals(159, MayaCalendar.getDayOfYear(2014, 0, 1));
    }

    @Test
    public void psiChronoHoldsEveryKinAndThePortalsThreeTimes() {
        // Index 0 stays unused because kins run from 1 to 260; 52 kins appear three times and
        // every other kin exactly once.
        int[] count = new int[261];
        for (int[] moon : MayaCalendar.moonKins) {
            for (int kin : moon) {
                count[kin]++;
            }
        }
        assertEquals(0, count[0]);
        int marked = 0;
        for (int kin = 1; kin <= 260; kin++) {
            if (count[kin] == 3) {
                marked++;
            } else {
                assertEquals("kin " + kin, 1, count[kin]);
            }
        }
        assertEquals(52, marked);
        assertEquals(1, MayaCalendar.moonKins[0][2]);
        assertEquals(20, MayaCalendar.moonKins[0][3]);
        assertEquals(2, MayaCalendar.moonKins[0][6]);
    }
}
