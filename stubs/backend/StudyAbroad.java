// Backend stand-in, study-abroad area: countries, cities, programme tables, assessment, schools, cases, offers, slides, advisers and bookings, events, lectures, news and sign-ups.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StudyAbroad implements Server.Area {
    static final String SA = "app.studyabroad.example", AG = "app.agency.example";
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
        // The events list (/huodong) shows lectures too and posts every row's sign-up here.
        s.on(SA, "/study/activity/enter", q -> Tours.enter(q, Store.get().first("study_lectures", "id", q.p("id")) == null ? "study_activities" : "study_lectures", "event_id", "study_signups", "活动不存在", "报名成功"));
        s.on(SA, "/study/lecture/enter", q -> Tours.enter(q, "study_lectures", "event_id", "study_signups", "活动不存在", "报名成功"));
        s.on(SA, "/study/news", q -> Res.json(q.next(Store.match(Store.get().table("study_news"), "ccode", q.p("ccode")))));
        s.on(SA, "/study/abroad", this::programme);
        s.on(SA, "/study/assess", this::assess);
        s.on(SA, "/study/advantage", q -> Res.json(Store.get().all("study_slides", "country", q.p("country"))));
        s.on(SA, "/study/adviser", q -> Res.json(q.next(Store.match(Store.match(Store.get().table("study_advisers"), "ccode", q.p("ccode")), "cityid", q.p("cityid")))));
        s.on(SA, "/study/adviser/booking", q -> Tours.enter(q, "study_advisers", "adviser_id", "study_bookings", "顾问不存在", "预约成功"));
        s.on(AG, "/study/school", this::schools);
        s.on(AG, "/study/school/area", q -> Res.json(Store.get().all("study_areas", "ccode", q.p("ccode"))));
        s.on(AG, "/study/cases", q -> Res.json(q.start(Store.get().all("study_cases", "country", q.p("country")))));
        s.on(AG, "/study/offer", q -> Res.json(q.start(Store.get().all("study_cases", "country", q.p("country")))));
    }

    /** countryid, cityid, lastid: the next page of the events of these tables (of a country), newest first. */
    Res events(Req q, String... tables) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (String t : tables) for (JSONObject o : Store.get().table(t)) if (o.containsKey("countryid")) l.add(o);
        l.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        l = Store.match(Store.match(l, "countryid", q.p("countryid")), "cityid", q.p("cityid"));
        return Res.json(q.next(l));
    }

    /** country, educational (high_school | undergradu | postgradua): the table, header row first; [] when there is none. */
    Res programme(Req q) {
        for (JSONObject p : Store.get().all("study_programmes", "country", q.p("country")))
            if (q.p("educational").equals(p.getString("educational"))) return Res.json(p.getJSONArray("rows"));
        return Res.json(new JSONArray());
    }

    /** The assessment form; name, mobile and e-mail are required. */
    Res assess(Req q) {
        if (q.blank("AF_Name", "AF_Tel", "email")) return Res.code(1, "请填写完整信息");
        Store.get().add("study_assessments", new JSONObject(new java.util.LinkedHashMap<String, Object>(q.params)));
        return Res.code(0, "提交成功");
    }

    /** ccode, lastid and one of areaid, highschool (1 high schools, 0 universities), cschool (part of the name), recommend. */
    Res schools(Req q) {
        List<JSONObject> l = Store.match(Store.match(Store.match(Store.get().table("study_schools"), "ccode", q.p("ccode")), "areaid", q.p("areaid")), "highschool", q.p("highschool"));
        if (q.p("recommend").equals("1") || q.p("recommed").equals("1")) l = Store.match(l, "recommend", "1");
        String c = q.p("cschool").toLowerCase();
        if (!c.isEmpty()) {
            List<JSONObject> r = new ArrayList<JSONObject>();
            for (JSONObject o : l) if (o.getString("cschool").contains(c) || o.getString("eschool").toLowerCase().contains(c)) r.add(o);
            l = r;
        }
        return Res.json(q.next(l));
    }
}
