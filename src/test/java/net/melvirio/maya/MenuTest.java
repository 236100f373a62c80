/*
 * Drives OrakelActivity's options menu under Robolectric: stepping days, picking a date with the
 * morning or afternoon of 29 February, opening the chart and what's-new dialogs, sharing a
 * screenshot with and without media permissions, switching language, and recreating the activity.
 * Each test starts the activity through Screens.start on a fixed date. Every menu click is
 * followed by draining the main looper, so posted updates to the pager's fragments land before the
 * assertions read titles, day names or cell backgrounds.
 */
package net.melvirio.maya;

import static net.melvirio.maya.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;


import app.maya.view.DayGlyphFragment;
import app.maya.view.TzolkinFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Draining the looper here lets work the click posts run before the caller asserts.
     */
    private static void click(OrakelActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        Screens.idle();
    }

    private static String title(OrakelActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private static String dayName(OrakelActivity activity) {
        return ((DayGlyphFragment) page(activity, 0)).galacticNameView.getText().toString();
    }

    @Test
    public void daySteppingCrossesTheYearAndEveryPageFollows() {
        // 1 January 2013 at 15:00, month 0 being January; kin 218 is eleven days after kin 207 on
        // 21 December 2012.
        OrakelActivity activity = Screens.start(2013, 0, 1, 15, 0).get();
        assertEquals("White Planetary Mirror", dayName(activity)); // kin 218
        click(activity, R.id.previousDay);
        assertEquals("December 31, 2012", title(activity));
        // Stepping sets the hour to 0 rather than keeping the start hour of 15.
        assertEquals(0, activity.date.getHour());
        assertEquals("Red Solar Earth", dayName(activity)); // kin 217
        TzolkinFragment tzolkin = page(activity, 3);
        // The cells are zero-based, so kin 217 sits at index 216.
        assertTrue(Screens.shows(tzolkin.tzolkinCells[216].getBackground(), R.drawable.table_row_field_selected));

        click(activity, R.id.nextDay);
        click(activity, R.id.nextDay);
        assertEquals("January 2, 2013", title(activity));

        click(activity, R.id.selectToday);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_YEAR), activity.date.calendar.get(Calendar.DAY_OF_YEAR));
        assertEquals(now.get(Calendar.YEAR), activity.date.getYear());
    }

    @Test
    public void pickedDateIsSetWithTheHalfOfDayChosenOnFebruary29() {
        OrakelActivity activity = Screens.start(2016, 1, 10, 9, 0).get();
        // Runs the dialog twice, once choosing morning and once afternoon; the morning/afternoon
        // panel is shown only while the picker is on 29 February.
        for (int button : new int[] {R.id.am_radio_button, R.id.pm_radio_button}) {
            click(activity, R.id.pickDate);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            View panel = dialog.findViewById(R.id.am_pm_panel);
            // The second time the dialog opens on the morning of 29 February picked the first time
            assertEquals(button == R.id.am_radio_button ? View.GONE : View.VISIBLE, panel.getVisibility());
            ((DatePicker) dialog.findViewById(R.id.dialog_date_date_picker)).updateDate(2016, 1, 29);
            assertEquals(View.VISIBLE, panel.getVisibility());
            dialog.findViewById(button).performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
            assertEquals(29, activity.date.getDay());
            // Morning sets hour 0 and afternoon hour 12, the hours at which the calendar gives 29
            // February the kin of 28 February or of 1 March.
            assertEquals(button == R.id.am_radio_button ? 0 : 12, activity.date.getHour());
            assertEquals("February 29, 2016", title(activity));
        }
        // The afternoon of 29 February has 1 March's kin 72, Yellow Resonant Human
        assertEquals("Yellow Resonant Human", dayName(activity));
    }

    @Test
    public void chartAndWhatsNewDialogsShowUnderTheirTitles() {
        OrakelActivity activity = Screens.start(2016, 1, 10, 9, 0).get();
        // Pairs of menu item id and the string resource expected as the dialog title.
        int[][] items = {{R.id.harmonics, R.string.btHarmonics}, {R.id.chromatics, R.string.btChromatics},
                {R.id.holon, R.string.btHolon}, {R.id.whatsNew, R.string.strWhatsNewTitle}};
        for (int[] item : items) {
            click(activity, item[0]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(item[1]), shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void shareSendsTheScreenshotWhenAllowedAndExplainsWhenNot() {
        ActivityController<OrakelActivity> controller = Screens.start(2016, 1, 10, 9, 0);
        OrakelActivity activity = controller.get();
        click(activity, R.id.shareImage);
        // With no media permissions granted, sharing first asks for them.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // An answer with one of the two permissions denied makes the activity show an explanation
        // dialog instead of sharing.
        activity.onRequestPermissionsResult(123, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Screens.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.strShareScreenshotPermissionsRequired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Once both are granted, sharing skips the request and opens a chooser wrapping an
        // ACTION_SEND of a PNG stream.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES);
        click(activity, R.id.shareImage);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickedLanguageIsSavedAndTheActivityRestartsInItOnTheSameDateAndPage() {
        OrakelActivity activity = Screens.start(2016, 1, 10, 9, 3).get();
        click(activity, R.id.selectLanguage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Seven languages are offered; item 1 stores "fr" under "language", and item 0 removes the
        // key again.
        assertEquals(7, list.getCount());
        shadowOf(list).performItemClick(1);
        Screens.idle();
        assertEquals("fr", activity.getSharedPreferences("OrakelActivity", 0).getString("language", null));
        // Changing language finishes the activity and starts a new one whose intent extras carry
        // the shown day and pager position.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, restart.getIntExtra("mDay", 0));
        assertEquals(3, restart.getIntExtra("mViewPager", 0));

        // The restarted activity is built from that intent, so it shows the French date and page
        // 3.
        OrakelActivity french = Robolectric.buildActivity(OrakelActivity.class, restart).setup().get();
        Screens.idle();
        assertEquals("10 février 2016", title(french));
        assertEquals(3, french.pager.getCurrentItem());

        click(french, R.id.selectLanguage);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Screens.idle();
        assertFalse(french.getSharedPreferences("OrakelActivity", 0).contains("language"));
    }

    @Test
    public void dateSurvivesRecreation() {
        ActivityController<OrakelActivity> controller = Screens.start(2016, 1, 10, 9, 0);
        click(controller.get(), R.id.nextDay);
        // The start intent named day 10, so day 11 here shows that the stepped date outlived
        // recreation.
        OrakelActivity recreated = controller.recreate().get();
        Screens.idle();
        assertEquals(11, recreated.date.getDay());
        assertEquals("February 11, 2016", title(recreated));
        assertEquals("White Lunar Wizard", dayName(recreated));
    }
}
