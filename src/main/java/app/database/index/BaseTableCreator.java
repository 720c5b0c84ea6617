package app.database.index;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

/**
 * Builds and runs the statements that drop and create an entity's table, and records each table
 * it made, with its type, in the table_schema table.
 */
public class BaseTableCreator {

    public static final String SCHEMA_TABLE = "table_schema";

    /**
     * The statement that drops the table.
     */
    public String dropTableSql(String tableName) {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * The statement that creates the table: an id key, then the given columns.
     */
    public String createTableSql(String tableName, List<String> columns, boolean autoIncrement) {
        // Example: table t with columns ["a TEXT"] and autoIncrement gives CREATE TABLE t (id
        // INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT). An empty list leaves only id.
        return "CREATE TABLE " + tableName + " (id INTEGER PRIMARY KEY" + (autoIncrement ? " AUTOINCREMENT" : "")
                + (columns.isEmpty() ? "" : ", " + TextUtils.join(", ", columns)) + ")";
    }

    public void executeSql(String[] sqls, SQLiteDatabase db) {
        // Null means there is nothing to run.
        if (sqls == null) {
            return;
        }
        for (String sql : sqls) {
            db.execSQL(sql);
        }
    }

    /**
     * Records the table with its type in table_schema, once.
     */
    public void recordTable(String tableName, int type, SQLiteDatabase db) {
        // Created on first use, so the schema table is made before its first row.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SCHEMA_TABLE + " (name TEXT UNIQUE, type INTEGER)");
        ContentValues values = new ContentValues();
        values.put("name", tableName);
        values.put("type", type);
        // UNIQUE name with CONFLICT_IGNORE keeps the first type recorded for a table; a later type
        // is never written.
        db.insertWithOnConflict(SCHEMA_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
