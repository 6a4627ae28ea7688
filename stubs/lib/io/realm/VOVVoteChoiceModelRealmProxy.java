// Stand-in for the proxy Realm's annotation processor would generate (Realm 4 is not served); ProxyHelper does the work.
package io.realm;

import android.util.JsonReader;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteChoiceModel;
import io.realm.internal.*;
import java.io.IOException;
import java.util.*;
import org.json.JSONObject;

public class VOVVoteChoiceModelRealmProxy extends VOVVoteChoiceModel implements RealmObjectProxy {
    private static final ProxyHelper<VOVVoteChoiceModel> H = new ProxyHelper<VOVVoteChoiceModel>(VOVVoteChoiceModel.class);

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return H.schema(); }
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) { return H.columnInfo(schemaInfo); }
    public static List<String> getFieldNames() { return H.fieldNames(); }
    public static String getTableName() { return H.tableName(); }
    /**
     * The update flag is dropped here; Realm's generated proxy uses it to overwrite a row with the
     * same primary key.
     */
    public static VOVVoteChoiceModel copyOrUpdate(Realm realm, VOVVoteChoiceModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return H.copyOrUpdate(realm, object, cache);
    }
    public static void insert(Realm realm, VOVVoteChoiceModel object, Map<RealmModel, Long> cache) { ProxyHelper.insert(realm, object, cache); }
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) { ProxyHelper.insert(realm, objects, cache); }
    /**
     * Same as insert in this stub, unlike Realm, where insertOrUpdate updates a row whose primary
     * key matches.
     */
    public static void insertOrUpdate(Realm realm, VOVVoteChoiceModel object, Map<RealmModel, Long> cache) { insert(realm, object, cache); }
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) { insert(realm, objects, cache); }
    public static VOVVoteChoiceModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) { return H.fromJson(realm, json); }
    public static VOVVoteChoiceModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException { return H.fromJson(realm, reader); }
    public static VOVVoteChoiceModel createDetachedCopy(VOVVoteChoiceModel object, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return H.detachedCopy(object, currentDepth, maxDepth, cache);
    }
}
