/*
 * Shared base of the browse and search tests on top of Harness. Before each test it logs out and
 * sets the city and the four home category tabs in static app state, and after each test it clears
 * the city and tabs again. Its helpers find fragments nested at any depth, read the texts of
 * RecyclerView and AdapterView rows, open activities from an intent or an id, send a drag gesture,
 * and post extra products to the backend.
 */
package com.pelberio.lemonlife.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Config;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.bean.Category;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;

/** Set-up and small screen helpers of the browse and search job tests. */
abstract class BrowseScreens extends Harness {

    @Before
    public void loggedOutInHohhot() {
        // User and city live in static App state, so every test sets them here rather than
        // inheriting them from the test before.
        App.updateUserInfo(null);
        App.updateCityInfo("呼和浩特市", "呼和浩特市");
        // the home tabs as SplashActivity builds them from product/getfirstcategory.json
        Config.mCategories = new ArrayList<>(Arrays.asList(new Category(null, "推荐"),
                new Category("101", "食品"), new Category("102", "服饰"), new Category("103", "家居")));
    }

    /**
     * Clears the static city and tabs so later test classes see neither.
     */
    @After
    public void noCityNoTabs() {
        App.updateCityInfo(null, null);
        Config.mCategories = new ArrayList<>();
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The first fragment of the type (among the nested ones too) that passes p, once its view is made. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, Predicate<T> p) {
        List<T> found = new ArrayList<>();
        // find fills found and returns true on the first match, so the first wait keeps walking
        // the fragment tree until the fragment is attached; the second covers a fragment found
        // before its view is made.
        waitUntil(() -> find(a.getSupportFragmentManager(), type, p, found));
        waitUntil(() -> found.get(0).getView() != null);
        return found.get(0);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a, type, f -> true);
    }

    /**
     * Depth-first over each fragment and then its child fragments; ArrayList.add always returns
     * true, so the first match ends the search with exactly one element in found.
     */
    private static <T extends Fragment> boolean find(FragmentManager fm, Class<T> type, Predicate<T> p, List<T> found) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && p.test(type.cast(f))) return found.add(type.cast(f));
            if (find(f.getChildFragmentManager(), type, p, found)) return true;
        }
        return false;
    }

    static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition only knows laid-out holders and gives null for a
        // position without one, so the list is laid out first.
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts of the view id in each row of the list. */
    static List<String> texts(RecyclerView rv, int id) {
        layOut(rv);
        List<String> l = new ArrayList<>();
        // Every position must have a holder after layOut; one beyond the laid-out area gives null
        // here.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(rv.findViewHolderForAdapterPosition(i).itemView, id));
        return l;
    }

    static List<String> texts(AdapterView<?> list, int id) {
        List<String> l = new ArrayList<>();
        // Each row is built fresh by getView with no convert view, so rows not on screen are read
        // too and no layout is needed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(text(list.getAdapter().getView(i, null, list), id));
        return l;
    }

    static void tapItem(AdapterView<?> list, int i) {
        // Passes the position as both position and id, so the listener sees an id equal to the
        // position.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks that the intent targets type before building the activity from it, so the new
        // screen gets the extras the tap set.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, String id) {
        // Builds the activity from an explicit intent carrying only an id extra.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
    }

    /** A finger drags the list up and lets go without a fling, as a user does at its end. */
    static void swipeUp(View list) {
        // All events share downTime t. Dragging from y 1500 to 1000 pulls the list up 500 px, and
        // the second move repeats the point 750 ms later so the velocity settles near zero and UP
        // ends the drag without a fling.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 500, 1000, 0));
    }

    /** Ten more fruits of store 1 on sale (category 111, in 101), through the backend's product/addproduct.json. */
    static void addFruits() throws IOException {
        // Ten POSTs (setDoOutput makes each a POST) with price 100·i, so fruit1 has 100 and
        // fruit10 has 1000. Reading and closing the input stream completes each request before the
        // next one and throws IOException on an error status.
        for (int i = 1; i <= 10; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(App.getUrl() + "product/addproduct.json").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("storeId=1&categoryId=111&state=2&price=" + (100 * i) + "&name=fruit" + i).getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        }
    }
}
