/*
 * Stand-in backend (see Backend): what the box, parcel, errand and order endpoints share. Owner profiles joined
 * into rows, receiving addresses, goods types, uploaded pictures, collections, the balance ("money" of table
 * "users", every change a row of "money_records"), the messages the push service would deliver (table "push")
 * and paging.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Trade {
    private Trade() {
    }

    static final String UPLOADS = "http://" + Backend.API_HOST + "/app/uploads/";

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** The date part of a "yyyy-MM-dd ..." time, "" when there is none. */
    static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    static String str(JSONObject row, String key) {
        String v = row == null ? null : row.getString(key);
        return v == null ? "" : v;
    }

    /** The user named by the request field, or an error. */
    static JSONObject user(Backend b, Backend.Req req, String field) throws Backend.ApiError {
        JSONObject user = b.store.table("users").get(req.get(field));
        if (user == null) {
            throw new Backend.ApiError("请先登录");
        }
        return user;
    }

    /** Adds a user's public profile to a row: avatar, nick name, average score, deals done, WeChat, IM id. */
    static void putOwner(Backend b, JSONObject row, String uid) {
        JSONObject user = b.store.table("users").get(uid);
        row.put("pic", str(user, "pic"));
        row.put("nick_name", str(user, "nick_name"));
        row.put("score", score(b, uid));
        row.put("order_count", String.valueOf(deals(b, uid)));
        row.put("is_weixin", user == null || str(user, "is_weixin").isEmpty() ? "n" : user.getString("is_weixin"));
        row.put("im_id", str(user, "im_id"));
    }

    /** The average score of the comments the user received, one decimal, "0" with none. */
    static String score(Backend b, String uid) {
        List<JSONObject> list = b.store.table("comments").where(c -> uid.equals(c.getString("replay_user_id")));
        if (list.isEmpty()) {
            return "0";
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject c : list) {
            sum = sum.add(amount(c.getString("score")));
        }
        return sum.divide(BigDecimal.valueOf(list.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Orders the user took part in that completed without being cancelled or refunded. */
    static int deals(Backend b, String uid) {
        int n = 0;
        for (JSONObject o : b.store.table("box_orders").all()) {
            if (done(o) && (uid.equals(o.getString("box_owner_id")) || uid.equals(o.getString("parcel_owner_id")))) {
                n++;
            }
        }
        for (JSONObject o : b.store.table("shopping_orders").all()) {
            if (done(o) && (uid.equals(o.getString("good_needer")) || uid.equals(o.getString("good_helper")))) {
                n++;
            }
        }
        return n;
    }

    private static boolean done(JSONObject order) {
        return "completed".equals(order.getString("state")) && str(order, "cancle_return").isEmpty();
    }

    /** An order still holding what it was made for: not cancelled or refunded. */
    static boolean live(JSONObject order) {
        return str(order, "cancle_return").isEmpty();
    }

    /** A receiving address as the screens read it; empty fields when there is none. */
    static JSONObject address(Backend b, String id) {
        JSONObject a = b.store.table("addresses").get(id);
        JSONObject out = new JSONObject(true);
        out.put("id", a == null ? "" : a.getString("id"));
        out.put("user_name", str(a, "user_name"));
        out.put("mobile", str(a, "mobile"));
        out.put("mobile_code", str(a, "mobile_code"));
        out.put("simple_adress", str(a, "simple_adress"));
        out.put("detail_adress", str(a, "detail_adress"));
        return out;
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    static JSONArray goodsTypes() {
        return Data.get().getJSONArray("goods_types");
    }

    /** The goods types with these ids, as {id, name, pic}. */
    static JSONArray types(String ids) {
        JSONArray out = new JSONArray();
        List<String> wanted = csv(ids);
        for (Object o : goodsTypes()) {
            JSONObject t = (JSONObject) o;
            if (wanted.contains(t.getString("id"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The icon URLs of the goods types with these ids. */
    static JSONArray typeIcons(String ids) {
        JSONArray out = new JSONArray();
        for (Object o : types(ids)) {
            out.add(((JSONObject) o).getString("pic"));
        }
        return out;
    }

    /** Stores the request's "uploadfile" and answers {pic_name, pic_url}. */
    static JSONObject savePicture(Backend b, Backend.Req req) throws Backend.ApiError {
        user(b, req, "user_id");
        byte[] file = req.files.get("uploadfile");
        if (file == null || file.length == 0) {
            throw new Backend.ApiError("请选择要上传的图片");
        }
        String url = b.store.upload(file, "jpg");
        JSONObject out = new JSONObject(true);
        out.put("pic_name", url.substring(UPLOADS.length()));
        out.put("pic_url", url);
        return out;
    }

    /** Picture names (comma-joined) as their URLs. */
    static JSONArray pictureUrls(String names) {
        JSONArray out = new JSONArray();
        for (String name : csv(names)) {
            out.add(UPLOADS + name);
        }
        return out;
    }

    /** Picture names (comma-joined) as [{url, name}]. */
    static JSONArray pictures(String names) {
        JSONArray out = new JSONArray();
        for (String name : csv(names)) {
            JSONObject pic = new JSONObject(true);
            pic.put("url", UPLOADS + name);
            pic.put("name", name);
            out.add(pic);
        }
        return out;
    }

    /** Keeps only the names of pictures that were uploaded here. */
    static String uploaded(Backend b, String names) throws Backend.ApiError {
        for (String name : csv(names)) {
            if (!b.store.uploads.containsKey(name)) {
                throw new Backend.ApiError("图片不存在: " + name);
            }
        }
        return String.join(",", csv(names));
    }

    static boolean collected(Backend b, String uid, String type, String objectId) {
        return !b.store.table("collects").where(c -> uid.equals(c.getString("user_id"))
                && type.equals(c.getString("type")) && objectId.equals(c.getString("object_id"))).isEmpty();
    }

    /** Kilometres from the position the request sends (longitude, latitude) to the item's, "0" when unknown. */
    static String distance(Backend.Req req, JSONObject item) {
        try {
            double lon1 = Double.parseDouble(req.get("longitude"));
            double lat1 = Double.parseDouble(req.get("latitude"));
            double lon2 = Double.parseDouble(str(item, "longitude"));
            double lat2 = Double.parseDouble(str(item, "latitude"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            return BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** A decimal from text; a price range "10-20" counts as its lower end; anything else is 0. */
    static BigDecimal amount(String text) {
        if (text == null) {
            return BigDecimal.ZERO;
        }
        String t = text.trim();
        if (t.indexOf('-') > 0) {
            t = t.substring(0, t.indexOf('-')).trim();
        }
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A positive decimal from a request field, or an error with this message. */
    static BigDecimal positive(Backend.Req req, String key, String message) throws Backend.ApiError {
        BigDecimal v = amount(req.get(key));
        if (v.signum() <= 0) {
            throw new Backend.ApiError(message);
        }
        return v;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Changes a user's balance by a signed amount and records it in "money_records". */
    static void changeMoney(Backend b, String uid, BigDecimal signed, String type, String title) {
        JSONObject user = b.store.table("users").get(uid);
        user.put("money", money(amount(user.getString("money")).add(signed)));
        JSONObject r = new JSONObject(true);
        r.put("user_id", uid);
        r.put("type", type);
        r.put("money", money(signed));
        r.put("title", title);
        r.put("creat_time", now());
        b.store.table("money_records").insert(r);
    }

    /**
     * Records the message the push service would deliver to this user about an order. The app keeps one
     * message per creat_time, so a user's messages get distinct times (a second after the last one if need be).
     */
    static void push(Backend b, String uid, String orderId, String type, String dis) {
        Store.Table push = b.store.table("push");
        String time = now();
        for (JSONObject earlier : push.where(m -> uid.equals(m.getString("user_id")))) {
            if (earlier.getString("creat_time").compareTo(time) >= 0) {
                time = later(earlier.getString("creat_time"));
            }
        }
        JSONObject m = new JSONObject(true);
        m.put("user_id", uid);
        m.put("order_id", orderId);
        m.put("type", type);
        m.put("dis", dis);
        m.put("creat_time", time);
        m.put("notification_id", push.all().size() + 1);
        push.insert(m);
    }

    /** The time a second after this "yyyy-MM-dd HH:mm:ss". */
    private static String later(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.format(new Date(format.parse(time).getTime() + 1000));
        } catch (ParseException e) {
            return time;
        }
    }

    static <T> List<T> newestFirst(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    /** The page the request asks for ("page" from 1, "number" rows a page); everything without a page. */
    static <T> List<T> page(List<T> all, Backend.Req req) {
        if (req.get("page").isEmpty()) {
            return all;
        }
        return Store.page(all, req.getInt("page", 1), req.getInt("number", 10));
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        out.addAll(rows);
        return out;
    }

    /** A 48x48 PNG of one colour, for pictures the stand-in makes up (goods-type icons, shop pictures). */
    static byte[] png(int rgb) {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        int p = 0;
        for (int y = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
