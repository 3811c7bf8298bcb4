package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * Store list (brands, local life, home recommendations). A row is the same store record as
 * StoreInfo.DataBean.
 */
public class BrandEntity {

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

        public static class ResultListBean extends StoreInfo.DataBean {
        }
    }
}
