// Stand-in for the SDK's login server, which can't be had here: /login answers 200 with the
// fields it got, as JSON, when uid and token are given and not empty, else 400. No Baidu check.
package com.tortatix.sdk.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

public class LoginServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
            StringBuilder json = new StringBuilder("{");
            int found = 0;
            while (body.hasNext()) {
                String[] field = URLDecoder.decode(body.next(), "UTF-8").split("=", 2);
                String value = field.length > 1 ? field[1] : "";
                found += field[0].matches("uid|token") && !value.isEmpty() ? 1 : 0;
                json.append(json.length() > 1 ? "," : "").append('"').append(field[0]).append("\":\"").append(value).append('"');
            }
            byte[] answer = (found == 2 ? json + "}" : "uid and token are required").getBytes("UTF-8");
            exchange.sendResponseHeaders(found == 2 ? 200 : 400, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }
}
