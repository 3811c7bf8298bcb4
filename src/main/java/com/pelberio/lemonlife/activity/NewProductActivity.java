/*
 * Creates or edits a store product, using one screen that gathers text fields, a category, a
 * brand, a cover picture, up to nine album pictures and two rich-text bodies. When the launching
 * intent carries a "data" product, init() fills the form from it and the product is updated;
 * otherwise a new one is added. Each picker and editor is launched with startActivityForResult,
 * and onActivityResult routes the result by request code and result code. Saving validates in
 * checkPublish(), uploads the cover, then runs UploadTask for the album. When every album entry
 * has a server path, publish() sends the product, then its article, and moves on to ModelActivity.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.standard.CategoryAdapter;
import com.pelberio.lemonlife.activity.standard.ModelActivity;
import com.pelberio.lemonlife.adapter.ClassifyNameAdapter;
import com.pelberio.lemonlife.adapter.MyTabAdapter;
import com.pelberio.lemonlife.adapter.PublishAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.AddBean;
import com.pelberio.lemonlife.bean.BrandModel;
import com.pelberio.lemonlife.bean.ClassifyBean;
import com.pelberio.lemonlife.bean.ProductAddEntity;
import com.pelberio.lemonlife.bean.ProductDetailsEntity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.DisplayUtils;
import com.pelberio.lemonlife.util.GlideRoundTransform;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.NoScrollGridView;
import com.pelberio.lemonlife.widget.verticaltablayout.TabView;
import com.pelberio.lemonlife.widget.verticaltablayout.VerticalTabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.zyyoona7.lib.EasyPopup;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewProductActivity extends BaseActivity {

    private VerticalTabLayout tablayout;
    private MyTabAdapter tabAdapter;
    private PublishAdapter mAdapter;
    private ImagePicker mImagePicker;

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.number)
    EditText mNumber;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.grid_view)
    NoScrollGridView mGridView;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.inventory)
    EditText mInventory;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.cost_price)
    EditText mCostPrice;
    @BindView(R.id.integral)
    EditText mIntegral;
    @BindView(R.id.brand)
    TextView mBrand;

    /**
     * Album entries backing the grid. While fewer than nine pictures are held, index 0 is an
     * ImageItem with a null path that acts as the add button, and the pictures follow it.
     */
    private List<ImageItem> mList = new ArrayList<>();
    /**
     * One slot for the add item plus nine pictures. The list shrinks back to nine entries when it
     * would reach this size.
     */
    private int mLimit = 10;
    private EasyPopup mCategoryPop;
    private EasyPopup mBrandPop;

    //详情
    private String details = "";
    /**
     * Article rich text, sent separately from the product by addProductArticle after the product
     * is saved.
     */
    private String article = "";
    private List<ClassifyBean.DataBean> listData;
    /**
     * Leaf category chosen in the category popup, or taken from mBean in edit mode. checkPublish()
     * refuses to save without it, and it also filters the brand list.
     */
    private String categoryId;
    /**
     * Set only from the category popup, so in edit mode it stays null until a category is picked
     * again.
     */
    private String categoryFirstId;
    /**
     * Cover picture path. It is a local file path after picking and a server path once uploaded or
     * loaded from mBean; the "/upload" substring check tells the two apart.
     */
    private String mSinglePath;
    /**
     * Product passed in the "data" extra. It is non-null only in edit mode, and publish() uses its
     * id so the request updates instead of adds.
     */
    private ProductEntity.DataBean.ResultListBean mBean;
    private ClassifyNameAdapter mListAdapter;
    private String brandId;
    /**
     * Comma-joined album paths sent as the photo album. UploadTask rebuilds it from the grid
     * entries before each publish.
     */
    private String mImage;
    private List<String> mBrandList = new ArrayList<>();
    private List<BrandModel.DataBean.ResultListBean> mBrands;
    /**
     * Count of album entries resolved so far, compared against the entry count to decide when
     * publish() may run.
     */
    private int mPictureNum = 0;
    /**
     * Index of the selected top-level category tab, so that a child row click can find its parent
     * in listData.
     */
    private int parentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_product;
    }

    /**
     * Album upload step of saving, started only from the save button after the cover path is
     * resolved. Its work is done in uploadImages, which ends by calling publish().
     */
    @SuppressLint("StaticFieldLeak")
    private class UploadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // The single argument is the comma-joined list of album paths built in onViewClicked.
            return uploadImages((String) objects[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is always null, since uploadImages returns null; the real completion
            // happens in the upload callbacks.
            finishPostExecute((Void) o);
        }

        /**
         * Rebuilds mImage and mPictureNum from scratch. mPictureNum counts finished entries, local or
         * remote, and publish() runs only when the count reaches the list size. Uploads finish
         * asynchronously, so mImage follows completion order, not selection order.
         */
        protected Void uploadImages(String... strings) {
            List<String> list = Arrays.asList(StringUtils.convertStrToArrayByComma(strings[0]));
            mImage = "";
            mPictureNum = 0;
            for (final String s : list) {
                // A path containing "/upload" or "/admin/upload" is treated as already stored on
                // the server and is kept as is; any other path is a local file that is compressed
                // and uploaded first.
                if (!s.contains("/upload") && !s.contains("/admin/upload")) {
                    File file = CompressHelper.getDefault(App.getContext()).compressToFile(new File(s));
                    new HttpRequest().uploadFile(NewProductActivity.this, file, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onFailure(String message) {
                            // A failed upload only closes the progress dialog. The count then
                            // never reaches the list size, so publish() is not called for this
                            // save attempt.
                            AlertUtils.dismissDialog();
                        }

                        @Override
                        public void onSuccessful(String result) {
                            String imagePath = GsonUtils.getInstance().getString(result);
                            mImage = mImage + imagePath + ",";
                            mPictureNum++;
                            if (mPictureNum == list.size()) {
                                // Strips the trailing comma, so "a,b," becomes "a,b". The count is
                                // reset so a later save starts from zero.
                                mImage = mImage.substring(0, mImage.length() - 1);
                                mPictureNum = 0;
                                publish();
                            }
                        }
                    });
                }else {
                    // Server paths are counted synchronously inside the loop. If every entry is a
                    // server path, publish() therefore runs here, on the doInBackground thread,
                    // before the method returns.
                    mImage = mImage + s + ",";
                    mPictureNum++;
                    if (mPictureNum == list.size()) {
                        mImage = mImage.substring(0, mImage.length() - 1);
                        mPictureNum = 0;
                        publish();
                    }
                }
            }
            return null;
        }

        /**
         * Only forwards to AsyncTask's own onPostExecute; no view is updated here.
         */
        protected void finishPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAdapter = new PublishAdapter(this);
        mGridView.setAdapter(mAdapter);
        // The "data" extra switches the screen into edit mode.
        mBean = (ProductEntity.DataBean.ResultListBean) getIntent().getSerializableExtra("data");
        if (mBean != null) {
            init();
        } else {
            // A new product starts with just the add-button entry.
            mList.add(new ImageItem());
        }
        mAdapter.setList(mList);
        //点击删除按钮回调
        mAdapter.setDeleteListener(new PublishAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                // After a picture is removed, the add entry is restored at index 0 if the list had
                // been full, because a full list starts with a picture instead of the null-path
                // item.
                mList.remove(position);
                if (mList.get(0).path != null) {
                    mList.add(0, new ImageItem());
                }
                mAdapter.setList(mList);
            }
        });

    }

    private void init() {
        // The details request answers asynchronously. Its article therefore overwrites the value
        // set from mBean further down once it arrives.
        AlertUtils.showProgressDialog(this);
        new HttpRequest().getProductDetails(this, mBean.getId(), null, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                AlertUtils.dismissDialog();
                ProductDetailsEntity bean = (ProductDetailsEntity) result;
                article = bean.getData().getArticleDetail();
            }

            @Override
            public void onFailure(String message) {
                AlertUtils.dismissDialog();
            }
        }, ProductDetailsEntity.class);
        mName.setText(mBean.getName());
        Glide.with(NewProductActivity.this).load(mBean.getProductImage()).transform(new CenterCrop(this)
                , new GlideRoundTransform(this)).crossFade().into(mIv1);
        mType.setText(mBean.getFirstCategoryWapName() + "->" + mBean.getCategoryName());
        if (mBean.getBrandName() != null) {
            mBrand.setText(mBean.getBrandName());
        }
        mNumber.setText(mBean.getProductNo());
        mInventory.setText(mBean.getInventory() + "");
        mIntro.setText(mBean.getIntro());
        double originalPrice = mBean.getPrice();
        double costPrice = mBean.getCostPrice();
        // Prices are stored in cents. For example, a stored price of 1250 is shown as "12.50", and
        // 5 is shown as "0.05".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        mPrice.setText(decimalFormat.format(originalPrice / 100) + "");
        mCostPrice.setText(decimalFormat.format(costPrice / 100) + "");
        // A missing integral is shown as "0", so the field passes the non-empty check in
        // checkPublish().
        mIntegral.setText(mBean.getIntegral() == null ? "0" : mBean.getIntegral());
        details = mBean.getDetail();
        article = mBean.getArticleDetail();
        if (mBean.getPhotoAlbum() != null) {
            // Rebuilds the album entries from the stored comma list. The add entry goes in front
            // only when fewer than nine pictures exist, matching the layout kept by
            // onActivityResult.
            List<String> list = Arrays.asList(StringUtils.convertStrToArrayByComma(mBean.getPhotoAlbum()));
            for (String s : list) {
                ImageItem item = new ImageItem();
                item.path = s;
                mList.add(item);
            }
            if (list.size() != mLimit - 1) {
                mList.add(0, new ImageItem());
            }
        } else {
            mList.add(new ImageItem());
        }
        mIntro.setText(mBean.getIntro());
        categoryId = mBean.getCategoryId();
        if (mBean.getBrandId() != null) {
            brandId = mBean.getBrandId();
        }
        // The cover and album keep their server paths, so saving without picking new pictures
        // uploads nothing and reuses them.
        mSinglePath = mBean.getProductImage();
        // The album is seeded from the stored product, but UploadTask rebuilds it from mList
        // whenever a save runs.
        mImage = mBean.getPhotoAlbum();
    }

    /**
     * ImagePicker is a shared instance, so its mode must be set again right before each launch.
     * This multi-select setup is used for the album with request code 200.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setMultiMode(true);
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Single-select setup for the cover with request code 100. It is identical to
     * initImagePicker() except that multi mode is off.
     */
    private void initImagePickerSingle() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setMultiMode(false);
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 200 serves both the album picker and the details editor. The picker's
            // RESULT_CODE_ITEMS result code is what tells them apart.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (requestCode == 200) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // New pictures go in after the add entry at index 0. When the list reaches ten
                    // entries, meaning nine pictures, the add entry is dropped.
                    mList.addAll(1, images);
                    if (mList.size() == mLimit) {
                        mList.remove(0);
                    }
                    mAdapter.setList(mList);
                } else if (requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Only the first item is used, since the picker was set to single mode for the
                    // cover.
                    mSinglePath = images.get(0).path;
                    Glide.with(this).load(mSinglePath).transform(new CenterCrop(this)
                            , new GlideRoundTransform(this)).crossFade().into(mIv1);
                }
            } else if (requestCode == 200) {
                // Returned text from RichTextActivity opened by the details row.
                details = data.getStringExtra("return");
            } else if (requestCode == 300) {
                article = data.getStringExtra("return");
            } else {
                // Any other code with data, in practice 400 from IntroActivity, is taken as the
                // new intro text.
                mIntro.setText(data.getStringExtra("return"));
            }
        }
    }

    @OnItemClick(R.id.grid_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 opens the picker; taps on other cells do nothing here.
        if (position == 0) {
            initImagePicker();
            if (mList.size() >= mLimit) {
                Toast.makeText(this, "最多可以选择9张", Toast.LENGTH_SHORT).show();
            } else {
                // Allows as many pictures as free slots remain. For example, the add entry plus
                // three pictures gives a size of 4, so 10 - 4 = 6 more can be picked.
                mImagePicker.setSelectLimit(mLimit - mList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 200);
            }
        }
    }

    @OnClick({R.id.store_product_return, R.id.type, R.id.btn, R.id.brand, R.id.details, R.id.iv1, R.id.intro, R.id.article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_product_return:
                finish();
                break;
            case R.id.type:
                // The category popup is rebuilt with the first tab selected, so the parent index
                // is reset to match it.
                parentPosition = 0;
                initCategoryPopup(view);
                break;
            case R.id.brand:
                initBrandPopup(view);
                break;
            case R.id.btn:
                if (!checkPublish()) return;
                AlertUtils.showProgressDialog(this);
                // The cover must reach a server path before the album upload starts, because
                // publish() reads mSinglePath. A local cover is therefore uploaded first, and
                // UploadTask starts from its callback.
                if (!mSinglePath.contains("/upload") && ! mSinglePath.contains("/admin/upload")) {
                    File file = new File(this.mSinglePath);
                    file = CompressHelper.getDefault(App.getContext()).compressToFile(file);
                    new HttpRequest().uploadFile(this, file, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onSuccessful(String result) {
                            mSinglePath = GsonUtils.getInstance().getString(result);
                            String albumPaths = "";
                            for (ImageItem item : mList) {
                                if (item.path != null) {
                                    albumPaths = albumPaths + item.path + ",";
                                }
                            }
                            // Drops the trailing comma before handing the list to UploadTask.
                            // checkPublish() ensures at least one picture exists, so the string is
                            // not empty here.
                            albumPaths = albumPaths.substring(0, albumPaths.length() - 1);
                            new UploadTask().execute(albumPaths);
                        }

                        @Override
                        public void onFailure(String message) {
                            AlertUtils.dismissDialog();
                        }
                    });
                } else {
                    String albumPaths = "";
                    for (ImageItem item : mList) {
                        if (item.path != null) {
                            albumPaths = albumPaths + item.path + ",";
                        }
                    }
                    // With the cover already on the server, the album step starts at once.
                    new UploadTask().execute(albumPaths);
                }
                break;
            case R.id.iv1:
                initImagePickerSingle();
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.details:
                Intent intent = new Intent(this, RichTextActivity.class);
                intent.putExtra("text", details);
                // Shares request code 200 with the album picker; onActivityResult separates them
                // by result code.
                startActivityForResult(intent, 200);
                break;
            case R.id.article:
                Intent intent2 = new Intent(this, RichTextActivity.class);
                intent2.putExtra("text", article);
                // Request code 300 routes the returned text into article.
                startActivityForResult(intent2, 300);
                break;
            case R.id.intro:
                Intent intent3 = new Intent(this, IntroActivity.class);
                intent3.putExtra("text", mIntro.getText().toString());
                // Request code 400 falls through to the final branch of onActivityResult, which
                // sets the intro.
                startActivityForResult(intent3, 400);
                break;
        }
    }

    private void publish() {
        // A null id makes the request add a new product, while mBean's id updates the existing
        // one.
        String modelId = mBean == null ? null : mBean.getId();
        final String name = mName.getText().toString();
        String number = mNumber.getText().toString();
        String intro = mIntro.getText().toString();
        // Inventory and the prices were checked only for being non-empty, not for format, before
        // they are parsed here.
        int inventory = Integer.parseInt(mInventory.getText().toString());
        // Converts the entered amount to cents without binary rounding during the shift. For
        // example, "12.5" becomes 1250.0 and is sent as 1250 by the int cast below.
        double price = new BigDecimal(mPrice.getText().toString()).movePointRight(2).doubleValue();
        double costPrice = new BigDecimal(mCostPrice.getText().toString()).movePointRight(2).doubleValue();
        String integral = mIntegral.getText().toString();
        ProductAddEntity entity = new ProductAddEntity();
        entity.setBrandId(brandId);
        entity.setCategoryId(categoryId);
        entity.setCategoryFirstId(categoryFirstId);
        entity.setDetails(details);
        entity.setId(modelId);
        entity.setInventory(inventory);
        entity.setPrice((int) price);
        entity.setIntegral(integral);
        entity.setCostPrice((int) costPrice);
        entity.setIntro(intro);
        entity.setPhotoAlbum(mImage);
        entity.setProductImage(mSinglePath);
        entity.setProductNo(number);
        entity.setName(name);
        entity.setStoreId(App.getGlobalStoreInfo().getId());
        new HttpRequest().addProduct(this, entity, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                final AddBean bean = (AddBean) result;
                // A response without data counts as a failed save, even though the request itself
                // succeeded.
                if (bean.getData() == null) {
                    AlertUtils.dismissDialog();
                    showToast("保存失败");
                    return;
                }
                // The article is stored under the id the server returned for the product. This
                // works the same for a new product and for an edited one.
                new HttpRequest().addProductArticle(NewProductActivity.this, bean.getData().getId(), article, name, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onFailure(String message) {
                        AlertUtils.dismissDialog();
                    }

                    @Override
                    public void onSuccessful(String result) {
                        AlertUtils.dismissDialog();
                        // The next screen receives the product id. In edit mode it also gets the
                        // existing model id and name, with empty strings for null values, plus a
                        // modify flag.
                        Intent intent = new Intent(NewProductActivity.this, ModelActivity.class);
                        intent.putExtra("id", bean.getData().getId());
                        if (mBean != null) {
                            intent.putExtra("modelId", mBean.getModelId() == null ? "" : mBean.getModelId());
                            intent.putExtra("modelName", mBean.getModelName() == null ? "" : mBean.getModelName());
                            intent.putExtra("modify", true);
                        } else {
                            intent.putExtra("modelId", "");
                            intent.putExtra("modelName", "");
                            intent.putExtra("modify", false);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                AlertUtils.dismissDialog();
                showToast(message);
            }
        }, AddBean.class);
    }

    private boolean checkPublish() {
        // Checks run in this order, so only the first missing field is reported. The last entry of
        // mList is a picture unless the list holds only the add item.
        if (categoryId == null || categoryId.isEmpty()) {
            Toast.makeText(this, "请选择商品类型", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mName.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写名称", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mNumber.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写货号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mIntro.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写简介", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mInventory.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写库存", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mPrice.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写价格", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mCostPrice.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写成本价", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mIntegral.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写赠送积分", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mSinglePath == null || mSinglePath.isEmpty()) {
            Toast.makeText(this, "请选择封面图片", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mList.get(mList.size() - 1).path == null) {
            Toast.makeText(this, "请选择详情图片", Toast.LENGTH_SHORT).show();
            return false;
        } else if (details.isEmpty()) {
            Toast.makeText(this, "请编辑商品详情", Toast.LENGTH_SHORT).show();
            return false;
        } else if (article.isEmpty()) {
            Toast.makeText(this, "请编辑文章详情", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initCategoryPopup(View view) {
        // A new popup and adapters are built on each opening. Nothing is shown until the category
        // request succeeds.
        mCategoryPop = new EasyPopup(this)
                .setContentView(R.layout.layout_classify_list)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0f)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(200))
                .setHeight(DisplayUtils.dip2px(250))
                .createPopup();
        tablayout = (VerticalTabLayout) mCategoryPop.getView(R.id.tablayout);
        mListAdapter = new ClassifyNameAdapter(this);
        ListView listView = (ListView) mCategoryPop.getView(R.id.classify_grid_view);
        listView.setAdapter(mListAdapter);
        // On failure nothing happens, and the popup is never shown.
        new HttpRequest().getClassify(NewProductActivity.this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                AlertUtils.dismissDialog();
                ClassifyBean bean = (ClassifyBean) result;
                if (bean.getData() != null) {
                    listData = bean.getData();
                    tabAdapter = new MyTabAdapter(listData, NewProductActivity.this);
                    tablayout.setTabAdapter(tabAdapter);
                    // The popup opens on the first top-level category, which matches
                    // parentPosition being reset to 0 before this method runs.
                    mListAdapter.setList(listData.get(0).getChildlist());
                    mCategoryPop.showAtAnchorView(view, 2, 2, 0, -1);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        }, ClassifyBean.class);
        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                parentPosition = position;
                // Swaps the child list to the tapped parent. The index is kept so that row clicks
                // resolve against that parent.
                mListAdapter.setList(listData.get(position).getChildlist());
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The label joins the parent and child names with "->", the same format init() uses
            // for mType.
            mType.setText(listData.get(parentPosition).getWapName()+"->"+listData.get(parentPosition).getChildlist().get(position).getWapName());
            categoryFirstId = listData.get(parentPosition).getChildlist().get(position).getCategoryFirstId();
            categoryId = listData.get(parentPosition).getChildlist().get(position).getId();
            mCategoryPop.dismiss();
        });
    }

    private void initBrandPopup(View view) {
        // The list is recreated on each open so brand names don't pile up across openings. Row
        // positions stay aligned with mBrands for the id lookup.
        mBrandList = new ArrayList<>();
        // Brand names are requested for the current categoryId, so the offered brands follow the
        // category picked earlier.
        CategoryAdapter brandAdapter = new CategoryAdapter(this);
        mBrandPop = new EasyPopup(this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0f)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(150))
                .setHeight(DisplayUtils.dip2px(250))
                .createPopup();
        ListView listView = (ListView) mBrandPop.getView(R.id.circle_comment_list_view);
        listView.setAdapter(brandAdapter);
        new HttpRequest().getBrandList(NewProductActivity.this, categoryId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                BrandModel bean = (BrandModel) result;
                // A response with no brands shows a toast, and the popup is not shown.
                if (bean.getData() == null || bean.getData().getResultList() == null) {
                    Toast.makeText(NewProductActivity.this, "该分类下暂无品牌", Toast.LENGTH_SHORT).show();
                    return;
                }
                mBrands = bean.getData().getResultList();
                for (BrandModel.DataBean.ResultListBean resultListBean : mBrands) {
                    mBrandList.add(resultListBean.getName());
                }
                brandAdapter.setList(mBrandList);
                // The popup is shown only after the names are loaded, so row clicks always have
                // mBrands filled.
                mBrandPop.showAtAnchorView(view, 2, 2, 0, -1);
            }

            @Override
            public void onFailure(String message) {
            }
        }, BrandModel.class);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            mBrand.setText(mBrandList.get(position));
            // The row position indexes mBrands because mBrandList was filled from mBrands in the same
            // order.
            brandId = mBrands.get(position).getId();
            mBrandPop.dismiss();
        });
    }
}
