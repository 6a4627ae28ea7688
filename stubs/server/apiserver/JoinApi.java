/*
 * Part of the API server stand-in (see ApiServer): joining an event (with its theme, menus,
 * profile keys and seat settings from the seed's eventSettings, menus and profileKeys), the private
 * code, the seat settings and the account's profile (fields and image).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class JoinApi {
    static JsonArray rows(ApiServer server, String table, String eventId) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (eventId.equals(row.getAsJsonObject().get("eventId").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject profilesMap(JsonObject account) {
        if (!account.has("profilesMap")) {
            account.add("profilesMap", new JsonObject());
        }
        return account.getAsJsonObject("profilesMap");
    }

    static boolean unlocked(ApiServer server, String pushToken, String eventId) {
        for (JsonElement row : server.table("unlocks")) {
            if (row.getAsJsonObject().get("eventId").getAsString().equals(eventId)
                    && String.valueOf(pushToken).equals(row.getAsJsonObject().get("pushToken").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static void register(final ApiServer server) {
        server.route("GET", "event/joinEvent", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject event = server.find("events", "id", request.get("eventId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (event == null) {
                    return ApiServer.status(404);
                }
                String eventId = event.get("id").getAsString();
                // A private event opens to the device that entered its code (the guest token sent
                // the code; a signed-in user joins with the user token), told apart by push token.
                if ("private".equals(event.get("accessType").getAsString()) && !unlocked(server, request.get("pushToken"), eventId)) {
                    return ApiServer.status(403);
                }
                JsonObject account = session.has("accountId") ? server.find("accounts", "_id", session.get("accountId").getAsString()) : null;
                JsonObject eventSession = new JsonObject();
                eventSession.addProperty("token", "evt-" + ApiServer.newId());
                eventSession.addProperty("tokenLevel", account == null ? "event" : "userEvent");
                eventSession.addProperty("eventId", eventId);
                if (account != null) {
                    eventSession.addProperty("accountId", account.get("_id").getAsString());
                    if (!account.getAsJsonArray("joinedEvents").contains(event.get("id"))) {
                        account.getAsJsonArray("joinedEvents").add(eventId);
                    }
                }
                server.table("sessions").add(eventSession);

                JsonObject settings = server.find("eventSettings", "eventId", eventId);
                JsonObject body = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
                    if (!entry.getKey().equals("privateCode") && !entry.getKey().equals("forceProfile")) {
                        body.add(entry.getKey(), entry.getValue());
                    }
                }
                JsonArray profileKeys = rows(server, "profileKeys", eventId);
                boolean missing = false;
                for (JsonElement key : profileKeys) {
                    JsonObject row = key.getAsJsonObject();
                    JsonElement value = account == null ? null : profilesMap(account).get(row.get("key").getAsString());
                    if (row.get("isRequired").getAsBoolean() && (value == null || value.getAsString().isEmpty())) {
                        missing = true;
                    }
                }
                body.addProperty("resCode", 200);
                body.add("eventInfoModel", event);
                body.addProperty("token", eventSession.get("token").getAsString());
                body.addProperty("tokenLevel", eventSession.get("tokenLevel").getAsString());
                body.addProperty("sendBirdId", account == null ? "" : account.get("_id").getAsString());
                body.addProperty("forceProfile", account != null && settings.has("forceProfile")
                        && settings.get("forceProfile").getAsBoolean() && missing);
                body.add("menuList", rows(server, "menus", eventId));
                body.add("profileKeys", profileKeys);
                return ApiServer.ok(body);
            }
        });
        server.route("GET", "event/private", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject settings = server.find("eventSettings", "privateCode", request.get("privateCode"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (settings == null) {
                    return ApiServer.status(404);
                }
                JsonObject unlock = new JsonObject();
                unlock.addProperty("pushToken", String.valueOf(request.get("pushToken")));
                unlock.add("eventId", settings.get("eventId"));
                server.table("unlocks").add(unlock);
                JsonObject body = new JsonObject();
                body.addProperty("resCode", 200);
                body.add("eventInfoModel", server.find("events", "id", settings.get("eventId").getAsString()));
                return ApiServer.ok(body);
            }
        });
        server.route("GET", "account/seat", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject settings = server.find("eventSettings", "eventId", session.get("eventId").getAsString());
                if (!settings.has("seatList")) {
                    return ApiServer.status(404);
                }
                return ApiServer.result(settings.get("seatList"));
            }
        });
        server.route("GET", "account/profile", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject account = server.find("accounts", "_id", session.get("accountId").getAsString());
                JsonObject result = new JsonObject();
                result.add("_id", account.get("_id"));
                result.add("name", account.get("name"));
                result.add("email", account.get("email"));
                result.add("phone", profilesMap(account).get("phone"));
                result.add("profilesMap", profilesMap(account));
                JsonObject body = new JsonObject();
                body.add("result", result);
                if (session.has("eventId")) {
                    body.add("profileKeys", rows(server, "profileKeys", session.get("eventId").getAsString()));
                }
                return ApiServer.ok(body);
            }
        });
        server.route("PUT", "account/profile", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null || (request.get("profiles") == null && !request.files.containsKey("profileImg"))) {
                    return ApiServer.status(403);
                }
                JsonObject account = server.find("accounts", "_id", session.get("accountId").getAsString());
                // A new profile image (editProfileImage) is kept as a data URL, on the account and
                // in its profiles.
                if (request.files.containsKey("profileImg")) {
                    account.addProperty("profileImg", ApiServer.dataUrl(request.files.get("profileImg")));
                    profilesMap(account).add("profileImg", account.get("profileImg"));
                    return ApiServer.ok(new JsonObject());
                }
                JsonObject profiles = new JsonParser().parse(request.get("profiles")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : profiles.entrySet()) {
                    profilesMap(account).add(entry.getKey(), entry.getValue());
                }
                return ApiServer.ok(new JsonObject());
            }
        });
    }
}
