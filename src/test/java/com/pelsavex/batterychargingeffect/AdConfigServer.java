/*
 * A local HTTP server for tests, started at most once per process: start() reads the JSON file
 * relative to the working directory, answers every path with it and publishes the chosen port
 * through a system property.
 */
package com.pelsavex.batterychargingeffect;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Serves stubs/adconfig/addemo.json on 127.0.0.1 and points the adconfig.url property at it. */
public class AdConfigServer {
    static HttpServer server;

    public static void start() throws IOException {
        if (server != null) return;
        byte[] body = Files.readAllBytes(Paths.get("stubs/adconfig/addemo.json"));
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches any path, so the /app/addemo.json path in the URL is served as
        // well.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("adconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/addemo.json");
    }
}
