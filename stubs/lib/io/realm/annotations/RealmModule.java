// Stand-in for Realm's RealmModule annotation (written here, Realm 4 is not served).
package io.realm.annotations;

/**
 * Unlike Realm's annotation, this one declares no elements such as classes or library.
 */
public @interface RealmModule {
}
