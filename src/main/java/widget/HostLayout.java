package widget;

/**
 * The layout that hands its attributes to an InsetsApplier.
 */
public class HostLayout {
}
