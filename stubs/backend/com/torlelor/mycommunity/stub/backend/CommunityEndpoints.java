/*
 * Handlers here read and change the shared state of BackendServer in place: rows of its tables
 * ("users", "groups", "applications", "notices", "alwaysGroups", "shopTwoInvites", and others) are
 * fastjson objects, and a group's members live in its own "members" array rather than in a table
 * of their own. register first merges the community seed into those tables, then files each
 * "groupMembers" row under the group it names, then hands each group's member phones to imMembers,
 * and only after that maps the paths to the handlers. Most handlers resolve the group through
 * group() and the member through member(), read the member's role through role(), change the rows,
 * and answer with ok or fail. Joining, leaving and removal go through join() or direct removal
 * from "members", followed by imMembers. Shop-two status moves through a pending row in
 * "shopTwoInvites" (status 0, then 1) and the member's is_manager (2, then 3).
 */
package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.jpush.im.android.api.model.Im;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;

/**
 * Part of the backend stand-in (see BackendServer): communities and their groups (joining, members,
 * the group address, the commission split, sharing), the manager ("热心人") application, notices, the
 * personal info and house number, the region cascade, image uploads, feedback and the shop-two (店小二)
 * invitations. Its seed rows, seed-community.json beside the main seed, are added to the state's tables
 * (those whose ids a table already holds are skipped); its "groupMembers" rows join the groups of seed.json.
 * A group_id may be sent as the group's ids, its g_id, or (by some manager screens) the manager's user
 * id, which stands for the group that manager runs. A member's is_manager is 1 for the group's manager
 * (the group's user_id), 2 for a shop-two, 3 for a resigned or dismissed shop-two, else 0.
 * Who joins or leaves a group also joins or leaves its IM group (g_id), as the real backend adds and
 * removes them through the IM service's server API; here imMembers calls the IM stand-in, which lives
 * in the app's process (the app runs in the JVM that runs this server).
 */
class CommunityEndpoints {
    static final String SEED = "seed-community.json";

    private final BackendServer server;

    private CommunityEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        try {
            String main = System.getProperty("mycommunity.backend.seed", BackendServer.SEED);
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(main).resolveSibling(SEED)), StandardCharsets.UTF_8));
            for (String table : seed.keySet()) {
                for (Object row : seed.getJSONArray(table)) {
                    String ids = ((JSONObject) row).getString("ids");
                    if (ids == null || server.find(table, "ids", ids) == null) {
                        server.table(table).add(row);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object row : server.table("groupMembers")) {
            JSONObject group = group(server, ((JSONObject) row).getString("group_id"));
            if (group != null && member(group, ((JSONObject) row).getString("user_id")) == null) {
                group.getJSONArray("members").add(row);
            }
        }
        for (Object row : server.table("groups")) {
            List<String> phones = new ArrayList<>();
            for (Object member : ((JSONObject) row).getJSONArray("members")) {
                phones.add(server.find("users", "ids", ((JSONObject) member).getString("user_id")).getString("phone"));
            }
            imMembers(server, (JSONObject) row, phones, true);
        }
        CommunityEndpoints c = new CommunityEndpoints(server);
        Map<String, BackendServer.Handler> routes = server.routes;
        routes.put("/sq/app/personal/findByUserId", c::findPersonal);
        routes.put("/sq/app/personal/updateUser", c::updateUser);
        routes.put("/sq/app/mgtGroup/updateReservePhone", c::updateReservePhone);
        routes.put("/sq/app/personal/findUserByUserName", c::findUserByUserName);
        routes.put("/sq/app/personal/findHouseNumber", c::findHouseNumber);
        routes.put("/sq/app/personal/updateHouseNumber", c::updateHouseNumber);
        routes.put("/sq/app/personal/saveFeedBack", c::saveFeedBack);
        routes.put("/sq/app/apply/getPlace", c::getPlace);
        routes.put("/sq/public/image/index", p -> c.upload(p, false));
        routes.put("/sq/public/image/haveHttp", p -> c.upload(p, true));
        routes.put("/sq/app/mgtGroup/findGroupByUserId", c::findGroupByUserId);
        routes.put("/sq/app/mgtGroup/updateManageGroup", c::updateManageGroup);
        routes.put("/sq/app/mgtGroup/saveGroupMember", c::saveGroupMember);
        routes.put("/sq/app/mgtGroup/updateGroup", c::updateGroup);
        routes.put("/sq/app/mgtGroup/deleteMember", c::deleteMember);
        routes.put("/sq/app/mgtGroup/findGroupAddress", c::findGroupAddress);
        routes.put("/sq/app/mgtGroup/updateGroupAddress", c::updateGroupAddress);
        routes.put("/sq/app/apply/findNeighborhoodNew", c::findNeighborhood);
        routes.put("/sq/app/apply/saveAlwaysGroup", c::saveAlwaysGroup);
        routes.put("/sq/app/apply/deleteAlwaysGroup", c::deleteAlwaysGroup);
        routes.put("/sq/app/apply/findCommunityByName", c::findCommunityByName);
        routes.put("/sq/app/apply/saveApplyTable", c::saveApplyTable);
        routes.put("/sq/app/apply/findAppliationByUserId", c::findApplicationByUserId);
        routes.put("/sq/app/apply/findAppliationByUserIdNew", c::findApplicationsByUserId);
        routes.put("/sq/app/apply/findApplidationById", c::findApplicationById);
        routes.put("/sq/app/apply/deleteAppliation", c::deleteApplication);
        routes.put("/sq/app/invite/share", c::share);
        routes.put("/sq/app/appNotice/findAllNoticeByUSer", c::findNotices);
        routes.put("/sq/app/appNotice/findUnreadNotice", c::findUnreadNotice);
        routes.put("/sq/app/appNotice/updateNoticeStatus", c::updateNoticeStatus);
        routes.put("/sq/app/appNotice/deleteNotice", c::deleteNotices);
        routes.put("/sq/app/mgtGroup/findMemberIsTwo", c::findMemberIsTwo);
        routes.put("/sq/app/mgtGroup/findAllMember", c::findAllMember);
        routes.put("/sq/app/mgtGroup/saveInviteAssistant", c::saveInviteAssistant);
        routes.put("/sq/app/mgtGroup/findInviteAssistant", c::findInviteAssistant);
        routes.put("/sq/app/mgtGroup/updateInviteAssistant", c::updateInviteAssistant);
        routes.put("/sq/app/mgtGroup/deleteInviteAssistant", c::deleteInviteAssistant);
    }

    // ---- shared helpers (MoneyEndpoints uses the static ones) ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The group a group_id names: its ids, its g_id, or the user id of its manager. */
    static JSONObject group(BackendServer server, String id) {
        JSONObject group = server.find("groups", "ids", id);
        if (group == null) {
            group = server.find("groups", "g_id", id);
        }
        JSONObject manager = server.find("users", "ids", id);
        if (group == null && manager != null) {
            group = server.find("groups", "ids", manager.getString("manage_group"));
            for (Object row : server.table("groups")) {
                JSONObject candidate = (JSONObject) row;
                if (group == null && id.equals(candidate.getString("user_id")) && candidate.getIntValue("is_provisional") == 0) {
                    group = candidate;
                }
            }
        }
        return group;
    }

    /** Adds the users (IM user names are phones) to the group's IM group, or removes them. */
    static void imMembers(BackendServer server, JSONObject group, List<String> phones, boolean add) {
        String owner = server.find("users", "ids", group.getString("user_id")).getString("phone");
        Im.serverChangeMembers(group.getLongValue("g_id"), group.getString("name"), owner, phones, add);
    }

    static JSONObject member(JSONObject group, String userId) {
        for (Object row : group.getJSONArray("members")) {
            if (((JSONObject) row).getString("user_id").equals(userId)) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    static int role(JSONObject group, JSONObject member) {
        if (member.containsKey("is_manager")) {
            return member.getIntValue("is_manager");
        }
        return member.getString("user_id").equals(group.getString("user_id")) ? 1 : 0;
    }

    /** The groups the user is a member of. */
    private List<JSONObject> groupsOf(String userId) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object row : server.table("groups")) {
            if (member((JSONObject) row, userId) != null) {
                groups.add((JSONObject) row);
            }
        }
        return groups;
    }

    private JSONObject user(String id) {
        return server.find("users", "ids", id);
    }

    /** An image path as the app shows it: stored paths are served under the base URL. */
    private String imageUrl(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : server.url() + path;
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String field : fields) {
            out.put(field, row.get(field));
        }
        return out;
    }

    private String regionName(String id) {
        JSONObject region = server.find("regions", "ids", id);
        return region == null ? "" : region.getString("name");
    }

    /** The group's orders (table "orders", rows carrying the group's ids or g_id) in one of the statuses. */
    private int countOrders(JSONObject group, String userId, Integer... statuses) {
        int count = 0;
        for (Object row : server.table("orders")) {
            JSONObject order = (JSONObject) row;
            String groupId = order.getString("group_id");
            if ((group.getString("ids").equals(groupId) || group.getString("g_id").equals(groupId))
                    && (userId == null || userId.equals(order.getString("user_id")))
                    && (statuses.length == 0 || Arrays.asList(statuses).contains(order.getIntValue("order_status")))) {
                count++;
            }
        }
        return count;
    }

    // ---- personal info, house number, regions, uploads, feedback ----

    private JSONObject findPersonal(Map<String, String> p) {
        JSONObject user = user(p.get("__u"));
        if (user == null) {
            return fail("用户不存在");
        }
        JSONObject data = pick(user, "nick_name", "ids", "birthday", "sex", "reserve_phone");
        data.put("user_name", user.getString("phone"));
        data.put("avatar", imageUrl(user.getString("avatar")));
        return ok("获取成功", data);
    }

    private JSONObject updateUser(Map<String, String> p) {
        JSONObject user = user(p.get("ids"));
        if (user == null) {
            return fail("用户不存在");
        }
        for (String field : new String[]{"nick_name", "sex", "avatar", "birthday"}) {
            if (p.containsKey(field)) {
                user.put(field, p.get(field));
            }
        }
        return ok("修改成功", null);
    }

    private JSONObject updateReservePhone(Map<String, String> p) {
        JSONObject user = user(p.get("__u"));
        String phone = p.get("reserve_phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (user == null) {
            return fail("用户不存在");
        }
        user.put("reserve_phone", phone);
        return ok("修改成功", null);
    }

    /** user_name is the IM user name (the phone); the reply counts that user's orders in the group. */
    private JSONObject findUserByUserName(Map<String, String> p) {
        JSONObject target = server.find("users", "phone", p.get("user_name"));
        JSONObject group = group(server, p.get("group_id"));
        if (target == null) {
            return fail("用户不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("user_id", target.getString("ids"));
        data.put("coun", group == null ? 0 : countOrders(group, target.getString("ids")));
        return ok("获取成功", data);
    }

    private JSONObject findHouseNumber(Map<String, String> p) {
        JSONArray data = new JSONArray();
        for (JSONObject group : groupsOf(p.get("user_id"))) {
            JSONObject row = new JSONObject(true);
            row.put("name", group.getString("name"));
            row.put("group_id", group.getString("ids"));
            row.put("unit", member(group, p.get("user_id")).getString("unit"));
            data.add(row);
        }
        return ok("获取成功", data);
    }

    private JSONObject updateHouseNumber(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        JSONObject member = group == null ? null : member(group, p.get("user_id"));
        if (member == null) {
            return fail("您还未加入该社群");
        }
        member.put("unit", p.get("unit"));
        return ok("修改成功", null);
    }

    private JSONObject saveFeedBack(Map<String, String> p) {
        String feedback = p.get("feedback");
        if (feedback == null || feedback.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", p.get("__u"));
        row.put("feedback", feedback);
        row.put("add_time", now());
        server.table("feedbacks").add(row);
        return ok("提交成功", null);
    }

    private JSONObject getPlace(Map<String, String> p) {
        JSONArray data = new JSONArray();
        for (Object row : server.table("regions")) {
            if (((JSONObject) row).getString("parentId").equals(p.get("parent_id"))) {
                data.add(row);
            }
        }
        return ok("获取成功", data);
    }

    /**
     * The uploaded files, which BackendServer keeps and serves at their paths under /sq/upload/ ("file"), as
     * paths (index) or as URLs under the base URL (haveHttp); several are joined with ",".
     */
    private JSONObject upload(Map<String, String> p, boolean http) {
        String files = p.get("file");
        if (files == null || files.isEmpty()) {
            return fail("请选择上传的图片");
        }
        StringBuilder urls = new StringBuilder();
        for (String path : files.split(",")) {
            urls.append(urls.length() == 0 ? "" : ",").append(http ? imageUrl(path) : path);
        }
        return ok("上传成功", urls.toString());
    }

    // ---- communities and groups ----

    private JSONObject findGroupByUserId(Map<String, String> p) {
        String userId = p.get("__u");
        JSONArray data = new JSONArray();
        for (JSONObject group : groupsOf(userId)) {
            JSONObject row = pick(group, "add_time", "ids", "user_id", "name", "address", "lng", "lat", "is_provisional",
                    "community_id", "g_id", "group_type", "image");
            JSONObject manager = user(group.getString("user_id"));
            row.put("manager_name", manager == null ? "" : manager.getString("nick_name"));
            row.put("unit", member(group, userId).getString("unit"));
            row.put("unshipped", countOrders(group, null, 2, 201));
            row.put("unreceived", countOrders(group, null, 3));
            row.put("undelivered", countOrders(group, null, 4));
            data.add(row);
        }
        return ok("获取成功", data);
    }

    /** The manager (__u) now runs this group; an approved applicant (user_type 1) becomes a manager. */
    private JSONObject updateManageGroup(Map<String, String> p) {
        JSONObject user = user(p.get("__u"));
        JSONObject group = server.find("groups", "ids", p.get("group_id"));
        if (user == null || group == null || !user.getString("ids").equals(group.getString("user_id"))) {
            return fail("您不是该社群的热心人");
        }
        user.put("manage_group", group.getString("ids"));
        if (user.getIntValue("user_type") == 1) {
            user.put("user_type", 5);
        }
        return ok("切换成功", null);
    }

    private JSONObject saveGroupMember(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        JSONObject user = user(p.get("user_id"));
        if (group == null || user == null) {
            return fail("社群或用户不存在");
        }
        if (member(group, user.getString("ids")) != null) {
            return fail("您已加入该社群");
        }
        join(group, user, p.get("unit"));
        return ok("加入成功", null);
    }

    private void join(JSONObject group, JSONObject user, String unit) {
        JSONObject member = new JSONObject(true);
        member.put("user_id", user.getString("ids"));
        member.put("unit", unit);
        member.put("add_time", now());
        group.getJSONArray("members").add(member);
        imMembers(server, group, Arrays.asList(user.getString("phone")), true);
        if (user.getIntValue("user_type") == 4) {
            user.put("user_type", 3);
        }
    }

    /** Replaces the user's community: it leaves the groups it is a plain member of and joins this one. */
    private JSONObject updateGroup(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        JSONObject user = user(p.get("user_id"));
        if (group == null || user == null) {
            return fail("社群或用户不存在");
        }
        for (JSONObject old : groupsOf(user.getString("ids"))) {
            JSONObject member = member(old, user.getString("ids"));
            if (old != group && role(old, member) == 0) {
                old.getJSONArray("members").remove(member);
                imMembers(server, old, Arrays.asList(user.getString("phone")), false);
            }
        }
        JSONObject member = member(group, user.getString("ids"));
        if (member == null) {
            join(group, user, p.get("unit"));
        } else {
            member.put("unit", p.get("unit"));
        }
        return ok("更换成功", null);
    }

    /** user_names: the members' user names (phones), separated by ",". */
    private JSONObject deleteMember(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        int removed = 0;
        for (String name : p.getOrDefault("user_names", "").split(",")) {
            JSONObject user = server.find("users", "phone", name.trim());
            JSONObject member = user == null ? null : member(group, user.getString("ids"));
            if (member != null && role(group, member) != 1) {
                group.getJSONArray("members").remove(member);
                imMembers(server, group, Arrays.asList(name.trim()), false);
                removed++;
            }
        }
        return removed == 0 ? fail("没有可移除的成员") : ok("移除成功", null);
    }

    private JSONObject findGroupAddress(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        JSONObject data = pick(group, "province_id", "city_id", "area_id", "lng", "lat", "address", "ids",
                "receiving_address", "arrive_address");
        data.put("province", regionName(group.getString("province_id")));
        data.put("city", regionName(group.getString("city_id")));
        data.put("area", regionName(group.getString("area_id")));
        return ok("获取成功", data);
    }

    private JSONObject updateGroupAddress(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        for (String field : new String[]{"lat", "lng", "province_id", "city_id", "area_id", "address", "receiving_address", "arrive_address"}) {
            if (p.containsKey(field)) {
                group.put(field, p.get(field));
            }
        }
        return ok("修改成功", null);
    }

    /**
     * Groups near the place sent. lat/lng are coordinates (nearest first, location = the distance), or,
     * as the join screens send them, place names (street, district, province) the address must hold one of.
     */
    private JSONObject findNeighborhood(Map<String, String> p) {
        String keyword = p.get("keyword");
        String lat = p.getOrDefault("lat", "");
        String lng = p.getOrDefault("lng", "");
        boolean coordinates = lat.matches("-?[\\d.]+") && lng.matches("-?[\\d.]+");
        List<String> always = new ArrayList<>();
        for (Object row : server.table("alwaysGroups")) {
            if (((JSONObject) row).getString("user_id").equals(p.get("__u"))) {
                always.add(((JSONObject) row).getString("group_id"));
            }
        }
        List<JSONObject> common = new ArrayList<>();
        JSONArray alwaysRows = new JSONArray();
        for (Object row : server.table("groups")) {
            JSONObject group = (JSONObject) row;
            String address = group.getString("address") + group.getString("name");
            JSONObject near = neighbor(group);
            near.put("location", coordinates ? String.format("%.1fkm",
                    distance(Double.parseDouble(lat), Double.parseDouble(lng), group.getDoubleValue("lat"), group.getDoubleValue("lng"))) : "");
            if (always.contains(group.getString("ids"))) {
                alwaysRows.add(near.clone());
            }
            boolean place = coordinates || (lat.isEmpty() && lng.isEmpty())
                    || (!lat.isEmpty() && address.contains(lat)) || (!lng.isEmpty() && address.contains(lng));
            if (place && (keyword == null || address.contains(keyword))) {
                near.put("type", always.contains(group.getString("ids")) ? 1 : 0);
                common.add(near);
            }
        }
        common.sort((a, b) -> Double.compare(Double.parseDouble("0" + a.getString("location").replace("km", "")),
                Double.parseDouble("0" + b.getString("location").replace("km", ""))));
        JSONObject data = new JSONObject(true);
        data.put("common", common);
        data.put("always", alwaysRows);
        return ok("获取成功", data);
    }

    private JSONObject neighbor(JSONObject group) {
        JSONObject manager = user(group.getString("user_id"));
        JSONObject row = pick(group, "ids", "group_type", "province_id", "city_id", "area_id", "address",
                "receiving_address", "phone", "community_id", "image");
        row.put("group_name", group.getString("name"));
        row.put("user_name", manager == null ? "" : manager.getString("phone"));
        row.put("personname", manager == null ? "" : manager.getString("nick_name"));
        row.put("province", regionName(group.getString("province_id")));
        row.put("city", regionName(group.getString("city_id")));
        row.put("area", regionName(group.getString("area_id")));
        return row;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JSONObject saveAlwaysGroup(Map<String, String> p) {
        if (group(server, p.get("group_id")) == null) {
            return fail("社群不存在");
        }
        if (alwaysGroup(p) == null) {
            JSONObject row = new JSONObject(true);
            row.put("user_id", p.get("__u"));
            row.put("group_id", group(server, p.get("group_id")).getString("ids"));
            server.table("alwaysGroups").add(row);
        }
        return ok("设置成功", null);
    }

    private JSONObject deleteAlwaysGroup(Map<String, String> p) {
        JSONObject row = alwaysGroup(p);
        if (row == null) {
            return fail("该社群不是常用社群");
        }
        server.table("alwaysGroups").remove(row);
        return ok("取消成功", null);
    }

    private JSONObject alwaysGroup(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        for (Object row : server.table("alwaysGroups")) {
            JSONObject always = (JSONObject) row;
            if (group != null && always.getString("user_id").equals(p.get("__u")) && always.getString("group_id").equals(group.getString("ids"))) {
                return always;
            }
        }
        return null;
    }

    /** Communities of the region whose name holds communityName; status 1 and group_id when a group runs there. */
    private JSONObject findCommunityByName(Map<String, String> p) {
        JSONArray data = new JSONArray();
        for (Object row : server.table("communities")) {
            JSONObject community = (JSONObject) row;
            if (!community.getString("name").contains(p.getOrDefault("communityName", ""))
                    || !community.getString("province_id").equals(p.get("province_id"))
                    || !community.getString("city_id").equals(p.get("city_id"))
                    || (p.containsKey("area_id") && !community.getString("area_id").equals(p.get("area_id")))) {
                continue;
            }
            JSONObject out = pick(community, "ids", "address", "image", "lat", "name", "lng", "add_time");
            JSONObject group = server.find("groups", "community_id", community.getString("ids"));
            out.put("group_id", group == null ? "" : group.getString("ids"));
            out.put("status", group == null ? 0 : 1);
            data.add(out);
        }
        return ok("获取成功", data);
    }

    // ---- manager applications ----

    private static final String[] APPLY_FIELDS = {"user_id", "province_id", "city_id", "area_id", "community_id", "community_name",
            "lng", "lat", "address", "receiving_address", "arrive_address", "name", "phone", "u_card", "reserve_phone",
            "identification_card_back", "identification_card_front", "community_image"};

    /** A new application, or the changed one the user is still waiting on or was refused; the user's review starts. */
    private JSONObject saveApplyTable(Map<String, String> p) {
        JSONObject user = user(p.get("user_id"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!AccountEndpoints.codeMatches(server, p)) {
            return fail("验证码错误");
        }
        for (String field : new String[]{"name", "phone", "u_card", "community_name"}) {
            if (p.get(field) == null || p.get(field).trim().isEmpty()) {
                return fail("请完善申请信息");
            }
        }
        if (isShopTwo(user.getString("ids"))) {
            return fail("您现在是店小二，不能申请成为热心人");
        }
        JSONObject application = latestApplication(user.getString("ids"));
        if (application == null || application.getIntValue("status") == 1) {
            application = new JSONObject(true);
            application.put("ids", server.nextId("applications"));
            server.table("applications").add(application);
        }
        for (String field : APPLY_FIELDS) {
            application.put(field, p.get(field));
        }
        application.put("status", 0);
        application.put("reason", "");
        application.put("add_time", now());
        user.put("user_type", 0);
        return ok("提交成功", null);
    }

    private JSONObject latestApplication(String userId) {
        JSONObject latest = null;
        for (Object row : server.table("applications")) {
            if (((JSONObject) row).getString("user_id").equals(userId)) {
                latest = (JSONObject) row;
            }
        }
        return latest;
    }

    /** The application as ApplyVerifyStatusResult reads it, with region names and image URLs. */
    private JSONObject applicationData(JSONObject application) {
        JSONObject data = (JSONObject) application.clone();
        data.put("province_name", regionName(application.getString("province_id")));
        data.put("city_name", regionName(application.getString("city_id")));
        data.put("area_name", regionName(application.getString("area_id")));
        for (String image : new String[]{"identification_card_front", "identification_card_back", "community_image"}) {
            data.put(image, imageUrl(application.getString(image)));
        }
        return data;
    }

    /** status 2: the user is a shop-two; 1: msg is the latest application's review state; 0: never applied. */
    private JSONObject findApplicationByUserId(Map<String, String> p) {
        if (isShopTwo(p.get("user_id"))) {
            return BackendServer.ok("您现在是店小二", null).fluentPut("status", 2);
        }
        JSONObject application = latestApplication(p.get("user_id"));
        if (application == null) {
            return fail("您还未申请");
        }
        return ok(application.getString("status"), applicationData(application));
    }

    private JSONObject findApplicationsByUserId(Map<String, String> p) {
        JSONArray data = new JSONArray();
        for (Object row : server.table("applications")) {
            JSONObject application = (JSONObject) row;
            if (application.getString("user_id").equals(p.get("__u"))) {
                JSONObject out = pick(application, "ids", "community_id", "community_name", "address", "status");
                out.put("community_image", imageUrl(application.getString("community_image")));
                JSONObject group = server.find("groups", "community_id", application.getString("community_id"));
                out.put("group_id", group == null ? "" : group.getString("ids"));
                data.add(out);
            }
        }
        return ok("获取成功", data);
    }

    private JSONObject findApplicationById(Map<String, String> p) {
        JSONObject application = server.find("applications", "ids", p.get("applidation_id"));
        return application == null ? fail("申请不存在") : ok(application.getString("status"), applicationData(application));
    }

    /** Withdraws the user's pending or refused application (for the community, when one is sent). */
    private JSONObject deleteApplication(Map<String, String> p) {
        JSONObject user = user(p.get("user_id"));
        JSONObject application = null;
        for (Object row : server.table("applications")) {
            JSONObject candidate = (JSONObject) row;
            if (candidate.getString("user_id").equals(p.get("user_id")) && candidate.getIntValue("status") != 1
                    && (p.get("community_id") == null || p.get("community_id").equals(candidate.getString("community_id")))) {
                application = candidate;
            }
        }
        if (user == null || application == null) {
            return fail("没有可取消的申请");
        }
        server.table("applications").remove(application);
        if (user.getIntValue("user_type") == 0 || user.getIntValue("user_type") == 2) {
            user.put("user_type", groupsOf(user.getString("ids")).isEmpty() ? 4 : 3);
        }
        return ok("取消成功", null);
    }

    private JSONObject share(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", server.url() + "/sq/app/invite/join?group_id=" + group.getString("ids"));
        data.put("title", "邀请您加入" + group.getString("name"));
        data.put("content", group.getString("address"));
        data.put("image", imageUrl(group.getString("image")));
        data.put("jianjie", group.getString("name") + "：" + group.getString("address"));
        return ok("获取成功", data);
    }

    // ---- notices ----

    private List<JSONObject> noticesOf(String userId) {
        List<JSONObject> notices = new ArrayList<>();
        for (Object row : server.table("notices")) {
            if (((JSONObject) row).getString("user_id").equals(userId)) {
                notices.add(0, (JSONObject) row);
            }
        }
        return notices;
    }

    /** A new notice to the user; MessageNoticeActivity opens it by its type (7: a refund asked, remark = the order). */
    static void notice(BackendServer server, String userId, int type, String content, String remark) {
        JSONObject notice = new JSONObject(true);
        notice.put("ids", server.nextId("notices"));
        notice.put("user_id", userId);
        notice.put("type", type);
        notice.put("status", 0);
        notice.put("content", content);
        notice.put("remark", remark);
        notice.put("add_time", now());
        server.table("notices").add(notice);
    }

    private JSONObject findNotices(Map<String, String> p) {
        return ok("获取成功", noticesOf(p.get("user_id")));
    }

    private JSONObject findUnreadNotice(Map<String, String> p) {
        int unread = 0;
        for (JSONObject notice : noticesOf(p.get("user_id"))) {
            unread += notice.getIntValue("status") == 0 ? 1 : 0;
        }
        return ok("获取成功", unread);
    }

    /** idList: notice ids separated by ",". */
    private JSONObject updateNoticeStatus(Map<String, String> p) {
        for (String id : p.getOrDefault("idList", "").split(",")) {
            JSONObject notice = server.find("notices", "ids", id.trim());
            if (notice != null) {
                notice.put("status", 1);
            }
        }
        return ok("已读", null);
    }

    private JSONObject deleteNotices(Map<String, String> p) {
        server.table("notices").removeAll(noticesOf(p.get("user_id")));
        return ok("清除成功", null);
    }

    // ---- shop-two (店小二) ----

    private boolean isShopTwo(String userId) {
        for (JSONObject group : groupsOf(userId)) {
            if (role(group, member(group, userId)) == 2) {
                return true;
            }
        }
        return false;
    }

    private JSONObject findMemberIsTwo(Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        data.put("ismember", isShopTwo(p.get("__u")) ? 1 : 0);
        return ok("获取成功", data);
    }

    /** The pending invitation of a member, or null. */
    private JSONObject invitation(JSONObject group, String userId) {
        for (Object row : server.table("shopTwoInvites")) {
            JSONObject invite = (JSONObject) row;
            if (invite.getString("user_id").equals(userId) && invite.getIntValue("status") == 0
                    && (group == null || invite.getString("group_id").equals(group.getString("ids")))) {
                return invite;
            }
        }
        return null;
    }

    /**
     * is_manager selects: "4" members who may be invited (plain or resigned, without a pending invitation),
     * "3" the group's shop-twos, resigned ones included, "2" its working shop-twos. key filters on the
     * nick name or user name.
     */
    private JSONObject findAllMember(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        String select = p.getOrDefault("is_manager", "");
        String key = p.getOrDefault("key", "");
        JSONArray data = new JSONArray();
        for (Object row : group.getJSONArray("members")) {
            JSONObject member = (JSONObject) row;
            JSONObject user = user(member.getString("user_id"));
            int role = role(group, member);
            boolean chosen = select.equals("4") ? (role == 0 || role == 3) && invitation(group, user.getString("ids")) == null
                    : select.equals("3") ? role == 2 || role == 3 : select.equals("2") ? role == 2 : true;
            if (chosen && (user.getString("nick_name").contains(key) || user.getString("phone").contains(key))) {
                JSONObject out = pick(member, "user_id", "unit", "add_time");
                out.put("ids", member.getString("user_id"));
                out.put("status", 1);
                out.put("banned", member.getIntValue("banned"));
                out.put("group_id", group.getString("ids"));
                out.put("nick_name", user.getString("nick_name"));
                out.put("avatar", imageUrl(user.getString("avatar")));
                out.put("user_name", user.getString("phone"));
                out.put("inviter_id", role >= 2 ? group.getString("user_id") : null);
                out.put("is_manager", role);
                data.add(out);
            }
        }
        return data.isEmpty() ? fail("暂无成员") : ok("获取成功", data);
    }

    /** user_ids: the invited members' ids separated by "-"; each gets an invitation and a notice (type 12). */
    private JSONObject saveInviteAssistant(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        int invited = 0;
        for (String userId : p.getOrDefault("user_ids", "").split("-")) {
            JSONObject member = member(group, userId);
            if (member != null && (role(group, member) == 0 || role(group, member) == 3) && invitation(group, userId) == null) {
                JSONObject invite = new JSONObject(true);
                invite.put("ids", server.nextId("shopTwoInvites"));
                invite.put("group_id", group.getString("ids"));
                invite.put("user_id", userId);
                invite.put("status", 0);
                invite.put("add_time", now());
                server.table("shopTwoInvites").add(invite);
                notice(server, userId, 12, "热心人邀请您成为" + group.getString("name") + "店小二", invite.getString("ids"));
                invited++;
            }
        }
        return invited == 0 ? fail("没有可邀请的成员") : ok("邀请成功", null);
    }

    private JSONObject findInviteAssistant(Map<String, String> p) {
        String userId = p.get("user_id");
        JSONObject invite = invitation(group(server, p.get("group_id")), userId);
        if (invite == null) {
            invite = invitation(null, userId);
        }
        if (invite == null) {
            return fail("暂无邀请");
        }
        JSONObject group = group(server, invite.getString("group_id"));
        JSONObject manager = user(group.getString("user_id"));
        JSONObject user = user(userId);
        JSONObject data = pick(invite, "ids", "status", "group_id", "user_id", "add_time", "name", "id_number");
        data.put("unit", member(group, userId).getString("unit"));
        data.put("group_name", group.getString("name"));
        data.put("zealot_name", manager.getString("nick_name"));
        data.put("avatar", imageUrl(manager.getString("avatar")));
        data.put("phone", user.getString("phone"));
        return ok("获取成功", data);
    }

    /** The invited member accepts: with the name, ID number and a checked phone it becomes the group's shop-two. */
    private JSONObject updateInviteAssistant(Map<String, String> p) {
        JSONObject invite = server.find("shopTwoInvites", "ids", p.get("ids"));
        if (invite == null || invite.getIntValue("status") != 0 || !invite.getString("user_id").equals(p.get("user_id"))) {
            return fail("邀请不存在或已失效");
        }
        if (!AccountEndpoints.codeMatches(server, p)) {
            return fail("验证码错误");
        }
        if (p.get("name") == null || p.get("name").isEmpty() || p.get("ID_number") == null || p.get("ID_number").isEmpty()) {
            return fail("请填写姓名和身份证号");
        }
        invite.put("status", 1);
        invite.put("name", p.get("name"));
        invite.put("id_number", p.get("ID_number"));
        invite.put("phone", p.get("phone"));
        JSONObject group = group(server, invite.getString("group_id"));
        member(group, p.get("user_id")).put("is_manager", 2);
        return ok("您已成为店小二", null);
    }

    /** The shop-two resigns, or its manager dismisses it: it stays a member, marked resigned (3). */
    private JSONObject deleteInviteAssistant(Map<String, String> p) {
        JSONObject group = group(server, p.get("group_id"));
        JSONObject member = group == null ? null : member(group, p.get("user_id"));
        if (member == null || role(group, member) != 2) {
            return fail("该成员不是店小二");
        }
        member.put("is_manager", 3);
        return ok("解除成功", null);
    }
}
