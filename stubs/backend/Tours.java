// Backend stand-in, study-tour area (app.agency.example/tour/*): countries, routes, blogs, news, services, slides; records sign-ups and custom requests (a route's favourite goes through the portal area's collect).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Tours implements Server.Area {
    static final String HOST = "app.agency.example";
    static final int PAGE = 5;
    /** Tables: tour_countries, tour_routes (recommend marks the recommended ones), tour_blogs, tour_news, tour_services, tour_slides (seed); tour_signups, tour_custom (added). */

    public void routes(Server s) {
        s.on(HOST, "/tour/countrytour", q -> Res.json(Store.get().table("tour_countries")));
        s.on(HOST, "/tour/countrytour/couroute", q -> Res.json(Store.after(Store.get().all("tour_routes", "country", q.p("country")), "id", q.p("lastid"), PAGE)));
        s.on(HOST, "/tour/recomcircuit", q -> Res.json(Store.after(Store.get().all("tour_routes", "recommend", "true"), "id", q.p("lastid"), PAGE)));
        s.on(HOST, "/tour/recomcircuit/enter", this::enter);
        s.on(HOST, "/tour/recomcircuit/custom", this::custom);
        s.on(HOST, "/tour/recomcircuit/collect", q -> new Portal().collect(q, "route"));
        s.on(HOST, "/tour/blogs", q -> Res.json(Store.after(ofCountry("tour_blogs", q.p("country")), "id", q.p("lastid"), PAGE)));
        s.on(HOST, "/tour/information", q -> Res.json(Store.after(Store.get().table("tour_news"), "id", q.p("lastid"), PAGE)));
        s.on(HOST, "/tour/service", q -> Res.json(Store.get().all("tour_services", "country", q.p("country"))));
        s.on(HOST, "/tour/studytour", q -> Res.json(Store.page(Store.get().table("tour_slides"), num(q.p("startNum")), PAGE)));
    }

    /** The whole table when country is blank, else its rows. */
    static List<JSONObject> ofCountry(String table, String country) {
        return country.isEmpty() ? new ArrayList<JSONObject>(Store.get().table(table)) : Store.get().all(table, "country", country);
    }

    static int num(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 1; }
    }

    static JSONObject code(int c, String msg) {
        JSONObject o = new JSONObject();
        o.put("code", c);
        o.put("message", msg);
        return o;
    }

    /** The form fields both sign-up forms send; null when one is blank. */
    static JSONObject form(Req q) {
        if (q.blank("AF_Name", "AF_Tel", "AF_Email")) return null;
        JSONObject r = new JSONObject();
        for (String k : new String[]{"AF_Name", "AF_Tel", "AF_Email", "AF_City", "AF_Country"}) r.put(k, q.p(k));
        r.put("time", System.currentTimeMillis() / 1000);
        return r;
    }

    /** id (query) and the form: signs up for a route. */
    Res enter(Req q) {
        if (Store.get().first("tour_routes", "id", q.p("id")) == null) return Res.json(code(2, "线路不存在"));
        JSONObject r = form(q);
        if (r == null) return Res.json(code(1, "请填写完整信息"));
        r.put("route", q.p("id"));
        Store.get().add("tour_signups", r);
        return Res.json(code(0, "报名成功"));
    }

    /** The form: a custom tour request. */
    Res custom(Req q) {
        JSONObject r = form(q);
        if (r == null) return Res.json(code(1, "请填写完整信息"));
        Store.get().add("tour_custom", r);
        return Res.json(code(0, "提交成功"));
    }
}
