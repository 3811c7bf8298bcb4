/*
 * Shows the user's invite link as text and as a QR code, and shares it through UMeng's share
 * panel. onCreate binds the views with ButterKnife, builds the link from App.WEB and the signed-in
 * user's id, and draws it with createQRCode at 400 pixels. The share button and the icon open the
 * same panel, and mListener reports the outcome as a toast.
 */
package com.pelberio.lemonlife.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 我的邀请码：邀请链接的文字和二维码，可分享
 */
public class CodeActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.code_iv)
    ImageView mCodeIv;

    private String mLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills mText and mCodeIv, which are used right below, so it has to run
        // first.
        ButterKnife.bind(this);
        // The same sign-up link ShopGeneralizeActivity shares for this user.
        mLink = App.WEB + "nmshlogin/html/login.html?id=" + App.getGlobalUserInfo().getId();
        mText.setText(mLink);
        // createQRCode returns null when encoding fails, which leaves the image view without a
        // bitmap.
        mCodeIv.setImageBitmap(createQRCode(mLink, 400));
    }

    @OnClick({R.id.return_iv, R.id.share_tv, R.id.icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.share_tv:
            case R.id.icon:
                UMWeb web = new UMWeb(mLink);
                // Without a head image, the launcher icon is used as the share thumbnail.
                if (App.getGlobalUserInfo().getHeadImg() == null) {
                    web.setThumb(new UMImage(App.getContext(), R.mipmap.ic_launcher));
                } else {
                    web.setThumb(new UMImage(App.getContext(), App.getGlobalUserInfo().getHeadImg()));
                }
                web.setTitle("邀请你一起来");
                web.setDescription("打开链接注册，成为我邀请的好友");
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(mListener)
                        .open();
                break;
        }
    }

    /**
     * Set when the activity is constructed, so it exists before any share starts; each toast shows
     * the platform by its enum name.
     */
    private UMShareListener mListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(platform + " 分享取消了");
        }
    };

    /**
     * Draws the QR code of content as a size x size black-on-white bitmap.
     */
    private Bitmap createQRCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order: pixel (x, y) sits at y * size + x, so (3, 2)
            // in a 400-wide code is index 803.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix.get takes x first and then y, which is why the loops read it as
                    // (x, y).
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
