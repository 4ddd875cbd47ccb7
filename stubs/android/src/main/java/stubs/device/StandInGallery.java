// Stands in for the device's media provider (authority media) as the gallery hands a picked image to the app: the image
// of the setting device.gallery.image is the row content://media/external/images/media/1, whose type is the image's
// (image/png, image/jpeg), whose query answers its name, size, type and path, and whose file is the image itself.
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;
import java.io.File;
import java.io.FileNotFoundException;

public final class StandInGallery extends ContentProvider {
    private static final String[] COLUMNS = {Media._ID, Media.DISPLAY_NAME, Media.SIZE, Media.MIME_TYPE, Media.DATA};

    /** The URI of the gallery's image, which the gallery hands back; null when no image is set. */
    public static Uri picked() {
        return DeviceSettings.file(DeviceSettings.GALLERY_IMAGE) == null ? null : ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        File image = DeviceSettings.file(DeviceSettings.GALLERY_IMAGE);
        if (image == null) return cursor;
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            switch (cursor.getColumnName(i)) {
                case Media._ID -> row[i] = 1L;
                case Media.DISPLAY_NAME -> row[i] = image.getName();
                case Media.SIZE -> row[i] = image.length();
                case Media.MIME_TYPE -> row[i] = getType(uri);
                case Media.DATA -> row[i] = image.getAbsolutePath();
                default -> row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File image = DeviceSettings.file(DeviceSettings.GALLERY_IMAGE);
        if (image == null) return null;
        return image.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File image = DeviceSettings.file(DeviceSettings.GALLERY_IMAGE);
        if (image == null) throw new FileNotFoundException("the gallery is empty: " + uri);
        return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the gallery stand-in is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the gallery stand-in is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the gallery stand-in is read only");
    }
}
