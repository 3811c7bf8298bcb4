/*
 * Drives the app from its launch intent as a user would. startFromLauncher resolves the package's
 * launch intent and builds that activity. It then steps the main looper in 100 ms slices until
 * that activity starts another one, and builds the next activity as the MainActivity the tests
 * use. forName turns an intent's component class name into an Activity class for Robolectric, and
 * tabs reads the labels in the tab strip. The tests check the category tab labels, which bottom
 * tabs move the pager or send a logged-out user to LoginActivity, and the double back press.
 */
package com.pelberio.lemonlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher, and its five tabs. */
public class StartJobsTest extends Harness {

    /** Starts the launcher the manifest names and the screen it hands over to. */
    private static MainActivity startFromLauncher() {
        // The launch intent comes from the package manager, so the test follows whichever activity
        // the manifest marks as launcher rather than naming it; its component is the class forName
        // loads.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(forName(launch), launch).setup().get();
        Intent[] next = new Intent[1];
        // Each pass moves the main looper's clock 100 ms forward, so work the first screen posts
        // with a delay gets to run; the one-slot array carries the started intent out of the
        // lambda, which can only capture effectively final locals.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        // The launcher must finish itself as it hands over, so it does not stay behind
        // MainActivity.
        assertTrue(splash.isFinishing());
        // The cast fails the test with a ClassCastException if the hand-off goes to any screen
        // other than MainActivity.
        return (MainActivity) Robolectric.buildActivity(forName(next[0]), next[0]).setup().get();
    }

    private static Class<? extends Activity> forName(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A class named in an intent but absent from the test classpath fails the test as an
            // AssertionError, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    private static List<String> tabs(MainActivity main) {
        // The indicator's first child is taken as the strip holding one TextView per tab; a child
        // of any other type would fail the cast.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_tabmain_indicator)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            texts.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void launcherOpensMainWithTheBackendsCategoryChannels() {
        MainActivity main = startFromLauncher();
        // Waiting for more than one tab gives the category list time to arrive from the backend
        // before the labels are compared in strip order.
        waitUntil(() -> tabs(main).size() > 1);
        assertEquals(Arrays.asList("推荐", "食品", "服饰", "家居"), tabs(main));
    }

    @Test
    public void tabsOpenTheirPagesAndCartAndMineAskALoggedOutUserToLogIn() {
        MainActivity main = startFromLauncher();
        ViewPager pager = main.findViewById(R.id.main_pager);
        main.findViewById(R.id.main_classfication).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.main_brand).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Cart and Mine both need a log-in. Each click starts LoginActivity while the pager stays
        // on page 2 and the brand button stays checked, so a refused tab takes no selection.
        for (int tab : new int[]{R.id.main_shoppingcart, R.id.main_mine}) {
            main.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(2, pager.getCurrentItem());
            assertTrue(((RadioButton) main.findViewById(R.id.main_brand)).isChecked());
        }
        // After logging in, the same two tabs move the pager to pages 3 and 4.
        logIn(BUYER);
        main.findViewById(R.id.main_main).performClick();
        main.findViewById(R.id.main_shoppingcart).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.main_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        MainActivity main = startFromLauncher();
        // The first back press only shows the toast and keeps the activity; a second press right
        // after finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
