/*
 * Maps a home-page product response in JSON onto plain Java objects through fastjson's @JSONField
 * key bindings. The top level holds a success flag, a message and a data block. The data block
 * holds three lists: two of flat product records, and one of categories that each carry their own
 * nested product list. Data moves one way: fastjson fills the tree from the JSON text, and callers
 * then walk it with the getters. No method here checks or converts a value, so a key missing from
 * the JSON leaves a reference null or a number at zero, and the declared Java type of each field
 * decides what its key may hold.
 */
package com.pelberio.lemonlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Top-level envelope of the response. Callers read isSuccess() and getMsg() first, then go into
 * getData() for the product lists. Nothing ties the flag to the presence of data, so a body can
 * report success with a null data block, or failure with data still filled in.
 */
public class HomeEntity {

    /**
     * Null when the JSON has no "data" key. A chain such as getData().getHotProducts() throws
     * NullPointerException in that case, so the data block has to be checked before it is walked.
     */
    @JSONField(name = "data")
    private DataBean data;
    /**
     * Free text from the response, stored as received. It may be null if the key is absent.
     */
    @JSONField(name = "msg")
    private String msg;
    /**
     * Primitive boolean, so a response without a "success" key reads as false. For example, the
     * body {"msg":"ok"} gives isSuccess() false and getMsg() "ok", and the caller treats it as a
     * failure.
     */
    @JSONField(name = "success")
    private boolean success;

    /**
     * Returns the stored DataBean itself, not a copy. Changes a caller makes to its lists are seen
     * by every other holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The is- prefix follows the JavaBean rule for boolean getters. The annotation on the field
     * pins the JSON key to "success" whichever accessor name is used.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the reference as given, with no check. Passing null clears the data block, and later
     * getData() calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Lets code build or change an envelope by hand, for example to mark a response as failed. The
     * value is not cross-checked against msg or data.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Payload of the response: three independent lists read from the "categoryProducts",
     * "hotProducts" and "newProducts" keys. fastjson builds each list from its JSON array in array
     * order, so index 0 is the first element sent. Any of the three is null when its key is
     * missing, and empty when the array is [].
     */
    public static class DataBean {

        /**
         * Category groups, each with its own product list of the nested ProductsBean type rather
         * than the flat product classes below.
         */
        @JSONField(name = "categoryProducts")
        private List<CategoryProductsBean> categoryProducts;
        /**
         * Flat product records read from "hotProducts". Elements are HotProductsBean, which has
         * the same fields as NewProductsBean but is a separate class.
         */
        @JSONField(name = "hotProducts")
        private List<HotProductsBean> hotProducts;
        /**
         * Flat product records read from "newProducts". The element type is separate from the hot
         * list's, so one list cannot be assigned to the other's field even though their fields
         * match.
         */
        @JSONField(name = "newProducts")
        private List<NewProductsBean> newProducts;

        /**
         * Returns the list reference itself. Adding or removing elements through it changes the
         * stored data. A null result means the key was absent, not that the category list is
         * empty.
         */
        public List<CategoryProductsBean> getCategoryProducts() {
            return categoryProducts;
        }

        /**
         * Same sharing rule as the category getter. An adapter that keeps this list and a caller
         * that edits it see the same elements.
         */
        public List<HotProductsBean> getHotProducts() {
            return hotProducts;
        }

        public List<NewProductsBean> getNewProducts() {
            return newProducts;
        }

        /**
         * Keeps the caller's list object, not a copy, so later changes to that list show through
         * this bean.
         */
        public void setCategoryProducts(List<CategoryProductsBean> categoryProducts) {
            this.categoryProducts = categoryProducts;
        }

        /**
         * Stores the reference unchecked. Null is accepted and later reads return null.
         */
        public void setHotProducts(List<HotProductsBean> hotProducts) {
            this.hotProducts = hotProducts;
        }

        /**
         * Replaces the whole new-products list. There is no merge with the previous contents.
         */
        public void setNewProducts(List<NewProductsBean> newProducts) {
            this.newProducts = newProducts;
        }

        /**
         * One product record from the "hotProducts" array. Its field names, keys and Java types
         * match NewProductsBean one for one. The two classes share no supertype, so code that
         * renders both must either be written for each class or copy one into the other. Field
         * types here differ from the nested ProductsBean for several keys, so values cannot be
         * moved between them by plain assignment.
         */
        public static class HotProductsBean {

            @JSONField(name = "brandId")
            private String brandId;
            @JSONField(name = "categoryId")
            private String categoryId;
            /**
             * Declared as Object, so fastjson picks the runtime type from the JSON value: a JSON
             * object becomes a JSONObject, an array a JSONArray, a string a String, and a number a
             * boxed number. Callers need an instanceof check before casting, and must handle null.
             */
            @JSONField(name = "categoryName")
            private Object categoryName;
            @JSONField(name = "categoryWapName")
            private Object categoryWapName;
            /**
             * Object here but int in the nested ProductsBean. Code that reads both kinds of record
             * cannot share one numeric path without converting this value first.
             */
            @JSONField(name = "collectNum")
            private Object collectNum;
            /**
             * Primitive int, so an absent key leaves 0. A JSON value that is not a number cannot
             * be cast to int and makes parsing fail.
             */
            @JSONField(name = "commission")
            private int commission;
            /**
             * Unlike the nullable Object fields, int price fields cannot tell "not sent" from a
             * real 0. With costPrice absent and price 159, price - costPrice yields 159, not an
             * error.
             */
            @JSONField(name = "costPrice")
            private int costPrice;
            /**
             * Held as long because values this wide do not fit an int. A 13-digit number such as
             * 1000000000000 is far above the int limit of 2147483647.
             */
            @JSONField(name = "createTime")
            private long createTime;
            /**
             * Free text as sent. Rendering it in a text view shows any markup it holds unchanged.
             */
            @JSONField(name = "detail")
            private String detail;
            /**
             * Kept as text, not a number. Comparing two ids needs equals(), and "01" and "1" count
             * as different.
             */
            @JSONField(name = "firstCategoryId")
            private String firstCategoryId;
            @JSONField(name = "firstCategoryName")
            private String firstCategoryName;
            @JSONField(name = "firstCategoryWapName")
            private String firstCategoryWapName;
            @JSONField(name = "grade")
            private Object grade;
            @JSONField(name = "gradeNum")
            private Object gradeNum;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "integral")
            private Object integral;
            @JSONField(name = "intro")
            private String intro;
            /**
             * Primitive int here, while ProductsBean holds the same key as Object. A missing key
             * reads as 0, which looks the same as a product with nothing left.
             */
            @JSONField(name = "inventory")
            private int inventory;
            /**
             * Flag held as the raw JSON string, not a boolean. Callers compare text, and null is
             * possible when the key is missing.
             */
            @JSONField(name = "isCollected")
            private String isCollected;
            @JSONField(name = "isGuess")
            private Object isGuess;
            @JSONField(name = "isHome")
            private String isHome;
            /**
             * Flag kept as a string. A test like "1".equals(getIsHot()) returns false for null
             * instead of throwing, which the reversed form getIsHot().equals("1") would not.
             */
            @JSONField(name = "isHot")
            private String isHot;
            @JSONField(name = "isHotGrade")
            private Object isHotGrade;
            @JSONField(name = "isNew")
            private String isNew;
            @JSONField(name = "isNewStrange")
            private Object isNewStrange;
            /**
             * Another string-typed flag. Its text is stored exactly as received, with no
             * normalising of case or spacing.
             */
            @JSONField(name = "isPinkage")
            private String isPinkage;
            @JSONField(name = "isRecommend")
            private String isRecommend;
            @JSONField(name = "keyword")
            private String keyword;
            /**
             * Second price figure beside price. With marketPrice 199 and price 159, marketPrice -
             * price is 40 in whatever unit the JSON uses. Both are 0 when their keys are absent.
             */
            @JSONField(name = "marketPrice")
            private int marketPrice;
            @JSONField(name = "modelId")
            private String modelId;
            @JSONField(name = "name")
            private String name;
            /**
             * The annotation pins the key to "pCategoryId". The accessor names getPCategoryId and
             * setPCategoryId capitalise the leading p, and the annotation keeps the JSON key
             * independent of that.
             */
            @JSONField(name = "pCategoryId")
            private Object pCategoryId;
            @JSONField(name = "photoAlbum")
            private Object photoAlbum;
            @JSONField(name = "price")
            private int price;
            /**
             * Stored exactly as sent, with nothing resolved or checked. Loading it as an image has
             * to handle null.
             */
            @JSONField(name = "productImage")
            private String productImage;
            @JSONField(name = "productNo")
            private String productNo;
            @JSONField(name = "recommendImage")
            private String recommendImage;
            /**
             * Held as text even though it names a size. Integer.parseInt on it throws
             * NumberFormatException for null or for text such as "12px", so the parse needs a
             * guard before the value can size a view.
             */
            @JSONField(name = "recommendImageHeight")
            private String recommendImageHeight;
            @JSONField(name = "recommendImageWidth")
            private String recommendImageWidth;
            /**
             * Plain text, not validated for format or uniqueness.
             */
            @JSONField(name = "sku")
            private String sku;
            @JSONField(name = "soldNum")
            private Object soldNum;
            /**
             * String, so ordering by it is textual. "10".compareTo("9") is negative because '1'
             * sorts before '9', which places "10" ahead of "9" unless the values are parsed to
             * numbers first.
             */
            @JSONField(name = "sort")
            private String sort;
            /**
             * State code kept as raw text. Callers compare it with equals(), and it may be null.
             */
            @JSONField(name = "state")
            private String state;
            @JSONField(name = "storeCategoryId")
            private Object storeCategoryId;
            @JSONField(name = "storeId")
            private Object storeId;
            @JSONField(name = "suppliersId")
            private String suppliersId;
            /**
             * Declared as Object, so a JSON array here arrives as a fastjson JSONArray whose
             * elements are untyped. They must be read or converted by hand.
             */
            @JSONField(name = "tjProductPropertyDataList")
            private Object tjProductPropertyDataList;

            /**
             * The getters below return fields unchanged. Object-typed ones hand back whatever
             * fastjson built, and reference fields may be null.
             */
            public String getBrandId() {
                return brandId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            /**
             * Returns Object, so callers must test the runtime type, such as String or JSONObject,
             * before use.
             */
            public Object getCategoryName() {
                return categoryName;
            }

            public Object getCategoryWapName() {
                return categoryWapName;
            }

            public Object getCollectNum() {
                return collectNum;
            }

            public int getCommission() {
                return commission;
            }

            public int getCostPrice() {
                return costPrice;
            }

            /**
             * Returns the raw long. Converting it for display is left to the caller, and 0 means
             * the key was missing.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getDetail() {
                return detail;
            }

            public String getFirstCategoryId() {
                return firstCategoryId;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public String getFirstCategoryWapName() {
                return firstCategoryWapName;
            }

            public Object getGrade() {
                return grade;
            }

            public Object getGradeNum() {
                return gradeNum;
            }

            public String getId() {
                return id;
            }

            public Object getIntegral() {
                return integral;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * Returns 0 both for a missing key and for a real zero. Callers cannot tell the two
             * apart.
             */
            public int getInventory() {
                return inventory;
            }

            public String getIsCollected() {
                return isCollected;
            }

            public Object getIsGuess() {
                return isGuess;
            }

            public String getIsHome() {
                return isHome;
            }

            /**
             * May return null. Comparisons should call equals() on the constant side.
             */
            public String getIsHot() {
                return isHot;
            }

            public Object getIsHotGrade() {
                return isHotGrade;
            }

            public String getIsNew() {
                return isNew;
            }

            public Object getIsNewStrange() {
                return isNewStrange;
            }

            /**
             * Another string flag, stored as sent. Callers decide which text counts as set.
             */
            public String getIsPinkage() {
                return isPinkage;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getKeyword() {
                return keyword;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public String getModelId() {
                return modelId;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns Object for the key "pCategoryId". Its runtime type follows the JSON value.
             */
            public Object getPCategoryId() {
                return pCategoryId;
            }

            public Object getPhotoAlbum() {
                return photoAlbum;
            }

            /**
             * Primitive price, so it is never null, and a missing key reads as 0.
             */
            public int getPrice() {
                return price;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getRecommendImage() {
                return recommendImage;
            }

            /**
             * Returns text. Parse it to a number before using it as a pixel size, and handle a
             * failed parse.
             */
            public String getRecommendImageHeight() {
                return recommendImageHeight;
            }

            /**
             * Same rule as the height getter. Width and height are stored separately and are not
             * checked against each other.
             */
            public String getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public String getSku() {
                return sku;
            }

            public Object getSoldNum() {
                return soldNum;
            }

            /**
             * Text-valued sort key. See the field note on textual ordering.
             */
            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public Object getStoreCategoryId() {
                return storeCategoryId;
            }

            public Object getStoreId() {
                return storeId;
            }

            public String getSuppliersId() {
                return suppliersId;
            }

            /**
             * Returns the untyped value for this key, often a JSONArray or null.
             */
            public Object getTjProductPropertyDataList() {
                return tjProductPropertyDataList;
            }

            /**
             * The setters store their arguments with no checks. fastjson fills the record through
             * them or the fields, and hand-built records use them too.
             */
            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(Object categoryName) {
                this.categoryName = categoryName;
            }

            public void setCategoryWapName(Object categoryWapName) {
                this.categoryWapName = categoryWapName;
            }

            public void setCollectNum(Object collectNum) {
                this.collectNum = collectNum;
            }

            /**
             * Accepts any int, including negatives. Nothing clamps commission.
             */
            public void setCommission(int commission) {
                this.commission = commission;
            }

            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            /**
             * Accepts any long. No range or unit is checked.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFirstCategoryId(String firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public void setFirstCategoryWapName(String firstCategoryWapName) {
                this.firstCategoryWapName = firstCategoryWapName;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public void setGradeNum(Object gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * Negative stock counts are stored as given. Nothing enforces a floor of 0.
             */
            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public void setIsCollected(String isCollected) {
                this.isCollected = isCollected;
            }

            public void setIsGuess(Object isGuess) {
                this.isGuess = isGuess;
            }

            public void setIsHome(String isHome) {
                this.isHome = isHome;
            }

            /**
             * Stores the flag text unchanged. Passing null makes later equals() tests on the
             * constant side return false.
             */
            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public void setIsHotGrade(Object isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setIsNewStrange(Object isNewStrange) {
                this.isNewStrange = isNewStrange;
            }

            public void setIsPinkage(String isPinkage) {
                this.isPinkage = isPinkage;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores any object under the "pCategoryId" binding, whatever its type.
             */
            public void setPCategoryId(Object pCategoryId) {
                this.pCategoryId = pCategoryId;
            }

            public void setPhotoAlbum(Object photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            /**
             * Overwrites the price with no link to marketPrice or costPrice. No relation between
             * them is enforced.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setRecommendImage(String recommendImage) {
                this.recommendImage = recommendImage;
            }

            public void setRecommendImageHeight(String recommendImageHeight) {
                this.recommendImageHeight = recommendImageHeight;
            }

            /**
             * Width text is stored unparsed, so an unusable value only shows up when a reader
             * parses it.
             */
            public void setRecommendImageWidth(String recommendImageWidth) {
                this.recommendImageWidth = recommendImageWidth;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSoldNum(Object soldNum) {
                this.soldNum = soldNum;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStoreCategoryId(Object storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setSuppliersId(String suppliersId) {
                this.suppliersId = suppliersId;
            }

            /**
             * Accepts any object. Serialising this bean back to JSON writes whatever was stored.
             */
            public void setTjProductPropertyDataList(Object tjProductPropertyDataList) {
                this.tjProductPropertyDataList = tjProductPropertyDataList;
            }
        }

        /**
         * Record from the "newProducts" array. It is field-for-field the same as HotProductsBean,
         * with the same keys, the same Java types and the same Object-typed slots. A type change
         * made to one key here has to be made in the hot record too if code relies on them
         * matching.
         */
        public static class NewProductsBean {

            @JSONField(name = "brandId")
            private String brandId;
            @JSONField(name = "categoryId")
            private String categoryId;
            /**
             * Object-typed like its twin in the hot record. The runtime type follows the JSON
             * value.
             */
            @JSONField(name = "categoryName")
            private Object categoryName;
            @JSONField(name = "categoryWapName")
            private Object categoryWapName;
            @JSONField(name = "collectNum")
            private Object collectNum;
            @JSONField(name = "commission")
            private int commission;
            @JSONField(name = "costPrice")
            private int costPrice;
            /**
             * long, for the same width reason as in the hot record.
             */
            @JSONField(name = "createTime")
            private long createTime;
            @JSONField(name = "detail")
            private String detail;
            @JSONField(name = "firstCategoryId")
            private String firstCategoryId;
            @JSONField(name = "firstCategoryName")
            private String firstCategoryName;
            @JSONField(name = "firstCategoryWapName")
            private String firstCategoryWapName;
            @JSONField(name = "grade")
            private Object grade;
            @JSONField(name = "gradeNum")
            private Object gradeNum;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "integral")
            private Object integral;
            @JSONField(name = "intro")
            private String intro;
            /**
             * Primitive int, so a missing key reads as 0.
             */
            @JSONField(name = "inventory")
            private int inventory;
            @JSONField(name = "isCollected")
            private String isCollected;
            @JSONField(name = "isGuess")
            private Object isGuess;
            @JSONField(name = "isHome")
            private String isHome;
            @JSONField(name = "isHot")
            private String isHot;
            @JSONField(name = "isHotGrade")
            private Object isHotGrade;
            /**
             * Flag text kept raw. It may be null.
             */
            @JSONField(name = "isNew")
            private String isNew;
            @JSONField(name = "isNewStrange")
            private Object isNewStrange;
            @JSONField(name = "isPinkage")
            private String isPinkage;
            @JSONField(name = "isRecommend")
            private String isRecommend;
            @JSONField(name = "keyword")
            private String keyword;
            @JSONField(name = "marketPrice")
            private int marketPrice;
            @JSONField(name = "modelId")
            private String modelId;
            @JSONField(name = "name")
            private String name;
            /**
             * Key pinned by the annotation despite the capitalised accessor names.
             */
            @JSONField(name = "pCategoryId")
            private Object pCategoryId;
            @JSONField(name = "photoAlbum")
            private Object photoAlbum;
            /**
             * int price, 0 when absent.
             */
            @JSONField(name = "price")
            private int price;
            @JSONField(name = "productImage")
            private String productImage;
            @JSONField(name = "productNo")
            private String productNo;
            @JSONField(name = "recommendImage")
            private String recommendImage;
            /**
             * Size held as text. Parse it with a guard before using it.
             */
            @JSONField(name = "recommendImageHeight")
            private String recommendImageHeight;
            @JSONField(name = "recommendImageWidth")
            private String recommendImageWidth;
            @JSONField(name = "sku")
            private String sku;
            @JSONField(name = "soldNum")
            private Object soldNum;
            /**
             * Textual sort key. "10" orders before "9" as strings.
             */
            @JSONField(name = "sort")
            private String sort;
            @JSONField(name = "state")
            private String state;
            @JSONField(name = "storeCategoryId")
            private Object storeCategoryId;
            @JSONField(name = "storeId")
            private Object storeId;
            @JSONField(name = "suppliersId")
            private String suppliersId;
            @JSONField(name = "tjProductPropertyDataList")
            private Object tjProductPropertyDataList;

            /**
             * Getters return stored values directly. For lists and Objects this is the shared
             * instance, not a copy.
             */
            public String getBrandId() {
                return brandId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public Object getCategoryName() {
                return categoryName;
            }

            public Object getCategoryWapName() {
                return categoryWapName;
            }

            public Object getCollectNum() {
                return collectNum;
            }

            public int getCommission() {
                return commission;
            }

            public int getCostPrice() {
                return costPrice;
            }

            /**
             * Raw long value. 0 signals an absent key.
             */
            public long getCreateTime() {
                return createTime;
            }

            public String getDetail() {
                return detail;
            }

            public String getFirstCategoryId() {
                return firstCategoryId;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public String getFirstCategoryWapName() {
                return firstCategoryWapName;
            }

            public Object getGrade() {
                return grade;
            }

            public Object getGradeNum() {
                return gradeNum;
            }

            public String getId() {
                return id;
            }

            public Object getIntegral() {
                return integral;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * 0 for both a missing key and an empty stock.
             */
            public int getInventory() {
                return inventory;
            }

            public String getIsCollected() {
                return isCollected;
            }

            public Object getIsGuess() {
                return isGuess;
            }

            public String getIsHome() {
                return isHome;
            }

            /**
             * May be null. Compare on the constant side.
             */
            public String getIsHot() {
                return isHot;
            }

            public Object getIsHotGrade() {
                return isHotGrade;
            }

            public String getIsNew() {
                return isNew;
            }

            public Object getIsNewStrange() {
                return isNewStrange;
            }

            public String getIsPinkage() {
                return isPinkage;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getKeyword() {
                return keyword;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public String getModelId() {
                return modelId;
            }

            public String getName() {
                return name;
            }

            /**
             * Untyped value, so check its runtime type before casting.
             */
            public Object getPCategoryId() {
                return pCategoryId;
            }

            public Object getPhotoAlbum() {
                return photoAlbum;
            }

            public int getPrice() {
                return price;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getRecommendImage() {
                return recommendImage;
            }

            /**
             * Returns text. Integer.parseInt fails on null or on non-digit text.
             */
            public String getRecommendImageHeight() {
                return recommendImageHeight;
            }

            public String getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public String getSku() {
                return sku;
            }

            public Object getSoldNum() {
                return soldNum;
            }

            /**
             * String sort key with textual ordering.
             */
            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public Object getStoreCategoryId() {
                return storeCategoryId;
            }

            public Object getStoreId() {
                return storeId;
            }

            public String getSuppliersId() {
                return suppliersId;
            }

            /**
             * Often a JSONArray or null. Elements are untyped.
             */
            public Object getTjProductPropertyDataList() {
                return tjProductPropertyDataList;
            }

            /**
             * Setters store values unchecked, mirroring the hot record's setters.
             */
            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(Object categoryName) {
                this.categoryName = categoryName;
            }

            public void setCategoryWapName(Object categoryWapName) {
                this.categoryWapName = categoryWapName;
            }

            public void setCollectNum(Object collectNum) {
                this.collectNum = collectNum;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            /**
             * Any long is accepted.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFirstCategoryId(String firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public void setFirstCategoryWapName(String firstCategoryWapName) {
                this.firstCategoryWapName = firstCategoryWapName;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public void setGradeNum(Object gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * Negative values are stored as given.
             */
            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public void setIsCollected(String isCollected) {
                this.isCollected = isCollected;
            }

            public void setIsGuess(Object isGuess) {
                this.isGuess = isGuess;
            }

            public void setIsHome(String isHome) {
                this.isHome = isHome;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public void setIsHotGrade(Object isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setIsNewStrange(Object isNewStrange) {
                this.isNewStrange = isNewStrange;
            }

            public void setIsPinkage(String isPinkage) {
                this.isPinkage = isPinkage;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Accepts any object for the "pCategoryId" key.
             */
            public void setPCategoryId(Object pCategoryId) {
                this.pCategoryId = pCategoryId;
            }

            public void setPhotoAlbum(Object photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            /**
             * Price is overwritten independently of the other price fields.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setRecommendImage(String recommendImage) {
                this.recommendImage = recommendImage;
            }

            public void setRecommendImageHeight(String recommendImageHeight) {
                this.recommendImageHeight = recommendImageHeight;
            }

            public void setRecommendImageWidth(String recommendImageWidth) {
                this.recommendImageWidth = recommendImageWidth;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSoldNum(Object soldNum) {
                this.soldNum = soldNum;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStoreCategoryId(Object storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
            }

            /**
             * Stores any object. Nothing checks it against storeCategoryId.
             */
            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setSuppliersId(String suppliersId) {
                this.suppliersId = suppliersId;
            }

            /**
             * Stores any object. The last setter of the new-products record.
             */
            public void setTjProductPropertyDataList(Object tjProductPropertyDataList) {
                this.tjProductPropertyDataList = tjProductPropertyDataList;
            }
        }

        /**
         * One category group from "categoryProducts": an id, a display name from the "wapName"
         * key, and the products in that group. The list holds the nested ProductsBean type, not
         * the flat hot and new records. Nothing checks that a product's own categoryId matches the
         * group's id.
         */
        public static class CategoryProductsBean {

            /**
             * Text id of the group. The nested products also carry a categoryId field, and the two
             * are never compared here.
             */
            @JSONField(name = "categoryId")
            private String categoryId;
            /**
             * Products in this group, in JSON array order. The list is null if the key is missing
             * and empty for [], so code that shows a section per group needs both checks.
             */
            @JSONField(name = "products")
            private List<ProductsBean> products;
            /**
             * Group label as sent. It may be null, and nothing substitutes a default.
             */
            @JSONField(name = "wapName")
            private String wapName;

            public String getCategoryId() {
                return categoryId;
            }

            /**
             * Returns the list itself, so edits made through it change this group's stored
             * products.
             */
            public List<ProductsBean> getProducts() {
                return products;
            }

            public String getWapName() {
                return wapName;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * Keeps the given list reference. Later changes to that list by the caller show
             * through this group.
             */
            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            public void setWapName(String wapName) {
                this.wapName = wapName;
            }

            /**
             * Product record inside a category group. Its layout differs from the flat hot and new
             * records. collectNum is int where they use Object, and detail, inventory, keyword and
             * modelId are Object where they use String or int. It also has no categoryName,
             * categoryWapName, firstCategoryName, firstCategoryWapName, isCollected, pCategoryId
             * or tjProductPropertyDataList fields.
             */
            public static class ProductsBean {

                @JSONField(name = "brandId")
                private String brandId;
                @JSONField(name = "categoryId")
                private String categoryId;
                /**
                 * int here, Object in the flat records. A missing key reads as 0, and a
                 * non-numeric value cannot be cast to int and makes parsing fail.
                 */
                @JSONField(name = "collectNum")
                private int collectNum;
                @JSONField(name = "commission")
                private int commission;
                @JSONField(name = "costPrice")
                private int costPrice;
                @JSONField(name = "createTime")
                private long createTime;
                /**
                 * Object here, String in the flat records. Callers must check the runtime type
                 * before treating it as text.
                 */
                @JSONField(name = "detail")
                private Object detail;
                @JSONField(name = "firstCategoryId")
                private String firstCategoryId;
                @JSONField(name = "grade")
                private Object grade;
                @JSONField(name = "gradeNum")
                private Object gradeNum;
                @JSONField(name = "id")
                private String id;
                @JSONField(name = "integral")
                private Object integral;
                @JSONField(name = "intro")
                private String intro;
                /**
                 * Object here, int in the flat records. It is null when absent, or any JSON value
                 * type, so it needs an instanceof Number check before arithmetic.
                 */
                @JSONField(name = "inventory")
                private Object inventory;
                @JSONField(name = "isGuess")
                private Object isGuess;
                @JSONField(name = "isHome")
                private String isHome;
                @JSONField(name = "isHot")
                private String isHot;
                @JSONField(name = "isHotGrade")
                private Object isHotGrade;
                @JSONField(name = "isNew")
                private String isNew;
                @JSONField(name = "isNewStrange")
                private Object isNewStrange;
                @JSONField(name = "isPinkage")
                private String isPinkage;
                @JSONField(name = "isRecommend")
                private String isRecommend;
                /**
                 * Object where the flat records use String.
                 */
                @JSONField(name = "keyword")
                private Object keyword;
                @JSONField(name = "marketPrice")
                private int marketPrice;
                /**
                 * Object where the flat records use String. Its runtime type follows the JSON
                 * value.
                 */
                @JSONField(name = "modelId")
                private Object modelId;
                @JSONField(name = "name")
                private String name;
                @JSONField(name = "photoAlbum")
                private Object photoAlbum;
                /**
                 * int price, 0 when the key is missing.
                 */
                @JSONField(name = "price")
                private int price;
                @JSONField(name = "productImage")
                private String productImage;
                @JSONField(name = "productNo")
                private String productNo;
                @JSONField(name = "recommendImage")
                private String recommendImage;
                /**
                 * Size kept as text. Parse it with a guard.
                 */
                @JSONField(name = "recommendImageHeight")
                private String recommendImageHeight;
                @JSONField(name = "recommendImageWidth")
                private String recommendImageWidth;
                @JSONField(name = "sku")
                private String sku;
                @JSONField(name = "soldNum")
                private Object soldNum;
                /**
                 * Textual sort key. "10" sorts before "9".
                 */
                @JSONField(name = "sort")
                private String sort;
                @JSONField(name = "state")
                private String state;
                @JSONField(name = "storeCategoryId")
                private Object storeCategoryId;
                @JSONField(name = "storeId")
                private Object storeId;
                /**
                 * Text id, stored as sent.
                 */
                @JSONField(name = "suppliersId")
                private String suppliersId;

                /**
                 * The getters return stored values unchanged. Object-typed ones need a type check.
                 */
                public String getBrandId() {
                    return brandId;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                /**
                 * Returns a primitive, so it is never null. 0 covers both a missing key and a real
                 * zero.
                 */
                public int getCollectNum() {
                    return collectNum;
                }

                public int getCommission() {
                    return commission;
                }

                public int getCostPrice() {
                    return costPrice;
                }

                public long getCreateTime() {
                    return createTime;
                }

                /**
                 * Returns Object. Check for String before showing it as text.
                 */
                public Object getDetail() {
                    return detail;
                }

                public String getFirstCategoryId() {
                    return firstCategoryId;
                }

                public Object getGrade() {
                    return grade;
                }

                public Object getGradeNum() {
                    return gradeNum;
                }

                public String getId() {
                    return id;
                }

                public Object getIntegral() {
                    return integral;
                }

                public String getIntro() {
                    return intro;
                }

                /**
                 * Returns Object. Null means absent, and a number needs a cast through Number, for
                 * example ((Number) v).intValue() once instanceof Number holds.
                 */
                public Object getInventory() {
                    return inventory;
                }

                public Object getIsGuess() {
                    return isGuess;
                }

                public String getIsHome() {
                    return isHome;
                }

                public String getIsHot() {
                    return isHot;
                }

                public Object getIsHotGrade() {
                    return isHotGrade;
                }

                /**
                 * Flag as raw text. May be null.
                 */
                public String getIsNew() {
                    return isNew;
                }

                public Object getIsNewStrange() {
                    return isNewStrange;
                }

                public String getIsPinkage() {
                    return isPinkage;
                }

                public String getIsRecommend() {
                    return isRecommend;
                }

                /**
                 * Returns Object. It may not be a String.
                 */
                public Object getKeyword() {
                    return keyword;
                }

                public int getMarketPrice() {
                    return marketPrice;
                }

                /**
                 * Returns Object, unlike the String getter of the flat records.
                 */
                public Object getModelId() {
                    return modelId;
                }

                public String getName() {
                    return name;
                }

                public Object getPhotoAlbum() {
                    return photoAlbum;
                }

                /**
                 * int price, never null.
                 */
                public int getPrice() {
                    return price;
                }

                public String getProductImage() {
                    return productImage;
                }

                public String getProductNo() {
                    return productNo;
                }

                public String getRecommendImage() {
                    return recommendImage;
                }

                /**
                 * Text size. Integer.parseInt throws NumberFormatException on null or non-digit
                 * input.
                 */
                public String getRecommendImageHeight() {
                    return recommendImageHeight;
                }

                public String getRecommendImageWidth() {
                    return recommendImageWidth;
                }

                public String getSku() {
                    return sku;
                }

                public Object getSoldNum() {
                    return soldNum;
                }

                /**
                 * String sort key compared as text.
                 */
                public String getSort() {
                    return sort;
                }

                public String getState() {
                    return state;
                }

                public Object getStoreCategoryId() {
                    return storeCategoryId;
                }

                public Object getStoreId() {
                    return storeId;
                }

                public String getSuppliersId() {
                    return suppliersId;
                }

                /**
                 * Setters store arguments unchecked.
                 */
                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                /**
                 * Takes an int, unlike the Object setter for this key in the flat records.
                 */
                public void setCollectNum(int collectNum) {
                    this.collectNum = collectNum;
                }

                public void setCommission(int commission) {
                    this.commission = commission;
                }

                public void setCostPrice(int costPrice) {
                    this.costPrice = costPrice;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                /**
                 * Accepts any object as the detail value.
                 */
                public void setDetail(Object detail) {
                    this.detail = detail;
                }

                public void setFirstCategoryId(String firstCategoryId) {
                    this.firstCategoryId = firstCategoryId;
                }

                public void setGrade(Object grade) {
                    this.grade = grade;
                }

                public void setGradeNum(Object gradeNum) {
                    this.gradeNum = gradeNum;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIntegral(Object integral) {
                    this.integral = integral;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                /**
                 * Accepts any object, including null or a non-number. Readers must cope with
                 * whatever was stored.
                 */
                public void setInventory(Object inventory) {
                    this.inventory = inventory;
                }

                public void setIsGuess(Object isGuess) {
                    this.isGuess = isGuess;
                }

                public void setIsHome(String isHome) {
                    this.isHome = isHome;
                }

                public void setIsHot(String isHot) {
                    this.isHot = isHot;
                }

                public void setIsHotGrade(Object isHotGrade) {
                    this.isHotGrade = isHotGrade;
                }

                public void setIsNew(String isNew) {
                    this.isNew = isNew;
                }

                public void setIsNewStrange(Object isNewStrange) {
                    this.isNewStrange = isNewStrange;
                }

                public void setIsPinkage(String isPinkage) {
                    this.isPinkage = isPinkage;
                }

                public void setIsRecommend(String isRecommend) {
                    this.isRecommend = isRecommend;
                }

                /**
                 * Accepts any object for keyword.
                 */
                public void setKeyword(Object keyword) {
                    this.keyword = keyword;
                }

                public void setMarketPrice(int marketPrice) {
                    this.marketPrice = marketPrice;
                }

                /**
                 * Accepts any object for modelId.
                 */
                public void setModelId(Object modelId) {
                    this.modelId = modelId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhotoAlbum(Object photoAlbum) {
                    this.photoAlbum = photoAlbum;
                }

                /**
                 * Stores the price with no link to marketPrice or costPrice.
                 */
                public void setPrice(int price) {
                    this.price = price;
                }

                public void setProductImage(String productImage) {
                    this.productImage = productImage;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }

                public void setRecommendImage(String recommendImage) {
                    this.recommendImage = recommendImage;
                }

                public void setRecommendImageHeight(String recommendImageHeight) {
                    this.recommendImageHeight = recommendImageHeight;
                }

                public void setRecommendImageWidth(String recommendImageWidth) {
                    this.recommendImageWidth = recommendImageWidth;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public void setSoldNum(Object soldNum) {
                    this.soldNum = soldNum;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setStoreCategoryId(Object storeCategoryId) {
                    this.storeCategoryId = storeCategoryId;
                }

                /**
                 * Stores any object. Not checked against storeCategoryId.
                 */
                public void setStoreId(Object storeId) {
                    this.storeId = storeId;
                }

                /**
                 * Last setter of the nested record. It stores the supplier id text unchanged.
                 */
                public void setSuppliersId(String suppliersId) {
                    this.suppliersId = suppliersId;
                }
            }
        }
    }
}
