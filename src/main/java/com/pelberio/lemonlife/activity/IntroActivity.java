/*
 * Shows the text passed as the "text" extra for editing. On save, it returns the edited text under
 * "return" with result code 200.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText mEt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up R.id.et from the window, so it runs after super.onCreate. mEt stays null
        // until this line.
        ButterKnife.bind(this);
        // A missing extra shows an empty box instead of null.
        String intro = getIntent().getStringExtra("text")==null?"":getIntent().getStringExtra("text");
        mEt.setText(intro);
    }


    @OnClick({R.id.return_iv, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                // Going back finishes with no result intent, so the caller receives no "return"
                // text.
                finish();
                break;
            case R.id.save:
                Intent intent=new Intent();
                intent.putExtra("return",mEt.getText().toString());
                // Result code 200, not RESULT_OK, carries the text even when it is unchanged.
                setResult(200,intent);
                finish();
                break;
        }
    }
}
