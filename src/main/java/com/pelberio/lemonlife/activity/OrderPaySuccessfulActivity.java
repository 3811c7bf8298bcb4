/*
 * Shows the payment success screen after OrderPayActivity. The back button closes only this
 * screen, and the payment_successful view hands off to AppManager.finishExceptHome.
 */
package com.pelberio.lemonlife.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.util.AppManager;

public class OrderPaySuccessfulActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderpay_successful;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind creates OrderPaySuccessfulActivity_ViewBinding against the window's decor view, so
        // ib_back and payment_successful must already be inflated when it runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_back, R.id.payment_successful})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.payment_successful:
                // Unlike ib_back, this does not call finish() directly; closing screens is left to
                // AppManager.
                AppManager.getAppManager().finishExceptHome();
                break;
            default:
        }
    }
}
