/*
 * Builds the picker's views in code: a list takes the remaining width beside a 28 dp index column,
 * inside a bottom window that is 70 % of the screen height. setList fills both parts from one list
 * and turns each header entry into a letter that scrolls the list to that header.
 */
package com.dorlalio.takeaways.module.tickets.address.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean
import com.dorlalio.takeaways.utils.dp

/**
 * Picks a nationality or place of issue: the list on the left (grouped by initial, the group
 * letters are entries without an id), the initials on the right jump to their group. The caller
 * handles clicks through leftAdapter.
 */
class SelectCountryDialog(context: Context) : Dialog(context, R.style.bottom_dialog) {

    val leftAdapter = object : BaseQuickAdapter<TicketsNationalityBean, BaseViewHolder>(R.layout.item_tickets_country) {
        override fun convert(holder: BaseViewHolder, item: TicketsNationalityBean) {
            val textView = holder.getView<TextView>(R.id.tvName)
            // An entry without an id is a group header and is shown bold on a grey background.
            // Every other entry is shown normal on white.
            val isHeader = item.id == null
            // Falls back to code when the name or its current text is null.
            textView.text = item.name?.getCurrentText() ?: item.code
            textView.setTypeface(null, if (isHeader) Typeface.BOLD else Typeface.NORMAL)
            textView.setBackgroundColor(if (isHeader) Color.parseColor("#FFF2F2F2") else Color.WHITE)
        }
    }

    private val recyclerView = RecyclerView(context)
    private val indexLayout = LinearLayout(context)

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.setBackgroundColor(Color.WHITE)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = leftAdapter
        // Width 0 with weight 1 lets the list take whatever width the index column leaves.
        root.addView(recyclerView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        indexLayout.orientation = LinearLayout.VERTICAL
        indexLayout.gravity = Gravity.CENTER
        root.addView(indexLayout, LinearLayout.LayoutParams(28f.dp(), ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // The height is 70 % of the display height, so 2000 px gives 1400 px. The width fills
            // the screen.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (context.resources.displayMetrics.heightPixels * 0.7f).toInt())
        }
    }

    fun setList(list: List<TicketsNationalityBean>?) {
        leftAdapter.setList(list)
        // Cleared first so that a second setList does not add a second set of letters. A null list
        // leaves both parts empty.
        indexLayout.removeAllViews()
        list?.forEachIndexed { position, bean ->
            if (bean.id != null) return@forEachIndexed
            indexLayout.addView(TextView(context).apply {
                text = bean.code
                gravity = Gravity.CENTER
                // position counts every entry, headers included, so it matches the adapter
                // position. Offset 0 brings the header to the top.
                setOnClickListener {
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            })
        }
    }
}
