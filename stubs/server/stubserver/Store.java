// PLACEHOLDER (owned by rest-db)
// Stand-in for the conferencing server's data: users and meetings, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class Store {

    public static class User {
        public long id;
        public String username, password, displayName, callNumber, email, cellphone, token;
        public boolean passwordChangeRequired;
        public byte[] avatar;
    }

    public static class Meeting {
        public long id;
        public String name, number, password;
    }

    private List<User> users = new ArrayList<>();
    private List<Meeting> meetings = new ArrayList<>();

    public synchronized User userByName(String username) {
        for (User u : users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByNumber(String callNumber) {
        for (User u : users) {
            if (u.callNumber.equals(callNumber)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Meeting meetingByNumber(String number) {
        for (Meeting m : meetings) {
            if (m.number.equals(number)) {
                return m;
            }
        }
        return null;
    }

    public static Store load() {
        try (Reader in = new FileReader(System.getProperty("stubserver.dir", "stubs/server") + "/seed.json")) {
            return new Gson().fromJson(in, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
