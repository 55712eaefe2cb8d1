/*
 * Reads the event seed file next to the backend seed path into the server's shared tables:
 * top-level values that are not arrays go into server.state, and rows whose ids are already held
 * are merged into the existing row. It then registers the park routes and maps each activity URL
 * to a handler that reads and changes those in-memory JSON rows. The view method derives the
 * sign-up and stage flags by comparing "yyyy-MM-dd HH:mm:ss" strings with the current time. The
 * sold and persons methods count tickets across orders, and the handlers move orders between their
 * status codes.
 */
package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;
import static com.torlelor.mycommunity.stub.backend.ParkEndpoints.pick;

/**
 * Part of the backend stand-in (see BackendServer): the activities ("悠途" events). Parks publish events
 * (activity_type 1, issuer_id = the park) which one community manager grabs by re-publishing them
 * (answer_id = the manager); managers also publish their own (activity_type 2). Residents see the events
 * that have a manager, sign up with one person per ticket (orders: 1 unpaid, 2 paid, 3 consumed,
 * 4 refunded, 5 deleted, 6 reviewed), and review them. Payment is not rebuilt: the pay endpoint hands out
 * the order data for the pay SDK, and no order becomes paid here. Seeded from stubs/backend/seed-events.json,
 * which also holds the park data (ParkEndpoints).
 */
class EventEndpoints {
    static final String SEED = "seed-events.json";
    /** Orders that hold their tickets: unpaid, paid, consumed, reviewed. */
    private static final List<Integer> HOLDING = Arrays.asList(1, 2, 3, 6);
    private static final List<Integer> PAID = Arrays.asList(2, 3, 6);

    private final BackendServer server;

    private EventEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        try {
            String seed = System.getProperty("mycommunity.backend.seed", BackendServer.SEED);
            JSONObject rows = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed).resolveSibling(SEED)),
                    StandardCharsets.UTF_8));
            for (String table : rows.keySet()) {
                if (!(rows.get(table) instanceof JSONArray)) {
                    server.state.put(table, rows.get(table));
                    continue;
                }
                // rows another seed file holds too (the parks in seed-goods.json) are completed, not doubled
                for (Object row : rows.getJSONArray(table)) {
                    JSONObject held = server.find(table, "ids", ((JSONObject) row).getString("ids"));
                    if (held == null) {
                        server.table(table).add(row);
                    } else {
                        held.putAll((JSONObject) row);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ParkEndpoints.register(server);
        EventEndpoints events = new EventEndpoints(server);
        server.routes.put("/sq/app/activitySign/findActivityList", events::findActivityList);
        server.routes.put("/sq/app/activitySign/findActiveList", events::findActiveList);
        server.routes.put("/sq/app/activitySign/findPublicActivity", events::findPublicActivity);
        server.routes.put("/sq/app/activityfind/findDetail", events::findDetail);
        server.routes.put("/sq/app/activityfind/findActivityTicket", events::findTickets);
        server.routes.put("/sq/app/activityfind/findChinnelsiteInfo", events::findIssuer);
        server.routes.put("/sq/app/activityfind/findActivityCategory", events::findCategories);
        server.routes.put("/sq/app/activityfind/findInsurance", p -> ok("获取成功", server.table("insurances")));
        server.routes.put("/sq/app/activityfind/findratio", p -> ok("获取成功", server.state.getJSONObject("commissionRatio")));
        server.routes.put("/sq/app/activityfind/findJourneyList", events::findJourneyList);
        server.routes.put("/sq/app/activityfind/findJourney", events::findJourney);
        server.routes.put("/sq/app/activityfind/saveOrUpdateActivity", events::saveActivity);
        server.routes.put("/sq/app/protocol/selProtocol", events::selProtocol);
        server.routes.put("/sq/app/activity/sginActivity", events::signUp);
        server.routes.put("/sq/app/activity/paySginActivity", events::pay);
        server.routes.put("/sq/app/activity/paySuccess", events::paySuccess);
        server.routes.put("/sq/app/activity/saveOrderRefund", events::refund);
        server.routes.put("/sq/app/activity/consumeActivityOrder", events::consume);
        server.routes.put("/sq/app/activity/scanActivityCode", events::scan);
        server.routes.put("/sq/app/activitySign/updateOrderStatus", events::deleteOrder);
        server.routes.put("/sq/app/activitySign/findAllApplicant", events::findApplicants);
        server.routes.put("/sq/app/activitySign/findActivityInfo", events::findOrderInfo);
        server.routes.put("/sq/app/activitySign/findSignDetailByorderno", events::findSignDetails);
        server.routes.put("/sq/app/activitySign/addEvaluate", events::addEvaluate);
        server.routes.put("/sq/app/activitySign/findActivityEvaluation", events::findEvaluations);
        server.routes.put("/sq/app/activitySign/updateEvaluation", events::updateEvaluation);
        server.pages.put("/sq/app/protocol/page", events::protocolPage);
        server.images.put("/sq/app/activity/qrCode", events::ticketCode);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page (numbered from 1) of rows; all of them when no page size is given. */
    static JSONArray page(JSONArray rows, String pageNum, String pageSize) {
        if (pageSize == null || pageSize.isEmpty()) {
            return rows;
        }
        int size = Integer.parseInt(pageSize);
        int from = Math.min(rows.size(), (Math.max(1, Integer.parseInt(pageNum)) - 1) * size);
        return new JSONArray(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private JSONArray where(String table, String field, String value) {
        JSONArray rows = new JSONArray();
        for (Object row : server.table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The activity with the fields derived from the clock, its categories, tickets and insurance. */
    private JSONObject view(JSONObject activity) {
        JSONObject row = new JSONObject(true);
        row.putAll(activity);
        String now = now();
        int signing = now.compareTo(activity.getString("startting_time")) >= 0
                && now.compareTo(activity.getString("closing_time")) < 0 ? 1 : 0;
        int stage = now.compareTo(activity.getString("start_time")) < 0 ? 0
                : now.compareTo(activity.getString("end_time")) < 0 ? 1 : 2;
        row.put("start_close", signing);
        row.put("start_end", stage);
        row.put("activity_sign_status", signing);
        row.put("activity_status", stage);
        JSONArray names = new JSONArray();
        JSONArray catename = new JSONArray();
        for (String id : activity.getString("category_id").split(",")) {
            JSONObject category = server.find("activityCategories", "ids", id);
            if (category != null) {
                names.add(category.getString("category_name"));
                catename.add(pick(category, "category_name"));
            }
        }
        row.put("activitycategory", names);
        row.put("catename", catename);
        BigDecimal lowest = null;
        for (Object ticket : where("activityTickets", "activity_id", activity.getString("ids"))) {
            BigDecimal price = ((JSONObject) ticket).getBigDecimal("ticket_answer_price");
            lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
        }
        row.put("min_ticket", lowest == null ? "0" : lowest.toPlainString());
        row.put("low_price", lowest == null ? 0 : lowest.intValue());
        JSONObject insurance = server.find("insurances", "ids", activity.getString("insurance_id"));
        row.put("company", insurance == null ? "" : insurance.getString("company"));
        row.put("premium", insurance == null ? "0" : insurance.getString("premium"));
        row.remove("journey");
        row.remove("activity_detail");
        row.remove("site_activity_detail");
        return row;
    }

    /** is_follow 0: the events residents can join, newest first; 1: the user's own sign-up orders. */
    private JSONObject findActivityList(Map<String, String> p) {
        JSONArray list = new JSONArray();
        if ("1".equals(p.get("is_follow"))) {
            for (Object row : where("activityOrders", "user_id", p.get("__u"))) {
                JSONObject order = (JSONObject) row;
                JSONObject activity = server.find("activities", "ids", order.getString("activity_id"));
                if (order.getIntValue("order_status") != 5 && activity != null) {
                    JSONObject entry = view(activity);
                    entry.putAll(pick(order, "order_no", "pay_price", "order_status", "activity_id", "user_id"));
                    entry.put("mobile", order.getString("phone"));
                    entry.put("twocode", ticketCodePath(order));
                    entry.put("is_refund", order.getIntValue("order_status") == 4 ? 1 : 0);
                    list.add(0, entry);
                }
            }
        } else {
            for (Object row : server.table("activities")) {
                JSONObject activity = (JSONObject) row;
                if (!activity.getString("answer_id").isEmpty() && activity.getIntValue("status") == 1) {
                    // the detail's call button phones the manager who runs the event
                    list.add(0, view(activity).fluentPut("mobile", server.find("users", "ids", activity.getString("answer_id")).getString("phone")));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("pageNum", Integer.parseInt(p.getOrDefault("pageNum", "1")));
        data.put("list", page(list, p.get("pageNum"), p.get("pageSize")));
        return ok("获取成功", data);
    }

    /** A manager's events: type 1 the park events it grabbed, 2 its own. */
    private JSONObject findActiveList(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object row : where("activities", "answer_id", p.get("userId"))) {
            JSONObject activity = (JSONObject) row;
            if (activity.getString("activity_type").equals(p.get("type"))) {
                list.add(0, view(activity));
            }
        }
        return ok("获取成功", page(list, p.get("page_num"), p.get("page_size")));
    }

    /** The park events board: is_mine 0 free to grab, 1 grabbed by this user, 2 by another manager. */
    private JSONObject findPublicActivity(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object row : where("activities", "activity_type", "1")) {
            JSONObject entry = view((JSONObject) row);
            String answer = entry.getString("answer_id");
            entry.put("is_mine", answer.isEmpty() ? 0 : answer.equals(p.get("user_id")) ? 1 : 2);
            entry.put("start_time_short", entry.getString("start_time").substring(5, 10));
            entry.put("end_time_short", entry.getString("end_time").substring(5, 10));
            JSONObject park = server.find("channelsites", "ids", entry.getString("issuer_id"));
            entry.put("title", park == null ? "" : park.getString("title"));
            list.add(0, entry);
        }
        return ok("获取成功", page(list, p.get("page_num"), p.get("page_size")));
    }

    private JSONObject findDetail(Map<String, String> p) {
        JSONObject activity = server.find("activities", "ids", p.get("activity_id"));
        if (activity == null) {
            return fail("活动不存在");
        }
        JSONObject data = pick(activity, "activity_detail", "update_time", "add_time", "journey", "site_activity_detail");
        data.put("activity_id", activity.getString("ids"));
        return ok("获取成功", data);
    }

    /** How many persons hold the ticket in the orders that hold tickets. */
    private int sold(String ticketId) {
        int sold = 0;
        for (Object row : server.table("activityOrders")) {
            JSONObject order = (JSONObject) row;
            if (HOLDING.contains(order.getIntValue("order_status"))) {
                sold += persons(order, ticketId);
            }
        }
        return sold;
    }

    /** How many persons of the order hold that ticket. */
    private static int persons(JSONObject order, String ticketId) {
        int count = 0;
        for (Object detail : order.getJSONArray("details")) {
            count += ticketId.equals(((JSONObject) detail).getString("ticket_id")) ? 1 : 0;
        }
        return count;
    }

    private JSONObject findTickets(Map<String, String> p) {
        JSONArray tickets = new JSONArray();
        for (Object row : where("activityTickets", "activity_id", p.get("activity_id"))) {
            JSONObject ticket = new JSONObject(true);
            ticket.putAll((JSONObject) row);
            ticket.put("buyNumber", sold(ticket.getString("ids")));
            tickets.add(ticket);
        }
        return ok("获取成功", tickets);
    }

    /** The issuer of an event: a park, or the manager who published it. */
    private JSONObject findIssuer(Map<String, String> p) {
        String issuer = p.get("issuer_id");
        JSONObject park = server.find("channelsites", "ids", issuer);
        JSONObject user = server.find("users", "ids", issuer);
        if (park == null && user == null) {
            return fail("发布者不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("attention", String.valueOf(where("parkFollows", "channelsite_id", issuer).size()));
        data.put("count", where("activities", "issuer_id", issuer).size());
        data.put("show_img", park != null ? park.getString("show_img") : user.getString("avatar"));
        data.put("title", park != null ? park.getString("title") : user.getString("nick_name"));
        return ok("获取成功", data);
    }

    private JSONObject findCategories(Map<String, String> p) {
        JSONArray categories = new JSONArray();
        for (Object row : where("activityCategories", "type", p.get("type"))) {
            if (((JSONObject) row).getBooleanValue("is_use")) {
                categories.add(row);
            }
        }
        return ok("获取成功", categories);
    }

    private JSONObject findJourneyList(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object row : server.table("journeys")) {
            list.add(pick((JSONObject) row, "address", "content", "cover", "days", "end_time", "ids", "phone", "price", "sort",
                    "start_time", "title"));
        }
        return ok("获取成功", list);
    }

    private JSONObject findJourney(Map<String, String> p) {
        JSONObject journey = server.find("journeys", "ids", p.get("journeyid"));
        if (journey == null) {
            return fail("模板不存在");
        }
        JSONObject template = new JSONObject(true);
        template.putAll(journey);
        template.remove("tickets");
        template.remove("days_list");
        JSONArray tickets = new JSONArray();
        for (Object ticket : journey.getJSONArray("tickets")) {
            JSONObject entry = new JSONObject(true);
            entry.putAll((JSONObject) ticket);
            entry.put("journey_id", journey.getString("ids"));
            tickets.add(entry);
        }
        JSONArray days = new JSONArray();
        for (Object day : journey.getJSONArray("days_list")) {
            JSONObject entry = new JSONObject(true);
            entry.putAll((JSONObject) day);
            entry.put("journey_id", journey.getString("ids"));
            days.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("journeyList", new JSONArray(Arrays.asList((Object) template)));
        data.put("journeyTicket", tickets);
        data.put("journey", days);
        return ok("获取成功", data);
    }

    private static final String[] ACTIVITY_FIELDS = {"issuer_id", "answer_id", "activity_type", "activity_image",
            "startting_time", "closing_time", "activity_title", "start_time", "end_time", "activity_place", "lat", "lng",
            "category_id", "journey", "activity_detail"};

    /**
     * Publishes a new event (no ids), edits one of the manager's own, or grabs a park event (ids of an
     * event with no answer_id yet); activity_item (the tickets, [{ticket_name, ticket_issuer_price,
     * ticket_answer_price, ticket_number, [ticketId]}]) updates the tickets it names and adds the others.
     */
    private JSONObject saveActivity(Map<String, String> p) {
        JSONArray items = JSON.parseArray(p.get("activity_item"));
        if (items == null || items.isEmpty()) {
            return fail("活动费用不能为空");
        }
        if (p.get("answer_id") == null || server.find("users", "ids", p.get("answer_id")) == null) {
            return fail("发布人不存在");
        }
        JSONObject activity;
        if (p.get("ids") == null || p.get("ids").isEmpty()) {
            activity = new JSONObject(true);
            activity.put("ids", server.nextId("activities"));
            activity.put("status", 1);
            activity.put("page_view", "0");
            activity.put("insurance_id", "");
            activity.put("site_activity_detail", "");
            activity.put("add_time", now());
            server.table("activities").add(activity);
        } else {
            activity = server.find("activities", "ids", p.get("ids"));
            if (activity == null) {
                return fail("活动不存在");
            }
            String answer = activity.getString("answer_id");
            if (!answer.isEmpty() && !answer.equals(p.get("answer_id"))) {
                return fail("该活动已被其他热心人抢单");
            }
            if (answer.isEmpty()) {
                activity.put("rob_time", now());
            }
        }
        for (String field : ACTIVITY_FIELDS) {
            activity.put(field, p.getOrDefault(field, ""));
        }
        activity.put("activity_type", Integer.parseInt(p.get("activity_type")));
        activity.put("lowest_number", Integer.parseInt(p.getOrDefault("lowest_number", "0")));
        activity.put("height_number", Integer.parseInt(p.getOrDefault("height_number", "0")));
        if (p.containsKey("site_activity_detail")) {
            activity.put("site_activity_detail", p.get("site_activity_detail"));
        }
        if (p.containsKey("insurance_id")) {
            activity.put("insurance_id", p.get("insurance_id"));
        }
        activity.put("update_time", now());
        JSONArray unlisted = where("activityTickets", "activity_id", activity.getString("ids"));
        for (Object row : items) {
            JSONObject item = (JSONObject) row;
            String id = item.containsKey("ticketId") ? item.getString("ticketId") : item.getString("ids");
            JSONObject ticket = server.find("activityTickets", "ids", id);
            if (ticket == null || !unlisted.remove(ticket)) {
                ticket = new JSONObject(true);
                ticket.put("ids", server.nextId("activityTickets"));
                ticket.put("activity_id", activity.getString("ids"));
                ticket.put("type", 1);
                ticket.put("add_time", now());
                server.table("activityTickets").add(ticket);
            }
            ticket.putAll(pick(item, "ticket_name", "ticket_issuer_price", "ticket_answer_price", "ticket_number"));
            ticket.put("update_time", now());
        }
        // a ticket left out is withdrawn, unless orders name it
        for (Object ticket : unlisted) {
            boolean named = false;
            for (Object order : server.table("activityOrders")) {
                named |= persons((JSONObject) order, ((JSONObject) ticket).getString("ids")) > 0;
            }
            if (!named) {
                server.table("activityTickets").remove(ticket);
            }
        }
        return ok("发布成功", activity.getString("ids"));
    }

    private JSONObject selProtocol(Map<String, String> p) {
        return ok("获取成功", where("protocols", p.get("key"), p.get("value")));
    }

    /** A protocol of that type as a page, e.g. the platform service agreement a banner links to. */
    private String protocolPage(Map<String, String> p) {
        JSONArray found = where("protocols", "type", p.get("type"));
        JSONObject protocol = found.isEmpty() ? null : found.getJSONObject(0);
        return protocol == null ? "<html><body><p>协议不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + protocol.getString("title") + "</h3>"
                + protocol.getString("content") + "</body></html>";
    }

    /** A sign-up: one person per ticket in activitySignDetail [{name, u_card, ticket_id}]; data = order_no. */
    private JSONObject signUp(Map<String, String> p) {
        JSONObject activity = server.find("activities", "ids", p.get("activity_id"));
        if (activity == null || activity.getString("answer_id").isEmpty()) {
            return fail("活动不存在");
        }
        JSONObject event = view(activity);
        if (event.getIntValue("start_close") != 1) {
            return fail("不在报名时间内");
        }
        JSONArray persons = JSON.parseArray(p.get("activitySignDetail"));
        if (persons == null || persons.isEmpty()) {
            return fail("请填写参与人信息");
        }
        int signed = 0;
        for (Object row : where("activityOrders", "activity_id", activity.getString("ids"))) {
            JSONObject order = (JSONObject) row;
            signed += HOLDING.contains(order.getIntValue("order_status")) ? order.getJSONArray("details").size() : 0;
        }
        int most = activity.getIntValue("height_number");
        if (most > 0 && signed + persons.size() > most) {
            return fail("报名人数已满");
        }
        JSONObject order = new JSONObject(true);
        BigDecimal total = BigDecimal.ZERO;
        JSONArray details = new JSONArray();
        order.put("details", details);
        for (Object row : persons) {
            JSONObject person = (JSONObject) row;
            JSONObject ticket = server.find("activityTickets", "ids", person.getString("ticket_id"));
            if (ticket == null || !ticket.getString("activity_id").equals(activity.getString("ids"))) {
                return fail("门票不存在");
            }
            JSONObject detail = pick(person, "name", "u_card", "ticket_id");
            detail.put("ids", String.valueOf(1001 + details.size()));
            detail.put("add_time", now());
            details.add(detail);
            if (sold(ticket.getString("ids")) + persons(order, ticket.getString("ids")) > ticket.getIntValue("ticket_number")) {
                return fail(ticket.getString("ticket_name") + "已售罄");
            }
            total = total.add(ticket.getBigDecimal("ticket_answer_price"));
        }
        String id = server.nextId("activityOrders");
        order.put("ids", id);
        order.put("order_no", "HD" + id);
        order.put("user_id", p.get("user_id"));
        order.put("activity_id", activity.getString("ids"));
        order.put("group_id", p.get("group_id"));
        order.put("phone", p.get("phone"));
        order.put("total_price", total);
        order.put("pay_price", total.add(new BigDecimal(event.getString("premium")).multiply(BigDecimal.valueOf(persons.size()))));
        order.put("order_status", 1);
        order.put("add_time", now());
        order.put("pay_time", "");
        server.table("activityOrders").add(order);
        return ok("报名成功", order.getString("order_no"));
    }

    /** The caller's order of that number, or null. */
    private JSONObject order(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        return order != null && order.getString("user_id").equals(p.get("__u")) ? order : null;
    }

    /** The data the pay SDK needs (coin: "1" WeChat, "2" Alipay); the order stays unpaid. */
    private JSONObject pay(Map<String, String> p) {
        JSONObject order = order(p);
        if (order == null || order.getIntValue("order_status") != 1) {
            return fail("订单不存在或已支付");
        }
        String nonce = Long.toHexString(server.random.nextLong());
        JSONObject data = BackendServer.payRequest("1".equals(p.get("coin")), "wx" + order.getString("order_no") + nonce, nonce,
                order.getString("order_no"), order.getBigDecimal("pay_price").toPlainString(), "活动报名");
        return ok("获取成功", data);
    }

    /** What the sign-up success screen shows: the e-ticket code and the manager to contact. */
    private JSONObject paySuccess(Map<String, String> p) {
        JSONObject order = order(p);
        if (order == null) {
            return fail("订单不存在");
        }
        JSONObject activity = server.find("activities", "ids", order.getString("activity_id"));
        JSONObject answer = server.find("users", "ids", activity.getString("answer_id"));
        JSONObject data = new JSONObject(true);
        data.put("twoCode", ticketCodePath(order));
        data.put("answer_avatar", answer.getString("avatar"));
        data.put("answer_phone", answer.getString("phone"));
        data.put("answer_name", answer.getString("nick_name"));
        return ok("获取成功", data);
    }

    /** A paid order is refunded before the event starts. */
    private JSONObject refund(Map<String, String> p) {
        JSONObject order = order(p);
        if (order == null || order.getIntValue("order_status") != 2) {
            return fail("该订单不能退款");
        }
        if (view(server.find("activities", "ids", order.getString("activity_id"))).getIntValue("start_end") != 0) {
            return fail("活动已开始，不能退款");
        }
        order.put("order_status", 4);
        return ok("退款成功", null);
    }

    /** The event's manager consumes a paid e-ticket. */
    private JSONObject consume(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        if (order == null || order.getIntValue("order_status") != 2) {
            return fail("该电子票不可核销");
        }
        JSONObject activity = server.find("activities", "ids", order.getString("activity_id"));
        if (!activity.getString("answer_id").equals(p.get("__u"))) {
            return fail("不是您发布的活动");
        }
        order.put("order_status", 3);
        return ok("核销成功", null);
    }

    /** Where the QR code of the order's e-ticket is drawn (ticketCode). */
    private static String ticketCodePath(JSONObject order) {
        return "/sq/app/activity/qrCode?order_no=" + order.getString("order_no");
    }

    /** The QR code of an e-ticket, whose scan (HomeFragment) leads to scanActivityCode. */
    private byte[] ticketCode(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        return order == null ? null
                : server.qrCode("sqac://", "/sq/app/activity/scanActivityCode?order_no=" + order.getString("order_no"));
    }

    /**
     * The path an e-ticket carries (its QR code reads "sqac://" and the path AES-enciphered with the secret key):
     * the ticket's order and event, for the manager who scanned it to check it.
     */
    private JSONObject scan(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        if (order == null) {
            return fail("电子票不存在");
        }
        JSONObject data = pick(server.find("activities", "ids", order.getString("activity_id")), "activity_image",
                "activity_place", "activity_title", "closing_time", "end_time", "start_time");
        data.put("activity_id", order.getString("activity_id"));
        data.put("order_no", order.getString("order_no"));
        return ok("扫码成功", data);
    }

    private JSONObject deleteOrder(Map<String, String> p) {
        JSONObject order = order(p);
        if (order == null) {
            return fail("订单不存在");
        }
        order.put("order_status", Integer.parseInt(p.get("status")));
        return ok("删除成功", null);
    }

    private JSONObject findApplicants(Map<String, String> p) {
        JSONObject activity = server.find("activities", "ids", p.get("active_id"));
        if (activity == null) {
            return fail("活动不存在");
        }
        JSONArray list = new JSONArray();
        for (Object row : where("activityOrders", "activity_id", activity.getString("ids"))) {
            JSONObject order = (JSONObject) row;
            if (!PAID.contains(order.getIntValue("order_status"))) {
                continue;
            }
            JSONObject user = server.find("users", "ids", order.getString("user_id"));
            for (Object detail : order.getJSONArray("details")) {
                JSONObject ticket = server.find("activityTickets", "ids", ((JSONObject) detail).getString("ticket_id"));
                JSONObject entry = pick(ticket, "ticket_answer_price", "ticket_name", "type");
                entry.put("avatar", user == null ? "" : user.getString("avatar"));
                entry.put("name", ((JSONObject) detail).getString("name"));
                entry.put("phone", order.getString("phone"));
                entry.put("order_status", order.getIntValue("order_status"));
                list.add(entry);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("lowest_number", activity.getIntValue("lowest_number"));
        data.put("minus", Math.max(0, activity.getIntValue("lowest_number") - list.size()));
        data.put("size", list.size());
        data.put("list", list);
        return ok("获取成功", data);
    }

    /** The order with one row per person and its ticket; for its user or the event's manager. */
    private JSONObject findOrderInfo(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        JSONObject activity = order == null ? null : server.find("activities", "ids", order.getString("activity_id"));
        if (activity == null || !(order.getString("user_id").equals(p.get("__u")) || activity.getString("answer_id").equals(p.get("__u")))) {
            return fail("订单不存在");
        }
        JSONObject data = pick(order, "user_id", "activity_id", "add_time", "order_no", "pay_price", "pay_time");
        data.put("mobile", order.getString("phone"));
        data.put("number", order.getJSONArray("details").size());
        data.put("premium", view(activity).getString("premium"));
        JSONObject user = server.find("users", "ids", order.getString("user_id"));
        data.put("nick_name", user == null ? "" : user.getString("nick_name"));
        data.put("twocode", ticketCodePath(order));
        data.put("order_status", order.getIntValue("order_status"));
        JSONArray list = new JSONArray();
        for (Object row : order.getJSONArray("details")) {
            JSONObject entry = pick(server.find("activityTickets", "ids", ((JSONObject) row).getString("ticket_id")),
                    "ticket_name", "ticket_answer_price", "ticket_issuer_price", "ticket_number", "update_time");
            entry.putAll((JSONObject) row);
            entry.put("activity_id", order.getString("activity_id"));
            entry.put("order_no", order.getString("order_no"));
            entry.put("phone", order.getString("phone"));
            entry.put("num", 1);
            list.add(entry);
        }
        data.put("list", list);
        return ok("获取成功", data);
    }

    private JSONObject findSignDetails(Map<String, String> p) {
        JSONObject order = server.find("activityOrders", "order_no", p.get("order_no"));
        if (order == null) {
            return fail("订单不存在");
        }
        JSONArray list = new JSONArray();
        for (Object row : order.getJSONArray("details")) {
            JSONObject entry = pick((JSONObject) row, "add_time", "ids", "name", "ticket_id", "u_card");
            entry.put("order_no", order.getString("order_no"));
            entry.put("phone", order.getString("phone"));
            list.add(entry);
        }
        return ok("获取成功", list);
    }

    /** The caller reviews an event it took part in, once; the order becomes reviewed (6). */
    private JSONObject addEvaluate(Map<String, String> p) {
        JSONObject order = order(p);
        if (order == null || !order.getString("activity_id").equals(p.get("activity_id"))
                || !Arrays.asList(2, 3).contains(order.getIntValue("order_status"))) {
            return fail("该订单不能评价");
        }
        JSONObject evaluation = new JSONObject(true);
        evaluation.put("evaluation_id", server.nextId("activityEvaluations"));
        evaluation.put("ids", evaluation.getString("evaluation_id"));
        evaluation.put("activity_id", order.getString("activity_id"));
        evaluation.put("order_no", order.getString("order_no"));
        evaluation.put("user_id", order.getString("user_id"));
        evaluation.put("evaluate_content", p.get("evaluate_content"));
        evaluation.put("evaluate_image", p.getOrDefault("evaluate_image", ""));
        evaluation.put("evaluate_grade", (Integer.parseInt(p.get("evaluate_grade1")) + Integer.parseInt(p.get("evaluate_grade2")) + 1) / 2);
        evaluation.put("is_show", true);
        evaluation.put("is_anonymity", false);
        evaluation.put("add_time", now());
        server.table("activityEvaluations").add(evaluation);
        order.put("order_status", 6);
        return ok("评价成功", null);
    }

    /** type "0": the shown reviews (residents); otherwise all of them (the manager). */
    private JSONObject findEvaluations(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object row : where("activityEvaluations", "activity_id", p.get("active_id"))) {
            JSONObject evaluation = (JSONObject) row;
            if (!"0".equals(p.get("type")) || evaluation.getBooleanValue("is_show")) {
                JSONObject entry = new JSONObject(true);
                entry.putAll(evaluation);
                JSONObject user = server.find("users", "ids", evaluation.getString("user_id"));
                entry.put("nick_name", user == null ? "" : user.getString("nick_name"));
                entry.put("avatar", user == null ? "" : user.getString("avatar"));
                String images = evaluation.getString("evaluate_image");
                entry.put("image", images.isEmpty() ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) images.split(","))));
                list.add(0, entry);
            }
        }
        return ok("获取成功", page(list, p.get("pageNum"), p.get("pageSize")));
    }

    private JSONObject updateEvaluation(Map<String, String> p) {
        JSONObject evaluation = server.find("activityEvaluations", "evaluation_id", p.get("evaluation_id"));
        if (evaluation == null) {
            return fail("评价不存在");
        }
        evaluation.put("is_show", "1".equals(p.get("is_show")));
        return ok("修改成功", null);
    }
}
