// Stands in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native library runs only on
// Android: the members the app calls, over the framework SQLite. SQLCipher's own SQL (ATTACH ... KEY, sqlcipher_export)
// is not known to the framework SQLite and fails there.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The passphrase's UTF-8 bytes, as SQLCipher keys a database with them. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return null;
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }

    public void close() {
        db.close();
    }
}
