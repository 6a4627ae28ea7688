package com.cytavio.event.metlifetour.RestAPI.Model;

import io.realm.RealmObject;

public class ScheduleItemResultModel extends RealmObject {
}
