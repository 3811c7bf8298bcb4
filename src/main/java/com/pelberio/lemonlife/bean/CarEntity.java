/*
 * Wraps the cart response as data, then resultList, then rows. Each row pairs a product with the
 * chosen specification and quantity, plus a local tick flag the cart screen toggles.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * The user's cart rows. Prices are in cents.
 */
public class CarEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null in a new instance; callers must check it before iterating.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One cart row. checked is the row's tick on the cart screen, not sent by the server; every
         * row starts ticked.
         */
        public static class ResultListBean {

            /**
             * The cart row's own id, separate from productId, which names the product.
             */
            private String id;
            private String productId;
            private String productName;
            private String productImage;
            /**
             * In a float, whole cents stay exact only up to 16777216 cents, that is 167772.16;
             * above that, neighbouring cent values can collapse into one.
             */
            private float productPrice;
            /**
             * Quantity of this row; a row total is productPrice times productNum, e.g. 1250 × 3 =
             * 3750 cents.
             */
            private int productNum;
            /**
             * These three describe the chosen specification; a product without one leaves them
             * null.
             */
            private String standardDataId;
            private String standardKey;
            private String standardKeyName;
            /**
             * The initialiser runs when the object is constructed, so a row built with the default
             * constructor starts true until setChecked changes it.
             */
            private boolean checked = true;

            public String getId() {
                return id;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductImage() {
                return productImage;
            }

            public float getProductPrice() {
                return productPrice;
            }

            public int getProductNum() {
                return productNum;
            }

            public String getStandardDataId() {
                return standardDataId;
            }

            public String getStandardKey() {
                return standardKey;
            }

            public String getStandardKeyName() {
                return standardKeyName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setProductPrice(float productPrice) {
                this.productPrice = productPrice;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public void setStandardDataId(String standardDataId) {
                this.standardDataId = standardDataId;
            }

            public void setStandardKey(String standardKey) {
                this.standardKey = standardKey;
            }

            public void setStandardKeyName(String standardKeyName) {
                this.standardKeyName = standardKeyName;
            }

            /**
             * Changes only this object; nothing here sends the tick anywhere.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
