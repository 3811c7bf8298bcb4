/*
 * Wraps the result map from the Alipay SDK's payV2 call, keeping its resultStatus and result
 * entries as strings.
 */
package com.pelberio.lemonlife.alipay;

import java.util.Map;

/**
 * 支付宝SDK payV2返回结果的解析
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves the field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000：支付成功；8000：处理中；其他：失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
