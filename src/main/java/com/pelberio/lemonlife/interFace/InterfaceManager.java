/*
 * Wraps the shop server's HTTP endpoints for the Android app, such as areas, products, cart,
 * orders, addresses, collections, user profile, uploads and payment. Each public method builds a
 * URL from App.getUrl() plus an endpoint path and query text, sends it through xUtils (directly in
 * initCityArea, through HttpxUtils everywhere else), and parses the reply with org.json. Replies
 * are read as an object with a boolean "success", a "msg" text and a "data" payload, and results
 * go back through a caller-supplied callback because every method returns void. Most methods call
 * back only when "success" is true; addProductComment, refunds and uploadIndex also call back on
 * some failures. One shared instance comes from getInstance and keeps the Context of its first
 * call for toasts and network checks.
 */
package com.pelberio.lemonlife.interFace;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.bean.Address;
import com.pelberio.lemonlife.bean.Brand;
import com.pelberio.lemonlife.bean.Cart;
import com.pelberio.lemonlife.bean.ConfirmOrder;
import com.pelberio.lemonlife.bean.Data;
import com.pelberio.lemonlife.bean.Message;
import com.pelberio.lemonlife.bean.Order;
import com.pelberio.lemonlife.bean.PersonInfo;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.bean.Standard;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stateless apart from the shared instance and its Context: every request builds its own URL and
 * listener, so calls do not depend on each other's order.
 */
public class InterfaceManager {
    /**
     * Created lazily by getInstance on the first call and never replaced afterwards.
     */
    private static InterfaceManager instance = null;
    /**
     * Context given on the first getInstance call, used for Toast, ToastUtils and
     * App.isNetworkConnected in every later request.
     */
    private Context mContext;
    private InterfaceManager(Context context){
        this.mContext = context;
    };

    /**
     * The Context passed here is stored only when no instance exists yet. For example, a first
     * call from screen A and a later call from screen B both return the same object, which still
     * holds A's Context.
     */
    public static InterfaceManager getInstance(Context context) {
        if(instance == null){
            instance = new InterfaceManager(context);
        }
        return instance;
    }

    /**
     * 地区数据
     * @param resultData
     */
    public void initCityArea(final ResultArray<Province> resultData){
        // Unlike the other methods, this one posts through xUtils itself and asks the library to
        // parse the body into a JSONObject, so no JSONException handling is needed here.
        String api = App.getUrl();
        String url = api + "area/getdata.json";
        RequestParams requestParams = new RequestParams(url);
        x.http().post(requestParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optBoolean yields false when the key is absent or not a boolean, so a malformed
                // reply is treated like a rejected one and produces no callback.
                boolean isok= jsonObject.optBoolean("success");
                String msg= jsonObject.optString("msg");
                if (isok) {
                    // "data" is a three-level tree: provinces, each with a "childlist" of cities,
                    // each city with its own "childlist" of counties. Each level copies "id" and
                    // "name", and the lower levels also copy "parentid".
                    JSONArray proJSONArray = jsonObject.optJSONArray("data");
                    ArrayList<Province> resultDatas = new ArrayList<>();
                    for (int i = 0; i < proJSONArray.length(); i++) {
                        Province province = new Province();
                        JSONObject proJSON = proJSONArray.optJSONObject(i);
                        province.setAreaId(proJSON.optString("id"));
                        province.setAreaName(proJSON.optString("name"));
                        JSONArray citysJSONArray = proJSON.optJSONArray("childlist");
                        // A province without a usable city list still gets one placeholder city,
                        // so every province ends up with at least one city and every city with at
                        // least one county. A picker can then index [0] at each level without a
                        // size check.
                        if (citysJSONArray != null && citysJSONArray.length() != 0) {
                            List<City> citys = new ArrayList<>();
                            for (int j = 0; j < citysJSONArray.length(); j++) {
                                City city = new City();
                                JSONObject cityJSON = citysJSONArray.optJSONObject(j);
                                // "parentid" of a city is stored as its provinceId, and "parentid"
                                // of a county becomes its cityId, linking each child back to the
                                // parent it was read under.
                                city.setProvinceId(cityJSON.optString("parentid"));
                                city.setAreaId(cityJSON.optString("id"));
                                city.setAreaName(cityJSON.optString("name"));
                                JSONArray areasJSONArray = cityJSON.optJSONArray("childlist");
                                if (areasJSONArray != null && areasJSONArray.length() != 0) {
                                    List<County> areas = new ArrayList<>();
                                    for (int k=0; k<areasJSONArray.length();k++) {
                                        County area = new County();
                                        JSONObject areaJSON = areasJSONArray.optJSONObject(k);
                                        area.setCityId(areaJSON.optString("parentid"));
                                        area.setAreaId(areaJSON.optString("id"));
                                        area.setAreaName(areaJSON.optString("name"));
                                        areas.add(area);
                                    }
                                    city.setCounties(areas);
                                } else {
                                    // A city whose county list is missing or empty gets a single
                                    // county with empty id and name instead of an empty list.
                                    County area = new County();
                                    area.setAreaId("");
                                    area.setAreaName("");
                                    List<County> areas = new ArrayList<>();
                                    areas.add(area);
                                    city.setCounties(areas);
                                }
                                citys.add(city);
                            }

                            province.setCities(citys);
                        } else {
                            // Placeholder for a province without cities: one city with empty id
                            // and name holding one equally empty county. Its provinceId is not
                            // set, unlike the cities read from the reply.
                            List<City> citys = new ArrayList<>();
                            City city = new City();
                            County county = new County();
                            county.setAreaId("");
                            county.setAreaName("");
                            List<County> areas = new ArrayList<>();
                            areas.add(county);
                            city.setCounties(areas);
                            city.setAreaId("");
                            city.setAreaName("");
                            citys.add(city);
                            province.setCities(citys);
                        }
                        resultDatas.add(province);
                    }
                    // The callback receives the whole list once, after every province has been
                    // built. When "success" is false nothing is delivered, and the handlers below
                    // add nothing for errors, cancellation or completion, so the caller never
                    // hears about those outcomes.
                    resultData.setData(resultDatas);
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提交订单,返回订单号
     * @param confirmOrder
     */
    public void add(ConfirmOrder confirmOrder, final ResultData<String> returnData){
        // Submits an order and delivers the new order's id. All order fields travel in the query
        // string of a POST, built from the ConfirmOrder getters.
        String baseUrl = App.getUrl() +"order/add.json";
        StringBuilder tempUrl = new StringBuilder(baseUrl);
        // Each getter's value is appended as text, the user's own texts URL-encoded. A null value
        // becomes the literal "null" in the query, and the order of these parameters is the order sent.
        tempUrl.append("?addressId=").append(confirmOrder.getAddressId())
                .append("&ids=").append(confirmOrder.getIds())
                .append("&invoiceName=").append(Uri.encode(confirmOrder.getInvoiceName()))
                .append("&invoiceNo=").append(Uri.encode(confirmOrder.getInvoiceNo()))
                .append("&invoiceType=").append(confirmOrder.getInvoiceType())
                .append("&userId=").append(confirmOrder.getUserId())
                .append("&remark=").append(Uri.encode(confirmOrder.getRemark()));
        String url = tempUrl.toString();
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A body that is not valid JSON throws here; the exception is printed and
                    // neither the callback nor a toast follows.
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // The id inside "data" is what the callback receives as the order number,
                        // so later calls such as orderDetail or payOrder can refer to this order
                        // by it.
                        JSONObject data = response.optJSONObject("data"); //订单信息
                        String orderNum = data.optString("id"); //订单db_id
                        returnData.setData(orderNum);
                    } else {
                        // A server rejection only shows a toast through the stored Context; the
                        // caller's callback is not invoked, so it must not wait for a result in
                        // that case.
                        Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                // Transport failures show the same "提交失败" toast as a server rejection, and again
                // the callback is not called.
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 更新订单状态（取消订单或确认收货）
     */
    public void updateOrderState(String id, final String state, final ResultData<String> callback){
        // Changes an order's state by id through a GET. The state value decides which success text
        // the caller receives.
        String baseUrl = App.getUrl() +"order/updateorderstate.json";
        // id and state are concatenated into the query as given, with no encoding.
        String url = baseUrl + "?id="+id+"&state="+state;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                JSONObject response = null;
                try {
                    response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    String msgs = "";
                    if (success){
                        // Only the exact text "-2" selects the cancel message; any other state,
                        // for example "3", yields the "确认收货成功" text. A null state would throw
                        // here, because equals is called on state.
                        if (state.equals("-2")){
                            msgs = "取消订单成功";
                        } else {
                            msgs = "确认收货成功";
                        }
                        // The callback fires only when "success" is true. Rejections, parse errors
                        // and transport failures deliver nothing.
                        callback.setData(msgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Loads one product by id and delivers a Product built from the "data" object. The callback
     * fires only when "success" is true.
     */
    public void getInfo(String id, final ResultData<Product> callback){
        String baseUrl = App.getUrl() +"product/getinfobyid.json";
        String url = baseUrl + "?id="+id;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        String productId = data.optString("id");
                        String name = data.optString("name");
                        // optDouble returns NaN when "price" is absent or not numeric, so the
                        // Product may carry NaN rather than 0.
                        double price = data.optDouble("price");
                        String productImage = data.optString("productImage");
                        // The collected flag is kept as the server's text and passed as is to
                        // setCollected, without converting it to a boolean.
                        String isCollected = data.optString("isCollected");
                        Product product = new Product();
                        product.setId(productId);
                        product.setName(name);
                        product.setPrice(price);
                        product.setProductImage(productImage);
                        product.setCollected(isCollected);
                        callback.setData(product);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }


    /**
     * 根据品牌id获取品牌详情
     * @param id
     */
    public void getBrandDetail(String id, String userId, final ResultData<Brand> callback){
        // Without a network connection the method only shows a long toast and returns. No request
        // is made and the callback is never called.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext,"网络未连接");
        }else {
            String baseUrl =App.getUrl() +"product/getbranddetail.json";
            // id and userId are sent as given; userId lets the server fill in this user's
            // "isCollect" flag in the reply.
            String param = "?id="+id+"&userId="+userId;
            String url = baseUrl + param;
            RequestParams requestParams = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            JSONObject data = response.optJSONObject("data");
                            String name = data.optString("name");
                            String imageLogo = data.optString("imageLogo");
                            String topImagePath = data.optString("topImagePath");
                            // optInt gives 0 for a missing or non-numeric count, so an absent
                            // "productNum" or "collectNum" shows as zero.
                            int productNum = data.optInt("productNum");
                            int collectNum = data.optInt("collectNum");
                            String isCollect = data.optString("isCollect");

                            Brand brand = new Brand();
                            brand.setName(name);
                            brand.setImageLogo(imageLogo);
                            brand.setTopImagePath(topImagePath);
                            brand.setProductNum(productNum);
                            brand.setCollectNum(collectNum);
                            // isCollect stays the server's text value, the same way getInfo keeps
                            // "isCollected".
                            brand.setIsCollect(isCollect);
                            callback.setData(brand);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {

                }
            });
        }
    }

    /**
     * 获取推荐商品
     */
    public void getRecommend(String userId, final ResultDatas<Product> resultData){
        // Uses the general product search endpoint with the fixed filter isRecommend=Y plus the
        // user id.
        String param = "?isRecommend=Y&userId="+userId;
        String baseUrl = App.getUrl() + "product/search.json";
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        JSONArray resultList = data.optJSONArray("resultList");
                        // The list under data.resultList is delivered only when it exists and has
                        // at least one entry. An empty result sends no callback, so the caller
                        // keeps whatever it showed before.
                        if (resultList != null && resultList.length() != 0){
                            List<Product> products = new ArrayList<Product>();
                            for (int i = 0; i<resultList.length();i++){
                                JSONObject jsonObject = resultList.optJSONObject(i);
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                // Each entry copies id, name, price, sold count and image. Price
                                // follows optDouble, so a missing value becomes NaN.
                                double price = jsonObject.optDouble("price");
                                int soldNum = jsonObject.optInt("soldNum");
                                String productImage = jsonObject.optString("productImage");

                                Product product = new Product();
                                product.setId(id);
                                product.setName(name);
                                product.setPrice(price);
                                product.setSoldNum(soldNum);
                                product.setProductImage(productImage);
                                products.add(product);
                            }
                            resultData.setData(products);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 修改购物车
     * @param prodcutCartId
     * @param num
     */
    public void updateCart(String prodcutCartId, int num){
        // Sets the quantity of one cart row, addressed by its cart row id, to num. The method
        // takes no callback, so the caller gets no word on whether the change was accepted.
        String baseUrl = App.getUrl()+ "cart/updatecart.json";
        String param = "?id="+prodcutCartId+"&productNum="+num;
        String url = baseUrl+param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    // The "data" object is read on success but not handed anywhere, since there is
                    // no callback to receive it.
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 删除购物车中商品
     * @param ids
     * @param callback
     */
    public void removeCart(String ids, String userId, final ResultData<String> callback){
        // ids is passed through unchanged as one query value, so its format (one id or several) is
        // left to the caller and the server.
        String baseUrl = App.getUrl() + "cart/removecart.json";
        String param = "?ids="+ids+"&userId="+userId;
        String url = baseUrl+param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // The callback only ever receives the fixed success text; failures produce
                        // no call.
                        callback.setData("删除购物车成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }


    /**
     * 提交商品评价
     */
    public void addProductComment(String url, final ResultData<String> callback){
        // The caller supplies the complete request URL with all comment fields already in it; this
        // method adds nothing to it.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext,"网络未连接");
        }else {
            RequestParams requestParams = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            callback.setData("提交成功");
                        }else {
                            // A rejected comment hands the server's "msg" text to the same
                            // callback that receives "提交成功" on success.
                            callback.setData(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {
                    // Transport failure hands "提交失败" to the callback, and a server rejection its
                    // msg. The callback therefore has to compare the text it receives.
                    callback.setData("提交失败");
                }

            });
        }
    }

    /**
     * 收藏
     */
    public void addMyCollection(String collectId, String type, String userId, final ResultData<String> callback){
        // Adds an item to the user's collection by GET. type tells the server what kind of thing
        // collectId names, and all three values are sent unencoded.
        String baseUrl = App.getUrl() + "user/addmycollection.json";
        String param = "?userId="+userId+"&collectId="+collectId+"&type="+type;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // Only success produces a call with "添加收藏成功"; rejections and failures stay
                        // silent.
                        callback.setData("添加收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 删除收藏
     */
    public void delCollection(String collectId, String type, String userId, final ResultData<String> callback){
        // Same parameters as addMyCollection, but this endpoint is called through HttpxUtilsPost
        // with the values in the query string.
        String baseUrl = App.getUrl() + "user/delcollection.json";
        String param = "?userId="+userId+"&collectId="+collectId+"&type="+type;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // Delivers "取消收藏成功" on success only, mirroring addMyCollection.
                        callback.setData("取消收藏成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }


    /**
     * 个人中心
     */
    public void getUserInfo(String id,final ResultData<PersonInfo> callback){
        // Fetches the profile for user id. When the device is offline it only shows a toast and
        // skips both the request and the callback.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext,"网络未连接");
        }else{
            String baseUrl = App.getUrl() + "user/getuserinfo.json";
            String param = "?userId=" + id;
            String url = baseUrl + param;
            RequestParams requestParams = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            JSONObject data = response.optJSONObject("data");
                            String id = data.optString("id");
                            String headImg = data.optString("headImg");
                            String name = data.optString("name");
                            String niceName = data.optString("niceName");
                            String sex = data.optString("sex");
                            String birthDay = data.optString("birthDay");
                            String wangwang = data.optString("wangwang");
                            String cityArea = data.optString("cityArea");
                            String qq = data.optString("qq");

                            // The fields are written into the object that PersonInfo.getInstance()
                            // returns instead of a new one, so the callback gets that same object
                            // and its earlier values are overwritten.
                            PersonInfo personInfo = PersonInfo.getInstance();
                            personInfo.setId(id);
                            personInfo.setHeadImg(headImg);
                            personInfo.setName(name);
                            personInfo.setNiceName(niceName);
                            personInfo.setSex(sex);
                            // The JSON keys "birthDay" and "cityArea" are stored through
                            // setBirth_day and setCity_area; the names differ, the values are the
                            // same.
                            personInfo.setBirth_day(birthDay);
                            personInfo.setCity_area(cityArea);
                            personInfo.setWangwang(wangwang);
                            personInfo.setQq(qq);
                            callback.setData(personInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {

                }
            });
        }
    }

    /**
     * 个人中心
     */
    public void updateUserInfo(String id, String headImg, String niceName, String sex, String birthDay, final ResultData<String> callback){
        // Saves profile edits for user id by GET. Offline, it only shows a toast and sends
        // nothing.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext, "网络未连接");
        }else{
            StringBuilder tempUrl = new StringBuilder(App.getUrl() + "user/updateuserinfo.json");
            // Of the appended values, only niceName goes through Uri.encode; headImg, sex and
            // birthDay are placed in the query as given. A nickname like "a&b" is sent as "a%26b",
            // so it cannot split the query.
            tempUrl.append("?id=").append(id)
                    .append("&headImg=").append(headImg)
                    .append("&niceName=").append(Uri.encode(niceName))
                    .append("&sex=").append(sex)
                    .append("&birthDay=").append(birthDay);
            String url = tempUrl.toString();
            RequestParams requestParams = new RequestParams(tempUrl.toString());
            HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
                @Override
                public void onSuccess(String json) {

                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            // The callback receives "保存成功" only when "success" is true.
                            callback.setData("保存成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {

                }
            });
        }

    }


    /**
     * 订单统计
     */
    public void getOrderStatistics(String userId, final ResultData<Data> callback){
        // Fetches per-state order counts for the user's order-center badges.
        String url = App.getUrl() + "order/getorderstatistics.json";
        String param = "?userId="+userId;
        url+= param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        // Each count comes from optInt, so a state the server leaves out counts as
                        // 0.
                        int state0 = data.optInt("Payment_pending");
                        int state1 = data.optInt("Awaiting_delivery");
                        int state2 = data.optInt("For_the_goods");
                        int state3 = data.optInt("To_evaluate");
                        int state4 = data.optInt("Order_refund");
                        // The Data fields arg1 to arg5 hold, in order, pending payment, awaiting
                        // delivery, awaiting receipt, to evaluate and refund. Callers read the
                        // counts by this position.
                        Data data1 = new Data();
                        data1.setArg1(state0);
                        data1.setArg2(state1);
                        data1.setArg3(state2);
                        data1.setArg4(state3);
                        data1.setArg5(state4);
                        callback.setData(data1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 删除订单
     */
    public void deleteByOrderId(String id, final ResultData<String> callback){
        // Deletes one order by id with a GET, and delivers "订单删除成功" only on success.
        String url = App.getUrl()+"order/deletebyorderid.json";
        String param = "?id="+id;
        url+=param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        callback.setData("订单删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 消息历史详情
     */
    public void userCategoryMsg(String userId, final ResultDatas<Message> callback){
        // Loads the user's message categories, one Message per category with its unread count and
        // latest text.
        String url = App.getUrl()+ "user/usercategorymsg.json";
        String param = "?userId="+userId;
        url+=param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONArray data = response.optJSONArray("data");
                        // Nothing is delivered when "data" is missing or empty, so a user with no
                        // messages gets no callback.
                        if (data!=null && data.length()!=0){
                            List<Message> messages = new ArrayList<>();
                            for (int i=0; i<data.length(); i++){
                                JSONObject jsonObject = data.optJSONObject(i);
                                int unReadCount = jsonObject.optInt("unReadCount");
                                String title = jsonObject.optString("title");
                                // The server's "msg" field of each entry becomes the message text.
                                // It is a different value from the reply-level "msg" read above.
                                String messag = jsonObject.optString("msg");
                                // createTime is read as a long via optLong, which gives 0 when the
                                // field is absent.
                                long createTime = jsonObject.optLong("createTime");
                                String userId = jsonObject.optString("userId");
                                String type = jsonObject.optString("type");

                                Message message = new Message();
                                message.setUnReadCount(unReadCount);
                                message.setTitle(title);
                                message.setMessag(messag);
                                message.setCreateTime(createTime);
                                message.setUserId(userId);
                                message.setType(type);
                                messages.add(message);
                            }
                            callback.setData(messages);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    /**
     * 申请退款
     * @param url
     */
    public void refunds(String url, final ResultData<String> callback){

        // The caller builds the full refund URL with all parameters; this method only sends it by
        // GET and reports the outcome.
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // A rejected request yields no callback, while a transport failure yields
                        // "申请失败" below. The caller therefore sees either a success text, a failure
                        // text or nothing.
                        callback.setData("申请成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                // Transport failures reach the caller as the text "申请失败" through the same callback
                // as success.
                callback.setData("申请失败");
            }
        });

    }

    /**
     * 上传图片
     */
    public void uploadIndex(String url, final ResultData<String> callback ){
        // Uploads one local file and delivers the server's reply payload. Offline, it only shows a
        // toast and returns.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext, "网络未连接");
        }else {
            String baseUrl = App.getUrl() +"upload/uploadindex.html";
            // Despite its name, url is a local file path; it is wrapped in a File and sent as the
            // multipart body part "file".
            File file = new File(url);
            RequestParams params = new RequestParams(baseUrl);
            // Multipart mode lets addBodyParameter send the File content as an upload part instead
            // of a plain form value.
            params.setMultipart(true);
            params.addBodyParameter("file", file);
            HttpxUtils.getInstance().HttpxUtilsPost(params, new OnHttpResultListener(){
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            // "data" is read as a string and handed over unchanged, to be used by
                            // the caller, for example as the headImg value for updateUserInfo.
                            String data = response.optString("data");
                            callback.setData(data);
                        }else {
                            // A server rejection shows its "msg" as a short toast and does not
                            // call the callback.
                            ToastUtils.showShort(mContext,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showShort(mContext,"加载数据失败");
                    // On transport failure the callback receives null after the toast, so a
                    // callback for this method must handle a null result.
                    callback.setData(null);
                }


            });
        }

    }

    /**
     * 设置默认地址
     */
    public void setDefultAddress(String id, String isDefault, String userId, final ResultData<String> callback){
        // Sets or clears the default flag of address id for userId. isDefault is sent as given,
        // and the values travel in the query of a POST.
        String baseUrl = App.getUrl() + "user/setdefultaddress.json";
        String param = "?id="+id+"&isDefault="+isDefault+"&userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // Only a successful reply produces the "设置成功" text.
                        callback.setData("设置成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 删除地址
     * @param id
     * @param userId
     */
    public void delAddress(String id, String userId, final ResultData<String> callback){
        // Deletes address id belonging to userId, with both values in the query of a POST.
        String baseUrl = App.getUrl() + "user/deladdress.json";
        String param = "?id="+id+"&userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // The callback fires with "删除成功" only on success.
                        callback.setData("删除成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 新增地址
     * @param address
     * @param callback
     */
    public void addAddress(Address address, final ResultData<String> callback){
        // Adds a new address by GET, reading the fields from the Address bean.
        StringBuilder tempUrl = new StringBuilder(App.getUrl());
        tempUrl.append("user/addaddress.json")
                .append("?userId=").append(address.getUserId())
                .append("&name=").append(Uri.encode(address.getName()))
                .append("&phone=").append(Uri.encode(address.getPhone()))
                .append("&cityArea=").append(address.getCityArea())
                .append("&address=").append(Uri.encode(address.getAddress()));
        String url = tempUrl.toString();
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // On success the callback only receives "新增成功", not the stored address;
                        // the caller refreshes through getAddress.
                        callback.setData("新增成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * Loads all addresses of userId and marks the default one as checked.
     */
    public void getAddress(String userId, final ResultDatas<Address> callback){
        String baseUrl = App.getUrl() + "user/getaddress.json";
        String param = "?userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONArray data = response.optJSONArray("data");
                        // Unlike most list methods here, an array that is present but empty is
                        // still delivered, as an empty list. Only a missing "data" suppresses the
                        // callback.
                        if (data!=null){
                            List<Address> datas = new ArrayList<>();
                            for (int i=0; i<data.length();i++){
                                JSONObject jsonObject = data.optJSONObject(i);
                                String dbId = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                String address = jsonObject.optString("address");
                                String phone = jsonObject.optString("phone");
                                String isDefault = jsonObject.optString("isDefault");
                                String cityArea = jsonObject.optString("cityArea");
                                // This local userId comes from each entry and shadows the method
                                // parameter inside the loop, so setUserId stores the server's
                                // value.
                                String userId = jsonObject.optString("userId");
                                Address address1 = new Address();
                                address1.setUserId(userId);
                                address1.setId(dbId);
                                address1.setName(name);
                                address1.setAddress(address);
                                address1.setPhone(phone);
                                address1.setDefault(isDefault);
                                address1.setCityArea(cityArea);
                                // Only the exact text "Y" marks the address as checked. An absent
                                // "isDefault" reads as an empty string through optString and so
                                // never matches.
                                if (isDefault.equals("Y")){
                                    address1.setChecked(true);
                                }
                                datas.add(address1);
                            }
                            callback.setData(datas);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 根据商品id和规格查询价格
     * @param productId
     * @param standardKey
     */
    public void getPriceByIdAndStandkey(String productId, String standardKey, final ResultData<Data> callback){
        // Looks up the price row for one product and specification key, and delivers its id and
        // price.
        String baseUrl = App.getUrl() + "product/getpricebyproductIdandstandkey.json";
        // standardKey is appended without encoding, so it reaches the server as the caller's raw
        // text.
        String param = "?productId="+productId+"&standardKey="+standardKey;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        String dbId = data.optString("id");
                        // Price is read with optInt, which truncates a decimal. A reply price of
                        // 12.5 arrives as 12, unlike the double prices read elsewhere.
                        int price = data.optInt("price");
                        String productId = data.optString("productId");
                        Data money = new Data();
                        // Callers find the price row's id in arg0 and the integer price in arg1.
                        money.setArg0(dbId);
                        money.setArg1(price);
                        callback.setData(money);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 根据价格查询商品规格
     * @param productId
     * @param price
     */
    public void getStandardByPrice(String productId,double price, final ResultData<String> callback){
        // Reverse lookup: given a product and a price, finds a specification key that has that
        // price.
        String baseUrl = App.getUrl() + "product/getstandardbyprice.json";
        // The double is turned into text by Java's default formatting, so a price of 99 is sent as
        // "price=99.0".
        String param = "?price="+price+"&productId="+productId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONArray data = response.optJSONArray("data");
                        if (data!=null && data.length()!=0){
                            // Only the first matching entry is used; when several specifications
                            // share a price, the rest are ignored.
                            JSONObject jsonObject = data.optJSONObject(0);
                            String standardKey = jsonObject.optString("standardKey");
                            callback.setData(standardKey);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 根据productId，获取出商品参数和属性
     * @param id
     * @param callback
     */
    public void getStandards(String id, final ResultDatas<Standard> callback){
        // Loads a product's specification groups, each with a code, a display name and its list of
        // selectable values.
        String baseUrl = App.getUrl()+"product/getstandards.json";
        String url = baseUrl + "?id="+id;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONArray data = response.optJSONArray("data");
                        if (data!=null && data.length()!=0){
                            List<Standard> standards = new ArrayList<>();
                            for (int i=0; i<data.length(); i++){
                                Standard standard = new Standard();
                                JSONObject standardJSON = data.optJSONObject(i);
                                String code = standardJSON.optString("code");
                                String keyName = standardJSON.optString("keyName");
                                standard.setCode(code);
                                standard.setKeyName(keyName);
                                // Values are read from the key "datavalus", and only their
                                // "keyValue" texts are kept, in reply order.
                                JSONArray datavaluses = standardJSON.optJSONArray("datavalus");
                                // A group without values is still added, but setKeyValues is not
                                // called, so its value list stays as the Standard constructor left
                                // it.
                                if (datavaluses!=null && datavaluses.length()!=0){
                                    ArrayList<String> keyValues = new ArrayList<>();
                                    for (int j=0; j<datavaluses.length(); j++){
                                        JSONObject datavalues = datavaluses.optJSONObject(j);
                                        String keyValue = datavalues.optString("keyValue");
                                        keyValues.add(keyValue);
                                    }
                                    standard.setKeyValues(keyValues);
                                }
                                standards.add(standard);
                            }
                            callback.setData(standards);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    /**
     * 添加到购物车
     * @param productId 商品id
     * @param prodcutNum 商品数量
     * @param standardId 商品规格id
     * @param userId 用户id
     * @param callback 回调
     */
    public void addShoppingCart(String productId, String prodcutNum, String standardId, String userId, final ResultData<String> callback){
        // Adds a product to the cart. The specification id is sent as "standardDataId" and the
        // quantity as text, all unencoded.
        String baseUrl = App.getUrl() +"cart/addshoppingcart.json";
        String param = "?productId="+productId+"&productNum="+prodcutNum+"&standardDataId="+standardId+"&userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        // Delivers "购物车添加成功" on success only; a rejection or transport failure
                        // calls nothing.
                        callback.setData("购物车添加成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 购物车列表
     * @param userId
     * @param callback
     */
    public void getCartList(String userId, final ResultDatas<Cart> callback){
        // Loads the whole cart for userId as Cart rows.
        String baseUrl = App.getUrl() +"cart/cartlist.json";
        String param  = "?userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        String allprice = data.optString("allprice");
                        JSONArray productCartModels = data.optJSONArray("productCartModels");
                        // The callback fires only when "productCartModels" exists and is
                        // non-empty, so an empty cart produces no call.
                        if (productCartModels!=null && productCartModels.length()!=0){
                            List<Cart> productCarts = new ArrayList<>();
                            for (int i=0; i<productCartModels.length(); i++){
                                JSONObject jsonObject = productCartModels.optJSONObject(i);
                                String id = jsonObject.optString("id");
                                String productId = jsonObject.optString("productId");
                                int productNum = jsonObject.optInt("productNum");
                                String productName = jsonObject.optString("productName");
                                double productPrice = jsonObject.optDouble("productPrice");
                                String productImage = jsonObject.optString("productImage");
                                String standardDataId = jsonObject.optString("standardDataId");
                                String standardKey = jsonObject.optString("standardKey");

                                Cart productCart = new Cart();
                                // Every row starts selected, so a fresh list counts all items
                                // until the user unchecks some.
                                productCart.setChecked(true);
                                productCart.setId(id);
                                productCart.setProductId(productId);
                                productCart.setProductNum(productNum);
                                productCart.setProductName(productName);
                                // The price is read as a double and narrowed to float for the Cart
                                // bean, which may round values with many digits.
                                productCart.setProductPrice((float) productPrice);
                                productCart.setProductImage(productImage);
                                productCart.setStandardDataId(standardDataId);
                                productCart.setStandardKey(standardKey);
                                productCarts.add(productCart);
                            }
                            callback.setData(productCarts);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });

    }

    /**
     * cartlist.json?ids=ids&userId=userId
     */
    public void getCartList(String ids, String userId, final ResultDatas<Product> callback){
        // Same endpoint as the other overload, but with ids, which makes the server reply with the
        // chosen rows nested under "productStoreCartModel". This is the form used when confirming
        // an order.
        String baseUrl = App.getUrl()+"cart/cartlist.json";
        String param = "?ids="+ids+"&userId="+userId;
        String url = baseUrl + param;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        String allprice = data.optString("allprice");
                        // Both the store object and its row array must be present, and the array
                        // non-empty, before anything is delivered.
                        JSONObject productStoreCartModel = data.optJSONObject("productStoreCartModel");
                        if (productStoreCartModel !=null){
                            JSONArray productCartModels = productStoreCartModel.optJSONArray("productCartModels");
                            if (productCartModels != null && productCartModels.length() != 0 ){
                                List<Product> products = new ArrayList<>();
                                for (int i=0; i<productCartModels.length(); i++){
                                    JSONObject jsonObject = productCartModels.optJSONObject(i);
                                    String id = jsonObject.optString("id");
                                    String productId = jsonObject.optString("productId");
                                    int productNum = jsonObject.optInt("productNum");
                                    String productName = jsonObject.optString("productName");
                                    double productPrice = jsonObject.optDouble("productPrice");
                                    String productImage = jsonObject.optString("productImage");
                                    String standardDataId = jsonObject.optString("standardDataId");
                                    String standardKey = jsonObject.optString("standardKey");

                                    Product product = new Product();
                                    // The Product id holds the product id, not the cart row id,
                                    // and the quantity is stored in soldNum. Callers must read
                                    // these fields with that meaning.
                                    product.setId(productId);
                                    product.setSoldNum(productNum);
                                    product.setName(productName);
                                    product.setPrice(productPrice);
                                    product.setProductImage(productImage);
                                    product.setStandardDataId(standardDataId);
                                    product.setStandard(standardKey);
                                    products.add(product);
                                }
                                callback.setData(products);
                            }

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 订单详情
     */
    public void orderDetail(String id,String userId, final ResultData<Order> callback){
        // Loads one order's full detail for id and userId, including receiver, invoice, delivery
        // data and the bought products.
        String baseUrl = App.getUrl()+"order/orderdetail.json";
        String url = baseUrl+ "?id="+id+"&userId="+userId;
        RequestParams requestParams = new RequestParams(url);
        HttpxUtils.getInstance().HttpxUtilsGet(requestParams, new OnHttpResultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    boolean success = response.optBoolean("success");
                    String msg = response.optString("msg");
                    if (success){
                        JSONObject data = response.optJSONObject("data");
                        String orderId = data.optString("orderId");
                        String orderNo = data.optString("orderNo");
                        String orderState = data.optString("orderState");
                        // orderCreateTime is read as a long via optLong, which gives 0 when it is
                        // absent.
                        long orderCreateTime = data.optLong("orderCreateTime");
                        int allNum = data.optInt("allNum");
                        double payPrice = data.optDouble("payPrice");
                        String payType = data.optString("payType");
                        String invoiceName = data.optString("invoiceName");
                        String invoiceTypeName = data.optString("invoiceTypeName");
                        String invoiceNo = data.optString("invoiceNo");
                        String invoiceId = data.optString("invoiceId");
                        String receiverName = data.optString("receiverName");
                        String receiverCityArea = data.optString("receiverCityArea");
                        String receiverPhone = data.optString("receiverPhone");
                        String receiverAddress = data.optString("receiverAddress");
                        String receiverId = data.optString("receiverId");
                        String waybillNo = data.optString("waybillNo");
                        String deliveryCompany = data.optString("deliveryCompany");
                        String deliveryCode = data.optString("deliveryCode");
                        Order order = new Order();
                        order.setOrderId(orderId);
                        order.setOrderNo(orderNo);
                        order.setOrderState(orderState);
                        order.setOrderCreateTime(orderCreateTime);
                        order.setAllNum(allNum);
                        order.setPayPrice(payPrice);
                        order.setPayType(payType);
                        order.setInvoiceName(invoiceName);
                        order.setInvoiceTypeName(invoiceTypeName);
                        order.setInvoiceNo(invoiceNo);
                        order.setInvoiceId(invoiceId);
                        order.setReceiverName(receiverName);
                        order.setReceiverCityArea(receiverCityArea);
                        order.setReceiverPhone(receiverPhone);
                        order.setReceiverAddress(receiverAddress);
                        order.setReceiverId(receiverId);
                        order.setWaybillNo(waybillNo);
                        order.setDeliveryCompany(deliveryCompany);
                        order.setDeliveryCode(deliveryCode);

                        // Products are attached only when the array is non-empty. The Order is
                        // delivered either way, so its product list may stay unset.
                        JSONArray products = data.optJSONArray("products");
                        if (products!=null && products.length()!=0){
                            List<Product> products1 = new ArrayList<>();
                            for (int i=0; i<products.length(); i++){
                                JSONObject product = products.optJSONObject(i);
                                String id = product.optString("productId"); //服务器id
                                String name = product.optString("productName");
                                String productImage = product.optString("productImage");
                                String standardDataKey = product.optString("standardDataKey");
                                String standardDataId = product.optString("standardDataId");
                                int buyNum = product.optInt("buyNum");
                                double productPrice = product.optDouble("productPrice");
                                Product product1 = new Product();
                                product1.setId(id);
                                product1.setName(name);
                                product1.setProductImage(productImage);
                                product1.setStandard(standardDataKey);
                                product1.setStandardDataId(standardDataId);
                                // The bought quantity "buyNum" is stored in soldNum, the same
                                // field the cart lookup uses for quantity.
                                product1.setSoldNum(buyNum);
                                product1.setPrice(productPrice);
                                products1.add(product1);
                            }
                            order.setProducts(products1);
                        }
                        // The callback fires once, after the order and any products are filled in,
                        // and only when "success" is true.
                        callback.setData(order);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {

            }
        });


    }

    /**
     * 生成支付订单
     * @param url
     * @param callback
     */
    public void payOrder(String url, final ResultData<String> callback){
        // This network check only shows a toast. It does not return, so the request below still
        // goes out whenever url is non-empty.
        if(!App.isNetworkConnected(mContext)){
            ToastUtils.showLong(mContext, "网络未连接");
        }
        // An empty or null url skips the request entirely, and the callback is not called.
        if (!TextUtils.isEmpty(url)){
            RequestParams requestParams = new RequestParams(url);
            HttpxUtils.getInstance().HttpxUtilsPost(requestParams, new OnHttpResultListener() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject response = new JSONObject(json);
                        boolean success = response.optBoolean("success");
                        String msg = response.optString("msg");
                        if (success){
                            JSONObject data = response.optJSONObject("data");
                            // Only the "sign" text from "data" is handed on; the caller passes it
                            // to the payment step.
                            String sign = data.optString("sign");
                            callback.setData(sign);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, boolean isOnCallback) {
                    // Transport failure writes a message to standard output only; neither the
                    // callback nor a toast is used.
                    System.out.print("数据加载失败！");
                }
            });
        }


    }

}
