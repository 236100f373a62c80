/*
 * createUri draws the window's decor view into a bitmap, inserts a new media store row for it and
 * writes the PNG into that row. shareImage puts a Uri in a send intent behind a chooser. The
 * bitmap takes the view's current size, so createUri belongs after layout.
 */
package share;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

import net.melvirio.maya.OrakelActivity;
import net.melvirio.maya.R;

/**
 * Shares a screenshot of the activity's window: createUri stores it as a PNG through the media
 * store, shareImage offers it to other apps.
 */
public final class Screenshot {
    public final int kind;
    public final OrakelActivity activity;

    public Screenshot(int kind, OrakelActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The Uri of the stored screenshot, or null when it could not be stored.
     */
    public Uri createUri() {
        View view = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap rejects a size of zero;
        // a view not yet laid out gives a blank 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        ContentValues values = new ContentValues();
        // The millisecond time makes the display name differ from one call to the next.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "dreamspell_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            // try-with-resources closes the stream even if compress throws; any exception here
            // becomes the null result.
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return uri;
        } catch (Exception e) {
            return null;
        }
    }

    public void shareImage(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.strShareScreenshot)));
    }
}
