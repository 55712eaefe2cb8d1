/*
 * Binds the money and share-commission routes to handlers on one instance, and every handler reads
 * and changes the server's shared in-memory tables. Most handlers first call rows(), which selects
 * a user's rows by type and optionally by group and sorts them by the add_time string. They then
 * total the rows with sum(), or split them with during() or byTime(), by an add_time prefix:
 * "yyyy-MM" for a month or "yyyy-MM-dd" for a day. saveMoneyLog accepts a withdrawal only when the
 * ID check has status 1 and the amount is positive and at most balance(), then appends a type 2
 * row with status 0. updateIdentification refuses once a check has status 1, and otherwise saves
 * the submitted fields with status 11.
 */
package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;
import static com.torlelor.mycommunity.stub.backend.CommunityEndpoints.group;
import static com.torlelor.mycommunity.stub.backend.CommunityEndpoints.now;

/**
 * Part of the backend stand-in (see BackendServer): money. Table "moneyLogs" holds the commission of
 * managers and shop-twos (type 1, price split into income_site from park goods and income_group from
 * the community's own goods; a shop-two's rows name the merchant and product it delivered) and the
 * withdrawals (type 2, status 0 under review, 1 paid, 2 failed); a balance is the income less the
 * withdrawals not failed. Table "userAmounts" holds an ordinary user's share commission (type 1 goods,
 * type 2 events). Table "identifications" holds the withdrawal ID checks (status 1 verified, 11 under
 * review). The seed rows come with CommunityEndpoints' seed file.
 */
class MoneyEndpoints {
    private final BackendServer server;

    private MoneyEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        MoneyEndpoints m = new MoneyEndpoints(server);
        Map<String, BackendServer.Handler> routes = server.routes;
        String money = "/sq/app/enthusiasticPersonMoney/";
        routes.put(money + "findAllMoneyByUserId", m::findAllMoney);
        routes.put(money + "findIdentificationByUserId", m::findIdentification);
        routes.put(money + "updateCommunityAndIdentification", m::updateIdentification);
        routes.put(money + "findMoneyByGroup", m::findMoneyByGroup);
        routes.put(money + "findTodayAndYesterdayMoney", m::findTodayAndYesterday);
        routes.put(money + "findMoneyLogByUserId", m::findMoneyLogByUserId);
        routes.put(money + "findMoneyLog", m::findMoneyLog);
        routes.put(money + "findMoneyLogByUserIdT", m::findWithdrawals);
        routes.put(money + "saveMoneyLog", m::saveMoneyLog);
        routes.put("/sq/app/useramount/selUserAmountInfo", m::selUserAmountInfo);
        routes.put("/sq/app/useramount/selAmountByUserid", p -> m.selAmount(p, 1, "price"));
        routes.put("/sq/app/useramount/selAmountByUseridActive", p -> m.selAmount(p, 2, "total_price"));
        routes.put("/sq/app/mgtGroup/findConsigneeNew", m::findConsignee);
        routes.put("/sq/app/mgtGroup/findSenderNew", m::findSender);
    }

    /** The rows of the table for the user (and, when not null, the type and group), by add_time, oldest first. */
    private List<JSONObject> rows(String table, String userId, Integer type, JSONObject group) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : server.table(table)) {
            JSONObject log = (JSONObject) row;
            if (log.getString("user_id").equals(userId) && (type == null || log.getIntValue("type") == type)
                    && (group == null || group.getString("ids").equals(log.getString("group_id")))) {
                rows.add(log);
            }
        }
        rows.sort(Comparator.comparing(row -> row.getString("add_time")));
        return rows;
    }

    private static BigDecimal sum(List<JSONObject> rows, String field, String timePrefix) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            if (timePrefix == null || row.getString("add_time").startsWith(timePrefix)) {
                sum = sum.add(row.getBigDecimal(field) == null ? BigDecimal.ZERO : row.getBigDecimal(field));
            }
        }
        return sum;
    }

    private static List<JSONObject> during(List<JSONObject> rows, String timePrefix) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("add_time").startsWith(timePrefix)) {
                found.add(row);
            }
        }
        return found;
    }

    private static String month(int back) {
        return LocalDate.now().minusMonths(back).toString().substring(0, 7);
    }

    private BigDecimal balance(String userId) {
        BigDecimal balance = sum(rows("moneyLogs", userId, 1, null), "price", null);
        for (JSONObject out : rows("moneyLogs", userId, 2, null)) {
            balance = out.getIntValue("status") == 2 ? balance : balance.subtract(out.getBigDecimal("price"));
        }
        return balance;
    }

    /** Rows grouped by the first length chars of add_time, newest group first: {time, list}. */
    private static List<JSONObject> byTime(List<JSONObject> rows, int length) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            String time = rows.get(i).getString("add_time").substring(0, length);
            groups.computeIfAbsent(time, t -> new JSONObject(true).fluentPut("time", t).fluentPut("list", new JSONArray()))
                    .getJSONArray("list").add(rows.get(i));
        }
        return new ArrayList<>(groups.values());
    }

    private JSONObject findAllMoney(Map<String, String> p) {
        String userId = p.get("__u");
        List<JSONObject> income = rows("moneyLogs", userId, 1, null);
        JSONObject data = new JSONObject(true);
        data.put("ids", userId);
        data.put("user_id", userId);
        data.put("money", balance(userId));
        data.put("total_price", sum(income, "price", null));
        data.put("cou", income.size());
        data.put("percentage", sum(income, "price", month(0)));
        return ok("获取成功", data);
    }

    /** status 1 verified, 11 under review, else 0. */
    private JSONObject findIdentification(Map<String, String> p) {
        JSONObject check = server.find("identifications", "user_id", p.get("__u"));
        int status = check == null ? 0 : check.getIntValue("status");
        return status == 0 ? fail("未认证") : ok(status == 1 ? "已认证" : "审核中", null).fluentPut("status", status);
    }

    private JSONObject updateIdentification(Map<String, String> p) {
        String userId = p.get("__u");
        JSONObject check = server.find("identifications", "user_id", userId);
        if (check != null && check.getIntValue("status") == 1) {
            return fail("您已通过认证");
        }
        if (!AccountEndpoints.codeMatches(server, p)) {
            return fail("验证码错误");
        }
        for (String field : new String[]{"u_card", "identification_card_front", "identification_card_back"}) {
            if (p.get(field) == null || p.get(field).isEmpty()) {
                return fail("请上传身份证照片并填写身份证号");
            }
        }
        if (check == null) {
            check = new JSONObject(true);
            server.table("identifications").add(check);
        }
        check.put("user_id", userId);
        for (String field : new String[]{"phone", "u_card", "identification_card_front", "identification_card_back"}) {
            check.put(field, p.get(field));
        }
        check.put("status", 11);
        return ok("提交成功，请等待审核", null);
    }

    /** The group's manager: the balance, and the commission from this group this month and last month. */
    private JSONObject findMoneyByGroup(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        String manager = group.getString("user_id");
        List<JSONObject> income = rows("moneyLogs", manager, 1, group);
        JSONObject data = new JSONObject(true);
        data.put("lastmonthmoney", sum(income, "price", month(1)));
        data.put("presentmonthmoney", sum(income, "price", month(0)));
        data.put("money", balance(manager));
        return ok("获取成功", data);
    }

    /** The manager's commission today and yesterday: _nl from park goods (income_site), _sq from own goods (income_group). */
    private JSONObject findTodayAndYesterday(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        List<JSONObject> income = rows("moneyLogs", group.getString("user_id"), 1, group);
        JSONObject data = new JSONObject(true);
        String[][] days = {{"today", LocalDate.now().toString()}, {"yesterday", LocalDate.now().minusDays(1).toString()}};
        for (String[] day : days) {
            for (String[] kind : new String[][]{{"nl", "income_site"}, {"sq", "income_group"}}) {
                int count = 0;
                for (JSONObject row : during(income, day[1])) {
                    count += row.getBigDecimal(kind[1]).signum() > 0 ? 1 : 0;
                }
                BigDecimal money = sum(income, kind[1], day[1]);
                data.put(day[0] + "num_" + kind[0], count);
                data.put(day[0] + "money_" + kind[0], money);
                data.put(day[0] + "money_precision_" + kind[0], money);
            }
        }
        return ok("获取成功", data);
    }

    /** The user's (__u) money logs, of one type when sent, newest first, paged from page 1. */
    private JSONObject findMoneyLogByUserId(Map<String, String> p) {
        List<JSONObject> logs = rows("moneyLogs", p.get("__u"), p.containsKey("type") ? Integer.valueOf(p.get("type")) : null, null);
        int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
        int from = (Integer.parseInt(p.getOrDefault("page_index", "1")) - 1) * size;
        JSONArray data = new JSONArray();
        for (int i = logs.size() - 1 - from; i >= 0 && i > logs.size() - 1 - from - size; i--) {
            data.add(logs.get(i));
        }
        return ok("获取成功", data);
    }

    /** The user's (__u) income by day: type "1" park goods (income_site), "2" own goods (income_group), absent all. */
    private JSONObject findMoneyLog(Map<String, String> p) {
        String field = "1".equals(p.get("type")) ? "income_site" : "2".equals(p.get("type")) ? "income_group" : "price";
        List<JSONObject> income = new ArrayList<>();
        for (JSONObject row : rows("moneyLogs", p.get("__u"), 1, null)) {
            if (row.getBigDecimal(field).signum() > 0) {
                income.add(row);
            }
        }
        List<JSONObject> days = byTime(income, 10);
        for (JSONObject day : days) {
            day.put("price", sum(day.getJSONArray("list").toJavaList(JSONObject.class), field, null));
        }
        return ok("获取成功", days);
    }

    /** The user's (__u) money logs of the type sent (the app sends "2", withdrawals) by month. */
    private JSONObject findWithdrawals(Map<String, String> p) {
        return ok("获取成功", byTime(rows("moneyLogs", p.get("__u"), Integer.valueOf(p.get("type")), null), 7));
    }

    /** A withdrawal request (out_type 1 WeChat, 2 Alipay): verified users only, at most the balance. */
    private JSONObject saveMoneyLog(Map<String, String> p) {
        String userId = p.get("user_id");
        JSONObject check = server.find("identifications", "user_id", userId);
        if (check == null || check.getIntValue("status") != 1) {
            return fail("请先完成身份认证");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price"));
        } catch (RuntimeException e) {
            return fail("提现金额不正确");
        }
        if (price.signum() <= 0) {
            return fail("提现金额不正确");
        }
        if (price.compareTo(balance(userId)) > 0) {
            return fail("提现金额超出余额");
        }
        JSONObject group = group(server, p.get("group_id"));
        JSONObject log = new JSONObject(true);
        log.put("ids", server.nextId("moneyLogs"));
        log.put("user_id", userId);
        log.put("group_id", group == null ? p.get("group_id") : group.getString("ids"));
        log.put("type", 2);
        log.put("status", 0);
        log.put("out_type", p.get("out_type"));
        log.put("price", price);
        log.put("add_time", now());
        server.table("moneyLogs").add(log);
        return ok("提交成功", null);
    }

    private JSONObject selUserAmountInfo(Map<String, String> p) {
        List<JSONObject> goods = rows("userAmounts", p.get("user_id"), 1, null);
        List<JSONObject> events = rows("userAmounts", p.get("user_id"), 2, null);
        BigDecimal share = sum(goods, "price", null).add(sum(events, "total_price", null));
        JSONObject data = new JSONObject(true);
        data.put("share_price", share);
        data.put("amount", share);
        data.put("count", goods.size() + events.size());
        data.put("month", sum(goods, "price", month(0)).add(sum(events, "total_price", month(0))));
        return ok("获取成功", data);
    }

    /** The user's share commission of one type (1 goods, 2 events) in the status sent, by month with its sum. */
    private JSONObject selAmount(Map<String, String> p, int type, String field) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows("userAmounts", p.get("user_id"), type, null)) {
            if (row.getString("status").equals(p.get("status"))) {
                found.add(row);
            }
        }
        List<JSONObject> months = byTime(found, 7);
        for (JSONObject month : months) {
            month.put("sum", sum(month.getJSONArray("list").toJavaList(JSONObject.class), field, null));
        }
        return ok("获取成功", months);
    }

    /** A shop-two's (user_id) delivery commission rows in its group, or null when the group is unknown. */
    private List<JSONObject> shopTwoLogs(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        return group == null ? null : rows("moneyLogs", p.get("user_id"), 1, group);
    }

    /** The month asked for (time, "yyyy-MM"), this month when none is sent. */
    private static String monthOf(Map<String, String> p) {
        String time = p.get("time");
        return time == null || time.isEmpty() ? month(0) : time;
    }

    /** The orders a shop-two received in the month, per merchant, and how many today. */
    private JSONObject findConsignee(Map<String, String> p) {
        List<JSONObject> logs = shopTwoLogs(p);
        if (logs == null) {
            return fail("社群不存在");
        }
        List<JSONObject> inMonth = during(logs, monthOf(p));
        Map<String, JSONObject> merchants = new LinkedHashMap<>();
        for (JSONObject log : inMonth) {
            JSONObject merchant = merchants.computeIfAbsent(log.getString("merchant_id"), id -> new JSONObject(true)
                    .fluentPut("merchant_id", id).fluentPut("order_number", 0)
                    .fluentPut("merchant_name", log.getString("merchant_name")).fluentPut("show_img", log.getString("show_img")));
            merchant.put("order_number", merchant.getIntValue("order_number") + 1);
        }
        JSONObject data = new JSONObject(true);
        data.put("order_number", inMonth.size());
        data.put("order_number_today", during(logs, LocalDate.now().toString()).size());
        data.put("list", new ArrayList<>(merchants.values()));
        return ok("获取成功", data);
    }

    /** A shop-two's deliveries with their commission, in the month and in all. */
    private JSONObject findSender(Map<String, String> p) {
        List<JSONObject> logs = shopTwoLogs(p);
        if (logs == null) {
            return fail("社群不存在");
        }
        List<JSONObject> inMonth = during(logs, monthOf(p));
        JSONArray list = new JSONArray();
        for (JSONObject log : inMonth) {
            list.add(new JSONObject(true).fluentPut("book_time", log.getString("add_time"))
                    .fluentPut("product_image", log.getString("product_image")).fluentPut("product_name", log.getString("product_name"))
                    .fluentPut("product_send_price", log.get("price")));
        }
        JSONObject data = new JSONObject(true);
        data.put("order_number_mounth", inMonth.size());
        data.put("order_number", logs.size());
        data.put("product_send_price_mounth", sum(inMonth, "price", null));
        data.put("product_send_price", sum(logs, "price", null));
        data.put("list", list);
        return ok("获取成功", data);
    }
}
