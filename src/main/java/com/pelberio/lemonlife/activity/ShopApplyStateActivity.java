/*
 * Runs the shop application screen: a form in mLayout1 and a status page in mLayout2. The shop
 * avatar goes camera or gallery, then the system cropper, then an upload, and the returned path
 * lands in headImage. The three document images are each picked through ImageGridActivity, and
 * their request codes tell onActivityResult which field and view to fill. The category list is
 * fetched once in initPopupWindow, and a tap sets both mType and typeId. Submit checks every field
 * in a fixed order, posts an AuthenticationBean, and on a good response swaps the form for the
 * status page.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.standard.CategoryAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.AuthenticationBean;
import com.pelberio.lemonlife.bean.CategoryEntity;
import com.pelberio.lemonlife.diglog.PopupDialog;
import com.pelberio.lemonlife.diglog.SelectPicDialog;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.CommonUtil;
import com.pelberio.lemonlife.util.DisplayUtils;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.widget.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zyyoona7.lib.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopApplyStateActivity extends BaseActivity {

    @BindView(R.id.head_iv)
    CircleImageView mHeadIv;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.people)
    EditText mPeople;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.layout1)
    ScrollView mLayout1;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.btn1)
    TextView mBtn1;
    @BindView(R.id.layout2)
    ConstraintLayout mLayout2;
    @BindView(R.id.business_license)
    EditText mBusinessLicense;
    @BindView(R.id.faren)
    EditText mFaren;
    @BindView(R.id.yingyezhizhao)
    ImageView mYingyezhizhao;
    @BindView(R.id.shenfenzhengzhengmian)
    ImageView mShenfenzhengzhengmian;
    @BindView(R.id.shenfenzhengfanmian)
    ImageView mShenfenzhengfanmian;
    /**
     * Category popup built once in initPopupWindow and shown on each type_tv click; its list stays
     * empty until the category request succeeds.
     */
    private EasyPopup mCategoryPop;

    //头像的地址
    private String headImage;
    /**
     * Each is first set to the picked file's local path, then overwritten with the path returned
     * by the upload callback; submit tests them only for null.
     */
    private String businessLicenseUrl, idCardFrontUrl, idCardBackUrl;

    /**
     * 弹出相册选择图片
     */
    private ImagePicker mImagePicker;
    /**
     * Filled in the same order as mCategories, so one list position indexes both.
     */
    private List<String> mCategoryNames;
    private List<CategoryEntity.DataBean> mCategories;
    /**
     * Id of the chosen category, sent as the bean's type; null until a list item is tapped.
     */
    private String typeId;

    /**
     * Configures the shared ImagePicker singleton once from onCreate for single selection, so each
     * document pick returns one image read at index 0 in onActivityResult.
     */
    private void initImagePickerSingle() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setMultiMode(false);
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(false);        //是否允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Creates the popup and binds the adapter at once, then fills it asynchronously: only a
     * successful response with non-null data populates mCategories and mCategoryNames, and a
     * failure leaves the popup empty.
     */
    private void initPopupWindow() {
        mCategoryNames = new ArrayList<String>();
        final CategoryAdapter adapter = new CategoryAdapter(this);
        // create a new EasyPopup
        mCategoryPop = new EasyPopup(this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(150))
                .setHeight(DisplayUtils.dip2px(250))
                .createPopup();
        // get the list view from the popup
        final ListView listView = mCategoryPop.getView(R.id.circle_comment_list_view);
        //数据适配器
        listView.setAdapter(adapter);
        //请求后台数据
        new HttpRequest().getCategory(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccessful(Object object) {
                CategoryEntity category = (CategoryEntity) object;
                // With no data, mCategories stays null and the names list stays empty, so the
                // popup shows no rows to tap.
                if (category.getData() == null) {
                    return;
                }
                mCategories = category.getData();
                // Appends names in mCategories' order so position p in the click handler picks the same
                // entry in both lists.
                for (CategoryEntity.DataBean dataBean : mCategories) {
                    mCategoryNames.add(dataBean.getName());
                }
                adapter.setList(mCategoryNames);
            }
        }, CategoryEntity.class);

        //item的点击事件
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // The position indexes mCategoryNames and mCategories alike; both were filled by the same loop.
            mType.setText(mCategoryNames.get(position));
            // typeId is set only here, together with mType's text, so a non-empty mType at submit
            // means typeId was taken from the same position.
            typeId = mCategories.get(position).getId();
            mCategoryPop.dismiss();
        });
    }

    /**
     * 弹出菜单
     *
     * @param view
     */
    private void popupDialog(View view) {
        // Full display width so the picture-source dialog spans the bottom of the screen.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        final PopupDialog dialog = new SelectPicDialog(this,
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dialog.setPopupDialogListener(new PopupDialog.PopupDialogInterface() {
            @Override
            public void onPopupDialogItemClicked(View clickedView) {
                Intent intent;
                switch (clickedView.getId()) {
                    case R.id.select_from_camera:
                        // 打开相机
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its full image to head.png at the external storage
                        // root; case 1 in onActivityResult rebuilds that same path to crop it, so
                        // the two file names must match.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment
                                        .getExternalStorageDirectory(), "head.png"
                                )));
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.select_from_photo:
                        // 打开图库
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(intent, 0);
                        break;
                    default:
                        break;
                }
                // Dismissed after any tap, which runs onDialogDismiss and restores the window
                // alpha.
                dialog.dismiss();
            }

            @Override
            public void onDialogDismiss() {
                // Undoes the 0.7 alpha set below when the dialog opened; FLAG_DIM_BEHIND is left
                // set on the window.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Fades the activity window while the dialog is open; onDialogDismiss sets the alpha back
        // to 1.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // 弹窗显示时让后面的窗口变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_apply_state;
    }

    /**
     * Sends the image to the system crop activity with a 1:1 aspect and a 150x150 output;
     * return-data asks for the bitmap in the result extras under "data", which request code 2
     * reads. Example: gallery pick (0) leads to cropPhoto, then result code 2, then upload.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 is a gallery pick, 1 a camera shot, 2 the crop result, and 100, 200 and
        // 300 are the three document pickers started in onDocumentImageClicked.
        switch (requestCode) {
            case 0:
                // -1 is Activity.RESULT_OK; a cancelled pick skips cropping.
                if (resultCode == -1)
                    cropPhoto(data.getData());
                break;
            case 1:
                if (resultCode == -1)
                    cropPhoto(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory() + "/head.png")));
                break;
//                返回裁剪的头像的数据
            case 2:
                // A cancelled crop comes back with no data, and nothing changes.
                if (data == null)
                    return;
                Bitmap bitmap = data.getExtras().getParcelable("data");
                if (bitmap != null) {
                    // The cropped bitmap is saved through CommonUtil and its stored path read back
                    // for upload; headImage is set only in the upload callback, so submit stays
                    // blocked until that callback runs.
                    CommonUtil.saveHeadPortait(bitmap);
                    String headPortrait = CommonUtil.getHeadPortrait();
                    if (!TextUtils.isEmpty(headPortrait)) {
                        InterfaceManager.getInstance(this).uploadIndex(headPortrait, path -> {
                            headImage = path;
                            Glide.with(this).load(path).into(mHeadIv);
                        });
                    }
                }
                break;
            case 100:
                if (data != null) {
                    //返回多选图片的集合
                    AlertUtils.showProgressDialog(this);
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Single mode returns one item, so index 0 is the chosen image.
                    businessLicenseUrl = arrayList.get(0).path;
                    InterfaceManager.getInstance(this).uploadIndex(businessLicenseUrl, path -> {
                        AlertUtils.dismissDialog();
                        businessLicenseUrl = path;
                        Glide.with(this)
                                .load(businessLicenseUrl)
                                .transform(new CenterCrop(this), new GlideRoundTransform(this))
                                .crossFade()
                                .into(mYingyezhizhao);
                    });
                }
                break;
            case 200:
                if (data != null) {
                    //返回多选图片的集合
                    AlertUtils.showProgressDialog(this);
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Same flow as the license: local path first, replaced by the uploaded path,
                    // shown in the ID front view.
                    idCardFrontUrl = arrayList.get(0).path;
                    InterfaceManager.getInstance(this).uploadIndex(idCardFrontUrl, path -> {
                        AlertUtils.dismissDialog();
                        idCardFrontUrl = path;
                        Glide.with(this)
                                .load(idCardFrontUrl)
                                .transform(new CenterCrop(this), new GlideRoundTransform(this))
                                .crossFade()
                                .into(mShenfenzhengzhengmian);
                    });
                }
                break;
            case 300:
                if (data != null) {
                    //返回多选图片的集合
                    AlertUtils.showProgressDialog(this);
                    ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Same flow again for the ID back image.
                    idCardBackUrl = arrayList.get(0).path;
                    InterfaceManager.getInstance(this).uploadIndex(idCardBackUrl, path -> {
                        AlertUtils.dismissDialog();
                        idCardBackUrl = path;
                        Glide.with(this)
                                .load(idCardBackUrl)
                                .transform(new CenterCrop(this), new GlideRoundTransform(this))
                                .crossFade()
                                .into(mShenfenzhengfanmian);
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Any "state" extra opens the status page instead of the form; only "-2" switches it to
        // the rejection text and image and shows btn1.
        if (getIntent().getStringExtra("state") != null) {
            mLayout1.setVisibility(View.GONE);
            mLayout2.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("state").equals("-2")) {
                mText.setText("非常抱歉，您的开店申请未通过");
                mBtn1.setVisibility(View.VISIBLE);
                mIv1.setImageResource(R.drawable.apply_fail);
            }
        }

        // Starts the category request each time the activity is created.
        initPopupWindow();
        initImagePickerSingle();
    }

    //头像，店名等的点击事件
    @OnClick({R.id.head_iv, R.id.btn, R.id.return_iv, R.id.type_tv, R.id.btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.head_iv:
                popupDialog(view);
                break;
            case R.id.type_tv:
                mCategoryPop.showAtAnchorView(view, 2, 2, 0, -1);
                break;
            case R.id.btn:
                // Checks run in this order and stop at the first gap, so the user sees one toast
                // at a time. The category is checked through mType's text, which is set only with
                // typeId.
                if (headImage == null) {
                    Toast.makeText(this, "请选择店铺头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mName.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入店铺名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mAddress.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入店铺地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mType.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请选择主营项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPeople.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPhone.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBusinessLicense.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入营业执照号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mFaren.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入法人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (businessLicenseUrl == null) {
                    Toast.makeText(this, "请选择营业执照", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (idCardFrontUrl == null) {
                    Toast.makeText(this, "请选择身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (idCardBackUrl == null) {
                    Toast.makeText(this, "请选择身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                AuthenticationBean bean = new AuthenticationBean();
                // The applicant id comes from the global user info held by App.
                bean.setUserId(App.getGlobalUserInfo().getId());
                bean.setAddress(mAddress.getText().toString());
                bean.setBusinessLicenseLegalName(mFaren.getText().toString());
                bean.setBusinessLicenseNo(mBusinessLicense.getText().toString());
                bean.setContactName(mPeople.getText().toString());
                bean.setContactPhone(mPhone.getText().toString());
                bean.setStoreName(mName.getText().toString());
                bean.setType(typeId);
                // The avatar is sent as url, using the uploaded path stored in headImage.
                bean.setUrl(headImage);
                bean.setBusinessLicenseImg(businessLicenseUrl);
                bean.setLegalIdCardFront(idCardFrontUrl);
                bean.setLegalIdCardBack(idCardBackUrl);
                new HttpRequest().storeAuthentication(this, bean, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onSuccessful(String json) {
                        // Only a response that passes checkResponseNoNotify swaps to the status
                        // page. It keeps whatever text and image onCreate set, and any other
                        // response leaves the form showing.
                        if (GsonUtils.getInstance().checkResponseNoNotify(json)) {
                            mLayout1.setVisibility(View.GONE);
                            mLayout2.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.btn1:
                // Returns to the form for a new attempt; the fields are not cleared, so earlier
                // entries stay.
                mLayout2.setVisibility(View.GONE);
                mLayout1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.yingyezhizhao, R.id.shenfenzhengzhengmian, R.id.shenfenzhengfanmian})
    public void onDocumentImageClicked(View view) {
        // One intent serves all three images; the request code alone tells onActivityResult which
        // field and view to fill.
        Intent intent = new Intent(this, ImageGridActivity.class);
        switch (view.getId()) {
            //营业执照
            case R.id.yingyezhizhao:
                startActivityForResult(intent, 100);
                break;
            //身份证正面
            case R.id.shenfenzhengzhengmian:
                startActivityForResult(intent, 200);
                break;
            //身份证反面
            case R.id.shenfenzhengfanmian:
                startActivityForResult(intent, 300);
                break;
        }
    }

}
