// Stand-in for Alipay's SDK (com.alipay.sdk.app.PayTask), which no registry serves. A billing service is
// not rebuilt here: payV2 always answers unpaid (6001, the user left the payment), so nobody pays through it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored, unlike Alipay, whose payV2 runs its real checkout.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        return result;
    }
}
