/*
 * Empty RealmObject subclass declaring no fields or methods.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class EventResourceModel extends RealmObject {
}
