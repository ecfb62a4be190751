/*
 * Shows a dismissable notice bar on a fixed background colour, filled from the home data's notice
 * text. update shows or hides the bar depending on whether that text is empty. The dismiss button
 * slides the bar down by its own height over one second, then hides it, resets the offset, records
 * the hide and notifies the registered callback. isShow combines visibility with that record, so
 * after a dismissal it reports false even if a later update makes the bar visible again.
 */
package com.dorlalio.takeaways.home.item

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.takeaways.R
import com.nineoldandroids.view.ViewHelper

class HomeNoticeView : ConstraintLayout {

    /**
     * Set only when the dismiss animation reaches its last frame and never cleared in this class.
     */
    private var isHide: Boolean = false
    private var callBack: CallBack? = null
    lateinit var ivImg: ImageView
    lateinit var tvMsg: TextView
    lateinit var tvKnow: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    init {
        setBackgroundColor(Color.parseColor("#FFECE1"))
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.layout_home_notice, this)
        ivImg = view.findViewById(R.id.home_notice_iv_img)
        tvMsg = view.findViewById(R.id.home_notice_tv_msg)
        tvKnow = view.findViewById(R.id.home_notice_tv_open)
        tvKnow.setOnClickListener {
            // 执行隐藏动画
            val animator = ValueAnimator.ofFloat(0f, height.toFloat()).setDuration(1000)
            animator.start()
            animator.addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue
                val v = animatedValue as Float
                ViewHelper.setTranslationY(this, v)
                // Hide once the animation has reached its final frame, and clear the offset.
                if (valueAnimator.animatedFraction >= 1f) {
                    visibility = GONE
                    ViewHelper.setTranslationY(this, 0f)
                    isHide = true
                    callBack?.hide()
                }
            }
        }
    }

    /**
     * Only one callback is kept; passing null stops hide notifications.
     */
    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    fun update(dataWaiMaiHome: Data_WaiMai_Home) {
        // The old text is cleared first, so an empty notice leaves no stale message behind the
        // hidden bar.
        tvMsg.text = null
        dataWaiMaiHome.notice.let {
            if (it.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            tvMsg.text = dataWaiMaiHome.notice
            visibility = View.VISIBLE
        }
    }

    fun isShow(): Boolean {
        return visibility == View.VISIBLE && !isHide
    }

    interface CallBack {
        fun hide()
    }
}
