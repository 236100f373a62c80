package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.n_2;

import net.melvirio.maya.R;

/**
 * Shows the harmonics layout under a title. The close button has no listener, so a click only
 * closes the dialog, as does back.
 */
public class HarmonicsDialogFragment extends n_2 {

    @Override
    public final Dialog L() {
        // Use the Builder class for convenient dialog construction
        final View view = LayoutInflater.from(this.h()).inflate(R.layout.harmonics, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.h())
                .setTitle(R.string.btHarmonics)
                .setView(view)
                .setPositiveButton(this.q(R.string.btClose), null)
                .setCancelable(true);

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
