/*
 * Shows a summary of the logged-in user's two message categories. It fetches them through
 * InterfaceManager.userCategoryMsg and fills one row each for mall notices and logistics with the
 * unread count, title, hour and minute, and text. Tapping a row opens MallNoticeActivity, with the
 * "from" extra choosing which list it loads.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Message;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.DateUtil;

import java.text.ParseException;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
    private TextView mNoticeNum;
    private TextView mNoticeTitle;
    private TextView mNoticeTime;
    private TextView mMallNotice;
    private TextView mLogisticsNum;
    private TextView mLogisticsTitle;
    private TextView mLogisticsTime;
    private TextView mBusinessLogistics;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        super.initView();
        mNoticeNum = (TextView) findViewById(R.id.tv_notice_num);
        mNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        mNoticeTime = (TextView) findViewById(R.id.tv_notice_time);
        mMallNotice = (TextView) findViewById(R.id.tv_mall_notice);
        mLogisticsNum = (TextView) findViewById(R.id.tv_logistics_num);
        mLogisticsTitle = (TextView) findViewById(R.id.tv_logistics_title);
        mLogisticsTime = (TextView) findViewById(R.id.tv_logistics_time);
        mBusinessLogistics = (TextView) findViewById(R.id.tv_business_logistics);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires a logged-in user, since the result of getGlobalUserInfo is used directly.
        userId = App.getGlobalUserInfo().getId();

        InterfaceManager
                .getInstance(this)
                .userCategoryMsg(userId, new ResultDatas<Message>() {
                    @Override
                    public void setData(List<Message> messages) {
                        // Entries are read by position: index 0 fills the mall notice row and
                        // index 1 the logistics row, so the list needs at least two entries in
                        // that order.
                        Message notice = messages.get(0);
                        Message logistics = messages.get(1);
                        try {
                            mNoticeNum.setText(String.valueOf(notice.getUnReadCount()));
                            mNoticeTitle.setText(notice.getTitle());
                            // longToString declares ParseException. If it throws here, the catch
                            // below skips every setText call after this one, including the whole
                            // logistics row.
                            mNoticeTime.setText(DateUtil.longToString(notice.getCreateTime(), "HH:mm"));
                            mMallNotice.setText(notice.getMessag());

                            mLogisticsNum.setText(String.valueOf(logistics.getUnReadCount()));
                            mLogisticsTitle.setText(logistics.getTitle());
                            mLogisticsTime.setText(DateUtil.longToString(logistics.getCreateTime(), "HH:mm"));
                            mBusinessLogistics.setText(logistics.getMessag());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mall_notice:
                // MallNoticeActivity maps "to_notice" to message type "1" and "to_logistics" to
                // type "2".
                Intent intent = new Intent(this,MallNoticeActivity.class);
                intent.putExtra("from","to_notice");
                startActivity(intent);
                break;
            case R.id.business_logistics:
                Intent intent1 = new Intent(this,MallNoticeActivity.class);
                intent1.putExtra("from","to_logistics");
                startActivity(intent1);
                break;
        }
    }
}
