/*
 * Part of the API server stand-in (see ApiServer): what a scanned QR code of the event means.
 * Seed: "qrCodes" {code, eventId, kind, imageUrl, webUrl, point, usedBy}. An image, web or stamp
 * code answers 200 with its urls; a phone-verification code 201 and a points code 202 (adding its
 * point to a signed-in account's points), each once per account or guest (again: 409); an unknown
 * code 404.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class QrCodeApi {
    static void register(final ApiServer server) {
        server.route("GET", "qrCode", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject qr = server.find("qrCodes", "code", request.get("code"));
                if (qr == null || !qr.get("eventId").equals(session.get("eventId"))) {
                    return ApiServer.status(404);
                }
                String kind = qr.get("kind").getAsString();
                JsonElement user = session.has("accountId") ? session.get("accountId") : session.get("token");
                if (qr.getAsJsonArray("usedBy").contains(user)) {
                    return ApiServer.status(409);
                }
                if ("phone".equals(kind) || "point".equals(kind)) {
                    qr.getAsJsonArray("usedBy").add(user);
                    if ("point".equals(kind) && session.has("accountId")) {
                        JsonObject points = ShopApi.points(server, session);
                        points.addProperty("point", points.get("point").getAsInt() + qr.get("point").getAsInt());
                    }
                    return new ApiServer.Reply("phone".equals(kind) ? 201 : 202, new JsonObject());
                }
                JsonObject result = new JsonObject();
                result.add("imageUrl", qr.get("imageUrl"));
                result.add("webUrl", qr.get("webUrl"));
                return ApiServer.result(result);
            }
        });
    }
}
