/*
 * Part of the API server stand-in (see ApiServer): the content menus (attachment files, info
 * lists, schedules, gallery, notices, videos). Items are the seed's rows tagged with eventId and
 * sessionId; bookmarks, ratings, likes and comments are kept per account.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ContentApi {
    static void register(final ApiServer server) {
        list(server, "attachmentFile", "attachmentFiles");
        item(server, "attachmentFile/item", "attachmentFiles", "attachmentFileId");
        bookmark(server, "attachmentFile/bookmark", "attachmentFileId");
        list(server, "infoList", "infoLists");
        item(server, "infoList/item", "infoLists", "infoItemId");
        bookmark(server, "infoList/bookmark", "infoItemId");
        item(server, "schedule/item", "schedules", "scheduleId");
        bookmark(server, "schedule/bookmark", "scheduleId");
        list(server, "notice", "notices");
        item(server, "notice/item", "notices", "noticeId");
        list(server, "video", "videos");
        list(server, "gallery", "galleries");
        item(server, "gallery/post", "galleries", "postId");
        server.route("POST", "infolist/rating", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject item = server.find("infoLists", "_id", request.get("infoItemId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (item == null) {
                    return ApiServer.status(404);
                }
                toggle(server, "ratings", session, item.get("_id").getAsString(), true).addProperty("rating", Integer.parseInt(request.get("rating")));
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("POST", "gallery/like", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (server.find("galleries", "_id", request.get("postId")) == null) {
                    return ApiServer.status(404);
                }
                toggle(server, "galleryLikes", session, request.get("postId"), false);
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("GET", "gallery/like", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                if (server.session(request) == null) {
                    return ApiServer.status(403);
                }
                JsonArray accounts = new JsonArray();
                for (JsonElement like : server.table("galleryLikes")) {
                    if (request.get("postId").equals(like.getAsJsonObject().get("itemId").getAsString())) {
                        accounts.add(like.getAsJsonObject().get("accountId"));
                    }
                }
                return ApiServer.result(server.likers(accounts));
            }
        });
        server.route("POST", "gallery/comment", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject post = server.find("galleries", "_id", request.get("postId"));
                if (post == null) {
                    return ApiServer.status(404);
                }
                JsonObject comment = server.author(ApiServer.comment(session, request.get("comment")), session.get("accountId"));
                comments(post).add(comment);
                return ApiServer.ok(comment);
            }
        });
        server.route("DELETE", "gallery/comment", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject post = server.find("galleries", "_id", request.get("postId"));
                if (session == null) {
                    return ApiServer.status(403);
                }
                return post == null ? ApiServer.status(404) : ApiServer.removeComment(comments(post), session, request.get("commentId"));
            }
        });
        server.route("POST", "gallery/comment/report", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject report = new JsonObject();
                report.add("accountId", session.get("accountId"));
                report.addProperty("commentId", request.get("commentId"));
                report.addProperty("reason", Integer.parseInt(request.get("reason")));
                server.table("galleryCommentReports").add(report);
                return ApiServer.ok(new JsonObject());
            }
        });
    }

    private static JsonArray comments(JsonObject post) {
        if (!post.has("galleryCommentList")) {
            post.add("galleryCommentList", new JsonArray());
        }
        return post.getAsJsonArray("galleryCommentList");
    }

    /** The session's row for the item in the table, added or removed; kept when keep is set. */
    private static JsonObject toggle(ApiServer server, String table, JsonObject session, String itemId, boolean keep) {
        for (JsonElement row : server.table(table)) {
            JsonObject mark = row.getAsJsonObject();
            if (mark.get("itemId").getAsString().equals(itemId) && mark.get("accountId").equals(session.get("accountId"))) {
                if (!keep) {
                    server.table(table).remove(row);
                }
                return mark;
            }
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("itemId", itemId);
        mark.add("accountId", session.get("accountId"));
        server.table(table).add(mark);
        return mark;
    }

    private static boolean marked(ApiServer server, String table, JsonObject session, String itemId) {
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("itemId").getAsString().equals(itemId) && row.getAsJsonObject().get("accountId").equals(session.get("accountId"))) {
                return true;
            }
        }
        return false;
    }

    /** The stored row as this session sees it: its bookmark, like, comment and rating figures. */
    private static JsonObject view(ApiServer server, JsonObject session, String table, JsonObject row) {
        JsonObject item = row.deepCopy();
        String id = row.get("_id").getAsString();
        item.addProperty("isBookmark", marked(server, "bookmarks", session, id));
        if (table.equals("galleries")) {
            int likes = 0;
            for (JsonElement like : server.table("galleryLikes")) {
                likes += like.getAsJsonObject().get("itemId").getAsString().equals(id) ? 1 : 0;
            }
            item.addProperty("isLike", marked(server, "galleryLikes", session, id));
            item.addProperty("likeCount", likes);
            JsonArray shown = new JsonArray();
            for (JsonElement comment : comments(item)) {
                if (!server.blocked(session, comment.getAsJsonObject().get("accountId"))) {
                    comment.getAsJsonObject().addProperty("isDeletable", comment.getAsJsonObject().get("accountId").equals(session.get("accountId")));
                    shown.add(comment);
                }
            }
            item.add("galleryCommentList", shown);
            item.addProperty("commentCount", shown.size());
        }
        if (row.has("isEval")) {
            double sum = 0;
            int count = 0;
            for (JsonElement rating : server.table("ratings")) {
                if (rating.getAsJsonObject().get("itemId").getAsString().equals(id)) {
                    sum += rating.getAsJsonObject().get("rating").getAsInt();
                    count++;
                }
            }
            item.addProperty("ratingAvg", count == 0 ? 0 : sum / count);
        }
        return item;
    }

    private static void list(final ApiServer server, String path, final String table) {
        server.route("GET", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonArray items = new JsonArray();
                for (JsonElement row : server.table(table)) {
                    JsonObject item = row.getAsJsonObject();
                    if (item.get("eventId").equals(session.get("eventId")) && item.get("sessionId").getAsString().equals(request.get("sessionId"))) {
                        items.add(view(server, session, table, item));
                    }
                }
                if (request.get("perPage") != null) {
                    int perPage = Integer.parseInt(request.get("perPage"));
                    int from = (Integer.parseInt(request.get("page")) - 1) * perPage;
                    JsonArray page = new JsonArray();
                    for (int i = Math.max(from, 0); i < Math.min(from + perPage, items.size()); i++) {
                        page.add(items.get(i));
                    }
                    items = page;
                }
                return ApiServer.result(items);
            }
        });
    }

    private static void item(final ApiServer server, String path, final String table, final String idName) {
        server.route("GET", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonObject row = server.find(table, "_id", request.get(idName));
                return row == null ? ApiServer.status(404) : ApiServer.result(view(server, session, table, row));
            }
        });
    }

    private static void bookmark(final ApiServer server, String path, final String idName) {
        server.route("POST", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                toggle(server, "bookmarks", session, request.get(idName), false);
                return ApiServer.ok(new JsonObject());
            }
        });
    }
}
