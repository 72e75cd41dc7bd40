// Stand-in for the app's server (state): users, sessions, verify codes, projects, invoices,
// image entries and uploaded files, recorded mails and feedback, all in memory, and the JSON form
// of each model the app parses. Dates are epoch seconds.
package stubserver;

import com.google.gson.JsonArray;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static stubserver.StubServer.AUTH_FAIL;
import static stubserver.StubServer.CUSTOMIZE_MESSAGE;
import static stubserver.StubServer.PROJECT_NOT_EXISTS;
import static stubserver.StubServer.VERIFY_CODE_EXPIRED;
import static stubserver.StubServer.map;

final class Store {
    static final class User {
        long id;
        String name = "", avatarUrl = "", email = "", phone, snsUid, unionId, deviceId, deviceType;
        int snsType, gender, exportSetting;
    }

    static final class Project {
        long id, userId;
        String name;
        int type; // ProjectType: 1 normal, 2 default
    }

    static final class Entry {
        long id, userId;
        String path, hash;
        Integer width, height;
    }

    static final class Invoice {
        long id, userId, projectId, entryId, date, createdAt, consumeType, repeatOf;
        double amount;
        String type, invoiceType;
        JsonArray detail = new JsonArray(), regions = new JsonArray();
        boolean saved;
    }

    private static final class Session {
        final long userId;
        final String deviceId;

        Session(long userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    /** Consumption categories: id, name, icon key, colour. Icons are icon key + ".png". */
    static final Object[][] CATEGORIES = {
            {1L, "Food", "food", 0xE57373}, {2L, "Transport", "transport", 0x64B5F6},
            {3L, "Lodging", "lodging", 0x9575CD}, {4L, "Office", "office", 0x4DB6AC},
            {5L, "Communication", "communication", 0xFFB74D}, {6L, "Entertainment", "entertainment", 0xF06292},
            {7L, "Shopping", "shopping", 0xAED581}, {8L, "Other", "other", 0x90A4AE}};
    static final long DEFAULT_CATEGORY = 8;
    static final long CODE_LIFETIME = 10 * 60;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Device id to its visitor user. */
    final Map<String, Long> visitors = new HashMap<>();
    final Map<Long, Project> projects = new LinkedHashMap<>();
    final Map<Long, Invoice> invoices = new LinkedHashMap<>();
    final Map<Long, Entry> entries = new HashMap<>();
    final Map<String, Req.Upload> uploads = new HashMap<>();
    /** Phone to its valid code and the code's expiry (seconds). */
    private final Map<String, Object[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<StubServer.Mail> mails = new ArrayList<>();
    final List<StubServer.Feedback> feedback = new ArrayList<>();
    /** Categories users created (CategoryApi): id to {id, name, icon key, colour}, as CATEGORIES. */
    final Map<Long, Object[]> customCategories = new HashMap<>();
    /** A user's category ids in the user's order, and those hidden (CategoryApi). */
    final Map<Long, List<Long>> categoryOrder = new HashMap<>();
    final Map<Long, Set<Long>> hiddenCategories = new HashMap<>();
    /** Invoice id to its verification (VerifyApi). */
    final Map<Long, VerifyApi.Verification> verifications = new HashMap<>();
    String latestVersion = "1.2.0";
    boolean forceUpdate, maintenance;

    long newId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // Users and sessions

    /** A new user, with the default project the app shows first and keeps from editing. */
    User newUser(String deviceId) {
        User u = new User();
        u.id = newId();
        u.deviceId = deviceId;
        u.name = "User " + u.id;
        users.put(u.id, u);
        newProject(u.id, "Default", 2);
        return u;
    }

    User findUser(Predicate<User> test) {
        for (User u : users.values()) if (test.test(u)) return u;
        return null;
    }

    /** The device's visitor becomes a registered user (keeping its invoices), else a new user. */
    User claimVisitor(String deviceId) {
        Long id = visitors.remove(deviceId);
        return id != null ? users.get(id) : newUser(deviceId);
    }

    /** A new token for the user on this device; the device's earlier token for the user ends. */
    Map<String, Object> login(User u, String deviceId) {
        sessions.values().removeIf(s -> s.userId == u.id && deviceId.equals(s.deviceId));
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u.id, deviceId));
        u.deviceId = deviceId;
        return map("user_session", map("user_id", u.id, "access_token", token), "user", userJson(u));
    }

    void logout(String token) {
        sessions.remove(token);
    }

    /** Removes the user with everything the user has here; the user's sessions end. */
    void removeUser(User u) {
        sessions.values().removeIf(s -> s.userId == u.id);
        visitors.values().removeIf(id -> id == u.id);
        delete(i -> i.userId == u.id);
        entries.values().removeIf(e -> e.userId == u.id);
        projects.values().removeIf(p -> p.userId == u.id);
        List<Long> own = categoryOrder.remove(u.id);
        if (own != null) customCategories.keySet().removeAll(own);
        hiddenCategories.remove(u.id);
        verifications.keySet().retainAll(invoices.keySet());
        users.remove(u.id);
    }

    User sessionUser(String userId, String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || !String.valueOf(s.userId).equals(userId)) {
            throw new StubServer.ApiError(AUTH_FAIL, "not logged in, or the session has ended");
        }
        return users.get(s.userId);
    }

    /** A random 4 to 6 digit code for the phone, printed on the console. */
    String issueCode(String phone) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        codes.put(phone, new Object[]{code.toString(), now() + CODE_LIFETIME});
        lastCodes.put(phone, code.toString());
        System.out.println("[stub server] verify code for " + phone + ": " + code);
        return code.toString();
    }

    /** Accepts the phone's current code once; a wrong or old code is the verify-code error. */
    void useCode(String phone, String code) {
        Object[] valid = codes.get(phone);
        if (valid == null || (Long) valid[1] < now() || !valid[0].equals(code.trim())) {
            throw new StubServer.ApiError(VERIFY_CODE_EXPIRED, "wrong or expired verify code");
        }
        codes.remove(phone);
    }

    // Projects

    Project newProject(long userId, String name, int type) {
        Project p = new Project();
        p.id = newId();
        p.userId = userId;
        p.name = name;
        p.type = type;
        projects.put(p.id, p);
        return p;
    }

    Project project(User u, long id) {
        Project p = projects.get(id);
        if (p == null || p.userId != u.id) throw new StubServer.ApiError(PROJECT_NOT_EXISTS, "no such project: " + id);
        return p;
    }

    Project defaultProject(User u) {
        for (Project p : projects.values()) if (p.userId == u.id && p.type == 2) return p;
        return newProject(u.id, "Default", 2);
    }

    void checkUniqueName(User u, String name, long exceptId) {
        for (Project p : projects.values()) {
            if (p.userId == u.id && p.id != exceptId && p.name.equalsIgnoreCase(name)) {
                throw new StubServer.ApiError(CUSTOMIZE_MESSAGE, "a project named \"" + name + "\" already exists");
            }
        }
    }

    List<Project> projectsOf(User u) {
        List<Project> list = new ArrayList<>();
        for (Project p : projects.values()) if (p.userId == u.id && p.type == 2) list.add(p);
        for (Project p : projects.values()) if (p.userId == u.id && p.type != 2) list.add(p);
        return list;
    }

    // Invoices and entries

    Invoice newInvoice(User u) {
        Invoice i = new Invoice();
        i.id = newId();
        i.userId = u.id;
        i.date = i.createdAt = now();
        i.type = "10900";
        i.invoiceType = "General";
        i.consumeType = DEFAULT_CATEGORY;
        invoices.put(i.id, i);
        return i;
    }

    Invoice invoice(User u, long id) {
        Invoice i = invoices.get(id);
        if (i == null || i.userId != u.id) throw Req.invalid("no such invoice: " + id);
        return i;
    }

    /** The user's saved invoices, of one project when projectId is given. */
    List<Invoice> saved(User u, Long projectId) {
        List<Invoice> list = new ArrayList<>();
        for (Invoice i : invoices.values()) {
            if (i.userId == u.id && i.saved && (projectId == null || i.projectId == projectId)) list.add(i);
        }
        return list;
    }

    void markSaved(User u, Invoice i) {
        i.saved = true;
        if (i.projectId == 0) i.projectId = defaultProject(u).id;
    }

    void delete(Predicate<Invoice> test) {
        for (Iterator<Invoice> it = invoices.values().iterator(); it.hasNext(); ) {
            if (test.test(it.next())) it.remove();
        }
    }

    /** Keeps the bytes as an upload served back at GET uploads/<name>; answers that path. */
    String upload(Req.Upload file) {
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String type = file.type.startsWith("image/") ? file.type : ext.equals(".png") ? "image/png" : "image/jpeg";
        String stored = "f" + newId() + ext;
        uploads.put(stored, new Req.Upload(stored, type, file.data));
        return "uploads/" + stored;
    }

    Entry newEntry(User u, Req.Upload file) {
        Entry e = new Entry();
        e.id = newId();
        e.userId = u.id;
        e.path = upload(file);
        try {
            e.hash = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(file.data)).toString(16);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
            if (image != null) {
                e.width = image.getWidth();
                e.height = image.getHeight();
            }
        } catch (Exception ignored) {
            // not a readable image: kept without a size
        }
        entries.put(e.id, e);
        return e;
    }

    Entry entry(User u, long id) {
        Entry e = entries.get(id);
        if (e == null || e.userId != u.id) throw Req.invalid("no such item entry: " + id);
        return e;
    }

    /** The id of a saved invoice of the user with the same picture, or 0. */
    long repeatOf(Invoice draft) {
        Entry e = entries.get(draft.entryId);
        if (e == null || e.hash == null) return 0;
        for (Invoice i : invoices.values()) {
            Entry other = entries.get(i.entryId);
            if (i.saved && i.userId == draft.userId && other != null && e.hash.equals(other.hash)) return i.id;
        }
        return 0;
    }

    static Object[] category(long id) {
        for (Object[] c : CATEGORIES) if ((Long) c[0] == id) return c;
        return category(DEFAULT_CATEGORY);
    }

    // Dates: month boundaries in the server's time zone, as the app groups by local month.

    static long monthStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static long nextMonth(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthStart(seconds) * 1000);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() / 1000;
    }

    // JSON of the models (keys as the app's model classes parse them)

    Map<String, Object> userJson(User u) {
        return map("id", u.id, "avatar_url", u.avatarUrl, "name", u.name, "sns_type", u.snsType,
                "email", u.email, "phone", u.phone, "gender", u.gender, "sns_uid", u.snsUid,
                "union_id", u.unionId, "device_id", u.deviceId, "device_type", u.deviceType);
    }

    /** A category of the catalogue or one a user created; unknown ids are the default one. */
    Object[] categoryRow(long id) {
        Object[] c = customCategories.get(id);
        return c != null ? c : category(id);
    }

    Map<String, Object> categoryJson(long id) {
        Object[] c = categoryRow(id);
        return map("id", c[0], "name", c[1], "icon", c[2] + ".png", "icon_press", c[2] + "_press.png");
    }

    Map<String, Object> entryJson(long id, String base) {
        Entry e = entries.get(id);
        if (e == null) return null;
        return map("id", e.id, "path", e.path, "url", base + e.path, "thumbnail_url", base + e.path,
                "width", e.width == null ? null : e.width.doubleValue(),
                "height", e.height == null ? null : e.height.doubleValue());
    }

    /** A project with its saved invoices' count, total, id list and the latest picture. */
    Map<String, Object> projectJson(Project p, String base) {
        List<Invoice> list = saved(users.get(p.userId), p.id);
        double total = 0;
        long latestEntry = 0;
        for (Invoice i : list) {
            total += i.amount;
            if (i.entryId != 0) latestEntry = i.entryId;
        }
        return map("id", p.id, "name", p.name, "project_type", p.type, "invoice_count", (long) list.size(),
                "total_amount", total, "image", entryJson(latestEntry, base), "invoice_id_list", idList(list));
    }

    Map<String, Object> invoiceJson(Invoice i, String base) {
        Project p = projects.get(i.projectId);
        return VerifyApi.withVerification(this, i, map("id", i.id, "user_id", i.userId, "amount", i.amount, "date", i.date,
                "image", entryJson(i.entryId, base), "type", i.type, "consume_type", categoryJson(i.consumeType),
                "detail_id", i.id, "invoice_type", i.invoiceType,
                "project", p == null ? null : map("id", p.id, "name", p.name, "project_type", p.type),
                "created_at", i.createdAt, "repeat_invoice_id", i.repeatOf, "invoice_detail", i.detail, "regions", i.regions,
                "table", DetailTable.of(i)));
    }

    List<Map<String, Object>> invoicesJson(List<Invoice> list, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Invoice i : list) out.add(invoiceJson(i, base));
        return out;
    }

    /** Ids as the app reads them: "[12,34]". */
    static String idList(List<Invoice> list) {
        StringBuilder s = new StringBuilder("[");
        for (Invoice i : list) s.append(s.length() > 1 ? "," : "").append(i.id);
        return s.append(']').toString();
    }
}
