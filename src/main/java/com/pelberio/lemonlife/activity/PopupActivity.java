/*
 * Lets the user pick a product's spec options and quantity, then either adds the product to the
 * shopping cart or opens order confirmation, depending on the "from" extra. initView reads
 * productId and from and wires up the spec list. initData starts the product-info and spec-list
 * requests, and both report back through handler. Message 2 fills in the image, name and price.
 * Message 1 is counted, and only when two have arrived are the default key and the spec list
 * pushed into the adapter. Each spec selection builds a key string and fetches the matching price
 * and spec data id, which are stored in mProduct and used by the confirm action.
 */
package com.pelberio.lemonlife.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.LinearLayoutItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.StandardAdapter;
import com.pelberio.lemonlife.bean.Data;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.bean.Standard;
import com.pelberio.lemonlife.bean.StandardEntity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.AppManager;
import com.pelberio.lemonlife.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格弹出页面
 *
 */

public class PopupActivity extends Activity implements View.OnClickListener {
    //加入购物车
    public static final String ADD_SHOPPING_CART = "add_shopping_cart";
    //立即购买
    public static final String BUY_NOW = "buy_now";

    private ImageView mProductImage;
    private TextView mProductPrice;
    private TextView mProductSelect; //已选规格
    private TextView mNumber; //数目
    private Button confirm; //确定



    private LinearLayout mEffectiveRange; //有效区域
    private RecyclerView mFlowRecyclerView;  //流式布局

    /**
     * Counter changed by the plus and minus buttons; confirm reads the number TextView rather than
     * this field.
     */
    private int num = 1;
    /**
     * Stays empty in this class; handler passes it to the adapter as the default key.
     */
    private String mStandardKey = ""; //默认规格
    private InterfaceManager mInterfaceManager;
    /**
     * Collects id, name, image, spec text, spec data id and quantity for the buy-now intent.
     */
    private Product mProduct = new Product(); //为了订单付钱

    private List<Standard> mStandards;

    private StandardAdapter mStandardAdapter; //规格名称和值
    private String productId; //商品id
    private String standardDataId; //规格对应的id
    /**
     * Counts message 1 arrivals; the adapter is filled only when the count reaches exactly 2.
     */
    private int readyCount;
    private String from; //从那个Activity进来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    //数据处理
    private void initData() {
        // Without a productId nothing is requested, so the image, price and spec list stay empty.
        if (StringUtils.IsNotEmpty(productId)) {
            mProduct.setId(productId); //id

            mInterfaceManager.getInfo(productId, new ResultData<Product>() {
                @Override
                public void setData(Product data) {
                    // The product is handed to handler instead of touching views inside this
                    // callback.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = data;
                    handler.sendMessage(message);

                    String dataId = data.getId();
                    double price = data.getPrice();

                    //获取规格
                    new HttpRequest().getStandard(PopupActivity.this, (int) price, dataId, new OkGoHttp.OnNetResultListener1() {
                        @Override
                        public void onFailure(String json) {

                        }

                        @Override
                        public void onSuccessful(Object json) {
                            handler.sendEmptyMessage(1);
                        }

                    }, StandardEntity.class);
                }
            });

            mInterfaceManager.getStandards(productId, new ResultDatas<Standard>() {
                @Override
                public void setData(List<Standard> data) {
                    // mStandards is assigned before the message is sent, so handler sees the list
                    // when it counts this arrival.
                    mStandards = data;
                    handler.sendEmptyMessage(1);
                }
            });
        }

    }

    /**
     * 初始化各种控件
     */
    private void initView() {
        // The extras must be read here, before initData, which depends on productId.
        productId = getIntent().getStringExtra("productId");
        from = getIntent().getStringExtra("from");
        mInterfaceManager = InterfaceManager.getInstance(this);
        mProductImage = (ImageView) findViewById(R.id.product_image);
        mProductPrice = (TextView) findViewById(R.id.product_price);
        mProductSelect = (TextView) findViewById(R.id.product_select);
        mNumber = (TextView) findViewById(R.id.number);
        mEffectiveRange = (LinearLayout) findViewById(R.id.effective_range);
        mFlowRecyclerView = (RecyclerView) findViewById(R.id.flow_recyclerview);
        mFlowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFlowRecyclerView.addItemDecoration(new LinearLayoutItemDecoration(1));
        mStandardAdapter = new StandardAdapter(this);
        mFlowRecyclerView.setAdapter(mStandardAdapter);
        // The adapter hands back its current selection map on each click, which drives the price
        // lookup.
        mStandardAdapter.setOnClickListener(map -> getStandardKey(map));

        confirm = (Button) findViewById(R.id.confirm);
        //加入购物车
        if (ADD_SHOPPING_CART.equals(from)) {
            confirm.setText("加入购物车");
            confirm.setTextColor(Color.parseColor("#fed219"));
            confirm.setBackgroundColor(Color.parseColor("#fde1e8"));
        }
        //立即购买
        else if (BUY_NOW.equals(from)) {
            confirm.setText("立即购买");
            confirm.setTextColor(Color.parseColor("#ffffff"));
            confirm.setBackgroundColor(Color.parseColor("#fed219"));
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked; the event is still dispatched normally after finish
        // is called.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(mEffectiveRange, ev)) {
                finish();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && v instanceof LinearLayout) {
            // The bounds come from the window position and size. The comparison is strict, so a
            // touch exactly on an edge (x equal to left) counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A null view or a view that is not a LinearLayout never counts as outside, so the screen
        // stays open.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close: //关闭
                finish();
                break;

            case R.id.confirm: //确定
                if (ADD_SHOPPING_CART.equals(from)) {
                    // The local num shadows the field and is the text currently shown.
                    String userId = App.getGlobalUserInfo().getId();
                    String num = mNumber.getText().toString();
                    new HttpRequest().addShoppingCar(PopupActivity.this, userId, productId, num, standardDataId, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onFailure(String json) {

                        }

                        @Override
                        public void onSuccessful(String json) {
                            // The popup closes only if checkResponse accepts the reply; otherwise
                            // it stays open without a message.
                            if (GsonUtils.getInstance().checkResponse(json)) {
                                Toast.makeText(PopupActivity.this, "购物车添加成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                } else if (BUY_NOW.equals(from)) {
                    Intent intent = new Intent(PopupActivity.this, SglOrderConfirmActivity.class);
                    String number = mNumber.getText().toString();
                    // Parses the displayed count, which only the plus and minus buttons change, so
                    // it stays a whole number of at least 0.
                    mProduct.setSoldNum(Integer.valueOf(number));
                    intent.putExtra("product", mProduct);
                    startActivity(intent);
                }
                break;
        }
    }

    //减少和增加
    public void onClickControlNumber(View view) {
        switch (view.getId()) {
            case R.id.decrease:
                // The count stops at 0; reaching 0 greys the text, and increase restores the dark
                // colour once the count is above 0.
                if (num <= 0) {
                    num = 0;
                } else {
                    num--;
                    if (num <= 0) {
                        mNumber.setTextColor(Color.parseColor("#999999"));
                    }
                    mNumber.setText(String.valueOf(num));
                }
                break;
            case R.id.increase:
                num++;
                if (num > 0) {
                    mNumber.setTextColor(Color.parseColor("#333333"));
                }
                mNumber.setText(String.valueOf(num));
                break;
        }
    }

    /**
     * Builds "key_value,key_value" in HashMap iteration order, for example {color: red, size: L}
     * gives "color_red,size_L".
     */
    private void getStandardKey(HashMap<String, String> map) {
        if (map != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : map.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                builder.append(key).append("_").append(value).append(",");
            }
            // Removes the trailing comma; the map needs at least one entry, since an empty one
            // makes this deleteCharAt(-1).
            builder.deleteCharAt(builder.length() - 1);
            final String standard = builder.toString();
            // Stores only the values as the display spec, for example "red,L".
            map2Standard(map);

            mInterfaceManager.getPriceByIdAndStandkey(productId, standard, new ResultData<Data>() {

                @Override
                public void setData(Data data) {
                    // Divided by 100.0 as the initial price is, so 1999 shows as ¥19.99.
                    double price = data.getArg1() / 100.0;
                    // arg0 is the spec data id that addShoppingCar sends and that buy-now carries
                    // in mProduct.
                    standardDataId = data.getArg0();
                    mProduct.setStandardDataId(data.getArg0()); //规格值
                    mProductPrice.setText("¥" + price);
                }
            });
        }
    }

    /**
     * Joins only the values with commas and stores the result as mProduct's spec text; it has the
     * same at-least-one-entry requirement as getStandardKey.
     */
    private void map2Standard(HashMap<String, String> map) {
        if (map != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : map.entrySet()) {
                String value = item.getValue();
                builder.append(value).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            mProduct.setStandard(builder.toString());
        }
    }


    /**
     * Built during field initialisation with the no-argument constructor, so it is bound to the
     * looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that lands after the popup is closed has no screen to fill.
            if (isDestroyed()) return;
            if (msg.what == 1) {
                readyCount++;
                // The exact equality means a third message 1 changes nothing further.
                if (readyCount == 2) {
                    mStandardAdapter.setStandardKey(mStandardKey);
                    mStandardAdapter.setStandards(mStandards);
                    // The initial spec text in mProduct comes from the default key through the
                    // adapter's static helper.
                    map2Standard(StandardAdapter.getStandardMap(mStandardKey));
                }
            } else if (msg.what == 2) {
                Product product = (Product) msg.obj;
                String image = product.getProductImage();
                // Uses the same /100.0 conversion as the price shown for a chosen spec.
                double price = product.getPrice() / 100.0;
                String productName = product.getName();
                mProduct.setName(productName);
                // The image is loaded and stored in mProduct only when it is non-empty.
                if (StringUtils.IsNotEmpty(image)) {
                    Glide.with(PopupActivity.this).load(image).centerCrop().crossFade().into(mProductImage);
                    mProduct.setProductImage(image);
                }
                mProductPrice.setText("¥" + price);
            }

        }
    };


}
