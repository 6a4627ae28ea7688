// Stand-in for Realm's RealmObject (written here, Realm 4 is not served).
package io.realm;

/**
 * Empty here, unlike Realm's RealmObject, which supplies isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
