/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine
 * that serves the two lists the app reads from a JSON data file ({"categories": [...],
 * "videos": [...]}, see stubs/backend/catalogue.json).
 */
package com.lorsaro.shaadiweddingdholdancevideos.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogueServer {

    private final HttpServer server;
    private final JsonObject catalogue;

    /** Listens on the host and port of the app's base URL. */
    public CatalogueServer(URI baseUrl, Path dataFile) throws IOException {
        catalogue = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), baseUrl.getPort()), 0);
        server.createContext("/111/panjabi_sangeet_categories.php", exchange -> send(exchange, catalogue.getAsJsonArray("categories")));
        server.createContext("/111/panjabi_sangeet_videos.php", exchange -> send(exchange, videosOf(categoryId(exchange))));
    }

    public CatalogueServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray videosOf(String categoryId) {
        JsonArray videos = new JsonArray();
        for (JsonElement video : catalogue.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                videos.add(video);
            }
        }
        return videos;
    }

    private static String categoryId(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals("category_id") && keyValue.length == 2) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, JsonArray data) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the data file and the app's base URL. */
    public static void main(String[] args) throws IOException {
        new CatalogueServer(URI.create(args[1]), Paths.get(args[0])).start();
        System.out.println("Catalogue server on " + args[1] + " serving " + args[0]);
    }
}
