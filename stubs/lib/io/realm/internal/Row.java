// Stand-in for Realm's Row (written here, Realm 4 is not served): the stand-in keeps no native rows.
package io.realm.internal;

/**
 * Has none of the column getters and setters that Realm's Row declares.
 */
public interface Row {
}
