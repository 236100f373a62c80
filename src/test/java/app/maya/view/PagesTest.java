/*
 * Starts the activity on 26 July 2013 before each test and checks every page by its position. It
 * compares texts, drawables through shows, cell backgrounds, and the details dialogs that taps
 * open. Each tap is followed by Screens.idle before the latest dialog is read.
 */
package app.maya.view;

import static net.melvirio.maya.Screens.page;
import static net.melvirio.maya.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;


import model.MayaDate;
import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;
import net.melvirio.maya.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each page on 26 July 2013, kin 164 Yellow Galactic Seed (tone index 7, seal index 3), the first
 * day of the 13-moon year.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private OrakelActivity activity;

    @Before
    public void startOnTheDate() {
        // A fresh activity for each test keeps the date changes one test makes from reaching
        // another.
        activity = Screens.start(2013, 6, 26, 10, 2).get();
    }

    private String dialogText(int id) {
        // Reads from the most recent dialog and throws NullPointerException if that dialog has no
        // view with the id.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void dayGlyphShowsTheOracleCrossAndOpensDetails() {
        DayGlyphFragment day = page(activity, 0);
        assertEquals("Yellow Galactic Seed", day.galacticNameView.getText().toString());
        assertTrue(shows(day.glyphImage.getDrawable(), R.drawable.glyph4));
        // Resource names are seal index + 1, so the guide, antipode, analog and occult seals of
        // kin 164 are indices 7, 13, 14 and 16.
        assertTrue(shows(day.guideImage.getDrawable(), R.drawable.glyph8));
        assertTrue(shows(day.antipodeImage.getDrawable(), R.drawable.glyph14));
        assertTrue(shows(day.analogImage.getDrawable(), R.drawable.glyph15));
        assertTrue(shows(day.occultImage.getDrawable(), R.drawable.glyph17));

        day.occultImage.performClick();
        Screens.idle();
        assertEquals("Occult", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // The occult tone number is 14 minus the day's, so Galactic 8 gives 6, Rhythmic; the
        // occult seal number is 21 minus the day's, so seal 4 gives 17, Red Earth.
        assertEquals("6. Rhythmic", dialogText(R.id.tonesname));
        assertEquals("17. Red Earth", dialogText(R.id.glyphsname));
        assertEquals("Red: the colour that starts.", dialogText(R.id.glyphscolordescription));
        assertTrue(dialogText(R.id.tonesexplanation).contains("equality"));
        assertTrue(dialogText(R.id.glyphsdescription).contains("navigation"));
    }

    @Test
    public void dayGlyphFollowsTheGuideRuleOfEachTone() {
        DayGlyphFragment day = page(activity, 0);
        // kin, then the guide's, antipode's, analog's and occult's seal index and the occult tone index
        int[][] cases = {
                {1, 0, 10, 17, 19, 12},    // Red Magnetic Dragon guides itself
                {2, 13, 11, 16, 18, 11},   // White Lunar Wind: 12 seals on
                {4, 19, 13, 14, 16, 9},    // Yellow Self-Existing Seed: 4 back, wrapped
                {18, 5, 7, 0, 2, 8},       // White Overtone Mirror: 8 on, wrapped
                {260, 3, 9, 18, 0, 0},     // Yellow Cosmic Sun: 4 on, wrapped
        };
        // Every case fits these zero-based rules: the antipode is seal + 10 and the analog 17 −
        // seal, both mod 20, the occult is 19 − seal, and the occult tone is 12 − tone. For kin
        // 18, seal 17 and tone 4 give 7, 0, 2 and occult tone 8.
        for (int[] c : cases) {
            day.onDateChanged(dateOfKin(c[0]));
            // The listener is read back from the glyph through its shadow, and its fields hold the
            // indices the page computed for the new date.
            DayInfoListener info = (DayInfoListener) shadowOf(day.glyphImage).getOnClickListener();
            assertEquals("guide of kin " + c[0], c[1], info.guideGlyph);
            assertEquals("antipode of kin " + c[0], c[2], info.antipodeGlyph);
            assertEquals("analog of kin " + c[0], c[3], info.analogGlyph);
            assertEquals("occult of kin " + c[0], c[4], info.occultGlyph);
            assertEquals("occult tone of kin " + c[0], c[5], info.occultTone);
        }
    }

    /** 26 July 2013 is kin 164; the days after it run on through the Tzolkin. */
    private static MayaDate dateOfKin(int kin) {
        MayaDate date = new MayaDate(2013, 6, 26, 12, 0, 0);
        // floorMod keeps the step within 0 to 259 days, so kin 1 lies (1 − 164) mod 260 = 97 days
        // on.
        date.calendar.add(java.util.Calendar.DAY_OF_YEAR, Math.floorMod(kin - 164, 260));
        return date;
    }

    @Test
    public void oracleShowsToneGlyphAndReadingAndOpensDetails() {
        OracleFragment oracle = page(activity, 1);
        assertEquals("Yellow Galactic Seed", oracle.galacticNameView.getText().toString());
        assertTrue(oracle.oracleView.getText().toString().startsWith("Kin 164."));
        assertTrue(shows(oracle.toneImage.getDrawable(), R.drawable.tone8));
        assertTrue(shows(oracle.glyphImage.getDrawable(), R.drawable.glyph4));

        oracle.clickableLayout.performClick();
        Screens.idle();
        assertEquals("8. Galactic", dialogText(R.id.tonesname));
        // The dialog numbers tone and seal from 1: tone index 7 is 8, Galactic, and seal index 3
        // is 4, Yellow Seed.
        assertEquals("4. Yellow Seed", dialogText(R.id.glyphsname));
    }

    @Test
    public void wavespellShowsItsThirteenKinsAndTheDay() {
        WavespellFragment wavespell = page(activity, 2);
        // Kin 164 has tone index 7, so its wavespell starts seven kins earlier, at kin 157, Red
        // Earth.
        assertEquals("Red Earth Wavespell", wavespell.nameText.getText().toString());
        for (int i = 0; i < 13; i++) {
            // kins 157 (Red Earth) to 169 (Red Moon)
            assertTrue(shows(wavespell.glyphViews[i].getDrawable(), activity.getResources().getIdentifier("glyph" + ((156 + i) % 20 + 1), "drawable", activity.getPackageName())));
            // Only the day's own glyph, at position 7 as its tone index gives, has a top padding
            // of 3.
            assertEquals(i == 7 ? 3 : 0, wavespell.glyphViews[i].getPaddingTop());
        }

        wavespell.glyphViews[0].performClick();
        Screens.idle();
        assertEquals("Red Magnetic Earth", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals("1. Magnetic", dialogText(R.id.tonesname));
        assertEquals("17. Red Earth", dialogText(R.id.glyphsname));
    }

    @Test
    public void tzolkinMarksThePortalsAndSelectsTheKin() {
        TzolkinFragment tzolkin = page(activity, 3);
        int marked = 0;
        for (int i = 0; i < 260; i++) {
            TextView cell = tzolkin.tzolkinCells[i];
            // Cell i is kin i + 1, so its text is that kin's tone number, i mod 13 + 1, and the
            // selected cell 163 is kin 164.
            assertEquals(String.valueOf(i % 13 + 1), cell.getText().toString());
            if (shows(cell.getBackground(), R.drawable.table_row_field_marked)) {
                marked++;
            }
            assertEquals(i == 163, shows(cell.getBackground(), R.drawable.table_row_field_selected));
        }
        // All 52 portals are marked, and the table holds 20 children.
        assertEquals(52, marked);
        assertEquals(20, tzolkin.tzolkinTable.getChildCount());
    }

    @Test
    public void thirteenMoonSelectsTheDayButNotOnTheDayOutOfTime() {
        MoonFragment moon = page(activity, 4);
        assertEquals("Magnetic Moon of Purpose", moon.moonNameView.getText().toString());
        assertTrue(shows(moon.moonCells[0].getBackground(), R.drawable.table_row_field_selected));

        moon.onDateChanged(new MayaDate(2014, 2, 1, 12, 0, 0));
        // 1 March is day 218 of the year: the 23rd day of the 8th (Galactic) moon
        assertEquals("Galactic Moon of Integrity", moon.moonNameView.getText().toString());
        // 218 / 28 is 7 remainder 22, so the eighth moon's zero-based cell 22 is selected.
        assertTrue(shows(moon.moonCells[22].getBackground(), R.drawable.table_row_field_selected));

        // 25 July is day 364, outside the 13 by 28 grid, so no cell may be selected.
        moon.onDateChanged(new MayaDate(2014, 6, 25, 12, 0, 0));
        assertEquals("Day Out of Time", moon.moonNameView.getText().toString());
        for (TextView cell : moon.moonCells) {
            assertFalse(shows(cell.getBackground(), R.drawable.table_row_field_selected));
        }
    }

    @Test
    public void psiShowsTheKinOfTheChronoAndThePlaceholderOnTheDayOutOfTime() {
        ToneGlyphFragment psi = page(activity, 5);
        // The first day of the chrono holds moonKins[0][0], which is kin 1.
        assertEquals("Red Magnetic Dragon", psi.galacticNameView.getText().toString());
        psi.clickableLayout.performClick();
        Screens.idle();
        assertEquals("1. Red Dragon", dialogText(R.id.glyphsname));

        psi.onDateChanged(new MayaDate(2014, 6, 25, 12, 0, 0));
        assertEquals("Day Out of Time", psi.galacticNameView.getText().toString());
        // On the Day Out of Time the page is expected to show no tone image and the placeholder
        // drawable where the seal would be.
        assertNull(psi.toneImage.getDrawable());
        assertTrue(shows(psi.glyphImage.getDrawable(), R.drawable.day_out_of_time));
    }

    @Test
    public void helpShowsItsText() {
        View help = page(activity, 7).getView();
        assertTrue(((TextView) ((android.view.ViewGroup) help).getChildAt(0)).getText().length() > 100);
    }
}
