package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Points and the points shop.
 * <p>
 * Collections: {@code userScores} (user_id, total_score = all points earned, last_score = points
 * left to spend, reset_score_); {@code bonusDetails} (user_id, name, scores (+ earned, − spent),
 * flag, bonus_oper_, create_time); {@code integrals} (the earning rules); {@code integralLevs}
 * (the levels); {@code commodities} (name, descr, img, img_small, rewards = points per piece,
 * pub_status 1 on sale / 0 expired / 2 removed, style 1 new / 2 special, type = category id,
 * change_nums, lev_score_from_, lev_title_); {@code commodityTypes} (id, name, sort);
 * {@code commodityImgs} (the banner: commodity_id, img); {@code commodityChanges} (the exchange
 * records: user_id, commodity_id, nums, change_rewards, cell, address, change_time, with the
 * commodity's name, image and unit points).
 * <p>
 * An exchange is checked here too: the product must be on sale, 1–10 pieces, and the points left
 * must cover nums × rewards (the price is taken from the product, not from the app); the points are
 * then taken and the exchange recorded.
 */
public final class Shop implements Module {

    static final String SCORES = "userScores";
    static final String BONUS = "bonusDetails";
    static final String COMMODITIES = "commodities";
    static final String TYPES = "commodityTypes";
    static final String IMAGES = "commodityImgs";
    static final String CHANGES = "commodityChanges";

    @Override
    public void register(RouteTable t) {
        t.add(17000, "/v3/integral/integral_getIntegral", Op.list("integrals").sort("id", false).key("integralList").env(Envelope.ROOT));
        t.add(17000, "/v3/integral/integral_getIntegralLevs", Op.list("integralLevs").sort("score_from", false).key("integralLevList").env(Envelope.ROOT));
        t.add(17000, "/v3/shop/shop_userScore", this::userScore);
        t.add(17000, "/v3/shop/shop_bonusDetail",
                Op.list(BONUS).owner("user_id").sort("create_time", true).page(Paging.legacy("bonusDetailList")).env(Envelope.ROOT));
        t.add(17000, "/v3/shop/shop_indexShop", this::index);
        t.add(17000, "/v3/shop/shop_shopType", this::types);
        t.add(17000, "/v3/shop/shop_commodityList",
                Op.list(COMMODITIES).eq("style").eq("type").where((r, c) -> onSale(c)).sort("id", true)
                        .page(Paging.legacy("commodityList")).env(Envelope.ROOT));
        t.add(17000, "/v3/shop/shop_commodityDetail", Op.get(COMMODITIES).env(Envelope.ROOT));
        t.add(17000, "/v3/shop/shop_saveChange", this::exchange);
        t.add(17000, "/v3/shop/shop_commodityChange",
                Op.list(CHANGES).owner("user_id").sort("change_time", true).page(Paging.legacy("changeList")).env(Envelope.ROOT));
        t.add(17000, "/v3/shop/shop_delChange", this::deleteChanges);
    }

    private static boolean onSale(JsonObject c) {
        return "1".equals(Json.str(c, "pub_status"));
    }

    /** The caller's score record; one with no points is made when there is none. */
    static JsonObject score(String userId) {
        JsonObject s = Server.store().first(SCORES, "user_id", userId);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("user_id", userId);
            s.addProperty("total_score", 0);
            s.addProperty("last_score", 0);
            s.addProperty("reset_score_", 0);
            Server.store().insert(SCORES, s);
        }
        return s;
    }

    private Reply userScore(Request r) {
        String caller = r.userId();
        if (caller == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        return Envelope.ROOT.ok(score(caller).deepCopy());
    }

    private Reply index(Request r) {
        List<JsonObject> onSale = Server.store().find(COMMODITIES, Shop::onSale);
        onSale.sort((a, b) -> Long.compare(Personal.num(b, "id") > 0 ? (long) Personal.num(b, "id") : 0,
                Personal.num(a, "id") > 0 ? (long) Personal.num(a, "id") : 0));
        JsonArray news = new JsonArray();
        JsonArray specials = new JsonArray();
        for (JsonObject c : onSale) {
            if ("1".equals(Json.str(c, "style"))) {
                news.add(c.deepCopy());
            } else if ("2".equals(Json.str(c, "style"))) {
                specials.add(c.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("bigImageList", Json.array(Server.store().all(IMAGES)));
        o.add("newCommodities", news);
        o.add("specialCommodities", specials);
        return Envelope.ROOT.ok(o);
    }

    private Reply types(Request r) {
        List<JsonObject> types = new ArrayList<>(Server.store().all(TYPES));
        types.sort((a, b) -> Double.compare(Personal.num(a, "sort"), Personal.num(b, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            JsonObject o = t.deepCopy();
            String id = Json.str(t, "id");
            o.add("commodityData", Json.array(Server.store().find(COMMODITIES, c -> onSale(c) && id.equals(Json.str(c, "type")))));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("typeList", list);
        return Envelope.ROOT.ok(o);
    }

    /** Exchanges points for nums pieces of a product, if it is on sale and the points left cover it. */
    private Reply exchange(Request r) {
        String caller = r.userId();
        if (caller == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        JsonObject c = Server.store().get(COMMODITIES, r.first("commodity_id"));
        if (c == null || !onSale(c)) {
            return Envelope.ROOT.fail("商品已过期或下架");
        }
        int nums = r.intParam(0, "nums");
        if (nums < 1 || nums > 10) {
            return Envelope.ROOT.fail("兑换数量为1到10件");
        }
        if (r.first("cell") == null || r.first("address") == null) {
            return Envelope.ROOT.fail("请填写手机号和地址");
        }
        String id = r.first("id");
        if (id != null && Server.store().get(CHANGES, id) != null) {
            return Envelope.ROOT.fail("该兑换已提交");
        }
        int total = nums * Json.integer(c, "rewards", 0);
        JsonObject s = score(caller);
        int left = Json.integer(s, "last_score", 0);
        if (left < total) {
            return Envelope.ROOT.fail("积分不足");
        }
        s.addProperty("last_score", left - total);
        c.addProperty("change_nums", Json.integer(c, "change_nums", 0) + nums);

        JsonObject change = new JsonObject();
        if (id != null) {
            change.addProperty("id", id);
        }
        change.addProperty("user_id", caller);
        change.addProperty("commodity_id", Json.str(c, "id"));
        change.addProperty("commodity_name_", Json.str(c, "name"));
        change.addProperty("commodity_img_", Json.str(c, "img_small"));
        change.addProperty("commodity_rewards_", Json.str(c, "rewards"));
        change.addProperty("nums", nums);
        change.addProperty("change_rewards", total);
        change.addProperty("cell", r.first("cell"));
        change.addProperty("address", r.first("address"));
        change.addProperty("change_time", Op.now());
        Server.store().insert(CHANGES, change);

        JsonObject bonus = new JsonObject();
        bonus.addProperty("user_id", caller);
        bonus.addProperty("name", Json.str(c, "name"));
        bonus.addProperty("scores", -total);
        bonus.addProperty("flag", 0);
        bonus.addProperty("bonus_oper_", "积分兑换");
        bonus.addProperty("create_time", Op.now());
        Server.store().insert(BONUS, bonus);
        return Envelope.ROOT.ok(change.deepCopy());
    }

    /** Deletes the caller's exchange records named in commodity_ids (comma-separated record ids, or "all"). */
    private Reply deleteChanges(Request r) {
        String caller = r.userId();
        String ids = r.first("commodity_ids");
        if (caller == null || ids == null) {
            return Envelope.ROOT.fail("缺少参数");
        }
        Set<String> set = new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
        boolean all = "all".equals(ids);
        int n = Server.store().deleteWhere(CHANGES, c -> caller.equals(Json.str(c, "user_id")) && (all || set.contains(Json.str(c, "id"))));
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return Envelope.ROOT.ok(o);
    }
}
