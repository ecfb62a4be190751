/*
 * Banner adapter that copies the given Banner list into the pager's items, then for each page
 * loads an image URL into the layout's image view and, when enabled, opens the item's link through
 * Utils.dealWithHomeLink on tap.
 */
package com.dorlalio.common.adapter

import android.content.Context
import android.widget.ImageView
import com.dorlalio.common.model.Banner
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

open class DefaultBannerAdapter(private var context: Context, list: MutableList<Banner>?, private val clickActionImpl:Boolean = false):BaseBannerAdapter<Banner>() {

    init {
        mList.addAll(list ?: mutableListOf())
    }

    /**
     * Open so subclasses can pick another field; by default the thumb URL.
     */
    open fun getImageUrl(data:Banner):String = data.thumb

    override fun bindData(holder: BaseViewHolder<Banner>?, data: Banner, position:Int, pageSize: Int){
        holder?.itemView?.findViewById<ImageView>(R.id.defaultBannerItemImage)?.let {
            // Any exception from loading the image or wiring the click is caught and ignored,
            // leaving that page unbound.
            try {
                Utils.LoadStrPicture(context,getImageUrl(data), it)
                // Taps are wired only when clickActionImpl is true.
                if (clickActionImpl)
                    it.setOnClickListener {
                        data?.let {
                            Utils.dealWithHomeLink(context,it.link,null)
                        }
                    }
            }catch (e:Exception){
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.adapter_home_banner_item
}
