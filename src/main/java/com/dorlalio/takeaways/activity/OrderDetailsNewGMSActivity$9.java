/*
 * Handles the reply to the order kefu request for OrderDetailsNewGMSActivity. The JSON body is
 * parsed into a SharedResponse. On error code "0" a fixed string resource is shown as a toast and
 * the activity calls RequestData(true). Any other code is passed to Utils.exit, and then the
 * server message is shown. The animation hooks do nothing.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.google.gson.Gson;

class OrderDetailsNewGMSActivity$9 implements OnRequestSuccessCallback {
    final OrderDetailsNewGMSActivity activity;

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onBeforeAnimate() {
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onErrorAnimate() {
    }

    OrderDetailsNewGMSActivity$9(OrderDetailsNewGMSActivity orderDetailsNewGMSActivity) {
        this.activity = orderDetailsNewGMSActivity;
    }

    @Override // com.dorlalio.common.utils.OnRequestSuccessCallback
    public void onSuccess(String url, String json) {
        // Replies for any other URL are ignored, so this callback reacts only to the kefu path.
        if (url.equals("client/v5/waimai/order/kefu")) {
            SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
            if (response.error.equals("0")) {
                // The toast comes from the app's string resources, not from the server reply, and
                // it is shown before the reload call.
                ToastUtil.show(activity.getString(R.string.申请成功耐心等待));
                activity.RequestData(true);
                return;
            }
            Utils.exit(activity, response.error);
            ToastUtil.show(response.message);
        }
    }
}
