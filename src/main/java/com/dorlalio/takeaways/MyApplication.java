package com.dorlalio.takeaways;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.dorlalio.takeaway.libs.app.DorlaLioBaseApplication;
import com.dorlalio.takeaways.app.DorlaLioApplication;
import com.dorlalio.takeaways.greendao.CommodityDao;
import com.dorlalio.takeaways.greendao.DaoMaster;
import com.dorlalio.takeaways.greendao.DaoSession;
import com.dorlalio.takeaways.greendao.ProductDao;
import com.dorlalio.takeaways.greendao.ShopDao;

/**
 * The older classes' way into the running app: its context, the screen in front, the local cart
 * database (greenDAO) and the WeChat app id. The Application itself is DorlaLioApplication; this
 * wraps it and is made the first time an older class asks for it.
 */
public class MyApplication extends ContextWrapper {

    public static final String TAG = "DorlaLio";
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String DB_NAME = "takeaway.db";

    /**
     * Static fields initialise in text order on first use of this class. This line must stay above
     * context and the DAO fields, which read sMyApplication. DorlaLioBaseApplication must already
     * hold the Application by then.
     */
    public static MyApplication sMyApplication = new MyApplication(DorlaLioBaseApplication.Companion.getApplication());
    /**
     * This is the Application's context, not that of any activity.
     */
    public static Context context = sMyApplication.getApplicationContext();
    /** The activity last resumed; null once it is destroyed. */
    public static Activity mCurrentActivity;

    private final DaoSession daoSession;
    /**
     * Depends on daoSession, which the constructor sets while sMyApplication is being built above.
     */
    public static CommodityDao mCommodityDao = sMyApplication.daoSession.getCommodityDao();
    public static ShopDao mShopDao = sMyApplication.daoSession.getShopDao();
    public static ProductDao mProductDao = sMyApplication.daoSession.getProductDao();

    private MyApplication(Application app) {
        super(app);
        // greenDAO's dev helper drops and recreates every table when the schema version rises, so
        // the stored cart is lost on such an upgrade.
        daoSession = DaoMaster.newDevSession(app, DB_NAME);
        // Registered only once, because the private constructor runs only for sMyApplication.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            // Records the last resumed activity; it may already be paused or stopped.
            @Override public void onActivityResumed(Activity activity) { mCurrentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                // Clears the field only when the destroyed activity is the recorded one, so
                // destroying a background activity keeps the current one.
                if (mCurrentActivity == activity) mCurrentActivity = null;
            }
        });
    }

    public static MyApplication getApp() {
        return sMyApplication;
    }

    public static Context getContext() {
        return context;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** The SDKs started once the user agrees to the privacy policy. */
    public void initOtherSDK() {
        // Delegates to the running DorlaLioApplication.
        DorlaLioApplication.Companion.getApplicationObj().initOtherSDK();
    }
}
