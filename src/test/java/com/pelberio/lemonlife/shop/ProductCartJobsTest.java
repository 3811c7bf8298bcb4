/*
 * Robolectric tests drive the product page, its spec popup, the spec-sheet activity and the main
 * screen's cart tab against the test server held in the server field. Replies arrive
 * asynchronously, so the helpers poll with waitUntil on a field read by reflection, the latest
 * dialog or toast, or list contents, and lay views out before reading rows. The cart is seeded
 * through the app's own HttpRequest.addShoppingCar, and a fresh MainActivity is then opened so its
 * cart fragment reads what the server stored. Most tests call logIn(BUYER) before opening screens,
 * and launches are checked through the Intent that started() returns.
 */
package com.pelberio.lemonlife.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.EvaluateExamineActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.MulOrderConfirmActivity;
import com.pelberio.lemonlife.activity.PopupActivity;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.activity.SglOrderConfirmActivity;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.fragment.ShoppingCartFragment;
import com.pelberio.lemonlife.http.HttpRequest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page (specs, buy now, reviews) and the cart. */
public class ProductCartJobsTest extends Harness {

    // ---- helpers ----

    /** Opens a product page as the lists do, and waits until its details and specs have arrived. */
    private static ProductDetailsActivity product(String id, String title) {
        // Passes the id and title extras a list would pass; the title is what the page shows in
        // its title bar, as the first test checks.
        return product(new Intent().putExtra("id", id).putExtra("title", title));
    }

    /** A flash-sale product page as the flash-sale list opens it. */
    private static ProductDetailsActivity flashProduct(String id, String timeLimitId, int price, int repertory) {
        // Flash-sale pages get timeLimitId, price and repertory instead of a title; price is in
        // cents, so 3900 later shows as ￥39.00元, and repertory is the stock the popup reports.
        return product(new Intent().putExtra("id", id).putExtra("timeLimitId", timeLimitId)
                .putExtra("price", price).putExtra("repertory", repertory));
    }

    /**
     * Both openers end here, and the class is set on the Intent here, so callers only need to
     * supply extras.
     */
    private static ProductDetailsActivity product(Intent intent) {
        // setup() runs create, start and resume, so the page has already sent its detail request
        // when this returns.
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)).setup().get();
        // Both conditions are needed: a non-null modelData means the detail reply was parsed, and
        // the latest dialog not showing means loading ended. A page whose details fail never sets
        // modelData, so such tests build the activity by hand instead.
        waitUntil(() -> ReflectionHelpers.getField(a, "modelData") != null && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /** The spec popup on screen, laid out. */
    private static View popup() {
        // The spec popup is a PopupWindow rather than an activity, so it is found through the
        // application shadow's latest popup window and must be fetched after the click that opens
        // it.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The ListView creates its rows only during layout, and pick() reaches them through
        // getChildAt.
        layOut(v);
        return v;
    }

    /** Taps the tag-th option of the group-th spec group in the popup. */
    private static void pick(View popup, int group, int tag) {
        // getChildAt counts visible children, so group matches the spec group's position only
        // while the list sits at its top; tag indexes the options inside that group's flow layout,
        // so pick(w, 1, 0) taps the first size.
        ViewGroup row = (ViewGroup) ((ListView) popup.findViewById(R.id.list_view)).getChildAt(group);
        ((ViewGroup) row.findViewById(R.id.tagFlowLayout)).getChildAt(tag).performClick();
    }

    private static Product sglProduct(Activity a) {
        // started() gives the Intent that opened SglOrderConfirmActivity, so this reads the exact
        // Product the order page receives in its product extra.
        return (Product) started(a, SglOrderConfirmActivity.class).getSerializableExtra("product");
    }

    /** Puts num of a product (spec row, or "productStandardDataId") in the buyer's cart through the app's request. */
    private static void addToCart(String userId, String productId, String standardDataId, int num) {
        // A one-slot array lets the callback from result() store the reply where the lambda below
        // can see it, since a lambda cannot assign a local variable.
        String[] reply = new String[1];
        // Quantity goes as a string; for a spec-less product the tests pass the literal
        // productStandardDataId, the same value buy now reports for such a product.
        new HttpRequest().addShoppingCar(RuntimeEnvironment.getApplication(), userId, productId, String.valueOf(num),
                standardDataId, result(reply));
        waitUntil(() -> reply[0] != null);
        // The reply itself is the failure message, so a refused add shows what the server
        // answered; only a body with success true passes.
        assertTrue(reply[0], reply[0].contains("\"success\":true"));
    }

    /** The main screen with the cart tab selected; waits until the cart and its recommendations are read. */
    private static View cartTab(MainActivity main) {
        // The first tab is tapped before the cart tab, so the cart tap always moves the pager away
        // from another page.
        main.findViewById(R.id.main_main).performClick();
        main.findViewById(R.id.main_shoppingcart).performClick();
        // Pager item 3 is the cart; the cart-link test waits for the same index.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        View root = cartFragment(main).getView();
        RecyclerView like = root.findViewById(R.id.you_may_also_like);
        // Recommendations load separately from the cart, so waiting on them alone could return
        // before the cart's reply; the second half ends the wait when rows appear or the empty
        // layout shows.
        waitUntil(() -> like.getAdapter().getItemCount() > 0
                && (!cartRows(root).isEmpty() || root.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE));
        return root;
    }

    /**
     * Finds the cart fragment by type among the support fragment manager's fragments rather than
     * by tag or pager position, and fails the test with an AssertionError when none is attached.
     */
    private static ShoppingCartFragment cartFragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) return (ShoppingCartFragment) f;
        }
        throw new AssertionError("no cart page");
    }

    /** The cart rows on screen. */
    private static List<View> cartRows(View cart) {
        RecyclerView rv = cart.findViewById(R.id.mRecyclerView);
        List<View> rows = new ArrayList<>();
        // A hidden list means an empty or not yet read cart, so an empty list is returned without
        // touching the adapter; cartTab's wait depends on this.
        if (rv.getVisibility() != View.VISIBLE) return rows;
        // Layout makes the RecyclerView bind its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        layOut(rv);
        // Expects every position to be bound after one layout, which the few rows these tests add
        // allow.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    private static MainActivity main() {
        // A new MainActivity on each call makes its cart fragment read the cart anew, so tests
        // call this again to see what the server stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the work setup posted to the main thread before any tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void productPageShowsTitleWebPageAndCollectedState() {
        logIn(BUYER);
        ProductDetailsActivity a = product("605", "纯棉T恤");
        assertEquals("纯棉T恤", text(a.getWindow().getDecorView(), R.id.title));
        WebView web = a.findViewById(R.id.webview);
        // A page opened without a price extra loads the web detail for its id with
        // activityPrice=-1.
        assertEquals("http://127.0.0.1:18080/shop/index.html#/detail?id=605&activityPrice=-1", shadowOf(web).getLastLoadedUrl());
        // The add-to-cart button shows because this is not a flash-sale page; the flash test
        // expects it gone.
        assertFalse(((CheckBox) a.findViewById(R.id.collection_checkBox)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_shopping_cart).getVisibility());
    }

    @Test
    public void collectingAProductShowsOnItsPageNextTime() {
        logIn(BUYER);
        ProductDetailsActivity a = product("602", "坚果礼盒");
        CheckBox box = a.findViewById(R.id.collection_checkBox);
        box.performClick();
        waitUntil(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened page reads the collected state from the server, so this proves the
        // collect was stored, not just that the box toggled.
        CheckBox again = product("602", "坚果礼盒").findViewById(R.id.collection_checkBox);
        assertTrue(again.isChecked());
        again.performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Uncollecting is checked the same way, on a third fresh page.
        assertFalse(((CheckBox) product("602", "坚果礼盒").findViewById(R.id.collection_checkBox)).isChecked());
    }

    @Test
    public void loggedOutCollectAddAndBuyAskToLogIn() {
        // No logIn here, so the page opens as a guest.
        ProductDetailsActivity a = product("602", "坚果礼盒");
        CheckBox box = a.findViewById(R.id.collection_checkBox);
        box.performClick();
        // The guest's tap goes to the login screen instead of collecting, so the box stays
        // unchecked.
        assertFalse(box.isChecked());
        started(a, LoginActivity.class);
        // Add to cart and buy now must each start the login screen too, checked after each click.
        for (int id : new int[]{R.id.add_shopping_cart, R.id.buy_now}) {
            a.findViewById(id).performClick();
            started(a, LoginActivity.class);
        }
        // logged in there and back on the page, buy now goes on to the order
        logIn(BUYER);
        // Pause then resume replays the page's return from the login screen, so the page sees the
        // new login before buy now is tapped.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        a.findViewById(R.id.buy_now).performClick();
        assertEquals("602", sglProduct(a).getId());
    }

    @Test
    public void sharingAProductTellsTheShareOutcome() {
        ProductDetailsActivity a = product("601", "红富士苹果");
        a.findViewById(R.id.share_tv).performClick();
        // The page reports the share result as a toast naming the platform and outcome; here the
        // outcome is a cancel.
        waitUntil(() -> "SINA 分享取消了".equals(ShadowToast.getTextOfLatestToast()));
    }

    // offline the details fail: the loading ends, and share and buy now wait for details that never came
    @Test
    public void aProductPageWhoseDetailsFailEndsItsLoadingAndIgnoresShareAndBuy() {
        logIn(BUYER);
        // a product deleted meanwhile: the backend answers without data
        ProductDetailsActivity gone = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", "999")).setup().get();
        // With no data the page toasts instead of filling in, and its loading dialog must still be
        // dismissed.
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        gone.findViewById(R.id.buy_now).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());
        // Stopping the server makes later requests fail at the network level, so the next page
        // meets the network-error path rather than the empty-data one.
        server.stop();
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", "601")).setup().get();
        // Only the dialog closing is awaited; the network-error toast must already be the latest
        // when loading ends.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.share_tv).performClick();
        a.findViewById(R.id.buy_now).performClick();
        // Neither share nor buy now acts without details, so no activity starts.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void addingASpecLessProductPutsItInTheCart() {
        logIn(BUYER);
        ProductDetailsActivity a = product("602", "坚果礼盒");
        // 602 has no specs, so the cart button adds at once without a popup.
        a.findViewById(R.id.add_shopping_cart).performClick();
        waitUntil(() -> "购物车添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<View> rows = cartRows(cartTab(main()));
        assertEquals(1, rows.size());
        assertEquals("坚果礼盒", text(rows.get(0), R.id.product_name));
        // The cart shows the price in yuan with two decimals, while buy now reports the same
        // product as 12800.0 cents.
        assertEquals("¥128.00", text(rows.get(0), R.id.shopping_cart_price));
        // with the whole stock in the cart, one more is refused, and the page says so
        addToCart("1", "602", "productStandardDataId", 29);
        a.findViewById(R.id.add_shopping_cart).performClick();
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addingAProductWithSpecsTakesTheChosenInStockSku() {
        logIn(BUYER);
        ProductDetailsActivity a = product("605", "纯棉T恤");
        a.findViewById(R.id.add_shopping_cart).performClick();
        // 605 has specs, so the cart button opens the spec popup rather than adding.
        View w = popup();
        ListView groups = w.findViewById(R.id.list_view);
        assertEquals("颜色", text(groups.getChildAt(0), R.id.name));
        assertEquals("尺码", text(groups.getChildAt(1), R.id.name));
        pick(w, 0, 1);
        // With only the colour chosen the spec line stays empty; it fills once every group has a
        // pick.
        assertEquals("", text(w, R.id.standard_standard));
        pick(w, 1, 1);
        // 黑色 L is sold out
        assertEquals("规格：颜色_黑色,尺码_L", text(w, R.id.standard_standard));
        assertEquals("剩余库存：0", text(w, R.id.standard_number));
        // A sold-out combination shows no price and disables confirm.
        assertEquals("", text(w, R.id.standard_price));
        assertFalse(w.findViewById(R.id.standard_sure).isEnabled());
        // Switching to the first size, M, gives black M in stock at 62.00 with 30 left.
        pick(w, 1, 0);
        assertEquals("￥62.00元", text(w, R.id.standard_price));
        assertEquals("剩余库存：30", text(w, R.id.standard_number));
        // the size taken back leaves no whole choice to confirm until it is picked again
        pick(w, 1, 0);
        assertFalse(w.findViewById(R.id.standard_sure).isEnabled());
        pick(w, 1, 0);
        w.findViewById(R.id.standard_sure).performClick();
        waitUntil(() -> "购物车添加成功".equals(ShadowToast.getTextOfLatestToast()));
        List<View> rows = cartRows(cartTab(main()));
        assertEquals(1, rows.size());
        // The cart row shows the spec with the keys color and size, while the popup's spec line
        // uses the group names for the same SKU.
        assertEquals("color_黑色,size_M", text(rows.get(0), R.id.product_standard_key));
        assertEquals("¥62.00", text(rows.get(0), R.id.shopping_cart_price));
    }

    // the spec sheet screen, with no spec chosen before, takes the tapped values as the cart row's SKU
    @Test
    public void theSpecSheetAddsTheTappedSku() {
        logIn(BUYER);
        // from set to ADD_SHOPPING_CART makes the sheet's confirm add to the cart.
        PopupActivity sheet = Robolectric.buildActivity(PopupActivity.class, new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)
                .putExtra("productId", "605").putExtra("from", PopupActivity.ADD_SHOPPING_CART)).setup().get();
        RecyclerView groups = sheet.findViewById(R.id.flow_recyclerview);
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        layOut(groups);
        // The first option of each of the two groups is tapped, white and M.
        for (int group = 0; group < 2; group++) {
            ((ViewGroup) groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.TagFlowLayout)).getChildAt(0).performClick();
        }
        // the SKU's price equals the product's, so the wait is for the SKU's id that its reply brings
        waitUntil(() -> "613".equals(ReflectionHelpers.getField(sheet, "standardDataId")));
        // The sheet prints the price as a plain double, ¥59.0, unlike the two-decimal form the
        // cart uses.
        assertEquals("¥59.0", text(sheet.getWindow().getDecorView(), R.id.product_price));
        sheet.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "购物车添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("color_白色,size_M", text(cartRows(cartTab(main())).get(0), R.id.product_standard_key));
    }

    // the spec popup closed before its product's answer: the answer fills nothing
    @Test
    public void aSpecPopupClosedBeforeItsProductArrivesStaysClosed() {
        // Only create() runs, so the product request is still out when close is tapped and the
        // activity destroyed.
        ActivityController<PopupActivity> popup = Robolectric.buildActivity(PopupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class).putExtra("productId", "601")).create();
        popup.get().findViewById(R.id.close).performClick();
        popup.destroy();
        // A set mStandards shows the reply came after destroy; idleUntilQuiet then runs what it
        // posted, and the test passes as long as nothing throws while filling the destroyed
        // screen.
        waitUntil(() -> ReflectionHelpers.getField(popup.get(), "mStandards") != null);
        idleUntilQuiet();
    }

    @Test
    public void buyNowOpensTheOrderWithTheProductOrTheChosenSku() {
        logIn(BUYER);
        ProductDetailsActivity plain = product("602", "坚果礼盒");
        plain.findViewById(R.id.buy_now).performClick();
        Product p = sglProduct(plain);
        // For a spec-less product the spec is 无规格 and the spec row id the literal
        // productStandardDataId; the price is in cents, 12800.0 for the ¥128.00 the cart shows,
        // with soldNum 30.
        assertEquals(Arrays.asList("602", "坚果礼盒", "无规格", "productStandardDataId", 12800.0, 30),
                Arrays.asList(p.getId(), p.getName(), p.getStandard(), p.getStandardDataId(), p.getPrice(), p.getSoldNum()));
        // No flash sale, so no timeLimitId.
        assertNull(p.getTimeLimitId());

        ProductDetailsActivity specs = product("605", "纯棉T恤");
        specs.findViewById(R.id.buy_now).performClick();
        View w = popup();
        // White is option 0 of colour and L option 1 of size, which gives spec row 614 at 5900.0.
        pick(w, 0, 0);
        pick(w, 1, 1);
        w.findViewById(R.id.standard_sure).performClick();
        p = sglProduct(specs);
        assertEquals(Arrays.asList("605", "纯棉T恤", "颜色_白色,尺码_L", "614", 5900.0, 50),
                Arrays.asList(p.getId(), p.getName(), p.getStandard(), p.getStandardDataId(), p.getPrice(), p.getSoldNum()));
    }

    @Test
    public void flashSaleBuyTakesTheSalePriceAndStock() {
        logIn(BUYER);
        // A flash sale of 605 at 3900 cents with 10 left; 713 is the timeLimitId the order must
        // carry.
        ProductDetailsActivity a = flashProduct("605", "713", 3900, 10);
        // A flash-sale page hides collect and add to cart, leaving buy now.
        assertEquals(View.GONE, a.findViewById(R.id.collection_checkBox).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.add_shopping_cart).getVisibility());
        a.findViewById(R.id.buy_now).performClick();
        View w = popup();
        // Before any pick the popup shows the sale price and stock from the intent: 3900 cents as
        // ￥39.00元 and 10 left.
        assertEquals("￥39.00元", text(w, R.id.standard_price));
        assertEquals("剩余库存：10", text(w, R.id.standard_number));
        pick(w, 0, 0);
        // One group chosen is not enough to confirm.
        assertFalse(w.findViewById(R.id.standard_sure).isEnabled());
        pick(w, 1, 0);
        assertEquals("规格：颜色_白色,尺码_M", text(w, R.id.standard_standard));
        w.findViewById(R.id.standard_sure).performClick();
        Product p = sglProduct(a);
        // The order takes the SKU's id 613 and its spec but keeps the sale price 3900.0 and stock
        // 10 from the intent, not the 59.00 the spec sheet shows for white M.
        assertEquals(Arrays.asList("605", "纯棉T恤", "713", "颜色_白色,尺码_M", "613", 3900.0, 10),
                Arrays.asList(p.getId(), p.getName(), p.getTimeLimitId(), p.getStandard(), p.getStandardDataId(), p.getPrice(), p.getSoldNum()));

        // a spec-less flash-sale product is bought at its sale price and stock too
        ProductDetailsActivity plain = flashProduct("602", "712", 9900, 5);
        plain.findViewById(R.id.buy_now).performClick();
        p = sglProduct(plain);
        assertEquals(Arrays.asList("602", "坚果礼盒", "712", 9900.0, 5), Arrays.asList(p.getId(), p.getName(), p.getTimeLimitId(), p.getPrice(), p.getSoldNum()));

        // sold out: confirm stays off with every group chosen
        ProductDetailsActivity soldOut = flashProduct("605", "713", 3900, 0);
        soldOut.findViewById(R.id.buy_now).performClick();
        w = popup();
        pick(w, 0, 0);
        pick(w, 1, 0);
        assertFalse(w.findViewById(R.id.standard_sure).isEnabled());
    }

    @Test
    public void cartLinkReturnsToTheMainScreensCartTab() {
        logIn(BUYER);
        // The main screen is created first, so there is one for the cart link to return to.
        MainActivity main = main();
        ProductDetailsActivity a = product("601", "红富士苹果");
        a.findViewById(R.id.shopping_cart_tv).performClick();
        // The product page finishes and the existing main activity switches to pager item 3, the
        // cart, without being finished itself.
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem() == 3);
        assertTrue(a.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void reviewsOpenFromTheProductPageWithTheirText() {
        logIn(BUYER);
        ProductDetailsActivity a = product("601", "红富士苹果");
        a.findViewById(R.id.evaluate_examine).performClick();
        // The review screen receives the product id in its productId extra.
        Intent i = started(a, EvaluateExamineActivity.class);
        assertEquals("601", i.getStringExtra("productId"));
        // Built from the same Intent the page started, so it reads the reviews of 601.
        EvaluateExamineActivity reviews = Robolectric.buildActivity(EvaluateExamineActivity.class, i).setup().get();
        RecyclerView list = reviews.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // The list is expected newest first, each row with name, text and the reviewed spec.
        View newest = list.findViewHolderForAdapterPosition(0).itemView, older = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(Arrays.asList("匿名用户", "第二次买了，物流很快", "重量_5kg"),
                Arrays.asList(text(newest, R.id.name), text(newest, R.id.intro), text(newest, R.id.product_standard_key)));
        assertEquals(Arrays.asList("柠檬买家", "很甜，包装完好", "重量_2.5kg"),
                Arrays.asList(text(older, R.id.name), text(older, R.id.intro), text(older, R.id.product_standard_key)));
    }

    @Test
    public void emptyCartShowsRecommendationsThatOpenTheirProduct() {
        logIn(BUYER);
        MainActivity main = main();
        View cart = cartTab(main);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.nodata_layout).getVisibility());
        RecyclerView like = cart.findViewById(R.id.you_may_also_like);
        assertEquals(View.VISIBLE, like.getVisibility());
        layOut(like);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < like.getAdapter().getItemCount(); i++) {
            names.add(text(like.findViewHolderForAdapterPosition(i).itemView, R.id.name));
        }
        // containsAll lets other items appear; on failure the message lists the names read.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("红富士苹果", "坚果礼盒", "纯棉T恤", "不粘炒锅")));
        assertFalse(names.contains("直筒牛仔裤"));
        // The item's position is found by name, so the order of recommendations does not matter.
        like.findViewHolderForAdapterPosition(names.indexOf("坚果礼盒")).itemView.performClick();
        Intent i = started(main, ProductDetailsActivity.class);
        // The extras match what product(String, String) builds, id and title.
        assertEquals(Arrays.asList("602", "坚果礼盒"), Arrays.asList(i.getStringExtra("id"), i.getStringExtra("title")));
    }

    @Test
    public void cartShowsItsRowsWithTotal() {
        String me = logIn(BUYER).getId();
        // Two of spec row 613, white M at 59.00 each, and one of 602 at 128.00: the total is 2 ×
        // 59.00 + 128.00 = 246.00.
        addToCart(me, "605", "613", 2);
        addToCart(me, "602", "productStandardDataId", 1);
        View cart = cartTab(main());
        List<View> rows = cartRows(cart);
        assertEquals(2, rows.size());
        assertEquals(View.GONE, cart.findViewById(R.id.nodata_layout).getVisibility());
        assertEquals(Arrays.asList("纯棉T恤", "color_白色,size_M", "¥59.00", "2"), Arrays.asList(text(rows.get(0), R.id.product_name),
                text(rows.get(0), R.id.product_standard_key), text(rows.get(0), R.id.shopping_cart_price), quantity(rows.get(0))));
        // Rows start ticked, so the total counts both; the checkout count is rows, 2, not items,
        // 3.
        assertEquals("¥246.00", text(cart, R.id.total_price));
        assertEquals("去结算(2)", text(cart, R.id.btn_order));
    }

    /** The number a cart row's stepper shows. */
    private static String quantity(View row) {
        // The stepper's children run minus, number, plus, so child 1 holds the quantity.
        return ((TextView) ((ViewGroup) row.findViewById(R.id.num_control)).getChildAt(1)).getText().toString();
    }

    /**
     * Taps child 2 when up is true and child 0 otherwise, in the same stepper that quantity()
     * reads.
     */
    private static void step(View row, boolean up) {
        ((ViewGroup) row.findViewById(R.id.num_control)).getChildAt(up ? 2 : 0).performClick();
    }

    @Test
    public void changingAQuantityUpdatesTheTotalAndTheCart() {
        String me = logIn(BUYER).getId();
        addToCart(me, "602", "productStandardDataId", 1);
        MainActivity main = main();
        View cart = cartTab(main);
        View row = cartRows(cart).get(0);
        // each step is sent on its own request, so the next waits until a new read of the cart has the last
        step(row, true);
        assertEquals("2", quantity(row));
        // The total updates on screen at once: raising 602 from 1 to 2 gives 2 × 128.00 = 256.00.
        assertEquals("¥256.00", text(cart, R.id.total_price));
        // Each poll opens a new main screen that re-reads the cart, so the wait ends only once the
        // server has stored 2.
        waitUntil(() -> "2".equals(quantity(cartRows(cartTab(main())).get(0))));
        step(row, false);
        assertEquals("¥128.00", text(cart, R.id.total_price));
        waitUntil(() -> "1".equals(quantity(cartRows(cartTab(main())).get(0))));
    }

    @Test
    public void selectingRowsTotalsTheCheckedOnes() {
        String me = logIn(BUYER).getId();
        addToCart(me, "605", "613", 2);
        addToCart(me, "602", "productStandardDataId", 1);
        View cart = cartTab(main());
        CheckBox all = cart.findViewById(R.id.total_checkBox);
        assertTrue(all.isChecked());
        // Unticking the first row, the T-shirts at 118.00, leaves 128.00 and one row to check out,
        // and clears select-all.
        cartRows(cart).get(0).findViewById(R.id.shopping_cart_checkBox).performClick();
        assertEquals("¥128.00", text(cart, R.id.total_price));
        assertEquals("去结算(1)", text(cart, R.id.btn_order));
        assertFalse(all.isChecked());
        // Select-all ticks every row back, 246.00 again; its second tap unticks all, giving 0.00
        // and a count of 0.
        all.performClick();
        assertEquals("¥246.00", text(cart, R.id.total_price));
        assertEquals("去结算(2)", text(cart, R.id.btn_order));
        all.performClick();
        assertEquals("¥0.00", text(cart, R.id.total_price));
        assertEquals("去结算(0)", text(cart, R.id.btn_order));
    }

    @Test
    public void deletingTickedRowsRemovesThemFromTheCart() {
        String me = logIn(BUYER).getId();
        addToCart(me, "605", "613", 2);
        addToCart(me, "602", "productStandardDataId", 1);
        MainActivity main = main();
        View cart = cartTab(main);
        TextView edit = cart.findViewById(R.id.complate_edit);
        // Edit mode shows the delete button and starts with rows unticked, unlike normal mode.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.btn_del).getVisibility());
        List<View> rows = cartRows(cart);
        assertFalse(((CheckBox) rows.get(0).findViewById(R.id.shopping_cart_checkBox)).isChecked());
        rows.get(0).findViewById(R.id.shopping_cart_checkBox).performClick();
        cart.findViewById(R.id.btn_del).performClick();
        waitUntil(() -> "删除购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // the toast comes with a new read of the cart, which empties the list until its reply
        waitUntil(() -> !((List<?>) ReflectionHelpers.getField(cartFragment(main), "cartModels")).isEmpty());
        assertEquals(1, cartRows(cart).size());
        assertEquals("坚果礼盒", text(cartRows(cart).get(0), R.id.product_name));
        // Back in normal mode the checkout count shows the one remaining row.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertEquals("去结算(1)", text(cart, R.id.btn_order));
        // the last one: the cart is empty and says so
        edit.performClick();
        cartRows(cart).get(0).findViewById(R.id.shopping_cart_checkBox).performClick();
        cart.findViewById(R.id.btn_del).performClick();
        // The empty layout shows after the last delete, and a fresh main screen confirms the
        // server's cart is empty too.
        waitUntil(() -> cart.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        assertTrue(cartRows(cartTab(main())).isEmpty());
    }

    @Test
    public void checkoutHandsTheTickedRowsAndTotalToTheOrder() {
        String me = logIn(BUYER).getId();
        addToCart(me, "605", "613", 2);
        addToCart(me, "602", "productStandardDataId", 1);
        MainActivity main = main();
        View cart = cartTab(main);
        List<View> rows = cartRows(cart);
        cart.findViewById(R.id.btn_order).performClick();
        Intent i = started(main, MulOrderConfirmActivity.class);
        // ids joins the ticked rows' ids with commas in row order; with both ticked there are two.
        List<String> ids = Arrays.asList(i.getStringExtra("ids").split(","));
        assertEquals(2, ids.size());
        assertEquals("¥246.00", i.getStringExtra("totalPrice"));
        // Unticking the first row leaves only the second row's id and its 128.00.
        rows.get(0).findViewById(R.id.shopping_cart_checkBox).performClick();
        cart.findViewById(R.id.btn_order).performClick();
        i = started(main, MulOrderConfirmActivity.class);
        assertEquals(ids.get(1), i.getStringExtra("ids"));
        assertEquals("¥128.00", i.getStringExtra("totalPrice"));
        // nothing ticked: no order
        rows.get(1).findViewById(R.id.shopping_cart_checkBox).performClick();
        cart.findViewById(R.id.btn_order).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
