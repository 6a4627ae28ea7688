/*
 * Part of the API stand-in (see ApiServer): the live votes and quizzes of an event. One answer
 * per user (409 after that), a closed vote or quiz answers 403; scores come from the answers kept.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class VovApi {
    static void register(final ApiServer server) {
        answerRoutes(server, "vote", "votes", "voteId", "choicesList");
        answerRoutes(server, "quiz", "quizzes", "quizId", "choiceModels");
        server.route("GET", "quiz/result", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject quiz = item(server, "quizzes", session, request.get("quizId"));
                if (quiz == null) {
                    return ApiServer.status(session == null ? 403 : 404);
                }
                JsonObject result = quizState(server, quiz, session);
                JsonObject answer = answerOf(quiz, session);
                result.addProperty("isCorrectAnswer", answer != null && answer.get("choiceId").equals(quiz.get("correctChoiceId")));
                JsonArray choices = new JsonArray();
                for (JsonElement element : quiz.getAsJsonArray("choiceModels")) {
                    JsonObject choice = element.getAsJsonObject().deepCopy();
                    int count = 0;
                    for (JsonElement given : quiz.getAsJsonArray("answers")) {
                        if (given.getAsJsonObject().get("choiceId").equals(choice.get("_id"))) {
                            count++;
                        }
                    }
                    choice.addProperty("choiceCount", count);
                    choices.add(choice);
                }
                result.add("choiceList", choices);
                return ApiServer.result(result);
            }
        });
    }

    /** GET path shows the item, POST path records the user's one choice. */
    private static void answerRoutes(final ApiServer server, final String path, final String table, final String idParam, final String choicesKey) {
        server.route("GET", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject item = item(server, table, session, request.get(idParam));
                if (item == null || item.get("closed").getAsBoolean()) {
                    return ApiServer.status(session == null || item != null ? 403 : 404);
                }
                JsonObject result = "quizzes".equals(table) ? quizState(server, item, session) : new JsonObject();
                result.add("title", item.get("title"));
                result.add(choicesKey, item.get(choicesKey));
                return ApiServer.result(result);
            }
        });
        server.route("POST", path, new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request);
                JsonObject item = item(server, table, session, request.get(idParam));
                if (item == null || item.get("closed").getAsBoolean()) {
                    return ApiServer.status(session == null || item != null ? 403 : 404);
                }
                boolean known = false;
                for (JsonElement choice : item.getAsJsonArray(choicesKey)) {
                    known |= choice.getAsJsonObject().get("_id").getAsString().equals(request.get("choiceId"));
                }
                if (!known) {
                    return ApiServer.status(404);
                }
                if (answerOf(item, session) != null) {
                    return ApiServer.status(409);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("voter", voter(session));
                answer.addProperty("choiceId", request.get("choiceId"));
                item.getAsJsonArray("answers").add(answer);
                return ApiServer.ok(new JsonObject());
            }
        });
    }

    private static JsonObject item(ApiServer server, String table, JsonObject session, String id) {
        JsonObject item = server.find(table, "_id", id);
        return session == null || item == null || !item.get("eventId").equals(session.get("eventId")) ? null : item;
    }

    private static String voter(JsonObject session) {
        return session.has("accountId") ? session.get("accountId").getAsString() : session.get("token").getAsString();
    }

    private static JsonObject answerOf(JsonObject item, JsonObject session) {
        for (JsonElement answer : item.getAsJsonArray("answers")) {
            if (answer.getAsJsonObject().get("voter").getAsString().equals(voter(session))) {
                return answer.getAsJsonObject();
            }
        }
        return null;
    }

    /** The quiz's type, question and score, with the user's score and survival over the event. */
    private static JsonObject quizState(ApiServer server, JsonObject quiz, JsonObject session) {
        double myScore = 0;
        boolean alive = true;
        for (JsonElement element : server.table("quizzes")) {
            JsonObject other = element.getAsJsonObject();
            JsonObject answer = answerOf(other, session);
            if (!other.get("eventId").equals(quiz.get("eventId")) || answer == null) {
                continue;
            }
            if (answer.get("choiceId").equals(other.get("correctChoiceId"))) {
                myScore += other.get("score").getAsDouble();
            } else if ("survival".equals(other.get("quizType").getAsString())) {
                alive = false;
            }
        }
        JsonObject state = new JsonObject();
        state.add("quizType", quiz.get("quizType"));
        state.add("question", quiz.get("question"));
        state.add("score", quiz.get("score"));
        state.addProperty("myScore", myScore);
        state.addProperty("isAlive", alive);
        return state;
    }
}
