// Stand-in for the shop server's catalog and store endpoints (product/*, store/*): each reply is
// computed from ShopServer's state, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.ShopServer.in;
import static backend.ShopServer.newest;

final class CatalogApi {
    private final ShopServer s;

    private CatalogApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        CatalogApi c = new CatalogApi(s);
        // seeded flash-sale products give their day relative to the day the server starts
        for (JSONObject f : s.filter("flashProducts", f -> f.containsKey("dayOffset"))) {
            f.put("flashsaleDate", day(null) + f.getIntValue("dayOffset") * 86400000L);
            f.remove("dayOffset");
        }
        s.route("product/gettime.json", q -> ShopServer.ok(System.currentTimeMillis()));
        s.route("product/search.json", c::search);
        s.route("product/getinfobyid.json", c::info);
        s.route("product/getfirstcategory.json", q -> ShopServer.ok(c.list("categories", x -> true, o -> o.remove("childlist"))));
        s.route("product/getcategory.json", q -> ShopServer.ok(s.db.getJSONArray("categories")));
        s.route("product/getbrandlist.json", q -> {
            List<JSONObject> l = s.filter("brands", b -> c.inCategory(b, v(q, "categoryId")));
            return l.isEmpty() ? ShopServer.fail("-4") : ShopServer.page(l, q);
        });
        s.route("product/getbranddetail.json", c::brandDetail);
        s.route("product/getproductmodellist.json", q -> ShopServer.ok(c.list("models", x -> true, o -> o.remove("standards"))));
        s.route("product/getstandardbymodelid.json", q -> {
            JSONObject m = s.find("models", "id", v(q, "modelId"));
            return ShopServer.ok(m == null ? null : m.getJSONArray("standards"));
        });
        s.route("product/getstandarddatabyid.json", c::skus);
        s.route("product/getstandards.json", c::standards);
        s.route("product/getpricebyproductIdandstandkey.json", c::skuByKey);
        s.route("product/getstandardbyprice.json", c::skuByPrice);
        s.route("product/addproduct.json", c::addProduct);
        s.route("product/delproduct.json", q -> s.db.getJSONArray("products").remove(s.find("products", "id", v(q, "id")))
                ? ShopServer.ok(null) : ShopServer.fail("-4"));
        s.route("product/addproductarticle.json", c::addArticle);
        s.route("product/articlelist.json", c::articles);
        s.route("product/getflashsalelist.json", q -> {
            List<JSONObject> l = s.filter("flashSessions", x -> true);
            l.sort(Comparator.comparing(o -> o.getString("name")));
            return ShopServer.ok(l);
        });
        s.route("product/flashsaleproductlist.json", c::flashProducts);
        s.route("product/addflashsaleproduct.json", c::addFlashProduct);
        s.route("product/getcommentlist.json", c::comments);
        s.route("store/getinfo.json", c::storeInfo);
        s.route("store/searchlist.json", c::stores);
        s.route("store/allstorecategory.json", q -> ShopServer.ok(s.filter("storeCategories",
                sc -> String.valueOf(v(q, "pid")).equals(String.valueOf(sc.get("pid"))))));
        s.route("store/storeapplication.json", c::storeApplication);
        s.route("store/storeincomedetail.json", q -> ShopServer.page(newest(s.filter("incomes",
                i -> String.valueOf(i.get("userId")).equals(v(q, "userId")))), q));
        s.route("store/orderdetail.json", c::storeOrders);
    }

    // ---- small helpers ----

    /** A parameter, null when absent, empty or the text "null" (the app sends nulls as text). */
    private static String v(ShopServer.Req q, String k) {
        String x = q.p(k);
        return x == null || x.isEmpty() || x.equals("null") ? null : x;
    }

    /** True unless param k is "Y" and the record's flag k is not. */
    private static boolean flag(ShopServer.Req q, String k, JSONObject o) {
        return !"Y".equals(v(q, k)) || "Y".equals(o.getString(k));
    }

    private static boolean eq(String want, Object have) {
        return want == null || want.equals(String.valueOf(have));
    }

    private static boolean has(String text, String... fields) {
        if (text == null) return true;
        for (String f : fields) if (f != null && f.contains(text)) return true;
        return false;
    }

    /** Midnight of the date in text (any "y m d" digits), or of today when text is null; -1 if unreadable. */
    private static long day(String text) {
        Calendar c = Calendar.getInstance();
        if (text != null) {
            String[] d = text.replaceAll("^\\D+", "").split("\\D+");
            if (d.length < 3) return -1;
            c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private String id() {
        return String.valueOf(s.nextId());
    }

    /** Copies of the matching records of a collection, each passed through edit. */
    private List<JSONObject> list(String coll, Predicate<JSONObject> p, Consumer<JSONObject> edit) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.filter(coll, p)) {
            JSONObject c = o.clone();
            edit.accept(c);
            out.add(c);
        }
        return out;
    }

    /** Copies the present parameters named in keys into o; ints for the number keys. */
    private static void copy(ShopServer.Req q, JSONObject o, String ints, String... keys) {
        for (String k : keys) {
            String x = v(q, k);
            if (x != null) o.put(k, in(ints, k) ? (Object) (int) Math.round(Double.parseDouble(x)) : x);
        }
    }

    /** A first- or second-level category by id. */
    private JSONObject category(Object id) {
        for (Object o : s.db.getJSONArray("categories")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("id").equals(id)) return f;
            for (Object c : f.getJSONArray("childlist")) if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        }
        return null;
    }

    /** True when id is null or names the record's second-level or first-level category. */
    private boolean inCategory(JSONObject o, String id) {
        return id == null || id.equals(o.getString("categoryId")) || id.equals(o.getString("firstCategoryId"));
    }

    private boolean collected(String userId, String type, Object id) {
        return userId != null && !s.filter("collections", c -> userId.equals(c.getString("userId"))
                && type.equals(c.getString("type")) && String.valueOf(id).equals(c.getString("collectId"))).isEmpty();
    }

    /** Standard keys "c1_v1,c2_v2" are equal when they hold the same parts in any order. */
    private static boolean sameKey(String a, String b) {
        return a != null && b != null && new HashSet<>(Arrays.asList(a.split(","))).equals(new HashSet<>(Arrays.asList(b.split(","))));
    }

    // ---- products ----

    /** A product as the app's beans read it: without its SKUs, with names of its category, brand and model. */
    private JSONObject product(JSONObject p, String userId) {
        JSONObject o = p.clone();
        o.remove("standardData");
        JSONObject c = category(p.get("categoryId")), f = category(p.get("firstCategoryId"));
        JSONObject b = s.find("brands", "id", p.get("brandId")), m = s.find("models", "id", p.get("modelId"));
        if (c != null) {
            o.put("categoryName", c.get("name"));
            o.put("categoryWapName", c.get("wapName"));
        }
        if (f != null) {
            o.put("firstCategoryName", f.get("name"));
            o.put("firstCategoryWapName", f.get("wapName"));
        }
        if (b != null) o.put("brandName", b.get("name"));
        if (m != null) o.put("modelName", m.get("name"));
        JSONObject a = s.find("articles", "productId", p.get("id"));
        if (a != null) o.put("articleDetail", a.get("detail"));
        o.put("isCollected", collected(userId, "1", p.get("id")) ? "Y" : "N");
        return o;
    }

    private Object search(ShopServer.Req q) {
        String text = v(q, "name") != null ? v(q, "name") : v(q, "searchWord");
        String states = v(q, "stateList") != null ? v(q, "stateList") : "2";
        List<JSONObject> l = s.filter("products", p -> in(states, p.get("state")) && eq(v(q, "storeId"), p.get("storeId"))
                && inCategory(p, v(q, "categoryId")) && eq(v(q, "firstCategoryId"), p.get("firstCategoryId"))
                && flag(q, "isRecommend", p) && flag(q, "isHome", p)
                && has(text, p.getString("name"), p.getString("keyword")));
        String ob = v(q, "orderby");
        if (ob != null) {
            String f = ob.replaceAll("(asc|desc)$", "");
            String key = f.equals("createtime") ? "createTime" : f.equals("sold") ? "soldNum" : f;
            Comparator<JSONObject> cmp = Comparator.comparingDouble(o -> o.getDoubleValue(key));
            l.sort(ob.endsWith("desc") ? cmp.reversed() : cmp);
        }
        String userId = v(q, "userId");
        return ShopServer.page(l.stream().map(p -> product(p, userId)).collect(Collectors.toList()), q);
    }

    private Object info(ShopServer.Req q) {
        JSONObject p = s.find("products", "id", v(q, "id"));
        return p == null ? ShopServer.fail("-4") : ShopServer.ok(product(p, v(q, "userId")));
    }

    private Object addProduct(ShopServer.Req q) {
        JSONObject p = s.find("products", "id", v(q, "id"));
        if (p == null) {
            if (v(q, "id") != null) return ShopServer.fail("-4");
            if (v(q, "storeId") == null || v(q, "name") == null) return ShopServer.fail("-2");
            p = new JSONObject(true);
            p.put("id", id());
            p.put("state", "-1");
            p.put("soldNum", 0);
            p.put("createTime", System.currentTimeMillis());
            s.db.getJSONArray("products").add(p);
        }
        copy(q, p, "price,costPrice,inventory", "storeId", "brandId", "categoryId", "firstCategoryId", "name", "intro",
                "detail", "photoAlbum", "productImage", "productNo", "price", "costPrice", "inventory", "integral", "state", "modelId");
        JSONObject c = category(p.get("categoryId"));
        if (c != null && c.containsKey("categoryFirstId")) p.put("firstCategoryId", c.get("categoryFirstId"));
        if (v(q, "standardKey") != null) p.put("standardData", parseSkus(p, v(q, "standardKey")));
        return ShopServer.ok(new JSONObject().fluentPut("id", p.get("id")));
    }

    /** "c1_v1,c2_v2@price_P,repertory_R,sku_S;..." into SKUs, keeping the ids of SKUs whose key stays. */
    private JSONArray parseSkus(JSONObject p, String spec) {
        JSONArray old = p.getJSONArray("standardData"), out = new JSONArray();
        JSONObject model = s.find("models", "id", p.get("modelId"));
        for (String row : spec.split(";")) {
            String[] kv = row.split("@");
            JSONObject sd = null;
            for (int i = 0; old != null && i < old.size(); i++) if (sameKey(old.getJSONObject(i).getString("standardKey"), kv[0])) sd = old.getJSONObject(i);
            if (sd == null) {
                sd = new JSONObject(true);
                sd.put("id", id());
            }
            StringJoiner name = new StringJoiner(",");
            for (String part : kv[0].split(",")) {
                String code = part.substring(0, part.indexOf('_'));
                JSONObject st = null;
                for (Object o : model == null ? new JSONArray() : model.getJSONArray("standards")) if (code.equals(((JSONObject) o).getString("code"))) st = (JSONObject) o;
                name.add((st == null ? code : st.getString("name")) + part.substring(code.length()));
            }
            sd.put("standardKey", kv[0]);
            sd.put("standardKeyName", name.toString());
            for (String a : kv[1].split(",")) {
                String k = a.substring(0, a.indexOf('_')), x = a.substring(k.length() + 1);
                sd.put(k, k.equals("sku") ? x : (Object) (int) Math.round(Double.parseDouble(x)));
            }
            out.add(sd);
        }
        return out;
    }

    /** The product's SKUs, each with its productId. */
    private List<JSONObject> skuList(String productId) {
        JSONObject p = s.find("products", "id", productId);
        List<JSONObject> l = new ArrayList<>();
        if (p != null && p.getJSONArray("standardData") != null) {
            for (Object o : p.getJSONArray("standardData")) {
                JSONObject sd = ((JSONObject) o).clone();
                sd.put("productId", productId);
                l.add(sd);
            }
        }
        return l;
    }

    private Object skus(ShopServer.Req q) {
        return ShopServer.ok(skuList(v(q, "productId")));
    }

    private Object skuByKey(ShopServer.Req q) {
        for (JSONObject sd : skuList(v(q, "productId"))) if (sameKey(sd.getString("standardKey"), v(q, "standardKey"))) return ShopServer.ok(sd);
        return ShopServer.fail("-4");
    }

    private Object skuByPrice(ShopServer.Req q) {
        if (v(q, "price") == null) return ShopServer.fail("-2");
        long price = Math.round(Double.parseDouble(v(q, "price")));
        return ShopServer.ok(skuList(v(q, "productId")).stream().filter(sd -> sd.getLongValue("price") == price).collect(Collectors.toList()));
    }

    /** The product's spec groups {code, keyName, datavalus[{keyValue}]} with the values its SKUs use. */
    private Object standards(ShopServer.Req q) {
        JSONObject p = s.find("products", "id", v(q, "id"));
        if (p == null) return ShopServer.fail("-4");
        JSONObject m = s.find("models", "id", p.get("modelId"));
        List<JSONObject> skus = skuList(v(q, "id"));
        JSONArray out = new JSONArray();
        for (Object o : m == null ? new JSONArray() : m.getJSONArray("standards")) {
            JSONObject st = (JSONObject) o, g = new JSONObject(true);
            JSONArray vals = new JSONArray();
            for (String val : st.getString("inputData").split(",")) {
                String part = st.getString("code") + "_" + val;
                if (skus.stream().anyMatch(sd -> Arrays.asList(sd.getString("standardKey").split(",")).contains(part))) {
                    vals.add(new JSONObject().fluentPut("keyValue", val));
                }
            }
            g.put("code", st.get("code"));
            g.put("keyName", st.get("name"));
            g.put("datavalus", vals);
            out.add(g);
        }
        return ShopServer.ok(out);
    }

    private Object brandDetail(ShopServer.Req q) {
        JSONObject b = s.find("brands", "id", v(q, "id"));
        if (b == null) return ShopServer.fail("-4");
        JSONObject o = b.clone();
        List<JSONObject> ps = s.filter("products", p -> b.get("id").equals(p.get("brandId")) && "2".equals(p.get("state")));
        o.put("productNum", ps.size());
        // a brand is collected through its products
        o.put("collectNum", s.filter("collections", c -> "1".equals(c.get("type")) && ps.stream().anyMatch(p -> p.get("id").equals(c.get("collectId")))).size());
        o.put("isCollect", ps.stream().anyMatch(p -> collected(v(q, "userId"), "1", p.get("id"))) ? "Y" : "N");
        return ShopServer.ok(o);
    }

    // ---- articles and comments ----

    private Object addArticle(ShopServer.Req q) {
        JSONObject p = s.find("products", "id", v(q, "productId"));
        if (p == null) return ShopServer.fail("-4");
        JSONObject a = s.find("articles", "productId", p.get("id"));
        if (a == null) {
            a = new JSONObject(true);
            a.put("id", id());
            a.put("productId", p.get("id"));
            s.db.getJSONArray("articles").add(a);
        }
        a.put("title", v(q, "title"));
        a.put("detail", v(q, "detail"));
        a.put("createTime", System.currentTimeMillis());
        return ShopServer.ok(new JSONObject().fluentPut("id", a.get("id")));
    }

    /** Articles of products on sale, newest first, each as its product with title and articleDetail. */
    private Object articles(ShopServer.Req q) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : newest(s.filter("articles", x -> true))) {
            JSONObject p = s.find("products", "id", a.get("productId"));
            if (p == null || !"2".equals(p.get("state"))) continue;
            JSONObject o = product(p, v(q, "userId"));
            o.put("title", a.get("title"));
            o.put("articleDetail", a.get("detail"));
            l.add(o);
        }
        return ShopServer.page(l, q);
    }

    private Object comments(ShopServer.Req q) {
        List<JSONObject> l = newest(list("comments", c -> String.valueOf(c.get("productId")).equals(v(q, "id")), c -> {
            JSONObject u = s.find("users", "id", c.get("userId"));
            if (u != null) {
                c.put("userName", u.getString("niceName") != null ? u.get("niceName") : u.get("name"));
                c.put("userHeadImg", u.get("headImg"));
            }
        }));
        return ShopServer.page(l, q);
    }

    // ---- flash sales ----

    private JSONObject flash(JSONObject f) {
        JSONObject o = f.clone();
        JSONObject p = s.find("products", "id", f.get("productId")), ses = s.find("flashSessions", "id", f.get("flashsaleId"));
        if (p != null) {
            o.put("productName", p.get("name"));
            o.put("productIntro", p.get("intro"));
            o.put("productPrice", p.get("price"));
            o.put("productMarketPrice", p.get("marketPrice"));
            o.put("productImage", p.get("productImage"));
            o.put("categoryId", p.get("categoryId"));
            o.put("firstCategoryId", p.get("firstCategoryId"));
        }
        if (ses != null) o.put("flashsaleName", ses.get("name"));
        return o;
    }

    private Object flashProducts(ShopServer.Req q) {
        long date = v(q, "flashsaleDateStr") == null ? 0 : day(v(q, "flashsaleDateStr"));
        List<JSONObject> l = s.filter("flashProducts", f -> in(v(q, "state"), f.get("state"))
                && eq(v(q, "flashsaleId"), f.get("flashsaleId")) && eq(v(q, "storeId"), f.get("storeId"))
                && (date == 0 || date == f.getLongValue("flashsaleDate")));
        return ShopServer.page(l.stream().map(this::flash).collect(Collectors.toList()), q);
    }

    /** Adds (productId, storeId, ...) or edits (id, ...) a flash-sale product; prices come in yuan. */
    private Object addFlashProduct(ShopServer.Req q) {
        JSONObject f = s.find("flashProducts", "id", v(q, "id"));
        if (f == null) {
            if (v(q, "id") != null) return ShopServer.fail("-4");
            JSONObject p = s.find("products", "id", v(q, "productId"));
            if (p == null || v(q, "flashsaleId") == null || v(q, "flashsaleDate") == null) return ShopServer.fail("-2");
            f = new JSONObject(true);
            f.put("id", id());
            f.put("productId", p.get("id"));
            f.put("storeId", v(q, "storeId") != null ? v(q, "storeId") : p.get("storeId"));
            f.put("state", "-1");
            f.put("activityBuyNum", 0);
            f.put("createTime", System.currentTimeMillis());
            s.db.getJSONArray("flashProducts").add(f);
        }
        copy(q, f, "activityRepertory", "activityRepertory", "flashsaleId", "state");
        if (v(q, "activityPriceStr") != null) f.put("activityPrice", Math.round(Double.parseDouble(v(q, "activityPriceStr")) * 100));
        if (v(q, "flashsaleDate") != null) f.put("flashsaleDate", day(v(q, "flashsaleDate")));
        return ShopServer.ok(new JSONObject().fluentPut("id", f.get("id")));
    }

    // ---- stores ----

    /** A store as StoreInfo/BrandEntity read it, with its counts, category name and the user's collection flag. */
    private JSONObject store(JSONObject st, String userId) {
        JSONObject o = st.clone();
        Object id = st.get("id");
        JSONObject c = category(st.get("firstCategoryId"));
        if (c != null) o.put("firstCategoryName", c.get("name"));
        o.put("soldNum", s.filter("products", p -> id.equals(p.get("storeId"))).stream().mapToInt(p -> p.getIntValue("soldNum")).sum());
        o.put("orderNum", s.filter("orders", r -> id.equals(r.get("storeId"))).size());
        JSONObject owner = s.find("users", "id", st.get("userId"));
        if (owner != null) o.put("allIncome", owner.getIntValue("allIncome"));
        o.put("isCollected", collected(userId, "2", id) ? "Y" : "N");
        return o;
    }

    private Object storeInfo(ShopServer.Req q) {
        JSONObject st = s.find("stores", "id", v(q, "id"));
        if (st == null) return ShopServer.fail("-4");
        if ("1".equals(v(q, "type"))) st.put("browseNum", st.getIntValue("browseNum") + 1);
        return ShopServer.ok(store(st, v(q, "userId")));
    }

    /** Open stores by flags, city, store category (or its parent), first category and name. */
    private Object stores(ShopServer.Req q) {
        String sc = v(q, "storeCategoryId");
        List<JSONObject> l = s.filter("stores", st -> "1".equals(st.get("state")) && flag(q, "isHot", st)
                && flag(q, "isRecommend", st) && flag(q, "isLife", st)
                && eq(v(q, "serverAreaName"), st.get("serverAreaName")) && eq(v(q, "firstCategoryId"), st.get("firstCategoryId"))
                && (sc == null || sc.equals(st.get("storeCategoryId")) || sc.equals(parentCategory(st)))
                && has(v(q, "storeName"), st.getString("storeName")));
        String userId = v(q, "userId") != null ? v(q, "userId") : v(q, "userIdss");
        return ShopServer.page(l.stream().map(st -> store(st, userId)).collect(Collectors.toList()), q);
    }

    private Object parentCategory(JSONObject store) {
        JSONObject c = s.find("storeCategories", "id", store.get("storeCategoryId"));
        return c == null ? null : c.get("pid");
    }

    /** With id: edits that store. With userId: the user's (re-)application, which waits for review (state -1). */
    private Object storeApplication(ShopServer.Req q) {
        JSONObject st = s.find("stores", "id", v(q, "id"));
        if (st == null) {
            JSONObject u = s.find("users", "id", v(q, "userId"));
            if (u == null) return ShopServer.fail("-9");
            if (v(q, "storeName") == null) return ShopServer.fail("-2");
            st = s.find("stores", "userId", u.get("id"));
            if (st == null) {
                st = new JSONObject(true);
                st.put("id", id());
                st.put("userId", u.get("id"));
                st.put("browseNum", 0);
                st.put("createTime", System.currentTimeMillis());
                s.db.getJSONArray("stores").add(st);
                u.put("storeId", st.get("id"));
            }
            st.put("state", "-1");
            st.put("companyName", v(q, "storeName"));
        }
        copy(q, st, "", "address", "firstCategoryId", "storeHeadImg", "storeName", "contactName", "contactPhone",
                "businessLicenseImg", "businessLicenseNo", "businessLicenseLegalName", "legalIdCardFront", "legalIdCardBack");
        return ShopServer.ok(new JSONObject().fluentPut("id", st.get("id")));
    }

    /** The store's orders by state list and a search word (order no., receiver, product name). */
    private Object storeOrders(ShopServer.Req q) {
        String w = v(q, "searchWord");
        List<JSONObject> l = newest(s.filter("orders", r -> eq(v(q, "storeId"), r.get("storeId")) && in(v(q, "orderState"), r.get("orderState"))
                && (w == null || has(w, r.getString("orderNo"), r.getString("receiverName"), r.getString("receiverPhone"))
                        || r.getJSONArray("products").stream().anyMatch(p -> has(w, ((JSONObject) p).getString("productName"))))));
        return ShopServer.page(l, q);
    }
}
