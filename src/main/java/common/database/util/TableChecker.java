/*
 * Counts sqlite_master rows of type table with the name bound as an argument; true only when the
 * count is above zero, and try-with-resources closes the cursor.
 */
package common.database.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableChecker {

    public static boolean tableExists(String tableName, SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }
}
