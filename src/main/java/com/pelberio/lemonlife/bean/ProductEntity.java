/*
 * Holds a product query result as three levels of plain mutable objects: an outer envelope with a
 * success flag, a message and a DataBean payload, and a payload that pairs one PageInfoBean with a
 * list of ResultListBean entries. No method computes, validates or converts anything. Each getter
 * returns its field and each setter overwrites it, so values read back exactly as last set, and
 * unset fields keep Java defaults: null for references, 0 for int and long, false for boolean. The
 * two inner records share many field names but differ in type, so moving values between them needs
 * explicit conversion. No call order is required and nothing is synchronized.
 */
package com.pelberio.lemonlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope whose success and msg sit beside data rather than inside it, so a caller can
 * still read them when data is null. A chain such as getData().getResultList().get(0) has to check
 * each step for null, because no method here fills in a missing level.
 */
public class ProductEntity {

    /**
     * Null until setData is called; a fresh envelope carries no payload.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false, so a newly created envelope reads as unsuccessful until setSuccess(true)
     * is called.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Uses the "is" prefix that the JavaBeans convention gives boolean properties, unlike the
     * "get" prefix on every other getter in this file.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Keeps the caller's DataBean reference, so later changes made through that reference show up
     * through getData as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created as new ProductEntity.DataBean() without an envelope and
     * holds no hidden link back to one.
     */
    public static class DataBean {

        /**
         * One PageInfoBean per payload, shared by all entries in resultList.
         */
        private PageInfoBean pageInfo;
        /**
         * Null and empty are different states here: null means never set, while an empty list
         * means set with no products, and callers iterating it must allow for both.
         */
        private List<ResultListBean> resultList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this DataBean's contents.
         */
        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Stores whatever reference is given, including null or an unmodifiable list; in the
         * unmodifiable case, later edits through getResultList would throw
         * UnsupportedOperationException.
         */
        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * Mixes product-style attributes with paging counters in one flat record. Every product
         * attribute is text here, while ResultListBean holds several of the same attributes as
         * numbers.
         */
        public static class PageInfoBean {

            /**
             * Text identifier; nothing checks that it is non-empty or unique.
             */
            private String id;
            private String name;
            private String sku;
            private String brandId;
            private String keyword;
            private String grade;
            private String detail;
            /**
             * Cost, market and regular price are strings, unlike the int prices in ResultListBean.
             * Converting with Integer.parseInt("12.50") would throw NumberFormatException, so a
             * caller must know the text format before turning these into the int fields.
             */
            private String costPrice;
            private String marketPrice;
            private String price;
            private String intro;
            private String productNo;
            private String sort;
            /**
             * Stock count as text, whereas ResultListBean.inventory is an int; an empty string
             * here cannot be parsed to a number.
             */
            private String inventory;
            private String state;
            private String categoryId;
            private String firstCategoryId;
            private String photoAlbum;
            private String productImage;
            private String gradeNum;
            private String commission;
            private String storeId;
            /**
             * The five paging counters are stored independently and none is derived from the
             * others. For example, setRows(20) leaves allpage and allcount unchanged, so a caller
             * that changes one must update the related ones itself.
             */
            private int start;
            private int rows;
            private int page;
            private int allpage;
            /**
             * Defaults to 0, which cannot be told apart from a real total of zero items.
             */
            private int allcount;
            private String modelId;
            /**
             * Creation time as text, while ResultListBean keeps createTime as a long; moving a
             * value across needs Long.parseLong or String.valueOf.
             */
            private String createTime;
            /**
             * Range bounds kept as free text; nothing ensures minprice is not greater than
             * maxprice or that either is numeric.
             */
            private String minprice;
            private String maxprice;
            /**
             * The is-prefixed flags are strings, not booleans, and no code here interprets their
             * contents. Comparisons must use equals rather than ==, since == tests reference
             * identity.
             */
            private String isPinkage;
            private String isHot;
            private String isNew;
            private String isRecommend;
            private String isNewStrange;
            private String isHotGrade;
            private String isHome;
            private String isGuess;
            private String orderby;
            private String suppliersId;
            private String integral;
            private String storeCategoryId;
            private String recommendImage;
            private String recommendImageHeight;
            private String recommendImageWidth;
            /**
             * Sold and collected counts as text; the ResultListBean counterpart of soldNum is an
             * int, while collectNum is a String there too.
             */
            private String soldNum;
            private String collectNum;
            /**
             * The wildcard type leaves the element type open. Reading gives Object, so callers
             * cast each element, and nothing except null can be added through this reference.
             */
            private List<?> categoryIds;
            /**
             * Element type is fixed to String, unlike categoryIds.
             */
            private List<String> stateList;

            /**
             * Each getter in this class returns its field directly, with no default substituted
             * for null.
             */
            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSku() {
                return sku;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getGrade() {
                return grade;
            }

            public String getDetail() {
                return detail;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getIntro() {
                return intro;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getSort() {
                return sort;
            }

            public String getInventory() {
                return inventory;
            }

            public String getState() {
                return state;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getFirstCategoryId() {
                return firstCategoryId;
            }

            public String getPhotoAlbum() {
                return photoAlbum;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getGradeNum() {
                return gradeNum;
            }

            public String getCommission() {
                return commission;
            }

            public String getStoreId() {
                return storeId;
            }

            /**
             * Like the other paging getters, this returns 0 when never set, because int fields
             * start at zero.
             */
            public int getStart() {
                return start;
            }

            public int getRows() {
                return rows;
            }

            public int getPage() {
                return page;
            }

            public int getAllpage() {
                return allpage;
            }

            public int getAllcount() {
                return allcount;
            }

            public String getModelId() {
                return modelId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMinprice() {
                return minprice;
            }

            public String getMaxprice() {
                return maxprice;
            }

            public String getIsPinkage() {
                return isPinkage;
            }

            public String getIsHot() {
                return isHot;
            }

            public String getIsNew() {
                return isNew;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getIsNewStrange() {
                return isNewStrange;
            }

            public String getIsHotGrade() {
                return isHotGrade;
            }

            public String getIsHome() {
                return isHome;
            }

            public String getIsGuess() {
                return isGuess;
            }

            public String getOrderby() {
                return orderby;
            }

            public String getSuppliersId() {
                return suppliersId;
            }

            public String getIntegral() {
                return integral;
            }

            public String getStoreCategoryId() {
                return storeCategoryId;
            }

            public String getRecommendImage() {
                return recommendImage;
            }

            public String getRecommendImageHeight() {
                return recommendImageHeight;
            }

            public String getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public String getSoldNum() {
                return soldNum;
            }

            public String getCollectNum() {
                return collectNum;
            }

            /**
             * Hands back the stored list typed as List<?>; a caller expecting, for example,
             * strings must cast each element and will get ClassCastException if the list holds
             * something else.
             */
            public List<?> getCategoryIds() {
                return categoryIds;
            }

            /**
             * Returns the stored list itself, so edits made through it change this record.
             */
            public List<String> getStateList() {
                return stateList;
            }

            /**
             * Setters in this class store their argument unchanged, including null and empty
             * strings; no trimming or format check happens.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setFirstCategoryId(String firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setPhotoAlbum(String photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setGradeNum(String gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Accepts any int, including negative values, because no range is enforced.
             */
            public void setStart(int start) {
                this.start = start;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            /**
             * Page values are not checked against allpage; setPage(5) with allpage 3 is stored as
             * given.
             */
            public void setPage(int page) {
                this.page = page;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public void setMaxprice(String maxprice) {
                this.maxprice = maxprice;
            }

            public void setIsPinkage(String isPinkage) {
                this.isPinkage = isPinkage;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setIsNewStrange(String isNewStrange) {
                this.isNewStrange = isNewStrange;
            }

            public void setIsHotGrade(String isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setIsHome(String isHome) {
                this.isHome = isHome;
            }

            public void setIsGuess(String isGuess) {
                this.isGuess = isGuess;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public void setSuppliersId(String suppliersId) {
                this.suppliersId = suppliersId;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setStoreCategoryId(String storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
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

            public void setSoldNum(String soldNum) {
                this.soldNum = soldNum;
            }

            public void setCollectNum(String collectNum) {
                this.collectNum = collectNum;
            }

            /**
             * Because of the wildcard, any list type is accepted here, for example a List<Integer>
             * or a List<String>, and getCategoryIds returns it typed as List<?> again.
             */
            public void setCategoryIds(List<?> categoryIds) {
                this.categoryIds = categoryIds;
            }

            /**
             * Keeps the given reference, so the caller and this record share one list.
             */
            public void setStateList(List<String> stateList) {
                this.stateList = stateList;
            }
        }

        /**
         * Serializable with no declared serialVersionUID, so the JVM derives one from the class
         * structure. Adding, removing or retyping a field changes that value, and bytes written
         * before the change then fail to read with InvalidClassException. Because the class is
         * static and every field is a String, int or long, default serialization covers each field
         * without needing the outer classes to be serializable.
         */
        public static class ResultListBean implements Serializable {

            private String id;
            private String name;
            private String sku;
            private String brandId;
            private String grade;
            private String keyword;
            private String detail;
            /**
             * Cost, market and regular price are ints here: only whole numbers up to 2147483647
             * fit, and 0 is also the unset default.
             */
            private int costPrice;
            private int marketPrice;
            private int price;
            private String intro;
            private String productNo;
            private String sort;
            /**
             * An int that reads 0 both when the stock is zero and when it was never set.
             */
            private int inventory;
            private String state;
            /**
             * Present only in this record, not in PageInfoBean.
             */
            private String articleDetail;
            private String categoryId;
            private String photoAlbum;
            private String productImage;
            /**
             * The name fields hold display text alongside their ids; nothing keeps a name in step
             * with its id when either is set.
             */
            private String categoryName;
            private String brandName;
            private String categoryWapName;
            private String firstCategoryId;
            private String firstCategoryName;
            private String firstCategoryWapName;
            /**
             * Numeric here, unlike the String createTime in PageInfoBean; it reads 0L until set.
             */
            private long createTime;
            private String modelId;
            private String modelName;
            private String storeId;
            private String storeCategoryId;
            private String isPinkage;
            private String isHot;
            private String isNew;
            private String isRecommend;
            private String isNewStrange;
            private String isHotGrade;
            private String isHome;
            private String isGuess;
            /**
             * Whole-number commission, whereas PageInfoBean keeps commission as text.
             */
            private int commission;
            private String recommendImage;
            private String recommendImageHeight;
            private String recommendImageWidth;
            private String suppliersId;
            /**
             * Typed as a single String, not a collection; any list structure inside it would have
             * to be parsed by the caller.
             */
            private String tjProductPropertyDataList;
            private String gradeNum;
            private String collectNum;
            /**
             * Present only in this record; PageInfoBean has no counterpart.
             */
            private String isCollected;
            private String integral;
            /**
             * An int here, while PageInfoBean stores soldNum as text.
             */
            private int soldNum;
            /**
             * Accessed through getPCategoryId and setPCategoryId, with the P capitalised in the
             * method names.
             */
            private String pCategoryId;

            /**
             * Getters in this class are listed alphabetically rather than in field order; each
             * returns its field directly.
             */
            public String getArticleDetail() {
                return articleDetail;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryWapName() {
                return categoryWapName;
            }

            public String getCollectNum() {
                return collectNum;
            }

            /**
             * Returns 0 when no commission was set.
             */
            public int getCommission() {
                return commission;
            }

            public int getCostPrice() {
                return costPrice;
            }

            /**
             * Returns 0L when never set, so callers cannot tell an unset time from zero.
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

            public String getGrade() {
                return grade;
            }

            public String getGradeNum() {
                return gradeNum;
            }

            public String getId() {
                return id;
            }

            public String getIntegral() {
                return integral;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * A negative value is returned as stored, since setInventory enforces no lower bound.
             */
            public int getInventory() {
                return inventory;
            }

            public String getIsCollected() {
                return isCollected;
            }

            public String getIsGuess() {
                return isGuess;
            }

            public String getIsHome() {
                return isHome;
            }

            public String getIsHot() {
                return isHot;
            }

            public String getIsHotGrade() {
                return isHotGrade;
            }

            public String getIsNew() {
                return isNew;
            }

            public String getIsNewStrange() {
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

            public String getModelName() {
                return modelName;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the field behind the capitalised P in the accessor name; null until set.
             */
            public String getPCategoryId() {
                return pCategoryId;
            }

            public String getPhotoAlbum() {
                return photoAlbum;
            }

            /**
             * Whole-number price; a fractional amount cannot be represented by this field.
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

            public String getRecommendImageHeight() {
                return recommendImageHeight;
            }

            public String getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public String getSku() {
                return sku;
            }

            /**
             * Int count that defaults to 0 when never set.
             */
            public int getSoldNum() {
                return soldNum;
            }

            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public String getStoreCategoryId() {
                return storeCategoryId;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getSuppliersId() {
                return suppliersId;
            }

            /**
             * Returns the raw text without splitting or decoding it.
             */
            public String getTjProductPropertyDataList() {
                return tjProductPropertyDataList;
            }

            /**
             * Setters in this class store values unchanged, so nulls and empty strings pass
             * through.
             */
            public void setArticleDetail(String articleDetail) {
                this.articleDetail = articleDetail;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setCategoryWapName(String categoryWapName) {
                this.categoryWapName = categoryWapName;
            }

            public void setCollectNum(String collectNum) {
                this.collectNum = collectNum;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            /**
             * Any int is stored, including negative values.
             */
            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            /**
             * Stores the long as given; no conversion from or to the String form used in
             * PageInfoBean happens here.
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

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setGradeNum(String gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * No lower bound is enforced, so setInventory(-1) is stored as -1.
             */
            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public void setIsCollected(String isCollected) {
                this.isCollected = isCollected;
            }

            public void setIsGuess(String isGuess) {
                this.isGuess = isGuess;
            }

            public void setIsHome(String isHome) {
                this.isHome = isHome;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }

            public void setIsHotGrade(String isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public void setIsNewStrange(String isNewStrange) {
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

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores the value read back by getPCategoryId.
             */
            public void setPCategoryId(String pCategoryId) {
                this.pCategoryId = pCategoryId;
            }

            public void setPhotoAlbum(String photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            /**
             * Takes an int, so a fractional price has to be rounded or scaled by the caller before
             * it is set here.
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

            /**
             * Stored as given; nothing keeps it in step with inventory.
             */
            public void setSoldNum(int soldNum) {
                this.soldNum = soldNum;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStoreCategoryId(String storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setSuppliersId(String suppliersId) {
                this.suppliersId = suppliersId;
            }

            /**
             * Stores the text as given; it is also included in default serialization of this
             * record.
             */
            public void setTjProductPropertyDataList(String tjProductPropertyDataList) {
                this.tjProductPropertyDataList = tjProductPropertyDataList;
            }
        }
    }
}
