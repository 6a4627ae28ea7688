/*
 * Part of the API server stand-in (see ApiServer): the app's guest token and the event list.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EventApi {
    static void register(final ApiServer server) {
        server.route("GET", "event", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (server.find("apps", "packageName", request.get("packageName")) == null) {
                    return ApiServer.status(404);
                }
                JsonObject session = new JsonObject();
                session.addProperty("token", "guest-" + ApiServer.newId());
                session.addProperty("tokenLevel", "guest");
                server.table("sessions").add(session);
                return ApiServer.ok(session);
            }
        });
        server.route("GET", "event/eventList", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject account = session.has("accountId") ? server.find("accounts", "_id", session.get("accountId").getAsString()) : null;
                JsonArray joined = new JsonArray();
                for (JsonElement event : server.table("events")) {
                    if (account != null && account.has("joinedEvents")
                            && account.getAsJsonArray("joinedEvents").contains(event.getAsJsonObject().get("id"))) {
                        joined.add(event);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("eventList", server.table("events"));
                body.add("joinedEventList", joined);
                return ApiServer.ok(body);
            }
        });
    }
}
