/*
 * Opens a one-page ViewPager2 that holds a StoreInfoFragment for the Store passed to start, and
 * uses the store's name as the title. start puts the store in the intent under the key "name", and
 * the lazy store property reads it back with the same key, so both must be changed together.
 */
package com.dorlalio.takeaways.module.store.info

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ActivityStoreInfoBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity

/**
 * 店铺信息页: shows StoreInfoFragment for the store it is started with.
 */
class StoreInfoActivity : DefaultMvpActivity<ActivityStoreInfoBinding>() {

    companion object {
        fun start(context: Context, store: Store?) {
            context.startActivity(Intent(context, StoreInfoActivity::class.java).putExtra("name", store))
        }
    }

    /**
     * Null when start was given a null store; the title is then set from null and the fragment is
     * created without setStoreData.
     */
    private val store: Store? by lazy { intent?.getParcelableExtra<Store>("name") }

    override fun createViewBinding(): ActivityStoreInfoBinding =
        ActivityStoreInfoBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(store?.name)
        get().viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 1

            // The store reaches the fragment through a method call, not through fragment
            // arguments.
            override fun createFragment(position: Int): Fragment =
                StoreInfoFragment().apply { store?.let { setStoreData(it) } }
        }
    }
}
