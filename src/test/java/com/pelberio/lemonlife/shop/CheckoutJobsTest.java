/*
 * Robolectric tests drive the checkout screens against the harness's server (one test stops it),
 * then check toasts, view texts, started intents and each order as the order-detail request reads
 * it back. Each test logs in, builds a screen from an intent with extras, waits for its requests
 * with waitUntil, and then clicks views. The helpers at the bottom make cart rows and orders
 * through the app's own HttpRequest, open a confirm screen once its address has arrived, and
 * submit it until the pay screen starts. They also hand the pay screen's handler a payment answer
 * through reflection. The latest toast and the main looper are shared by all the steps, so tests
 * reset or idle them before they check.
 */
package com.pelberio.lemonlife.shop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.AddAddressActivity;
import com.pelberio.lemonlife.activity.AddressManagerActivity;
import com.pelberio.lemonlife.activity.MulOrderConfirmActivity;
import com.pelberio.lemonlife.activity.OrderPayActivity;
import com.pelberio.lemonlife.activity.OrderPaySuccessfulActivity;
import com.pelberio.lemonlife.activity.OtherOrderConfirmActivity;
import com.pelberio.lemonlife.activity.SglOrderConfirmActivity;
import com.pelberio.lemonlife.adapter.AddressManagerAdapter;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.OrderEntity;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.interFace.InterfaceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout: confirming orders (cart, single product, flash sale, re-order), addresses, and payment. */
public class CheckoutJobsTest extends Harness {
    /**
     * One minute in milliseconds, used to back-date the pay screen's "time" extra from
     * System.currentTimeMillis().
     */
    private static final long MINUTE = 60000;

    // the cart's checked rows become one order and the pay screen gets its total
    @Test
    public void confirmsAnOrderOfSeveralCartItems() {
        // Every test logs in before it makes a request or builds a screen.
        logIn(BUYER);
        // The "ids" extra is the cart row ids joined by a comma; 601 takes two items of standard
        // 611, and 602 takes one.
        String ids = addToCart("601", "2", "611") + "," + addToCart("602", "1", "productStandardDataId");
        // The total goes in as display text with its currency sign; the screen shows it as given
        // rather than adding up the rows.
        Intent intent = new Intent(app(), MulOrderConfirmActivity.class).putExtra("ids", ids).putExtra("totalPrice", "¥207.80");
        MulOrderConfirmActivity a = Robolectric.buildActivity(MulOrderConfirmActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The rows and the default address come from separate requests, so the wait covers both
        // before any row is read.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && text(a, R.id.default_adress).length() > 0);
        // row() runs a layout pass first, since a RecyclerView has no view holders before one.
        View row = row(rv, 0);
        assertEquals("红富士苹果", text(row, R.id.name));
        assertEquals("重量_2.5kg", text(row, R.id.standard));
        assertEquals("¥39.90", text(row, R.id.price));
        assertEquals("x 2", text(row, R.id.soldNum));
        assertEquals("李柠檬", text(a, R.id.user_name));
        // The total is the text passed in: ¥207.80 in, ¥207.80 shown, and "合计" is put in front of
        // it in sum_price.
        assertEquals("¥207.80", total(a));
        assertEquals("合计¥207.80", text(a, R.id.sum_price));

        // submit() fills the remark, clicks, and skips any started intent until the pay screen's
        // appears.
        Intent pay = submit(a, "放门口");
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥207.80", pay.getStringExtra("totalPrice"));
        assertNotNull(pay.getStringExtra("payNo"));
        Order order = order(pay.getStringExtra("orderId"));
        // "-1" is the unpaid state in these tests; "-2" is the cancelled state seen after expiry.
        assertEquals("-1", order.getOrderState());
        // The server keeps prices in cents: ¥207.80 is 20780, compared as a double with no
        // tolerance.
        assertEquals(20780, order.getPayPrice(), 0);
        // allNum is the item count over all rows: 2 + 1 = 3.
        assertEquals(3, order.getAllNum());
    }

    // offline the items fail to load, and the screen says so; it sends no order without an address or the items
    @Test
    public void anOrderOfCartItemsThatFailedToLoadIsNotSent() {
        logIn(BUYER);
        String ids = addToCart("601", "2", "611");
        // The server stops only after the cart row exists, so only the confirm screen's own loads
        // fail.
        server.stop();
        Intent intent = new Intent(app(), MulOrderConfirmActivity.class).putExtra("ids", ids).putExtra("totalPrice", "¥79.80");
        MulOrderConfirmActivity a = Robolectric.buildActivity(MulOrderConfirmActivity.class, intent).setup().get();
        // A failed load is reported by this network-error toast.
        waitUntil(() -> "网络异常,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.remark)).setText("放门口");
        // With neither address nor items loaded, the address is the check that fails first.
        a.findViewById(R.id.submit_order).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.current_adress).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Result code 2 with "addressId" and "address" is what the address list returns on a pick;
        // with it set, the missing items become the next check to fail.
        shadowOf(a).receiveResult(request.intent, 2, new Intent().putExtra("addressId", "11").putExtra("address", "新华大街1号3单元101"));
        a.findViewById(R.id.submit_order).performClick();
        assertEquals("商品信息未加载", ShadowToast.getTextOfLatestToast());
    }

    // buy now with a chosen quantity; the pay screen gets the total, not the unit price
    @Test
    public void confirmsASingleProductWithItsQuantity() {
        logIn(BUYER);
        // product() takes the price in cents (12800 is ¥128.0) and the stock, which it stores as
        // soldNum; single() waits for the default address.
        SglOrderConfirmActivity a = single(product("602", 12800, 30, "无规格", "productStandardDataId", null));
        assertEquals("新华大街1号3单元101", text(a, R.id.default_adress));
        // This screen shows the fullwidth ￥ and one decimal, unlike the cart screen's ¥ with two.
        assertEquals("￥128.0", total(a));
        // Each plus click adds one: the quantity goes 1 → 2 → 3, and 128.0 × 3 = 384.0.
        plus(a);
        plus(a);
        assertEquals("￥384.0", total(a));
        assertEquals("￥384.0", text(a, R.id.sum_price));

        Intent pay = submit(a, "周末送达");
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // Here the pay screen gets a bare number, with no currency sign.
        assertEquals("384.0", pay.getStringExtra("totalPrice"));
        Order order = order(pay.getStringExtra("orderId"));
        assertEquals("-1", order.getOrderState());
        assertEquals(38400, order.getPayPrice(), 0);
        assertEquals(3, order.getAllNum());
    }

    // a flash-sale product is ordered at the activity's price
    @Test
    public void confirmsAFlashSaleOrder() {
        logIn(BUYER);
        // A non-null timeLimitId marks the flash sale; its price of 2990 cents gives 2 × 29.90 =
        // 59.8 after one plus.
        SglOrderConfirmActivity a = single(product("601", 2990, 20, "重量_2.5kg", "611", "711"));
        plus(a);
        Intent pay = submit(a, "尽快发货");
        assertEquals("59.8", pay.getStringExtra("totalPrice"));
        Order order = order(pay.getStringExtra("orderId"));
        assertEquals(5980, order.getPayPrice(), 0);
        // The order keeps the chosen standard's text.
        assertEquals("重量_2.5kg", order.getProducts().get(0).getStandard());
    }

    // the quantity is bounded by the stock, and the totals are reckoned in cents (no float residue)
    @Test
    public void totalsAreReckonedInCentsUpToTheStock() {
        logIn(BUYER);
        // A stock of 3 is the upper bound for the quantity.
        SglOrderConfirmActivity a = single(product("601", 3990, 3, "重量_2.5kg", "611", null));
        plus(a);
        plus(a);
        // Three items at 3990 cents add up to 11970 cents, shown as 119.7.
        assertEquals("￥119.7", total(a));
        // A fourth item would pass the stock, so the count stays at 3.
        plus(a);
        // Child 1 of num_control is the count text; child 0 is minus and child 2 is plus.
        assertEquals("3", ((TextView) ((ViewGroup) a.findViewById(R.id.num_control)).getChildAt(1)).getText().toString());
        ((ViewGroup) a.findViewById(R.id.num_control)).getChildAt(0).performClick();
        // After one minus, 2 × 3990 = 7980 cents, shown as 79.8.
        assertEquals("￥79.8", text(a, R.id.sum_price));
    }

    // a past order is ordered again with its address, quantity and price
    @Test
    public void reordersAPastOrder() {
        logIn(BUYER);
        // Only the past order's id is passed; the screen loads its address, product and quantity
        // itself.
        Intent intent = new Intent(app(), OtherOrderConfirmActivity.class).putExtra("orderId", "1002");
        OtherOrderConfirmActivity a = Robolectric.buildActivity(OtherOrderConfirmActivity.class, intent).setup().get();
        // The wait on the address ends once the order has loaded.
        waitUntil(() -> text(a, R.id.default_adress).length() > 0);
        assertEquals("新华大街1号3单元101", text(a, R.id.default_adress));
        // This screen has a third format: ¥, a space, and two decimals.
        assertEquals("¥ 79.80", total(a));
        assertEquals("2", ((TextView) ((ViewGroup) a.findViewById(R.id.num_control)).getChildAt(1)).getText().toString());

        Intent pay = submit(a, "再来一单");
        // The pay screen gets two decimals here, "79.80".
        assertEquals("79.80", pay.getStringExtra("totalPrice"));
        Order order = order(pay.getStringExtra("orderId"));
        assertEquals("-1", order.getOrderState());
        assertEquals(7980, order.getPayPrice(), 0);
        assertEquals("601", order.getProducts().get(0).getId());
        // The new order copies the quantity of order 1002.
        assertEquals(2, order.getProducts().get(0).getSoldNum());
    }

    // each confirm screen refuses to submit without a remark
    @Test
    public void aRemarkIsRequired() {
        logIn(BUYER);
        // single() has already waited for its address; the other two screens are waited on at the
        // next step.
        Activity[] screens = {
                single(product("602", 12800, 30, "无规格", "productStandardDataId", null)),
                Robolectric.buildActivity(MulOrderConfirmActivity.class, new Intent(app(), MulOrderConfirmActivity.class)
                        .putExtra("ids", addToCart("602", "1", "productStandardDataId")).putExtra("totalPrice", "¥128.00")).setup().get(),
                Robolectric.buildActivity(OtherOrderConfirmActivity.class, new Intent(app(), OtherOrderConfirmActivity.class)
                        .putExtra("orderId", "1001")).setup().get()};
        // Without this wait, a blank address could produce a different toast from the one checked
        // below.
        waitUntil(() -> text(screens[1], R.id.default_adress).length() > 0 && text(screens[2], R.id.default_adress).length() > 0);
        for (Activity a : screens) {
            ((TextView) a.findViewById(R.id.remark)).setText("   ");
            a.findViewById(R.id.submit_order).performClick();
            assertEquals("买家留言不能为空", ShadowToast.getTextOfLatestToast());
            // The toast is reset so that the next screen's check can only see its own toast.
            ShadowToast.reset();
            // Idling runs any posted work before the check that no screen was started.
            idle();
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    // the address card opens the address list, whose pick (result 2) becomes the order's address
    @Test
    public void choosesTheDeliveryAddress() {
        logIn(BUYER);
        SglOrderConfirmActivity a = single(product("602", 12800, 30, "无规格", "productStandardDataId", null));
        // The address card starts the list for a result, so the pick returns to this screen.
        a.findViewById(R.id.current_adress).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The "from" extra sets the list's mode; "from_mine_fragment" gives the managing mode used
        // in the later tests.
        assertEquals("from_order_confirm", request.intent.getStringExtra("from"));
        AddressManagerActivity m = Robolectric.buildActivity(AddressManagerActivity.class, request.intent).setup().get();
        RecyclerView rv = m.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // In this mode the default's box is shown and checked; in the managing mode it is GONE.
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.adress_checkBox)).isChecked());
        // Clicking a row in this mode finishes the list with result 2 instead of opening a menu.
        row(rv, 1).performClick();
        assertTrue(m.isFinishing());
        assertEquals(2, shadowOf(m).getResultCode());
        // The list's result code and intent are forwarded by hand, since both screens are separate
        // Robolectric activities.
        shadowOf(a).receiveResult(request.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("建国路88号", text(a, R.id.default_adress));

        Order order = order(submit(a, "送到公司").getStringExtra("orderId"));
        assertEquals("12", order.getReceiverId());
        // The receiver city area of address 12 is province, city and district run together.
        assertEquals("北京市北京市朝阳区", order.getReceiverCityArea());
    }

    // an address ticked off in the list is not picked when the list reads its rows again on return
    @Test
    public void anAddressTickedOffIsNotPickedWhenTheListReloads() {
        logIn(BUYER);
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app(), AddressManagerActivity.class).putExtra("from", "from_order_confirm")).setup();
        RecyclerView rv = list.get().findViewById(R.id.mRecyclerView);
        AddressManagerAdapter adapter = (AddressManagerAdapter) rv.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 2);
        CheckBox box = row(rv, 0).findViewById(R.id.adress_checkBox);
        // A down touch is dispatched before the click, as a finger press would do.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        box.performClick();
        assertFalse(box.isChecked());
        // The list object is kept so that a reload can be seen by reference.
        Object shown = adapter.getAddresses();
        // Pausing and resuming makes the list read its addresses again.
        list.pause().resume();
        // A new list object means the reload has landed; comparing contents would not show it,
        // since the rows are the same.
        waitUntil(() -> adapter.getAddresses() != shown);
        // After the reload the default is checked again, and the untick picked nothing, so the
        // list stays open.
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.adress_checkBox)).isChecked());
        assertFalse(list.get().isFinishing());
    }

    // leaving the address list without a pick (back, no result 2) keeps the address the order goes to
    @Test
    public void anAddressListLeftWithoutAPickKeepsTheAddress() {
        logIn(BUYER);
        SglOrderConfirmActivity a = single(product("602", 12800, 30, "无规格", "productStandardDataId", null));
        a.findViewById(R.id.current_adress).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        AddressManagerActivity m = Robolectric.buildActivity(AddressManagerActivity.class, request.intent).setup().get();
        m.findViewById(R.id.iv_back).performClick();
        assertTrue(m.isFinishing());
        shadowOf(a).receiveResult(request.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("新华大街1号3单元101", text(a, R.id.default_adress));
        assertEquals("11", order(submit(a, "照常").getStringExtra("orderId")).getReceiverId());
    }

    // the list marks the default; a row's actions set another default and delete
    @Test
    public void managesAddresses() {
        logIn(BUYER);
        AddressManagerActivity m = addressList();
        RecyclerView rv = m.findViewById(R.id.mRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("[默认地址] 新华大街1号3单元101", text(row(rv, 0), R.id.address));
        assertEquals("建国路88号", text(row(rv, 1), R.id.address));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.adress_checkBox).getVisibility());

        row(rv, 1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "[默认地址] 建国路88号".equals(text(row(rv, 1), R.id.address)));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新华大街1号3单元101", text(row(rv, 0), R.id.address));

        row(rv, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rv.getAdapter().getItemCount());

        RecyclerView again = addressList().findViewById(R.id.mRecyclerView);
        waitUntil(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("[默认地址] 建国路88号", text(row(again, 0), R.id.address));
    }

    // a new address with province, city and county from the area tree; the list shows it on return
    @Test
    public void addsAnAddress() {
        // The merchant account starts with no address: the list has one row only after the add.
        logIn(MERCHANT);
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app(), AddressManagerActivity.class).putExtra("from", "from_mine_fragment")).setup();
        list.get().findViewById(R.id.add_adress).performClick();
        // The list is paused here so that the resume below reloads it, as returning from the add
        // screen does.
        list.pause();
        // The street contains a space and an ampersand, which must come back unchanged in the
        // list.
        addAddress(shadowOf(list.get()).getNextStartedActivity(), "钢铁大街5号 2&3单元");

        list.resume();
        RecyclerView rv = list.get().findViewById(R.id.mRecyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("[默认地址] 钢铁大街5号 2&3单元", text(row(rv, 0), R.id.address));
        Address added = ((AddressManagerAdapter) rv.getAdapter()).getAddresses().get(0);
        // cityArea joins the three picked names with no separators.
        assertEquals("内蒙古自治区包头市青山区", added.getCityArea());
    }

    // with no address yet, the confirm screen offers the add entry, and the address added there is the order's
    @Test
    public void aBuyerWithNoAddressAddsOneAtCheckout() {
        logIn(MERCHANT);
        Intent intent = new Intent(app(), SglOrderConfirmActivity.class)
                .putExtra("product", product("602", 12800, 30, "无规格", "productStandardDataId", null));
        SglOrderConfirmActivity a = Robolectric.buildActivity(SglOrderConfirmActivity.class, intent).setup().get();
        // With no address, the add entry is shown and the address card is hidden.
        waitUntil(() -> a.findViewById(R.id.add_adress).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.current_adress).getVisibility());
        a.findViewById(R.id.add_adress).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        AddAddressActivity added = addAddress(request.intent, "钢铁大街5号");
        // No result intent is passed; the screen fetches the new address itself, so the wait below
        // is needed.
        shadowOf(a).receiveResult(request.intent, shadowOf(added).getResultCode(), null);
        waitUntil(() -> "钢铁大街5号".equals(text(a, R.id.default_adress)));
        assertEquals(View.GONE, a.findViewById(R.id.add_adress).getVisibility());

        // The order is read with "2" as the second argument, where order(id) uses "1".
        Order order = order(submit(a, "放门口").getStringExtra("orderId"), "2");
        assertEquals("钢铁大街5号", order.getReceiverAddress());
        assertEquals("内蒙古自治区包头市青山区", order.getReceiverCityArea());
    }

    // the payment SDK here answers unpaid: the app says so and the order stays unpaid
    @Test
    public void payingAnOrderFailsAndLeavesItUnpaid() {
        logIn(BUYER);
        String id = newOrder();
        // A time of 0 leaves out the "time" extra.
        OrderPayActivity p = pay(id, 0);
        View confirm = p.findViewById(R.id.agent_payment_confirm);
        // The button's amount comes from the "128.0" totalPrice that pay() passes.
        assertEquals("立即确认 128.0元", ((TextView) confirm).getText().toString());
        // Depending on how many seconds have passed, the countdown reads 30:00 or 29:5x.
        assertTrue(text(p, R.id.time_countdown).matches("30:00|29:5\\d"));
        // The confirm button stays hidden until a payment method is checked, and hides again when
        // it is unchecked.
        assertEquals(View.GONE, confirm.getVisibility());
        CheckBox alipay = p.findViewById(R.id.zhifubao_cb);
        alipay.setChecked(true);
        assertEquals(View.VISIBLE, confirm.getVisibility());

        confirm.performClick();
        // The SDK's unpaid answer gives the failure toast and starts no screen.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("-1", order(id).getOrderState());
        alipay.setChecked(false);
        assertEquals(View.GONE, confirm.getVisibility());
    }

    // the 30 minutes run from the order's time by the server's clock; at their end the order is cancelled
    @Test
    public void theCountdownRunsFromTheServerTimeAndItsExpiryCancelsTheOrder() {
        logIn(BUYER);
        long now = System.currentTimeMillis();
        // Ten minutes back-dated leaves about 20 of the 30 minutes: 20:00 or 19:5x.
        OrderPayActivity recent = pay(newOrder(), now - 10 * MINUTE);
        waitUntil(() -> text(recent, R.id.time_countdown).length() > 0);
        assertTrue(text(recent, R.id.time_countdown), text(recent, R.id.time_countdown).matches("20:00|19:5\\d"));

        String stale = newOrder();
        // Thirty-one minutes back is past the end, so the screen shows the re-order message at
        // once, disables payment and cancels the order (-2).
        OrderPayActivity old = pay(stale, now - 31 * MINUTE);
        waitUntil(() -> "请重新下单".equals(text(old, R.id.time_countdown)));
        assertEquals(View.GONE, old.findViewById(R.id.agent_payment_confirm).getVisibility());
        assertFalse(old.findViewById(R.id.zhifubao_cb).isEnabled());
        assertEquals("-2", order(stale).getOrderState());

        String ending = newOrder();
        // Thirty minutes minus 2000 ms leaves 2 seconds, so the countdown reads 00:0x and the
        // order is still unpaid.
        OrderPayActivity last = pay(ending, System.currentTimeMillis() - 30 * MINUTE + 2000);
        waitUntil(() -> text(last, R.id.time_countdown).startsWith("00:0"));
        assertEquals("-1", order(ending).getOrderState());
        // Three seconds of looper time carry the timer past zero, and then the cancel request is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> "请重新下单".equals(text(last, R.id.time_countdown)));
        assertEquals("-2", order(ending).getOrderState());
    }

    // a paid answer (handed over by the test; the SDK here never pays) leads to the success screen,
    // whose button closes the checkout screens and whose back arrow closes it; a pending answer only says so
    @Test
    public void aPaidAnswerShowsTheSuccessScreen() throws Exception {
        logIn(BUYER);
        String id = newOrder();
        OrderPayActivity p = pay(id, 0);
        // "8000" is the pending answer: a toast and no navigation.
        answer(p, "8000");
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());

        // "9000" is the paid answer, which shows the success toast and starts the success screen.
        answer(p, "9000");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // the paid order is not cancelled when its 30 minutes end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // idleUntilQuiet is called after the 31 minutes of looper time so that all timer work has
        // run before the state check.
        idleUntilQuiet();
        // No cancel reached the server: the state is still -1, not -2.
        assertEquals("-1", order(id).getOrderState());
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(OrderPaySuccessfulActivity.class.getName(), next.getComponent().getClassName());
        OrderPaySuccessfulActivity s = Robolectric.buildActivity(OrderPaySuccessfulActivity.class, next).setup().get();
        // The success button finishes both the success screen and the pay screen.
        s.findViewById(R.id.payment_successful).performClick();
        assertTrue(s.isFinishing());
        assertTrue(p.isFinishing());
        // the back arrow closes the success screen
        OrderPaySuccessfulActivity back = Robolectric.buildActivity(OrderPaySuccessfulActivity.class, next).setup().get();
        idle();
        back.findViewById(R.id.ib_back).performClick();
        assertTrue(back.isFinishing());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order total of a confirm screen (the rows have their own "price"). */
    private static String total(Activity a) {
        // The order total's price view is a sibling of rl_num_control's parent children; the rows
        // inside the RecyclerView also hold R.id.price, so RecyclerViews are skipped.
        ViewGroup content = (ViewGroup) a.findViewById(R.id.rl_num_control).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (!(v instanceof RecyclerView) && v.findViewById(R.id.price) != null) {
                return text(v, R.id.price);
            }
        }
        // null when no child outside a RecyclerView holds a price view.
        return null;
    }

    /** The row at i after a layout pass. */
    private static View row(RecyclerView rv, int i) {
        // Without the layOut pass, findViewHolderForAdapterPosition would return null for a row
        // never bound.
        return layOut(rv).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * price is in cents, the stock is stored as soldNum, and a null timeLimitId means the product
     * is not a flash-sale item.
     */
    private static Product product(String id, double price, int stock, String standard, String standardDataId, String timeLimitId) {
        Product p = new Product();
        p.setId(id);
        p.setPrice(price);
        p.setSoldNum(stock);
        p.setStandard(standard);
        p.setStandardDataId(standardDataId);
        p.setTimeLimitId(timeLimitId);
        return p;
    }

    /** The single-product confirm screen, once the default address has arrived. */
    private static SglOrderConfirmActivity single(Product p) {
        Intent intent = new Intent(app(), SglOrderConfirmActivity.class).putExtra("product", p);
        SglOrderConfirmActivity a = Robolectric.buildActivity(SglOrderConfirmActivity.class, intent).setup().get();
        // The wait on the address lets callers click or submit straight away.
        waitUntil(() -> text(a, R.id.default_adress).length() > 0);
        return a;
    }

    /**
     * Child 2 of num_control is the plus control.
     */
    private static void plus(Activity a) {
        ((ViewGroup) a.findViewById(R.id.num_control)).getChildAt(2).performClick();
    }

    /** Writes the remark, submits, and returns the pay screen's intent once the order is made. */
    private static Intent submit(Activity a, String remark) {
        ((TextView) a.findViewById(R.id.remark)).setText(remark);
        a.findViewById(R.id.submit_order).performClick();
        // A one-slot array lets the lambda store the intent it polls.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes one started intent, so intents other than the
        // pay screen's are passed over until it appears.
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(OrderPayActivity.class.getName()));
        return next[0];
    }

    /** Adds to the buyer's cart through the app's request; returns the cart row id. */
    private static String addToCart(String productId, String num, String standardDataId) {
        // The harness's result callback fills the slot; the wait ends on its first reply.
        String[] reply = new String[1];
        new HttpRequest().addShoppingCar(app(), "1", productId, num, standardDataId, result(reply));
        waitUntil(() -> reply[0] != null);
        // The reply string is turned into the cart row id by GsonUtils.getString.
        return GsonUtils.getInstance().getString(reply[0]);
    }

    /** An unpaid order of one 坚果礼盒 made through the app's request; returns its id. */
    private static String newOrder() {
        Object[] reply = new Object[1];
        // The item string joins product 602, quantity 1 and its standard data id, the same values
        // addToCart takes; "11" is the buyer's default address.
        new HttpRequest().addOrder(app(), "1", "602_1_productStandardDataId", "11", "备注", resultObject(reply), OrderEntity.class);
        waitUntil(() -> reply[0] != null);
        // The reply is parsed as an OrderEntity, and its data carries the new order's id.
        return ((OrderEntity) reply[0]).getData().getId();
    }

    /** The order as the app's order-detail request reads it. */
    private static Order order(String id) {
        // "1" goes as the second argument, as it does in the requests above.
        return order(id, "1");
    }

    private static OrderPayActivity pay(String orderId, long time) {
        // "128.0" matches the one ¥128.0 item that newOrder() orders.
        Intent intent = new Intent(app(), OrderPayActivity.class).putExtra("orderId", orderId).putExtra("totalPrice", "128.0");
        if (time != 0) {
            intent.putExtra("time", time);
        }
        OrderPayActivity p = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // Idling runs the work the screen posts during setup, such as the first countdown tick.
        idle();
        return p;
    }

    /** Hands the pay screen's handler a payment answer, as the pay thread does with the SDK's result map. */
    private static void answer(OrderPayActivity p, String status) throws Exception {
        // mHandler is private, so reflection reaches it; its messages carry the SDK's result map
        // in obj.
        Field f = OrderPayActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        Message msg = new Message();
        // Only "resultStatus" is set, the one key the answers here depend on.
        msg.obj = Collections.singletonMap("resultStatus", status);
        ((Handler) f.get(p)).sendMessage(msg);
        // Idling lets the handler run before the caller checks the toast.
        idle();
    }

    /** Fills and saves the add-address screen that intent starts, as 王店主 in 包头市青山区. */
    private static AddAddressActivity addAddress(Intent intent, String street) {
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        // The area tree is loaded into App before the screen opens, since the province, city and
        // county spinners are filled from it.
        InterfaceManager.getInstance(app()).initCityArea(App::setList);
        waitUntil(() -> App.getList() != null);
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.name)).setText("王店主");
        ((TextView) a.findViewById(R.id.phone)).setText("13900000002");
        ((TextView) a.findViewById(R.id.address)).setText(street);
        // The spinners are picked in order, province first, since each pick refills the next one.
        pick(a, R.id.province, 0);
        pick(a, R.id.city, 1);
        pick(a, R.id.county, 1);
        // The county is checked by name so that a change to the tree fails here, not later.
        assertEquals("青山区", ((Spinner) a.findViewById(R.id.county)).getSelectedItem());
        a.findViewById(R.id.save).performClick();
        // The save request is asynchronous; its success toast is the signal to go on.
        waitUntil(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        return a;
    }

    /**
     * The "from_mine_fragment" mode is the managing list, where clicking a row opens a
     * set-default/delete dialog.
     */
    private static AddressManagerActivity addressList() {
        return Robolectric.buildActivity(AddressManagerActivity.class,
                new Intent(app(), AddressManagerActivity.class).putExtra("from", "from_mine_fragment")).setup().get();
    }

    /** Picks a spinner item as the user does; the next spinner is refilled on layout. */
    private static void pick(Activity a, int id, int position) {
        Spinner s = a.findViewById(id);
        // setSelection alone does not refill the next spinner; the layout pass and the idle after
        // it do.
        s.setSelection(position);
        layOut(a.getWindow().getDecorView());
        idle();
    }
}
