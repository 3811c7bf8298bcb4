/*
 * Builds one editable row per combination of the chosen standard values and submits them. The
 * choice map from ModelActivity is ordered by each entry's row position, then
 * initView(StandardModelEntity[]) folds the first two standards into their cross product until one
 * remains, and addRows makes a row per combined value. A row's price, stock and SKU start from a
 * saved row with the same combined name, if any, and edits flow through text watchers into
 * mModels. update joins mModels into one string and sends it with id and modelId.
 */
package com.pelberio.lemonlife.activity.standard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.model.standard.OldStandardModel;
import com.pelberio.lemonlife.model.standard.StandardFinalModel;
import com.pelberio.lemonlife.model.standard.StandardModelEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardActivity extends BaseActivity {

    @BindView(R.id.activity_inventory_total_list_view)
    LinearLayout mListView;

    private HashMap<String, StandardModelEntity> map;
    /**
     * One entry per row, in row order; each row's watchers write into the entry at its own index.
     */
    private List<StandardFinalModel> mModels = new ArrayList<>();
    private String id, modelId;
    /**
     * Replaced by the "has" extra, which may be null.
     */
    private List<OldStandardModel.DataBean> modelData = new ArrayList<>();
    private StandardModelEntity[] mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The "data" bundle entry is the adapter's choice map put by ModelActivity.
        map = (HashMap<String, StandardModelEntity>) getIntent().getExtras().get("data");
        id = getIntent().getStringExtra("id");
        modelId = getIntent().getStringExtra("modelId");
        modelData = (List<OldStandardModel.DataBean>) getIntent().getSerializableExtra("has");
        initModel();
    }

    private void initModel() {
        // ModelAdapter gives positions 0 to n-1 to its n standards, one entry each, so every entry
        // fills its own slot and the array follows list order.
        mList = new StandardModelEntity[map.size()];
        for (Map.Entry<String, StandardModelEntity> entity : map.entrySet()) {
            StandardModelEntity standardModelEntity = entity.getValue();
            mList[standardModelEntity.getPosition()] = standardModelEntity;
        }
        initView(mList);
    }

    /**
     * name is the combined display name and code the combined code. index must equal this
     * row's place in mModels, which holds because rows are appended in order.
     */
    private void initView(String name, String code, double price, int inventory, String sku, int index) {
        if (modelData != null) {
            for (OldStandardModel.DataBean dataBean : modelData) {
                // A saved row whose key name equals the combined name, e.g. "Color_Red,Size_S",
                // supplies the starting values; if several match, the last one wins.
                if (dataBean.getStandardKeyName().equals(name)) {
                    price = dataBean.getPrice();
                    inventory = dataBean.getRepertory();
                    sku = dataBean.getSku();
                }
            }
        }
        // The model keeps the code form; the name is only displayed.
        StandardFinalModel model = new StandardFinalModel(code, price, inventory, sku);
        mModels.add(model);
        View view = LayoutInflater.from(StandardActivity.this).inflate(R.layout.listview_standard_model, null);
        TextView nameView = view.findViewById(R.id.list_view_inventory_total_name);
        EditText priceEdit = view.findViewById(R.id.list_view_inventory_total_price);
        EditText inventoryEdit = view.findViewById(R.id.list_view_inventory_total_inventory);
        EditText skuEdit = view.findViewById(R.id.list_view_inventory_total_sku);

        nameView.setText(name);
        // Prices are kept in cents and shown in units as a double, e.g. 1250 shows "12.5".
        priceEdit.setText("" + price / 100);
        inventoryEdit.setText("" + inventory);
        skuEdit.setText(sku);

        priceEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed price is in units and kept in cents; an emptied field or a lone decimal
                // point counts as 0, and other text that is not a number makes BigDecimal throw
                // NumberFormatException.
                mModels.get(index).setPrice(s.toString().isEmpty() || s.toString().equals(".") ? 0 : new BigDecimal(s.toString()).movePointRight(2).doubleValue());
            }
        });

        inventoryEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field counts as 0 in stock.
                mModels.get(index).setInventory(s.toString().isEmpty() ? 0 : Integer.valueOf(s.toString()));
            }
        });

        skuEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied SKU is stored as "0", the same default addRows passes in.
                mModels.get(index).setSku(s.toString().isEmpty() ? "0" : s.toString());
            }
        });

        mListView.addView(view);

    }

    private void initView(StandardModelEntity[] lists) {
        // The result has one slot fewer, because the first two standards merge into one.
        StandardModelEntity[] folded = new StandardModelEntity[lists.length - 1];
        List<String> nameList = new ArrayList<>();
        List<String> codeList = new ArrayList<>();
        if (lists.length >= 2) {
            StandardModelEntity model1 = lists[0];
            StandardModelEntity model2 = lists[1];
            // Cross product, first standard outermost: Color [Red, Blue] with Size [S, M, L] gives
            // six names, "Color_Red,Size_S" through "Color_Blue,Size_L", with codes joined the
            // same way.
            for (int i = 0; i < model1.getStrings().size(); i++) {
                String string = model1.getStrings().get(i);
                String code = model1.getCodeStrings().get(i);
                for (int j = 0; j < model2.getStrings().size(); j++) {
                    String s = model2.getStrings().get(j);
                    String c = model2.getCodeStrings().get(j);
                    nameList.add(string + "," + s);
                    codeList.add(code + "," + c);
                }
            }

            folded[0] = new StandardModelEntity(0, nameList, codeList);

            // Standards from index 2 on shift down one slot; with three standards of 2, 3 and 2
            // values, the recursion ends with one entry of 12 combinations.
            for (int i = 0; i < lists.length; i++) {
                if (i >= 2) {
                    folded[i - 1] = lists[i];
                }
            }
            initView(folded);
        } else {
            addRows(lists);
        }
    }

    private void addRows(StandardModelEntity[] stringList) {
        // After folding, only the first entry remains and holds every combination, so each of its
        // values becomes one row.
        StandardModelEntity model = stringList[0];
        for (int i = 0; i < model.getStrings().size(); i++) {
            String string = model.getStrings().get(i);
            String codeString = model.getCodeStrings().get(i);
            initView(string, codeString, 0, 0, "0", i);
        }

    }

    private void update() {
        String total = "";
        for (StandardFinalModel model : mModels) {
            total += (model.getCode() + "@price_" + model.getPrice() + ",repertory_" + model.getInventory() + ",sku_" + model.getSku() + ";");
        }
        // Drops the trailing ";" after the last row.
        String totalString = total.substring(0, total.length() - 1);
        new HttpRequest().updateStandard(StandardActivity.this, id, modelId, totalString,
                new OkGoHttp.OnNetResultListener() {
                    @Override
                    public void onSuccessful(String t) {
                        // Closes the screen only on success; a failure is ignored and the rows
                        // stay for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                }
        );
    }

    @OnClick({R.id.next, R.id.activity_new_product_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                update();
                break;
            case R.id.activity_new_product_return_iv:
                finish();
                break;
        }
    }
}
