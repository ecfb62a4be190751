/*
 * Handles a successful reply to the chargeback request. Gson parses the text into a
 * SharedResponse. An error of "0" makes the activity reload its data with RequestData(true). Any
 * other value is passed to Utils.exit with the activity, and then the server's message is toasted.
 */
package com.dorlalio.takeaways.activity;

import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.google.gson.Gson;

class ChargebackCallback implements OnRequestSuccessCallback
{
    final V3OrderDetailsNewGMSActivity activity;
    ChargebackCallback(V3OrderDetailsNewGMSActivity activity) {this.activity = activity;}

    @Override public void onBeforeAnimate() {}
    @Override public void onSuccess(String url, String text)
    {
        // Replies for any other URL get no action.
        if (url.equals("client/v5/waimai/order/chargeback"))
        {
            SharedResponse response = new Gson().fromJson(text, SharedResponse.class);
            if (response.error.equals("0"))
            {
                activity.RequestData(true);
            }
            else
            {
                Utils.exit(activity, response.error);
                ToastUtil.show(response.message);
            }
        }
    }
    @Override public void onErrorAnimate() {}
}
