/*
 * Holds a top-level object with a message, a success flag and one data section, where the data
 * section pairs a single page-information object with a list of result entries. Three static
 * nested classes carry the levels: RecommendArticle owns a DataBean, and DataBean owns one
 * PageInfoBean and a List of ResultListBean. Values only move through setters and getters: every
 * setter stores its argument unchanged and every getter returns the stored field, so nothing here
 * validates, converts, defaults or copies. No call order is required; a field that was never set
 * reads as null, 0 or false according to its declared type.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * Outermost holder with only the implicit no-argument constructor, so a new instance starts with
 * data and msg null and success false until the setters run.
 */
public class RecommendArticle {

    /**
     * The single entry point to the nested content; it stays null until setData is called, so a
     * caller that reaches for getData().getPageInfo() or getData().getResultList() must check it
     * first or risk a NullPointerException.
     */
    private DataBean data;
    /**
     * Stored as given, so null, an empty string and any other text are all kept unchanged.
     */
    private String msg;
    /**
     * A primitive boolean, so an instance whose flag was never set reads as false, and an absent
     * value cannot be told apart from an explicit false.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Uses the is prefix that JavaBeans naming allows for a primitive boolean, so introspection
     * exposes a read property named success that pairs with setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the caller's reference rather than a copy, so later changes made through either
     * reference to the same DataBean are visible through both.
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
     * Being static, it holds no reference to an enclosing RecommendArticle and can be created on
     * its own as new RecommendArticle.DataBean().
     */
    public static class DataBean {

        private PageInfoBean pageInfo;
        /**
         * Null and an empty list are different states here: null means setResultList was never
         * called or was passed null, while an empty list was set explicitly.
         */
        private List<ResultListBean> resultList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the returned list changes
         * this bean's contents, and iterating it without a null check fails when the field is
         * unset.
         */
        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * The list is kept as passed, so an unmodifiable list stays unmodifiable and a list the
         * caller keeps changing will show those changes here too.
         */
        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * Mixes five primitive int counters with many fields declared as Object, two String fields
         * and two List<?> fields; each pair of accessors reads or writes one field and nothing
         * ties any field to another.
         */
        public static class PageInfoBean {

            /**
             * The five int fields default to 0, and no relation among them is computed or
             * enforced: setting allcount to 25 and rows to 10 leaves allpage at 0 until setAllpage
             * is called with a value of its own.
             */
            private int allcount;
            private int allpage;
            private int rows;
            private int page;
            private int start;
            /**
             * Because this and the other Object fields accept any reference, their getters return
             * plain Object and a caller has to test with instanceof or cast; a cast to a type the
             * stored value does not have throws ClassCastException in the caller, not in this
             * class.
             */
            private Object searchWord;
            private Object firstCategoryId;
            private Object name;
            private Object productNo;
            private Object price;
            private Object marketPrice;
            private Object costPrice;
            private Object productImage;
            private Object integral;
            private Object sort;
            private Object state;
            private Object categoryId;
            /**
             * Declared as Object here, while ResultListBean declares createTime as a primitive
             * long, so an unset value is null in this class but 0 in the other.
             */
            private Object createTime;
            /**
             * Declared as String here, whereas ResultListBean declares isRecommend as Object, so
             * code that copies the value from one class to the other must convert it.
             */
            private String isRecommend;
            private Object isHotGrade;
            private Object detail;
            private Object intro;
            private Object modelId;
            private Object recommendImage;
            private Object photoAlbum;
            private Object isHome;
            private Object inventory;
            private Object keyword;
            private Object isGuess;
            private Object grade;
            private Object soldNum;
            private Object collectNum;
            private Object gradeNum;
            private Object isHot;
            private Object maxprice;
            private Object minprice;
            private Object isNew;
            private Object recommendImageHeight;
            private Object recommendImageWidth;
            private Object sku;
            private Object isPinkage;
            private Object commission;
            /**
             * Declared as Object here but as String in ResultListBean; moving an id between the
             * two needs a cast or a conversion.
             */
            private Object id;
            private Object brandId;
            private Object isNewStrange;
            private Object storeId;
            private Object suppliersId;
            private Object storeCategoryId;
            private String orderby;
            /**
             * The wildcard type means elements come out as Object and nothing except null can be
             * added through a List<?> reference, so a caller that needs to add elements must hold
             * a reference with a concrete element type.
             */
            private List<?> stateList;
            private List<?> categoryIds;

            /**
             * The int getters return the primitive value, so a caller cannot change this bean
             * through the result, unlike the List getters below, which hand out the stored list.
             */
            public int getAllcount() {
                return allcount;
            }

            public int getAllpage() {
                return allpage;
            }

            public int getRows() {
                return rows;
            }

            public int getPage() {
                return page;
            }

            public int getStart() {
                return start;
            }

            public Object getSearchWord() {
                return searchWord;
            }

            public Object getFirstCategoryId() {
                return firstCategoryId;
            }

            public Object getName() {
                return name;
            }

            public Object getProductNo() {
                return productNo;
            }

            public Object getPrice() {
                return price;
            }

            public Object getMarketPrice() {
                return marketPrice;
            }

            public Object getCostPrice() {
                return costPrice;
            }

            public Object getProductImage() {
                return productImage;
            }

            public Object getIntegral() {
                return integral;
            }

            public Object getSort() {
                return sort;
            }

            public Object getState() {
                return state;
            }

            public Object getCategoryId() {
                return categoryId;
            }

            public Object getCreateTime() {
                return createTime;
            }

            /**
             * The only String getter in this class besides getOrderby; it returns null when the
             * field was never set.
             */
            public String getIsRecommend() {
                return isRecommend;
            }

            public Object getIsHotGrade() {
                return isHotGrade;
            }

            public Object getDetail() {
                return detail;
            }

            public Object getIntro() {
                return intro;
            }

            public Object getModelId() {
                return modelId;
            }

            public Object getRecommendImage() {
                return recommendImage;
            }

            public Object getPhotoAlbum() {
                return photoAlbum;
            }

            public Object getIsHome() {
                return isHome;
            }

            public Object getInventory() {
                return inventory;
            }

            public Object getKeyword() {
                return keyword;
            }

            public Object getIsGuess() {
                return isGuess;
            }

            public Object getGrade() {
                return grade;
            }

            public Object getSoldNum() {
                return soldNum;
            }

            public Object getCollectNum() {
                return collectNum;
            }

            public Object getGradeNum() {
                return gradeNum;
            }

            public Object getIsHot() {
                return isHot;
            }

            public Object getMaxprice() {
                return maxprice;
            }

            public Object getMinprice() {
                return minprice;
            }

            public Object getIsNew() {
                return isNew;
            }

            public Object getRecommendImageHeight() {
                return recommendImageHeight;
            }

            public Object getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public Object getSku() {
                return sku;
            }

            public Object getIsPinkage() {
                return isPinkage;
            }

            public Object getCommission() {
                return commission;
            }

            public Object getId() {
                return id;
            }

            public Object getBrandId() {
                return brandId;
            }

            public Object getIsNewStrange() {
                return isNewStrange;
            }

            public Object getStoreId() {
                return storeId;
            }

            public Object getSuppliersId() {
                return suppliersId;
            }

            public Object getStoreCategoryId() {
                return storeCategoryId;
            }

            /**
             * Returns the stored text as is; nothing here checks its content.
             */
            public String getOrderby() {
                return orderby;
            }

            /**
             * Hands back the same list object that was set, typed with a wildcard, so callers can
             * read elements as Object but cannot add to it through this return type.
             */
            public List<?> getStateList() {
                return stateList;
            }

            public List<?> getCategoryIds() {
                return categoryIds;
            }

            /**
             * Accepts any int, including negatives, and stores it without checks, so every range
             * rule on these counters is left to the code that sets them.
             */
            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            /**
             * No bounds apply: a page of 0 or -1 is stored exactly like 1, and start is not
             * recalculated from page and rows.
             */
            public void setPage(int page) {
                this.page = page;
            }

            public void setStart(int start) {
                this.start = start;
            }

            /**
             * Like the other Object setters, it accepts a value of any type, so two calls can
             * leave values of different runtime types in the same field.
             */
            public void setSearchWord(Object searchWord) {
                this.searchWord = searchWord;
            }

            public void setFirstCategoryId(Object firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setProductNo(Object productNo) {
                this.productNo = productNo;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public void setMarketPrice(Object marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setCostPrice(Object costPrice) {
                this.costPrice = costPrice;
            }

            public void setProductImage(Object productImage) {
                this.productImage = productImage;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public void setCategoryId(Object categoryId) {
                this.categoryId = categoryId;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            /**
             * Accepts only a String, unlike the Object-typed setter of the same name in
             * ResultListBean.
             */
            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setIsHotGrade(Object isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setDetail(Object detail) {
                this.detail = detail;
            }

            public void setIntro(Object intro) {
                this.intro = intro;
            }

            public void setModelId(Object modelId) {
                this.modelId = modelId;
            }

            public void setRecommendImage(Object recommendImage) {
                this.recommendImage = recommendImage;
            }

            public void setPhotoAlbum(Object photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            public void setIsHome(Object isHome) {
                this.isHome = isHome;
            }

            public void setInventory(Object inventory) {
                this.inventory = inventory;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public void setIsGuess(Object isGuess) {
                this.isGuess = isGuess;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public void setSoldNum(Object soldNum) {
                this.soldNum = soldNum;
            }

            public void setCollectNum(Object collectNum) {
                this.collectNum = collectNum;
            }

            public void setGradeNum(Object gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public void setMaxprice(Object maxprice) {
                this.maxprice = maxprice;
            }

            public void setMinprice(Object minprice) {
                this.minprice = minprice;
            }

            public void setIsNew(Object isNew) {
                this.isNew = isNew;
            }

            public void setRecommendImageHeight(Object recommendImageHeight) {
                this.recommendImageHeight = recommendImageHeight;
            }

            public void setRecommendImageWidth(Object recommendImageWidth) {
                this.recommendImageWidth = recommendImageWidth;
            }

            public void setSku(Object sku) {
                this.sku = sku;
            }

            public void setIsPinkage(Object isPinkage) {
                this.isPinkage = isPinkage;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setBrandId(Object brandId) {
                this.brandId = brandId;
            }

            public void setIsNewStrange(Object isNewStrange) {
                this.isNewStrange = isNewStrange;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setSuppliersId(Object suppliersId) {
                this.suppliersId = suppliersId;
            }

            public void setStoreCategoryId(Object storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
            }

            /**
             * Stores the given text without any check on its content.
             */
            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            /**
             * The List<?> parameter accepts a list of any element type, such as List<String> or
             * List<Integer>, and stores the reference itself, not a copy.
             */
            public void setStateList(List<?> stateList) {
                this.stateList = stateList;
            }

            /**
             * Same rule as setStateList: any element type is accepted and the list is shared with
             * the caller.
             */
            public void setCategoryIds(List<?> categoryIds) {
                this.categoryIds = categoryIds;
            }
        }

        /**
         * Models one entry of DataBean.resultList; unlike PageInfoBean it declares many of its
         * identifiers and text fields as String and createTime as a primitive long, while the
         * remaining fields stay Object.
         */
        public static class ResultListBean {

            private String id;
            private String firstCategoryId;
            private String brandId;
            private String productNo;
            private String name;
            /**
             * Price fields are Object, so their runtime type is whatever the setter received, and
             * any arithmetic on them needs an instanceof check or cast in the caller.
             */
            private Object price;
            private Object marketPrice;
            private Object costPrice;
            private String productImage;
            private Object integral;
            private Object sort;
            private String state;
            private String categoryId;
            /**
             * A primitive long, so an entry whose createTime was never set reads 0 rather than
             * null, and callers cannot tell an unset time from an explicit 0.
             */
            private long createTime;
            private Object isRecommend;
            private String detail;
            private String intro;
            private Object modelId;
            private Object modelName;
            private String recommendImage;
            private String photoAlbum;
            private Object isHome;
            private Object inventory;
            private Object keyword;
            private Object isGuess;
            private Object grade;
            private Object soldNum;
            private Object collectNum;
            private Object gradeNum;
            private Object isHot;
            private Object isHotGrade;
            private Object isNew;
            private Object recommendImageHeight;
            private Object recommendImageWidth;
            private Object sku;
            private Object isPinkage;
            private Object commission;
            /**
             * Declared as Object, not as a List, so any value may be stored here and a caller must
             * cast before it can iterate.
             */
            private Object tjProductPropertyDataList;
            private String storeId;
            private Object suppliersId;
            private Object storeCategoryId;
            private Object brandName;
            private Object categoryName;
            private Object categoryWapName;
            private Object firstCategoryWapName;
            private Object firstCategoryName;
            /**
             * The lowercase p followed by an upper-case letter shapes the accessor names
             * getPCategoryId and setPCategoryId below.
             */
            private Object pCategoryId;
            /**
             * A String rather than a boolean, so tests on it must compare text with equals and
             * must handle null when it was never set.
             */
            private String isCollected;
            private Object articleDetail;
            private Object isNewStrange;

            /**
             * Returns a String here, while PageInfoBean.getId returns Object for a field of the
             * same name.
             */
            public String getId() {
                return id;
            }

            public String getFirstCategoryId() {
                return firstCategoryId;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getName() {
                return name;
            }

            public Object getPrice() {
                return price;
            }

            public Object getMarketPrice() {
                return marketPrice;
            }

            public Object getCostPrice() {
                return costPrice;
            }

            public String getProductImage() {
                return productImage;
            }

            public Object getIntegral() {
                return integral;
            }

            public Object getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public String getCategoryId() {
                return categoryId;
            }

            /**
             * Returns the raw long as stored; no unit or time zone conversion happens in this
             * class.
             */
            public long getCreateTime() {
                return createTime;
            }

            /**
             * Returns Object here, while the getter of the same name in PageInfoBean returns
             * String.
             */
            public Object getIsRecommend() {
                return isRecommend;
            }

            public String getDetail() {
                return detail;
            }

            public String getIntro() {
                return intro;
            }

            public Object getModelId() {
                return modelId;
            }

            public Object getModelName() {
                return modelName;
            }

            public String getRecommendImage() {
                return recommendImage;
            }

            public String getPhotoAlbum() {
                return photoAlbum;
            }

            public Object getIsHome() {
                return isHome;
            }

            public Object getInventory() {
                return inventory;
            }

            public Object getKeyword() {
                return keyword;
            }

            public Object getIsGuess() {
                return isGuess;
            }

            public Object getGrade() {
                return grade;
            }

            public Object getSoldNum() {
                return soldNum;
            }

            public Object getCollectNum() {
                return collectNum;
            }

            public Object getGradeNum() {
                return gradeNum;
            }

            public Object getIsHot() {
                return isHot;
            }

            public Object getIsHotGrade() {
                return isHotGrade;
            }

            public Object getIsNew() {
                return isNew;
            }

            public Object getRecommendImageHeight() {
                return recommendImageHeight;
            }

            public Object getRecommendImageWidth() {
                return recommendImageWidth;
            }

            public Object getSku() {
                return sku;
            }

            public Object getIsPinkage() {
                return isPinkage;
            }

            public Object getCommission() {
                return commission;
            }

            /**
             * Returns the stored value as plain Object, whatever its runtime type.
             */
            public Object getTjProductPropertyDataList() {
                return tjProductPropertyDataList;
            }

            public String getStoreId() {
                return storeId;
            }

            public Object getSuppliersId() {
                return suppliersId;
            }

            public Object getStoreCategoryId() {
                return storeCategoryId;
            }

            public Object getBrandName() {
                return brandName;
            }

            public Object getCategoryName() {
                return categoryName;
            }

            public Object getCategoryWapName() {
                return categoryWapName;
            }

            public Object getFirstCategoryWapName() {
                return firstCategoryWapName;
            }

            public Object getFirstCategoryName() {
                return firstCategoryName;
            }

            /**
             * Under JavaBeans introspection a getter name whose first two letters after get are
             * both upper case keeps that case, so this pair is exposed as a property named
             * PCategoryId.
             */
            public Object getPCategoryId() {
                return pCategoryId;
            }

            /**
             * Uses the get prefix rather than is because the field is a String, so introspection
             * treats isCollected as an ordinary String property.
             */
            public String getIsCollected() {
                return isCollected;
            }

            public Object getArticleDetail() {
                return articleDetail;
            }

            public Object getIsNewStrange() {
                return isNewStrange;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFirstCategoryId(String firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public void setMarketPrice(Object marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setCostPrice(Object costPrice) {
                this.costPrice = costPrice;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * Takes a primitive long, so null cannot be stored; clearing the value means setting 0
             * or another agreed number.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setIsRecommend(Object isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setModelId(Object modelId) {
                this.modelId = modelId;
            }

            public void setModelName(Object modelName) {
                this.modelName = modelName;
            }

            public void setRecommendImage(String recommendImage) {
                this.recommendImage = recommendImage;
            }

            public void setPhotoAlbum(String photoAlbum) {
                this.photoAlbum = photoAlbum;
            }

            public void setIsHome(Object isHome) {
                this.isHome = isHome;
            }

            public void setInventory(Object inventory) {
                this.inventory = inventory;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public void setIsGuess(Object isGuess) {
                this.isGuess = isGuess;
            }

            public void setGrade(Object grade) {
                this.grade = grade;
            }

            public void setSoldNum(Object soldNum) {
                this.soldNum = soldNum;
            }

            public void setCollectNum(Object collectNum) {
                this.collectNum = collectNum;
            }

            public void setGradeNum(Object gradeNum) {
                this.gradeNum = gradeNum;
            }

            public void setIsHot(Object isHot) {
                this.isHot = isHot;
            }

            public void setIsHotGrade(Object isHotGrade) {
                this.isHotGrade = isHotGrade;
            }

            public void setIsNew(Object isNew) {
                this.isNew = isNew;
            }

            public void setRecommendImageHeight(Object recommendImageHeight) {
                this.recommendImageHeight = recommendImageHeight;
            }

            public void setRecommendImageWidth(Object recommendImageWidth) {
                this.recommendImageWidth = recommendImageWidth;
            }

            public void setSku(Object sku) {
                this.sku = sku;
            }

            public void setIsPinkage(Object isPinkage) {
                this.isPinkage = isPinkage;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            /**
             * Accepts any object, since the field's declared type is Object, and stores the
             * reference unchanged.
             */
            public void setTjProductPropertyDataList(Object tjProductPropertyDataList) {
                this.tjProductPropertyDataList = tjProductPropertyDataList;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setSuppliersId(Object suppliersId) {
                this.suppliersId = suppliersId;
            }

            public void setStoreCategoryId(Object storeCategoryId) {
                this.storeCategoryId = storeCategoryId;
            }

            public void setBrandName(Object brandName) {
                this.brandName = brandName;
            }

            public void setCategoryName(Object categoryName) {
                this.categoryName = categoryName;
            }

            public void setCategoryWapName(Object categoryWapName) {
                this.categoryWapName = categoryWapName;
            }

            public void setFirstCategoryWapName(Object firstCategoryWapName) {
                this.firstCategoryWapName = firstCategoryWapName;
            }

            public void setFirstCategoryName(Object firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            /**
             * Pairs with getPCategoryId; both use the upper-case P after the prefix, so the two
             * form a single property under introspection.
             */
            public void setPCategoryId(Object pCategoryId) {
                this.pCategoryId = pCategoryId;
            }

            /**
             * Stores the given text unchanged, so values such as an empty string and null remain
             * different states.
             */
            public void setIsCollected(String isCollected) {
                this.isCollected = isCollected;
            }

            public void setArticleDetail(Object articleDetail) {
                this.articleDetail = articleDetail;
            }

            /**
             * Last setter of the class, and like the rest it only assigns the argument; none of
             * the setters in any of the three classes validate, copy or notify anything.
             */
            public void setIsNewStrange(Object isNewStrange) {
                this.isNewStrange = isNewStrange;
            }
        }
    }
}
