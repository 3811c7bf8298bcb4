/*
 * Robolectric tests that drive the merchant screens against the backend held in the harness's
 * server field, checking what each screen shows, where it leads and what the backend keeps
 * afterwards. Each test logs in a seeded account, builds activities in turn, taps views and hands
 * activity results back by hand, then reads data back through the app's own HttpRequest calls.
 * Network answers arrive asynchronously, so nearly every step is followed by waitUntil on a
 * visible effect: a started Intent, an adapter count, a toast, or the loading dialog closing.
 * Several tests stop the server part way to reach the offline paths, and one starts a new server
 * on port 18080. The helpers share the main looper and Robolectric's queues of started activities,
 * dialogs, popups and toasts, and most of them consume what they read, so the order of calls
 * matters.
 */
package com.pelberio.lemonlife.merchant;

import android.app.Activity;
import android.text.Html;
import android.text.style.ImageSpan;
import android.widget.GridView;
import android.widget.PopupWindow;
import com.pelberio.lemonlife.activity.IntroActivity;
import com.pelberio.lemonlife.activity.NewProductActivity;
import com.pelberio.lemonlife.activity.RichTextActivity;
import com.pelberio.lemonlife.activity.standard.ModelActivity;
import com.pelberio.lemonlife.activity.standard.StandardActivity;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.model.standard.OldStandardModel;
import com.pelberio.lemonlife.widget.verticaltablayout.VerticalTabLayout;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import com.pelberio.lemonlife.activity.standard.StoreProductDetailsActivity;
import com.pelberio.lemonlife.bean.AddBean;
import com.pelberio.lemonlife.bean.ProductAddEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import java.io.IOException;
import java.io.UncheckedIOException;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Config;
import com.pelberio.lemonlife.bean.Category;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.ShopApplyActivity;
import com.pelberio.lemonlife.activity.ShopApplyStateActivity;
import com.pelberio.lemonlife.activity.ShopGeneralizeActivity;
import com.pelberio.lemonlife.activity.StoreHomeActivity;
import com.pelberio.lemonlife.activity.StoreInformationActivity;
import com.pelberio.lemonlife.activity.StoreOrderActivity;
import com.pelberio.lemonlife.activity.StoreProductActivity;
import com.pelberio.lemonlife.activity.TimeLimitActivity;

import backend.ShopServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's store: entering the store, applying for one, the promotion
 * page, the dashboard, store info, and the store's products with their specs.
 */
public class StoreJobsTest extends Harness {
    /** The seed's user "3", whose store "4" was refused (state -2). */
    private static final String REFUSED = "13500000005";

    // ---- enter "my store" ----

    @Test
    public void myStoreFromMineAndBannerRoutesByStoreState() {
        // the home tabs as SplashActivity builds them
        Config.mCategories = new ArrayList<>(Collections.singletonList(new Category(null, "推荐")));
        // A buyer account with no store; the Mine tab's store entry must send it to the
        // application agreement.
        logIn(BUYER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner only gets pages once the home list has loaded over the network, so the banner
        // taps further down wait for it here.
        waitUntil(() -> banner(main) != null);
        click(main, R.id.main_mine);
        // The same store view is tapped for all three accounts; only the login changes between
        // taps.
        View store = main.findViewById(R.id.mine_store);

        tap(store);
        // next consumes the started Intent, so each assertion sees only the screen opened by the
        // tap just before it.
        assertEquals(ShopApplyActivity.class.getName(), next(main).getComponent().getClassName());

        logIn(MERCHANT);
        tap(store);
        assertEquals(StoreHomeActivity.class.getName(), next(main).getComponent().getClassName());
        // Entering the store has fetched the store's info into App's global store info by the time
        // the dashboard is started.
        assertEquals("柠檬优选商贸有限公司", App.getGlobalStoreInfo().getCompanyName());

        // the home banner's first picture leads a merchant whose store is open to the promotion page
        tap(banner(main).getChildAt(0));
        // Where the banner leads depends on the logged-in account's store state, just as the Mine
        // entry does.
        assertEquals(ShopGeneralizeActivity.class.getName(), next(main).getComponent().getClassName());

        // This account's store is in state -2, so both the Mine entry and the banner lead to the
        // state screen instead of the dashboard.
        logIn(REFUSED);
        tap(store);
        Intent refused = next(main);
        assertEquals(ShopApplyStateActivity.class.getName(), refused.getComponent().getClassName());
        // The state travels as a String extra, not an int; the state screen picks which panel to
        // show from it, as the tests below show for null, -1 and -2.
        assertEquals("-2", refused.getStringExtra("state"));
        tap(banner(main).getChildAt(0));
        assertEquals("-2", next(main).getStringExtra("state"));
    }

    @Test
    public void myStoreFromBannerOfflineClosesTheLoading() {
        // The same home tabs as in the first test, so MainActivity can build its pages.
        Config.mCategories = new ArrayList<>(Collections.singletonList(new Category(null, "推荐")));
        logIn(MERCHANT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> banner(main) != null);
        // Stopped only after the banner has loaded, so the home list itself succeeded and only the
        // store lookup behind the banner tap fails.
        server.stop();
        // performClick without idling the looper, so the loading dialog can be seen as shown
        // before the failing request's callback has run.
        banner(main).getChildAt(0).performClick();
        assertTrue(loading());
        // The failed request must still dismiss the dialog, or this wait times out.
        waitUntil(() -> !loading());
    }

    // the main pages swipe, so one logged out can reach the Mine page without its tab
    @Test
    public void myStoreLoggedOutAsksToLogIn() {
        // No logIn in this test, so nobody is logged in; page 4 of the main pager is the Mine
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        tap(main.findViewById(R.id.mine_store));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    // ---- apply to open a store ----

    @Test
    public void applyForAStoreRefusesEachMissingFieldThenShowsItsState() {
        logIn(BUYER);
        // The agreement screen shows res/raw/storeagreement, and agreement() rebuilds the same
        // text line by line to compare against.
        ShopApplyActivity agreement = Robolectric.buildActivity(ShopApplyActivity.class).setup().get();
        assertEquals(agreement(), text(agreement, R.id.text));
        click(agreement, R.id.btn);
        Intent form = next(agreement);
        // No state extra means no store yet, which the state screen shows as the empty application
        // form, layout1.
        assertNull(form.getStringExtra("state"));
        ShopApplyStateActivity apply = Robolectric.buildActivity(ShopApplyStateActivity.class, form).setup().get();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.layout1).getVisibility());

        // fillApplication walks every required field in order and ends with a submit that must
        // raise no toast.
        fillApplication(apply);
        // layout2 is the result panel; it replaces the form once the backend has taken the
        // application.
        waitUntil(() -> apply.findViewById(R.id.layout2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, apply.findViewById(R.id.layout1).getVisibility());
        assertEquals("您的开店申请已提交，请耐心等待审核", text(apply, R.id.text));

        // the store now waits for review: "my store" shows its state
        logIn(BUYER);
        // The same buyer now has a store waiting for review, which the my store lookup reports as
        // state -1.
        Intent state = myStore();
        assertEquals(ShopApplyStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("-1", state.getStringExtra("state"));
        assertEquals("柠檬新铺", App.getGlobalStoreInfo().getStoreName());
        assertEquals("生鲜食品", App.getGlobalStoreInfo().getFirstCategoryName());
        assertEquals("王五", App.getGlobalStoreInfo().getContactName());
        // The cropped head picture was uploaded, so the stored head image is a backend upload URL
        // rather than a local path.
        assertTrue(App.getGlobalStoreInfo().getStoreHeadImg().startsWith(App.getUrl() + "upload/"));
        ShopApplyStateActivity waiting = Robolectric.buildActivity(ShopApplyStateActivity.class, state).setup().get();
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layout2).getVisibility());
        // A store waiting for review gets no reapply button; the refused case in the next test
        // shows it.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn1).getVisibility());
    }

    @Test
    public void reapplyAfterARefusal() {
        logIn(REFUSED);
        Intent state = myStore();
        ShopApplyStateActivity refused = Robolectric.buildActivity(ShopApplyStateActivity.class, state).setup().get();
        assertEquals("非常抱歉，您的开店申请未通过", text(refused, R.id.text));
        // For state -2 the reapply button btn1 is shown, and tapping it swaps the result panel for
        // the empty form.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.btn1).getVisibility());
        click(refused, R.id.btn1);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.layout1).getVisibility());

        // The form is filled in full again, head image first, and sent.
        fillApplication(refused);
        waitUntil(() -> refused.findViewById(R.id.layout2).getVisibility() == View.VISIBLE);
        Intent again = myStore();
        assertEquals("-1", again.getStringExtra("state"));
        // Reapplying updates the refused store rather than creating another: the id stays 4 while
        // the name becomes the one just entered.
        assertEquals("4", App.getGlobalStoreInfo().getId());
        assertEquals("柠檬新铺", App.getGlobalStoreInfo().getStoreName());
    }

    // ---- promotion page ----

    @Test
    public void promotionPageShowsTheAgreement() {
        logIn(MERCHANT);
        // The promotion page shows the same agreement text as the application screen.
        ShopGeneralizeActivity page = Robolectric.buildActivity(ShopGeneralizeActivity.class).setup().get();
        assertEquals(agreement(), text(page, R.id.text));
        click(page, R.id.return_iv);
        assertTrue(page.isFinishing());
    }

    // ---- dashboard ----

    @Test
    public void dashboardShowsTheStoreFiguresAndLeadsToItsScreens() {
        // storeHome logs the merchant in and builds the dashboard from the Intent a real my store
        // tap started, so the figures come from the seeded store.
        StoreHomeActivity home = storeHome();
        assertEquals("柠檬优选商贸有限公司", text(home, R.id.store_home_name));
        // The money figure is shown with two decimals.
        assertEquals("568.00", text(home, R.id.store_home_money));
        assertEquals("86", text(home, R.id.store_home_sold));
        assertEquals("12", text(home, R.id.store_home_people));
        assertEquals("3", text(home, R.id.store_home_number));

        // The five order entries, in this order, open the order list on tabs 0 to 4; the loop
        // checks that index i arrives as the int extra number.
        int[] orders = {R.id.store_home_all_order, R.id.text5, R.id.text6, R.id.text7, R.id.text8};
        for (int i = 0; i < orders.length; i++) {
            click(home, orders[i]);
            Intent intent = next(home);
            assertEquals(StoreOrderActivity.class.getName(), intent.getComponent().getClassName());
            // -1 as the default catches a missing extra, since no entry sends it.
            assertEquals(i, intent.getIntExtra("number", -1));
        }
        // text9, text10 and text12 lead to the products, the store info and the time-limit
        // screens.
        click(home, R.id.text9);
        assertEquals(StoreProductActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.text10);
        assertEquals(StoreInformationActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.text12);
        assertEquals(TimeLimitActivity.class.getName(), next(home).getComponent().getClassName());
    }

    // ---- store info ----

    @Test
    public void storeInfoShowsTheStoreAndChangesItsHeadImage() throws InterruptedException {
        StoreHomeActivity home = storeHome();
        click(home, R.id.text10);
        // The info screen is built from the very Intent the dashboard started.
        StoreInformationActivity info = Robolectric.buildActivity(StoreInformationActivity.class, next(home)).setup().get();
        assertEquals("柠檬优选商贸有限公司", text(info, R.id.store_information_name));
        assertEquals("柠檬优选", text(info, R.id.store_information_store_name));
        assertEquals("生鲜食品", text(info, R.id.store_information_store_product));
        assertEquals("新鲜水果与休闲零食，产地直供", text(info, R.id.store_information_store_intro));
        assertEquals("中山路1号", text(info, R.id.store_information_store_address));
        assertEquals("王店主", text(info, R.id.store_information_store_people));
        assertEquals("13900000002", text(info, R.id.store_information_store_phone));

        // pickImage hands a freshly written 1600 × 1200 PNG back as the picker's result; its
        // upload starts from that result, so the loading dialog is already up here.
        pickImage(info, R.id.store_information_icon, "store-head.png");
        assertTrue(loading());
        // the loading dialog closes once the server has taken the uploaded picture as the store's
        waitUntil(() -> !loading());
        // App's global store info now carries the head image the server took.
        String url = App.getGlobalStoreInfo().getStoreHeadImg();
        assertTrue(url, url.startsWith(App.getUrl() + "upload/"));
        // Byte equality shows the backend kept the file unchanged: the bytes written to the cache
        // folder come back from the returned URL.
        assertArrayEquals(read(new File(info.getCacheDir(), "store-head.png")), download(url));
        // A fresh my store lookup reads the store from the server again, so this checks the change
        // was saved there and not only in App.
        myStore();
        assertEquals(url, App.getGlobalStoreInfo().getStoreHeadImg());

        // offline once the picture is up: the store keeps its image and the loading dialog closes
        int uploaded = uploads().size();
        // The second picture starts another upload; the server must stop between that upload and
        // the request that sets the head image.
        pickImage(info, R.id.store_information_icon, "offline-head.png");
        // Polls the backend's map of uploads every 20 ms until it grows, failing after 1500 tries,
        // about 30 seconds; only then is the picture known to be on the server.
        for (int i = 0; uploads().size() == uploaded; i++) {
            assertTrue(i < 1500);
            Thread.sleep(20);
        }
        // With the upload done, stopping the server makes the following head image update fail.
        server.stop();
        waitUntil(() -> !loading());
        // The failed update leaves App's head image at the first upload's URL.
        assertEquals(url, App.getGlobalStoreInfo().getStoreHeadImg());
    }

    // ---- the store's products ----

    @Test
    public void storeProductsByStateWithRefreshLoadMoreAndPreview() {
        // products waits for the three seeded rows of the first tab.
        StoreProductActivity list = products();
        // Row 0 is the on-sale product; the price is shown with a currency sign and two decimals,
        // stock and sold counts with their labels.
        View apple = row(list, 0);
        assertEquals("红富士苹果", text(apple, R.id.time_limit_name));
        assertEquals("出售中", text(apple, R.id.time_limit_type));
        assertEquals("￥39.90", text(apple, R.id.time_limit_price));
        assertEquals("库存100", text(apple, R.id.time_limit_kucun));
        assertEquals("已售56", text(apple, R.id.time_limit_sold));
        assertEquals("下架", text(apple, R.id.time_limit_down));
        View berry = row(list, 2);
        assertEquals("丹东草莓", text(berry, R.id.time_limit_name));
        assertEquals("审核中", text(berry, R.id.time_limit_type));
        // A product under review gets no off-sale button.
        assertEquals(View.GONE, berry.findViewById(R.id.time_limit_down).getVisibility());

        // nine more products wait for review; pulling the list down reads its first page again
        for (int i = 1; i <= 9; i++) addProduct("新品" + i);
        // The list's adapter count is the number of rows loaded so far across pages.
        ListView rows = list.findViewById(R.id.store_product_list_view);
        // pullDown drags the refresh view 600 px down from its top, which reloads the first page.
        pullDown(list.findViewById(R.id.XRefreshView));
        // 3 seeded plus 9 new products make 12, yet a reload yields 10, one full page.
        waitUntil(() -> rows.getAdapter().getCount() == 10);
        // scrolled to its end, the list adds the next page
        layOut(list.getWindow().getDecorView());
        // Scrolling two list heights moves past the last row, so the end is reached when the idle
        // state is reported.
        rows.scrollListBy(rows.getHeight() * 2);
        // The idle scroll state is delivered by calling the list's own scroll listener directly,
        // and that is what requests the next page.
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds the remaining 2 rows: 10 + 2 = 12.
        waitUntil(() -> rows.getAdapter().getCount() == 12);
        // New products come after the seeded ones in the order they were added, so the ninth is
        // last, at index 11.
        assertEquals("新品9", text(row(list, 11), R.id.time_limit_name));

        // button_2 lists products under review: the seeded one and the nine new ones, 10 in all.
        click(list, R.id.button_2);
        waitUntil(() -> rows.getAdapter().getCount() == 10);
        // button_3 lists unlisted products; one is seeded, and its row offers a listing button
        // instead of an off-sale one.
        click(list, R.id.button_3);
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("赣南脐橙", text(row(list, 0), R.id.time_limit_name));
        assertEquals("未上架", text(row(list, 0), R.id.time_limit_type));
        assertEquals("上架", text(row(list, 0), R.id.time_limit_down));
        // button_4 lists products on sale: the seeded apple and the nut box.
        click(list, R.id.button_4);
        waitUntil(() -> rows.getAdapter().getCount() == 2);

        // An item click opens the preview of that row's product; row 1 on this tab is product 602.
        rows.performItemClick(row(list, 1), 1, 1);
        Intent preview = next(list);
        // The product id travels as a String extra.
        assertEquals("602", preview.getStringExtra("id"));
        StoreProductDetailsActivity page = Robolectric.buildActivity(StoreProductDetailsActivity.class, preview).setup().get();
        assertEquals("坚果礼盒", text(page, R.id.title));
        // The preview loads the web detail page with the product id and activityPrice -1.
        assertEquals(App.WEB + "nmsh/index.html#/detail?id=602&activityPrice=-1",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void listUnlistAndDeleteProductsAfterConfirming() {
        // products leaves the first tab showing three rows, with the on-sale apple at row 0.
        StoreProductActivity list = products();
        ListView rows = list.findViewById(R.id.store_product_list_view);
        // cancelled: nothing changes
        AlertDialog confirm = confirm(row(list, 0).findViewById(R.id.time_limit_down), "确认下架?");
        // Negative cancels: the product must still be on sale after the tab reloads from the
        // server with button_1.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A reload from the server shows the cancelled dialog sent nothing.
        click(list, R.id.button_1);
        waitUntil(() -> !loading());
        assertEquals("出售中", text(row(list, 0), R.id.time_limit_type));

        // taken off sale, it leaves the tab of all and shows among the unlisted
        confirm(row(list, 0).findViewById(R.id.time_limit_down), "确认下架?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirmed, the apple drops out of the current tab, leaving 2 of the 3 rows with the nut
        // box first.
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("坚果礼盒", text(row(list, 0), R.id.time_limit_name));
        click(list, R.id.button_3);
        // Switching tabs reloads over the network, so the loading dialog closing marks the list as
        // current.
        waitUntil(() -> !loading());
        // The unlisted tab now holds the seeded unlisted product and the apple, the apple first.
        assertEquals(2, rows.getAdapter().getCount());
        View apple = row(list, 0);
        assertEquals("红富士苹果", text(apple, R.id.time_limit_name));
        assertEquals("未上架", text(apple, R.id.time_limit_type));
        // put on sale again
        confirm(apple.findViewById(R.id.time_limit_down), "确认下架?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // On an unlisted row the same button lists the product again, with the same dialog title
        // as for taking it off sale; it leaves this tab's list.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        click(list, R.id.button_4);
        waitUntil(() -> !loading());
        // Back on sale, the apple is first of the two products on sale.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("出售中", text(row(list, 0), R.id.time_limit_type));

        // deleted
        AlertDialog delete = confirm(row(list, 1).findViewById(R.id.time_limit_delect), "确认删除?");
        // Confirming the delete on row 1, the nut box, removes it from the on-sale tab.
        delete.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        // The delete dialog is closed once the list has updated.
        assertFalse(delete.isShowing());
        assertEquals("红富士苹果", text(row(list, 0), R.id.time_limit_name));
        click(list, R.id.button_1);
        waitUntil(() -> !loading());
        // The first tab shows two after the delete: the apple and the product under review.
        assertEquals(2, rows.getAdapter().getCount());

        // offline: the tab's reload says so and the loading dialog closes
        server.stop();
        // With the server stopped, the tab switch's request fails; the loading must end and a
        // toast must report the network error.
        click(list, R.id.button_3);
        waitUntil(() -> !loading());
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    // ---- add and edit a product ----

    @Test
    public void addAProductWithItsPicturesDetailsAndArticle() {
        StoreProductActivity list = products();
        click(list, R.id.store_product_add);
        // The add button opens the empty product form, built here from the Intent the list
        // started.
        NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, next(list)).setup().get();
        // Each submit below is refused with the message for the first missing field, in the form's
        // order: category, brand-free name, number, intro, inventory, price, cost, points, cover,
        // album, details, article.
        assertEquals("请选择商品类型", submit(form));

        // a category without brands: the brand popup says so
        chooseCategory(form, 0, "零食");
        assertEquals("食品->零食", text(form, R.id.type));
        // The brand popup is loaded per category; for this child category the backend has no
        // brands, so only a toast appears.
        click(form, R.id.brand);
        waitUntil(() -> "该分类下暂无品牌".equals(ShadowToast.getTextOfLatestToast()));
        chooseCategory(form, 1, "男装");
        assertEquals("服饰->男装", text(form, R.id.type));
        click(form, R.id.brand);
        // The brand popup shows only once its list has loaded.
        waitUntil(() -> popupShowing());
        // choose idles the looper after the item click, so the form's brand text is updated before
        // the check.
        choose(popup().findViewById(R.id.circle_comment_list_view), "素棉");
        assertEquals("素棉", text(form, R.id.brand));

        assertEquals("请填写名称", submit(form));
        ((EditText) form.findViewById(R.id.name)).setText("纯棉衬衫");
        assertEquals("请填写货号", submit(form));
        ((EditText) form.findViewById(R.id.number)).setText("NO900");
        assertEquals("请填写简介", submit(form));
        click(form, R.id.intro);
        // forResult takes the intro editor's Intent out of both of Robolectric's started queues,
        // so a later next doesn't return it.
        Intent editIntro = forResult(form);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, editIntro).setup().get();
        ((EditText) intro.findViewById(R.id.et)).setText("透气纯棉衬衫");
        click(intro, R.id.save);
        // Results are delivered by hand: the editor's result code and Intent are passed to the
        // form as if the editor had returned.
        shadowOf(form).receiveResult(editIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("透气纯棉衬衫", text(form, R.id.intro));
        assertEquals("请填写库存", submit(form));
        ((EditText) form.findViewById(R.id.inventory)).setText("50");
        assertEquals("请填写价格", submit(form));
        ((EditText) form.findViewById(R.id.price)).setText("19.99");
        assertEquals("请填写成本价", submit(form));
        ((EditText) form.findViewById(R.id.cost_price)).setText("12.5");
        assertEquals("请填写赠送积分", submit(form));
        ((EditText) form.findViewById(R.id.integral)).setText("20");
        assertEquals("请选择封面图片", submit(form));
        // The cover is a single picture from the picker, uploaded from its result.
        pickImage(form, R.id.iv1, "cover.png");
        assertEquals("请选择详情图片", submit(form));
        // the album: the grid's first cell adds pictures
        GridView album = form.findViewById(R.id.grid_view);
        // Position 0 is the add cell, clicked with no view.
        album.performItemClick(null, 0, 0);
        Intent grid = forResult(form);
        // The picker is set up to allow up to 9 album pictures.
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        shadowOf(form).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS, picked(image(form, "a1.png"), image(form, "a2.png")));
        // Two pictures plus the add cell make 3 grid cells.
        assertEquals(3, album.getAdapter().getCount());

        assertEquals("请编辑商品详情", submit(form));
        // The details get the typed words with their first two characters bold and an uploaded
        // picture at the end.
        String details = richText(form, R.id.details, "纯棉面料", "粗体", true);
        // Html.fromHtml turns the image tag into the object replacement character U+FFFC, so the
        // plain text is the typed words followed by that character.
        assertEquals("纯棉面料\uFFFC", Html.fromHtml(details).toString().trim());
        // The HTML writes characters outside ASCII as numeric character references, so the bold
        // first two characters appear inside b tags in that form.
        assertTrue(details, details.contains("<b>&#32431;&#26825;</b>"));
        // The inline picture is uploaded before the editor saves, so the HTML points at the
        // backend rather than a local file.
        assertTrue(details, details.contains("<img src=\"" + App.getUrl() + "upload/"));
        assertEquals("请编辑文章详情", submit(form));
        String article = richText(form, R.id.article, "一件好衬衫", "斜体", false);
        // The article has its first two characters italic and no picture.
        assertTrue(article, article.contains("<i>&#19968;&#20214;</i>"));

        // null means the last submit raised no toast, and the form moves on to the specs screen.
        assertNull(submit(form));
        Intent specs = next(form);
        assertEquals(ModelActivity.class.getName(), specs.getComponent().getClassName());
        // An empty modelId and modify false tell the specs screen the product is new and has no
        // model yet.
        assertEquals("", specs.getStringExtra("modelId"));
        assertFalse(specs.getBooleanExtra("modify", true));
        // The form closes once the specs screen is started.
        assertTrue(form.isFinishing());

        // the product as the app reads it again
        ProductDetailsEntity.DataBean saved = product(specs.getStringExtra("id"));
        assertEquals("纯棉衬衫", saved.getName());
        assertEquals("NO900", saved.getProductNo());
        assertEquals("透气纯棉衬衫", saved.getIntro());
        assertEquals(50, saved.getInventory());
        // Prices are saved in cents: 19.99 becomes 1999 and 12.5 becomes 1250.
        assertEquals(1999, saved.getPrice());
        assertEquals(1250, saved.getCostPrice());
        // Points are kept as a String, not a number.
        assertEquals("20", saved.getIntegral());
        // 121 is the backend's id for the chosen child category under its first-level category;
        // 202 is the chosen brand's id.
        assertEquals("121", saved.getCategoryId());
        assertEquals("服饰鞋包", saved.getFirstCategoryName());
        assertEquals("202", saved.getBrandId());
        // The details and the article are saved as the exact HTML the editors returned.
        assertEquals(details, saved.getDetail());
        assertEquals(article, saved.getArticleDetail());
        // The album is saved as one comma-separated string of URLs, here two.
        String[] photos = saved.getPhotoAlbum().split(",");
        assertEquals(2, photos.length);
        // The cover and both album pictures all point at backend uploads.
        for (String url : new String[]{saved.getProductImage(), photos[0], photos[1]}) {
            assertTrue(url, url.startsWith(App.getUrl() + "upload/"));
        }
    }

    @Test
    public void editAProductKeepsItsPicturesAndSavesPricesInCents() {
        StoreProductActivity list = products();
        tap(row(list, 0).findViewById(R.id.time_limit_modify));
        // The modify button opens the form for that row's product, first filled from the list's
        // data and then from the details request.
        NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, next(list)).setup().get();
        // Waiting for the details request lets the brand, number and other fields arrive.
        waitUntil(() -> !loading());
        assertEquals("红富士苹果", text(form, R.id.name));
        assertEquals("食品->新鲜水果", text(form, R.id.type));
        assertEquals("果园鲜", text(form, R.id.brand));
        assertEquals("NO601", text(form, R.id.number));
        // Prices are shown from the stored cents as two-decimal amounts.
        assertEquals("39.90", text(form, R.id.price));
        assertEquals("23.94", text(form, R.id.cost_price));
        assertEquals("100", text(form, R.id.inventory));
        assertEquals("39", text(form, R.id.integral));
        GridView album = form.findViewById(R.id.grid_view);
        // Two seeded album pictures plus the add cell.
        assertEquals(3, album.getAdapter().getCount());
        // the second album picture is dropped
        album.getAdapter().getView(2, null, album).findViewById(R.id.pic_delete).performClick();
        // Deleting one leaves one picture plus the add cell.
        assertEquals(2, album.getAdapter().getCount());

        ((EditText) form.findViewById(R.id.name)).setText("红富士苹果（特级）");
        ((EditText) form.findViewById(R.id.price)).setText("45.5");
        ((EditText) form.findViewById(R.id.cost_price)).setText("0.29");
        // 45.5 must be saved as 4550 and 0.29 as 29; in double arithmetic 0.29 × 100 is just below
        // 29, so a plain truncation would give 28.
        assertNull(submit(form));
        Intent specs = next(form);
        assertEquals("601", specs.getStringExtra("id"));
        // An edited product keeps its model, so the specs screen gets the model's id and name with
        // modify true.
        assertEquals("501", specs.getStringExtra("modelId"));
        assertEquals("水果规格", specs.getStringExtra("modelName"));
        assertTrue(specs.getBooleanExtra("modify", false));

        ProductDetailsEntity.DataBean saved = product("601");
        assertEquals("红富士苹果（特级）", saved.getName());
        // Both edited prices are kept in cents.
        assertEquals(4550, saved.getPrice());
        assertEquals(29, saved.getCostPrice());
        // Fields left untouched keep their seeded values: the cover, the remaining album picture,
        // the details and the article.
        assertEquals(App.getUrl() + "upload/seed/product_601.png", saved.getProductImage());
        // With one picture left, the album string holds a single URL with no comma.
        assertEquals(App.getUrl() + "upload/seed/product_601.png", saved.getPhotoAlbum());
        assertEquals("<p>红富士苹果</p>", saved.getDetail());
        assertEquals("<p>果园直采，每一颗都经过挑选。</p>", saved.getArticleDetail());
    }

    @Test
    public void anEditWhileTheServerIsDownEndsItsLoadingAndSavesAllPicturesLater() {
        StoreProductActivity list = products();
        // The server is down before the form opens, so the details read and every save fail.
        server.stop();
        tap(row(list, 0).findViewById(R.id.time_limit_modify));
        NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, next(list)).setup().get();
        // the details read fails: the loading ends, the form keeps the list's values
        waitUntil(() -> !loading());
        // The name still comes from the list row's data.
        assertEquals("红富士苹果", text(form, R.id.name));
        // the save fails: the loading ends and says why
        assertEquals("网络异常,请检查网络", submitted(form));
        // a new album picture fails to upload; saved again once the server is back, all three pictures are kept
        GridView album = form.findViewById(R.id.grid_view);
        album.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(forResult(form), ImagePicker.RESULT_CODE_ITEMS, picked(image(form, "a3.png")));
        // The new picture's upload fails as well, with the same network-error toast.
        assertEquals("网络异常,请检查网络", submitted(form));
        // A new backend on port 18080 takes the stopped one's place, and the server field now
        // refers to it.
        server = ShopServer.start(18080);
        click(form, R.id.btn);
        // The save that failed before now succeeds and leads to the specs screen.
        assertEquals(ModelActivity.class.getName(), next(form).getComponent().getClassName());
        String[] photos = product("601").getPhotoAlbum().split(",");
        assertEquals(3, photos.length);
        // The third album URL is the new picture's upload, not a seeded path; the two kept
        // pictures come first.
        assertTrue(photos[2], photos[2].startsWith(App.getUrl() + "upload/20"));
    }

    @Test
    public void savingAProductDeletedMeanwhileIsRefused() {
        StoreProductActivity list = products();
        tap(row(list, 0).findViewById(R.id.time_limit_modify));
        NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, next(list)).setup().get();
        waitUntil(() -> !loading());
        // A one-slot array that the callback built by result fills, so the wait can see the reply
        // arrived.
        String[] reply = new String[1];
        // Deletes the product behind the open form through the app's own request.
        new HttpRequest().deleteProduct(RuntimeEnvironment.getApplication(), "601", result(reply));
        waitUntil(() -> reply[0] != null);
        // Saving a product the backend no longer has fails with the save-failed toast.
        assertEquals("保存失败", submitted(form));
        // On failure the form stays open for another try.
        assertFalse(form.isFinishing());
    }

    // ---- specs ----

    @Test
    public void specsGiveOneRowPerCombinationAndAreSentAsBuilt() {
        logIn(MERCHANT);
        // Product 602 as a new product with no model chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class).putExtra("id", "602")
                .putExtra("modelId", "").putExtra("modelName", "").putExtra("modify", false);
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, intent).setup().get();
        assertEquals("请选择模型", text(model, R.id.activity_register_category_name));
        // Without a model chosen, next is refused.
        assertEquals("请选择模型", submit(model, R.id.next));
        // The models list loads over the network and the popup only shows once it has, so the tap
        // is retried until it does.
        waitUntil(() -> {
            click(model, R.id.activity_register_category);
            return popupShowing();
        });
        choose(popup().findViewById(R.id.circle_comment_list_view), "服装规格");
        assertEquals("服装规格", text(model, R.id.activity_register_category_name));
        ListView standards = model.findViewById(R.id.list_view);
        // The chosen model has two standards, one row each.
        waitUntil(() -> standards.getAdapter().getCount() == 2);
        assertEquals("下一步", text(model, R.id.next));
        // With no values chosen, next is refused.
        assertEquals("请选择", submit(model, R.id.next));

        // A layout pass gives the rows their tag views to tap.
        layOut(model.getWindow().getDecorView());
        tapTag(standards.getChildAt(0), "白色");
        tapTag(standards.getChildAt(0), "黑色");
        tapTag(standards.getChildAt(1), "M");
        tapTag(standards.getChildAt(1), "L");
        // Two values for each of the two standards.
        assertNull(submit(model, R.id.next));
        Intent skus = next(model);
        assertEquals("502", skus.getStringExtra("modelId"));
        StandardActivity table = Robolectric.buildActivity(StandardActivity.class, skus).setup().get();
        ViewGroup rows = table.findViewById(R.id.activity_inventory_total_list_view);
        // One row per combination, 2 × 2 = 4, the first standard's value changing slowest: white
        // with M then L, then black with M then L.
        String[] names = {"颜色_白色,尺码_M", "颜色_白色,尺码_L", "颜色_黑色,尺码_M", "颜色_黑色,尺码_L"};
        // The table holds exactly one row per combination, no more.
        assertEquals(names.length, rows.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(names[i], text(row, R.id.list_view_inventory_total_name));
            // Each row starts with price 0.0 before anything is typed.
            assertEquals("0.0", text(row, R.id.list_view_inventory_total_price));
            ((EditText) row.findViewById(R.id.list_view_inventory_total_price)).setText(i < 2 ? "59" : "62");
            ((EditText) row.findViewById(R.id.list_view_inventory_total_inventory)).setText(String.valueOf(10 + i));
            ((EditText) row.findViewById(R.id.list_view_inventory_total_sku)).setText("SH-" + i);
        }
        // Submitting sends the table; it finishes once the backend has answered.
        click(table, R.id.next);
        waitUntil(table::isFinishing);

        // the SKUs as the app reads them again: the typed price is kept in cents (59 → 5900)
        List<OldStandardModel.DataBean> saved = skus("602");
        // Saved keys use the standards' keys while the names keep the shown labels; both keep the
        // table's row order.
        String[] keys = {"color_白色,size_M", "color_白色,size_L", "color_黑色,size_M", "color_黑色,size_L"};
        assertEquals(keys.length, saved.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], saved.get(i).getStandardKey());
            assertEquals(names[i], saved.get(i).getStandardKeyName());
            // 59 typed becomes 5900 and 62 becomes 6200.
            assertEquals(i < 2 ? 5900 : 6200, saved.get(i).getPrice());
            assertEquals(10 + i, saved.get(i).getRepertory());
            assertEquals("SH-" + i, saved.get(i).getSku());
        }

        // a product edited without a model has no specs: the button submits for review and closes
        ModelActivity none = Robolectric.buildActivity(ModelActivity.class, new Intent(intent).putExtra("id", "603")
                .putExtra("modify", true)).setup().get();
        // Product 603 has no model: the screen shows that it has no specs, and its button submits
        // for review.
        assertEquals("无规格", text(none, R.id.activity_register_category_name));
        assertEquals("提交审核", text(none, R.id.next));
        click(none, R.id.next);
        assertTrue(none.isFinishing());
        // No screen is started after it; it only finishes.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void savedSpecsShowChosenByTheirOwnValueAndGoOnAsShown() {
        logIn(MERCHANT);
        // 601 keeps its 2.5 kg SKU only, whose name "重量_2.5kg" holds the text of the value 5kg too
        String[] reply = new String[1];
        // Writes product 601's SKUs straight through the request in the format the app sends: the
        // standard key, then @ and the price in cents, stock and SKU code.
        new HttpRequest().updateStandard(RuntimeEnvironment.getApplication(), "601", "501", "weight_2.5kg@price_3990,repertory_60,sku_0", result(reply));
        waitUntil(() -> reply[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class).putExtra("id", "601")
                .putExtra("modelId", "501").putExtra("modelName", "水果规格").putExtra("modify", false);
        // Model 501 has one standard whose values include 2.5kg and 5kg.
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, intent).setup().get();
        ListView standards = model.findViewById(R.id.list_view);
        // Waits for the saved SKU to come back as a chosen tag; layOut runs on each try so the row
        // and its tags exist.
        waitUntil(() -> layOut(model.getWindow().getDecorView()) != null && standards.getChildCount() == 1
                && ((ViewGroup) standards.getChildAt(0).findViewById(R.id.tagFlowLayout)).getChildAt(0).isSelected());
        // The 5kg tag stays unchosen even though the saved name contains its text, so choices are
        // matched by whole value.
        assertFalse(((ViewGroup) standards.getChildAt(0).findViewById(R.id.tagFlowLayout)).getChildAt(1).isSelected());
        // untouched, the shown choice goes on; a lone decimal point typed as a price start is no number yet
        assertNull(submit(model, R.id.next));
        StandardActivity table = Robolectric.buildActivity(StandardActivity.class, next(model)).setup().get();
        ViewGroup rows = table.findViewById(R.id.activity_inventory_total_list_view);
        assertEquals(1, rows.getChildCount());
        assertEquals("重量_2.5kg", text(rows.getChildAt(0), R.id.list_view_inventory_total_name));
        EditText price = rows.getChildAt(0).findViewById(R.id.list_view_inventory_total_price);
        // A lone decimal point is typed first, then .5, which must be taken as 0.5.
        price.setText(".");
        price.setText(".5");
        click(table, R.id.next);
        waitUntil(table::isFinishing);
        // 0.5 is saved as 50 cents.
        assertEquals(50, skus("601").get(0).getPrice());

        // a value added keeps its tag chosen when the list redraws
        ModelActivity again = Robolectric.buildActivity(ModelActivity.class, intent).setup().get();
        ListView list = again.findViewById(R.id.list_view);
        waitUntil(() -> layOut(again.getWindow().getDecorView()) != null && list.getChildCount() == 1
                && ((ViewGroup) list.getChildAt(0).findViewById(R.id.tagFlowLayout)).getChildAt(0).isSelected());
        // Chooses 5kg alongside the saved 2.5kg.
        tapTag(list.getChildAt(0), "5kg");
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        // After the adapter is notified, the list redraws on the next layout pass and rebuilds its
        // rows.
        layOut(again.getWindow().getDecorView());
        // The added tag is still chosen in the rebuilt row.
        assertTrue(((ViewGroup) list.getChildAt(0).findViewById(R.id.tagFlowLayout)).getChildAt(1).isSelected());
        assertNull(submit(again, R.id.next));
        // Two chosen values in one standard give two SKU rows.
        assertEquals(2, ((ViewGroup) Robolectric.buildActivity(StandardActivity.class, next(again)).setup().get()
                .findViewById(R.id.activity_inventory_total_list_view)).getChildCount());
    }

    @Test
    public void aModelWhoseSpecsCannotBeReadClosesTheLoadingDialog() {
        logIn(MERCHANT);
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, new Intent(RuntimeEnvironment.getApplication(), ModelActivity.class)
                .putExtra("id", "602").putExtra("modelId", "").putExtra("modelName", "").putExtra("modify", false)).setup().get();
        waitUntil(() -> {
            click(model, R.id.activity_register_category);
            return popupShowing();
        });
        // The models list has loaded; the server stops only before the chosen model's standards
        // are read.
        server.stop();
        choose(popup().findViewById(R.id.circle_comment_list_view), "服装规格");
        // Choosing the model raised a dialog, the loading one.
        assertTrue(ShadowDialog.getLatestDialog() != null);
        // The failed read must dismiss it.
        waitUntil(() -> !loading());
    }

    // ---- helpers ----

    /** Opens the category popup, picks the first-level tab, then the child category. */
    private static void chooseCategory(NewProductActivity form, int tab, String child) {
        // The category popup shows once its data has loaded.
        click(form, R.id.type);
        waitUntil(StoreJobsTest::popupShowing);
        VerticalTabLayout tabs = popup().findViewById(R.id.tablayout);
        // The tab layout's first child holds the tab views, so index tab picks the first-level
        // category.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        choose(popup().findViewById(R.id.classify_grid_view), child);
    }

    /**
     * Edits rich text from the form's entry: types the text, sets the style on its first two
     * characters, inserts a picture at the end if asked, saves, and hands the HTML back to the form.
     */
    private static String richText(NewProductActivity form, int entry, String typed, String style, boolean picture) {
        click(form, entry);
        Intent edit = forResult(form);
        RichTextActivity rich = Robolectric.buildActivity(RichTextActivity.class, edit).setup().get();
        // The layout pass gives the editor's toolbar its views for withText to find.
        layOut(rich.getWindow().getDecorView());
        EditText text = rich.findViewById(R.id.rich_text);
        text.setText(typed);
        // Selecting the first two characters limits the style to them.
        text.setSelection(0, 2);
        tap(withText(rich, style));
        if (picture) {
            // The cursor moves to the end so the picture goes in after the text.
            text.setSelection(text.length());
            tap(withText(rich, "图片"));
            Intent grid = forResult(rich);
            shadowOf(rich).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS, picked(image(rich, "inline.png")));
            // The picture's span is added asynchronously, so the wait holds until exactly one is
            // in the text.
            waitUntil(() -> text.getText().getSpans(0, text.length(), ImageSpan.class).length == 1);
        }
        click(rich, R.id.activity_new_product_save);
        // The editor reports success with result code 200, not RESULT_OK.
        assertEquals(200, shadowOf(rich).getResultCode());
        shadowOf(form).receiveResult(edit, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        // The HTML travels in the result Intent's extra named return.
        return shadowOf(rich).getResultIntent().getStringExtra("return");
    }

    /** The shown view whose text is the given one. */
    private static View withText(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        // Collects every TextView under the decor view, depth first, and returns the first whose
        // text matches exactly; buttons count too, being TextViews.
        find(activity.getWindow().getDecorView(), TextView.class, views);
        for (View v : views) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view " + text);
    }

    /** Taps the tag with the text in a row of tags. */
    private static void tapTag(View row, String text) {
        // Each tag is a TextView child of the row's tag layout; the first whose text matches
        // exactly is tapped.
        ViewGroup tags = row.findViewById(R.id.tagFlowLayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(text)) {
                tap(tags.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    /** The product as the app's own request reads it. */
    private static ProductDetailsEntity.DataBean product(String id) {
        // The callback from resultObject fills got[0]; the wait polls until it has.
        Object[] got = new Object[1];
        new HttpRequest().getProductDetails(RuntimeEnvironment.getApplication(), id, null, resultObject(got), ProductDetailsEntity.class);
        waitUntil(() -> got[0] != null);
        return ((ProductDetailsEntity) got[0]).getData();
    }

    /** The product's SKUs as the app's own request reads them. */
    private static List<OldStandardModel.DataBean> skus(String productId) {
        // Same pattern as product: a one-slot array filled by the callback.
        Object[] got = new Object[1];
        new HttpRequest().getStandard(RuntimeEnvironment.getApplication(), productId, resultObject(got), OldStandardModel.class);
        waitUntil(() -> got[0] != null);
        return ((OldStandardModel) got[0]).getData();
    }

    private static boolean popupShowing() {
        // Robolectric keeps the application's most recent popup window; a dismissed one is still
        // the latest but no longer showing.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing();
    }

    /** The dashboard's product entry: the store's products, once loaded. */
    private StoreProductActivity products() {
        StoreHomeActivity home = storeHome();
        click(home, R.id.text9);
        StoreProductActivity list = Robolectric.buildActivity(StoreProductActivity.class, next(home)).setup().get();
        ListView rows = list.findViewById(R.id.store_product_list_view);
        // The seeded store shows three products in the first tab, so three rows mean the list
        // request has completed.
        waitUntil(() -> rows.getAdapter().getCount() == 3);
        return list;
    }

    /** The row at a list position, after a layout pass; the list makes it anew when it is out of view. */
    private static View row(Activity activity, int position) {
        layOut(activity.getWindow().getDecorView());
        ListView rows = activity.findViewById(R.id.store_product_list_view);
        // ListView children cover only the rows in view, so the position is offset by the first
        // visible one.
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        // Out of view, the adapter builds a new row detached from the list; its texts are current,
        // and its buttons carry the adapter's click handling.
        return row != null ? row : rows.getAdapter().getView(position, null, rows);
    }

    /** Taps the view and gives the confirm dialog it opens, checking its title. */
    private static AlertDialog confirm(View view, String title) {
        tap(view);
        // The latest dialog is taken to be the one the tap opened; the cast fails if it isn't an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        return dialog;
    }

    /** A finger pulls the view down from its top. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // Four points 200 px apart and 20 ms apart: one down, two moves and an up, a 600 px drag
        // at x = 200.
        float[] ys = {100, 300, 500, 700};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 200, ys[i], 0);
            view.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch.
            e.recycle();
        }
    }

    /** A product added to store 1 through the app's own request; it waits for review. Returns its id. */
    static String addProduct(String name) {
        // Only store 1, category 111, the name and a price of 1000 are set; the backend takes such
        // a product as waiting for review.
        ProductAddEntity product = new ProductAddEntity();
        product.setStoreId("1");
        product.setName(name);
        product.setCategoryId("111");
        product.setPrice(1000);
        Object[] done = new Object[1];
        new HttpRequest().addProduct(RuntimeEnvironment.getApplication(), product, resultObject(done), AddBean.class);
        waitUntil(() -> done[0] != null);
        // The id comes from the backend's reply data.
        return ((AddBean) done[0]).getData().getId();
    }

    private static byte[] read(File file) {
        try {
            // Reads the whole cached file; IO failures become unchecked so callers need no throws
            // clause.
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The file the backend serves at the url. */
    private static byte[] download(String url) {
        // Opens the URL with plain java.net, outside the app's HTTP stack.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Fills the application form field by field, in the form's order; before each field the submit
     * is refused with that field's message. Then submits the whole form.
     */
    private void fillApplication(ShopApplyStateActivity apply) {
        // With nothing filled, the first refusal asks for the head image.
        assertEquals("请选择店铺头像", submit(apply));
        // head image: from the gallery, cropped, then uploaded
        click(apply, R.id.head_iv);
        // The head image popup offers the gallery; the pick is an ACTION_PICK answered with a file
        // Uri.
        tap(popup().findViewById(R.id.select_from_photo));
        Intent pick = forResult(apply);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(apply, "gallery.png"))));
        Intent crop = forResult(apply);
        // The picked picture then goes to the system crop action, whose result carries the cropped
        // bitmap in the data extra.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 150 × 150 bitmap is returned as the crop.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The head upload is asynchronous; once it is done, the next refusal asks for the store
        // name.
        waitUntil(() -> submit(apply).equals("请输入店铺名称"));

        ((EditText) apply.findViewById(R.id.name)).setText("柠檬新铺");
        assertEquals("请输入店铺地址", submit(apply));
        ((EditText) apply.findViewById(R.id.address)).setText("新华大街9号");
        assertEquals("请选择主营项目", submit(apply));
        // the category popup lists the first-level categories
        click(apply, R.id.type_tv);
        // The main-category popup lists three first-level categories once loaded.
        ListView types = popup().findViewById(R.id.circle_comment_list_view);
        waitUntil(() -> types.getAdapter().getCount() == 3);
        choose(types, "生鲜食品");
        assertEquals("生鲜食品", text(apply, R.id.type));
        assertEquals("请输入联系人姓名", submit(apply));
        ((EditText) apply.findViewById(R.id.people)).setText("王五");
        assertEquals("请输入联系人电话", submit(apply));
        ((EditText) apply.findViewById(R.id.phone)).setText("13800000009");
        assertEquals("请输入营业执照号", submit(apply));
        ((EditText) apply.findViewById(R.id.business_license)).setText("91150100MA0000000X");
        assertEquals("请输入法人姓名", submit(apply));
        ((EditText) apply.findViewById(R.id.faren)).setText("王五");
        assertEquals("请选择营业执照", submit(apply));
        // Each document picture is uploaded as soon as it is picked; the loading must end before
        // the next refusal can be checked.
        pickImage(apply, R.id.yingyezhizhao, "licence.png");
        waitUntil(() -> !loading());
        assertEquals("请选择身份证正面照片", submit(apply));
        pickImage(apply, R.id.shenfenzhengzhengmian, "front.png");
        waitUntil(() -> !loading());
        assertEquals("请选择身份证反面照片", submit(apply));
        pickImage(apply, R.id.shenfenzhengfanmian, "back.png");
        waitUntil(() -> !loading());
        // Toasts are cleared so the final check sees only what this submit raised.
        ShadowToast.reset();
        click(apply, R.id.btn);
        // No toast means the form passed every check.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Taps submit and gives the message it shows. */
    private static String submit(Activity activity) {
        // The default submit button has id btn.
        return submit(activity, R.id.btn);
    }

    private static String submit(Activity activity, int button) {
        // Resetting first makes a null result mean this tap raised no toast.
        ShadowToast.reset();
        click(activity, button);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Submits the product form, and once its loading has ended returns the last toast. */
    private static String submitted(NewProductActivity form) {
        ShadowToast.reset();
        click(form, R.id.btn);
        // The save is a network call; once its loading dialog closes, any failure toast has been
        // raised.
        waitUntil(() -> !loading());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view, which opens the image picker, and hands back one picked image. */
    private static void pickImage(Activity activity, int id, String name) {
        click(activity, id);
        Intent grid = forResult(activity);
        // The picker is started for a result and must target ImageGridActivity.
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        // RESULT_CODE_ITEMS is the picker's own result code, not RESULT_OK.
        shadowOf(activity).receiveResult(grid, ImagePicker.RESULT_CODE_ITEMS, picked(image(activity, name)));
    }

    /** The picker's answer: the images as ImageItems, without a data Uri. */
    private static Intent picked(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            // Only the file path is filled in each ImageItem.
            item.path = f.getPath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** A real PNG picture written to the app's cache folder. */
    private static File image(Context context, String name) {
        // 1600 × 1200 RGB with each pixel set from its coordinates, so the PNG holds varied
        // content of real size to upload.
        BufferedImage picture = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1200; y++) picture.setRGB(x, y, 0xFADC28 ^ (x * y));
        // A file of the same name in the cache folder is overwritten.
        File file = new File(context.getCacheDir(), name);
        try {
            ImageIO.write(picture, "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /** Taps the row of a popup's list that shows the text. */
    private static void choose(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter and must be a TextView.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().equals(text)) {
                // Clicks by position, passing the built row.
                list.performItemClick(row, i, i);
                // Idling runs the work the item click posted, so the choice shows before this
                // returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** "My store" tapped on the Mine tab: the screen it leads to. */
    private static Intent myStore() {
        // A new MainActivity for each call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        // Drains the screens the main activity started while being set up, so next below returns
        // the one the store tap opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before
        }
        tap(main.findViewById(R.id.mine_store));
        // The store lookup answers over the network before anything is started, so next waits for
        // it.
        return next(main);
    }

    /** The store agreement, res/raw/storeagreement, as the screens show it: each line ends in a line break. */
    private static String agreement() {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.storeagreement), StandardCharsets.UTF_8))) {
            // readLine drops each line ending and '\n' is added back after every line, matching
            // how the screens show the agreement.
            for (String line; (line = in.readLine()) != null; ) text.append(line).append('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return text.toString();
    }

    /** The content of the popup shown last. */
    private static View popup() {
        // Throws a NullPointerException if no popup was ever shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The files the backend holds as uploaded. */
    private java.util.Map<?, ?> uploads() {
        try {
            // Reads the private uploads field of the current server by reflection; callers only
            // use its size.
            java.lang.reflect.Field f = ShopServer.class.getDeclaredField("uploads");
            f.setAccessible(true);
            return (java.util.Map<?, ?>) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app's loading dialog is up. */
    private static boolean loading() {
        // Only the latest dialog is checked, so any dialog, not just the loading one, reads as
        // loading while it shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Logs the merchant in and opens the dashboard as "my store" does: store info first. */
    private StoreHomeActivity storeHome() {
        logIn(MERCHANT);
        // The dashboard is built with the Intent the real my store tap started, after that tap
        // fetched the store info.
        return Robolectric.buildActivity(StoreHomeActivity.class, myStore()).setup().get();
    }

    /** The pages of the home banner once the home list has loaded, or null before. */
    private static ViewGroup banner(MainActivity main) {
        List<View> found = new ArrayList<>();
        // A layout pass first, so the banner has its children.
        layOut(main.getWindow().getDecorView());
        // The first Banner found in the window is used.
        find(main.getWindow().getDecorView(), com.youth.banner.Banner.class, found);
        if (found.isEmpty()) return null;
        List<View> pagers = new ArrayList<>();
        find(found.get(0), ViewPager.class, pagers);
        // Its first ViewPager holds the pages; a pager with no children means the banner hasn't
        // loaded yet.
        ViewGroup pager = (ViewGroup) pagers.get(0);
        return pager.getChildCount() > 0 ? pager : null;
    }

    private static void find(View v, Class<?> type, List<View> out) {
        // Depth first, parents before children, v itself included.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The screen the activity has just started for a result. */
    private static Intent forResult(Activity activity) {
        // Robolectric records a for-result start in both queues; this pops it from the for-result
        // one.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Popping the same Intent from the started queue keeps a later next from returning it.
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    /** The next screen the activity starts, once the backend's answer has led to it. */
    private static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        // Polls until the activity has started something; each call consumes one Intent from the
        // queue.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A tap; the looper then runs, as ButterKnife takes one tap per frame. */
    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
