/*
 * Builds a home-screen row by inflating layout_home_shop_more into itself, adding extra vertical
 * padding and making one child open the shop list screen. All three constructors repeat the same
 * setup in the same order, so the view looks and behaves alike whether it is created in code or
 * from XML.
 */
package com.dorlalio.takeaways.home.item

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopListActivity

class HomeShopMoreView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // getDimensionPixelOffset converts the dimension to whole pixels and drops any fraction.
        val dp_10 = resources.getDimensionPixelOffset(R.dimen.dp_10)
        // Adds to the current padding rather than replacing it, so padding from XML or a style is
        // kept and grows by the same amount at top and bottom.
        setPadding(paddingLeft, paddingTop + dp_10, paddingRight, paddingBottom + dp_10)
        // Inflating with this as root attaches the layout's views as children, so it must run
        // before the findViewById below.
        inflate(getContext(), R.layout.layout_home_shop_more, this)

        findViewById<View>(R.id.home_header_tv_shop_more).setOnClickListener {
            getContext().let {
                // Starting the screen needs an Activity, so with any other context, such as a
                // wrapper around one, the click does nothing.
                if (it is Activity) it.startActivity(ShopListActivity.buildShopList(it))
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val dp_10 = resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(paddingLeft, paddingTop + dp_10, paddingRight, paddingBottom + dp_10)
        inflate(getContext(), R.layout.layout_home_shop_more, this)

        findViewById<View>(R.id.home_header_tv_shop_more).setOnClickListener {
            getContext().let {
                if (it is Activity) it.startActivity(ShopListActivity.buildShopList(it))
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val dp_10 = resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(paddingLeft, paddingTop + dp_10, paddingRight, paddingBottom + dp_10)
        inflate(getContext(), R.layout.layout_home_shop_more, this)

        findViewById<View>(R.id.home_header_tv_shop_more).setOnClickListener {
            getContext().let {
                if (it is Activity) it.startActivity(ShopListActivity.buildShopList(it))
            }
        }
    }
}
