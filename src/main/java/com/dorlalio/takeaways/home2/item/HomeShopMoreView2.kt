/*
 * Inflates layout_home_shop_more2, adds R.dimen.dp_10 to both the top and bottom padding, and
 * opens the intent from ShopListActivity.buildShopList when the home_header_layout_more view is
 * tapped. When isZh(this) is true, the businessMoreTitle text is made visible but the whole view
 * is set to GONE. Otherwise the title is hidden and the view keeps its visibility.
 */
package com.dorlalio.takeaways.home2.item

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopListActivity
import com.dorlalio.takeaways.utils.isZh

class HomeShopMoreView2 : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.layout_home_shop_more2, this)
        val padding = resources.getDimensionPixelOffset(R.dimen.dp_10)
        // The offset is added to whatever padding is already set, and it is applied once per
        // construction.
        setPadding(paddingLeft, paddingTop + padding, paddingRight, paddingBottom + padding)
        findViewById<View>(R.id.home_header_layout_more).setOnClickListener {
            // Taps are ignored when the context is not an Activity.
            val activity = context as? Activity ?: return@setOnClickListener
            activity.startActivity(ShopListActivity.buildShopList(activity))
        }

        findViewById<TextView>(R.id.businessMoreTitle).let {
            it.visibility = if (isZh(this)) VISIBLE else GONE
        }

        if (isZh(this)) {
            visibility = View.GONE
        }
    }
}
