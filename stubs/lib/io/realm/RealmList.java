// Stand-in for Realm's RealmList (written here, Realm 4 is not served).
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
