/*
 * Application subclass that holds process-wide state as statics: the server base address and web
 * address read from the config.xml asset, the logged-in user and store beans, the province list,
 * the located city and a self reference. onCreate sets up the push SDK and Umeng sharing, then
 * publishes the instance through gApp and mContext and parses the config. The static accessors
 * that go through getApp() or getContext(), such as getPreferences(), therefore only work after
 * onCreate has run. Login state depends only on whether an account has been set.
 */
package com.pelberio.lemonlife;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;

import cn.qqtheme.framework.entity.Province;

import com.igexin.sdk.PushManager;
import com.pelberio.lemonlife.base.BaseApplication;
import com.pelberio.lemonlife.bean.StoreInfo;
import com.pelberio.lemonlife.bean.UserInfo;
import com.pelberio.lemonlife.pushservice.ElderIntentService;
import com.pelberio.lemonlife.pushservice.ElderPushService;
import com.pelberio.lemonlife.util.DeviceUtil;
import com.pelberio.lemonlife.util.XmlUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xutils.x;

public class App extends BaseApplication {

    /**
     * Login state hangs on this field: isLogin() is true once setAccount gives it any non-null
     * value, and getUdid() switches its source on it.
     */
    private String account;
    private String udid;
    public static String IP;
    public static String WEB;

    //全局Context
    private static Context mContext;
    //通过登录获得的用户信息
    private static UserInfo.UserBean mUserInfo = null;
    //商家信息
    private static StoreInfo.DataBean mStoreInfo = null;


    public static App gApp;
    private static ArrayList<Province> mList;
    public static App getApp(){
        return gApp;
    }

    //定位城市信息
    public static String mCityName;
    public static String mChooseCityName;
    public static double lat;
    public static double lng;

    //各种分享平台的配置信息
    {
        // This runs in the instance initializer, at construction and before onCreate, so the share
        // platforms are configured before initShare calls UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://sns.whalecloud.com/sina2/callback");
    }

    public void exit(){
        System.exit(0);
    }
    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // Walks the running processes looking for the one whose pid matches this process, and
        // returns null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public String getAccount() {
        return account;
    }

    public int getIndex() {
        return index;
    }

    private int index;

    public String getUdid() {
        // A stored udid is only returned while logged in; otherwise the device id is read fresh on
        // each call, so setUdid has no visible effect until setAccount gives a non-null account.
        return isLogin() ? udid : DeviceUtil.getDeviceId(this);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public boolean isLogin() {
        return account != null;
    }

    public static SharedPreferences getPreferences() {
        // This goes through gApp, so calling it before onCreate assigns gApp throws a
        // NullPointerException.
        return getApp().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    public static String getUrl() {
        return IP;
    }
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network both give false; otherwise the active network's
        // availability decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static Context getContext() {
        return mContext;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //MultiDex初始化
        MultiDex.install(this);

        //推送初始化
        initPush();
        //分享初始化
        initShare();

        // These are assigned after initPush and initShare, so those two methods must not reach
        // getApp() or getContext().
        mContext = this;
        gApp = this;
        try {
            // Only the first url and web elements are read. If the asset cannot be opened, the
            // exception is only printed and IP and WEB stay null.
            InputStream config = getAssets().open("config.xml");
            Element root = XmlUtil.getDocumentElement(config);
            // 获取url节点
            NodeList urls = root.getElementsByTagName("url");
            IP = urls.item(0).getTextContent();
            WEB = root.getElementsByTagName("web").item(0).getTextContent();
            // 判断ip字符串末尾是否含有/
            if (!IP.endsWith("/")) {
                IP = IP + "/";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //初始化xUtils
        x.Ext.init(this);

    }

    private void initShare() {
        //设置调试模式
        com.umeng.socialize.Config.DEBUG = true;
        QueuedWork.isUseThreadPool = false;
        //在application初始化时执行
        UMShareAPI.get(this);
    }

    /**
     * 初始化推送模块
     */
    private void initPush() {
        // 注册 push 服务
        PushManager.getInstance().initialize(this.getApplicationContext(), ElderPushService.class);
        // 注册 intentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), ElderIntentService.class);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
    /**
     * These globals start null and change only through updateUserInfo and updateStoreInfo.
     */
    public static UserInfo.UserBean getGlobalUserInfo() {
        return mUserInfo;
    }

    public static StoreInfo.DataBean getGlobalStoreInfo() {
        return mStoreInfo;
    }

    public static void updateStoreInfo(StoreInfo.DataBean info) {
        mStoreInfo = info;
    }

    public static void updateUserInfo(UserInfo.UserBean userBean) {
        mUserInfo = userBean;
    }


    public static void setList(ArrayList<Province> list) {
        mList=list;
    }

    public static ArrayList<Province> getList() {
        return mList;
    }

    public static void updateCityInfo(String cityName,String chooseCityName){
        mCityName=cityName;
        mChooseCityName=chooseCityName;

    }

}
