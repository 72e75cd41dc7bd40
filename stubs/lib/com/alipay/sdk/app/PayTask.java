// Stand-in for Alipay's PayTask: billing is not rebuilt. Every payment answers unpaid, as if the
// user cancelled it (resultStatus "6001"), unless a test's own call to setResultForTest chose
// another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus every later payment answers ("9000" = paid); null resets. */
    public static void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Pays the order; returns resultStatus, result and memo, as Alipay does. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "payment not completed");
        return result;
    }
}
