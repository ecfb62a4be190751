// Stand-in for the UnionPay payment control (com.unionpay.UPPayAssistEx), which no registry here
// serves. Billing: the UnionPay plugin is not on this device, so startPay starts nothing, answers
// PLUGIN_NOT_FOUND and the payment stays unpaid; nothing here can mark it paid.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
