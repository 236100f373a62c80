package ui.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import net.melvirio.maya.R;

/**
 * Contains flags that configures elevation overlay.
 */
public final class ElevationOverlayConfig {

    /**
     * Evaluates to 5.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);

    /**
     * Whether elevation overlay is enabled or not.
     */
    public final boolean enabled;

    /**
     * The overlay color from the elevation overlay color attribute.
     */
    public final int overlayColor;

    /**
     * The accent color from the elevation overlay accent color attribute.
     */
    public final int accentColor;

    /**
     * The surface color from the surface color attribute.
     */
    public final int surfaceColor;

    /**
     * The display density.
     */
    public final float density;

    /**
     * Theme values are read once, at construction. A missing attribute falls back to false or to
     * colour 0. Later theme changes need a new instance.
     */
    public ElevationOverlayConfig(Context context) {
        enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

}
