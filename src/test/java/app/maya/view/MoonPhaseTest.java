/*
 * Checks the moon phase page under Robolectric: the phase name and the angle handed to the view
 * for dates in early 2024, and the calculator's lunar longitude for one instant.
 */
package app.maya.view;

import static net.melvirio.maya.Screens.page;
import static org.junit.Assert.assertEquals;

import app.astro.moon.LunarCalculator;
import model.MayaDate;
import net.melvirio.maya.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoonPhaseTest {

    @Test
    public void namesThePhaseOfKnownDatesAndHandsTheViewItsDegree() {
        // Page 6 is the moon phase page, matching tab_moonphase in the tab icons.
        MoonPhaseFragment moonPhase = page(Screens.start(2024, 0, 11, 12, 6).get(), 6);
        assertEquals("New moon", moonPhase.phaseText.getText().toString());
        // An angle near 0 may also come out near 360, so the smaller of its distances to 0 is
        // compared, within 7 degrees.
        assertEquals(0, Math.min(moonPhase.moonPhaseView.moonPhaseAngle, 360 - moonPhase.moonPhaseView.moonPhaseAngle), 7);

        // month (0-based), day and the phase of that day in 2024
        Object[][] cases = {{0, 14, "Waxing crescent"}, {0, 18, "First quarter"}, {0, 21, "Waxing gibbous"},
                {0, 25, "Full moon"}, {1, 6, "Waning crescent"}};
        for (Object[] c : cases) {
            // Every date is given to the same fragment, so the page must update its text in place.
            moonPhase.onDateChanged(new MayaDate(2024, (int) c[0], (int) c[1], 0, 0, 0));
            assertEquals(c[2], moonPhase.phaseText.getText().toString());
        }
        // 25 January 2024 was a full moon
        moonPhase.onDateChanged(new MayaDate(2024, 0, 25, 0, 0, 0));
        assertEquals(180, moonPhase.moonPhaseView.moonPhaseAngle, 7);
    }

    @Test
    public void lunarCalculatorGivesTheMoonsLongitude() throws Exception {
        // 1992 April 12, 0h TD
        double longitude = Math.toDegrees(new LunarCalculator(-0.077221081451).getLongitude());
        // The argument is in Julian centuries from J2000.0: (2448724.5 − 2451545) / 36525 ≈
        // −0.0772211, and the test expects 133.16 degrees within 0.01.
        assertEquals(133.16, longitude, 0.01);
    }
}
