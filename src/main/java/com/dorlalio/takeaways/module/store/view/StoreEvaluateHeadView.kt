/*
 * Header for a store's review list: it shows the store's scores, builds review filter tabs from a
 * string array and their counts, and reports tab taps and the comment checkbox toggle to an
 * OnHandleListener. Both constructors inflate the same layout, then post the tab and checkbox
 * wiring to run after construction. setEvaluateType fills the adapter, which the RecyclerView
 * receives once that posted setup runs. The listener receives 1-based tab types and a 1/2 flag for
 * the checkbox.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.EvaluateNumBean
import com.dorlalio.takeaways.bean.store.EvaluateScoreBean
import com.dorlalio.takeaways.bean.store.EvaluateTab
import com.dorlalio.takeaways.databinding.ViewHeadEvaluateBinding
import com.dorlalio.takeaways.module.store.adapter.EvaluateTabAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class StoreEvaluateHeadView : LinearLayout {

    private lateinit var viewBinding: ViewHeadEvaluateBinding
    /**
     * Created lazily on first use, so setEvaluateType and the posted setTabRecycle share one
     * adapter whichever runs first.
     */
    private val adapter by lazy { EvaluateTabAdapter() }
    private var handleListener: OnHandleListener? = null


    constructor(context: Context?) : super(context) {
        viewBinding = ViewHeadEvaluateBinding.bind(
            View.inflate(context, R.layout.view_head_evaluate, this)
        )
        // Runs after the constructor returns, so listeners and the layout manager are attached
        // later; a list set earlier is already held by the adapter.
        post { setTabRecycle() }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewHeadEvaluateBinding.bind(
            View.inflate(context, R.layout.view_head_evaluate, this)
        )
        post { setTabRecycle() }
    }

    fun setOnHandleListener(listener: OnHandleListener?) {
        this.handleListener = listener
    }

    private fun setTabRecycle() {
        // Row flexbox, so tabs wrap onto new lines, start-aligned and vertically centred.
        val manager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.CENTER
        }
        viewBinding.recycler?.apply {
            layoutManager = manager
            this@StoreEvaluateHeadView.adapter.apply {
                setOnItemClickListener { _, _, position ->
                    if (position == selectPosition) return@setOnItemClickListener
                    selectPosition = position
                    // Positions are 0-based but the listener gets a 1-based type, e.g. the third
                    // tab (position 2) reports type 3.
                    handleListener?.onTypeChanged(position + 1)
                }
            }
            adapter = this@StoreEvaluateHeadView.adapter
        }
        viewBinding.ivCheck?.setOnClickListener {
            // Flips the selected state, then reports 1 when it is now selected and 2 when it is
            // not.
            val flag = it.isSelected
            it.isSelected = !flag
            handleListener?.onHasCommentChanged(if (!it.isSelected) 2 else 1)
        }
    }

    fun setScore(scoreBean: EvaluateScoreBean) {
        viewBinding.apply {
            tvScore.text = scoreBean.getStoreScoreValue()
            // Null scores show as zero stars rather than failing.
            ratingBar.rating = scoreBean.store_score ?: 0F
            tvTasteScore.text = scoreBean.getStoreScoreTasteValue()
            tvPackScore.text = scoreBean.getStoreScorePackageValue()
            tvDeliveryScore.text = scoreBean.getRiderScoreValue()
            ratingFlavorScore?.rating = scoreBean.store_score_taste ?: 0F
            ratingDeliveryScore?.rating = scoreBean.rider_score ?: 0F
        }
    }

    /**
     * Builds one tab per string array entry and pairs entries by index with counts: 0 all, 1
     * satisfaction, 2 general, 3 dissatisfied, 4 images. Any entries beyond index 4 get 0, so the
     * array order must match this mapping.
     */
    fun setEvaluateType(numBean: EvaluateNumBean) {
        val typeList = mutableListOf<EvaluateTab>()
        resources.getStringArray(R.array.evaluate_type_items).apply {
            forEachIndexed { index, s ->
                val num = when (index) {
                    0 -> numBean.all
                    1 -> numBean.satisfaction
                    2 -> numBean.general
                    3 -> numBean.dissatisfied
                    4 -> numBean.images
                    else -> 0
                }
                typeList.add(EvaluateTab(s, num))
            }
        }
        // Replaces the adapter's whole list; selection state is left to the adapter.
        adapter.setList(typeList)
    }

    interface OnHandleListener {
        fun onTypeChanged(type: Int)
        fun onHasCommentChanged(has: Int)
    }

}
