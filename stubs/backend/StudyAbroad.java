// Backend stand-in, study-abroad area: countries, cities, programme tables, assessment, schools, cases, offers, slides, advisers and bookings, events, lectures, news and sign-ups.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StudyAbroad implements Server.Area {
    static final String SA = "app.studyabroad.example", AG = "app.agency.example";
    /** Rows per page of every list. */
    static final int PAGE = 5;
    /**
     * Tables (seed, stubs/data/studyabroad.json): study_countries, study_cities, study_activities and study_lectures (events of
     * a country and city, type_id 1474 and 1473), study_news, study_programmes, study_areas, study_schools, study_cases,
     * study_advisers, study_slides; added: study_assessments, study_signups, study_bookings. The portal area favours schools,
     * lectures and activities of these tables (/collect).
     */
    public void routes(Server s) {
        s.on(SA, "/country", q -> Res.json(Store.get().table("study_countries")));
        s.on(SA, "/city", q -> Res.json(Store.get().table("study_cities")));
        s.on(SA, "/huodong", q -> events(q, "study_activities", "study_lectures"));
        s.on(SA, "/study/activity", q -> events(q, "study_activities"));
        s.on(SA, "/study/lecture", q -> events(q, "study_lectures"));
        s.on(SA, "/study/activity/enter", q -> signup(q, "study_activities"));
        s.on(SA, "/study/lecture/enter", q -> signup(q, "study_lectures"));
        s.on(SA, "/study/news", q -> Res.json(Store.after(match(Store.get().table("study_news"), "ccode", q.p("ccode")), "id", q.p("lastid"), PAGE)));
        s.on(SA, "/study/abroad", this::programme);
        s.on(SA, "/study/assess", this::assess);
        s.on(SA, "/study/advantage", q -> Res.json(Store.get().all("study_slides", "country", q.p("country"))));
        s.on(SA, "/study/adviser", q -> Res.json(Store.after(match(match(Store.get().table("study_advisers"), "ccode", q.p("ccode")), "cityid", q.p("cityid")), "id", q.p("lastid"), PAGE)));
        s.on(SA, "/study/adviser/booking", this::booking);
        s.on(AG, "/study/school", this::schools);
        s.on(AG, "/study/school/area", q -> Res.json(Store.get().all("study_areas", "ccode", q.p("ccode"))));
        s.on(AG, "/study/cases", q -> Res.json(Store.page(Store.get().all("study_cases", "country", q.p("country")), num(q.p("startNum")), PAGE)));
        s.on(AG, "/study/offer", q -> Res.json(Store.page(Store.get().all("study_cases", "country", q.p("country")), num(q.p("startNum")), PAGE)));
        // The pictures of the offer viewer and of the country slides, drawn as the home area draws its pictures.
        s.on("app.study.example", "//uploads/", new Home()::picture);
        s.on("app.sample-school.example", "/uploads/", new Home()::picture);
    }

    private static JSONObject code(int code, String msg) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("message", msg);
        return o;
    }

    private static int num(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 1; }
    }

    /** The rows whose {@code key} equals {@code value}; all rows when value is blank. */
    static List<JSONObject> match(List<JSONObject> l, String key, String value) {
        if (value.isEmpty()) return l;
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject o : l) if (value.equals(o.getString(key))) r.add(o);
        return r;
    }

    /** countryid, cityid, lastid: the next page of the events of these tables (of a country), newest first. */
    Res events(Req q, String... tables) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (String t : tables) for (JSONObject o : Store.get().table(t)) if (o.containsKey("countryid")) l.add(o);
        l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        l = match(match(l, "countryid", q.p("countryid")), "cityid", q.p("cityid"));
        return Res.json(Store.after(l, "id", q.p("lastid"), PAGE));
    }

    /** enter?id=: AF_Name, AF_Tel, AF_Email (+ AF_City, AF_Country) sign the user up for that event. */
    Res signup(Req q, String table) {
        if (Store.get().first(table, "id", q.p("id")) == null) return Res.json(code(2, "活动不存在"));
        if (q.blank("AF_Name", "AF_Tel", "AF_Email")) return Res.json(code(1, "请填写完整信息"));
        JSONObject r = new JSONObject();
        r.put("event_id", q.p("id"));
        for (String k : new String[]{"AF_Name", "AF_Tel", "AF_Email", "AF_City", "AF_Country"}) r.put(k, q.p(k));
        Store.get().add("study_signups", r);
        return Res.json(code(0, "报名成功"));
    }

    /** country, educational (high_school | undergradu | postgradua): the table, header row first; [] when there is none. */
    Res programme(Req q) {
        for (JSONObject p : Store.get().all("study_programmes", "country", q.p("country")))
            if (q.p("educational").equals(p.getString("educational"))) return Res.json(p.getJSONArray("rows"));
        return Res.json(new JSONArray());
    }

    /** The assessment form; name, mobile and e-mail are required. */
    Res assess(Req q) {
        if (q.blank("AF_Name", "AF_Tel", "email")) return Res.json(code(1, "请填写完整信息"));
        Store.get().add("study_assessments", new JSONObject(new java.util.LinkedHashMap<String, Object>(q.params)));
        return Res.json(code(0, "提交成功"));
    }

    /** booking?id=: AF_Name, AF_Tel, AF_Email (+ AF_City, AF_Country, access-token) book that adviser. */
    Res booking(Req q) {
        if (Store.get().first("study_advisers", "id", q.p("id")) == null) return Res.json(code(2, "顾问不存在"));
        if (q.blank("AF_Name", "AF_Tel", "AF_Email")) return Res.json(code(1, "请填写完整信息"));
        JSONObject r = new JSONObject(new java.util.LinkedHashMap<String, Object>(q.params));
        r.put("adviser_id", q.p("id"));
        Store.get().add("study_bookings", r);
        return Res.json(code(0, "预约成功"));
    }

    /** ccode, lastid and one of areaid, highschool (1 high schools, 0 universities), cschool (part of the name), recommend. */
    Res schools(Req q) {
        List<JSONObject> l = match(match(match(Store.get().table("study_schools"), "ccode", q.p("ccode")), "areaid", q.p("areaid")), "highschool", q.p("highschool"));
        if (q.p("recommend").equals("1") || q.p("recommed").equals("1")) l = match(l, "recommend", "1");
        String c = q.p("cschool").toLowerCase();
        if (!c.isEmpty()) {
            List<JSONObject> r = new ArrayList<JSONObject>();
            for (JSONObject o : l) if (o.getString("cschool").contains(c) || o.getString("eschool").toLowerCase().contains(c)) r.add(o);
            l = r;
        }
        return Res.json(Store.after(l, "id", q.p("lastid"), PAGE));
    }
}
