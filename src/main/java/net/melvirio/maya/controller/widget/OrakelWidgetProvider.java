/*
 * Refreshes every placed widget whenever the system asks for an update, then schedules a daily
 * broadcast to UpdateOrakelWidgetReceiver so the widgets refresh again after each midnight.
 */
package net.melvirio.maya.controller.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class OrakelWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        UpdateOrakelWidgetReceiver.updateWidgets(context);

        // Set alarm to update the widget every day, starting at the next midnight
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis());

        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MINUTE, 0);
        // HOUR is the 12-hour field, so AM is set too; with minutes and seconds zeroed this is
        // today's midnight, and adding a day gives the next one, e.g. 15:40 on the 3rd becomes
        // 00:00 on the 4th.
        time.set(Calendar.HOUR, 0);
        time.set(Calendar.AM_PM, Calendar.AM);
        time.add(Calendar.DAY_OF_MONTH, 1);

        Intent updateIntent = new Intent(context.getApplicationContext(), UpdateOrakelWidgetReceiver.class);
        updateIntent.setAction("android.intent.action.NOTIFY");

        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag |= PendingIntent.FLAG_MUTABLE;
        }

        // The same request code and intent give the same PendingIntent each time, so a later
        // onUpdate replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, flag);

        alarmManager.setRepeating(AlarmManager.RTC, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
