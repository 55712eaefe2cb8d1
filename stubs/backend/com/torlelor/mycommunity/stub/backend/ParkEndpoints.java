package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;

/**
 * Part of the backend stand-in (see BackendServer): the parks (channel sites) with their features and
 * attractions, users following parks, communities supplied by parks (table "cgcr": group_id is the
 * group's g_id), the park share data and the supply agreement page. Its seed data comes with the event
 * endpoints' (EventEndpoints); GoodsEndpoints reads the parks and "cgcr" for the goods.
 */
class ParkEndpoints {
    private final BackendServer server;

    private ParkEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ParkEndpoints parks = new ParkEndpoints(server);
        server.routes.put("/sq/app/channelsite/findChannelsite", parks::findChannelsite);
        server.routes.put("/sq/app/channelsite/findCharacteristicListBySiteId", p -> ok("获取成功", parks.rows("parkFeatures", "scenic_id", p.get("site_id"))));
        server.routes.put("/sq/app/channelsite/findSiteSpotsListBySiteId", p -> ok("获取成功", parks.rows("parkSpots", "site_ids", p.get("site_id"))));
        server.routes.put("/sq/app/channelsite/share", parks::share);
        server.routes.put("/sq/app/activity/findSiteList", parks::findSiteList);
        server.routes.put("/sq/app/channelsitecover/findChannelsiteByCommunityId", parks::findByCommunity);
        server.routes.put("/sq/app/userRelChannelsite/findRelChannelsiteByUser", parks::findFollows);
        server.routes.put("/sq/app/userRelChannelsite/saveRelChannelsite", parks::follow);
        server.routes.put("/sq/app/userRelChannelsite/deleteRelChannelsite", parks::unfollow);
        server.routes.put("/sq/app/communitygroupchannelsiterelation/saveCGCR", parks::saveCgcr);
        server.routes.put("/sq/app/communitygroupchannelsiterelation/deleteCGCR", parks::deleteCgcr);
        server.pages.put("/sq/app/agreement", parks::agreementPage);
        server.pages.put("/sq/app/channelsite/page", parks::parkPage);
    }

    private JSONArray rows(String table, String field, String value) {
        JSONArray rows = new JSONArray();
        for (Object row : server.table(table)) {
            if (((JSONObject) row).getString(field).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JSONObject park(String id) {
        return server.find("channelsites", "ids", id);
    }

    private JSONObject findChannelsite(Map<String, String> p) {
        JSONObject park = park(p.get("shannelsite_id"));
        if (park == null) {
            return fail("园区不存在");
        }
        JSONObject data = pick(park, "ids", "title", "jieshao", "lng", "lat", "show_img", "address", "start_time");
        data.put("is_follow", followOf(p.get("__u"), park.getString("ids")) == null ? 0 : 1);
        return ok("获取成功", data);
    }

    private JSONObject share(Map<String, String> p) {
        JSONObject park = park(p.get("id"));
        if (park == null) {
            return fail("园区不存在");
        }
        String intro = park.getString("jieshao").replaceAll("<[^>]*>", "");
        JSONObject data = new JSONObject(true);
        data.put("url", server.url() + "/sq/app/channelsite/page?id=" + park.getString("ids"));
        data.put("title", park.getString("title"));
        data.put("content", intro);
        data.put("image", park.getString("show_img"));
        data.put("jianjie", intro);
        return ok("获取成功", data);
    }

    /** Parks for an event's stroke, by title keyword, a page at a time. */
    private JSONObject findSiteList(Map<String, String> p) {
        String keywords = p.getOrDefault("keywords", "");
        JSONArray matches = new JSONArray();
        for (Object row : server.table("channelsites")) {
            JSONObject park = (JSONObject) row;
            if (park.getString("title").contains(keywords)) {
                matches.add(pick(park, "ids", "show_img", "title"));
            }
        }
        return ok("获取成功", EventEndpoints.page(matches, p.get("page_index"), p.get("page_size")));
    }

    /**
     * The parks as a community sees them, is_follow 1 where the park supplies it; filtered by title
     * keywords, by label ids ("1,3") or to the supplying parks only (is_follow=1).
     */
    private JSONObject findByCommunity(Map<String, String> p) {
        JSONObject group = group(p.get("community_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        String keywords = p.getOrDefault("keywords", "");
        List<String> labels = p.containsKey("label_id") ? Arrays.asList(p.get("label_id").split(",")) : null;
        JSONArray parks = new JSONArray();
        for (Object row : server.table("channelsites")) {
            JSONObject park = (JSONObject) row;
            int supplied = cgcrOf(group.getString("g_id"), park.getString("ids")) == null ? 0 : 1;
            boolean labelled = labels == null || park.getJSONArray("label_ids").stream().anyMatch(labels::contains);
            if (park.getString("title").contains(keywords) && labelled && (supplied == 1 || !"1".equals(p.get("is_follow")))) {
                JSONObject entry = pick(park, "ids", "title", "address", "show_img", "tel", "grade", "label", "add_time");
                entry.put("channelsite_id", park.getString("ids"));
                entry.put("community_id", group.getString("community_id"));
                entry.put("is_follow", supplied);
                parks.add(entry);
            }
        }
        return ok("获取成功", parks);
    }

    private JSONObject followOf(String userId, String parkId) {
        for (Object row : server.table("parkFollows")) {
            JSONObject follow = (JSONObject) row;
            if (follow.getString("user_id").equals(userId) && follow.getString("channelsite_id").equals(parkId)) {
                return follow;
            }
        }
        return null;
    }

    private JSONObject findFollows(Map<String, String> p) {
        JSONArray follows = new JSONArray();
        for (Object row : rows("parkFollows", "user_id", p.get("user_id"))) {
            JSONObject entry = pick((JSONObject) row, "ids", "channelsite_id", "user_id", "add_time");
            JSONObject park = park(entry.getString("channelsite_id"));
            entry.put("name", park.getString("title"));
            entry.put("show_img", park.getString("show_img"));
            follows.add(0, entry);
        }
        return ok("获取成功", follows);
    }

    private JSONObject follow(Map<String, String> p) {
        String userId = p.get("user_id");
        String parkId = p.get("channelsite_id");
        if (park(parkId) == null || server.find("users", "ids", userId) == null) {
            return fail("园区或用户不存在");
        }
        if (followOf(userId, parkId) != null) {
            return fail("已关注该园区");
        }
        JSONObject follow = new JSONObject(true);
        follow.put("ids", server.nextId("parkFollows"));
        follow.put("channelsite_id", parkId);
        follow.put("user_id", userId);
        follow.put("add_time", EventEndpoints.now());
        server.table("parkFollows").add(follow);
        return ok("关注成功", null);
    }

    private JSONObject unfollow(Map<String, String> p) {
        JSONObject follow = followOf(p.get("user_id"), p.get("channelsite_id"));
        if (follow == null) {
            return fail("未关注该园区");
        }
        server.table("parkFollows").remove(follow);
        return ok("取消关注成功", null);
    }

    /**
     * The group an id names: its g_id or community_id, or a user id (SupplyAgreementActivity and
     * ParkAllActivity send the manager's) for the first group that user manages.
     */
    private JSONObject group(String id) {
        for (String field : new String[]{"g_id", "community_id", "user_id"}) {
            JSONObject group = server.find("groups", field, id);
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    private JSONObject cgcrOf(String groupId, String parkId) {
        for (Object row : server.table("cgcr")) {
            JSONObject relation = (JSONObject) row;
            if (relation.getString("group_id").equals(groupId) && relation.getString("channelsite_id").equals(parkId)) {
                return relation;
            }
        }
        return null;
    }

    private JSONObject saveCgcr(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        String parkId = p.get("channelsite_id");
        if (group == null || park(parkId) == null) {
            return fail("社群或园区不存在");
        }
        if (cgcrOf(group.getString("g_id"), parkId) == null) {
            JSONObject relation = new JSONObject(true);
            relation.put("group_id", group.getString("g_id"));
            relation.put("channelsite_id", parkId);
            relation.put("add_time", EventEndpoints.now());
            server.table("cgcr").add(relation);
        }
        return ok("申请供货成功", null);
    }

    private JSONObject deleteCgcr(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        JSONObject relation = group == null ? null : cgcrOf(group.getString("g_id"), p.get("channelsite_id"));
        if (relation == null) {
            return fail("该园区未向本社群供货");
        }
        server.table("cgcr").remove(relation);
        return ok("取消供货成功", null);
    }

    private String agreementPage(Map<String, String> p) {
        JSONObject park = park(p.get("channelsite_id"));
        if (park == null) {
            return "<html><body><p>园区不存在</p></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(park.getString("title")).append("供货协议</h3><ol>");
        for (Object term : park.getJSONArray("agreement")) {
            html.append("<li>").append(term).append("</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    private String parkPage(Map<String, String> p) {
        JSONObject park = park(p.get("id"));
        return park == null ? "<html><body><p>园区不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + park.getString("title") + "</h3>"
                + park.getString("jieshao") + "<p>" + park.getString("address") + "</p></body></html>";
    }

    /** A new object with the given fields of row. */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject picked = new JSONObject(true);
        for (String field : fields) {
            picked.put(field, row.get(field));
        }
        return picked;
    }
}
