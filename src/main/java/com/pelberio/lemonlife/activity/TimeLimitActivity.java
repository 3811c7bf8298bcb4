/*
 * Lists time-limited entries for one state value, switched between -1 and 1 by two tab buttons.
 * initModel runs on each resume and tab switch: it opens a progress dialog, fetches the list for
 * state, and shows either the list or the placeholder image. After confirmation, take-down sets an
 * entry's state to -3 and reloads. Modify opens TimeLimitAddActivity with the entry, and delete
 * does nothing. Adapter actions read entries through mAdapter.getItem rather than mList.
 */
package com.pelberio.lemonlife.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.TimeLimitAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.TimeLimitEntity;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeLimitActivity extends BaseActivity {
    @BindView(R.id.store_time_limit_list_view)
    ListView mListView;
    @BindView(R.id.button_1)
    RadioButton mButton1;
    @BindView(R.id.button_2)
    RadioButton mButton2;
    @BindView(R.id.image)
    ImageView mImage;

    private TimeLimitAdapter mAdapter;
    private List<TimeLimitEntity.DataBean.ResultListBean> mList;
    private AlertDialog alertDialog;
    /**
     * State sent with each list request; -1 matches button_1, which is the default tab.
     */
    private int state = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_limit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAdapter = new TimeLimitAdapter(this);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnClick(new TimeLimitAdapter.OnClick() {
            @Override
            public void onDelete(int position) {
            }

            @Override
            public void onDown(int position) {
                alertDialog = showConfirmDialog(TimeLimitActivity.this, "确认下架?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown once confirmed and closed on any response. initModel then opens and
                        // closes its own progress dialog.
                        AlertUtils.showProgressDialog(TimeLimitActivity.this);
                        // The entry is fetched from the adapter by position and cast to the list
                        // element type; its state is set to -3.
                        new HttpRequest().modifyTimeLimitState(TimeLimitActivity.this, ((TimeLimitEntity.DataBean.ResultListBean) mAdapter.getItem(position)).getId(), -3, new OkGoHttp.OnNetResultListener() {
                            @Override
                            public void onFailure(String response) {
                                // The progress dialog closes on failure, but the confirm dialog
                                // stays open.
                                AlertUtils.dismissDialog();
                            }

                            @Override
                            public void onSuccessful(String response) {
                                AlertUtils.dismissDialog();
                                // Only an accepted response reloads and closes the confirm dialog;
                                // initModel then opens its own progress dialog.
                                if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                                    initModel();
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onModify(int position) {
                Intent intent = new Intent(TimeLimitActivity.this, TimeLimitAddActivity.class);
                intent.putExtra("data", (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initModel();
    }

    private void initModel() {
        // Starting from an empty list means a response without a list still clears the adapter. A
        // list that is present but empty takes the visible branch, so an empty list view shows
        // instead of the image.
        mList = new ArrayList<>();
        // The progress dialog opens here, so callers need not open it; both callbacks close it.
        AlertUtils.showProgressDialog(this);
        new HttpRequest().getTimeLimitList(this, state, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String response) {
                AlertUtils.dismissDialog();
                showToast(response);
            }

            @Override
            public void onSuccessful(Object data) {
                AlertUtils.dismissDialog();
                TimeLimitEntity entity = (TimeLimitEntity) data;
                if (entity.getData() != null && entity.getData().getResultList() != null) {
                    mList = entity.getData().getResultList();
                    mListView.setVisibility(View.VISIBLE);
                    mImage.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mImage.setVisibility(View.VISIBLE);
                }
                mAdapter.setList(mList);
            }
        }, TimeLimitEntity.class);
    }

    /**
     * Puts both tabs back to 15sp regular text before the chosen tab is set to 16sp bold.
     */
    private void resetBtn() {
        mButton1.setTextSize(15);
        mButton2.setTextSize(15);
        mButton1.getPaint().setFakeBoldText(false);
        mButton2.getPaint().setFakeBoldText(false);
    }

    @OnClick({R.id.button_1, R.id.button_2, R.id.store_time_limit_return, R.id.store_time_limit_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_1:
                resetBtn();
                mButton1.setTextSize(16);
                mButton1.getPaint().setFakeBoldText(true);
                // Tab one requests state -1 and tab two requests state 1; each switch reloads at
                // once.
                state = -1;
                initModel();
                break;
            case R.id.button_2:
                resetBtn();
                mButton2.setTextSize(16);
                mButton2.getPaint().setFakeBoldText(true);
                state = 1;
                initModel();
                break;
            case R.id.store_time_limit_add:
                startActivity(new Intent(TimeLimitActivity.this, TimeLimitAddActivity.class));
                break;
            case R.id.store_time_limit_return:
                finish();
                break;
            default:
                break;
        }
    }
}
