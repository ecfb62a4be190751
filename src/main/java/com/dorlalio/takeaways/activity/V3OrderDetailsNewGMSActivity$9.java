/*
 * Handles the server reply to the order kefu request. When the decoded error field is "0", it
 * toasts a success string resource and reloads the activity through RequestData(true); any other
 * code goes to Utils.exit with its message toasted.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.google.gson.Gson;

class V3OrderDetailsNewGMSActivity$9 implements OnRequestSuccessCallback {
    final V3OrderDetailsNewGMSActivity activity;

    V3OrderDetailsNewGMSActivity$9(V3OrderDetailsNewGMSActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String address, String result) {
        if (address.equals("client/v5/waimai/order/kefu")) {
            SharedResponse response = new Gson().fromJson(result, SharedResponse.class);
            // The code is compared as the string "0", not as a number.
            if (response.error.equals("0")) {
                ToastUtil.show(this.activity.getString(R.string.申请成功耐心等待));
                activity.RequestData(true);
            } else {
                Utils.exit(activity, response.error);
                ToastUtil.show(response.message);
            }
        }
    }

    /**
     * Both animation hooks are empty, so nothing changes on screen before the request or when it
     * fails.
     */
    public void onBeforeAnimate() {
    }

    public void onErrorAnimate() {

    }
}
