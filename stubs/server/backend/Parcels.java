/*
 * Stand-in backend (see Backend): parcels (table "parcels"): pictures, publish and edit, detail, search, my
 * published parcels, on/off shelf and delete. A parcel's pictures are upload names ("pics", comma-joined),
 * shown as URLs.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the parcel handlers on the given Backend, all working on the store's "parcels" table.
 * Publishing checks the request and then either inserts a new row or overwrites one the caller
 * already owns. Deleting only sets is_delete to "1", so find, shown and the lists skip that row
 * from then on. is_end is not stored: each detail and list read works it out again from the expiry
 * day and any live box order.
 */
final class Parcels {
    private Parcels() {
    }

    private static final String[] FIELDS = {"title", "leave_country", "leave_city", "leave_adress",
            "arrive_country", "arrive_city", "arrive_adress", "expiry_date", "shopping_adress", "remarks", "weight",
            "prohibit_list", "prohibit_ids", "longitude", "latitude"};

    static void register(Backend b) {
        b.on("parcel/submit_parcelPic", req -> Trade.savePicture(b, req));
        b.on("parcel/publish_parcel", req -> {
            String uid = Trade.user(b, req, "user_id").getString("id");
            for (String key : new String[]{"leave_city", "arrive_city", "expiry_date", "prohibit_ids"}) {
                req.need(key);
            }
            if (req.get("leave_city").equals(req.get("arrive_city")) && req.get("leave_country").equals(req.get("arrive_country"))) {
                throw new Backend.ApiError("出发地与目的地不能相同");
            }
            Trade.positive(req, "weight", "请填写包裹重量");
            JSONObject address = b.store.table("addresses").get(req.get("shopping_adress"));
            if (address == null || !uid.equals(address.getString("user_id"))) {
                throw new Backend.ApiError("请选择收货地址");
            }
            String pics = Trade.uploaded(b, req.get("pics"));
            String id = req.get("id");
            JSONObject parcel;
            if (id.isEmpty() || "0".equals(id)) {
                parcel = new JSONObject(true);
                parcel.put("user_id", uid);
            } else {
                parcel = mine(b, req, id);
            }
            for (String key : FIELDS) {
                parcel.put(key, req.get(key));
            }
            parcel.put("pics", pics);
            if (!parcel.containsKey("id")) {
                parcel.put("creat_time", Trade.now());
                parcel.put("is_ground", "1");
                b.store.table("parcels").insert(parcel);
            }
            return parcel.getString("id");
        });
        b.on("parcel/get_editparceldetail", req -> {
            JSONObject parcel = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(parcel);
            out.put("is_end", isEnd(b, parcel));
            out.put("prohibit_ids", Trade.types(parcel.getString("prohibit_ids")));
            out.put("receive_adress", Trade.address(b, parcel.getString("shopping_adress")));
            out.put("parcel_pics", Trade.pictures(parcel.getString("pics")));
            return out;
        });
        b.on("parcel/get_parceldetail", req -> {
            JSONObject parcel = find(b, req.need("id"));
            JSONObject out = new JSONObject(true);
            out.putAll(parcel);
            out.put("is_end", isEnd(b, parcel));
            Trade.putOwner(b, out, parcel.getString("user_id"));
            out.put("is_collect", Trade.collected(b, req.get("user_id"), "parcle", parcel.getString("id")) ? "y" : "n");
            out.put("simple_adress", Trade.address(b, parcel.getString("shopping_adress")).getString("simple_adress"));
            out.put("parcel_pics", Trade.pictureUrls(parcel.getString("pics")));
            out.put("prohibit_ids", Trade.types(parcel.getString("prohibit_ids")));
            return out;
        });
        b.on("parcel/search_parcels", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject parcel : shown(b)) {
                if ("1".equals(parcel.getString("is_ground")) && "0".equals(isEnd(b, parcel))
                        && place(parcel, "leave", req) && place(parcel, "arrive", req)) {
                    rows.add(row(b, parcel, req));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(rows), req));
        });
        b.on("parcel/get_my_pushParcel_v2", req -> {
            String uid = req.get("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject parcel : shown(b)) {
                if (uid.equals(parcel.getString("user_id"))) {
                    rows.add(row(b, parcel, req));
                }
            }
            return Trade.array(Trade.page(Trade.newestFirst(rows), req));
        });
        b.on("parcel/grand_parcel", req -> {
            JSONObject parcel = mine(b, req, req.need("parcel_id"));
            parcel.put("is_ground", Boxes.ground(req));
            return "";
        });
        b.on("parcel/delete_parcel", req -> {
            JSONObject parcel = mine(b, req, req.need("parcel_id"));
            parcel.put("is_delete", "1");
            return "";
        });
    }

    /** A parcel that was not deleted, or an error. */
    static JSONObject find(Backend b, String id) throws Backend.ApiError {
        JSONObject parcel = b.store.table("parcels").get(id);
        if (parcel == null || "1".equals(parcel.getString("is_delete"))) {
            throw new Backend.ApiError("该包裹不存在或已删除");
        }
        return parcel;
    }

    private static JSONObject mine(Backend b, Backend.Req req, String id) throws Backend.ApiError {
        JSONObject parcel = find(b, id);
        if (!parcel.getString("user_id").equals(req.get("user_id"))) {
            throw new Backend.ApiError("这不是您发布的包裹");
        }
        return parcel;
    }

    static List<JSONObject> shown(Backend b) {
        return b.store.table("parcels").where(p -> !"1".equals(p.getString("is_delete")));
    }

    /** The parcel's live order (booked into a box and not cancelled or refunded), or null. */
    static JSONObject order(Backend b, JSONObject parcel) {
        String id = parcel.getString("id");
        List<JSONObject> found = b.store.table("box_orders").where(o -> id.equals(o.getString("parcel_id")) && Trade.live(o));
        return found.isEmpty() ? null : found.get(0);
    }

    /** "1" once the parcel's last day has passed or a box owner accepted it. */
    static String isEnd(Backend b, JSONObject parcel) {
        String last = Trade.day(parcel.getString("expiry_date"));
        JSONObject order = order(b, parcel);
        boolean taken = order != null && !"confirming".equals(order.getString("state"));
        return taken || (!last.isEmpty() && last.compareTo(Trade.today()) < 0) ? "1" : "0";
    }

    /** A parcel as the list rows read it (PackageItemBean); the goods types as icon URLs. */
    static JSONObject row(Backend b, JSONObject parcel, Backend.Req req) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "user_id", "title", "leave_country", "leave_city", "leave_adress",
                "arrive_country", "arrive_city", "arrive_adress", "expiry_date", "shopping_adress", "remarks",
                "weight", "prohibit_list", "creat_time", "longitude", "latitude", "is_ground"}) {
            out.put(key, Trade.str(parcel, key));
        }
        out.put("prohibit_ids", Trade.typeIcons(parcel.getString("prohibit_ids")));
        out.put("is_end", isEnd(b, parcel));
        Trade.putOwner(b, out, parcel.getString("user_id"));
        out.put("distance", Trade.distance(req, parcel));
        return out;
    }

    private static boolean place(JSONObject parcel, String side, Backend.Req req) {
        String country = req.get(side + "_country");
        String city = req.get(side + "_city");
        return (country.isEmpty() || "0".equals(country) || country.equals(parcel.getString(side + "_country")))
                && (city.isEmpty() || "0".equals(city) || city.equals(parcel.getString(side + "_city")));
    }
}
