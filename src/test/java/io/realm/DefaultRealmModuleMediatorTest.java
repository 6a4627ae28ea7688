/*
 * Checks that DefaultRealmModuleMediator handles three app model classes as Realm expects, and
 * rejects a class it was not built with. For each model it checks the table name, schema class
 * name, _id field and column, and that new instances are proxy subclasses. It then turns a
 * Gson-parsed post into a managed proxy and copies it back out at two depths. Each step uses the
 * schema and column info the mediator itself declares.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.TimelineCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteChoiceModel;
import com.google.gson.Gson;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DefaultRealmModuleMediatorTest {

    /**
     * A RealmObject subclass that is not one of the mediator's models, so every lookup on it must
     * fail.
     */
    static class OutsideModel extends RealmObject {
    }

    @Test
    public void mediatorServesItsModelClassesAsRealmWould() {
        DefaultRealmModuleMediator mediator = new DefaultRealmModuleMediator();
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schemas = mediator.getExpectedObjectSchemaInfoMap();
        // createColumnInfo reads its columns from this OsSchemaInfo, which is built from the
        // mediator's own expected schemas.
        OsSchemaInfo schemaInfo = new OsSchemaInfo(schemas.values());
        List<Class<? extends RealmModel>> classes = Arrays.<Class<? extends RealmModel>>asList(
                TimelineResultModel.class, TimelineCommentModel.class, VOVVoteChoiceModel.class);
        for (Class<? extends RealmModel> clazz : classes) {
            // For example, TimelineResultModel gives the table class_TimelineResultModel, while
            // its schema keeps the bare name.
            assertEquals("class_" + clazz.getSimpleName(), mediator.getTableName(clazz));
            assertEquals(clazz.getSimpleName(), schemas.get(clazz).getClassName());
            assertTrue(mediator.getFieldNames(clazz).contains("_id"));
            assertTrue(mediator.createColumnInfo(clazz, schemaInfo).getColumnIndex("_id") >= 0);
            // A null realm, row and column info, with nothing excluded, is enough here, because
            // only the instance's type is checked.
            RealmModel instance = mediator.newInstance(clazz, null, null, null, false, Collections.<String>emptyList());
            assertTrue(instance instanceof RealmObjectProxy);
            assertSame(clazz, instance.getClass().getSuperclass());
        }
        assertTrue(mediator.getFieldNames(TimelineResultModel.class).containsAll(Arrays.asList("likeCount", "isLike", "comment")));

        TimelineResultModel post = new Gson().fromJson("{\"_id\":\"p1\",\"likeCount\":3,\"isLike\":true,"
                + "\"comment\":[{\"_id\":\"c1\",\"content\":\"Nice photo\"}]}", TimelineResultModel.class);
        // The parsed post is unmanaged, so copyOrUpdate must return a proxy and make its nested
        // comment a proxy too.
        TimelineResultModel managed = mediator.copyOrUpdate(new Realm(), post, false, new HashMap<RealmModel, RealmObjectProxy>());
        assertTrue(managed instanceof RealmObjectProxy && managed.getComment().get(0) instanceof RealmObjectProxy);
        // Depth 1 copies the post and its comments back into plain model objects that carry the
        // same values.
        TimelineResultModel copy = mediator.createDetachedCopy(managed, 1, new HashMap<RealmModel, CacheData<RealmModel>>());
        assertSame(TimelineResultModel.class, copy.getClass());
        assertEquals("p1", copy.get_id());
        assertEquals(3, copy.getLikeCount());
        assertTrue(copy.isLike());
        assertSame(TimelineCommentModel.class, copy.getComment().get(0).getClass());
        assertEquals("Nice photo", copy.getComment().get(0).getContent());
        // At depth 0 only the post itself is copied, and its comment list comes back null.
        assertNull(mediator.createDetachedCopy(managed, 0, new HashMap<RealmModel, CacheData<RealmModel>>()).getComment());

        try {
            mediator.getTableName(OutsideModel.class);
            fail("a class outside the module must be refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("OutsideModel"));
        }
    }
}
