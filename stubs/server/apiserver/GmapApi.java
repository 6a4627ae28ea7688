/*
 * Part of the API server stand-in (see ApiServer): a session's event map. Seed: "maps" {eventId,
 * sessionId, zoomLevel, bearingLevel, initPoint, pinPoint, groundImg}.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class GmapApi {
    static void register(final ApiServer server) {
        server.route("GET", "gMap", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                if (session == null) {
                    return ApiServer.status(403);
                }
                for (JsonElement row : server.table("maps")) {
                    JsonObject map = row.getAsJsonObject();
                    if (map.get("eventId").equals(session.get("eventId")) && map.get("sessionId").getAsString().equals(request.get("sessionId"))) {
                        return ApiServer.result(map);
                    }
                }
                return ApiServer.status(404);
            }
        });
    }
}
