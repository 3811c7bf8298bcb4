/*
 * Collects one comment per product of an order and sends them all in a single request. initData
 * builds an Evaluation for each product from the order detail, with an "Add" placeholder in its
 * photo list. onActivityResult replaces the placeholder with the picked image paths. Submitting
 * uploads each evaluation's photos one at a time and posts a message to handler as each evaluation
 * finishes. Once completedCount equals the number of evaluations, handler builds the JSON array
 * and sends it.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.EvaluationAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Evaluation;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.util.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：评价
 */
public class EvaluationActivity extends BaseActivity {

    private ImagePicker imagePicker;
    private ListView mListView;
    private EvaluationAdapter adapter;
    private String orderId;
    private String userId;
    /**
     * Taken from the adapter on each submit. handler and uploadPhoto both read it.
     */
    private List<Evaluation> evaluations;
    /**
     * The number of evaluations whose photos are finished. It is reset to zero on each submit.
     */
    private int completedCount;

    /**
     * The default constructor binds this handler to the looper of the thread that creates the
     * activity, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message sent here has what = 1. With three evaluations, for example, the third
            // message brings the count to 3 and triggers the request.
            completedCount += msg.what;
            if (completedCount == evaluations.size()){
                String url = App.getUrl() + "order/addproductcomment.json?userId=" + userId + "&orderId=" + orderId;
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (Evaluation evaluation : evaluations) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("content", evaluation.getContent());
                        // getPaths() holds the comma-joined upload results set in uploadPhoto, not
                        // local file paths.
                        jsonObject.put("photoAlbum", evaluation.getPaths());
                        // The boolean is sent as the string "Y" or "N".
                        if (evaluation.isAnonymous()) {
                            jsonObject.put("isAnonymous", "Y");
                        } else {
                            jsonObject.put("isAnonymous", "N");
                        }
                        jsonObject.put("productId", evaluation.getProductId());
                        jsonArray.put(jsonObject);
                    }
                    // Uri.encode percent-encodes the JSON so that its quotes, braces and commas
                    // survive inside the query string.
                    url += "&params=" + Uri.encode(jsonArray.toString());
                    InterfaceManager.getInstance(EvaluationActivity.this).addProductComment(url, new ResultData<String>() {
                        @Override
                        public void setData(String s) {
                            showToast(s);
                            // A transport failure hands "提交失败": the comments stay to be sent again.
                            if ("提交成功".equals(s)) finish();
                            hideLoading();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Sets up the shared ImagePicker: camera allowed, at most 6 images, each cropped to a 162 by
     * 162 rectangle.
     */
    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(6);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(162);                       //裁剪框的宽度
        imagePicker.setFocusHeight(162);                      //裁剪框的高度
        imagePicker.setOutPutX(162);                         //保存文件的宽度
        imagePicker.setOutPutY(162);                         //保存文件的高度
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        super.initView();
        initImagePicker();
        mListView = (ListView) findViewById(R.id.listview);
        adapter = new EvaluationAdapter(this,imagePicker);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = App.getGlobalUserInfo().getId();
        orderId = getIntent().getStringExtra("orderId");
        InterfaceManager.getInstance(this).orderDetail(orderId, userId, new ResultData<Order>() {
            @Override
            public void setData(Order order) {
                List<Evaluation> evs = new ArrayList<>();
                // Each product gets an empty draft: content null, not anonymous, and a photo list
                // holding only "Add".
                for (Product product : order.getProducts()) {
                    Evaluation e = new Evaluation();
                    e.setProductId(product.getId());
                    e.setProductName(product.getName());
                    e.setProductImage(product.getProductImage());
                    e.setAnonymous(false);
                    e.setContent(null);
                    List<String> list = new ArrayList<>();
                    list.add("Add");
                    e.setPhotoAlbum(list);
                    evs.add(e);
                }
                adapter.setEvs(evs);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 1 and non-null data are merged. Any other picker
        // result shows a "no data" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // getEvPos picks the evaluation whose picker was opened, and its photo list is
                // edited in place.
                List<String> evImagePaths = adapter.getEvs().get(adapter.getEvPos()).getPhotoAlbum();
                Iterator<String> it = evImagePaths.iterator();
                // The iterator removes every "Add" entry. The picked paths are then appended after
                // any photos already there.
                while (it.hasNext()) {
                    String temp = it.next();
                    if (temp.equals("Add")) {
                        it.remove();
                    }
                }
                for (ImageItem imageItem : images) {
                    evImagePaths.add(imageItem.path);
                }
                adapter.setEvImagePaths(evImagePaths);
            } else {
                Toast.makeText(EvaluationActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                showLoading("提交中...");
                evaluations = adapter.getEvs();
                // Resetting the count lets a repeated submit start from zero.
                completedCount = 0;
                for (int i = 0; i < evaluations.size(); i++) {
                    final int evPos = i;
                    final List<String> paths = evaluations.get(i).getPhotoAlbum();
                    // remove(Object) drops only the first "Add". A list that held only ["Add"]
                    // becomes empty and counts as done at once.
                    paths.remove("Add");
                    if (paths.size()!=0){
                        final StringBuilder builder = new StringBuilder();
                        String path = paths.get(0);
                        // Starts the upload chain at index 0. builder gathers the server results
                        // for this evaluation.
                        uploadPhoto(path, 0, paths, evPos, builder);
                    }else {
                        handler.sendEmptyMessage(1);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(final String path, final int pos, final List<String> paths, final int evPos, final StringBuilder builder) {
        // Uploads paths[pos], then calls itself with pos+1, so one evaluation's photos go up
        // strictly one after another.
        InterfaceManager.getInstance(this).uploadIndex(path, new ResultData<String>() {
            @Override
            public void setData(String s) {
                // An empty result ends the chain. This evaluation never messages handler, so the
                // count cannot reach the total and the comments are not sent for this submit.
                if (StringUtils.IsEmpty(s)) {
                    ToastUtils.showShort(EvaluationActivity.this, "图片上传失败");
                    hideLoading();
                    return;
                }
                // Every result gets a leading comma, and the first comma is removed at the end.
                // Results a and b, for example, give ",a,b" and then "a,b".
                builder.append(",").append(s);
                int index = pos + 1;
                // When index equals the list size, the last photo is done. This evaluation's
                // upload results are stored and counted once through handler.
                if (index == paths.size()) {
                    builder.deleteCharAt(0);
                    evaluations.get(evPos).setPaths(builder.toString());
                    handler.sendEmptyMessage(1);
                } else {
                    uploadPhoto(paths.get(index), index, paths, evPos, builder);
                }
            }
        });
    }
}
