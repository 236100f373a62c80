package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.n_2;

import net.melvirio.maya.R;

/**
 * A plain message dialog. The close button has no listener, so a click only closes it, as does
 * back.
 */
public class WhatsNewDialogFragment extends n_2 {

    @Override
    public final Dialog L() {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.h())
                .setTitle(R.string.strWhatsNewTitle)
                .setMessage(this.q(R.string.strWhatsNewContent))
                .setPositiveButton(this.q(R.string.btClose), null)
                .setCancelable(true);

        // Create the AlertDialog object and return it
        return builder.create();
    }


}
