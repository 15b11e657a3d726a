// Backend stand-in: one in-process HTTP server that acts as the app's HTTP proxy and answers the app's fixed hosts by area.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {

    /** The areas, one line each: an area registers its routes in {@link Area#routes}. */
    static final Area[] AREAS = {
        new Accounts(),
        new Home(),
        new Crm(),
        new Tours(),
        new Schools(),
        new Portal(),
        new StudyAbroad(),
    };

    public interface Area { void routes(Server s); }

    public interface Handler { Res handle(Req q) throws Exception; }

    private static HttpServer http;
    private static int port;
    private final Map<String, Map<String, Handler>> routes = new HashMap<String, Map<String, Handler>>();

    /** Routes requests to {@code host} (with ":port" unless 80) whose path starts with {@code prefix}; the longest prefix wins. */
    public void on(String host, String prefix, Handler h) {
        Map<String, Handler> m = routes.get(host);
        if (m == null) routes.put(host, m = new HashMap<String, Handler>());
        m.put(prefix, h);
    }

    /** Starts the server once (127.0.0.1, free port), points http.proxyHost/http.proxyPort at it and returns the port. */
    public static synchronized int start() {
        if (http == null) {
            try {
                final Server s = new Server();
                for (Area a : AREAS) a.routes(s);
                Store.get();
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                http.createContext("/", x -> s.serve(x));
                http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
                http.start();
                port = http.getAddress().getPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void serve(HttpExchange x) {
        Res r;
        try {
            Req q = new Req(x);
            Map<String, Handler> m = routes.get(q.host);
            String best = null;
            if (m != null) for (String p : m.keySet()) if (q.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
            if (best == null) {
                System.err.println("backend: no route for " + q.method + " " + q.host + q.path);
                r = Res.text(404, "no route");
            } else {
                q.rest = q.path.substring(best.length());
                r = m.get(best).handle(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = Res.text(500, String.valueOf(e));
        }
        try {
            x.getResponseHeaders().set("Content-Type", r.type);
            x.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            OutputStream o = x.getResponseBody();
            o.write(r.body);
            o.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
