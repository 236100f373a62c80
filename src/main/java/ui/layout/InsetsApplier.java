/*
 * Resizes and pads a view when window insets arrive, adding the top inset to a stored height and a
 * stored top padding. Three constructors fill the same fields from a styled XML state, from a date
 * picker with explicit sizes, or from a host layout's attributes; onApplyWindowInsets then uses
 * target, extraHeight and topInset.
 */
package ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import widget.HostLayout;

public final class InsetsApplier implements OnApplyWindowInsetsListener {

    public final Object target;
    public Object helper;
    /**
     * Base top padding; adding each new inset to it rather than to the current padding keeps
     * repeated dispatches from stacking.
     */
    public int topInset;
    public int extraHeight;

    public InsetsApplier(Context context, XmlResourceParser xmlResourceParser) {
        target = new ArrayList<>();
        topInset = -1;
        AttributeSet attrs = Xml.asAttributeSet(xmlResourceParser);
        // Index 0 gives extraHeight and index 1 topInset as resource ids; when the latter names a
        // layout, it is inflated as a ConstraintLayout and read into a ConstraintSetLoader kept in
        // helper.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.STATE);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                extraHeight = a.getResourceId(attr, extraHeight);
            } else if (attr == 1) {
                topInset = a.getResourceId(attr, topInset);
                String keys = context.getResources().getResourceTypeName(topInset);
                String name = context.getResources().getResourceName(topInset);
                if ("layout".equals(keys)) {
                    ConstraintSetLoader constrainSet = new ConstraintSetLoader();
                    helper = constrainSet;
                    ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(topInset, null);
                    constrainSet.readFrom(layout);
                }
            }
        }
        a.recycle();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(7).top;
        // A negative extraHeight leaves the height alone; otherwise extraHeight 56 with a top
        // inset of 24 gives a height of 80.
        if (extraHeight >= 0) {
            View child = (View) target;
            child.getLayoutParams().height = extraHeight + top;
            child.setLayoutParams(child.getLayoutParams());
        }
        // With topInset 8 and a top inset of 24 the top padding is 32 on every dispatch.
        View child = (View) target;
        // include initial padding
        child.setPadding(child.getPaddingLeft(), topInset + top, child.getPaddingRight(), child.getPaddingBottom());
        return insets;
    }

    public InsetsApplier(com.google.android.material.datepicker.MaterialDatePicker picker, int height, View view, int paddingTop) {
        helper = picker;
        extraHeight = height;
        target = view;
        topInset = paddingTop;
    }

    public InsetsApplier(HostLayout host, TintTypedArray attributes) {
        target = new SparseArray<>();
        helper = host;
        extraHeight = attributes.getResourceId(26, 0);
        // Resource ids at attribute indices 26 and 50, each 0 when absent.
        topInset = attributes.getResourceId(50, 0);
    }
}
