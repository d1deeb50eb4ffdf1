// PLACEHOLDER (owned by rest-db)
// Stand-in for the conferencing server's REST calls.
package stubserver;

public class RestApi {

    public static void mount(StubServer server) {
    }
}
