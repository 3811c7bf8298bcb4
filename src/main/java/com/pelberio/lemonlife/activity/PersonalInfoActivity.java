/*
 * Lets the signed-in user edit their avatar, nickname, sex and birthday, then saves the changes to
 * the server and to the app-wide user record. initData fills the form from App.getGlobalUserInfo.
 * Clicks open a picture-source popup, a sex popup or a date picker, and each of these writes
 * straight into its view. The avatar path runs from the camera (request 1) or the gallery (request
 * 0) into a crop screen (request 2); the cropped bitmap is saved, uploaded, and the URL that comes
 * back is kept in photoUrl. Save checks that all four values are non-empty and calls
 * updateUserInfo; only in its callback does it copy the form into userInfo, set result 2 and
 * finish.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.diglog.PopupDialog;
import com.pelberio.lemonlife.diglog.SelectPicDialog;
import com.pelberio.lemonlife.diglog.SelectSexDialog;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.CommonUtil;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.CircleImageView;

import java.io.File;
import java.util.Calendar;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // mine_fragment_info is both the click target for changing the avatar and the anchor view
        // that both bottom popups are shown against.
        mMineFragmentInfo = (LinearLayout) findViewById(R.id.mine_fragment_info);
        mAvatar = (CircleImageView) findViewById(R.id.avatar);
        mSex = (TextView) findViewById(R.id.tv_sex);
        mEtName = (EditText) findViewById(R.id.et_name);
        mBirthDay = (TextView) findViewById(R.id.birth_day);
    }

    @Override
    protected void initData() {
        super.initData();
        // This object is kept and later mutated and handed to App.updateUserInfo on save, so load
        // and save share one record.
        userInfo = App.getGlobalUserInfo();
        Glide.with(PersonalInfoActivity.this).load(userInfo.getHeadImg())
                .centerCrop()
                .crossFade()
                .into(mAvatar);
        // photoUrl starts as the stored head image, so save passes its avatar check even when no
        // new picture is chosen.
        photoUrl = userInfo.getHeadImg();
        mEtName.setText(userInfo.getNiceName());
        mSex.setText(userInfo.getSex());
        mBirthDay.setText(userInfo.getBirthDay());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //点击头像
            case R.id.mine_fragment_info:
                popupDialog();
                break;
            //性别
            case R.id.sex_layout:
                popupSexDialog();
                break;
            //生日
            case R.id.birthday_layout:
                // The picked date only goes into the TextView; it reaches the server when save
                // reads that view back.
                onYearMonthDayPicker(new ResultData<String>() {
                    @Override
                    public void setData(String data) {
                        mBirthDay.setText(data);
                    }
                });
                break;
            //保存
            case R.id.save:
                // The avatar is validated through photoUrl, not the ImageView, so it is either the
                // stored URL or the URL returned by a finished upload.
                String url = photoUrl;
                if (StringUtils.IsEmpty(url)) {
                    showToast("头像不能为空");
                    return;
                }
                String sex = mSex.getText().toString();
                if (StringUtils.IsEmpty(sex)) {
                    showToast("性别不能为空");
                    return;
                }
                String niceName = mEtName.getText().toString();
                if (StringUtils.IsEmpty(niceName)) {
                    showToast("昵称不能为空");
                    return;
                }
                String birthDay = mBirthDay.getText().toString();
                if (StringUtils.IsEmpty(birthDay)) {
                    showToast("生日不能为空");
                    return;
                }
                // The request carries the values read at click time, while the callback below
                // reads the views again instead of using these locals.
                InterfaceManager.getInstance(this).updateUserInfo(userInfo.getId(), url, niceName, sex, birthDay, new ResultData<String>() {
                    @Override
                    public void setData(String data) {
                        // The global record changes only inside this callback, after
                        // updateUserInfo reports back, so leaving with iv_back discards all edits.
                        userInfo.setHeadImg(photoUrl);
                        userInfo.setNiceName(mEtName.getText().toString());
                        userInfo.setBirthDay(mBirthDay.getText().toString());
                        userInfo.setSex(mSex.getText().toString());
                        //更新userInfo
                        App.updateUserInfo(userInfo);
                        showToast(data);
                        // Result code 2 is what the launching screen receives after a successful
                        // save; finishing through iv_back sets no result.
                        setResult(2);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 选择头像对话框
     */
    private void popupDialog() {
        // 获取屏幕宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The popup spans the full screen width, is as tall as its content, and appears at the
        // bottom of the window.
        final PopupDialog mPopwindow = new SelectPicDialog(this, width, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.showAtLocation(mMineFragmentInfo, Gravity.BOTTOM, 0, 0);

        // onDialogDismiss undoes the 0.7 window dimming that is applied at the end of this method.
        mPopwindow.setPopupDialogListener(new PopupDialog.PopupDialogInterface() {
            @Override
            public void onDialogDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

            @Override
            public void onPopupDialogItemClicked(View v) {
                switch (v.getId()) {
                    case R.id.select_from_camera:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its full image to head.png at the external storage
                        // root; onActivityResult case 1 rebuilds the same path to find it, so both
                        // names must match.
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.png")));
                        // Request codes: 1 is camera, 0 is gallery and 2 is crop; onActivityResult
                        // dispatches on these values.
                        PersonalInfoActivity.this.startActivityForResult(openCameraIntent, 1);
                        break;
                    case R.id.select_from_photo:
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        PersonalInfoActivity.this.startActivityForResult(openAlbumIntent, 0);
                        break;
                }
                // The popup closes after any item click, including ids not handled above.
                mPopwindow.dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 性别对话框
     */
    private void popupSexDialog() {
        // 获取屏幕宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        final PopupDialog mPopwindow = new SelectSexDialog(this, width, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.showAtLocation(mMineFragmentInfo, Gravity.BOTTOM, 0, 0);

        mPopwindow.setPopupDialogListener(new PopupDialog.PopupDialogInterface() {
            @Override
            public void onDialogDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }

            @Override
            public void onPopupDialogItemClicked(View v) {
                switch (v.getId()) {
                    case R.id.man:
                        // These literal strings are exactly what save sends as the sex value.
                        mSex.setText("男");
                        break;
                    case R.id.women:
                        mSex.setText("女");
                        break;
                }
                mPopwindow.dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在相册返回处调用图片剪切的方法
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The gallery's content URI goes straight to the crop screen; a cancelled pick
                    // does nothing.
                    cropPhoto(data.getData());
                }
                break;
            //拍照之后的处理
            case 1:
                if (resultCode == RESULT_OK) {
                    // Same file the camera intent was told to write to.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/head" + ".png");
                    cropPhoto(Uri.fromFile(tempFile));
                }
                break;
            case 2: //裁剪之后
                // The crop result is gated on data being non-null, not on resultCode.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // Because return-data is true, the cropper returns the bitmap itself in the
                    // extras under "data", sized 150x150 by cropPhoto.
                    Bitmap bitmap = extras.getParcelable("data");
                    if (bitmap != null) {
                        // The bitmap is written to disk and then read back as a path, because
                        // uploadIndex takes a file path, not a bitmap.
                        CommonUtil.saveHeadPortait(bitmap); //保存头像
                        //获取图片的路径
                        String headPortrait = CommonUtil.getHeadPortrait();
                        if (!TextUtils.isEmpty(headPortrait)) {
                            InterfaceManager.getInstance(this).uploadIndex(headPortrait, new ResultData<String>() {
                                @Override
                                public void setData(String data) {
                                    // photoUrl changes to the uploaded URL only once the upload
                                    // answers; until then save would still send the previous URL.
                                    photoUrl = data;
                                    Glide.with(PersonalInfoActivity.this).load(data).into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            mAvatar.setImageDrawable(resource);
                                        }
                                    });
                                }
                            });

                        }
                    }
                }
                break;

        }
    }

    //裁剪图片
    public void cropPhoto(Uri uri) {
        // Sends the image to the system crop action with a 1:1 aspect and a 150x150 output,
        // returned inline, so the result arrives under request code 2 as a small square bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }


    public void onYearMonthDayPicker(final ResultData<String> resultData) {
        // Today's date is the initial selection; Calendar.MONTH is zero-based, hence the +1 (March
        // is 2, shown as 3).
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);

        picker.setTopPadding(ConvertUtils.toPx(this, 20));
        picker.setCancelTextColor(Color.parseColor("#fed219"));
        picker.setSubmitTextColor(Color.parseColor("#fed219"));
        picker.setTopLineColor(Color.parseColor("#fed219"));
        picker.setTextColor(Color.parseColor("#fed219"));
        picker.setDividerColor(Color.parseColor("#fed219"));


        // Selectable dates run from 1900-01-01 to 2117-12-12.
        picker.setRangeEnd(2117, 12, 12);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three parts are joined with hyphens exactly as the picker hands them over,
                // for example year "1990", month "05", day "07" gives "1990-05-07".
                resultData.setData(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }


    private LinearLayout mMineFragmentInfo;
    private CircleImageView mAvatar;
    private TextView mSex, mBirthDay;
    private EditText mEtName;
    /**
     * Shared between initData, which reads it, and the save callback, which writes the edited
     * values into it.
     */
    private UserInfo.UserBean userInfo;
    /**
     * Holds the avatar URL that save will send: the stored one at first, then the one returned by
     * an upload.
     */
    private String photoUrl;
}
