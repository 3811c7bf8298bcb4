/*
 * Drives the browse screens under Robolectric: each test builds an activity, polls with waitUntil
 * until backend answers fill a list, then taps views and checks the texts shown and the intent
 * each tap produces. The city and the four home tabs set before every test by BrowseScreens decide
 * which channels exist. Tests that need more than one page post ten extra products first with
 * addFruits. Failure tests stop the server partway through. The flash-sale tests choose their
 * expected rows from the device clock through openSession.
 */
package com.pelberio.lemonlife.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.AreaActivity;
import com.pelberio.lemonlife.activity.ArticleActivity;
import com.pelberio.lemonlife.activity.BrandActivity;
import com.pelberio.lemonlife.activity.LifeActivity;
import com.pelberio.lemonlife.activity.LifeListActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.activity.TimeLimitBuyActivity;
import com.pelberio.lemonlife.fragment.AndroidtoJs;
import com.pelberio.lemonlife.fragment.CategoryFragment;
import com.pelberio.lemonlife.fragment.LayerFragment;
import com.pelberio.lemonlife.fragment.LifeFragment;
import com.pelberio.lemonlife.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browse jobs, each from its screen against the stand-in backend. */
public class BrowseJobsTest extends BrowseScreens {

    /**
     * Starts with no city, opens the city picker from the title, picks the first city, and checks
     * that the title takes it and that the local stores are read again.
     */
    @Test
    public void chooseServiceCity() {
        // no location fix comes here, so a fresh start has no city: the title asks for one
        App.updateCityInfo(null, null);
        MainActivity main = main();
        ListView lifeStores = fragment(main, LifeFragment.class).getView().findViewById(R.id.list_view);
        // Waiting for one store makes sure the life page has loaded before the title is checked;
        // the same adapter must later drop to zero for the picked city.
        waitUntil(() -> lifeStores.getAdapter().getCount() == 1);
        TextView title = fragment(main, LayerFragment.class).getView().findViewById(R.id.location);
        // Empty text with the hint set is how the title shows that no city is chosen.
        assertEquals("", title.getText().toString());
        assertEquals("选择城市", title.getHint().toString());
        // After layOut the title must have a width, so the hint stays visible and tappable while
        // the text is empty.
        layOut(main.getWindow().getDecorView());
        assertTrue(title.getWidth() > 0);

        title.performClick();
        AreaActivity area = open(next(), AreaActivity.class);
        RecyclerView cities = area.findViewById(R.id.recyclerView);
        // Three cities come back in this order; row 0 shows the heading B while row 1 hides its
        // heading, the heading being expected only on the first row of a letter.
        waitUntil(() -> cities.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("包头市", "北京市", "呼和浩特市"), texts(cities, R.id.c_item_name_tv));
        assertEquals("B", text(row(cities, 0), R.id.c_item_py_tv));
        assertEquals(View.GONE, row(cities, 1).findViewById(R.id.c_item_py_tv).getVisibility());
        // Tapping a city must finish the picker and hand the name back to the title.
        row(cities, 0).performClick();

        assertTrue(area.isFinishing());
        waitUntil(() -> "包头市".equals(title.getText().toString()));
        // the local stores are read again for the new city, which has none
        waitUntil(() -> lifeStores.getAdapter().getCount() == 0);
    }

    /**
     * The home feed has four rows (banner, recommended stores, flash-sale entry, articles), and
     * each is tapped to check where it leads.
     */
    @Test
    public void homeFeed() {
        MainActivity main = main();
        RecyclerView feed = fragment(main, MainFragment.class).getView().findViewById(R.id.recyclerview);
        waitUntil(() -> feed.getAdapter().getItemCount() == 4);

        // the fixed image and the two ads on line
        ViewGroup banner = row(feed, 0).findViewById(R.id.banner);
        // getChildAt(0) relies on the pager being the banner's first child.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        RecyclerView stores = row(feed, 1).findViewById(R.id.list_view);
        assertEquals(Arrays.asList("柠檬优选", "素棉生活馆"), texts(stores, R.id.recommend_text));
        // The tap is on the store's image, not the row; it opens the brand screen with the store
        // id as a string extra.
        row(stores, 1).findViewById(R.id.recommend_image).performClick();
        Intent store = next();
        assertEquals(BrandActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("id"));

        row(feed, 2).performClick();
        assertEquals(TimeLimitBuyActivity.class.getName(), next().getComponent().getClassName());

        ListView articles = row(feed, 3).findViewById(R.id.home_list_view);
        assertEquals(Arrays.asList("纯棉T恤", "红富士苹果"), texts(articles, R.id.name));
        // An article needs both its own id and its store id, so both extras are checked.
        tapItem(articles, 0);
        Intent article = next();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("605", article.getStringExtra("id"));
        assertEquals("2", article.getStringExtra("storeId"));

        // The more link of the store row moves the main pager to page index 2 and is not expected
        // to start a screen.
        row(feed, 1).findViewById(R.id.more).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    // back in the app and out of it at once: the pages' answers come after their views are gone
    @Test
    public void leavingRightAfterComingBack() {
        logIn(BUYER);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntilQuiet();
        // Pause, resume, pause, stop and destroy run back to back without idling, so replies still
        // queued are handled after destroy; the test passes as long as that handling throws
        // nothing.
        main.pause().resume().pause().stop().destroy();
        idleUntilQuiet();
    }

    /**
     * Matches on the first_category_id argument, which comes from Config.mCategories set before
     * each test, for example 101 for the second tab; the first tab's null id never equals a given
     * id.
     */
    private static CategoryFragment channel(MainActivity main, String id) {
        return fragment(main, CategoryFragment.class, f -> id.equals(f.getArguments().getString("first_category_id")));
    }

    /**
     * Channel 102 lists two products with price and sales count; tapping the second opens product
     * details with its id and title.
     */
    @Test
    public void categoryChannel() {
        View page = channel(main(), "102").getView();
        RecyclerView grid = page.findViewById(R.id.mRecyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("纯棉T恤", "直筒牛仔裤"), texts(grid, R.id.name));
        assertEquals("¥59.00", text(row(grid, 0), R.id.price));
        assertEquals("销量120", text(row(grid, 0), R.id.soldNum));
        // the banner shows the channel's recommended products
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // The banner's adapter can be null until its data arrives, hence the null check before
        // counting.
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);

        row(grid, 1).performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("606", product.getStringExtra("id"));
        assertEquals("直筒牛仔裤", product.getStringExtra("title"));
    }

    /**
     * With ten products added, channel 101 holds 12: a first page of 10, then one swipe loads the
     * last 2 and a second swipe finds nothing more.
     */
    @Test
    public void channelLoadsMorePagesUntilTheLast() throws Exception {
        addFruits();
        View page = channel(main(), "101").getView();
        RecyclerView grid = page.findViewById(R.id.mRecyclerView);
        // The refresh view's second child is taken as its load-more footer.
        View footer = ((ViewGroup) page.findViewById(R.id.xRefreshView)).getChildAt(1);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);

        // layOut sizes the grid so the swipe has laid-out rows to drag past its end.
        layOut(grid);
        swipeUp(grid);
        // 12 = 10 from page 1 + 2 from page 2; the footer hides once page 2 is in.
        waitUntil(() -> grid.getAdapter().getItemCount() == 12 && footer.getVisibility() == View.GONE);
        // past the last page nothing more is added and the footer goes away
        layOut(grid);
        swipeUp(grid);
        // The footer shows at once on the second swipe, then hides with the count still 12.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    /**
     * Stopping the server after page 1 makes load-more fail: the footer shows, hides, and the
     * count stays 10.
     */
    @Test
    public void channelOfflineStopsLoadingMoreAndShowsThePlaceholder() throws Exception {
        addFruits();
        View page = channel(main(), "101").getView();
        RecyclerView grid = page.findViewById(R.id.mRecyclerView);
        View footer = ((ViewGroup) page.findViewById(R.id.xRefreshView)).getChildAt(1);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        server.stop();
        layOut(grid);
        swipeUp(grid);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(10, grid.getAdapter().getItemCount());
        // a channel opened offline shows its placeholder in place of the grid
        View offline = channel(main(), "101").getView();
        // A channel whose first page cannot load swaps the refresh view for the placeholder image.
        waitUntil(() -> offline.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offline.findViewById(R.id.xRefreshView).getVisibility());
    }

    /**
     * Article 601 of store 1 fills the buy button with the price, plus the store name, phone and
     * HTML body; buying opens the article's product.
     */
    @Test
    public void readArticle() {
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent()
                .putExtra("id", "601").putExtra("storeId", "1")).setup().get();
        TextView buy = article.findViewById(R.id.btn);
        waitUntil(() -> buy.getText().toString().equals("¥39.90购买"));
        waitUntil(() -> text(article.getWindow().getDecorView(), R.id.brand_name).equals("柠檬优选"));
        assertEquals("联系电话：13900000002", text(buy.getRootView(), R.id.product_phone));
        assertEquals("收藏", text(buy.getRootView(), R.id.is_collect));
        WebView web = article.findViewById(R.id.web_view);
        // The body is read from the last loadDataWithBaseURL call recorded by Robolectric's
        // WebView shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("果园直采"));

        buy.performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("601", product.getStringExtra("id"));
        assertEquals("红富士苹果", product.getStringExtra("title"));
    }

    /**
     * With the server down, the article shows the network error toast, its latest dialog is
     * closed, and neither buy nor share starts a screen.
     */
    @Test
    public void articleWhoseProductFailsToLoadSaysSoAndIgnoresBuyAndShare() {
        server.stop();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent()
                .putExtra("id", "601").putExtra("storeId", "1")).setup().get();
        waitUntil(() -> "网络异常,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        article.findViewById(R.id.btn).performClick();
        // Idling the main looper runs anything the buy tap posted before share is tapped and
        // next() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        article.findViewById(R.id.iv_share).performClick();
        assertNull(next());
    }

    /**
     * The life page lists two kinds and one store. The store opens by id 3, a kind opens its store
     * list, and that list's row opens the store page with its HTML body.
     */
    @Test
    public void localLife() {
        MainActivity main = main();
        View life = fragment(main, LifeFragment.class).getView();
        RecyclerView kinds = life.findViewById(R.id.recycler_view);
        ListView stores = life.findViewById(R.id.list_view);
        waitUntil(() -> kinds.getAdapter().getItemCount() == 2 && stores.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("美食", "休闲娱乐"), texts(kinds, R.id.name));
        assertEquals(Arrays.asList("老街火锅"), texts(stores, R.id.name));
        tapItem(stores, 0);
        assertEquals("3", next().getStringExtra("id"));

        // The click is on the kind's icon view, not on the row itself.
        row(kinds, 0).findViewById(R.id.iv).performClick();
        LifeListActivity list = open(next(), LifeListActivity.class);
        ListView inKind = list.findViewById(R.id.list_view);
        waitUntil(() -> inKind.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("老街火锅"), texts(inKind, R.id.name));
        tapItem(inKind, 0);

        LifeActivity store = open(next(), LifeActivity.class);
        waitUntil(() -> text(store.getWindow().getDecorView(), R.id.brand_name).equals("老街火锅"));
        assertTrue(shadowOf((WebView) store.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("本地人常去的老火锅"));
    }

    /**
     * Kind 302 has no stores, so the no-data view replaces the list.
     */
    @Test
    public void localKindWithoutStoresShowsNoData() {
        LifeListActivity list = open(LifeListActivity.class, "302");
        waitUntil(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void storeLinkInLocalPage() {
        LifeActivity page = open(LifeActivity.class, "3");
        // The WebView exposes an AndroidtoJs object under the name android; calling its
        // goBrandInfo directly must open the brand screen for that id.
        AndroidtoJs bridge = (AndroidtoJs) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("android");
        bridge.goBrandInfo("3");
        Intent store = next();
        assertEquals(BrandActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));
    }

    /** Session 0 (00:00) runs until session 1 (23:00) starts, which then runs to the day's end. */
    private static int openSession() {
        // Reads the device clock, so the expected session changes at 23:00: at 22:59 this gives 0,
        // at 23:00 or later it gives 1.
        return LocalTime.now().isBefore(LocalTime.of(23, 0)) ? 0 : 1;
    }

    /**
     * Builds the flash-sale screen and waits until the first row names product, which shows that
     * the open session's rows have loaded.
     */
    private static TimeLimitBuyActivity flashSale(String product) {
        TimeLimitBuyActivity sale = Robolectric.buildActivity(TimeLimitBuyActivity.class).setup().get();
        ListView list = sale.findViewById(R.id.time_limit_buy_list_view);
        waitUntil(() -> list.getAdapter().getCount() > 0 && texts(list, R.id.name).get(0).equals(product));
        return sale;
    }

    @Test
    public void grabFlashSale() throws InterruptedException {
        // Columns: start time, name, product id, flash-sale id, sale price, list price, and the
        // sale price in hundredths passed on as the price extra (￥29.90 gives 2990).
        String[][] sessions = {{"00:00", "红富士苹果", "601", "711", "￥29.90", "￥39.90", "2990"},
                {"23:00", "纯棉T恤", "605", "713", "￥39.00", "￥59.00", "3900"}};
        String[] open = sessions[openSession()];
        TimeLimitBuyActivity sale = flashSale(open[1]);
        // Session 0's tab is button and session 1's is button1; the open one must be checked and
        // labelled with its start time.
        RadioButton button = sale.findViewById(openSession() == 0 ? R.id.button : R.id.button1);
        assertTrue(button.isChecked());
        assertTrue(button.getText().toString().endsWith(open[0] + "\n正在进行中"));
        assertTrue(text(sale.getWindow().getDecorView(), R.id.time_limit_buy_time).startsWith("本场还剩"));

        // tapped again, the session reloads; a row tapped before its rows arrive opens the product it shows
        button.performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time while the dialog shows, sleeping 20 ms when idle
        // so background replies can post; 1500 rounds bound the wait, about 30 s of sleeps at
        // most.
        for (int i = 0; ShadowDialog.getLatestDialog().isShowing(); i++) {
            assertTrue(i < 1500);
            if (main.isIdle()) Thread.sleep(20); else main.runOneTask();
        }
        ListView list = sale.findViewById(R.id.time_limit_buy_list_view);
        // getView with no convertView builds row 0 straight from the adapter, independent of the
        // list's layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(open[4], text(row, R.id.price));
        assertEquals(open[5], text(row, R.id.price1));
        row.findViewById(R.id.btn).performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(open[2], product.getStringExtra("id"));
        assertEquals(open[3], product.getStringExtra("timeLimitId"));
        assertEquals(open[1], product.getStringExtra("title"));
        // The price extra is an int, so it is compared with the last column parsed as an integer.
        assertEquals(Integer.parseInt(open[6]), product.getIntExtra("price", 0));
    }

    /**
     * The session that is not open refuses a grab: before 23:00 session 1 is still to come, and
     * after it session 0 is over.
     */
    @Test
    public void flashSaleRefusedWhenTheSessionIsNotOpen() {
        boolean early = openSession() == 0;
        TimeLimitBuyActivity sale = flashSale(early ? "红富士苹果" : "纯棉T恤");
        // the other session: still to come before 23:00, over after it
        RadioButton other = sale.findViewById(early ? R.id.button1 : R.id.button);
        assertTrue(other.getText().toString().endsWith(early ? "\n即将开始" : "\n已结束"));
        other.performClick();
        String product = early ? "纯棉T恤" : "红富士苹果";
        ListView list = sale.findViewById(R.id.time_limit_buy_list_view);
        waitUntil(() -> texts(list, R.id.name).get(0).equals(product));
        assertTrue(text(sale.getWindow().getDecorView(), R.id.time_limit_buy_time).startsWith(early ? "开场倒计时" : "本场已结束"));

        // Grabbing in a session that is not open only toasts the refusal and starts nothing.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn).performClick();
        assertEquals("无法抢购", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // offline: the session's tap closes its loading dialog
        server.stop();
        // The tap shows the loading dialog at once, and the failed request must close it.
        other.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
