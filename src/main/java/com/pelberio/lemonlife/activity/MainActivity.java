/*
 * Hosts the app's five main tabs: each button in a RadioGroup maps to a position in a ViewPager,
 * whose adapter holds one prebuilt fragment per position (home, category, brand, cart, mine). A
 * tab change stores the position through App.getApp().setIndex and jumps the pager there. The cart
 * and mine tabs first require a logged-in user and then tell their fragment to reload. A receiver
 * registered in initView and removed in onDestroy lets other screens switch tabs by broadcasting
 * an action. Back must be pressed twice within two seconds to exit.
 */
package com.pelberio.lemonlife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.fragment.BrandFragment;
import com.pelberio.lemonlife.fragment.ClassifyFragment;
import com.pelberio.lemonlife.fragment.LayerFragment;
import com.pelberio.lemonlife.fragment.MineFragment;
import com.pelberio.lemonlife.fragment.ShoppingCartFragment;
import com.pelberio.lemonlife.util.AppManager;

/**
 *功能: 主页面
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioButton rb_main;

    private RadioButton rb_classfy;

    private RadioButton rb_brand;

    private RadioButton rb_cart;

    private RadioButton rb_mine;

    /**
     * Its child order must match the pager positions, because onCheckedChanged re-checks the
     * button at getChildAt(vpPager.getCurrentItem()) when login is required.
     */
    private RadioGroup rgTab;//分类标题

    private ViewPager vpPager;

    private Adapter adapter;

    /**
     * Milliseconds of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long lastTime = 0;

    private ShoppingCartFragment shoppingCartFragment;

    private MineFragment mMineFragment;

    /**
     * Non-null only while registered; unRegisterReceivers clears it, so a second call does
     * nothing.
     */
    private BroadcastReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // onReceive runs later on the main thread, after initView has assigned rb_cart and
        // rb_main, so registering before the lookups is fine.
        registerReceiver();
        vpPager = findViewById(R.id.main_pager);
        rgTab = findViewById(R.id.main_tab);
        rgTab.setOnCheckedChangeListener(this);
        rb_main = findViewById(R.id.main_main);
        rb_classfy = findViewById(R.id.main_classfication);
        rb_brand = findViewById(R.id.main_brand);
        rb_cart = findViewById(R.id.main_shoppingcart);
        rb_mine = findViewById(R.id.main_mine);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new Adapter(getSupportFragmentManager());
        vpPager.setAdapter(adapter);
        // Keeping all five pages alive means switching tabs never rebuilds a fragment, so the cart
        // and mine instances that refreshCart and refreshMine cache stay the ones on screen.
        vpPager.setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * Called only from onCheckedChanged, after a logged-in user has moved the pager to position 3.
     * The fragment is fetched from adapter slot 3 once and cached, so each later call goes
     * straight to refData.
     */
    private void refreshCart() {
        if (shoppingCartFragment == null) {
            Fragment shoppingCart = adapter.getItem(3);
            if (shoppingCart != null) {
                shoppingCartFragment = (ShoppingCartFragment) shoppingCart;
                shoppingCartFragment.refData();
            }
        } else {
            shoppingCartFragment.refData();
        }

    }

    /**
     * Same pattern as refreshCart, for position 4, calling refOrders.
     */
    private void refreshMine() {
        if (mMineFragment == null) {
            Fragment mine = adapter.getItem(4);
            if (mine != null) {
                mMineFragment = (MineFragment) mine;
                mMineFragment.refOrders();
            }
        } else {
            mMineFragment.refOrders();
        }
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        if (receiver == null) {
            //广播接受者
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Toggling an unchecked RadioButton checks it, which makes the RadioGroup call
                    // onCheckedChanged. A product-detail broadcast therefore goes through the same
                    // login check as tapping the cart tab.
                    if ("from_activity_productdetail".equals(action)) {
                        //在收到广播之后，做出相应的动作，切换RadioButton的状态到购物车中
                        rb_cart.toggle();
                    } else if ("login_from_mine".equals(action)) {
                        rb_main.toggle();//切换RadioButton的状态
                    }
                }
            };
        }
        //创建意图过滤器
        IntentFilter filter = new IntentFilter();
        //添加动作,用于区分是哪个页面发送的广播
        filter.addAction("from_activity_productdetail");
        filter.addAction("login_from_mine");
        //注册广播
        registerReceiver(receiver, filter);
    }


    // 解除广播
    private void unRegisterReceivers() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * toggle does nothing if the brand button is already checked, so the index and page are also
     * set directly here. When toggle does check the button, onCheckedChanged has already done the
     * same two steps.
     */
    public void more() {
        rb_brand.toggle();
        App.getApp().setIndex(2);
        vpPager.setCurrentItem(2, false);
    }

    public void toCategory() {
        rb_classfy.toggle();
        App.getApp().setIndex(1);
        vpPager.setCurrentItem(1, false);
    }

    @Override
    public void onBackPressed() {
        Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
        // Example: a press at 10,000 ms shows the hint and stores that time. A press at 11,500 ms
        // gives 1,500, which is not above 2,000, so the app exits. A press at 12,500 ms would show
        // the hint again instead.
        if (System.currentTimeMillis() - lastTime > 2000) {
            toast.show();
            lastTime = System.currentTimeMillis();
        } else {
            toast.cancel();
            AppManager.getAppManager().AppExit(this);
        }
    }

    /**
     * Each button id maps to a fixed pager position; passing false to setCurrentItem jumps to the
     * page without a scroll animation.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_main:
                App.getApp().setIndex(0);
                vpPager.setCurrentItem(0, false);
                break;
            case R.id.main_classfication:
                App.getApp().setIndex(1);
                vpPager.setCurrentItem(1, false);
                break;
            case R.id.main_brand:
                App.getApp().setIndex(2);
                vpPager.setCurrentItem(2, false);
                break;
            case R.id.main_shoppingcart:
                // Without a logged-in user, this opens login, leaves the pager on its previous page
                // and checks that page's tab again.
                if (App.getGlobalUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    ((RadioButton) group.getChildAt(vpPager.getCurrentItem())).toggle();
                } else {
                    App.getApp().setIndex(3);
                    vpPager.setCurrentItem(3, false);
                    refreshCart();
                }
                break;
            case R.id.main_mine:
                if (App.getGlobalUserInfo() == null) {
                    // Re-checking the previous tab's button makes this listener run again for that
                    // tab, which only sets the same index and page again.
                    startActivity(new Intent(this, LoginActivity.class));
                    ((RadioButton) group.getChildAt(vpPager.getCurrentItem())).toggle();
                } else {
                    App.getApp().setIndex(4);
                    vpPager.setCurrentItem(4, false);
                    refreshMine();
                }
                break;
        }
    }

    private class Adapter extends FragmentPagerAdapter {

        /**
         * The order here fixes each tab's position. onCheckedChanged, more, toCategory, refreshCart
         * and refreshMine all depend on it.
         */
        private Fragment[] fragments = new Fragment[5];

        public Adapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new LayerFragment();
            fragments[1] = new ClassifyFragment();
            fragments[2] = new BrandFragment();
            fragments[3] = new ShoppingCartFragment();
            fragments[4] = new MineFragment();
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * Returns the instance built in the constructor rather than a new one, so every call for a
         * position, including those from refreshCart and refreshMine, yields the same object.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the receiver refers to this activity's buttons.
        unRegisterReceivers();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The whole Glide memory cache is cleared only when the UI is hidden; every level, that
        // one included, is then also passed to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {//好比按home，已經不在主界面
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
