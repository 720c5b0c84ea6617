package app.database.index;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

/**
 * Builds and runs the statements of a table's index, and records each index it made in the
 * index_schema table.
 */
public class BaseIndexCreator {

    public static final String SCHEMA_TABLE = "index_schema";

    /**
     * The statement that drops the table's index.
     */
    public String indexNameOf(String tableName) {
        return "DROP INDEX IF EXISTS index_" + tableName;
    }

    /**
     * The statement that creates the table's index over the given columns.
     */
    public String composeIndexName(String tableName, List<String> columns, boolean ifNotExists) {
        return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "index_" + tableName
                + " ON " + tableName + " (" + TextUtils.join(", ", columns) + ")";
    }

    public void executeSql(String[] sqls, SQLiteDatabase db) {
        if (sqls == null) {
            return;
        }
        for (String sql : sqls) {
            if (!TextUtils.isEmpty(sql)) {
                db.execSQL(sql);
            }
        }
    }

    /**
     * Records the table's index with its type in index_schema, once.
     */
    public void createIndex(String tableName, int type, SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SCHEMA_TABLE + " (name TEXT UNIQUE, type INTEGER)");
        ContentValues values = new ContentValues();
        values.put("name", "index_" + tableName);
        values.put("type", type);
        db.insertWithOnConflict(SCHEMA_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
