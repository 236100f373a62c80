/*
 * Shows the tone and glyph images, the galactic name and the oracle text for a date's kin, and
 * opens a details dialog when the surrounding layout is clicked. onCreateView() inflates the
 * layout, finds the views, builds the lookups and then replays a stored date. showDay() keeps the
 * date but draws only once the fragment is added and all three lookups exist. Each draw attaches a
 * new OracleClickListener of kind 0 that holds that kin's tone and glyph.
 */
package app.maya.view;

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
import lookup.GlyphDrawables;
import lookup.ResourceText;
import model.MayaDate;
import util.CalendarMath;

import net.melvirio.maya.R;

public class OracleFragment extends Fragment implements DayBinder {
    public LinearLayout clickableLayout = null;
    public TextView galacticNameView = null;
    public ImageView toneImage = null;
    public ImageView glyphImage = null;
    public TextView oracleView = null;

    public ResourceText nameLookup = null;
    public GlyphDrawables toneLookup = null;
    public GlyphDrawables glyphLookup = null;

    public MayaDate dayData = null;



    /**
     * Stores the date before checking isAdded() and the lookups, so a date set before onCreateView() is drawn when
     * onCreateView() replays it.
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
            int kinNumber, toneNumber, glyphNumber;
            int y, x, d, g;
            y = dayData.getYear();
            x = dayData.getMonth();
            d = dayData.getOffset();
            g = dayData.getDay();
            // The date parts are passed in the same order as in DayGlyphFragment, so both
            // fragments show the same kin for a date.
            kinNumber = MayaCalendar.getKin(y, x, d, g);

            toneNumber = CalendarMath.getTone(kinNumber);

            glyphNumber = CalendarMath.getGlyph(kinNumber);
            // Both text lists are indexed from 0, so kin 1 reads entry 0 of both galacticname and
            // orakel.
            galacticNameView.setText(nameLookup.getString("galacticname", kinNumber - 1));

            toneImage.setImageDrawable(toneLookup.getDrawable(toneNumber));
            glyphImage.setImageDrawable(glyphLookup.getDrawable(glyphNumber));

            oracleView.setText(nameLookup.getString("orakel", kinNumber - 1));

            /*
                Assign a callback to start a gliph details dialog
            */
            OracleClickListener clickListener = new OracleClickListener(this, toneNumber, glyphNumber, 0);
            // Kind 0 makes the listener cast this fragment to OracleFragment; the listener from an
            // earlier draw is replaced.
            clickableLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orakel, container, false);

        clickableLayout = view.findViewById(R.id.ClickableLayout);
        galacticNameView = view.findViewById(R.id.galacticName);
        toneImage = view.findViewById(R.id.toneImage);
        glyphImage = view.findViewById(R.id.glyphImage);
        oracleView = view.findViewById(R.id.oracle);

        nameLookup = new ResourceText(getActivity(), 0);
        toneLookup = new GlyphDrawables(getActivity(), 1);
        glyphLookup = new GlyphDrawables(getActivity(), 0);

        // Replays a date that came before the views and lookups existed.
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
