/*
 * Part of the API server stand-in (see ApiServer): a session's stamp rally, stamping by code and
 * the reward of a completed rally. Seed: "stamps" {_id, eventId, sessionId, title, stampCode,
 * joined: [accountId]}.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class StampApi {
    static void register(final ApiServer server) {
        server.route("GET", "stamp", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonArray list = new JsonArray();
                for (JsonObject stamp : stamps(server, session, request.get("sessionId"))) {
                    JsonObject item = new JsonObject();
                    item.add("_id", stamp.get("_id"));
                    item.add("title", stamp.get("title"));
                    item.addProperty("isJoin", stamp.getAsJsonArray("joined").contains(session.get("accountId")));
                    list.add(item);
                }
                JsonObject body = new JsonObject();
                body.add("stampResultModelList", list);
                return ApiServer.ok(body);
            }
        });
        server.route("POST", "stamp/stamping", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                for (JsonObject stamp : stamps(server, session, request.get("sessionId"))) {
                    if (stamp.get("stampCode").getAsString().equals(request.get("stampCode"))) {
                        if (stamp.getAsJsonArray("joined").contains(session.get("accountId"))) {
                            return ApiServer.status(409);
                        }
                        stamp.getAsJsonArray("joined").add(session.get("accountId"));
                        return ApiServer.ok(new JsonObject());
                    }
                }
                return ApiServer.status(404);
            }
        });
        server.route("POST", "stamp/product", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                List<JsonObject> stamps = stamps(server, session, request.get("sessionId"));
                for (JsonObject stamp : stamps) {
                    if (!stamp.getAsJsonArray("joined").contains(session.get("accountId"))) {
                        return ApiServer.status(403);
                    }
                }
                String claim = session.get("accountId").getAsString() + "/" + request.get("sessionId");
                if (stamps.isEmpty() || server.find("stampProducts", "claim", claim) != null) {
                    return ApiServer.status(409);
                }
                JsonObject product = new JsonObject();
                product.addProperty("claim", claim);
                server.table("stampProducts").add(product);
                return ApiServer.ok(product);
            }
        });
    }

    private static List<JsonObject> stamps(ApiServer server, JsonObject session, String sessionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : server.table("stamps")) {
            JsonObject stamp = row.getAsJsonObject();
            if (stamp.get("eventId").equals(session.get("eventId")) && stamp.get("sessionId").getAsString().equals(sessionId)) {
                list.add(stamp);
            }
        }
        return list;
    }
}
