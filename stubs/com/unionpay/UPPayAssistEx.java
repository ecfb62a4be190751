// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx), which no registry here
// serves. Billing: startPay starts nothing real; as the plug-in does, it hands its answer back to
// the paying activity's onActivityResult (request code 10) with "pay_result" = "fail" in the
// extras, so the app's own result path runs and the payment stays unpaid; nothing here can mark
// it paid. Without an activity to answer to it answers PLUGIN_NOT_FOUND.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;

public final class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /**
     * Ignores orderInfo and mode, which the UnionPay control uses to find the order and its
     * server.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) return PLUGIN_NOT_FOUND;
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", "fail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }
}
