/*
 * Builds the home screen's top area: a city title, a search field, a notice icon, and a scrolling
 * tab bar over a ViewPager with one page per entry of Config.mCategories. LazyFragment calls
 * onCreateViewLazy to set up these views. MyAdapter then supplies each tab's label and page,
 * giving position 0 a MainFragment and every other position a CategoryFragment. Both kinds of page
 * receive the category id as "first_category_id". setTitle writes to tvTitle, which exists only
 * after onCreateViewLazy has run.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Config;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.AreaActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MessageCenterActivity;
import com.pelberio.lemonlife.activity.SearchPageActivity;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.util.ScreenUtil;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class LayerFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Horizontal padding in dp applied on each side of a tab label.
     */
    private final int textPadding = 20;
    /**
     * Width in dp of the bar under the selected tab.
     */
    private final int barWidth = 42;
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter adapter;
    private LayoutInflater inflate;
    /**
     * Shows the chosen city; it is set from App.mChooseCityName and later by setTitle.
     */
    private TextView tvTitle;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_layer);
        Resources res = getResources();
        // Kept as a field so that MyAdapter can inflate tab views.
        inflate = LayoutInflater.from(getApplicationContext());
        ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        tvTitle = (TextView) findViewById(R.id.location);
        EditText mSearchEdit = (EditText) findViewById(R.id.home_search_edit);
        RelativeLayout mNoticeDot = (RelativeLayout) findViewById(R.id.home_notice_dot);
        mSearchEdit.setOnClickListener(this);
        mNoticeDot.setOnClickListener(this);

        // Selected tabs use dfe4070 and the others use e999999; the bar under the selected tab
        // uses dfe4070 as well.
        int selectColor = res.getColor(R.color.dfe4070);
        int unSelectColor = res.getColor(R.color.e999999);

        ColorBar colorBar = new ColorBar(getApplicationContext(), res.getColor(R.color.dfe4070), 5);
        colorBar.setWidth(ScreenUtil.dp2px(getActivity(), barWidth));
        scrollIndicatorView.setScrollBar(colorBar);
        scrollIndicatorView.setBackgroundColor(Color.parseColor("#ffffff"));

        // Both text sizes are 14, so switching tabs changes only the text color, not its size.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14 * 1f, 14));
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        adapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Tapping the city opens AreaActivity; the label starts with App.mChooseCityName.
        tvTitle.setOnClickListener((v) -> startActivity(new Intent(getActivity(), AreaActivity.class)));
        tvTitle.setText(App.mChooseCityName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_search_edit) {
            startActivity(new Intent(getActivity(), SearchPageActivity.class));
        } else if (v.getId() == R.id.home_notice_dot) {
            // Without a logged-in user the notice icon leads to the login screen instead of the
            // message center.
            if (App.getGlobalUserInfo() == null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Works only after onCreateViewLazy has set tvTitle; before that, tvTitle is null.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Tab and page counts follow Config.mCategories, which is read on each call.
            return Config.mCategories.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a tab view when one is given; the root of tab_top must be a TextView for the
            // cast below to succeed.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(Config.mCategories.get(position).getWapName());
            textView.setPadding(ScreenUtil.dp2px(getActivity(), textPadding), 0, ScreenUtil.dp2px(getActivity(), textPadding), 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            BaseFragment fragment;
            // The first category gets MainFragment and the rest get CategoryFragment; each
            // receives its category id in the "first_category_id" argument that
            // CategoryFragment.initData reads.
            if (position == 0) {
                fragment = new MainFragment();
                Bundle bundle = new Bundle();
                bundle.putString("first_category_id", Config.mCategories.get(position).getId());
                fragment.setArguments(bundle);
            } else {
                fragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("first_category_id", Config.mCategories.get(position).getId());
                fragment.setArguments(bundle);
            }
            return fragment;
        }
    }
}
