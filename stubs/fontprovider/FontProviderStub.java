/*
 * Each query stores its matched file in a field that openFile then opens, so openFile needs a
 * query first.
 */
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for a font provider app (another app on a device), for the tests: it answers a font
 * query, a family name such as "DejaVu Sans", with the TrueType file of that name under
 * /usr/share/fonts (DejaVuSans.ttf), or with result code 1 (font not found) when there is none.
 * The file is then read through content://authority/file/1.
 */
public final class FontProviderStub extends ContentProvider {
    public static final File FONTS = new File("/usr/share/fonts");

    private File found;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        found = find(FONTS, selectionArgs[0].replace(" ", "") + ".ttf");
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "file_id", "font_ttc_index",
                "font_variation_settings", "font_weight", "font_italic", "result_code"});
        cursor.addRow(new Object[] {1, 1, 0, null, 400, 0, found == null ? 1 : 0});
        return cursor;
    }

    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            File match = file.isDirectory() ? find(file, name) : file.getName().equals(name) ? file : null;
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri and mode arguments are ignored: the file opened is always the one the latest
        // query matched, and it is opened read-only.
        return ParcelFileDescriptor.open(found, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
