/*
 * Works out today's tone and glyph from fixed year and month offset tables and pushes their images
 * into every placed widget, with a tap opening OrakelActivity. OrakelWidgetProvider calls the
 * static updateWidgets directly, and onReceive calls it again when the daily alarm broadcast
 * arrives.
 */
package net.melvirio.maya.controller.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RemoteViews;

import lookup.GlyphDrawables;

import util.CalendarMath;

import java.util.Calendar;

import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;

import calendar.MayaCalendar;

public class UpdateOrakelWidgetReceiver extends BroadcastReceiver {

    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, OrakelWidgetProvider.class));

        GlyphDrawables tones = new GlyphDrawables(context, 1);
        GlyphDrawables glyphs = new GlyphDrawables(context, 0);

        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Year modulo 52 for non-negative years, e.g. 105 - 2 * 52 = 1, used as the index into
        // yearOffsets.
        int yearPos = year - year / 52 * 52;

        // Position of today within the 260-day cycle
        int dayPos = MayaCalendar.yearOffsets[yearPos] + MayaCalendar.monthOffsets[month] + dayOfMonth;
        while (dayPos > 260) dayPos -= 260;

        // Whole cycles have been taken off, so a positive sum ends in 1..260, e.g. 270 becomes 10
        // and 520 becomes 260; month is zero-based as Calendar.MONTH returns it.
        int toneInt = CalendarMath.getTone(dayPos);
        int glyphsInt = CalendarMath.getGlyph(dayPos);

        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, OrakelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // All widgets share one immutable PendingIntent with request code 0, since each opens
            // the same activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.orakel_widget_layout);
            // The drawables are cast to BitmapDrawable, so any other drawable type throws
            // ClassCastException here.
            views.setImageViewBitmap(R.id.widgetToneImage, ((BitmapDrawable) tones.getDrawable(toneInt)).getBitmap());
            views.setImageViewBitmap(R.id.widgetGlyphImage, ((BitmapDrawable) glyphs.getDrawable(glyphsInt)).getBitmap());

            views.setOnClickPendingIntent(R.id.widgetCanvas, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UpdateOrakelWidgetReceiver.updateWidgets(context);
    }
}
