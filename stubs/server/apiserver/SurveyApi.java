/*
 * Part of the API server stand-in (see ApiServer): a session's survey and its answers. Seed:
 * "surveys" {eventId, sessionId, isClosed, answered: [accountId], surveys: [{_id, surveyType,
 * question, isRequired, choices}]}; answers are kept in "surveyAnswers".
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class SurveyApi {
    static void register(final ApiServer server) {
        server.route("GET", "survey", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject survey = survey(server, session, request.get("sessionId"));
                ApiServer.Reply refused = refusal(session, survey);
                if (refused != null) {
                    return refused;
                }
                JsonObject result = new JsonObject();
                result.add("surveys", survey.get("surveys"));
                return ApiServer.result(result);
            }
        });
        server.route("POST", "survey/answer", new ApiServer.Route() {
            @Override
            public ApiServer.Reply handle(ApiServer.Request request) {
                JsonObject session = server.session(request, "accountId");
                JsonObject survey = survey(server, session, request.get("sessionId"));
                ApiServer.Reply refused = refusal(session, survey);
                if (refused != null) {
                    return refused;
                }
                JsonElement answers = new JsonParser().parse(request.get("answerList"));
                for (JsonElement question : survey.getAsJsonArray("surveys")) {
                    if (question.getAsJsonObject().get("isRequired").getAsBoolean() && !answered(answers, question.getAsJsonObject().get("_id"))) {
                        return ApiServer.status(403);
                    }
                }
                survey.getAsJsonArray("answered").add(session.get("accountId"));
                JsonObject answer = new JsonObject();
                answer.add("accountId", session.get("accountId"));
                answer.add("answerList", answers);
                server.table("surveyAnswers").add(answer);
                return ApiServer.ok(answer);
            }
        });
    }

    private static JsonObject survey(ApiServer server, JsonObject session, String sessionId) {
        for (JsonElement row : server.table("surveys")) {
            JsonObject survey = row.getAsJsonObject();
            if (session != null && survey.get("eventId").equals(session.get("eventId")) && survey.get("sessionId").getAsString().equals(sessionId)) {
                return survey;
            }
        }
        return null;
    }

    private static ApiServer.Reply refusal(JsonObject session, JsonObject survey) {
        if (session == null) {
            return ApiServer.status(403);
        } else if (survey == null) {
            return ApiServer.status(404);
        } else if (survey.get("isClosed").getAsBoolean()) {
            return ApiServer.status(406);
        } else if (survey.getAsJsonArray("answered").contains(session.get("accountId"))) {
            return ApiServer.status(409);
        }
        return null;
    }

    private static boolean answered(JsonElement answers, JsonElement surveyId) {
        for (JsonElement answer : answers.getAsJsonArray()) {
            if (answer.getAsJsonObject().get("surveyId").equals(surveyId) && answer.getAsJsonObject().getAsJsonArray("surveyAnswerValue").size() > 0) {
                return true;
            }
        }
        return false;
    }
}
