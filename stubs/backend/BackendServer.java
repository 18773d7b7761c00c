// Stand-in for the app's backend server (the real one cannot be had here): a plain HTTP server on
// 127.0.0.1 that keeps its state in memory and answers the app's calls from what they carry.
// Tests and the start runner call start(18080) in-process before the app loads; standalone:
// java -cp target/classes:<gson jar> backend.BackendServer 18080
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static HttpServer server;
    private static Store store;
    private static Routes routes;

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port) and returns the port it is bound to.
     * When it already runs, returns its port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        store = new Store();
        routes = new Routes(store);
        // The headers and the body of a reply go out in two writes; with Nagle's algorithm on, the body
        // waits for the client's delayed ACK (40 ms) on a kept-alive connection, so replies that a screen
        // asked for together arrive out of order.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::exchange);
        server.start();
        store.port = server.getAddress().getPort();
        return store.port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port);
    }

    /**
     * How many requests have come in since the server started (tests wait for a quiet moment).
     */
    public static int requestCount() {
        return REQUESTS.get();
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        REQUESTS.incrementAndGet();
        try {
            synchronized (store) {
                answer(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        store.log.add(exchange.getRequestMethod() + " " + path);
        if (path.startsWith("/files/")) {
            Store.StoredFile file = store.files.get(path.split("/")[2]);
            if (file == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                String type = URLConnection.guessContentTypeFromName(file.name);
                send(exchange, 200, type == null ? "application/octet-stream" : type, file.bytes);
            }
            return;
        }
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
        Reply reply;
        if (path.startsWith("/__stub/")) {
            reply = admin(request);
        } else {
            Routes.Route route = routes.find(path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            request.user = Accounts.identify(store, request);
            if (route.needsUser && request.user == null) {
                reply = Reply.fail(-99, "请先登录");
            } else {
                reply = route.handler.handle(request);
            }
            if (reply.data instanceof byte[]) {
                // an image, or a page (text/html)
                send(exchange, 200, URLConnection.guessContentTypeFromStream(new ByteArrayInputStream((byte[]) reply.data)), (byte[]) reply.data);
                return;
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", reply.status);
        envelope.put("info", reply.info);
        envelope.put("data", reply.data);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Calls that only tests make: reset the state, read the SMS codes sent and the captcha shown, mark an
     * order paid, set a user's VIP membership or balance, decide an application under review, add
     * income owed to a user (a settlement), put up a newer release of the app, put up a community video
     * (uid, title), read the calls received,
     * read the records of one kind or put one up as the platform's staff (its fields in the call).
     */
    private static Reply admin(Request request) {
        switch (request.path) {
            case "/__stub/reset":
                store.reset();
                return Reply.ok(null);
            case "/__stub/captcha":
                return store.captcha == null ? Reply.fail("没有验证码") : Reply.ok(store.captcha);
            case "/__stub/codes": {
                Store.Code code = store.codes.get(request.get("mobile"));
                return code == null ? Reply.fail("没有发给该手机号的验证码") : Reply.ok(code);
            }
            case "/__stub/pay":
                return Money.markPaid(store, request.get("order"));
            case "/__stub/vip": {
                Store.User user = store.user(request.get("uid"));
                if (user == null) {
                    return Reply.fail("用户不存在");
                }
                user.vip = !request.get("vip").equals("0");
                return Reply.ok(null);
            }
            case "/__stub/balance": {
                Store.User user = store.user(request.get("uid"));
                if (user == null) {
                    return Reply.fail("用户不存在");
                }
                user.balance = new BigDecimal(request.get("amount"));
                return Reply.ok(null);
            }
            case "/__stub/review":
                return Profiles.review(store, request.get("kind"), request.get("uid"), request.get("status"));
            case "/__stub/settlement":
                return Finance.addSettlement(store, request);
            case "/__stub/release":
                store.release = new LinkedHashMap<>();
                store.release.put("version", request.get("version"));
                store.release.put("update_type", request.getInt("update_type", 1));
                store.release.put("url", request.get("url"));
                store.release.put("description", request.get("description"));
                return Reply.ok(null);
            case "/__stub/video":
                return Community.addVideo(store, request);
            case "/__stub/log":
                return Reply.ok(store.log);
            case "/__stub/records":
                if (request.fields.size() > 1) {
                    return Reply.ok(new Records(store).put(request));
                }
                return Reply.ok(store.table(request.get("kind")).values());
            default:
                return Reply.fail("unknown admin call");
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
