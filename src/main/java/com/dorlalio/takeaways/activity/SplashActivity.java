/*
 * Runs the launch screen. It fades the root in, asks for privacy consent until it is granted,
 * requests runtime permissions at most once every two days, and then starts network and SDK work.
 * After that it either shows cached ads behind a countdown or goes straight to the main screen.
 * Control passes from initData through the animation end, then showPrivacyDialog or
 * requestPermission, then initAction, then MyHandler, and finally initBanner or init. init stops
 * the timer, opens the main screen and finishes. Hawk keeps state across launches: the consent
 * flag, the last permission time, the cached ads, the language and server values.
 */
package com.dorlalio.takeaways.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.model.Data_Get_Adv.ItemsEntity;
import com.dorlalio.common.model.TimeStamp;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.BaseResponse;
import com.dorlalio.common.utils.DidUtils;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.GaodeLocationUtils;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CommonDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplashActivity extends SwipeBaseActivity {

    ConvenientBanner banner;
    SuperTextView countTv;
    FrameLayout ffRoot;
    FrameLayout ffAd;
    TextView tvApiType;
    ObjectAnimator animator;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left on the ad countdown. Each timer tick lowers it, so it is only meaningful for
     * one initBanner run.
     */
    private int mCount = 5;
    private static final int SET_ADV = 0x110;
    /**
     * advItems is the cached ad list read from Hawk. advRealItems holds only the entries that
     * passed the time filter in MyHandler, in the same order as the image list given to the
     * banner.
     */
    private List<ItemsEntity> advItems;
    private List<ItemsEntity> advRealItems = new ArrayList<>();
    /**
     * Requested together in requestPermission. The outcome is not checked per permission, because
     * both callbacks continue the same way.
     */
    private String[] permission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void initView() {
        // When an existing task is only brought to the front, the splash flow is skipped and the
        // intent goes straight to the main screen.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Utils.goMain(this, getIntent());
            finish();
            return;
        }
        // Runs before setContentView so the layout and strings are resolved in the stored
        // language.
        updateLanguage();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        advItems = new ArrayList<>();
        // A missing key leaves the empty list, so MyHandler later finds no ads and goes straight
        // to init.
        if (Hawk.get("advkey") != null) {
            advItems = Hawk.get("advkey");
        }
        // Fades ffRoot from transparent to opaque over 3000 ms. Only when the fade ends does the
        // consent or permission step begin.
        animator = ObjectAnimator.ofFloat(ffRoot, "alpha", 0, 1f);
        animator.setDuration(3000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (Hawk.get("agree_privacy", false)) {
                    requestPermission();
                } else {
                    // Any exception while building or showing the dialog is swallowed, which
                    // leaves the user on the splash screen with no further step.
                    try {
                        showPrivacyDialog();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void showPrivacyDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        String content = getString(R.string.请你务必);
        // Offsets into the combined text. The first link covers [provision0, provision0 +
        // provision1C) and the second starts after the joining word. For example, lengths 10, 4, 1
        // and 4 give link spans 10–14 and 15–19.
        int provision0 = content.length(); // 匹配协议开始位置
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        String provision1S = getString(R.string.服务协议);
        int provision1C = provision1S.length();
        style.append(provision1S);
        String provisionAndS = getString(R.string.和);
        int provisionAndC = provisionAndS.length();
        style.append(provisionAndS);
        String provision2S = getString(R.string.隐私政策);
        int provision2C = provision2S.length();
        style.append(provision2S);
        style.append(getString(R.string.了解详情));
        style.append("\n");

        // Both the colour spans and the clickable spans use the same offsets, so changing the
        // appended strings or their order must keep these sums in step.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themColor)), provision0, provision0 + provision1C, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themColor)), provision0 + provision1C + provisionAndC, provision0 + provision1C + provisionAndC + provision2C, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("WEB_URL", Api.PREFIX_HTTPS + Api.getApiUrl() + "/page/protocol.html");
                intent.putExtra(WebViewActivity.TITLE, getString(R.string.服务协议));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // 去掉下划线
            }
        }, provision0, provision0 + provision1C, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("WEB_URL", "https://takeaway.example/page/privacy");
                intent.putExtra(WebViewActivity.TITLE, getString(R.string.隐私政策));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // 去掉下划线
            }
        }, provision0 + provision1C + provisionAndC, provision0 + provision1C + provisionAndC + provision2C, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        dialog.setTipTitle(getString(R.string.服务与隐私));
        // Declining closes the splash screen. Agreeing stores the flag so later launches skip this
        // dialog and go directly to requestPermission.
        dialog.setLeftButton(getString(R.string.暂不使用), view -> {
            finish();
        });
        dialog.setRightButton(getString(R.string.agree), view -> {
            Hawk.put("agree_privacy", true);
            requestPermission();
        });
        // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons is
        // the only way forward.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMessage(style);
    }

    /**
     * Stores the fix in static Api fields, where other code can read the user's position.
     */
    private void getLocationDetail(AMapLocation location, double latitude, double longitude) {
        Api.USER_LAT = latitude;
        Api.USER_LNG = longitude;
    }

    private void saveLastTimeByRequestPermission() {
        Hawk.put("permission_last_time", System.currentTimeMillis());
    }

    private void initOther() {
        // Requests start-up settings. On success each value is copied into Hawk, and an exception
        // anywhere in parsing, for example an absent data object, only prints its stack trace.
        HttpUtils.postUrl(this, "magic/init", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String result) {
                try {
                    TimeStamp response = new Gson().fromJson(result, TimeStamp.class);
                    //以服务器时间为准
                    Hawk.put("time", Long.valueOf(response.data.timestamp) - System.currentTimeMillis() / 1000);
                    // Converted from seconds to milliseconds. A value of 5 is stored as 5000.
                    Hawk.put("banner_change_time", Long.valueOf(response.data.banner_change_time) * 1000);
                    Hawk.put("service_phone", response.data.service_phone);
                    Hawk.put("service_phone_for_en", response.data.en_service_phone);
                    Hawk.put("customer", response.data.customer);
                    Hawk.put("client_moving_range", response.data.client_moving_range);

                    // The chat SDK is set up only when the server supplies a non-empty key.
                    if (!TextUtils.isEmpty(response.data.custom_service.meiqia_key)) {
                        Hawk.put("meiqia_key", response.data.custom_service.meiqia_key);
                        MQConfig.init(SplashActivity.this, response.data.custom_service.meiqia_key, new OnInitCallback() {
                            @Override
                            public void onSuccess(String clientId) {
                                ELog.i("init success");
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                ELog.i("int failure");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * Asks the server for the active API type and shows it in tvApiType as well as storing it in
     * Api.apiType. A null response or null data leaves both unchanged.
     */
    private void getApiType() {
        HttpUtils.postUrl(this, "magic/host", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String result) {
                try {
                    Type type = new TypeToken<BaseResponse<String>>() {
                    }.getType();
                    BaseResponse<String> response = new Gson().fromJson(result, type);
                    if (response != null && response.data != null) {
                        tvApiType.setText(response.data);
                        Api.apiType = response.data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    private void updateLanguage() {
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Hawk stores 0 for simplified Chinese, 1 for English and 2 for the "km" locale. Any other
        // value leaves the current configuration as it was, but it is still reapplied.
        int mLanguage = 0;
        Integer language = Hawk.get("language", 0);
        if (language != null) {
            mLanguage = language;
        }
        switch (mLanguage) {
            case 0:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
                break;
            case 1:
                config.locale = Locale.ENGLISH;
                Locale.setDefault(Locale.ENGLISH);
                break;
            case 2:
                config.locale = new Locale("km");
                Locale.setDefault(config.locale);
                break;
            default:
                break;
        }
        getResources().updateConfiguration(config, dm);
    }

    @Override
    protected void onDestroy() {
        if (animator != null) {
            // Listeners are removed before cancel because cancelling an animator also reports its
            // end. Otherwise the consent or permission step would start on a destroyed activity.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Stops the countdown so its onFinish cannot launch the main screen after this activity is
        // gone.
        closeTimer();
        removeThread();
        GaodeLocationUtils.getInstance(this).destroyLocation();
        super.onDestroy();
    }

    private void requestPermission() {
        boolean overTime = false;
        long lastTime = Hawk.get("permission_last_time", 0L);
        // Two days in milliseconds is 172,800,000. Because the stored time defaults to 0, a device
        // that never saved a time always counts as over time.
        if ((System.currentTimeMillis() - lastTime) >= (2 * 24L * 3600 * 1000)) {
            overTime = true;
        }
        // Skips the permission prompt only when isFirst is false and the last request was under
        // two days ago. Both the granted and the denied outcomes record the time and continue, so
        // a refusal never blocks start-up.
        if (!Hawk.get("isFirst", true) && !overTime) {
            initAction();
        } else {
            requestRuntimePermission(permission, new PermissionListener() {
                @Override
                public void onGranted() {
                    saveLastTimeByRequestPermission();
                    initAction();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    saveLastTimeByRequestPermission();
                    initAction();
                }
            });
        }
    }

    private void initAction() {
        // Start-up work begins here. Location, settings, SDKs and device id requests are started
        // without waiting for one another, and the SET_ADV message then decides between showing
        // ads and going to the main screen.
        GaodeLocationUtils.getInstance(this).startLocation((location, latitude, longitude) -> getLocationDetail(location, latitude, longitude));
        initOther();
        MyApplication.sMyApplication.initOtherSDK();
        new DidUtils().getDidRequest(this, () -> ELog.e("SPLASH ACTIVITY GET DID OK"));
        MyHandler myHandler = new MyHandler(this);
        myHandler.sendEmptyMessage(SET_ADV);
    }

    private void init() {
        // This is the common exit for the timer finish, the skip button, an ad click and the case
        // with no ads. Cancelling the timer first stops a later onFinish from opening the main
        // screen a second time.
        closeTimer();
        Utils.goMain(this, getIntent());
        finish();
    }

    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initBanner(List<String> images) {
        // The handler can run after the activity is torn down, so this check keeps views and the
        // timer from being touched in that case.
        if (isDestroyed()) return;
        ffAd.setVisibility(View.VISIBLE);
        // The label shows the starting value before the first tick. Each tick then shows the
        // current mCount and lowers it by one, so the label counts down from 5.
        updateCountDownTimerText(mCount);
        // The timer lasts mCount × 1000 ms with one-second ticks. It is 5000 ms for the default
        // count, and onFinish leaves through init.
        countDownTimer = new CountDownTimer(mCount * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> updateCountDownTimerText(mCount));
                mCount -= 1;
            }

            @Override
            public void onFinish() {
                init();
            }
        };
        countDownTimer.start();


        if (banner != null && images != null) {
            ELog.i("images size" + images.size());
            banner.setPages(
                    () -> new LocalImageHolderView(), images)
                    .setOnItemClickListener(position -> {
                        ELog.i("position:" + position);
                        if (!Utils.isFastDoubleClick()) {
                            if (!TextUtils.isEmpty(advRealItems.get(position).link)) {
                                init();
                                Utils.dealWithHomeLink(this, advRealItems.get(position).link, "splash");
                                closeTimer();
                                finish();
                            }
                        }
                    });
            // Several images rotate every 3000 ms. A single image gets Integer.MAX_VALUE as its
            // interval, so in practice it never turns.
            if (images.size() > 1) {
                banner.startTurning(3000);
            } else {
                banner.startTurning(Integer.MAX_VALUE);
            }
        }
        if (banner != null && banner.getViewPager() != null) {
            // Manual paging is enabled only with more than one image. Otherwise looping is turned
            // off so a single page stays put.
            if (images != null && images.size() > 1) {
                banner.setManualPageable(true);
            } else {
                banner.setCanLoop(false);
            }
        }
    }

    private void updateCountDownTimerText(int v) {
        // Returns early if the views are not bound, so a late tick does nothing.
        if (countTv != null) {
            countTv.setText(getString(R.string.跳过) + v + "s");
        }
    }

    /**
     * The handler is static and holds the activity through a WeakReference, so a queued message
     * does not keep a finished activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> mActivityReference;

        @SuppressLint("HandlerLeak")
        MyHandler(SplashActivity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SplashActivity activity = mActivityReference.get();
            if (msg.what == SET_ADV) {
                if (activity != null && !activity.isDestroyed()) {
                    List<String> advStr = new ArrayList<>();
                    if (activity.advItems != null && activity.advItems.size() > 0) {
                        for (int i = 0; i < activity.advItems.size(); i++) {
                            ItemsEntity item = activity.advItems.get(i);
                            // 0 in stime or ltime means there is no bound on that side. Otherwise
                            // an item is kept when Utils.CompareTime returns true for stime and
                            // false for ltime. Each kept item adds its thumbnail to advStr and
                            // itself to advRealItems at the same index.
                            if (0 == item.stime || Utils.CompareTime(item.stime)) {
                                if (0 == item.ltime || !Utils.CompareTime(item.ltime)) {
                                    advStr.add(item.thumb);
                                    activity.advRealItems.add(item);
                                }
                            }
                        }
                    }
                    // With no item left after filtering, the ad frame is hidden and init leaves at
                    // once. Exceptions on either path are printed, not rethrown.
                    if (advStr.size() > 0) {
                        try {
                            activity.initBanner(advStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            activity.ffAd.setVisibility(View.GONE);
                            activity.init();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            super.handleMessage(msg);
        }
    }

    private void removeThread() {
        try {
            MyHandler handler = new MyHandler(this);
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked() {
        init();
    }

    /**
     * Banner page holder. createView inflates the page and keeps its image views, then UpdateUI
     * loads the page's image URL into the top image.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView topImageView;
        private ImageView bottomImageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.view_splash_ad, null);
            topImageView = (ImageView) view.findViewById(R.id.ad_img);
            bottomImageView = (ImageView) view.findViewById(R.id.bottom_img);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context)
                    .load("" + data)
                    .apply(new RequestOptions().placeholder(R.mipmap.splash).error(R.mipmap.splash))
                    .into(topImageView);
        }
    }

}
