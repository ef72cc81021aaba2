/* Part of the replacement society server (see SocietyServer): one request's fields and files. */
package societyserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A JSON body or a multipart form: text fields by name, uploaded files as the addresses they are kept at. */
final class Request {
    final JsonObject fields = new JsonObject();
    final Map<String, List<String>> files = new HashMap<>();

    static Request read(HttpExchange exchange, SocietyServer server) throws IOException {
        Request request = new Request();
        byte[] body = SocietyServer.readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            request.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), server);
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> request.fields.add(e.getKey(), e.getValue()));
        }
        return request;
    }

    private void multipart(byte[] body, String boundary, SocietyServer server) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                String baseName = fileName.substring(fileName.lastIndexOf('/') + 1);
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(server.store(baseName, content));
            } else if (name != null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The field as text; "" when it was not sent. */
    String get(String key) {
        JsonElement value = fields.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The first file sent under this name, or "" when none was. */
    String file(String key) {
        List<String> list = files.get(key);
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    List<String> fileList(String key) {
        return files.getOrDefault(key, new ArrayList<>());
    }
}
