/*
 * Handles the server reply to the order confirm request. When the decoded error field is "0", the
 * activity reloads its data through RequestData(true); otherwise the activity and code go to
 * Utils.exit and the server message is shown as a toast.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.google.gson.Gson;

class V3OrderDetailsNewGMSActivity$8 implements OnRequestSuccessCallback {
    final V3OrderDetailsNewGMSActivity activity;

    V3OrderDetailsNewGMSActivity$8(V3OrderDetailsNewGMSActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String address, String result) {
        // Replies from any other address are ignored, so this callback acts only on the confirm
        // endpoint.
        if (address.equals("client/v5/waimai/order/confirm")) {
            SharedResponse response = new Gson().fromJson(result, SharedResponse.class);
            if (response.error.equals("0")) {
                activity.RequestData(true);
            } else {
                Utils.exit(activity, response.error);
                ToastUtil.show(response.message);
            }
        }
    }

    public void onBeforeAnimate() {
    }

    public void onErrorAnimate() {
    }
}
