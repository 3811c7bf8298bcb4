/*
 * Collects a new delivery address and posts it through InterfaceManager. initView reads the
 * province tree from App.getList() once and fills the province spinner. Picking a province refills
 * the city spinner, and picking a city refills the county spinner, with mCities and mCounties
 * holding the lists behind the current adapters. Save checks the text fields and that a county is
 * chosen, builds an Address for the signed-in user and closes the screen once addAddress reports
 * back.
 */
package com.pelberio.lemonlife.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.interFace.InterfaceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增收货地址：收货人、手机号、省市区（来自 App.getList()）和详细地址
 */
public class AddAddressActivity extends BaseActivity {

    private EditText mName;
    private EditText mPhone;
    private EditText mAddress;
    private Spinner mProvince;
    private Spinner mCity;
    private Spinner mCounty;
    /**
     * Province tree from App; indexes match the province spinner's positions because the names
     * list is built in the same order.
     */
    private List<Province> mProvinces;
    /**
     * Cities of the picked province; city spinner positions index into this list, so it is
     * replaced together with that spinner's adapter.
     */
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        super.initView();
        mName = (EditText) findViewById(R.id.name);
        mPhone = (EditText) findViewById(R.id.phone);
        mAddress = (EditText) findViewById(R.id.address);
        mProvince = (Spinner) findViewById(R.id.province);
        mCity = (Spinner) findViewById(R.id.city);
        mCounty = (Spinner) findViewById(R.id.county);

        mProvinces = App.getList();
        List<String> names = new ArrayList<>();
        for (Province province : mProvinces) {
            names.add(province.getAreaName());
        }
        mProvince.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        // Each level refills the next one when its pick changes.
        mProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new adapter resets the city spinner to its first row, and the spinner then
                // reports that pick, so the counties follow each province change.
                mCities = mProvinces.get(position).getCities();
                List<String> names = new ArrayList<>();
                for (City city : mCities) {
                    names.add(city.getAreaName());
                }
                mCity.setAdapter(new ArrayAdapter<>(AddAddressActivity.this, android.R.layout.simple_spinner_item, names));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCounties = mCities.get(position).getCounties();
                List<String> names = new ArrayList<>();
                for (County county : mCounties) {
                    names.add(county.getAreaName());
                }
                mCounty.setAdapter(new ArrayAdapter<>(AddAddressActivity.this, android.R.layout.simple_spinner_item, names));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save:
                String name = mName.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();
                String street = mAddress.getText().toString().trim();
                // The county adapter is only filled after a city pick, and the city adapter only
                // after a province pick, so a chosen county implies the other two, which is why
                // they are read below without a null check.
                if (name.isEmpty() || phone.isEmpty() || street.isEmpty() || mCounty.getSelectedItem() == null) {
                    showToast("请填写完整的收货信息");
                    return;
                }
                Address address = new Address();
                // getGlobalUserInfo() is read without a check, so this screen expects a signed-in
                // user.
                address.setUserId(App.getGlobalUserInfo().getId());
                address.setName(name);
                address.setPhone(phone);
                // The query string is sent unencoded, so the three names are joined without spaces.
                address.setCityArea(mProvince.getSelectedItem().toString() + mCity.getSelectedItem() + mCounty.getSelectedItem());
                address.setAddress(street);
                // The callback gets the server's message; the screen shows it and closes, and the
                // address list then picks up the new entry through its reload in onResume.
                InterfaceManager.getInstance(this).addAddress(address, msg -> {
                    showToast(msg);
                    finish();
                });
                break;
        }
    }
}
