/*
 * Builds an entity's table with an AUTOINCREMENT id key. With forceAdd it drops the table and
 * creates it again, and the table loses its rows. Either way the table is then recorded with type
 * 0.
 */
package app.database.index;

import android.database.sqlite.SQLiteDatabase;

import common.database.util.TableChecker;

public class TableCreator extends BaseTableCreator {
    public void createTable(EntityDefs.Entity entity,  SQLiteDatabase db, boolean forceAdd){
        String[] sqls;
        if(forceAdd) {
            sqls = new String[2];
            sqls[0] = dropTableSql(entity.tableName);
            sqls[1] = createTableSql(entity);
        }else {
            // nothing to run when the table already exists
            sqls = TableChecker.tableExists(entity.tableName,db) ? null : new String[]{createTableSql(entity)};
        }
        executeSql(sqls, db);
        // This runs even when nothing was created. The UNIQUE name column and CONFLICT_IGNORE keep
        // the record to one row.
        recordTable(entity.tableName,0,db);
    }

    public String createTableSql(EntityDefs.Entity entity){
        return createTableSql(entity.tableName,entity.columns,true);
    }
}
