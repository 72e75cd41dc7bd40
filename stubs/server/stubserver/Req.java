// Stand-in for the app's server (request parsing): reads the query string and the body, either
// application/x-www-form-urlencoded or multipart/form-data (a small parser of its own), into
// params and uploaded files. A repeated key keeps its first value, so a message's own params win
// over the common ones the client appends after them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.INVALID_PARAMETERS;

final class Req {
    static final class Upload {
        final String filename, type;
        final byte[] data;

        Upload(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    /** The server's address as the client reached it, e.g. http://127.0.0.1:8089/ */
    final String base;
    /** The session's user, set before the handler runs on calls that need a session. */
    Store.User user;

    Req(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : BOUNDARY.matcher(type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && m.find()) {
            multipart(body, m.group(1) != null ? m.group(1) : m.group(2));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void form(String text) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // the CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers), filename = FILENAME.matcher(headers), type = TYPE.matcher(headers);
            if (name.find()) {
                if (!filename.find()) {
                    params.putIfAbsent(name.group(1), new String(data, StandardCharsets.UTF_8));
                } else if (data.length > 0 || !filename.group(1).isEmpty()) {
                    files.putIfAbsent(name.group(1), new Upload(filename.group(1),
                            type.find() ? type.group(1) : "application/octet-stream", data));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // Param access: a required param that is missing, or a value that does not parse, is an
    // invalid-params failure.
    static StubServer.ApiError invalid(String message) {
        return new StubServer.ApiError(INVALID_PARAMETERS, message);
    }

    String opt(String key) {
        return params.get(key);
    }

    String str(String key) {
        String value = params.get(key);
        if (value == null) throw invalid(key + " is required");
        return value;
    }

    long lng(String key) {
        return toLong(key, str(key));
    }

    Long optLng(String key) {
        String value = opt(key);
        return value == null || value.isEmpty() ? null : toLong(key, value);
    }

    int integer(String key) {
        return (int) toLong(key, str(key));
    }

    Integer optInt(String key) {
        Long value = optLng(key);
        return value == null ? null : value.intValue();
    }

    /** An int that must be one of the enum codes from..to. */
    int code(String key, int from, int to) {
        return inRange(key, integer(key), from, to);
    }

    static int inRange(String key, int value, int from, int to) {
        if (value < from || value > to) throw invalid("incorrect value " + value + " for " + key);
        return value;
    }

    /** A JSON list of ids, as the client sends invoice_id_list; a null stands for a draft not yet sent, and is skipped. */
    List<Long> ids(String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : jsonArray(key, str(key))) if (!e.isJsonNull()) ids.add(toLong(key, e.getAsString()));
        return ids;
    }

    static JsonArray jsonArray(String key, String text) {
        try {
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw invalid(key + " is not a JSON list");
        }
    }

    static long toLong(String key, String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw invalid(key + " is not a number: " + value);
        }
    }

    static double toDouble(String key, String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw invalid(key + " is not a number: " + value);
        }
    }
}
