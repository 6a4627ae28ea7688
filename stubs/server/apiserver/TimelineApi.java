/*
 * Part of the API server stand-in (see ApiServer): the event timeline (seed key "timeline"): posts,
 * likes, comments, deletes, reports, blocking an account, and the accounts that liked a post.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class TimelineApi {
    static String accountOf(JsonObject session) {
        return session.has("accountId") ? session.get("accountId").getAsString() : "";
    }

    /** The post as TimelineResultModel reads it, seen by the session's account. */
    static JsonObject view(ApiServer server, JsonObject session, JsonObject post) {
        JsonObject view = post.deepCopy();
        view.remove("likes");
        view.remove("comments");
        server.author(view, post.get("accountId"));
        view.addProperty("likeCount", post.getAsJsonArray("likes").size());
        view.addProperty("isLike", post.getAsJsonArray("likes").contains(session.get("accountId")));
        view.addProperty("isDeletable", accountOf(session).equals(post.get("accountId").getAsString()));
        JsonArray comments = new JsonArray();
        for (JsonElement comment : post.getAsJsonArray("comments")) {
            if (!server.blocked(session, comment.getAsJsonObject().get("accountId"))) {
                JsonObject shown = comment.getAsJsonObject().deepCopy();
                server.author(shown, shown.get("accountId"));
                shown.addProperty("isDeletable", accountOf(session).equals(shown.get("accountId").getAsString()));
                comments.add(shown);
            }
        }
        view.addProperty("commentCount", comments.size());
        view.add("comment", comments);
        return view;
    }

    static JsonObject post(ApiServer server, JsonObject session, ApiServer.Request request) {
        JsonObject post = server.find("timeline", "_id", request.get("postId"));
        return post != null && post.get("eventId").getAsString().equals(session.get("eventId").getAsString()) ? post : null;
    }

    abstract static class PostRoute implements ApiServer.Route {
        final ApiServer server;
        final boolean needsAccount;

        PostRoute(ApiServer server, boolean needsAccount) {
            this.server = server;
            this.needsAccount = needsAccount;
        }

        @Override
        public ApiServer.Reply handle(ApiServer.Request request) {
            JsonObject session = needsAccount ? server.session(request, "eventId", "accountId") : server.session(request, "eventId");
            if (session == null) {
                return ApiServer.status(403);
            }
            JsonObject post = post(server, session, request);
            return post == null ? ApiServer.status(404) : handle(request, session, post);
        }

        abstract ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post);
    }

    static void register(final ApiServer server) {
        server.route("GET", "timeline", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "eventId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                JsonArray posts = new JsonArray();
                for (JsonElement post : server.table("timeline")) {
                    JsonObject row = post.getAsJsonObject();
                    if (row.get("eventId").getAsString().equals(session.get("eventId").getAsString())
                            && !server.blocked(session, row.get("accountId"))) {
                        posts.add(view(server, session, row));
                    }
                }
                int perPage = Integer.parseInt(request.get("perPage"));
                int from = (Integer.parseInt(request.get("page")) - 1) * perPage;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + perPage, posts.size()); i++) {
                    page.add(posts.get(i));
                }
                return ApiServer.result(page);
            }
        });
        server.route("GET", "timeline/post", new PostRoute(server, false) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                return ApiServer.result(view(server, session, post));
            }
        });
        server.route("DELETE", "timeline/post", new PostRoute(server, true) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                if (!post.get("accountId").getAsString().equals(accountOf(session))) {
                    return ApiServer.status(403);
                }
                server.table("timeline").remove(post);
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("POST", "timeline/like", new PostRoute(server, true) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                JsonArray likes = post.getAsJsonArray("likes");
                if (!likes.remove(session.get("accountId"))) {
                    likes.add(session.get("accountId"));
                }
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("GET", "timeline/like", new PostRoute(server, true) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                return ApiServer.result(server.likers(post.getAsJsonArray("likes")));
            }
        });
        server.route("POST", "timeline/comment", new PostRoute(server, true) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                String content = request.get("comment");
                if (content == null || content.trim().isEmpty()) {
                    return ApiServer.status(406);
                }
                post.getAsJsonArray("comments").add(ApiServer.comment(session, content));
                return ApiServer.ok(new JsonObject());
            }
        });
        server.route("DELETE", "timeline/comment", new PostRoute(server, true) {
            @Override
            ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                return ApiServer.removeComment(post.getAsJsonArray("comments"), session, request.get("commentId"));
            }
        });
        for (final String path : new String[]{"timeline/report", "timeline/comment/report"}) {
            server.route("POST", path, new PostRoute(server, true) {
                @Override
                ApiServer.Reply handle(ApiServer.Request request, JsonObject session, JsonObject post) {
                    JsonObject report = new JsonObject();
                    report.addProperty("type", path);
                    report.add("postId", post.get("_id"));
                    report.addProperty("commentId", request.get("commentId"));
                    report.add("accountId", session.get("accountId"));
                    report.addProperty("reason", Integer.parseInt(request.get("reason")));
                    server.table("reports").add(report);
                    return ApiServer.ok(new JsonObject());
                }
            });
        }
        server.route("PUT", "account/block", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                if (session == null) {
                    return ApiServer.status(403);
                }
                if (server.find("accounts", "_id", request.get("accountId")) == null) {
                    return ApiServer.status(404);
                }
                if (!server.blocked(session, new JsonPrimitive(request.get("accountId")))) {
                    JsonObject block = new JsonObject();
                    block.add("accountId", session.get("accountId"));
                    block.addProperty("blockedId", request.get("accountId"));
                    server.table("blocks").add(block);
                }
                return ApiServer.ok(new JsonObject());
            }
        });
    }
}
