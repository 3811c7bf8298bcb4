/*
 * Shows the store's head image, company name and contact phone from the global store info, and
 * opens StoreInformationActivity from the icon. The values are read in onResume rather than
 * onCreate, so an image changed on that screen and saved to the global info appears when the user
 * returns.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.widget.CircleImageView;

public class StoreManagerActivity extends BaseActivity {

    @BindView(R.id.store_manager_iv)
    CircleImageView mIv;
    @BindView(R.id.store_manager_name)
    TextView mName;
    @BindView(R.id.store_manager_phone)
    TextView mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StoreInfo.DataBean dataBean = App.getGlobalStoreInfo();
        // A null or empty image address skips Glide, leaving whatever the icon already shows.
        if(dataBean.getStoreHeadImg()!=null&&!dataBean.getStoreHeadImg().isEmpty())
            Glide.with(this).load(dataBean.getStoreHeadImg()).centerCrop().crossFade().into(mIv);
        mName.setText(dataBean.getCompanyName());
        mPhone.setText(dataBean.getContactPhone());
    }

    /**
     * All four ids are routed here and handled by view id.
     */
    @OnClick({R.id.store_manager_return, R.id.store_manager_icon,R.id.text2,R.id.text4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_manager_return:
                finish();
                break;
            case R.id.store_manager_icon:
                startActivity(new Intent(this, StoreInformationActivity.class));
                break;
        }
    }
}
