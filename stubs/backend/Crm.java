// Backend stand-in, steward area: the CRM's XML API (customers, contracts, progress, ratings), the steward JSON API, payment pages and scan downloads.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Answers the CRM's XML routes and the service's JSON routes by reading and writing Store tables
 * keyed by RId, SId or phone, so each answer holds only what a test has put into those tables.
 * Logins, contract confirmations, ratings and posts only add records or change fields there, and
 * the payment pages take no money.
 */
final class Crm implements Server.Area {
    static final String CRM = "api.crm.example", SVC = "service.portal.example", PAY = "static.portal.example";
    static final String[] BASE = {"Name", "ConsultDate", "WeiXin", "QQ", "EMail", "Address", "Educationbackground", "Workingbackgorund", "BranchID"};
    static final String[] PHONE = {"MobileTel", "TypeID", "DelFlag", "Description", "InputDateTime"};
    static final String[] CONSULT = {"Commitment", "Investors", "MainDegree", "MainDegreeGPA", "MainDegreeSchool", "MainDegreeSpecialty", "MainDegreeGraduation", "Passport",
        "PassportIssuanceTo", "PlanAbroadDate", "Project", "Visa", "Refused", "Source", "WantCountry1", "WantCountry2", "WantDegree", "WantRegion", "WantSchool1", "WantSchool2",
        "WantSchool3", "WantSchoolRank", "WantSpecialty1", "WantSpecialty2", "WantSpecialty3", "WantSpecialtyRank", "DetailDescription"};
    static final String[] CONBASE = {"name", "ename", "sex", "birthday", "Province", "Address", "postcode", "Mobile", "tel", "email", "QQ", "MSN", "qianyuetime", "CountryName",
        "BranchName", "consultor", "ContractType", "AccessoriesFee", "scholarship", "OtherAttachment", "Remark", "Discount", "ContractFees", "Agio"};
    static final String[] NOTSIGN = {"ContractTypeID", "BranchID", "ContractName", "NameSpell", "Sex", "Birthday", "Province", "Address", "Postalcode", "Mobile", "Tel", "EMail",
        "CountryName", "BranchName", "Consultor", "ContractType", "AccessoriesFee", "ScholarshipFlag", "OtherAttachment", "Remark", "Discount", "ContractFees", "Agio", "SurpFees"};
    static final String[] ADVISER = {"AdviserName", "AdviserId", "AdviserMobile", "AdviserTel", "DirectorName", "DirectorMobile", "DirectorTel", "AdviserNameId"};
    static final String[] MATERIAL = {"OptionInfo", "Deal", "RemarkMsg", "TempletName", "ConsultorName", "InputDateTime"};
    static final String[] APPLY = {"Country", "SchoolName", "SendRecord", "ApplyScan", "BJSendDate", "HQSendDate", "BContent"};
    static final String[] VISA = {"LanSchoolName", "ProSchoolName", "VA_DeliveryDate", "LanVAID_StateDate", "ProVAID_StateDate", "VA_Visaer", "LanVAID_StudyWeeks",
        "ProVAID_StudyWeeks", "preSchoolName", "preVAID_StateDate", "preVAID_StudyWeeks"};
    static final String[] VISA_RESULT = {"LanSchoolName", "ProSchoolName", "VA_DeliveryDate", "VisaResult", "LanVAID_StateDate", "ProVAID_StateDate", "VA_Visaer", "VisaDate",
        "LanVAID_StudyWeeks", "ProVAID_StudyWeeks", "VisaResultScan"};
    static final String[] RATING = {"ConsultantId", "InputDateTime", "EvaluationResult", "EvaluationExplain"};
    static final String[] WENDA = {"type", "title", "addtime", "status"};

    public void routes(Server s) {
        String a = "/crm/api/";
        s.on(CRM, a + "Login/", this::login);
        s.on(CRM, a + "NotSign/", this::notSign);
        s.on(CRM, a + "Transfer/", q -> {
            if (one("crm_accounts", "UserPhone", id(q)) == null) return str("0");
            add("crm_transfers", "UserPhone", id(q));
            return str("1");
        });
        s.on(CRM, a + "Baseinfo/", q -> flat("Baseinfo", one("crm_base", "RId", id(q)), BASE));
        s.on(CRM, a + "ResourceMt/", q -> list("ResourceMt", st().all("crm_phones", "RId", id(q)), PHONE));
        s.on(CRM, a + "UpdateInfo/", this::update);
        s.on(CRM, a + "ResourceLanguageScore/", q -> list("ResourceLanguageScore", st().all("crm_scores", "RId", id(q)), "LanguageScore", "LanguageType", "PlanDate"));
        s.on(CRM, a + "Consultinfo/", q -> flat("Consultinfo", one("crm_base", "RId", id(q)) == null ? null : orEmpty(one("crm_consult", "RId", id(q))), CONSULT));
        s.on(CRM, a + "RevisitList/", q -> list("Revisit", st().all("crm_revisits", "RId", id(q)), "id", "revisitedtime", "revisittype", "Demand", "consultor", "AbroadPlanning"));
        s.on(CRM, a + "ConBase/", q -> flat("ConBase", one("crm_contracts", "SId", id(q)), CONBASE));
        Server.Handler files = q -> list("ConFile", st().all("crm_files", "Owner", id(q)), "FileType", "FileName", "FileUrl");
        s.on(CRM, a + "ConFile/", files);
        s.on(CRM, a + "ConFees/", q -> flat("ConFees", one("crm_contracts", "SId", id(q)), "ContractFees", "SurpFees"));
        s.on(CRM, a + "NotSignBase/", this::notSignBase);
        s.on(CRM, a + "NotConFile/", files);
        s.on(CRM, a + "NotSignQueryContract/", q -> {
            JSONObject c = one("crm_notsign", "RId", id(q));
            return c == null ? no() : Res.xml("<ContractState>" + Res.x("TypeID", c.getString("Confirmed")) + "</ContractState>");
        });
        s.on(CRM, a + "NotSignConfirmContract/", q -> confirm(q, "Confirmed", "0", "1"));
        s.on(CRM, a + "NotSignConfirmDiscount/", q -> confirm(q, "Discount", "1", "2"));
        s.on(CRM, a + "Adviser/", q -> list("Adviser", st().all("crm_student_advisers", "SId", id(q)), ADVISER));
        s.on(CRM, a + "StatusMt/", this::statusMt);
        s.on(CRM, a + "Satisfaction", this::satisfaction);
        s.on(CRM, a + "ProcessOne/", q -> list("Material", kind(id(q), "school"), MATERIAL));
        s.on(CRM, a + "Processtwo/", q -> list("Apply", st().all("crm_applications", "SId", id(q)), APPLY));
        s.on(CRM, a + "ProcessThree/", this::results);
        s.on(CRM, a + "ProcessFour/", q -> list("Material", kind(id(q), "visa"), MATERIAL));
        s.on(CRM, a + "ProcessFive/", q -> list("Visa", st().all("crm_visas", "SId", id(q)), VISA));
        s.on(CRM, a + "ProcessSix/", q -> {
            List<JSONObject> r = new ArrayList<JSONObject>();
            for (JSONObject v : st().all("crm_visas", "SId", id(q))) if (!v.getString("VisaResult").isEmpty()) r.add(v);
            return list("Visa", r, VISA_RESULT);
        });
        s.on(CRM, a + "ProcessSeven/", q -> flat("Departure", orEmpty(one("crm_departure", "SId", id(q))), "SendName"));
        s.on(CRM, a + "ProcessEight/", q -> {
            JSONObject p = one("crm_pickup", "SId", id(q));
            return p == null ? no() : flat("Pickup", p, "SendName", "name", "AffirmDateTime");
        });
        String b = "/apiapp/";
        s.on(SVC, b + "jiaofei/crm_ziyuan_id/", q -> Res.json(pick(st().all("crm_payments", "RId", id(q)), "order_num", "product", "quota", "date")));
        s.on(SVC, b + "getGuwenId", this::guwenId);
        s.on(SVC, b + "procity", q -> Res.json(st().table("procity")));
        s.on(SVC, b + "jiebanMudd", q -> Res.json(st().table("jieban_mudi")));
        s.on(SVC, b + "askType", q -> Res.json(st().table("ask_types")));
        s.on(SVC, b + "jbtx", q -> Res.json(pick(st().table("jbtx"), "AF_Name", "AF_Tel", "yuanyin", "chufadi", "mudi", "AF_School", "chufariqi")));
        s.on(SVC, b + "addjieban", this::addJieban);
        s.on(SVC, b + "ask/crm_uid/", q -> {
            List<JSONObject> l = st().all("asks", "crm_uid", id(q));
            return l.isEmpty() ? Res.text(200, "null") : Res.json(pick(l, WENDA));
        });
        s.on(SVC, b + "addask", this::addAsk);
        s.on(PAY, "/wappay/alipayapi.php", q -> order(q, "支付宝支付", q.p("WIDout_trade_no"), q.p("WIDtotal_fee"), q.p("WIDsubject"), q.p("WIDbody")));
        s.on(PAY, "/weixinpay/demo/native_dynamic_qrcode.php", q -> order(q, "微信扫码支付", "", q.p("quota"), "", q.p("body")));
        for (String h : new String[]{"203.0.113.10:7000", "203.0.113.10:7002", "192.168.0.157:7788"}) s.on(h, "/", this::download);
    }

    private static Store st() { return Store.get(); }

    private static String id(Req q) { return q.rest.replace("/", ""); }

    private static JSONObject one(String table, String key, String value) { return value.isEmpty() ? null : st().first(table, key, value); }

    private static JSONObject orEmpty(JSONObject o) { return o == null ? new JSONObject() : o; }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()); }

    private static JSONObject add(String table, Object... kv) { return st().add(table, Store.kv(kv)); }

    /** The CRM's refusal: 404 with {@code <string>0</string>}. */
    private static Res no() { return Res.text(404, "<string>0</string>"); }

    private static Res str(String v) { return Res.xml(Res.x("string", v)); }

    /** One record as {@code <tag>leaves</tag>}; {@code <tag/>} (no records) when there is none. */
    private static Res flat(String tag, JSONObject r, String... keys) { return Res.xml(r == null ? "<" + tag + "/>" : Res.rec(tag, r, keys)); }

    /** {@code <ArrayOfX><X>leaves</X>...</ArrayOfX>}. */
    private static Res list(String tag, List<JSONObject> rows, String... keys) { return Res.xml(array(tag, rows, keys)); }

    private static String array(String tag, List<JSONObject> rows, String... keys) {
        StringBuilder b = new StringBuilder("<ArrayOf" + tag + ">");
        for (JSONObject r : rows) b.append(Res.rec(tag, r, keys));
        return b.append("</ArrayOf").append(tag).append(">").toString();
    }

    private static JSONArray pick(List<JSONObject> rows, String... keys) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = new JSONObject(true);
            for (String k : keys) o.put(k, r.getString(k));
            a.add(o);
        }
        return a;
    }

    private static List<JSONObject> kind(String sid, String kind) {
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject m : st().all("crm_materials", "SId", sid)) if (kind.equals(m.getString("kind"))) r.add(m);
        return r;
    }

    /** Login/: UserName is the signed student's id (SId), Password that account's password; "1", or 404 for a wrong pair. */
    Res login(Req q) {
        JSONObject a = one("crm_accounts", "SId", q.p("UserName"));
        if (a == null || q.blank("Password") || !q.p("Password").equals(a.getString("Password"))) return no();
        add("crm_logins", "SId", q.p("UserName"), "Remote_Addr", q.p("Remote_Addr"), "DeviceType", q.p("DeviceType"), "time", now());
        return str("1");
    }

    /** NotSign/: Phone of an unsigned client: Key 1 with the RId (stage 1 or 2), Key 2 while a new client is being handed to an adviser (stage 0), else Key 1 without a value. */
    Res notSign(Req q) {
        String key = "1", value = "";
        for (JSONObject a : st().all("crm_accounts", "UserPhone", q.p("Phone"))) {
            String stage = a.getString("StageId");
            if (stage.equals("1") || stage.equals("2")) { key = "1"; value = a.getString("RId"); break; }
            if (stage.equals("0") && !a.getString("RId").isEmpty() && "0".equals(a.getString("UserType"))) key = "2";
        }
        return Res.xml("<ArrayOfKeyValueOfstringstring><KeyValueOfstringstring>" + Res.x("Key", key) + Res.x("Value", value) + "</KeyValueOfstringstring></ArrayOfKeyValueOfstringstring>");
    }

    /** UpdateInfo/: ID (RId), TypeID 0 sets the e-mail, 1 adds a mobile number; Field the value. */
    Res update(Req q) {
        JSONObject b = one("crm_base", "RId", q.p("ID"));
        if (b == null || q.blank("Field")) return str("0");
        if (q.p("TypeID").equals("0")) b.put("EMail", q.p("Field"));
        else if (q.p("TypeID").equals("1")) add("crm_phones", "RId", q.p("ID"), "MobileTel", q.p("Field"), "TypeID", "1", "DelFlag", "0", "Description", "客户添加", "InputDateTime", now());
        else return str("0");
        return str("1");
    }

    Res notSignBase(Req q) {
        JSONObject c = one("crm_notsign", "RId", id(q));
        return c == null ? no() : flat("NotSignBase", c, NOTSIGN);
    }

    /** NotSignConfirmContract/ and NotSignConfirmDiscount/: Rid; sets {@code field} from {@code from} to {@code to}; "1" when now confirmed. */
    Res confirm(Req q, String field, String from, String to) {
        JSONObject c = one("crm_notsign", "RId", q.p("Rid"));
        if (c == null) return no();
        if (from.equals(c.getString(field))) c.put(field, to);
        return str(to.equals(c.getString(field)) ? "1" : "0");
    }

    /** StatusMt/{SId}: the usable mobile numbers of that signed client. */
    Res statusMt(Req q) {
        JSONObject a = one("crm_accounts", "SId", id(q));
        List<JSONObject> r = new ArrayList<JSONObject>();
        if (a != null) for (JSONObject p : st().all("crm_phones", "RId", a.getString("RId"))) if (p.getString("TypeID").equals("1") && p.getString("DelFlag").equals("0")) r.add(p);
        return list("StatusMt", r, "MobileTel");
    }

    /** GET Satisfaction/{SId}: the client's ratings; POST Satisfaction: a new rating of one adviser. */
    Res satisfaction(Req q) {
        if (q.method.equals("GET")) return list("Satisfaction", st().all("crm_ratings", "SId", id(q)), RATING);
        if (q.blank("SID", "ConsultantId", "EvaluationResult", "EvaluationExplain") || one("crm_accounts", "SId", q.p("SID")) == null) return str("0");
        add("crm_ratings", "SId", q.p("SID"), "ConsultantId", q.p("ConsultantId"), "Consultant", q.p("Consultant"), "ConsultantTypeID", q.p("ConsultantTypeID"),
            "InputDateTime", now(), "EvaluationResult", q.p("EvaluationResult"), "EvaluationExplain", q.p("EvaluationExplain"), "CustomerIP", q.p("CustomerIP"));
        return str("1");
    }

    /** ProcessThree/{SId}: the applications with their school answers (ListResult) and COE scans (ListCoe). */
    Res results(Req q) {
        StringBuilder b = new StringBuilder("<ArrayOfApply>");
        for (JSONObject r : st().all("crm_applications", "SId", id(q))) {
            String rec = Res.rec("Apply", r, APPLY);
            b.append(rec, 0, rec.length() - "</Apply>".length())
                .append(array("Result", sub(r, "ListResult"), "Xxhf", "Hffs", "OfferDate", "OfferScan").replace("ArrayOfResult>", "ListResult>"))
                .append(array("Coe", sub(r, "ListCoe"), "COEScan").replace("ArrayOfCoe>", "ListCoe>"))
                .append("</Apply>");
        }
        return Res.xml(b.append("</ArrayOfApply>").toString());
    }

    private static List<JSONObject> sub(JSONObject r, String key) {
        List<JSONObject> l = new ArrayList<JSONObject>();
        JSONArray a = r.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    /** getGuwenId: AdviserNameId → the id of the adviser's page. */
    Res guwenId(Req q) {
        for (JSONObject a : st().all("crm_student_advisers", "AdviserNameId", q.p("AdviserNameId"))) {
            if (a.getString("guwen_id").isEmpty()) continue;
            JSONObject o = Res.err("0", "获取成功");
            o.put("guwen_id", a.getString("guwen_id"));
            return Res.json(o);
        }
        return Res.json(Res.err("1", "该顾问暂无个人主页"));
    }

    /** addjieban: a travel-companion post; chufadi is the province and city. */
    Res addJieban(Req q) {
        if (q.blank("AF_Name", "AF_Tel", "mycountry", "mycity", "AF_School", "yuanyin", "mudi", "chufariqi")) return Res.json(Res.err("1", "请填写完整信息"));
        add("jbtx", "crm_uid", q.p("crm_uid"), "AF_Name", q.p("AF_Name"), "AF_Tel", q.p("AF_Tel"), "yuanyin", q.p("yuanyin"), "chufadi", q.p("mycountry") + q.p("mycity"),
            "mudi", q.p("mudi"), "AF_School", q.p("AF_School"), "chufariqi", q.p("chufariqi"), "zhuanye", q.p("zhuanye"), "AF_Qq", q.p("AF_Qq"), "AF_Email", q.p("AF_Email"), "AF_Liuyan", q.p("AF_Liuyan"));
        return Res.json(Res.err("0", "发布成功"));
    }

    /** addask: crm_uid, title, content, typeid; an empty answer when taken. */
    Res addAsk(Req q) {
        JSONObject t = one("ask_types", "typeid", q.p("typeid"));
        if (q.blank("crm_uid", "title", "content") || t == null) return Res.json(Res.err("1", "请填写完整信息"));
        add("asks", "crm_uid", q.p("crm_uid"), "type", t.getString("typename"), "title", q.p("title"), "content", q.p("content"),
            "addtime", now().replace('T', ' '), "status", "待回答");
        return Res.text(200, "");
    }

    /** The billing stand-in: records the order and answers a page saying it is unpaid; nothing marks it paid. */
    Res order(Req q, String way, String no, String fee, String subject, String body) {
        if (fee.isEmpty() || body.isEmpty()) return Res.text(400, "<html><body><p>参数错误</p></body></html>");
        add("pay_orders", "way", way, "out_trade_no", no, "total_fee", fee, "subject", subject, "body", body, "status", "未支付", "time", now());
        return Res.text(200, "<html><head><meta charset=\"utf-8\"><title>" + way + "</title></head><body><h3>" + way + "</h3>"
            + (no.isEmpty() ? "" : "<p>订单号：" + no + "</p>") + "<p>订单名称：" + subject + "</p><p>订单说明：" + body + "</p><p>金额：" + fee + " 元</p>"
            + "<p>订单状态：未支付</p></body></html>");
    }

    /** A scan or contract file named in the store, as a small PDF. */
    Res download(Req q) {
        // Unlike a real file server, the body carries no scan, only the requested host and path.
        // Any stored string ending in .pdf that ends the path after a slash is enough, searched
        // through nested maps and lists of these four tables.
        for (String t : new String[]{"crm_files", "crm_applications", "crm_visas", "crm_departure"})
            for (JSONObject r : st().table(t)) if (names(r, q.path)) return Res.text(200, "%PDF-1.4\n% " + q.host + q.path + "\n%%EOF\n");
        return Res.text(404, "not found");
    }

    private static boolean names(Object o, String path) {
        if (o instanceof Map) { for (Object v : ((Map<?, ?>) o).values()) if (names(v, path)) return true; }
        else if (o instanceof List) { for (Object v : (List<?>) o) if (names(v, path)) return true; }
        else if (o instanceof String) return ((String) o).endsWith(".pdf") && path.endsWith("/" + o);
        return false;
    }
}
