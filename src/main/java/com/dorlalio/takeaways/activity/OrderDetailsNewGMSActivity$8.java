/*
 * Handles the reply to the order confirm request for OrderDetailsNewGMSActivity. The JSON body is
 * parsed into a SharedResponse: an error code of "0" makes the activity call RequestData(true),
 * and any other code is passed to Utils.exit before the server message is shown as a toast. The
 * animation hooks are empty.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.google.gson.Gson;

class OrderDetailsNewGMSActivity$8 implements OnRequestSuccessCallback {
    final OrderDetailsNewGMSActivity activity;

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onBeforeAnimate() {
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onErrorAnimate() {
    }

    OrderDetailsNewGMSActivity$8(OrderDetailsNewGMSActivity orderDetailsNewGMSActivity) {
        this.activity = orderDetailsNewGMSActivity;
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onSuccess(String url, String json) {
        // Only the confirm path is handled; replies for other URLs fall through with no effect.
        if (url.equals("client/v5/waimai/order/confirm")) {
            SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
            if (response.error.equals("0")) {
                this.activity.RequestData(true);
                return;
            }
            Utils.exit(this.activity, response.error);
            ToastUtil.show(response.message);
        }
    }
}
