package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;

/**
 * Part of the backend stand-in (see BackendServer): goods (park goods and a community's own goods), labels,
 * recommendations into a community, search history, collections, browse records, appraisals, banners and
 * the goods commission settings. Its seed rows come from stubs/backend/seed-goods.json. Communities are
 * named by the app now by group id (ids), now by IM group id (g_id), now by the manager's user id; each
 * is resolved to the group's ids. Orders and pay are in OrderEndpoints.
 */
class GoodsEndpoints {
    static final String SEED = "seed-goods.json";

    final BackendServer server;

    private GoodsEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        GoodsEndpoints goods = new GoodsEndpoints(server);
        goods.loadSeed();
        Map<String, BackendServer.Handler> r = server.routes;
        r.put("/sq/app/products/findGroupLabelListByGroupId", goods::groupLabels);
        r.put("/sq/app/products/findProductsListByLabelId", goods::productsByLabel);
        r.put("/sq/app/products/saveProductsCommunityGroupRelation", goods::recommend);
        r.put("/sq/app/products/deleteRecommendProduct", goods::revoke);
        r.put("/sq/app/products/findProductsList", goods::parkGoods);
        r.put("/sq/app/products/findProductsListBySiteId", goods::siteGoods);
        r.put("/sq/app/products/saveChannelsiteProducts", goods::recommendSite);
        r.put("/sq/app/products/findProductInfoById", goods::productInfo);
        r.put("/sq/app/products/findProductLikeNameNew", goods::search);
        r.put("/sq/app/products/saveRecordFeedback", goods::saveSearch);
        r.put("/sq/app/products/findUserSelectRecord", goods::searchHistory);
        r.put("/sq/app/products/getProductsLabel", goods::labels);
        r.put("/sq/app/products/getProductsLabel/1", p -> ok("获取成功", goods.labelsOf("0")));
        r.put("/sq/app/products/saveorupdateProductsLabel", goods::saveLabel);
        r.put("/sq/app/products/deleteProductsLabel", goods::deleteLabel);
        r.put("/sq/app/products/findProductShippingMethodList", p -> ok("获取成功", server.table("shippingMethods")));
        r.put("/sq/app/products/is_Single", goods::isSingle);
        r.put("/sq/app/products/saveorupdateProducts", goods::saveProduct);
        r.put("/sq/app/products/findProductsByUpload_Sync", goods::ownGoods);
        r.put("/sq/app/products/updateUp", p -> goods.setState(p, "1"));
        r.put("/sq/app/products/updateDown", p -> goods.setState(p, "0"));
        r.put("/sq/app/products/deleteUploadProduct", goods::deleteProducts);
        r.put("/sq/app/products/productSynchronizeALL", goods::synchronize);
        r.put("/sq/app/mgtGroup/findGroupDivide", goods::groupDivide);
        r.put("/sq/app/mgtGroup/saveGroupDivide", goods::saveGroupDivide);
        r.put("/sq/app/banner/findBanner", goods::banners);
        r.put("/sq/app/collect/saveCollectById", goods::collect);
        r.put("/sq/app/collect/deleteCollectById", goods::uncollect);
        r.put("/sq/app/collect/findCollectByType", goods::collections);
        r.put("/sq/app/browseRecords/findBrowseRecords", goods::browseRecords);
        r.put("/sq/app/browseRecords/deleteBrowseRecords", goods::deleteBrowseRecords);
        r.put("/sq/app/userEvaluate/saveEvaluate", goods::saveEvaluate);
        r.put("/sq/app/userEvaluate/findMyEvaluates", goods::myEvaluates);
        r.put("/sq/app/userEvaluate/deleteEvaluateById", goods::deleteEvaluate);
        r.put("/sq/app/userEvaluate/findProductEvaluatesNew", goods::productEvaluates);
        r.put("/sq/app/userEvaluate/findGroupProductEvaluates", goods::groupEvaluates);
        r.put("/sq/app/userEvaluate/updateKindheartedManAnwser", goods::answer);
        OrderEndpoints.register(server, goods);
    }

    /** Adds the rows of seed-goods.json (beside the main seed) that the state doesn't hold yet. */
    private void loadSeed() {
        try {
            String seed = System.getProperty("mycommunity.backend.seed", BackendServer.SEED);
            JSONObject rows = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed).resolveSibling(SEED)),
                    StandardCharsets.UTF_8));
            for (String table : rows.keySet()) {
                for (Object row : rows.getJSONArray(table)) {
                    String ids = ((JSONObject) row).getString("ids");
                    if (ids == null || server.find(table, "ids", ids) == null) {
                        server.table(table).add(row);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- shared helpers (OrderEndpoints uses them too)

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    List<JSONObject> rows(String table) {
        return server.table(table).stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    static List<String> idList(String ids) {
        return ids == null || ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(","));
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The rows of one page (pages count from 1); all rows when no page size is given. */
    static <T> List<T> page(List<T> rows, String index, String size) {
        int count = number(size, 0);
        if (count <= 0) {
            return rows;
        }
        int from = (Math.max(number(index, 1), 1) - 1) * count;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()));
    }

    /** The group named by its ids, its IM id g_id, or the id of the user who manages it or is its shop-two. */
    JSONObject group(String id) {
        JSONObject group = server.find("groups", "ids", id);
        if (group == null) {
            group = server.find("groups", "g_id", id);
        }
        if (group == null) {
            group = server.find("groups", "user_id", id);
        }
        for (JSONObject row : rows("groups")) {
            JSONObject member = CommunityEndpoints.member(row, id);
            group = group == null && member != null && CommunityEndpoints.role(row, member) == 2 ? row : group;
        }
        return group;
    }

    /** The group's ids, or id itself when it names no group. */
    String gid(String id) {
        JSONObject group = group(id);
        return group != null ? group.getString("ids") : id == null ? "" : id;
    }

    JSONObject product(String id) {
        return server.find("products", "ids", id);
    }

    /** The park a park product comes from, or the group that sells its own product: title, show_img, tel. */
    JSONObject site(String siteId) {
        JSONObject site = server.find("channelsites", "ids", siteId);
        if (site == null) {
            JSONObject group = server.find("groups", "ids", siteId);
            site = new JSONObject();
            if (group != null) {
                site.put("title", group.getString("name"));
                site.put("show_img", group.getString("image"));
                site.put("tel", group.getString("phone"));
            }
        }
        return site;
    }

    JSONObject relation(String gid, String productId) {
        for (JSONObject row : rows("groupProducts")) {
            if (gid.equals(row.getString("group_id")) && productId.equals(row.getString("product_id"))) {
                return row;
            }
        }
        return null;
    }

    /** A group's own product: uploaded in it, or synchronized from another group of the same manager. */
    boolean own(String gid, JSONObject product) {
        if (product.getIntValue("is_upload") != 1) {
            return false;
        }
        if (gid.equals(product.getString("site_id"))) {
            return true;
        }
        JSONObject from = server.find("groups", "ids", product.getString("site_id"));
        JSONObject to = server.find("groups", "ids", gid);
        return isTrue(product.getString("is_synchronize")) && from != null && to != null
                && from.getString("user_id").equals(to.getString("user_id"));
    }

    static boolean isTrue(String flag) {
        return "1".equals(flag) || "true".equals(flag);
    }

    static boolean onSale(JSONObject product) {
        return "1".equals(product.getString("state"));
    }

    /** What a community sells: its own goods on sale and the park goods recommended into it. */
    List<JSONObject> groupGoods(String gid) {
        return rows("products").stream()
                .filter(p -> onSale(p) && (own(gid, p) || relation(gid, p.getString("ids")) != null))
                .collect(Collectors.toList());
    }

    /** A product as the goods beans read it, seen from a group (may be empty) and a user. */
    JSONObject view(JSONObject product, String gid, String userId) {
        JSONObject v = new JSONObject(true);
        v.putAll(product);
        String id = product.getString("ids");
        JSONObject site = site(product.getString("site_id"));
        v.put("inventory", product.getIntValue("stock_quantity"));
        v.put("image", product.getString("showimg"));
        v.put("channelsite_id", product.getString("site_id"));
        v.put("title", site.getString("title"));
        v.put("show_img", site.getString("show_img"));
        JSONObject label = server.find("productLabels", "ids", product.getString("label"));
        v.put("label_name", label == null ? "" : label.getString("name"));
        v.put("label_img", label == null ? "" : label.getString("image"));
        JSONObject method = server.find("shippingMethods", "type", product.getString("shipping_method_type"));
        v.put("type_name", method == null ? "" : method.getString("type_name"));
        JSONObject relation = relation(gid, id);
        // 1: on sale and in stock, 0: sold out
        v.put("is_having", onSale(product) && product.getIntValue("stock_quantity") > 0 ? 1 : 0);
        if (relation != null) {
            v.put("is_sale", relation.getIntValue("is_sale"));
            v.put("is_best", relation.getIntValue("is_best"));
        }
        boolean follows = false;
        for (JSONObject row : rows("cgcr")) {
            follows |= gid.equals(gid(row.getString("group_id")))
                    && product.getString("site_id").equals(row.getString("channelsite_id"));
        }
        v.put("is_follow", follows ? 1 : 0);
        boolean collected = false;
        for (JSONObject row : rows("collects")) {
            collected |= id.equals(row.getString("collect_id")) && row.getString("user_id").equals(userId);
        }
        v.put("is_collect", collected ? 1 : 0);
        List<JSONObject> evaluates = evaluatesOf(id);
        v.put("grade", evaluates.isEmpty() ? 0
                : Math.round(evaluates.stream().mapToInt(e -> e.getIntValue("product_star")).average().getAsDouble()));
        return v;
    }

    List<JSONObject> evaluatesOf(String productId) {
        return rows("evaluates").stream().filter(e -> productId.equals(e.getString("product_id")))
                .collect(Collectors.toList());
    }

    /** The message the app sends into the group chat for a recommended or new product, as a JSON string. */
    String message(JSONObject group, JSONObject product) {
        JSONObject message = new JSONObject(true);
        message.put("g_id", group == null ? "" : group.getString("g_id"));
        message.put("url", product.getString("ids"));
        message.put("title", product.getString("name"));
        message.put("send_time", product.getString("send_time"));
        message.put("image", product.getString("showimg"));
        message.put("inventory", product.getIntValue("stock_quantity"));
        message.put("channelsite", site(product.getString("site_id")).getString("title"));
        return message.toJSONString();
    }

    // ---- home page and recommendations

    private JSONObject groupLabels(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        String gid = group.getString("ids");
        JSONObject info = new JSONObject(true);
        for (String field : new String[]{"name", "phone", "address", "image", "ids", "g_id", "group_type", "community_id"}) {
            info.put(field, group.getString(field));
        }
        info.put("group_name", group.getString("name"));
        for (Object member : group.getJSONArray("members")) {
            if (((JSONObject) member).getString("user_id").equals(p.get("__u"))) {
                info.put("unit", ((JSONObject) member).getString("unit"));
            }
        }
        Map<String, JSONObject> labels = new LinkedHashMap<>();
        for (JSONObject product : groupGoods(gid)) {
            JSONObject label = server.find("productLabels", "ids", product.getString("label"));
            if (label != null) {
                JSONObject entry = new JSONObject(true);
                entry.put("name", label.getString("name"));
                entry.put("label_img", label.getString("image"));
                entry.put("ids", label.getString("ids"));
                entry.put("sort", label.getIntValue("sort"));
                labels.put(label.getString("ids"), entry);
            }
        }
        List<JSONObject> labelList = new ArrayList<>(labels.values());
        labelList.sort(Comparator.comparingInt(l -> l.getIntValue("sort")));
        JSONObject data = new JSONObject(true);
        data.put("group", info);
        data.put("labelList", labelList);
        return ok("获取成功", data);
    }

    private JSONObject productsByLabel(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        String label = p.get("label_id");
        List<JSONObject> all = groupGoods(gid).stream()
                .filter(g -> label == null || label.isEmpty() || label.equals(g.getString("label")))
                .map(g -> view(g, gid, p.get("__u")))
                .sorted(Comparator.comparingInt(g -> -g.getIntValue("is_best")))
                .collect(Collectors.toList());
        int size = Math.max(number(p.get("page_size"), 10), 1);
        int index = Math.max(number(p.get("page_index"), 1), 1);
        int pages = (all.size() + size - 1) / size;
        JSONObject data = new JSONObject(true);
        data.put("firstPage", index == 1);
        data.put("lastPage", index >= pages);
        data.put("pageNumber", index);
        data.put("pageSize", size);
        data.put("totalPage", pages);
        data.put("totalRow", all.size());
        data.put("list", page(all, "" + index, "" + size));
        return ok("获取成功", data);
    }

    private JSONObject recommend(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        JSONObject product = product(p.get("products_id"));
        if (group == null || product == null) {
            return fail(group == null ? "社群不存在" : "商品不存在");
        }
        JSONObject relation = relation(group.getString("ids"), product.getString("ids"));
        if (relation == null) {
            relation = new JSONObject(true);
            relation.put("group_id", group.getString("ids"));
            relation.put("product_id", product.getString("ids"));
            relation.put("add_time", now());
            server.table("groupProducts").add(relation);
        }
        relation.put("is_sale", p.getOrDefault("is_sale", "0"));
        relation.put("is_best", p.getOrDefault("is_best", "0"));
        return ok("推荐成功", message(group, product));
    }

    private JSONObject revoke(Map<String, String> p) {
        JSONObject relation = relation(gid(p.get("group_id")), String.valueOf(p.get("product_id")));
        if (relation == null) {
            return fail("该商品未推荐");
        }
        server.table("groupProducts").remove(relation);
        return ok("撤回成功", null);
    }

    /** The goods on sale of the parks siteIds names (comma-separated), or of all parks when it is null. */
    private List<JSONObject> parkProducts(String siteIds) {
        return rows("products").stream()
                .filter(g -> onSale(g) && g.getIntValue("is_upload") == 0 && (siteIds == null || idList(siteIds).contains(g.getString("site_id"))))
                .collect(Collectors.toList());
    }

    /** A row of a list the manager recommends goods from: is_upload is there only for goods recommended into the group. */
    private JSONObject recommendRow(JSONObject product, String gid, String userId) {
        JSONObject row = view(product, gid, userId);
        if (relation(gid, product.getString("ids")) == null) {
            row.remove("is_upload");
        }
        return row;
    }

    /** The goods of the parks that supply the group. */
    private JSONObject parkGoods(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        return ok("获取成功", parkProducts(null).stream().map(g -> recommendRow(g, gid, p.get("__u")))
                .filter(g -> g.getIntValue("is_follow") == 1).collect(Collectors.toList()));
    }

    /** A park's goods on sale, by label. */
    private JSONObject siteGoods(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        Map<String, JSONObject> byLabel = new LinkedHashMap<>();
        for (JSONObject product : parkProducts(p.get("site_id"))) {
            JSONObject v = recommendRow(product, gid, p.get("__u"));
            JSONObject entry = byLabel.get(v.getString("label_name"));
            if (entry == null) {
                entry = new JSONObject(true);
                entry.put("name", v.getString("label_name"));
                entry.put("label_img", v.getString("label_img"));
                entry.put("list", new JSONArray());
                byLabel.put(v.getString("label_name"), entry);
            }
            entry.getJSONArray("list").add(v);
        }
        return ok("获取成功", new ArrayList<>(byLabel.values()));
    }

    /** Recommends all of a park's goods into the group; either parameter may name the park. */
    private JSONObject recommendSite(Map<String, String> p) {
        String first = p.get("group_id");
        String second = p.get("channel_id");
        boolean firstIsPark = !parkProducts(first).isEmpty();
        JSONObject group = group(firstIsPark ? second : first);
        List<JSONObject> goods = parkProducts(firstIsPark ? first : second);
        if (group == null || goods.isEmpty()) {
            return fail(group == null ? "社群不存在" : "该园区暂无商品");
        }
        for (JSONObject product : goods) {
            if (relation(group.getString("ids"), product.getString("ids")) == null) {
                JSONObject relation = new JSONObject(true);
                relation.put("group_id", group.getString("ids"));
                relation.put("product_id", product.getString("ids"));
                relation.put("is_sale", "0");
                relation.put("is_best", "0");
                relation.put("add_time", now());
                server.table("groupProducts").add(relation);
            }
        }
        return ok("推荐成功", goods.size());
    }

    /** The detail; a logged-in user's view of it is kept as a browse record. */
    private JSONObject productInfo(Map<String, String> p) {
        JSONObject product = product(p.get("product_ids"));
        if (product == null) {
            return fail("商品不存在");
        }
        String userId = p.get("__u");
        if (server.find("users", "ids", userId) != null) {
            server.table("browseRecords").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && product.getString("ids").equals(((JSONObject) o).getString("product_id")));
            JSONObject record = new JSONObject(true);
            record.put("ids", server.nextId("browseRecords"));
            record.put("user_id", userId);
            record.put("product_id", product.getString("ids"));
            record.put("add_time", now());
            server.table("browseRecords").add(0, record);
        }
        return ok("获取成功", view(product, gid(p.get("group_id")), userId));
    }

    // ---- search

    /** A manager searches all park goods and the community's own; a resident what the community sells. */
    private JSONObject search(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        String keywords = p.getOrDefault("keywords", "");
        List<JSONObject> goods = "1".equals(p.get("is_manager"))
                ? rows("products").stream().filter(g -> onSale(g) && (g.getIntValue("is_upload") == 0 || own(gid, g)))
                .collect(Collectors.toList())
                : groupGoods(gid);
        JSONArray found = new JSONArray();
        for (JSONObject product : goods) {
            if (product.getString("name").contains(keywords)) {
                JSONObject entry = new JSONObject(true);
                for (String field : new String[]{"ids", "name", "showimg", "shopprice", "unit", "send_time", "site_id"}) {
                    entry.put(field, product.getString(field));
                }
                boolean recommended = relation(gid, product.getString("ids")) != null;
                if (recommended) {
                    entry.put("is_upload", product.getIntValue("is_upload"));
                }
                entry.put("is_cancle", recommended ? 1 : 0);
                found.add(entry);
            }
        }
        return ok("获取成功", found);
    }

    private JSONObject saveSearch(Map<String, String> p) {
        String keywords = p.get("keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return fail("搜索内容不能为空");
        }
        String userId = p.get("__u");
        String gid = gid(p.get("group_id"));
        server.table("searchRecords").removeIf(o -> isSearchOf((JSONObject) o, userId, gid)
                && keywords.equals(((JSONObject) o).getString("select_content")));
        JSONObject record = new JSONObject(true);
        record.put("ids", server.nextId("searchRecords"));
        record.put("user_id", userId);
        record.put("group_id", gid);
        record.put("select_content", keywords);
        record.put("add_time", now());
        server.table("searchRecords").add(0, record);
        return ok("保存成功", null);
    }

    private static boolean isSearchOf(JSONObject record, String userId, String gid) {
        return record.getString("user_id").equals(userId) && gid.equals(record.getString("group_id"));
    }

    private JSONObject searchHistory(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        return ok("获取成功", rows("searchRecords").stream().filter(r -> isSearchOf(r, p.get("__u"), gid))
                .collect(Collectors.toList()));
    }

    // ---- labels

    List<JSONObject> labelsOf(String siteId) {
        return rows("productLabels").stream().filter(l -> siteId.equals(l.getString("site_id")))
                .sorted(Comparator.comparingInt(l -> l.getIntValue("sort"))).collect(Collectors.toList());
    }

    private JSONObject labels(Map<String, String> p) {
        return ok("获取成功", labelsOf(gid(p.get("site_id"))));
    }

    private JSONObject saveLabel(Map<String, String> p) {
        String name = p.get("name");
        String siteId = gid(p.get("site_id"));
        if (name == null || name.trim().isEmpty()) {
            return fail("分类名称不能为空");
        }
        for (JSONObject label : labelsOf(siteId)) {
            if (name.equals(label.getString("name")) && !label.getString("ids").equals(p.get("ids"))) {
                return fail("分类名称已存在");
            }
        }
        JSONObject label = server.find("productLabels", "ids", p.get("ids"));
        if (label == null) {
            label = new JSONObject(true);
            label.put("ids", server.nextId("productLabels"));
            label.put("site_id", siteId);
            label.put("image", "");
            label.put("sort", labelsOf(siteId).size() + 1);
            label.put("add_time", now());
            server.table("productLabels").add(label);
        }
        label.put("name", name);
        return ok("保存成功", label.getString("ids"));
    }

    private JSONObject deleteLabel(Map<String, String> p) {
        JSONObject label = server.find("productLabels", "ids", p.get("label_id"));
        if (label == null) {
            return fail("分类不存在");
        }
        server.table("productLabels").remove(label);
        return ok("删除成功", null);
    }

    // ---- a community's own goods (manager)

    /** 1 when the group's manager runs only this community, so there is nothing to synchronize to. */
    private JSONObject isSingle(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        long count = rows("groups").stream().filter(g -> group.getString("user_id").equals(g.getString("user_id"))).count();
        return ok("获取成功", count == 1 ? 1 : 0);
    }

    private JSONObject saveProduct(Map<String, String> p) {
        JSONObject group = group(p.get("group_id"));
        if (group == null) {
            return fail("社群不存在");
        }
        if (p.get("name") == null || p.get("name").trim().isEmpty()) {
            return fail("商品名称不能为空");
        }
        try {
            Double.parseDouble(p.get("shopprice"));
        } catch (RuntimeException e) {
            return fail("请输入正确的价格");
        }
        JSONObject product;
        if (p.containsKey("ids")) {
            product = product(p.get("ids"));
            if (product == null || !own(group.getString("ids"), product)) {
                return fail("商品不存在");
            }
        } else {
            product = new JSONObject(true);
            product.put("ids", server.nextId("products"));
            product.put("site_id", group.getString("ids"));
            product.put("is_upload", 1);
            product.put("zealot_proportion", 0);
            product.put("add_time", now());
            server.table("products").add(product);
        }
        for (String field : new String[]{"name", "subtitle", "shopprice", "marketprice", "unit", "showimg", "description",
                "label", "state", "is_limit", "is_series", "send_time", "arrive_time", "send_week", "have_festival",
                "is_best", "is_sale", "type", "is_synchronize"}) {
            if (p.containsKey(field)) {
                product.put(field, p.get(field));
            }
        }
        product.put("is_series", isTrue(p.get("is_series")) ? "1" : "0");
        product.put("stock_quantity", number(p.get("stock_quantity"), 0));
        product.put("number", number(p.get("number"), 0));
        product.put("shipping_method_type", number(p.get("shipping_method_type"), 1));
        return ok("保存成功", message(group, product));
    }

    private JSONObject ownGoods(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        JSONArray list = new JSONArray();
        for (JSONObject product : rows("products")) {
            if (own(gid, product) && p.getOrDefault("state", "").equals(product.getString("state"))) {
                list.add(view(product, gid, p.get("__u")));
            }
        }
        JSONObject sync = server.find("productSync", "group_id", gid);
        JSONObject data = new JSONObject(true);
        data.put("is_synchronize", sync == null ? 0 : sync.getIntValue("is_synchronize"));
        data.put("list", list);
        return ok("获取成功", data);
    }

    private JSONObject setState(Map<String, String> p, String state) {
        List<JSONObject> products = new ArrayList<>();
        for (String id : idList(p.get("product_ids"))) {
            JSONObject product = product(id);
            if (product == null) {
                return fail("商品不存在");
            }
            products.add(product);
        }
        if (products.isEmpty()) {
            return fail("请选择商品");
        }
        products.forEach(product -> product.put("state", state));
        return ok("1".equals(state) ? "上架成功" : "下架成功", null);
    }

    private JSONObject deleteProducts(Map<String, String> p) {
        List<String> ids = idList(p.get("product_ids"));
        if (!server.table("products").removeIf(o -> ids.contains(((JSONObject) o).getString("ids")))) {
            return fail("商品不存在");
        }
        server.table("groupProducts").removeIf(o -> ids.contains(((JSONObject) o).getString("product_id")));
        return ok("删除成功", null);
    }

    /** Sets whether the community's own goods are shown in the manager's other communities too. */
    private JSONObject synchronize(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        String flag = isTrue(p.get("is_synchronize")) ? "1" : "0";
        JSONObject sync = server.find("productSync", "group_id", gid);
        if (sync == null) {
            sync = new JSONObject(true);
            sync.put("group_id", gid);
            server.table("productSync").add(sync);
        }
        sync.put("is_synchronize", flag);
        for (JSONObject product : rows("products")) {
            if (gid.equals(product.getString("site_id")) && product.getIntValue("is_upload") == 1) {
                product.put("is_synchronize", flag);
            }
        }
        return ok("设置成功", null);
    }

    // ---- goods commission settings

    JSONObject divide(String gid) {
        JSONObject divide = server.find("groupDivides", "group_id", gid);
        if (divide == null) {
            divide = new JSONObject(true);
            divide.put("ids", "");
            divide.put("group_id", gid);
            for (String kind : new String[]{"site", "group"}) {
                for (String share : new String[]{"first", "second", "prim", "send"}) {
                    divide.put(kind + "_product_" + share + "_proportion", 0);
                }
            }
            divide.put("is_sync_site", 0);
            divide.put("is_sync_group", 0);
        }
        return divide;
    }

    private JSONObject groupDivide(Map<String, String> p) {
        return ok("获取成功", divide(gid(p.get("group_id"))));
    }

    private JSONObject saveGroupDivide(Map<String, String> p) {
        JSONObject divide = divide(gid(p.get("group_id")));
        Map<String, Integer> shares = new LinkedHashMap<>();
        for (String kind : new String[]{"site", "group"}) {
            int sum = 0;
            for (String share : new String[]{"first", "second", "prim", "send"}) {
                String field = kind + "_product_" + share + "_proportion";
                int value = number(p.get(field), -1);
                if (value < 0) {
                    return fail("请输入正确的比例");
                }
                shares.put(field, value);
                sum += value;
            }
            if (sum > 100) {
                return fail("比例之和不能超过100%");
            }
        }
        divide.putAll(shares);
        divide.put("is_sync_site", number(p.get("is_sync_site"), 0));
        divide.put("is_sync_group", number(p.get("is_sync_group"), 0));
        if (divide.getString("ids").isEmpty()) {
            divide.put("ids", server.nextId("groupDivides"));
            divide.put("add_time", now());
            server.table("groupDivides").add(divide);
        }
        return ok("保存成功", null);
    }

    private JSONObject banners(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        return ok("获取成功", rows("banners").stream()
                .filter(b -> b.getIntValue("status") == 1 && ("0".equals(b.getString("group_id")) || gid.equals(b.getString("group_id"))))
                .sorted(Comparator.comparingInt(b -> b.getIntValue("sort"))).collect(Collectors.toList()));
    }

    // ---- collections and browse records

    private JSONObject collect(Map<String, String> p) {
        String userId = p.get("user_id");
        if (product(p.get("collect_id")) == null) {
            return fail("商品不存在");
        }
        for (JSONObject row : rows("collects")) {
            if (row.getString("user_id").equals(userId) && row.getString("collect_id").equals(p.get("collect_id"))) {
                return fail("已收藏");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("ids", server.nextId("collects"));
        row.put("user_id", userId);
        row.put("collect_id", p.get("collect_id"));
        row.put("type", p.getOrDefault("type", "1"));
        row.put("add_time", now());
        server.table("collects").add(0, row);
        return ok("收藏成功", null);
    }

    /** collect_id names the product, or the collection row. */
    private JSONObject uncollect(Map<String, String> p) {
        String id = p.get("collect_id");
        boolean removed = server.table("collects").removeIf(o -> ((JSONObject) o).getString("user_id").equals(p.get("user_id"))
                && (((JSONObject) o).getString("collect_id").equals(id) || ((JSONObject) o).getString("ids").equals(id)));
        return removed ? ok("取消收藏成功", null) : fail("未收藏该商品");
    }

    /** A collected or browsed product as the lists show it, ids and all. */
    private JSONObject listed(JSONObject row, String productId) {
        JSONObject product = product(productId);
        JSONObject entry = new JSONObject(true);
        if (product != null) {
            entry.putAll(product);
        }
        entry.putAll(row);
        entry.put("state", product == null ? 0 : product.getIntValue("state"));
        entry.put("is_lose_efficacy", product == null || !onSale(product) ? 1 : 0);
        entry.put("is_having", product != null && product.getIntValue("stock_quantity") > 0 ? 1 : 0);
        return entry;
    }

    private JSONObject collections(Map<String, String> p) {
        return ok("获取成功", rows("collects").stream()
                .filter(c -> c.getString("user_id").equals(p.get("user_id")) && c.getString("type").equals(p.get("type")))
                .map(c -> listed(c, c.getString("collect_id"))).collect(Collectors.toList()));
    }

    /** Newest first; ids is the product's, which the list opens. */
    private JSONObject browseRecords(Map<String, String> p) {
        List<JSONObject> mine = rows("browseRecords").stream().filter(r -> r.getString("user_id").equals(p.get("user_id")))
                .map(r -> {
                    JSONObject entry = listed(r, r.getString("product_id"));
                    entry.put("ids", r.getString("product_id"));
                    return entry;
                }).collect(Collectors.toList());
        return ok("获取成功", page(mine, p.get("pageNum"), p.get("pageSize")));
    }

    private JSONObject deleteBrowseRecords(Map<String, String> p) {
        server.table("browseRecords").removeIf(o -> ((JSONObject) o).getString("user_id").equals(p.get("user_id")));
        return ok("清空成功", null);
    }

    // ---- appraisals

    /** The buyer of an order awaiting appraisal rates one of its products; when all are rated it is done. */
    private JSONObject saveEvaluate(Map<String, String> p) {
        JSONObject order = OrderEndpoints.order(server, p.get("order_id"));
        String userId = p.get("user_id");
        if (order == null || !order.getString("user_id").equals(userId) || order.getIntValue("order_status") != 5) {
            return fail("该订单不能评价");
        }
        List<String> products = order.getJSONArray("vorderauxiliary").stream()
                .map(l -> ((JSONObject) l).getString("product_id")).collect(Collectors.toList());
        if (!products.contains(p.get("product_id"))) {
            return fail("该订单没有此商品");
        }
        if (p.get("content") == null || p.get("content").trim().isEmpty()) {
            return fail("评价内容不能为空");
        }
        JSONObject evaluate = new JSONObject(true);
        evaluate.put("ids", server.nextId("evaluates"));
        evaluate.put("user_id", userId);
        evaluate.put("product_id", p.get("product_id"));
        evaluate.put("order_id", order.getString("order_id"));
        evaluate.put("content", p.get("content"));
        evaluate.put("image", idList(p.get("image")));
        for (String star : new String[]{"product_star", "channel_star", "enthusiast_star", "logistics_star"}) {
            evaluate.put(star, number(p.get(star), 5));
        }
        evaluate.put("anwser", "");
        evaluate.put("state", 1);
        evaluate.put("add_time", now());
        server.table("evaluates").add(0, evaluate);
        boolean allRated = products.stream().allMatch(id -> evaluatesOf(id).stream()
                .anyMatch(e -> order.getString("order_id").equals(e.getString("order_id"))));
        if (allRated) {
            order.put("order_status", 10);
        }
        return ok("评价成功", null);
    }

    /** An appraisal with its writer and product, as the appraisal beans read it. */
    private JSONObject evaluateView(JSONObject evaluate) {
        JSONObject entry = new JSONObject(true);
        JSONObject product = product(evaluate.getString("product_id"));
        if (product != null) {
            entry.putAll(view(product, "", ""));
        }
        entry.putAll(evaluate);
        JSONObject user = server.find("users", "ids", evaluate.getString("user_id"));
        entry.put("nick_name", user == null ? "" : user.getString("nick_name"));
        entry.put("avatar", user == null ? "" : user.getString("avatar"));
        return entry;
    }

    private JSONObject myEvaluates(Map<String, String> p) {
        return ok("获取成功", rows("evaluates").stream().filter(e -> e.getString("user_id").equals(p.get("user_id")))
                .map(this::evaluateView).collect(Collectors.toList()));
    }

    private JSONObject deleteEvaluate(Map<String, String> p) {
        boolean removed = server.table("evaluates").removeIf(o -> ((JSONObject) o).getString("ids").equals(p.get("ids")));
        return removed ? ok("删除成功", null) : fail("评价不存在");
    }

    private JSONObject productEvaluates(Map<String, String> p) {
        List<JSONObject> all = evaluatesOf(p.get("product_id")).stream().map(this::evaluateView).collect(Collectors.toList());
        int size = Math.max(number(p.get("pageSize"), 10), 1);
        JSONObject data = new JSONObject(true);
        data.put("total", all.size());
        data.put("pages", (all.size() + size - 1) / size);
        data.put("list", page(all, p.get("pageNum"), "" + size));
        return ok("获取成功", data);
    }

    /**
     * Appraisals of what a community sells: product_type 0 park goods, 1 its own goods; evaluate_type 1 good
     * (3 stars or more), 0 bad, absent all.
     */
    private JSONObject groupEvaluates(Map<String, String> p) {
        String gid = gid(p.get("group_id"));
        String kind = p.get("evaluate_type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject evaluate : rows("evaluates")) {
            JSONObject product = product(evaluate.getString("product_id"));
            boolean good = evaluate.getIntValue("product_star") >= 3;
            if (product != null && ("1".equals(p.get("product_type")) ? own(gid, product)
                    : product.getIntValue("is_upload") == 0 && relation(gid, product.getString("ids")) != null)
                    && (kind == null || kind.equals(good ? "1" : "0"))) {
                found.add(evaluateView(evaluate));
            }
        }
        return ok("获取成功", page(found, p.get("page_num"), p.get("page_size")));
    }

    private JSONObject answer(Map<String, String> p) {
        JSONObject evaluate = server.find("evaluates", "ids", p.get("evaluate_id"));
        if (evaluate == null) {
            return fail("评价不存在");
        }
        if (p.get("anwser") == null || p.get("anwser").trim().isEmpty()) {
            return fail("回复内容不能为空");
        }
        evaluate.put("anwser", p.get("anwser"));
        return ok("回复成功", null);
    }
}
