/*
 * Decides what the takeaway main screen does around its home page: it may show a
 * location-permission dialog, call DownUtils.getAppver, fetch an advertisement list into Hawk
 * storage, and show a new-user red packet dialog. onResume returns early unless the activity is
 * non-null, isSuperHomeModel is true and the activity is on the home page. It then branches on GPS
 * permission: without it the cached dialog is shown, and with it only getAppver runs. The dialog
 * and the activity it was built for sit in static fields shared across calls, with the activity
 * held through a WeakReference. getAd and showNewUserRedPacket are separate entry points that
 * share none of that state.
 */
package com.dorlalio.takeaways.home;

import android.app.Activity;
import android.view.View;

import com.dorlalio.common.model.NewUserHongBao;
import com.dorlalio.common.model.Response_Get_Adv;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.DownUtils;
import com.dorlalio.common.utils.GpsPermissionUtil;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.JumpPermissionManagement;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.WaiMaiMainActivity;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.dialog.NewUserHongBaoDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeHelper {

    /**
     * 代表super首页模式是否开启，默认为true
     */
    public static boolean isSuperHomeModel() {
        // Hard-wired to true, so the isSuperHomeModel check in onResume never causes an early
        // return.
        return true;
    }


    //定位设置框
    private static CallDialog sLocationDlg;
    /**
     * Records which activity sLocationDlg was built for. The weak reference means this static
     * field alone does not keep that activity reachable.
     */
    private static WeakReference<WaiMaiMainActivity> sLocationDlgActivity;

    /**
     * Meant to run on resume. Each branch checks GPS permission itself, and both also need the
     * IS_POSITION_SELECTED comparison with "0" to pass. Without permission the dialog path runs,
     * which also calls getAppver. With permission only getAppver runs.
     */
    public static void onResume(final WaiMaiMainActivity activity) {
        if (activity == null || !isSuperHomeModel()) {
            return;
        }
        if (!activity.isHomePage()) {
            return;
        }
        if (!GpsPermissionUtil.isGpsPermissionOpen(activity) && Api.IS_POSITION_SELECTED == "0") {
            showMissingPermissionDialog(activity);
        } else if (GpsPermissionUtil.isGpsPermissionOpen(activity) && Api.IS_POSITION_SELECTED == "0") {
            DownUtils.getAppver(activity, false);
        }

    }

    /**
     * The dialog is cached in a static field and rebuilt whenever a different activity calls,
     * so its button listeners act on the current activity.
     */
    private static void showMissingPermissionDialog(final WaiMaiMainActivity activity) {
        // Rebuilds the dialog when nothing is cached, when the weak reference was cleared, or when
        // a different activity instance calls. Otherwise the existing dialog and its listeners are
        // reused.
        if (sLocationDlg == null || sLocationDlgActivity == null || sLocationDlgActivity.get() != activity) {
            sLocationDlg = new CallDialog(activity);
            sLocationDlgActivity = new WeakReference<>(activity);
            sLocationDlg.setTipTitle(activity.getString(R.string.定位服务未开启))
                    .setMessage(activity.getString(R.string.柬单点需要知道您的位置才能提供更好的服务请去开启定位服务))
                    .setRightButton(activity.getString(R.string.去开启2), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用于返回重新定位
                            Hawk.put("TO_OPEN_LOCATION_PERMISSION", true);
                            JumpPermissionManagement.GoToSetting(activity);
                        }
                    })
                    .setLeftButton(activity.getString(R.string.手动选择地址), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.getSuperHomeFragment().startSelectAddress();
                        }
                    });
            // Cancelable is false, so a back press does not dismiss the dialog.
            sLocationDlg.setCancelable(false);
        }

        try {
            // Skips show() while the dialog is already visible, so repeated resumes do not call it
            // twice. Any exception thrown by show() is caught and ignored.
            if (sLocationDlg != null && !sLocationDlg.isShowing()) {
                sLocationDlg.show();
            }
        } catch (Exception e) {
        }

        // Runs whether or not the dialog was shown, matching the permission-granted branch of
        // onResume.
        DownUtils.getAppver(activity, false);

    }

    /**
     * 获取广告列表
     */
    public static void getAd(final Activity activity) {
        // Posts to "client/adv/start" with no parameters. Nothing is returned to the caller; the
        // result only reaches Hawk storage under the key "advkey".
        HttpUtils.postUrl(activity, "client/adv/start", null, false, new OnRequestSuccessCallback() {

            @Override
            public void onSuccess(String url, String response) {
                try {
                    Response_Get_Adv model = new Gson().fromJson(response, Response_Get_Adv.class);
                    // An error code of "0" stores the item list. Any other code shows the server's
                    // message as a toast and leaves the stored list as it was.
                    if ("0".equals(model.error)) {
                        Hawk.put("advkey", model.data.items);
                    } else {
                        ToastUtil.show(model.message);
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON and also when the parsed model or its data is
                    // null. The user gets a toast and the exception is written to a crash file.
                    ToastUtil.show(MyApplication.context.getString(R.string.数据解析异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {
                // A network failure only shows a toast; any earlier "advkey" value stays in
                // storage.
                ToastUtil.show(MyApplication.context.getString(R.string.网络异常));

            }
        });
    }


    public static void showNewUserRedPacket(final Activity mContext, List<NewUserHongBao> resultData) {
        // A null or empty list returns without creating a dialog.
        if (resultData == null || resultData.isEmpty()) return;
        NewUserHongBaoDialog newUserHongBaoDialog = new NewUserHongBaoDialog(mContext, resultData);
        newUserHongBaoDialog.show();
    }
}
