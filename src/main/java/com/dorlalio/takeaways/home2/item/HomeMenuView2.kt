/*
 * Shows a horizontally scrolling row of tappable images, one per IndexCate, inside the
 * takeawayMenuLayout container inflated from layout_home_menu2. initData hides the row for a null
 * or empty list, stores the optional image size and picks one of two builders by isZh(this). Both
 * builders clear old children, size each image from the screen width and space the images so that
 * up to three fit between the side margins. Each tap goes to Utils.dealWithHomeLink with the
 * item's link.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorlalio.common.model.IndexCate
import com.dorlalio.common.utils.ImageLoaderUtils
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh

class HomeMenuView2 : HorizontalScrollView {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Both fields are reassigned on every initData call, so passing null restores the 104 by 36
     * defaults; only addChildView reads them.
     */
    private var imageWidth: Float? = null
    private var imageHeight: Float? = null
    fun initData(dataList: MutableList<IndexCate>?, imageWidth: Float? = null, imageHeight: Float? = null) {
        if (dataList.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        visibility = VISIBLE

        if (isZh(this)) {
            addChildView2(dataList)
        } else {
            addChildView(dataList)
        }
    }

    private fun addChildView2(extra: MutableList<IndexCate>) {
        // 移除就数据
        findViewById<LinearLayout>(R.id.takeawayMenuLayout).removeAllViews()

        if (extra.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // 三个以内也有间距
        val isHasRightMargin = extra.size > 3
        // appStart有16dp的间距
        val startMargin = dp(16f)
        val itemEndMargin = dp(16f)

        // 一个view的宽度
        val itemWidth = (resources.displayMetrics.widthPixels * (85f / 300f)).toInt()
        val itemHeight = (itemWidth / 2.75f).toInt()
        // view 间距
        val itemMargin = ((resources.displayMetrics.widthPixels -
                startMargin - itemEndMargin - itemWidth * 3) / 2).let {
            if (isHasRightMargin) {
                (it * 0.5f).toInt()
            } else {
                it
            }
        }

        extra.forEachIndexed { index, data ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Utils.LoadStrPicture(context, "${data.thumb}", imageView)
            val layoutParams = LinearLayout.LayoutParams(
                    itemWidth, itemHeight
            ).apply {
                // The first image gets no start margin, so gaps appear only between images.
                if (index != 0) {
                    marginStart = itemMargin
                }
            }
            imageView.setOnClickListener {
                val link = data.link
                Utils.dealWithHomeLink(context, link, null)
            }
            findViewById<LinearLayout>(R.id.takeawayMenuLayout).addView(imageView, layoutParams)
        }
    }

    private fun addChildView(extra: MutableList<IndexCate>) {
        // 移除就数据
        findViewById<LinearLayout>(R.id.takeawayMenuLayout).removeAllViews()

        if (extra.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // 三个以内也有间距
        val isHasRightMargin = extra.size > 3
        // appStart有16dp的间距
        val leftPadding = dp(16f)

        // Only as many widths as there are items, up to three, are subtracted, so two items get
        // wider gaps than three.
        val showSize = minOf(3, extra.size)
        val _intW = imageWidth ?: 104f
        val _intH = imageHeight ?: 36f
        // 一个view的宽度
        val itemWidth =
                (_intW / 375 * resources.displayMetrics.widthPixels).toInt()
        val itemHeight = (itemWidth / (_intW / _intH)).toInt()
        // view 间距
        val itemMargin = ((resources.displayMetrics.widthPixels - leftPadding - leftPadding -
                itemWidth * showSize) / 2).let {
            if (isHasRightMargin) {
                (it * 0.5f).toInt()
            } else {
                it
            }
        }

        extra.forEachIndexed { index, data ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Unlike addChildView2, this builder passes the thumbnail address through
            // imageUriTransform with 312 and 108 before loading it.
            val imageUrl: String? =
                    ImageLoaderUtils.imageUriTransform("${data.thumb}", 312, 108)
            Utils.LoadStrPicture(context, imageUrl, imageView)
            val layoutParams = LinearLayout.LayoutParams(
                    itemWidth, itemHeight
            ).apply {
                if (index != 0) {
                    marginStart = itemMargin
                }
            }
            imageView.setOnClickListener {
                val link = data.link
                Utils.dealWithHomeLink(context, link, null)
            }
            findViewById<LinearLayout>(R.id.takeawayMenuLayout).addView(imageView, layoutParams)
        }
    }

    /**
     * Called from every constructor, so the container exists before any initData call clears or
     * fills it.
     */
    private fun initViews(context: Context) {
        isHorizontalScrollBarEnabled = false
        inflate(context, R.layout.layout_home_menu2, this)
    }
}
