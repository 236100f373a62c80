package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import net.melvirio.maya.R;

/**
 * A plain message dialog. The close button has no listener, so a click only closes it, as does
 * back.
 */
public class WhatsNewDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.strWhatsNewTitle)
                .setMessage(this.getString(R.string.strWhatsNewContent))
                .setPositiveButton(this.getString(R.string.btClose), null)
                .setCancelable(true);

        // Create the AlertDialog object and return it
        return builder.create();
    }


}
