/*
 * One instance serves every glyph. onClick finds the tapped view by identity in glyphViews and
 * takes the kin at the same index of glyphIndices, so the two arrays must stay aligned; nothing
 * opens when the fragment has no activity.
 */
package common;

import android.view.View;

import app.dialog.DreamspellDetailsDialogFragment;
import app.maya.view.WavespellFragment;
import util.CalendarMath;

/**
 * Shared by the 13 glyphs of the wavespell page: a tap opens the details of the tapped kin's tone
 * and seal, titled with its galactic name.
 */
public final class GlyphClickListener implements View.OnClickListener {
    public final int kind;
    public final WavespellFragment fragment;

    public GlyphClickListener(int kind, WavespellFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < fragment.glyphViews.length; i++) {
            if (v == fragment.glyphViews[i] && fragment.getActivity() != null) {
                int kin = fragment.glyphIndices[i];
                // The tone and seal are zero-based and the name array is read at kin − 1; kin 157
                // gives tone 0 and seal 16, titled Red Magnetic Earth.
                DreamspellDetailsDialogFragment.newInstance(CalendarMath.getTone(kin), CalendarMath.getGlyph(kin),
                        fragment.resourceFactory.getString("galacticname", kin - 1))
                        .show(fragment.getActivity().getSupportFragmentManager(), "");
            }
        }
    }
}
