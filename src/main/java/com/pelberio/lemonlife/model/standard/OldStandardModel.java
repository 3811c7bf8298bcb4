/*
 * Serializable holder for a response carrying a message, a success flag and a list of product
 * specification rows. Its field names match the keys in the sample JSON above the fields, so a
 * reflection-based JSON mapper can fill it through the plain getters and setters. Each DataBean
 * row carries a price, a stock count and a hyphen-joined standardKey next to a hyphen-joined
 * standardKeyName. Because the nested row type is also Serializable, the whole response can be
 * written with Java serialization as long as the list implementation is serializable.
 */
package com.pelberio.lemonlife.model.standard;

import java.io.Serializable;
import java.util.List;

public class OldStandardModel implements Serializable {

    /**
     * data : [{"createTime":14861497730000,"id":"33026b6f41b54e009ff5a3b11d73434d","price":10,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"123-456-789","standardKeyName":"橘子-套装-小","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"49c8fcaccda74f75ab633fb3f4765c42","price":120,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"123-789-456","standardKeyName":"橘子-小-套装","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"7dbe1c794109453fae7aa003fab969bd","price":110,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"123-789-789","standardKeyName":"橘子-小-小","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"8be5fb6884b74ea9866bd42fb962ee91","price":120,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"456-789-789","standardKeyName":"香蕉-小-小","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"92e4d23dd61246b9afc876185466f0b9","price":101,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"456-456-456","standardKeyName":"香蕉-大-大","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"af8411d316e6424cbee923c1fdd11899","price":10,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"456-123-789","standardKeyName":"香蕉-套装-小","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"bf1adb1090a24eb486b1b3b9518890a1","price":10,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"456-456-123","standardKeyName":"香蕉-大-套装","state":"0","supplierId":null,"threshold":null},{"createTime":14861497730000,"id":"f94e9b8856f04f49ae0843c27bf8e59e","price":100,"productId":"80e6044959134ec9800a904f1e871d7c","repertory":0,"sku":"","sort":null,"standardKey":"123-123-123","standardKeyName":"橘子-套装","state":"0","supplierId":null,"threshold":null}]
     * msg : 执行成功
     * success : true
     */

    private String msg;
    /**
     * success is a primitive, so a response without that key leaves it at its default, false,
     * rather than null.
     */
    private boolean success;
    /**
     * createTime : 14861497730000
     * id : 33026b6f41b54e009ff5a3b11d73434d
     * price : 10
     * productId : 80e6044959134ec9800a904f1e871d7c
     * repertory : 0
     * sku :
     * sort : null
     * standardKey : 123-456-789
     * standardKeyName : 橘子-套装-小
     * state : 0
     * supplierId : null
     * threshold : null
     */

    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, not a copy; it stays null until setData or a parser assigns
     * it.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One specification row; each field mirrors a key of the data array elements in the sample
     * JSON.
     */
    public static class DataBean implements Serializable {
        /**
         * Declared long because values like the sample's createTime exceed the int range.
         */
        private long createTime;
        private String id;
        /**
         * Whole-number price, matching the integer prices in the sample.
         */
        private int price;
        private String productId;
        /**
         * Stock count; every sample row has 0.
         */
        private int repertory;
        private String sku;
        /**
         * Declared Object because the sample only shows null, so no concrete type is fixed here;
         * callers must check the runtime type before casting.
         */
        private Object sort;
        /**
         * In the sample, most keys have as many hyphen parts as standardKeyName, but the last row
         * has a three-part key and a two-part name, so code splitting both on hyphens cannot
         * assume equal part counts.
         */
        private String standardKey;
        private String standardKeyName;
        /**
         * State is text, not a number; the sample value is the string "0".
         */
        private String state;
        /**
         * Object for the same reason as sort: the sample holds only null here and in threshold.
         */
        private Object supplierId;
        private Object threshold;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public int getRepertory() {
            return repertory;
        }

        public String getSku() {
            return sku;
        }

        public Object getSort() {
            return sort;
        }

        public String getStandardKey() {
            return standardKey;
        }

        public String getStandardKeyName() {
            return standardKeyName;
        }

        public String getState() {
            return state;
        }

        public Object getSupplierId() {
            return supplierId;
        }

        public Object getThreshold() {
            return threshold;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setRepertory(int repertory) {
            this.repertory = repertory;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setStandardKey(String standardKey) {
            this.standardKey = standardKey;
        }

        public void setStandardKeyName(String standardKeyName) {
            this.standardKeyName = standardKeyName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSupplierId(Object supplierId) {
            this.supplierId = supplierId;
        }

        public void setThreshold(Object threshold) {
            this.threshold = threshold;
        }
    }
}
