// Stand-in for Realm's OsObjectSchemaInfo (written here, Realm 4 is not served): a class name and its properties.
package io.realm.internal;

import java.util.List;

/**
 * Holds bare property names, where Realm's holds typed properties built through its Builder.
 */
public class OsObjectSchemaInfo {
    private final String className;
    final List<String> properties;

    public OsObjectSchemaInfo(String className, List<String> properties) {
        this.className = className;
        this.properties = properties;
    }

    public String getClassName() {
        return className;
    }
}
