/*
 * Displays the user agreement text read from a raw resource. initViews finds the TextView, and
 * initData fills it with readUserAgreement's result, so initData depends on initViews having
 * assigned mUserAgreement. The back button closes the screen.
 */
package com.pelberio.lemonlife.activity;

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
 * 描述：用户隐私协议
 */

public class UserAgreementActivity extends BaseActivity {

    private TextView mUserAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mUserAgreement = (TextView) findViewById(R.id.user_agreement);
    }

    @Override
    protected void initData() {
        super.initData();

        mUserAgreement.setText(readUserAgreement());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Reads the raw resource as UTF-8 line by line and adds a newline after each line, so a file
     * with lines "a" and "b" yields "a\nb\n". If the reader can't be created, a fixed placeholder
     * string is returned instead.
     */
    public String readUserAgreement() {
        InputStreamReader isr = null;
        try {
            InputStream in = getResources().openRawResource(R.raw.useragreement);
            //获得读取txt文件读取流
            isr = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // isr stays null only when building the UTF-8 reader threw, because the catch above leaves
        // it unassigned.
        if (isr == null) {
            return "暂无数据";
        }

        BufferedReader bufReader = new BufferedReader(isr);
        StringBuffer inputString = new StringBuffer("");

        // An IOException partway through stops the loop, and the lines read before it are still
        // returned.
        try {
            while (true){
                String readLine = bufReader.readLine();
                if(readLine == null){
                    break;
                }
                inputString.append(readLine).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputString.toString();
    }
}
