package com.dorlalio.takeaways.widget.sticky

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.module.store.product.adapter.RightAdapter

/**
 * Keeps the group title of the first visible item pinned at the top of the list. Rows that
 * stickyView.isStickyView accepts are group titles, and their view type is
 * stickyView.getStickViewType(); the pinned title is a holder of that type that the list's own
 * adapter creates and binds. The next title pushes the pinned one up as it arrives.
 */
class StickyItemDecoration(private val stickyView: StickyView) : RecyclerView.ItemDecoration() {

    private var stickViewScroll: StickViewScroll? = null

    private var stickyHolder: RecyclerView.ViewHolder? = null

    // 当前吸顶标题对应的位置
    private var bindPosition = RecyclerView.NO_POSITION

    // 为 true 时下次绘制重新绑定吸顶标题
    private var forceFresh = false

    fun setStickScroll(stickViewScroll: StickViewScroll?) {
        this.stickViewScroll = stickViewScroll
    }

    /**
     * The data of the list changed: the pinned title is bound again on the next draw.
     */
    fun setForceFresh() {
        forceFresh = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter ?: return
        if (parent.childCount == 0) return
        val firstView = parent.getChildAt(0)
        val firstPosition = parent.getChildAdapterPosition(firstView)
        if (firstPosition == RecyclerView.NO_POSITION) return
        // 向上查找第一个标题
        var titlePosition = firstPosition
        // Walks back from the first visible row to its title: a first visible row at 12 under a
        // title at 9 gives 9. Rows above the first title pin nothing.
        while (titlePosition >= 0 && adapter.getItemViewType(titlePosition) != stickyView.getStickViewType()) {
            titlePosition--
        }
        if (titlePosition < 0) return

        // One holder, made by the list's own adapter, is kept and reused. When it is new it has to
        // be bound, hence forceFresh.
        val holder = stickyHolder ?: adapter.createViewHolder(parent, stickyView.getStickViewType()).also {
            stickyHolder = it
            forceFresh = true
        }
        // Binding only when the title changes or the data changed keeps frames from rebinding on
        // every scroll.
        if (forceFresh || titlePosition != bindPosition) {
            forceFresh = false
            bindPosition = titlePosition
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, titlePosition)
            // The holder is not a child of the list, so it is measured and laid out here.
            measure(holder.itemView, parent)
            (adapter as? RightAdapter)?.dataList?.getOrNull(titlePosition)?.hoverData?.let {
                stickViewScroll?.setStickData(it)
            }
        }

        // 下一个标题到达时把当前吸顶标题向上推
        val titleHeight = holder.itemView.measuredHeight
        var offset = 0
        // Child 0 is the first visible row, already under the pinned title, so the search starts
        // at 1.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A title whose top is between 1 and titleHeight - 1 pushes: top 30 with a 50 px title
            // lifts the pinned one by 20 px.
            if (stickyView.isStickyView(child) && child.top in 1 until titleHeight) {
                offset = child.top - titleHeight
                break
            }
        }
        val save = c.save()
        // The title is drawn inside the list's padding, shifted up by offset while the next title
        // pushes.
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        holder.itemView.draw(c)
        c.restoreToCount(save)
    }

    private fun measure(view: View, parent: RecyclerView) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // The height is unbounded so the title takes its own height; the width is the list's inner
        // width.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
