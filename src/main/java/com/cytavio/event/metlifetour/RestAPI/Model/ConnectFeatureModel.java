/*
 * Realm-storable reference from an info item to another feature, given by feature id, type, type
 * name, title, thumbnail URL and an item id. InfolistItemResultModel carries a list of these.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class ConnectFeatureModel extends RealmObject {
    private String featureId;
    private String featureType;
    private String featureTypeName;
    private String featureTitle;
    private String featureThumbnailUrl;
    private String itemId;

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getFeatureTypeName() {
        return featureTypeName;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public String getFeatureThumbnailUrl() {
        return featureThumbnailUrl;
    }

    public String getItemId() {
        return itemId;
    }
}
