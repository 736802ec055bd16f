/*
 * Stand-in backend (see Backend): account endpoints. Sign-up, phone and WeChat login, binding a phone to a
 * WeChat identity, passwords, profile and avatar, real-name check, a user's home page and the comments they
 * received, feedback, device code, daily login points, IM peer profiles and the agreement texts.
 * Users are rows of table "users".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

final class Accounts {
    private Accounts() {
    }

    static void register(Backend b) {
        b.on("login/user_login/", req -> {
            JSONObject user = byMobile(b, req.need("mobile"));
            if (user == null) {
                throw new Backend.ApiError("该手机号未注册");
            }
            if (!user.getString("mobile_code").equals(mobileCode(req.get("mobile_code")))) {
                throw new Backend.ApiError("国家区号与注册时不符");
            }
            if (!user.getString("password").equals(req.need("password"))) {
                throw new Backend.ApiError("密码错误");
            }
            return view(user);
        });
        b.on("login/third_login/", req -> {
            String ymId = req.need("ym_id");
            List<JSONObject> bound = b.store.table("users").where(u -> ymId.equals(u.getString("ym_id")));
            if (bound.isEmpty()) {
                throw new Backend.ApiError(1, "该微信账号还未绑定手机号");
            }
            return view(bound.get(0));
        });
        b.on("login/relate_mobile_v2", req -> {
            String ymId = req.need("ym_id");
            String mobile = req.need("mobile");
            String password = req.need("password");
            JSONObject user = byMobile(b, mobile);
            for (JSONObject other : b.store.table("users").where(u -> ymId.equals(u.getString("ym_id")))) {
                if (other != user) {
                    throw new Backend.ApiError("该微信账号已绑定其他手机号");
                }
            }
            if (user == null) {
                user = newUser(b, mobile, password, req.get("mobile_code"));
            } else if (!user.getString("password").equals(password)) {
                throw new Backend.ApiError("密码错误");
            } else if (!user.getString("ym_id").isEmpty() && !ymId.equals(user.getString("ym_id"))) {
                throw new Backend.ApiError("该手机号已绑定其他微信账号");
            }
            user.put("ym_id", ymId);
            user.put("is_weixin", "y");
            if (user.getString("pic").isEmpty()) {
                user.put("pic", req.get("pic"));
            }
            if (!req.get("nick_name").isEmpty() && user.getBooleanValue("default_nick")) {
                user.put("nick_name", req.get("nick_name"));
                user.put("default_nick", false);
            }
            return view(user);
        });
        b.on("register/regist_user/", req -> {
            String mobile = req.need("mobile");
            String password = req.need("password");
            if (byMobile(b, mobile) != null) {
                throw new Backend.ApiError("该手机号已注册");
            }
            return view(newUser(b, mobile, password, req.get("mobile_code")));
        });
        b.on("register/send_roundstr/", req -> {
            String mobile = req.need("mobile");
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            JSONObject row = new JSONObject();
            row.put("mobile", mobile);
            row.put("code", code);
            row.put("creat_time", Trade.now());
            b.store.table("sms_codes").insert(row);
            return code;
        });
        b.on("register/findPassWord", req -> {
            JSONObject user = byMobile(b, req.need("mobile"));
            if (user == null) {
                throw new Backend.ApiError("该手机号未注册");
            }
            user.put("password", req.need("password"));
            return "";
        });
        b.on("register/resitePassWord", req -> {
            JSONObject user = user(b, req);
            if (!user.getString("password").equals(req.get("old_password"))) {
                throw new Backend.ApiError("原密码错误");
            }
            user.put("password", req.need("password"));
            return "";
        });
        b.on("register/uploadheadpic", req -> {
            String url = upload(b, req);
            JSONObject user = b.store.table("users").get(req.get("user_id"));
            if (user != null) {
                user.put("pic", url);
            }
            return url;
        });
        b.on("register/update_userinfo", req -> {
            JSONObject user = user(b, req);
            copy(req, user, "nick_name", "sex", "birdthday", "email", "pic");
            return "";
        });
        b.on("user/uploadheadpic", req -> {
            JSONObject user = user(b, req);
            String url = upload(b, req);
            user.put("pic", url);
            return url;
        });
        b.on("user/update_userSimpleInfo", req -> {
            JSONObject user = user(b, req);
            copy(req, user, "nick_name", "email", "sex");
            return "";
        });
        b.on("user/getPersonInfo", req -> view(user(b, req)));
        b.on("user/updatePersonInfo_v2", req -> {
            JSONObject user = user(b, req);
            copy(req, user, "nick_name", "email", "ic_name", "sex", "birdthday", "adress_city");
            return "";
        });
        b.on("user/uploadICPic", req -> {
            user(b, req);
            String url = upload(b, req);
            return url.substring(url.lastIndexOf('/') + 1);
        });
        b.on("user/update_userIdCard", req -> {
            JSONObject user = user(b, req);
            String type = req.need("card_type");
            if (!"idCard".equals(type) && !"passport".equals(type)) {
                throw new Backend.ApiError("证件类型不正确");
            }
            for (String key : new String[]{"card_pic_or", "card_pic_sc"}) {
                if (!b.store.uploads.containsKey(req.need(key))) {
                    throw new Backend.ApiError("请先上传证件照片");
                }
            }
            user.put("card_type", type);
            user.put("card_pic_or", req.get("card_pic_or"));
            user.put("card_pic_sc", req.get("card_pic_sc"));
            user.put("ic_number", req.need("ic_number"));
            user.put("ic_name", req.need("ic_name"));
            user.put("is_author", "1");
            user.put("author_reson", "");
            return "";
        });
        b.on("user/getUserAuthorInfo", req -> {
            JSONObject user = user(b, req);
            JSONObject info = new JSONObject(true);
            info.put("id", user.getString("id"));
            info.put("is_author", user.getString("is_author"));
            info.put("author_reson", user.getString("author_reson"));
            info.put("ic_number", user.getString("ic_number"));
            info.put("ic_name", user.getString("ic_name"));
            info.put("card_type", user.getString("card_type"));
            info.put("card_pic_or", picture(user.getString("card_pic_or")));
            info.put("card_pic_sc", picture(user.getString("card_pic_sc")));
            return info;
        });
        b.on("user/getPerson_homepageInfo", req -> {
            JSONObject user = user(b, req);
            JSONObject home = new JSONObject(true);
            home.put("user_id", user.getString("id"));
            home.put("pic", user.getString("pic"));
            home.put("nick_name", user.getString("nick_name"));
            home.put("sex", user.getString("sex"));
            home.put("score", Trade.score(b, user.getString("id")));
            home.put("order_count", String.valueOf(Trade.deals(b, user.getString("id"))));
            home.put("is_author", user.getString("is_author"));
            home.put("is_weixin", user.getString("is_weixin"));
            return home;
        });
        b.on("common/getCommentList", req -> {
            String uid = user(b, req).getString("id");
            List<JSONObject> received = received(b, uid);
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.page(received, req.getInt("page", 1), req.getInt("number", 10))) {
                JSONObject author = b.store.table("users").get(c.getString("author_id"));
                JSONObject row = new JSONObject(true);
                row.put("id", c.getString("id"));
                row.put("pic", author == null ? "" : author.getString("pic"));
                row.put("nick_name", author == null ? "" : author.getString("nick_name"));
                row.put("content", c.getString("content"));
                row.put("creat_time", c.getString("creat_time"));
                row.put("score", c.getString("score"));
                row.put("tags", c.getString("tags") == null ? "" : c.getString("tags"));
                out.add(row);
            }
            return out;
        });
        b.on("common/add_feedback", req -> {
            JSONObject user = user(b, req);
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("id"));
            row.put("content", req.need("content"));
            row.put("contact_way", req.need("contact_way"));
            row.put("creat_time", Trade.now());
            b.store.table("feedback").insert(row);
            return "";
        });
        b.on("common/uploadUser_devicecode", req -> {
            user(b, req).put("devicecode", req.get("devicecode"));
            return "";
        });
        b.on("common/uploadUser_login", req -> {
            JSONObject user = user(b, req);
            String today = Trade.today();
            int added = 0;
            if (!today.equals(user.getString("last_login_day"))) {
                user.put("last_login_day", today);
                added = Data.get().getJSONObject("points").getIntValue("daily_login");
                Wallet.addScore(b, user, added, "login", "每日登录");
            }
            JSONObject out = new JSONObject(true);
            out.put("score", added);
            out.put("integral", user.getIntValue("integral"));
            return out;
        });
        b.on("common/list_ease_userinfo", req -> {
            JSONArray out = new JSONArray();
            for (String imId : req.need("im_id").split(",")) {
                for (JSONObject u : b.store.table("users").where(u -> imId.trim().equals(u.getString("im_id")))) {
                    JSONObject row = new JSONObject(true);
                    row.put("user_id", u.getString("id"));
                    row.put("im_id", u.getString("im_id"));
                    row.put("nick_name", u.getString("nick_name"));
                    row.put("pic", u.getString("pic"));
                    out.add(row);
                }
            }
            return out;
        });
        b.on("common/getAgressContent", req -> {
            JSONObject text = agreement(req.need("type"));
            JSONObject out = new JSONObject(true);
            out.put("type", req.get("type"));
            out.put("title", text.getString("title"));
            out.put("content", text.getString("content"));
            return out;
        });
        // The agreement screen opens http://www.agreement.example/qppbox/systemagress/content.html?type=...
        b.onHost("www.agreement.example", req -> {
            JSONObject text = agreement(req.get("type"));
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text.getString("title")
                    + "</title></head><body>" + text.getString("content") + "</body></html>";
        });
    }

    /** The user named by the request's user_id. */
    static JSONObject user(Backend b, Backend.Req req) throws Backend.ApiError {
        JSONObject user = b.store.table("users").get(req.need("user_id"));
        if (user == null) {
            throw new Backend.ApiError("用户不存在");
        }
        return user;
    }

    /** A user as replies show it: every field but the password. */
    static JSONObject view(JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.putAll(user);
        out.remove("password");
        out.remove("default_nick");
        out.remove("last_login_day");
        out.put("user_id", user.getString("id"));
        return out;
    }

    private static JSONObject byMobile(Backend b, String mobile) {
        List<JSONObject> found = b.store.table("users").where(u -> mobile.equals(u.getString("mobile")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The country code a request gives; none means China's. */
    private static String mobileCode(String code) {
        return code.isEmpty() ? "86" : code;
    }

    private static JSONObject newUser(Backend b, String mobile, String password, String mobileCode) {
        JSONObject user = new JSONObject(true);
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("mobile_code", mobileCode(mobileCode));
        user.put("nick_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.put("default_nick", true);
        user.put("pic", "");
        user.put("sex", "");
        user.put("birdthday", "");
        user.put("email", "");
        user.put("adress_city", "");
        user.put("is_author", "0");
        user.put("author_reson", "");
        user.put("ic_name", "");
        user.put("ic_number", "");
        user.put("card_type", "");
        user.put("card_pic_or", "");
        user.put("card_pic_sc", "");
        user.put("is_weixin", "n");
        user.put("ym_id", "");
        user.put("devicecode", "");
        user.put("money", "0.00");
        user.put("integral", 0);
        user.put("register_time", Trade.now());
        b.store.table("users").insert(user);
        user.put("im_id", "u" + user.getString("id"));
        return user;
    }

    private static void copy(Backend.Req req, JSONObject user, String... keys) {
        for (String key : keys) {
            if (req.form.containsKey(key)) {
                user.put(key, req.get(key));
                if ("nick_name".equals(key)) {
                    user.put("default_nick", false);
                }
            }
        }
    }

    private static String upload(Backend b, Backend.Req req) throws Backend.ApiError {
        byte[] file = req.files.get("uploadfile");
        if (file == null || file.length == 0) {
            throw new Backend.ApiError("请选择要上传的图片");
        }
        return b.store.upload(file, "jpg");
    }

    private static JSONObject picture(String name) {
        JSONObject pic = new JSONObject(true);
        pic.put("url", name.isEmpty() ? "" : "http://" + Backend.API_HOST + "/app/uploads/" + name);
        pic.put("name", name);
        return pic;
    }

    private static JSONObject agreement(String type) throws Backend.ApiError {
        JSONObject text = Data.get().getJSONObject("agreements").getJSONObject(type);
        if (text == null) {
            throw new Backend.ApiError("没有这个协议: " + type);
        }
        return text;
    }

    /** The comments other users left for this user after their orders, newest first. */
    private static List<JSONObject> received(Backend b, String uid) {
        List<JSONObject> list = b.store.table("comments").where(c -> uid.equals(c.getString("replay_user_id")));
        Collections.reverse(list);
        return list;
    }
}
