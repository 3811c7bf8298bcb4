/*
 * Gives every screen the same lifecycle and shared UI helpers: toasts, a progress dialog, confirm
 * and alert dialogs, page checks and an HTML wrapper for web content. Subclasses supply only the
 * layout id and override whichever init hooks and onClick cases they need.
 */
package com.pelberio.lemonlife.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.pelberio.lemonlife.diglog.MProgressDialog;
import com.pelberio.lemonlife.util.AppManager;

/**
 * Activity基类：onCreate中依次调用setContentView(getLayoutId())、initView、initViews、initData，
 * 并在AppManager中登记。布局里的android:onClick="onClick"交给onClick处理。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One dialog helper per activity, which both showLoading and hideLoading go through.
     */
    private MProgressDialog mProgressDialog = new MProgressDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout is set before initView, so subclasses can call findViewById there.
        setContentView(getLayoutId());
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls AppManager's finishActivity for this instance, the counterpart of the registration
        // made in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param duration 显示时长（毫秒），超过2秒时按长提示显示
     */
    protected void showToast(String msg, int duration) {
        // For example, 3000 ms gives LENGTH_LONG while 2000 ms gives LENGTH_SHORT, since only
        // values above 2000 switch.
        Toast.makeText(this, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String msg) {
        showToast(msg);
    }

    //收藏、取消收藏的结果
    protected void handleResult(String msg) {
        showToast(msg);
    }

    protected void showNoMoreData() {
        showToast("没有更多数据了");
    }

    protected void showLoading(String msg) {
        mProgressDialog.showProgress(msg, this);
    }

    protected void hideLoading() {
        mProgressDialog.dismissProgress();
    }

    /**
     * 请求的页码已超出总页数
     */
    protected boolean isLastPage(int page, int allpage) {
        // For example, page 5 with allpage 4 returns true, but page 4 of 4 returns false, so the
        // last real page is still loaded.
        return page > allpage;
    }

    protected boolean isBeyondLastPage(int page, int allpage) {
        return isLastPage(page, allpage);
    }

    /**
     * 确认对话框。点“确定”只调用listener，不关闭对话框，由调用者关闭。
     */
    protected AlertDialog showConfirmDialog(Context context, String title, View.OnClickListener listener) {
        // The positive button is built with a null listener and wired after show(), because
        // getButton returns the button only once the dialog is shown. The listener set this way
        // replaces the default handler that dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }

    /**
     * 提示对话框。点“确定”只调用listener，不关闭对话框，由调用者关闭。
     */
    protected AlertDialog showAlertDialog(Context context, String title, String msg, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }

    /**
     * 把正文包成完整的html，图片按屏幕宽度缩放
     */
    protected String getHtmlData(String bodyHTML) {
        // width=device-width makes the page lay out at screen width, and max-width 100% with
        // height auto scales images down while keeping their aspect ratio.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
