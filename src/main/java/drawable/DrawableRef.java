/*
 * The resource id is fixed from the kind at construction; kind 4 gives the Day Out of Time
 * drawable and any other kind gives 0.
 */
package drawable;

import android.content.Context;

import net.melvirio.maya.R;

/**
 * A drawable of the app by kind and index; kind 4 is the Day Out of Time placeholder.
 */
public final class DrawableRef {
    public final Context context;
    public final int resourceId;

    public DrawableRef(Context context, int kind, int index) {
        this.context = context;
        this.resourceId = kind == 4 ? R.drawable.day_out_of_time : 0;
    }
}
