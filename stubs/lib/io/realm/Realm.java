// Stand-in for Realm's Realm (written here, Realm 4 is not served): its store is the list of managed objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class Realm extends BaseRealm {
    final List<RealmModel> objects = new ArrayList<RealmModel>();
}
