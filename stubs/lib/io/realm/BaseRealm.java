// Stand-in for Realm's BaseRealm (written here, Realm 4 is not served).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    // Realm hands a new proxy its native row through this context; the stand-in's proxies keep their
    // values in the model's own fields, so there is nothing to hand over.
    public static final class RealmObjectContext {
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        }

        public void clear() {
        }
    }
}
