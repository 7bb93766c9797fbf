/*
 * Stand-in for androidx.room.util.TableInfo (Google's repository is out of reach here): a table's
 * schema as the entity expects it, or as SQLite reports it.
 */
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor cursor = db.query("PRAGMA table_info(`" + tableName + "`)")) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndex("pk")),
                        cursor.getString(cursor.getColumnIndex("dflt_value")), 2));
            }
        }
        Map<Integer, ForeignKey> foreignKeys = new HashMap<>();
        try (Cursor cursor = db.query("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            while (cursor.moveToNext()) {
                ForeignKey key = foreignKeys.computeIfAbsent(cursor.getInt(cursor.getColumnIndex("id")),
                        id -> new ForeignKey(cursor.getString(cursor.getColumnIndex("table")),
                                cursor.getString(cursor.getColumnIndex("on_delete")),
                                cursor.getString(cursor.getColumnIndex("on_update")), new ArrayList<>(), new ArrayList<>()));
                key.columnNames.add(cursor.getString(cursor.getColumnIndex("from")));
                key.referenceColumnNames.add(cursor.getString(cursor.getColumnIndex("to")));
            }
        }
        Set<Index> indices = new HashSet<>();
        List<String[]> created = new ArrayList<>();
        try (Cursor cursor = db.query("PRAGMA index_list(`" + tableName + "`)")) {
            while (cursor.moveToNext()) {
                if ("c".equals(cursor.getString(cursor.getColumnIndex("origin")))) {
                    created.add(new String[]{cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("unique"))});
                }
            }
        }
        for (String[] index : created) {
            List<String> indexColumns = new ArrayList<>();
            try (Cursor cursor = db.query("PRAGMA index_xinfo(`" + index[0] + "`)")) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(cursor.getColumnIndex("key")) != 0) {
                        indexColumns.add(cursor.getString(cursor.getColumnIndex("name")));
                    }
                }
            }
            indices.add(new Index(index[0], "1".equals(index[1]), indexColumns));
        }
        return new TableInfo(tableName, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        return name.equals(other.name) && columns.equals(other.columns)
                && foreignKeys.equals(other.foreignKeys) && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    public static final class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        /** SQLite's type affinity rules. */
        private String affinity() {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            // Default values count only when this column came from the entity (1) and the other
            // from the database (2), compared as exact strings; Room also checks the reverse
            // pairing and two columns of the same origin.
            return name.equals(other.name) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && affinity().equals(other.affinity())
                    && (createdFrom != 1 || other.createdFrom != 2 || defaultValue == null
                    || defaultValue.equals(other.defaultValue));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition, affinity());
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                          List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ForeignKey)) {
                return false;
            }
            ForeignKey other = (ForeignKey) o;
            return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
                    && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }
    }

    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            // Names must match exactly and sort order is not compared; Room counts any two names
            // starting with "index_" as matching and also compares column sort orders.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }
    }
}
