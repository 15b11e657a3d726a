// Backend stand-in: an answer (status, type, body) with JSON and XML helpers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Res {
    final int status;
    final String type;
    final byte[] body;

    private Res(int status, String type, String body) {
        this(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private Res(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Res bytes(String type, byte[] body) { return new Res(200, type, body); }

    public static Res json(Object o) { return json(200, o); }

    public static Res json(int status, Object o) { return new Res(status, "application/json; charset=utf-8", JSON.toJSONString(o)); }

    public static Res xml(String x) { return new Res(200, "application/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + x); }

    public static Res text(int status, String s) { return new Res(status, "text/plain; charset=utf-8", s); }

    /** {"code": c, "message": msg}. */
    public static Res code(int c, String msg) { return json(Store.kv("code", c, "message", msg)); }

    /** {"ErrCode": code, "ErrMsg": msg}. */
    public static JSONObject err(String code, String msg) { return Store.kv("ErrCode", code, "ErrMsg", msg); }

    /** {@code <tag>value</tag>}, value escaped ("" for null). */
    public static String x(String tag, Object value) {
        String v = value == null ? "" : value.toString();
        return "<" + tag + ">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + tag + ">";
    }

    /** {@code <tag><k1>v1</k1>...</tag>} with the given keys of a record, in that order. */
    public static String rec(String tag, Map<String, ?> r, String... keys) {
        StringBuilder b = new StringBuilder("<").append(tag).append('>');
        for (String k : keys) b.append(x(k, r.get(k)));
        return b.append("</").append(tag).append('>').toString();
    }
}
