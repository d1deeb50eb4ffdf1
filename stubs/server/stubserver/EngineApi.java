// Stand-in for the conferencing server's engine side: the account, password, profile, feedback,
// SIP registration and call signalling calls (/engine/*) that the media engine stand-in
// (ev.common.EVEngine) makes. The server is the far end of every call: a user's or a meeting's
// number connects at once. placeCall rings a logged-in user, who picks it up by polling.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EngineApi implements HttpHandler {

    // error codes as the app's ErrorCodeNumber names them
    static final int INVALID_TOKEN = 1010;
    static final int INVALID_USERNAME_PASSWORD = 2000;
    static final int CALL_PASSWORD_EMPTY_OR_WRONG = 2015;
    static final int INVALID_ARGUMENT = 6600;
    static final int ERROR_PASSWORD = 6601;
    static final int MEETING_NOT_EXIST = 6606;

    // the password policy the server enforces on a change
    static final int MIN_LENGTH = 6;
    static final int MAX_LENGTH = 16;
    static final int TYPE_COUNT = 2;
    static final String SPECIAL_CHARS = "~!@#$%^&*()_+-=.,?";

    /** The engine's password key (see EVEngine.PASSWORD_KEY). */
    private static final byte[] PASSWORD_KEY = "EVStandInPwdKey!".getBytes(StandardCharsets.UTF_8);

    private final StubServer server;
    private final Store store;
    /** The calls ringing or connected, by id, with what ending one undoes (leaving a meeting). */
    private final Map<String, Runnable> calls = new HashMap<>();
    private final Map<Long, List<JsonObject>> events = new HashMap<>();
    /** Feedback uploads received: description, contact, version and files (name, base64 data). */
    public final List<JsonObject> feedbacks = new ArrayList<>();

    private static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    EngineApi(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.context("/engine/", this);
    }

    /** Rings the logged-in user as a peer dialling him; returns the call's id. */
    public String placeCall(String username, String fromName, String fromNumber, boolean video) {
        Store.User user = loggedIn(username);
        String callId = newCall(() -> { });
        JsonObject event = event("incoming", callId);
        event.addProperty("peer", fromName);
        event.addProperty("number", fromNumber);
        event.addProperty("video", video);
        queue(user, event);
        return callId;
    }

    /** Whether the call is still ringing or connected. */
    public synchronized boolean isOpen(String callId) {
        return calls.containsKey(callId);
    }

    /**
     * A participant of the user's call starts (enabled) or stops sharing: stream "Content" for
     * shared content, "WhiteBoard" for the whiteboard. The engine reports it while in a call.
     */
    public void startContent(String username, String stream, boolean enabled) {
        Store.User user = loggedIn(username);
        JsonObject event = event("content", "");
        event.addProperty("stream", stream);
        event.addProperty("enabled", enabled);
        queue(user, event);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            switch (route) {
                case "GET /engine/feature": {
                    JsonObject r = new JsonObject();
                    r.addProperty("passwordEncryptionWithAES", false);
                    send(ex, 200, r);
                    break;
                }
                case "POST /engine/login":
                    send(ex, 200, login(body(ex)));
                    break;
                case "POST /engine/logout": {
                    Store.User user = auth(ex);
                    synchronized (store) {
                        user.token = null;
                    }
                    synchronized (this) {
                        events.remove(user.id);
                    }
                    send(ex, 200, new JsonObject());
                    break;
                }
                case "POST /engine/sip/register": {
                    auth(ex);
                    JsonObject r = new JsonObject();
                    r.addProperty("internalServer", "127.0.0.1:" + server.port());
                    r.addProperty("externalServer", "127.0.0.1:" + server.port());
                    r.addProperty("transProtocol", "tls");
                    r.addProperty("useInternalServer", true);
                    send(ex, 200, r);
                    break;
                }
                case "GET /engine/password/policy": {
                    JsonObject r = new JsonObject();
                    r.addProperty("minLength", MIN_LENGTH);
                    r.addProperty("maxLength", MAX_LENGTH);
                    r.addProperty("typeCount", TYPE_COUNT);
                    r.addProperty("specialChars", SPECIAL_CHARS);
                    send(ex, 200, r);
                    break;
                }
                case "POST /engine/password/validate": {
                    JsonObject r = new JsonObject();
                    r.addProperty("result", checkPassword(string(body(ex), "password")));
                    send(ex, 200, r);
                    break;
                }
                case "POST /engine/password/change":
                    changePassword(auth(ex), body(ex));
                    send(ex, 200, new JsonObject());
                    break;
                case "POST /engine/user/displayname": {
                    Store.User user = auth(ex);
                    String name = string(body(ex), "displayName");
                    if (name.trim().isEmpty()) {
                        throw new ApiError(400, INVALID_ARGUMENT, "Empty display name");
                    }
                    synchronized (store) {
                        user.displayName = name;
                    }
                    send(ex, 200, new JsonObject());
                    break;
                }
                case "PUT /engine/user/avatar": {
                    Store.User user = auth(ex);
                    byte[] image = ex.getRequestBody().readAllBytes();
                    synchronized (store) {
                        user.avatar = image;
                    }
                    send(ex, 200, new JsonObject());
                    break;
                }
                case "GET /engine/user/avatar": {
                    byte[] image = auth(ex).avatar;
                    if (image == null) {
                        throw new ApiError(404, 404, "No avatar");
                    }
                    StubServer.send(ex, 200, "image/jpeg", image);
                    break;
                }
                case "POST /engine/feedback": {
                    JsonObject feedback = body(ex);
                    synchronized (this) {
                        feedbacks.add(feedback);
                    }
                    send(ex, 200, new JsonObject());
                    break;
                }
                case "POST /engine/call/dial":
                    send(ex, 200, dial(ex, body(ex)));
                    break;
                case "POST /engine/call/accept":
                    if (!isOpen(string(body(ex), "callId"))) {
                        throw new ApiError(404, MEETING_NOT_EXIST, "The call has ended");
                    }
                    send(ex, 200, new JsonObject());
                    break;
                case "POST /engine/call/hangup":
                case "POST /engine/call/decline":
                    Runnable leave;
                    synchronized (this) {
                        leave = calls.remove(string(body(ex), "callId"));
                    }
                    if (leave != null) {
                        leave.run();
                    }
                    send(ex, 200, new JsonObject());
                    break;
                case "POST /engine/call/place": {
                    // rings a logged-in user from outside the app (a manual run of the stand-in)
                    JsonObject b = body(ex);
                    String callId;
                    try {
                        callId = placeCall(string(b, "to"), string(b, "from"), string(b, "number"),
                                !b.has("video") || b.get("video").getAsBoolean());
                    } catch (IllegalStateException e) {
                        throw new ApiError(404, INVALID_ARGUMENT, e.getMessage());
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("callId", callId);
                    send(ex, 200, r);
                    break;
                }
                case "GET /engine/poll": {
                    Store.User user = auth(ex);
                    JsonArray list = new JsonArray();
                    synchronized (this) {
                        List<JsonObject> queued = events.remove(user.id);
                        if (queued != null) {
                            queued.forEach(list::add);
                        }
                    }
                    JsonObject r = new JsonObject();
                    r.add("events", list);
                    send(ex, 200, r);
                    break;
                }
                default:
                    throw new ApiError(404, 404, "No such call: " + route);
            }
        } catch (ApiError e) {
            JsonObject r = new JsonObject();
            r.addProperty("code", e.code);
            r.addProperty("msg", e.getMessage());
            send(ex, e.status, r);
        } catch (RuntimeException e) {
            JsonObject r = new JsonObject();
            r.addProperty("code", 1999);
            r.addProperty("msg", e.toString());
            send(ex, 500, r);
        } finally {
            ex.close();
        }
    }

    private JsonObject login(JsonObject body) throws ApiError {
        String username = string(body, "username");
        String password = string(body, "password");
        Store.User user = store.userByName(username);
        // a registered user's password is kept as the SHA-1 the app sent (Store.User.password)
        if (user == null || !(password.equals(Store.sha1(user.password)) || password.equals(user.password) || password.equals(aes(user.password)))) {
            throw new ApiError(401, INVALID_USERNAME_PASSWORD, "Invalid username or password");
        }
        JsonObject r = new JsonObject();
        synchronized (store) {
            user.token = UUID.randomUUID().toString();
            r.addProperty("token", user.token);
            r.addProperty("userId", user.id);
            r.addProperty("username", user.username);
            r.addProperty("displayName", user.displayName);
            r.addProperty("cellphone", user.cellphone);
            r.addProperty("telephone", "");
            r.addProperty("email", user.email);
            r.addProperty("callNumber", user.callNumber);
            // a user's own number is his meeting room too
            r.addProperty("vmr", user.callNumber);
            r.addProperty("appServerType", store.appServerType);
            r.addProperty("urlSuffixForMobile", "/mobile/");
            r.addProperty("passwordChangeRequired", user.passwordChangeRequired);
        }
        return r;
    }

    private void changePassword(Store.User user, JsonObject body) throws ApiError {
        String oldPassword = readAes(string(body, "oldPassword"));
        String newPassword = readAes(string(body, "newPassword"));
        synchronized (store) {
            if (!user.checkPassword(oldPassword)) {
                throw new ApiError(400, ERROR_PASSWORD, "Wrong password");
            }
            String result = checkPassword(newPassword);
            if (!"PASS_CHECK".equals(result)) {
                throw new ApiError(400, INVALID_ARGUMENT, result);
            }
            user.password = newPassword;
            user.passwordChangeRequired = false;
        }
    }

    /** The ValidatePwdEvent names: PASS_CHECK or the first rule the password breaks. */
    static String checkPassword(String password) {
        if (password.length() < MIN_LENGTH) {
            return "BREAK_MINLENGTH";
        }
        if (password.length() > MAX_LENGTH) {
            return "BREAK_MAXLENGTH";
        }
        boolean lower = false, upper = false, digit = false, special = false;
        for (char c : password.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (SPECIAL_CHARS.indexOf(c) >= 0) {
                special = true;
            } else {
                return "BREAK_SPECIALCHARS";
            }
        }
        int types = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
        return types < TYPE_COUNT ? "BREAK_TYPECOUNT" : "PASS_CHECK";
    }

    /** A meeting's number joins the meeting, a user's number calls him; anonymous callers may dial too. */
    private JsonObject dial(HttpExchange ex, JsonObject body) throws ApiError {
        String number = string(body, "number");
        String password = string(body, "password");
        Store.User caller = ex.getRequestHeaders().getFirst("Authorization") != null ? auth(ex) : null;
        JsonObject r = new JsonObject();
        Runnable leave = () -> { };
        Store.Meeting meeting = store.meetingByNumber(number);
        Store.User user = meeting == null ? store.userByNumber(number) : null;
        if (meeting != null) {
            if (meeting.password != null && !meeting.password.isEmpty() && !meeting.password.equals(password)) {
                throw new ApiError(403, CALL_PASSWORD_EMPTY_OR_WRONG, "Meeting password empty or wrong");
            }
            r.addProperty("peer", meeting.name);
            r.addProperty("type", "SvcCallConf");
            // the caller is in the meeting until he hangs up (an anonymous one by his name)
            String party = caller != null ? caller.callNumber : string(body, "displayName");
            meeting.inCall.add(party);
            leave = () -> meeting.inCall.remove(party);
        } else if (user != null) {
            r.addProperty("peer", user.displayName);
            r.addProperty("type", "SvcCallP2P");
        } else {
            throw new ApiError(404, MEETING_NOT_EXIST, "Number " + number + " does not exist");
        }
        r.addProperty("callId", newCall(leave));
        return r;
    }

    private synchronized String newCall(Runnable leave) {
        String callId = UUID.randomUUID().toString();
        calls.put(callId, leave);
        return callId;
    }

    private Store.User loggedIn(String username) {
        Store.User user = store.userByName(username);
        if (user == null || user.token == null) {
            throw new IllegalStateException(username + " is not logged in");
        }
        return user;
    }

    private Store.User auth(HttpExchange ex) throws ApiError {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        Store.User user = token != null ? store.userByToken(token) : null;
        if (user == null) {
            throw new ApiError(401, INVALID_TOKEN, "Invalid token");
        }
        return user;
    }

    private synchronized void queue(Store.User user, JsonObject event) {
        events.computeIfAbsent(user.id, id -> new ArrayList<>()).add(event);
    }

    private static JsonObject event(String type, String callId) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("callId", callId);
        return event;
    }

    private static JsonObject body(HttpExchange ex) throws IOException, ApiError {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, INVALID_ARGUMENT, "Bad JSON");
        }
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        StubServer.send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String aes(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PASSWORD_KEY, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAes(String encrypted) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASSWORD_KEY, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(400, INVALID_ARGUMENT, "Unreadable password");
        }
    }
}
