/*
 * A horizontal notice bar that shows a scrolling notice from the home data and hides itself when
 * there is none. Each constructor inflates the same layout, sets the background, wires the close
 * icon and starts the bar hidden. initData then decides whether the bar appears. The close icon
 * hides the bar and forwards the click to whatever listener initOnClickListener last stored, so
 * the listener may be set before or after construction. setShowTipsIcon switches between an icon
 * and a tips text inside the bar.
 */
package com.dorlalio.takeaways.home2.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.takeaways.widget.AutoScrollTextView
import com.dorlalio.takeaways.R

class CommonNoticeView: LinearLayout{

    /**
     * Read only when the close icon is clicked. If it is null, the click just hides the bar.
     */
    private var itemOnClickListener: OnClickListener? = null

    fun initOnClickListener(onClickListener : OnClickListener?){
        this.itemOnClickListener = onClickListener
    }

    constructor(context: Context) : super(context) {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_common_notice_view, this)
        setBackgroundColor(Color.parseColor("#FEEFE0"))

        // The bar is set to GONE before the listener runs, so the listener already sees it hidden.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            visibility = View.GONE
            itemOnClickListener?.onClick(it)
        }

        // Starts hidden so nothing shows until initData finds a notice.
        visibility = View.GONE
    }

    /**
     * Repeats the first constructor's setup, so keep changes to all three constructors in step.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_common_notice_view, this)
        setBackgroundColor(Color.parseColor("#FEEFE0"))

        findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            visibility = View.GONE
            itemOnClickListener?.onClick(it)
        }

        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_common_notice_view, this)
        setBackgroundColor(Color.parseColor("#FEEFE0"))

        findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            visibility = View.GONE
            itemOnClickListener?.onClick(it)
        }

        visibility = View.GONE
    }

    fun isShow() = visibility == View.VISIBLE

    /**
     * Exactly one of ivIcon and tvTips is visible afterwards: true shows the icon, false shows the
     * text.
     */
    fun setShowTipsIcon(show : Boolean){
        if(show){
            findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTips).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
            findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
        }
    }

    fun initData(dataWaiMaiHome: Data_WaiMai_Home?) {

        // The old text is cleared first, so an earlier notice cannot linger when the new data has
        // none.
        findViewById<AutoScrollTextView>(R.id.tvNotice).text = null

        // Null data, a null notice and an empty notice ("") all hide the bar and leave the text
        // cleared.
        if (dataWaiMaiHome?.notice.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        findViewById<AutoScrollTextView>(R.id.tvNotice).text = dataWaiMaiHome?.notice

        visibility = View.VISIBLE
    }
}
