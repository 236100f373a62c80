/*
 * Shows one tone and one glyph in a dialog, each with an image, a name and several descriptive
 * texts. newInstance packs the title and both identifiers into the fragment arguments.
 * onCreateDialog reads them back, inflates the details layout and fills it from two GlyphDrawables
 * lookups, one built with 1 for the tone and one with 0 for the glyph. The close button dismisses
 * through DismissClickListener.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import lookup.GlyphDrawables;

import net.melvirio.maya.R;

public class DreamspellDetailsDialogFragment extends DialogFragment {

    /**
     * The tone is stored under "tone" and the glyph under "glyph". onCreateDialog reads
     * the keys back the same way, so the tone goes first.
     */
    public static DreamspellDetailsDialogFragment newInstance(final int tone, final int glyph, final String title) {

        final DreamspellDetailsDialogFragment details = new DreamspellDetailsDialogFragment();
        // The values go into the arguments Bundle, which the framework restores when it re-creates
        // the fragment; constructor parameters would be lost.
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("tone", tone);
        args.putInt("glyph", glyph);

        details.setArguments(args);

        return details;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = this.getArguments();

        // With no arguments the title is empty, and identifier 0 is looked up for both the tone
        // and the glyph.
        final String title = args != null ? args.getString("title") : "";
        final int tonesIdientifier = args != null ? args.getInt("tone") : 0;
        final int glyphsIdientifier = args != null ? args.getInt("glyph") : 0;

        final LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        final View view = inflater.inflate(R.layout.dreamspell_details, null);

        // Each identifier selects both the drawable and the texts of its own lookup, so passing a
        // glyph value as the tone mismatches images and texts.
        final GlyphDrawables toneImage = new GlyphDrawables(this.getActivity(), 1);
        final GlyphDrawables glyphImage = new GlyphDrawables(this.getActivity(), 0);

        ((ImageView) view.findViewById(R.id.tonesimage)).setImageDrawable(toneImage.getDrawable(tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesname)).setText(toneImage.texts.getString("name", tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesdescription)).setText(toneImage.texts.getString("description", tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesexplanation)).setText(toneImage.texts.getString("explanation", tonesIdientifier));

        ((ImageView) view.findViewById(R.id.glyphsimage)).setImageDrawable(glyphImage.getDrawable(glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsname)).setText(glyphImage.texts.getString("name", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphscolordescription)).setText(glyphImage.texts.getString("colordescription", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsdescription)).setText(glyphImage.texts.getString("description", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsexplanation)).setText(glyphImage.texts.getString("explanation", glyphsIdientifier));

        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // setCancelable(true) also lets the back key close the dialog without the button.
        builder
                .setTitle(title)
                .setView(view)
                .setPositiveButton(this.getString(R.string.btClose), new DismissClickListener(this))
                .setCancelable(true);

        return builder.create();
    }
}
