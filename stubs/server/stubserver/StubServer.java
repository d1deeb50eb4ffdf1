// PLACEHOLDER (owned by stubs-engine)
// Stands in for the conferencing server: an HTTPS server on 127.0.0.1 with the REST calls only
// (self-signed certificate made with the JDK's keytool).
package stubserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public final Store store;
    private final HttpsServer server;

    private StubServer(Store store, HttpsServer server) {
        this.store = store;
        this.server = server;
    }

    public static StubServer start(int port) throws Exception {
        File keys = File.createTempFile("stubserver", ".p12");
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2").inheritIO().start();
        keytool.waitFor();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, "changeit".toCharArray());
        }
        keys.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StubServer s = new StubServer(Store.load(), https);
        RestApi.mount(s);
        https.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void context(String path, HttpHandler h) {
        server.createContext(path, h);
    }
}
