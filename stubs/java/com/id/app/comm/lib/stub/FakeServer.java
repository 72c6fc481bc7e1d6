/*
 * Stand-in for the app's servers (OTA/firmware, download counting, access token, app version,
 * weather, file downloads), which live on hosts that can't be reached. It serves on loopback from
 * a folder it is given (stubs/data/server is an example) and points the app at itself through
 * the system property AbstractHttpManager.SERVER_PROPERTY.
 */
package com.id.app.comm.lib.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.id.app.comm.lib.http.AbstractHttpManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Runs a small HTTP server on a free loopback port whose replies come from files in the given
 * folder, and start() sets the system property so the app sends its requests there. Each request
 * is logged as method, path and query and counted per path, then query, form or JSON-object body
 * fields are merged into one parameter map. A non-empty token header that this server did not hand
 * out through auth/getAccessToken gets code 10002. Paths under files/ stream a file from the
 * folder's files directory. The other known paths answer with a JSON object that carries the same
 * number in code and resultCode, plus a data field. recordStep1 answers 80010 once its count
 * passes the number in limit.txt, and an exception becomes a 500 carrying its text.
 */
public final class FakeServer {

    public static final String PROPERTY = AbstractHttpManager.SERVER_PROPERTY;

    private final File folder;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> counts = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private final String baseUrl;

    private FakeServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Serves folder on a free loopback port and points the app's server URLs at it.
     */
    public static FakeServer start(File folder) throws IOException {
        FakeServer fake = new FakeServer(folder);
        System.setProperty(PROPERTY, fake.baseUrl);
        return fake;
    }

    /**
     * Closes the port. The setting still points at it, so the app finds the server down.
     */
    public void stop() {
        server.stop(0);
    }

    /**
     * The app talks to the real hosts again.
     */
    public static void clearSetting() {
        System.clearProperty(PROPERTY);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** "METHOD /path?query" of each request, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** How many requests a path (without the leading "/") got. */
    public int stepCount(String path) {
        Integer n = counts.get(path);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " /" + path + (query == null ? "" : "?" + query));
            synchronized (counts) {
                counts.put(path, stepCount(path) + 1);
            }
            Map<String, String> params = parseQuery(query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0) {
                try {
                    JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } catch (Exception ignored) {
                    // not a JSON object: no parameters from the body
                }
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token != null && !token.isEmpty() && !tokens.contains(token)) {
                reply(exchange, 10002, JsonNull.INSTANCE);
                return;
            }
            if (path.startsWith("files/")) {
                sendFile(exchange, path.substring("files/".length()));
                return;
            }
            switch (path) {
                case "auth/getAccessToken":
                    accessToken(exchange, params);
                    break;
                case "firmware/getLatest":
                case "firmware/getLatestV2":
                case "firmware/getLatestByFirmwareId":
                    firmware(exchange, params.get("firmwareId"));
                    break;
                case "firmware/recordStep1":
                    int limit = readLimit();
                    int code = limit >= 0 && stepCount(path) > limit ? 80010 : 1;
                    reply(exchange, code, new Gson().toJsonTree(new Gson().toJson(params)));
                    break;
                case "firmware/recordStep1WithoutLimit":
                case "firmware/recordStep2":
                case "firmware/recordStep3":
                case "firmware/recordStep4":
                    reply(exchange, 1, new Gson().toJsonTree(new Gson().toJson(params)));
                    break;
                case "appVersion/getAvailableVersionInfo":
                    fileData(exchange, new File(folder, "appversion.json"), null);
                    break;
                case "weather/getWeatherData":
                    fileData(exchange, new File(folder, "weather.json"), params);
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void accessToken(HttpExchange exchange, Map<String, String> params) throws IOException {
        File account = new File(folder, "account.json");
        if (account.isFile()) {
            String text = readText(account);
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(text);
            } catch (Exception e) {
                parsed = JsonNull.INSTANCE;
            }
            if (!parsed.isJsonObject() || !parsed.getAsJsonObject().has("username")) {
                // A file that is no account goes out as it is: a token reply gone wrong.
                send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject expected = parsed.getAsJsonObject();
            if (!expected.get("username").getAsString().equals(params.get("username"))
                    || !expected.get("password").getAsString().equals(params.get("password"))) {
                reply(exchange, 10003, JsonNull.INSTANCE);
                return;
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        reply(exchange, 1, new Gson().toJsonTree(token));
    }

    private void firmware(HttpExchange exchange, String firmwareId) throws IOException {
        File file = new File(new File(folder, "firmware"), firmwareId + ".json");
        if (firmwareId == null || !firmwareId.matches("-?\\d+") || !file.isFile()) {
            reply(exchange, 0, JsonNull.INSTANCE);
            return;
        }
        String text = readText(file);
        JsonObject data;
        try {
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            // A file that is not JSON goes out as it is.
            send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (data.has("file")) {
            data.addProperty("url", baseUrl + "files/" + data.get("file").getAsString());
        }
        reply(exchange, 1, data);
    }

    private void fileData(HttpExchange exchange, File file, Map<String, String> extra) throws IOException {
        if (!file.isFile()) {
            reply(exchange, 0, JsonNull.INSTANCE);
            return;
        }
        JsonElement data = JsonParser.parseString(readText(file));
        if (extra != null && data.isJsonObject()) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                data.getAsJsonObject().addProperty(e.getKey(), e.getValue());
            }
        }
        reply(exchange, 1, data);
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File dir = new File(folder, "files").getCanonicalFile();
        File file = new File(dir, URLDecoder.decode(name, "UTF-8")).getCanonicalFile();
        if (!file.getPath().startsWith(dir.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    private int readLimit() throws IOException {
        File file = new File(folder, "limit.txt");
        return file.isFile() ? Integer.parseInt(readText(file).trim()) : -1;
    }

    private static void reply(HttpExchange exchange, int code, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("resultCode", code);
        reply.add("data", data);
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
