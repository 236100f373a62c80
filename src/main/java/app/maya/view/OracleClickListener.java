/*
 * Opens the destiny details dialog when the clickable layout of an OracleFragment or a
 * ToneGlyphFragment is clicked. kind chooses the type the stored fragment is cast to: 0 means
 * OracleFragment and every other value means ToneGlyphFragment, so a fragment of the other type
 * fails the cast with a ClassCastException.
 */
package app.maya.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.DreamspellDetailsDialogFragment;

import net.melvirio.maya.R;

public final class OracleClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int toneNumber, glyphNumber, kind;

    public OracleClickListener(Fragment fragment, int tone, int glyph, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        toneNumber = tone;
        glyphNumber = glyph;
    }

    @Override
    public final void onClick(View v) {
        String infoText;

        // Both branches differ only in the cast; tone and glyph are the values fixed when the
        // fragment built this listener.
        switch(kind) {
            default:
                ToneGlyphFragment glyphFragment = (ToneGlyphFragment)fragment;
                // A click on any other view, or while getActivity() is null, opens nothing.
                if(glyphFragment.getActivity() != null && v.equals(glyphFragment.clickableLayout)) {
                    infoText = glyphFragment.getActivity().getResources().getString(R.string.strDestiny);
                    DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, glyphNumber, infoText);
                    dialogFragment.show(glyphFragment.getActivity().getSupportFragmentManager(), "");
                }
                break;
            case 0:
                OracleFragment oracleFragment = (OracleFragment)fragment;
                if(oracleFragment.getActivity() != null && v.equals(oracleFragment.clickableLayout)) {
                    infoText = oracleFragment.getActivity().getResources().getString(R.string.strDestiny);
                    DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, glyphNumber, infoText);
                    dialogFragment.show(oracleFragment.getActivity().getSupportFragmentManager(), "");
                }
            break;
        }
    }
}
