/*
 * Starts OrakelActivity with no intent extras, checks that it opens on the first of eight tabs,
 * and renders its decor view into a PNG file. Native graphics mode makes drawing produce real
 * pixels. The qualifiers fix a 360 by 640 dp screen at xhdpi, so the screenshot's size does not
 * depend on the host.
 */
package net.melvirio.maya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: prints the title and the tabs and saves a screenshot of the window
 * to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startsOnTheDayGlyphPage() throws Exception {
        OrakelActivity activity = Robolectric.buildActivity(OrakelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String title = String.valueOf(activity.getSupportActionBar().getTitle());
        System.out.println("Title: " + title + "; tabs: " + tabs.getTabCount());
        assertEquals(8, tabs.getTabCount());
        assertEquals(0, activity.pager.getCurrentItem());

        View window = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view, which is why this comes after setup and idling.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the
        // directory does not exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        assertTrue(file.length() > 0);
    }
}
