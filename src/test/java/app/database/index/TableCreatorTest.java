/*
 * Checks TableCreator.createTable on an in-memory database: the wifi table gets an id column
 * before the entity's columns, a second call without force keeps its rows, a forced call rebuilds
 * it empty with the same columns, and table_schema ends with one row however often the table is
 * created.
 */
package app.database.index;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableCreatorTest {

    private static List<String> columns(SQLiteDatabase db) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(wifi)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    @Test
    public void aMissingTableIsCreatedAnExistingOneKeptUnlessForcedAndEachIsRecordedOnce() {
        // SQLiteDatabase.create(null) opens an in-memory database that is gone once closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        EntityDefs.Entity entity = new EntityDefs.Entity("wifi", Arrays.asList("ssid", "level"));
        TableCreator creator = new TableCreator();

        creator.createTable(entity, db, false);
        assertEquals(Arrays.asList("id", "ssid", "level"), columns(db));
        db.execSQL("INSERT INTO wifi (ssid, level) VALUES (?, ?)", new Object[]{"home", 3});

        creator.createTable(entity, db, false);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "wifi"));
        creator.createTable(entity, db, true);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "wifi"));
        assertEquals(Arrays.asList("id", "ssid", "level"), columns(db));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "table_schema"));
        db.close();
    }
}
