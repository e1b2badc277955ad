package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre: my profile (name, company, signature, avatar), settings (storage, privacy,
 * notices), my messages (read, mark read, clear), my orders and their payment, the paid question
 * banks (an order is made per bank; payment never completes here) and the pay check before a paid
 * course.
 * <p>
 * Collections: {@code users}; {@code userMessages} (user_id, status "0" unread / "1" read, t_title_,
 * t_content_, t_type_, t_create_time_, …); {@code externalUnits} (name); {@code orders} (user_id,
 * out_trade_no, body, total_amount, trade_status WAIT_BUYER_PAY / TRADE_SUCCESS / TRADE_CLOSED,
 * resouce_type 1 class, 2 course, 3 bank, 4 renewal, resouce_id, gmt_create); {@code tikus} (the
 * question banks: name, price, and the fields of QuestionBank); {@code queTypes} (the bank types);
 * {@code queModules} (the practice modules, chapters of every bank: id, name, sort; a question's
 * {@code weidu_id} names its module).
 * A bank with a price above 0, or a course whose {@code price} is above 0, is open to a user only
 * once an order of theirs for it is paid (TRADE_SUCCESS).
 */
public final class Personal implements Module {

    static final String USERS = "users";
    static final String MESSAGES = "userMessages";
    static final String UNITS = "externalUnits";
    static final String ORDERS = "orders";
    static final String TIKUS = "tikus";
    static final String QUE_TYPES = "queTypes";
    static final String WAIT = "WAIT_BUYER_PAY";
    static final String PAID = "TRADE_SUCCESS";
    static final String CLOSED = "TRADE_CLOSED";

    /** The user fields the profile answers (never the password or the login name). */
    private static final String[] PROFILE = {"id", "name", "sex", "sign", "picture", "userlev", "externalunitiname_",
            "companyname_", "orgname_", "postname_", "share_cover_img", "is_share", "is_share_message", "is_message_rece",
            "is_exam_message", "save_path"};

    @Override
    public void register(RouteTable t) {
        t.add(17000, "/v3/user/user_queryUserInfoById", this::profile);
        t.add(17000, "/v3/user/user_toSetUserConfig", r -> setUser(r, Envelope.ROOT, "sign", "share_cover_img"));
        t.add(17000, "/v3/user/user_updateUserSettingMessage",
                r -> setUser(r, Envelope.ROOT, "is_share", "is_message_rece", "is_share_message", "is_exam_message"));
        t.add(17000, "/v3/user/user_updateUserSettingStorage", r -> setUser(r, Envelope.ROOT, "save_path"));
        t.add(17000, "/v3/user/user_updateUserHeadImg", this::headImage);
        t.add(17300, "/scTrainApiV3/user/updateUserName", r -> rename(r, "name"));
        t.add(17300, "/scTrainApiV3/user/updateUserExternalUniti", r -> rename(r, "externalunitiname_"));
        t.add(17300, "/scTrainApiV3/user/getExternalUnitiList",
                Op.list(UNITS).like("name", "name").sort("name", false)
                        .view(r -> {
                            r.addProperty("selected", false);
                            return r;
                        }));

        t.add(17000, "/v3/user/user_queryUserMessage",
                Op.list(MESSAGES).owner("user_id").sort("t_create_time_", true).page(Paging.legacy("userMessage")).env(Envelope.ROOT));
        t.add(17000, "/v3/user/user_updateUserMessage", this::readMessage);
        t.add(17000, "/v3/user/user_delUserMessage", this::clearMessages);

        t.add(17000, "/v3/orders/orders_queryUserOrders",
                Op.list(ORDERS).owner("user_id").sort("gmt_create", true).page(Paging.legacy("ordersList")).env(Envelope.ROOT));
        t.add(17000, "/v3/orders/orders_alipayOrder", this::alipayOrder);
        // The order calls whose path is missing from the code, told apart by their parameters.
        t.add(17000, "/v3", RouteTable.has("order_id", "order_type", "recoure_id"), this::cancelOrder);
        t.add(17000, "/v3", r -> r.first("order_id") != null && r.first("pageNow") == null, this::order);
        t.add(17000, "/v3", r -> r.first("resource_id") != null && r.first("pageNow") == null, this::payStatus);
        t.add(17000, "/v3/payStatus/payStatus_isCheckLearnPay", this::payStatus);

        t.add(17000, "/v3/examtraining/examtraining_saveTikuOrderInfo", this::tikuOrder);
        t.add(17000, "/v3/examtraining/examtraining_queTypeAllList", Op.list(QUE_TYPES).sort("sort", false).key("queList").env(Envelope.ROOT));
        t.add(17000, "/v3/examtraining/queryUserQueType", this::userQueTypes);
        t.add(17300, "/scTrainApiV3/examtraining/queryUserQueType", this::userQueTypes);
        t.add(17300, "/scTrainApiV3/planquestionbank/getQueListByType", this::banks);
    }

    static double num(JsonObject o, String field) {
        String s = Json.str(o, field);
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject profileOf(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : PROFILE) {
            if (u.has(f)) {
                o.add(f, u.get(f));
            }
        }
        return o;
    }

    /** The caller, else the user named by id / userId / user_id. */
    private static JsonObject target(Request r) {
        JsonObject u = r.sessionUser();
        if (u == null) {
            u = Server.store().get(USERS, r.first("userId", "user_id", "id"));
        }
        return u;
    }

    private Reply profile(Request r) {
        JsonObject u = Server.store().get(USERS, r.first("userId", "user_id"));
        if (u == null) {
            u = r.sessionUser();
        }
        return u == null ? Envelope.ROOT.fail("用户不存在") : Envelope.ROOT.ok(profileOf(u));
    }

    private Reply setUser(Request r, Envelope env, String... fields) {
        JsonObject u = target(r);
        if (u == null) {
            return env.fail("请先登录");
        }
        for (String f : fields) {
            String v = r.param(f);
            if (v != null) {
                u.add(f, Json.value(v));
            }
        }
        return env.ok(profileOf(u));
    }

    private Reply rename(Request r, String field) {
        JsonObject u = r.sessionUser();
        if (u == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        String name = r.first("name");
        if (name == null) {
            return Envelope.SUCCESS_DATA.fail("名称不能为空");
        }
        u.addProperty(field, name);
        return Envelope.SUCCESS_DATA.ok(profileOf(u));
    }

    /** Keeps the uploaded picture and makes its address the user's avatar. */
    private Reply headImage(Request r) {
        JsonObject u = target(r);
        if (u == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        List<String> paths = new ArrayList<>();
        for (List<String> l : r.files.values()) {
            paths.addAll(l);
        }
        if (paths.isEmpty()) {
            return Envelope.ROOT.fail("没有上传图片");
        }
        u.addProperty("picture", "https://app.learning.example:17000" + paths.get(0));
        return Envelope.ROOT.ok(profileOf(u));
    }

    private Reply readMessage(Request r) {
        JsonObject m = Server.store().get(MESSAGES, r.first("id"));
        String caller = r.userId();
        if (m == null || (caller != null && !caller.equals(Json.str(m, "user_id")))) {
            return Envelope.ROOT.fail("消息不存在");
        }
        m.addProperty("status", "1");
        return Envelope.ROOT.ok(m);
    }

    private Reply clearMessages(Request r) {
        String caller = r.userId();
        if (caller == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        int n = Server.store().deleteWhere(MESSAGES, m -> caller.equals(Json.str(m, "user_id")));
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return Envelope.ROOT.ok(o);
    }

    /** The caller's order named by order_id, or null. */
    private static JsonObject myOrder(Request r) {
        JsonObject o = Server.store().get(ORDERS, r.first("order_id"));
        String caller = r.userId();
        if (o == null || (caller != null && !caller.equals(Json.str(o, "user_id")))) {
            return null;
        }
        return o;
    }

    /**
     * Order detail and "is it paid" share the parameters (order_id only): the answer is the order
     * with {@code status} = paid.
     */
    private Reply order(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return Envelope.ROOT.fail("订单不存在");
        }
        JsonObject a = o.deepCopy();
        a.addProperty("status", PAID.equals(Json.str(o, "trade_status")));
        return Envelope.ROOT.ok(a);
    }

    private Reply cancelOrder(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return Envelope.ROOT.fail("订单不存在");
        }
        if (!WAIT.equals(Json.str(o, "trade_status"))) {
            return Envelope.ROOT.fail("订单不可取消");
        }
        o.addProperty("trade_status", CLOSED);
        return Envelope.ROOT.ok(o.deepCopy());
    }

    /**
     * The order string handed to the payment SDK. Only an unpaid order gets one; the payment
     * itself is never confirmed here, so the order stays unpaid.
     */
    private Reply alipayOrder(Request r) {
        JsonObject o = myOrder(r);
        if (o == null || !WAIT.equals(Json.str(o, "trade_status"))) {
            return Envelope.ROOT.fail("订单不可支付");
        }
        return Reply.text("out_trade_no=" + Json.str(o, "out_trade_no") + "&total_amount=" + Json.str(o, "total_amount")
                + "&subject=" + Json.str(o, "body"));
    }

    private static boolean paid(String userId, String type, String resourceId) {
        return !Server.store().find(ORDERS, o -> userId != null && userId.equals(Json.str(o, "user_id"))
                && type.equals(Json.str(o, "resouce_type")) && resourceId.equals(Json.str(o, "resouce_id"))
                && PAID.equals(Json.str(o, "trade_status"))).isEmpty();
    }

    private static JsonObject openOrder(String userId, String type, String resourceId) {
        List<JsonObject> l = Server.store().find(ORDERS, o -> userId.equals(Json.str(o, "user_id"))
                && type.equals(Json.str(o, "resouce_type")) && resourceId.equals(Json.str(o, "resouce_id"))
                && WAIT.equals(Json.str(o, "trade_status")));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject newOrder(String userId, String type, String resourceId, String body, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("resouce_type", type);
        o.addProperty("resouce_id", resourceId);
        o.addProperty("body", body);
        o.addProperty("total_amount", amount);
        o.addProperty("trade_status", WAIT);
        o.addProperty("gmt_create", Op.now());
        o.addProperty("out_trade_no", "T" + System.currentTimeMillis() + Server.store().nextId(ORDERS));
        o.addProperty("giftWards_", 0);
        return Server.store().insert(ORDERS, o);
    }

    /**
     * pay_statu of a resource for the caller: "1" free or paid, "2" an unpaid order exists (its id
     * in order_id), "3" not bought yet.
     */
    private Reply payStatus(Request r) {
        String id = r.first("resource_id");
        JsonObject learn = Server.store().get("learns", id);
        String caller = r.userId();
        JsonObject a = new JsonObject();
        double price = learn == null ? 0 : num(learn, "price");
        if (price <= 0 || paid(caller, "2", id)) {
            a.addProperty("pay_statu", "1");
            a.addProperty("isHaveOrder_", 0);
        } else {
            JsonObject open = caller == null ? null : openOrder(caller, "2", id);
            a.addProperty("pay_statu", open != null ? "2" : "3");
            a.addProperty("isHaveOrder_", open != null ? 1 : 0);
            if (open != null) {
                a.addProperty("order_id", Json.str(open, "id"));
            }
        }
        return Envelope.ROOT.ok(a);
    }

    /**
     * Buying a question bank: flag "1" with the caller's unpaid order for it when there is one
     * (the app opens the order), else flag "2" with a new unpaid order (the app offers the payment
     * methods). A free or paid bank needs no order.
     */
    private Reply tikuOrder(Request r) {
        String caller = r.userId();
        if (caller == null) {
            return Envelope.ROOT.fail("请先登录");
        }
        JsonObject bank = Server.store().get(TIKUS, r.first("tiku_id"));
        if (bank == null) {
            return Envelope.ROOT.fail("题库不存在");
        }
        String id = Json.str(bank, "id");
        double price = num(bank, "price");
        if (price <= 0 || paid(caller, "3", id)) {
            return Envelope.ROOT.fail("该题库无需购买");
        }
        JsonObject a = new JsonObject();
        JsonObject order = openOrder(caller, "3", id);
        a.addProperty("flag", order != null ? "1" : "2");
        if (order == null) {
            order = newOrder(caller, "3", id, Json.str(bank, "name"), price);
        }
        a.add("order", order.deepCopy());
        return Envelope.ROOT.ok(a);
    }

    /** A bank with its per-user field ispay_: 1 open (free or paid), 2 to be bought. */
    private static JsonObject bankView(JsonObject b, String caller) {
        JsonObject v = b.deepCopy();
        boolean open = num(b, "price") <= 0 || paid(caller, "3", Json.str(b, "id"));
        v.addProperty("ispay_", open ? 1 : 2);
        return v;
    }

    /**
     * The question types recommended to the user (all but those marked recommend 0; recommend 1 in the
     * answer): the tabs whose banks getQueListByType lists. The others the user adds from queTypeAllList.
     * dicList: the practice modules, whose questions the chapter practice counts.
     */
    private Reply userQueTypes(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject q : Server.store().find(QUE_TYPES, q -> !"0".equals(Json.str(q, "recommend")))) {
            JsonObject s = q.deepCopy();
            s.addProperty("recommend", 1);
            s.addProperty("sortnum", Json.integer(q, "sort", 0));
            rows.add(s);
        }
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        d.add("dicList", Json.array(Server.store().all("queModules")));
        return Envelope.SUCCESS_DATA.ok(d);
    }

    private Reply banks(Request r) {
        String caller = r.userId();
        String type = r.first("type");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : Server.store().all(TIKUS)) {
            if (type == null || type.equals(Json.str(b, "type")) || type.equals(Json.str(b, "pid"))) {
                l.add(bankView(b, caller));
            }
        }
        return Envelope.SUCCESS_DATA.ok(Paging.records().build(l, r));
    }
}
