/*
 * Shows one product option group, a title plus its choices, and keeps one choice selected. In a
 * Chinese locale, or when haveSuper is true, setData renders each choice as a TextView in the flex
 * box. Otherwise it fills a RecyclerView backed by AttrItemEnAdapter. In both cases a tap sets
 * haveSelect on the shared ProductOptionItem objects in list. The chosen item then goes to the
 * listener given to setOptionItemOnClick.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.ProductOptionItem
import com.dorlalio.takeaways.bean.product.ProductOptions
import com.dorlalio.takeaways.databinding.ViewProductAttrItemBinding
import com.dorlalio.takeaways.module.store.adapter.AttrItemEnAdapter
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.visible

class ProductAttrItemView : LinearLayout {

    var bind: ViewProductAttrItemBinding
    @get:JvmName("attrAdapterLazy")
    private val attrAdapter by lazy { AttrItemEnAdapter() }
    /**
     * Holds the choices last passed to setData. The tap handlers clear haveSelect on the other
     * choices through this list.
     */
    var list: MutableList<ProductOptionItem>? = null
    private var optionItemClick: ((ProductOptionItem) -> Unit)? = null

    constructor(context: Context) : super(context) {
        bind = ViewProductAttrItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind = ViewProductAttrItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }


    fun setData(data: ProductOptions, haveSuper: Boolean = false) {
        bind.tvAttrName?.text = data.option
        data.value?.let {
            // An empty value returns early, so only the title changes and the previous choices and
            // list stay as they were.
            if (it.isEmpty()) return
            if (isZh || haveSuper) {
                bind.flexBoxLayout.visible(true)
                // Clearing first stops repeated setData calls from stacking duplicate chips.
                bind.flexBoxLayout?.removeAllViews()
                for (item in it) {
                    bind.flexBoxLayout?.addView(createView(item))
                }
            } else {
                initRecycler()
                attrAdapter.setList(it)
            }
            // toMutableList makes a new list holding the same item objects that the views and
            // adapter use, so haveSelect changes are seen by both.
            list = it.toMutableList()
        }
    }


    /**
     * Returns the lazy adapter; the first call creates it even when the flex box path is in use.
     */
    fun getAttrAdapter(): AttrItemEnAdapter {
        return attrAdapter
    }

    private fun createView(bean: ProductOptionItem): TextView {
        val view = TextView(context)
        view.text = bean.title
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        view.setPadding(dp(8f), dp(8f), dp(8f), dp(8f))
        // Disabled choices get a grey background and grey text and ignore clicks. Enabled ones use
        // the selector drawable, with isSelected driving both its state and the text colour.
        if (!bean.haveEnabled) {
            view.isEnabled = false
            view.setBackgroundResource(R.color.color_f7f7f7)
            view.setTextColor(toResColor(R.color.color_d7d7d7))
        } else {
            view.isEnabled = true
            view.setBackgroundResource(R.drawable.selector_product_attr)
            if (bean.haveSelect) {
                view.isSelected = true
                view.setTextColor(toResColor(R.color.themeColor))
            } else {
                view.isSelected = false
                view.setTextColor(toResColor(R.color.black))
            }
        }
        // The tag carries the item so the click handler can read it back.
        view.tag = bean
        // -2 is WRAP_CONTENT for width and height; the right and bottom margins space the chips
        // apart.
        val lp = LinearLayout.LayoutParams(-2, -2)
        lp.setMargins(0, 0, dp(8f), dp(8f))
        view.layoutParams = lp
        view.setOnClickListener {
            val optionItem = it.tag as ProductOptionItem
            optionItem.haveSelect = true
            // This path compares items with !=, while the recycler path compares ids. Tapping B in
            // [A, B, C] leaves only B with haveSelect true.
            list!!.forEach { item ->
                if (item != optionItem) item.haveSelect = false
            }
            optionItemClick?.invoke(optionItem)
            // The whole flex box is rebuilt so every chip shows the new haveSelect values. The
            // listener has already run before this redraw.
            bind.flexBoxLayout?.removeAllViews()
            for (item in list!!) {
                bind.flexBoxLayout?.addView(createView(item))
            }
        }
        return view
    }

    fun setOptionItemOnClick(listener: (ProductOptionItem) -> Unit) {
        this.optionItemClick = listener
    }


    private fun initRecycler() {
        bind.recycler?.layoutManager = LinearLayoutManager(bind.recycler?.context)
        bind.recycler?.adapter = attrAdapter
        attrAdapter.addChildClickViewIds(R.id.ivSelect)
        attrAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivSelect) {
                val item = adapter.data[position] as ProductOptionItem
                // 商品规格不可用
                if (!item.haveEnabled){
                    return@setOnItemChildClickListener
                }
                item.haveSelect = true
                // orEmpty covers a null list. Any item sharing the tapped id keeps haveSelect.
                list.orEmpty().forEach { optionItem ->
                    if (optionItem.id != item.id) {
                        optionItem.haveSelect = false
                    }
                }
                attrAdapter.notifyDataSetChanged()
                optionItemClick?.let { it(item) }
            }
        }
    }
}
