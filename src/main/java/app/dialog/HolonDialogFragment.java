/*
 * Shows the static holon layout in a dialog with a fixed title and one close button; nothing is
 * read from arguments or saved state.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import net.melvirio.maya.R;

public class HolonDialogFragment extends DialogFragment  {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.holon, null);
        // A null listener still closes the dialog, since AlertDialog dismisses itself after any
        // button press.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.btHolon)
                .setView(view)
                .setPositiveButton(this.getString(R.string.btClose), null)
                .setCancelable(true);

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
