/*
 * Tests the Mine tab and the screens it opens against the backend server, mostly as a logged-in
 * buyer or merchant. It covers the income figures, the activity and from extra each entry starts,
 * profile editing with a gallery or camera avatar, settings and log-out, and feedback. It also
 * covers the message center and paged notices, collections and the invitation QR code.
 * AccountJobsTest's static helpers do the opening, clicking, typing and clock-advancing waits.
 * Results from the picker, cropper and camera are fed back with shadowOf(activity).receiveResult,
 * and popups and dialogs come from the shadows' latest-window lookups. Before and after hooks
 * remove the avatar file a test writes under /sdcard on the host.
 */
package com.pelberio.lemonlife.account;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Harness;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.AboutUsActivity;
import com.pelberio.lemonlife.activity.AddressManagerActivity;
import com.pelberio.lemonlife.activity.BrandActivity;
import com.pelberio.lemonlife.activity.CodeActivity;
import com.pelberio.lemonlife.activity.FeedbackActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MainActivity;
import com.pelberio.lemonlife.activity.MallNoticeActivity;
import com.pelberio.lemonlife.activity.MessageCenterActivity;
import com.pelberio.lemonlife.activity.MineCollectionActivity;
import com.pelberio.lemonlife.activity.MineOrderListActivity;
import com.pelberio.lemonlife.activity.PersonalInfoActivity;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.activity.SettingActivity;
import com.pelberio.lemonlife.activity.StoreHomeActivity;
import com.pelberio.lemonlife.activity.StoreMoneyActivity;
import com.pelberio.lemonlife.db.DBTools;
import com.pelberio.lemonlife.interFace.InterfaceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.pelberio.lemonlife.account.AccountJobsTest.await;
import static com.pelberio.lemonlife.account.AccountJobsTest.click;
import static com.pelberio.lemonlife.account.AccountJobsTest.open;
import static com.pelberio.lemonlife.account.AccountJobsTest.toast;
import static com.pelberio.lemonlife.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens (profile, settings, feedback, messages, collections, invitation). */
public class MineJobsTest extends Harness {

    /** The folder the app keeps the cropped avatar in, on the host here (CommonUtil's fixed path). */
    private static final File SDCARD = new File("/sdcard"), AVATAR_DIR = new File(SDCARD, "datangpu");
    /**
     * Records whether /sdcard existed before the test, so cleanup removes it only if this test's
     * avatar save created it.
     */
    private boolean hadSdcard;

    @Before
    public void noteTheSdcard() {
        hadSdcard = SDCARD.exists();
    }

    @After
    public void removeTheSavedAvatar() {
        // Order matters: the file first, then its folder, then /sdcard, because File.delete
        // removes only empty directories. Each call just returns false if its target is absent or
        // not empty.
        new File(AVATAR_DIR, "head.png").delete();
        AVATAR_DIR.delete();
        if (!hadSdcard) SDCARD.delete();
    }

    /** The Mine tab of a new MainActivity, for the user logged in. */
    private static MainActivity mineTab() {
        // Clicking Mine shows the profile only if a user is already logged in; otherwise it starts
        // LoginActivity.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.main_mine);
        return main;
    }

    private static RecyclerView laidOut(Activity a, int id) {
        // Rows are read only after layOut has run, since findViewHolderForAdapterPosition returns
        // null for positions that have no bound view.
        return layOut(a.<RecyclerView>findViewById(id));
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // Throws a NullPointerException if that position is not laid out or its row lacks the view
        // id.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search, root included, returning the first view in child order that is an
     * instance of type, or null if none is.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static PopupWindow popup() {
        // Returns the most recently shown popup in the application, so it must be read right after
        // the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theMineTabShowsNameAndIncomeAndOpensItsEntries() {
        logIn(MERCHANT);
        MainActivity main = mineTab();
        await(() -> "柠檬店主".equals(text(main, R.id.mine_name)));
        // The merchant's total and the two income figures come from the server, formatted with two
        // decimals.
        assertEquals("568.00", text(main, R.id.store_all_money));
        assertEquals("368.00", text(main, R.id.store_money_money_1));
        assertEquals("207.80", text(main, R.id.store_money_money_2));

        // Each row holds the view id to click, the activity it must start and the from extra it
        // must carry. getStringExtra returns null for a missing extra, so a null entry also checks
        // that none is set.
        Object[][] entries = {
                {R.id.notice_layout, MessageCenterActivity.class, null},
                {R.id.mine_order, MineOrderListActivity.class, "mine_order"},
                {R.id.order_pending_payment, MineOrderListActivity.class, "order_pending_payment"},
                {R.id.order_delivered, MineOrderListActivity.class, "order_delivered"},
                {R.id.order_received, MineOrderListActivity.class, "order_received"},
                {R.id.order_evaluated, MineOrderListActivity.class, "order_evaluated"},
                {R.id.personal_info, PersonalInfoActivity.class, null},
                {R.id.mine_collection, MineCollectionActivity.class, null},
                {R.id.mine_address, AddressManagerActivity.class, "from_mine_fragment"},
                {R.id.mine_invitation, CodeActivity.class, null},
                {R.id.mine_account, StoreMoneyActivity.class, null},
                {R.id.mine_setting, SettingActivity.class, null}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            // Each click only starts an activity and does not open it, so every entry takes its
            // own next() and clicks from the same MainActivity.
            Intent started = next();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            assertEquals(e[2], started.getStringExtra("from"));
        }
        // The store entry first loads the store from the server, so its intent appears later and
        // await keeps the clock moving. The loaded store is also kept in App.
        click(main, R.id.mine_store);
        Intent[] store = new Intent[1];
        await(() -> (store[0] = next()) != null);
        assertEquals(StoreHomeActivity.class.getName(), store[0].getComponent().getClassName());
        assertEquals("柠檬优选", App.getGlobalStoreInfo().getStoreName());
    }

    @Test
    public void editPersonalInfo_aGalleryAvatarIsCroppedUploadedAndAllIsSaved() {
        logIn(BUYER);
        MainActivity main = mineTab();
        click(main, R.id.personal_info);
        // The intent is kept so the screen's result can later be delivered back to main as the
        // answer to it.
        Intent toInfo = next();
        PersonalInfoActivity info = open(PersonalInfoActivity.class, toInfo);
        assertEquals("柠檬买家", text(info, R.id.et_name));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("1995-06-01", text(info, R.id.birth_day));

        click(info, R.id.mine_fragment_info);
        PopupWindow pics = popup();
        // Choosing the gallery closes the popup and starts a pick for result.
        pics.getContentView().findViewById(R.id.select_from_photo).performClick();
        assertFalse(pics.isShowing());
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a picked content uri makes the screen start a crop on that same uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop hands back its bitmap in the data extra; any small solid bitmap does. Once the
        // screen has handled it, the avatar view shows a Glide drawable.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.YELLOW);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        ImageView avatar = info.findViewById(R.id.avatar);
        await(() -> avatar.getDrawable() instanceof GlideDrawable);

        click(info, R.id.sex_layout);
        popup().getContentView().findViewById(R.id.man).performClick();
        assertEquals("男", text(info, R.id.tv_sex));
        click(info, R.id.birthday_layout);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The DatePicker is found by type inside the dialog's window. Months are zero-based, so
        // month 4 shows as 05 and the field reads 1990-05-20.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the work posted after the button click update the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-20", text(info, R.id.birth_day));
        type(info, R.id.et_name, "柠檬达人");
        click(info, R.id.save);
        await(info::isFinishing);
        assertEquals("保存成功", toast());
        // Saving finishes with result code 2. Handing that code back to main's stored intent makes
        // the Mine tab reload the new name and avatar.
        assertEquals(2, shadowOf(info).getResultCode());

        shadowOf(main).receiveResult(toInfo, 2, null);
        await(() -> "柠檬达人".equals(text(main, R.id.mine_name)));
        ImageView mineAvatar = main.findViewById(R.id.avatar);
        await(() -> mineAvatar.getDrawable() instanceof GlideDrawable);
        // The sex and birthday chosen on the screen are now in the global user too.
        assertEquals("男", App.getGlobalUserInfo().getSex());
        assertEquals("1990-05-20", App.getGlobalUserInfo().getBirthDay());
    }

    /** The device's media store, as far as the platform uses it to hand a camera a file: it scans the file in. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Only call gives an answer: a Bundle whose EXTRA_STREAM is image 1 under the external
         * images uri.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
            return out;
        }

        /**
         * Returning true reports the provider as created.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Queries, types, inserts, deletes and updates all answer null or zero.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void personalInfoCropsTheCameraShotAndNeedsAName() {
        // The provider is registered under MediaStore.AUTHORITY before the camera is chosen, so
        // media store calls in this test reach MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        logIn(BUYER);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info, R.id.mine_fragment_info);
        popup().getContentView().findViewById(R.id.select_from_camera).performClick();
        Intent shoot = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The capture intent carries an output uri. RESULT_OK with no data makes the screen crop
        // head.png in external storage.
        assertTrue(shoot.hasExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(shoot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.png")), crop.getData());

        // An empty name is refused before any request, and the screen stays open.
        type(info, R.id.et_name, "");
        click(info, R.id.save);
        assertEquals("昵称不能为空", toast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void settingsShowTheVersionAndAboutAndLogOut() {
        logIn(BUYER);
        MainActivity main = mineTab();
        click(main, R.id.mine_setting);
        SettingActivity settings = open(SettingActivity.class, next());
        // Settings and About both show the version 1.0, About with its label in front.
        assertEquals("1.0", text(settings, R.id.tv_version));
        click(settings, R.id.about_us_layout);
        AboutUsActivity about = open(AboutUsActivity.class, next());
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());

        // Log-out starts a new MainActivity and finishes both settings and the old main. It clears
        // the user in memory and in DBTools, so the new main's Mine tab asks for log-in again.
        click(settings, R.id.bt_logout);
        MainActivity again = open(MainActivity.class, next());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(App.getGlobalUserInfo());
        assertNull(new DBTools().getUser());
        click(again, R.id.main_mine);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        logIn(BUYER);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.feedback_layout);
        FeedbackActivity feedback = open(FeedbackActivity.class, next());
        // Content of only spaces is refused like empty content.
        type(feedback, R.id.feedback_content, "   ");
        click(feedback, R.id.iv_right);
        assertEquals("反馈不能为空", toast());
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        click(feedback, R.id.iv_right);
        await(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        // rows projects the server's feedback collection onto userId and feedback in that order,
        // so the text proves exactly one record, from user 1.
        assertEquals("[{\"userId\":\"1\",\"feedback\":\"希望增加夜间模式\"}]", AccountJobsTest.rows(server, "feedback", "userId", "feedback"));
    }

    @Test
    public void theMessageCenterCountsUnreadAndTheNoticesArePaged() {
        logIn(BUYER);
        MainActivity main = mineTab();
        click(main, R.id.notice_layout);
        Intent toCenter = next();
        MessageCenterActivity center = open(MessageCenterActivity.class, toCenter);
        // The two counts load separately, so the wait covers both before any field is read.
        await(() -> !text(center, R.id.tv_notice_num).isEmpty() && !text(center, R.id.tv_logistics_num).isEmpty());
        assertEquals("7", text(center, R.id.tv_notice_num));
        assertEquals("商城通知", text(center, R.id.tv_notice_title));
        assertEquals("商城新版本", text(center, R.id.tv_mall_notice));
        assertEquals("1", text(center, R.id.tv_logistics_num));
        assertEquals("物流信息", text(center, R.id.tv_logistics_title));
        assertEquals("订单已签收", text(center, R.id.tv_business_logistics));

        click(center, R.id.mall_notice);
        MallNoticeActivity notices = open(MallNoticeActivity.class, next());
        RecyclerView rv = notices.findViewById(R.id.mRecyclerView);
        // The first page holds 5 notices. A fling past the end loads 2 more for 7, and a further
        // fling finds none, showing a toast without changing the count.
        await(() -> rv.getAdapter().getItemCount() == 5);
        laidOut(notices, R.id.mRecyclerView);
        assertEquals("商城新版本", rowText(rv, 0, R.id.title));
        assertEquals("新版本带来更快的浏览体验。", rowText(rv, 0, R.id.content));
        rv.fling(0, 8000);
        await(() -> rv.getAdapter().getItemCount() == 7);
        laidOut(notices, R.id.mRecyclerView);
        assertEquals("商城新版本", rowText(rv, 0, R.id.title));
        assertEquals("欢迎来到柠檬生活", rowText(rv, 6, R.id.title));
        // Reset so that only a toast from this fling can pass the check.
        ShadowToast.reset();
        rv.fling(0, 8000);
        await(() -> "没有更多数据了".equals(toast()));
        assertEquals(7, rv.getAdapter().getItemCount());

        // Reopened after the notice list was viewed, the center shows 0 unread notices.
        click(main, R.id.notice_layout);
        MessageCenterActivity reopened = open(MessageCenterActivity.class, next());
        await(() -> "0".equals(text(reopened, R.id.tv_notice_num)));
        click(reopened, R.id.business_logistics);
        MallNoticeActivity logistics = open(MallNoticeActivity.class, next());
        RecyclerView lv = logistics.findViewById(R.id.mRecyclerView);
        await(() -> lv.getAdapter().getItemCount() == 1);
        laidOut(logistics, R.id.mRecyclerView);
        assertEquals("您的订单已签收，欢迎评价。", rowText(lv, 0, R.id.content));
    }

    @Test
    public void aNoticePageThatFailsStopsTheFooter() {
        logIn(BUYER);
        MallNoticeActivity notices = open(MallNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallNoticeActivity.class).putExtra("from", "to_notice"));
        RecyclerView rv = notices.findViewById(R.id.mRecyclerView);
        await(() -> rv.getAdapter().getItemCount() == 5);
        // The refresh view's second child is taken as the load-more footer.
        View footer = ((ViewGroup) notices.findViewById(R.id.xRefreshView)).getChildAt(1);
        // With the server stopped, the fling's page request fails: the footer shows and then
        // hides, and the 5 loaded notices stay.
        server.stop();
        laidOut(notices, R.id.mRecyclerView);
        rv.fling(0, 8000);
        await(() -> footer.getVisibility() == View.VISIBLE);
        await(() -> footer.getVisibility() == View.GONE);
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    @Test
    public void myCollectionsListProductsAndStoresAndOpenThem() {
        String user = logIn(BUYER).getId();
        int[] done = new int[1];
        // The two entries, 601 and 2, are added straight through InterfaceManager for the
        // logged-in user. The lists show them as a product and a store, and the counter makes sure
        // both callbacks ran before the list opens.
        InterfaceManager.getInstance(RuntimeEnvironment.getApplication()).addMyCollection("601", "1", user, d -> done[0]++);
        InterfaceManager.getInstance(RuntimeEnvironment.getApplication()).addMyCollection("2", "2", user, d -> done[0]++);
        await(() -> done[0] == 2);
        MainActivity main = mineTab();
        click(main, R.id.mine_collection);
        MineCollectionActivity mine = open(MineCollectionActivity.class, next());
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        // The product tab holds just the one product entry.
        await(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(mine, R.id.mRecyclerView);
        assertEquals("红富士苹果", rowText(rv, 0, R.id.product_name));
        assertEquals("¥39.90", rowText(rv, 0, R.id.product_price));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("601", product.getStringExtra("id"));

        // Switching to the stores tab reloads the list. The wait lays out the list on each pass
        // until the first row has a brand_name view.
        click(mine, R.id.brand_rb);
        await(() -> laidOut(mine, R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brand_name) != null);
        assertEquals("素棉生活馆", rowText(rv, 0, R.id.brand_name));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = next();
        assertEquals(BrandActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("id"));

        // With the server down, switching back to products fails; the wait lasts until the loading
        // dialog has closed.
        server.stop();
        click(mine, R.id.commodity_rb);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the failed page is handed on as no list, so the stores no longer stand under the product tab
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_collection_layout).getVisibility());
    }

    @Test
    public void noCollectionsShowRecommendationsThatOpenTheProduct() {
        logIn(BUYER);
        MineCollectionActivity mine = open(MineCollectionActivity.class, null);
        // With no collections, the recommendations list fills, the empty layout shows and the
        // collections refresh view is hidden.
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_collection_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.xRefreshView).getVisibility());
        laidOut(mine, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The recommended product's id is 60 followed by one digit, and the intent carries a
        // collected extra.
        assertTrue(product.getStringExtra("id").matches("60\\d"));
        assertTrue(product.hasExtra("collected"));
    }

    @Test
    public void myInvitationShowsTheLinkAndItsQrCode() throws Exception {
        logIn(BUYER);
        MainActivity main = mineTab();
        click(main, R.id.mine_invitation);
        CodeActivity code = open(CodeActivity.class, next());
        // The invitation link is the log-in page on the local test backend with the buyer's id 1
        // appended.
        String link = "http://127.0.0.1:18080/nmshlogin/html/login.html?id=1";
        assertEquals(link, text(code, R.id.text));
        // The QR image is read back as ARGB pixels and decoded with ZXing, so the test checks that
        // the code encodes exactly the link, not just that an image is shown.
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) code.findViewById(R.id.code_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
        // The return button finishes the screen.
        click(code, R.id.return_iv);
        assertTrue(code.isFinishing());
    }
}
