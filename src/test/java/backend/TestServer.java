// Test helper: starts the backend stand-in once per JVM, resets its store, and tells the SMS code it last sent to a phone.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class TestServer {
    private TestServer() { }

    /** Starts the server unless running (sets the proxy properties) and returns its port. */
    public static int start() { return Server.start(); }

    /** Back to the seed data. */
    public static void reset() { Store.reset(); }

    /** The last SMS code sent to {@code mobile}, or null. */
    public static String smsCode(String mobile) {
        List<JSONObject> l = Store.get().all("sms_codes", "mobile", mobile);
        return l.isEmpty() ? null : l.get(l.size() - 1).getString("code");
    }
}
