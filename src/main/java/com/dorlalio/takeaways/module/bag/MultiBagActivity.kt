package com.dorlalio.takeaways.module.bag

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.bag.MultiBag
import com.dorlalio.takeaways.databinding.ActivityMultiBagBinding
import com.dorlalio.takeaways.module.bag.adapter.MultiBagAdapter

/**
 * 多个打包袋: the bags of one order, one card each (bag 1 with its items), and a row to add
 * another bag.
 */
class MultiBagActivity : DorlaLioActivity<MultiBagContract.Presenter, ActivityMultiBagBinding>(),
    MultiBagContract.MultiBagView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras; the screen builds its own bags.
            context.startActivity(Intent(context, MultiBagActivity::class.java))
        }
    }

    /**
     * Starts empty; initData supplies the first bag.
     */
    private val adapter = MultiBagAdapter(mutableListOf())

    override fun createPresenter(): MultiBagContract.Presenter {
        return MultiBagPresenter(this)
    }

    override fun createViewBinding(): ActivityMultiBagBinding {
        return ActivityMultiBagBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        get().recycler.layoutManager = LinearLayoutManager(this)
        get().recycler.adapter = adapter
        adapter.setMultipleStatusView(get().multipleStatusView)
        //新增打包袋: an empty bag at the end, numbered after the others
        get().tvInsertBag.setOnClickListener {
            adapter.addData(MultiBag())
        }
    }

    /**
     * Each opening starts over with only the first bag, and nothing is requested from the
     * presenter.
     */
    override fun initData() {
        // The order starts with its first bag, which holds the items.
        adapter.setResult(mutableListOf(MultiBag(MultiBag.type_content)))
    }
}
