// Stands in for the Etherscan API (module=account: balance, tokenbalance, txlist), answering from the Ethereum
// node over JSON-RPC.
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Explorer implements HttpHandler {
    private final HttpClient http = HttpClient.newHttpClient();
    private final String node;
    private long id;

    Explorer(String node) {
        this.node = node;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Map<String, String> q = StubServers.query(exchange);
        String address = q.getOrDefault("address", "");
        String tag = q.getOrDefault("tag", "latest");
        Object result;
        try {
            switch (q.getOrDefault("module", "") + "/" + q.getOrDefault("action", "")) {
                case "account/balance" -> result = decimal(rpc("eth_getBalance", address, tag).getAsString());
                case "account/tokenbalance" -> {
                    JsonObject call = new JsonObject();
                    call.addProperty("to", q.getOrDefault("contractaddress", ""));
                    call.addProperty("data", "0x70a08231" + "0".repeat(24) + address.replaceFirst("^0x", ""));
                    result = decimal(rpc("eth_call", call, tag).getAsString());
                }
                case "account/txlist" -> {
                    List<Map<String, Object>> list = txlist(address, Long.parseLong(q.getOrDefault("startblock", "0")),
                            Long.parseLong(q.getOrDefault("endblock", String.valueOf(Long.MAX_VALUE))));
                    StubServers.send(exchange, 200, list.isEmpty() ? answer("0", "No transactions found", list) : answer("1", "OK", list));
                    return;
                }
                default -> {
                    StubServers.send(exchange, 200, answer("0", "NOTOK", "Error! Unknown module or action"));
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            StubServers.send(exchange, 200, answer("0", "NOTOK", "Error! " + e.getMessage()));
            return;
        }
        StubServers.send(exchange, 200, answer("1", "OK", result));
    }

    private List<Map<String, Object>> txlist(String address, long start, long end) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        long last = Math.min(end, new BigInteger(rpc("eth_blockNumber").getAsString().substring(2), 16).longValue());
        for (long n = start; n <= last; n++) {
            JsonObject block = rpc("eth_getBlockByNumber", "0x" + Long.toHexString(n), true).getAsJsonObject();
            for (JsonElement element : block.getAsJsonArray("transactions")) {
                JsonObject tx = element.getAsJsonObject();
                String to = tx.get("to").isJsonNull() ? "" : tx.get("to").getAsString();
                if (!address.equalsIgnoreCase(tx.get("from").getAsString()) && !address.equalsIgnoreCase(to)) continue;
                JsonObject receipt = rpc("eth_getTransactionReceipt", tx.get("hash").getAsString()).getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("blockNumber", String.valueOf(n));
                row.put("timeStamp", decimal(block.get("timestamp").getAsString()));
                row.put("hash", tx.get("hash").getAsString());
                row.put("nonce", decimal(tx.get("nonce").getAsString()));
                row.put("blockHash", block.get("hash").getAsString());
                row.put("transactionIndex", decimal(tx.get("transactionIndex").getAsString()));
                row.put("from", tx.get("from").getAsString());
                row.put("to", to);
                row.put("value", decimal(tx.get("value").getAsString()));
                row.put("gas", decimal(tx.get("gas").getAsString()));
                row.put("gasPrice", decimal(tx.get("gasPrice").getAsString()));
                row.put("isError", "0x1".equals(receipt.get("status").getAsString()) ? "0" : "1");
                row.put("input", tx.get("input").getAsString());
                row.put("gasUsed", decimal(receipt.get("gasUsed").getAsString()));
                list.add(row);
            }
        }
        return list;
    }

    private JsonElement rpc(String method, Object... params) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        request.addProperty("id", ++id);
        request.addProperty("method", method);
        JsonArray array = new JsonArray();
        for (Object param : params) array.add(StubServers.GSON.toJsonTree(param));
        request.add("params", array);
        try {
            HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(node))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(request.toString())).build(), HttpResponse.BodyHandlers.ofString());
            JsonObject body = StubServers.GSON.fromJson(response.body(), JsonObject.class);
            if (body.has("error")) throw new IOException(body.get("error").toString());
            return body.get("result");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static String decimal(String hex) {
        String digits = hex.replaceFirst("^0x", "");
        return digits.isEmpty() ? "0" : new BigInteger(digits, 16).toString();
    }

    private static Map<String, Object> answer(String status, String message, Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        map.put("result", result);
        return map;
    }
}
