/*
 * Takes a keyword from the search box and opens SearchResultActivity with it under the "keyword"
 * extra, while the back button closes the screen. BaseActivity's onCreate calls initView before
 * any click can arrive, so mSearchEdit is set by the time onClick reads it.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;

/**
 * 搜索页：输入关键字后打开搜索结果
 */
public class SearchPageActivity extends BaseActivity {

    private EditText mSearchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_page;
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                // Trimming makes input of only spaces count as empty, so it gets the toast instead
                // of a search.
                String keyword = mSearchEdit.getText().toString().trim();
                if (keyword.isEmpty()) {
                    showToast("请输入搜索内容");
                    return;
                }
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                break;
        }
    }
}
