/*
 * Wraps the brand list of a category as data, then resultList, then rows.
 */
package com.pelberio.lemonlife.bean;

import com.pelberio.lemonlife.model.standard.ModelEntity;

import java.util.List;

/**
 * Brand list of a category, offered when a product is added.
 */
public class BrandModel {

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
         * Declares no members of its own; every field and accessor comes from
         * ModelEntity.DataBean.
         */
        public static class ResultListBean extends ModelEntity.DataBean {
        }
    }
}
