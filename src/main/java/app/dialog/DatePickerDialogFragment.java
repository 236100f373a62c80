/*
 * Shows a date picker dialog whose AM/PM panel appears only on February 29. onCreateDialog reads
 * the initial date and half-day from the arguments and inflates the layout into contentView. It
 * wires the picker to DatePickerChangeListener and the OK button to DialogClickListener kind 0,
 * which reads the picker and radio group back. contentView is shared state: updateAmPmPanel and
 * the click listener both look up views in it, so onCreateDialog must run before either.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.melvirio.maya.R;

public class DatePickerDialogFragment extends DialogFragment {

    public View contentView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = this.getArguments();
        // Without arguments the date falls back to year 0, month 0, day 0.
        final int year = args != null ? args.getInt("year"): 0;
        final int month = args != null ? args.getInt("month"): 0;
        final int day = args != null ? args.getInt("day"): 0;

        final Bundle args2 = this.getArguments();
        // A missing "AM_PM" entry yields null, and updateAmPmPanel then checks neither radio
        // button, leaving the layout's own state.
        final MeridiemPeriod am_pm = args2 != null ? (MeridiemPeriod) args2.getSerializable("AM_PM"): MeridiemPeriod.AM;
        final LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        this.contentView = inflater.inflate(R.layout.datepicker_dialog, null);
        final TextView tv = (TextView) contentView.findViewById(R.id.message);
        tv.setText(R.string.strChangeDateMessagev21);

        final DatePicker datePicker = (DatePicker)contentView.findViewById(R.id.dialog_date_date_picker);
        datePicker.init(year, month, day, new DatePickerChangeListener(this));
        this.updateAmPmPanel(month, day, am_pm);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
                .setView(contentView)
                .setTitle(R.string.btChangeDate)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(this, datePicker, 0))
                .setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    // The AM/PM choice is only offered for February 29
    public final void updateAmPmPanel(final int month, final int date, final MeridiemPeriod am_pm) {

        final LinearLayout panel = (LinearLayout)contentView.findViewById(R.id.am_pm_panel);
        // DatePicker months count from 0, so month 1 with date 29 is February 29. For example, (1,
        // 29, PM) shows the panel and checks PM, while (2, 29, AM) hides it.
        if (date == 29 && month == 1) {
            panel.setVisibility(View.VISIBLE);
            final RadioGroup radioGroup = (RadioGroup)contentView.findViewById(R.id.am_pm_radio_group);
            if (am_pm == MeridiemPeriod.AM) {
                radioGroup.check(R.id.am_radio_button);
            }
            if (am_pm == MeridiemPeriod.PM) {
                radioGroup.check(R.id.pm_radio_button);
            }
        } else {
            panel.setVisibility(View.GONE);
        }
    }
}
