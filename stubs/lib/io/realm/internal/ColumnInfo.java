// Stand-in for Realm's ColumnInfo (written here, Realm 4 is not served): the column index of each property.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ColumnInfo {
    private final Map<String, Long> indices = new HashMap<String, Long>();

    public ColumnInfo(OsObjectSchemaInfo schemaInfo) {
        for (String property : schemaInfo.properties) {
            // Indices here are list positions, so the third property gets 2, not columns of a
            // native table as in Realm.
            indices.put(property, (long) indices.size());
        }
    }

    public long getColumnIndex(String columnName) {
        Long index = indices.get(columnName);
        return index == null ? -1 : index;
    }
}
