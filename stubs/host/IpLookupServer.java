// Stand-in for the public-IP lookup service (not here): a small HTTP server on this machine that
// answers the caller's address and its country, {"ip": ..., "country_short": ...}, from a small
// table of address ranges that it ships. A run or test starts it and points the "ip_lookup_url"
// setting at it.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class IpLookupServer {
    /** Ranges of IPv4 addresses (first, last) and their country codes. */
    public static final String[][] TABLE = {
            {"127.0.0.0", "127.0.0.255", "US"},
            {"127.0.1.0", "127.0.1.255", "CN"},
            {"10.0.0.0", "10.255.255.255", "DE"},
    };

    private final HttpServer server;
    private final String[][] table;

    public IpLookupServer(String[][] table) throws IOException {
        this.table = table;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"ip\":\"" + ip + "\",\"country_short\":\"" + countryOf(ip) + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public IpLookupServer() throws IOException {
        this(TABLE);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String countryOf(String ip) {
        long address = toLong(ip);
        for (String[] range : table) {
            if (address >= toLong(range[0]) && address <= toLong(range[1])) {
                return range[2];
            }
        }
        return "";
    }

    private static long toLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = value * 256 + Long.parseLong(part);
        }
        return value;
    }

    public void stop() {
        server.stop(0);
    }
}
