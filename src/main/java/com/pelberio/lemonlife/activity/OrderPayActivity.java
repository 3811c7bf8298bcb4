/*
 * Lets the user pay one order with Alipay while a 30-minute window counts down. initData reads the
 * order id, pay number, total and creation time from the intent. If a creation time is given, it
 * fetches the server time to work out how much of the window is left, or to mark the order expired
 * at once. The confirm button asks the server for a signed order string and runs the Alipay
 * PayTask on a worker thread. That thread posts the result map to mHandler, which reports the
 * status and, on success, stops the timer and opens OrderPaySuccessfulActivity.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.alipay.PayResult;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.PaySign;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultData;
import com.pelberio.lemonlife.util.DateUtil;

import java.util.Map;

/**
 * Pays one order with Alipay inside a 30-minute window counted from the order's creation time;
 * once the window lapses unpaid, the order state is set to "-2" and payment is hidden.
 */
public class OrderPayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox zhifubao_cb;
    private Button mPaymentConfirm;
    /**
     * 1 while the Alipay checkbox is checked and 0 when it is not; onClick only starts a payment
     * when it is 1.
     */
    private int mPaymentMethod = 1;
    private TextView mTimeCountdown;
    private String orderId;
    private String payNo;
    /**
     * 0 when the intent has no "time" extra; the confirm screen in this document does not send
     * one, so its orders get the full 30 minutes.
     */
    private long createTime;
    /**
     * Kept so that a successful payment can cancel the countdown before it expires the order.
     */
    private CountDownTimer mTimer;

    /**
     * Ticks once per second. On finish it applies the same expiry step as initData: order state
     * "-2" and the payment controls disabled. A paid answer cancels it.
     */
    private void countTimeDown(long millisInFuture) {
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are formatted by DateUtil for display, once per
                // one-second tick.
                String time = DateUtil.convertMillis2Minutes(millisUntilFinished);
                mTimeCountdown.setText(time);
            }
            @Override
            public void onFinish() {

                // The views are only disabled in the server callback, so if the state update never
                // answers, the controls stay active after the countdown ends.
                InterfaceManager.getInstance(OrderPayActivity.this).updateOrderState(orderId, "-2", new ResultData<String>() {
                    @Override
                    public void setData(String str) {
                        mTimeCountdown.setText("请重新下单");
                        zhifubao_cb.setChecked(false);
                        zhifubao_cb.setEnabled(false);
                        mPaymentConfirm.setVisibility(View.GONE);
                    }
                });
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_payment;
    }

    @Override
    protected void initView() {
        super.initView();
        zhifubao_cb = (CheckBox) findViewById(R.id.zhifubao_cb);
        zhifubao_cb.setOnCheckedChangeListener(this);
        mPaymentConfirm = (Button) findViewById(R.id.agent_payment_confirm);
        mTimeCountdown = (TextView) findViewById(R.id.time_countdown);
    }

    @Override
    protected void initData() {
        super.initData();
        String totalPrice = getIntent().getStringExtra("totalPrice");
        // A default of 0 selects the local full-window branch below, with no server time request.
        createTime = getIntent().getLongExtra("time", 0);
        mPaymentConfirm.setText("立即确认 " + totalPrice + "元");

        orderId = getIntent().getStringExtra("orderId");
        payNo = getIntent().getStringExtra("payNo");

        // An order may be paid within 30 minutes of its creation time
        if (createTime != 0) {

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.getTime(this, new OkGoHttp.OnNetResultListener() {
                @Override
                public void onSuccessful(String result) {
                    // The server answer is parsed as a millisecond timestamp; a non-numeric value
                    // makes Long.valueOf throw inside this callback.
                    long currentTime = Long.valueOf(GsonUtils.getInstance().getString(result));
                    // Compares server time, not device time, against the creation time.
                    if (currentTime - 30 * 60 * 1000 > createTime) {
                        InterfaceManager.getInstance(OrderPayActivity.this).updateOrderState(orderId, "-2", new ResultData<String>() {
                            @Override
                            public void setData(String str) {
                                mTimeCountdown.setText("请重新下单");
                                zhifubao_cb.setChecked(false);
                                zhifubao_cb.setEnabled(false);
                                mPaymentConfirm.setVisibility(View.GONE);
                            }
                        });
                    }
                    else {
                        // This is the window minus the elapsed time: with createTime 1,000,000 and
                        // currentTime 1,600,000, 10 minutes have passed and the timer gets
                        // 1,200,000 ms, or 20 minutes.
                        long differenceTime = 30 * 60 * 1000 - currentTime + createTime;
                        countTimeDown( differenceTime);
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
        else {
            // No creation time was passed, so the window is counted from now.
            countTimeDown( 30 * 60 * 1000);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Hiding the confirm button on uncheck is what prevents a payment with no method chosen;
        // the showToast branch in onClick covers mPaymentMethod 0 if the button is still reached.
        if (isChecked) {
            mPaymentConfirm.setVisibility(View.VISIBLE);
            mPaymentMethod = 1;
        } else {
            mPaymentConfirm.setVisibility(View.GONE);
            mPaymentMethod = 0;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            PayResult payResult = new PayResult((Map<String, String>) obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // "9000" is treated as paid, "8000" as still being confirmed, and any other status as
            // failed; only the paid case stops the timer and moves on.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                if (mTimer != null) {
                    mTimer.cancel();
                }
                Intent intent = new Intent(OrderPayActivity.this, OrderPaySuccessfulActivity.class);
                startActivity(intent);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.agent_payment_confirm:
                if (mPaymentMethod == 1) {

                    // An order id selects the per-order pay call, which also sends the payment
                    // method; without one, the pay number is used instead, and both paths take the
                    // same Alipay steps.
                    if (orderId != null) {
                        HttpRequest httpRequest = new HttpRequest();
                        httpRequest.orderPay(this, orderId, mPaymentMethod, new OkGoHttp.OnNetResultListener1() {
                            @Override
                            public void onSuccessful(Object data) {
                                PaySign paySign = (PaySign) data;
                                // payV2 runs on a new thread, not the main one; its result reaches
                                // the UI only through mHandler.
                                Runnable payRunnable = () -> {
                                    PayTask alipay = new PayTask(OrderPayActivity.this);
                                    Map<String, String> result = alipay.payV2(paySign.getData().getSign(), true);
                                    Message msg = new Message();
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        }, PaySign.class);
                    } else {
                        HttpRequest httpRequest = new HttpRequest();
                        httpRequest.orderPay(this, payNo, new OkGoHttp.OnNetResultListener1() {
                            @Override
                            public void onSuccessful(Object data) {
                                PaySign paySign = (PaySign) data;
                                Runnable payRunnable = () -> {
                                    PayTask alipay = new PayTask(OrderPayActivity.this);
                                    Map<String, String> result = alipay.payV2(paySign.getData().getSign(), true);
                                    Message msg = new Message();
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        }, PaySign.class);
                    }


                } else if (mPaymentMethod == 0) {
                    showToast("请选择支付方式！");
                }
                break;
            // ib_back arrives through BaseActivity.onClick, which is called first above.
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
