/*
 * Lets the user pick a model from a server-fetched list shown in a popup, then loads that model's
 * standards into a ModelAdapter list where values are chosen as tags. initPopupWindow runs before
 * initCategory, because initCategory's callback fills the popup's CategoryAdapter. That callback
 * then fetches the values already saved for the item id (initBefore), and fetches the standards
 * when the intent brought a modelId. The next button either just closes the screen, when its label
 * reads "提交审核", or checks that every standard has a choice and hands the id, modelId, saved rows
 * and the adapter's choice map to StandardActivity.
 */
package com.pelberio.lemonlife.activity.standard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.model.standard.ModelEntity;
import com.pelberio.lemonlife.model.standard.OldStandardModel;
import com.pelberio.lemonlife.model.standard.StandardEntity;
import com.pelberio.lemonlife.model.standard.StandardModelEntity;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.util.DisplayUtils;
import com.zyyoona7.lib.EasyPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelActivity extends BaseActivity {

    @BindView(R.id.activity_register_category_name)
    TextView mCategoryName;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.next)
    TextView mNext;

    private CategoryAdapter categoryAdapter;
    private EasyPopup mCirclePop;
    /**
     * Item id from the intent, used for the saved-values request and passed on to
     * StandardActivity.
     */
    private String id = "";
    /**
     * Popup labels; index i here matches index i of mModelEntities, because both are filled in the
     * same loop.
     */
    private List<String> mCategoryList = new ArrayList<>();
    private List<ModelEntity.DataBean> mModelEntities = new ArrayList<>();
    /**
     * Empty means no model is chosen yet, and next then refuses with a toast; it must never be
     * null, since isEmpty is called on it.
     */
    private String modelId = "";
    private ModelAdapter mAdapter;
    /**
     * Choice map taken from the adapter in checkModel, keyed by standard id.
     */
    private HashMap<String, StandardModelEntity> map;
    /**
     * Saved rows from initBefore; stays null until that request returns data, and is passed on as
     * "has".
     */
    private List<OldStandardModel.DataBean> modelData;
    private List<String> savedKeyNames = new ArrayList<>();
    private boolean modify;
    private List<StandardEntity.DataBean> standardList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAdapter = new ModelAdapter(this);
        mListView.setAdapter(mAdapter);
        // The intent must carry "modelId" and "modelName" (possibly empty), because both are read
        // with isEmpty below.
        id = getIntent().getStringExtra("id");
        modelId = getIntent().getStringExtra("modelId");
        modify = getIntent().getBooleanExtra("modify", false);
        // An empty model name means no model yet; in modify mode the header shows "无规格" and the
        // button shows "提交审核", so next will only close the screen.
        if (getIntent().getStringExtra("modelName").isEmpty()) {
            if (modify) {
                mCategoryName.setText("无规格");
                mNext.setText("提交审核");
            } else {
                mCategoryName.setText("请选择模型");
            }
        } else {
            mCategoryName.setText(getIntent().getStringExtra("modelName"));
        }
        // Must come before initCategory, whose success callback writes into categoryAdapter.
        initPopupWindow();
        initCategory();
    }

    @OnClick({R.id.next, R.id.activity_new_product_return_iv, R.id.activity_register_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_new_product_return_iv:
                finish();
                break;
            case R.id.activity_register_category:
                // In modify mode the model cannot be changed, so tapping the header leaves;
                // otherwise the popup opens only after the model list has loaded.
                if (modify) {
                    finish();
                } else {
                    if (!mModelEntities.isEmpty()) {
                        mCirclePop.showAtAnchorView(view, 2, 0, 0, -1);
                    }
                }
                break;
            case R.id.next:
                // This label is set in onCreate for modify mode without a model, or by
                // initStandard when the model has no standards, so there is nothing to configure.
                if (((TextView) view).getText().toString().equals("提交审核")) {
                    finish();
                    return;
                }
                if (modelId.isEmpty()) {
                    Toast.makeText(this, "请选择模型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This screen finishes after starting StandardActivity, so going back from there
                // does not return here.
                if (checkModel()) {
                    Intent intent = new Intent(ModelActivity.this, StandardActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("modelId", modelId);
                    // modelData may still be null if initBefore has not returned or found nothing;
                    // StandardActivity checks for null before using it.
                    intent.putExtra("has", (Serializable) modelData);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", map);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Fails when any standard's entry has a null name list, which is how setList creates entries
     * and how the adapter marks a standard whose tags were all deselected; an empty map passes.
     */
    private boolean checkModel() {
        map = mAdapter.getHashMap();
        for (Map.Entry<String, StandardModelEntity> entity : map.entrySet()) {
            if (entity.getValue().getStrings() == null) {
                Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void initBefore() {
        // Loads the rows already saved for this item; each row's key name is given to the adapter
        // so matching tags start selected. A failure is ignored and leaves nothing preselected.
        new HttpRequest().getStandard(this, id, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object t) {
                OldStandardModel entity = (OldStandardModel) t;
                if (entity.getData() != null) {
                    modelData = entity.getData();
                    for (OldStandardModel.DataBean bean : modelData) {
                        savedKeyNames.add(bean.getStandardKeyName());
                        // The adapter gets the same list object, and it is re-handed and redrawn
                        // once per saved row.
                        mAdapter.setSavedKeyNames(savedKeyNames);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, OldStandardModel.class);
    }


    /**
     * 获取模型列表
     */
    private void initCategory() {
        new HttpRequest().getModelList(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object t) {
                ModelEntity entity = (ModelEntity) t;
                if (entity.getData() != null) {
                    mModelEntities = entity.getData();
                    for (ModelEntity.DataBean dataBean : mModelEntities) {
                        // Appending means the labels grow on each call; one call at start-up keeps
                        // positions aligned with mModelEntities.
                        mCategoryList.add(dataBean.getName());
                        categoryAdapter.setList(mCategoryList);
                    }
                }
                // Runs even when the model list is empty; on failure neither the saved rows nor
                // the standards are loaded.
                initBefore();
                if (!modelId.isEmpty()) {
                    initStandard();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        }, ModelEntity.class);
    }

    private void initPopupWindow() {
        categoryAdapter = new CategoryAdapter(this);
        mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_circle_comment)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                //弹窗背景颜色
                .setDimValue(0.0f)
                .setDimColor(getResources().getColor(R.color.gray7))
                .setWidth(DisplayUtils.dip2px(200))
                .createPopup();
        ListView listView = mCirclePop.getView(R.id.circle_comment_list_view);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed in initStandard's callbacks.
            AlertUtils.showProgressDialog(ModelActivity.this);
            mCategoryName.setText(mCategoryList.get(position));
            // The tapped position indexes both the label list and the model list, so the name and
            // id stay in step.
            modelId = mModelEntities.get(position).getId();
            mCirclePop.dismiss();
            initStandard();
        });
    }

    private void initStandard() {
        // Reset first so that, if the response has no data, the adapter gets an empty list and
        // shows no rows.
        standardList = new ArrayList<>();
        new HttpRequest().getStandardList(this, modelId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object t) {
                // Closes the progress dialog opened by a popup tap; when called from initCategory
                // no dialog was opened here.
                AlertUtils.dismissDialog();
                StandardEntity entity = (StandardEntity) t;
                if (entity.getData() != null) {
                    standardList = entity.getData();
                    mNext.setText("下一步");
                } else {
                    mNext.setText("提交审核");
                }
                // setList builds a fresh choice map, so choices made for a previous model are
                // dropped.
                mAdapter.setList(standardList);
            }

            @Override
            public void onFailure(String error) {
                AlertUtils.dismissDialog();
            }
        }, StandardEntity.class);
    }
}
