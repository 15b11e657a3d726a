// Backend stand-in: the data store: seed tables from stubs/data/*.json plus what requests add, in memory.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each file of the data folder (system property backend.data, default stubs/data) is a JSON object
 * {"table": [record, ...], ...}; a table named in several files gets the records of all of them.
 */
public final class Store {
    /** Rows per page of the content lists. */
    static final int PAGE = 5;
    private static Store one;
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<String, List<JSONObject>>();

    public static synchronized Store get() {
        if (one == null) one = load();
        return one;
    }

    /** Drops what requests added: reloads the seed files. */
    public static synchronized void reset() { one = load(); }

    private static Store load() {
        Store s = new Store();
        File[] fs = new File(System.getProperty("backend.data", "stubs/data")).listFiles((d, n) -> n.endsWith(".json"));
        if (fs == null) System.err.println("backend: no data folder " + new File(System.getProperty("backend.data", "stubs/data")).getAbsolutePath());
        else {
            Arrays.sort(fs);
            for (File f : fs) {
                try {
                    JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                    for (String t : o.keySet()) {
                        JSONArray a = o.getJSONArray(t);
                        for (int i = 0; i < a.size(); i++) s.table(t).add(a.getJSONObject(i));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("backend: bad data file " + f, e);
                }
            }
        }
        return s;
    }

    /** The live table (created empty when new). */
    public List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            tables.putIfAbsent(name, new CopyOnWriteArrayList<JSONObject>());
            t = tables.get(name);
        }
        return t;
    }

    /** Records whose {@code key} equals {@code value}. */
    public List<JSONObject> all(String table, String key, String value) {
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject o : table(table)) if (value.equals(o.getString(key))) r.add(o);
        return r;
    }

    /** The rows whose {@code key} equals {@code value}; all rows when value is blank. */
    static List<JSONObject> match(List<JSONObject> l, String key, String value) {
        if (value.isEmpty()) return l;
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject o : l) if (value.equals(o.getString(key))) r.add(o);
        return r;
    }

    public JSONObject first(String table, String key, String value) {
        List<JSONObject> r = all(table, key, value);
        return r.isEmpty() ? null : r.get(0);
    }

    public JSONObject add(String table, JSONObject rec) {
        table(table).add(rec);
        return rec;
    }

    /** A record of the given keys and values, in that order. */
    public static JSONObject kv(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** One more than the largest number under {@code key} in the table (at least {@code min}), as a string. */
    public synchronized String nextId(String table, String key, long min) {
        long n = min;
        for (JSONObject o : table(table)) {
            try { n = Math.max(n, Long.parseLong(o.getString(key)) + 1); } catch (Exception e) { }
        }
        return String.valueOf(n);
    }

    /** Page {@code page} (1-based) of {@code size} rows. */
    public static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<T>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Up to {@code size} rows after the row whose {@code key} is {@code lastid} (from the start when lastid is blank or unknown). */
    public static List<JSONObject> after(List<JSONObject> l, String key, String lastid, int size) {
        int from = 0;
        for (int i = 0; lastid != null && !lastid.isEmpty() && i < l.size(); i++) if (lastid.equals(l.get(i).getString(key))) from = i + 1;
        return new ArrayList<JSONObject>(l.subList(Math.min(from, l.size()), Math.min(l.size(), from + size)));
    }
}
