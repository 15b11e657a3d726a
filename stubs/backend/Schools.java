// Backend stand-in, international-school area (app.agency.example/school/*); its home's banners are rows of the banners table (category 4) that the home area's /uploads serves.
package backend;

final class Schools implements Server.Area {
    /** Tables: school_intro (one per programme type), school_advantages, school_cases and school_englishcases (by type), school_teachers, school_news (seed). */

    public void routes(Server s) {
        String h = Tours.HOST;
        s.on(h, "/school/introduction", q -> Res.json(Store.get().all("school_intro", "type", q.p("type"))));
        s.on(h, "/school/advantage", q -> Res.json(Store.get().table("school_advantages")));
        s.on(h, "/school/cases", q -> Res.json(q.start(Store.get().all("school_cases", "type", q.p("type")))));
        s.on(h, "/school/englishcases", q -> Res.json(q.start(Store.get().all("school_englishcases", "type", q.p("type")))));
        s.on(h, "/school/teacher", q -> Res.json(q.next(Store.get().table("school_teachers"))));
        s.on(h, "/school/news", q -> Res.json(q.next(Store.get().table("school_news"))));
    }
}
