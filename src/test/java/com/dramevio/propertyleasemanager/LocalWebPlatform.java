/*
 * Runs an HTTP server on the loopback address for the length of a rule and puts its base URL in
 * the plm.web.url system property. The activation path records the query's email in
 * activatedEmails. The status path reads the email from the form-encoded request body and answers
 * 1000 plus that email's position in the list, or -1 if it is absent. after() clears the property
 * before stopping the server.
 */
package com.dramevio.propertyleasemanager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain stand-in for the web platform's server, on this machine, for the length of a test or
 * of the program's start: the setting plm.web.url points WebPlatformUtil at it. Activation
 * records the email; the status call answers the email's user id, or -1 while not activated.
 */
public class LocalWebPlatform extends ExternalResource {

    public final List<String> activatedEmails = new ArrayList<>();
    private HttpServer server;

    /**
     * Returns the decoded value of the first pair whose key matches, or null if none does; for
     * example "a=1&email=x%40y" gives "x@y" for email.
     */
    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port, which the URL property below then reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account/activate-account.php", exchange -> {
            activatedEmails.add(param(exchange.getRequestURI().getRawQuery(), "email"));
            answer(exchange, "Account activated");
        });
        server.createContext("/backend/remote-queries/get-user-status.php", exchange -> {
            String email;
            try (InputStream in = exchange.getRequestBody()) {
                email = param(new String(in.readAllBytes(), StandardCharsets.UTF_8), "email");
            }
            // The first activated email answers 1000 and the second 1001. An email activated twice
            // keeps its first position.
            int uid = activatedEmails.indexOf(email);
            answer(exchange, "{\"status\":\"ok\",\"data\":" + (uid == -1 ? -1 : 1000 + uid) + "}");
        });
        server.start();
        System.setProperty("plm.web.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        System.clearProperty("plm.web.url");
        server.stop(0);
    }
}
