/*
 * Handles the reply to the order chargeback request for OrderDetailsNewGMSActivity. The JSON body
 * is parsed into a SharedResponse: an error code of "0" makes the activity call RequestData(true),
 * and any other code goes to Utils.exit before the server message is shown as a toast. The before
 * and error animation hooks do nothing.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.google.gson.Gson;

class OrderDetailsNewGMSActivity$10 implements OnRequestSuccessCallback {
    final OrderDetailsNewGMSActivity activity;

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onBeforeAnimate() {
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onErrorAnimate() {
    }

    OrderDetailsNewGMSActivity$10(OrderDetailsNewGMSActivity orderDetailsNewGMSActivity) {
        this.activity = orderDetailsNewGMSActivity;
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onSuccess(String url, String json) {
        // Replies for any other URL are ignored, so this callback acts only on the chargeback
        // path.
        if (url.equals("client/v5/waimai/order/chargeback")) {
            SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
            if (response.error.equals("0")) {
                activity.RequestData(true);
                return;
            }
            Utils.exit(activity, response.error);
            ToastUtil.show(response.message);
        }
    }
}
