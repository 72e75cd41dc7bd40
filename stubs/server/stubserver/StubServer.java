// Stand-in for the app's server (core): the JDK HttpServer on 127.0.0.1 with all state in memory.
// It routes each path to a handler that an area class (UserApi, ProjectApi, InvoiceApi, BillApi,
// ContactApi, CategoryApi, PaymentApi, VerifyApi, ContactsApi, AccountApi, ExportApi) registers, wraps the
// answers in the envelope the app reads, checks the session and serves uploaded files back by GET. Tests read issued verify codes and recorded mails here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
    // Error codes of the wire protocol, as the app's ErrorCodes enum reads them.
    static final int INTERNAL_ERROR = 10000, NOT_PERMITTED = 10001, AUTH_FAIL = 10002,
            INVALID_PARAMETERS = 10003, INVALID_IMAGE = 10006, VERIFY_CODE_EXPIRED = 10022,
            CUSTOMIZE_MESSAGE = 10024, USER_EXISTS = 10032, USER_PHONE_EXISTS = 10033,
            USER_EMAIL_EXISTS = 10034, USER_WECHAT_EXISTS = 10038, SYSTEM_MAINTENANCE = 10044,
            EMAIL_ADDRESS_FORMAT_ERROR = 10046, PROJECT_NOT_EXISTS = 10048, PROJECT_NOT_EDITABLE = 10049;

    /** An API call: answers the map that goes under "response". */
    interface Api {
        Map<String, Object> call(Req r) throws Exception;
    }

    /** A GET page under a path prefix; rest is the path after the prefix. Null means not found. */
    interface Page {
        Reply get(Req r, String rest) throws Exception;
    }

    static final class Reply {
        final String type;
        final byte[] body;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
            return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A failure answered as {"result":0,"message":...,"error":code}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A mail that send_bill_by_mail (or send_bill_by_email, with title, bill format and attachments) recorded instead of sending. */
    public static final class Mail {
        public final long userId;
        public final String to, cc, title;
        public final List<Long> invoiceIds;
        public final Integer sendMode;
        public final Boolean withPdf, withPic;

        Mail(long userId, String to, String cc, List<Long> invoiceIds) {
            this(userId, to, cc, invoiceIds, null, null, null, null);
        }

        Mail(long userId, String to, String cc, List<Long> invoiceIds, String title, Integer sendMode, Boolean withPdf, Boolean withPic) {
            this.userId = userId;
            this.to = to;
            this.cc = cc;
            this.invoiceIds = Collections.unmodifiableList(new ArrayList<>(invoiceIds));
            this.title = title;
            this.sendMode = sendMode;
            this.withPdf = withPdf;
            this.withPic = withPic;
        }
    }

    /** A message that leave_message recorded. */
    public static final class Feedback {
        public final long userId;
        public final String email, content;

        Feedback(long userId, String email, String content) {
            this.userId = userId;
            this.email = email;
            this.content = content;
        }
    }

    private static final class Route {
        final boolean session;
        final Api api;

        Route(boolean session, Api api) {
            this.session = session;
            this.api = api;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    final Store store = new Store();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        UserApi.register(this);
        ProjectApi.register(this);
        InvoiceApi.register(this);
        BillApi.register(this);
        ContactApi.register(this);
        ConsentPages.register(this);
        CategoryApi.register(this);
        PaymentApi payments = PaymentApi.register(this);
        VerifyApi.register(this, payments);
        AccountApi.register(this, payments, ContactsApi.register(this));
        ExportApi.register(this);
        page("uploads/", (r, name) -> {
            Req.Upload u = store.uploads.get(name);
            return u == null ? null : new Reply(u.type, u.data);
        });
    }

    /** Starts a server on the port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code issued for the phone (also printed on the console), or null. */
    public synchronized String getLastVerifyCode(String phone) {
        return store.lastCodes.get(phone);
    }

    public synchronized List<Mail> getMails() {
        return new ArrayList<>(store.mails);
    }

    /** The export setting the user last saved, 0 if none. */
    public synchronized int getExportSetting(long userId) {
        return store.users.get(userId).exportSetting;
    }

    /** How many draft invoices, of any user, are not saved. */
    public synchronized long getUnsavedCount() {
        return store.invoices.values().stream().filter(i -> !i.saved).count();
    }

    public synchronized List<Feedback> getFeedback() {
        return new ArrayList<>(store.feedback);
    }

    /** The version check answers need_update below this version, need_force_update too if force. */
    public synchronized void setLatestVersion(String version, boolean force) {
        store.latestVersion = version;
        store.forceUpdate = force;
    }

    /** While on, the version check fails with the system-maintenance code. */
    public synchronized void setMaintenance(boolean maintenance) {
        store.maintenance = maintenance;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    // Registration, used by the area classes.
    void post(String path, boolean session, Api api) {
        routes.put(path, new Route(session, api));
    }

    /** The handler registered for a path, for an area that extends another's. */
    Api api(String path) {
        return routes.get(path).api;
    }

    void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> message(String text) {
        return map("message", text);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid colour PNG (category icons, sample invoice pictures). */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req(ex);
            Route route = routes.get(path);
            if (route != null) {
                send(ex, 200, "application/json; charset=utf-8", call(route, r));
                return;
            }
            String prefix = null;
            for (String p : pages.keySet()) {
                if (path.startsWith(p) && (prefix == null || p.length() > prefix.length())) prefix = p;
            }
            Reply reply = null;
            if (prefix != null && "GET".equals(ex.getRequestMethod())) {
                try {
                    synchronized (this) {
                        reply = pages.get(prefix).get(r, path.substring(prefix.length()));
                    }
                } catch (ApiError e) {
                    send(ex, 403, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (reply != null) {
                send(ex, 200, reply.type, reply.body);
            } else {
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(map("result", 0,
                        "message", "no such path: " + path, "error", NOT_PERMITTED)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] call(Route route, Req r) {
        Map<String, Object> envelope;
        try {
            if (route.session) r.user = store.sessionUser(r.opt("user_id"), r.opt("access_token"));
            envelope = map("result", 1, "response", route.api.call(r));
        } catch (ApiError e) {
            envelope = map("result", 0, "message", e.getMessage(), "error", e.code);
        } catch (Exception e) {
            e.printStackTrace();
            envelope = map("result", 0, "message", String.valueOf(e), "error", INTERNAL_ERROR);
        }
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
