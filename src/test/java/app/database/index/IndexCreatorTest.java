package app.database.index;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCreatorTest {

    private static List<String> indexed(SQLiteDatabase db) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA index_info(index_wifi)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    @Test
    public void anExistingTableGetsItsIndexOnlyWhenForcedAndItIsRecordedOnce() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE wifi (ssid TEXT, level INTEGER)");
        EntityDefs.Entity entity = new EntityDefs.Entity("wifi", Arrays.asList("ssid", "level"));
        IndexCreator creator = new IndexCreator();

        creator.createIndex(entity, db, false);
        assertEquals(0, indexed(db).size());
        creator.createIndex(entity, db, true);
        assertEquals(Arrays.asList("ssid", "level"), indexed(db));
        // forced again: dropped first, so built anew without error
        creator.createIndex(entity, db, true);
        assertEquals(Arrays.asList("ssid", "level"), indexed(db));
        try (Cursor cursor = db.rawQuery("SELECT name FROM index_schema", null)) {
            assertEquals(1, cursor.getCount());
        }
    }
}
