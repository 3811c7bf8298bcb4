package com.pelberio.lemonlife.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.ShopApplyActivity;
import com.pelberio.lemonlife.activity.ShopApplyStateActivity;
import com.pelberio.lemonlife.activity.ShopGeneralizeActivity;
import com.pelberio.lemonlife.activity.StoreHomeActivity;
import com.pelberio.lemonlife.activity.StoreInformationActivity;
import com.pelberio.lemonlife.activity.StoreOrderActivity;
import com.pelberio.lemonlife.activity.StoreProductActivity;
import com.pelberio.lemonlife.activity.TimeLimitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's store, first half (J56–J64): entering the store, applying for one, the promotion
 * page, the dashboard, store info, and the store's products with their specs.
 */
public class StoreJobsTest extends Harness {
    /** The seed's user "3", whose store "4" was refused (state -2). */
    private static final String REFUSED = "13500000005";

    // ---- J56 enter "my store" ----

    @Test
    public void myStoreFromMineAndBannerRoutesByStoreState() {
        logIn(BUYER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> banner(main) != null);
        click(main, R.id.main_mine);
        View store = main.findViewById(R.id.mine_store);

        store.performClick();
        assertEquals(ShopApplyActivity.class.getName(), next(main).getComponent().getClassName());

        logIn(MERCHANT);
        store.performClick();
        assertEquals(StoreHomeActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("柠檬优选商贸有限公司", App.getGlobalStoreInfo().getCompanyName());

        // the home banner's first picture leads a merchant whose store is open to the promotion page
        banner(main).getChildAt(0).performClick();
        assertEquals(ShopGeneralizeActivity.class.getName(), next(main).getComponent().getClassName());

        logIn(REFUSED);
        store.performClick();
        Intent refused = next(main);
        assertEquals(ShopApplyStateActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("-2", refused.getStringExtra("state"));
        banner(main).getChildAt(0).performClick();
        assertEquals("-2", next(main).getStringExtra("state"));
    }

    // ---- J58 promotion page ----

    @Test
    public void promotionPageShowsTheAgreementAndShares() {
        logIn(MERCHANT);
        ShopGeneralizeActivity page = Robolectric.buildActivity(ShopGeneralizeActivity.class).setup().get();
        assertTrue(text(page, R.id.text).length() > 20);
        click(page, R.id.btn);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SINA 分享取消了", ShadowToast.getTextOfLatestToast());
        click(page, R.id.return_iv);
        assertTrue(page.isFinishing());
    }

    // ---- J59 dashboard ----

    @Test
    public void dashboardShowsTheStoreFiguresAndLeadsToItsScreens() {
        StoreHomeActivity home = storeHome();
        assertEquals("柠檬优选商贸有限公司", text(home, R.id.store_home_name));
        assertEquals("568.00", text(home, R.id.store_home_money));
        assertEquals("86", text(home, R.id.store_home_sold));
        assertEquals("12", text(home, R.id.store_home_people));
        assertEquals("3", text(home, R.id.store_home_number));

        int[] orders = {R.id.store_home_all_order, R.id.text5, R.id.text6, R.id.text7, R.id.text8};
        for (int i = 0; i < orders.length; i++) {
            click(home, orders[i]);
            Intent intent = next(home);
            assertEquals(StoreOrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("number", -1));
        }
        click(home, R.id.text9);
        assertEquals(StoreProductActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.text10);
        assertEquals(StoreInformationActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.text12);
        assertEquals(TimeLimitActivity.class.getName(), next(home).getComponent().getClassName());
    }

    // ---- helpers ----

    /** Logs the merchant in and opens the dashboard as "my store" does: store info first. */
    private StoreHomeActivity storeHome() {
        logIn(MERCHANT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_mine);
        main.findViewById(R.id.mine_store).performClick();
        return Robolectric.buildActivity(StoreHomeActivity.class, next(main)).setup().get();
    }

    /** The pages of the home banner once the home list has loaded, or null before. */
    private static ViewGroup banner(MainActivity main) {
        List<View> found = new ArrayList<>();
        find(main.getWindow().getDecorView(), com.youth.banner.Banner.class, found);
        if (found.isEmpty()) return null;
        List<View> pagers = new ArrayList<>();
        find(found.get(0), android.support.v4.view.ViewPager.class, pagers);
        ViewGroup pager = (ViewGroup) pagers.get(0);
        return pager.getChildCount() > 0 ? pager : null;
    }

    private static void find(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The next screen the activity starts, once the backend's answer has led to it. */
    private static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
