/*
 * Stand-in for the app's backend, which can't be had here: a plain HTTP server on this machine
 * that answers the app's calls from stubs/data.json ("{server}" in it becomes this server's
 * address) and keeps what is posted in memory. It is not the backend rebuilt.
 */
package com.mc.papapa.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    public final String url;
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, byte[]> pics = new HashMap<>();
    private int nextId = 1;

    /** Starts on a free port with the data file and the pictures in pics/ beside it. */
    public StubServer(File dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{server}", url)).getAsJsonObject();
        for (File pic : new File(dataFile.getParentFile(), "pics").listFiles()) {
            pics.put(pic.getName().replace(".png", ""), Files.readAllBytes(pic.toPath()));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        JsonElement answer = null;
        byte[] body = null;
        if (path.startsWith("/pic/")) {
            body = pics.get(path.substring("/pic/".length()));
        } else if (path.equals("/config")) {
            answer = data.get("config");
        } else if (path.equals("/user/list")) {
            answer = data.getAsJsonObject("users").get(query.get("type"));
        } else if (path.equals("/room/attend")) {
            answer = data.get("rooms");
        } else if (path.equals("/dynamic/list")) {
            answer = data.getAsJsonObject("dynamics").get(query.get("type"));
        } else if (path.equals("/dynamic/add") && exchange.getRequestMethod().equals("POST")) {
            answer = addDynamic(query.get("content"), exchange.getRequestBody().readAllBytes());
        }
        if (answer != null) {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Keeps the picture and puts the new dynamic, by the signed-in user, first in every list. */
    private JsonObject addDynamic(String content, byte[] picture) {
        String id = "d" + nextId++;
        pics.put(id, picture);
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("id", id);
        dynamic.add("user", data.get("me"));
        dynamic.addProperty("content", content);
        dynamic.addProperty("pic", url + "/pic/" + id);
        JsonObject dynamics = data.getAsJsonObject("dynamics");
        for (String type : dynamics.keySet()) {
            JsonArray list = new JsonArray();
            list.add(dynamic);
            list.addAll(dynamics.getAsJsonArray(type));
            dynamics.add(type, list);
        }
        return dynamic;
    }
}
