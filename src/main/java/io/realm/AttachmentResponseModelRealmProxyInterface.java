/*
 * Declares the getter and setter pairs that Realm uses to read and write an attachment response:
 * an integer response code, message, token and token level strings, one linked event info object,
 * and a list of attachment results.
 */
package io.realm;

import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;

public interface AttachmentResponseModelRealmProxyInterface {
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
     * The result is a RealmList, so one response can hold many attachment results.
     */
    public RealmList<AttachmentResultModel> realmGet$result();
    public void realmSet$result(RealmList<AttachmentResultModel> value);
}
