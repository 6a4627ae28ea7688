/*
 * Part of the API server stand-in (see ApiServer): what the side menu and the settings screens
 * read. Seed: "notifications" {_id, eventId, accountId, type, message, senderName, createDt,
 * isChecked, connectFeature}, "ads" {_id, eventId, imageUrl, link, clicks}, "terms" {type,
 * mainText}; the blocked accounts are the table "blocks" (accountId blocked blockedId).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class SideMenuApi {
    /** The notifications of the request's user in its event, or null when it is no user's. */
    private static List<JsonObject> notifications(ApiServer server, ApiServer.Request request) {
        JsonObject session = server.session(request, "accountId", "eventId");
        if (session == null) {
            return null;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("notifications")) {
            JsonObject notification = row.getAsJsonObject();
            if (notification.get("eventId").equals(session.get("eventId")) && notification.get("accountId").equals(session.get("accountId"))) {
                rows.add(notification);
            }
        }
        return rows;
    }

    static void register(final ApiServer server) {
        server.route("GET", "notification", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                List<JsonObject> rows = notifications(server, request);
                if (rows == null) {
                    return ApiServer.status(403);
                }
                JsonArray list = new JsonArray();
                for (JsonObject row : rows) {
                    list.add(row);
                }
                return ApiServer.result(list);
            }
        });
        server.route("POST", "notification/read", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                List<JsonObject> rows = notifications(server, request);
                if (rows == null) {
                    return ApiServer.status(403);
                }
                for (JsonObject row : rows) {
                    if (row.get("_id").getAsString().equals(request.get("notificationId"))) {
                        row.addProperty("isChecked", true);
                        return ApiServer.ok(new JsonObject());
                    }
                }
                return ApiServer.status(404);
            }
        });
        server.route("POST", "notification/allRead", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                List<JsonObject> rows = notifications(server, request);
                if (rows == null) {
                    return ApiServer.status(403);
                }
                for (JsonObject row : rows) {
                    row.addProperty("isChecked", true);
                }
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("GET", "account/myQRCode", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId", "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                return ApiServer.result(new JsonPrimitive("cytavio:" + session.get("eventId").getAsString() + ":" + session.get("accountId").getAsString()));
            }
        });
        server.route("GET", "advertising", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                return ApiServer.result(JoinApi.rows(server, "ads", session.get("eventId").getAsString()));
            }
        });
        server.route("POST", "advertising/click", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                JsonObject ad = server.find("ads", "_id", request.get("bannerId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (ad == null) {
                    return ApiServer.status(404);
                }
                ad.addProperty("clicks", ad.get("clicks").getAsInt() + 1);
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("GET", "terms/list", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (server.session(request) == null) {
                    return ApiServer.status(403);
                }
                return ApiServer.result(server.table("terms"));
            }
        });
        server.route("GET", "account/block", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonArray list = new JsonArray();
                for (JsonElement row : server.table("blocks")) {
                    if (row.getAsJsonObject().get("accountId").equals(session.get("accountId"))) {
                        JsonObject account = server.find("accounts", "_id", row.getAsJsonObject().get("blockedId").getAsString());
                        JsonObject user = new JsonObject();
                        user.add("accountId", account.get("_id"));
                        user.add("name", account.get("name"));
                        user.add("profileImg", account.get("profileImg"));
                        list.add(user);
                    }
                }
                return ApiServer.result(list);
            }
        });
        server.route("DELETE", "account/block", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                for (JsonElement row : server.table("blocks")) {
                    if (row.getAsJsonObject().get("accountId").equals(session.get("accountId"))
                            && row.getAsJsonObject().get("blockedId").getAsString().equals(request.get("accountId"))) {
                        server.table("blocks").remove(row);
                        return ApiServer.ok(new JsonObject());
                    }
                }
                return ApiServer.status(404);
            }
        });
    }
}
