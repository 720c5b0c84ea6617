package app.database.index;

import java.util.List;

/**
 * What TableCreator reads of a stored entity: its table and the columns of that table.
 */
public class EntityDefs {

    public static class Entity {
        public String tableName;
        /**
         * Each entry is a whole column definition, joined into CREATE TABLE as is.
         */
        public List<String> columns;

        public Entity(String tableName, List<String> columns) {
            this.tableName = tableName;
            this.columns = columns;
        }
    }
}
