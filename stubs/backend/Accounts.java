// Backend stand-in, accounts area: SMS codes, CRM client register/login/reset, the mine tab's follows/avatar/progress/feedback, push switch, logout, version.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Random;

final class Accounts implements Server.Area {
    static final String CRM = "api.crm.example", SVC = "service.portal.example", BBS = "m.portal.example";
    /** Tables: crm_accounts (one record per CRM account; several may share a UserPhone), crm_advisers, bbs_follows, app_version (seed); sms_codes, crm_logins, bbs_feedback, bbs_logouts, push_tokens (added). */
    static final String[] FIELDS = {"UserName", "UserPhone", "StageId", "RId", "SId", "ToNation", "OrderStep", "UserType", "WorkNum"};
    static final String[] FOLLOWS = {"friend", "我的好友", "topic", "我的话题", "huodong", "我的活动", "school", "我的学校", "zhuanjia", "我的专家"};
    private final Random random = new Random();

    public void routes(Server s) {
        s.on(SVC, "/apiapp/sendSms", this::sendSms);
        s.on(SVC, "/apiapp/formCrm", this::register);
        s.on(SVC, "/apiapp/get_avatar/AdviserNameId/", this::avatar);
        s.on(CRM, "/crm/api/Sign/", this::login);
        s.on(CRM, "/crm/api/GetRidBySid/", q -> { JSONObject a = Store.get().first("crm_accounts", "SId", q.p("LogID")); return Res.xml(Res.x("string", q.blank("LogID") || a == null ? "" : a.getString("RId"))); });
        s.on(CRM, "/crm/api/Rest/", this::reset);
        s.on(CRM, "/crm/api/Process/", this::process);
        s.on(BBS, "/bbs/myfollow.php", this::follows);
        s.on(BBS, "/bbs/myfeedback.php", this::feedback);
        s.on(BBS, "/bbs/get_data.php", this::logout);
        for (String h : new String[]{"app.portal.example", "app.studyabroad.example", "app.service.example"}) s.on(h, "/setup/token", this::token);
        s.on("app.portal.example", "/setup/renewal", this::renewal);
    }

    private static boolean phoneOk(String p) { return p.matches("1\\d{10}"); }

    private static boolean pwdOk(String p) { return p.matches("\\S{6,16}"); }

    private static boolean known(String phone) { return !Store.get().all("crm_accounts", "UserPhone", phone).isEmpty(); }

    /** mobile, type (reg | forget | login | pj | changePhone): makes a 6-digit code and returns it as App_Phone_Code. */
    Res sendSms(Req q) {
        String m = q.p("mobile"), type = q.p("type");
        if (!phoneOk(m)) return Res.json(Res.err("1", "手机号码格式不正确"));
        if (type.equals("reg") && known(m)) return Res.json(Res.err("2", "该手机号已注册"));
        if ((type.equals("forget") || type.equals("login")) && !known(m)) return Res.json(Res.err("3", "该手机号未注册"));
        JSONObject rec = Store.get().add("sms_codes", Store.kv("mobile", m, "type", type, "code", String.format("%06d", random.nextInt(1000000)), "time", System.currentTimeMillis()));
        JSONObject o = Res.err("0", "验证码已发送");
        o.put("App_Phone_Code", rec.getString("code"));
        return Res.json(o);
    }

    /** AF_Name, Phone, UserPwd (blank from the steward registration): a new CRM account at stage 0 (newly registered client). */
    Res register(Req q) {
        if (q.blank("AF_Name", "Phone")) return Res.json(Res.err("1", "请填写完整信息"));
        String phone = q.p("Phone");
        if (!phoneOk(phone)) return Res.json(Res.err("2", "手机号码格式不正确"));
        if (known(phone)) return Res.json(Res.err("3", "该手机号已注册"));
        if (!q.blank("UserPwd") && !pwdOk(q.p("UserPwd"))) return Res.json(Res.err("4", "密码应为6~16位"));
        Store st = Store.get();
        JSONObject a = new JSONObject();
        a.put("UserName", q.p("AF_Name"));
        a.put("UserPhone", phone);
        a.put("Password", q.p("UserPwd"));
        a.put("StageId", "0");
        a.put("RId", st.nextId("crm_accounts", "RId", 100001));
        a.put("SId", "");
        a.put("ToNation", "");
        a.put("OrderStep", "0");
        a.put("UserType", "0");
        a.put("WorkNum", "");
        st.add("crm_accounts", a);
        return Res.json(Res.err("0", "注册成功"));
    }

    /** Phone, Password (+ Remote_Addr, DeviceType, UUID): every account of the phone as CRMUserInfo records, Id 1; else one record with Id 0 (missing), 2 (wrong password), 3 (unknown phone). */
    Res login(Req q) {
        String id;
        List<JSONObject> acc = Store.get().all("crm_accounts", "UserPhone", q.p("Phone"));
        if (q.blank("Phone", "Password")) id = "0";
        else if (acc.isEmpty()) id = "3";
        else if (!q.p("Password").equals(acc.get(0).getString("Password"))) id = "2";
        else {
            JSONObject l = new JSONObject();
            for (String k : new String[]{"Phone", "Remote_Addr", "DeviceType", "UUID"}) l.put(k, q.p(k));
            l.put("time", System.currentTimeMillis());
            Store.get().add("crm_logins", l);
            StringBuilder b = new StringBuilder("<ArrayOfCRMUserInfo>");
            for (JSONObject a : acc) b.append(Res.rec("CRMUserInfo", a, FIELDS).replace("<CRMUserInfo>", "<CRMUserInfo>" + Res.x("Id", "1")));
            return Res.xml(b.append("</ArrayOfCRMUserInfo>").toString());
        }
        return Res.xml("<ArrayOfCRMUserInfo><CRMUserInfo>" + Res.x("Id", id) + "</CRMUserInfo></ArrayOfCRMUserInfo>");
    }

    /** UserPhone, UserPwd: sets the password of every account of the phone. Answer 0 missing, 1 done, 3 unknown phone, 4 password not allowed. */
    Res reset(Req q) {
        String r;
        List<JSONObject> acc = Store.get().all("crm_accounts", "UserPhone", q.p("UserPhone"));
        if (q.blank("UserPhone", "UserPwd")) r = "0";
        else if (acc.isEmpty()) r = "3";
        else if (!pwdOk(q.p("UserPwd"))) r = "4";
        else {
            for (JSONObject a : acc) a.put("Password", q.p("UserPwd"));
            r = "1";
        }
        return Res.xml(Res.x("string", r));
    }

    /** Process/{SId}: the signed account's current step and its advisers; an empty record for an unknown id. */
    Res process(Req q) {
        JSONObject a = q.rest.isEmpty() ? null : Store.get().first("crm_accounts", "SId", q.rest);
        return Res.xml(a == null ? "<CRMProcess/>" : Res.rec("CRMProcess", a, "CRMStepID", "Consultor", "Documentor", "Telephone"));
    }

    /** get_avatar/AdviserNameId/{WorkNum}: [{thumb, ...}] of that adviser, [] when unknown. */
    Res avatar(Req q) {
        JSONArray r = new JSONArray();
        JSONObject a = Store.get().first("crm_advisers", "WorkNum", q.rest);
        if (a != null) r.add(a);
        return Res.json(r);
    }

    /** myfollow.php?uid=: five counters (friends, topics, events, schools, experts) of that user; [] without uid. */
    Res follows(Req q) {
        JSONArray r = new JSONArray();
        if (q.blank("uid")) return Res.json(r);
        List<JSONObject> mine = Store.get().all("bbs_follows", "uid", q.p("uid"));
        for (int i = 0; i < FOLLOWS.length; i += 2) {
            int n = 0;
            for (JSONObject f : mine) if (FOLLOWS[i].equals(f.getString("kind"))) n++;
            JSONObject o = new JSONObject();
            o.put("title", FOLLOWS[i + 1]);
            o.put("number", String.valueOf(n));
            o.put("url", "http://" + BBS + "/bbs/follow.php?uid=" + q.p("uid") + "&type=" + FOLLOWS[i]);
            r.add(o);
        }
        return Res.json(r);
    }

    /** myfeedback.php: uid, content. */
    Res feedback(Req q) {
        if (q.blank("content")) return Res.json(Res.err("1", "反馈内容不能为空"));
        Store.get().add("bbs_feedback", Store.kv("uid", q.p("uid"), "content", q.p("content"), "time", System.currentTimeMillis()));
        return Res.json(Res.err("0", "提交成功，感谢您的反馈"));
    }

    /** get_data.php: request=5 is the logout. */
    Res logout(Req q) {
        if (!q.p("request").equals("5")) return Res.json(400, Res.err("1", "未知请求"));
        Store.get().add("bbs_logouts", Store.kv("time", System.currentTimeMillis()));
        return Res.json(Res.err("0", "已退出登录"));
    }

    /** setup/token?type=&user_id=&registration_id=[&status=on|off]: records the push registration and switch of that user. */
    Res token(Req q) {
        if (q.blank("user_id", "registration_id")) return Res.json(400, Store.kv("code", 1, "message", "缺少参数"));
        Store st = Store.get();
        JSONObject t = null;
        for (JSONObject o : st.all("push_tokens", "user_id", q.p("user_id"))) if (q.p("type").equals(o.getString("type"))) t = o;
        if (t == null) t = st.add("push_tokens", new JSONObject());
        t.put("type", q.p("type"));
        t.put("user_id", q.p("user_id"));
        t.put("registration_id", q.p("registration_id"));
        t.put("status", q.blank("status") ? "on" : q.p("status"));
        return Res.json(Portal.code(0, t));
    }

    /** setup/renewal: the newest app_version record as a JSON string in meta_value (the app unescapes it). */
    Res renewal(Req q) {
        List<JSONObject> v = Store.get().table("app_version");
        if (v.isEmpty()) return Res.json(404, Res.err("1", "无版本信息"));
        return Res.json(Store.kv("meta_key", "renewal", "meta_value", v.get(v.size() - 1).toJSONString()));
    }
}
