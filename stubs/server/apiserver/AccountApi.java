/*
 * Part of the API server stand-in (see ApiServer): accounts by email or SNS id, and the user tokens
 * that signing up or logging in gives.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AccountApi {
    static void register(final ApiServer server) {
        server.route("POST", "account/signUp", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                return signUp(server, request, "id", request.get("password"));
            }
        });
        server.route("POST", "account/snsSignUp", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (request.get("accountId") == null || server.find("accounts", "snsId", request.get("accountId")) != null) {
                    return ApiServer.status(request.get("accountId") == null ? 404 : 409);
                }
                return signUp(server, request, "email", null);
            }
        });
        server.route("POST", "account/login", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (server.session(request) == null) {
                    return ApiServer.status(403);
                }
                JsonObject account = server.find("accounts", "email", request.get("id"));
                if (account == null) {
                    return ApiServer.status(404);
                }
                if (!account.has("password") || !account.get("password").getAsString().equals(request.get("password"))) {
                    return ApiServer.status(403);
                }
                return userToken(server, account);
            }
        });
        server.route("POST", "account/snsLogin", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (server.session(request) == null) {
                    return ApiServer.status(403);
                }
                JsonObject account = server.find("accounts", "snsId", request.get("snsId"));
                return account == null ? ApiServer.status(404) : userToken(server, account);
            }
        });
    }

    private static ApiServer.Reply signUp(ApiServer server, ApiServer.Request request, String emailKey, String password) {
        if (server.session(request) == null) {
            return ApiServer.status(403);
        }
        String email = request.get(emailKey);
        if (server.find("accounts", "email", email) != null) {
            return ApiServer.status(409);
        }
        JsonObject account = new JsonObject();
        account.addProperty("_id", "acc-" + ApiServer.newId());
        account.addProperty("email", email);
        account.addProperty("name", request.get("name"));
        if (password != null) {
            account.addProperty("password", password);
        } else {
            account.addProperty("snsId", request.get("accountId"));
        }
        account.add("profileImg", null);
        account.add("joinedEvents", new JsonArray());
        account.addProperty("permissionName", request.get("permissionName"));
        server.table("accounts").add(account);
        return userToken(server, account);
    }

    private static ApiServer.Reply userToken(ApiServer server, JsonObject account) {
        JsonObject session = new JsonObject();
        session.addProperty("token", "user-" + ApiServer.newId());
        session.addProperty("tokenLevel", "user");
        session.addProperty("accountId", account.get("_id").getAsString());
        server.table("sessions").add(session);
        return ApiServer.ok(session);
    }
}
