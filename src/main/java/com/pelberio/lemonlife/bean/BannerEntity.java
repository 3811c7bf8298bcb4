/*
 * Wraps the home page banner response as data, then resultList, then rows.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * Home page banner list. A row is the same ad record as RecommendEntity's.
 */
public class BannerEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * Adds no fields, so a banner row parses exactly like a recommendation row; a field added
         * to that class appears here too.
         */
        public static class ResultListBean extends RecommendEntity.DataBean.StorerecommendsBean {
        }
    }
}
