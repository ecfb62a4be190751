/*
 * Runs the guide as numbered steps. Step 0 shows the language picker fragment, and any other step
 * opens the main screen and closes the guide.
 */
package com.dorlalio.takeaways.module.guide

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ActivityGuideBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.module.language.fragment.LanguageSetFragment
import com.dorlalio.takeaways.module.main.MainActivity

/**
 * 引导页：第 0 步选择语言（LanguageSetFragment），语言设置完成后进入首页
 */
class GuideActivity : DefaultMvpActivity<ActivityGuideBinding>() {

    override fun createViewBinding(): ActivityGuideBinding = ActivityGuideBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        step(0)
    }

    /**
     * Public, so it can be called from outside the activity. Any value other than 0, such as 1,
     * starts MainActivity and finishes this activity.
     */
    fun step(step: Int) {
        when (step) {
            0 -> supportFragmentManager.beginTransaction()
                .replace(R.id.guideContentLayout, LanguageSetFragment())
                .commitNowAllowingStateLoss()
            else -> {
                MainActivity.start(this)
                finish()
            }
        }
    }
}
