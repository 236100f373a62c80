/*
 * Highlights the current day in a table of 28 day cells and shows the name of its moon. The day of
 * the year from MayaCalendar.getDayOfYear() is split into 28-day moons: the quotient selects the
 * moon name, and the remainder plus 1 selects the cell. onCreateView() collects the 28 cells,
 * builds the name lookup and replays a stored date. showMoon() does the drawing, and
 * onDateChanged() passes new dates to it.
 */
package app.maya.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import binding.DayBinder;
import calendar.MayaCalendar;
import lookup.ResourceText;
import model.MayaDate;

import net.melvirio.maya.R;

public class MoonFragment extends Fragment implements DayBinder {
    public TextView moonNameView = null;
    /**
     * onCreateView() fills the cells in table order, and cell i stands for day i+1 of the moon.
     */
    public final TextView moonCells[] = new TextView[28];

    /**
     * Built only in onCreateView(); while it is null, showMoon() returns before drawing.
     */
    public ResourceText moonNameLookup;

    public MayaDate dayData = null;

    /**
     * Stores the date before checking, so onCreateView() can replay a date that came early.
     */
    public final void showMoon(MayaDate data) {
        dayData = data;
        String moonName;
        if(isAdded()) {
            if(moonNameLookup == null)
                return;
            int dayOfMoon, moonNumber;

            int y, x, g;
            y = dayData.getYear();
            x = dayData.getMonth();
            g = dayData.getDay();

            dayOfMoon = MayaCalendar.getDayOfYear(y, x, g);

            // dayOfMoon / 28 is integer division, so the floor changes nothing and the result is
            // the remainder plus 1: day of year 30 gives 30 - 28 + 1 = 3.
            dayOfMoon = dayOfMoon - ((int)Math.floor(dayOfMoon / 28) * 28) + 1;

            y = dayData.getYear();
            x = dayData.getMonth();
            g = dayData.getDay();

            // The quotient is the moon index counted from 0: day of year 30 gives 1, and values
            // from 364 to 391 give 13.
            moonNumber = (int)Math.floor(MayaCalendar.getDayOfYear(y, x, g) / 28);

            // Moon names are looked up by this index counted from 0, so index 13 is looked up as
            // well.
            moonName = moonNameLookup.getString("moon", moonNumber);

            moonNameView.setText(moonName);

            for (int i = 0; i < moonCells.length; i++) {
                // With moonNumber 13 no cell is selected and every cell gets the plain background.
                // Otherwise only the cell at dayOfMoon - 1 is selected, and all the others are
                // reset, which clears the previous date's highlight.
                if (i + 1 == dayOfMoon && moonNumber != 13)
                    moonCells[i].setBackgroundResource(R.drawable.table_row_field_selected);
                else
                    moonCells[i].setBackgroundResource(R.drawable.table_row_field);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.thirteenmoon, container, false);
        moonNameView = view.findViewById(R.id.moon_name);
        moonCells[0] = view.findViewById(R.id.moontable_1);
        moonCells[1] = view.findViewById(R.id.moontable_2);
        moonCells[2] = view.findViewById(R.id.moontable_3);
        moonCells[3] = view.findViewById(R.id.moontable_4);
        moonCells[4] = view.findViewById(R.id.moontable_5);
        moonCells[5] = view.findViewById(R.id.moontable_6);
        moonCells[6] = view.findViewById(R.id.moontable_7);
        moonCells[7] = view.findViewById(R.id.moontable_8);
        moonCells[8] = view.findViewById(R.id.moontable_9);
        moonCells[9] = view.findViewById(R.id.moontable_10);
        moonCells[10] = view.findViewById(R.id.moontable_11);
        moonCells[11] = view.findViewById(R.id.moontable_12);
        moonCells[12] = view.findViewById(R.id.moontable_13);
        moonCells[13] = view.findViewById(R.id.moontable_14);
        moonCells[14] = view.findViewById(R.id.moontable_15);
        moonCells[15] = view.findViewById(R.id.moontable_16);
        moonCells[16] = view.findViewById(R.id.moontable_17);
        moonCells[17] = view.findViewById(R.id.moontable_18);
        moonCells[18] = view.findViewById(R.id.moontable_19);
        moonCells[19] = view.findViewById(R.id.moontable_20);
        moonCells[20] = view.findViewById(R.id.moontable_21);
        moonCells[21] = view.findViewById(R.id.moontable_22);
        moonCells[22] = view.findViewById(R.id.moontable_23);
        moonCells[23] = view.findViewById(R.id.moontable_24);
        moonCells[24] = view.findViewById(R.id.moontable_25);
        moonCells[25] = view.findViewById(R.id.moontable_26);
        moonCells[26] = view.findViewById(R.id.moontable_27);
        moonCells[27] = view.findViewById(R.id.moontable_28);

        moonNameLookup = new ResourceText(getActivity(), 1);
        // Replays a date that came before the cells and the lookup existed.
        if(dayData != null) {
            showMoon(dayData);
        }
        return view;
    }

    @Override
    public final void onDateChanged(Object data) {
        // An argument that is not a MayaDate fails this cast with a ClassCastException.
        showMoon((MayaDate)data);
    }
}
