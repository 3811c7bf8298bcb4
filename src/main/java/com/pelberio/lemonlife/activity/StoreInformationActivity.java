/*
 * Shows the store's profile from the global store info and lets the user replace the store's head
 * image. Tapping the icon opens the image picker set up in initImagePickerSingle. The chosen image
 * comes back through onActivityResult, is uploaded, shown in the icon, and then sent to the
 * server. The global store info is updated only when the server call succeeds. A progress dialog
 * covers the whole chain and is dismissed on either server outcome.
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
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.widget.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class StoreInformationActivity extends BaseActivity {

    @BindView(R.id.store_information_name)
    TextView mName;
    @BindView(R.id.store_information_icon)
    CircleImageView mIcon;
    @BindView(R.id.store_information_store_name)
    TextView mStoreName;
    @BindView(R.id.store_information_store_product)
    TextView mStoreProduct;
    @BindView(R.id.store_information_store_intro)
    TextView mStoreIntro;
    @BindView(R.id.store_information_store_address)
    TextView mStoreAddress;
    @BindView(R.id.store_information_store_information)
    TextView mStoreInformation;
    @BindView(R.id.store_information_store_people)
    TextView mStorePeople;
    @BindView(R.id.store_information_store_phone)
    TextView mStorePhone;
    /**
     * Holds the local path of the picked image, then the uploaded image's address once the upload
     * returns.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handling depends only on data being present; the first item is taken because
        // initImagePickerSingle turns multi-select off.
        if (data != null) {
            AlertUtils.showProgressDialog(StoreInformationActivity.this);
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            url = images.get(0).path;
            // uploadIndex hands back the uploaded image's address; the lambda parameter shadows
            // the field, hence the qualified assignment on the next line.
            InterfaceManager.getInstance(this).uploadIndex(url, url -> {
                StoreInformationActivity.this.url = url;
                StoreInfo.DataBean dataBean = App.getGlobalStoreInfo();
                // The icon changes as soon as the upload returns, before the server has recorded
                // the change.
                Glide.with(StoreInformationActivity.this).load(url).centerCrop().crossFade().into(mIcon);
                new HttpRequest().modifyStoreImage(StoreInformationActivity.this, dataBean.getId(), url, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onSuccessful(String result) {
                        // The global store info takes the new image once the server has it.
                        // StoreManagerActivity reads this in onResume, so it shows the new image on
                        // return.
                        dataBean.setStoreHeadImg(url);
                        App.updateStoreInfo(dataBean);
                        AlertUtils.dismissDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the global info keeps the old image while the icon still
                        // shows the new one; the dialog is dismissed either way so the screen is
                        // not left blocked.
                        AlertUtils.dismissDialog();
                    }
                });
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StoreInfo.DataBean dataBean = App.getGlobalStoreInfo();
        // Glide is skipped for a null or empty address, so the icon keeps its layout default.
        if (dataBean.getStoreHeadImg() != null && !dataBean.getStoreHeadImg().isEmpty())
            Glide.with(this).load(dataBean.getStoreHeadImg()).centerCrop().crossFade().into(mIcon);
        mName.setText(dataBean.getCompanyName());
        mStoreName.setText(dataBean.getStoreName());
        mStoreProduct.setText(dataBean.getFirstCategoryName());
        mStoreIntro.setText(dataBean.getStoreIntro());
        mStoreAddress.setText(dataBean.getAddress());
        mStorePeople.setText(dataBean.getContactName());
        mStorePhone.setText(dataBean.getContactPhone());
        // The picker is a shared singleton, so it is configured on each creation, before the icon
        // can be tapped.
        initImagePickerSingle();
    }

    @OnClick({R.id.store_information_icon, R.id.store_information_return, R.id.text3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_information_icon:
                // Opens the picker's grid screen for a result; the picked items come back in
                // onActivityResult.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                break;
            case R.id.store_information_return:
                finish();
                break;
        }
    }

    private void initImagePickerSingle() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
