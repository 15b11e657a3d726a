// Backend stand-in, study-tour area (app.agency.example/tour/*): countries, routes, blogs, news, services, slides; records sign-ups and custom requests (a route's favourite goes through the portal area's collect).
package backend;

import com.alibaba.fastjson.JSONObject;

final class Tours implements Server.Area {
    static final String HOST = "app.agency.example";
    /** Tables: tour_countries, tour_routes (recommend marks the recommended ones), tour_blogs, tour_news, tour_services, tour_slides (seed); tour_signups, tour_custom (added). */

    public void routes(Server s) {
        s.on(HOST, "/tour/countrytour", q -> Res.json(Store.get().table("tour_countries")));
        s.on(HOST, "/tour/countrytour/couroute", q -> Res.json(q.next(Store.get().all("tour_routes", "country", q.p("country")))));
        s.on(HOST, "/tour/recomcircuit", q -> Res.json(q.next(Store.get().all("tour_routes", "recommend", "true"))));
        s.on(HOST, "/tour/recomcircuit/enter", q -> enter(q, "tour_routes", "route", "tour_signups", "线路不存在", "报名成功"));
        s.on(HOST, "/tour/recomcircuit/custom", this::custom);
        s.on(HOST, "/tour/blogs", q -> Res.json(q.next(Store.match(Store.get().table("tour_blogs"), "country", q.p("country")))));
        s.on(HOST, "/tour/information", q -> Res.json(q.next(Store.get().table("tour_news"))));
        s.on(HOST, "/tour/service", q -> Res.json(Store.get().all("tour_services", "country", q.p("country"))));
        s.on(HOST, "/tour/studytour", q -> Res.json(q.start(Store.get().table("tour_slides"))));
    }

    /** The form fields every sign-up form sends; null when one is blank. */
    static JSONObject form(Req q) {
        if (q.blank("AF_Name", "AF_Tel", "AF_Email")) return null;
        JSONObject r = new JSONObject();
        for (String k : new String[]{"AF_Name", "AF_Tel", "AF_Email", "AF_City", "AF_Country"}) r.put(k, q.p(k));
        r.put("time", System.currentTimeMillis() / 1000);
        return r;
    }

    /** id (query) of a record of {@code of} and the form: the form goes into {@code into}, with the id under {@code key}. */
    static Res enter(Req q, String of, String key, String into, String none, String done) {
        if (Store.get().first(of, "id", q.p("id")) == null) return Res.code(2, none);
        JSONObject r = form(q);
        if (r == null) return Res.code(1, "请填写完整信息");
        r.put(key, q.p("id"));
        Store.get().add(into, r);
        return Res.code(0, done);
    }

    /** The form: a custom tour request. */
    Res custom(Req q) {
        JSONObject r = form(q);
        if (r == null) return Res.code(1, "请填写完整信息");
        Store.get().add("tour_custom", r);
        return Res.code(0, "提交成功");
    }
}
