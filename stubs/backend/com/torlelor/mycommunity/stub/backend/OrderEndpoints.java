/*
 * Serves the app's order, refund, handover, pickup and pay routes, which register binds to
 * handlers in the server's route, page and image maps. Orders are JSON rows in the shared orders
 * table, newest first, with their lines under vorderauxiliary; setStatus writes the same status
 * onto the order and its lines. saveOrder takes the goods out of stock after checkLines has passed
 * them, and close puts them back. Unpaid orders past the pay window are closed only when myOrders
 * is called. The community views filter the table through ofGroup and hasStatus, and hasStatus
 * also counts status 201 when the status asked for is "2".
 */
package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;
import static com.torlelor.mycommunity.stub.backend.GoodsEndpoints.idList;
import static com.torlelor.mycommunity.stub.backend.GoodsEndpoints.now;
import static com.torlelor.mycommunity.stub.backend.GoodsEndpoints.number;
import static com.torlelor.mycommunity.stub.backend.GoodsEndpoints.page;

/**
 * Part of the backend stand-in (see BackendServer): orders of residents and of a community, refunds,
 * handover and pickup, and pay. Order status: 1 unpaid, 2 paid, 201 to ship, 3 shipped, 4 to pick up,
 * 5 to appraise, 6 refund asked, 8 refunded, 9 refund refused, 10 done, 11 closed, 12 deleted. WeChat pay
 * and Alipay are not rebuilt, so pay/thirdPay only hands back the order's pay request and logs it unpaid;
 * no order here is ever paid by the app.
 */
class OrderEndpoints {
    private static final List<Integer> PAID = Arrays.asList(2, 201, 3, 4, 5, 10);
    /** How long an unpaid order can be paid for, in ms. */
    private static final long PAY_WINDOW = 30 * 60 * 1000;

    private final BackendServer server;
    private final GoodsEndpoints goods;

    private OrderEndpoints(BackendServer server, GoodsEndpoints goods) {
        this.server = server;
        this.goods = goods;
    }

    static void register(BackendServer server, GoodsEndpoints goods) {
        OrderEndpoints orders = new OrderEndpoints(server, goods);
        Map<String, BackendServer.Handler> r = server.routes;
        r.put("/sq/app/order/isBalance", orders::isBalance);
        r.put("/sq/app/order/saveOrder", orders::saveOrder);
        r.put("/sq/app/order/findAcceptNameByUId", orders::receiver);
        r.put("/sq/app/order/findOrdersByUserId", orders::myOrders);
        r.put("/sq/app/order/findOrderByOrderId", orders::detail);
        r.put("/sq/app/order/cancelOrder", orders::cancel);
        r.put("/sq/app/order/deleteOrder", orders::delete);
        r.put("/sq/app/order/saveOrderRefund", orders::refund);
        r.put("/sq/app/order/agreeOrderRefund", p -> orders.answerRefund(p, 8));
        r.put("/sq/app/order/disAgreeOrderRefund", p -> orders.answerRefund(p, 9));
        r.put("/sq/app/order/confirmDistribution", orders::confirmPickup);
        r.put("/sq/app/order/confirmService", orders::confirmService);
        r.put("/sq/app/order/scanPickUpCode", orders::scanPickUpCode);
        r.put("/sq/app/order/findChannelSiteByOrder", orders::sitesWithOrders);
        r.put("/sq/app/order/findOrderProductsByGroupId", orders::siteProducts);
        r.put("/sq/app/order/findUnreceivedProductOrderByTime", orders::unreceived);
        r.put("/sq/app/order/findOrdersByGroupId", p -> orders.groupOrders(p, o -> true));
        r.put("/sq/app/order/findOrderByPhone", p -> orders.groupOrders(p,
                o -> o.getString("consignee_mobile").contains(p.getOrDefault("phone", ""))));
        r.put("/sq/app/order/findOrdersByProductIdWithStatus", orders::productOrders);
        r.put("/sq/app/order/findPersonalOrder", orders::personalOrders);
        r.put("/sq/app/order/findDailyOrder", orders::dailyOrders);
        r.put("/sq/app/order/findOrdersAndMoneyByGroupId", orders::ordersWithIncome);
        r.put("/sq/app/pay/thirdPay", orders::thirdPay);
        r.put("/sq/app/personal/findUserPaymentLog", orders::paymentLog);
        server.pages.put("/sq/app/order/getSelfProductList", orders::stockUpPage);
        server.images.put("/sq/app/order/qrCode", orders::pickUpCode);
    }

    /** The order named by its ids or its order_id. */
    static JSONObject order(BackendServer server, String id) {
        JSONObject order = server.find("orders", "ids", id);
        return order != null ? order : server.find("orders", "order_id", id);
    }

    private static List<JSONObject> lines(JSONObject order) {
        return order.getJSONArray("vorderauxiliary").stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    private static boolean hasStatus(JSONObject order, String statuses) {
        return statuses == null || statuses.isEmpty() || idList(statuses).contains(order.getString("order_status"))
                || "2".equals(statuses) && order.getIntValue("order_status") == 201;
    }

    /** The order lines the app sends as order_auxiliary, checked against the goods; or why they can't be bought. */
    private Object checkLines(String json) {
        JSONArray sent;
        try {
            sent = JSON.parseArray(json);
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null || sent.isEmpty()) {
            return "请选择商品";
        }
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : sent) {
            JSONObject line = (JSONObject) o;
            JSONObject product = goods.product(line.getString("product_id"));
            int quantity = line.getIntValue("quantity");
            if (product == null || !GoodsEndpoints.onSale(product)) {
                return (product == null ? "" : product.getString("name")) + "商品已下架";
            }
            if (quantity <= 0 || quantity > product.getIntValue("stock_quantity")) {
                return product.getString("name") + "库存不足";
            }
            if (product.getIntValue("number") > 0 && quantity > product.getIntValue("number")) {
                return product.getString("name") + "限购" + product.getIntValue("number") + product.getString("unit");
            }
            JSONObject site = goods.site(product.getString("site_id"));
            JSONObject checked = new JSONObject(true);
            checked.put("product_id", product.getString("ids"));
            checked.put("product_name", product.getString("name"));
            checked.put("product_image", product.getString("showimg"));
            checked.put("merchant_id", product.getString("site_id"));
            checked.put("merchant_name", site.getString("title"));
            checked.put("price", new BigDecimal(product.getString("shopprice")));
            checked.put("quantity", quantity);
            checked.put("total_price", new BigDecimal(product.getString("shopprice")).multiply(new BigDecimal(quantity)));
            checked.put("send_time", product.getString("send_time"));
            checked.put("arrive_time", product.getString("arrive_time"));
            lines.add(checked);
        }
        return lines;
    }

    private JSONObject isBalance(Map<String, String> p) {
        Object lines = checkLines(p.get("order_auxiliary"));
        return lines instanceof String ? fail((String) lines) : ok("可以购买", null);
    }

    /** Places an unpaid order in the buyer's community (merchant_id); takes the goods from stock. data = order_id. */
    @SuppressWarnings("unchecked")
    private JSONObject saveOrder(Map<String, String> p) {
        JSONObject user = server.find("users", "ids", p.get("user_id"));
        JSONObject group = goods.group(p.get("merchant_id"));
        if (user == null || group == null) {
            return fail(user == null ? "请先登录" : "请先加入社群");
        }
        String phone = p.get("consignee_mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        Object checked = checkLines(p.get("order_auxiliary"));
        if (checked instanceof String) {
            return fail((String) checked);
        }
        List<JSONObject> lines = (List<JSONObject>) checked;
        String ids = server.nextId("orders");
        String orderId = "SQ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ids;
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            JSONObject product = goods.product(line.getString("product_id"));
            product.put("stock_quantity", product.getIntValue("stock_quantity") - line.getIntValue("quantity"));
            line.put("ids", ids + "-" + line.getString("product_id"));
            line.put("order_id", orderId);
            line.put("status", 1);
            total = total.add(line.getBigDecimal("total_price"));
        }
        JSONObject order = new JSONObject(true);
        order.put("ids", ids);
        order.put("order_id", orderId);
        order.put("user_id", user.getString("ids"));
        order.put("user_nick", user.getString("nick_name"));
        order.put("unit", unitOf(group, user.getString("ids")));
        order.put("group_id", group.getString("ids"));
        order.put("merchant_id", p.get("merchant_id"));
        order.put("merchant_name", group.getString("name"));
        order.put("order_status", 1);
        order.put("total_price", total);
        order.put("payed_money", total);
        order.put("discount_price", 0);
        order.put("consignee", p.get("consignee"));
        order.put("consignee_mobile", phone);
        order.put("receiving_address", p.get("receiving_address"));
        order.put("remark", p.getOrDefault("remark", ""));
        order.put("submit_time", now());
        order.put("payed_time", "");
        order.put("refund_id", "");
        order.put("newQRcode", "/sq/app/order/qrCode?order_id=" + orderId);
        order.put("vorderauxiliary", lines);
        server.table("orders").add(0, order);
        return ok("下单成功", orderId);
    }

    private static String unitOf(JSONObject group, String userId) {
        for (Object member : group.getJSONArray("members")) {
            if (((JSONObject) member).getString("user_id").equals(userId)) {
                return ((JSONObject) member).getString("unit");
            }
        }
        return "";
    }

    /** Who receives the user's goods in the community: as on the last order there, else the user and the group's address. */
    private JSONObject receiver(Map<String, String> p) {
        JSONObject group = goods.group(p.get("group_id"));
        JSONObject user = server.find("users", "ids", p.get("__u"));
        if (group == null || user == null) {
            return fail(user == null ? "请先登录" : "社群不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("consignee", user.getString("nick_name"));
        data.put("consignee_mobile", user.getString("phone"));
        data.put("receiving_address", group.getString(group.containsKey("receiving_address") ? "receiving_address" : "address"));
        for (JSONObject order : goods.rows("orders")) {
            if (order.getString("user_id").equals(user.getString("ids")) && group.getString("ids").equals(order.getString("group_id"))) {
                data.put("consignee", order.getString("consignee"));
                data.put("consignee_mobile", order.getString("consignee_mobile"));
                break;
            }
        }
        data.put("is_biggroup", 0);
        for (String field : new String[]{"province_name", "city_name", "area_name"}) {
            data.put(field, group.getString(field.replace("_name", "")));
        }
        return ok("获取成功", data);
    }

    /**
     * The logged-in user's orders with the tab's status ("" all), newest first, deleted ones left out. An unpaid
     * order carries the pay time left in time (ms); one left unpaid past the pay window is closed first.
     */
    private JSONObject myOrders(Map<String, String> p) {
        for (JSONObject order : goods.rows("orders")) {
            if (order.getIntValue("order_status") == 1 && order.getString("user_id").equals(p.get("__u"))) {
                long left;
                try {
                    left = PAY_WINDOW - System.currentTimeMillis()
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("submit_time")).getTime();
                } catch (java.text.ParseException e) {
                    left = 0;
                }
                order.put("time", Math.max(left, 0));
                if (left <= 0) {
                    close(order);
                }
            }
        }
        List<JSONObject> mine = goods.rows("orders").stream()
                .filter(o -> o.getString("user_id").equals(p.get("__u")) && o.getIntValue("order_status") != 12
                        && hasStatus(o, p.get("type")))
                .collect(Collectors.toList());
        return ok("获取成功", page(mine, p.get("page_index"), p.get("page_size")));
    }

    private JSONObject detail(Map<String, String> p) {
        JSONObject order = order(server, p.get("ids"));
        if (order == null) {
            return fail("订单不存在");
        }
        JSONObject data = (JSONObject) order.clone();
        JSONObject group = server.find("groups", "ids", order.getString("group_id"));
        JSONObject manager = group == null ? null : server.find("users", "ids", group.getString("user_id"));
        data.put("enthusiasticPersonPhone", manager == null ? "" : manager.getString("phone"));
        JSONArray lines = new JSONArray();
        for (JSONObject line : lines(order)) {
            JSONObject entry = (JSONObject) line.clone();
            entry.put("parkPhone", goods.site(line.getString("merchant_id")).getString("tel"));
            lines.add(entry);
        }
        data.put("vorderauxiliary", lines);
        return ok("获取成功", data);
    }

    private JSONObject setStatus(JSONObject order, int status) {
        order.put("order_status", status);
        for (JSONObject line : lines(order)) {
            line.put("status", status);
        }
        return order;
    }

    /** An unpaid order is closed and its goods go back to stock. */
    private JSONObject cancel(Map<String, String> p) {
        JSONObject order = order(server, p.get("ids"));
        if (order == null || order.getIntValue("order_status") != 1) {
            return fail("该订单不能取消");
        }
        close(order);
        return ok("取消成功", null);
    }

    private void close(JSONObject order) {
        for (JSONObject line : lines(order)) {
            JSONObject product = goods.product(line.getString("product_id"));
            if (product != null) {
                product.put("stock_quantity", product.getIntValue("stock_quantity") + line.getIntValue("quantity"));
            }
        }
        setStatus(order, 11);
    }

    /** Only a closed, refunded or finished order can be deleted; it leaves the buyer's lists. */
    private JSONObject delete(Map<String, String> p) {
        JSONObject order = order(server, p.get("ids"));
        if (order == null || !Arrays.asList(8, 10, 11).contains(order.getIntValue("order_status"))) {
            return fail("该订单不能删除");
        }
        setStatus(order, 12);
        return ok("删除成功", null);
    }

    /** A paid order not yet picked up can be refunded on request; its manager answers, told by a notice. */
    private JSONObject refund(Map<String, String> p) {
        JSONObject order = order(server, p.get("order_id"));
        if (order == null || !Arrays.asList(2, 201, 3, 4).contains(order.getIntValue("order_status"))) {
            return fail("该订单不能申请退款");
        }
        order.put("refund_id", "R" + order.getString("ids"));
        order.put("refund_admin", p.get("admin_name"));
        setStatus(order, 6);
        JSONObject group = server.find("groups", "ids", order.getString("group_id"));
        CommunityEndpoints.notice(server, group.getString("user_id"), 7,
                order.getString("consignee") + "申请订单" + order.getString("order_id") + "退款", order.getString("order_id"));
        return ok("申请成功", order.getString("refund_id"));
    }

    private JSONObject answerRefund(Map<String, String> p, int status) {
        JSONObject order = server.find("orders", "refund_id", p.get("refund_id"));
        if (order == null || order.getIntValue("order_status") != 6) {
            return fail("退款申请不存在");
        }
        if (status == 8) {
            order.put("refunded_time", now());
        } else {
            order.put("refuse_reason", p.get("remark"));
        }
        setStatus(order, status);
        return ok("操作成功", null);
    }

    /** The manager hands orders waiting in the community to their buyers. orderids: comma-separated ids. */
    private JSONObject confirmPickup(Map<String, String> p) {
        List<JSONObject> orders = new ArrayList<>();
        for (String id : idList(p.get("orderids"))) {
            JSONObject order = order(server, id);
            if (order == null || order.getIntValue("order_status") != 4) {
                return fail("订单不是待领取状态");
            }
            orders.add(order);
        }
        if (orders.isEmpty()) {
            return fail("请选择订单");
        }
        orders.forEach(o -> setStatus(o, 5).put("delivery_time", now()));
        return ok("确认成功", null);
    }

    /**
     * The path a pickup code carries (its QR code reads "sqsm://" and the path AES-enciphered with the secret
     * key), scanned in a community (group_id): data = the order to hand over there.
     */
    private JSONObject scanPickUpCode(Map<String, String> p) {
        JSONObject order = order(server, p.get("order_id"));
        if (order == null || !order.getString("group_id").equals(goods.gid(p.get("group_id")))) {
            return fail("该提货码不属于本社区");
        }
        return ok("扫码成功", order.getString("order_id"));
    }

    /** The QR code of an order's pickup code (newQRcode), whose scan (HomeFragment) leads to scanPickUpCode. */
    private byte[] pickUpCode(Map<String, String> p) {
        JSONObject order = order(server, p.get("order_id"));
        return order == null ? null
                : server.qrCode("sqsm://", "/sq/app/order/scanPickUpCode?order_id=" + order.getString("order_id"));
    }

    /**
     * The manager received a park's goods (product_ids): their lines in the community's shipped orders are handed
     * over (line status 4); an order whose lines all are handed over waits for pickup.
     */
    private JSONObject confirmService(Map<String, String> p) {
        String gid = goods.gid(p.get("group_id"));
        List<String> products = idList(p.get("product_ids"));
        int count = 0;
        for (JSONObject order : goods.rows("orders")) {
            List<JSONObject> received = lines(order).stream()
                    .filter(l -> products.contains(l.getString("product_id")) && l.getIntValue("status") != 4).collect(Collectors.toList());
            if (gid.equals(order.getString("group_id")) && order.getIntValue("order_status") == 3 && !received.isEmpty()) {
                received.forEach(l -> l.put("status", 4));
                if (lines(order).stream().allMatch(l -> l.getIntValue("status") == 4)) {
                    setStatus(order, 4).put("dispatch_time", now());
                }
                count++;
            }
        }
        return count == 0 ? fail("没有待确认的订单") : ok("确认成功", count);
    }

    private List<JSONObject> ofGroup(String groupId, String statuses) {
        String gid = goods.gid(groupId);
        return goods.rows("orders").stream().filter(o -> gid.equals(o.getString("group_id")) && hasStatus(o, statuses))
                .collect(Collectors.toList());
    }

    /** The parks with community orders in status (2 to ship, 3 shipped), with their order counts. */
    private JSONObject sitesWithOrders(Map<String, String> p) {
        Map<String, JSONObject> sites = new LinkedHashMap<>();
        for (JSONObject order : ofGroup(p.get("group_id"), p.get("status"))) {
            for (String siteId : lines(order).stream().map(l -> l.getString("merchant_id")).distinct().collect(Collectors.toList())) {
                JSONObject site = sites.get(siteId);
                if (site == null) {
                    JSONObject row = goods.site(siteId);
                    site = new JSONObject(true);
                    site.put("ids", siteId);
                    for (String field : new String[]{"title", "address", "show_img", "tel"}) {
                        site.put(field, row.getString(field));
                    }
                    site.put("type", p.get("status"));
                    site.put("ordernum", 0);
                    sites.put(siteId, site);
                }
                site.put("ordernum", site.getIntValue("ordernum") + 1);
            }
        }
        return ok("获取成功", new ArrayList<>(sites.values()));
    }

    /** One park's goods in the community's orders of status, summed per product, by send day. */
    private JSONObject siteProducts(Map<String, String> p) {
        Map<String, Map<String, JSONObject>> days = new LinkedHashMap<>();
        for (JSONObject order : ofGroup(p.get("group_id"), p.get("status"))) {
            for (JSONObject line : lines(order)) {
                if (!line.getString("merchant_id").equals(p.get("channelsite_id")) || line.getIntValue("status") == 4) {
                    continue;
                }
                Map<String, JSONObject> day = days.computeIfAbsent(line.getString("send_time"), k -> new LinkedHashMap<>());
                JSONObject entry = day.get(line.getString("product_id"));
                if (entry == null) {
                    entry = new JSONObject(true);
                    entry.put("ids", line.getString("product_id"));
                    entry.put("name", line.getString("product_name"));
                    entry.put("showimg", line.getString("product_image"));
                    entry.put("title", line.getString("merchant_name"));
                    entry.put("site_id", line.getString("merchant_id"));
                    entry.put("price", line.getDoubleValue("price"));
                    entry.put("send_time", line.getString("send_time"));
                    entry.put("submit_time", order.getString("submit_time"));
                    entry.put("time", line.getString("send_time"));
                    entry.put("quantity", 0);
                    entry.put("num", 0);
                    entry.put("total", 0.0);
                    day.put(line.getString("product_id"), entry);
                }
                entry.put("quantity", entry.getIntValue("quantity") + line.getIntValue("quantity"));
                entry.put("num", entry.getIntValue("num") + 1);
                entry.put("total", entry.getBigDecimal("total").add(line.getBigDecimal("total_price")).doubleValue());
            }
        }
        JSONArray data = new JSONArray();
        days.forEach((time, products) -> {
            JSONObject day = new JSONObject(true);
            day.put("time", time);
            day.put("list", new ArrayList<>(products.values()));
            data.add(day);
        });
        return ok("获取成功", data);
    }

    /** The community's goods not yet handed over, by send day, then park, then product. */
    private JSONObject unreceived(Map<String, String> p) {
        Map<String, Map<String, JSONObject>> days = new LinkedHashMap<>();
        for (JSONObject order : ofGroup(p.get("group_id"), "2,201,3")) {
            for (JSONObject line : lines(order)) {
                if (line.getIntValue("status") == 4) {
                    continue;
                }
                String siteId = line.getString("merchant_id");
                JSONObject site = days.computeIfAbsent(line.getString("send_time"), k -> new LinkedHashMap<>()).get(siteId);
                if (site == null) {
                    JSONObject row = goods.site(siteId);
                    site = new JSONObject(true);
                    site.put("title", row.getString("title"));
                    site.put("address", row.getString("address"));
                    site.put("channelsite_id", siteId);
                    site.put("channelsite_image", row.getString("show_img"));
                    site.put("productList", new JSONArray());
                    days.get(line.getString("send_time")).put(siteId, site);
                }
                JSONObject product = null;
                for (Object o : site.getJSONArray("productList")) {
                    product = line.getString("product_id").equals(((JSONObject) o).getString("product_id")) ? (JSONObject) o : product;
                }
                if (product == null) {
                    product = new JSONObject(true);
                    product.put("product_id", line.getString("product_id"));
                    product.put("product_name", line.getString("product_name"));
                    product.put("product_image", line.getString("product_image"));
                    product.put("order_status", order.getIntValue("order_status"));
                    product.put("title", site.getString("title"));
                    product.put("address", site.getString("address"));
                    product.put("channelsite_id", siteId);
                    product.put("channelsite_image", site.getString("channelsite_image"));
                    product.put("arrive_date", line.getString("arrive_time"));
                    product.put("product_num", 0);
                    product.put("order_num", 0);
                    site.getJSONArray("productList").add(product);
                }
                product.put("product_num", product.getIntValue("product_num") + line.getIntValue("quantity"));
                product.put("order_num", product.getIntValue("order_num") + 1);
            }
        }
        JSONArray data = new JSONArray();
        days.forEach((time, sites) -> {
            JSONObject day = new JSONObject(true);
            day.put("time", time);
            day.put("timeList", new ArrayList<>(sites.values()));
            data.add(day);
        });
        return ok("获取成功", data);
    }

    /** The community's orders in the statuses of type (comma-separated) that pass filter. */
    private JSONObject groupOrders(Map<String, String> p, Predicate<JSONObject> filter) {
        String statuses = p.containsKey("type") ? p.get("type") : p.get("status");
        return ok("获取成功", page(ofGroup(p.get("group_id"), statuses).stream().filter(filter).collect(Collectors.toList()),
                p.get("page_index"), p.get("page_size")));
    }

    /** The community's orders of one product in status, found by the buyer's name, phone or unit. */
    private JSONObject productOrders(Map<String, String> p) {
        String keywords = p.getOrDefault("keywords", "");
        return ok("获取成功", ofGroup(p.get("group_id"), p.get("status")).stream()
                .filter(o -> lines(o).stream().anyMatch(l -> l.getString("product_id").equals(p.get("product_id")))
                        && (o.getString("consignee") + o.getString("consignee_mobile") + o.getString("unit")).contains(keywords))
                .collect(Collectors.toList()));
    }

    private JSONObject personalOrders(Map<String, String> p) {
        return ok("获取成功", page(ofGroup(p.get("group_id"), "").stream()
                .filter(o -> o.getString("user_id").equals(p.get("user_id")) && o.getIntValue("order_status") != 12)
                .collect(Collectors.toList()), p.get("page_num"), p.get("page_size")));
    }

    /** The community's paid order lines of one day (payed_time yyyy-MM-dd; absent = all days). */
    private JSONObject dailyOrders(Map<String, String> p) {
        String day = p.getOrDefault("payed_time", "");
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject order : ofGroup(p.get("group_id"), "")) {
            String payed = order.getString("payed_time");
            if (!PAID.contains(order.getIntValue("order_status")) || payed == null || !payed.startsWith(day)) {
                continue;
            }
            for (JSONObject line : lines(order)) {
                JSONObject record = new JSONObject(true);
                record.putAll(line);
                for (String field : new String[]{"ids", "order_status", "payed_time", "payed_money", "submit_time", "user_id", "user_nick"}) {
                    record.put(field, order.get(field));
                }
                record.put("payed_time_short", payed.length() >= 10 ? payed.substring(0, 10) : payed);
                records.add(record);
            }
        }
        return ok("获取成功", page(records, p.get("page_num"), p.get("page_size")));
    }

    /**
     * The community's paid orders with the manager's income from the commission settings: type 0 park goods
     * only, 1 own goods only, absent all. Paged by pageNum and page_size.
     */
    private JSONObject ordersWithIncome(Map<String, String> p) {
        String type = p.get("type");
        JSONObject divide = goods.divide(goods.gid(p.get("group_id")));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : ofGroup(p.get("group_id"), "")) {
            if (!PAID.contains(order.getIntValue("order_status"))) {
                continue;
            }
            BigDecimal income = BigDecimal.ZERO;
            JSONArray lines = new JSONArray();
            for (JSONObject line : lines(order)) {
                JSONObject product = goods.product(line.getString("product_id"));
                String kind = product != null && product.getIntValue("is_upload") == 1 ? "1" : "0";
                if (type == null || type.isEmpty() || type.equals(kind)) {
                    int share = divide.getIntValue(("1".equals(kind) ? "group" : "site") + "_product_first_proportion");
                    income = income.add(line.getBigDecimal("total_price").multiply(new BigDecimal(share)).divide(new BigDecimal(100)));
                    lines.add(line);
                }
            }
            if (!lines.isEmpty()) {
                JSONObject entry = (JSONObject) order.clone();
                entry.put("vorderauxiliary", lines);
                entry.put("income", income.doubleValue());
                found.add(entry);
            }
        }
        return ok("获取成功", page(found, p.get("pageNum"), p.get("page_size")));
    }

    /**
     * The pay request of an unpaid order, for the pay channel in coin ("1" WeChat, "2" Alipay), logged as an
     * unpaid payment. Nothing here marks an order paid.
     */
    private JSONObject thirdPay(Map<String, String> p) {
        JSONObject order = order(server, p.get("order_id"));
        if (order == null || order.getIntValue("order_status") != 1) {
            return fail("订单状态已改变");
        }
        boolean weChat = !"2".equals(p.get("coin"));
        String nonce = Long.toHexString(server.random.nextLong());
        JSONObject log = new JSONObject(true);
        log.put("ids", server.nextId("paymentLogs"));
        log.put("user_id", order.getString("user_id"));
        log.put("order_id", order.getString("order_id"));
        log.put("payment_account", weChat ? "微信" : "支付宝");
        log.put("payment_fee", new BigDecimal(order.getString("payed_money")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        log.put("payment_ids", (weChat ? "wx" : "ali") + nonce);
        log.put("payment_status", "0");
        log.put("payment_time", now());
        log.put("payment_title", weChat ? "微信支付" : "支付宝支付");
        log.put("trade_no", "");
        server.table("paymentLogs").add(0, log);
        JSONObject data = BackendServer.payRequest(weChat, log.getString("payment_ids"), nonce,
                order.getString("order_id"), log.getString("payment_fee"), log.getString("payment_title"));
        return ok("获取成功", data);
    }

    private JSONObject paymentLog(Map<String, String> p) {
        return ok("获取成功", page(goods.rows("paymentLogs").stream()
                .filter(l -> l.getString("user_id").equals(p.get("__u")) && "1".equals(l.getString("payment_status")))
                .collect(Collectors.toList()), p.get("page_index"), p.get("page_size")));
    }

    /** The stock-up list PrepareActivity shows: the goods of the community's orders not yet handed over, summed. */
    private String stockUpPage(Map<String, String> p) {
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (JSONObject order : ofGroup(p.get("group_id"), "2,201,3")) {
            for (JSONObject line : lines(order)) {
                quantities.merge(line.getString("product_name"), line.getIntValue("quantity"), Integer::sum);
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>备货清单</h3><ul>");
        quantities.forEach((name, quantity) -> html.append("<li>").append(name).append(" × ").append(quantity).append("</li>"));
        return html.append(quantities.isEmpty() ? "<li>暂无待备货商品</li>" : "").append("</ul></body></html>").toString();
    }
}
