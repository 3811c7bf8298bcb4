package com.pelberio.lemonlife.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.activity.SglOrderConfirmActivity;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.fragment.ShoppingCartFragment;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

/** J15–J21, J23 (product page, specs, buy now, reviews) and J24–J28 (the cart). */
public class ProductCartJobsTest extends Harness {

    // ---- helpers ----

    /** Opens a product page as the lists do, and waits until its details and specs have arrived. */
    private static ProductDetailsActivity product(String id, String title) {
        return product(new Intent().putExtra("id", id).putExtra("title", title));
    }

    /** A flash-sale product page as the flash-sale list opens it. */
    private static ProductDetailsActivity flashProduct(String id, String timeLimitId, int price, int repertory) {
        return product(new Intent().putExtra("id", id).putExtra("timeLimitId", timeLimitId)
                .putExtra("price", price).putExtra("repertory", repertory));
    }

    private static ProductDetailsActivity product(Intent intent) {
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(a, "modelData") != null && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /** The spec popup on screen, laid out. */
    private static View popup() {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layOut(v);
        return v;
    }

    /** Taps the tag-th option of the group-th spec group in the popup. */
    private static void pick(View popup, int group, int tag) {
        ViewGroup row = (ViewGroup) ((ListView) popup.findViewById(R.id.list_view)).getChildAt(group);
        ((ViewGroup) row.findViewById(R.id.tagFlowLayout)).getChildAt(tag).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Product sglProduct(Activity a) {
        return (Product) next(a, SglOrderConfirmActivity.class).getSerializableExtra("product");
    }

    /** Puts num of a product (spec row, or "productStandardDataId") in the buyer's cart through the app's request. */
    private static void addToCart(String userId, String productId, String standardDataId, int num) {
        String[] reply = new String[1];
        new HttpRequest().addShoppingCar(RuntimeEnvironment.getApplication(), userId, productId, String.valueOf(num),
                standardDataId, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onSuccessful(String json) {
                        reply[0] = json;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
        waitUntil(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].contains("\"success\":true"));
    }

    /** The main screen with the cart tab selected; waits until the cart and its recommendations are read. */
    private static View cartTab(MainActivity main) {
        main.findViewById(R.id.main_main).performClick();
        main.findViewById(R.id.main_shoppingcart).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        View root = cartFragment(main).getView();
        RecyclerView like = root.findViewById(R.id.you_may_also_like);
        waitUntil(() -> like.getAdapter().getItemCount() > 0 && !(cartRows(root).isEmpty() && root.findViewById(R.id.nodata_layout).getVisibility() != View.VISIBLE));
        return root;
    }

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
        if (rv.getVisibility() != View.VISIBLE) return rows;
        layOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        return main;
    }

    // ---- J15 ----

    @Test
    public void productPageShowsTitleWebPageAndCollectedState() {
        logIn(BUYER);
        ProductDetailsActivity a = product("605", "纯棉T恤");
        assertEquals("纯棉T恤", text(a.getWindow().getDecorView(), R.id.title));
        WebView web = a.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:18080/shop/index.html#/detail?id=605&activityPrice=-1", shadowOf(web).getLastLoadedUrl());
        assertFalse(((CheckBox) a.findViewById(R.id.collection_checkBox)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_shopping_cart).getVisibility());
    }
}
