/*
 * Activity lifecycle callbacks that apply the stored app language to every activity before its
 * onCreate runs. Activities that extend DorlaLioBaseActivity also get their own font scale
 * applied. After creation the callbacks pick a status-bar config: BaseActivity screens supply
 * their own through getStatusConfig, and any other activity gets a default StatusBarConfig.
 */
package com.dorlalio.takeaways.app

import android.app.Activity
import android.os.Bundle
import com.dorlalio.library.base.base.BaseActivity
import com.dorlalio.library.base.base.BaseActivityLifecycleCallbacks
import com.dorlalio.library.base.base.StatusBarConfig
import com.dorlalio.library.base.utils.LanguageUtils
import com.dorlalio.takeaway.libs.app.DorlaLioBaseActivity
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils

class DorlaLioActivityLifecycleCallbacks : BaseActivityLifecycleCallbacks() {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        // Runs before onCreate so resources resolve with the stored language, and with the font
        // scale for DorlaLioBaseActivity screens; other activities pass null for it.
        LanguageUtils.updateLanguage(activity,
            DorlaLioLanguageUtils.getLanguageLocale(activity),
            (activity as? DorlaLioBaseActivity<*,*>)?.getFontScale(activity)
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        val statusConfig = if (activity is BaseActivity<*, *>){
            activity.getStatusConfig()
        }else {
            StatusBarConfig()
        }
    }

}
