/*
 * Shows the text of a raw agreement resource in a TextView and lets the user share an invite link
 * through the Umeng share panel. onCreate binds the views, fills the text from readStoreAgreement
 * and creates the share listener once. The share button passes that listener as the callback for
 * every panel it opens. The inner listener holds the activity through a WeakReference and shows a
 * toast for each result, error or cancel. A fixed list of platforms gets no toast on result or
 * error.
 */
package com.pelberio.lemonlife.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

public class ShopGeneralizeActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView mText;
    /**
     * Created once in onCreate and reused as the callback for every share panel opened from the
     * button.
     */
    private UMShareListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_generalize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns mText through the generated binding class, so it must run before the
        // next line; without it mText is still null there and setText throws.
        ButterKnife.bind(this);
        // The whole resource is read synchronously here before the screen is first drawn.
        mText.setText(readStoreAgreement());
        mListener=new CustomShareListener(this);
    }

    @OnClick({R.id.return_iv, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.btn:
                // The user id is appended as the "id" query value; for a user id of 42 the link
                // ends in "login.html?id=42".
                String inviteUrl=App.WEB + "nmshlogin/html/login.html?id="+App.getGlobalUserInfo().getId();
                UMWeb web=new UMWeb(inviteUrl);
                // With no head image the thumbnail falls back to the launcher icon; otherwise the
                // UMImage is built from the stored head image value.
                if (App.getGlobalUserInfo().getHeadImg() == null) {
                    web.setThumb(new UMImage(App.getContext(), R.mipmap.ic_launcher));
                } else {
                    web.setThumb(new UMImage(App.getContext(), App.getGlobalUserInfo().getHeadImg()));
                }
                web.setTitle("柠檬推手");
                web.setDescription("欢迎加入柠檬推手创业平台");
                // The panel offers five platforms, and whichever the user picks reports back
                // through mListener.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(mListener)
                        .open();
                break;
        }
    }
    /**
     * Keeps only a WeakReference to the activity, so mActivity.get() can return null once the
     * activity has been collected.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<ShopGeneralizeActivity> mActivity;

        private CustomShareListener(ShopGeneralizeActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
//分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares by enum name, so only the WEIXIN_FAVORITE constant gets the "collected"
            // toast instead of the "shared" one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_LONG).show();
            } else {
                // A success on any platform in this exclusion list passes silently with no toast.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult. For those platforms a failure shows no
            // toast and logs nothing.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_LONG).show();
                // The message is logged under the tag "throw" only when a Throwable was actually
                // supplied.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Unlike result and error, a cancel toasts for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the resource text with "\n" after every line, so lines "a" and "b" become "a\nb\n".
     * An IOException midway returns whatever was read before it.
     */
    public String readStoreAgreement() {
        InputStreamReader inputReader= null;
        try {
            InputStream in = getResources().openRawResource(R.raw.storeagreement);
            inputReader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // inputReader is null only when the UTF-8 reader constructor threw, and in that case the
        // placeholder text is returned.
        if (inputReader == null) {
            return "暂无数据";
        } else {
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String result="";
            try{
                // Each pass appends to a new String, so the cost grows with the square of the file
                // length.
                while((line = bufReader.readLine()) != null)
                    result += line+"\n";
            }catch(IOException e){
                e.printStackTrace();
            }
            return result;
        }
    }
}
