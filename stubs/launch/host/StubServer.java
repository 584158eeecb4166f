// Stand-in for the remote hosts that the app names (config, feed, teams data, channels, the playlist
// index and the hosts its links name): an HTTPS server on 127.0.0.1:443 that serves the files of a
// data folder by their path, whatever the host. The JVM resolves those names to 127.0.0.1 through
// -Djdk.net.hosts.file and trusts the certificate that tools/android.sh makes at build time.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** The folder served: the setting stubs.data, stubs/ by default. */
    public static volatile Path root = Paths.get(System.getProperty("stubs.data", "stubs"));
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.key", "target/stubs/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
        String name = file.toString();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                : name.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8");
        boolean found = Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : ("Not found: " + name).getBytes();
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
