// Backend stand-in, portal account area (app.portal.example): login, third-party login, sign-up, tokens, the /me pages (feed, favourites, dialogs, profile, study and training records, customers), companies; content favourites and "guess you like".
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class Portal implements Server.Area {
    static final String HOST = "app.portal.example", STUDY = "app.studyabroad.example";
    static final String[] USER = {"id", "access_token", "username", "email", "cellphone", "area1", "area2", "avatar", "role"};
    static final int PAGE = 10;
    /** Tables: portal_users (id, username, password, cellphone, role, ...; access_token set at login), portal_river, portal_dialogs, portal_study, portal_train,
     *  portal_train_progress, portal_quiz, portal_customers (adviser = user id), portal_companies, study_schools, study_lectures, study_activities, train_courses, news,
     *  guess (object_type, object_id), favorites (id, user, type, object_id; routes are the tour area's tour_routes). */

    public void routes(Server s) {
        s.on(HOST, "/user/login", this::login);
        s.on(HOST, "/user/third-login", this::thirdLogin);
        s.on(HOST, "/user/signup", this::signup);
        s.on(HOST, "/me/", this::me);
        s.on("app.studyportal.example", "/setup/signout", this::signout);
        s.on(HOST, "/company", q -> Res.json(Store.get().table("portal_companies")));
        s.on(STUDY, "/guess", this::guess);
        s.on("app.agency.example", "/study/school/collect", q -> collect(q, "school"));
        s.on(STUDY, "/study/lecture/collect", q -> collect(q, "lecture"));
        s.on(STUDY, "/study/activity/collect", q -> collect(q, "activity"));
        s.on(STUDY, "/train/course/collect", q -> collect(q, "course"));
        s.on("app.agency.example", "/tour/recomcircuit/collect", q -> collect(q, "route"));
    }

    static JSONObject code(int c, Object data) { return Store.kv("code", c, "data", data); }

    /** The user record with a fresh token, as the app's User bean reads it. */
    static Res loggedIn(JSONObject u) {
        u.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject o = new JSONObject();
        for (String k : USER) o.put(k, u.get(k));
        return Res.json(code(0, o));
    }

    /** username, password. */
    Res login(Req q) {
        JSONObject u = Store.get().first("portal_users", "username", q.p("username"));
        if (u == null || q.blank("password") || !q.p("password").equals(u.getString("password"))) return Res.json(code(1, "用户名或密码错误"));
        return loggedIn(u);
    }

    /** source (qq | wx | weibo), openid, token, nickname, avatar: the account linked to that openid, made on its first login. */
    Res thirdLogin(Req q) {
        if (q.blank("source", "openid", "token")) return Res.json(code(1, "授权信息不完整"));
        String key = q.p("source") + ":" + q.p("openid");
        Store st = Store.get();
        JSONObject u = st.first("portal_users", "openid", key);
        if (u == null) {
            u = new JSONObject();
            u.put("id", Long.parseLong(st.nextId("portal_users", "id", 1001)));
            u.put("openid", key);
            u.put("username", q.p("nickname"));
            u.put("avatar", q.p("avatar"));
            u.put("role", 1);
            u.put("created_at", System.currentTimeMillis() / 1000);
            st.add("portal_users", u);
        }
        return loggedIn(u);
    }

    /** username, password, mobile, area1, area2: field errors come back as data {username, mobile}, others as text. */
    Res signup(Req q) {
        Store st = Store.get();
        JSONObject err = new JSONObject();
        if (q.blank("username")) err.put("username", "请填写用户名");
        else if (st.first("portal_users", "username", q.p("username")) != null) err.put("username", "用户名已存在");
        if (!q.p("mobile").matches("1\\d{10}")) err.put("mobile", "手机号码格式不正确");
        else if (st.first("portal_users", "cellphone", q.p("mobile")) != null) err.put("mobile", "该手机号已注册");
        if (!err.isEmpty()) return Res.json(code(1, err));
        if (q.p("password").length() < 6) return Res.json(code(2, "密码长度不能少于6位"));
        JSONObject u = new JSONObject();
        u.put("id", Long.parseLong(st.nextId("portal_users", "id", 1001)));
        u.put("username", q.p("username"));
        u.put("password", q.p("password"));
        u.put("cellphone", q.p("mobile"));
        u.put("area1", q.p("area1"));
        u.put("area2", q.p("area2"));
        u.put("role", 1);
        u.put("created_at", System.currentTimeMillis() / 1000);
        st.add("portal_users", u);
        return loggedIn(u);
    }

    /** setup/signout?user_id=: the user's token ends. */
    Res signout(Req q) {
        JSONObject u = Store.get().first("portal_users", "id", q.p("user_id"));
        if (u != null) u.remove("access_token");
        return Res.json(code(0, "已退出"));
    }

    /** The portal user holding the token, or null. */
    static JSONObject user(String token) {
        return token == null || token.isEmpty() ? null : Store.get().first("portal_users", "access_token", token);
    }

    static String str(Object o) { return String.valueOf(o); }

    /** Newest first. */
    static List<JSONObject> desc(List<JSONObject> l) {
        List<JSONObject> r = new ArrayList<JSONObject>(l);
        Collections.reverse(r);
        return r;
    }

    /** /me/...: the pages of the user whose token is in the Authorization header; {"status":401} without one. */
    Res me(Req q) {
        JSONObject u = user(q.headers.getFirst("Authorization"));
        if (u == null) return Res.json(401, Store.kv("status", 401));
        String id = str(u.get("id"));
        Store st = Store.get();
        switch (q.rest) {
            case "river": {
                List<JSONObject> page = Store.after(desc(st.all("portal_river", "user_id", id)), "id", q.p("lastid"), PAGE);
                for (int i = 0; i < page.size(); i++) {
                    JSONObject x = new JSONObject();
                    x.putAll(page.get(i));
                    x.put("notifier", person(str(x.get("notifier_id"))));
                    page.set(i, x);
                }
                return Res.json(page);
            }
            case "river/cancel":
            case "river/remove":
                for (JSONObject r : st.all("portal_river", "user_id", id)) {
                    if (!str(r.get("id")).equals(q.p("id"))) continue;
                    if (q.rest.endsWith("remove")) st.table("portal_river").remove(r);
                    else r.getJSONObject("object_ext_data").put("unread_number", 0);
                }
                return Res.json(code(0, "ok"));
            case "favorite": return Res.json(favorites(id, q.p("type")));
            case "dialog": return dialog(q, id);
            case "dialog/send": return send(q, u);
            case "profile": return Res.json(profile(u));
            case "study": return Res.json(st.all("portal_study", "user", id));
            case "train": return Res.json(st.all("portal_train", "user", id));
            case "train/progress": {
                List<JSONObject> r = new ArrayList<JSONObject>();
                for (JSONObject p : st.all("portal_train_progress", "user", id)) if (q.p("name").equals(p.getString("课程名称"))) r.add(p);
                return Res.json(r);
            }
            case "train/quiz": return Res.json(st.all("portal_quiz", "user", id));
            case "customer":
            case "customer/all": {
                if (!"21".equals(str(u.get("role")))) return Res.json(new JSONArray());
                List<JSONObject> l = q.rest.endsWith("all") ? st.table("portal_customers") : st.all("portal_customers", "adviser", id);
                return Res.json(Store.page(l, q.num("page", 0) + 1, PAGE));
            }
            default: return Res.json(404, code(404, "无此页面"));
        }
    }

    /** The content record of a favourite or a guess: routes from the tour area, the rest from this area's tables. */
    static JSONObject object(String type, String id) {
        String t = type.equals("route") ? "tour_routes" : type.equals("school") ? "study_schools" : type.equals("lecture") ? "study_lectures"
                : type.equals("activity") ? "study_activities" : type.equals("course") ? "train_courses" : "news";
        return Store.get().first(t, "id", id);
    }

    List<JSONObject> favorites(String user, String type) {
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject f : desc(Store.get().all("favorites", "user", user))) {
            JSONObject o = object(f.getString("type"), f.getString("object_id"));
            if (o == null || !type.isEmpty() && !type.equals(f.getString("type"))) continue;
            JSONObject x = new JSONObject();
            x.putAll(f);
            x.put("object", o);
            r.add(x);
        }
        return r;
    }

    /** id, access-token: the token's user favours the content (once). */
    Res collect(Req q, String type) {
        JSONObject u = user(q.p("access-token"));
        if (u == null) return Res.json(code(401, "请先登录"));
        String id = q.p("id"), user = str(u.get("id"));
        if (object(type, id) == null) return Res.json(code(2, "内容不存在"));
        for (JSONObject f : Store.get().all("favorites", "user", user)) if (type.equals(f.getString("type")) && id.equals(f.getString("object_id"))) return Res.json(code(0, "已收藏"));
        Store.get().add("favorites", Store.kv("id", Store.get().nextId("favorites", "id", 1), "user", user, "type", type, "object_id", id));
        return Res.json(code(0, "收藏成功"));
    }

    /** guess?access-token=: the recommended items, without those the token's user has already favoured. */
    Res guess(Req q) {
        JSONObject u = user(q.p("access-token"));
        List<JSONObject> mine = u == null ? new ArrayList<JSONObject>() : Store.get().all("favorites", "user", str(u.get("id")));
        JSONArray r = new JSONArray();
        for (JSONObject g : Store.get().table("guess")) {
            boolean liked = false;
            for (JSONObject f : mine) liked |= g.getString("object_type").equals(f.getString("type")) && g.getString("object_id").equals(f.getString("object_id"));
            JSONObject o = object(g.getString("object_type"), g.getString("object_id"));
            if (liked || o == null) continue;
            JSONObject x = new JSONObject();
            x.put("object_type", g.getString("object_type"));
            x.put("object", o);
            r.add(x);
        }
        return Res.json(r);
    }

    static JSONObject person(String id) {
        JSONObject u = Store.get().first("portal_users", "id", id), p = new JSONObject();
        if (u != null) for (String k : new String[]{"avatar", "nickname", "username"}) p.put(k, u.get(k));
        return p;
    }

    /** dialog?talkerid=&firstid=: the messages between the user and the talker, newest first; with a firstid only the newer ones. */
    Res dialog(Req q, String me) {
        String talker = q.p("talkerid");
        long first = q.num("firstid", 0);
        JSONArray r = new JSONArray();
        for (JSONObject m : desc(Store.get().table("portal_dialogs"))) {
            String s = str(m.get("sender_id")), to = str(m.get("receiver_id"));
            if (!(s.equals(me) && to.equals(talker) || s.equals(talker) && to.equals(me)) || m.getLongValue("id") <= first) continue;
            JSONObject x = new JSONObject();
            x.putAll(m);
            x.put("sender", person(s));
            x.put("receiver", person(to));
            r.add(x);
        }
        return Res.json(r);
    }

    /** dialog/send: receiver_id, body; the receiver's feed gets the dialog row with the sender as its newest entry, one more message unread. */
    Res send(Req q, JSONObject u) {
        if (q.blank("body") || Store.get().first("portal_users", "id", q.p("receiver_id")) == null) return Res.json(code(1, "发送失败"));
        JSONObject m = new JSONObject();
        m.put("id", Long.parseLong(Store.get().nextId("portal_dialogs", "id", 1)));
        m.put("sender_id", u.get("id"));
        m.put("receiver_id", Long.parseLong(q.p("receiver_id")));
        m.put("is_readed", 0);
        m.put("body", q.p("body"));
        m.put("created_at", System.currentTimeMillis() / 1000);
        Store.get().add("portal_dialogs", m);
        int unread = 0;
        for (JSONObject r : Store.get().all("portal_river", "user_id", q.p("receiver_id")))
            if ("dialog".equals(r.getString("object_type")) && str(u.get("id")).equals(str(r.get("notifier_id")))) {
                unread = r.getJSONObject("object_ext_data").getIntValue("unread_number");
                Store.get().table("portal_river").remove(r);
            }
        Store.get().add("portal_river", Store.kv("id", Long.parseLong(Store.get().nextId("portal_river", "id", 1)), "user_id", m.get("receiver_id"), "notifier_id", u.get("id"),
            "action", "send", "object_id", m.get("id"), "object_type", "dialog", "object_ext_data", Store.kv("title", "私信", "unread_number", unread + 1),
            "object", Store.kv("title", "私信", "body", m.get("body")), "created_at", System.currentTimeMillis()));
        return Res.json(code(0, m));
    }

    /** The profile rows: 用户名, 邮箱, 手机, 性别 (0 男), 所在地区, 注册日期 (seconds). */
    static JSONArray profile(JSONObject u) {
        JSONArray r = new JSONArray();
        String[][] rows = {{"用户名", "username"}, {"邮箱", "email"}, {"手机", "cellphone"}, {"性别", "sex"}, {"所在地区", null}, {"注册日期", "created_at"}};
        for (String[] row : rows) {
            JSONObject o = new JSONObject();
            o.put("ItemTitle", row[0]);
            o.put("ItemValue", row[1] == null ? (u.getString("area1") + " " + u.getString("area2")).replace("null", "").trim() : u.get(row[1]) == null ? "" : str(u.get(row[1])));
            r.add(o);
        }
        return r;
    }
}
