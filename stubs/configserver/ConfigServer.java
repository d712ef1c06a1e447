// Stand-in for the app's remote hosts: the ads/config API server (api/apps/control_apps.php) and
// the IP lookup (ipinfo.io/json). It serves the JSON data files in stubs/data on 127.0.0.1 and
// answers the IP lookup with the address each request came from.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small local HTTP server: GET api/apps/control_apps.php answers with data/ads_config.json,
 * GET /json with {"ip": the requester's address}, anything else with 404. start() binds a free port on
 * 127.0.0.1 and returns the base URL ("http://127.0.0.1:PORT/"); the IP lookup URL is base + "json".
 * The paths of the requests it answered since start() are kept in order (requests()).
 */
public class ConfigServer {

    private final File dataDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    /** Serves the files of stubs/data under the working directory (the project root). */
    public ConfigServer() {
        this(new File(System.getProperty("user.dir"), "stubs/data"));
    }

    public ConfigServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public String start() throws IOException {
        requests.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/apps/control_apps.php", exchange -> serve(exchange, "ads_config.json"));
        server.createContext("/json", exchange -> answer(exchange, 200, ("{\"ip\": \""
                + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}").getBytes("UTF-8")));
        server.createContext("/", exchange -> serve(exchange, null));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void serve(HttpExchange exchange, String file) throws IOException {
        File data = file == null ? null : new File(dataDir, file);
        boolean found = data != null && data.isFile();
        answer(exchange, found ? 200 : 404, found ? Files.readAllBytes(data.toPath()) : "{}".getBytes("UTF-8"));
    }

    private void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
