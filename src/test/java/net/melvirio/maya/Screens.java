/*
 * Helpers shared by the activity and widget tests. start builds OrakelActivity from intent extras
 * and drains the main looper before returning, so callers see a settled screen. page finds a pager
 * fragment by tag, and shows compares a drawable's pixels with a bitmap resource.
 */
package net.melvirio.maya;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: OrakelActivity started on a date and page as its intent extras give them, a page
 * by position, and whether a view shows a given drawable.
 */
public final class Screens {

    /**
     * Month is zero-based; minute and second are always 0, and page picks the pager position.
     */
    public static ActivityController<OrakelActivity> start(int year, int month, int day, int hour, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrakelActivity.class)
                .putExtra("mYear", year).putExtra("mMonth", month).putExtra("mDay", day)
                .putExtra("mHour", hour).putExtra("mMinute", 0).putExtra("mSecond", 0).putExtra("mViewPager", page);
        ActivityController<OrakelActivity> controller = Robolectric.buildActivity(OrakelActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(OrakelActivity activity, int position) {
        // Looks up the fragment tagged "f" plus the position and gives null if there is none;
        // because the cast is unchecked, a wrong type surfaces as a ClassCastException where the
        // caller assigns it.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    public static boolean shows(Drawable drawable, int resourceId) {
        BitmapDrawable expected = (BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(resourceId);
        // Compares pixels with sameAs, so separately decoded copies of one resource match; a
        // drawable that is not a BitmapDrawable never matches, while an expected resource that is
        // not one throws on the cast.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(expected.getBitmap());
    }
}
