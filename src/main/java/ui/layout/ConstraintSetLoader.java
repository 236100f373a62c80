/*
 * readFrom copies the constraints of the layout's current children into this set.
 */
package ui.layout;

import android.content.res.TypedArray;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A constraint set read from the children of a ConstraintLayout.
 */
public final class ConstraintSetLoader extends ConstraintSet {

    public final void readFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /**
     * The id at the index: a reference, or else a plain integer, or else def.
     */
    public static int lookupId(TypedArray a, int index, int def) {
        int id = a.getResourceId(index, def);
        // getResourceId returns def for a value that is not a reference, so only a def of −1 falls
        // back to the plain integer, which is itself −1 when the attribute is missing.
        return id == -1 ? a.getInt(index, -1) : id;
    }
}
