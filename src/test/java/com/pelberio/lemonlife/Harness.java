package com.pelberio.lemonlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.db.DBTools;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric, and the stand-in backend started from its seed
 * before each test on the port that assets/config.xml names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected ShopServer server;

    @Before
    public void startBackend() {
        // The app keeps the logged-in user in statics, which outlive a test in Robolectric.
        App.updateUserInfo(null);
        App.updateStoreInfo(null);
        server = ShopServer.start(18080);
    }

    @After
    public void stopBackend() {
        // Runs what the app posted last (ButterKnife re-enables taps by such a task, lost taps otherwise in
        // the next test), and the answers still on their way, until none has come for a while: a late one
        // would run in the next test's set-up, before Robolectric has made its application.
        // The backend stops even when a late answer throws here, so that the next test can start its own.
        try {
            idleUntilQuiet();
            // Takes the test's windows down, so that an image that lands later still lays out nothing then.
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (View root : new ArrayList<>(windows.getWindowViews())) {
                windows.removeView(root, true);
            }
        } finally {
            server.stop();
        }
    }

    /** The seed's buyer (store-less) and merchant (store "1"), both with password 123456. */
    protected static final String BUYER = "13800000001", MERCHANT = "13900000002";

    /** Logs in with phone and password through the app's request, and stores the user as LoginActivity does. */
    protected static UserInfo.UserBean logIn(String phone) {
        String[] reply = new String[1];
        new HttpRequest().login(RuntimeEnvironment.getApplication(), phone, "123456", null, result(reply));
        waitUntil(() -> reply[0] != null);
        UserInfo.UserBean user = GsonUtils.getInstance().classFromJson(reply[0], UserInfo.class).getData();
        new DBTools().addUser(user);
        App.updateUserInfo(user);
        return user;
    }

    /** A listener that keeps the reply, or the failure, in reply[0]. */
    protected static OkGoHttp.OnNetResultListener result(String[] reply) {
        return new OkGoHttp.OnNetResultListener() {
            @Override
            public void onSuccessful(String json) {
                reply[0] = json;
            }

            @Override
            public void onFailure(String errorMsg) {
                reply[0] = errorMsg;
            }
        };
    }

    /** A listener that keeps the parsed reply in reply[0]; a failure leaves it null. */
    protected static OkGoHttp.OnNetResultListener1 resultObject(Object[] reply) {
        return new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        };
    }

    /** The order as the app's order-detail request reads it for the user. */
    protected static Order order(String id, String userId) {
        Order[] order = new Order[1];
        InterfaceManager.getInstance(RuntimeEnvironment.getApplication()).orderDetail(id, userId, o -> order[0] = o);
        waitUntil(() -> order[0] != null);
        return order[0];
    }

    /** A layout pass at a phone's width, at most 4000 px tall, so that lists make their rows. */
    protected static <V extends View> V layOut(V v) {
        return layOut(v, 4000);
    }

    protected static <V extends View> V layOut(V v, int maxHeight) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** The next screen the app started. */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent the activity started last, checked to be for the screen given. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until nothing has been posted to it for about 100 ms. */
    protected static void idleUntilQuiet() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 5 && i < 100; i++) {
            main.idle();
            pause();
            quiet = main.isIdle() ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds, as the backend's answers arrive (30 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 1500) {
                fail("timed out");
            }
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
