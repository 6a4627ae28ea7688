/*
 * Part of the API stand-in (see ApiServer): the point shop, points, vouchers, coupons and the
 * ranking of an event. Buying checks stock and points and turns the product into a voucher.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ShopApi {
    static void register(final ApiServer server) {
        server.route("GET", "pointShop", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                return session == null ? ApiServer.status(403) : ApiServer.result(rows(server, "shopItems", session, false));
            }
        });
        server.route("GET", "pointShop/myPoint", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId", "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject body = new JsonObject();
                body.addProperty("point", points(server, session).get("point").getAsInt());
                return ApiServer.ok(body);
            }
        });
        server.route("POST", "pointShop/buy", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId", "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject item = server.find("shopItems", "_id", request.get("productId"));
                if (item == null || !item.get("eventId").equals(session.get("eventId")) || item.get("stock").getAsInt() <= 0) {
                    return ApiServer.status(404);
                }
                JsonObject points = points(server, session);
                int price = item.get("price").getAsInt();
                if (points.get("point").getAsInt() < price) {
                    return ApiServer.status(406);
                }
                points.addProperty("point", points.get("point").getAsInt() - price);
                item.addProperty("stock", item.get("stock").getAsInt() - 1);
                JsonObject voucher = new JsonObject();
                voucher.addProperty("_id", ApiServer.newId());
                voucher.add("eventId", session.get("eventId"));
                voucher.add("accountId", session.get("accountId"));
                voucher.add("name", item.get("name"));
                voucher.addProperty("point", price);
                voucher.add("imageUrl", item.get("imageUrl"));
                voucher.addProperty("isUsed", false);
                server.table("vouchers").add(voucher);
                return ApiServer.ok(new JsonObject());
            }
        });
        listAndUse(server, "voucher", "vouchers", "voucherId");
        listAndUse(server, "couponBox", "coupons", "couponId");
        server.route("GET", "rank", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonElement row : rows(server, "points", session, false)) {
                    ranked.add(row.getAsJsonObject());
                }
                Collections.sort(ranked, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get("point").getAsInt() - a.get("point").getAsInt();
                    }
                });
                JsonArray users = new JsonArray();
                for (JsonObject row : ranked) {
                    JsonObject user = server.author(new JsonObject(), row.get("accountId"));
                    user.add("point", row.get("point"));
                    user.addProperty("rank", users.size() + 1);
                    users.add(user);
                }
                return ApiServer.result(users);
            }
        });
    }

    /** GET path lists the user's rows of table; POST path/use marks one used (409 if it was). */
    private static void listAndUse(final ApiServer server, String path, final String table, final String idParam) {
        server.route("GET", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId", "eventId");
                return session == null ? ApiServer.status(403) : ApiServer.result(rows(server, table, session, true));
            }
        });
        server.route("POST", path + "/use", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId", "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject row = server.find(table, "_id", request.get(idParam));
                if (row == null || !row.get("accountId").equals(session.get("accountId"))) {
                    return ApiServer.status(404);
                }
                if (row.get("isUsed").getAsBoolean()) {
                    return ApiServer.status(409);
                }
                row.addProperty("isUsed", true);
                return ApiServer.ok(new JsonObject());
            }
        });
    }

    private static JsonArray rows(ApiServer server, String table, JsonObject session, boolean ownOnly) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.get("eventId").equals(session.get("eventId"))
                    && (!ownOnly || object.get("accountId").equals(session.get("accountId")))) {
                rows.add(object);
            }
        }
        return rows;
    }

    /** The user's point row in the event, made with 0 points on first use. */
    static JsonObject points(ApiServer server, JsonObject session) {
        for (JsonElement row : rows(server, "points", session, true)) {
            return row.getAsJsonObject();
        }
        JsonObject row = new JsonObject();
        row.add("eventId", session.get("eventId"));
        row.add("accountId", session.get("accountId"));
        row.addProperty("point", 0);
        server.table("points").add(row);
        return row;
    }
}
