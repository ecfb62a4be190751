/*
 * Same pattern as the Banner variant but for BannerBean, with a fallback: a page whose image URL
 * is empty shows a bundled drawable instead of loading a remote image.
 */
package com.dorlalio.common.adapter

import android.content.Context
import android.widget.ImageView
import com.dorlalio.common.model.BannerBean
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

open class DefaultBannerBeanAdapter(private var context: Context, list: MutableList<BannerBean>?, private val clickActionImpl:Boolean = false):BaseBannerAdapter<BannerBean>() {

    init {
        mList.addAll(list ?: mutableListOf())
    }

    open fun getImageUrl(data:BannerBean):String = data.thumb

    override fun bindData(holder: BaseViewHolder<BannerBean>?, data: BannerBean, position: Int, pageSize: Int) {
        holder?.itemView?.findViewById<ImageView>(R.id.defaultBannerItemImage)?.apply {
            getImageUrl(data).let{
                // Reads as (defaultImg ?: 0) > 0, since elvis binds tighter than >. Example: thumb
                // "" with a positive defaultImg shows that drawable; thumb "" with defaultImg 0
                // falls to the else branch and loads the empty string.
                if(it.isNullOrEmpty() && data?.defaultImg ?: 0 > 0){
                    // An empty listener replaces any link handler left from a previously bound
                    // page, so the fallback image does nothing on tap.
                    setOnClickListener {  }
                    setImageResource(data?.defaultImg!!)
                }else{
                    Utils.LoadStrPicture(this@DefaultBannerBeanAdapter.context,""+it,this)
                    if (clickActionImpl)
                        setOnClickListener {
                            data?.let {
                                Utils.dealWithHomeLink(this@DefaultBannerBeanAdapter.context,it.link,null)
                            }
                        }
                }
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.adapter_default_banner
}
