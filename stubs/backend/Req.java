// Backend stand-in: one request as the proxy sees it (host, path, query + form parameters).
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method, host, path, body;
    /** The path after the matched route prefix (e.g. the id of ".../Process/{id}"). */
    public String rest = "";
    /** Query and form parameters; the first of repeated keys wins. */
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The request headers (e.g. the Authorization token of the portal's /me calls). */
    public final Headers headers;

    Req(HttpExchange x) throws Exception {
        method = x.getRequestMethod();
        headers = x.getRequestHeaders();
        URI u = x.getRequestURI();
        String h = u.getHost() != null ? u.getHost() + (u.getPort() > 0 ? ":" + u.getPort() : "") : x.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.endsWith(":80") ? h.substring(0, h.length() - 3) : h;
        path = u.getPath() == null ? "/" : u.getPath();
        InputStream in = x.getRequestBody();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        body = b.toString("UTF-8");
        parse(u.getRawQuery());
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.contains("form-urlencoded")) parse(body);
    }

    private void parse(String s) throws Exception {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            if (!params.containsKey(k)) params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** The parameter, trimmed; "" when absent. */
    public String p(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** The parameter as a number; {@code none} when absent or not a number. */
    public int num(String k, int none) {
        try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return none; }
    }

    /** The page of rows after the row whose id is the lastid parameter. */
    public List<JSONObject> next(List<JSONObject> l) { return Store.after(l, "id", p("lastid"), Store.PAGE); }

    /** Page startNum (from 1) of the rows. */
    public List<JSONObject> start(List<JSONObject> l) { return Store.page(l, num("startNum", 1), Store.PAGE); }

    /** True when any of the parameters is absent or blank. */
    public boolean blank(String... keys) {
        for (String k : keys) if (p(k).isEmpty()) return true;
        return false;
    }
}
