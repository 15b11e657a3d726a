// Backend stand-in, home area: banners, the home tab's country/grade pickers and search pages, share thumbnails, each user's messages, the pictures the records name.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

final class Home implements Server.Area {
    /** Tables: banners {category, img_url, title, url}, home_countries {id, name, catdir}, home_grades {id, name}, search_urls {key, url with {c} {g}}, share_thumbs {prefix, thumb}, messages {id, uid, status, type, title, url} (seed). */
    public void routes(Server s) {
        s.on("app.agency.example", "/uploads", q -> Res.json(Store.get().all("banners", "category", q.p("category"))));
        s.on("app.portal.example", "/api.php/country/", q -> Res.json(Store.get().table("home_countries")));
        s.on("app.portal.example", "/api.php/grade/", q -> Res.json(Store.get().table("home_grades")));
        s.on("app.portal.example", "/api.php/searchUrl/", this::searchUrl);
        s.on("m.portal.example", "/bbs/share.php", this::share);
        s.on("m.portal.example", "/bbs/mymessage.php", this::messages);
        // The pictures the records name: banners (new and older home), avatars, offers, the offer viewer's and the country slides';
        // the thumbnails of tours, blogs, tour news, teachers, school news and school cases, the tour services' and the study-tour slides'.
        for (String h : new String[]{"app.portal.example", "service.portal.example", "app.campus-portal.example", "app.studyabroad.example", "app.sample-school.example"}) s.on(h, "/uploads/", this::picture);
        s.on("app.study.example", "//uploads/", this::picture);
        for (String h : new String[]{"app.agency.example", "app.example", "app.studyabroad.example"}) s.on(h, "/images/", this::picture);
    }

    /** uploads/... and images/...: a picture (PNG) whose colour comes from its path, for the pictures the records name. */
    Res picture(Req q) throws Exception {
        BufferedImage b = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
        Graphics g = b.getGraphics();
        g.setColor(new Color(0x404040 | q.path.hashCode() & 0xBFBFBF));
        g.fillRect(0, 0, 120, 60);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(b, "png", o);
        return Res.bytes("image/png", o.toByteArray());
    }

    /** searchUrl/?ctyid={catdir}&grade={id}: that country's pages for that grade; null for an unknown pair. */
    Res searchUrl(Req q) {
        JSONObject c = Store.get().first("home_countries", "catdir", q.p("ctyid"));
        if (c == null || Store.get().first("home_grades", "id", q.p("grade")) == null) return Res.json(null);
        JSONObject o = new JSONObject();
        o.put("id", c.get("id"));
        o.put("name", c.get("name"));
        o.put("catdir", c.get("catdir"));
        for (JSONObject u : Store.get().table("search_urls"))
            o.put(u.getString("key"), u.getString("url").replace("{c}", q.p("ctyid")).replace("{g}", q.p("grade")));
        return Res.json(o);
    }

    /** share.php?url=: the thumbnail of the longest matching page prefix. */
    Res share(Req q) {
        JSONObject best = null;
        for (JSONObject t : Store.get().table("share_thumbs"))
            if (q.p("url").startsWith(t.getString("prefix")) && (best == null || t.getString("prefix").length() > best.getString("prefix").length())) best = t;
        JSONObject o = new JSONObject();
        o.put("thumb", best == null ? "" : best.getString("thumb"));
        return Res.json(o);
    }

    /** mymessage.php?uid=&act=list | read&MsgId= | delete&MsgId=a,b | deleteall: the user's messages. */
    Res messages(Req q) {
        List<JSONObject> mine = Store.get().all("messages", "uid", q.p("uid"));
        List<String> ids = Arrays.asList(q.p("MsgId").split(","));
        String act = q.p("act");
        if (q.blank("uid")) return Res.json(400, new JSONArray());
        if (act.equals("list")) return Res.json(mine);
        for (JSONObject m : mine) {
            if (act.equals("read") && ids.contains(m.getString("id"))) m.put("status", "1");
            if (act.equals("deleteall") || act.equals("delete") && ids.contains(m.getString("id"))) Store.get().table("messages").remove(m);
        }
        return Res.json(Store.kv("ErrCode", act.matches("read|delete|deleteall") ? "0" : "1"));
    }
}
