/*
 * Stand-in backend (see Backend): orders. A box order (table "box_orders") is between the parcel owner who
 * books space in a box and the box owner; an errand order (table "shopping_orders", type "max") between the
 * errand's publisher who needs the goods (good_needer) and the helper who takes it (good_helper).
 * States, each reached only from the one before it:
 *   confirming (made) -> paying (box owner set the price / publisher accepted the offer)
 *   -> payed (paid from the payer's balance, OrderPay/payWithBalanc) -> commenting (receipt confirmed; the
 *   box owner or helper is paid then) -> completed (both sides rated).
 * Cancelling (confirming or paying) and refunding a box order (within three hours of paying) end it as
 * completed with cancle_return "cancel" or "return". Box-order shipping is table "logistics" (its record is
 * made when the order is paid; before that it is "not created"); ratings are table "comments". Each change
 * records in table "push" the message the other side would get.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Orders {
    private Orders() {
    }

    /** The time after paying in which a box order can still be refunded. */
    private static final long REFUND_WINDOW_MS = 3 * 60 * 60 * 1000L;

    static void register(Backend b) {
        b.on("order/prepare_box_order1", req -> {
            JSONObject box = Boxes.find(b, req.need("box_id"));
            String uid = Trade.user(b, req, "parcel_owner_id").getString("id");
            if (uid.equals(box.getString("user_id"))) {
                throw new Backend.ApiError("你不能购买自己的空箱");
            }
            JSONArray out = new JSONArray();
            for (JSONObject parcel : Parcels.shown(b)) {
                if (fits(b, box, parcel, uid)) {
                    out.add(selectRow(b, parcel));
                }
            }
            if (out.isEmpty()) {
                throw new Backend.ApiError("您没有符合条件的包裹");
            }
            return out;
        });
        b.on("order/creat_box_order", req -> {
            JSONObject box = Boxes.find(b, req.need("box_id"));
            JSONObject parcel = Parcels.find(b, req.need("parcel_id"));
            String uid = Trade.user(b, req, "parcel_owner_id").getString("id");
            String boxOwner = box.getString("user_id");
            if (!uid.equals(parcel.getString("user_id"))) {
                throw new Backend.ApiError("这不是您的包裹");
            }
            if (uid.equals(boxOwner)) {
                throw new Backend.ApiError("你不能购买自己的空箱");
            }
            if (!"1".equals(box.getString("is_ground")) || "1".equals(Boxes.isEnd(box))) {
                throw new Backend.ApiError("该空箱已下架或已截止收货");
            }
            if (Parcels.order(b, parcel) != null) {
                throw new Backend.ApiError("该包裹已有订单");
            }
            BigDecimal weight = Trade.positive(req, "weight", "物品重量不能为空");
            if (weight.compareTo(Boxes.left(b, box)) > 0) {
                throw new Backend.ApiError("空箱剩余容量不足");
            }
            List<String> refused = Trade.csv(box.getString("prohibit_ids"));
            for (String type : Trade.csv(req.get("prohibit_ids"))) {
                if (refused.contains(type)) {
                    throw new Backend.ApiError("包裹中有该空箱禁带的物品");
                }
            }
            JSONObject address = b.store.table("addresses").get(req.get("adress_id"));
            if (address == null || !uid.equals(address.getString("user_id"))) {
                throw new Backend.ApiError("请选择收货地址");
            }
            String pics = Trade.uploaded(b, req.get("pics"));
            BigDecimal price = Trade.amount(box.getString("unit_price"));
            JSONObject order = new JSONObject(true);
            order.put("type", "box");
            order.put("box_id", box.getString("id"));
            order.put("parcel_id", parcel.getString("id"));
            order.put("price", box.getString("unit_price"));
            order.put("total_price", price.multiply(weight).setScale(0, RoundingMode.DOWN).toPlainString());
            order.put("weight", req.get("weight").trim());
            order.put("adress_id", address.getString("id"));
            order.put("box_owner_id", boxOwner);
            order.put("parcel_owner_id", uid);
            order.put("creat_time", Trade.now());
            order.put("state", "confirming");
            order.put("pay_type", "");
            order.put("pay_time", "");
            order.put("quer_time", "");
            order.put("remarks", req.get("remarks"));
            order.put("prohibit_list", req.get("prohibit_list"));
            order.put("prohibit_ids", req.get("prohibit_ids"));
            order.put("pics", pics);
            order.put("is_cancle", "n");
            order.put("cancle_return", "");
            order.put("is_box_com", "0");
            order.put("is_parcel_com", "0");
            b.store.table("box_orders").insert(order);
            order.put("order_num", number(order));
            Trade.push(b, boxOwner, order.getString("id"), "box", "您的空箱有新的订单，请尽快确认");
            return order.getString("id");
        });
        b.on("order/getBoxOrderDetail", req -> {
            JSONObject order = boxOrder(b, req.need("order_id"));
            String uid = req.get("user_id");
            String other = other(order, uid);
            JSONObject out = new JSONObject(true);
            out.putAll(order);
            JSONObject address = Trade.address(b, order.getString("adress_id"));
            for (String key : new String[]{"user_name", "mobile", "simple_adress", "detail_adress"}) {
                out.put(key, address.getString(key));
            }
            JSONObject box = b.store.table("boxes").get(order.getString("box_id"));
            out.put("leave_time", Trade.str(box, "leave_time"));
            out.put("arrive_time", Trade.str(box, "arrive_time"));
            out.put("leave_adress", Trade.str(box, "leave_adress"));
            out.put("arrive_adress", Trade.str(box, "arrive_adress"));
            JSONObject peer = b.store.table("users").get(other);
            out.put("im_id", Trade.str(peer, "im_id"));
            out.put("nick_name", Trade.str(peer, "nick_name"));
            out.put("pic", Trade.str(peer, "pic"));
            out.put("dis_time", refundSecondsLeft(order));
            out.put("parcel_pics", Trade.pictureUrls(order.getString("pics")));
            return out;
        });
        b.on("order/query_orders", req -> {
            JSONObject order = boxOrder(b, req.need("id"));
            if (!"confirming".equals(order.getString("state"))) {
                throw new Backend.ApiError("订单当前状态不能确认");
            }
            BigDecimal price = Trade.positive(req, "price", "请填写价格");
            BigDecimal weight = Trade.amount(order.getString("weight"));
            JSONObject box = b.store.table("boxes").get(order.getString("box_id"));
            if (weight.compareTo(Boxes.left(b, box)) > 0) {
                throw new Backend.ApiError("空箱剩余容量不足");
            }
            order.put("price", req.get("price").trim());
            order.put("total_price", price.multiply(weight).setScale(1, RoundingMode.DOWN).toPlainString());
            order.put("quer_time", Trade.now());
            order.put("state", "paying");
            Trade.push(b, order.getString("parcel_owner_id"), order.getString("id"), "box", "箱主已确认您的订单，请尽快支付");
            return "";
        });
        b.on("order/creat_shopping_order", req -> {
            JSONObject item = Shopping.find(b, req.need("good_id"));
            String uid = Trade.user(b, req, "good_helper").getString("id");
            String needer = item.getString("user_id");
            if (uid.equals(needer)) {
                throw new Backend.ApiError("你不能接自己发布的代购");
            }
            if (!"1".equals(item.getString("is_ground")) || "1".equals(Shopping.isEnd(b, item))) {
                throw new Backend.ApiError("该代购已下架或已结束");
            }
            String id = item.getString("id");
            if (!b.store.table("shopping_orders").where(o -> id.equals(o.getString("good_id"))
                    && uid.equals(o.getString("good_helper")) && Trade.live(o)).isEmpty()) {
                throw new Backend.ApiError("您已经接过这个代购");
            }
            BigDecimal commission = Trade.positive(req, "commission", "请填写佣金");
            String leaveTime = req.need("leave_time").trim();
            if (leaveTime.length() == 16) {
                leaveTime = leaveTime + ":00";
            }
            BigDecimal price = Trade.amount(item.getString("unit_price"));
            int count = Math.max(1, Trade.amount(item.getString("number")).intValue());
            JSONObject order = new JSONObject(true);
            order.put("type", "max");
            order.put("good_id", id);
            order.put("good_needer", needer);
            order.put("good_helper", uid);
            order.put("adress_id", item.getString("receive_adress_id"));
            order.put("price", price.toPlainString());
            order.put("good_number", String.valueOf(count));
            order.put("commission", req.get("commission").trim());
            order.put("total_price", price.multiply(BigDecimal.valueOf(count)).add(commission)
                    .setScale(2, RoundingMode.DOWN).toPlainString());
            order.put("good_url", item.getString("goods_url"));
            order.put("remarks", req.get("remarks"));
            order.put("leave_time", leaveTime);
            order.put("creat_time", Trade.now());
            order.put("state", "confirming");
            order.put("pay_type", "");
            order.put("pay_time", "");
            order.put("cancle_return", "");
            order.put("is_need_com", "0");
            order.put("is_help_com", "0");
            b.store.table("shopping_orders").insert(order);
            order.put("order_number", number(order));
            Trade.push(b, needer, order.getString("id"), "max", "有人接了您的代购，请尽快确认");
            return order.getString("id");
        });
        b.on("order/getShoopingOrderDetail", req -> {
            JSONObject order = shopOrder(b, req.need("order_id"));
            String other = other(order, req.get("user_id"));
            JSONObject item = b.store.table("shopping_items").get(order.getString("good_id"));
            JSONObject out = new JSONObject(true);
            out.put("id", order.getString("id"));
            out.put("goods_id", order.getString("good_id"));
            out.put("user_id", order.getString("good_needer"));
            for (String key : new String[]{"good_name", "leave_country", "leave_city", "leave_adress", "arrive_country",
                    "arrive_city", "arrive_adress", "expiry_date", "receive_adress_id", "type", "is_ground"}) {
                out.put(key, Trade.str(item, key));
            }
            out.put("is_end", Shopping.isEnd(b, item));
            out.put("goods_pic", Shopping.allPictures(item));
            out.put("unit_price", order.getString("price"));
            out.put("number", order.getString("good_number"));
            for (String key : new String[]{"commission", "total_price", "good_url", "remarks", "order_number",
                    "leave_time", "creat_time", "state", "pay_time", "good_needer", "good_helper", "cancle_return",
                    "is_need_com", "is_help_com"}) {
                out.put(key, order.getString(key));
            }
            out.put("goods_url", order.getString("good_url"));
            JSONObject peer = b.store.table("users").get(other);
            out.put("im_id", Trade.str(peer, "im_id"));
            out.put("nick_name", Trade.str(peer, "nick_name"));
            out.put("pic", Trade.str(peer, "pic"));
            out.put("receive_adress", Trade.address(b, order.getString("adress_id")));
            return out;
        });
        b.on("order/query_shooping_order", req -> {
            JSONObject order = b.store.table("shopping_orders").get(req.get("order_id"));
            if (order == null) {
                throw new Backend.ApiError(1, "订单不存在");
            }
            if (!"confirming".equals(order.getString("state"))) {
                throw new Backend.ApiError(2, "订单当前状态不能确认");
            }
            JSONObject item = b.store.table("shopping_items").get(order.getString("good_id"));
            if (Shopping.taken(b, item) != null) {
                throw new Backend.ApiError(3, "该代购已有其他人接单");
            }
            order.put("quer_time", Trade.now());
            order.put("state", "paying");
            Trade.push(b, order.getString("good_helper"), order.getString("id"), "max", "需求者已确认您的代购订单，等待付款");
            return "";
        });
        b.on("order/getOrder_CancleList", req -> {
            String type = req.get("type");
            JSONArray texts = "comment".equals(type) ? Data.get().getJSONArray("comment_labels")
                    : Data.get().getJSONArray("cancel_reasons");
            JSONArray out = new JSONArray();
            for (Object text : texts) {
                JSONObject row = new JSONObject(true);
                row.put("content", text);
                out.add(row);
            }
            return out;
        });
        b.on("order/cancle_orders", req -> {
            JSONObject order = boxOrder(b, req.need("order_id"));
            cancel(b, order, req, "box");
            return "";
        });
        b.on("order/shoppOrderCancle", req -> {
            JSONObject order = shopOrder(b, req.need("order_id"));
            cancel(b, order, req, "max");
            return "";
        });
        b.on("OrderPay/payWithBalanc", req -> {
            boolean box = !isMax(req.get("type"));
            JSONObject order = box ? boxOrder(b, req.need("order_id")) : shopOrder(b, req.need("order_id"));
            String payer = order.getString(box ? "parcel_owner_id" : "good_needer");
            JSONObject user = Trade.user(b, req, "user_id");
            if (!payer.equals(user.getString("id"))) {
                throw new Backend.ApiError("只有下单的用户可以支付这个订单");
            }
            if (!"paying".equals(order.getString("state"))) {
                throw new Backend.ApiError("订单当前状态不能支付");
            }
            BigDecimal total = Trade.amount(order.getString("total_price"));
            BigDecimal balance = Trade.amount(user.getString("money"));
            if (balance.compareTo(total) < 0) {
                throw new Backend.ApiError("余额不足");
            }
            Trade.changeMoney(b, payer, total.negate(), "pay", box ? "空箱订单支付" : "代购订单支付");
            order.put("pay_type", "balance");
            order.put("pay_time", Trade.now());
            order.put("state", "payed");
            if (box) {
                logistics(b, order, true);
                Trade.push(b, order.getString("box_owner_id"), order.getString("id"), "box", "买家已付款，请按时接收包裹");
            } else {
                Trade.push(b, order.getString("good_helper"), order.getString("id"), "max", "需求者已付款，请尽快购买商品");
            }
            JSONObject out = new JSONObject(true);
            out.put("order_id", order.getString("id"));
            out.put("money", user.getString("money"));
            return out;
        });
        b.on("logistics/getCompanyList", req -> Data.get().getJSONArray("logistics_companies"));
        b.on("logistics/getOrderLogistics", req -> {
            JSONObject order = boxOrder(b, req.need("order_id"));
            JSONObject record = logistics(b, order, false);
            if (record == null) {
                throw new Backend.ApiError(1, "物流信息未创建");
            }
            JSONObject out = new JSONObject(true);
            out.putAll(record);
            out.put("leave_time", Trade.str(b.store.table("boxes").get(order.getString("box_id")), "leave_time"));
            return out;
        });
        b.on("logistics/update_leaveLogistics", req -> {
            JSONObject order = paid(boxOrder(b, req.need("order_id")));
            String number = req.need("logistics_id");
            JSONObject company = company(req.need("company_id"));
            JSONObject record = logistics(b, order, true);
            record.put("leave_logistics_id", number);
            record.put("leave_company_id", company.getString("id"));
            record.put("leave_company", company.getString("name"));
            record.put("leave_is_send", "1");
            Trade.push(b, order.getString("box_owner_id"), order.getString("id"), "box", "买家已寄出包裹，请注意查收");
            return "";
        });
        b.on("logistics/updateBoxUserIsReceive", req -> {
            JSONObject order = paid(boxOrder(b, req.need("order_id")));
            logistics(b, order, true).put("leave_is_receive", "1");
            Trade.push(b, order.getString("parcel_owner_id"), order.getString("id"), "box", "箱主已收到您的包裹");
            return "";
        });
        b.on("logistics/update_arriveLogistics", req -> {
            JSONObject order = paid(boxOrder(b, req.need("order_id")));
            String number = req.get("logistics_id").trim();
            String companyId = req.get("company_id").trim();
            if (number.isEmpty() != companyId.isEmpty()) {
                throw new Backend.ApiError("请完善物流信息");
            }
            JSONObject record = logistics(b, order, true);
            record.put("arrive_logistics_id", number);
            record.put("arrive_company_id", companyId);
            record.put("arrive_company", companyId.isEmpty() ? "" : company(companyId).getString("name"));
            record.put("arrive_is_send", "1");
            Trade.push(b, order.getString("parcel_owner_id"), order.getString("id"), "box", "您的包裹已到达目的地，请注意查收");
            return "";
        });
        b.on("order/querReceiveGoods", req -> {
            boolean box = !isMax(req.get("type"));
            JSONObject order = paid(box ? boxOrder(b, req.need("order_id")) : shopOrder(b, req.need("order_id")));
            BigDecimal total = Trade.amount(order.getString("total_price"));
            order.put("receive_time", Trade.now());
            order.put("state", "commenting");
            if (box) {
                logistics(b, order, true).put("arrive_is_receive", "1");
                Trade.changeMoney(b, order.getString("box_owner_id"), total, "income", "空箱订单收入");
                Trade.push(b, order.getString("box_owner_id"), order.getString("id"), "box", "买家已确认收货，货款已转入您的余额，请评价");
            } else {
                Trade.changeMoney(b, order.getString("good_helper"), total, "income", "代购订单收入");
                Trade.push(b, order.getString("good_helper"), order.getString("id"), "max", "需求者已确认收货，货款已转入您的余额，请评价");
            }
            return new Backend.Reply("确认收货成功", "");
        });
        b.on("order/applyo_refundMoney", req -> {
            JSONObject order = paid(boxOrder(b, req.need("order_id")));
            if (!order.getString("parcel_owner_id").equals(req.get("user_id"))) {
                throw new Backend.ApiError("只有付款的用户可以申请退款");
            }
            if ("0".equals(refundSecondsLeft(order))) {
                throw new Backend.ApiError("已超过退款时间");
            }
            BigDecimal total = Trade.amount(order.getString("total_price"));
            Trade.changeMoney(b, order.getString("parcel_owner_id"), total, "refund", "空箱订单退款");
            order.put("state", "completed");
            order.put("cancle_return", "return");
            order.put("refund_time", Trade.now());
            Trade.push(b, order.getString("box_owner_id"), order.getString("id"), "box", "买家已退款，订单已取消");
            return "";
        });
        b.on("common/addComment", req -> {
            String type = req.need("type");
            String objectId = req.need("object_id");
            String author = Trade.user(b, req, "author_id").getString("id");
            String target = req.need("replay_user_id");
            int score = req.getInt("score", -1);
            if (score < 0 || score > 5) {
                throw new Backend.ApiError("请为对方评分");
            }
            JSONObject order = null;
            String flag = null;
            if (isMax(type)) {
                JSONObject o = b.store.table("shopping_orders").get(objectId);
                if (o != null && "commenting".equals(o.getString("state"))) {
                    if (author.equals(o.getString("good_needer")) && target.equals(o.getString("good_helper"))) {
                        order = o;
                        flag = "is_need_com";
                    } else if (author.equals(o.getString("good_helper")) && target.equals(o.getString("good_needer"))) {
                        order = o;
                        flag = "is_help_com";
                    }
                }
            } else {
                for (JSONObject o : b.store.table("box_orders").where(o -> "commenting".equals(o.getString("state")))) {
                    if (objectId.equals(o.getString("box_id")) && author.equals(o.getString("parcel_owner_id"))
                            && target.equals(o.getString("box_owner_id")) && "0".equals(o.getString("is_parcel_com"))) {
                        order = o;
                        flag = "is_parcel_com";
                        break;
                    }
                    if (objectId.equals(o.getString("parcel_id")) && author.equals(o.getString("box_owner_id"))
                            && target.equals(o.getString("parcel_owner_id")) && "0".equals(o.getString("is_box_com"))) {
                        order = o;
                        flag = "is_box_com";
                        break;
                    }
                }
            }
            if (order == null || "1".equals(order.getString(flag))) {
                throw new Backend.ApiError("没有待评价的订单");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("type", isMax(type) ? "max" : "box");
            comment.put("object_id", objectId);
            comment.put("order_id", order.getString("id"));
            comment.put("author_id", author);
            comment.put("replay_user_id", target);
            comment.put("content", req.get("content"));
            comment.put("score", String.valueOf(score));
            comment.put("tags", req.get("tags"));
            comment.put("creat_time", Trade.now());
            b.store.table("comments").insert(comment);
            order.put(flag, "1");
            boolean both = isMax(type)
                    ? "1".equals(order.getString("is_need_com")) && "1".equals(order.getString("is_help_com"))
                    : "1".equals(order.getString("is_box_com")) && "1".equals(order.getString("is_parcel_com"));
            if (both) {
                order.put("state", "completed");
            }
            Trade.push(b, target, order.getString("id"), isMax(type) ? "max" : "box",
                    both ? "双方已互评，订单已完成" : "对方已评价，请您也给对方评分");
            return "";
        });
        b.on("order/getOrderState", req -> {
            boolean max = isMax(req.get("type"));
            JSONObject order = b.store.table(max ? "shopping_orders" : "box_orders").get(req.get("id"));
            JSONObject out = new JSONObject(true);
            if (order == null) {
                return out;
            }
            out.put("id", order.getString("id"));
            out.put("state", order.getString("state"));
            for (String key : new String[]{"is_box_com", "is_parcel_com", "box_owner_id", "parcel_owner_id",
                    "good_needer", "good_helper", "is_help_com", "is_need_com", "cancle_return"}) {
                out.put(key, Trade.str(order, key));
            }
            return out;
        });
        b.on("order/getMy_Buybox_order", req -> boxList(b, req, "parcel_owner_id", "box_owner_id"));
        b.on("order/getMy_Sellbox_order", req -> boxList(b, req, "box_owner_id", "parcel_owner_id"));
        b.on("order/getMy_buyOrder", req -> shopList(b, req, "good_needer", "good_helper"));
        b.on("order/getMy_sellOrder", req -> shopList(b, req, "good_helper", "good_needer"));
    }

    private static boolean isMax(String type) {
        return "max".equals(type) || "shopping".equals(type);
    }

    private static JSONObject boxOrder(Backend b, String id) throws Backend.ApiError {
        JSONObject order = b.store.table("box_orders").get(id);
        if (order == null) {
            throw new Backend.ApiError("订单不存在");
        }
        return order;
    }

    private static JSONObject shopOrder(Backend b, String id) throws Backend.ApiError {
        JSONObject order = b.store.table("shopping_orders").get(id);
        if (order == null) {
            throw new Backend.ApiError("订单不存在");
        }
        return order;
    }

    /** The order if it is paid and waiting for delivery, or an error. */
    private static JSONObject paid(JSONObject order) throws Backend.ApiError {
        if (!"payed".equals(order.getString("state"))) {
            throw new Backend.ApiError("订单当前状态不能进行该操作");
        }
        return order;
    }

    /** The other side of the order for this user, or an error when the user is not a side of it. */
    private static String other(JSONObject order, String uid) throws Backend.ApiError {
        String[] sides = "max".equals(order.getString("type"))
                ? new String[]{order.getString("good_needer"), order.getString("good_helper")}
                : new String[]{order.getString("parcel_owner_id"), order.getString("box_owner_id")};
        if (uid.equals(sides[0])) {
            return sides[1];
        }
        if (uid.equals(sides[1])) {
            return sides[0];
        }
        throw new Backend.ApiError("这不是您的订单");
    }

    /** An order number: the time it was made and its id. */
    private static String number(JSONObject order) {
        return order.getString("creat_time").replaceAll("\\D", "") + String.format(Locale.ROOT, "%04d",
                Integer.parseInt(order.getString("id")));
    }

    private static void cancel(Backend b, JSONObject order, Backend.Req req, String type) throws Backend.ApiError {
        String other = other(order, req.get("user_id"));
        String state = order.getString("state");
        if (!"confirming".equals(state) && !"paying".equals(state)) {
            throw new Backend.ApiError("订单当前状态不能取消");
        }
        order.put("state", "completed");
        order.put("cancle_return", "cancel");
        order.put("is_cancle", "y");
        order.put("cancel_user_id", req.get("user_id"));
        order.put("simple_reson", req.get("simple_reson"));
        order.put("detail_reson", req.get("detail_reson"));
        order.put("cancel_time", Trade.now());
        Trade.push(b, other, order.getString("id"), type, "对方已取消订单：" + req.get("simple_reson"));
    }

    /** Whole seconds left to refund a paid box order ("0" when the time is over), "" before it is paid. */
    private static String refundSecondsLeft(JSONObject order) {
        if (!"payed".equals(order.getString("state")) || Trade.str(order, "pay_time").isEmpty()) {
            return "";
        }
        try {
            long paid = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(order.getString("pay_time")).getTime();
            long left = paid + REFUND_WINDOW_MS - System.currentTimeMillis();
            return String.valueOf(Math.max(0, left / 1000));
        } catch (ParseException e) {
            return "0";
        }
    }

    /** A parcel the user can book into the box: same route, unexpired, on the shelf, not booked, fits. */
    private static boolean fits(Backend b, JSONObject box, JSONObject parcel, String uid) {
        if (!uid.equals(parcel.getString("user_id")) || !"1".equals(parcel.getString("is_ground"))
                || "1".equals(Parcels.isEnd(b, parcel)) || Parcels.order(b, parcel) != null) {
            return false;
        }
        if (!Trade.str(box, "leave_city").equals(parcel.getString("leave_city"))
                || !Trade.str(box, "arrive_city").equals(parcel.getString("arrive_city"))) {
            return false;
        }
        if (Trade.amount(parcel.getString("weight")).compareTo(Boxes.left(b, box)) > 0) {
            return false;
        }
        List<String> refused = Trade.csv(box.getString("prohibit_ids"));
        for (String type : Trade.csv(parcel.getString("prohibit_ids"))) {
            if (refused.contains(type)) {
                return false;
            }
        }
        return true;
    }

    /** A parcel as the booking popup reads it (PackageSelectBean). */
    private static JSONObject selectRow(Backend b, JSONObject parcel) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "leave_adress", "arrive_adress", "expiry_date", "weight",
                "prohibit_list", "prohibit_ids", "remarks"}) {
            out.put(key, Trade.str(parcel, key));
        }
        JSONObject address = Trade.address(b, parcel.getString("shopping_adress"));
        address.remove("mobile_code");
        out.put("adress", address);
        out.put("parcel_pics", Trade.pictures(parcel.getString("pics")));
        return out;
    }

    private static JSONObject company(String id) throws Backend.ApiError {
        for (Object o : Data.get().getJSONArray("logistics_companies")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new Backend.ApiError("请选择快递公司");
    }

    /** The order's shipping record, made on first use when asked to. */
    private static JSONObject logistics(Backend b, JSONObject order, boolean create) {
        String id = order.getString("id");
        Store.Table table = b.store.table("logistics");
        List<JSONObject> found = table.where(l -> id.equals(l.getString("order_id")));
        if (!found.isEmpty() || !create) {
            return found.isEmpty() ? null : found.get(0);
        }
        JSONObject record = new JSONObject(true);
        record.put("order_id", id);
        record.put("type", "box");
        for (String side : new String[]{"leave", "arrive"}) {
            record.put(side + "_logistics_id", "");
            record.put(side + "_company", "");
            record.put(side + "_is_send", "0");
            record.put(side + "_is_receive", "0");
        }
        return table.insert(record);
    }

    /** My box orders in one state ("type"), as box rows showing the other side, each with its order_id. */
    private static JSONArray boxList(Backend b, Backend.Req req, String me, String peer) {
        String uid = req.get("user_id");
        String state = req.get("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : b.store.table("box_orders").where(o -> uid.equals(o.getString(me))
                && (state.isEmpty() || state.equals(o.getString("state"))))) {
            JSONObject box = b.store.table("boxes").get(o.getString("box_id"));
            JSONObject row = Boxes.row(b, box, req);
            Trade.putOwner(b, row, o.getString(peer));
            row.put("order_id", o.getString("id"));
            row.put("order_num", o.getString("order_num"));
            row.put("state", o.getString("state"));
            row.put("total_price", o.getString("total_price"));
            row.put("order_weight", o.getString("weight"));
            row.put("cancle_return", o.getString("cancle_return"));
            rows.add(row);
        }
        return Trade.array(Trade.page(Trade.newestFirst(rows), req));
    }

    /** My errand orders in one state ("type"), as errand rows whose id is the order id. */
    private static JSONArray shopList(Backend b, Backend.Req req, String me, String peer) {
        String uid = req.get("user_id");
        String state = req.get("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : b.store.table("shopping_orders").where(o -> uid.equals(o.getString(me))
                && (state.isEmpty() || state.equals(o.getString("state"))))) {
            JSONObject item = b.store.table("shopping_items").get(o.getString("good_id"));
            JSONObject row = Shopping.row(b, item);
            JSONObject other = b.store.table("users").get(o.getString(peer));
            row.put("id", o.getString("id"));
            row.put("goods_id", o.getString("good_id"));
            row.put("pic", Trade.str(other, "pic"));
            row.put("nick_name", Trade.str(other, "nick_name"));
            row.put("unit_price", o.getString("price"));
            row.put("number", o.getString("good_number"));
            row.put("commission", o.getString("commission"));
            row.put("total_price", o.getString("total_price"));
            row.put("order_num", o.getString("order_number"));
            row.put("state", o.getString("state"));
            row.put("cancle_return", o.getString("cancle_return"));
            rows.add(row);
        }
        return Trade.array(Trade.page(Trade.newestFirst(rows), req));
    }
}
