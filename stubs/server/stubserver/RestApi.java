// Stands in for the conferencing server's REST interface (the calls of the app's ApiClient, under
// /api/rest/v1/), served from the Store. A refused call answers with an HTTP error status and
// {"errorCode": status, "errorInfo": message}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public class RestApi {
    public static final String PATH = "/api/rest/v1/";

    private final Store store;
    private final Gson gson = new Gson();

    private RestApi(Store store) {
        this.store = store;
    }

    public static void mount(StubServer server) {
        RestApi api = new RestApi(server.store);
        server.context(PATH, api::handle);
    }

    /** A refused call: the status and the message the app shows. */
    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().substring(PATH.length()).split("/");
            Object result;
            synchronized (store) {
                result = route(ex, ex.getRequestMethod(), p, query(ex));
            }
            if (result instanceof byte[]) {
                StubServer.send(ex, 200, "image/jpeg", (byte[]) result);
            } else {
                StubServer.send(ex, 200, "application/json", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Refused r) {
            sendError(ex, r.status, r.getMessage());
        } catch (RuntimeException e) {
            sendError(ex, 400, "bad request: " + e.getMessage());
        }
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", status);
        error.addProperty("errorInfo", message);
        StubServer.send(ex, status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object route(HttpExchange ex, String method, String[] p, Map<String, String> q) throws Refused, IOException {
        // the key names the call: numbers in the path become "*"
        StringBuilder key = new StringBuilder(method).append(' ');
        for (int i = 0; i < p.length; i++) {
            key.append(i > 0 ? "/" : "").append(p[i].matches("\\d+") ? "*" : p[i]);
        }
        String r = key.toString();
        if (r.equals("POST register")) {
            return register(body(ex));
        }
        if (r.equals("GET users/*/avatar")) {
            Store.User u = store.userById(Long.parseLong(p[1]));
            if (u == null || u.avatar == null) {
                throw new Refused(404, "no such avatar");
            }
            return u.avatar;
        }
        if (r.equals("GET license")) {
            // asked before login too (the splash screen's auto-login): no token
            return license();
        }
        Store.User me = store.userByToken(ex.getRequestHeaders().getFirst("token"));
        if (me == null) {
            throw new Refused(401, "invalid token");
        }
        switch (r) {
            case "GET contacts":
                return list(store.contacts, c -> c.ownerId == me.id, this::contact);
            case "POST contacts": {
                Store.User u = store.userById(body(ex).get("userId").getAsLong());
                if (u == null) {
                    throw new Refused(404, "no such user");
                }
                for (Store.Contact c : store.contacts) {
                    if (c.ownerId == me.id && c.userId == u.id) {
                        throw new Refused(409, "already a contact");
                    }
                }
                return contact(store.addContact(me.id, u.id));
            }
            case "DELETE contacts/*": {
                Store.Contact c = myContact(me, Integer.parseInt(p[1]));
                store.contacts.remove(c);
                for (Store.Group g : store.groups) {
                    g.contactIds.remove(Integer.valueOf(c.id));
                }
                return ok();
            }
            case "GET users": {
                String filter = q.getOrDefault("filter", "").toLowerCase(Locale.ROOT);
                int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
                JsonArray list = new JsonArray();
                for (Store.User u : store.users) {
                    if (list.size() < limit && (u.username.toLowerCase(Locale.ROOT).contains(filter)
                            || u.displayName.toLowerCase(Locale.ROOT).contains(filter) || u.callNumber.contains(filter))) {
                        list.add(user(u));
                    }
                }
                return list;
            }
            case "GET groups":
                return list(store.groups, g -> g.ownerId == me.id, this::group);
            case "GET groups/*":
                return group(myGroup(me, p[1]));
            case "PUT groups/*": {
                Store.Group g = myGroup(me, p[1]);
                String name = body(ex).get("name").getAsString().trim();
                if (name.isEmpty()) {
                    throw new Refused(400, "the group name is empty");
                }
                g.name = name;
                return group(g);
            }
            case "DELETE groups/*":
                store.groups.remove(myGroup(me, p[1]));
                return ok();
            case "POST groups/*/contacts": {
                Store.Group g = myGroup(me, p[1]);
                for (JsonElement id : body(ex).getAsJsonArray("contactIds")) {
                    Store.Contact c = myContact(me, id.getAsInt());
                    if (!g.contactIds.contains(c.id)) {
                        g.contactIds.add(c.id);
                    }
                }
                return ok();
            }
            case "DELETE groups/*/contacts/*": {
                Store.Group g = myGroup(me, p[1]);
                if (!g.contactIds.remove(Integer.valueOf(Integer.parseInt(p[3])))) {
                    throw new Refused(404, "no such group member");
                }
                return ok();
            }
            case "GET meetings": {
                long since = q.containsKey("since") ? Long.parseLong(q.get("since")) : -1;
                return list(store.meetings, m -> (m.applicantId == me.id || invited(m, me)) && m.lastModifiedTime > since,
                        m -> meeting(m, ex));
            }
            case "POST meetings": {
                Store.Meeting m = store.addMeeting(me.id);
                try {
                    setMeeting(m, me, body(ex));
                } catch (Refused e) {
                    store.meetings.remove(m);
                    throw e;
                }
                return meeting(m, ex);
            }
            case "PUT meetings/*": {
                Store.Meeting m = myMeeting(me, p[1]);
                setMeeting(m, me, body(ex));
                return meeting(m, ex);
            }
            case "DELETE meetings/*": {
                Store.Meeting m = myMeeting(me, p[1]);
                m.deleted = true;
                m.lastModifiedTime = System.currentTimeMillis();
                return ok();
            }
            case "POST meetings/*/terminate": {
                Store.Meeting m = myMeeting(me, p[1]);
                if (m.terminated) {
                    throw new Refused(409, "the meeting has ended");
                }
                m.terminated = true;
                m.inCall.clear();
                m.lastModifiedTime = System.currentTimeMillis();
                return ok();
            }
            case "GET meetings/number/*/participants": {
                Store.Meeting m = meetingByNumber(p[2]);
                JsonArray list = new JsonArray();
                for (String number : m.inCall) {
                    Store.User u = store.userByNumber(number);
                    JsonObject o = new JsonObject();
                    o.addProperty("name", u != null ? u.displayName : number);
                    o.addProperty("sipUserName", number);
                    o.addProperty("videoMode", true);
                    list.add(o);
                }
                return list;
            }
            case "GET meetings/number/*/manage": {
                Store.Meeting m = meetingByNumber(p[2]);
                JsonObject o = new JsonObject();
                o.addProperty("controllable", m.applicantId == me.id);
                return o;
            }
            case "GET acs_token": {
                String number = q.getOrDefault("callNumber", "").split("\\*")[0];
                if (store.meetingByNumber(number) == null && store.userByNumber(number) == null) {
                    throw new Refused(404, "no such meeting or user: " + number);
                }
                String host = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
                JsonObject o = new JsonObject();
                o.addProperty("acsJsonWebToken", UUID.randomUUID().toString());
                o.addProperty("internalEdgeIp", host);
                o.addProperty("externalEdgeIp", host);
                return o;
            }
            case "GET app_version":
            case "GET app_version/latest": {
                JsonObject o = new JsonObject();
                o.addProperty("version", store.appVersion);
                o.addProperty("packageName", store.appVersion);
                o.addProperty("downloadUrl", store.appDownloadUrl);
                o.addProperty("description", store.appDescription);
                o.addProperty("publishTime", 0L);
                o.addProperty("urgentUpgrade", false);
                return o;
            }
            default:
                throw new Refused(404, "no such call: " + method + " " + String.join("/", p));
        }
    }

    /** The server's version and the feature switches the app follows. */
    private Object license() {
        JsonObject features = new JsonObject();
        features.addProperty("passwordEncryptionWithAES", false);
        features.addProperty("enableChangePassword", true);
        features.addProperty("enableConfCtrlInCall", true);
        JsonObject o = new JsonObject();
        o.addProperty("version", "2.3.0");
        o.addProperty("status", "valid");
        o.add("featureControl", features);
        return o;
    }

    private Object register(JsonObject req) throws Refused {
        String username = req.has("username") ? req.get("username").getAsString().trim() : "";
        String password = req.has("password") ? req.get("password").getAsString() : "";
        if (username.isEmpty() || password.isEmpty()) {
            throw new Refused(400, "user name and password are required");
        }
        if (store.userByName(username) != null) {
            throw new Refused(409, "the user name is taken");
        }
        String displayName = req.has("displayName") ? req.get("displayName").getAsString() : username;
        store.addUser(username, password, displayName);
        return ok();
    }

    private void setMeeting(Store.Meeting m, Store.User me, JsonObject req) throws Refused {
        String name = req.has("name") && !req.get("name").isJsonNull() ? req.get("name").getAsString().trim() : "";
        long duration = req.has("duration") ? req.get("duration").getAsLong() : 0;
        if (name.isEmpty()) {
            throw new Refused(400, "the meeting name is empty");
        }
        if (duration <= 0) {
            throw new Refused(400, "the duration must be positive");
        }
        m.contactIds.clear();
        if (req.has("contactIds") && !req.get("contactIds").isJsonNull()) {
            for (JsonElement id : req.getAsJsonArray("contactIds")) {
                m.contactIds.add(myContact(me, id.getAsInt()).id);
            }
        }
        m.name = name;
        m.startTime = req.get("startTime").getAsLong();
        m.duration = duration;
        m.password = text(req, "confPassword");
        m.remarks = text(req, "remarks");
        if (req.has("layout") && !req.get("layout").isJsonNull()) {
            m.layout = req.get("layout").getAsString();
        }
        if (req.has("groupId")) {
            m.groupId = req.get("groupId").getAsInt();
        }
        m.lastModifiedTime = System.currentTimeMillis();
    }

    private boolean invited(Store.Meeting m, Store.User u) {
        for (int id : m.contactIds) {
            Store.Contact c = store.contact(m.applicantId, id);
            if (c != null && c.userId == u.id) {
                return true;
            }
        }
        return false;
    }

    private Store.Contact myContact(Store.User me, int id) throws Refused {
        Store.Contact c = store.contact(me.id, id);
        if (c == null) {
            throw new Refused(404, "no such contact: " + id);
        }
        return c;
    }

    private Store.Group myGroup(Store.User me, String id) throws Refused {
        Store.Group g = store.group(me.id, Integer.parseInt(id));
        if (g == null) {
            throw new Refused(404, "no such group: " + id);
        }
        return g;
    }

    /** Only the applicant changes a meeting. */
    private Store.Meeting myMeeting(Store.User me, String id) throws Refused {
        Store.Meeting m = store.meetingById(Long.parseLong(id));
        if (m == null) {
            throw new Refused(404, "no such meeting: " + id);
        }
        if (m.applicantId != me.id) {
            throw new Refused(403, "only the applicant may change the meeting");
        }
        return m;
    }

    private Store.Meeting meetingByNumber(String number) throws Refused {
        Store.Meeting m = store.meetingByNumber(number);
        if (m == null) {
            throw new Refused(404, "no such meeting: " + number);
        }
        return m;
    }

    private JsonObject user(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.username);
        o.addProperty("displayName", u.displayName);
        o.addProperty("callNumber", u.callNumber);
        o.addProperty("cellphone", u.cellphone);
        o.addProperty("email", u.email);
        if (u.avatar != null) {
            o.addProperty("imageURL", PATH + "users/" + u.id + "/avatar");
        }
        return o;
    }

    private JsonObject contact(Store.Contact c) {
        Store.User u = store.userById(c.userId);
        JsonObject o = user(u);
        o.addProperty("id", c.id);
        o.addProperty("userId", u.id);
        o.addProperty("name", u.displayName);
        o.addProperty("userName", u.username);
        o.addProperty("lastModifiedTime", c.lastModifiedTime);
        return o;
    }

    /** The owner's contacts of the ids (those that still exist). */
    private JsonArray contacts(long ownerId, List<Integer> contactIds) {
        JsonArray list = new JsonArray();
        for (int id : contactIds) {
            Store.Contact c = store.contact(ownerId, id);
            if (c != null) {
                list.add(contact(c));
            }
        }
        return list;
    }

    private JsonObject group(Store.Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("userId", g.ownerId);
        o.add("contacts", contacts(g.ownerId, g.contactIds));
        return o;
    }

    /** Status: DELETED, FINISHED (terminated or past its end), ONGOING (now in its time) or APPROVED. */
    private JsonObject meeting(Store.Meeting m, HttpExchange ex) {
        long now = System.currentTimeMillis();
        String status = m.deleted ? "DELETED"
                : m.terminated || now >= m.startTime + m.duration ? "FINISHED"
                : now >= m.startTime ? "ONGOING" : "APPROVED";
        Store.User applicant = store.userById(m.applicantId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("startTime", m.startTime);
        o.addProperty("duration", m.duration);
        o.addProperty("layout", m.layout);
        o.addProperty("remarks", m.remarks);
        o.addProperty("status", status);
        o.addProperty("maxBandwidth", m.maxBandwidth);
        o.addProperty("groupId", m.groupId);
        o.addProperty("confPassword", m.password);
        o.addProperty("numericId", Integer.parseInt(m.number));
        o.addProperty("confType", "SCHEDULED");
        o.addProperty("lastModifiedTime", m.lastModifiedTime);
        o.addProperty("owner", applicant.displayName);
        o.addProperty("url", "https://" + ex.getRequestHeaders().getFirst("Host") + "/meeting/" + m.number);
        o.add("applicant", user(applicant));
        o.add("contacts", contacts(m.applicantId, m.contactIds));
        o.add("users", new JsonArray());
        o.add("endpoints", new JsonArray());
        return o;
    }

    /** The items that pass the test, each as JSON. */
    private static <T> JsonArray list(List<T> items, Predicate<T> test, Function<T, JsonObject> json) {
        JsonArray list = new JsonArray();
        for (T item : items) {
            if (test.test(item)) {
                list.add(json.apply(item));
            }
        }
        return list;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        return o;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
