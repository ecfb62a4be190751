/*
 * Builds a horizontal row of star ImageViews from styled attributes and shows a score by swapping
 * each star's drawable between fill, half and empty. init reads the attributes, appends starNum
 * filled stars that have no click handling, then starCount stars that begin empty and carry click
 * listeners. setStar repaints every child from a float score and stores the score. A click calls
 * setStar and then the OnRatingChangeListener with the same value. Sizes, padding and counts are
 * read only while init builds the row, so setting them later does not change stars already added.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import java.math.BigDecimal

class MyRatingBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val isEmpty = true
    private var mScore = 0f // 评分
    private var starHalfDrawable: Drawable? = null
    private var starEmptyDrawable: Drawable? = null
    private var starFillDrawable: Drawable? = null
    private var starImageSize = 0f
    private var starImageWidth = 0f
    private var starImageHeight = 0f
    private var starImagePadding = 0f
    private var starCount = 0
    /**
     * Number of always-filled stars added before the clickable ones; they count in childCount and
     * in indexOfChild, so they shift the value a click produces.
     */
    private val starNum: Int
    private var mEditable = false // 是否可评分
    private var onRatingChangeListener: OnRatingChangeListener? = null
    private var halfstart = false
    /**
     * Click parity for half-star mode: odd gives an n + 0.5 rating and even gives n + 1. It
     * advances only inside the listener block, so with no listener set every click yields the half
     * value.
     */
    private var y = 1
    fun setStarHalfDrawable(starHalfDrawable: Drawable?) {
        this.starHalfDrawable = starHalfDrawable
    }

    interface OnRatingChangeListener {
        /**
         * @param ratingCount 星星点击数量
         */
        fun onRatingChange(ratingCount: Float)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingChangeListener = listener
    }

    fun setEditable(clickable: Boolean) {
        mEditable = clickable
    }

    fun halfStar(halfstart: Boolean) {
        this.halfstart = halfstart
    }

    fun setStarFillDrawable(starFillDrawable: Drawable?) {
        this.starFillDrawable = starFillDrawable
    }

    fun setStarEmptyDrawable(starEmptyDrawable: Drawable?) {
        this.starEmptyDrawable = starEmptyDrawable
    }

    fun setStarImageSize(starImageSize: Float) {
        this.starImageSize = starImageSize
    }

    fun setStarImageWidth(starImageWidth: Float) {
        this.starImageWidth = starImageWidth
    }

    fun setStarImageHeight(starImageHeight: Float) {
        this.starImageHeight = starImageHeight
    }

    fun setStarCount(starCount: Int) {
        this.starCount = starCount
    }

    fun getScore(): Float {
        return mScore
    }

    fun setImagePadding(imagePadding: Float) {
        starImagePadding = imagePadding
    }

    /**
     * Builds one star sized to the rounded width and height, with padding only on its right edge
     * to space the stars apart; isEmpty picks the empty or the fill drawable.
     */
    private fun getStarImageView(context: Context, isEmpty: Boolean): ImageView {
        val imageView = ImageView(context)
        val param = ViewGroup.LayoutParams(Math.round(starImageWidth), Math.round(starImageHeight))
        imageView.layoutParams = param
        imageView.setPadding(0, 0, Math.round(starImagePadding), 0)
        if (isEmpty) {
            imageView.setImageDrawable(starEmptyDrawable)
        } else {
            imageView.setImageDrawable(starFillDrawable)
        }
        return imageView
    }

    /**
     * Splits start into whole and fractional parts, fills the whole stars, puts the half drawable
     * on the next star when there is a fraction, and empties everything after it. Example with
     * five children and 2.5: showStart 2 and floatStart 0.5, so children 0 and 1 fill, child 2
     * gets the half drawable, and children 4 and 3 empty.
     */
    fun setStar(start: Float) {
        val showStart = start.toInt()
        // Subtracting BigDecimals built from the decimal strings keeps the fraction exact, so 2.5
        // leaves exactly 0.5 rather than a binary rounding residue.
        val bigDecimal = BigDecimal(start.toString())
        val floatStart = bigDecimal.subtract(BigDecimal(showStart.toString())).toFloat()
        // Clamped to the range 0..childCount so the fill loop never indexes past the last star
        // in the row.
        var size = if (showStart > childCount) childCount.toFloat() else showStart.toFloat()
        if (size < 0) {
            size = 0f
        }
        for (i in 0 until size.toInt()) {
            (getChildAt(i) as ImageView).setImageDrawable(starFillDrawable)
        }
        if (floatStart > 0) {
            (getChildAt(showStart) as ImageView).setImageDrawable(starHalfDrawable)
            // The half star sits at index size, so emptying stops one above it.
            for (j in childCount - 1 downTo 1 + size.toInt()) {
                (getChildAt(j) as ImageView).setImageDrawable(starEmptyDrawable)
            }
        } else {
            for (j in childCount - 1 downTo size.toInt()) {
                (getChildAt(j) as ImageView).setImageDrawable(starEmptyDrawable)
            }
        }
        // Only the clamped whole-star count is stored, so getScore returns 2 after setStar(2.5).
        mScore = size
    }

    init {
        orientation = HORIZONTAL
        // Attributes are read by index into the MyRatingBar styleable array; each call supplies
        // the default used when that attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar)
        starHalfDrawable = typedArray.getDrawable(5)
        starEmptyDrawable = typedArray.getDrawable(3)
        starFillDrawable = typedArray.getDrawable(4)
        starImageSize = typedArray.getDimension(9, 120f)
        starImageWidth = typedArray.getDimension(10, 60f)
        starImageHeight = typedArray.getDimension(7, 120f)
        starImagePadding = typedArray.getDimension(8, 15f)
        starCount = typedArray.getInteger(2, 5)
        starNum = typedArray.getInteger(6, 0)
        mEditable = typedArray.getBoolean(0, true)
        halfstart = typedArray.getBoolean(1, false)
        // The pre-filled stars are added first, so they sit at the left of the row.
        run {
            var i = 0
            while (i < starNum) {
                i++
                val fillImageView = getStarImageView(context, false)
                addView(fillImageView)
            }
        }
        var j = 0
        while (j < starCount) {
            j++
            val imageView = getStarImageView(context, isEmpty)

            // The rating comes from the tapped child's index among all children. With starNum 1,
            // tapping the first clickable star (index 1) gives 2, or 1.5 in half-star mode.
            imageView.setOnClickListener {
                if (mEditable) {
                    if (halfstart) {
                        // setStar runs before y++, so within one click the star display and the
                        // listener see the same parity and report the same value.
                        if (y % 2 == 0) {
                            setStar((indexOfChild(it) + 1).toFloat())
                        } else {
                            setStar(indexOfChild(it) + 0.5f)
                        }
                        onRatingChangeListener?.let {_ratingListener->
                            if (y % 2 == 0) {
                                _ratingListener.onRatingChange((indexOfChild(it) + 1).toFloat())
                                y++
                            } else {
                                _ratingListener.onRatingChange(indexOfChild(it) + 0.5f)
                                y++
                            }

                        }
                    } else {
                        setStar((indexOfChild(it) + 1).toFloat())
                        onRatingChangeListener?.onRatingChange((indexOfChild(it) + 1).toFloat())
                    }
                }
            }
            addView(imageView)
        }
        // Returns the TypedArray; no attribute can be read from it after this.
        typedArray.recycle()
    }
}
