/*
 * Shows one store order passed in through the launching intent and lets the seller ship it by
 * entering a waybill number and choosing a courier. onCreate binds the views, then showOrder fills
 * them from the order and hides or locks parts of the screen by order state, then initPopupWindow
 * builds the courier picker. Picking a courier stores its label and code in kuaidiName and
 * kuaidiCode. onViewClicked checks those and, once the user confirms, sends them with the typed
 * waybill number. A successful request closes the dialog and finishes the screen.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.ExpressAdapter;
import com.pelberio.lemonlife.adapter.StoreOrderDetailsAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ExpressModel;
import com.pelberio.lemonlife.bean.StoreOrderEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.DisplayUtils;
import com.pelberio.lemonlife.util.TimeUtils;
import com.pelberio.lemonlife.widget.StarBar;
import com.zyyoona7.lib.EasyPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.people)
    TextView mPeople;  //联系人
    @BindView(R.id.address)
    TextView mAddress;  //地址
    @BindView(R.id.type)
    TextView mType;    //状态
    @BindView(R.id.time)
    TextView mTime;     //时间
    @BindView(R.id.number)
    TextView mNumber;  //编号
    @BindView(R.id.pay_way)
    TextView mPayWay;   //付款方式
    @BindView(R.id.wuliu)
    TextView mWuliu;    //物流编号
    @BindView(R.id.remark)
    TextView mRemark;   //留言
    @BindView(R.id.total_number)
    TextView mTotalNumber;   //共几件
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.price1)
    TextView mPrice1;    //实付
    @BindView(R.id.price2)
    TextView mPrice2;    //共付
    @BindView(R.id.wuliu_number_et)
    EditText mWuliuNumberEt;  //物流编号
    @BindView(R.id.wuliu_name)
    TextView mWuliuName;   //物流公司名
    @BindView(R.id.wuliu_layout)
    ConstraintLayout mWuliuLayout;
    @BindView(R.id.star)
    StarBar mStar;      //星级评分
    @BindView(R.id.pingjia)
    TextView mPingjia;
    @BindView(R.id.wuliu_layout1)
    ConstraintLayout mWuliuLayout1;
    @BindView(R.id.btn)
    Button mBtn;       //确认发货

    /**
     * Courier choices shown in the popup, in the same order as its list rows.
     */
    private List<ExpressModel> mExpressList;
    private EasyPopup mCirclePop;
    /**
     * Order read from the intent in showOrder; its order id is sent later with the shipment
     * request.
     */
    private StoreOrderEntity.DataBean.ResultListBean mBean;
    private StoreOrderDetailsAdapter mAdapter;
    /**
     * Both stay empty until a row in the courier popup is picked. showOrder fills only the label,
     * not these fields, so confirming an order that already shows a courier still needs a pick
     * from the popup.
     */
    private String kuaidiName="";
    private String kuaidiCode="";
    /**
     * Kept in a field so the request's success callback can dismiss the confirm dialog after the
     * reply arrives.
     */
    private AlertDialog alertDialog;

    //创建物流公司popup选项 并设置点击事件
    private void initPopupWindow() {
        mExpressList = new ArrayList<>();
        ExpressAdapter adapter = new ExpressAdapter(StoreOrderDetailsActivity.this);
        // The popup is 150 dp wide, converted to pixels, and can be closed by touching outside it.
        mCirclePop = new EasyPopup(StoreOrderDetailsActivity.this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0f)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(150))
                .createPopup();
        // The list sits inside the popup's own content layout, so it is looked up through the
        // popup rather than through the activity.
        ListView listView = mCirclePop.getView(R.id.circle_comment_list_view);
        listView.setAdapter(adapter);
        // Each entry pairs the label shown to the user with the code sent to the server. On a
        // pick, the label fills mWuliuName and kuaidiName and the code becomes kuaidiCode.
        mExpressList.add(new ExpressModel("邮政包裹/平邮","youzhengguonei"));
        mExpressList.add(new ExpressModel("ems快递","ems"));
        mExpressList.add(new ExpressModel("北京EMS","bjemstckj"));
        mExpressList.add(new ExpressModel("顺丰","shunfeng"));
        mExpressList.add(new ExpressModel("申通","shentong"));
        mExpressList.add(new ExpressModel("圆通速递","yuantong"));
        mExpressList.add(new ExpressModel("中通速递","zhongtong"));
        mExpressList.add(new ExpressModel("汇通快运","huitongkuaidi"));
        mExpressList.add(new ExpressModel("韵达快运","yunda"));
        mExpressList.add(new ExpressModel("宅急送","zhaijisong"));
        mExpressList.add(new ExpressModel("天天","tiantian"));
        mExpressList.add(new ExpressModel("德邦物流","debangwuliu"));
        adapter.setList(mExpressList);
        // position indexes mExpressList directly, so the adapter must hold this same list in the
        // same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
                    mWuliuName.setText(mExpressList.get(position).getName());
                    kuaidiName = mExpressList.get(position).getName();
                    kuaidiCode = mExpressList.get(position).getNumber();
                    mCirclePop.dismiss();
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_order_details;
    }


    //初始化数据
    public void showOrder() {
        // The launching intent must carry the order under the key "data". Without it mBean is null
        // and the first getter below throws.
        mBean= (StoreOrderEntity.DataBean.ResultListBean) getIntent().getSerializableExtra("data");
        mPeople.setText(mBean.getReceiverName()+"   "+mBean.getReceiverPhone());
        mAddress.setText(mBean.getReceiverAddress());
        mTime.setText("下单日期："+TimeUtils.getStrTime(mBean.getCreateTime()));
        mNumber.setText("订单编号："+mBean.getOrderNo());
        // A pay type of "1" picks the first label and any other value picks the second. A null pay
        // type would throw here.
        mPayWay.setText("付款方式："+ ((mBean.getPayType().equals("1"))?"支付宝":"微信"));
        // String concatenation prints "null" for a missing courier name or waybill number.
        mWuliu.setText("物流编号："+mBean.getDeliveryCompany()+"    "+mBean.getWaybillNo());
        mRemark.setText("留言："+((mBean.getRemark()==null || mBean.getRemark().isEmpty())?"无":mBean.getRemark()));
        // Prefills the editable waybill field and the courier label with the values the order
        // already stores.
        mWuliuNumberEt.setText(mBean.getWaybillNo());
        mWuliuName.setText(mBean.getDeliveryCompany());
        mTotalNumber.setText("共"+mBean.getBuyNum()+"件");
        mAdapter = new StoreOrderDetailsAdapter(StoreOrderDetailsActivity.this);
        mListView.setAdapter(mAdapter);
        mAdapter.setList(mBean.getProducts());
        // payPrice is divided by 100 and shown with at least one integer digit and two decimals.
        // For example, 1999 gives "￥19.99" and 5 gives "￥0.05".
        double price = mBean.getPayPrice();
        DecimalFormat df = new DecimalFormat("######0.00");
        mPrice1.setText("￥"+df.format(price/100));
        mPrice2.setText("￥"+df.format(price/100));
        // The order state arrives as a string. States "1" and "2" keep the ship button and the
        // editable courier fields. Every other listed state hides the button, and an unlisted
        // state leaves the layout as inflated.
        switch (mBean.getOrderState()){
            case "1":
            case "2":
                mWuliuLayout1.setVisibility(View.GONE);
                mWuliu.setVisibility(View.GONE);
                mType.setText("待发货");
                break;
            case "3":
                mWuliuNumberEt.setEnabled(false);
                mWuliuName.setEnabled(false);
                mWuliuLayout1.setVisibility(View.GONE);
                mBtn.setVisibility(View.GONE);
                mType.setText("已发货");
                break;
            case "9":
                mWuliuNumberEt.setEnabled(false);
                mWuliuName.setEnabled(false);
                mBtn.setVisibility(View.GONE);
                mType.setText("已完成");
                break;
            // A cancelled order hides both shipping sections and the waybill line, not only the
            // inputs.
            case "-2":
                mWuliuLayout1.setVisibility(View.GONE);
                mWuliuLayout.setVisibility(View.GONE);
                mBtn.setVisibility(View.GONE);
                mWuliu.setVisibility(View.GONE);
                mType.setText("已取消");
                break;
            case "-3":
                mWuliuNumberEt.setEnabled(false);
                mWuliuName.setEnabled(false);
                mBtn.setVisibility(View.GONE);
                mType.setText("同意退款");
                break;
            case "-4":
                mWuliuNumberEt.setEnabled(false);
                mWuliuName.setEnabled(false);
                mBtn.setVisibility(View.GONE);
                mType.setText("退款成功");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showOrder, which writes to the bound views.
        ButterKnife.bind(this);
        showOrder();
        initPopupWindow();
    }

    @OnClick({R.id.btn, R.id.wuliu_name,R.id.store_product_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The waybill number is checked before the courier, so an order missing both
                // reports the number first. Each break leaves the switch without sending anything.
                if (mWuliuNumberEt.getText().toString().isEmpty()){
                    Toast.makeText(StoreOrderDetailsActivity.this,"请填写快递编号",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (kuaidiName.isEmpty()){
                    Toast.makeText(StoreOrderDetailsActivity.this,"请选择快递公司",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Nothing is sent until the dialog's confirm button runs this listener. The
                // waybill text is read again at that point, not at validation time.
                alertDialog = showConfirmDialog(this, "确认发货？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new HttpRequest().modifyOrder(StoreOrderDetailsActivity.this, mBean.getOrderId(),
                                kuaidiCode, mWuliuNumberEt.getText().toString(),
                                kuaidiName, new OkGoHttp.OnNetResultListener() {
                                    @Override
                                    public void onSuccessful(String data) {
                                        Toast.makeText(StoreOrderDetailsActivity.this,"已发货",Toast.LENGTH_SHORT).show();
                                        alertDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                    }
                });
                break;
            case R.id.wuliu_name:
                // Opens the courier picker anchored to the tapped courier label.
                mCirclePop.showAtAnchorView(view, 1, 0, 0, -1);
                break;
            case R.id.store_product_return:
                finish();
                break;
        }
    }
}
