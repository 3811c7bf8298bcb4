/*
 * Brand tab screen made of a scrolling tab strip over a ViewPager, a search box and a
 * message-center button. Tabs come from Config.mCategories. Page 0 is fixed to LifeFragment, and
 * every other page is a BrandListFragment for that category's id. Text typed in the search box
 * goes to the current page if it is a BrandListFragment, and that page reloads from the network.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Config;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MessageCenterActivity;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.util.ScreenUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.fragment_tabmain_indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.fragment_tabmain_viewPager)
    ViewPager viewPager;
    @BindView(R.id.brand_search_edit)
    EditText mEdit;

    Unbinder unbinder;
    private MyAdapter adapter;

    @Override
    protected void initViews(View mainView) {
        super.initViews(mainView);
        // Binding here fills indicator, viewPager and mEdit before the lines below use them.
        unbinder = ButterKnife.bind(this, mainView);
        //设置导航
        ColorBar colorBar = new ColorBar(mContext, mContext.getResources().getColor(R.color.dfe4070), 5);
        colorBar.setWidth(ScreenUtil.dp2px(getActivity(), 42));
        indicator.setScrollBar(colorBar);
        indicator.setBackgroundColor(Color.parseColor("#ffffff"));

        int selectColor = mContext.getResources().getColor(R.color.dfe4070);
        int unSelectColor = mContext.getResources().getColor(R.color.e999999);
        // The selected tab uses the accent color and the others grey; both sizes are 14, so only
        // the color changes on selection.
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(14 * 1.0f, 14));

        // Keeps up to five pages on each side of the current one alive, so list pages keep their
        // loaded data while the user swipes between nearby tabs.
        viewPager.setOffscreenPageLimit(5);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        //设置适配器
        adapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.brand_notice_dot:
                // Without a logged-in user, the message button opens login instead of the message
                // center.
                if (App.getGlobalUserInfo() == null) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent messageIntent = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(messageIntent);

                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so this fragment no longer holds the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void initSearchListener() {
        super.initSearchListener();
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a BrandListFragment page can filter by store name, so on page 0 the text is
                // ignored. Each keystroke starts a new request through setStoreName.
                Fragment fragment = adapter.getCurrentFragment();
                if (fragment != null && fragment instanceof BrandListFragment)
                    ((BrandListFragment) fragment).setStoreName(editable.toString());
            }
        });
    }

    /**
     * Supplies tabs and pages from the shared category list. Position n uses entry n, so entry 0
     * is never read here.
     */
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflate;

        MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflate = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Example: five categories give five tabs, with tab 0 fixed and tabs 1 to 4 taken from
            // entries 1 to 4.
            return Config.mCategories.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given; tab_top must inflate to a TextView for
            // the cast below to work.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Position 0 always shows the fixed local-life label, whatever the first category's
            // name is.
            String name = "本地生活";
            if (position == 0) {
                name = "本地生活";
            } else {
                name = Config.mCategories.get(position).getWapName();
            }
            textView.setText(name);
            // Adds 20dp of horizontal padding around each tab's text.
            textView.setPadding(ScreenUtil.dp2px(getActivity(), 20), 0, ScreenUtil.dp2px(getActivity(), 20), 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Page 0 needs no arguments; the other pages receive the category id under the key
            // "id", which BrandListFragment reads in initViews.
            if (position == 0) {
                return new LifeFragment();
            }
            BrandListFragment fragment = new BrandListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", Config.mCategories.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
