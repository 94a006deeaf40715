// Stands in for the CryptoCompare API (data/price, data/histoday), answering from a price table. The table maps
// symbol -> currency -> price, where a price is a number (constant) or a list of [time, price] points (time in
// unix seconds; 0 or less counts back from now). It is read from a JSON file given at start and changed with
// POST /admin/prices (same format; the pairs it names are replaced).
package stubs.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves data/price and data/histoday from an in-memory table rather than live market data, so
 * prices change only through the start file or an admin POST, and each histoday entry carries just
 * time, high, low, open and close, without the volume fields CryptoCompare returns.
 */
final class Prices implements HttpHandler {
    private static final long DAY = 86_400;
    /** symbol/currency -> points [time, price], oldest first */
    private final Map<String, List<double[]>> table = new ConcurrentHashMap<>();

    Prices(String file) throws IOException {
        if (file != null) put(StubServers.GSON.fromJson(Files.readString(Path.of(file)), JsonObject.class));
    }

    @Override
    public void handle(HttpExchange exchange) {
        Map<String, String> q = StubServers.query(exchange);
        String path = exchange.getRequestURI().getPath();
        String fsym = q.getOrDefault("fsym", "");
        if (path.equals("/admin/prices") && exchange.getRequestMethod().equals("POST")) {
            put(StubServers.body(exchange));
            StubServers.send(exchange, 200, Map.of("Response", "Success"));
        } else if (path.equals("/data/price")) {
            Map<String, Double> prices = new LinkedHashMap<>();
            for (String tsym : q.getOrDefault("tsyms", "").split(",")) {
                List<double[]> points = table.get(fsym + "/" + tsym);
                if (points != null) prices.put(tsym, points.get(points.size() - 1)[1]);
            }
            StubServers.send(exchange, 200, prices.isEmpty() ? error("There is no data for the symbol " + fsym) : prices);
        } else if (path.equals("/data/histoday")) {
            List<double[]> points = table.get(fsym + "/" + q.getOrDefault("tsym", ""));
            if (points == null) {
                StubServers.send(exchange, 200, error("There is no data for the symbol " + fsym));
                return;
            }
            long today = System.currentTimeMillis() / 1000 / DAY * DAY;
            List<Map<String, Object>> days = new ArrayList<>();
            for (long time = today - DAY * Long.parseLong(q.getOrDefault("limit", "30")); time <= today; time += DAY) {
                Map<String, Object> day = day(points, time);
                if (day != null) days.add(day);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("Response", "Success");
            answer.put("Data", days);
            StubServers.send(exchange, 200, answer);
        } else {
            StubServers.send(exchange, 404, error("Unknown path " + path));
        }
    }

    /** The day's open, high, low and close; a day without points carries the last earlier price. */
    private static Map<String, Object> day(List<double[]> points, long start) {
        Double open = null, high = null, low = null, close = null;
        for (double[] point : points) {
            if (point[0] < start) {
                open = high = low = close = point[1];
            } else if (point[0] < start + DAY) {
                if (open == null) open = high = low = point[1];
                high = Math.max(high, point[1]);
                low = Math.min(low, point[1]);
                close = point[1];
            }
        }
        if (close == null) return null;
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("time", start);
        day.put("high", high);
        day.put("low", low);
        day.put("open", open);
        day.put("close", close);
        return day;
    }

    private void put(JsonObject prices) {
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, JsonElement> symbol : prices.entrySet()) {
            for (Map.Entry<String, JsonElement> currency : symbol.getValue().getAsJsonObject().entrySet()) {
                List<double[]> points = new ArrayList<>();
                if (currency.getValue().isJsonPrimitive()) {
                    points.add(new double[]{0, currency.getValue().getAsDouble()});
                } else {
                    for (JsonElement point : currency.getValue().getAsJsonArray()) {
                        double time = point.getAsJsonArray().get(0).getAsDouble();
                        points.add(new double[]{time <= 0 ? now + time : time, point.getAsJsonArray().get(1).getAsDouble()});
                    }
                    points.sort((a, b) -> Double.compare(a[0], b[0]));
                }
                table.put(symbol.getKey() + "/" + currency.getKey(), points);
            }
        }
    }

    private static Map<String, Object> error(String message) {
        return Map.of("Response", "Error", "Message", message);
    }
}
