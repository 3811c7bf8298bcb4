/*
 * Drives the buyer's order screens end to end under Robolectric against a local shop backend,
 * checking the screens and the backend together. Each test logs in, opens an activity with string
 * extras, then polls until list rows, view visibility or the latest toast match. Backend state is
 * also read directly over HTTP, so a change is checked even where no screen shows it. Several
 * tests stop the shared server mid-flow to force failures, then start a new one on the same port.
 * The assertions map order states to screens: -1 unpaid, -2 cancelled, 1 awaiting delivery, 3
 * shipped, 8 received and 9 evaluated.
 */
package com.pelberio.lemonlife.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.CheckLogisticsActivity;
import com.pelberio.lemonlife.activity.EvaluateExamineActivity;
import com.pelberio.lemonlife.activity.EvaluationActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.MineOrderDetailActivity;
import com.pelberio.lemonlife.activity.MineOrderListActivity;
import com.pelberio.lemonlife.activity.OrderPayActivity;
import com.pelberio.lemonlife.activity.OtherOrderConfirmActivity;
import com.pelberio.lemonlife.activity.RefundActivity;
import com.pelberio.lemonlife.adapter.EvaluateExamineAdapter;
import com.pelberio.lemonlife.adapter.MineOrderAdapter;
import com.pelberio.lemonlife.bean.ConfirmOrder;
import com.pelberio.lemonlife.bean.Examination;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.interFace.InterfaceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import backend.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders on the Mine tab and their list, detail, refund, evaluation and logistics. */
public class OrderJobsTest extends Harness {
    /**
     * Port 18080 is the same one passed to ShopServer.start when a test restarts the server. ask()
     * builds its requests from this base, and uploaded review photos are expected under it.
     */
    private static final String BASE = "http://127.0.0.1:18080/nmgoshop/";

    /**
     * Gives each test its own directory for the fake photo files that pick() hands to a screen.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> type, String... extras) {
        // Extras are read as name, value pairs. open(X, "orderId", "1001") puts one extra, and an
        // odd count would fail on the last name with ArrayIndexOutOfBoundsException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the activity through create, start and resume, so its views exist and its
        // first requests are already sent when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds the screen from the intent that `from` started for `type`, so the new activity
        // sees the extras the caller put.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static void waitToast(String expected) {
        // Only an exact match of the most recent toast counts, so an earlier toast with other text
        // does not satisfy the wait.
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // The reset keeps this toast from satisfying a later waitToast with the same text or an
        // assertNull on the latest toast.
        ShadowToast.reset();
    }

    /** Runs the looper a while for an answer that is to change nothing the user sees. */
    private static void settle() {
        // Thirty rounds of 20 ms of looper time plus 20 ms of real sleep give about 600 ms. The
        // sleep lets a background request finish, and the idle runs the callbacks it posts. This
        // is used where a test asserts that nothing changed, since there is no change to wait for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of ending the wait early without
                // notice.
                throw new AssertionError(e);
            }
        }
    }

    /** The list's orders as "orderId:state". */
    private static List<String> rows(MineOrderListActivity list) {
        // Entries look like "1001:1". Because a List is compared, both the order and the count of
        // rows matter.
        List<String> l = new ArrayList<>();
        for (Order o : adapter(list).getOrders()) {
            l.add(o.getOrderId() + ":" + o.getOrderState());
        }
        return l;
    }

    private static MineOrderAdapter adapter(MineOrderListActivity list) {
        // The cast assumes the list's RecyclerView has a MineOrderAdapter set.
        return (MineOrderAdapter) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    private static void waitRows(MineOrderListActivity list, String... expected) {
        // Holds only when the adapter's orders equal the expected entries exactly, with none extra
        // and in the same order.
        waitUntil(() -> rows(list).equals(Arrays.asList(expected)));
    }

    private static View row(MineOrderListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Lays out the window first so the RecyclerView binds holders. A position that is not laid
        // out gives a null holder, and reading itemView then throws NullPointerException.
        layOut(list.getWindow().getDecorView());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs the work the button's listener posts to the main looper before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An unpaid order of one 2.5 kg apple bag (39.90), placed by the app's checkout request. */
    private static String placeUnpaidOrder() {
        ConfirmOrder order = new ConfirmOrder();
        order.setAddressId("11");
        order.setIds("601_1_611");
        order.setUserId("1");
        order.setRemark("下午送");
        // The callback cannot assign a local variable, so it writes the new order's id into this
        // one-element array.
        String[] id = new String[1];
        InterfaceManager.getInstance(RuntimeEnvironment.getApplication()).add(order, s -> id[0] = s);
        // The returned id is that of the new order, which then appears first in the list with
        // state -1.
        waitUntil(() -> id[0] != null);
        return id[0];
    }

    /** The backend's answer to a request, read directly (what the next screen would be told). */
    private static JSONObject ask(String pathAndQuery) throws IOException {
        // Try-with-resources closes the connection. The "\\A" delimiter makes Scanner return the
        // whole body as one token, and an empty body would throw NoSuchElementException.
        try (InputStream in = new URL(BASE + pathAndQuery).openStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static String orderState(String id) throws IOException {
        // Returns the state as a string, for example "1" while order 1001 is still awaiting
        // delivery.
        return ask("order/orderdetail.json?id=" + id + "&userId=1").getJSONObject("data").getString("orderState");
    }

    /** Hands the screen's picker request the files as the picked images. */
    private static void pick(Activity activity, File... files) {
        // Must follow the click that opens the picker: it answers the screen's next
        // started-for-result intent, and with none pending this is null.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getAbsolutePath();
            items.add(item);
        }
        // The reply carries ImageItems whose paths point at the given files, in the same order as
        // the arguments.
        shadowOf(activity).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private File photo(String name, String content) throws IOException {
        // The content is plain text, not an image, so tests can read an uploaded copy back and
        // compare the text.
        File f = folder.newFile(name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void mineTabCountsOrdersByStateAndRecountsWhenTheListCloses() {
        // From the counts below, the buyer starts with 1001 awaiting delivery, 1002 shipped and
        // 1003 received, and has nothing unpaid.
        logIn(BUYER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        // The counters fill after the Mine tab's request. Once the first one shows 1, the test
        // reads the others directly.
        waitUntil(() -> text(main, R.id.order_delivered_number).equals("1"));
        assertEquals("0", text(main, R.id.order_pending_number));
        assertEquals("1", text(main, R.id.order_received_number));
        assertEquals("1", text(main, R.id.order_evaluated_number));

        main.findViewById(R.id.order_received).performClick();
        MineOrderListActivity list = next(main, MineOrderListActivity.class);
        waitRows(list, "1002:3");
        // Confirms receipt of shipped order 1002, moving it from state 3 to 8.
        row(list, 0).findViewById(R.id.confirm_receipt_dsh).performClick();
        waitToast("确认收货成功");
        // Closing the list makes the tab count again. 1002 leaves the shipped count (1 to 0) and
        // joins the received count (1 to 2).
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
        waitUntil(() -> text(main, R.id.order_evaluated_number).equals("2"));
        assertEquals("0", text(main, R.id.order_received_number));
    }

    @Test
    public void myOrdersListByStateTabWithEmptyViewAndOpenTheDetail() {
        logIn(BUYER);
        // "mine_order" lists every state. Tabs two to five then filter for unpaid, awaiting
        // delivery (1), shipped (3) and received (8) orders.
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitRows(list, "1001:1", "1002:3", "1003:8");
        View first = row(list, 0);
        assertEquals("订单编号：20240101001", text(first, R.id.order_no));
        assertEquals("等待发货", text(first, R.id.order_state));
        // The total comes from order 1001's single item priced 128.0.
        assertEquals("共1件商品，合计:￥128.0", text(first, R.id.buynum_productprice));
        // Rows awaiting delivery show the dai_fa_huo group of buttons.
        assertEquals(View.VISIBLE, first.findViewById(R.id.dai_fa_huo).getVisibility());
        assertEquals("商家已发货", text(row(list, 1), R.id.order_state));
        assertEquals("交易成功", text(row(list, 2), R.id.order_state));

        list.findViewById(R.id.order_rb2nd).performClick();
        // The unpaid tab has no orders, so the empty image shows and the refresh view is hidden.
        // The next tab hides the image again.
        waitUntil(() -> list.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.xRefreshView).getVisibility());
        list.findViewById(R.id.order_rb3rd).performClick();
        waitRows(list, "1001:1");
        assertEquals(View.GONE, list.findViewById(R.id.image).getVisibility());
        list.findViewById(R.id.order_rb4th).performClick();
        waitRows(list, "1002:3");
        list.findViewById(R.id.order_rb5th).performClick();
        waitRows(list, "1003:8");

        // Tapping a row opens the detail with orderId and state as string extras, here for 1003 in
        // state 8.
        row(list, 0).performClick();
        Intent detail = started(list, MineOrderDetailActivity.class);
        assertEquals("1003", detail.getStringExtra("orderId"));
        assertEquals("8", detail.getStringExtra("state"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        logIn(BUYER);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Each new order is inserted at the front because the list shows the newest first.
            // Eight new orders plus three existing ones make 11, so the first page of ten ends at
            // 1002 and 1003 arrives on page two.
            expected.add(0, placeUnpaidOrder() + ":-1");
        }
        expected.addAll(Arrays.asList("1001:1", "1002:3", "1003:8"));
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitRows(list, expected.subList(0, 10).toArray(new String[0]));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // a phone's height, shorter than the ten rows
        layOut(list.getWindow().getDecorView(), 1920);
        rv.smoothScrollToPosition(9);
        waitUntil(() -> {
            // The looper has to advance inside the poll so the smooth scroll and the page
            // request's callbacks make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows(list).size() == 11;
        });
        // The appended page is added after the first ten rows, giving all 11 in the expected
        // order.
        assertEquals(expected, rows(list));
    }

    @Test
    public void aPageThatFailsClosesTheDialogAndStopsTheFooter() {
        logIn(BUYER);
        // Eleven orders mean that a second page exists to request.
        for (int i = 0; i < 8; i++) {
            placeUnpaidOrder();
        }
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitUntil(() -> rows(list).size() == 10);
        // The footer is the refresh view's second child; the test expects it to end up GONE.
        View footer = ((ViewGroup) list.findViewById(R.id.xRefreshView)).getChildAt(1);
        // Keeps the first page's dialog so the poll below can tell when the page-two request shows
        // a new one.
        Dialog first = ShadowDialog.getLatestDialog();
        // With the server stopped, the page-two request fails.
        server.stop();
        layOut(list.getWindow().getDecorView(), 1920);
        ((RecyclerView) list.findViewById(R.id.mRecyclerView)).smoothScrollToPosition(9);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ShadowDialog.getLatestDialog() != first;
        });
        // The failed page must both dismiss its dialog and hide the footer, and the ten rows
        // already shown stay.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && footer.getVisibility() == View.GONE);
        assertEquals(10, rows(list).size());
    }

    @Test
    public void actOnOrdersFromTheirListRows() {
        logIn(BUYER);
        String id = placeUnpaidOrder();
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitRows(list, id + ":-1", "1001:1", "1002:3", "1003:8");
        assertEquals("等待付款", text(row(list, 0), R.id.order_state));
        // For an unpaid row, pay_immediate is checked only by the toast it shows.
        row(list, 0).findViewById(R.id.pay_immediate).performClick();
        waitToast("立即付款");

        // Cancelling moves the order from -1 to -2, shown as "交易失败"; deleting then removes the row
        // entirely.
        row(list, 0).findViewById(R.id.cancel_order).performClick();
        waitToast("取消订单成功");
        waitRows(list, id + ":-2", "1001:1", "1002:3", "1003:8");
        assertEquals("交易失败", text(row(list, 0), R.id.order_state));
        row(list, 0).findViewById(R.id.delete_order).performClick();
        waitToast("订单删除成功");
        waitRows(list, "1001:1", "1002:3", "1003:8");

        // Confirming receipt on 1001, which is awaiting delivery, moves it straight from 1 to 8.
        row(list, 0).findViewById(R.id.confirm_receipt_dfh).performClick();
        waitToast("确认收货成功");
        waitRows(list, "1001:8", "1002:3", "1003:8");
    }

    @Test
    public void listRowButtonsOpenTheirScreensForTheirOrder() {
        logIn(BUYER);
        String id = placeUnpaidOrder();
        String[] cancelled = new String[1];
        // The cancel goes through InterfaceManager directly, so the list opens with the order
        // already at -2 and showing its more_order button.
        InterfaceManager.getInstance(RuntimeEnvironment.getApplication()).updateOrderState(id, "-2", s -> cancelled[0] = s);
        waitUntil(() -> cancelled[0] != null);
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitRows(list, id + ":-2", "1001:1", "1002:3", "1003:8");
        // Each case gives the row index, the button, the screen it opens and the orderId extra it
        // must pass. Row 1 is 1001 and row 3 is 1003.
        Object[][] cases = {
                {0, R.id.more_order, OtherOrderConfirmActivity.class, id},
                {1, R.id.refunds_dfh, RefundActivity.class, "1001"},
                {3, R.id.evaluate, EvaluationActivity.class, "1003"}};
        for (Object[] c : cases) {
            row(list, (Integer) c[0]).findViewById((Integer) c[1]).performClick();
            @SuppressWarnings("unchecked")
            Intent intent = started(list, (Class<? extends Activity>) c[2]);
            assertEquals(c[3], intent.getStringExtra("orderId"));
        }
        row(list, 2).findViewById(R.id.check_logistics_dsh).performClick();
        // The logistics button passes the waybill number as "number" rather than an orderId.
        assertEquals("SF1002003004", started(list, CheckLogisticsActivity.class).getStringExtra("number"));
    }

    @Test
    public void orderDetailShowsTheOrderAndConfirmsReceiptAfterTheDialog() throws IOException {
        logIn(BUYER);
        MineOrderDetailActivity detail = open(MineOrderDetailActivity.class, "orderId", "1001");
        waitUntil(() -> text(detail, R.id.order_number).equals("20240101001"));
        assertEquals("李柠檬", text(detail, R.id.receiver_name));
        assertEquals("13800000001", text(detail, R.id.receiver_phone));
        assertEquals("内蒙古自治区呼和浩特市新城区 新华大街1号3单元101", text(detail, R.id.receiver_address));
        assertEquals("普通发票", text(detail, R.id.invoice_type_name));
        assertEquals("柠檬科技有限公司", text(detail, R.id.invoice_name));
        assertEquals("91150100MA0000001X", text(detail, R.id.invoice_number));
        assertEquals("¥128.00", text(detail, R.id.pay_price));
        // Formatting the stored millisecond time with the default zone keeps the assertion valid
        // in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1704844800000L)), text(detail, R.id.order_create_time));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.awaiting_delivery).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.payment_pending).getVisibility());

        detail.findViewById(R.id.received_await_deliver).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认收货?", shadowOf(dialog).getTitle().toString());
        // The negative button must leave the order alone. Nothing on screen changes, so the test
        // settles and then reads the backend.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertEquals("1", orderState("1001"));

        detail.findViewById(R.id.received_await_deliver).performClick();
        // Confirming shows the toast and finishes the screen. A freshly opened detail then shows
        // the to_evaluate group that goes with state 8.
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitToast("确认收货成功");
        assertTrue(detail.isFinishing());
        MineOrderDetailActivity again = open(MineOrderDetailActivity.class, "orderId", "1001");
        waitUntil(() -> again.findViewById(R.id.to_evaluate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.awaiting_delivery).getVisibility());
    }

    @Test
    public void unpaidOrderDetailPaysCancelsReordersAndDeletes() throws IOException {
        logIn(BUYER);
        String id = placeUnpaidOrder();
        // The creation time is read without userId and must come through to the pay screen as a
        // long extra. The total arrives as the string "39.90".
        long created = ask("order/orderdetail.json?id=" + id).getJSONObject("data").getLongValue("orderCreateTime");
        MineOrderDetailActivity detail = open(MineOrderDetailActivity.class, "orderId", id);
        waitUntil(() -> detail.findViewById(R.id.payment_pending).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.pay).performClick();
        Intent pay = started(detail, OrderPayActivity.class);
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals(created, pay.getLongExtra("time", 0));
        assertEquals("39.90", pay.getStringExtra("totalPrice"));

        detail.findViewById(R.id.cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认取消订单?", shadowOf(dialog).getTitle().toString());
        // Confirming the cancel finishes the detail. Reopening the order shows the order_failed
        // group.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitToast("取消订单成功");
        assertTrue(detail.isFinishing());

        MineOrderDetailActivity failed = open(MineOrderDetailActivity.class, "orderId", id);
        waitUntil(() -> failed.findViewById(R.id.order_failed).getVisibility() == View.VISIBLE);
        // The reorder button opens the confirm screen for the same order id.
        failed.findViewById(R.id.other).performClick();
        assertEquals(id, started(failed, OtherOrderConfirmActivity.class).getStringExtra("orderId"));
        failed.findViewById(R.id.delete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认删除订单?", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitToast("订单删除成功");
        assertTrue(failed.isFinishing());
        // Once the order is deleted, the detail request answers with success false.
        assertFalse(ask("order/orderdetail.json?id=" + id).getBooleanValue("success"));
    }

    @Test
    public void receivedOrderDetailLeadsToEvaluation() {
        logIn(BUYER);
        MineOrderDetailActivity received = open(MineOrderDetailActivity.class, "orderId", "1003");
        // Order 1003 is in state 8, so its detail shows the to_evaluate group.
        waitUntil(() -> received.findViewById(R.id.to_evaluate).getVisibility() == View.VISIBLE);
        received.findViewById(R.id.evaluate).performClick();
        assertEquals("1003", started(received, EvaluationActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void refundWithoutPhotosIsSentAndTheOrderLeavesAwaitingDelivery() throws IOException {
        logIn(BUYER);
        RefundActivity refund = open(RefundActivity.class, "orderId", "1001");
        // Waits for the order's single item to load before filling in the form.
        waitUntil(() -> ((RecyclerView) refund.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        ((EditText) refund.findViewById(R.id.refund_type)).setText("仅退款");
        ((EditText) refund.findViewById(R.id.refund_reson)).setText("不想要了");
        ((EditText) refund.findViewById(R.id.refund_amount)).setText("128");
        ((EditText) refund.findViewById(R.id.refunds_intro)).setText("请尽快处理 & 谢谢");
        // The backend stores the amount in cents, so "128" becomes 12800. The intro with "&" must
        // arrive unchanged, and with no photos picked no imagePath is stored.
        refund.findViewById(R.id.submit).performClick();
        waitToast("申请成功");

        JSONObject sent = ask("order/orderdetail.json?id=1001").getJSONObject("data").getJSONObject("refund");
        assertEquals("不想要了", sent.getString("reason"));
        assertEquals("请尽快处理 & 谢谢", sent.getString("intro"));
        assertEquals(12800, sent.getIntValue("amount"));
        assertNull(sent.get("imagePath"));
        // "order_delivered" lists orders awaiting delivery. 1001 was the only one, so the empty
        // view shows that the refund moved it out of state 1.
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "order_delivered");
        waitUntil(() -> list.findViewById(R.id.image).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refundPhotosAreUploadedBeforeTheRefundNamesThem() throws IOException {
        logIn(BUYER);
        RefundActivity refund = open(RefundActivity.class, "orderId", "1002");
        layOut(refund.getWindow().getDecorView());
        // pic_add starts the picker request, which pick() answers with the two files.
        refund.findViewById(R.id.pic_add).performClick();
        pick(refund, photo("a.png", "first"), photo("b.png", "second"));
        ((EditText) refund.findViewById(R.id.refund_type)).setText("退货退款");
        ((EditText) refund.findViewById(R.id.refund_reson)).setText("破损");
        ((EditText) refund.findViewById(R.id.refund_amount)).setText("39.9");
        refund.findViewById(R.id.submit).performClick();
        waitToast("申请成功");

        // The paths are joined with commas. Each one is a URL that must already serve the uploaded
        // content, in pick order, once the refund is stored.
        String[] paths = ask("order/orderdetail.json?id=1002").getJSONObject("data").getJSONObject("refund")
                .getString("imagePath").split(",");
        assertEquals(2, paths.length);
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(paths[i]).openStream()) {
                assertEquals(i == 0 ? "first" : "second", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        }
    }

    @Test
    public void refundNeedsTypeReasonAndAmountAndARefusedRefundSaysNothing() throws IOException {
        logIn(BUYER);
        RefundActivity refund = open(RefundActivity.class, "orderId", "1001");
        // Checks run in order: type, then reason, then amount. Each missing field shows its own
        // toast.
        refund.findViewById(R.id.submit).performClick();
        waitToast("退款类型不能为空");
        ((EditText) refund.findViewById(R.id.refund_type)).setText("仅退款");
        refund.findViewById(R.id.submit).performClick();
        waitToast("退款原因不能为空");
        ((EditText) refund.findViewById(R.id.refund_reson)).setText("不想要了");
        refund.findViewById(R.id.submit).performClick();
        waitToast("金额不能为空");

        ((EditText) refund.findViewById(R.id.refund_amount)).setText("500");
        // An amount of 500 is more than the order's 128. The backend refuses it, no toast appears
        // and the order stays in state 1.
        refund.findViewById(R.id.submit).performClick();
        settle();
        // The earlier waitToast reset the toast, so null means this submit showed nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("1", orderState("1001"));
    }

    @Test
    public void evaluateAnOrderAndTheProductsReviewsListIt() throws IOException {
        logIn(BUYER);
        EvaluationActivity evaluation = open(EvaluationActivity.class, "orderId", "1003");
        ListView listView = evaluation.findViewById(R.id.listview);
        // Order 1003 has a single product to evaluate.
        waitUntil(() -> listView.getAdapter().getCount() == 1);
        layOut(evaluation.getWindow().getDecorView());
        View row = listView.getChildAt(0);
        assertEquals("坚果礼盒", text(row, R.id.product_name));
        ((EditText) row.findViewById(R.id.evaluate_et)).setText("坚果很新鲜 & 好吃#1 +100%");
        // After the checkbox is pressed, the review is listed under the name checked below.
        row.findViewById(R.id.evaluate_checkBox).performClick();
        row.findViewById(R.id.pic_add).performClick();
        pick(evaluation, photo("nuts.png", "nuts"));
        // Submitting uploads the photo before sending the comment. Success shows a toast and
        // finishes the screen.
        evaluation.findViewById(R.id.submit).performClick();
        waitToast("提交成功");
        assertTrue(evaluation.isFinishing());

        // Reviews of product 602 show the comment unchanged, its photo URL under BASE + "upload/"
        // and one photo. The order becomes state 9.
        EvaluateExamineActivity reviews = open(EvaluateExamineActivity.class, "productId", "602");
        RecyclerView rv = reviews.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layOut(reviews.getWindow().getDecorView());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("匿名用户", text(first, R.id.name));
        Examination review = ((EvaluateExamineAdapter) rv.getAdapter()).getExaminations().get(0);
        assertEquals("坚果很新鲜 & 好吃#1 +100%", review.getContent());
        assertTrue(review.getPhotoAlbum().startsWith(BASE + "upload/"));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        assertEquals("9", orderState("1003"));
    }

    @Test
    public void aFailedPhotoUploadOrSubmitKeepsTheEvaluationToSendAgain() throws IOException {
        logIn(BUYER);
        EvaluationActivity withPhoto = open(EvaluationActivity.class, "orderId", "1003");
        ListView listView = withPhoto.findViewById(R.id.listview);
        waitUntil(() -> listView.getAdapter().getCount() == 1);
        layOut(withPhoto.getWindow().getDecorView());
        listView.getChildAt(0).findViewById(R.id.pic_add).performClick();
        pick(withPhoto, photo("nuts.png", "nuts"));
        // The server is stopped after the photo is picked, so the upload fails.
        server.stop();
        withPhoto.findViewById(R.id.submit).performClick();
        waitToast("图片上传失败");
        settle();
        // no comment is sent without the photo
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(withPhoto.isFinishing());

        // The new server is stored in the field so that the next server.stop() stops this one.
        server = ShopServer.start(18080);
        EvaluationActivity evaluation = open(EvaluationActivity.class, "orderId", "1003");
        waitUntil(() -> ((ListView) evaluation.findViewById(R.id.listview)).getAdapter().getCount() == 1);
        // Without a photo, the failure comes only when the comment is sent. The same screen keeps
        // its input and succeeds once the server is back.
        server.stop();
        evaluation.findViewById(R.id.submit).performClick();
        waitToast("提交失败");
        assertFalse(evaluation.isFinishing());
        server = ShopServer.start(18080);
        evaluation.findViewById(R.id.submit).performClick();
        waitToast("提交成功");
        assertTrue(evaluation.isFinishing());
    }

    @Test
    public void reviewsThatFailToLoadCloseTheirDialog() {
        // With no login and no server, the reviews screen must still dismiss the dialog it showed.
        server.stop();
        open(EvaluateExamineActivity.class, "productId", "602");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trackTheShipmentOfAReceivedOrder() {
        logIn(BUYER);
        MineOrderDetailActivity detail = open(MineOrderDetailActivity.class, "orderId", "1003");
        // Order 1003 has a waybill, so its logistics button opens the tracking screen.
        waitUntil(() -> detail.findViewById(R.id.to_evaluate).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.logistics_to_evaluate).performClick();
        CheckLogisticsActivity track = next(detail, CheckLogisticsActivity.class);
        assertEquals("物流公司：圆通速递", text(track, R.id.company));
        assertEquals("运单编号：YT1003003004", text(track, R.id.number));
        RecyclerView rv = track.findViewById(R.id.mRecyclerView);
        // Two entries are listed, newest first. The last one hides its divider.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        layOut(track.getWindow().getDecorView());
        View newest = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已签收，签收人：李柠檬", text(newest, R.id.context));
        // The time is formatted in the default zone with seconds, so the assertion holds in any
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1704888000000L)), text(newest, R.id.time));
        View oldest = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("商家已发货，圆通速递已揽收，运单号：YT1003003004", text(oldest, R.id.context));
        assertEquals(View.GONE, oldest.findViewById(R.id.divider).getVisibility());
    }

    // ---- refusals the backend sends ----

    @Test
    public void refusalsFromTheBackendShowTheAppsMessageAndKeepTheScreen() {
        // With user id "404" the backend refuses the list. Its message appears as a toast and the
        // list stays empty.
        logIn(BUYER).setId("404");
        MineOrderListActivity list = open(MineOrderListActivity.class, "from", "mine_order");
        waitToast("用户未登录");
        assertTrue(rows(list).isEmpty());

        logIn(BUYER);
        // Order 1001 has not been received, so the backend refuses the evaluation. Its message is
        // shown as given, the screen stays open and its dialog is closed.
        EvaluationActivity evaluation = open(EvaluationActivity.class, "orderId", "1001");
        waitUntil(() -> ((ListView) evaluation.findViewById(R.id.listview)).getAdapter().getCount() == 1);
        evaluation.findViewById(R.id.submit).performClick();
        waitToast("-2");
        assertFalse(evaluation.isFinishing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
