/*
 * Shows a date's glyph with four glyphs derived from it (guide, antipode, analog and occult) and
 * the galactic name of its kin. onCreateView() builds the views and lookups and then replays any
 * stored date; showDay() does all the drawing, and onDateChanged() casts its argument and passes
 * it on. Each draw turns the date into a kin through MayaCalendar.getKin() and derives tone and
 * glyph through CalendarMath. It then gives the computed numbers to one DayInfoListener, shared by
 * all five images, which opens the details dialog on a click.
 */
package app.maya.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import binding.DayBinder;
import calendar.MayaCalendar;
import lookup.GlyphDrawables;
import lookup.ResourceText;
import model.MayaDate;
import util.CalendarMath;

import net.melvirio.maya.R;

public class DayGlyphFragment extends Fragment implements DayBinder {
    public ImageView glyphImage = null;
    public ImageView guideImage = null;
    public ImageView antipodeImage = null;
    public ImageView analogImage = null;
    public ImageView occultImage = null;
    public TextView  galacticNameView = null;

    public ResourceText nameLookup = null;
    public GlyphDrawables toneLookup = null;
    public GlyphDrawables glyphLookup = null;

    /**
     * Last date passed to showDay(), kept even when it cannot be drawn yet; while it is null,
     * onCreateView() has nothing to replay.
     */
    public MayaDate dayData = null;

    /**
     * Stores the date first so that onCreateView() can replay it once the views and lookups exist. Until
     * then, isAdded() or a null lookup makes this return without drawing.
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

            int kinNumber, toneNumber, glyphNumber, guideNumber;
            int antipodeNumber, analogNumber, occultNumber, occultTone;
            int glyphOffset;
            int y, x, d, g;
            // getKin() receives year, month, offset and day in this order; OracleFragment and
            // TzolkinFragment use the same order, so they show the same kin for a date.
            y = dayData.getYear();
            x = dayData.getMonth();
            d = dayData.getOffset();
            g = dayData.getDay();

            kinNumber = MayaCalendar.getKin(y, x, d, g);

            toneNumber = CalendarMath.getTone(kinNumber);

            glyphNumber = CalendarMath.getGlyph(kinNumber);

            // For a tone in 0..12 the occult tone is its mirror, so tone 3 gives 9 and tone 12
            // gives 0; the wrap below changes only a result above 12, which needs a tone below 0.
            occultTone = 12 - CalendarMath.getTone(kinNumber);

            if(occultTone > 12)
                occultTone -= 13;

            // the guide glyph is shifted by an offset that depends on the tone
            glyphOffset = CalendarMath.getTone(kinNumber);
            guideNumber = CalendarMath.getGlyph(kinNumber);
            // Tones 2, 7 and 12 add 4; tones 3 and 8 subtract 4; tones 4 and 9 add 8; tones 1, 6
            // and 11 subtract 8; tones 0, 5 and 10 keep the glyph; any other tone value sets the
            // guide to 0. For example, glyph 17 with tone 4 gives 25, which is wrapped below to 5.
            switch (glyphOffset) {
                case 2:
                case 7:
                case 12:
                    guideNumber += 4;
                    break;
                case 3:
                case 8:
                    guideNumber -= 4;
                    break;
                case 4:
                case 9:
                    guideNumber += 8;
                    break;
                case 1:
                case 6:
                case 11:
                    guideNumber -= 8;
                    break;
                case 0:
                case 5:
                case 10:
                    break;
                default:
                    guideNumber = 0;
                    break;
            }

//            guideNumber can be smaller than 0 and bigger than 20; maya has 20 glyphs
            if (guideNumber > 19)
                guideNumber -= 20;
            // With a glyph in 0..19 and shifts of at most 8, one step of 20 brings the value back
            // into range; glyph 3 with tone 1 gives -5, which becomes 15.
            if (guideNumber < 0)
                guideNumber += 20;

            // The antipode lies 10 glyphs away: glyph 3 gives -7, which is wrapped to 13, and
            // glyph 15 gives 5.
            antipodeNumber = CalendarMath.getGlyph(kinNumber) - 10;

//            antipodeNumber can be smaller than 0; maya has 20 glyphs

            if (antipodeNumber < 0)
                antipodeNumber += 20;

            // The analog is 17 minus the glyph, so glyph 5 gives 12, and glyph 19 gives -2, which
            // is wrapped below to 18.
            analogNumber = 9 + 8 - CalendarMath.getGlyph(kinNumber);

//            analogNumber can be smaller than 0; tzolkin has 20 glyphs

            if (analogNumber < 0)
                analogNumber += 20;

            // The occult is 19 minus the glyph, so glyph 4 gives 15 and glyph 0 gives 19; for
            // glyphs in 0..19 the result already lies in 0..19, and the checks below leave it
            // unchanged.
            occultNumber = 9 + 10 - CalendarMath.getGlyph(kinNumber);

//            keep occultNumber within the 20 glyphs
            if (occultNumber > 19) {
                occultNumber -= 20;
            }

            if (occultNumber < 0)
                occultNumber += 20;

            // All five images come from the same glyph lookup and are indexed by the computed
            // glyph numbers.
            glyphImage.setImageDrawable(glyphLookup.getDrawable(glyphNumber));
            guideImage.setImageDrawable(glyphLookup.getDrawable(guideNumber));
            antipodeImage.setImageDrawable(glyphLookup.getDrawable(antipodeNumber));
            analogImage.setImageDrawable(glyphLookup.getDrawable(analogNumber));
            occultImage.setImageDrawable(glyphLookup.getDrawable(occultNumber));

            // The name list is indexed from 0, so kin 1 reads entry 0.
            galacticNameView.setText(nameLookup.getString("galacticname", kinNumber - 1));

            /*
                Assign a callback to start a gliph details dialog
            */
            DayInfoListener clickListener = new DayInfoListener(this, toneNumber, glyphNumber, guideNumber, antipodeNumber, analogNumber, occultTone, occultNumber);
            // One listener serves all five images and tells them apart by comparing the clicked
            // view with this fragment's fields. It holds this draw's numbers, so each showDay()
            // call replaces it with a new one.
            glyphImage.setOnClickListener(clickListener);
            guideImage.setOnClickListener(clickListener);
            antipodeImage.setOnClickListener(clickListener);
            analogImage.setOnClickListener(clickListener);
            occultImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flower, container, false);
        glyphImage = view.findViewById(R.id.glyphImage);
        guideImage = view.findViewById(R.id.guideImage);
        antipodeImage = view.findViewById(R.id.antipodeImage);
        analogImage = view.findViewById(R.id.analogImage);
        occultImage = view.findViewById(R.id.occultImage);
        galacticNameView = view.findViewById(R.id.galacticName);

        // The lookups are only built here, so the null checks in showDay also stop it from drawing
        // before onCreateView() has run.
        nameLookup = new ResourceText(getActivity(), 0);
        toneLookup = new GlyphDrawables(getActivity(), 1);
        glyphLookup = new GlyphDrawables(getActivity(), 0);

        // Draws a date that arrived before the views and lookups existed; storing it again inside
        // showDay() changes nothing.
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
