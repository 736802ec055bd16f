/*
 * Stand-in backend (see Backend): buy-for-me errands (table "shopping_items"): pictures, publish and edit, the
 * 代购 tab's search, detail, my published errands, on/off shelf and delete. An errand's pictures are upload
 * names ("pics") and picture URLs taken from a shop ("url_pics"), both comma-joined.
 * Also stands in for the two shops TBorJDActivity asks about a goods id (hws.m.taobao.com, p.3.cn, and the
 * JD product page item.m.jd.com): name, price and pictures are made up from the id, the pictures served
 * from the uploads.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the errand handlers on the "shopping_items" table, plus three made-up shop hosts.
 * Publishing follows the same insert-or-overwrite path as parcels, and the offer counts and is_end
 * are worked out from "shopping_orders" on every read. The shop hosts return no real goods: any
 * all-digit id gets a name, a price and pictures built from that id, so the same id always gives
 * the same answer.
 */
final class Shopping {
    private Shopping() {
    }

    private static final String[] FIELDS = {"good_name", "leave_country", "leave_city", "leave_adress",
            "arrive_country", "arrive_city", "arrive_adress", "expiry_date", "goods_url", "receive_adress_id",
            "remarks", "number", "unit_price", "commission", "type", "longitude", "latitude"};

    /** The expiry the app sends when no delivery date was chosen. */
    static final String NO_DATE = "2050-01-01 00:00:00";

    static void register(Backend b) {
        b.on("shopping/submit_goodsPic", req -> Trade.savePicture(b, req));
        b.on("shopping/publish_shopping", req -> {
            String uid = Trade.user(b, req, "user_id").getString("id");
            req.need("good_name");
            req.need("arrive_country");
            Trade.positive(req, "unit_price", "请填写商品价格");
            Trade.positive(req, "commission", "请填写佣金");
            if (req.getInt("number", 0) < 1) {
                throw new Backend.ApiError("请填写商品数量");
            }
            JSONObject address = b.store.table("addresses").get(req.get("receive_adress_id"));
            if (address == null || !uid.equals(address.getString("user_id"))) {
                throw new Backend.ApiError("请选择收货地址");
            }
            String pics = Trade.uploaded(b, req.get("pics"));
            String urlPics = String.join(",", Trade.csv(req.get("url_pics")));
            if (pics.isEmpty() && urlPics.isEmpty()) {
                throw new Backend.ApiError("商品至少有一张图片");
            }
            String id = req.get("id");
            JSONObject item;
            if (id.isEmpty() || "0".equals(id)) {
                item = new JSONObject(true);
                item.put("user_id", uid);
            } else {
                item = mine(b, req, id);
            }
            for (String key : FIELDS) {
                item.put(key, req.get(key));
            }
            if (item.getString("expiry_date").isEmpty()) {
                item.put("expiry_date", NO_DATE);
            }
            if (item.getString("type").isEmpty()) {
                item.put("type", "other");
            }
            item.put("pics", pics);
            item.put("url_pics", urlPics);
            if (!item.containsKey("id")) {
                item.put("creat_time", Trade.now());
                item.put("is_ground", "1");
                b.store.table("shopping_items").insert(item);
            }
            return item.getString("id");
        });
        b.on("shopping/search_shopping", req -> {
            String country = req.get("arrive_country");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject item : shown(b)) {
                if ("1".equals(item.getString("is_ground")) && "0".equals(isEnd(b, item))
                        && (country.isEmpty() || "0".equals(country) || country.equals(item.getString("arrive_country")))) {
                    rows.add(row(b, item));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(rows), req));
        });
        b.on("shopping/get_detail_shopping", req -> {
            JSONObject item = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(item);
            out.put("goods_id", item.getString("id"));
            out.put("good_url", item.getString("goods_url"));
            out.put("order_number", String.valueOf(offers(b, item)));
            out.put("is_end", isEnd(b, item));
            Trade.putOwner(b, out, item.getString("user_id"));
            out.put("is_collect", Trade.collected(b, req.get("user_id"), "shopping", item.getString("id")) ? "y" : "n");
            out.put("receive_adress", Trade.address(b, item.getString("receive_adress_id")));
            out.put("goods_pic", allPictures(item));
            return out;
        });
        b.on("shopping/getShop_editdetail", req -> {
            JSONObject item = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(item);
            out.put("order_number", String.valueOf(offers(b, item)));
            out.put("is_end", isEnd(b, item));
            out.put("goods_pic", Trade.pictures(item.getString("pics")));
            out.put("goods_urlpic", urlPictures(item));
            JSONArray all = allPictures(item);
            out.put("goods_first_pics", all.isEmpty() ? "" : all.getString(0));
            JSONObject address = Trade.address(b, item.getString("receive_adress_id"));
            out.put("receive_adress", address);
            JSONObject owner = b.store.table("users").get(item.getString("user_id"));
            out.put("nick_name", Trade.str(owner, "nick_name"));
            out.put("mobile", Trade.str(owner, "mobile"));
            return out;
        });
        b.on("shopping/getMyPushgoods_v2", req -> {
            String uid = req.get("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject item : shown(b)) {
                if (uid.equals(item.getString("user_id"))) {
                    rows.add(row(b, item));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(rows), req));
        });
        b.on("shopping/grand_shop", req -> {
            JSONObject item = mine(b, req, req.need("goods_id"));
            item.put("is_ground", Boxes.ground(req));
            return "";
        });
        b.on("shopping/delete_shop", req -> {
            JSONObject item = mine(b, req, req.need("goods_id"));
            item.put("is_delete", "1");
            return "";
        });

        // Taobao's item API: http://hws.m.taobao.com/cache/wdetail/5.0/?id=ID. The price sits in a JSON text
        // inside apiStack, the name and pictures in itemInfoModel. An id that is not a number is no goods.
        b.onHost("hws.m.taobao.com", req -> {
            String id = req.get("id");
            JSONObject data = new JSONObject(true);
            JSONObject out = new JSONObject(true);
            if (!id.matches("\\d+")) {
                JSONArray ret = new JSONArray();
                ret.add("ERRCODE_QUERY_DETAIL_FAIL::宝贝不存在");
                out.put("ret", ret);
                out.put("data", data);
                return out;
            }
            JSONObject priceUnit = new JSONObject(true);
            priceUnit.put("name", "价格");
            priceUnit.put("price", price(id));
            JSONArray priceUnits = new JSONArray();
            priceUnits.add(priceUnit);
            JSONObject priceModel = new JSONObject(true);
            priceModel.put("priceUnits", priceUnits);
            JSONObject valueData = new JSONObject(true);
            valueData.put("itemInfoModel", priceModel);
            JSONObject value = new JSONObject(true);
            value.put("data", valueData);
            JSONObject stack = new JSONObject(true);
            stack.put("name", "esi");
            stack.put("value", value.toJSONString());
            JSONArray apiStack = new JSONArray();
            apiStack.add(stack);
            JSONObject info = new JSONObject(true);
            info.put("itemId", id);
            info.put("title", "淘宝宝贝 " + id);
            info.put("picsPath", shopPictures(b, "tb", id));
            data.put("apiStack", apiStack);
            data.put("itemInfoModel", info);
            JSONArray ok = new JSONArray();
            ok.add("SUCCESS::调用成功");
            out.put("ret", ok);
            out.put("data", data);
            return out;
        });
        // JD's price API: http://p.3.cn/prices/mgets?type=1&skuIds=ID, one row per known id.
        b.onHost("p.3.cn", req -> {
            JSONArray out = new JSONArray();
            for (String id : Trade.csv(req.get("skuIds"))) {
                String sku = id.startsWith("J_") ? id.substring(2) : id;
                if (sku.matches("\\d+")) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", "J_" + sku);
                    row.put("p", price(sku));
                    // The list price "m" is always exactly 1.2 times "p" here, whereas JD reports
                    // its own separate figure for it.
                    row.put("m", Trade.money(new BigDecimal(price(sku)).multiply(new BigDecimal("1.2"))));
                    out.add(row);
                }
            }
            return out;
        });
        // JD's product page https://item.m.jd.com/product/ID.html, as far as TBorJDActivity reads it.
        b.onHost("item.m.jd.com", req -> {
            String path = req.path;
            String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            if (!id.matches("\\d+")) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>商品不存在</body></html>";
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>京东商品 ")
                    .append(id).append("</title></head><body><div class=\"title\"><span class=\"title-text\" >京东商品 ")
                    .append(id).append("</span></div>\n");
            for (Object pic : shopPictures(b, "jd", id)) {
                html.append("<img imgsrc=\"").append(pic).append("\" class=\"J_ping\">\n");
            }
            return html.append("</body></html>").toString();
        });
    }

    /** An errand that was not deleted, or an error. */
    static JSONObject find(Backend b, String id) throws Backend.ApiError {
        JSONObject item = b.store.table("shopping_items").get(id);
        if (item == null || "1".equals(item.getString("is_delete"))) {
            throw new Backend.ApiError("该代购不存在或已删除");
        }
        return item;
    }

    private static JSONObject mine(Backend b, Backend.Req req, String id) throws Backend.ApiError {
        JSONObject item = find(b, id);
        if (!item.getString("user_id").equals(req.get("user_id"))) {
            throw new Backend.ApiError("这不是您发布的代购");
        }
        return item;
    }

    private static List<JSONObject> shown(Backend b) {
        return b.store.table("shopping_items").where(i -> !"1".equals(i.getString("is_delete")));
    }

    /** The live offers helpers made on the errand. */
    static int offers(Backend b, JSONObject item) {
        String id = item.getString("id");
        return b.store.table("shopping_orders").where(o -> id.equals(o.getString("good_id")) && Trade.live(o)).size();
    }

    /** The errand's live order that its publisher accepted, or null. */
    static JSONObject taken(Backend b, JSONObject item) {
        String id = item.getString("id");
        List<JSONObject> found = b.store.table("shopping_orders").where(o -> id.equals(o.getString("good_id"))
                && Trade.live(o) && !"confirming".equals(o.getString("state")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** "1" once the delivery date has passed or the publisher accepted a helper's offer. */
    static String isEnd(Backend b, JSONObject item) {
        String last = Trade.day(item.getString("expiry_date"));
        return taken(b, item) != null || (!last.isEmpty() && last.compareTo(Trade.today()) < 0) ? "1" : "0";
    }

    private static JSONArray urlPictures(JSONObject item) {
        JSONArray out = new JSONArray();
        out.addAll(Trade.csv(item.getString("url_pics")));
        return out;
    }

    /** Uploaded pictures first, then the shop's. */
    static JSONArray allPictures(JSONObject item) {
        JSONArray out = Trade.pictureUrls(item.getString("pics"));
        out.addAll(urlPictures(item));
        return out;
    }

    /** An errand as the list rows read it (TabMaxBean). */
    static JSONObject row(Backend b, JSONObject item) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "user_id", "good_name", "leave_adress", "arrive_adress", "unit_price",
                "commission", "number", "expiry_date", "is_ground", "type", "creat_time"}) {
            out.put(key, Trade.str(item, key));
        }
        out.put("is_end", isEnd(b, item));
        out.put("order_number", String.valueOf(offers(b, item)));
        JSONObject owner = b.store.table("users").get(item.getString("user_id"));
        out.put("pic", Trade.str(owner, "pic"));
        out.put("nick_name", Trade.str(owner, "nick_name"));
        out.put("goods_pic", Trade.pictureUrls(item.getString("pics")));
        out.put("goods_urlpic", urlPictures(item));
        return out;
    }

    /** A made-up price for a shop's goods id, e.g. "123.00". */
    private static String price(String id) {
        // Only the last 12 digits of the id are parsed, so Long.parseLong cannot overflow on a
        // long id. The price is 9 + n % 991, which always falls between 9 and 999. For example, id
        // "123456" gives 123456 % 991 = 572, so the price is 581.
        long n = Long.parseLong(id.length() > 12 ? id.substring(id.length() - 12) : id);
        return Trade.money(BigDecimal.valueOf(9 + n % 991));
    }

    /** Three pictures for a shop's goods id, served from the uploads. */
    private static JSONArray shopPictures(Backend b, String shop, String id) {
        JSONArray out = new JSONArray();
        long n = Long.parseLong(id.length() > 12 ? id.substring(id.length() - 12) : id);
        synchronized (b.store) {
            for (int i = 1; i <= 3; i++) {
                String name = shop + "_" + id + "_" + i + ".png";
                if (!b.store.uploads.containsKey(name)) {
                    // The stub hands out generated PNGs in place of real product photos. Each one
                    // is created the first time its name is asked for and then stays in uploads,
                    // so repeated requests return the same pictures.
                    b.store.uploads.put(name, Trade.png((int) ((n * 2654435761L + i * 0x3f2a1bL) & 0xffffff)));
                }
                out.add(Trade.UPLOADS + name);
            }
        }
        return out;
    }
}
