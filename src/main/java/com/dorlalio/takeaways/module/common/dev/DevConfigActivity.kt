/*
 * Lets testers edit a DevConfig that is loaded once from DorlaLioUtils. Each switch writes its new
 * state into that object as soon as it is toggled. The reset-time text field is read only when the
 * save button is pressed. Saving then stores the whole object, asks for an app restart and closes
 * the screen, and leaving without saving stores nothing.
 */
package com.dorlalio.takeaways.module.common.dev

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.bean.common.DevConfig
import com.dorlalio.takeaways.databinding.ActivityDevConfigBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.showToast

/**
 * @description: 测试版配置页面
 */
class DevConfigActivity : DefaultMvpActivity<ActivityDevConfigBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DevConfigActivity::class.java))
        }
    }

    /**
     * Loaded on first access, with a default DevConfig when nothing is stored, so every setup
     * method and the save handler share one instance.
     */
    private val devConfig: DevConfig by lazy {
        DorlaLioUtils.getDevConfigInfo() ?: DevConfig()
    }

    override fun createViewBinding(): ActivityDevConfigBinding {
        return ActivityDevConfigBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue("测试版配置")
    }

    override fun initData() {
        super.initData()
        // These run before the save listener is attached, so the views already show the stored
        // values.
        setHomeResetTime()
        setNewUserRedPacketIsRead()
        setNotChangePosWhenEnterApp()
        setDevEnvironment()

        get().devConfigSave.setOnClickListener {
            // The text field must be read into devConfig before the object is stored, or an edited
            // reset time would be lost.
            saveConfigData()
            devConfig?.let { data ->
                DorlaLioUtils.saveDevConfigInfo(data)
            }
            showToast("保存成功， 请重启应用")
            // Closes right away, and the toast tells the user that the new values need a restart.
            finish()
        }
    }

    /**
     * 配置 App 回首页重置的时长
     */
    private fun setHomeResetTime() {
        val switch = get().homeResetSwitch
        switch.isChecked = devConfig.homeResetOpen
        // Changes go only to the in-memory object and are stored only when the save button is
        // pressed.
        switch.setOnCheckedChangeListener { _, isChecked ->
            devConfig?.homeResetOpen = isChecked
        }
        get().homeResetTime.setText(devConfig.homeResetTime.toString())
    }

    /**
     * Binds the newDeviceId switch to the field of the same name, despite this method's name.
     */
    private fun setNewUserRedPacketIsRead() {
        val switch = get().newDeviceId
        switch.isChecked = devConfig.newDeviceId
        switch.setOnCheckedChangeListener { _, isChecked ->
            devConfig?.newDeviceId = isChecked
        }
    }

    private fun setNotChangePosWhenEnterApp() {
        val switch = get().notChangePos
        switch.isChecked = devConfig.notChangePosWhenEnterApp
        switch.setOnCheckedChangeListener { _, isChecked ->
            devConfig?.notChangePosWhenEnterApp = isChecked
        }
    }

    private fun setDevEnvironment() {
        val switch = get().devConfig
        switch.isChecked = devConfig.isDevEnvironment
        switch.setOnCheckedChangeListener { _, isChecked ->
            devConfig?.isDevEnvironment = isChecked
        }
    }

    /**
     * 保存用户输入的数据，如果是开关类型的自动保存
     */
    private fun saveConfigData() {
        // Empty or non-numeric input keeps the previous reset time.
        get().homeResetTime.text.toString().toLongOrNull()?.let { time ->
            devConfig?.homeResetTime = time
        }
    }
}
