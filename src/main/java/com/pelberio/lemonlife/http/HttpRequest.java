/*
 * Builds the request parameters for each server call the app makes and passes them, with a full
 * URL and the caller's listener, to the shared OkGoHttp instance. Most methods create a fresh
 * HttpParams, add the fields that call needs, and append a fixed endpoint path to the base URL
 * read when this object was constructed. Optional values are often skipped when null or empty, so
 * the caller decides which filters apply. Methods taking an OnNetResultListener1 and a Class go
 * through requestObject or requestObjectWithParams and pass that class along. Methods taking an
 * OnNetResultListener use the string variants instead. No method depends on another having run
 * first; the only state is the base URL and the OkGoHttp reference.
 */
package com.pelberio.lemonlife.http;

import android.content.Context;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.bean.AuthenticationBean;
import com.pelberio.lemonlife.bean.ProductAddEntity;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class HttpRequest {

    /**
     * Read once per instance from App.getUrl() when the field initializer runs. An instance keeps
     * the address it started with, so a later change to the value App returns only reaches
     * HttpRequest objects created after it.
     */
    private final String BASE_URL = App.getUrl();
    private OkGoHttp mOkGoHttp;

    public HttpRequest(){
        // Every instance gets its client from OkGoHttp.getInstance() rather than building its own,
        // so all request methods below hand their work to whatever object that call returns.
        mOkGoHttp = OkGoHttp.getInstance();
    }

    /*
    比较常用的接口，获取商品
     */
    public <T> void search(Context context, String userId, String orderBy, String name, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // The user id is sent only when it is non-null and non-empty. A blank id therefore
        // searches without a user filter instead of sending an empty value.
        HttpParams params = new HttpParams();
        if (userId != null && !userId.isEmpty()){
            params.put("userId",userId);
        }
        // orderBy is put without any check, unlike the optional name and userId.
        params.put("orderby",orderBy);
        if (name != null){
            if (!name.isEmpty()){
                params.put("name",name);
            }
        }
        // Page is fixed at 1 and rows at 9999, so this overload asks for the whole result in a
        // single request. For example, search(ctx, null, "sales", "", cb, C.class) sends only
        // orderby=sales, page=1 and rows=9999.
        params.put("page",1);
        params.put("rows",9999);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    /**
     * Paged variant of the search above. It adds an optional category filter, sent under the key
     * categoryId, and takes the page from the caller. It sends no rows value at all, unlike the
     * fixed 9999 of the first overload.
     */
    public <T> void search(Context context, String firstCategoryId, String userId, String orderBy, String name, int page, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        if (userId != null && !userId.isEmpty()){
            params.put("userId",userId);
        }
        // Both null and empty category ids are dropped, so passing "" means all categories rather
        // than an empty filter.
        if (firstCategoryId != null){
            if (!firstCategoryId.isEmpty()){
                params.put("categoryId",firstCategoryId);
            }
        }
        params.put("orderby",orderBy);
        if (name != null){
            if (!name.isEmpty()){
                params.put("name",name);
            }
        }
        params.put("page",page);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //根据品牌获取商品
    public <T> void getProductByBrand(Context context, String storeId, String orderBy, String name, int page, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Uses the same search endpoint as search(), but storeId and orderBy are always sent, and
        // only the name is optional. Null and empty names are both dropped.
        HttpParams params = new HttpParams();
        params.put("storeId",storeId);
        params.put("orderby",orderBy);
        if (name != null && !name.isEmpty()){
            params.put("name",name);
        }
        params.put("page",page);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //图片上传接口
    public void uploadFile(Context context, File imgFile, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // The File object itself is put under the key file. This is the only method here that goes
        // through requestStringWithParamsAlt rather than requestStringWithParams.
        params.put("file", imgFile);
        mOkGoHttp.requestStringWithParamsAlt(context,BASE_URL + "upload/uploadindex.html", params, callback);
    }

    //第三方登录
    public void login(Context context, String qqUuid,String wechatUuid,String weiboUuid,String  headImg,String niceName,OkGoHttp.OnNetResultListener callback){
        // headImg and niceName are sent unconditionally. Each platform uuid is added only when
        // non-null, so a caller passes the single uuid it has and null for the others. This posts
        // to the same loginapp endpoint as the phone login further down.
        HttpParams params = new HttpParams();
        params.put("headImg",headImg);
        params.put("niceName",niceName);
        if (qqUuid != null){
            params.put("qqUuid",qqUuid);
        }
        if (wechatUuid != null){
            params.put("wechatUuid",wechatUuid);
        }
        if (weiboUuid != null){
            params.put("weiboUuid",weiboUuid);
        }
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "user/loginapp.json", params, callback);
    }

    //获取购物车商品数量
    public void getCarNumber(Context context, String userId, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // userId is put without a null or empty check, so the caller must supply the id to count.
        params.put("userId",userId);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "cart/allproductnum.json", params, callback);
    }

    //首页banner
    public <T> void getBanners(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The typeCode value is a fixed key sent exactly as written. Changing it changes which
        // group of entries the server is asked for.
        params.put("typeCode","shouye_appshouyelunbotu");
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "info/adbytypecode.json", params, callback, clazz);
    }

    //首页轮播顶部按钮
    public <T> void getCategory(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // No parameters are sent, so the request is just the base URL plus this path.
        mOkGoHttp.requestObject(context,BASE_URL + "product/getfirstcategory.json", callback, clazz);
    }

    //获取分类
    public <T> void getClassify(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        mOkGoHttp.requestObject(context,BASE_URL + "product/getcategory.json", callback, clazz);
    }

    //获取品牌分类
    public <T> void getCategoryBanner(Context context,String firstCategoryId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // Always pairs the given category id with isRecommend=Y on the product search endpoint, so
        // only recommended entries of that category are asked for.
        params.put("firstCategoryId",firstCategoryId);
        params.put("isRecommend","Y");
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //获取生活页面的首页数据
    public <T> void getLifeHome(Context context,String serverAreaName,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // isRecommend and isLife are fixed at Y. The area name is added only when non-null; an
        // empty string is still sent, unlike the isEmpty checks in search().
        HttpParams params = new HttpParams();
        params.put("isRecommend","Y");
        params.put("isLife","Y");
        if (serverAreaName != null){
            params.put("serverAreaName",serverAreaName);
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/searchlist.json", params, callback, clazz);
    }

    //获取推荐商户数据集合
    public <T> void getRecommendHome(Context context,String userId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The user id goes under the key userIdss exactly as written, together with the fixed flag
        // isHot=Y.
        params.put("userIdss",userId);
        params.put("isHot","Y");
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/searchlist.json", params, callback, clazz);
    }

    //查询服务小类数据集合
    public <T> void getLifeStoreList(Context context, String storeCategoryId,String serverAreaName,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // The category id is always sent. The area is skipped only when null, so "" still reaches
        // the server as an empty filter.
        HttpParams params = new HttpParams();
        params.put("storeCategoryId",storeCategoryId);
        if (serverAreaName != null){
            params.put("serverAreaName",serverAreaName);
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/searchlist.json", params, callback, clazz);
    }

    //获取服务大类数据集合
    public <T> void getStoreCategoryList(Context context, String pid,   OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // pid must not be null, because isEmpty() is called on it directly and a null would throw
        // NullPointerException before any request is made. An empty pid leaves the parameter out.
        if (!pid.isEmpty()){
            params.put("pid",pid);
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/allstorecategory.json", params, callback, clazz);
    }

    //个体中心获取用户信息
    public void getUserInfoById(Context context, String userId,OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "user/getuserinfo.json", params, callback);
    }

    //获取购物车物品数据集合
    public <T> void getCarList(Context context, String userId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Requests the whole cart of the user. The overload below narrows it with ids.
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "cart/getcartlist.json", params, callback, clazz);
    }

    /**
     * Same cart endpoint as above, but also sends the given id string under the key ids, so the
     * caller can ask for selected cart entries only.
     */
    public <T> void getCarList(Context context, String userId,String id,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("ids",id);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "cart/getcartlist.json", params, callback, clazz);
    }

    //获取品牌列表信息
    public <T> void getBrand(Context context, String firstCategoryId,  String storeName,OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The store name is used as a search filter only when it is non-null and non-empty.
        if (storeName != null && !storeName.isEmpty()){
            params.put("storeName",storeName);
        }
        // A category id selects brands in that category. Without one, the request falls back to
        // isRecommend=Y. For example, getBrand(ctx, "", "abc", ...) sends storeName=abc and
        // isRecommend=Y.
        if (firstCategoryId != null && !firstCategoryId.isEmpty()){
            params.put("firstCategoryId",firstCategoryId);
        }else {
            params.put("isRecommend","Y");
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/searchlist.json", params, callback, clazz);
    }

    //获取服务区域列表信息
    public <T> void getAreaList(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Parameterless call; the response is handed to the listener through requestObject.
        mOkGoHttp.requestObject(context,BASE_URL + "info/getserverarea.json", callback, clazz);
    }

    //获取商户详情
    public <T> void getStoreInfo(Context context, String id,String type,String userId, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // id is always sent. type and userId are added only when non-null, so either may be left
        // out by passing null.
        params.put("id",id);
        if (type != null){
            params.put("type",type);
        }
        if(userId != null){
            params.put("userId",userId);
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/getinfo.json", params, callback, clazz);
    }

    //获取物品详情
    public <T> void getProductDetails(Context context, String id,String userId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // userId is optional here and is skipped only when null.
        params.put("id",id);
        if(userId != null){
            params.put("userId",userId);
        }
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/getinfobyid.json", params, callback, clazz);
    }

    //获取物品型号list集合
    public <T> void getModelList(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // No parameters; the full list comes from the fixed path.
        mOkGoHttp.requestObject(context,BASE_URL + "product/getproductmodellist.json", callback, clazz);
    }

    //获取精选文章list集合
    public <T> void getRecommendArticleList(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // No parameters; the full list comes from the fixed path.
        mOkGoHttp.requestObject(context,BASE_URL + "product/articlelist.json", callback, clazz);
    }

    //根据型号id获取规格
    public <T> void getStandardList(Context context, String modelID,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The parameter is named modelID in Java but sent under the key modelId.
        params.put("modelId",modelID);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "product/getstandardbymodelid.json", params, callback, clazz);
    }

    /*
    获取快递信息
     */
    public void getLogistics(Context context,String url,   OkGoHttp.OnNetResultListener callback){
        // The url is used exactly as passed and is not prefixed with BASE_URL, so the caller must
        // supply the complete address.
        mOkGoHttp.requestString(context,url, callback);
    }

    //根据规格获取库存
    public <T> void getStandard(Context context, String productId,   OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // Only the product id is sent; compare the price-based getStandard overload below, which
        // posts to a different endpoint.
        params.put("productId",productId);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "product/getstandarddatabyid.json", params, callback, clazz);
    }

    //限时
    public <T> void getTimeLimitTimeList(Context context,OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Parameterless request through requestObject.
        mOkGoHttp.requestObject(context,BASE_URL + "product/getflashsalelist.json", callback, clazz);
    }

    //根据状态获取限时列表
    public <T> void getTimeLimitList(Context context, int state, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The store id is read from App.getGlobalStoreInfo() at call time, not passed in. If that
        // returns null, the getId() call throws before the request is built.
        params.put("storeId",App.getGlobalStoreInfo().getId());
        params.put("state",state);
        // rows is fixed at 9999 so one request returns the entire list for the given state.
        params.put("rows",9999);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "product/flashsaleproductlist.json", params, callback, clazz);
    }

    //根据时间获取限时列表
    public <T> void getTimeLimitList(Context context, String flashsaleDateStr, String flashsaleId,   OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("flashsaleDateStr",flashsaleDateStr);
        params.put("flashsaleId",flashsaleId);
        // Unlike the overload above, state is fixed at 1 here, and the list is selected by date
        // string and flash-sale id instead of by store.
        params.put("state",1);
        params.put("rows",9999);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "product/flashsaleproductlist.json", params, callback, clazz);
    }

    //更新绑定的银行卡信息
    public void updateBank(Context context, String userId,String bankUserName,String bankName,String bankNo, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // All four bank fields are sent unchecked to the general user-info update endpoint.
        params.put("userId",userId);
        params.put("bankUserName",bankUserName);
        params.put("bankName",bankName);
        params.put("bankNo",bankNo);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "user/updateuserinfo.json", params, callback);
    }

    //更新物品型号
    public void updateStandard(Context context, String id,String modelId,String standardKey,  OkGoHttp.OnNetResultListener callback){
        // This posts to the same addproduct endpoint as addProduct and modifyProductState. Which
        // change is made depends only on which fields accompany the id, here modelId and
        // standardKey.
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("modelId",modelId);
        params.put("standardKey",standardKey);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addproduct.json", params, callback);
    }

    //修改物品状态
    public void modifyProductState(Context context, String id,int state,  OkGoHttp.OnNetResultListener callback){
        // Sends just id and state to the addproduct endpoint, so only the state is given for that
        // product.
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("state",state);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addproduct.json", params, callback);
    }

    //修改限时物品状态
    public void modifyTimeLimitState(Context context, String id,int state,  OkGoHttp.OnNetResultListener callback){
        // Same pattern as modifyProductState, but aimed at the flash-sale endpoint that
        // addTimeLimitProduct and modifyTimeLimitDetails also use.
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("state",state);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addflashsaleproduct.json", params, callback);
    }

    //修改限时物品详情
    public void modifyTimeLimitDetails(Context context, String id, String activityPriceStr,
                                       String activityRepertory, String flashsaleDate, String flashsaleId, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("activityPriceStr",activityPriceStr);
        params.put("activityRepertory",activityRepertory);
        params.put("flashsaleDate",flashsaleDate);
        params.put("flashsaleId",flashsaleId);
        // State is always sent as -1 with the edited details, whatever state the entry had before.
        params.put("state",-1);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addflashsaleproduct.json", params, callback);
    }

    //添加文章
    public void addProductArticle(Context context, String productId,String detail,String title,  OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // All three values are sent unchecked.
        params.put("productId",productId);
        params.put("detail",detail);
        params.put("title",title);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addproductarticle.json", params, callback);
    }

    //根据价格获取规格
    public <T> void getStandard(Context context, int price, String productId,   OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // The price is an int here, while other price fields in this class, such as
        // activityPriceStr and incomePriceStr, are passed as strings.
        params.put("price",price);
        params.put("productId",productId);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "product/getstandardbyprice.json", params, callback, clazz);
    }

    //修改商户图像
    public void modifyStoreImage(Context context, String storeId,String headPicUrl,  OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // The store id goes under the key id on the same storeapplication endpoint that
        // storeAuthentication uses. Only the head image field accompanies it.
        params.put("id",storeId);
        params.put("storeHeadImg",headPicUrl);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "store/storeapplication.json", params, callback);
    }

    //获取商户收入详情
    public <T> void getStoreIncomeDetail(Context context, String userId, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // Only the user id is sent; the store is not named directly.
        params.put("userId",userId);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL +  "store/storeincomedetail.json", params, callback, clazz);
    }

    //提交反馈
    public  void feedback(Context context, String userId,String feedback, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // Both values are sent unchecked.
        params.put("userId",userId);
        params.put("feedback",feedback);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "info/feedback.json", params, callback);
    }

    //添加限时商品
    public void addTimeLimitProduct(Context context, String id, String storeId, String activityPriceStr, String activityRepertory, String flashsaleDate,String flashsaleId, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // The product id goes under productId here, while modifyTimeLimitState and
        // modifyTimeLimitDetails send an id under id to the same endpoint. The key used tells the
        // two kinds of call apart.
        params.put("productId",id);
        params.put("storeId",storeId);
        params.put("activityPriceStr",activityPriceStr);
        params.put("activityRepertory",activityRepertory);
        params.put("flashsaleDate",flashsaleDate);
        params.put("flashsaleId",flashsaleId);
        mOkGoHttp.requestStringWithParams(context,BASE_URL +  "product/addflashsaleproduct.json", params, callback);
    }

    //获取限时时间
    public void getTime(Context context,OkGoHttp.OnNetResultListener callback){
        // Parameterless string request; the listener receives the raw response.
        mOkGoHttp.requestString(context,BASE_URL + "product/gettime.json", callback);
    }

    //注册登录
    public void login(Context context, String phone, String pwd, String randomPwd, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // phone is always sent. randomcode and pwd are each added only when non-null, so a caller
        // can send either one, or both.
        params.put("phone",phone);
        if (randomPwd != null){
            params.put("randomcode",randomPwd);
        }
        if (pwd != null){
            params.put("pwd",pwd);
        }
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "user/loginapp.json", params, callback);
    }

    //获取推荐商品
    public <T> void getRecommend(Context context,String userId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // Sends userId with isRecommend=Y on the product search endpoint, without page or orderby
        // values.
        params.put("userId",userId);
        params.put("isRecommend","Y");
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //搜索物品
    public <T> void getProductList(Context context,String storeId, String stateList,String searchWord,int page, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("storeId",storeId);
        // searchWord must not be null, because isEmpty() is called on it; an empty word leaves the
        // filter out.
        if (!searchWord.isEmpty()){
            params.put("searchWord",searchWord);
        }
        params.put("page",page);
        // stateList is passed through as a single string, as built by the caller.
        params.put("stateList",stateList);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //查询订单
    public <T> void getStoreOrderList(Context context,String storeId, String orderState,String searchWord,int page, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("storeId",storeId);
        params.put("orderState",orderState);
        // searchWord must not be null here either; empty means no search filter.
        if (!searchWord.isEmpty()){
            params.put("searchWord",searchWord);
        }
        params.put("page",page);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "store/orderdetail.json", params, callback, clazz);
    }

    //订单支付
    public <T> void orderPay(Context context,String id,int type, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Pays by order id and a numeric type. The overload below pays by payNo on a different
        // endpoint.
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("type",type);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "order/payapp.json", params, callback, clazz);
    }

    /**
     * Alternative payment request that identifies the payment only by its number, sent under
     * payNo.
     */
    public <T> void orderPay(Context context,String payId, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz) {
        HttpParams params = new HttpParams();
        params.put("payNo", payId);
        mOkGoHttp.requestObjectWithParams(context, BASE_URL + "order/paynoapp.json", params, callback, clazz);
    }

    //修改订单
    public void modifyOrder(Context context, String orderId, String deliveryCode,String waybillNo,String deliveryCompany, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        params.put("id",orderId);
        // State is fixed at 3 and sent together with the delivery code, waybill number and
        // company.
        params.put("state",3);
        params.put("deliveryCode",deliveryCode);
        params.put("waybillNo",waybillNo);
        params.put("deliveryCompany",deliveryCompany);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "order/updateorderinfo.json", params, callback);
    }

    //商户认证
    public void storeAuthentication(Context context, AuthenticationBean bean, OkGoHttp.OnNetResultListener callback){
        // Maps bean getters to server keys that do not always match their names. getType() is sent
        // as firstCategoryId and getUrl() as storeHeadImg; the other fields map one to one.
        HttpParams params = new HttpParams();
        params.put("userId",bean.getUserId());
        params.put("address",bean.getAddress());
        params.put("firstCategoryId",bean.getType());
        params.put("storeHeadImg",bean.getUrl());
        params.put("storeName",bean.getStoreName());
        params.put("contactName",bean.getContactName());
        params.put("contactPhone",bean.getContactPhone());
        params.put("businessLicenseImg",bean.getBusinessLicenseImg());
        params.put("businessLicenseNo",bean.getBusinessLicenseNo());
        params.put("businessLicenseLegalName",bean.getBusinessLicenseLegalName());
        params.put("legalIdCardBack",bean.getLegalIdCardBack());
        params.put("legalIdCardFront",bean.getLegalIdCardFront());
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "store/storeapplication.json", params, callback);
    }


    //添加购物车
    public void addShoppingCar(Context context, String userId, String productId,String productNum,String standardDataId, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // productNum is a String, sent as given; the caller must ensure it holds a valid count.
        params.put("userId",userId);
        params.put("productId",productId);
        params.put("productNum",productNum);
        params.put("standardDataId",standardDataId);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "cart/addshoppingcart.json", params, callback);
    }

    //提现
    public void withdraw(Context context, String userId, String priceStr, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // The amount is sent under the key incomePriceStr.
        params.put("incomePriceStr",priceStr);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "user/withdraw.json", params, callback);
    }

    //获取首页推荐产品
    public <T> void getAppHomeProducts(Context context, String userId, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // isHome and isRecommend are both fixed at Y, narrowing the product search to home-page
        // recommendations for that user.
        params.put("userId",userId);
        params.put("isHome","Y");
        params.put("isRecommend","Y");
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/search.json", params, callback, clazz);
    }

    //删除产品
    public void deleteProduct(Context context, String productId, OkGoHttp.OnNetResultListener callback){
        HttpParams params = new HttpParams();
        // The product id is sent under the key id.
        params.put("id",productId);
        mOkGoHttp.requestStringWithParams(context,BASE_URL + "product/delproduct.json", params, callback);
    }

    //添加产品
    public <T> void addProduct(Context context, ProductAddEntity mProductAddEntity, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        // id is always put, so the same call can carry an existing product id as well as a new
        // product's value.
        params.put("id",mProductAddEntity.getId());
        params.put("storeId",mProductAddEntity.getStoreId());
        // brandId is the only optional field and is skipped when null. All others are put without
        // checks.
        if (mProductAddEntity.getBrandId() != null){
            params.put("brandId",mProductAddEntity.getBrandId());
        }
        params.put("categoryId",mProductAddEntity.getCategoryId());//第二级分类
        params.put("firstCategoryId",mProductAddEntity.getCategoryFirstId());
        params.put("detail",mProductAddEntity.getDetails());
        params.put("intro",mProductAddEntity.getIntro());
        params.put("name",mProductAddEntity.getName());
        params.put("photoAlbum",mProductAddEntity.getPhotoAlbum());
        params.put("productImage",mProductAddEntity.getProductImage());
        params.put("productNo",mProductAddEntity.getProductNo());
        params.put("price",mProductAddEntity.getPrice());
        params.put("integral",mProductAddEntity.getIntegral());
        params.put("costPrice",mProductAddEntity.getCostPrice());
        params.put("inventory",mProductAddEntity.getInventory());
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/addproduct.json", params, callback, clazz);
    }

    //获取区域
    public <T> void getArea(Context context, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        // Parameterless request; the listener gets the area data through requestObject.
        mOkGoHttp.requestObject(context,BASE_URL + "area/getdata.json", callback, clazz);
    }

    /**
     * Sends one category id to the brand list endpoint.
     */
    public <T> void getBrandList(Context context, String categoryId,  OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("categoryId",categoryId);//查询品牌
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "product/getbrandlist.json", params, callback, clazz);
    }

    /**
     * Creates an order for flash-sale items. The flash-sale id is sent under the key activityId,
     * with the item ids, address and remark passed through unchanged.
     */
    public <T> void addTimeLimitOrder(Context context, String userId, String flashSaleId, String ids,
                                String addressId, String remark, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("activityId",flashSaleId);
        params.put("ids",ids);
        params.put("addressId",addressId);
        params.put("remark",remark);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "order/addactivity.json", params, callback, clazz);
    }

    /**
     * Same fields as addTimeLimitOrder but without an activity id, posted to the regular order
     * endpoint.
     */
    public <T> void addOrder(Context context, String userId,  String ids,
                              String addressId, String remark, OkGoHttp.OnNetResultListener1 callback, Class<T> clazz){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("ids",ids);
        params.put("addressId",addressId);
        params.put("remark",remark);
        mOkGoHttp.requestObjectWithParams(context,BASE_URL + "order/add.json", params, callback, clazz);
    }
}
