/*
 * A small working replacement for the theme catalogue server, which cannot be had here. GET
 * /LIST?package=PKG answers the list LIST ("more" or "best") of the JSON data file, less PKG.
 */
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CatalogueServer {

    public static HttpServer start(int port, String dataFile) throws Exception {
        final JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONArray list = catalogue.optJSONArray(exchange.getRequestURI().getPath().substring(1));
                String query = exchange.getRequestURI().getQuery();
                String asking = query != null && query.startsWith("package=") ? query.substring(8) : "";
                JSONArray answer = new JSONArray();
                for (int i = 0; list != null && i < list.length(); i++)
                    if (!asking.equals(list.optJSONObject(i).optString("package")))
                        answer.put(list.opt(i));
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(list == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the port (8089, as catalogue_url gives) and the data file. */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
