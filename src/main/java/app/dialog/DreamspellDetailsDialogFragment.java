package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import glyph.GlyphDrawables;

import net.melvirio.maya.R;

public class DreamspellDetailsDialogFragment extends n_2 {

    /**
     * The argument named mode is stored under "tone" and tonesIdientifier under "glyph". L() reads
     * the keys back the same way, so the tone goes first.
     */
    public static DreamspellDetailsDialogFragment newInstance(final int mode, final int tonesIdientifier, final String title) {

        final DreamspellDetailsDialogFragment details = new DreamspellDetailsDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("tone", mode);
        args.putInt("glyph", tonesIdientifier);

        details.J(args);

        return details;
    }

    @Override
    public final Dialog L() {
        // With no arguments, the title is empty and both indices are 0.
        final Bundle args = this.f;

        final String title = args != null ? args.getString("title") : "";
        final int tonesIdientifier = args != null ? args.getInt("tone") : 0;
        final int glyphsIdientifier = args != null ? args.getInt("glyph") : 0;

        final LayoutInflater inflater = LayoutInflater.from(this.h());
        final View view = inflater.inflate(R.layout.dreamspell_details, null);

        // toneImage, built with 1, serves the tone index, and glyphImage, built with 0, serves the
        // glyph index. Swapping them would look each index up in the other object.
        final GlyphDrawables toneImage = new GlyphDrawables(this.h(), 1);
        final GlyphDrawables glyphImage = new GlyphDrawables(this.h(), 0);

        ((ImageView) view.findViewById(R.id.tonesimage)).setImageDrawable(toneImage.getDrawable(tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesname)).setText(toneImage.texts.a("name", tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesdescription)).setText(toneImage.texts.a("description", tonesIdientifier));
        ((TextView) view.findViewById(R.id.tonesexplanation)).setText(toneImage.texts.a("explanation", tonesIdientifier));

        ((ImageView) view.findViewById(R.id.glyphsimage)).setImageDrawable(glyphImage.getDrawable(glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsname)).setText(glyphImage.texts.a("name", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphscolordescription)).setText(glyphImage.texts.a("colordescription", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsdescription)).setText(glyphImage.texts.a("description", glyphsIdientifier));
        ((TextView) view.findViewById(R.id.glyphsexplanation)).setText(glyphImage.texts.a("explanation", glyphsIdientifier));

        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.h());
        // The close button goes through DismissClickListener. Since the dialog is cancelable, back
        // closes it as well.
        builder
                .setTitle(title)
                .setView(view)
                .setPositiveButton(this.q(R.string.btClose), new DismissClickListener(this))
                .setCancelable(true);

        return builder.create();
    }
}
