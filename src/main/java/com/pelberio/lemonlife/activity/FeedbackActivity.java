/*
 * Sends the trimmed text of a feedback box for the logged-in user's id. The screen closes only
 * when the response passes GsonUtils' check.
 */
package com.pelberio.lemonlife.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private EditText mFeedbackContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        mFeedbackContent = findViewById(R.id.feedback_content);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // The back button closes the screen without sending anything.
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_right://提交
                String feedbackContent = mFeedbackContent.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(feedbackContent)){showToast("反馈不能为空");break;}
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.feedback(this, App.getGlobalUserInfo().getId(), feedbackContent, new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onSuccessful(String s) {
                        // When the check fails, nothing is shown and the typed text stays on
                        // screen.
                        if (GsonUtils.getInstance().checkResponse(s)){
                            showToast("反馈成功");
                            finish();
                        }
                    }

                    // A network failure is ignored. The screen stays open and the text can be sent
                    // again.
                    @Override
                    public void onFailure(String s) {

                    }
                });
                break;
        }
    }
}
