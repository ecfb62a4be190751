/*
 * Binds each guide row: the picture goes to ivTravel through load and the title goes to tvTitle.
 * Both come from the bean's currentText.
 */
package com.dorlalio.takeaways.module.tickets.index

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.tickets.TicketsGuideBean
import com.dorlalio.takeaways.utils.load

/**
 * The travel guides of the tickets home, two a row: picture and title.
 */
class TicketsAdAdapter : DorlaLioBaseListAdapter<TicketsGuideBean>(R.layout.item_recycler_tickets_ad) {

    override fun convert(holder: BaseViewHolder, item: TicketsGuideBean) {
        // A guide without img passes null on to load, and a guide without title shows no text.
        holder.getView<ImageView>(R.id.ivTravel).load(item.img?.currentText)
        holder.getView<TextView>(R.id.tvTitle).text = item.title?.currentText
    }
}
