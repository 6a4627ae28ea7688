/*
 * Declares the Realm getter and setter pairs for a board item response: its response code,
 * message, token and token level, linked event info, and a single board item result.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;

public interface BoardItemResponseModelRealmProxyInterface {
    public int realmGet$resCode();
    public void realmSet$resCode(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$tokenLevel();
    public void realmSet$tokenLevel(String value);
    public EventInfoModel realmGet$eventInfo();
    public void realmSet$eventInfo(EventInfoModel value);
    /**
     * Unlike the attachment response, the result here is one linked object rather than a
     * RealmList.
     */
    public BoardItemResultModel realmGet$result();
    public void realmSet$result(BoardItemResultModel value);
}
