package app.dialog;

import android.content.DialogInterface;

/**
 * Whatever button index arrives, every click calls dismiss() on the host.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DreamspellDetailsDialogFragment host;

    public DismissClickListener(final DreamspellDetailsDialogFragment host) {
        super();

        this.host = host;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.host.dismiss();
    }
}
