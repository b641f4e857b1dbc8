/*
 * Stand-in for the game platform's SDK verification server, on 127.0.0.1 at a free port.
 * Every POST gets HTTP 200 with a return_code other than 200: like a licence server's
 * stand-in, it always refuses. It prints the gamePackage and appKey that it got.
 */
package verification;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class VerificationServer {
    private final HttpServer server;
    public volatile String lastRequest;

    public VerificationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("verification stand-in got: " + lastRequest);
            byte[] reply = "{\"return_code\":403,\"message\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdkVerification";
    }

    public void stop() {
        server.stop(0);
    }
}
