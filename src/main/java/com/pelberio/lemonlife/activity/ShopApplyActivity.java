/*
 * Shows the store-opening agreement, read from a raw resource, and when the user agrees opens
 * ShopApplyStateActivity and finishes itself, so pressing back from the form skips the agreement.
 * The text is loaded once in initView, which BaseActivity calls right after setting the layout.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 开店协议：同意后进入开店申请表单
 */
public class ShopApplyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.text)).setText(readStoreAgreement());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Without "state" the apply screen shows its form.
                startActivity(new Intent(this, ShopApplyStateActivity.class));
                finish();
                break;
        }
    }

    /**
     * Reads R.raw.storeagreement as UTF-8 line by line, each line ending in "\n".
     */
    private String readStoreAgreement() {
        // isr stays null only if the UTF-8 charset is refused, and then the placeholder text is
        // returned instead of an empty agreement.
        InputStreamReader isr = null;
        try {
            InputStream in = getResources().openRawResource(R.raw.storeagreement);
            isr = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isr == null) {
            return "暂无数据";
        }
        BufferedReader bufReader = new BufferedReader(isr);
        StringBuffer inputString = new StringBuffer("");
        // A read error keeps the lines appended so far, so the screen shows whatever part of the
        // text was read before it.
        try {
            String readLine;
            while ((readLine = bufReader.readLine()) != null) {
                inputString.append(readLine).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputString.toString();
    }
}
