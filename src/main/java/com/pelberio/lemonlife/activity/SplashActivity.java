/*
 * Splash screen that starts loading shared app data and then opens MainActivity no sooner than 1.5
 * seconds after creation. onCreate asks InterfaceManager for city area data, starts a one-shot
 * location fix if permissions allow, and requests the category list. A category success fills
 * Config.mCategories and then calls initUserInfo, which refreshes the stored user from the server
 * when one exists. Every branch of this chain ends in toMain. The location listener writes the
 * city and coordinates into App's static fields and broadcasts "city", separately from navigation.
 */
package com.pelberio.lemonlife.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.Config;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.Category;
import com.pelberio.lemonlife.bean.CategoryEntity;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.db.DBTools;
import com.pelberio.lemonlife.http.GsonUtils;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.InterfaceManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends Activity {
    /**
     * Stays null when initMap finds a required permission missing.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Starts as the user stored in the local database and is replaced by the server copy when the
     * refresh succeeds.
     */
    private UserInfo.UserBean mUserInfo;
    /**
     * Creation time in milliseconds, the reference point for the 1.5-second minimum in toMain.
     */
    private long startTime;

    //异步获取定位结果
    public AMapLocationListener mLocationListener = amapLocation -> {
        if (amapLocation != null) {
            // Only error code 0 counts as a fix. Any other code is ignored, and the App location
            // fields keep their previous values.
            if (amapLocation.getErrorCode() == 0) {
                // The chosen city and the current city are both set to the located city.
                App.mChooseCityName = amapLocation.getCity();
                App.mCityName = amapLocation.getCity();
                App.lat = amapLocation.getLatitude();
                App.lng = amapLocation.getLongitude();
                // The "city" broadcast carries no extras; receivers must read the values just
                // stored in App.
                Intent intent = new Intent("city");
                Logger.d("onLocationChanged:" + amapLocation.toStr());
                sendBroadcast(intent);
            }
        }
    };

    private void initMap() {
        // Both coarse location and external storage write must already be granted; if either is
        // missing, no location request is made at all.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(2000);
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            // Once-location mode delivers a single fix to mLocationListener.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }

    }

    private void initUserInfo() {
        DBTools dbTools = new DBTools();
        mUserInfo = dbTools.getUser();
        // With no stored user there is nothing to refresh, so navigation continues at once.
        if (mUserInfo != null) {
            new HttpRequest().getUserInfoById(this
                    , mUserInfo.getId()
                    , new OkGoHttp.OnNetResultListener() {
                        @Override
                        public void onFailure(String message) {
                            toMain();
                        }

                        @Override
                        public void onSuccessful(String response) {
                            // The body is parsed only if the check passes. A failed check still
                            // reaches toMain below, and the stored user stays as it was.
                            if (GsonUtils.getInstance().checkResponseNoNotify(response)) {
                                UserInfo userInfo = GsonUtils.getInstance().classFromJson(response, UserInfo.class);
                                if (userInfo.getData() != null) {
                                    mUserInfo = userInfo.getData();
                                    // The fresh user goes to both the local database and App, so
                                    // later screens see the updated copy.
                                    dbTools.updateUser(userInfo.getData());
                                    App.updateUserInfo(mUserInfo);
                                }
                            }
                            toMain();
                        }
                    });
        } else {
            toMain();
        }
    }

    private void loadCategories() {
        new HttpRequest().getCategory(this, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onFailure(String message) {
                toMain();
            }

            @Override
            public void onSuccessful(Object o) {
                // The cast holds because CategoryEntity.class is passed as the result type of this
                // request.
                CategoryEntity categoryEntity = (CategoryEntity) o;
                // When data is null, Config.mCategories keeps whatever it held before.
                if (categoryEntity.getData() != null) {
                    List<Category> categories = new ArrayList<>();
                    for (CategoryEntity.DataBean bean : categoryEntity.getData()) {
                        categories.add(new Category(bean.getId(), bean.getWapName()));

                    }
                    // A new list is built each time with a "推荐" entry with a null id at index 0;
                    // three server categories give four entries.
                    Config.mCategories = new ArrayList<>();
                    Config.mCategories.add(new Category(null, "推荐"));
                    Config.mCategories.addAll(categories);
                }
                // The user refresh runs only after categories load; a category failure goes
                // straight to toMain and skips it.
                initUserInfo();
            }
        }, CategoryEntity.class);


    }

    /**
     * Guarantees at least 1.5 seconds on the splash. At 600 ms elapsed the start is delayed 900
     * ms; past 1500 ms it starts at once, and at exactly 1500 ms the delay is 0.
     */
    private void toMain() {
        if (System.currentTimeMillis() - startTime > 1500) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            new Handler().postDelayed(() -> {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }, 1500 - (System.currentTimeMillis() - startTime));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
         // startTime must be set before loadCategories, because its callbacks call toMain, which measures
         // from startTime.
         startTime=System.currentTimeMillis();
        // App::setList is handed in as the callback for the city area data.
        InterfaceManager.getInstance(this).initCityArea(App::setList);
        initMap();
        loadCategories();


    }
}
