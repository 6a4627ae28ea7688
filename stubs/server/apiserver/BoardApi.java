/*
 * Part of the API server stand-in (see ApiServer): the board menus of an event (seed key "boards":
 * sessionId and subjectList), their bulletins (seed key "bulletins") with likes, comments and
 * reports, and the like accounts of a bulletin; a viewer sees no bulletins or comments of the
 * accounts they blocked (table "blocks", see TimelineApi).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class BoardApi {
    static void register(final ApiServer server) {
        server.route("GET", "board", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject board = server.find("boards", "sessionId", request.get("sessionId"));
                if (session == null || board == null || !board.get("eventId").equals(session.get("eventId"))) {
                    return ApiServer.status(session == null ? 403 : 404);
                }
                List<String> filter = new ArrayList<>();
                for (String subject : String.valueOf(request.get("filter")).split(",")) {
                    if (!subject.isEmpty() && !"null".equals(subject)) {
                        filter.add(subject);
                    }
                }
                String keyword = request.get("keyword") == null ? "" : request.get("keyword");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement row : server.table("bulletins")) {
                    JsonObject bulletin = row.getAsJsonObject();
                    if (bulletin.get("sessionId").equals(board.get("sessionId")) && !server.blocked(session, bulletin.get("accountId"))
                            && (filter.isEmpty() || filter.contains(bulletin.get("subject").getAsString()))
                            && (bulletin.get("title").getAsString().contains(keyword) || bulletin.get("body").getAsString().contains(keyword))) {
                        found.add(bulletin);
                    }
                }
                final boolean ascending = "asc".equals(request.get("order"));
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        int order = a.get("createDt").getAsString().compareTo(b.get("createDt").getAsString());
                        return ascending ? order : -order;
                    }
                });
                int perPage = number(request.get("perPage"), 10);
                int page = number(request.get("page"), 1);
                JsonArray bulletins = new JsonArray();
                for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
                    JsonObject bulletin = found.get(i);
                    JsonObject item = server.author(new JsonObject(), bulletin.get("accountId"));
                    for (String key : Arrays.asList("_id", "title", "subject", "createDt")) {
                        item.add(key, bulletin.get(key));
                    }
                    item.addProperty("likeCount", bulletin.getAsJsonArray("likes").size());
                    bulletins.add(item);
                }
                JsonObject result = new JsonObject();
                result.add("bulletins", bulletins);
                result.add("subjectList", board.get("subjectList"));
                return ApiServer.ok(result(result));
            }
        });
        server.route("GET", "board/bulletin", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (session == null || bulletin == null) {
                    return ApiServer.status(session == null ? 403 : 404);
                }
                JsonObject item = server.author(new JsonObject(), bulletin.get("accountId"));
                for (String key : Arrays.asList("_id", "accountId", "title", "subject", "body", "createDt", "imageUrl")) {
                    item.add(key, bulletin.get(key));
                }
                JsonArray likes = bulletin.getAsJsonArray("likes");
                item.addProperty("likeCount", likes.size());
                item.addProperty("isLike", session.has("accountId") && likes.contains(session.get("accountId")));
                item.addProperty("isDeletable", mine(session, bulletin));
                JsonArray comments = new JsonArray();
                for (JsonElement row : bulletin.getAsJsonArray("comments")) {
                    JsonObject comment = row.getAsJsonObject();
                    if (!server.blocked(session, comment.get("accountId"))) {
                        JsonObject shown = server.author(new JsonObject(), comment.get("accountId"));
                        for (String key : Arrays.asList("_id", "accountId", "content", "createDt")) {
                            shown.add(key, comment.get(key));
                        }
                        shown.addProperty("isDeletable", mine(session, comment));
                        comments.add(shown);
                    }
                }
                item.addProperty("commentCount", comments.size());
                item.add("comment", comments);
                return ApiServer.ok(result(item));
            }
        });
        server.route("POST", "board/bulletin", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject board = server.find("boards", "sessionId", request.get("sessionId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (board == null || !board.get("eventId").equals(session.get("eventId"))) {
                    return ApiServer.status(404);
                }
                JsonObject bulletin = new JsonObject();
                bulletin.addProperty("_id", ApiServer.newId());
                bulletin.add("eventId", session.get("eventId"));
                bulletin.add("sessionId", board.get("sessionId"));
                bulletin.add("accountId", session.get("accountId"));
                for (String key : Arrays.asList("title", "subject", "body")) {
                    bulletin.addProperty(key, request.get(key) == null ? "" : request.get(key));
                }
                bulletin.addProperty("createDt", ApiServer.now());
                byte[] image = request.files.get("image");
                bulletin.addProperty("imageUrl", image == null ? "" : ApiServer.dataUrl(image));
                bulletin.addProperty("imageSize", image == null ? 0 : image.length);
                bulletin.add("likes", new JsonArray());
                bulletin.add("comments", new JsonArray());
                bulletin.add("reports", new JsonArray());
                server.table("bulletins").add(bulletin);
                return ApiServer.ok(result(bulletin));
            }
        });
        server.route("DELETE", "board/bulletin", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (bulletin == null) {
                    return ApiServer.status(404);
                }
                if (session == null || !mine(session, bulletin)) {
                    return ApiServer.status(403);
                }
                server.table("bulletins").remove(bulletin);
                return ApiServer.ok(null);
            }
        });
        server.route("POST", "board/like", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (bulletin == null) {
                    return ApiServer.status(404);
                }
                JsonArray likes = bulletin.getAsJsonArray("likes");
                if (!likes.remove(session.get("accountId"))) {
                    likes.add(session.get("accountId"));
                }
                JsonObject body = new JsonObject();
                body.addProperty("likeCount", likes.size());
                return ApiServer.ok(result(body));
            }
        });
        server.route("GET", "board/like", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (session == null || bulletin == null) {
                    return ApiServer.status(session == null ? 403 : 404);
                }
                return ApiServer.ok(result(server.likers(bulletin.getAsJsonArray("likes"))));
            }
        });
        server.route("POST", "board/comment", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (bulletin == null) {
                    return ApiServer.status(404);
                }
                JsonObject comment = ApiServer.comment(session, request.get("comment"));
                bulletin.getAsJsonArray("comments").add(comment);
                return ApiServer.ok(result(comment));
            }
        });
        server.route("DELETE", "board/comment", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                return bulletin == null ? ApiServer.status(404) : ApiServer.removeComment(bulletin.getAsJsonArray("comments"), session, request.get("commentId"));
            }
        });
        server.route("POST", "board/bulletin/report", report(server, false));
        server.route("POST", "board/comment/report", report(server, true));
    }

    /** A report of a bulletin, or (with commentId) of one of its comments, kept on the bulletin. */
    private static ApiServer.Route report(final ApiServer server, final boolean ofComment) {
        return new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject bulletin = server.find("bulletins", "_id", request.get("bulletinId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (bulletin == null || request.get("reason") == null) {
                    return ApiServer.status(404);
                }
                JsonObject report = new JsonObject();
                report.add("accountId", session.get("accountId"));
                report.addProperty("reason", number(request.get("reason"), 0));
                if (ofComment) {
                    report.addProperty("commentId", request.get("commentId"));
                }
                bulletin.getAsJsonArray("reports").add(report);
                return ApiServer.ok(null);
            }
        };
    }

    private static JsonObject result(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("resCode", 200);
        body.add("result", result);
        return body;
    }

    private static boolean mine(JsonObject session, JsonObject row) {
        return session.has("accountId") && session.get("accountId").equals(row.get("accountId"));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
