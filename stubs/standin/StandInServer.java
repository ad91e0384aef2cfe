/*
 * Stand-in for the servers the channel talks to (the demo account server, the login-verify server
 * and the ad-report server): one loopback HTTP server, started in-process by the example and the
 * tests, that answers from what it is sent and keeps what it received.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylaro.lib.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    /** One ad report as the server read it: its name, the decrypted data and whether the sign matched. */
    public static class Report {
        public final String api;
        public final JSONObject data;
        public final boolean signMatches;

        Report(String api, JSONObject data, boolean signMatches) {
            this.api = api;
            this.data = data;
            this.signMatches = signMatches;
        }

        @Override
        public String toString() {
            return api + " sign " + (signMatches ? "ok" : "BAD") + " " + data;
        }
    }

    public final List<Report> reports = Collections.synchronizedList(new ArrayList<Report>());
    private final Set<String> verifiedUids = new HashSet<String>();
    private final HttpServer server;
    private final String cryptKey;

    /** Starts on a free loopback port; the ad data is read with the key of the given product. */
    public StandInServer(String productCode) throws IOException {
        cryptKey = Utils.md5(productCode).substring(0, 16);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/login.php", exchange -> reply(exchange, () -> demoLogin(form(exchange))));
        server.createContext("/api/login/verify", exchange -> reply(exchange, () -> verify(form(exchange))));
        server.createContext("/adplus/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            reply(exchange, () -> adReport(path.substring(path.lastIndexOf('/') + 1), form(exchange)));
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** do=login with a user name and password answers status "0" and the account, else status "1". */
    private String demoLogin(Map<String, String> form) throws JSONException {
        String username = form.get("username");
        if (!"login".equals(form.get("do")) || isEmpty(username) || isEmpty(form.get("password"))) {
            return new JSONObject().put("status", "1").put("msg", "用户名或密码错误").toString();
        }
        return new JSONObject().put("status", "0").put("uid", Utils.md5(username).substring(0, 10))
                .put("username", username).put("token", UUID.randomUUID().toString()).toString();
    }

    /** Reads the demo login's reply from data and answers that user; register is true the first time. */
    private String verify(Map<String, String> form) throws JSONException {
        JSONObject login;
        try {
            login = new JSONObject(form.get("data"));
        } catch (JSONException | NullPointerException e) {
            return new JSONObject().put("code", -1).put("msg", "data is not a login reply").toString();
        }
        if (!"0".equals(login.optString("status")) || isEmpty(login.optString("token"))) {
            return new JSONObject().put("code", -2).put("msg", "login not verified").toString();
        }
        boolean register = verifiedUids.add(login.getString("uid"));
        JSONObject user = new JSONObject().put("uid", login.getString("uid"))
                .put("user_name", login.getString("username")).put("token", login.getString("token"))
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("age", 0)
                .put("register", register);
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", user).toString();
    }

    /** Decrypts data, checks sign against it and keeps the report. */
    private String adReport(String api, Map<String, String> form) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cryptKey.getBytes(StandardCharsets.UTF_8), "AES"));
        JSONObject data = new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(form.get("data"))), StandardCharsets.UTF_8));
        StringBuilder signed = new StringBuilder();
        for (String key : new TreeSet<String>(keys(data))) {
            signed.append(key).append('=').append(data.get(key)).append('&');
        }
        reports.add(new Report(api, data, Utils.md5(signed + cryptKey).equals(form.get("sign"))));
        return new JSONObject().put("code", 0).toString();
    }

    private static Set<String> keys(JSONObject json) {
        Set<String> keys = new HashSet<String>();
        json.keys().forEachRemaining(keys::add);
        return keys;
    }

    private interface Answer {
        String get() throws Exception;
    }

    /** Sends the answer, or HTTP 500 when it cannot be made. */
    private static void reply(HttpExchange exchange, Answer answer) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer.get();
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
