/*
 * Edits rich text: it loads HTML passed in the "text" extra into a RichEditText, lets the user
 * toggle styles on the selection, and inserts uploaded images. An image is picked with the
 * single-selection picker, compressed and uploaded. The returned address is then inserted at the
 * width of the editor's content area. Saving returns the editor's HTML in the "return" extra with
 * result code 200.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.GlideImageLoader;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.widget.rich.RichEditText;
import com.pelberio.lemonlife.widget.rich.img.GlideImageGeter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;

public class RichTextActivity extends BaseActivity {

    @BindView(R.id.rich_text)
    RichEditText richEditText;

    private static final int REQUEST_CODE_GET_CONTENT = 666;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 444;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    /**
     * Request code 100 is the only one onActivityResult acts on.
     */
    public void insertImg(View view) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode != WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                if (requestCode == 100) {
                    // Multi mode is off, so the first item is the one picked image.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    String path = images.get(0).path;
                    File file = new File(path);
                    // The compressed copy, not the picked file, is what gets uploaded.
                    File newFile = CompressHelper.getDefault(App.getContext()).compressToFile(file);
                    HttpRequest httpRequest = new HttpRequest();
                    httpRequest.uploadFile(this, newFile, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onFailure(String msg) {
                            AlertUtils.dismissDialog();
                        }

                        @Override
                        public void onSuccessful(String result) {
                            // GsonUtils pulls the image address out of the response, and it is
                            // then parsed as a Uri for the editor.
                            String resultData = GsonUtils.getInstance().getString(result);
                            // Uses the width inside the padding: a 1080 pixel measured width minus
                            // 32 and 32 of padding gives 1016 pixels.
                            int width = richEditText.getMeasuredWidth() - richEditText.getPaddingLeft() - richEditText.getPaddingRight();
                            richEditText.image(Uri.parse(resultData), width);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String text;
        // A missing extra becomes an empty string, so Html.fromHtml always receives text.
        if (getIntent().getStringExtra("text") == null) {
            text = "";
        } else {
            text = getIntent().getStringExtra("text");
        }
        // GlideImageGeter resolves img tags in the loaded HTML; the picker is set up only after
        // the text is set.
        richEditText.setText(Html.fromHtml(text, new GlideImageGeter(this, richEditText), null));
        initImagePickerSingle();
    }

    @OnClick(R.id.activity_new_product_return_iv)
    public void onViewClicked() {
        finish();
    }

    private void initImagePickerSingle() {
        // ImagePicker.getInstance returns the shared picker, so these settings replace any set
        // elsewhere: single selection, an 800 pixel crop box and a 1000 pixel saved output.
        ImagePicker imagePickerSingle = ImagePicker.getInstance();
        imagePickerSingle.setMultiMode(false);
        imagePickerSingle.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePickerSingle.setShowCamera(true);                      //显示拍照按钮
        imagePickerSingle.setCrop(true);                           //允许裁剪（单选才有效）
        imagePickerSingle.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePickerSingle.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePickerSingle.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePickerSingle.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePickerSingle.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePickerSingle.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.activity_new_product_return_iv, R.id.activity_new_product_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_new_product_return_iv:
                finish();
                break;
            case R.id.activity_new_product_save:
                Intent intent = new Intent();
                intent.putExtra("return", richEditText.toHtml());
                // 200 is the result code the caller receives along with the HTML.
                setResult(200, intent);
                finish();
                break;
        }
    }

    // 格式代码：1 粗体，2 斜体，3 下划线，4 删除线，5 列表，6 引用
    public void setBold(View view) {
        // Passing the negation of contains makes each button a toggle: bold is removed when
        // present at the selection and applied otherwise. The methods below follow the same
        // pattern with their own codes.
        richEditText.bold(!richEditText.contains(1));
    }

    public void setItalic(View view) {
        richEditText.italic(!richEditText.contains(2));
    }

    public void setUnderline(View view) {
        richEditText.underline(!richEditText.contains(3));
    }

    public void setStrikethrough(View view) {
        richEditText.strikethrough(!richEditText.contains(4));
    }

    public void setBullet(View view) {
        richEditText.bullet(!richEditText.contains(5));
    }

    public void setQuote(View view) {
        richEditText.quote(!richEditText.contains(6));
    }
}
