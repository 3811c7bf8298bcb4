/*
 * Runs the phone registration form. Three text fields gate the register button, and a code request
 * starts an SMS send and an on-screen countdown. Register sends phone, password and code as a GET
 * request. The countdown is driven by a background thread that posts a message every second to
 * countdownHandler, which updates the button on the main thread; both share the countdown field.
 * Account and password are saved to the "UserInfo" preferences before the request, and after a
 * successful response the returned user id is saved and the login screen opens.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 用户注册   Activity
 */
public class RegisterActivity extends BaseActivity {

    private EditText phone;
    private EditText radom_code;
    private TextView request_radomcode;
    private EditText password;
    private ImageButton pwd_hide;
    /**
     * True while the password is masked; each pwd_hide click flips it along with the icon and the
     * transformation method.
     */
    private boolean isHidden = true;
    private LinearLayout register;
    private LinearLayout switch_login;
    private TextView login_annotation;

    /**
     * Created in initData from the "UserInfo" preferences, and used by the register click and by
     * its response callback.
     */
    private SharedPreferences.Editor editor;
    /**
     * Seconds left before another code can be requested. It starts at 60, the worker thread lowers
     * it, and the handler resets it to 30 when a run ends.
     */
    private int countdown = 60;

    /**
     * One instance is attached to all three fields, so any edit re-checks all of them.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            boolean hasPhone = phone.getText().length() > 0;
            boolean hasCode = radom_code.getText().length() > 0;
            boolean hasPassword = password.getText().length() > 0;
            // The register button gets the highlighted background and becomes clickable only when
            // phone, code and password are all non-empty. The non-short-circuit & gives the same
            // result as && here.
            if (hasPhone&hasCode&hasPassword){

                Drawable drawable = ContextCompat.getDrawable(RegisterActivity.this, R.drawable.login_buttom_bg2nd);
                register.setBackground(drawable);
                register.setClickable(true);
            }else {

                Drawable drawable = ContextCompat.getDrawable(RegisterActivity.this, R.drawable.login_buttom_bg1st);
                register.setBackground(drawable);
                register.setClickable(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        //手机号码
        phone = findViewById(R.id.phone);
        //验证码
        radom_code = findViewById(R.id.radom_code);
        //发送验证码
        request_radomcode = findViewById(R.id.request_radomcode);
        //密码
        password = findViewById(R.id.password);
        //是否显示密码
        pwd_hide = findViewById(R.id.pwd_hide);
        //注册按钮
        register = findViewById(R.id.register);
        //切换成登陆操作
        switch_login = findViewById(R.id.switch_login);
        //用户协议
        login_annotation = findViewById(R.id.login_annotation);
        //使用柠檬生活APP即视为同意《柠檬生活用户协议》
        String login_annotation_text = "<font color='#a5a5a5'>使用柠檬生活APP即视为同意</font>"
                +"<font color='#fed219'>"
                +"《柠檬生活用户协议》"
                +"</font>";

        // Html.fromHtml applies the two font colors: grey for the notice and yellow for the
        // agreement title.
        login_annotation.setText(Html.fromHtml(login_annotation_text));

        login_annotation.setOnClickListener(view -> {
            startActivity(new Intent(RegisterActivity.this,UserAgreementActivity.class));
        });

        TextChange textChange = new TextChange();

        phone.addTextChangedListener(textChange);
        radom_code.addTextChangedListener(textChange);
        password.addTextChangedListener(textChange);
    }

    @Override
    protected void initData() {
        super.initData();
        SharedPreferences userInfo = getSharedPreferences("UserInfo", MODE_PRIVATE);
        editor = userInfo.edit();
    }

    /**
     * 检验注册的数据是否符合规定
     */
    private Boolean IsInfoOk(String pnum, EditText editText) {
        // When StringUtils.isPhoneNum rejects the number, this shows a toast, moves focus to
        // editText and returns false; no other check is made.
        if (!StringUtils.isPhoneNum(pnum)) {
            Toast.makeText(getApplicationContext(), "手机号码错误,请重新输入手机号", Toast.LENGTH_SHORT).show();
            editText.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds the registration URL. Only the password is URI-encoded, so a password "a b" is sent
     * as "a%20b" while phone and code go in unchanged.
     */
    public String getUrl(String pnum, String pwd, String rcode) {
        StringBuilder url = new StringBuilder();
        url.append(App.getUrl() + "user/loginapp.json");
        url.append("?phone=" + pnum);
        url.append("&pwd=" + Uri.encode(pwd));
        url.append("&randomcode=" + rcode);
        return url.toString();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ib_back:
                // Sends the "login_from_mine" broadcast before closing, for any receiver
                // registered for that action.
                Intent intent = new Intent();
                intent.setAction("login_from_mine");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.pwd_hide:
                if (isHidden) {
                    pwd_hide.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.show_password));
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod in the other branch masks it again.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isHidden = false;
                } else {
                    pwd_hide.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hide_password));
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isHidden = true;
                }
                break;
            case R.id.register:
                String cellnum = phone.getText().toString().trim();
                String randomcode = radom_code.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                // The empty checks run in order, so only the first missing field is reported; the
                // phone format is checked last through IsInfoOk.
                if (TextUtils.isEmpty(cellnum)) {
                    showToast("电话不能为空", 1000);
                } else if (TextUtils.isEmpty(randomcode)) {
                    showToast("动态密码不能为空", 1000);
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("密码不能为空", 1000);
                } else if (IsInfoOk(cellnum, phone)) {
                    //开始注册
                    showToast("开始注册");
                    // Account and password are committed before the request is sent, so they are
                    // stored whether or not registration succeeds.
                    editor.putString("account", cellnum);
                    editor.putString("password", pwd);
                    editor.commit();
                    //注册成功之后跳转到登陆页面
                    register(getUrl(cellnum, pwd, randomcode));
                }

                break;
            case R.id.request_radomcode:
                String cellnum2 = phone.getText().toString().trim();
                if (TextUtils.isEmpty(cellnum2)) {
                    showToast("手机号不能为空", 1000);
                } else {
                    if (IsInfoOk(cellnum2, phone)) {
                        //发送验证码
                        requestIdCode(cellnum2);
                        // The button stays unclickable until the -8 message arrives, which stops a
                        // second countdown thread from starting while one runs.
                        request_radomcode.setClickable(false);
                        request_radomcode.setText("重新发送(" + countdown + ")");
                        // The worker thread only sleeps and posts messages; all view changes
                        // happen in countdownHandler on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each pass posts -9, sleeps a second, then decrements. Starting
                                // at 60 the button shows 60, 59 ... 1, and -8 is posted once the
                                // value reaches 0.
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
                                countdownHandler.sendEmptyMessage(-8);
                            }
                        }).start();
                    }
                }

                break;
            case R.id.switch_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * The parameter is the phone number, which is appended to the sentsms URL without encoding.
     */
    public void requestIdCode(String idcode) {

        showLoading("加载中...");
        String phoneIdCodeUrl = App.getUrl() + "user/sentsms.json?phone=" + idcode;
        RequestParams params = new RequestParams(phoneIdCodeUrl);
        HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
            @Override
            public void onFailure(Throwable throwable, boolean b) {
                hideLoading();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject data = new JSONObject(json);
                    // Only success=false produces a message; the msg field is read but not used.
                    // hideLoading is reached on every path, including a JSON parse error.
                    boolean success = data.optBoolean("success");
                    data.optString("msg");
                    if (!success) {
                        showToast("获取验证码失败!");
                        hideLoading();
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        });

    }

    /**
     * 注册用户调用的接口
     */
    private void register(String url) {
        // With no network the request is skipped and only a toast is shown.
        if (!App.isNetworkConnected(this)) {
            ToastUtils.showLong(this, "网络未连接");
        } else {
            showLoading("加载中...");
            RequestParams params = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
                @Override
                public void onFailure(Throwable throwable, boolean b) {
                    Log.e("TAG", "------------------加载失败------------------");
                    hideLoading();
                }

                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        boolean success = jsonObject.optBoolean("success");
                        String msg = jsonObject.optString("msg");
                        if (success) {
                            // On success the "id" inside "data" is stored under "userId" before
                            // LoginActivity opens.
                            JSONObject datajson = jsonObject.optJSONObject("data");
                            String user_id = datajson.optString("id");

                            editor.putString("userId", user_id);
                            editor.commit();

                            showToast("注册成功");
                            //跳转到登陆页面
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }else {

                            // Failure codes come back in msg: "-2" means a wrong verification code
                            // and "-3" an existing user. Any other value shows nothing.
                            if ("-2".equals(msg)){
                                showToast("验证码错误");
                            }else if ("-3".equals(msg)){
                                showToast("用户已存在");
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both branches and after a parse error, so the loading dialog
                    // closes once any response arrives.
                    hideLoading();
                }
            });
        }
    }

    /**
     * Created on the thread that constructs the activity. A -9 message refreshes the
     * remaining-seconds label; a -8 message restores the button text, color and clickability.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                request_radomcode.setText("重新发送(" + countdown + ")");
                request_radomcode.setTextColor(getResources().getColor(R.color.dfe4070));
            } else if (msg.what == -8) {
                request_radomcode.setText("获取动态密码");
                request_radomcode.setClickable(true);
                request_radomcode.setTextColor(getResources().getColor(R.color.e5b5b5b));
                // Resets to 30, so only the first countdown lasts 60 seconds and later ones last
                // 30.
                countdown = 30;
            }
        }
    };

}
