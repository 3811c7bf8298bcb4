/*
 * Settings screen that shows the app version and offers rows for feedback and about-us, a logout
 * button and a back arrow.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.db.DBTools;
import com.pelberio.lemonlife.util.AppManager;
import com.pelberio.lemonlife.util.SystemUtils;

/**
 * 设置界面
 *
 */
public class SettingActivity extends BaseActivity {

    private TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        version = (TextView)findViewById(R.id.tv_version);
        // Removes any compound drawables the layout puts on the version row before the version
        // text from SystemUtils is shown.
        version.setCompoundDrawables(null, null, null, null);
        version.setText(SystemUtils.getAPPLocalVersion());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.feedback_layout:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us_layout:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            // Logout clears local data through DBTools and closes the database, clears the global
            // user in App, asks AppManager to finish all activities, and then starts MainActivity.
            // The steps run in that order, so MainActivity is started only after the stored user
            // has been cleared.
            case R.id.bt_logout://退出登录
                DBTools tools = new DBTools();
                tools.clean();
                tools.closedb();
                App.updateUserInfo(null);
                AppManager.getAppManager().finishAllActivity();
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                 break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
