/*
 * Tests the search, category and store screens the same way as BrowseJobsTest: build the screen,
 * wait for backend answers, tap, and check the intent. Sort tabs are clicked in sequence, and the
 * expected first row flips with each click. Load-more runs on the ten extra products from
 * addFruits. Failure cases stop the server and later start a new ShopServer on port 18080, storing
 * it back in the inherited server field. Two tests read private activity fields by reflection to
 * know when a failed page has been handled.
 */
package com.pelberio.lemonlife.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.ArticleActivity;
import com.pelberio.lemonlife.activity.BrandActivity;
import com.pelberio.lemonlife.activity.CategoryActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.activity.SearchPageActivity;
import com.pelberio.lemonlife.activity.SearchResultActivity;
import com.pelberio.lemonlife.fragment.BrandFragment;
import com.pelberio.lemonlife.fragment.BrandListFragment;
import com.pelberio.lemonlife.fragment.ClassifyFragment;
import com.pelberio.lemonlife.fragment.LayerFragment;

import backend.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search, category and store jobs, each from its screen against the stand-in backend. */
public class SearchJobsTest extends BrowseScreens {

    /**
     * The two orders in which the two clothing products appear; the sort tabs switch between them.
     */
    private static final List<String> TEE_JEANS = Arrays.asList("纯棉T恤", "直筒牛仔裤"), JEANS_TEE = Arrays.asList("直筒牛仔裤", "纯棉T恤");

    /**
     * Checks that the intent from next() targets screen and carries the given id extra.
     */
    private static void assertOpens(Class<?> screen, String id) {
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    /**
     * Opens the results screen with only a keyword extra.
     */
    private static SearchResultActivity results(String keyword) {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword)).setup().get();
    }

    /**
     * An empty box only toasts and starts nothing; a keyword padded with spaces is passed on
     * trimmed.
     */
    @Test
    public void searchPage() {
        fragment(main(), LayerFragment.class).getView().findViewById(R.id.home_search_edit).performClick();
        SearchPageActivity page = open(next(), SearchPageActivity.class);
        page.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) page.findViewById(R.id.search_edit)).setText(" 衣服 ");
        page.findViewById(R.id.search).performClick();
        Intent results = next();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("衣服", results.getStringExtra("keyword"));
    }

    /**
     * The first keyword finds both clothing products; typing in the box searches again without
     * pressing a button and narrows the list to the T-shirt.
     */
    @Test
    public void searchResults() {
        SearchResultActivity search = results("衣服");
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list, R.id.name).equals(TEE_JEANS));
        // The 59 points match the T-shirt's ¥59.00 price checked in categoryChannel.
        assertEquals("奖励59积分", text(row(list, 0), R.id.integral));
        assertEquals("销量120", text(row(list, 0), R.id.soldNum));

        ((EditText) search.findViewById(R.id.search_edit)).setText("T恤");
        waitUntil(() -> texts(list, R.id.name).equals(Arrays.asList("纯棉T恤")));
        row(list, 0).performClick();
        assertOpens(ProductDetailsActivity.class, "605");
    }

    @Test
    public void searchSortTabsSendEachKey() {
        SearchResultActivity search = results("衣服");
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list, R.id.name).equals(TEE_JEANS));
        // sales up, price up, price down, newest, sales up, sales down
        int[] tabs = {R.id.search_tv_2, R.id.search_tv_3, R.id.search_tv_3, R.id.search_tv_1, R.id.search_tv_2, R.id.search_tv_2};
        for (int i = 0; i < tabs.length; i++) {
            search.findViewById(tabs[i]).performClick();
            // i % 2 picks the order, jeans first on even clicks and tee first on odd ones, so
            // every click must change the order shown.
            List<String> order = i % 2 == 0 ? JEANS_TEE : TEE_JEANS;
            waitUntil(() -> texts(list, R.id.name).equals(order));
        }
    }

    @Test
    public void searchWithoutResultsShowsEmptyViewAndRecommendations() {
        SearchResultActivity search = results("衣服");
        View found = search.findViewById(R.id.get_collection_layout), none = search.findViewById(R.id.no_collection_layout);
        // the screen searches twice at its start; both replies are in before the next word
        waitUntil(() -> texts((RecyclerView) search.findViewById(R.id.mRecyclerView), R.id.name).equals(TEE_JEANS));
        idleUntilQuiet();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("冰箱");
        waitUntil(() -> none.getVisibility() == View.VISIBLE && found.getVisibility() == View.GONE);
        box.setText("衣服");
        waitUntil(() -> found.getVisibility() == View.VISIBLE && none.getVisibility() == View.GONE);
        // a cleared box shows the empty view at once
        box.setText("");
        assertEquals(View.VISIBLE, none.getVisibility());

        RecyclerView recommended = search.findViewById(R.id.recyclerView);
        // The empty view carries four recommended products; the last one opens product 607 with
        // its title.
        waitUntil(() -> recommended.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("红富士苹果", "坚果礼盒", "纯棉T恤", "不粘炒锅"), texts(recommended, R.id.name));
        row(recommended, 3).performClick();
        Intent product = next();
        assertEquals("607", product.getStringExtra("id"));
        assertEquals("不粘炒锅", product.getStringExtra("title"));
    }

    /**
     * The classify page shows three tabs; the second tab's two sub-categories replace the first
     * tab's, and the first sub-category opens its product list.
     */
    @Test
    public void categoryTree() {
        View page = fragment(main(), ClassifyFragment.class).getView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tablayout)).getChildAt(0);
        GridView grid = page.findViewById(R.id.classify_grid_view);
        // The tabs are the children of the tab layout's first child, and three of them mean the
        // categories have loaded.
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals(Arrays.asList("水果", "零食"), texts(grid, R.id.name));
        tabs.getChildAt(1).performClick();
        // There is no wait after the tab click, so the grid must already hold the second tab's
        // sub-categories.
        assertEquals(Arrays.asList("男装", "女装"), texts(grid, R.id.name));
        tapItem(grid, 0);

        CategoryActivity category = open(next(), CategoryActivity.class);
        RecyclerView list = category.findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(list, R.id.name).equals(TEE_JEANS));
        row(list, 1).performClick();
        assertOpens(ProductDetailsActivity.class, "606");
    }

    @Test
    public void categoryListLoadsMoreAndSortsByEachKey() throws Exception {
        addFruits();
        CategoryActivity category = open(CategoryActivity.class, "111");
        RecyclerView list = category.findViewById(R.id.mRecyclerView);
        // the first page of ten, then the second of one as the end comes into view
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // texts calls layOut, so polling with it also lays the list out while the second page is
        // awaited.
        waitUntil(() -> texts(list, R.id.name).size() == 11);
        // 11 = 1 existing fruit + the 10 added, and fruit10 is the one left for page 2.
        assertEquals("fruit10", texts(list, R.id.name).get(10));
        // price up, price down, sales up, sales down
        int[] tabs = {R.id.brand_itv_three, R.id.brand_itv_three, R.id.brand_itv_two, R.id.brand_itv_two};
        for (int i = 0; i < tabs.length; i++) {
            category.findViewById(tabs[i]).performClick();
            // fruit1 is expected first on even clicks and the apple on odd ones, so a second click
            // of the same tab reverses its sort.
            String first = i % 2 == 0 ? "fruit1" : "红富士苹果";
            waitUntil(() -> texts(list, R.id.name).get(0).equals(first));
        }
    }

    // a page that fails while the server is down is asked for again by the next scroll to the end
    @Test
    public void categoryListAsksAgainForAFailedPage() throws Exception {
        addFruits();
        CategoryActivity category = open(CategoryActivity.class, "111");
        RecyclerView list = category.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The private loading flag is read by reflection; once it is false the failed page-2
        // request has been handled.
        Field loading = CategoryActivity.class.getDeclaredField("loading");
        loading.setAccessible(true);
        server.stop();
        // Scrolling 10000 px moves well past the end of the ten rows, which asks for page 2 while
        // the server is down.
        layOut(list, 600).scrollBy(0, 10000);
        waitUntil(() -> {
            try {
                return !loading.getBoolean(category);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(10, list.getAdapter().getItemCount());

        // The new server is given the ten products again, so page 2 holds one row and the count
        // becomes 11.
        server = ShopServer.start(18080);
        addFruits();
        waitUntil(() -> {
            // Each round scrolls up and back down, giving the list a fresh scroll to its end,
            // which is what asks for the failed page again.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100);
            return list.getAdapter().getItemCount() == 11;
        });
    }

    @Test
    public void storeDirectory() {
        MainActivity main = main();
        View page = fragment(main, BrandFragment.class).getView();
        // The tab strip is the indicator's first child: tab 0 is local life and tab 1 lists the
        // stores of category 101.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.fragment_tabmain_indicator)).getChildAt(0);
        assertEquals("本地生活", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(1).performClick();
        ListView stores = fragment(main, BrandListFragment.class,
                f -> "101".equals(f.getArguments().getString("id"))).getView().findViewById(R.id.brand_list_list_view);
        waitUntil(() -> stores.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("柠檬优选", "老街火锅"), texts(stores, R.id.name));
        assertEquals("中山路1号", texts(stores, R.id.address).get(0));

        ((EditText) page.findViewById(R.id.brand_search_edit)).setText("火锅");
        // Typing filters the stores shown, with no search button pressed.
        waitUntil(() -> texts(stores, R.id.name).equals(Arrays.asList("老街火锅")));
        tapItem(stores, 0);
        assertOpens(BrandActivity.class, "3");
    }

    /**
     * Opens store id and waits for a non-empty name, the sign that its details arrived.
     */
    private static BrandActivity store(String id) {
        BrandActivity store = open(BrandActivity.class, id);
        waitUntil(() -> text(store.getWindow().getDecorView(), R.id.brand_name).length() > 0);
        return store;
    }

    /**
     * Store 1 shows its name, phone, address and two products; typing narrows the grid, and the
     * remaining row opens product 602 with its title.
     */
    @Test
    public void storePage() {
        BrandActivity store = store("1");
        View v = store.getWindow().getDecorView();
        assertEquals("柠檬优选", text(v, R.id.brand_name));
        assertEquals("联系电话：13900000002", text(v, R.id.product_phone));
        assertEquals("地址：内蒙古自治区呼和浩特市新城区中山路1号", text(v, R.id.product_address));
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(grid, R.id.name).equals(Arrays.asList("红富士苹果", "坚果礼盒")));

        ((EditText) store.findViewById(R.id.brand_search_edit)).setText("坚果");
        waitUntil(() -> texts(grid, R.id.name).equals(Arrays.asList("坚果礼盒")));
        row(grid, 0).performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("602", product.getStringExtra("id"));
        assertEquals("坚果礼盒", product.getStringExtra("title"));
    }

    @Test
    public void storePageLoadsMoreSortsAndShowsEmpty() throws Exception {
        addFruits();
        BrandActivity store = store("1");
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        layOut(grid);
        swipeUp(grid);
        // idleFor advances the main looper's clock 500 ms so delayed load-more work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);

        // price up, price down, sales up, sales down: each reads page 1 again
        int[] tabs = {R.id.brand_itv_three, R.id.brand_itv_three, R.id.brand_itv_two, R.id.brand_itv_two};
        // Expected first name for each click; every wait also needs exactly 10 rows, showing that
        // a sort reloads page 1 and drops the 12 loaded.
        String[] first = {"fruit1", "坚果礼盒", "fruit1", "红富士苹果"};
        for (int i = 0; i < tabs.length; i++) {
            store.findViewById(tabs[i]).performClick();
            String name = first[i];
            waitUntil(() -> grid.getAdapter().getItemCount() == 10 && texts(grid, R.id.name).get(0).equals(name));
        }

        ((EditText) store.findViewById(R.id.brand_search_edit)).setText("冰箱");
        // A search with no match shows the image view and hides the refresh view.
        waitUntil(() -> store.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, store.findViewById(R.id.xRefreshView).getVisibility());
    }

    // a page of the old sort that lands after a new sort is dropped; a new sort's failed page 1 is asked for by load-more
    @Test
    public void storePageLoadsMoreOfTheSortShown() throws Exception {
        addFruits();
        BrandActivity store = store("1");
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        View footer = ((ViewGroup) store.findViewById(R.id.xRefreshView)).getChildAt(1);
        layOut(grid);
        swipeUp(grid);
        // page 2 is asked for as the footer hides, and the sort changes before its answer is run
        assertEquals(View.VISIBLE, footer.getVisibility());
        while (footer.getVisibility() == View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask();
        // The sort changes to price up while page 2 of the old sort is still pending.
        store.findViewById(R.id.brand_itv_three).performClick();
        waitUntil(() -> texts(grid, R.id.name).get(0).equals("fruit1"));
        idleUntilQuiet();
        // Still 10 after idling, so the old sort's page 2 was not appended.
        assertEquals(10, grid.getAdapter().getItemCount());
        layOut(grid);
        swipeUp(grid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        // Page 2 of price up ends with 坚果礼盒 at index 11.
        assertEquals("坚果礼盒", texts(grid, R.id.name).get(11));

        server.stop();
        // A second click on the price tab (now price down) with the server down makes its page 1
        // fail.
        store.findViewById(R.id.brand_itv_three).performClick();
        // the failed page 1 is handled before the backend is back, or load-more could ask before it
        waitUntil(() -> (int) ReflectionHelpers.getField(store, "page") == 1);
        idleUntilQuiet();
        server = ShopServer.start(18080);
        addFruits();
        layOut(grid);
        swipeUp(grid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Load-more asks for page 1 again, and price down then puts 坚果礼盒 first among 10 rows.
        waitUntil(() -> grid.getAdapter().getItemCount() == 10 && texts(grid, R.id.name).get(0).equals("坚果礼盒"));
    }

    @Test
    public void collectStore() {
        // A logged-in buyer collects store 1; a fresh read shows it collected on the store and on
        // its article, and uncollecting on the article shows up when the store is read again.
        logIn(BUYER);
        CheckBox collect = store("1").findViewById(R.id.is_collect);
        assertFalse(collect.isChecked());
        collect.performClick();
        waitUntil(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // read again: collected, and on the store's articles too, where it is uncollected
        CheckBox again = store("1").findViewById(R.id.is_collect);
        assertTrue(again.isChecked());
        assertEquals("已收藏", again.getText().toString());
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent()
                .putExtra("id", "601").putExtra("storeId", "1")).setup().get();
        CheckBox onArticle = article.findViewById(R.id.is_collect);
        waitUntil(onArticle::isChecked);
        onArticle.performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store("1").<CheckBox>findViewById(R.id.is_collect).isChecked());
    }

    /**
     * Logged out, tapping collect on the store or on an article leaves the box unchecked and opens
     * the login screen.
     */
    @Test
    public void collectStoreLoggedOutOpensLogin() {
        CheckBox collect = store("1").findViewById(R.id.is_collect);
        collect.performClick();
        assertFalse(collect.isChecked());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent()
                .putExtra("id", "605").putExtra("storeId", "2")).setup().get();
        CheckBox onArticle = article.findViewById(R.id.is_collect);
        onArticle.performClick();
        assertFalse(onArticle.isChecked());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
