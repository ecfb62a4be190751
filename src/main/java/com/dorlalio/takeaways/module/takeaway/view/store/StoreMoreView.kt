/*
 * A "more" footer whose title opens StoreListActivity when clicked. Each constructor adds 10dp to
 * the existing top and bottom padding, and it hides both the title and the footer itself. It stays
 * hidden until other code makes both visible. All three constructors do the same setup.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewStoreMoreBinding
import com.dorlalio.takeaways.module.store.list.StoreListActivity

class StoreMoreView : ConstraintLayout {

    private val viewBinding: ViewStoreMoreBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewStoreMoreBinding.inflate(LayoutInflater.from(context), this)

        // This adds to the padding already set; e.g. an existing top padding of 4px becomes 4px
        // plus the dp_10 size.
        val paddingScd = resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(paddingLeft, paddingTop + paddingScd, paddingRight, paddingBottom + paddingScd)

        findViewById<View>(R.id.businessMoreTitle).apply {
            setOnClickListener {
                // The activity is started with the clicked view's context.
                StoreListActivity.start(it.context)
            }
            visibility = View.GONE
        }
        // The footer starts hidden, as does its title.
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewStoreMoreBinding.inflate(LayoutInflater.from(context), this)

        val paddingScd = resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(paddingLeft, paddingTop + paddingScd, paddingRight, paddingBottom + paddingScd)

        findViewById<View>(R.id.businessMoreTitle).apply {
            setOnClickListener {
                StoreListActivity.start(it.context)
            }
            visibility = View.GONE
        }
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewStoreMoreBinding.inflate(LayoutInflater.from(context), this)
        val paddingScd = resources.getDimensionPixelOffset(R.dimen.dp_10)
        setPadding(paddingLeft, paddingTop + paddingScd, paddingRight, paddingBottom + paddingScd)

        findViewById<View>(R.id.businessMoreTitle).apply {
            setOnClickListener {
                StoreListActivity.start(it.context)
            }
            visibility = View.GONE
        }
        visibility = View.GONE
    }

}
