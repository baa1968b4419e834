/*
 * Pulls resultStatus out of a result string split on ';', so "resultStatus={abc}" gives "abc", the
 * text up to the last '}'. A null string leaves the status null.
 */
package com.landevel.taotao.alipay;

/**
 * 支付宝返回的结果字符串：resultStatus={...};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = resultParam.substring("resultStatus={".length(), resultParam.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
