/*
 * Shows the tone and glyph of the kin tied to a date's day in the 13-moon count, or a placeholder
 * for days past the 13th moon. The day of the year is split into 28-day moons, and the moon and
 * the day within it select a kin from MayaCalendar.moonKins; the kin's tone and glyph come from
 * CalendarMath. onCreateView() builds the views, lookups and placeholder and then replays a stored
 * date. showDay() draws once the fragment is added and the lookups exist, and it attaches an
 * OracleClickListener of kind 1 only for days that have a kin.
 */
package app.maya.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import binding.DayBinder;
import calendar.MayaCalendar;
import drawable.DrawableRef;
import lookup.GlyphDrawables;
import lookup.ResourceText;
import model.MayaDate;
import util.CalendarMath;

import net.melvirio.maya.R;

public class ToneGlyphFragment extends Fragment implements DayBinder {
    public LinearLayout clickableLayout = null;
    public TextView galacticNameView = null;
    public ImageView toneImage = null;
    public ImageView glyphImage = null;
    public ResourceText nameLookup,
                        moonNameLookup;
    public GlyphDrawables toneLookup = null;
    public GlyphDrawables glyphLookup = null;

    /**
     * Refers to a drawable by context and resource id; showDay() loads it for days that have no
     * kin.
     */
    public DrawableRef placeholder;

    public MayaDate dayData = null;

    /**
     * Stores the date first so that onCreateView() can draw it later. moonNameLookup and placeholder are only
     * set in onCreateView().
     */
    public final void showDay(MayaDate data) {
        dayData = data;
        if(isAdded()) {
            if(nameLookup == null)
                return;
            if(toneLookup == null)
                return;
            if(glyphLookup == null)
                return;
            String moonName;
            int dayOfMoon, kinNumber, moonNumber, toneNumber, glyphNumber;
            int interval = 28;

            int y, x, g;
            y = dayData.getYear();
            x = dayData.getMonth();
            g = dayData.getDay();

            dayOfMoon = MayaCalendar.getDayOfYear(y, x, g);

            // Integer division makes the floor a no-op: day of year 60 gives 60 - 56 + 1 = 5.
            dayOfMoon = dayOfMoon - ((int)Math.floor(dayOfMoon / interval) * interval) + 1;

            y = dayData.getYear();
            x = dayData.getMonth();
            g = dayData.getDay();
            int daynumber = MayaCalendar.getDayOfYear(y, x, g);

            // Day of year 60 gives moon 2 here, which is raised to 3 below, so the kin is
            // moonKins[2][4]. The table is read with moon indices 0..12 and day indices 0..27.
            moonNumber = (int)Math.floor(daynumber / interval);

            // past the 13th moon there is no kin, so a placeholder is shown
            if(moonNumber < 13) {
                moonNumber += 1;
                kinNumber = MayaCalendar.moonKins[moonNumber - 1][dayOfMoon - 1];
                toneNumber = CalendarMath.getTone(kinNumber);
                glyphNumber = CalendarMath.getGlyph(kinNumber);
                galacticNameView.setText(nameLookup.getString("galacticname", kinNumber -1));
                toneImage.setImageDrawable(toneLookup.getDrawable(toneNumber));
                glyphImage.setImageDrawable(glyphLookup.getDrawable(glyphNumber));
                // Kind 1 makes the listener cast this fragment to ToneGlyphFragment.
                OracleClickListener clickListener = new OracleClickListener(this, toneNumber, glyphNumber, 1);
                clickableLayout.setOnClickListener(clickListener);
            }
            else {
                // Index 13 of the moon names takes the place of a kin's galactic name.
                moonName = moonNameLookup.getString("moon", 13);
                galacticNameView.setText(moonName);
                // Clearing the tone image leaves only the placeholder glyph visible.
                toneImage.setImageDrawable(null);
                // placeholder.context is cast to Context to reach getResources(), and the drawable
                // is loaded by its resource id each time this branch runs.
                glyphImage.setImageDrawable(((Context) placeholder.context).getResources().getDrawable(placeholder.resourceId));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.basic_gliph_tone, container, false);

        clickableLayout = view.findViewById(R.id.ClickableLayout);
        galacticNameView = view.findViewById(R.id.galacticName);
        toneImage = view.findViewById(R.id.toneImage);
        glyphImage = view.findViewById(R.id.glyphImage);
        nameLookup = new ResourceText(getActivity(), 0);
        toneLookup = new GlyphDrawables(getActivity(), 1);
        glyphLookup = new GlyphDrawables(getActivity(), 0);

        moonNameLookup = new ResourceText(getActivity(), 1);
        // The else branch in showDay reads placeholder, so it relies on onCreateView() having run first.
        placeholder = new DrawableRef(getActivity(), 4, 0);

        // Replays a date that came before the views, lookups and placeholder existed.
        if(dayData != null) {
            showDay(dayData);
        }

        return view;
    }

    @Override
    public final void onDateChanged(Object data) {
        // An argument that is not a MayaDate fails this cast with a ClassCastException.
        showDay((MayaDate)data);
    }
}
