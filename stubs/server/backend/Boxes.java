/*
 * Stand-in backend (see Backend): empty boxes (table "boxes"): publish and edit, detail, the home search, my
 * published boxes, on/off shelf and delete; the country/city and goods-type lists; collections of boxes,
 * parcels and errands (table "collects"); route reminders (table "box_reminds").
 * A box's capacity left ("has_weight") is its weight less the weight of its orders that the owner accepted
 * and that were not cancelled or refunded.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the box, collection and reminder endpoints on the Backend and backs them with shared
 * helpers. find and mine gate lookups on boxes that are not deleted and, for mine, owned by the
 * request's user_id. row shapes a box for list replies. left subtracts from a box's weight the
 * weight of each of its box_orders whose state is not confirming and that Trade.live accepts.
 * matches and place filter the home search. Registering also stores one generated icon per goods
 * type in the uploads, with colours taken from PALETTE in turn. add_collect inserts a collection
 * only when the user has no matching one, and addbox_remind updates the user's first reminder in
 * place.
 */
final class Boxes {
    private Boxes() {
    }

    private static final String[] FIELDS = {"title", "leave_country", "leave_city", "leave_adress",
            "arrive_country", "arrive_city", "arrive_adress", "passenger_ticket", "end_receive_time",
            "receive_adress_id", "pickup_address_id", "remarks", "weight", "unit_price", "prohibit_list",
            "prohibit_ids", "longitude", "latitude", "leave_time", "arrive_time"};

    private static final int[] PALETTE = {0xe57373, 0x64b5f6, 0x81c784, 0xffb74d, 0xba68c8, 0x4db6ac,
            0xf06292, 0x90a4ae};

    static void register(Backend b) {
        // The goods-type icons data.json names are served from the uploads, one colour each.
        JSONArray types = Trade.goodsTypes();
        for (int i = 0; i < types.size(); i++) {
            String pic = types.getJSONObject(i).getString("pic");
            if (pic.startsWith(Trade.UPLOADS)) {
                b.store.uploads.put(pic.substring(Trade.UPLOADS.length()), Trade.png(PALETTE[i % PALETTE.length]));
            }
        }
        b.on("box/get_lin_country/", req -> Data.get().getJSONArray("countries"));
        b.on("box/get_subject_list/", req -> Trade.goodsTypes());
        b.on("box/publish_box/", req -> {
            JSONObject user = Trade.user(b, req, "user_id");
            String uid = user.getString("id");
            for (String key : new String[]{"leave_city", "arrive_city", "leave_time", "arrive_time",
                    "end_receive_time", "passenger_ticket", "prohibit_ids"}) {
                req.need(key);
            }
            if (req.get("leave_city").equals(req.get("arrive_city")) && req.get("leave_country").equals(req.get("arrive_country"))) {
                throw new Backend.ApiError("出发地与目的地不能相同");
            }
            Trade.positive(req, "weight", "请填写可携带重量");
            Trade.positive(req, "unit_price", "请填写单价");
            JSONObject address = b.store.table("addresses").get(req.get("receive_adress_id"));
            if (address == null || !uid.equals(address.getString("user_id"))) {
                throw new Backend.ApiError("请选择收货地址");
            }
            String id = req.get("id");
            JSONObject box;
            if (id.isEmpty() || "0".equals(id)) {
                box = new JSONObject(true);
                box.put("user_id", uid);
            } else {
                box = mine(b, req, id);
            }
            for (String key : FIELDS) {
                box.put(key, req.get(key));
            }
            if (!box.containsKey("id")) {
                box.put("creat_time", Trade.now());
                box.put("is_ground", "1");
                b.store.table("boxes").insert(box);
            }
            return box.getString("id");
        });
        b.on("box/getBox_detail/", req -> {
            JSONObject box = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(box);
            out.put("has_weight", hasWeight(b, box));
            out.put("is_end", isEnd(box));
            Trade.putOwner(b, out, box.getString("user_id"));
            out.put("is_collect", Trade.collected(b, req.get("user_id"), "box", box.getString("id")) ? "y" : "n");
            JSONObject a = Trade.address(b, box.getString("receive_adress_id"));
            out.put("receive_adress", (a.getString("simple_adress") + " " + a.getString("detail_adress")).trim());
            out.put("prohibit_ids", Trade.types(box.getString("prohibit_ids")));
            return out;
        });
        b.on("box/getBox_editdetail", req -> {
            JSONObject box = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(box);
            out.put("has_weight", hasWeight(b, box));
            out.put("is_end", isEnd(box));
            out.put("receive_adress", Trade.address(b, box.getString("receive_adress_id")));
            out.put("pickup_address", Trade.address(b, box.getString("pickup_address_id")));
            out.put("prohibit_ids", Trade.types(box.getString("prohibit_ids")));
            return out;
        });
        b.on("box/search_box/", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject box : shown(b)) {
                if ("1".equals(box.getString("is_ground")) && "0".equals(isEnd(box)) && matches(b, box, req)) {
                    found.add(row(b, box, req));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(found), req));
        });
        b.on("box/getMy_push_box_v2", req -> {
            String uid = req.get("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject box : shown(b)) {
                if (uid.equals(box.getString("user_id"))) {
                    rows.add(row(b, box, req));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(rows), req));
        });
        b.on("box/grand_box", req -> {
            JSONObject box = mine(b, req, req.need("box_id"));
            box.put("is_ground", ground(req));
            return "";
        });
        b.on("box/delete_box", req -> {
            JSONObject box = mine(b, req, req.need("box_id"));
            box.put("is_delete", "1");
            return "";
        });
        b.on("common/add_collect", req -> {
            String uid = Trade.user(b, req, "user_id").getString("id");
            String type = req.need("type");
            String objectId = req.need("object_id");
            if (item(b, type, objectId) == null) {
                throw new Backend.ApiError("收藏的内容不存在");
            }
            Store.Table collects = b.store.table("collects");
            boolean had = Trade.collected(b, uid, type, objectId);
            if ("y".equals(req.get("is_collect"))) {
                if (!had) {
                    JSONObject c = new JSONObject(true);
                    c.put("user_id", uid);
                    c.put("object_id", objectId);
                    c.put("type", type);
                    c.put("creat_time", Trade.now());
                    collects.insert(c);
                }
            } else if ("n".equals(req.get("is_collect"))) {
                for (JSONObject c : collects.where(c -> uid.equals(c.getString("user_id"))
                        && type.equals(c.getString("type")) && objectId.equals(c.getString("object_id")))) {
                    collects.delete(c.getString("id"));
                }
            } else {
                throw new Backend.ApiError("参数错误 is_collect");
            }
            return "";
        });
        b.on("common/getMyCollect", req -> {
            String uid = req.get("user_id");
            String type = req.need("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : Trade.newestFirst(b.store.table("collects").where(c -> uid.equals(c.getString("user_id"))
                    && type.equals(c.getString("type"))))) {
                JSONObject item = item(b, type, c.getString("object_id"));
                if (item == null) {
                    continue;
                }
                if ("box".equals(type)) {
                    rows.add(row(b, item, req));
                } else if ("parcle".equals(type)) {
                    rows.add(Parcels.row(b, item, req));
                } else {
                    rows.add(Shopping.row(b, item));
                }
            }
            return Trade.array(Trade.page(rows, req));
        });
        b.on("common/getPserson_boxremind", req -> {
            String uid = Trade.user(b, req, "user_id").getString("id");
            List<JSONObject> found = b.store.table("box_reminds").where(r -> uid.equals(r.getString("user_id")));
            if (found.isEmpty()) {
                throw new Backend.ApiError("还没有设置提醒");
            }
            return found.get(0);
        });
        b.on("common/addbox_remind", req -> {
            String uid = Trade.user(b, req, "user_id").getString("id");
            List<JSONObject> found = b.store.table("box_reminds").where(r -> uid.equals(r.getString("user_id")));
            JSONObject remind = found.isEmpty() ? new JSONObject(true) : found.get(0);
            remind.put("user_id", uid);
            for (String key : new String[]{"leave_city_id", "leave_city_name", "arrive_city_id", "arrive_city_name",
                    "start_time", "end_time", "email"}) {
                remind.put(key, req.get(key));
            }
            remind.put("is_open", "y".equals(req.get("is_open")) ? "y" : "n");
            if (found.isEmpty()) {
                b.store.table("box_reminds").insert(remind);
            }
            return "";
        });
    }

    /** A box that was not deleted, or an error. */
    static JSONObject find(Backend b, String id) throws Backend.ApiError {
        JSONObject box = b.store.table("boxes").get(id);
        if (box == null || "1".equals(box.getString("is_delete"))) {
            throw new Backend.ApiError("该空箱不存在或已删除");
        }
        return box;
    }

    /** The request's user's own box, or an error. */
    private static JSONObject mine(Backend b, Backend.Req req, String id) throws Backend.ApiError {
        JSONObject box = find(b, id);
        if (!box.getString("user_id").equals(req.get("user_id"))) {
            throw new Backend.ApiError("这不是您发布的空箱");
        }
        return box;
    }

    private static List<JSONObject> shown(Backend b) {
        return b.store.table("boxes").where(box -> !"1".equals(box.getString("is_delete")));
    }

    static String ground(Backend.Req req) throws Backend.ApiError {
        String g = req.get("is_ground");
        if ("y".equals(g)) {
            return "1";
        }
        if ("n".equals(g)) {
            return "0";
        }
        throw new Backend.ApiError("参数错误 is_ground");
    }

    /** Capacity left: the weight less what accepted, live orders take. */
    static BigDecimal left(Backend b, JSONObject box) {
        BigDecimal left = Trade.amount(box.getString("weight"));
        String id = box.getString("id");
        for (JSONObject o : b.store.table("box_orders").where(o -> id.equals(o.getString("box_id")))) {
            if (!"confirming".equals(o.getString("state")) && Trade.live(o)) {
                left = left.subtract(Trade.amount(o.getString("weight")));
            }
        }
        return left;
    }

    static String hasWeight(Backend b, JSONObject box) {
        BigDecimal left = left(b, box);
        return left.signum() == 0 ? "0" : left.stripTrailingZeros().toPlainString();
    }

    /** "1" once the last day to receive parcels has passed. */
    static String isEnd(JSONObject box) {
        String last = Trade.day(box.getString("end_receive_time"));
        return !last.isEmpty() && last.compareTo(Trade.today()) < 0 ? "1" : "0";
    }

    /** A box as the list rows read it (SearchBoxResultBean). */
    static JSONObject row(Backend b, JSONObject box, Backend.Req req) {
        JSONObject out = new JSONObject(true);
        out.put("id", box.getString("id"));
        out.put("user_id", box.getString("user_id"));
        Trade.putOwner(b, out, box.getString("user_id"));
        out.put("creat_time", box.getString("creat_time"));
        out.put("distance", Trade.distance(req, box));
        out.put("leave_adress", box.getString("leave_adress"));
        out.put("arrive_adress", box.getString("arrive_adress"));
        out.put("leave_time", box.getString("leave_time"));
        out.put("arrive_time", box.getString("arrive_time"));
        out.put("end_receive_time", box.getString("end_receive_time"));
        out.put("unit_price", box.getString("unit_price"));
        out.put("weight", box.getString("weight"));
        out.put("has_weight", hasWeight(b, box));
        out.put("prohibit_list", box.getString("prohibit_list"));
        out.put("is_ground", box.getString("is_ground"));
        out.put("is_end", isEnd(box));
        return out;
    }

    /**
     * The home search's criteria (a BoxSearchBean): start and end by id or by name, the mailing date (the box
     * must still receive parcels that day), the weight (capacity left) and the goods type (not one the box
     * refuses). Empty criteria match every box.
     */
    private static boolean matches(Backend b, JSONObject box, Backend.Req req) {
        if (!place(box, "leave", req) || !place(box, "arrive", req)) {
            return false;
        }
        String date = Trade.day(req.get("post_time"));
        if (!date.isEmpty() && date.compareTo(Trade.day(box.getString("end_receive_time"))) > 0) {
            return false;
        }
        BigDecimal weight = Trade.amount(req.get("weight"));
        if (weight.signum() > 0 && left(b, box).compareTo(weight) < 0) {
            return false;
        }
        List<String> refused = Trade.csv(box.getString("prohibit_ids"));
        for (String subject : Trade.csv(req.get("subject"))) {
            if (refused.contains(subject)) {
                return false;
            }
        }
        return true;
    }

    private static boolean place(JSONObject box, String side, Backend.Req req) {
        String[] parts = Trade.str(box, side + "_adress").split(",");
        String countryName = parts[0];
        String cityName = parts.length > 1 ? parts[1] : "";
        String country = req.get(side + "_country");
        String city = req.get(side + "_city");
        if (given(country) && !country.equals(box.getString(side + "_country"))) {
            return false;
        }
        if (given(city) && !city.equals(box.getString(side + "_city"))) {
            return false;
        }
        String cn = req.get(side + "_country_name");
        String ci = req.get(side + "_city_name");
        return (!given(cn) || cn.equals(countryName)) && (!given(ci) || ci.equals(cityName));
    }

    private static boolean given(String v) {
        return !v.isEmpty() && !"0".equals(v);
    }

    /** A collectable item by its collect type: "box", "parcle" or "shopping"; null when there is none. */
    static JSONObject item(Backend b, String type, String id) throws Backend.ApiError {
        String table;
        if ("box".equals(type)) {
            table = "boxes";
        } else if ("parcle".equals(type)) {
            table = "parcels";
        } else if ("shopping".equals(type)) {
            table = "shopping_items";
        } else {
            throw new Backend.ApiError("参数错误 type");
        }
        JSONObject item = b.store.table(table).get(id);
        return item == null || "1".equals(item.getString("is_delete")) ? null : item;
    }
}
