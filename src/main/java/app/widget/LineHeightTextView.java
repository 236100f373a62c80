/*
 * Text view that applies a line height from theme attributes when textAppearanceLineHeightEnabled
 * resolves true, which is the default. The constructor first reads indices 1 and 2 of
 * AttrIds.attrSetR from the view's own attributes. Only if neither gives a size does it take index
 * 0 as a style resource and read the same indices of AttrIds.attrSetQ from it through
 * applyLineHeight. setTextAppearance repeats that style lookup for each new appearance.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.ui.styleables.AttrIds;

import net.melvirio.maya.R;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(final Context context, final AttributeSet attrs) {
        // The code below uses getContext() rather than the context parameter, so lookups see the
        // overlay-wrapped context given to the superclass.
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

        final Context localContext = this.getContext();
        if (MaterialAttributes.resolveBoolean(localContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            final Resources.Theme theme = localContext.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, AttrIds.attrSetR, android.R.attr.textViewStyle, 0);

            final int lineHeight = readLineHeight(localContext, a, 1, 2);
            a.recycle();

            if (lineHeight == -1) {
                a = theme.obtainStyledAttributes(attrs, AttrIds.attrSetR, android.R.attr.textViewStyle, 0);
                final int ap = a.getResourceId(0, -1);
                a.recycle();
                if (ap != -1)
                    this.applyLineHeight(ap, theme);
            }
        }
    }

    public static int readLineHeight(final Context context, final TypedArray a, final int... indices) {
        int lineHeight = -1;
        // Indices are tried in order until one gives a non-negative size. For example, with index
        // 1 unset, its -1 lets index 2 be read.
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            final int index = indices[i];
            final TypedValue value = new TypedValue();
            // For a value of type 2, its data is resolved as an attribute against the context
            // theme, and the dimension is read from there.
            if (a.getValue(index, value) && value.type == 2) {
                final TypedArray a2 = context.getTheme().obtainStyledAttributes(new int[] { value.data });
                lineHeight = a2.getDimensionPixelSize(0, -1);
                a2.recycle();
            } else {
                lineHeight = a.getDimensionPixelSize(index, -1);
            }
        }
        return lineHeight;
    }

    public final void applyLineHeight(final int ap, final Resources.Theme theme) {
        final TypedArray a = theme.obtainStyledAttributes(ap, AttrIds.attrSetQ);
        final int lineHeight = readLineHeight(this.getContext(), a, 1, 2);
        a.recycle();
        // A size of 0 is still applied; only the -1 default is skipped.
        if (lineHeight >= 0)
            this.setLineHeight(lineHeight);
    }

    @Override
    public final void setTextAppearance(final Context context, int resid) {
        super.setTextAppearance(context, resid);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
            this.applyLineHeight(resid, context.getTheme());
    }
}
