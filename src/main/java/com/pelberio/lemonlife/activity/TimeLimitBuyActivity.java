/*
 * Shows today's flash-sale sessions on up to four radio buttons and lists the products of the
 * selected session. On each resume it loads the session list, then fetches the server time. It
 * compares the current hour and minute with each session's name, used as a start time, to label
 * each session as ended, running or upcoming. The running session is checked, its products are
 * loaded through getData and a countdown runs. A button tap repeats this check for one session
 * through checkTime. The activity shares time (the last server millis), beans (the sessions) and a
 * single countDownTimer; when the timer finishes it calls onResume again.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.TimeLimitBuyAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.bean.TimeLimitTimeModel;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.DateUtil;
import com.pelberio.lemonlife.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitBuyActivity extends BaseActivity {

    @BindView(R.id.time_limit_buy_list_view)
    ListView mListView;
    @BindView(R.id.time_limit_buy_time)
    TextView mTime;
    @BindView(R.id.button)
    RadioButton mButton;
    @BindView(R.id.button1)
    RadioButton mButton1;
    @BindView(R.id.button2)
    RadioButton mButton2;
    @BindView(R.id.button3)
    RadioButton mButton3;
    @BindView(R.id.iv1)
    ImageView mIv1;
    /**
     * Button i shows session i of beans.
     */
    private RadioButton[] mButtons;
    private CountDownTimer countDownTimer;
    private TimeLimitBuyAdapter mAdapter;
    private List<TimeLimitEntity.DataBean.ResultListBean> mList;
    /**
     * Server time in epoch milliseconds from the latest getTime reply; getData derives the request
     * date from it.
     */
    private long time;
    private List<TimeLimitTimeModel.DataBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit_buy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mButtons = new RadioButton[]{mButton, mButton1, mButton2, mButton3};
        mAdapter = new TimeLimitBuyAdapter(this);
        mListView.setAdapter(mAdapter);
        // A tapped row opens product details with the product id, the flash-sale entry id, name,
        // price and repertory.
        mAdapter.setOnClick(position -> {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            // position refers to the adapter's rows, which getData replaces with each loaded
            // response.
            TimeLimitEntity.DataBean.ResultListBean bean = (TimeLimitEntity.DataBean.ResultListBean) mAdapter.getItem(position);
            intent.putExtra("id",bean.getProductId());
            intent.putExtra("timeLimitId",bean.getId());
            intent.putExtra("title",bean.getProductName());
            intent.putExtra("price",bean.getActivityPrice());
            intent.putExtra("repertory",bean.getActivityRepertory());
            startActivity(intent);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's onFinish from calling onResume after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one triggered by a finished countdown, so statuses
        // are re-evaluated each time.
        new HttpRequest().getTimeLimitTimeList(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String e) {

            }

            @Override
            public void onSuccessful(Object result) {
                TimeLimitTimeModel model = (TimeLimitTimeModel) result;
                if (model.getData() != null) {
                    //获取当前服务器时间
                    new HttpRequest().getTime(TimeLimitBuyActivity.this, new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onFailure(String e) {

                        }

                        @Override
                        public void onSuccessful(String result) {
                            time = Long.valueOf(GsonUtils.getInstance().getString(result));
                            String hourAndMinute = TimeUtils.getStrTimeSimple3(time); //获取当前时分
                            String date = TimeUtils.getStrTimeSimple1(time); //获取当前年月日
                            String dateAndTime = TimeUtils.getStrTimeSimple(time); //获取当前年月日时分秒
                            if (model.getData() != null) {
                                beans = model.getData();
                                for (int i = 0; i < beans.size(); i++) {
                                    // The label is the last three characters of the full timestamp
                                    // followed by the session name, then a status line.
                                    String s = dateAndTime.substring(dateAndTime.length() - 3, dateAndTime.length()) + beans.get(i).getName();
                                    // The strings are compared as text. With equal-width forms
                                    // such as "10:05" and "09:30", this matches clock order.
                                    if (hourAndMinute.compareTo(beans.get(i).getName()) >= 0) { //当前时间大于此开始时间
                                        if (i + 1 < beans.size()) { //判断是否是最后一场
                                            // Example: sessions "10:00" and "14:00" at "12:30".
                                            // Session 0 has started and the next has not, so it is
                                            // marked running and counts down to today 14:00.
                                            // Session 1 is marked upcoming because "12:30" <
                                            // "14:00".
                                            if (hourAndMinute.compareTo(beans.get(i + 1).getName()) >= 0) { //当前时间大于下一场时间
                                                mButtons[i].setText(s + "\n已结束");
                                            } else { //正在进行中
                                                mButtons[i].setText(s + "\n正在进行中");
                                                mButtons[i].setChecked(true);
                                                getData(beans.get(i).getId(), true);
                                                long l = TimeUtils.getLong(date + " " + beans.get(i + 1).getName());
                                                countDownTime(l - time, true);
                                            }
                                        } else {
                                            // Once the last session has started, it counts as
                                            // running until 23:59 of the same day.
                                            mButtons[i].setText(s + "\n正在进行中");
                                            mButtons[i].setChecked(true);
                                            getData(beans.get(i).getId(), true);
                                            long l = TimeUtils.getLong(date + " " + "23:59");
                                            countDownTime(l - time, true);
                                        }
                                    } else {
                                        // The start has not been reached yet.
                                        mButtons[i].setText(s + "\n即将开始");
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }, TimeLimitTimeModel.class);
    }


    @OnClick({R.id.time_limit_buy_return, R.id.time_limit_buy_share, R.id.button, R.id.button1, R.id.button2, R.id.button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_limit_buy_return:
                finish();
                break;
            case R.id.button:
                checkTime(0);
                break;
            case R.id.button1:
                checkTime(1);
                break;
            case R.id.button2:
                checkTime(2);
                break;
            case R.id.button3:
                checkTime(3);
                break;
        }
    }

    /**
     * Repeats the status check for one tapped button against fresh server time and loads that
     * session's products.
     */
    private void checkTime(int i) { //获取当前服务器时间
        // sessions not loaded yet, or no session for this button
        if (beans == null || i >= beans.size()) {
            return;
        }
        AlertUtils.showProgressDialog(this);
        new HttpRequest().getTime(this, new OkGoHttp.OnNetResultListener() {
            @Override
            public void onFailure(String e) {
                AlertUtils.dismissDialog();
            }

            @Override
            public void onSuccessful(String result) {
                AlertUtils.dismissDialog();
                time = Long.valueOf(GsonUtils.getInstance().getString(result));
                String hourAndMinute = TimeUtils.getStrTimeSimple3(time); //获取当前时分
                String date = TimeUtils.getStrTimeSimple1(time); //获取当前年月日
                // Ended sessions stop the timer and load the list with open=false. A running one
                // counts down to the next start. One that has not started counts down to its own
                // start with the "opening" label.
                if (hourAndMinute.compareTo(beans.get(i).getName()) >= 0) {
                    if (i + 1 < beans.size()) {
                        if (hourAndMinute.compareTo(beans.get(i + 1).getName()) >= 0) {
                            mTime.setText("本场已结束");
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            getData(beans.get(i).getId(), false);
                        } else {
                            long l = TimeUtils.getLong(date + " " + beans.get(i + 1).getName());
                            countDownTime(l - time, true);
                            getData(beans.get(i).getId(), true);
                        }
                    } else {
                        long l = TimeUtils.getLong(date + " " + beans.get(i).getName());
                        countDownTime(l - time, true);
                        getData(beans.get(i).getId(), true);
                    }
                } else {
                    long l = TimeUtils.getLong(date + " " + beans.get(i).getName());
                    countDownTime(l - time, false);
                    getData(beans.get(i).getId(), false);
                }
            }
        });
    }

    /**
     * Any previous timer is cancelled first so only one timer updates mTime. It ticks every second
     * for millis ms, and onFinish reloads everything through onResume.
     */
    private void countDownTime(long millis, boolean open) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String s = DateUtil.convertMillis2Hours(millisUntilFinished);
                // open picks the label: "本场还剩" is time left in the session, "开场倒计时" is the
                // countdown to the start.
                if (open) {
                    mTime.setText("本场还剩" + s);
                } else {
                    mTime.setText("开场倒计时" + s);
                }
            }

            @Override
            public void onFinish() {
                // Calling onResume directly re-runs the session and time requests, so labels, the
                // checked button and the list move to the new state.
                onResume();
            }
        }.start();
    }

    private void getData(String id, boolean open) {
        // Starting from an empty list means a reply without results still clears the adapter and
        // shows the mIv1 image instead of the list.
        mList = new ArrayList<>();
        // Uses time, so a server time must already have been fetched before this call.
        String date = TimeUtils.getStrTimeSimple1(time); //获取当前年月日
        new HttpRequest().getTimeLimitList(this, date, id,
                new OkGoHttp.OnNetResultListener1() {
                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onSuccessful(Object result) {
                        // Closes the progress dialog that checkTime opened; nothing here reopens
                        // it.
                        AlertUtils.dismissDialog();
                        TimeLimitEntity entity = (TimeLimitEntity) result;
                        if (entity.getData() != null && entity.getData().getResultList() != null) {
                            mList = entity.getData().getResultList();
                            mListView.setVisibility(View.VISIBLE);
                            mIv1.setVisibility(View.GONE);
                        } else {
                            mListView.setVisibility(View.GONE);
                            mIv1.setVisibility(View.VISIBLE);
                        }
                        // open is passed to the adapter with the rows, telling it whether the
                        // session is running.
                        mAdapter.setList(mList, open);
                    }
                }, TimeLimitEntity.class);
    }
}
