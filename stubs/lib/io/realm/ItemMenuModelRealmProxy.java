// Stand-in for the proxy Realm's annotation processor would generate (Realm 4 is not served); ProxyHelper does the work.
package io.realm;

import android.util.JsonReader;
import com.cytavio.event.metlifetour.RestAPI.Model.ItemMenuModel;
import io.realm.internal.*;
import java.io.IOException;
import java.util.*;
import org.json.JSONObject;

/**
 * Static entry points for this model's proxy; every one of them forwards straight to ProxyHelper.
 */
public class ItemMenuModelRealmProxy extends ItemMenuModel implements RealmObjectProxy {
    private static final ProxyHelper<ItemMenuModel> H = new ProxyHelper<ItemMenuModel>(ItemMenuModel.class);

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return H.schema(); }
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) { return H.columnInfo(schemaInfo); }
    public static List<String> getFieldNames() { return H.fieldNames(); }
    public static String getTableName() { return H.tableName(); }
    public static ItemMenuModel copyOrUpdate(Realm realm, ItemMenuModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return H.copyOrUpdate(realm, object, cache);
    }
    public static void insert(Realm realm, ItemMenuModel object, Map<RealmModel, Long> cache) { ProxyHelper.insert(realm, object, cache); }
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) { ProxyHelper.insert(realm, objects, cache); }
    /**
     * This calls plain insert, unlike Realm's generated insertOrUpdate, which updates an existing
     * row with a matching primary key instead of adding one.
     */
    public static void insertOrUpdate(Realm realm, ItemMenuModel object, Map<RealmModel, Long> cache) { insert(realm, object, cache); }
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) { insert(realm, objects, cache); }
    public static ItemMenuModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) { return H.fromJson(realm, json); }
    public static ItemMenuModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException { return H.fromJson(realm, reader); }
    public static ItemMenuModel createDetachedCopy(ItemMenuModel object, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return H.detachedCopy(object, currentDepth, maxDepth, cache);
    }
}
