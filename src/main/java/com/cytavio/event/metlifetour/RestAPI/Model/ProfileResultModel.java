/*
 * Read-only profile holding id, name, email and phone as strings. profilesMap holds further values
 * keyed by string, but its values are untyped Objects, so readers must check each value's type
 * before casting it.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

import java.util.HashMap;

public class ProfileResultModel {
    private String _id;
    private String name;
    private String email;
    private String phone;
    private HashMap<String, Object> profilesMap;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public HashMap<String, Object> getProfilesMap() {
        return profilesMap;
    }
}
