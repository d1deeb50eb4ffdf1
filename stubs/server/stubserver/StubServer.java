// Stand-in for the conferencing server: a small HTTPS server on 127.0.0.1 that serves the media
// engine stand-in's calls (EngineApi, /engine/*) and the app's REST calls (RestApi) from in-memory
// data (Store, seeded from stubs/server/seed.json). Its key and certificate are
// stubs/server/stubserver.p12; the same certificate is the app's src/main/res/raw/rootca.pem.
// Run from the project root: java -cp target/test-classes:<gson jar> stubserver.StubServer [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Under the working directory (the project root). */
    private static final String KEYSTORE = "stubs/server/stubserver.p12";
    private static final char[] KEYSTORE_PASSWORD = "stubserver".toCharArray();

    public final Store store;
    public final EngineApi engine;
    private final HttpsServer http;
    private final ExecutorService executor;

    private StubServer(int port) throws Exception {
        store = Store.load();
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        engine = new EngineApi(this);
    }

    /** port 0 takes a free port. */
    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(port);
        RestApi.mount(server);
        WhiteBoardApi.mount(server);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** Answers with the status and body (of the content type). */
    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer listening on https://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
