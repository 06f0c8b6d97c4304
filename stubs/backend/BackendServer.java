/*
 * Serves the app's POST calls from memory. The path without its leading slash picks the call, the
 * body is parsed as JSON, and answer runs under the handler's lock, so concurrent requests see one
 * user map. Users are created on first sight of a uniqueId and never removed. Each task credits
 * once per calendar day, spins are counted per day and reported as video_ad1, and the history of
 * credits comes back newest first. Unknown paths give 404; bad JSON, a missing uniqueId or a
 * non-numeric point give 400.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend server, which can't be had here. It keeps its users in memory by
 * uniqueId and answers the app's calls (spin, task, gift_cards, credit_history), each a POST of a
 * JSON body, with JSON. Start: java backend.BackendServer [port], 8080 by default.
 */
public class BackendServer implements HttpHandler {
    // The points that each task credits, once a day.
    private static final Map<String, Integer> TASK_POINTS = new HashMap<>();
    // The flags of the point answer; each is "1" once its task is done today.
    private static final String[] FLAGS = {"video_ad1", "video_ad2", "view_ad1", "view_ad2", "click_ad",
            "daily_check_in", "rating_done", "fb_share", "whats_app_share", "parent_code_verify",
            "app_install_verify", "todays_task", "you_tube_subscriber"};
    // The catalog of gift cards: id, card_type ("1" dollars, "2" rupees), point, price.
    private static final String[][] GIFT_CARDS = {
            {"1", "1", "1000", "1"}, {"2", "1", "5000", "5"}, {"3", "2", "800", "10"}, {"4", "2", "4000", "50"}};

    static {
        TASK_POINTS.put("daily_check_in", 10);
        TASK_POINTS.put("hot_offer", 20);
        TASK_POINTS.put("quiz", 15);
        TASK_POINTS.put("todays_task", 25);
        TASK_POINTS.put("rating_done", 50);
        TASK_POINTS.put("fb_share", 30);
        TASK_POINTS.put("whats_app_share", 30);
        TASK_POINTS.put("you_tube_subscriber", 40);
        TASK_POINTS.put("parent_code_verify", 100);
    }

    private static class User {
        int totalBalance;
        // The day on which each task was last credited, and the spins of spinDay.
        final Map<String, String> taskDays = new HashMap<>();
        String spinDay = "";
        int spins;
        final List<JSONObject> history = new ArrayList<>();
    }

    private final Map<String, User> users = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new BackendServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                answer = answer(call, request);
            }
            if (answer == null) {
                status = 404;
                answer = "{\"response\": false, \"message\": \"Unknown call\"}";
            }
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            answer = "{\"response\": false, \"message\": \"Bad request\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String call, JSONObject request) throws JSONException {
        String uniqueId = request.getString("uniqueId");
        User user = users.computeIfAbsent(uniqueId, id -> new User());
        String today = LocalDate.now().toString();
        switch (call) {
            case "spin":
                int point = Integer.parseInt(request.getString("point"));
                if (!user.spinDay.equals(today)) {
                    user.spinDay = today;
                    user.spins = 0;
                }
                user.spins++;
                credit(user, point, "spin");
                return pointAnswer(user, true, point + " points added").toString();
            case "task":
                String task = request.getString("task");
                Integer taskPoints = TASK_POINTS.get(task);
                if (taskPoints == null) {
                    return pointAnswer(user, false, "Unknown task").toString();
                }
                if (today.equals(user.taskDays.get(task))) {
                    return pointAnswer(user, false, "This task is already done today").toString();
                }
                if (task.equals("parent_code_verify")) {
                    String code = request.optString("code");
                    if (code.equals(uniqueId) || !users.containsKey(code)) {
                        return pointAnswer(user, false, "Invalid code").toString();
                    }
                }
                user.taskDays.put(task, today);
                credit(user, taskPoints, task);
                return pointAnswer(user, true, taskPoints + " points added").toString();
            case "gift_cards":
                JSONArray cards = new JSONArray();
                for (String[] card : GIFT_CARDS) {
                    cards.put(new JSONObject().put("id", card[0]).put("card_type", card[1]).put("point", card[2])
                            .put("price", card[3]).put("img_url", ""));
                }
                return new JSONObject().put("response", true).put("data", cards).toString();
            case "credit_history":
                JSONArray history = new JSONArray();
                for (int i = user.history.size() - 1; i >= 0; i--) {
                    history.put(user.history.get(i));
                }
                return new JSONObject().put("response", true).put("data", history).toString();
            default:
                return null;
        }
    }

    private void credit(User user, int point, String task) throws JSONException {
        user.totalBalance += point;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        user.history.add(new JSONObject().put("point", String.valueOf(point)).put("task", task).put("date", date));
    }

    private JSONObject pointAnswer(User user, boolean response, String message) throws JSONException {
        String today = LocalDate.now().toString();
        JSONObject flag = new JSONObject();
        for (String name : FLAGS) {
            flag.put(name, today.equals(user.taskDays.get(name)) ? "1" : "0");
        }
        flag.put("video_ad1", String.valueOf(user.spinDay.equals(today) ? user.spins : 0));
        // Nothing redeems points here, so the net balance is all that was credited.
        JSONObject balance = new JSONObject().put("net_balance", String.valueOf(user.totalBalance))
                .put("totalbalance", String.valueOf(user.totalBalance)).put("redeem_balance", "0");
        return new JSONObject().put("response", response).put("message", message)
                .put("data", new JSONObject().put("balance", balance).put("flag", flag));
    }
}
