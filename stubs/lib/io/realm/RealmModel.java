// Stand-in for Realm's RealmModel (written here, Realm 4 is not served).
package io.realm;

public interface RealmModel {
}
