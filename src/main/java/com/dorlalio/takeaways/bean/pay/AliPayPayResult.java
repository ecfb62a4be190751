/*
 * Copies the three known keys of Alipay's result map into fields. Each field stays null when its
 * key is absent.
 */
package com.dorlalio.takeaways.bean.pay;

import java.util.Map;

/**
 * The result map of Alipay's payV2: resultStatus ("9000" paid, "8000" in progress, "6001"
 * cancelled ...), result and memo.
 */
public class AliPayPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored. For a duplicate key, the entry seen last wins.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
