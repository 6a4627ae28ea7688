/*
 * Declares a get and set accessor pair for each stored field of a timeline response, so Realm can
 * reach those values through one interface.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;

public interface TimelineResponseModelRealmProxyInterface {
    public int realmGet$resCode();
    public void realmSet$resCode(int value);
    public String realmGet$tokenLevel();
    public void realmSet$tokenLevel(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * Results are carried as a RealmList of TimelineResultModel objects, which is Realm's own list
     * type, rather than a plain Java list.
     */
    public RealmList<TimelineResultModel> realmGet$result();
    public void realmSet$result(RealmList<TimelineResultModel> value);
    public EventInfoModel realmGet$eventInfo();
    public void realmSet$eventInfo(EventInfoModel value);
}
