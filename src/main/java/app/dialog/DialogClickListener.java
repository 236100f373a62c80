/*
 * Handles clicks for both the date dialog and the language dialog, chosen by kind. Kind 0 treats
 * host as DatePickerDialogFragment and data as its DatePicker; any other value treats host as
 * LanguageDialogFragment and data as a LanguageList. The date path writes the picked date into the
 * activity's calendar and refreshes its views. The language path stores or clears the "language"
 * preference, restarts OrakelActivity with the current date and pager page as extras, then
 * dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;

import callbacks.MainActivityCallback;
import callbacks.OrakelHost;

import language.LanguageList;
import language.LanguageItem;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public final DialogFragment host;

    public final Object data;


    public DialogClickListener(final DialogFragment host, final Object data, final int kind) {
        super();

        this.kind = kind;

        this.host = host;
        this.data = data;
    }

    private void onDatePicker() {

        final DatePickerDialogFragment fragment = (DatePickerDialogFragment) this.host;
        // Nothing is set unless fragment.getActivity() is a MainActivityCallback. The same object is then
        // cast to OrakelActivity, so it must be one.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivityCallback) {
            final int checkedId = ((RadioGroup) fragment.contentView.findViewById(R.id.am_pm_radio_group))
                    .getCheckedRadioButtonId();
            final MainActivityCallback callback = (MainActivityCallback) fragment.getActivity();
            final DatePicker picker = (DatePicker)this.data;
            final int year = picker.getYear();
            final int month = picker.getMonth();
            final int day = picker.getDayOfMonth();
            final int hour;
            // An unchecked group reports -1, so only an explicit AM choice gives hour 0; PM or no
            // choice gives 12. Minutes and seconds are zeroed, so February 29 with PM becomes
            // 12:00:00 that day.
            if (checkedId == R.id.am_radio_button) {
                hour = 0;
            } else {
                hour = 12;
            }
            final OrakelActivity activity = (OrakelActivity) callback;
            activity.date.calendar.set(year, month, day, hour, 0, 0);
            activity.updateDateViews();
        }

    }

    private void onLanguageList(final int index) {

        String languageCode = ((ArrayList<LanguageItem>) ((LanguageList)this.data).languages)
                .get(index).code;
        // Picking the entry at defaultIndex removes the "language" key instead of storing that
        // entry's code.
        if (index == LanguageDialogFragment.defaultIndex)
            languageCode = null;
        final LanguageDialogFragment languageDialog = (LanguageDialogFragment)this.host;
        final FragmentActivity activity = languageDialog.getActivity();
        if (activity instanceof OrakelHost) {
            final OrakelActivity orakel = (OrakelActivity) (OrakelHost) activity;
            // A failure while writing the preference is swallowed, and the restart below still
            // happens.
            try {
                final SharedPreferences sharedPreferences = orakel.getSharedPreferences("OrakelActivity", 0);
                (languageCode == null ? sharedPreferences.edit().remove("language")
                        : sharedPreferences.edit().putString("language", languageCode)).apply();
            } catch (final Exception ignored) {
            }
            // Restart the activity so the new language takes effect, keeping the current date and page
            final Intent intent = new Intent(orakel, OrakelActivity.class);
            orakel.finish();
            intent.putExtra("mYear", orakel.date.getYear());
            intent.putExtra("mMonth", orakel.date.getMonth());
            intent.putExtra("mDay", orakel.date.getDay());
            intent.putExtra("mHour", orakel.date.getHour());
            intent.putExtra("mMinute", orakel.date.getMinute());
            intent.putExtra("mSecond", orakel.date.getSecond());
            intent.putExtra("mViewPager", orakel.pager.getCurrentItem());
            orakel.startActivity(intent);
        }

        // The dialog is dismissed even when the activity is not an OrakelHost and nothing else was
        // done.
        languageDialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.onDatePicker();
                break;
            default:
                // For the language list, which is the position of the tapped entry.
                this.onLanguageList(which);
                break;
        }
    }
}
