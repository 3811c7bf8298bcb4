/*
 * A form for creating or editing one time-limited sale entry. onCreate binds the views and builds
 * the session popup, which loads session names and ids in the background. When the launching
 * intent carries a "data" extra, the form is filled from it and bean is kept, so submitting calls
 * modify instead of add. The product comes back from the chooser through onActivityResult, the
 * date from a picker and the session from the popup. productId, timeId and bean carry these
 * choices until check passes and a request is posted; a successful response finishes the screen.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.standard.CategoryAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.bean.TimeLimitTimeModel;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.DisplayUtils;
import com.pelberio.lemonlife.util.TimePickerUtils;
import com.pelberio.lemonlife.util.TimeUtils;
import com.zyyoona7.lib.EasyPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeLimitAddActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.brand)
    EditText mBrand;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.time)
    TextView mTime;
    private List<String> mSessionNames;
    private EasyPopup mCirclePop;
    /**
     * Set only from the chooser result, so in edit mode it stays null and modify sends
     * bean.getId() instead.
     */
    private String productId;
    /**
     * Session id from the edited entry or from a popup tap; check refuses to submit while it is
     * null.
     */
    private String timeId;
    private List<TimeLimitTimeModel.DataBean> beans;
    /**
     * Non-null only in edit mode, and it decides between add and modify when the button is
     * pressed.
     */
    private TimeLimitEntity.DataBean.ResultListBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning result that carries data replaces the
        // product; backing out with no data keeps the previous choice.
        if(data != null){
            productId = data.getStringExtra("id");
            mName.setText(data.getStringExtra("name"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPopupWindow();
        if(getIntent().getSerializableExtra("data") != null){
            // The cast assumes the caller put a TimeLimitEntity.DataBean.ResultListBean under
            // "data".
            bean = (TimeLimitEntity.DataBean.ResultListBean) getIntent().getSerializableExtra("data");
            timeId = bean.getFlashsaleId();
            mName.setText(bean.getProductName());
            mTime.setText(bean.getFlashsaleName());
            // activityPrice is held in hundredths and shown with exactly two decimals and at least
            // one integer digit, e.g. 1250 becomes "12.50" and 5 becomes "0.05".
            double price = bean.getActivityPrice();
            DecimalFormat df=new DecimalFormat("######0.00");
            mPrice.setText(df.format(price/100));
            // mBrand holds the entry's repertory count, and string concatenation turns the number
            // into text for the EditText.
            mBrand.setText(""+bean.getActivityRepertory());
            mTime.setText(bean.getFlashsaleName());
            mDate.setText(TimeUtils.getStrTimeSimple1(bean.getFlashsaleDate()));
        }
    }

    @OnClick({R.id.iv, R.id.name, R.id.date, R.id.time, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                finish();
                break;
            case R.id.name:
                // Opens the product chooser, whose id and name come back through onActivityResult.
                startActivityForResult(new Intent(this,TimeLimitChooseActivity.class),100);
                break;
            case R.id.date:
                showDate();
                break;
            case R.id.time:
                // Shows the session list anchored to the time field; the list may still be empty
                // if the session request has not returned yet.
                mCirclePop.showAtAnchorView(view,  2, 2,  0,  -1);
                break;
            case R.id.btn:
                // Nothing is sent unless check passes, and bean == null means the form was opened
                // to create rather than edit.
                if(check()){
                    if(bean == null){
                        add();
                    } else {
                        modify();
                    }
                }
                break;
        }
    }

    private void modify() {
        // Price, stock and date are sent as the text shown in the fields.
        new HttpRequest().modifyTimeLimitDetails(this, bean.getId(), mPrice.getText().toString(), mBrand.getText().toString(), mDate.getText().toString(), timeId , new OkGoHttp.OnNetResultListener() {
            @Override
            public void onFailure(String e) {

            }

            @Override
            public void onSuccessful(String result) {
                // The screen closes only when checkResponse accepts the reply.
                if(GsonUtils.getInstance().checkResponse(result)){
                    finish();
                }
            }
        });
    }

    private void add() {
        String date = mDate.getText().toString();
        String price = mPrice.getText().toString();
        String brand = mBrand.getText().toString();
        // productId comes only from the chooser result; the store id comes from the global store info.
        new HttpRequest().addTimeLimitProduct(this, productId, App.getGlobalStoreInfo().getId(), price, brand, date,
                timeId, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccessful(String result) {
                        if(GsonUtils.getInstance().checkResponse(result)){
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast. Name and date
     * count as unset while they still show the prompt text "请选择". Stock and price are only checked
     * for being non-empty, not for being valid numbers.
     */
    private boolean check(){
         if(mName.getText().toString().equals("请选择")){
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return false;
        } else if(mBrand.getText().toString().isEmpty()){
            Toast.makeText(this, "请填写库存", Toast.LENGTH_SHORT).show();
            return false;
        } else if(mPrice.getText().toString().isEmpty()){
            Toast.makeText(this, "请填写价格", Toast.LENGTH_SHORT).show();
            return false;
        } else if(mDate.getText().toString().equals("请选择")){
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return false;
        } else if(timeId == null){
             Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
             return false;
         }
        return true;
    }

    private void showDate() {
        // 24 * 3600 * 1000 = 86,400,000 ms, one day ahead of the device clock, passed to the
        // picker as its date bound.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000;
        // Year, month and day are joined with "-" as the picker reports them; this code adds no
        // zero padding.
        TimePickerUtils.onYearMonthDayPicker(this, (year, month, day) -> mDate.setText(year + "-" + month + "-" + day), tomorrow);
    }

    /**
     * Builds the session popup and loads its names asynchronously. mSessionNames and beans stay
     * index-aligned because names are appended in beans order. If the reply has no data, beans
     * stays null and the list stays empty.
     */
    private void initPopupWindow() {
        mSessionNames = new ArrayList<>();
        CategoryAdapter adapter = new CategoryAdapter(this);
        // A 150dp-square popup with focus and outside-touch dismissal enabled and a dim value of
        // 0.
        mCirclePop = new EasyPopup(this).setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(150))
                .setHeight(DisplayUtils.dip2px(150)).createPopup();
        ListView listView = mCirclePop.getView(R.id.circle_comment_list_view);
        listView.setAdapter(adapter);
        new HttpRequest().getTimeLimitTimeList(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String e) {

            }

            @Override
            public void onSuccessful(Object result) {
                // The cast holds because TimeLimitTimeModel.class is passed as the request's last
                // argument.
                TimeLimitTimeModel model = (TimeLimitTimeModel) result;
                if(model.getData() != null){
                    beans = model.getData();
                    for (TimeLimitTimeModel.DataBean bean : beans) {
                        mSessionNames.add(bean.getName());
                    }
                }
                // Called even when the reply has no data, so the adapter always gets the list,
                // which may be empty.
                adapter.setList(mSessionNames);
            }
        }, TimeLimitTimeModel.class);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The name and the id are read at the same position, which is correct only because
            // both lists are filled in the same order.
            mTime.setText(mSessionNames.get(position));
            timeId = beans.get(position).getId();
            mCirclePop.dismiss();
        });
    }
}
