// Stand-in for the shop server's account, cart, order, info, area and upload endpoints (user/*, cart/*,
// order/*, info/*, area/*, upload/*): each reply is computed from ShopServer's state, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.ShopServer.in;
import static backend.ShopServer.newest;

/**
 * Imitates a shop server's buyer-facing HTTP endpoints by keeping all state as JSON records in the
 * ShopServer's db collections. register makes one BuyerApi per ShopServer and routes each path
 * through on(), which turns a thrown Fail into a failure reply whose msg is the Fail's code, such
 * as "-9" when no user is found or "-2" for a bad parameter. Handlers read parameters through v,
 * find the caller with user, and change the stored records in place, so later requests see those
 * changes. Money amounts are kept in integer cents. Orders move through numeric state strings:
 * unpaid -1, paid 1 or 2, shipped 3, received 8, commented 9, cancelled -2, and refund -3 or -4.
 */
final class BuyerApi {
    /** Order states whose money the store has received but not yet settled (paid, not received). */
    private static final String UNSETTLED = "1,2,3";
    private static final Random RANDOM = new Random();
    private static PrivateKey payKey;

    private final ShopServer s;

    private BuyerApi(ShopServer s) {
        this.s = s;
    }

    /** A refused request: its message is the reply's msg. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    static void register(ShopServer s) {
        BuyerApi b = new BuyerApi(s);
        b.on("area/getdata.json", q -> ShopServer.ok(s.db.getJSONArray("areas")));
        b.on("info/getserverarea.json", q -> ShopServer.ok(sorted(s.filter("serverAreas", a -> true), "cityPYFirst", false)));
        b.on("info/adbytypecode.json", q -> ShopServer.page(sorted(s.filter("ads", a -> same(q.p("typeCode"), a.get("adTypeCode"))
                && "1".equals(a.getString("state"))), "sort", false), q));
        b.on("info/feedback.json", b::feedback);
        b.on("user/sentsms.json", b::sendSms);
        b.on("user/loginapp.json", b::login);
        b.on("user/getuserinfo.json", q -> ShopServer.ok(b.userView(b.user(q))));
        b.on("user/updateuserinfo.json", b::updateUser);
        b.on("user/withdraw.json", b::withdraw);
        b.on("user/getaddress.json", q -> ShopServer.ok(b.mine("addresses", b.user(q))));
        b.on("user/addaddress.json", b::addAddress);
        b.on("user/setdefultaddress.json", b::setDefaultAddress);
        b.on("user/deladdress.json", b::delAddress);
        b.on("user/addmycollection.json", b::collect);
        b.on("user/delcollection.json", b::uncollect);
        b.on("user/getmycollections.json", b::collections);
        b.on("user/usercategorymsg.json", b::messageCategories);
        b.on("user/usermsg.json", b::messages);
        b.on("cart/addshoppingcart.json", b::addCart);
        b.on("cart/getcartlist.json", b::cartList);
        b.on("cart/updatecart.json", b::updateCart);
        b.on("cart/removecart.json", b::removeCart);
        b.on("order/add.json", q -> b.addOrder(q, null));
        b.on("order/addactivity.json", q -> b.addOrder(q, need(s.find("flashProducts", "id", v(q, "activityId")), "-2")));
        b.on("order/getorder.json", q -> ShopServer.page(newest(b.mine("orders", b.user(q)).stream()
                .filter(o -> in(v(q, "state"), o.get("orderState"))).collect(Collectors.toList())), q));
        b.on("order/orderdetail.json", q -> ShopServer.ok(b.order(q)));
        b.on("order/getorderstatistics.json", b::statistics);
        b.on("order/updateorderstate.json", b::updateOrder);
        b.on("order/updateorderinfo.json", b::updateOrder);
        b.on("order/deletebyorderid.json", b::deleteOrder);
        b.on("order/refunds.json", b::refund);
        b.on("order/addproductcomment.json", b::comment);
        b.on("order/payapp.json", q -> b.paySign(b.order(q).getString("payNo")));
        b.on("order/paynoapp.json", q -> b.paySign(v(q, "payNo")));
        b.on("order/getlogistics.json", b::logistics);
        b.on("upload/uploadindex.html", b::upload);
    }

    // ---- small helpers ----

    private void on(String path, ShopServer.Api api) {
        s.route(path, q -> {
            try {
                return api.call(q);
            } catch (Fail f) {
                return ShopServer.fail(f.getMessage());
            }
        });
    }

    private static <T> T need(T value, String msg) {
        if (value == null || Boolean.FALSE.equals(value)) throw new Fail(msg);
        return value;
    }

    /** A parameter, null when absent, empty or the text "null" (the app sends nulls as text). */
    private static String v(ShopServer.Req q, String k) {
        String x = q.p(k);
        return x == null || x.trim().isEmpty() || x.equals("null") ? null : x.trim();
    }

    private static boolean same(Object a, Object b) {
        return a != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static List<JSONObject> sorted(List<JSONObject> l, String key, boolean reversed) {
        Comparator<JSONObject> c = Comparator.comparing(o -> String.valueOf(o.get(key)));
        if (key.equals("createTime") || key.equals("sort")) c = Comparator.comparingLong(o -> o.getLongValue(key));
        l.sort(reversed ? c.reversed() : c);
        return l;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A new record in coll with a fresh id, the given fields and the creation time. */
    private JSONObject add(String coll, Object... kv) {
        JSONObject o = obj("id", String.valueOf(s.nextId()));
        o.putAll(obj(kv));
        o.put("createTime", System.currentTimeMillis());
        s.db.getJSONArray(coll).add(o);
        return o;
    }

    /** Yuan text to cents; null when not a number. */
    private static Integer cents(String yuan) {
        try {
            return (int) Math.round(Double.parseDouble(yuan) * 100);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JSONObject user(ShopServer.Req q) {
        return need(s.user(q), "-9");
    }

    /** The records of coll that belong to the user. */
    private List<JSONObject> mine(String coll, JSONObject user) {
        return s.filter(coll, o -> same(user.get("id"), o.get("userId")));
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    // ---- info ----

    private Object feedback(ShopServer.Req q) {
        JSONObject u = user(q);
        return ShopServer.ok(add("feedback", "userId", u.get("id"), "feedback", need(v(q, "feedback"), "-2")).get("id"));
    }

    // ---- account ----

    /** Issues a 6-digit code for the phone (the server log stands for the SMS). */
    private Object sendSms(ShopServer.Req q) {
        String phone = need(v(q, "phone"), "-2");
        need(phone.matches("1\\d{10}"), "-2");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.db.getJSONArray("sms").removeAll(s.filter("sms", m -> phone.equals(m.get("phone"))));
        add("sms", "phone", phone, "code", code);
        System.out.println("SMS to " + phone + ": " + code);
        return ShopServer.ok(null);
    }

    /** True when code is the one last sent to the phone within 10 minutes; the code is then used up. */
    private boolean codeOk(String phone, String code) {
        JSONObject m = s.find("sms", "phone", phone);
        boolean ok = m != null && code != null && code.equals(m.get("code"))
                && System.currentTimeMillis() - m.getLongValue("createTime") < 600000;
        if (ok) s.db.getJSONArray("sms").remove(m);
        return ok;
    }

    /**
     * Log-in by social id (an unknown id registers), by phone and password ("-2" when wrong), by phone and
     * code ("-3" for a wrong code; a new phone registers); phone, password and code together register
     * ("-2" for a wrong code, "-3" when the phone is taken). "-1" when no way is given.
     */
    private Object login(ShopServer.Req q) {
        for (String social : new String[]{"wechatUuid", "qqUuid", "weiboUuid"}) {
            String id = v(q, social);
            if (id == null) continue;
            JSONObject u = s.find("users", social, id);
            if (u == null) u = add("users", social, id, "niceName", v(q, "niceName"), "headImg", v(q, "headImg"), "integral", 0);
            return ShopServer.ok(userView(u));
        }
        String phone = need(v(q, "phone"), "-1"), pwd = v(q, "pwd"), code = v(q, "randomcode");
        JSONObject u = s.find("users", "phone", phone);
        if (pwd != null && code != null) {
            need(codeOk(phone, code), "-2");
            need(u == null, "-3");
            return ShopServer.ok(userView(newUser(phone, pwd)));
        }
        if (code != null) {
            need(codeOk(phone, code), "-3");
            return ShopServer.ok(userView(u != null ? u : newUser(phone, null)));
        }
        need(pwd, "-1");
        need(u != null && pwd.equals(u.getString("pwd")), "-2");
        return ShopServer.ok(userView(u));
    }

    private JSONObject newUser(String phone, String pwd) {
        return add("users", "phone", phone, "pwd", pwd, "name", phone, "niceName", phone, "integral", 0,
                "allIncome", 0, "surplusIncome", 0);
    }

    /** The user as UserInfo.UserBean reads it: without the password, with the store's unsettled income. */
    private JSONObject userView(JSONObject u) {
        JSONObject o = u.clone();
        o.remove("pwd");
        o.put("noSettlementIncome", s.filter("orders", r -> same(u.get("storeId"), r.get("storeId")) && in(UNSETTLED, r.get("orderState")))
                .stream().mapToInt(r -> r.getIntValue("payPrice")).sum());
        return o;
    }

    /** Profile (id, headImg, niceName, sex, birthDay) or bank card (userId, bankUserName, bankName, bankNo). */
    private Object updateUser(ShopServer.Req q) {
        JSONObject u = user(q);
        for (String k : new String[]{"headImg", "niceName", "sex", "birthDay", "bankUserName", "bankName", "bankNo"}) {
            if (v(q, k) != null) u.put(k, v(q, k));
        }
        return ShopServer.ok(userView(u));
    }

    /** Withdraws incomePriceStr yuan from the user's balance (surplusIncome, cents) to the bound card. */
    private Object withdraw(ShopServer.Req q) {
        JSONObject u = user(q);
        Integer amount = need(cents(v(q, "incomePriceStr")), "-2");
        need(u.get("bankNo") != null && amount > 0 && amount <= u.getIntValue("surplusIncome"), "-2");
        u.put("surplusIncome", u.getIntValue("surplusIncome") - amount);
        add("withdrawals", "userId", u.get("id"), "price", amount, "bankUserName", u.get("bankUserName"),
                "bankName", u.get("bankName"), "bankNo", u.get("bankNo"), "state", "-1");
        return ShopServer.ok(userView(u));
    }

    // ---- addresses ----

    private Object addAddress(ShopServer.Req q) {
        JSONObject u = user(q);
        boolean first = mine("addresses", u).isEmpty();
        JSONObject a = add("addresses", "userId", u.get("id"), "name", need(v(q, "name"), "-2"), "phone", need(v(q, "phone"), "-2"),
                "cityArea", need(v(q, "cityArea"), "-2"), "address", need(v(q, "address"), "-2"), "isDefault", first ? "Y" : "N");
        return ShopServer.ok(a.get("id"));
    }

    private JSONObject address(ShopServer.Req q, JSONObject u) {
        JSONObject a = need(s.find("addresses", "id", v(q, "id")), "-4");
        return need(same(u.get("id"), a.get("userId")) ? a : null, "-2");
    }

    /** isDefault "Y" makes the address the user's only default; "N" clears its flag. */
    private Object setDefaultAddress(ShopServer.Req q) {
        JSONObject u = user(q), a = address(q, u);
        boolean on = "Y".equals(v(q, "isDefault"));
        if (on) for (JSONObject o : mine("addresses", u)) o.put("isDefault", "N");
        a.put("isDefault", on ? "Y" : "N");
        return ShopServer.ok(null);
    }

    /** Deletes the address; when it was the default, the user's first remaining address becomes it. */
    private Object delAddress(ShopServer.Req q) {
        JSONObject u = user(q), a = address(q, u);
        s.db.getJSONArray("addresses").remove(a);
        List<JSONObject> rest = mine("addresses", u);
        if ("Y".equals(a.get("isDefault")) && !rest.isEmpty()) rest.get(0).put("isDefault", "Y");
        return ShopServer.ok(null);
    }

    // ---- collections (type 1 product, 2 store) ----

    private List<JSONObject> collected(ShopServer.Req q, JSONObject u) {
        return s.filter("collections", c -> same(u.get("id"), c.get("userId")) && same(v(q, "type"), c.get("type"))
                && same(v(q, "collectId"), c.get("collectId")));
    }

    private Object collect(ShopServer.Req q) {
        JSONObject u = user(q);
        need(v(q, "type") != null && in("1,2", v(q, "type")), "-2");
        need(s.find("1".equals(v(q, "type")) ? "products" : "stores", "id", v(q, "collectId")), "-2");
        if (collected(q, u).isEmpty()) add("collections", "userId", u.get("id"), "collectId", v(q, "collectId"), "type", v(q, "type"));
        return ShopServer.ok(null);
    }

    private Object uncollect(ShopServer.Req q) {
        s.db.getJSONArray("collections").removeAll(need(collected(q, user(q)), "-2"));
        return ShopServer.ok(null);
    }

    /** The user's collections of a type, newest first, with the product's or store's fields the list shows. */
    private Object collections(ShopServer.Req q) {
        JSONObject u = user(q);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newest(mine("collections", u))) {
            if (!same(v(q, "type"), c.get("type"))) continue;
            int num = s.filter("collections", x -> same(c.get("type"), x.get("type")) && same(c.get("collectId"), x.get("collectId"))).size();
            JSONObject row = obj("id", c.get("id"), "collectNum", num, "createTime", c.get("createTime"));
            JSONObject p = s.find("products", "id", c.get("collectId")), st = s.find("stores", "id", c.get("collectId"));
            if ("1".equals(c.get("type")) && p != null) {
                row.putAll(obj("productId", p.get("id"), "productName", p.get("name"), "productImage", p.get("productImage"),
                        "productPrice", p.get("price"), "storeId", p.get("storeId")));
            } else if ("2".equals(c.get("type")) && st != null) {
                row.putAll(obj("storeId", st.get("id"), "storeName", st.get("storeName"), "storeHeadImg", st.get("storeHeadImg"),
                        "storeLogo", st.get("storeHeadImg"), "cityArea", st.get("cityArea"), "brandName", st.get("storeName"),
                        "brandIntro", st.get("storeIntro")));
            } else {
                continue;
            }
            rows.add(row);
        }
        return ShopServer.page(rows, q);
    }

    // ---- messages (type 1 mall notices, 2 logistics; a message without userId is for everyone) ----

    private List<JSONObject> inbox(JSONObject u, Object type) {
        return newest(s.filter("messages", m -> same(type, m.get("type")) && (m.get("userId") == null || same(u.get("id"), m.get("userId")))));
    }

    private static boolean read(JSONObject m, JSONObject u) {
        return m.getJSONArray("readBy") != null && m.getJSONArray("readBy").contains(u.get("id"));
    }

    /** Each message category with its unread count and its newest message. */
    private Object messageCategories(ShopServer.Req q) {
        JSONObject u = user(q);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.filter("messageCategories", c -> true)) {
            List<JSONObject> box = inbox(u, c.get("type"));
            JSONObject last = box.isEmpty() ? new JSONObject() : box.get(0);
            out.add(obj("type", c.get("type"), "title", c.get("title"), "msg", last.get("title"), "createTime", last.getLongValue("createTime"),
                    "userId", u.get("id"), "unReadCount", box.stream().filter(m -> !read(m, u)).count()));
        }
        return ShopServer.ok(out);
    }

    /** One page of the user's messages of a type, newest first; the page's messages become read. */
    private Object messages(ShopServer.Req q) {
        JSONObject u = user(q);
        JSONObject page = ShopServer.page(inbox(u, v(q, "type")), q);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : page.getJSONObject("data").getJSONArray("resultList")) {
            JSONObject m = (JSONObject) o, row = m.clone();
            row.remove("readBy");
            rows.add(row);
            if (!read(m, u)) {
                if (m.getJSONArray("readBy") == null) m.put("readBy", new JSONArray());
                m.getJSONArray("readBy").add(u.get("id"));
            }
        }
        page.getJSONObject("data").put("resultList", rows);
        return page;
    }

    // ---- products as the cart and orders use them ----

    /** The product's SKU with that id, or null for a product without specs (which ignores the id). */
    private static JSONObject sku(JSONObject p, String standardDataId) {
        JSONArray l = p.getJSONArray("standardData");
        if (l == null || l.isEmpty()) return null;
        for (Object o : l) if (same(standardDataId, ((JSONObject) o).get("id"))) return (JSONObject) o;
        throw new Fail("-2");
    }

    /** As sku, but null for an id the product does not have. */
    private static JSONObject skuOrNull(JSONObject p, String standardDataId) {
        try {
            return sku(p, standardDataId);
        } catch (Fail f) {
            return null;
        }
    }

    private static int stock(JSONObject p, JSONObject sku) {
        return sku != null ? sku.getIntValue("repertory") : p.getIntValue("inventory");
    }

    private JSONObject product(Object id) {
        JSONObject p = need(s.find("products", "id", id), "-2");
        return need("2".equals(p.getString("state")) ? p : null, "-2");
    }

    // ---- cart ----

    private Object addCart(ShopServer.Req q) {
        JSONObject u = user(q), p = product(v(q, "productId"));
        String sd = v(q, "standardDataId");
        JSONObject sku = sku(p, sd);
        int n = need(q.i("productNum", 0) > 0 ? q.i("productNum", 0) : null, "-2");
        JSONObject c = mine("carts", u).stream().filter(x -> same(p.get("id"), x.get("productId")) && same(sd, x.get("standardDataId")))
                .findFirst().orElse(null);
        int total = n + (c == null ? 0 : c.getIntValue("productNum"));
        need(total <= stock(p, sku), "库存不足");
        if (c == null) c = add("carts", "userId", u.get("id"), "productId", p.get("id"), "standardDataId", sd);
        c.put("productNum", total);
        return ShopServer.ok(c.get("id"));
    }

    /** A cart row as CarEntity reads it, priced from the product or its SKU (cents); null when the product is gone. */
    private JSONObject cartRow(JSONObject c) {
        JSONObject p = s.find("products", "id", c.get("productId"));
        if (p == null) return null;
        JSONObject sku = skuOrNull(p, c.getString("standardDataId"));
        return obj("id", c.get("id"), "productId", p.get("id"), "productNum", c.get("productNum"), "productName", p.get("name"),
                "productImage", p.get("productImage"), "productPrice", sku != null ? sku.get("price") : p.get("price"),
                "standardDataId", c.get("standardDataId"), "standardKey", sku != null ? sku.get("standardKey") : "",
                "standardKeyName", sku != null ? sku.get("standardKeyName") : "", "storeId", p.get("storeId"), "checked", true);
    }

    /** The user's cart (or the rows of ids), with the total price and count; an empty cart has no resultList. */
    private Object cartList(ShopServer.Req q) {
        JSONObject u = user(q);
        List<JSONObject> rows = mine("carts", u).stream().filter(c -> in(v(q, "ids"), c.get("id"))).map(this::cartRow)
                .filter(r -> r != null).collect(Collectors.toList());
        return ShopServer.ok(obj("resultList", rows.isEmpty() ? null : rows,
                "allprice", rows.stream().mapToLong(r -> r.getLongValue("productPrice") * r.getIntValue("productNum")).sum(),
                "allnum", rows.stream().mapToInt(r -> r.getIntValue("productNum")).sum()));
    }

    private Object updateCart(ShopServer.Req q) {
        JSONObject c = need(s.find("carts", "id", v(q, "id")), "-4");
        JSONObject p = product(c.get("productId"));
        int n = q.i("productNum", 0);
        need(n > 0 && n <= stock(p, sku(p, c.getString("standardDataId"))), "-2");
        c.put("productNum", n);
        return ShopServer.ok(null);
    }

    private Object removeCart(ShopServer.Req q) {
        JSONObject u = user(q);
        String ids = need(v(q, "ids"), "-2");
        s.db.getJSONArray("carts").removeAll(mine("carts", u).stream().filter(c -> in(ids, c.get("id"))).collect(Collectors.toList()));
        return ShopServer.ok(null);
    }

    // ---- orders ----

    /**
     * Orders from ids ("productId_num_standardDataId" items, or cart row ids), one per store, sharing one payNo;
     * a flash-sale order (flash given) is priced and stocked by that flash-sale product. Stock is taken at once
     * and given back on cancel; the ordered items leave the cart. Replies the first order with the payNo and
     * the total price.
     */
    private Object addOrder(ShopServer.Req q, JSONObject flash) {
        JSONObject u = user(q);
        JSONObject a = need(s.find("addresses", "id", v(q, "addressId")), "-2");
        need(same(u.get("id"), a.get("userId")), "-2");
        if (flash != null) {
            long start = flash.getLongValue("flashsaleDate") + minutes(s.find("flashSessions", "id", flash.get("flashsaleId"))) * 60000L;
            need("1".equals(flash.getString("state")) && System.currentTimeMillis() >= start
                    && System.currentTimeMillis() < flash.getLongValue("flashsaleDate") + 86400000L, "-2");
        }
        Map<Object, List<JSONObject>> byStore = new LinkedHashMap<>();
        List<JSONObject> fromCart = new ArrayList<>();
        for (String item : need(v(q, "ids"), "-2").split(",")) {
            String[] f = item.split("_", 3);
            if (f.length == 1) {
                JSONObject c = need(s.find("carts", "id", f[0]), "-2");
                need(same(u.get("id"), c.get("userId")), "-2");
                f = new String[]{c.getString("productId"), c.getString("productNum"), c.getString("standardDataId")};
            }
            String sd = f.length > 2 ? f[2] : null;
            JSONObject p = product(f[0]), sku = sku(p, sd);
            int n = Integer.parseInt(f[1]);
            need(n > 0 && n <= (flash != null ? flash.getIntValue("activityRepertory") : stock(p, sku)), "库存不足");
            need(flash == null || same(flash.get("productId"), p.get("id")), "-2");
            JSONObject line = obj("productId", p.get("id"), "productName", p.get("name"), "productImage", p.get("productImage"),
                    "productPrice", flash != null ? flash.get("activityPrice") : sku != null ? sku.get("price") : p.get("price"),
                    "buyNum", n, "standardDataId", sd, "standardDataKey", sku != null ? sku.get("standardKeyName") : "无规格");
            byStore.computeIfAbsent(p.get("storeId"), k -> new ArrayList<>()).add(line);
            if (flash == null) fromCart.addAll(mine("carts", u).stream().filter(c -> same(p.get("id"), c.get("productId"))
                    && same(sd, c.get("standardDataId"))).collect(Collectors.toList()));
        }
        long now = System.currentTimeMillis();
        String payNo = format("yyyyMMddHHmmss", now) + s.nextId();
        List<JSONObject> made = new ArrayList<>();
        for (Map.Entry<Object, List<JSONObject>> e : byStore.entrySet()) {
            List<JSONObject> lines = e.getValue();
            int num = lines.stream().mapToInt(l -> l.getIntValue("buyNum")).sum();
            JSONObject o = add("orders", "userId", u.get("id"), "storeId", e.getKey(), "orderState", "-1", "payNo", payNo,
                    "orderCreateTime", now, "allNum", num, "buyNum", num, "payType", "1",
                    "payPrice", lines.stream().mapToInt(l -> l.getIntValue("productPrice") * l.getIntValue("buyNum")).sum(),
                    "remark", v(q, "remark"), "invoiceName", v(q, "invoiceName"), "invoiceNo", v(q, "invoiceNo"),
                    "invoiceType", v(q, "invoiceType"), "activityId", flash != null ? flash.get("id") : null,
                    "receiverId", a.get("id"), "receiverName", a.get("name"), "receiverPhone", a.get("phone"),
                    "receiverCityArea", a.get("cityArea"), "receiverAddress", a.get("address"),
                    "deliveryCompany", "", "deliveryCode", "", "waybillNo", "", "products", lines);
            o.put("orderId", o.get("id"));
            o.put("orderNo", format("yyyyMMddHHmmss", now) + o.get("id"));
            takeStock(o, 1);
            made.add(o);
        }
        s.db.getJSONArray("carts").removeAll(fromCart);
        JSONObject first = made.get(0);
        return ShopServer.ok(obj("id", first.get("id"), "orderNo", first.get("orderNo"), "payNo", payNo, "state", "-1",
                "payPrice", made.stream().mapToInt(o -> o.getIntValue("payPrice")).sum(), "payType", "1",
                "userId", u.get("id"), "userAddressId", a.get("id"), "remark", first.get("remark"), "createTime", now));
    }

    /** Minutes after midnight of a flash-sale session named "HH:mm". */
    private static int minutes(JSONObject session) {
        String[] hm = need(session, "-2").getString("name").split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }

    /** Takes (sign 1) or gives back (sign -1) the order's items from stock and sold counts. */
    private void takeStock(JSONObject order, int sign) {
        JSONObject flash = s.find("flashProducts", "id", order.get("activityId"));
        for (Object o : order.getJSONArray("products")) {
            JSONObject line = (JSONObject) o, p = s.find("products", "id", line.get("productId"));
            int n = line.getIntValue("buyNum") * sign;
            if (p == null) continue;
            p.put("soldNum", p.getIntValue("soldNum") + n);
            if (flash != null) {
                flash.put("activityRepertory", flash.getIntValue("activityRepertory") - n);
                flash.put("activityBuyNum", flash.getIntValue("activityBuyNum") + n);
                continue;
            }
            JSONObject sku = skuOrNull(p, line.getString("standardDataId"));
            if (sku != null) sku.put("repertory", sku.getIntValue("repertory") - n);
            if (sku == null || p.containsKey("inventory")) p.put("inventory", Math.max(0, p.getIntValue("inventory") - n));
        }
    }

    private JSONObject order(ShopServer.Req q) {
        return need(s.find("orders", "id", v(q, "id") != null ? v(q, "id") : v(q, "orderId")), "-4");
    }

    private Object statistics(ShopServer.Req q) {
        List<JSONObject> l = mine("orders", user(q));
        String[][] keys = {{"Payment_pending", "-1"}, {"Awaiting_delivery", "1,2"}, {"For_the_goods", "3"}, {"To_evaluate", "8"},
                {"Order_refund", "-3,-4"}};
        JSONObject out = new JSONObject(true);
        for (String[] k : keys) out.put(k[0], l.stream().filter(o -> in(k[1], o.get("orderState"))).count());
        return ShopServer.ok(out);
    }

    /**
     * State changes: -2 cancels an unpaid order (stock comes back); 8 receives a paid or shipped order (the
     * store's income is settled to its owner's balance); 3 ships a paid order with deliveryCompany,
     * deliveryCode and waybillNo (the buyer gets a logistics message).
     */
    private Object updateOrder(ShopServer.Req q) {
        JSONObject o = order(q);
        String to = need(v(q, "state"), "-2"), from = o.getString("orderState");
        long now = System.currentTimeMillis();
        if (to.equals("-2")) {
            need(from.equals("-1"), "-2");
            takeStock(o, -1);
        } else if (to.equals("8")) {
            need(in(UNSETTLED, from), "-2");
            o.put("receiveTime", now);
            JSONObject st = s.find("stores", "id", o.get("storeId")), owner = st == null ? null : s.find("users", "id", st.get("userId"));
            JSONObject buyer = s.find("users", "id", o.get("userId"));
            if (owner != null) {
                int price = o.getIntValue("payPrice");
                owner.put("allIncome", owner.getIntValue("allIncome") + price);
                owner.put("surplusIncome", owner.getIntValue("surplusIncome") + price);
                add("incomes", "userId", owner.get("id"), "storeId", o.get("storeId"), "userName", buyer == null ? null : buyer.get("niceName"),
                        "type", "1", "incomePrice", price, "orderId", o.get("id"), "state", "1", "detail", "订单收入 " + o.get("orderNo"));
            }
        } else if (to.equals("3")) {
            need(in("1,2", from), "-2");
            for (String k : new String[]{"deliveryCompany", "deliveryCode", "waybillNo"}) o.put(k, need(v(q, k), "-2"));
            o.put("shipTime", now);
            add("messages", "userId", o.get("userId"), "type", "2", "title", "订单已发货",
                    "msg", "您的订单" + o.get("orderNo") + "已由" + o.get("deliveryCompany") + "发出，运单号" + o.get("waybillNo"));
        } else {
            throw new Fail("-2");
        }
        o.put("orderState", to);
        return ShopServer.ok(null);
    }

    private Object deleteOrder(ShopServer.Req q) {
        JSONObject o = order(q);
        need(in("-2,9,-3,-4", o.get("orderState")), "-2");
        s.db.getJSONArray("orders").remove(o);
        return ShopServer.ok(null);
    }

    /** A refund of a paid order (amount in yuan, at most its price): the order goes to -3, refund agreed. */
    private Object refund(ShopServer.Req q) {
        JSONObject u = user(q), o = order(q);
        need(same(u.get("id"), o.get("userId")) && in(UNSETTLED, o.get("orderState")), "-2");
        Integer amount = need(cents(v(q, "amount")), "-2");
        need(amount > 0 && amount <= o.getIntValue("payPrice"), "-2");
        o.put("refund", obj("amount", amount, "type", v(q, "type"), "reason", v(q, "reason"), "intro", v(q, "intro"),
                "imagePath", v(q, "imagePath"), "createTime", System.currentTimeMillis()));
        o.put("orderState", "-3");
        return ShopServer.ok(null);
    }

    /** Comments (params: [{productId, content, photoAlbum, isAnonymous}]) on a received order's products; the order goes to 9. */
    private Object comment(ShopServer.Req q) {
        JSONObject u = user(q), o = order(q);
        need(same(u.get("id"), o.get("userId")) && "8".equals(o.get("orderState")), "-2");
        JSONArray items = JSON.parseArray(need(v(q, "params"), "-2"));
        for (Object x : items) {
            JSONObject c = (JSONObject) x;
            JSONObject line = need(o.getJSONArray("products").stream().map(l -> (JSONObject) l)
                    .filter(l -> same(c.get("productId"), l.get("productId"))).findFirst().orElse(null), "-2");
            add("comments", "productId", line.get("productId"), "orderId", o.get("id"), "userId", u.get("id"),
                    "content", c.getString("content"), "photoAlbum", c.getString("photoAlbum"),
                    "isAnonymous", "Y".equals(c.getString("isAnonymous")) ? "Y" : "N", "standardKeyStr", line.get("standardDataKey"));
        }
        o.put("orderState", "9");
        return ShopServer.ok(null);
    }

    // ---- payment ----

    /**
     * The order string the payment SDK takes for the unpaid orders of a payNo (no payment is made here):
     * the app-pay parameters, signed with SHA256withRSA by a key made at the first payment.
     */
    private Object paySign(String payNo) throws Exception {
        List<JSONObject> l = s.filter("orders", o -> same(payNo, o.get("payNo")) && "-1".equals(o.get("orderState")));
        need(!l.isEmpty(), "-2");
        JSONObject first = l.get(0).getJSONArray("products").getJSONObject(0);
        int total = l.stream().mapToInt(o -> o.getIntValue("payPrice")).sum();
        JSONObject biz = obj("out_trade_no", payNo, "total_amount", String.format("%.2f", total / 100.0),
                "subject", first.get("productName"), "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m");
        Map<String, String> p = new TreeMap<>();
        // Unlike a real app-pay signer, which signs with the merchant key registered for a real
        // app_id, this one uses a fixed app_id and a private key it makes in memory. The payment
        // service checks the signature against the public key registered for the app, so it would
        // not accept this order string.
        p.put("app_id", "stand-in");
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        p.put("version", "1.0");
        StringJoiner content = new StringJoiner("&"), encoded = new StringJoiner("&");
        for (Map.Entry<String, String> e : p.entrySet()) {
            content.add(e.getKey() + "=" + e.getValue());
            encoded.add(e.getKey() + "=" + URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        synchronized (BuyerApi.class) {
            if (payKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                payKey = g.generateKeyPair().getPrivate();
            }
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(payKey);
        sig.update(content.toString().getBytes("UTF-8"));
        String sign = Base64.getEncoder().encodeToString(sig.sign());
        return ShopServer.ok(obj("sign", encoded + "&sign=" + URLEncoder.encode(sign, "UTF-8")));
    }

    /**
     * Tracking of a shipment (code = courier code, number = waybill) from what the order recorded: the
     * pick-up when shipped and the delivery when received, newest first.
     */
    private Object logistics(ShopServer.Req q) {
        JSONObject o = need(s.filter("orders", r -> same(v(q, "number"), r.get("waybillNo"))
                && (v(q, "code") == null || same(v(q, "code"), r.get("deliveryCode")))).stream().findFirst().orElse(null), "-4");
        List<JSONObject> steps = new ArrayList<>();
        if (o.containsKey("receiveTime")) {
            steps.add(obj("time", o.get("receiveTime"), "context", "已签收，签收人：" + o.get("receiverName")));
        }
        steps.add(obj("time", o.get("shipTime"), "context", "商家已发货，" + o.get("deliveryCompany") + "已揽收，运单号：" + o.get("waybillNo")));
        return ShopServer.ok(obj("name", o.get("deliveryCompany"), "code", o.get("deliveryCode"), "number", o.get("waybillNo"),
                "orderNo", o.get("orderNo"), "orderState", o.get("orderState"), "receiverAddress", o.get("receiverAddress"),
                "resultList", steps));
    }

    // ---- upload ----

    /** Keeps the multipart part "file" and replies its URL, which this server then serves. */
    private Object upload(ShopServer.Req q) {
        byte[] file = need(q.files.get("file"), "-2");
        String name = q.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "upload/" + format("yyyy-MM-dd", System.currentTimeMillis()) + "/" + s.nextId() + ext;
        s.uploads.put(path, file);
        return ShopServer.ok(q.base + path);
    }
}
