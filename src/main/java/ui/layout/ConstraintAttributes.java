/*
 * Holds a few constraint properties read from XML attributes. Fields start at -1 or NaN to mean
 * unset, and readAttributes overwrites only those present in the attribute set.
 */
package ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.constraintlayout.motion.utils.Easing;

public final class ConstraintAttributes {

    public int targetId = -1;

    public int visibility = -1;

    public float alpha = Float.NaN;

    public float percent = Float.NaN;

    /**
     * Maps a styleable index to the case handled in readAttributes, e.g. index 2 to case 1, which
     * sets percent.
     */
    public static final SparseIntArray attrMap = new SparseIntArray();

    static {
        attrMap.append(2, 1);
        attrMap.append(4, 2);
        attrMap.append(5, 3);
        attrMap.append(1, 4);
        attrMap.append(0, 5);
        attrMap.append(3, 6);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.PROPERTY_SET);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // SparseIntArray.get returns 0 for an index not in the map, so such attributes match
            // no case and are skipped; each read passes the field's current value as its default.
            switch (attrMap.get(attr)) {
                case 1:
                    percent = a.getFloat(attr, percent);
                    break;
                case 2:
                    visibility = a.getInt(attr, visibility);
                    break;
                case 3:
                    // Type 3 is TypedValue.TYPE_STRING; otherwise the integer indexes
                    // Easing.NAMED_EASING and must lie inside that array.
                    if (a.peekValue(attr).type == 3) {
                        a.getString(attr);
                    } else {
                        String[] constraintNames = Easing.NAMED_EASING;
                        String s = constraintNames[a.getInteger(attr, 0)];
                    }
                    break;
                case 4:
                    a.getInt(attr, 0);
                    break;
                case 5:
                    targetId = ConstraintSetLoader.lookupId(a, attr, targetId);
                    break;
                case 6:
                    alpha = a.getFloat(attr, alpha);
                    break;
            }
        }
        // The TypedArray goes back to its pool here and must not be read afterwards.
        a.recycle();
    }
}
