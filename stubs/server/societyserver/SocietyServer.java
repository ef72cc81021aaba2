/*
 * Replacement of the society app's server and of the Google geocoding and Places web services it
 * calls, for tests and manual runs on this machine (the real ones cannot be had here). Its state
 * lives in memory, starting from seed.json beside this file; uploads are kept in a temporary
 * folder and served back under /uploads/.
 */
package societyserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class SocietyServer {

    public static final String API = "/societyapp/v1/api/";
    private final HttpServer http;
    private final Path uploads;
    private final String base;
    private final Gson gson = new Gson();
    private Society society;

    /** Starts on a free loopback port (port 0) or the one given. */
    public SocietyServer(int port) throws IOException {
        uploads = Files.createTempDirectory("society-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every address handed out, including those for geocoding, Places and uploads, is plain
        // HTTP on the loopback interface, unlike Google's geocoding and Places web services, which
        // are reached only over HTTPS on Google's own host.
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Forgets everything stored since the start and loads the seed again. */
    public synchronized void reset() {
        society = new Society(this, seed());
    }

    public String apiUrl() {
        return base + API;
    }

    public String geocoderUrl() {
        return base + "/maps/api/geocode/";
    }

    public String placesUrl() {
        return base + "/maps/api/place/";
    }

    /** Points the app's clients (RestClient, GeoCoderService, Places) at this server. */
    public void useFromApp() {
        System.setProperty("society.api.url", apiUrl());
        System.setProperty("society.geocoder.url", geocoderUrl());
        System.setProperty("society.places.url", placesUrl());
    }

    public void stop() {
        http.stop(0);
    }

    static JsonObject seed() {
        try (InputStream in = SocietyServer.class.getResourceAsStream("seed.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps an uploaded file and gives the address it is served at. */
    String store(String fileName, byte[] content) {
        String name = System.nanoTime() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(uploads.resolve(name), content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return base + "/uploads/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                Path file = uploads.resolve(path.substring("/uploads/".length()).replace("/", ""));
                if (Files.exists(file)) send(exchange, 200, Files.readAllBytes(file), "image/jpeg");
                else send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject answer;
            synchronized (this) {
                if (path.startsWith("/maps/api/")) {
                    answer = society.maps(path.substring("/maps/api/".length()), query);
                } else if (path.startsWith(API)) {
                    Request request = Request.read(exchange, this);
                    answer = society.call(path.substring(API.length()), request);
                } else {
                    answer = null;
                }
            }
            if (answer == null) send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            else send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Society.Unauthorized e) {
            send(exchange, 401, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped: java societyserver.SocietyServer [port]. */
    public static void main(String[] args) throws Exception {
        SocietyServer server = new SocietyServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Society server at " + server.apiUrl() + " (geocoding at " + server.geocoderUrl() + ")");
        Thread.currentThread().join();
    }
}
