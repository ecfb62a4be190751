/*
 * Opens the collected-stores screen. The activity builds its presenter and view binding, and
 * during initLogic puts one CollectionStoreFragment into collectionContentLayout. In initData it
 * hands that fragment an empty parameter map. It makes no requests of its own; loading and paging
 * belong to the fragment.
 */
package com.dorlalio.takeaways.module.collection

import android.content.Context
import android.content.Intent

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityCollectionBinding
import com.dorlalio.takeaways.module.collection.fragment.CollectionStoreFragment

class CollectionActivity : DorlaLioActivity<CollectionContract.Presenter, ActivityCollectionBinding>(),
    CollectionContract.CollectionView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CollectionActivity::class.java))
        }
    }

    private val fragment: CollectionStoreFragment by lazy { CollectionStoreFragment.instance()}

    override fun createPresenter(): CollectionContract.Presenter {
        return CollectionPresenter(this)
    }

    override fun createViewBinding() = ActivityCollectionBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.collection_title)
        // commitNow runs the transaction at once rather than queuing it, so the fragment is
        // attached before initData reaches it.
        supportFragmentManager.beginTransaction().replace(R.id.collectionContentLayout, fragment).commitNow()
    }

    override fun initData() {
        val params = hashMapOf<String, String>()
        fragment.initParams(params, true)
    }

}
