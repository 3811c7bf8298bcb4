/*
 * Runs the login screen, which offers SMS-code login and password login on two tabs, plus WeChat,
 * Weibo and QQ sign-in through the Umeng share SDK. The radio group picks which form is shown and
 * sets currentLoginType, which both the text watcher and the login click read to decide which pair
 * of fields counts. Typed logins pass IsInfoOk and then go to login(); social sign-in goes from
 * onViewClicked through authListener to thirdLogin. Each successful login stores the returned user
 * through DBTools, updates App, broadcasts login_from_mine and finishes; the back button sends the
 * same broadcast. A worker thread and countdownHandler share the countdown field to drive the
 * resend timer.
 */
package com.pelberio.lemonlife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.db.DBTools;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity {

    // 当前展示的登录方式
    private String currentLoginType = "qick_login";
    /**
     * currentLoginType starts with the same string as QICK_LOGIN, so the quick form counts as
     * active before any tab change.
     */
    private static final String QICK_LOGIN = "qick_login";
    private static final String PASSWORD_LOGIN = "password_login";

    private EditText mQuickLoginPhone;
    private EditText mQuickLogonRadomCode;
    private TextView mRequestRadomCode;

    private EditText mPasswordLoginPhone;
    private EditText mPasswordLoginPassword;
    private ImageButton mPwdClearn;
    private ImageButton mPwdHide;

    private String account;
    private String password;

    private RadioGroup mLoginRg;

    private LinearLayout mLogin;

    private UMShareAPI mShareAPI;


    // 倒计时
    private int countdown = 60;
    /**
     * countdown is written by the worker thread started in onClick and read here on the main
     * thread. Handler() with no looper argument binds to the thread that creates the activity, so
     * these UI updates run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // -9 is one tick. The label shows countdown as it is when the message is handled, so
            // it can already be one lower than when the tick was sent.
            if (msg.what == -9) {
                mRequestRadomCode.setText("重新发送(" + countdown + ")");
                mRequestRadomCode.setTextColor(getResources().getColor(R.color.dfe4070));
            } else if (msg.what == -8) {
                // -8 ends the run: the label text and colour are restored and the view becomes
                // clickable again.
                mRequestRadomCode.setText("获取动态密码");
                mRequestRadomCode.setClickable(true);
                mRequestRadomCode.setTextColor(getResources().getColor(R.color.e5b5b5b));
                // The reset is 30, not the initial 60. The first run lasts about 60 seconds and
                // each later run about 30.
                countdown = 30;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * isHidden is true while the password field masks its text; the pwd_hide case flips it
     * together with the icon.
     */
    private boolean isHidden = true;
    @Override
    protected void initView() {
        super.initView();

        // 默认展示是无线网闪登录
        final LinearLayout quickLongon = (LinearLayout) findViewById(R.id.quick_logon_layout);
        final LinearLayout passwordlogin = (LinearLayout) findViewById(R.id.pwd_login_layout);

        mLoginRg = (RadioGroup) findViewById(R.id.login_rg);
        // Checking the quick tab here, with quick_logon_layout made visible, matches the starting
        // value of currentLoginType.
        mLoginRg.check(R.id.qick_login_rb);
        quickLongon.setVisibility(View.VISIBLE);


        // The switch keeps the visible layout and currentLoginType in step. It does not rerun the
        // watcher, so the login button keeps the state from the last text change until one of the
        // four fields is edited.
        mLoginRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {

                case R.id.qick_login_rb:
                    group.check(R.id.qick_login_rb);
                    quickLongon.setVisibility(View.VISIBLE);
                    passwordlogin.setVisibility(View.GONE);
                    currentLoginType = QICK_LOGIN;
                    break;
                case R.id.pwd_login_rb:
                    group.check(R.id.pwd_login_rb);
                    passwordlogin.setVisibility(View.VISIBLE);
                    quickLongon.setVisibility(View.GONE);
                    currentLoginType = PASSWORD_LOGIN;
                    break;


                default:
                    break;
            }
        });

        // 无线网闪登录
        mQuickLoginPhone = (EditText) findViewById(R.id.quick_login_phone);
        mQuickLogonRadomCode = (EditText) findViewById(R.id.quick_logon_radomcode);
        mRequestRadomCode = (TextView) findViewById(R.id.quick_request_radomcode);

        // 密码登录
        mPasswordLoginPhone = (EditText) findViewById(R.id.pwd_login_phone);
        mPasswordLoginPassword = (EditText) findViewById(R.id.pwd_login_password);
        mPwdClearn = (ImageButton) findViewById(R.id.pwd_clearn);
        mPwdHide = (ImageButton) findViewById(R.id.pwd_hide);

        // One watcher serves all four fields, because it reads every field again on each change
        // rather than using the edited text.
        TextChange watcher = new TextChange();
        mQuickLoginPhone.addTextChangedListener(watcher);
        mQuickLogonRadomCode.addTextChangedListener(watcher);
        mPasswordLoginPhone.addTextChangedListener(watcher);
        mPasswordLoginPassword.addTextChangedListener(watcher);

        mLogin = (LinearLayout) findViewById(R.id.login);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK finish a social authorization started in
        // onViewClicked, which leads to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.switch_register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;

            //无线闪登陆界面
            case R.id.quick_request_radomcode:
                // Trimmed here, but the login case further down sends the phone untrimmed.
                String phone = mQuickLoginPhone.getText().toString().trim();

                // An empty phone gets its own message; anything else goes through IsInfoOk, which
                // shows a toast and focuses the field when the number is rejected.
                if(TextUtils.isEmpty(phone)){
                    showToast("手机号不能为空",1000);
                }else{
                    // The request is only sent and the countdown only started for a phone IsInfoOk
                    // accepts. The countdown starts at once, without waiting for the SMS request's
                    // reply.
                    if (IsInfoOk(phone, mQuickLoginPhone)) {
                        requestIdCode(phone);
                        mRequestRadomCode.setClickable(false);
                        mRequestRadomCode.setText("重新发送(" + countdown + ")");
                        // Each pass sends a tick, sleeps one second and decrements. Starting from
                        // 60 that gives 60 ticks showing 60 down to 1, then the loop exits at 0
                        // and sends -8.
                        new Thread(() -> {
                            while (countdown > 0) {
                                countdownHandler.sendEmptyMessage(-9);
                                if (countdown <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                countdown--;
                            }
                            // Sent after the loop, so the button is only re-enabled once countdown
                            // reaches 0.
                            countdownHandler.sendEmptyMessage(-8);
                        }).start();
                    }

                }


                break;


            // 密码登录
            // 清除手机号
            case R.id.pwd_clearn:
                mPasswordLoginPhone.setText(null);
                break;
            case R.id.pwd_hide:
                // Switching between HideReturnsTransformationMethod and
                // PasswordTransformationMethod shows or masks the password without changing its
                // text.
                if (isHidden) {
                    // 设置EditText文本为明文
                    mPwdHide.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.show_password));
                    mPasswordLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHidden = false;
                } else {
                    //若之前是明文，则转为是密码并且更改按钮图片
                    mPwdHide.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hide_password));
                    mPasswordLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHidden = true;
                }
                break;

            // 登录
            case R.id.login:
                String quickLoginPhone = mQuickLoginPhone.getText().toString();
                String requestRadomCode = mQuickLogonRadomCode.getText().toString();
                String passwordLoginPhone = mPasswordLoginPhone.getText().toString();
                String passwordLoginPassword = mPasswordLoginPassword.getText().toString();


                // Only the active tab's fields are used. Quick login sends a null password and the
                // code; password login sends the password and a null code. The code or password
                // itself is not checked here.
                if (currentLoginType.equals(QICK_LOGIN)) {
                    if (IsInfoOk(quickLoginPhone, mQuickLoginPhone)) {
                        login(quickLoginPhone, null, requestRadomCode);
                    }
                } else if (currentLoginType.equals(PASSWORD_LOGIN)) {
                    if (IsInfoOk(passwordLoginPhone, mPasswordLoginPhone)) {
                        login(passwordLoginPhone, passwordLoginPassword, null);
                    }
                }
                break;
            // Leaving sends the same login_from_mine broadcast as a successful login, so listeners
            // are notified even without a login.
            case R.id.ib_back:
                Intent user_intent = new Intent();  //Intent就是我们要发送的内容
                user_intent.setAction("login_from_mine");   //设置你这个广播的action
                sendBroadcast(user_intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The SDK calls this after getPlatformInfo from onViewClicked. Error and cancel dismiss the
     * progress dialog shown there; on completion thirdLogin dismisses it when its request returns.
     */
    UMAuthListener authListener = new UMAuthListener(){
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Each platform fills a different id slot of thirdLogin: a WeChat openid goes second,
            // a Weibo uid third and a QQ uid first. The icon URL and name are passed for all
            // three.
            switch (share_media) {
                case WEIXIN:
                    thirdLogin(null, map.get("openid"), null, map.get("iconurl"), map.get("name"));
                    break;
                case SINA:
                    thirdLogin(null, null, map.get("uid"), map.get("iconurl"), map.get("name"));
                    break;
                case QQ:
                    thirdLogin(map.get("uid"), null, null, map.get("iconurl"), map.get("name"));
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            AlertUtils.dismissDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            AlertUtils.dismissDialog();
            Toast.makeText(LoginActivity.this , "登录取消" , Toast.LENGTH_LONG).show();
        }
    };

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The four flags are read fresh from the views, so the result does not depend on which
            // field fired.
            boolean input_phone = mQuickLoginPhone.getText().length() > 0;
            boolean input_code = mQuickLogonRadomCode.getText().length() > 0;
            boolean input_pwd_phone = mPasswordLoginPhone.getText().length() > 0;
            boolean input_pwd = mPasswordLoginPassword.getText().length() > 0;

            // The login button is clickable, with the bg2nd background, only when both fields of
            // the active tab have text; otherwise it uses bg1st and ignores clicks. The
            // non-short-circuit & evaluates both flags, which gives the same result here.
            if (currentLoginType.equals(QICK_LOGIN)) {
                if (input_phone & input_code) {
                    Drawable background = ContextCompat.getDrawable(LoginActivity.this, R.drawable.login_buttom_bg2nd);
                    mLogin.setBackground(background);
                    mLogin.setClickable(true);
                } else {
                    Drawable background = ContextCompat.getDrawable(LoginActivity.this, R.drawable.login_buttom_bg1st);
                    mLogin.setBackground(background);
                    mLogin.setClickable(false);
                }
            } else if (currentLoginType.equals(PASSWORD_LOGIN)) {
                if (input_pwd_phone & input_pwd) {
                    Drawable background = ContextCompat.getDrawable(LoginActivity.this, R.drawable.login_buttom_bg2nd);
                    mLogin.setBackground(background);
                    mLogin.setClickable(true);
                } else {
                    Drawable background = ContextCompat.getDrawable(LoginActivity.this, R.drawable.login_buttom_bg1st);
                    mLogin.setBackground(background);
                    mLogin.setClickable(false);
                }

            }

            // The clear button follows the password-tab phone field whichever tab is active.
            if (input_pwd_phone) {
                mPwdClearn.setVisibility(View.VISIBLE);
            } else {
                mPwdClearn.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * Returns false, shows a short toast and focuses the given field when StringUtils.isPhoneNum
     * rejects the number; otherwise it returns true.
     */
    private Boolean IsInfoOk(String phone, EditText view) {
        Boolean Ok = true;

        if (!StringUtils.isPhoneNum(phone)) {
            Toast.makeText(getApplicationContext(), "手机号码错误,请重新输入手机号", Toast.LENGTH_SHORT).show();
            view.requestFocus();
            Ok = false;
        }
        return Ok;
    }


    /**
     * 登录
     */
    private void login(String loginPhone, String loginPassword, String verificationCode) {
        // Without a network connection only a toast is shown, and no dialog or request is started.
        if (!App.isNetworkConnected(LoginActivity.this)) {
            ToastUtils.showLong(LoginActivity.this, "网络未连接");
        } else {
            // The progress dialog stays up until one of the callbacks below dismisses it.
            AlertUtils.showProgressDialog(LoginActivity.this);
            HttpRequest request = new HttpRequest();
            request.login(this, loginPhone, loginPassword, verificationCode , new OkGoHttp.OnNetResultListener() {
                @Override
                public void onFailure(String e) {
                    AlertUtils.dismissDialog();
                }
                @Override
                public void onSuccessful(String response) {
                    // On an accepted response the body is parsed as UserInfo, the database is
                    // cleaned, the user is added and the database closed, and then App's copy is
                    // updated before the broadcast and finish.
                    if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                        AlertUtils.dismissDialog();
                        UserInfo baseBean = GsonUtils.getInstance().classFromJson(response, UserInfo.class);
                        DBTools tools = new DBTools();
                        tools.clean();
                        tools.addUser(baseBean.getData());
                        tools.closedb();
                        App.updateUserInfo(baseBean.getData());

                        Intent user_intent = new Intent();  //Intent就是我们要发送的内容
                        user_intent.setAction("login_from_mine");   //设置你这个广播的action
                        sendBroadcast(user_intent);

                        finish();
                    }else {
                        AlertUtils.dismissDialog();
                        // Error codes -1, -2 and -3 show login failed, wrong username or password,
                        // and wrong verification code. Any other code only dismisses the dialog,
                        // with no message.
                        String error = GsonUtils.getInstance().getError(response);
                        switch (error) {
                            case "-1":
                                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "-2":
                                Toast.makeText(LoginActivity.this, "用户名密码错误", Toast.LENGTH_SHORT).show();
                                break;
                            case "-3":
                                Toast.makeText(LoginActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(String thirdId, String WXOpenId, String weiBoUid, String iconUrl, String nickName) {
        HttpRequest request = new HttpRequest();
        // The three id slots are filled by the caller, and on a platform usually only one of them
        // is set. A failed request only dismisses the dialog.
        request.login(this, thirdId, WXOpenId, weiBoUid, iconUrl, nickName , new OkGoHttp.OnNetResultListener() {
            @Override
            public void onFailure(String e) {
                AlertUtils.dismissDialog();
            }

            @Override
            public void onSuccessful(String response) {
                UserInfo baseBean = GsonUtils.getInstance().classFromJson(response, UserInfo.class);
                AlertUtils.dismissDialog();
                // Any rejected response shows one generic failure toast. An accepted one follows
                // the same store, update, broadcast and finish steps as login().
                if (!GsonUtils.getInstance().checkResponseNoNotify(response)) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                DBTools tools = new DBTools();
                tools.clean();
                tools.addUser(baseBean.getData());
                tools.closedb();
                App.updateUserInfo(baseBean.getData());

                Intent user_intent = new Intent();  //Intent就是我们要发送的内容
                user_intent.setAction("login_from_mine");   //设置你这个广播的action
                sendBroadcast(user_intent);

                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Tells the share SDK to require authorization when getPlatformInfo fetches user info.
        // ButterKnife.bind above attaches the three social buttons to onViewClicked.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

    }

    @OnClick({R.id.loginByWeiXin, R.id.loginByWeiBo, R.id.loginByQQ})
    public void onViewClicked(View view) {
        // The dialog is shown before the platform is chosen and is only closed by authListener or
        // thirdLogin.
        AlertUtils.showProgressDialog(LoginActivity.this);
        switch (view.getId()) {
            case R.id.loginByWeiXin :
                mShareAPI = UMShareAPI.get(this);
                mShareAPI.getPlatformInfo(this , SHARE_MEDIA.WEIXIN , authListener);
                break;
            case R.id.loginByWeiBo :
                mShareAPI = UMShareAPI.get(this);
                mShareAPI.getPlatformInfo(this , SHARE_MEDIA.SINA , authListener);
                break;
            case R.id.loginByQQ :
                mShareAPI = UMShareAPI.get(this);
                mShareAPI.getPlatformInfo(this , SHARE_MEDIA.QQ , authListener);
                break;
        }
    }

    public void requestIdCode(String phone) {
        // The phone is appended to the query string as given; onClick only passes numbers that
        // IsInfoOk accepts.
        String url = App.getUrl() + "user/sentsms.json?phone=" + phone;
        RequestParams param = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(param, new OnHttpResultListener() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject json = new JSONObject(result);
                    // optBoolean gives false when the field is missing, so a reply without success
                    // also shows the failure message. A reply that is not JSON is only printed.
                    boolean success = json.optBoolean("success");
                    if (!success) {
                        showMessage("获取验证码失败!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, and the countdown already started in onClick keeps
            // running.
            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
            }
        });
    }
}
