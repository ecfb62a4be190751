/*
 * Opens a screen that shows the address photo sample. start launches it from any Context, the
 * layout comes from view binding, and initLogic sets the title.
 */
package com.dorlalio.takeaways.module.address.edit

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ActivityAddressPhotosSampleBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity

/**
 * 地址实例图页面
 */
class AddressPhotosSampleActivity : DefaultMvpActivity<ActivityAddressPhotosSampleBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddressPhotosSampleActivity::class.java))
        }
    }

    override fun createViewBinding(): ActivityAddressPhotosSampleBinding {
        return ActivityAddressPhotosSampleBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        // The base setup runs before the title is set.
        super.initLogic()
        setTitleValue(R.string.photo_sample)
    }
}
