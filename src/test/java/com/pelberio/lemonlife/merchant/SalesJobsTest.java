/*
 * Drives the merchant's flash-sale, order, income and bank-card screens under Robolectric against
 * the Harness's backend `server`. Each screen is either built directly or built from the intent
 * that a tap started. A test taps views with click, which also idles the main looper, then polls
 * with waitUntil until rows or text from the network responses appear. Most tests call logIn or
 * enterStore first, and that logged-in user and store in App carry over between steps. Some tests
 * stop the server partway through to take the offline paths. Dialogs, toasts and popups are found
 * through Robolectric shadows rather than the view tree.
 */
package com.pelberio.lemonlife.merchant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.StoreHomeActivity;
import com.pelberio.lemonlife.activity.StoreIncomeActivity;
import com.pelberio.lemonlife.activity.StoreMoneyActivity;
import com.pelberio.lemonlife.activity.StoreOrderActivity;
import com.pelberio.lemonlife.activity.StoreOrderDetailsActivity;
import com.pelberio.lemonlife.activity.TimeLimitActivity;
import com.pelberio.lemonlife.activity.TimeLimitAddActivity;
import com.pelberio.lemonlife.activity.TimeLimitChooseActivity;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.bean.StoreOrderEntity;
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The store's flash sales, orders and shipping, income, bank card and withdrawal. */
public class SalesJobsTest extends Harness {

    /**
     * The store home's text12 entry opens the flash sales, where the first tab shows the seeded
     * applying product. button_2 then switches to the selling tab, and its first row is taken down
     * after one cancelled try.
     */
    @Test
    public void flashSaleTabsAndTakeOneOff() {
        enterStore();
        TimeLimitActivity a = next(StoreHomeActivity.class, R.id.text12, TimeLimitActivity.class);
        ListView list = a.findViewById(R.id.store_time_limit_list_view);
        // Rows come from an asynchronous request, so the test waits for at least one before
        // reading it.
        waitRows(list, 1);
        View row = row(list, 0);
        assertEquals("坚果礼盒", text(row, R.id.time_limit_name));
        assertEquals("申请中", text(row, R.id.time_limit_type));
        assertEquals("￥99.00", text(row, R.id.time_limit_price));
        assertEquals("￥128.00", text(row, R.id.time_limit_price1));
        assertEquals("库存8", text(row, R.id.time_limit_kucun));
        // day(1) is tomorrow's date at run time, so the expected sale time follows the test
        // machine's clock.
        assertEquals("售卖时间：" + day(1) + " 23:00", text(row, R.id.time_limit_time));

        click(a.findViewById(R.id.button_2));
        // This waits on content rather than on count, because the list still holds the applying
        // tab's single row until the reload lands.
        waitUntil(() -> names(list, R.id.time_limit_name).contains("红富士苹果"));
        // this store's only (another store's flash sale is not listed)
        assertEquals(Arrays.asList("红富士苹果", "坚果礼盒"), names(list, R.id.time_limit_name));
        assertEquals("出售中", text(row(list, 0), R.id.time_limit_type));
        assertEquals("已售3", text(row(list, 0), R.id.time_limit_sold));

        // cancelled: no loading dialog stays behind
        click(row(list, 0).findViewById(R.id.time_limit_down));
        // The negative button dismisses the confirmation, and no take-down request is expected.
        click(dialog("确认下架?").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(loading());

        click(row(list, 0).findViewById(R.id.time_limit_down));
        click(dialog("确认下架?").getButton(AlertDialog.BUTTON_POSITIVE));
        // After the confirmation, the reload drops the taken-down row, so the count goes from 2 to
        // 1.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("坚果礼盒", text(row(list, 0), R.id.time_limit_name));
    }

    /** Offline, the take-down and the tab's reload say so and close their loading dialogs; the rows shown still open. */
    @Test
    public void flashSaleListOffline() {
        enterStore();
        // Built directly, without the store home, because only the list is needed here.
        TimeLimitActivity a = Robolectric.buildActivity(TimeLimitActivity.class).setup().get();
        ListView list = a.findViewById(R.id.store_time_limit_list_view);
        waitRows(list, 1);
        // From here on, every request the screen makes fails.
        server.stop();
        click(row(list, 0).findViewById(R.id.time_limit_down));
        click(dialog("确认下架?").getButton(AlertDialog.BUTTON_POSITIVE));
        // The failed take-down must still close its ProgressDialog; a dialog left open would make
        // this wait never end.
        waitUntil(() -> !loading());
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
        // The confirmation dialog is still showing after the failure, so it is dismissed before
        // the tab is tapped.
        click(dialog("确认下架?").getButton(AlertDialog.BUTTON_NEGATIVE));

        // Clears the earlier toast, so the next assertion can only pass on a new toast from the
        // tab's reload.
        ShadowToast.reset();
        click(a.findViewById(R.id.button_2));
        waitUntil(() -> !loading());
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
        // Editing needs no network: the row's entity travels as the "data" extra of the started
        // intent.
        click(row(list, 0).findViewById(R.id.time_limit_modify));
        Intent edit = started(a, TimeLimitAddActivity.class);
        assertEquals("坚果礼盒", ((TimeLimitEntity.DataBean.ResultListBean) edit.getSerializableExtra("data")).getProductName());
    }

    @Test
    public void addFlashSaleProduct() {
        enterStore();
        TimeLimitActivity list = Robolectric.buildActivity(TimeLimitActivity.class).setup().get();
        TimeLimitAddActivity a = next(list, R.id.store_time_limit_add, TimeLimitAddActivity.class);

        // the product: chosen in TimeLimitChooseActivity among the store's products on sale, found by search
        click(a.findViewById(R.id.name));
        // The chooser is started for a result, so it is built from that same intent to keep the
        // request and result paired.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        TimeLimitChooseActivity choose = Robolectric.buildActivity(TimeLimitChooseActivity.class, pick).setup().get();
        ListView products = choose.findViewById(R.id.store_order_list_view);
        waitRows(products, 2);
        // Exactly the two seeded products are on sale before any search.
        assertEquals(2, products.getAdapter().getCount());
        ((EditText) choose.findViewById(R.id.activity_professor_search_search_et)).setText("苹果");
        // Typing starts a filtered request, and the count drops to the one match.
        waitUntil(() -> products.getAdapter().getCount() == 1);
        assertEquals("红富士苹果", text(row(products, 0), R.id.time_limit_name));
        products.performItemClick(row(products, 0), 0, 0);
        assertTrue(choose.isFinishing());
        // 100 is the result code the add screen accepts; requiredFields feeds the same code by
        // hand.
        assertEquals(100, shadowOf(choose).getResultCode());
        // Separately built activities are not linked, so the chooser's result is handed to the add
        // screen's onActivityResult here.
        shadowOf(a).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("红富士苹果", text(a, R.id.name));

        ((EditText) a.findViewById(R.id.brand)).setText("6");
        ((EditText) a.findViewById(R.id.price)).setText("19.9");
        pickDate(a);
        assertEquals(day(1), text(a, R.id.date));
        pickSession(a, "00:00");
        click(a.findViewById(R.id.btn));
        // The screen finishes only after the submit request succeeds.
        waitUntil(a::isFinishing);

        // the applying tab, re-read from the backend, shows it
        TimeLimitActivity again = Robolectric.buildActivity(TimeLimitActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.store_time_limit_list_view);
        waitRows(rows, 2);
        // The row is found by name, because the order of the two rows is not fixed.
        View row = row(rows, names(rows, R.id.time_limit_name).indexOf("红富士苹果"));
        assertEquals("申请中", text(row, R.id.time_limit_type));
        // The 19.9 typed above comes back formatted to two decimals, as ￥19.90.
        assertEquals("￥19.90", text(row, R.id.time_limit_price));
        assertEquals("库存6", text(row, R.id.time_limit_kucun));
        assertEquals("售卖时间：" + day(1) + " 00:00", text(row, R.id.time_limit_time));
    }

    /** A search word's load-more goes on from its own first page; offline, the reload on return closes its loading dialog. */
    @Test
    public void flashSaleProductSearchPagesFromItsStart() {
        enterStore();
        // Twelve more products on sale on top of the two seeded ones make 14 in all.
        for (int i = 1; i <= 12; i++) onSale("新品" + i);
        ActivityController<TimeLimitChooseActivity> controller = Robolectric.buildActivity(TimeLimitChooseActivity.class).setup();
        TimeLimitChooseActivity choose = controller.get();
        ListView products = choose.findViewById(R.id.store_order_list_view);
        // The first page holds 10 rows.
        waitRows(products, 10);
        loadMore(choose, products);
        // The load-more fetches the remaining 4, for 14 in total.
        waitRows(products, 14);
        ((EditText) choose.findViewById(R.id.activity_professor_search_search_et)).setText("新品");
        // The search restarts at its own first page of 10 "新品" matches, instead of continuing from
        // the unfiltered page 2.
        waitUntil(() -> products.getAdapter().getCount() == 10);
        loadMore(choose, products);
        // The search's next page adds the last 2 matches: 10 + 2 = 12, all the "新品" products.
        waitRows(products, 12);

        server.stop();
        // Pausing and resuming triggers the reload that runs on return to the screen.
        controller.pause().resume();
        // The loading dialog is expected up at once after resume, before the failure closes it.
        assertTrue(loading());
        waitUntil(() -> !loading());
    }

    @Test
    public void storeOrdersByStateAndSearch() {
        enterStore();
        // The all-orders entry of the store home.
        StoreOrderActivity a = next(StoreHomeActivity.class, R.id.store_home_all_order, StoreOrderActivity.class);
        ListView list = a.findViewById(R.id.store_order_list_view);
        waitRows(list, 2);
        // newest first; a received order (8) is in no tab
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("待发货", text(row(list, 0), R.id.time_limit_type));
        assertEquals("已发货", text(row(list, 1), R.id.time_limit_type));
        // Each order row nests its own product list; getView with a null convertView builds the
        // product row outside the list.
        View product = products(row(list, 1)).getAdapter().getView(0, null, list);
        assertEquals("红富士苹果", text(product, R.id.time_limit_name));
        assertEquals("￥39.90", text(product, R.id.time_limit_price));
        assertEquals("2", text(product, R.id.time_limit_price1));

        ((EditText) a.findViewById(R.id.et)).setText("苹果");
        // a row tapped before the search's rows arrive opens the order it shows
        products(row(list, 1)).performItemClick(null, 0, 0);
        // started checks which screen the tap opened and gives its intent, whose "data" extra is
        // the tapped order.
        Intent shown = started(a, StoreOrderDetailsActivity.class);
        assertEquals("20240101002", ((StoreOrderEntity.DataBean.ResultListBean) shown.getSerializableExtra("data")).getOrderNo());
        // The "苹果" search leaves just the shipped order.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("已发货", text(row(list, 0), R.id.time_limit_type));

        // In this tab the search still applies and matches nothing, so iv1, the empty-list image,
        // is shown.
        click(a.findViewById(R.id.button_2));
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv1).getVisibility());
        ((EditText) a.findViewById(R.id.et)).setText("");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("待发货", text(row(list, 0), R.id.time_limit_type));

        // offline: the tab's reload says so and the loading dialog closes
        server.stop();
        // Taps another tab while offline; its failed reload must toast and close the loading
        // dialog.
        click(a.findViewById(R.id.button_3));
        waitUntil(() -> !loading());
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shipOrderThenBuyerSeesItShipped() {
        enterStore();
        // The text5 entry opens the order list with the order awaiting shipment first.
        StoreOrderActivity orders = next(StoreHomeActivity.class, R.id.text5, StoreOrderActivity.class);
        ListView list = orders.findViewById(R.id.store_order_list_view);
        waitRows(list, 1);
        products(row(list, 0)).performItemClick(null, 0, 0);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(StoreOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        StoreOrderDetailsActivity a = Robolectric.buildActivity(StoreOrderDetailsActivity.class, open).setup().get();
        assertEquals("待发货", text(a, R.id.type));
        assertEquals("订单编号：20240101001", text(a, R.id.number));
        // The consignee's name and phone are joined by three spaces.
        assertEquals("李柠檬   13800000001", text(a, R.id.people));
        assertEquals("￥128.00", text(a, R.id.price1));

        ((EditText) a.findViewById(R.id.wuliu_number_et)).setText("SF777");
        click(a.findViewById(R.id.wuliu_name));
        ListView couriers = popupList();
        // The courier popup offers 12 entries, and position 3 is "顺丰", as the next check confirms.
        assertEquals(12, couriers.getAdapter().getCount());
        couriers.performItemClick(null, 3, 3);
        assertEquals("顺丰", text(a, R.id.wuliu_name));
        click(a.findViewById(R.id.btn));
        // Shipping asks for confirmation first, and the screen finishes once the request succeeds.
        click(dialog("确认发货？").getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(a::isFinishing);
        assertEquals("已发货", ShadowToast.getTextOfLatestToast());

        // the buyer's order, as the app reads it: shipped, with its courier and waybill
        Order mine = order("1001", "1");
        // State "3" is the one openOrder("3") opens as "已发货", so the backend now holds the order
        // as shipped.
        assertEquals(Arrays.asList("3", "顺丰", "SF777"), Arrays.asList(mine.getOrderState(), mine.getDeliveryCompany(), mine.getWaybillNo()));
    }

    @Test
    public void incomeTotalsAndRecords() {
        logIn(MERCHANT);
        StoreMoneyActivity a = Robolectric.buildActivity(StoreMoneyActivity.class).setup().get();
        // This waits on the total, since all three figures arrive with one response.
        waitUntil(() -> text(a, R.id.store_money_money).equals("568.00"));
        // The available balance: 368.00 of the 568.00 total.
        assertEquals("368.00", text(a, R.id.store_money_money_1));
        // unsettled: the paid and shipped orders, 128.00 + 79.80
        assertEquals("207.80", text(a, R.id.store_money_money_2));
        ListView list = a.findViewById(R.id.list_view);
        waitRows(list, 2);
        assertEquals("+200.00", text(row(list, 0), R.id.price));
        // The two income records, +200.00 and +368.00, add up to the 568.00 total.
        assertEquals("+368.00", text(row(list, 1), R.id.price));
        assertEquals("柠檬买家", text(row(list, 1), R.id.people));
        // The store_product_in entry opens the bank-card and withdrawal screen.
        next(a, R.id.store_product_in, StoreIncomeActivity.class);
    }

    @Test
    public void bindBankCard() {
        logIn(BUYER); // the seed's user without a card
        StoreIncomeActivity a = Robolectric.buildActivity(StoreIncomeActivity.class).setup().get();
        // A user without a card sees the bind form, with layout1 visible.
        assertEquals("绑定银行卡", text(a, R.id.title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout1).getVisibility());
        bind(a, "6222020000005678");
        // the withdrawal form, from the user as the backend now has it
        waitUntil(() -> text(a, R.id.title).equals("提现"));
        // The bank name is followed by the last four digits: 6222020000005678 gives 5678.
        assertEquals("工商银行(5678)", text(a, R.id.bank_name));
        // This user has no balance, so the form shows 0.00.
        assertEquals("账户可用余额 0.00", text(a, R.id.money1));
        assertEquals(View.GONE, a.findViewById(R.id.layout1).getVisibility());
    }

    /** A card number shorter than four digits is shown whole. */
    @Test
    public void bindAShortCardNumber() {
        logIn(BUYER);
        StoreIncomeActivity a = Robolectric.buildActivity(StoreIncomeActivity.class).setup().get();
        bind(a, "678");
        waitUntil(() -> text(a, R.id.title).equals("提现"));
        // "678" has fewer than four digits and is shown whole.
        assertEquals("工商银行(678)", text(a, R.id.bank_name));
    }

    @Test
    public void withdrawLowersTheBalance() {
        logIn(MERCHANT);
        StoreIncomeActivity a = withdrawForm();
        assertEquals("中国银行(1234)", text(a, R.id.bank_name));
        // 368.00 - 100.55 = 267.45, the balance expected after the success dialog is confirmed.
        withdraw(a, "100.55");
        waitUntil(() -> openDialog("申请提现成功") != null);
        click(openDialog("申请提现成功").getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> text(a, R.id.money1).equals("账户可用余额 267.45"));
        // The amount field is cleared after a successful withdrawal.
        assertEquals("", text(a, R.id.money));
        StoreMoneyActivity money = Robolectric.buildActivity(StoreMoneyActivity.class).setup().get();
        // A new income screen reads the lowered balance back from the backend.
        waitUntil(() -> text(money, R.id.store_money_money_1).equals("267.45"));
    }

    // ---- rules ----

    /** More than the balance, nothing and zero are refused before any request. */
    @Test
    public void withdrawalLimit() {
        logIn(MERCHANT);
        StoreIncomeActivity a = withdrawForm();
        // 368.01 exceeds the 368.00 available by one cent and is refused with a toast.
        withdraw(a, "368.01");
        assertEquals("最大可提现金额为368.0元", ShadowToast.getTextOfLatestToast());
        // ".", "" and "0" all draw the same "enter an amount" toast.
        withdraw(a, ".");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        withdraw(a, "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        withdraw(a, "0");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // No success dialog means none of the four tries went through.
        assertNull(openDialog("申请提现成功"));
    }

    /** Each missing field of the flash-sale, shipping and bank-card forms is refused in turn, and nothing is sent. */
    @Test
    public void requiredFields() {
        enterStore();
        TimeLimitAddActivity add = Robolectric.buildActivity(TimeLimitAddActivity.class).setup().get();
        // The add form checks its fields in order: product, stock, price, date, then time. Each is
        // filled in turn to reach the next message.
        assertRefused(add, "请选择商品");
        click(add.findViewById(R.id.name));
        // Feeds the chooser's result by hand, with code 100 and the "id" and "name" extras,
        // without building the chooser.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 100,
                new Intent().putExtra("id", "601").putExtra("name", "红富士苹果"));
        assertRefused(add, "请填写库存");
        ((EditText) add.findViewById(R.id.brand)).setText("6");
        assertRefused(add, "请填写价格");
        ((EditText) add.findViewById(R.id.price)).setText("19.9");
        assertRefused(add, "请选择日期");
        pickDate(add);
        assertRefused(add, "请选择时间");

        // "1,2" opens the first order awaiting shipment.
        StoreOrderDetailsActivity ship = openOrder("1,2");
        click(ship.findViewById(R.id.btn));
        assertEquals("请填写快递编号", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.wuliu_number_et)).setText("SF777");
        click(ship.findViewById(R.id.btn));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        // Validation stops before the "确认发货？" confirmation dialog is shown.
        assertNull(openDialog("确认发货？"));

        // The buyer has no card, so the income screen opens on the bind form.
        logIn(BUYER);
        StoreIncomeActivity bank = Robolectric.buildActivity(StoreIncomeActivity.class).setup().get();
        click(bank.findViewById(R.id.btn));
        assertEquals("请填写持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.name)).setText("李柠檬");
        click(bank.findViewById(R.id.btn));
        assertEquals("请填写开户行", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.place)).setText("工商银行");
        click(bank.findViewById(R.id.btn));
        assertEquals("请填写卡号", ShadowToast.getTextOfLatestToast());
        // The global user still has no bank name, so nothing was bound.
        assertNull(App.getGlobalUserInfo().getBankName());
    }

    /** The order detail form of each state. */
    @Test
    public void orderStateRouting() {
        enterStore();
        // A shipped order shows no ship button and a locked waybill field, and its courier and
        // waybill are printed in the wuliu line.
        StoreOrderDetailsActivity shipped = openOrder("3");
        assertEquals("已发货", text(shipped, R.id.type));
        assertEquals(View.GONE, shipped.findViewById(R.id.btn).getVisibility());
        assertFalse(shipped.findViewById(R.id.wuliu_number_et).isEnabled());
        assertEquals("物流编号：顺丰    SF1002003004", text(shipped, R.id.wuliu));
        // An order awaiting shipment shows the ship button and an editable waybill, and hides the
        // wuliu line.
        StoreOrderDetailsActivity toShip = openOrder("1,2");
        assertEquals(View.VISIBLE, toShip.findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, toShip.findViewById(R.id.wuliu).getVisibility());
        assertTrue(toShip.findViewById(R.id.wuliu_number_et).isEnabled());
    }

    /** Editing a flash-sale product: its fields come back in yuan, and the changes go back for review. */
    @Test
    public void editFlashSaleProductGoesBackToReview() {
        enterStore();
        TimeLimitActivity list = Robolectric.buildActivity(TimeLimitActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.store_time_limit_list_view);
        waitRows(rows, 1);
        click(list.findViewById(R.id.button_2));
        waitUntil(() -> names(rows, R.id.time_limit_name).contains("红富士苹果"));
        click(row(rows, names(rows, R.id.time_limit_name).indexOf("红富士苹果")).findViewById(R.id.time_limit_modify));
        Intent edit = shadowOf(list).getNextStartedActivity();
        TimeLimitAddActivity a = Robolectric.buildActivity(TimeLimitAddActivity.class, edit).setup().get();
        assertEquals("红富士苹果", text(a, R.id.name));
        // The stored price comes back formatted as "29.90".
        assertEquals("29.90", text(a, R.id.price));
        // The brand field shows the stock, 20.
        assertEquals("20", text(a, R.id.brand));
        assertEquals("00:00", text(a, R.id.time));
        // This product's sale date is today, from day(0).
        assertEquals(day(0), text(a, R.id.date));
        ((EditText) a.findViewById(R.id.price)).setText("25.5");
        click(a.findViewById(R.id.btn));
        waitUntil(a::isFinishing);

        // button_1 switches back to the applying tab, where the edited product now appears.
        click(list.findViewById(R.id.button_1));
        // the selling tab's rows stay until the applying tab's arrive
        waitUntil(() -> names(rows, R.id.time_limit_type).contains("申请中"));
        View row = row(rows, names(rows, R.id.time_limit_name).indexOf("红富士苹果"));
        assertEquals("申请中", text(row, R.id.time_limit_type));
        // The new 25.5 shows as ￥25.50.
        assertEquals("￥25.50", text(row, R.id.time_limit_price));
    }

    // ---- helpers ----

    /** Taps the view, and runs what the tap posted (ButterKnife takes the next tap only then). */
    private static <V extends View> V click(V v) {
        // performClick returns true only when a click listener ran, so a tap on a view without a
        // listener fails here.
        assertTrue(v.performClick());
        // Runs the tasks the tap posted, so their effects are visible before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** Logs the merchant in and reads its store as MineFragment does on "my store". */
    private static void enterStore() {
        logIn(MERCHANT);
        // The same store request MineFragment makes, with the logged-in user's store id.
        new HttpRequest().getStoreInfo(RuntimeEnvironment.getApplication(), App.getGlobalUserInfo().getStoreId(), null, null,
                new OkGoHttp.OnNetResultListener1() {
                    @Override
                    public void onSuccessful(Object result) {
                        // Puts the store data in App, where the store screens read it.
                        App.updateStoreInfo(((StoreInfo) result).getData());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                }, StoreInfo.class);
        // Done once App holds store "1", the store that onSale adds products to.
        waitUntil(() -> App.getGlobalStoreInfo() != null && "1".equals(App.getGlobalStoreInfo().getId()));
    }

    /** Fills the bind form as 李柠檬 at 工商银行 with the card number given, and confirms the bound dialog. */
    private static void bind(StoreIncomeActivity a, String number) {
        ((EditText) a.findViewById(R.id.name)).setText("李柠檬");
        ((EditText) a.findViewById(R.id.place)).setText("工商银行");
        ((EditText) a.findViewById(R.id.number)).setText(number);
        click(a.findViewById(R.id.btn));
        // The success dialog appears only once the bind response arrives.
        waitUntil(() -> openDialog("绑定成功") != null);
        // Confirming the dialog lets the screen switch to the withdrawal form.
        click(openDialog("绑定成功").getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A product of store 1 put on sale through the app's own requests. */
    private static void onSale(String name) {
        // The one-slot array is shared between the listener made by result(done) and the wait
        // below.
        String[] done = new String[1];
        new HttpRequest().modifyProductState(RuntimeEnvironment.getApplication(), StoreJobsTest.addProduct(name), 2, result(done));
        waitUntil(() -> done[0] != null);
    }

    /** Scrolls the list to its end, where its refresh view loads the next page. */
    private static void loadMore(Activity activity, ListView rows) {
        // Lays the window out so the list has a real height; with a height of 0, the scroll below
        // would move nothing.
        layOut(activity.getWindow().getDecorView());
        // Twice the list's height, to get past the last row.
        rows.scrollListBy(rows.getHeight() * 2);
        // Reports the idle scroll state straight to the list's scroll listener, where the load of
        // the next page is triggered.
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Whether a loading dialog of the app is up. */
    private static boolean loading() {
        // getShownDialogs keeps dialogs that have since been dismissed, so isShowing is checked as
        // well.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** Opens the from screen, taps the view and opens the screen it starts. */
    private static <T extends Activity> T next(Class<? extends Activity> from, int id, Class<T> to) {
        return next(Robolectric.buildActivity(from).setup().get(), id, to);
    }

    private static <T extends Activity> T next(Activity from, int id, Class<T> to) {
        click(from.findViewById(id));
        // started gives the intent the tap started, so its extras reach the new screen.
        return Robolectric.buildActivity(to, started(from, to)).setup().get();
    }

    /** The first order of the store's list for the states, opened through its product row. */
    private static StoreOrderDetailsActivity openOrder(String states) {
        // "1,2" maps to list number 1, and any other string to 2; for example, "3" opens list 2.
        int number = states.equals("1,2") ? 1 : 2;
        StoreOrderActivity a = Robolectric.buildActivity(StoreOrderActivity.class,
                new Intent().putExtra("number", number)).setup().get();
        ListView list = a.findViewById(R.id.store_order_list_view);
        waitRows(list, 1);
        products(row(list, 0)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(StoreOrderDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static ListView products(View orderRow) {
        return orderRow.findViewById(R.id.list_view);
    }

    private static void waitRows(ListView list, int n) {
        // Uses >=, so a list that already has more rows passes at once.
        waitUntil(() -> list.getAdapter().getCount() >= n);
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row on each call, so tests call row again after a reload rather than keep
        // an old view.
        return list.getAdapter().getView(i, null, list);
    }

    private static List<String> names(ListView list, int id) {
        List<String> l = new ArrayList<>();
        // Reads the text of the given id from every row, in list order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.add(text(row(list, i), id));
        return l;
    }

    /** yyyy-MM-dd of today plus days. */
    private static String day(int days) {
        // The long literal keeps the product in long arithmetic; day(1) adds 86,400,000 ms and
        // formats in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** The showing alert dialog (not a progress dialog) with that title, or null. */
    private static AlertDialog openDialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog is itself an AlertDialog, so it is excluded explicitly.
            // String.valueOf turns a missing title into "null", which matches no title used here.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static AlertDialog dialog(String title) {
        AlertDialog d = openDialog(title);
        // The failure message names the dialog that was expected.
        assertNotNull("no dialog " + title, d);
        return d;
    }

    /** The list of the popup shown last. */
    private static ListView popupList() {
        // The most recent popup, which is the one the preceding tap opened.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // The courier popup and the session popup both hold their list under this id.
        return p.getContentView().findViewById(R.id.circle_comment_list_view);
    }

    /** Opens the date picker (from tomorrow) and takes the day it offers first. */
    private static void pickDate(TimeLimitAddActivity a) {
        click(a.findViewById(R.id.date));
        // Accepts the day the picker offers first without changing it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void pickSession(TimeLimitAddActivity a, String name) {
        click(a.findViewById(R.id.time));
        ListView sessions = popupList();
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            // Items are compared to the name with equals, so a match needs an item equal to that
            // string.
            if (name.equals(sessions.getAdapter().getItem(i))) {
                sessions.performItemClick(null, i, i);
                assertEquals(name, text(a, R.id.time));
                return;
            }
        }
        // Fails the test when no session has that name.
        fail("no session " + name);
    }

    private static void assertRefused(TimeLimitAddActivity a, String message) {
        click(a.findViewById(R.id.btn));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused submit must leave the screen open.
        assertFalse(a.isFinishing());
    }

    private static StoreIncomeActivity withdrawForm() {
        StoreIncomeActivity a = Robolectric.buildActivity(StoreIncomeActivity.class).setup().get();
        // The merchant has a card, so the screen turns into the withdrawal form once the user data
        // arrives.
        waitUntil(() -> text(a, R.id.title).equals("提现"));
        // Every withdrawal test starts from the merchant's 368.00.
        assertEquals("账户可用余额 368.00", text(a, R.id.money1));
        return a;
    }

    private static void withdraw(StoreIncomeActivity a, String yuan) {
        ((EditText) a.findViewById(R.id.money)).setText(yuan);
        // btn1 submits the withdrawal; btn is the bind form's button.
        click(a.findViewById(R.id.btn1));
    }
}
