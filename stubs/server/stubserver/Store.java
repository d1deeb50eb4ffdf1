// Stands in for the conferencing server's data: its users, their contacts, contact groups and
// meetings, kept in memory and seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Store {

    public static class User {
        public long id;
        /**
         * The password as it was set: plain text for seeded users, the SHA-1 hex the app sends
         * for registered ones; checkPassword accepts the plain text either way.
         */
        public String username, password, displayName, callNumber, email, cellphone, token;
        public boolean passwordChangeRequired;
        public byte[] avatar;

        public boolean checkPassword(String plain) {
            return plain != null && (plain.equals(password) || sha1(plain).equals(password));
        }
    }

    /** A contact of owner: the user it points at. */
    public static class Contact {
        public int id;
        public long ownerId, userId;
        public long lastModifiedTime;
    }

    public static class Group {
        public int id;
        public long ownerId;
        public String name;
        public final List<Integer> contactIds = new ArrayList<>();
    }

    public static class Meeting {
        public long id;
        /** number: the meeting's call number (numericId); password: the one to join it. */
        public String name, number, password;
        public long applicantId;
        public long startTime, duration, lastModifiedTime;
        public String layout = "0X0", remarks = "";
        public int maxBandwidth, groupId = -1;
        /** Contacts of the applicant that are invited. */
        public final List<Integer> contactIds = new ArrayList<>();
        public boolean deleted, terminated;
        /** Call numbers of the parties in the meeting now; the call signalling keeps it. */
        public final Set<String> inCall = ConcurrentHashMap.newKeySet();
    }

    public final List<User> users = new ArrayList<>();
    public final List<Contact> contacts = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Meeting> meetings = new ArrayList<>();
    public String appVersion, appDownloadUrl, appDescription;
    /** What the engine login reports as the server type: "CCM" shows the web pages of the meetings and contacts tabs, "" the native lists. */
    public String appServerType = "";
    private int nextId = 1;

    public synchronized User userByName(String username) {
        return first(users, u -> u.username.equals(username));
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return first(users, u -> token.equals(u.token));
    }

    public synchronized User userByNumber(String callNumber) {
        return first(users, u -> u.callNumber.equals(callNumber));
    }

    public synchronized User userById(long id) {
        return first(users, u -> u.id == id);
    }

    /** A meeting that is neither deleted nor terminated. */
    public synchronized Meeting meetingByNumber(String number) {
        return first(meetings, m -> m.number.equals(number) && !m.deleted && !m.terminated);
    }

    public synchronized Meeting meetingById(long id) {
        return first(meetings, m -> m.id == id && !m.deleted);
    }

    public synchronized Contact contact(long ownerId, int contactId) {
        return first(contacts, c -> c.id == contactId && c.ownerId == ownerId);
    }

    public synchronized Group group(long ownerId, int groupId) {
        return first(groups, g -> g.id == groupId && g.ownerId == ownerId);
    }

    public synchronized User addUser(String username, String password, String displayName) {
        User u = new User();
        u.id = nextId++;
        u.username = username;
        u.password = password;
        u.displayName = displayName;
        int number = 1001;
        while (userByNumber(String.valueOf(number)) != null) {
            number++;
        }
        u.callNumber = String.valueOf(number);
        users.add(u);
        return u;
    }

    public synchronized Contact addContact(long ownerId, long userId) {
        Contact c = new Contact();
        c.id = nextId++;
        c.ownerId = ownerId;
        c.userId = userId;
        c.lastModifiedTime = System.currentTimeMillis();
        contacts.add(c);
        return c;
    }

    public synchronized Group addGroup(long ownerId, String name) {
        Group g = new Group();
        g.id = nextId++;
        g.ownerId = ownerId;
        g.name = name;
        groups.add(g);
        return g;
    }

    /** A new meeting with a free five-digit number. */
    public synchronized Meeting addMeeting(long applicantId) {
        Meeting m = new Meeting();
        m.id = nextId++;
        m.applicantId = applicantId;
        int number = 20001;
        while (numberTaken(String.valueOf(number))) {
            number++;
        }
        m.number = String.valueOf(number);
        m.lastModifiedTime = System.currentTimeMillis();
        meetings.add(m);
        return m;
    }

    private boolean numberTaken(String number) {
        return first(meetings, m -> m.number.equals(number)) != null;
    }

    /** The first item that passes the test, or null. */
    private static <T> T first(List<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    public static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads stubs/server/seed.json under the working directory (the project root). */
    public static Store load() {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return fromSeed(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    private static Store fromSeed(JsonObject seed) {
        Store s = new Store();
        JsonObject app = seed.getAsJsonObject("appVersion");
        s.appVersion = str(app, "version");
        s.appDownloadUrl = str(app, "downloadUrl");
        s.appDescription = str(app, "description");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = s.addUser(str(o, "username"), str(o, "password"), str(o, "displayName"));
            u.callNumber = str(o, "callNumber");
            u.email = str(o, "email");
            u.cellphone = str(o, "cellphone");
            u.passwordChangeRequired = o.has("passwordChangeRequired") && o.get("passwordChangeRequired").getAsBoolean();
        }
        for (JsonElement e : seed.getAsJsonArray("contacts")) {
            JsonObject o = e.getAsJsonObject();
            s.addContact(s.userByName(str(o, "owner")).id, s.userByName(str(o, "user")).id);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            User owner = s.userByName(str(o, "owner"));
            Group g = s.addGroup(owner.id, str(o, "name"));
            g.contactIds.addAll(s.contactIdsOf(owner.id, o.getAsJsonArray("members")));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("meetings")) {
            JsonObject o = e.getAsJsonObject();
            User applicant = s.userByName(str(o, "applicant"));
            Meeting m = s.addMeeting(applicant.id);
            m.name = str(o, "name");
            m.number = str(o, "number");
            m.password = str(o, "password");
            m.remarks = str(o, "remarks");
            m.startTime = now + o.get("startInMinutes").getAsLong() * 60_000;
            m.duration = o.get("durationMinutes").getAsLong() * 60_000;
            m.contactIds.addAll(s.contactIdsOf(applicant.id, o.getAsJsonArray("invitees")));
        }
        return s;
    }

    /** The ids of owner's contacts that point at the named users. */
    private List<Integer> contactIdsOf(long ownerId, JsonArray usernames) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement name : usernames) {
            long userId = userByName(name.getAsString()).id;
            for (Contact c : contacts) {
                if (c.ownerId == ownerId && c.userId == userId) {
                    ids.add(c.id);
                }
            }
        }
        return ids;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
