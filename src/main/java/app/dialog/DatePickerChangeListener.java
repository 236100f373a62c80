/*
 * Forwards every date change in the picker to the owning date dialog, so the AM/PM panel appears
 * only for February 29 and is reset to AM on each change.
 */
package app.dialog;

import android.widget.DatePicker;

public final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {

    public final DatePickerDialogFragment owner;

    public DatePickerChangeListener(final DatePickerDialogFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void onDateChanged(final DatePicker picker, final int y, final int m, final int d) {
        this.owner.updateAmPmPanel(m, d, MeridiemPeriod.AM);
    }
}
