// Stands in for the device's contacts provider (authority com.android.contacts): the contacts picker hands the app a
// data row's URI, and a query of any of its rows answers the contact of the setting device.contact ("name,phone
// number"), in the columns asked for (all when none are named); no contact is set: no row.
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public final class StandInContacts extends ContentProvider {
    private static final String[] COLUMNS = {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE,
            Phone.MIMETYPE};

    /** The URI of the contact's phone row, which the picker hands back; null when no contact is set. */
    public static Uri picked() {
        return DeviceSettings.get(DeviceSettings.CONTACT) == null ? null : ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        String contact = DeviceSettings.get(DeviceSettings.CONTACT);
        if (contact == null) return cursor;
        String[] parts = contact.split(",", 2);
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            switch (cursor.getColumnName(i)) {
                case Phone._ID, Phone.CONTACT_ID -> row[i] = 1L;
                case Phone.DISPLAY_NAME -> row[i] = parts[0].trim();
                case Phone.NUMBER -> row[i] = parts.length > 1 ? parts[1].trim() : "";
                case Phone.TYPE -> row[i] = Phone.TYPE_MOBILE;
                case Phone.MIMETYPE -> row[i] = Phone.CONTENT_ITEM_TYPE;
                default -> row[i] = null;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the contacts stand-in is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the contacts stand-in is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the contacts stand-in is read only");
    }
}
