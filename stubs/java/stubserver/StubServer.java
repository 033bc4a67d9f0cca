/*
 * Stand-in for the app's servers (they can't be had here): a small HTTP server on a loopback port
 * answering the app's endpoints, whatever host the request named. Start it with
 * `mvn -q compile exec:java -Dexec.args=8080` and point the app at it with the system property
 * housecalc.api.base or the environment variable HOUSECALC_API_BASE (http://127.0.0.1:8080).
 * Records stay in memory; the articles come from stubs/articles.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every request through handle: a path ending in .apk gets 256 KiB of zero bytes, and any
 * other request has its query and form body merged into one map (body values replace query values
 * for the same key). answer then picks a JSON reply by cmd, and an unknown cmd yields status 404
 * with the body null. apply-loan-sendcode stores a fresh random six-digit code per mobile, and
 * apply-loan records the request only when smscode matches it. get-version builds FilePath from
 * the request's Host header, so the update download comes back to this server's .apk branch. The
 * public fields can be read or changed while the server runs.
 */
public class StubServer {

    private static final int APK_SIZE = 256 * 1024;

    /** The code last sent to each mobile number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Every application, consultation and feedback received, with its cmd. */
    public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The newest app version that the version check offers. */
    public volatile String latestVersion = "2.0.0";
    /** 1 when the version check asks for a forced update. */
    public volatile int forceUpdate = 0;
    public volatile String shareUrl = "http://www.housecalc.example/download.html";

    private final HttpServer server;
    private final JsonArray articles;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/articles.json"), StandardCharsets.UTF_8)) {
            articles = JsonParser.parseReader(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on http://127.0.0.1:" + stub.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().endsWith(".apk")) {
                exchange.sendResponseHeaders(200, APK_SIZE);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[APK_SIZE]);
                }
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            JsonObject answer = answer(params, exchange.getRequestHeaders().getFirst("Host"));
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Map<String, String> params, String host) {
        String cmd = String.valueOf(params.get("cmd"));
        switch (cmd) {
            case "apply-loan-sendcode": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(params.get("mobile"), code);
                System.out.println("SMS code for " + params.get("mobile") + ": " + code);
                return reply(1, "验证码已发送");
            }
            case "apply-loan":
                if (params.get("smscode") == null || !params.get("smscode").equals(smsCodes.get(params.get("mobile")))) {
                    return reply(0, "验证码错误");
                }
                records.add(params);
                return reply(1, "申请已提交");
            case "loan-consult":
                records.add(params);
                return reply(1, "咨询已提交");
            case "give-idea":
                records.add(params);
                return reply(1, "感谢您的反馈");
            case "get-articles": {
                JsonObject answer = reply(1, "");
                answer.add("DataList", articles);
                return answer;
            }
            case "get-article-detail":
                for (JsonElement article : articles) {
                    if (article.getAsJsonObject().get("ID").getAsString().equals(params.get("aid"))) {
                        JsonObject answer = reply(1, "");
                        answer.add("Data", article);
                        return answer;
                    }
                }
                return reply(0, "文章不存在");
            case "get-downpage": {
                JsonObject answer = reply(1, "");
                JsonObject data = new JsonObject();
                data.addProperty("Url", shareUrl);
                answer.add("Data", data);
                return answer;
            }
            case "get-version": {
                JsonObject answer = reply(1, "");
                answer.addProperty("Version", latestVersion);
                answer.addProperty("FilePath", "http://" + host + "/download/housecalc-" + latestVersion + ".apk");
                answer.addProperty("Size", APK_SIZE / 1024.0 / 1024.0);
                answer.addProperty("UpdateFeature", "1. 新增组合贷款计算\n2. 优化利率选择");
                answer.addProperty("UpLineDate", "2026-12-01");
                answer.addProperty("IsForceUpdate", forceUpdate);
                return answer;
            }
            default:
                return null;
        }
    }

    private static JsonObject reply(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        return answer;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
