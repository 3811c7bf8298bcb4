/*
 * Shows the logged-in user's personal page: income totals, nickname, avatar and four order counts,
 * plus entries that open other screens. onResume refreshes user info and order counts whenever a
 * global user exists. A broadcast receiver registered in initViews does the same when a login or
 * order-change action arrives, and onDestroy unregisters it. ButterKnife binds the three income
 * TextViews in onCreateView and releases them in onDestroyView; initViews looks up the other views
 * by id. userId is shared state: initUserInfo and onActivityResult set it, and refOrders reads it,
 * so order counts use whatever id was stored last.
 */
package com.pelberio.lemonlife.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.AddressManagerActivity;
import com.pelberio.lemonlife.activity.CodeActivity;
import com.pelberio.lemonlife.activity.LoginActivity;
import com.pelberio.lemonlife.activity.MessageCenterActivity;
import com.pelberio.lemonlife.activity.MineCollectionActivity;
import com.pelberio.lemonlife.activity.MineOrderListActivity;
import com.pelberio.lemonlife.activity.PersonalInfoActivity;
import com.pelberio.lemonlife.activity.SettingActivity;
import com.pelberio.lemonlife.activity.ShopApplyActivity;
import com.pelberio.lemonlife.activity.ShopApplyStateActivity;
import com.pelberio.lemonlife.activity.StoreHomeActivity;
import com.pelberio.lemonlife.activity.StoreMoneyActivity;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.PersonInfo;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.widget.CircleImageView;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment {

    /**
     * Filled by the generated binding in onCreateView and set back to null in onDestroyView, so
     * they are only usable while a view exists.
     */
    @BindView(R.id.store_all_money)
    TextView mAllMoney;
    @BindView(R.id.store_money_money_1)
    TextView mMoney1;
    @BindView(R.id.store_money_money_2)
    TextView mMoney2;

    /**
     * Looked up by id in initViews instead of bound, so unbind does not clear them.
     */
    private ImageView mNoticeDot;
    private TextView mOrderDeliveredNumber;
    private TextView mMineName;
    private CircleImageView mAvatar;
    private TextView mOrderPendingNumber;
    private TextView mOrderReceivedNumber;
    private TextView mOrderEvaluatedNumber;

    /**
     * Reused by every onClick branch and by the store-info callback, which overwrites it just
     * before starting the chosen screen.
     */
    private Intent intent;
    /**
     * Built once and kept; unregistering sets it back to null, so the next registration builds a
     * fresh instance.
     */
    private BroadcastReceiver receiver;
    /**
     * Empty string when no global user exists at the time initUserInfo runs.
     */
    private String userId;

    /**
     * The receiver maps "login_from_mine" to a full user-info reload and "mine_order_changed" to
     * an order-count refresh only; other actions are ignored.
     */
    private void registerBroadcastReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("login_from_mine".equals(action)) {
                        MineFragment.this.initUserInfo();
                    } else if ("mine_order_changed".equals(action)) {
                        refOrders();
                    }
                }
            };
        }

        // The filter matches on action alone, so any broadcast carrying either action reaches this
        // receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_from_mine");
        filter.addAction("mine_order_changed");
        // Registered on the hosting activity, so unregistering must use that same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Runs from onDestroy; when no receiver is held the call does nothing.
     */
    private void unRegisterBroadcastReceiver() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View layout) {
        super.initViews(layout);
        // The receiver is registered before the views are looked up.
        registerBroadcastReceiver();
        mNoticeDot = layout.findViewById(R.id.notice_dot);
        mOrderDeliveredNumber = layout.findViewById(R.id.order_delivered_number);
        mAvatar = layout.findViewById(R.id.avatar);
        mMineName = layout.findViewById(R.id.mine_name);
        mOrderPendingNumber = layout.findViewById(R.id.order_pending_number);
        mOrderDeliveredNumber = layout.findViewById(R.id.order_delivered_number);
        mOrderReceivedNumber = layout.findViewById(R.id.order_received_number);
        mOrderEvaluatedNumber = layout.findViewById(R.id.order_evaluated_number);
    }

    /**
     * 获取用户信息
     */
    public void initUserInfo() {

        // With no global user, the request is still sent, using an empty id.
        userId = App.getGlobalUserInfo() == null ? "" : App.getGlobalUserInfo().getId();
        new HttpRequest().getUserInfoById(context, userId, new OkGoHttp.OnNetResultListener() {
            @Override
            public void onSuccessful(String result) {
                // Parsing happens only when checkResponseNoNotify accepts the response; otherwise,
                // or when data is null, nothing changes.
                if (GsonUtils.getInstance().checkResponseNoNotify(result)) {
                    UserInfo userInfo = GsonUtils.getInstance().classFromJson(result, UserInfo.class);
                    if (userInfo.getData() != null) {
                        UserInfo.UserBean userBean = userInfo.getData();
                        // The global user is updated before the view check, so stored info stays
                        // current even when the screen is gone.
                        App.updateUserInfo(userBean);
                        // An answer that comes after the view is gone has nothing to show on.
                        if (getView() == null) {
                            return;
                        }
                        // Amounts are read back from the global user info just updated, not from
                        // userBean.
                        double allIncome = App.getGlobalUserInfo().getAllIncome();
                        double surplusIncome = App.getGlobalUserInfo().getSurplusIncome();
                        double noSettlementIncome = App.getGlobalUserInfo().getNoSettlementIncome();
                        //保留两位小数格式化
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        // Stored amounts are divided by 100 and shown with two decimals and at
                        // least one integer digit: 12345 shows as "123.45" and 5 as "0.05".
                        mAllMoney.setText("" + decimalFormat.format(allIncome / 100));
                        mMoney1.setText("" + decimalFormat.format(surplusIncome / 100));
                        mMoney2.setText("" + decimalFormat.format(noSettlementIncome / 100));
                        mMineName.setText(userBean.getNiceName());
                        String headimgurl = userBean.getHeadImg();
                        // Loading into a SimpleTarget means the drawable is set on mAvatar by hand
                        // in onResourceReady rather than by Glide binding to the view.
                        Glide.with(getActivity()).load(headimgurl).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                mAvatar.setImageDrawable(resource);
                            }
                        });
                    }
                }
            }

            // On failure the figures already on screen stay as they are.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Only request code 1 (the personal info screen opened from onClick) with result code 2
     * reloads name and avatar; incomes and order counts are left alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // Requires a global user, since getId is called on it without a null check.
            userId = App.getGlobalUserInfo().getId();
            InterfaceManager.getInstance(getActivity()).getUserInfo(userId, result -> {
                if (getView() == null) {
                    return;
                }
                // Name and avatar come from the PersonInfo singleton rather than from the
                // callback's result.
                PersonInfo personInfo = PersonInfo.getInstance();
                //把个人信息绑定上去
                mMineName.setText(personInfo.getNiceName());
                String headimgurl = personInfo.getHeadImg();
                Glide.with(getActivity()).load(headimgurl).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mAvatar.setImageDrawable(resource);
                    }
                });
            });

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.notice_layout:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;
            // Each order entry opens the same list screen; the "from" extra tells it which entry
            // was tapped.
            case R.id.order_pending_payment:
                intent = new Intent(getActivity(), MineOrderListActivity.class);
                intent.putExtra("from", "order_pending_payment");
                startActivity(intent);
                break;
            case R.id.order_delivered:
                intent = new Intent(getActivity(), MineOrderListActivity.class);
                intent.putExtra("from", "order_delivered");
                startActivity(intent);
                break;
            case R.id.order_received:
                intent = new Intent(getActivity(), MineOrderListActivity.class);
                intent.putExtra("from", "order_received");
                startActivity(intent);
                break;
            case R.id.order_evaluated:
                intent = new Intent(getActivity(), MineOrderListActivity.class);
                intent.putExtra("from", "order_evaluated");
                startActivity(intent);
                break;
            case R.id.mine_order:
                intent = new Intent(getActivity(), MineOrderListActivity.class);
                intent.putExtra("from", "mine_order");
                startActivity(intent);
                break;
            // Request code 1 must match the check in onActivityResult for the name and avatar to
            // refresh on return.
            case R.id.personal_info:
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.mine_collection:
                intent = new Intent(getActivity(), MineCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_address:
                intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("from", "from_mine_fragment");
                startActivity(intent);
                break;
            case R.id.mine_invitation:
                intent = new Intent(getActivity(), CodeActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_account:
                intent = new Intent(getActivity(), StoreMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_store:
                // Nobody logged in is sent to login, and a user without a store id to the
                // application screen. Otherwise store info is fetched first to choose the
                // destination.
                if (App.getGlobalUserInfo() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (App.getGlobalUserInfo().getStoreId() == null) {
                    intent = new Intent(getActivity(), ShopApplyActivity.class);
                    startActivity(intent);
                } else{
                    // The progress dialog shown here is dismissed on every callback path: success
                    // with data, success without data, and failure.
                    AlertUtils.showProgressDialog(context);
                    // The two null arguments are passed as they are; the StoreInfo class argument
                    // is why the result can be cast to StoreInfo.
                    new HttpRequest().getStoreInfo(context, App.getGlobalUserInfo().getStoreId(),null,null, new OkGoHttp.OnNetResultListener1() {
                        @Override
                        public void onSuccessful(Object result) {
                            StoreInfo storeInfo = (StoreInfo) result;
                            // When the response has no data, no screen is opened and the dialog
                            // is closed.
                            if (storeInfo.getData() != null) {
                                StoreInfo.DataBean storeData = storeInfo.getData();
                                // Store info is saved globally before the destination is chosen.
                                App.updateStoreInfo(storeData);
                                // State "1" opens the store home; any other state opens the
                                // application-state screen with the state string attached.
                                if (storeData.getState().equals("1")) {
                                    intent = new Intent(getActivity(), StoreHomeActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), ShopApplyStateActivity.class);
                                    intent.putExtra("state", storeData.getState());
                                }
                                // The dialog is closed before the new screen starts.
                                AlertUtils.dismissDialog();
                                startActivity(intent);
                            } else {
                                AlertUtils.dismissDialog();
                            }
                        }
                        @Override
                        public void onFailure(String error) {
                            AlertUtils.dismissDialog();
                        }
                    }, StoreInfo.class);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; binding must follow so the income fields exist
        // before initUserInfo writes to them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the receiver live while the view
        // is rebuilt.
        unRegisterBroadcastReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound income fields.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no global user nothing is fetched, so the page keeps its earlier contents.
        if (App.getGlobalUserInfo() != null) {
            // initUserInfo sets userId before its request goes out, so refOrders below already
            // uses the current id.
            initUserInfo();
            refOrders();
        }
    }

    /**
     * 刷新订单数量
     */
    public void refOrders() {
        // Also run from the broadcast receiver; the four counts arrive as arg1 to arg4 and map to
        // pending payment, delivered, received and evaluated in that order.
        InterfaceManager.getInstance(getActivity()).getOrderStatistics(userId, result -> {
            mOrderPendingNumber.setText(String.valueOf(result.getArg1()));
            mOrderDeliveredNumber.setText(String.valueOf(result.getArg2()));
            mOrderReceivedNumber.setText(String.valueOf(result.getArg3()));
            mOrderEvaluatedNumber.setText(String.valueOf(result.getArg4()));
        });
    }
}
