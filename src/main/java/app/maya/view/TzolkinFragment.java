/*
 * Draws the 260-day tzolkin as a table of 20 rows, one per glyph, by 13 columns, and highlights a
 * date's kin. onCreateView() builds every row in code: a glyph image followed by 13 text cells
 * that show tone numbers. Each cell gets a marked or plain background from MayaCalendar.isMarked()
 * and is stored in tzolkinCells by kin. showTzolkin() then repaints all 260 backgrounds, giving
 * the date's kin the selected background and restoring the others.
 */
package app.maya.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import binding.DayBinder;
import calendar.MayaCalendar;
import model.MayaDate;
import util.CalendarMath;

import net.melvirio.maya.R;

public class TzolkinFragment extends Fragment implements DayBinder {
    public TableLayout tzolkinTable = null;
    /**
     * The cell index is kin minus 1. onCreateView() fills it so that row r, column c holds kin r + 1 + 20c.
     */
    public final TextView tzolkinCells[] = new TextView[260];
    public MayaDate dayData = null;

    /**
     * Keeps the date and returns without drawing until the fragment is added and onCreateView()
     * has set tzolkinTable, which happens just before the cells are built.
     */
    public final void showTzolkin(MayaDate data) {
        dayData = data;
        if(isAdded()) {
            int y, x, d, g;
            if(tzolkinTable == null)
                return;
            y = dayData.getYear();
            x = dayData.getMonth();
            d = dayData.getOffset();
            g = dayData.getDay();
            int kinNumber = MayaCalendar.getKin(y, x, d, g);

            // Every cell is repainted, so the previous selection goes back to its marked or plain
            // background.
            for (int i = 0; i < tzolkinCells.length; i++) {
                if (i + 1 == kinNumber)
                    tzolkinCells[i].setBackgroundResource(R.drawable.table_row_field_selected);
                else {
                    if (MayaCalendar.isMarked(i + 1))
                        tzolkinCells[i].setBackgroundResource(R.drawable.table_row_field_marked);
                    else
                        tzolkinCells[i].setBackgroundResource(R.drawable.table_row_field);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int day;
        FragmentActivity activity = getActivity();
        View view = inflater.inflate(R.layout.tzolkin, container, false);
        tzolkinTable = view.findViewById(R.id.tzolkintable);

        for(int r = 0; r < 20; r++) {
            // Cell size in pixels from the dimension resource, used for the glyph image and every
            // text cell in the row.
            int cellDimen = getResources().getDimensionPixelSize(R.dimen.tzolkin_cell_dimen);
            TableRow row = new TableRow(activity);
            ImageView glyphImage = new ImageView(activity);

            // Glyph images are looked up by the names "glyph1" to "glyph20". Without getActivity() the row
            // keeps an empty image.
            if (getActivity() != null)
                glyphImage.setImageResource(getResources().getIdentifier("glyph" + (r + 1), "drawable", getActivity().getPackageName()));
            glyphImage.setPadding(1, 1, 1, 1);

            // Width and height are the cell size and the weight is 17; the 2-pixel right margin
            // separates the glyph image from the tone cells.
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(cellDimen, cellDimen, 17f);
            layoutParams.setMargins(0, 0, 2, 0);
            glyphImage.setLayoutParams(layoutParams);
            row.addView(glyphImage);
            for(int c = 0; c < 13; c++) {
                // Row 0 reads kins 1, 21, 41 and so on up to 241, and row 19 ends with kin 260.
                day = r + 1 + (c * 20);

                // the cell shows the tone of the kin
                day = CalendarMath.getTone(day) +
                        1;

                TextView dayView = new TextView(activity);

                dayView.setText(String.valueOf(day));
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tzolkin_text_size));
                TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(cellDimen, cellDimen, 17f);
                dayView.setLayoutParams(layoutParams2);
                dayView.setGravity(Gravity.CENTER);
                // Marking is decided by the kin itself, not by the tone shown in the cell.
                if (!MayaCalendar.isMarked(r + 1 + (c * 20)))
                    dayView.setBackgroundResource(R.drawable.table_row_field);
                else
                    dayView.setBackgroundResource(R.drawable.table_row_field_marked);
                // r in 0..19 and c in 0..12 fill each of the 260 slots exactly once.
                tzolkinCells[r + (c * 20)] = dayView;
                row.addView(dayView);
            }
            tzolkinTable.addView(row);
        }
        // Replays a stored date now that every cell exists.
        if(dayData != null) {
            showTzolkin(dayData);
        }
        return view;
    }

    @Override
    public final void onDateChanged(Object data) {
        // An argument that is not a MayaDate fails this cast with a ClassCastException.
        showTzolkin((MayaDate)data);
    }
}
