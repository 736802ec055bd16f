/*
 * Stand-in backend (see Backend): dynamics (staff notices and articles, table "dynamics", loaded from
 * data.json), their praises ("praises"), favourites ("favourites"), shares ("shares") and comments
 * ("dynamic_comments"), and the chat groups ("groups", staff-made, from data.json) with their members; their
 * ids and names are handed to the IM stand-in, as the real backend makes its groups on the IM server.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Seeds the dynamics and groups tables from Data.get() when registered, copying each dynamic's id
 * into notice_id and passing each group's hx_group_id and name to EMGroupManager.nameGroup, then
 * registers the endpoints. Praises and comments are keyed by obj_id and an obj_type that objType
 * derives from the dynamic's type, so a request whose obj_type disagrees is refused as a missing
 * dynamic. view builds comment and praise counts and the viewer's flags on each read instead of
 * storing them. memberIds likewise rebuilds a group's members from the owner, the members list
 * and, for all_users groups, every user.
 */
final class Dynamics {
    private Dynamics() {
    }

    static void register(Backend b) {
        JSONObject data = Data.get();
        for (Object o : data.getJSONArray("dynamics")) {
            JSONObject d = b.store.table("dynamics").insert((JSONObject) o);
            d.put("notice_id", d.getString("id"));
        }
        for (Object o : data.getJSONArray("groups")) {
            JSONObject g = b.store.table("groups").insert((JSONObject) o);
            EMGroupManager.nameGroup(g.getString("hx_group_id"), g.getString("group_name"));
        }

        b.on("noticecontrol/app_search_dynamic_bykey", req -> {
            String key = req.get("key").trim();
            List<JSONObject> found = b.store.table("dynamics").where(d -> d.getString("title").contains(key)
                    || d.getString("content").replaceAll("<[^>]*>", "").contains(key));
            found.sort((x, y) -> y.getString("create_time").compareTo(x.getString("create_time")));
            return list(b, Store.page(found, req.getInt("page", 1), req.getInt("pagesize", 10)), req.get("user_id"));
        });
        b.on("noticecontrol/app_get_dynamic_byid", req -> {
            JSONObject d = dynamic(b, req.need("dynamic_id"));
            JSONObject out = view(b, d, req.get("user_id"));
            out.put("content", d.getString("content"));
            return out;
        });
        b.on("praisecontrol/app_user_praise", req -> {
            String uid = Accounts.user(b, req).getString("id");
            String objId = req.need("obj_id");
            String objType = req.need("obj_type");
            if (!objType.equals(objType(dynamic(b, objId)))) {
                throw new Backend.ApiError("动态不存在");
            }
            List<JSONObject> mine = b.store.table("praises").where(p -> uid.equals(p.getString("user_id"))
                    && objId.equals(p.getString("obj_id")) && objType.equals(p.getString("obj_type")));
            if ("praise".equals(req.get("action"))) {
                if (mine.isEmpty()) {
                    JSONObject p = new JSONObject(true);
                    p.put("user_id", uid);
                    p.put("obj_id", objId);
                    p.put("obj_type", objType);
                    p.put("create_time", Trade.now());
                    b.store.table("praises").insert(p);
                }
            } else if ("cancel".equals(req.get("action"))) {
                for (JSONObject p : mine) {
                    b.store.table("praises").delete(p.getString("id"));
                }
            } else {
                throw new Backend.ApiError("操作不正确");
            }
            return "";
        });
        b.on("noticecontrol/app_modify_favourite", req -> {
            String uid = Accounts.user(b, req).getString("id");
            String id = dynamic(b, req.need("dynamic_id")).getString("id");
            List<JSONObject> mine = b.store.table("favourites").where(f -> uid.equals(f.getString("user_id"))
                    && id.equals(f.getString("dynamic_id")));
            if ("add".equals(req.get("action"))) {
                if (mine.isEmpty()) {
                    JSONObject f = new JSONObject(true);
                    f.put("user_id", uid);
                    f.put("dynamic_id", id);
                    f.put("create_time", Trade.now());
                    b.store.table("favourites").insert(f);
                }
            } else if ("remove".equals(req.get("action"))) {
                for (JSONObject f : mine) {
                    b.store.table("favourites").delete(f.getString("id"));
                }
            } else {
                throw new Backend.ApiError("操作不正确");
            }
            return "";
        });
        b.on("noticecontrol/app_add_share", req -> {
            JSONObject s = new JSONObject(true);
            s.put("user_id", Accounts.user(b, req).getString("id"));
            s.put("dynamic_id", dynamic(b, req.need("dynamic_id")).getString("id"));
            s.put("type", req.get("type"));
            s.put("create_time", Trade.now());
            b.store.table("shares").insert(s);
            return "";
        });
        b.on("noticecontrol/app_list_user_favourite", req -> mine(b, req, "favourites"));
        b.on("noticecontrol/app_list_user_share", req -> mine(b, req, "shares"));
        b.on("commentcontrol/app_list_comments", req -> {
            String objId = req.need("obj_id");
            String objType = req.get("obj_type");
            List<JSONObject> all = b.store.table("dynamic_comments").where(c -> objId.equals(c.getString("obj_id"))
                    && objType.equals(c.getString("obj_type")));
            Collections.reverse(all);
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.page(all, req.getInt("page", 1), req.getInt("pagesize", 10))) {
                JSONObject row = new JSONObject(true);
                row.putAll(c);
                row.put("from_user", person(b.store.table("users").get(c.getString("user_id"))));
                if (!c.getString("reply_user_id").isEmpty()) {
                    row.put("to_user", person(b.store.table("users").get(c.getString("reply_user_id"))));
                }
                out.add(row);
            }
            return out;
        });
        b.on("commentcontrol/app_user_comment", req -> {
            JSONObject user = Accounts.user(b, req);
            String objId = req.need("obj_id");
            String objType = req.need("obj_type");
            if (!objType.equals(objType(dynamic(b, objId)))) {
                throw new Backend.ApiError("动态不存在");
            }
            String reply = req.get("reply_user_id");
            if ("-1".equals(reply)) {
                reply = "";
            }
            if (!reply.isEmpty() && b.store.table("users").get(reply) == null) {
                throw new Backend.ApiError("回复的用户不存在");
            }
            String lever = req.get("lever").isEmpty() ? "5" : req.get("lever");
            JSONObject c = new JSONObject(true);
            c.put("user_id", user.getString("id"));
            c.put("obj_id", objId);
            c.put("obj_type", objType);
            c.put("content", req.need("content"));
            c.put("lever", lever);
            c.put("reply_user_id", reply);
            c.put("create_time", Trade.now());
            b.store.table("dynamic_comments").insert(c);
            return "";
        });
        b.on("groupcontrol/app_list_user_groups", req -> {
            String im = req.get("im_user_name");
            JSONArray out = new JSONArray();
            for (JSONObject g : b.store.table("groups").all()) {
                if (!im.isEmpty() && memberIds(b, g).contains(im)) {
                    out.add(group(b, g));
                }
            }
            return out;
        });
        b.on("groupcontrol/app_get_group_detail", req -> {
            JSONObject g = groupById(b, req.need("group_id"));
            JSONObject out = group(b, g);
            out.put("ownerInfo", g.getJSONObject("owner").clone());
            return out;
        });
        b.on("groupcontrol/app_list_group_members/", req -> {
            JSONObject g = groupById(b, req.need("hx_group_id"));
            JSONArray out = new JSONArray();
            for (String im : memberIds(b, g)) {
                if (im.equals(g.getJSONObject("owner").getString("im_user_name"))) {
                    out.add(g.getJSONObject("owner").clone());
                    continue;
                }
                for (JSONObject u : b.store.table("users").where(u -> im.equals(u.getString("im_id")))) {
                    JSONObject m = person(u);
                    m.put("im_user_name", im);
                    out.add(m);
                }
            }
            return out;
        });
    }

    private static JSONObject dynamic(Backend b, String id) throws Backend.ApiError {
        JSONObject d = b.store.table("dynamics").get(id);
        if (d == null) {
            throw new Backend.ApiError("动态不存在");
        }
        return d;
    }

    /** The obj_type the app sends for a dynamic: "notice" for 通知, "article" for the rest. */
    private static String objType(JSONObject d) {
        return "通知".equals(d.getString("type")) ? "notice" : "article";
    }

    /** A dynamic as the lists show it, with its counts and the viewer's praise and favourite flags. */
    private static JSONObject view(Backend b, JSONObject d, String uid) {
        String id = d.getString("id");
        String type = objType(d);
        JSONObject out = new JSONObject(true);
        out.put("id", id);
        out.put("notice_id", id);
        out.put("type", d.getString("type"));
        out.put("title", d.getString("title"));
        out.put("create_time", d.getString("create_time"));
        out.put("coverurls", d.getJSONObject("coverurls").clone());
        out.put("comment_count", b.store.table("dynamic_comments").where(c -> id.equals(c.getString("obj_id"))
                && type.equals(c.getString("obj_type"))).size());
        List<JSONObject> praises = b.store.table("praises").where(p -> id.equals(p.getString("obj_id"))
                && type.equals(p.getString("obj_type")));
        out.put("praise_count", praises.size());
        boolean praised = false;
        for (JSONObject p : praises) {
            praised |= p.getString("user_id").equals(uid);
        }
        out.put("is_praise", praised ? 1 : 0);
        boolean favourite = !b.store.table("favourites").where(f -> id.equals(f.getString("dynamic_id"))
                && f.getString("user_id").equals(uid)).isEmpty();
        out.put("favourite", favourite ? "1" : "0");
        return out;
    }

    private static JSONArray list(Backend b, List<JSONObject> dynamics, String uid) {
        JSONArray out = new JSONArray();
        for (JSONObject d : dynamics) {
            out.add(view(b, d, uid));
        }
        return out;
    }

    /** The dynamics the user favourited or shared, latest first, each once. */
    private static JSONArray mine(Backend b, Backend.Req req, String table) throws Backend.ApiError {
        String uid = Accounts.user(b, req).getString("id");
        List<JSONObject> rows = b.store.table(table).where(r -> uid.equals(r.getString("user_id")));
        Collections.reverse(rows);
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject r : rows) {
            ids.add(r.getString("dynamic_id"));
        }
        List<JSONObject> dynamics = new ArrayList<>();
        for (String id : ids) {
            dynamics.add(b.store.table("dynamics").get(id));
        }
        return list(b, Store.page(dynamics, req.getInt("page", 1), req.getInt("pagesize", 10)), uid);
    }

    /** A user as comments and member lists show them. */
    private static JSONObject person(JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.put("user_id", user == null ? "" : user.getString("id"));
        out.put("im_user_name", user == null ? "" : user.getString("im_id"));
        out.put("nick_name", user == null ? "" : user.getString("nick_name"));
        out.put("headpic", user == null ? "" : user.getString("pic"));
        return out;
    }

    private static JSONObject groupById(Backend b, String hxGroupId) throws Backend.ApiError {
        for (JSONObject g : b.store.table("groups").all()) {
            if (hxGroupId.equals(g.getString("hx_group_id"))) {
                return g;
            }
        }
        throw new Backend.ApiError("群组不存在");
    }

    /** The IM names of a group's members: the owner, those listed, and every user for an all-users group. */
    private static Set<String> memberIds(Backend b, JSONObject g) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(g.getJSONObject("owner").getString("im_user_name"));
        JSONArray listed = g.getJSONArray("members");
        if (listed != null) {
            for (Object im : listed) {
                ids.add(String.valueOf(im));
            }
        }
        if (g.getBooleanValue("all_users")) {
            for (JSONObject u : b.store.table("users").all()) {
                ids.add(u.getString("im_id"));
            }
        }
        return ids;
    }

    private static JSONObject group(Backend b, JSONObject g) {
        JSONObject out = new JSONObject(true);
        out.put("id", g.getString("id"));
        out.put("hx_group_id", g.getString("hx_group_id"));
        out.put("group_name", g.getString("group_name"));
        out.put("group_desc", g.getString("group_desc"));
        out.put("group_type", g.getString("group_type"));
        out.put("group_pic", g.getString("group_pic"));
        out.put("create_time", g.getString("create_time"));
        out.put("member_count", memberIds(b, g).size());
        return out;
    }
}
