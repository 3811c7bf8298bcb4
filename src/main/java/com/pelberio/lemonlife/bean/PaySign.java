package com.pelberio.lemonlife.bean;

/**
 * Response of the pay request: data carries the signed order string handed to the Alipay SDK.
 */
public class PaySign {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
