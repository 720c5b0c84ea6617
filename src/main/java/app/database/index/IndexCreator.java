package app.database.index;

import android.database.sqlite.SQLiteDatabase;

import common.database.util.TableChecker;

public class IndexCreator extends BaseIndexCreator {
    public void createIndex(EntityDefs.Entity aEntity,  SQLiteDatabase db, boolean forceAdd){
        String[] stringArray;
        // With forceAdd, both statements are built without checking whether the table already
        // exists.
        if(forceAdd) {
            stringArray = new String[2];
            stringArray[0] = indexNameOf(aEntity.tableName);
            stringArray[1] = buildIndexName(aEntity);
        }else {
            // nothing to run when the table already exists
            stringArray = TableChecker.tableExists(aEntity.tableName,db) ? null : new String[]{buildIndexName(aEntity)};
        }
        executeSql(stringArray, db);
        // This runs on every path, including when the array above is null.
        createIndex(aEntity.tableName,0,db);
    }

    public String buildIndexName(EntityDefs.Entity aEntity){
        return composeIndexName(aEntity.tableName,aEntity.columns,true);
    }
}
