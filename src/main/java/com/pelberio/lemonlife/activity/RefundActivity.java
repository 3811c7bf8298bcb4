/*
 * Lets the user request a refund for one order. It loads the order's products into a list, keeps a
 * grid of chosen photo paths, and on submit checks the form and sends a refund request. While
 * editing, the photo list ends in an "Add" placeholder: picker results go in before it, and a
 * delete removes an entry by position. On submit the placeholder is removed and each photo is
 * uploaded one at a time. Only after the last upload does the refund request go out, with the
 * uploaded results joined by commas; with no photos it is sent at once.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.RefundPicAdapter;
import com.pelberio.lemonlife.adapter.RefundProductAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.customlayoutmanager.FullyLinearLayoutManager;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.util.ToastUtils;
import com.pelberio.lemonlife.widget.MyGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RefundActivity extends BaseActivity{

    private EditText mRefundAmount;
    private EditText mRefundsIntro;
    private TextView mRefundType, mRefundReson;
    private String orderId, userId;
    private MyGridView gridView;
    /**
     * Shared by the grid adapter, the picker result handler and the submit chain; it holds the
     * real image paths followed by one "Add" entry.
     */
    private List<String> photoPaths;
    private RefundPicAdapter photoAdapter;

    //当前订单的商品
    private RefundProductAdapter adapter;
    private RecyclerView recyclerView;

    private ImagePicker imagePicker;

    /**
     * Sets up the picker for this screen: up to 4 images, a camera button, and a rectangular 162
     * by 162 pixel crop and output.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(4);//设置图片数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(162);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(162);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(162);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(162);                         //保存文件的高度。单位像素
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunds;
    }

    @Override
    protected void initView() {
        super.initView();
        initImagePicker();
        mRefundType = (TextView) findViewById(R.id.refund_type);
        mRefundReson = (TextView) findViewById(R.id.refund_reson);
        mRefundAmount = (EditText) findViewById(R.id.refund_amount);
        mRefundsIntro = (EditText) findViewById(R.id.refunds_intro);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RefundProductAdapter(this);
        recyclerView.setAdapter(adapter);

        gridView = (MyGridView) findViewById(R.id.pic_gridView);
        photoAdapter = new RefundPicAdapter(this);
        gridView.setAdapter(photoAdapter);
        photoPaths = new ArrayList<>();
        // The "Add" entry is the placeholder that the grid shows as its add button, and it counts
        // toward the list size used by the limit check below.
        photoPaths.add("Add");
        photoAdapter.setPaths(photoPaths);
        photoAdapter.setPhotoClickListener(new RefundPicAdapter.OnPhotoClickListener() {
            @Override
            public void addPhoto(List<String> paths) {
                // The size includes the placeholder, so 4 photos plus "Add" gives 5 and is
                // rejected, which matches the four-image message.
                if (paths.size() < 5) {
                    photoPaths = paths;
                    // Remaining slots: 2 photos plus "Add" is 3 entries, so the limit becomes 5 -
                    // 3 = 2 and the total can reach 4.
                    imagePicker.setSelectLimit(5 - paths.size());
                    Intent intent = new Intent(RefundActivity.this, ImageGridActivity.class);
                    // Request code 1 is the one onActivityResult accepts.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showShort(RefundActivity.this, "图片数量不能超过4张");
                }
            }

            @Override
            public void deletePhoto(List<String> paths, int position) {
                // Removes by index from the list the adapter passed in, then hands that list back
                // so the grid redraws.
                paths.remove(position);
                photoAdapter.setPaths(paths);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderId");
        userId = App.getGlobalUserInfo().getId();
        // Products arrive asynchronously, so the product list stays empty until setData runs.
        InterfaceManager.getInstance(this).orderDetail(orderId, userId, new ResultData<Order>() {
            @Override
            public void setData(Order order) {
                List<Product> products = order.getProducts();
                adapter.setProducts(products);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image picker are handled; other result codes are ignored with no
        // message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() != 0) {
                    // Strips every "Add" entry so that new paths go before the single placeholder
                    // appended afterward. Example: [a, Add] with picks b and c becomes [a, b, c,
                    // Add].
                    for (Iterator<String> iterator = photoPaths.iterator(); iterator.hasNext(); ) {
                        String path = iterator.next();
                        if (path.equals("Add")) {
                            iterator.remove();
                        }
                    }
                    for (ImageItem item : images) {
                        photoPaths.add(item.path);
                    }
                    photoPaths.add("Add");
                }
                // Runs even when nothing was picked, which just redraws the unchanged list.
                photoAdapter.setPaths(photoPaths);
                photoAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        String type = mRefundType.getText().toString();
        if (StringUtils.IsEmpty(type)) {
            ToastUtils.showShort(this, "退款类型不能为空");
            return;
        }
        String reason = mRefundReson.getText().toString();
        if (StringUtils.IsEmpty(reason)) {
            ToastUtils.showShort(this, "退款原因不能为空");
            return;
        }
        String amount = mRefundAmount.getText().toString();
        if (StringUtils.IsEmpty(amount)) {
            ToastUtils.showShort(this, "金额不能为空");
            return;
        }
        String intro = mRefundsIntro.getText().toString();
        StringBuilder urlBuilder = new StringBuilder();
        // The free-text fields are URI-encoded; amount, orderId and userId are appended as they
        // are.
        urlBuilder.append(App.getUrl() + "order/refunds.json" + "?amount=" + amount + "&intro=" + Uri.encode(intro)
                + "&reason=" + Uri.encode(reason) + "&type=" + Uri.encode(type) + "&orderId=" + orderId + "&userId=" + userId);
        // List.remove(Object) drops the first "Add" entry, so only real paths are counted and
        // uploaded.
        photoPaths.remove("Add");
        if (photoPaths.size() != 0 ) {
            String firstPath = photoPaths.get(0);
            // The finished base URL is copied out before the builder is cleared and reused to
            // collect the uploaded image results.
            String url = urlBuilder.toString();
            urlBuilder.setLength(0);
            uploadPhoto(firstPath, 0, url, urlBuilder);
        } else {
            refunds(urlBuilder.toString());
        }
    }

    private void refunds(String url) {
        InterfaceManager.getInstance(this).refunds(url, result -> {
            showToast(result);
        });
    }

    /**
     * Uploads photoPaths[index] and appends the returned value to urlBuilder. It then calls itself
     * for the next index from inside the callback, so uploads run strictly one after another.
     */
    public void uploadPhoto(String path, int index, String url, StringBuilder urlBuilder) {
        InterfaceManager.getInstance(this).uploadIndex(path, result -> {
            if (StringUtils.IsEmpty(result)) {
                ToastUtils.showShort(this, "图片上传失败");
            }
            // Each result gets a leading comma, so results "x" and "y" leave the builder holding
            // ",x,y".
            urlBuilder.append("," + result);
            // 逐张上传，全部上传完后提交退款
            if (index != photoPaths.size() - 1) {
                uploadPhoto(photoPaths.get(index + 1), index + 1, url, urlBuilder);
            } else {
                // deleteCharAt(0) drops the leading comma, turning ",x,y" into "x,y" for the
                // imagePath parameter.
                refunds(url + "&imagePath=" + urlBuilder.deleteCharAt(0).toString());
            }
        });
    }
}
