/*
 * A one-method callback: the implementer decides how the view goes into the frame.
 */
package frame;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Attaches a view to a frame when a TypefaceTask of another kind runs.
 */
public interface FrameCallback {
    void attach(View view, FrameLayout frame);
}
