/*
 * Part of the API server stand-in (see ApiServer): entering an event's lucky draw with a join code.
 * Seed: "luckyDraws" {eventId, isClosed, joinCodes, entries: [{accountId, code}]}. The answer
 * counts the account's entries.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LuckyDrawApi {
    static void register(final ApiServer server) {
        server.route("POST", "luckyDraw/joinLuckyDraw", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject entry = new JsonObject();
                entry.add("accountId", session.get("accountId"));
                entry.addProperty("code", request.get("luckyDrawJoinCode"));
                for (JsonElement row : server.table("luckyDraws")) {
                    JsonObject draw = row.getAsJsonObject();
                    if (draw.get("eventId").equals(session.get("eventId")) && draw.getAsJsonArray("joinCodes").contains(entry.get("code"))) {
                        if (draw.get("isClosed").getAsBoolean()) {
                            return ApiServer.status(406);
                        }
                        boolean again = draw.getAsJsonArray("entries").contains(entry);
                        if (!again) {
                            draw.getAsJsonArray("entries").add(entry);
                        }
                        int count = 0;
                        for (JsonElement joined : draw.getAsJsonArray("entries")) {
                            if (joined.getAsJsonObject().get("accountId").equals(session.get("accountId"))) {
                                count++;
                            }
                        }
                        JsonObject result = new JsonObject();
                        result.addProperty("luckyDraw", count);
                        JsonObject body = new JsonObject();
                        body.add("result", result);
                        return new ApiServer.Reply(again ? 202 : 200, body);
                    }
                }
                return ApiServer.status(404);
            }
        });
    }
}
