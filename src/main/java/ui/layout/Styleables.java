/*
 * Aliases the library's generated attribute arrays, so indices read against them follow the
 * library's own order.
 */
package ui.layout;

/**
 * The constraint-layout styleables that ConstraintAttributes (Motion) and InsetsApplier (State)
 * read by index.
 */
public final class Styleables {

    public static final int[] PROPERTY_SET = androidx.constraintlayout.widget.R.styleable.Motion;

    public static final int[] STATE = androidx.constraintlayout.widget.R.styleable.State;
}
