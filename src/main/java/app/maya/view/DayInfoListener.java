/*
 * Opens the details dialog for whichever of the five DayGlyphFragment images was clicked. The tone
 * and glyph numbers are fixed when showDay() creates the listener, while the image fields are read
 * from the fragment at click time and compared with the clicked view. Each matching image gets its
 * own label string and glyph, and the dialog is shown through the activity's support fragment
 * manager.
 */
package app.maya.view;

import android.view.View;

import app.dialog.DreamspellDetailsDialogFragment;

import net.melvirio.maya.R;

public final class DayInfoListener implements View.OnClickListener {
    public final DayGlyphFragment fragment;
    /**
     * Four dialogs pair toneNumber with their glyph; only the occult dialog pairs occultTone with
     * occultGlyph.
     */
    public final int toneNumber, destinyGlyph, guideGlyph, antipodeGlyph, analogGlyph, occultTone, occultGlyph;

    public DayInfoListener(DayGlyphFragment glyphFragment, int tone, int destiny, int guide, int antipode, int analog, int oTone, int oGlyph) {
        fragment = glyphFragment;
        toneNumber = tone;
        destinyGlyph = destiny;
        guideGlyph = guide;
        antipodeGlyph = antipode;
        analogGlyph = analog;
        occultTone = oTone;
        occultGlyph = oGlyph;
    }

    @Override
    public final void onClick(View v) {
        String infoText;

        // Nothing is shown while getActivity() is null, because both the text and the dialog are reached
        // through it.
        if(fragment.getActivity() != null) {
            // A clicked view that matches none of the fragment's image fields opens nothing.
            if (v.equals(fragment.glyphImage)) {
                // The branches differ only in the label string resource and the glyph passed to
                // newInstance().
                infoText = fragment.getActivity().getResources().getString(R.string.strDestiny);
                DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, destinyGlyph, infoText);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "");
            }
            if (v.equals(fragment.guideImage)) {
                infoText = fragment.getActivity().getResources().getString(R.string.strGuide);
                DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, guideGlyph, infoText);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "");
            }
            if (v.equals(fragment.antipodeImage)) {
                infoText = fragment.getActivity().getResources().getString(R.string.strAntipode);
                DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, antipodeGlyph, infoText);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "");
            }
            if (v.equals(fragment.analogImage)) {
                infoText = fragment.getActivity().getResources().getString(R.string.strAnalog);
                DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(toneNumber, analogGlyph, infoText);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "");
            }
            if (v.equals(fragment.occultImage)) {
                infoText = fragment.getActivity().getResources().getString(R.string.strOccult);
                // This branch alone passes occultTone instead of toneNumber.
                DreamspellDetailsDialogFragment dialogFragment = DreamspellDetailsDialogFragment.newInstance(occultTone, occultGlyph, infoText);
                dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "");
            }
        }
    }
}
