/*
 * Groups one home-screen section: a category id and name, plus lists of banners, brand items and
 * recommended articles. The lists reuse nested result types from BannerEntity, BrandEntity and
 * RecommendArticle, so changes to those types affect this class too.
 */
package com.pelberio.lemonlife.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeItem {
    private String categoryId;
    private String wapName;
    /**
     * All three lists start out empty, so the getters return a non-null list until a setter is
     * handed null.
     */
    private List<BannerEntity.DataBean.ResultListBean> banners = new ArrayList<>();
    private List<BrandEntity.DataBean.ResultListBean> categories = new ArrayList<>();
    private List<RecommendArticle.DataBean.ResultListBean> products = new ArrayList<>();

    public List<BannerEntity.DataBean.ResultListBean> getBanners() {
        return banners;
    }

    public List<BrandEntity.DataBean.ResultListBean> getCategories() {
        return categories;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<RecommendArticle.DataBean.ResultListBean> getProducts() {
        return products;
    }

    public String getWapName() {
        return wapName;
    }

    /**
     * Stores the list it is given, not a copy. Later changes made through the caller's reference
     * show up here, and the reverse is also true.
     */
    public void setBanners(List<BannerEntity.DataBean.ResultListBean> banners) {
        this.banners = banners;
    }

    public void setCategories(List<BrandEntity.DataBean.ResultListBean> categories) {
        this.categories = categories;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setProducts(List<RecommendArticle.DataBean.ResultListBean> products) {
        this.products = products;
    }

    public void setWapName(String wapName) {
        this.wapName = wapName;
    }
}
