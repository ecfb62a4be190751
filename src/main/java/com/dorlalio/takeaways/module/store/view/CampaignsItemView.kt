/*
 * Builds one promotion row: an icon set as the background of ivCampaigns, and a text line in a
 * chosen colour. The code constructor fills the row at once through setData, while the XML
 * constructor only inflates and leaves setData to the caller.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewCampaignsListBinding

class CampaignsItemView : LinearLayout {

    private lateinit var bind: ViewCampaignsListBinding

    /**
     * color is a colour resource id resolved through ContextCompat, not an ARGB value, and it
     * defaults to colorTextPrimary.
     */
    constructor(
        context: Context,
        resource: Int,
        content: String?,
        color: Int = R.color.colorTextPrimary,
    ) : super(context) {
        bind = ViewCampaignsListBinding.bind(View.inflate(context, R.layout.view_campaigns_list, this))
        setData(resource, content, color)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewCampaignsListBinding.bind(View.inflate(context, R.layout.view_campaigns_list, this))
    }

    /**
     * resource is a drawable id applied as the background, not as the image source.
     */
    fun setData(resource: Int, content: String?, color: Int) {
        bind.ivCampaigns.setBackgroundResource(resource)
        bind.tvCampaigns.setTextColor(ContextCompat.getColor(context, color))
        bind.tvCampaigns.apply {
            text = content
        }

    }

}
