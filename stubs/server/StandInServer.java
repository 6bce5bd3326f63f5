/*
 * Stand-in for the app's HTTP API server, which can't be reached from here. It is no part of the
 * app: a plain JDK HTTP server on a loopback address, whose answers StandInApi computes from its
 * seed data (seed.json beside this file) and the request.
 *
 * Command: java -cp <classes>:<fastjson jar> server.StandInServer [port | host:port]
 * (default 127.0.0.1:8090, the address that util/ServerConfig's setting names by default).
 * Tests: StandInServer server = StandInServer.start(port); ... server.stop();
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer implements HttpHandler {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 8090;

    private final HttpServer http;
    private final ExecutorService executor;
    private final StandInApi api;

    private StandInServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        // One thread: requests are answered one at a time, so the data needs no locking.
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this);
        api = new StandInApi("http://" + host + ":" + http.getAddress().getPort());
    }

    /** Starts on 127.0.0.1 and the given port (0 picks a free one; see getPort). */
    public static StandInServer start(int port) throws IOException {
        return start(DEFAULT_HOST, port);
    }

    public static StandInServer start(String host, int port) throws IOException {
        StandInServer server = new StandInServer(host, port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return api.baseUrl;
    }

    /** The data the answers are computed from (seed plus what requests changed). */
    public StandInApi getApi() {
        return api;
    }

    public static void main(String[] args) throws Exception {
        String host = DEFAULT_HOST;
        String port = String.valueOf(DEFAULT_PORT);
        if (args.length > 0) {
            int colon = args[0].lastIndexOf(':');
            host = colon < 0 ? host : args[0].substring(0, colon);
            port = args[0].substring(colon + 1);
        }
        StandInServer server = start(host, Integer.parseInt(port));
        System.out.println("Stand-in API server on " + server.getBaseUrl());
        new CountDownLatch(1).await();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInApi.Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = api.answer(exchange.getRequestURI().getPath(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new StandInApi.Reply(500, "text/plain; charset=UTF-8",
                    String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The app appends its query values without URL-encoding, so they are taken as they come. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }
}
