/*
 * Stand-in backend (see Backend): wallet, points and addresses. The balance is the user's "money" (a decimal
 * string); every change of it is a row of "money_records" ({user_id, type, money signed, title, creat_time}),
 * written here for withdrawals and by the order endpoints for payments, refunds and settlements. Points are
 * the user's "integral" with rows of "score_records". Also withdrawal accounts ("withdraw_accounts"),
 * withdrawal requests ("withdrawals"), the bank list and receiving addresses ("addresses").
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

final class Wallet {
    private Wallet() {
    }

    static void register(Backend b) {
        b.on("user/getPersonMoney", req -> {
            JSONObject user = Accounts.user(b, req);
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject r : records(b, "money_records", user)) {
                BigDecimal m = new BigDecimal(r.getString("money"));
                if (m.signum() > 0) {
                    total = total.add(m);
                }
            }
            JSONObject out = new JSONObject(true);
            out.put("money", user.getString("money"));
            out.put("total_money", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            out.put("integral", String.valueOf(user.getIntValue("integral")));
            return out;
        });
        b.on("user/getPersonMoneyList", req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> all = records(b, "money_records", Accounts.user(b, req));
            for (JSONObject r : Store.page(all, req.getInt("page", 1), req.getInt("number", 15))) {
                BigDecimal m = new BigDecimal(r.getString("money")).setScale(2, RoundingMode.HALF_UP);
                out.add(row(r, "money", (m.signum() > 0 ? "+" : "") + m.toPlainString()));
            }
            return out;
        });
        b.on("user/getPersonScoreList", req -> {
            JSONArray out = new JSONArray();
            List<JSONObject> all = records(b, "score_records", Accounts.user(b, req));
            for (JSONObject r : Store.page(all, req.getInt("page", 1), req.getInt("number", 15))) {
                int s = r.getIntValue("score");
                out.add(row(r, "score", (s > 0 ? "+" : "") + s));
            }
            return out;
        });
        b.on("user/addPersonWithdraw_cash", req -> {
            JSONObject user = Accounts.user(b, req);
            String type = req.need("type");
            JSONObject account = new JSONObject(true);
            account.put("user_id", user.getString("id"));
            account.put("type", type);
            account.put("ic_name", req.need("ic_name"));
            account.put("ic_number", req.need("ic_number"));
            if ("card".equals(type)) {
                if (bank(req.get("bank_id")) == null) {
                    throw new Backend.ApiError("请选择银行");
                }
                if (req.get("ic_number").length() < 4) {
                    throw new Backend.ApiError("银行卡号不正确");
                }
                account.put("bank_id", req.get("bank_id"));
            } else if ("ali".equals(type) || "weichat".equals(type)) {
                account.put("bank_id", "0");
            } else {
                throw new Backend.ApiError("请选择账户类型");
            }
            account.put("creat_time", Trade.now());
            b.store.table("withdraw_accounts").insert(account);
            return "";
        });
        b.on("user/getPersonWithdraw_cashList", req -> {
            String uid = Accounts.user(b, req).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject a : b.store.table("withdraw_accounts").where(a -> uid.equals(a.getString("user_id")))) {
                JSONObject row = new JSONObject(true);
                row.putAll(a);
                JSONObject bank = bank(a.getString("bank_id"));
                row.put("bank_name", bank == null ? "" : bank.getString("bank_name"));
                row.put("bank_fileurl", bank == null ? "" : bank.getString("bank_fileurl"));
                out.add(row);
            }
            return out;
        });
        b.on("user/applyforWithdraw_cash", req -> {
            JSONObject user = Accounts.user(b, req);
            JSONObject account = b.store.table("withdraw_accounts").get(req.need("card_id"));
            if (account == null || !user.getString("id").equals(account.getString("user_id"))) {
                throw new Backend.ApiError("提现账户不存在");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.need("money").trim()).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("提现金额不正确");
            }
            if (amount.signum() <= 0) {
                throw new Backend.ApiError("提现金额不正确");
            }
            BigDecimal balance = new BigDecimal(user.getString("money"));
            if (amount.compareTo(balance) > 0) {
                throw new Backend.ApiError("提现金额超出可用余额");
            }
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("user_id", user.getString("id"));
            withdrawal.put("card_id", account.getString("id"));
            withdrawal.put("money", amount.toPlainString());
            withdrawal.put("state", "applied");
            withdrawal.put("creat_time", Trade.now());
            b.store.table("withdrawals").insert(withdrawal);
            Trade.changeMoney(b, user.getString("id"), amount.negate(), "withdraw", "提现");
            return new Backend.Reply("提现申请已提交", "");
        });
        b.on("common/getAllBankList", req -> Data.get().getJSONArray("banks"));
        b.on("common/addscoreBy_share", req -> {
            JSONObject user = Accounts.user(b, req);
            int points = Data.get().getJSONObject("points").getIntValue("share");
            addScore(b, user, points, "share", "分享");
            JSONObject out = new JSONObject(true);
            out.put("score", points);
            out.put("integral", user.getIntValue("integral"));
            return out;
        });
        b.on("common/add_Shoping_Adress/", req -> {
            JSONObject user = Accounts.user(b, req);
            String id = req.get("id");
            JSONObject address;
            if (id.isEmpty() || "0".equals(id)) {
                address = new JSONObject(true);
                address.put("user_id", user.getString("id"));
            } else {
                address = b.store.table("addresses").get(id);
                if (address == null || !user.getString("id").equals(address.getString("user_id"))) {
                    throw new Backend.ApiError("地址不存在");
                }
            }
            address.put("country_id", req.need("country_id"));
            for (String key : new String[]{"province_id", "city_id", "area_id"}) {
                address.put(key, req.get(key).isEmpty() ? "0" : req.get(key));
            }
            address.put("mobile_code", req.get("mobile_code"));
            address.put("simple_adress", req.need("simple_adress"));
            address.put("detail_adress", req.need("detail_adress"));
            address.put("user_name", req.need("user_name"));
            address.put("mobile", req.need("mobile"));
            if (!address.containsKey("id")) {
                b.store.table("addresses").insert(address);
            }
            return "";
        });
        b.on("common/get_my_adress/", req -> {
            String uid = Accounts.user(b, req).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject a : b.store.table("addresses").where(a -> uid.equals(a.getString("user_id")))) {
                out.add((JSONObject) a.clone());
            }
            return out;
        });
    }

    /** Adds (or with a negative amount takes) points and records why. */
    static void addScore(Backend b, JSONObject user, int points, String type, String title) {
        user.put("integral", user.getIntValue("integral") + points);
        JSONObject r = new JSONObject(true);
        r.put("user_id", user.getString("id"));
        r.put("type", type);
        r.put("score", points);
        r.put("title", title);
        r.put("creat_time", Trade.now());
        b.store.table("score_records").insert(r);
    }

    /** Records a change of the balance (the caller has changed "money"): positive in, negative out. */
    /** This user's rows of a record table, newest first. */
    private static List<JSONObject> records(Backend b, String table, JSONObject user) {
        String uid = user.getString("id");
        List<JSONObject> list = b.store.table(table).where(r -> uid.equals(r.getString("user_id")));
        Collections.reverse(list);
        return list;
    }

    /** A record as the list screens read it: its title is also given as "content". */
    private static JSONObject row(JSONObject record, String key, String signed) {
        JSONObject out = new JSONObject(true);
        out.putAll(record);
        out.put("content", record.getString("title"));
        out.put(key, signed);
        return out;
    }

    private static JSONObject bank(String id) {
        for (Object o : Data.get().getJSONArray("banks")) {
            JSONObject bank = (JSONObject) o;
            if (bank.getString("id").equals(id)) {
                return bank;
            }
        }
        return null;
    }
}
