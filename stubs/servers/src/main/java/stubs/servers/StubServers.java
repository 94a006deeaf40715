// Starts the stand-ins for the app's outside servers on loopback: the explorer (for Etherscan), the price API
// (for CryptoCompare) and the app's own backend. Arguments: [explorerPort pricesPort backendPort nodeUrl priceTable].
package stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServers {
    static final Gson GSON = new Gson();

    public static void main(String[] args) throws IOException {
        int explorer = args.length > 0 ? Integer.parseInt(args[0]) : 18546;
        int prices = args.length > 1 ? Integer.parseInt(args[1]) : 18547;
        int backend = args.length > 2 ? Integer.parseInt(args[2]) : 18548;
        String node = args.length > 3 ? args[3] : "http://127.0.0.1:18545/";
        start(explorer, new Explorer(node));
        start(prices, new Prices(args.length > 4 ? args[4] : null));
        start(backend, new Backend());
        System.out.println("stub servers: explorer " + explorer + ", prices " + prices + ", backend " + backend);
    }

    static void start(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                // Every server answers this path itself, which the real services do not: it
                // replies, stops the listener, then restarts it on the same port after the given
                // seconds, two by default.
                if (exchange.getRequestURI().getPath().equals("/admin/down")) {
                    send(exchange, 200, Map.of("down", true));
                    goDown(server, port, handler, Long.parseLong(query(exchange).getOrDefault("seconds", "2")));
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, Map.of("error", String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** POST /admin/down?seconds=N on any server stops it for N seconds, as an outage would. */
    static void goDown(HttpServer server, int port, HttpHandler handler, long seconds) {
        new Thread(() -> {
            try {
                Thread.sleep(100);
                server.stop(0);
                Thread.sleep(seconds * 1000);
                start(port, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    static JsonObject body(HttpExchange exchange) {
        JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    static void send(HttpExchange exchange, int code, Object body) {
        try {
            byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
