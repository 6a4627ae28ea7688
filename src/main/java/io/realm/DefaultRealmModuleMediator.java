/*
 * Routes Realm's persistence work for 46 model classes to the static helpers on each class's
 * matching RealmProxy type. Most overrides either take a model class or derive one from an object.
 * They then walk an if/else-if chain that compares it by equals against the models, always in one
 * fixed order, and call the same-named static method on the matching proxy; a class with no branch
 * ends at the exception built by getMissingProxyClassException. The only shared state is
 * MODEL_CLASSES, filled once in the static initializer and read-only afterwards. newInstance also
 * fills the context from BaseRealm.objectContext before constructing a proxy and clears it
 * afterwards, and the collection forms of insert and insertOrUpdate route a whole collection by
 * the class of its first element.
 */
package io.realm;

import android.util.JsonReader;

import com.cytavio.event.metlifetour.RestAPI.Model.ADResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ADResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardBulletinsModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ControlFeaturesModel;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;
import com.cytavio.event.metlifetour.RestAPI.Model.EventResourceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ImageUrlModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfosModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ItemMenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MapConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.OptionModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointRuleModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopVoucherModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleListModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.StampResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VideoResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.WinLuckyDrawModel;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module. The class has no access modifier, so it is
 * package-private and can be named directly only by code inside the io.realm package; the rest of
 * the program reaches it through the RealmProxyMediator type it extends.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator accepts, 46 in all, one per add call in the static
     * block. It is assigned once and wrapped as unmodifiable, so getModelClasses can hand the same
     * instance to every caller without letting any of them add or remove a class. Its contents
     * must stay in step with every if/else-if chain below: a class added here but left out of a
     * chain would be reported as supported yet end at that chain's throwing else.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled through a local variable and assigned to MODEL_CLASSES only after the
        // last add, so the static field never refers to a half-filled set. The 46 passed to
        // HashSet is an initial capacity hint that equals the number of add calls that follow; it
        // does not cap the size.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(46);
        // Each add names a model class by its class literal, so a misspelt or deleted model is a
        // compile error here rather than a failed lookup later. HashSet keeps no insertion order,
        // so the order of these calls has no effect on the set, although the routing chains below
        // test classes in this same sequence.
        modelClasses.add(ADResultModel.class);
        modelClasses.add(ConnectFeatureModel.class);
        modelClasses.add(BoardResponseModel.class);
        modelClasses.add(ImageUrlModel.class);
        modelClasses.add(WinLuckyDrawModel.class);
        // A repeated add of the same class would be ignored by the HashSet without any error, so
        // the set's size is the number of distinct classes listed, which is 46 with the adds as
        // written.
        modelClasses.add(ScheduleResultModel.class);
        modelClasses.add(TimelineResultModel.class);
        modelClasses.add(PointShopResultModel.class);
        modelClasses.add(BoardBulletinsModel.class);
        // VOVVoteChoiceModel and VOVVoteResultModel are imported from a nested VOV package, unlike
        // the other models. Membership and routing compare Class objects, so a model's package
        // makes no difference to how it is stored here or matched below.
        modelClasses.add(VOVVoteChoiceModel.class);
        modelClasses.add(OptionModel.class);
        modelClasses.add(LikeUsersResponseModel.class);
        modelClasses.add(TimelineCommentModel.class);
        modelClasses.add(EventResourceModel.class);
        modelClasses.add(InfolistResultModel.class);
        modelClasses.add(PointShopResponseModel.class);
        modelClasses.add(InfosModel.class);
        modelClasses.add(AttachmentItemResultModel.class);
        modelClasses.add(MenuModel.class);
        modelClasses.add(BoardItemResponseModel.class);
        // Each entry is a top-level model; the mediator never lists a proxy class in this set, so
        // a proxy type such as ScheduleItemResultModelRealmProxy is not a member and would not
        // pass a contains check against getModelClasses.
        modelClasses.add(ScheduleItemResultModel.class);
        modelClasses.add(VoucherResponseModel.class);
        modelClasses.add(TimelineItemResponseModel.class);
        modelClasses.add(ScheduleListModel.class);
        modelClasses.add(AttachmentResultModel.class);
        modelClasses.add(StampResultModel.class);
        modelClasses.add(PointShopVoucherModel.class);
        modelClasses.add(ADResponseModel.class);
        modelClasses.add(LikeUsersResultModel.class);
        modelClasses.add(EventInfoModel.class);
        // The set holds Class values, so a lookup with a subclass of VoucherResultModel would not
        // find it; only the exact class object counts as a member, matching the equals tests used
        // in the chains below.
        modelClasses.add(VoucherResultModel.class);
        modelClasses.add(PointRuleModel.class);
        modelClasses.add(TimelineResponseModel.class);
        modelClasses.add(BoardItemResultModel.class);
        modelClasses.add(VideoResultModel.class);
        modelClasses.add(ItemMenuModel.class);
        modelClasses.add(BoardItemCommentModel.class);
        modelClasses.add(MapConnectFeatureModel.class);
        modelClasses.add(AttachmentItemResponseModel.class);
        modelClasses.add(AttachmentResponseModel.class);
        modelClasses.add(InfolistResponseModel.class);
        modelClasses.add(VOVVoteResultModel.class);
        modelClasses.add(BoardResultModel.class);
        modelClasses.add(ScheduleResponseModel.class);
        modelClasses.add(ControlFeaturesModel.class);
        modelClasses.add(ProfileKeysModel.class);
        // Collections.unmodifiableSet wraps the same HashSet rather than copying it. The local
        // variable goes out of scope when the static block ends, so no code keeps a writable
        // reference, and the wrapped set can no longer change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema of every model: one entry per model class, 46 in all, each value
     * taken from that proxy's static getExpectedObjectSchemaInfo. A new HashMap is created on
     * every call, so a caller may change its map without affecting the next call, and each call
     * invokes all 46 proxy methods again rather than reusing earlier results.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The initial capacity equals the 46 puts below. Keys are the model classes, not the proxy
        // classes, so the map can be looked up with the same Class values that MODEL_CLASSES holds
        // and that callers pass to the routing methods.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(46);
        // Each put pairs a model class with the schema from its own proxy. Every value has the
        // same type, so pairing a class with another model's proxy would still compile; the two
        // names in each put must be kept matching by hand.
        infoMap.put(ADResultModel.class, ADResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConnectFeatureModel.class, ConnectFeatureModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardResponseModel.class, BoardResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ImageUrlModel.class, ImageUrlModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WinLuckyDrawModel.class, WinLuckyDrawModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleResultModel.class, ScheduleResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineResultModel.class, TimelineResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PointShopResultModel.class, PointShopResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardBulletinsModel.class, BoardBulletinsModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VOVVoteChoiceModel.class, VOVVoteChoiceModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OptionModel.class, OptionModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LikeUsersResponseModel.class, LikeUsersResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineCommentModel.class, TimelineCommentModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventResourceModel.class, EventResourceModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InfolistResultModel.class, InfolistResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PointShopResponseModel.class, PointShopResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InfosModel.class, InfosModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachmentItemResultModel.class, AttachmentItemResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MenuModel.class, MenuModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardItemResponseModel.class, BoardItemResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleItemResultModel.class, ScheduleItemResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoucherResponseModel.class, VoucherResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineItemResponseModel.class, TimelineItemResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        // ScheduleListModel sits here between TimelineItemResponseModel and AttachmentResultModel,
        // the same position it has in MODEL_CLASSES; keeping this shared order makes it easy to
        // check that no class is missing from one list but present in another.
        infoMap.put(ScheduleListModel.class, ScheduleListModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachmentResultModel.class, AttachmentResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StampResultModel.class, StampResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PointShopVoucherModel.class, PointShopVoucherModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ADResponseModel.class, ADResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LikeUsersResultModel.class, LikeUsersResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventInfoModel.class, EventInfoModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VoucherResultModel.class, VoucherResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PointRuleModel.class, PointRuleModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineResponseModel.class, TimelineResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardItemResultModel.class, BoardItemResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VideoResultModel.class, VideoResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ItemMenuModel.class, ItemMenuModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardItemCommentModel.class, BoardItemCommentModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MapConnectFeatureModel.class, MapConnectFeatureModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachmentItemResponseModel.class, AttachmentItemResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachmentResponseModel.class, AttachmentResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InfolistResponseModel.class, InfolistResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VOVVoteResultModel.class, VOVVoteResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoardResultModel.class, BoardResultModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleResponseModel.class, ScheduleResponseModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ControlFeaturesModel.class, ControlFeaturesModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProfileKeysModel.class, ProfileKeysModelRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map's iteration order follows HashMap hashing, not the order of the put
        // calls above, so callers should not rely on models coming back in any particular
        // sequence.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo that the matching proxy builds from schemaInfo. checkClass runs
     * first, then clazz is compared with each model class by equals in the fixed order until one
     * matches; the first match returns at once and later comparisons are skipped. Example: for
     * ImageUrlModel the first three tests fail, the fourth matches, and
     * ImageUrlModelRealmProxy.createColumnInfo(schemaInfo) is returned.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is inherited from RealmProxyMediator and runs before any comparison. The
        // chain itself has no null guard: with a null clazz that got past checkClass, the first
        // clazz.equals call would throw NullPointerException.
        checkClass(clazz);

        // The test is equals, not isAssignableFrom, so a subclass of a model class does not match
        // its parent's branch; it fails all 46 tests and reaches the else.
        if (clazz.equals(ADResultModel.class)) {
            return ADResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return ConnectFeatureModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardResponseModel.class)) {
            return BoardResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ImageUrlModel.class)) {
            return ImageUrlModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return WinLuckyDrawModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return ScheduleResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineResultModel.class)) {
            return TimelineResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointShopResultModel.class)) {
            return PointShopResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return BoardBulletinsModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return VOVVoteChoiceModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OptionModel.class)) {
            return OptionModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return LikeUsersResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return TimelineCommentModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EventResourceModel.class)) {
            return EventResourceModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InfolistResultModel.class)) {
            return InfolistResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return PointShopResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InfosModel.class)) {
            return InfosModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return AttachmentItemResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MenuModel.class)) {
            return MenuModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return BoardItemResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return ScheduleItemResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return VoucherResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            // schemaInfo is passed through untouched to whichever proxy matches, so the mediator
            // adds no columns of its own; for TimelineItemResponseModel the result depends only on
            // TimelineItemResponseModelRealmProxy.createColumnInfo.
            return TimelineItemResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleListModel.class)) {
            return ScheduleListModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return AttachmentResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StampResultModel.class)) {
            return StampResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return PointShopVoucherModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ADResponseModel.class)) {
            return ADResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return LikeUsersResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EventInfoModel.class)) {
            return EventInfoModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VoucherResultModel.class)) {
            return VoucherResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointRuleModel.class)) {
            return PointRuleModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return TimelineResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return BoardItemResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VideoResultModel.class)) {
            return VideoResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ItemMenuModel.class)) {
            return ItemMenuModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return BoardItemCommentModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return MapConnectFeatureModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return AttachmentItemResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return AttachmentResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return InfolistResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return VOVVoteResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoardResultModel.class)) {
            return BoardResultModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return ScheduleResponseModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return ControlFeaturesModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProfileKeysModel.class)) {
            // ProfileKeysModel is the last test, so a lookup for it compares against all 46 model
            // classes before matching, while ADResultModel matches on the first; the cost of each
            // lookup grows with the class's position in this chain.
            return ProfileKeysModelRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the 46 model classes. The exception comes
            // from getMissingProxyClassException and is thrown here, so this method never returns
            // null for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of field names defined by the proxy for the given class. The mediator adds
     * nothing to the list, so its order and whether it can be modified are decided by each proxy's
     * getFieldNames.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, checkClass runs before the chain. A class that passes that check
        // but has no branch here still ends at the throw below, so the two checks together reject
        // anything outside the 46 models.
        checkClass(clazz);

        if (clazz.equals(ADResultModel.class)) {
            return ADResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return ConnectFeatureModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardResponseModel.class)) {
            return BoardResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ImageUrlModel.class)) {
            return ImageUrlModelRealmProxy.getFieldNames();
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return WinLuckyDrawModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return ScheduleResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(TimelineResultModel.class)) {
            return TimelineResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(PointShopResultModel.class)) {
            // Example: a call with PointShopResultModel.class fails the first seven tests, matches
            // here, and returns PointShopResultModelRealmProxy.getFieldNames(); the branches below
            // are not evaluated.
            return PointShopResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return BoardBulletinsModelRealmProxy.getFieldNames();
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return VOVVoteChoiceModelRealmProxy.getFieldNames();
        } else if (clazz.equals(OptionModel.class)) {
            return OptionModelRealmProxy.getFieldNames();
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return LikeUsersResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return TimelineCommentModelRealmProxy.getFieldNames();
        } else if (clazz.equals(EventResourceModel.class)) {
            return EventResourceModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InfolistResultModel.class)) {
            return InfolistResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return PointShopResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InfosModel.class)) {
            return InfosModelRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return AttachmentItemResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(MenuModel.class)) {
            return MenuModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return BoardItemResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return ScheduleItemResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return VoucherResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return TimelineItemResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ScheduleListModel.class)) {
            return ScheduleListModelRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachmentResultModel.class)) {
            // The return value is handed back exactly as AttachmentResultModelRealmProxy supplies
            // it; no copy is made here, so any sharing of the list between calls is up to the
            // proxy.
            return AttachmentResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(StampResultModel.class)) {
            return StampResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return PointShopVoucherModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ADResponseModel.class)) {
            return ADResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return LikeUsersResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(EventInfoModel.class)) {
            return EventInfoModelRealmProxy.getFieldNames();
        } else if (clazz.equals(VoucherResultModel.class)) {
            return VoucherResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(PointRuleModel.class)) {
            return PointRuleModelRealmProxy.getFieldNames();
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return TimelineResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return BoardItemResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(VideoResultModel.class)) {
            return VideoResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ItemMenuModel.class)) {
            return ItemMenuModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return BoardItemCommentModelRealmProxy.getFieldNames();
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return MapConnectFeatureModelRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return AttachmentItemResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return AttachmentResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return InfolistResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return VOVVoteResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(BoardResultModel.class)) {
            return BoardResultModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return ScheduleResponseModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return ControlFeaturesModelRealmProxy.getFieldNames();
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return ProfileKeysModelRealmProxy.getFieldNames();
        } else {
            // Any class that is not one of the 46 models ends here with the exception from
            // getMissingProxyClassException; there is no empty-list fallback.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the table name its proxy reports. No name is built in this method, so
     * table naming is decided entirely by the proxies' getTableName methods; this method only
     * selects which one to call.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // checkClass runs first, as in the other methods that take a Class argument; copyOrUpdate,
        // insert and insertOrUpdate, by contrast, derive the class from an object and skip this
        // call.
        checkClass(clazz);

        // Matching is by Class identity through equals, so ADResultModel and ADResponseModel,
        // despite similar names, reach separate branches and separate proxies.
        if (clazz.equals(ADResultModel.class)) {
            return ADResultModelRealmProxy.getTableName();
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return ConnectFeatureModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardResponseModel.class)) {
            return BoardResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(ImageUrlModel.class)) {
            return ImageUrlModelRealmProxy.getTableName();
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return WinLuckyDrawModelRealmProxy.getTableName();
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return ScheduleResultModelRealmProxy.getTableName();
        } else if (clazz.equals(TimelineResultModel.class)) {
            return TimelineResultModelRealmProxy.getTableName();
        } else if (clazz.equals(PointShopResultModel.class)) {
            return PointShopResultModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return BoardBulletinsModelRealmProxy.getTableName();
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return VOVVoteChoiceModelRealmProxy.getTableName();
        } else if (clazz.equals(OptionModel.class)) {
            return OptionModelRealmProxy.getTableName();
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return LikeUsersResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return TimelineCommentModelRealmProxy.getTableName();
        } else if (clazz.equals(EventResourceModel.class)) {
            return EventResourceModelRealmProxy.getTableName();
        } else if (clazz.equals(InfolistResultModel.class)) {
            return InfolistResultModelRealmProxy.getTableName();
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return PointShopResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(InfosModel.class)) {
            return InfosModelRealmProxy.getTableName();
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            // For AttachmentItemResultModel the name comes from
            // AttachmentItemResultModelRealmProxy, not from AttachmentItemResponseModelRealmProxy
            // three branches further down; the two models have separate tables whatever their
            // names look like.
            return AttachmentItemResultModelRealmProxy.getTableName();
        } else if (clazz.equals(MenuModel.class)) {
            return MenuModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return BoardItemResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return ScheduleItemResultModelRealmProxy.getTableName();
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return VoucherResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return TimelineItemResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(ScheduleListModel.class)) {
            return ScheduleListModelRealmProxy.getTableName();
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return AttachmentResultModelRealmProxy.getTableName();
        } else if (clazz.equals(StampResultModel.class)) {
            return StampResultModelRealmProxy.getTableName();
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return PointShopVoucherModelRealmProxy.getTableName();
        } else if (clazz.equals(ADResponseModel.class)) {
            return ADResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return LikeUsersResultModelRealmProxy.getTableName();
        } else if (clazz.equals(EventInfoModel.class)) {
            return EventInfoModelRealmProxy.getTableName();
        } else if (clazz.equals(VoucherResultModel.class)) {
            return VoucherResultModelRealmProxy.getTableName();
        } else if (clazz.equals(PointRuleModel.class)) {
            return PointRuleModelRealmProxy.getTableName();
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return TimelineResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return BoardItemResultModelRealmProxy.getTableName();
        } else if (clazz.equals(VideoResultModel.class)) {
            return VideoResultModelRealmProxy.getTableName();
        } else if (clazz.equals(ItemMenuModel.class)) {
            return ItemMenuModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return BoardItemCommentModelRealmProxy.getTableName();
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return MapConnectFeatureModelRealmProxy.getTableName();
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return AttachmentItemResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return AttachmentResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return InfolistResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return VOVVoteResultModelRealmProxy.getTableName();
        } else if (clazz.equals(BoardResultModel.class)) {
            return BoardResultModelRealmProxy.getTableName();
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return ScheduleResponseModelRealmProxy.getTableName();
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return ControlFeaturesModelRealmProxy.getTableName();
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return ProfileKeysModelRealmProxy.getTableName();
        } else {
            // An unknown class gets an exception rather than a null or default table name, so
            // callers never receive a name for a class that has no proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object bound to an existing row. The proxy constructors take no arguments,
     * so baseRealm, row, columnInfo, acceptDefaultValue and excludeFields can reach the new object
     * only through the context set first. Example: for EventInfoModel the context is filled, a new
     * EventInfoModelRealmProxy is constructed and cast to EventInfoModel, and the finally block
     * clears the context before the caller receives the object.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                        Object baseRealm,
                                        Row row,
                                        ColumnInfo columnInfo,
                                        boolean acceptDefaultValue,
                                        List<String> excludeFields) {
        // The context is fetched once and the same reference is used for both set and clear, so
        // the instance emptied at the end is the one filled at the start.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of another type
            // fails with ClassCastException before set is called, and the finally block still runs
            // clear on the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context has been filled; if it throws, the finally clause
            // still clears the context, so a rejected class leaves no stale row or column info
            // behind.
            checkClass(clazz);

            // clazz.cast checks at run time that the new proxy is an instance of clazz and gives
            // the result the static type E without an unchecked cast; it succeeds only if the
            // proxy type is a subtype of the requested model class.
            if (clazz.equals(ADResultModel.class)) {
                return clazz.cast(new ADResultModelRealmProxy());
            } else if (clazz.equals(ConnectFeatureModel.class)) {
                return clazz.cast(new ConnectFeatureModelRealmProxy());
            } else if (clazz.equals(BoardResponseModel.class)) {
                return clazz.cast(new BoardResponseModelRealmProxy());
            } else if (clazz.equals(ImageUrlModel.class)) {
                return clazz.cast(new ImageUrlModelRealmProxy());
            } else if (clazz.equals(WinLuckyDrawModel.class)) {
                return clazz.cast(new WinLuckyDrawModelRealmProxy());
            } else if (clazz.equals(ScheduleResultModel.class)) {
                return clazz.cast(new ScheduleResultModelRealmProxy());
            } else if (clazz.equals(TimelineResultModel.class)) {
                return clazz.cast(new TimelineResultModelRealmProxy());
            } else if (clazz.equals(PointShopResultModel.class)) {
                return clazz.cast(new PointShopResultModelRealmProxy());
            } else if (clazz.equals(BoardBulletinsModel.class)) {
                return clazz.cast(new BoardBulletinsModelRealmProxy());
            } else if (clazz.equals(VOVVoteChoiceModel.class)) {
                // Example: for VOVVoteChoiceModel, acceptDefaultValue and excludeFields from this
                // call are in the context while VOVVoteChoiceModelRealmProxy is constructed; the
                // return value is computed first, then finally clears the context, then control
                // leaves the method.
                return clazz.cast(new VOVVoteChoiceModelRealmProxy());
            } else if (clazz.equals(OptionModel.class)) {
                return clazz.cast(new OptionModelRealmProxy());
            } else if (clazz.equals(LikeUsersResponseModel.class)) {
                return clazz.cast(new LikeUsersResponseModelRealmProxy());
            } else if (clazz.equals(TimelineCommentModel.class)) {
                return clazz.cast(new TimelineCommentModelRealmProxy());
            } else if (clazz.equals(EventResourceModel.class)) {
                return clazz.cast(new EventResourceModelRealmProxy());
            } else if (clazz.equals(InfolistResultModel.class)) {
                return clazz.cast(new InfolistResultModelRealmProxy());
            } else if (clazz.equals(PointShopResponseModel.class)) {
                return clazz.cast(new PointShopResponseModelRealmProxy());
            } else if (clazz.equals(InfosModel.class)) {
                return clazz.cast(new InfosModelRealmProxy());
            } else if (clazz.equals(AttachmentItemResultModel.class)) {
                return clazz.cast(new AttachmentItemResultModelRealmProxy());
            } else if (clazz.equals(MenuModel.class)) {
                return clazz.cast(new MenuModelRealmProxy());
            } else if (clazz.equals(BoardItemResponseModel.class)) {
                return clazz.cast(new BoardItemResponseModelRealmProxy());
            } else if (clazz.equals(ScheduleItemResultModel.class)) {
                return clazz.cast(new ScheduleItemResultModelRealmProxy());
            } else if (clazz.equals(VoucherResponseModel.class)) {
                return clazz.cast(new VoucherResponseModelRealmProxy());
            } else if (clazz.equals(TimelineItemResponseModel.class)) {
                return clazz.cast(new TimelineItemResponseModelRealmProxy());
            } else if (clazz.equals(ScheduleListModel.class)) {
                // The same context object serves every branch; only the proxy type differs, so for
                // ScheduleListModel the row passed in is the one visible while
                // ScheduleListModelRealmProxy is built.
                return clazz.cast(new ScheduleListModelRealmProxy());
            } else if (clazz.equals(AttachmentResultModel.class)) {
                return clazz.cast(new AttachmentResultModelRealmProxy());
            } else if (clazz.equals(StampResultModel.class)) {
                return clazz.cast(new StampResultModelRealmProxy());
            } else if (clazz.equals(PointShopVoucherModel.class)) {
                return clazz.cast(new PointShopVoucherModelRealmProxy());
            } else if (clazz.equals(ADResponseModel.class)) {
                return clazz.cast(new ADResponseModelRealmProxy());
            } else if (clazz.equals(LikeUsersResultModel.class)) {
                return clazz.cast(new LikeUsersResultModelRealmProxy());
            } else if (clazz.equals(EventInfoModel.class)) {
                return clazz.cast(new EventInfoModelRealmProxy());
            } else if (clazz.equals(VoucherResultModel.class)) {
                return clazz.cast(new VoucherResultModelRealmProxy());
            } else if (clazz.equals(PointRuleModel.class)) {
                return clazz.cast(new PointRuleModelRealmProxy());
            } else if (clazz.equals(TimelineResponseModel.class)) {
                return clazz.cast(new TimelineResponseModelRealmProxy());
            } else if (clazz.equals(BoardItemResultModel.class)) {
                return clazz.cast(new BoardItemResultModelRealmProxy());
            } else if (clazz.equals(VideoResultModel.class)) {
                return clazz.cast(new VideoResultModelRealmProxy());
            } else if (clazz.equals(ItemMenuModel.class)) {
                return clazz.cast(new ItemMenuModelRealmProxy());
            } else if (clazz.equals(BoardItemCommentModel.class)) {
                return clazz.cast(new BoardItemCommentModelRealmProxy());
            } else if (clazz.equals(MapConnectFeatureModel.class)) {
                return clazz.cast(new MapConnectFeatureModelRealmProxy());
            } else if (clazz.equals(AttachmentItemResponseModel.class)) {
                return clazz.cast(new AttachmentItemResponseModelRealmProxy());
            } else if (clazz.equals(AttachmentResponseModel.class)) {
                return clazz.cast(new AttachmentResponseModelRealmProxy());
            } else if (clazz.equals(InfolistResponseModel.class)) {
                return clazz.cast(new InfolistResponseModelRealmProxy());
            } else if (clazz.equals(VOVVoteResultModel.class)) {
                return clazz.cast(new VOVVoteResultModelRealmProxy());
            } else if (clazz.equals(BoardResultModel.class)) {
                return clazz.cast(new BoardResultModelRealmProxy());
            } else if (clazz.equals(ScheduleResponseModel.class)) {
                return clazz.cast(new ScheduleResponseModelRealmProxy());
            } else if (clazz.equals(ControlFeaturesModel.class)) {
                return clazz.cast(new ControlFeaturesModelRealmProxy());
            } else if (clazz.equals(ProfileKeysModel.class)) {
                return clazz.cast(new ProfileKeysModelRealmProxy());
            } else {
                // The throw sits inside the try, so for a class with no branch the finally clause
                // clears the context just as it does on the normal path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing removes the row, column info and flags of this call, so a later proxy
            // construction that does not set the context first cannot pick up values left from
            // this one.
            objectContext.clear();
        }
    }

    /**
     * Returns the set built in the static block, the same instance on every call. It is
     * unmodifiable, so add or remove through it throws UnsupportedOperationException and the list
     * of supported models cannot change at run time.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing entry when update is true, by calling the
     * matching proxy's static copyOrUpdate and casting the result back to the model type. cache is
     * passed unchanged to the proxy; this method neither reads nor writes it. Unlike the lookup
     * methods above, no checkClass runs, because the class is derived from obj itself.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The model class is derived from obj. For a proxy instance, its proxy type is reported
        // and its direct superclass is used, so the code relies on each proxy type extending its
        // model class directly. A plain model instance reports the model class as is. Example: an
        // object made by newInstance for WinLuckyDrawModel has class WinLuckyDrawModelRealmProxy,
        // so getSuperclass gives WinLuckyDrawModel, while new WinLuckyDrawModel() gives
        // WinLuckyDrawModel directly. A null obj throws NullPointerException at getClass.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The cast of obj to ADResultModel succeeds once clazz matches, because obj is then either
        // an ADResultModel or an instance of its proxy subtype; the proxy's result is cast back
        // through clazz to type E.
        if (clazz.equals(ADResultModel.class)) {
            return clazz.cast(ADResultModelRealmProxy.copyOrUpdate(realm, (ADResultModel) obj, update, cache));
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return clazz.cast(ConnectFeatureModelRealmProxy.copyOrUpdate(realm, (ConnectFeatureModel) obj, update, cache));
        } else if (clazz.equals(BoardResponseModel.class)) {
            return clazz.cast(BoardResponseModelRealmProxy.copyOrUpdate(realm, (BoardResponseModel) obj, update, cache));
        } else if (clazz.equals(ImageUrlModel.class)) {
            return clazz.cast(ImageUrlModelRealmProxy.copyOrUpdate(realm, (ImageUrlModel) obj, update, cache));
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return clazz.cast(WinLuckyDrawModelRealmProxy.copyOrUpdate(realm, (WinLuckyDrawModel) obj, update, cache));
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return clazz.cast(ScheduleResultModelRealmProxy.copyOrUpdate(realm, (ScheduleResultModel) obj, update, cache));
        } else if (clazz.equals(TimelineResultModel.class)) {
            return clazz.cast(TimelineResultModelRealmProxy.copyOrUpdate(realm, (TimelineResultModel) obj, update, cache));
        } else if (clazz.equals(PointShopResultModel.class)) {
            return clazz.cast(PointShopResultModelRealmProxy.copyOrUpdate(realm, (PointShopResultModel) obj, update, cache));
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return clazz.cast(BoardBulletinsModelRealmProxy.copyOrUpdate(realm, (BoardBulletinsModel) obj, update, cache));
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return clazz.cast(VOVVoteChoiceModelRealmProxy.copyOrUpdate(realm, (VOVVoteChoiceModel) obj, update, cache));
        } else if (clazz.equals(OptionModel.class)) {
            return clazz.cast(OptionModelRealmProxy.copyOrUpdate(realm, (OptionModel) obj, update, cache));
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return clazz.cast(LikeUsersResponseModelRealmProxy.copyOrUpdate(realm, (LikeUsersResponseModel) obj, update, cache));
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return clazz.cast(TimelineCommentModelRealmProxy.copyOrUpdate(realm, (TimelineCommentModel) obj, update, cache));
        } else if (clazz.equals(EventResourceModel.class)) {
            return clazz.cast(EventResourceModelRealmProxy.copyOrUpdate(realm, (EventResourceModel) obj, update, cache));
        } else if (clazz.equals(InfolistResultModel.class)) {
            return clazz.cast(InfolistResultModelRealmProxy.copyOrUpdate(realm, (InfolistResultModel) obj, update, cache));
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return clazz.cast(PointShopResponseModelRealmProxy.copyOrUpdate(realm, (PointShopResponseModel) obj, update, cache));
        } else if (clazz.equals(InfosModel.class)) {
            // Example: an unmanaged InfosModel goes straight to this branch. A managed one, whose
            // class is InfosModelRealmProxy, reaches it through getSuperclass, so both kinds of
            // input end up in the same InfosModelRealmProxy.copyOrUpdate call.
            return clazz.cast(InfosModelRealmProxy.copyOrUpdate(realm, (InfosModel) obj, update, cache));
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return clazz.cast(AttachmentItemResultModelRealmProxy.copyOrUpdate(realm, (AttachmentItemResultModel) obj, update, cache));
        } else if (clazz.equals(MenuModel.class)) {
            return clazz.cast(MenuModelRealmProxy.copyOrUpdate(realm, (MenuModel) obj, update, cache));
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return clazz.cast(BoardItemResponseModelRealmProxy.copyOrUpdate(realm, (BoardItemResponseModel) obj, update, cache));
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return clazz.cast(ScheduleItemResultModelRealmProxy.copyOrUpdate(realm, (ScheduleItemResultModel) obj, update, cache));
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return clazz.cast(VoucherResponseModelRealmProxy.copyOrUpdate(realm, (VoucherResponseModel) obj, update, cache));
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return clazz.cast(TimelineItemResponseModelRealmProxy.copyOrUpdate(realm, (TimelineItemResponseModel) obj, update, cache));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return clazz.cast(ScheduleListModelRealmProxy.copyOrUpdate(realm, (ScheduleListModel) obj, update, cache));
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return clazz.cast(AttachmentResultModelRealmProxy.copyOrUpdate(realm, (AttachmentResultModel) obj, update, cache));
        } else if (clazz.equals(StampResultModel.class)) {
            return clazz.cast(StampResultModelRealmProxy.copyOrUpdate(realm, (StampResultModel) obj, update, cache));
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return clazz.cast(PointShopVoucherModelRealmProxy.copyOrUpdate(realm, (PointShopVoucherModel) obj, update, cache));
        } else if (clazz.equals(ADResponseModel.class)) {
            return clazz.cast(ADResponseModelRealmProxy.copyOrUpdate(realm, (ADResponseModel) obj, update, cache));
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return clazz.cast(LikeUsersResultModelRealmProxy.copyOrUpdate(realm, (LikeUsersResultModel) obj, update, cache));
        } else if (clazz.equals(EventInfoModel.class)) {
            // The update flag is not interpreted here; EventInfoModelRealmProxy.copyOrUpdate
            // receives it unchanged together with realm and cache, so any difference between
            // copying and updating is handled inside the proxy.
            return clazz.cast(EventInfoModelRealmProxy.copyOrUpdate(realm, (EventInfoModel) obj, update, cache));
        } else if (clazz.equals(VoucherResultModel.class)) {
            return clazz.cast(VoucherResultModelRealmProxy.copyOrUpdate(realm, (VoucherResultModel) obj, update, cache));
        } else if (clazz.equals(PointRuleModel.class)) {
            return clazz.cast(PointRuleModelRealmProxy.copyOrUpdate(realm, (PointRuleModel) obj, update, cache));
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return clazz.cast(TimelineResponseModelRealmProxy.copyOrUpdate(realm, (TimelineResponseModel) obj, update, cache));
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return clazz.cast(BoardItemResultModelRealmProxy.copyOrUpdate(realm, (BoardItemResultModel) obj, update, cache));
        } else if (clazz.equals(VideoResultModel.class)) {
            return clazz.cast(VideoResultModelRealmProxy.copyOrUpdate(realm, (VideoResultModel) obj, update, cache));
        } else if (clazz.equals(ItemMenuModel.class)) {
            return clazz.cast(ItemMenuModelRealmProxy.copyOrUpdate(realm, (ItemMenuModel) obj, update, cache));
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return clazz.cast(BoardItemCommentModelRealmProxy.copyOrUpdate(realm, (BoardItemCommentModel) obj, update, cache));
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return clazz.cast(MapConnectFeatureModelRealmProxy.copyOrUpdate(realm, (MapConnectFeatureModel) obj, update, cache));
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return clazz.cast(AttachmentItemResponseModelRealmProxy.copyOrUpdate(realm, (AttachmentItemResponseModel) obj, update, cache));
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return clazz.cast(AttachmentResponseModelRealmProxy.copyOrUpdate(realm, (AttachmentResponseModel) obj, update, cache));
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return clazz.cast(InfolistResponseModelRealmProxy.copyOrUpdate(realm, (InfolistResponseModel) obj, update, cache));
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return clazz.cast(VOVVoteResultModelRealmProxy.copyOrUpdate(realm, (VOVVoteResultModel) obj, update, cache));
        } else if (clazz.equals(BoardResultModel.class)) {
            return clazz.cast(BoardResultModelRealmProxy.copyOrUpdate(realm, (BoardResultModel) obj, update, cache));
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return clazz.cast(ScheduleResponseModelRealmProxy.copyOrUpdate(realm, (ScheduleResponseModel) obj, update, cache));
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return clazz.cast(ControlFeaturesModelRealmProxy.copyOrUpdate(realm, (ControlFeaturesModel) obj, update, cache));
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return clazz.cast(ProfileKeysModelRealmProxy.copyOrUpdate(realm, (ProfileKeysModel) obj, update, cache));
        } else {
            // A non-proxy subclass of a model reaches here, since its own class, not its parent,
            // is what gets compared; so does any object whose proxy's superclass is not one of the
            // 46 models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's static insert. cache maps RealmModel to Long and is
     * passed to the proxy unchanged. Nothing is returned, unlike copyOrUpdate, so the caller gets
     * no managed object back from this path.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class derivation as copyOrUpdate. The unchecked cast to Class<RealmModel> only
        // fixes the static type; it performs no check at run time.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // No checkClass runs here, so an object whose class matches no branch is reported only by
        // the throw at the end of this chain.
        if (clazz.equals(ADResultModel.class)) {
            ADResultModelRealmProxy.insert(realm, (ADResultModel) object, cache);
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            ConnectFeatureModelRealmProxy.insert(realm, (ConnectFeatureModel) object, cache);
        } else if (clazz.equals(BoardResponseModel.class)) {
            BoardResponseModelRealmProxy.insert(realm, (BoardResponseModel) object, cache);
        } else if (clazz.equals(ImageUrlModel.class)) {
            ImageUrlModelRealmProxy.insert(realm, (ImageUrlModel) object, cache);
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            WinLuckyDrawModelRealmProxy.insert(realm, (WinLuckyDrawModel) object, cache);
        } else if (clazz.equals(ScheduleResultModel.class)) {
            ScheduleResultModelRealmProxy.insert(realm, (ScheduleResultModel) object, cache);
        } else if (clazz.equals(TimelineResultModel.class)) {
            TimelineResultModelRealmProxy.insert(realm, (TimelineResultModel) object, cache);
        } else if (clazz.equals(PointShopResultModel.class)) {
            PointShopResultModelRealmProxy.insert(realm, (PointShopResultModel) object, cache);
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            BoardBulletinsModelRealmProxy.insert(realm, (BoardBulletinsModel) object, cache);
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            VOVVoteChoiceModelRealmProxy.insert(realm, (VOVVoteChoiceModel) object, cache);
        } else if (clazz.equals(OptionModel.class)) {
            OptionModelRealmProxy.insert(realm, (OptionModel) object, cache);
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            LikeUsersResponseModelRealmProxy.insert(realm, (LikeUsersResponseModel) object, cache);
        } else if (clazz.equals(TimelineCommentModel.class)) {
            TimelineCommentModelRealmProxy.insert(realm, (TimelineCommentModel) object, cache);
        } else if (clazz.equals(EventResourceModel.class)) {
            EventResourceModelRealmProxy.insert(realm, (EventResourceModel) object, cache);
        } else if (clazz.equals(InfolistResultModel.class)) {
            InfolistResultModelRealmProxy.insert(realm, (InfolistResultModel) object, cache);
        } else if (clazz.equals(PointShopResponseModel.class)) {
            PointShopResponseModelRealmProxy.insert(realm, (PointShopResponseModel) object, cache);
        } else if (clazz.equals(InfosModel.class)) {
            InfosModelRealmProxy.insert(realm, (InfosModel) object, cache);
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            AttachmentItemResultModelRealmProxy.insert(realm, (AttachmentItemResultModel) object, cache);
        } else if (clazz.equals(MenuModel.class)) {
            // Example: inserting a plain MenuModel derives MenuModel.class from getClass, skips
            // the 18 tests above, and calls MenuModelRealmProxy.insert with the same realm and
            // cache the caller supplied.
            MenuModelRealmProxy.insert(realm, (MenuModel) object, cache);
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            BoardItemResponseModelRealmProxy.insert(realm, (BoardItemResponseModel) object, cache);
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            ScheduleItemResultModelRealmProxy.insert(realm, (ScheduleItemResultModel) object, cache);
        } else if (clazz.equals(VoucherResponseModel.class)) {
            VoucherResponseModelRealmProxy.insert(realm, (VoucherResponseModel) object, cache);
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            TimelineItemResponseModelRealmProxy.insert(realm, (TimelineItemResponseModel) object, cache);
        } else if (clazz.equals(ScheduleListModel.class)) {
            ScheduleListModelRealmProxy.insert(realm, (ScheduleListModel) object, cache);
        } else if (clazz.equals(AttachmentResultModel.class)) {
            AttachmentResultModelRealmProxy.insert(realm, (AttachmentResultModel) object, cache);
        } else if (clazz.equals(StampResultModel.class)) {
            StampResultModelRealmProxy.insert(realm, (StampResultModel) object, cache);
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            PointShopVoucherModelRealmProxy.insert(realm, (PointShopVoucherModel) object, cache);
        } else if (clazz.equals(ADResponseModel.class)) {
            ADResponseModelRealmProxy.insert(realm, (ADResponseModel) object, cache);
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            LikeUsersResultModelRealmProxy.insert(realm, (LikeUsersResultModel) object, cache);
        } else if (clazz.equals(EventInfoModel.class)) {
            EventInfoModelRealmProxy.insert(realm, (EventInfoModel) object, cache);
        } else if (clazz.equals(VoucherResultModel.class)) {
            VoucherResultModelRealmProxy.insert(realm, (VoucherResultModel) object, cache);
        } else if (clazz.equals(PointRuleModel.class)) {
            PointRuleModelRealmProxy.insert(realm, (PointRuleModel) object, cache);
        } else if (clazz.equals(TimelineResponseModel.class)) {
            TimelineResponseModelRealmProxy.insert(realm, (TimelineResponseModel) object, cache);
        } else if (clazz.equals(BoardItemResultModel.class)) {
            BoardItemResultModelRealmProxy.insert(realm, (BoardItemResultModel) object, cache);
        } else if (clazz.equals(VideoResultModel.class)) {
            VideoResultModelRealmProxy.insert(realm, (VideoResultModel) object, cache);
        } else if (clazz.equals(ItemMenuModel.class)) {
            ItemMenuModelRealmProxy.insert(realm, (ItemMenuModel) object, cache);
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            BoardItemCommentModelRealmProxy.insert(realm, (BoardItemCommentModel) object, cache);
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            MapConnectFeatureModelRealmProxy.insert(realm, (MapConnectFeatureModel) object, cache);
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            AttachmentItemResponseModelRealmProxy.insert(realm, (AttachmentItemResponseModel) object, cache);
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            AttachmentResponseModelRealmProxy.insert(realm, (AttachmentResponseModel) object, cache);
        } else if (clazz.equals(InfolistResponseModel.class)) {
            InfolistResponseModelRealmProxy.insert(realm, (InfolistResponseModel) object, cache);
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            VOVVoteResultModelRealmProxy.insert(realm, (VOVVoteResultModel) object, cache);
        } else if (clazz.equals(BoardResultModel.class)) {
            BoardResultModelRealmProxy.insert(realm, (BoardResultModel) object, cache);
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            ScheduleResponseModelRealmProxy.insert(realm, (ScheduleResponseModel) object, cache);
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            ControlFeaturesModelRealmProxy.insert(realm, (ControlFeaturesModel) object, cache);
        } else if (clazz.equals(ProfileKeysModel.class)) {
            ProfileKeysModelRealmProxy.insert(realm, (ProfileKeysModel) object, cache);
        } else {
            // Any object whose derived class is outside the 46 models ends here, after all the
            // comparisons have failed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one cache shared by all elements. The first element is
     * inserted alone through the proxy's single-object insert; if more remain, the same iterator,
     * already past that element, goes to the proxy's iterator-based insert, so no element is
     * handed over twice. An empty collection returns without any insert call.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both phases; creating a second one for the remaining elements
        // would start again at the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null only for an empty collection, where it is never used because the body below
        // is skipped.
        RealmModel object = null;
        // The cache is sized from objects.size() and created even for an empty collection, where
        // it is simply discarded. The same map is passed to both the first-element insert and the
        // iterator insert, so entries recorded during the first are visible during the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection the whole body is skipped, so no class is derived and no
        // exception is raised.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Routing uses only the first element's class. Example: with three
            // TimelineCommentModel objects, the first goes to
            // TimelineCommentModelRealmProxy.insert(realm, object, cache) and the other two
            // through the iterator branch below; the types of later elements are not checked in
            // this method.
            if (clazz.equals(ADResultModel.class)) {
                ADResultModelRealmProxy.insert(realm, (ADResultModel) object, cache);
            } else if (clazz.equals(ConnectFeatureModel.class)) {
                ConnectFeatureModelRealmProxy.insert(realm, (ConnectFeatureModel) object, cache);
            } else if (clazz.equals(BoardResponseModel.class)) {
                BoardResponseModelRealmProxy.insert(realm, (BoardResponseModel) object, cache);
            } else if (clazz.equals(ImageUrlModel.class)) {
                ImageUrlModelRealmProxy.insert(realm, (ImageUrlModel) object, cache);
            } else if (clazz.equals(WinLuckyDrawModel.class)) {
                WinLuckyDrawModelRealmProxy.insert(realm, (WinLuckyDrawModel) object, cache);
            } else if (clazz.equals(ScheduleResultModel.class)) {
                ScheduleResultModelRealmProxy.insert(realm, (ScheduleResultModel) object, cache);
            } else if (clazz.equals(TimelineResultModel.class)) {
                TimelineResultModelRealmProxy.insert(realm, (TimelineResultModel) object, cache);
            } else if (clazz.equals(PointShopResultModel.class)) {
                PointShopResultModelRealmProxy.insert(realm, (PointShopResultModel) object, cache);
            } else if (clazz.equals(BoardBulletinsModel.class)) {
                BoardBulletinsModelRealmProxy.insert(realm, (BoardBulletinsModel) object, cache);
            } else if (clazz.equals(VOVVoteChoiceModel.class)) {
                VOVVoteChoiceModelRealmProxy.insert(realm, (VOVVoteChoiceModel) object, cache);
            } else if (clazz.equals(OptionModel.class)) {
                OptionModelRealmProxy.insert(realm, (OptionModel) object, cache);
            } else if (clazz.equals(LikeUsersResponseModel.class)) {
                LikeUsersResponseModelRealmProxy.insert(realm, (LikeUsersResponseModel) object, cache);
            } else if (clazz.equals(TimelineCommentModel.class)) {
                TimelineCommentModelRealmProxy.insert(realm, (TimelineCommentModel) object, cache);
            } else if (clazz.equals(EventResourceModel.class)) {
                EventResourceModelRealmProxy.insert(realm, (EventResourceModel) object, cache);
            } else if (clazz.equals(InfolistResultModel.class)) {
                InfolistResultModelRealmProxy.insert(realm, (InfolistResultModel) object, cache);
            } else if (clazz.equals(PointShopResponseModel.class)) {
                PointShopResponseModelRealmProxy.insert(realm, (PointShopResponseModel) object, cache);
            } else if (clazz.equals(InfosModel.class)) {
                InfosModelRealmProxy.insert(realm, (InfosModel) object, cache);
            } else if (clazz.equals(AttachmentItemResultModel.class)) {
                AttachmentItemResultModelRealmProxy.insert(realm, (AttachmentItemResultModel) object, cache);
            } else if (clazz.equals(MenuModel.class)) {
                MenuModelRealmProxy.insert(realm, (MenuModel) object, cache);
            } else if (clazz.equals(BoardItemResponseModel.class)) {
                // For BoardItemResponseModel the first element is inserted here on its own; if the
                // collection has more items, the rest reach BoardItemResponseModelRealmProxy
                // through the iterator branch, never through this branch again.
                BoardItemResponseModelRealmProxy.insert(realm, (BoardItemResponseModel) object, cache);
            } else if (clazz.equals(ScheduleItemResultModel.class)) {
                ScheduleItemResultModelRealmProxy.insert(realm, (ScheduleItemResultModel) object, cache);
            } else if (clazz.equals(VoucherResponseModel.class)) {
                VoucherResponseModelRealmProxy.insert(realm, (VoucherResponseModel) object, cache);
            } else if (clazz.equals(TimelineItemResponseModel.class)) {
                TimelineItemResponseModelRealmProxy.insert(realm, (TimelineItemResponseModel) object, cache);
            } else if (clazz.equals(ScheduleListModel.class)) {
                ScheduleListModelRealmProxy.insert(realm, (ScheduleListModel) object, cache);
            } else if (clazz.equals(AttachmentResultModel.class)) {
                AttachmentResultModelRealmProxy.insert(realm, (AttachmentResultModel) object, cache);
            } else if (clazz.equals(StampResultModel.class)) {
                StampResultModelRealmProxy.insert(realm, (StampResultModel) object, cache);
            } else if (clazz.equals(PointShopVoucherModel.class)) {
                PointShopVoucherModelRealmProxy.insert(realm, (PointShopVoucherModel) object, cache);
            } else if (clazz.equals(ADResponseModel.class)) {
                ADResponseModelRealmProxy.insert(realm, (ADResponseModel) object, cache);
            } else if (clazz.equals(LikeUsersResultModel.class)) {
                LikeUsersResultModelRealmProxy.insert(realm, (LikeUsersResultModel) object, cache);
            } else if (clazz.equals(EventInfoModel.class)) {
                EventInfoModelRealmProxy.insert(realm, (EventInfoModel) object, cache);
            } else if (clazz.equals(VoucherResultModel.class)) {
                VoucherResultModelRealmProxy.insert(realm, (VoucherResultModel) object, cache);
            } else if (clazz.equals(PointRuleModel.class)) {
                PointRuleModelRealmProxy.insert(realm, (PointRuleModel) object, cache);
            } else if (clazz.equals(TimelineResponseModel.class)) {
                TimelineResponseModelRealmProxy.insert(realm, (TimelineResponseModel) object, cache);
            } else if (clazz.equals(BoardItemResultModel.class)) {
                BoardItemResultModelRealmProxy.insert(realm, (BoardItemResultModel) object, cache);
            } else if (clazz.equals(VideoResultModel.class)) {
                VideoResultModelRealmProxy.insert(realm, (VideoResultModel) object, cache);
            } else if (clazz.equals(ItemMenuModel.class)) {
                ItemMenuModelRealmProxy.insert(realm, (ItemMenuModel) object, cache);
            } else if (clazz.equals(BoardItemCommentModel.class)) {
                BoardItemCommentModelRealmProxy.insert(realm, (BoardItemCommentModel) object, cache);
            } else if (clazz.equals(MapConnectFeatureModel.class)) {
                MapConnectFeatureModelRealmProxy.insert(realm, (MapConnectFeatureModel) object, cache);
            } else if (clazz.equals(AttachmentItemResponseModel.class)) {
                AttachmentItemResponseModelRealmProxy.insert(realm, (AttachmentItemResponseModel) object, cache);
            } else if (clazz.equals(AttachmentResponseModel.class)) {
                AttachmentResponseModelRealmProxy.insert(realm, (AttachmentResponseModel) object, cache);
            } else if (clazz.equals(InfolistResponseModel.class)) {
                InfolistResponseModelRealmProxy.insert(realm, (InfolistResponseModel) object, cache);
            } else if (clazz.equals(VOVVoteResultModel.class)) {
                VOVVoteResultModelRealmProxy.insert(realm, (VOVVoteResultModel) object, cache);
            } else if (clazz.equals(BoardResultModel.class)) {
                BoardResultModelRealmProxy.insert(realm, (BoardResultModel) object, cache);
            } else if (clazz.equals(ScheduleResponseModel.class)) {
                ScheduleResponseModelRealmProxy.insert(realm, (ScheduleResponseModel) object, cache);
            } else if (clazz.equals(ControlFeaturesModel.class)) {
                ControlFeaturesModelRealmProxy.insert(realm, (ControlFeaturesModel) object, cache);
            } else if (clazz.equals(ProfileKeysModel.class)) {
                ProfileKeysModelRealmProxy.insert(realm, (ProfileKeysModel) object, cache);
            } else {
                // An unknown first class throws before this method passes any element to a proxy,
                // so no element of such a collection is inserted here.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, so a single-item list results in exactly one
            // proxy call.
            if (iterator.hasNext()) {
                // The second chain repeats the tests with the same clazz. clazz already matched in
                // the first chain, so the else of this chain can be reached only if a class were
                // listed in the first chain and left out of this one.
                if (clazz.equals(ADResultModel.class)) {
                    // The iterator, not the collection, is passed, so the proxy continues from the
                    // second element and uses the cache filled by the first insert. Example: for
                    // five ADResultModel objects, one is inserted above and the proxy's iterator
                    // insert receives the remaining four.
                    ADResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConnectFeatureModel.class)) {
                    ConnectFeatureModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardResponseModel.class)) {
                    BoardResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ImageUrlModel.class)) {
                    ImageUrlModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WinLuckyDrawModel.class)) {
                    WinLuckyDrawModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleResultModel.class)) {
                    ScheduleResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineResultModel.class)) {
                    TimelineResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointShopResultModel.class)) {
                    PointShopResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardBulletinsModel.class)) {
                    BoardBulletinsModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VOVVoteChoiceModel.class)) {
                    VOVVoteChoiceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OptionModel.class)) {
                    OptionModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LikeUsersResponseModel.class)) {
                    LikeUsersResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineCommentModel.class)) {
                    TimelineCommentModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventResourceModel.class)) {
                    EventResourceModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InfolistResultModel.class)) {
                    InfolistResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointShopResponseModel.class)) {
                    PointShopResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InfosModel.class)) {
                    InfosModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttachmentItemResultModel.class)) {
                    AttachmentItemResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MenuModel.class)) {
                    MenuModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardItemResponseModel.class)) {
                    BoardItemResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleItemResultModel.class)) {
                    ScheduleItemResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VoucherResponseModel.class)) {
                    VoucherResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineItemResponseModel.class)) {
                    TimelineItemResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleListModel.class)) {
                    // With ScheduleListModel the iterator already sits after the first element, so
                    // ScheduleListModelRealmProxy.insert starts with the second; if the first
                    // insert threw, this call is never made.
                    ScheduleListModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttachmentResultModel.class)) {
                    AttachmentResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StampResultModel.class)) {
                    StampResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointShopVoucherModel.class)) {
                    PointShopVoucherModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ADResponseModel.class)) {
                    ADResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LikeUsersResultModel.class)) {
                    LikeUsersResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventInfoModel.class)) {
                    EventInfoModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VoucherResultModel.class)) {
                    VoucherResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointRuleModel.class)) {
                    PointRuleModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineResponseModel.class)) {
                    TimelineResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardItemResultModel.class)) {
                    BoardItemResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VideoResultModel.class)) {
                    VideoResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ItemMenuModel.class)) {
                    ItemMenuModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardItemCommentModel.class)) {
                    BoardItemCommentModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapConnectFeatureModel.class)) {
                    MapConnectFeatureModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttachmentItemResponseModel.class)) {
                    AttachmentItemResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttachmentResponseModel.class)) {
                    AttachmentResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InfolistResponseModel.class)) {
                    InfolistResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VOVVoteResultModel.class)) {
                    VOVVoteResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoardResultModel.class)) {
                    BoardResultModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleResponseModel.class)) {
                    ScheduleResponseModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ControlFeaturesModel.class)) {
                    ControlFeaturesModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProfileKeysModel.class)) {
                    ProfileKeysModelRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Reachable only if the two chains of this method disagree, since the first
                    // chain would already have thrown for any class outside the 46 models.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate
     * with the same realm, object and cache arguments. Whether a row is added or replaced is
     * decided inside the proxy, not here.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Derivation as in insert: the superclass of a proxy instance, or the object's own class.
        // A null obj fails here with NullPointerException before any branch is tested.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call precedes this chain; an object outside the 46 models is caught only
        // by the final else.
        if (clazz.equals(ADResultModel.class)) {
            ADResultModelRealmProxy.insertOrUpdate(realm, (ADResultModel) obj, cache);
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            ConnectFeatureModelRealmProxy.insertOrUpdate(realm, (ConnectFeatureModel) obj, cache);
        } else if (clazz.equals(BoardResponseModel.class)) {
            BoardResponseModelRealmProxy.insertOrUpdate(realm, (BoardResponseModel) obj, cache);
        } else if (clazz.equals(ImageUrlModel.class)) {
            ImageUrlModelRealmProxy.insertOrUpdate(realm, (ImageUrlModel) obj, cache);
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            WinLuckyDrawModelRealmProxy.insertOrUpdate(realm, (WinLuckyDrawModel) obj, cache);
        } else if (clazz.equals(ScheduleResultModel.class)) {
            ScheduleResultModelRealmProxy.insertOrUpdate(realm, (ScheduleResultModel) obj, cache);
        } else if (clazz.equals(TimelineResultModel.class)) {
            TimelineResultModelRealmProxy.insertOrUpdate(realm, (TimelineResultModel) obj, cache);
        } else if (clazz.equals(PointShopResultModel.class)) {
            PointShopResultModelRealmProxy.insertOrUpdate(realm, (PointShopResultModel) obj, cache);
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            BoardBulletinsModelRealmProxy.insertOrUpdate(realm, (BoardBulletinsModel) obj, cache);
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            VOVVoteChoiceModelRealmProxy.insertOrUpdate(realm, (VOVVoteChoiceModel) obj, cache);
        } else if (clazz.equals(OptionModel.class)) {
            OptionModelRealmProxy.insertOrUpdate(realm, (OptionModel) obj, cache);
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            LikeUsersResponseModelRealmProxy.insertOrUpdate(realm, (LikeUsersResponseModel) obj, cache);
        } else if (clazz.equals(TimelineCommentModel.class)) {
            TimelineCommentModelRealmProxy.insertOrUpdate(realm, (TimelineCommentModel) obj, cache);
        } else if (clazz.equals(EventResourceModel.class)) {
            EventResourceModelRealmProxy.insertOrUpdate(realm, (EventResourceModel) obj, cache);
        } else if (clazz.equals(InfolistResultModel.class)) {
            InfolistResultModelRealmProxy.insertOrUpdate(realm, (InfolistResultModel) obj, cache);
        } else if (clazz.equals(PointShopResponseModel.class)) {
            PointShopResponseModelRealmProxy.insertOrUpdate(realm, (PointShopResponseModel) obj, cache);
        } else if (clazz.equals(InfosModel.class)) {
            // Example: insertOrUpdate on a managed InfosModel derives InfosModel from
            // InfosModelRealmProxy's superclass and calls InfosModelRealmProxy.insertOrUpdate,
            // exactly as an unmanaged InfosModel would.
            InfosModelRealmProxy.insertOrUpdate(realm, (InfosModel) obj, cache);
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            AttachmentItemResultModelRealmProxy.insertOrUpdate(realm, (AttachmentItemResultModel) obj, cache);
        } else if (clazz.equals(MenuModel.class)) {
            MenuModelRealmProxy.insertOrUpdate(realm, (MenuModel) obj, cache);
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            BoardItemResponseModelRealmProxy.insertOrUpdate(realm, (BoardItemResponseModel) obj, cache);
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            ScheduleItemResultModelRealmProxy.insertOrUpdate(realm, (ScheduleItemResultModel) obj, cache);
        } else if (clazz.equals(VoucherResponseModel.class)) {
            VoucherResponseModelRealmProxy.insertOrUpdate(realm, (VoucherResponseModel) obj, cache);
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            TimelineItemResponseModelRealmProxy.insertOrUpdate(realm, (TimelineItemResponseModel) obj, cache);
        } else if (clazz.equals(ScheduleListModel.class)) {
            ScheduleListModelRealmProxy.insertOrUpdate(realm, (ScheduleListModel) obj, cache);
        } else if (clazz.equals(AttachmentResultModel.class)) {
            AttachmentResultModelRealmProxy.insertOrUpdate(realm, (AttachmentResultModel) obj, cache);
        } else if (clazz.equals(StampResultModel.class)) {
            StampResultModelRealmProxy.insertOrUpdate(realm, (StampResultModel) obj, cache);
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            PointShopVoucherModelRealmProxy.insertOrUpdate(realm, (PointShopVoucherModel) obj, cache);
        } else if (clazz.equals(ADResponseModel.class)) {
            ADResponseModelRealmProxy.insertOrUpdate(realm, (ADResponseModel) obj, cache);
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            LikeUsersResultModelRealmProxy.insertOrUpdate(realm, (LikeUsersResultModel) obj, cache);
        } else if (clazz.equals(EventInfoModel.class)) {
            EventInfoModelRealmProxy.insertOrUpdate(realm, (EventInfoModel) obj, cache);
        } else if (clazz.equals(VoucherResultModel.class)) {
            VoucherResultModelRealmProxy.insertOrUpdate(realm, (VoucherResultModel) obj, cache);
        } else if (clazz.equals(PointRuleModel.class)) {
            PointRuleModelRealmProxy.insertOrUpdate(realm, (PointRuleModel) obj, cache);
        } else if (clazz.equals(TimelineResponseModel.class)) {
            TimelineResponseModelRealmProxy.insertOrUpdate(realm, (TimelineResponseModel) obj, cache);
        } else if (clazz.equals(BoardItemResultModel.class)) {
            BoardItemResultModelRealmProxy.insertOrUpdate(realm, (BoardItemResultModel) obj, cache);
        } else if (clazz.equals(VideoResultModel.class)) {
            VideoResultModelRealmProxy.insertOrUpdate(realm, (VideoResultModel) obj, cache);
        } else if (clazz.equals(ItemMenuModel.class)) {
            ItemMenuModelRealmProxy.insertOrUpdate(realm, (ItemMenuModel) obj, cache);
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            BoardItemCommentModelRealmProxy.insertOrUpdate(realm, (BoardItemCommentModel) obj, cache);
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            MapConnectFeatureModelRealmProxy.insertOrUpdate(realm, (MapConnectFeatureModel) obj, cache);
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            AttachmentItemResponseModelRealmProxy.insertOrUpdate(realm, (AttachmentItemResponseModel) obj, cache);
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            AttachmentResponseModelRealmProxy.insertOrUpdate(realm, (AttachmentResponseModel) obj, cache);
        } else if (clazz.equals(InfolistResponseModel.class)) {
            InfolistResponseModelRealmProxy.insertOrUpdate(realm, (InfolistResponseModel) obj, cache);
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            VOVVoteResultModelRealmProxy.insertOrUpdate(realm, (VOVVoteResultModel) obj, cache);
        } else if (clazz.equals(BoardResultModel.class)) {
            BoardResultModelRealmProxy.insertOrUpdate(realm, (BoardResultModel) obj, cache);
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            ScheduleResponseModelRealmProxy.insertOrUpdate(realm, (ScheduleResponseModel) obj, cache);
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            ControlFeaturesModelRealmProxy.insertOrUpdate(realm, (ControlFeaturesModel) obj, cache);
        } else if (clazz.equals(ProfileKeysModel.class)) {
            ProfileKeysModelRealmProxy.insertOrUpdate(realm, (ProfileKeysModel) obj, cache);
        } else {
            // Unknown classes end here, mirroring the single-object insert.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert step for step, calling insertOrUpdate instead: the first
     * element alone, then the rest through the shared iterator and cache. An empty collection
     * makes no proxy call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache for the whole collection, sized from objects.size(); it is shared between the
        // single-object call and the iterator call, just as in the collection insert.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so no class is derived and no exception is raised
        // even though nothing could be routed.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class chooses the proxy. Example: for a list of two
            // LikeUsersResultModel objects, the first goes through
            // LikeUsersResultModelRealmProxy.insertOrUpdate(realm, object, cache) and the second
            // through the iterator call below.
            if (clazz.equals(ADResultModel.class)) {
                ADResultModelRealmProxy.insertOrUpdate(realm, (ADResultModel) object, cache);
            } else if (clazz.equals(ConnectFeatureModel.class)) {
                ConnectFeatureModelRealmProxy.insertOrUpdate(realm, (ConnectFeatureModel) object, cache);
            } else if (clazz.equals(BoardResponseModel.class)) {
                BoardResponseModelRealmProxy.insertOrUpdate(realm, (BoardResponseModel) object, cache);
            } else if (clazz.equals(ImageUrlModel.class)) {
                ImageUrlModelRealmProxy.insertOrUpdate(realm, (ImageUrlModel) object, cache);
            } else if (clazz.equals(WinLuckyDrawModel.class)) {
                WinLuckyDrawModelRealmProxy.insertOrUpdate(realm, (WinLuckyDrawModel) object, cache);
            } else if (clazz.equals(ScheduleResultModel.class)) {
                ScheduleResultModelRealmProxy.insertOrUpdate(realm, (ScheduleResultModel) object, cache);
            } else if (clazz.equals(TimelineResultModel.class)) {
                TimelineResultModelRealmProxy.insertOrUpdate(realm, (TimelineResultModel) object, cache);
            } else if (clazz.equals(PointShopResultModel.class)) {
                PointShopResultModelRealmProxy.insertOrUpdate(realm, (PointShopResultModel) object, cache);
            } else if (clazz.equals(BoardBulletinsModel.class)) {
                BoardBulletinsModelRealmProxy.insertOrUpdate(realm, (BoardBulletinsModel) object, cache);
            } else if (clazz.equals(VOVVoteChoiceModel.class)) {
                VOVVoteChoiceModelRealmProxy.insertOrUpdate(realm, (VOVVoteChoiceModel) object, cache);
            } else if (clazz.equals(OptionModel.class)) {
                OptionModelRealmProxy.insertOrUpdate(realm, (OptionModel) object, cache);
            } else if (clazz.equals(LikeUsersResponseModel.class)) {
                LikeUsersResponseModelRealmProxy.insertOrUpdate(realm, (LikeUsersResponseModel) object, cache);
            } else if (clazz.equals(TimelineCommentModel.class)) {
                TimelineCommentModelRealmProxy.insertOrUpdate(realm, (TimelineCommentModel) object, cache);
            } else if (clazz.equals(EventResourceModel.class)) {
                EventResourceModelRealmProxy.insertOrUpdate(realm, (EventResourceModel) object, cache);
            } else if (clazz.equals(InfolistResultModel.class)) {
                InfolistResultModelRealmProxy.insertOrUpdate(realm, (InfolistResultModel) object, cache);
            } else if (clazz.equals(PointShopResponseModel.class)) {
                PointShopResponseModelRealmProxy.insertOrUpdate(realm, (PointShopResponseModel) object, cache);
            } else if (clazz.equals(InfosModel.class)) {
                InfosModelRealmProxy.insertOrUpdate(realm, (InfosModel) object, cache);
            } else if (clazz.equals(AttachmentItemResultModel.class)) {
                AttachmentItemResultModelRealmProxy.insertOrUpdate(realm, (AttachmentItemResultModel) object, cache);
            } else if (clazz.equals(MenuModel.class)) {
                MenuModelRealmProxy.insertOrUpdate(realm, (MenuModel) object, cache);
            } else if (clazz.equals(BoardItemResponseModel.class)) {
                BoardItemResponseModelRealmProxy.insertOrUpdate(realm, (BoardItemResponseModel) object, cache);
            } else if (clazz.equals(ScheduleItemResultModel.class)) {
                ScheduleItemResultModelRealmProxy.insertOrUpdate(realm, (ScheduleItemResultModel) object, cache);
            } else if (clazz.equals(VoucherResponseModel.class)) {
                VoucherResponseModelRealmProxy.insertOrUpdate(realm, (VoucherResponseModel) object, cache);
            } else if (clazz.equals(TimelineItemResponseModel.class)) {
                TimelineItemResponseModelRealmProxy.insertOrUpdate(realm, (TimelineItemResponseModel) object, cache);
            } else if (clazz.equals(ScheduleListModel.class)) {
                ScheduleListModelRealmProxy.insertOrUpdate(realm, (ScheduleListModel) object, cache);
            } else if (clazz.equals(AttachmentResultModel.class)) {
                AttachmentResultModelRealmProxy.insertOrUpdate(realm, (AttachmentResultModel) object, cache);
            } else if (clazz.equals(StampResultModel.class)) {
                StampResultModelRealmProxy.insertOrUpdate(realm, (StampResultModel) object, cache);
            } else if (clazz.equals(PointShopVoucherModel.class)) {
                PointShopVoucherModelRealmProxy.insertOrUpdate(realm, (PointShopVoucherModel) object, cache);
            } else if (clazz.equals(ADResponseModel.class)) {
                ADResponseModelRealmProxy.insertOrUpdate(realm, (ADResponseModel) object, cache);
            } else if (clazz.equals(LikeUsersResultModel.class)) {
                LikeUsersResultModelRealmProxy.insertOrUpdate(realm, (LikeUsersResultModel) object, cache);
            } else if (clazz.equals(EventInfoModel.class)) {
                EventInfoModelRealmProxy.insertOrUpdate(realm, (EventInfoModel) object, cache);
            } else if (clazz.equals(VoucherResultModel.class)) {
                VoucherResultModelRealmProxy.insertOrUpdate(realm, (VoucherResultModel) object, cache);
            } else if (clazz.equals(PointRuleModel.class)) {
                PointRuleModelRealmProxy.insertOrUpdate(realm, (PointRuleModel) object, cache);
            } else if (clazz.equals(TimelineResponseModel.class)) {
                TimelineResponseModelRealmProxy.insertOrUpdate(realm, (TimelineResponseModel) object, cache);
            } else if (clazz.equals(BoardItemResultModel.class)) {
                BoardItemResultModelRealmProxy.insertOrUpdate(realm, (BoardItemResultModel) object, cache);
            } else if (clazz.equals(VideoResultModel.class)) {
                VideoResultModelRealmProxy.insertOrUpdate(realm, (VideoResultModel) object, cache);
            } else if (clazz.equals(ItemMenuModel.class)) {
                ItemMenuModelRealmProxy.insertOrUpdate(realm, (ItemMenuModel) object, cache);
            } else if (clazz.equals(BoardItemCommentModel.class)) {
                BoardItemCommentModelRealmProxy.insertOrUpdate(realm, (BoardItemCommentModel) object, cache);
            } else if (clazz.equals(MapConnectFeatureModel.class)) {
                MapConnectFeatureModelRealmProxy.insertOrUpdate(realm, (MapConnectFeatureModel) object, cache);
            } else if (clazz.equals(AttachmentItemResponseModel.class)) {
                AttachmentItemResponseModelRealmProxy.insertOrUpdate(realm, (AttachmentItemResponseModel) object, cache);
            } else if (clazz.equals(AttachmentResponseModel.class)) {
                AttachmentResponseModelRealmProxy.insertOrUpdate(realm, (AttachmentResponseModel) object, cache);
            } else if (clazz.equals(InfolistResponseModel.class)) {
                InfolistResponseModelRealmProxy.insertOrUpdate(realm, (InfolistResponseModel) object, cache);
            } else if (clazz.equals(VOVVoteResultModel.class)) {
                VOVVoteResultModelRealmProxy.insertOrUpdate(realm, (VOVVoteResultModel) object, cache);
            } else if (clazz.equals(BoardResultModel.class)) {
                BoardResultModelRealmProxy.insertOrUpdate(realm, (BoardResultModel) object, cache);
            } else if (clazz.equals(ScheduleResponseModel.class)) {
                ScheduleResponseModelRealmProxy.insertOrUpdate(realm, (ScheduleResponseModel) object, cache);
            } else if (clazz.equals(ControlFeaturesModel.class)) {
                ControlFeaturesModelRealmProxy.insertOrUpdate(realm, (ControlFeaturesModel) object, cache);
            } else if (clazz.equals(ProfileKeysModel.class)) {
                ProfileKeysModelRealmProxy.insertOrUpdate(realm, (ProfileKeysModel) object, cache);
            } else {
                // An unknown first class throws before this method hands any element of the
                // collection to a proxy.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection holds one element, so a single-item collection makes
            // exactly one proxy call.
            if (iterator.hasNext()) {
                if (clazz.equals(ADResultModel.class)) {
                    // The iterator is shared with the step above and already points past the first
                    // element, so the proxy's iterator form receives only the remaining elements
                    // plus the same cache.
                    ADResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConnectFeatureModel.class)) {
                    ConnectFeatureModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardResponseModel.class)) {
                    BoardResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ImageUrlModel.class)) {
                    ImageUrlModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WinLuckyDrawModel.class)) {
                    WinLuckyDrawModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleResultModel.class)) {
                    ScheduleResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineResultModel.class)) {
                    TimelineResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointShopResultModel.class)) {
                    PointShopResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardBulletinsModel.class)) {
                    BoardBulletinsModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VOVVoteChoiceModel.class)) {
                    VOVVoteChoiceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OptionModel.class)) {
                    OptionModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LikeUsersResponseModel.class)) {
                    LikeUsersResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineCommentModel.class)) {
                    TimelineCommentModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventResourceModel.class)) {
                    EventResourceModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InfolistResultModel.class)) {
                    InfolistResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointShopResponseModel.class)) {
                    PointShopResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InfosModel.class)) {
                    InfosModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttachmentItemResultModel.class)) {
                    AttachmentItemResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MenuModel.class)) {
                    MenuModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardItemResponseModel.class)) {
                    BoardItemResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleItemResultModel.class)) {
                    ScheduleItemResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VoucherResponseModel.class)) {
                    VoucherResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineItemResponseModel.class)) {
                    TimelineItemResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleListModel.class)) {
                    ScheduleListModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttachmentResultModel.class)) {
                    AttachmentResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StampResultModel.class)) {
                    StampResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointShopVoucherModel.class)) {
                    PointShopVoucherModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ADResponseModel.class)) {
                    ADResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LikeUsersResultModel.class)) {
                    LikeUsersResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventInfoModel.class)) {
                    EventInfoModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VoucherResultModel.class)) {
                    VoucherResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointRuleModel.class)) {
                    PointRuleModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineResponseModel.class)) {
                    TimelineResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardItemResultModel.class)) {
                    BoardItemResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoResultModel.class)) {
                    VideoResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ItemMenuModel.class)) {
                    ItemMenuModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardItemCommentModel.class)) {
                    BoardItemCommentModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapConnectFeatureModel.class)) {
                    MapConnectFeatureModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttachmentItemResponseModel.class)) {
                    AttachmentItemResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttachmentResponseModel.class)) {
                    AttachmentResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InfolistResponseModel.class)) {
                    InfolistResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VOVVoteResultModel.class)) {
                    VOVVoteResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoardResultModel.class)) {
                    BoardResultModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleResponseModel.class)) {
                    ScheduleResponseModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ControlFeaturesModel.class)) {
                    ControlFeaturesModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProfileKeysModel.class)) {
                    ProfileKeysModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of clazz from a JSONObject by calling the matching proxy's
     * createOrUpdateUsingJsonObject with realm, json and update unchanged. A JSONException from
     * the proxy passes straight out, since nothing here catches it. Unlike copyOrUpdate, the class
     * comes from the caller, so checkClass runs first.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The caller picks the class and this method never inspects json, so a JSON object
        // describing a different model is still handed to the proxy of clazz; the result is
        // whatever that proxy makes of it.
        checkClass(clazz);

        // The proxy's result is cast through clazz so it can be returned as E; the cast throws
        // ClassCastException only if a proxy returned an object of another type.
        if (clazz.equals(ADResultModel.class)) {
            return clazz.cast(ADResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return clazz.cast(ConnectFeatureModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardResponseModel.class)) {
            return clazz.cast(BoardResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ImageUrlModel.class)) {
            return clazz.cast(ImageUrlModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return clazz.cast(WinLuckyDrawModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return clazz.cast(ScheduleResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineResultModel.class)) {
            return clazz.cast(TimelineResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointShopResultModel.class)) {
            return clazz.cast(PointShopResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return clazz.cast(BoardBulletinsModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return clazz.cast(VOVVoteChoiceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OptionModel.class)) {
            return clazz.cast(OptionModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return clazz.cast(LikeUsersResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return clazz.cast(TimelineCommentModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EventResourceModel.class)) {
            return clazz.cast(EventResourceModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InfolistResultModel.class)) {
            return clazz.cast(InfolistResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return clazz.cast(PointShopResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InfosModel.class)) {
            // Example: for InfosModel.class, json and update go unchanged to
            // InfosModelRealmProxy.createOrUpdateUsingJsonObject, and its result is returned as an
            // InfosModel.
            return clazz.cast(InfosModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return clazz.cast(AttachmentItemResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MenuModel.class)) {
            return clazz.cast(MenuModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return clazz.cast(BoardItemResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return clazz.cast(ScheduleItemResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return clazz.cast(VoucherResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return clazz.cast(TimelineItemResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return clazz.cast(ScheduleListModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return clazz.cast(AttachmentResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StampResultModel.class)) {
            return clazz.cast(StampResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return clazz.cast(PointShopVoucherModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ADResponseModel.class)) {
            return clazz.cast(ADResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return clazz.cast(LikeUsersResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EventInfoModel.class)) {
            return clazz.cast(EventInfoModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoucherResultModel.class)) {
            return clazz.cast(VoucherResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointRuleModel.class)) {
            return clazz.cast(PointRuleModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return clazz.cast(TimelineResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return clazz.cast(BoardItemResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoResultModel.class)) {
            return clazz.cast(VideoResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ItemMenuModel.class)) {
            return clazz.cast(ItemMenuModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return clazz.cast(BoardItemCommentModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return clazz.cast(MapConnectFeatureModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return clazz.cast(AttachmentItemResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return clazz.cast(AttachmentResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return clazz.cast(InfolistResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return clazz.cast(VOVVoteResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoardResultModel.class)) {
            return clazz.cast(BoardResultModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return clazz.cast(ScheduleResponseModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return clazz.cast(ControlFeaturesModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return clazz.cast(ProfileKeysModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class throws before json is read, so nothing is created or updated for it
            // by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an android.util.JsonReader through the matching proxy's
     * createUsingJsonStream. There is no update flag on this path, unlike the JSONObject form. An
     * IOException raised by the proxy while reading propagates to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before any branch, so a rejected class throws before the reader is
        // touched and its position is unchanged.
        checkClass(clazz);

        // The reader is passed as is; how far the proxy advances it and where it leaves it on
        // return are decided by the proxy, not by this method.
        if (clazz.equals(ADResultModel.class)) {
            return clazz.cast(ADResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return clazz.cast(ConnectFeatureModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardResponseModel.class)) {
            return clazz.cast(BoardResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ImageUrlModel.class)) {
            return clazz.cast(ImageUrlModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return clazz.cast(WinLuckyDrawModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return clazz.cast(ScheduleResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineResultModel.class)) {
            return clazz.cast(TimelineResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointShopResultModel.class)) {
            return clazz.cast(PointShopResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return clazz.cast(BoardBulletinsModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return clazz.cast(VOVVoteChoiceModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OptionModel.class)) {
            return clazz.cast(OptionModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return clazz.cast(LikeUsersResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return clazz.cast(TimelineCommentModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventResourceModel.class)) {
            return clazz.cast(EventResourceModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InfolistResultModel.class)) {
            return clazz.cast(InfolistResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return clazz.cast(PointShopResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InfosModel.class)) {
            return clazz.cast(InfosModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return clazz.cast(AttachmentItemResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MenuModel.class)) {
            // Example: for MenuModel.class the reader goes to
            // MenuModelRealmProxy.createUsingJsonStream, and the object it returns is cast through
            // clazz to MenuModel.
            return clazz.cast(MenuModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return clazz.cast(BoardItemResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            return clazz.cast(ScheduleItemResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return clazz.cast(VoucherResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return clazz.cast(TimelineItemResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return clazz.cast(ScheduleListModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return clazz.cast(AttachmentResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StampResultModel.class)) {
            return clazz.cast(StampResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return clazz.cast(PointShopVoucherModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ADResponseModel.class)) {
            return clazz.cast(ADResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return clazz.cast(LikeUsersResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EventInfoModel.class)) {
            return clazz.cast(EventInfoModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoucherResultModel.class)) {
            return clazz.cast(VoucherResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointRuleModel.class)) {
            return clazz.cast(PointRuleModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return clazz.cast(TimelineResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return clazz.cast(BoardItemResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoResultModel.class)) {
            return clazz.cast(VideoResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ItemMenuModel.class)) {
            return clazz.cast(ItemMenuModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return clazz.cast(BoardItemCommentModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return clazz.cast(MapConnectFeatureModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return clazz.cast(AttachmentItemResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return clazz.cast(AttachmentResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return clazz.cast(InfolistResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return clazz.cast(VOVVoteResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoardResultModel.class)) {
            return clazz.cast(BoardResultModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return clazz.cast(ScheduleResponseModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return clazz.cast(ControlFeaturesModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return clazz.cast(ProfileKeysModelRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class ends here without any read from the stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of realmObject down to maxDepth by calling the matching proxy's
     * createDetachedCopy with a current depth of 0 for the root object. cache, keyed by
     * RealmModel, is passed on unchanged so the proxy can record the copies it makes. No
     * checkClass runs; the class comes from realmObject.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The class is always taken as realmObject's superclass, with no branch for a plain model
        // instance as in copyOrUpdate, so the input must be a proxy instance. For a plain model
        // object the superclass is whatever the model extends, which matches no branch unless it
        // is itself one of the 46 models.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The extra (E) cast on each branch adds nothing beyond clazz.cast, which already returns
        // E; clazz.cast is the check that actually runs.
        if (clazz.equals(ADResultModel.class)) {
            // The literal 0 is the starting depth, so the root counts as depth 0. Example: with
            // maxDepth 2, ADResultModelRealmProxy receives current depth 0 and maximum 2, and any
            // deeper copying is controlled by the proxy from those two values.
            return (E) clazz.cast(ADResultModelRealmProxy.createDetachedCopy((ADResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConnectFeatureModel.class)) {
            return (E) clazz.cast(ConnectFeatureModelRealmProxy.createDetachedCopy((ConnectFeatureModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardResponseModel.class)) {
            return (E) clazz.cast(BoardResponseModelRealmProxy.createDetachedCopy((BoardResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ImageUrlModel.class)) {
            return (E) clazz.cast(ImageUrlModelRealmProxy.createDetachedCopy((ImageUrlModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WinLuckyDrawModel.class)) {
            return (E) clazz.cast(WinLuckyDrawModelRealmProxy.createDetachedCopy((WinLuckyDrawModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduleResultModel.class)) {
            return (E) clazz.cast(ScheduleResultModelRealmProxy.createDetachedCopy((ScheduleResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineResultModel.class)) {
            return (E) clazz.cast(TimelineResultModelRealmProxy.createDetachedCopy((TimelineResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointShopResultModel.class)) {
            return (E) clazz.cast(PointShopResultModelRealmProxy.createDetachedCopy((PointShopResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardBulletinsModel.class)) {
            return (E) clazz.cast(BoardBulletinsModelRealmProxy.createDetachedCopy((BoardBulletinsModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VOVVoteChoiceModel.class)) {
            return (E) clazz.cast(VOVVoteChoiceModelRealmProxy.createDetachedCopy((VOVVoteChoiceModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OptionModel.class)) {
            return (E) clazz.cast(OptionModelRealmProxy.createDetachedCopy((OptionModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LikeUsersResponseModel.class)) {
            return (E) clazz.cast(LikeUsersResponseModelRealmProxy.createDetachedCopy((LikeUsersResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineCommentModel.class)) {
            return (E) clazz.cast(TimelineCommentModelRealmProxy.createDetachedCopy((TimelineCommentModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EventResourceModel.class)) {
            return (E) clazz.cast(EventResourceModelRealmProxy.createDetachedCopy((EventResourceModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InfolistResultModel.class)) {
            return (E) clazz.cast(InfolistResultModelRealmProxy.createDetachedCopy((InfolistResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointShopResponseModel.class)) {
            return (E) clazz.cast(PointShopResponseModelRealmProxy.createDetachedCopy((PointShopResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InfosModel.class)) {
            return (E) clazz.cast(InfosModelRealmProxy.createDetachedCopy((InfosModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachmentItemResultModel.class)) {
            return (E) clazz.cast(AttachmentItemResultModelRealmProxy.createDetachedCopy((AttachmentItemResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MenuModel.class)) {
            return (E) clazz.cast(MenuModelRealmProxy.createDetachedCopy((MenuModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardItemResponseModel.class)) {
            return (E) clazz.cast(BoardItemResponseModelRealmProxy.createDetachedCopy((BoardItemResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduleItemResultModel.class)) {
            // Example: a managed ScheduleItemResultModel has class
            // ScheduleItemResultModelRealmProxy; its superclass matches this branch and
            // ScheduleItemResultModelRealmProxy.createDetachedCopy receives the object, depth 0,
            // maxDepth and cache.
            return (E) clazz.cast(ScheduleItemResultModelRealmProxy.createDetachedCopy((ScheduleItemResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VoucherResponseModel.class)) {
            return (E) clazz.cast(VoucherResponseModelRealmProxy.createDetachedCopy((VoucherResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineItemResponseModel.class)) {
            return (E) clazz.cast(TimelineItemResponseModelRealmProxy.createDetachedCopy((TimelineItemResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduleListModel.class)) {
            return (E) clazz.cast(ScheduleListModelRealmProxy.createDetachedCopy((ScheduleListModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachmentResultModel.class)) {
            return (E) clazz.cast(AttachmentResultModelRealmProxy.createDetachedCopy((AttachmentResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StampResultModel.class)) {
            return (E) clazz.cast(StampResultModelRealmProxy.createDetachedCopy((StampResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointShopVoucherModel.class)) {
            return (E) clazz.cast(PointShopVoucherModelRealmProxy.createDetachedCopy((PointShopVoucherModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ADResponseModel.class)) {
            return (E) clazz.cast(ADResponseModelRealmProxy.createDetachedCopy((ADResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LikeUsersResultModel.class)) {
            return (E) clazz.cast(LikeUsersResultModelRealmProxy.createDetachedCopy((LikeUsersResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EventInfoModel.class)) {
            return (E) clazz.cast(EventInfoModelRealmProxy.createDetachedCopy((EventInfoModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VoucherResultModel.class)) {
            return (E) clazz.cast(VoucherResultModelRealmProxy.createDetachedCopy((VoucherResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointRuleModel.class)) {
            return (E) clazz.cast(PointRuleModelRealmProxy.createDetachedCopy((PointRuleModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimelineResponseModel.class)) {
            return (E) clazz.cast(TimelineResponseModelRealmProxy.createDetachedCopy((TimelineResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardItemResultModel.class)) {
            return (E) clazz.cast(BoardItemResultModelRealmProxy.createDetachedCopy((BoardItemResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VideoResultModel.class)) {
            return (E) clazz.cast(VideoResultModelRealmProxy.createDetachedCopy((VideoResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ItemMenuModel.class)) {
            return (E) clazz.cast(ItemMenuModelRealmProxy.createDetachedCopy((ItemMenuModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardItemCommentModel.class)) {
            return (E) clazz.cast(BoardItemCommentModelRealmProxy.createDetachedCopy((BoardItemCommentModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapConnectFeatureModel.class)) {
            return (E) clazz.cast(MapConnectFeatureModelRealmProxy.createDetachedCopy((MapConnectFeatureModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachmentItemResponseModel.class)) {
            return (E) clazz.cast(AttachmentItemResponseModelRealmProxy.createDetachedCopy((AttachmentItemResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachmentResponseModel.class)) {
            return (E) clazz.cast(AttachmentResponseModelRealmProxy.createDetachedCopy((AttachmentResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InfolistResponseModel.class)) {
            return (E) clazz.cast(InfolistResponseModelRealmProxy.createDetachedCopy((InfolistResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VOVVoteResultModel.class)) {
            return (E) clazz.cast(VOVVoteResultModelRealmProxy.createDetachedCopy((VOVVoteResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoardResultModel.class)) {
            return (E) clazz.cast(BoardResultModelRealmProxy.createDetachedCopy((BoardResultModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ScheduleResponseModel.class)) {
            return (E) clazz.cast(ScheduleResponseModelRealmProxy.createDetachedCopy((ScheduleResponseModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ControlFeaturesModel.class)) {
            return (E) clazz.cast(ControlFeaturesModelRealmProxy.createDetachedCopy((ControlFeaturesModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProfileKeysModel.class)) {
            return (E) clazz.cast(ProfileKeysModelRealmProxy.createDetachedCopy((ProfileKeysModel) realmObject, 0, maxDepth, cache));
        } else {
            // An object whose superclass is not one of the 46 models, including a plain model
            // instance, ends here with the exception from getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers the base class's transformerApplied query with a fixed value; no field or argument
     * is involved, so every call gives the same answer.
     */
    @Override
    public boolean transformerApplied() {
        // The constant true is the only result this mediator can report for this query.
        return true;
    }
}
