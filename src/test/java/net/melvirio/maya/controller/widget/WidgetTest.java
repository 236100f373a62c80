/*
 * Checks OrakelWidgetProvider through Robolectric's AppWidgetManager shadow: a placed widget shows
 * today's tone and glyph, a tap opens OrakelActivity, and a daily alarm is set for the next local
 * midnight. Firing that alarm's PendingIntent must redraw every placed widget. The second test
 * proves this by first overwriting each widget's views.
 */
package net.melvirio.maya.controller.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import calendar.MayaCalendar;
import java.util.Calendar;
import model.MayaDate;
import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;
import net.melvirio.maya.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Today's kin maps to drawables "tone" 1 to 13 and "glyph" 1 to 20 through (kin - 1) modulo
     * the count, plus 1; kin 218, for example, gives 217 % 13 + 1 = 10 and 217 % 20 + 1 = 18, so
     * tone10 and glyph18.
     */
    private static boolean showsToday(View widget) {
        MayaDate today = new MayaDate();
        int kin = MayaCalendar.getKin(today.getYear(), today.getMonth(), 0, today.getDay());
        ImageView tone = widget.findViewById(R.id.widgetToneImage);
        ImageView glyph = widget.findViewById(R.id.widgetGlyphImage);
        return Screens.shows(tone.getDrawable(), tone.getResources().getIdentifier("tone" + ((kin - 1) % 13 + 1), "drawable", "net.melvirio.maya"))
                && Screens.shows(glyph.getDrawable(), glyph.getResources().getIdentifier("glyph" + ((kin - 1) % 20 + 1), "drawable", "net.melvirio.maya"));
    }

    @Test
    public void placedWidgetShowsTodayOpensTheAppAndIsRefreshedAtMidnight() {
        // Placing the widget draws today's images and leaves the midnight alarm checked below
        // scheduled.
        int id = widgets.createWidget(OrakelWidgetProvider.class, R.layout.orakel_widget_layout);
        View widget = widgets.getViewFor(id);
        assertTrue(showsToday(widget));

        widget.findViewById(R.id.widgetCanvas).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(OrakelActivity.class.getName(), started.getComponent().getClassName());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The trigger time may differ from the computed next midnight by up to 999 ms.
        assertEquals(midnight.getTimeInMillis(), alarm.getTriggerAtMs(), 999);
    }

    @Test
    public void alarmBroadcastRedrawsEveryPlacedWidget() throws Exception {
        int[] ids = widgets.createWidgets(OrakelWidgetProvider.class, R.layout.orakel_widget_layout, 2);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : ids) {
            RemoteViews other = new RemoteViews(context.getPackageName(), R.layout.orakel_widget_layout);
            // Replacing the glyph with another drawable makes each widget stop showing today, so
            // the later pass shows that the alarm redrew it.
            other.setImageViewResource(R.id.widgetGlyphImage, R.drawable.day_out_of_time);
            manager.updateAppWidget(id, other);
            assertFalse(showsToday(widgets.getViewFor(id)));
        }
        // Sends the alarm's PendingIntent directly instead of advancing time; the idle lets the
        // resulting broadcast reach the provider.
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        Screens.idle();
        for (int id : ids) {
            assertTrue(showsToday(widgets.getViewFor(id)));
        }
    }
}
