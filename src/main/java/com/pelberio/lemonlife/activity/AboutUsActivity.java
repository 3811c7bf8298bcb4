/*
 * Shows the about screen with the installed version filled into a format string in initView, and
 * closes when the back button is tapped.
 */
package com.pelberio.lemonlife.activity;

import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.util.SystemUtils;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView version = (TextView) findViewById(R.id.tv_version);
        // The version from SystemUtils is put into the about_us_version string resource, so the
        // wording around the number lives in resources.
        version.setText(getString(R.string.about_us_version, SystemUtils.getAPPLocalVersion()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
