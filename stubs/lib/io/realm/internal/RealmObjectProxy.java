// Stand-in for Realm's RealmObjectProxy (written here, Realm 4 is not served).
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Declares no methods, though Realm's proxies must provide realmGet$proxyState and
 * realm$injectObjectContext.
 */
public interface RealmObjectProxy {

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
